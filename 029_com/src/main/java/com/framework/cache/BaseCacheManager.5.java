package com.framework.cache;
import com.framework.cache.vo.AppInfo;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.MetaData;
import com.framework.cache.vo.ServsService;
import com.framework.common.IConfigurable;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class BaseCacheManager implements ICacheManager, IConfigurable {

	protected Hashtable<String, MessageStructure> msgStructures = new Hashtable<String, MessageStructure>();
	
	protected Hashtable<String, MetaData> meta = new Hashtable<String, MetaData>();
	
	protected Hashtable<String, ExtensionMsg> extension = new Hashtable<String, ExtensionMsg>();
	
	protected Hashtable<String, ServsService> services = new Hashtable<String, ServsService>();
	
	protected String appListFlag;
	
	private Hashtable<String, AppInfo> htAppList = new Hashtable<String, AppInfo>();
	
	// 不需要加密的字段列表
	private Hashtable<String, String> noenctry = new Hashtable<String, String>();
	
	protected IDBPool dbpool;
	
	public AppInfo getAppInfo(String appSysId){
		Log.getInstance().stdDebug("CacheManager-getAppInfo-Entry");
		
		AppInfo app = null;
		// Null or empty appSysId returns null without touching the database.
		if(null==appSysId || appSysId.length()<=0){
			return app;
		}
		// With appListFlag "ALL" (any case) the application list is read again on every call;
		// otherwise it is read only when appSysId is not yet cached.
		if (("ALL".equalsIgnoreCase(appListFlag)) || (!htAppList.containsKey(appSysId))) {
			retrieveAppList();
			app = (AppInfo)htAppList.get(appSysId);
			
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("CacheManager getAppInfo, appSysId("+appSysId+") from DB!");
			
		}else{
			app = (AppInfo) htAppList.get(appSysId);
			
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("CacheManager getAppInfo, appSysId("+appSysId+") from Cache!");
		}
		
		Log.getInstance().stdDebug("CacheManager-getAppInfo-successful");
		return app;
	}
	
	/**
	 * Loads every service configured for one host, then the host's extension messages and the
	 * shared lists; the first step that reports false stops the rest and makes the whole call
	 * return false.
	 */
	protected boolean loadAll(String host) {
		Log.getInstance().stdDebug("CacheManager-LoadAll-Entry");
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			conn = dbpool.getConnection();
			if(null==conn){
				return false;
			}
			pstmt = conn.prepareStatement("select distinct serv_id, apps_sys_id, apps_sys_type from esb_message_list where apps_sys_id=?");
			pstmt.setString(1, host);
			rs = pstmt.executeQuery();
			// Each row is handled in result order; a failing load or loadService stops the loop,
			// so later services for this host stay uncached.
			while ( rs!=null && rs.next()){
				String servID = rs.getString(1);
				String appSysID = rs.getString(2);
				int appSysType = rs.getInt(3);
				if (!load(servID, appSysID, appSysType))
					return false;
				
				if (!loadService(servID))
					return false;
			}
			
			if (!loadExt(host))
				return false;
			if (!retrieveActBinList())
				return false;
			if (!retrieveRtnCodeMappingList())
				return false;
			if (!retrieveRevsServIDList())
				return false;
			if (!retrieveAppList())
				return false;
			if (!retrieveNoEncry())
				return false;
			
		}catch(SQLException sqle){
			Log.getInstance().stdError("数据库操作失败，loadAll host="+host);
			Log.getInstance().stdError(sqle);
			// The connection is dropped from the pool after an error; the finally block still
			// hands it back through releaseConnection.
			dbpool.removeConnection(conn);
			return false;
		}catch(Exception ex){
			Log.getInstance().stdError("loadAll, host("+host+") error: ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		}finally{
			if(null!=conn){
				dbpool.releaseConnection(conn);
			}
			if(null!=rs){
				try{
					rs.close();
				}catch(Exception eex){}
			}
			if(null!=pstmt){
				try{
					pstmt.close();
				}catch(Exception eex){}
			}
		}
		
		Log.getInstance().stdDebug("CacheManager-LoadAll-successful");
		return true;
	}
	
	/**
	 * Fills the table of fields exempt from encryption; entries are only added, so rows deleted
	 * from the table stay in memory.
	 */
	private boolean retrieveNoEncry() {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs  = null;
		try{
			conn = dbpool.getConnection();
			if(conn==null){
				return false;
			}
			pstmt = conn.prepareStatement("select REQ_SYS_ID,SERV_ID,REQ_SERV_ID,TARGEFILEDNAME from ESB_NO_ENCRY_LIST");
			rs = pstmt.executeQuery();
			
			while(rs!=null&&rs.next())
			{
				String temp="";
				if(rs.getString(1)!=null){
					temp+=rs.getString(1);	
				}
				if(rs.getString(2)!=null){
					temp+=rs.getString(2);	
				}
				if(rs.getString(3)!=null){
					temp+=rs.getString(3);	
				}
				if(rs.getString(4)!=null){
					temp+=rs.getString(4);	
				}
				// The key is the four columns joined with nulls skipped, e.g. "APP1", null, "S01",
				// "ACCT" gives "APP1S01ACCT"; rows whose columns are all null give "" and are not
				// stored, and a repeated key keeps its first entry.
				if(!("".equalsIgnoreCase(temp))&&!noenctry.containsKey(temp)){
					noenctry.put(temp, temp);
				}
			}
		}catch (SQLException sqle){
			Log.getInstance().stdTrace(sqle);
			dbpool.closeConnectionPool();
			return false;
		}catch(Exception ex){
			Log.getInstance().stdError("retrieve noenctry error: ");
			Log.getInstance().stdError(ex);
			return false;
		}finally{
			if(null!=conn){
				dbpool.releaseConnection(conn);
			}
			if(null!=rs){
				try{
					rs.close();
				}catch(Exception eex){}
			}
			if(null!=pstmt){
				try{
					pstmt.close();
				}catch(Exception eex){}
			}
		}
		return true;
	}
	
	/**
	 * Null servID or appSysID counts as success, so loadAll keeps going past such rows.
	 */
	protected boolean load(String servID, String appSysID, int appSysType) {

		Log.getInstance().stdDebug("CacheManager-Load-Entry");
		
		if (servID == null || appSysID == null)
			return true;
		// Cache key is servID, appSysID and appSysType joined as text, e.g. "S001"+"APP1"+2 gives
		// "S001APP12"; the same key is used by the put below, so a structure already cached is
		// never read from the database again.
		if (!msgStructures.containsKey(servID+appSysID+appSysType)) {
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load servID("+servID+"), appSysID("+appSysID+") from DB.");
			
			// 报文结构
			MessageStructure ms = retrieveMsgStructure(servID,appSysID,appSysType);
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load message struecture: "+ms);
			
			// A null structure makes the load fail; the caller treats this as a failure of the
			// whole host.
			if (ms == null)
				return false;
			
			// 加载每一个metadata对象
			int size1 = ms.reqTotalFields.size();
			for (int k = 0; k < size1; k++){
				FieldProperty temp = ms.reqTotalFields.get(k);
				// Metadata is keyed by metaId as a decimal string and shared across all
				// structures, so each metaId is read from the database at most once.
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if(Log.getInstance().isDebugEnabled())
						Log.getInstance().stdDebug("Load every metadata: "+mt);
					// A missing metadata row aborts the load and leaves the structure uncached;
					// metadata already put into meta for earlier fields stays cached.
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			int size2 = ms.resTotalFields.size();
			for (int k = 0; k < size2; k++){
				FieldProperty temp = ms.resTotalFields.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if(Log.getInstance().isDebugEnabled())
						Log.getInstance().stdDebug("Load every metadata: "+mt);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			// The structure is stored only after every request and response field has its metadata
			// cached, so a structure found in msgStructures always has its metadata in meta.
			msgStructures.put(servID+appSysID+appSysType, ms);

			Log.getInstance().stdDebug("CacheManager-Load-successful");
		}
		
		return true;
	}
	
	protected boolean loadService(String servscode) {
		Log.getInstance().stdDebug("CacheManager-LoadService-Entry");
		
		if (servscode == null)
			return true;
		
		// A service that is not found is not cached and is not an error, so it is looked up again
		// on each later call.
		if (!services.containsKey(servscode)) {
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load ServiceType, Servscode="+servscode+" from DB.");
			
			ServsService ss = retrieveService(servscode);
			if (ss != null)
				services.put(servscode, ss);

			Log.getInstance().stdDebug("CacheManager-LoadService-successful");
		}
		
		return true;
	}
	
	/**
	 * Builds two extension messages for the host, for type 0 and type 1, each with its request
	 * ("I") and response ("O") fields, and caches their metadata the same way load does.
	 */
	protected boolean loadExt(String host) {
		Log.getInstance().stdDebug("CacheManager-LoadExt-Entry");
		
		if (host == null)
			return true;
		
		if (!extension.containsKey(host)) {
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load host extension, host("+host+") from DB.");
			
			// 类型0的扩展报文
			ExtensionMsg em = new ExtensionMsg(host,0);
			// A null field list leaves the default lists on the new ExtensionMsg in place.
			ArrayList<FieldProperty> ext_req_fields = retrieveExtMsgFields(host,"I",0);
			if (ext_req_fields != null)
				em.req_ext = ext_req_fields;
			ArrayList<FieldProperty> ext_res_fields = retrieveExtMsgFields(host,"O",0);
			if (ext_res_fields != null)
				em.res_ext = ext_res_fields;
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load extension message struecture: "+em);
			
			// 加载每一个metadata对象
			int size1 = em.req_ext.size();
			for (int k = 0; k < size1; k++){
				FieldProperty temp = em.req_ext.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if(Log.getInstance().isDebugEnabled())
						Log.getInstance().stdDebug("Load every metadata: "+mt);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			int size2 = em.res_ext.size();
			for (int k = 0; k < size2; k++){
				FieldProperty temp = em.res_ext.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			// Stored under the host name with the type appended, e.g. "HOST1"+0 gives "HOST10".
			extension.put(host+0, em);
			
			// 类型1的扩展报文
			em = new ExtensionMsg(host,1);
			ext_req_fields = retrieveExtMsgFields(host,"I",1);
			if (ext_req_fields != null)
				em.req_ext = ext_req_fields;
			ext_res_fields = retrieveExtMsgFields(host,"O",1);
			if (ext_res_fields != null)
				em.res_ext = ext_res_fields;
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load extension message struecture: "+em);
			
			// 加载每一个metadata对象
			size1 = em.req_ext.size();
			for (int k = 0; k < size1; k++){
				FieldProperty temp = em.req_ext.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if(Log.getInstance().isDebugEnabled())
						Log.getInstance().stdDebug("Load every metadata: "+mt);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			size2 = em.res_ext.size();
			for (int k = 0; k < size2; k++){
				FieldProperty temp = em.res_ext.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			extension.put(host+1, em);

			Log.getInstance().stdDebug("CacheManager-LoadExt-successful");
		}
		
		return true;
	}
	
	/**
	 * Returns an empty list when no connection is available or a database error occurs, so callers
	 * cannot tell a failed read from a host with no fields; only null host gives null.
	 */
	private ArrayList<FieldProperty> retrieveExtMsgFields(String host, String msgType, int appSysType){
		if(host==null){
			return null;
		}
		ArrayList<FieldProperty> value = new ArrayList<FieldProperty>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs =null;
		
		try{
			conn = dbpool.getConnection();
			if(null==conn){
				return value;
			}
			pstmt = conn.prepareStatement("select field_sequence, b.meta_id, requester_field_name, provider_field_name, " +
					"field_null_policy, field_fill_type,  field_encrypt_type, field_default, field_dim, field_cont_type, " +
					"length_acc_type, field_is_bitmap, field_mac_type from esb_message_control a, meta_data b where a.meta_id=b.meta_id " +
					"and  group_field_sequence = 0 and apps_sys_id= ? and message_cont_type= ? and apps_sys_type= ? " +
					"order by field_sequence");
			pstmt.setString(1, host);
			pstmt.setString(2, msgType);
			pstmt.setInt(3, appSysType);
			rs = pstmt.executeQuery();
			while ( rs!=null&&rs.next() ){
				// 获得字段顺序序号
				int fieldSequence = rs.getInt(1);
				
				// 获得字段元数据ID
				int metaId= rs.getInt(2);
				
				// 请求方字段名称
				String requesterName = rs.getString(3);
				if (requesterName != null)
					requesterName = requesterName.trim();
				
				// 提供方字段名称
				String providerName = rs.getString(4);
				if (providerName != null)
					providerName = providerName.trim();
				
				// 字段是否允许为空标志
				String nullType = rs.getString(5);
				if (nullType != null)
					nullType = nullType.trim();
				if("0".equals(nullType)){
					nullType = "0";
				}else if("1".equals(nullType)){
					nullType = "1";
				}else if("2".equals(nullType)){
					nullType = "2";
				}
				
				// 补位方式
				String fillType = rs.getString(6);
				if (fillType != null)
					fillType = fillType.trim();
				
				// 需要加密标志，1：需要加密
				String encryptType = rs.getString(7);
				if(encryptType!=null){
					encryptType=encryptType.trim();
				}
				boolean needEncrypt = false;
				// Only the trimmed value "1" enables encryption; anything else, including null,
				// leaves it off.
				if ("1".equals(encryptType)){
					needEncrypt = true;
				}
				
				// 字段默认值
				String defValue = rs.getString(8);
				if (defValue != null)
					defValue = defValue.trim();
				
				// 字段对应集合维数
				int dim = rs.getInt(9);
				// A negative dimension is clamped to 0; a NULL column also reads as 0 through
				// getInt.
				if (dim < 0)
					dim = 0;
				
				// 内容域类型
				String contType = rs.getString(10);
				if (contType != null)
					contType = contType.trim();
				if("L".equals(contType)){
					contType = "L";
				}else if("B".equals(contType)){
					contType = "B";
				}else if("N".equals(contType)){
					contType = "N";
				}
				
				// 内容域长度类型
				String lengthContType = rs.getString(11);
				
				// 是否为bitmap关键字段0：否、1：是
				int isBitmap = rs.getInt(12);
				if (isBitmap == 0){
					isBitmap = 0;
				}else if(isBitmap == 1){
					isBitmap = 1;
				}
				
				// 是否算mac
				boolean bNeedMac = false;
				String strNeedMac = rs.getString(13);
				if (strNeedMac != null)
					strNeedMac = strNeedMac.trim();
				// Only "Y" in any case, after trimming, marks the field for MAC; null or anything
				// else leaves it off.
				if (("Y".equalsIgnoreCase(strNeedMac)))
					bNeedMac = true;
				
				FieldProperty fp = new FieldProperty(fieldSequence, 
						metaId, 
						requesterName, 
						providerName, 
						nullType, 
						fillType, 
						needEncrypt, 
						defValue, 
						dim, 
						null, 
						contType, 
						lengthContType, 
						isBitmap, 
						bNeedMac);
				
				value.add(fp);
			}
			
		}catch(SQLException sqle){
			Log.getInstance().stdError("数据库操作失败，retrieveExtMsgFields, host("+host+", msgType="+msgType+", appsysType="+appSysType+") error");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
		}catch(Exception ex){
			Log.getInstance().stdError("retrieveExtMsgFields, host("+host+", msgType="+msgType+", appsysType="+appSysType+") error");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
		}finally{
			if(null!=conn){
				dbpool.releaseConnection(conn);
			}
			if(null!=rs){
				try{
					rs.close();
				}catch(Exception eex){}
			}
			if(null!=pstmt){
				try{
					pstmt.close();
				}catch(Exception eex){}
			}
		}
		return value;
	}
	
	/**
	 * True when at least one field of this host, message type and system type has field_mac_type
	 * '1'; no connection, no row or any error gives false.
	 */
	private boolean needMac(String host, String msgType, int appSysType){
		if(host==null){
			return false;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			conn = dbpool.getConnection();
			if(null==conn){
				return false;
			}
			pstmt = conn.prepareStatement("select count(*) from esb_message_control where field_mac_type='1' and apps_sys_id= ? and message_cont_type= ? and apps_sys_type= ?");
			pstmt.setString(1, host);
			pstmt.setString(2, msgType);
			pstmt.setInt(3, appSysType);
			rs = pstmt.executeQuery();
			int count = 0;
			if(rs!=null&&rs.next()){
				count = rs.getInt(1);
				if(count>0){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
			
		}catch(SQLException sqle){
			Log.getInstance().stdError("数据库操作失败，needMac, host("+host+", msgType="+msgType+", appsysType="+appSysType+") error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		}catch(Exception ex){
			Log.getInstance().stdError("needMac, host("+host+", msgType="+msgType+", appsysType="+appSysType+") error ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		}finally{
			if(null!=conn){
				dbpool.releaseConnection(conn);
			}
			if(null!=rs){
				try{
					rs.close();
				}catch(Exception eex){}
			}
			if(null!=pstmt){
				try{
					pstmt.close();
				}catch(Exception eex){}
			}
		}
	}
	

}
