package com.framework.cache;

import com.framework.cache.vo.ActBinInfo;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MonitorMsgCfg;
import com.framework.cache.vo.MonitorRtnCodeMapping;
import com.framework.cache.vo.MonitorServMsg;
import com.framework.cache.vo.SDInfo;
import com.framework.cache.vo.ServsService;
import com.framework.common.IConfigurable;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Lazy read-through cache over the database. Each get method serves from its Hashtable when the
 * key is present and otherwise loads through a retrieve helper. A flag field set to "ALL" (in any
 * case) sends every lookup of that kind to the database; for some kinds a single key equal to the
 * flag does the same.
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {
	/**
	 * 存放各个渠道的扩展报文信息
	 */
	protected Hashtable<String, ExtensionMsg> extension = new Hashtable<String, ExtensionMsg>();
	
	/**
	 * 缓存机制中的信息 Hashtable
	 */
	protected Hashtable<String, ServsService> services = new Hashtable<String, ServsService>();
	
	/**
	 * 缓存ESB系统的业务代码
	 */
	protected Hashtable<String, String> esbBizCodeCache = new Hashtable<String, String>();
	
	/**
	 * 缓存各个应用系统的业务代码
	 */
	protected Hashtable<String, String> appSysBizCodeCache = new Hashtable<String, String>();	
	
	/**
	 * 标识哪些信息不走缓存，直接从数据库中取得（ALL表示全部）
	 */    
	protected String extFlag, serviceFlag;	

	/**
	 * 存放 属性 META 组信息
	 */
	private Hashtable<String, ArrayList<FieldProperty>> metaGroupData = new Hashtable<String, ArrayList<FieldProperty>>();
	/**
	 * 表示属性META组
	 */
	protected String metaGroupFlag;
	
	/**
	 * 存放 actPin 信息
	 */
	private Hashtable<String, ActBinInfo> actBinList = new Hashtable<String, ActBinInfo>();
	/**
	 * 表示actPin信息
	 */
	protected String actBinListFlag;	

	/**
	 * 存放 SDCode 信息
	 */
	private Hashtable<Integer, SDInfo> sdInfoList = new Hashtable<Integer, SDInfo>();
	/**
	 * 表示SDCode信息
	 */
	protected String sdInfoListFlag;

	/**
	 * 存放 错误码映射 信息
	 */
	private Hashtable<String, String> rtnCodeMapping = new Hashtable<String, String>();
	/**
	 * 表示错误码映射信息
	 */
	protected String rtnCodeMappingListFlag;
	
	/**
	 * 存放 受影响服务ID 信息
	 */
	private Hashtable<String, String> revsServIDList = new Hashtable<String, String>();
	/**
	 * 表示受影响服务ID信息
	 */
	protected String revsServIDListFlag;
	
	/**
	 * 存放 监控交易码映射信息
	 */
	private Hashtable<String, String> monitorTransMapping = new Hashtable<String, String>();
	/**
	 * 表示监控交易码映射信息
	 */
	protected String monitorTransMappingListFlag;	

	/**
	 * 存放 监控返回码映射信息
	 */
	private Hashtable<String, MonitorRtnCodeMapping> monitorRtnCodeMapping = new Hashtable<String, MonitorRtnCodeMapping>();
	/**
	 * 表示监控返回码映射信息
	 */
	protected String monitorRtnCodeMappingListFlag;	
	
	/**
	 * 存放 监控基本信息
	 */
	private Hashtable<Integer, MonitorMsgCfg> monitorMsgCfgList = new Hashtable<Integer, MonitorMsgCfg>();
	/**
	 * 表示监控基本信息
	 */
	protected String monitorMsgCfgListFlag;

	/**
	 * 存放 服务监控信息
	 */
	private Hashtable<String, MonitorServMsg> monitorServMsgList = new Hashtable<String, MonitorServMsg>();
	/**
	 * 表示服务监控信息
	 */
	protected String monitorServMsgListFlag;	
	
	/**
	 * 数据库链接池
	 */
	protected IDBPool dbpool;

	/**
	 * 通过esb业务值，获取应用系统的业务值。
	 */
	@Override
	public String getEsbBizValue(String bizType, String appSysId, String bizValue){
		if(bizType == null || "".equals(bizType)
				|| appSysId == null || "".equals(appSysId)
				|| bizValue == null || "".equals(bizValue)){
			return null;
		}
		// The cache key upper-cases and trims each part, so "ab", " X1", "v" and "AB", "x1", "V "
		// share the key "ABX1V", but the query below only trims, so the database match stays
		// case-sensitive.
		String key = new StringBuilder(bizType.toUpperCase().trim()).append(appSysId.toUpperCase().trim()).append(bizValue.toUpperCase().trim()).toString();
		// Hashtable does not allow null values, so a key is present only after a row came back
		// with a non-null esb_bizvalue; a null column value makes put throw NullPointerException,
		// which the generic catch logs, and the lookup then returns null.
		if(esbBizCodeCache.containsKey(key)) {			
			if(Log.getInstance().isDebugEnabled()){
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getEsbBizValue, appSysID(").append(appSysId).append("), bizType(")
													  .append(bizType).append("), bizValue(").append(bizValue).append(") from Cache!").toString());
			}
			return esbBizCodeCache.get(key);
		} else { 
			Connection conn=null;
			PreparedStatement pstmt=null;
			ResultSet rs=null;
			try{
				conn=dbpool.getConnection();
				if(conn==null){
					return null;
				}
				pstmt=conn.prepareStatement("select esb_bizvalue from ESB_BIZCODE_VALUE_MAPPING where biztype = ? and apps_sys_id = ? and bizvalue = ?");
				pstmt.setString(1 ,bizType.trim());
				pstmt.setString(2, appSysId.trim());
				pstmt.setString(3, bizValue.trim());
				rs=pstmt.executeQuery();
				// If several rows match, each put overwrites the last, so the value cached is the
				// one from the final row.
				while(rs!=null && rs.next()){
					String esbBizValue = rs.getString(1);
					if(esbBizValue != null) esbBizValue = esbBizValue.trim();
					esbBizCodeCache.put(key, esbBizValue);
					if(Log.getInstance().isDebugEnabled()){
						Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getEsbBizValue, appSysID(").append(appSysId).append("), bizType(").append(bizType)
										  .append("), bizValue(").append(bizValue).append(") from DB!").toString());
					}
				}
			} catch (SQLException sqle) {
				Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，getEsbBizValue key=").append(key).toString());
				Log.getInstance().stdError(sqle);
				// On failure the connection is removed from the pool, and the finally block below
				// then also passes the same connection to releaseConnection.
				dbpool.removeConnection(conn);
			} catch(Exception ex){
				Log.getInstance().stdError(new StringBuilder().append("CacheManager getEsbBizValue error: key:").append(key).toString());
				Log.getInstance().stdError(ex);
				dbpool.removeConnection(conn);
			} finally {
				if(conn!=null) {
					dbpool.releaseConnection(conn);
				}
				if(rs!=null){
					try{
						rs.close();
					} catch(Exception ex){}
				}
				if(pstmt!=null){
					try{
						pstmt.close();
					} catch(Exception ex){}
				}
			}	
			// Reading the cache again means a lookup with no matching row, or a failed query,
			// returns null and caches nothing, so the next call queries the database again.
			return esbBizCodeCache.get(key);
		}
	}
	
	/**
	 * 通过应用系统的业务值，获取esb的业务值。
	 */
	@Override
	public String getAppSysBizValue(String bizType, String appSysId, String esbBizValue){
		if(bizType == null || "".equals(bizType)
				|| appSysId == null || "".equals(appSysId)
				|| esbBizValue == null || "".equals(esbBizValue)){
			return null;
		}
		// The key is built the same way as in getEsbBizValue but is kept in appSysBizCodeCache, so
		// forward and reverse lookups never share entries.
		String key = new StringBuilder(bizType.toUpperCase().trim()).append(appSysId.toUpperCase().trim()).append(esbBizValue.toUpperCase().trim()).toString();
		if(appSysBizCodeCache.containsKey(key)) {			
			if(Log.getInstance().isDebugEnabled()){
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getAppSysBizValue, appSysID(").append(appSysId).append("), bizType(")
													  .append(bizType).append("), esbBizValue(").append(esbBizValue).append(") from Cache!").toString());
			}
			return appSysBizCodeCache.get(key);
		} else { 
			Connection conn=null;
			PreparedStatement pstmt=null;
			ResultSet rs=null;
			try{
				conn=dbpool.getConnection();
				if(conn==null){
					return null;
				}
				pstmt=conn.prepareStatement("select bizvalue from ESB_BIZCODE_VALUE_MAPPING where biztype = ? and apps_sys_id = ? and esb_bizvalue = ?");
				pstmt.setString(1 ,bizType.trim());
				pstmt.setString(2, appSysId.trim());
				pstmt.setString(3, esbBizValue.trim());
				rs=pstmt.executeQuery();
				while(rs!=null && rs.next()){
					String bizValue = rs.getString(1);
					if(bizValue != null) bizValue = bizValue.trim();
					// As in the forward lookup, a null bizvalue column makes put throw, and only
					// the last matching row's value stays cached.
					appSysBizCodeCache.put(key, bizValue);
					if(Log.getInstance().isDebugEnabled()){
						Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getAppSysBizValue, appSysID(").append(appSysId).append("), bizType(").append(bizType)
								  .append("), esbBizValue(").append(esbBizValue).append(") from DB!").toString());
					}
				}
			} catch (SQLException sqle) {
				Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，getAppSysBizValue key=").append(key).toString());
				Log.getInstance().stdError(sqle);
				dbpool.removeConnection(conn);
			} catch(Exception ex){
				Log.getInstance().stdError(new StringBuilder().append("CacheManager getAppSysBizValue error: key:").append(key).toString());
				Log.getInstance().stdError(ex);
				dbpool.removeConnection(conn);
			} finally {
				if(conn!=null) {
					dbpool.releaseConnection(conn);
				}
				if(rs!=null){
					try{
						rs.close();
					} catch(Exception ex){}
				}
				if(pstmt!=null){
					try{
						pstmt.close();
					} catch(Exception ex){}
				}
			}	
			// No matching row or a failed query returns null, and the database is queried again on
			// the next call.
			return appSysBizCodeCache.get(key);
		}
	}	
	
	/**
	 * 获取扩展报文
	 */
	@Override
	public ExtensionMsg getExtensionMsg (String appSysID,int appSysType) {
		Log.getInstance().stdDebug("CacheManager-getExtensionMsg-Entry");
		
		ExtensionMsg extMsg = null;
		
		if (appSysID == null) {
			return extMsg;
		}
		
		if( Log.getInstance().isDebugEnabled()) {
			Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getExtensionMsg, appSysID(").append(appSysID).append("), appSysType(")
												  .append(appSysType).append(") !").toString());
		}

		// 该扩展报文域不加入缓存机制，直接从数据库中取得
		if (appSysID.equalsIgnoreCase(extFlag) || "ALL".equalsIgnoreCase(extFlag)
				|| !extension.containsKey(new StringBuilder().append(appSysID).append(appSysType).toString())) {

			// The key is appSysID followed by appSysType with no separator, so ("A1", 23) and
			// ("A12", 3) both give "A123".
			extMsg = new ExtensionMsg(appSysID,appSysType);
			// 请求扩展报文域
			extMsg.req_ext = retrieveExtMsgFields(appSysID,"I",appSysType);
			extMsg.req_ext_needMac = needMac (appSysID,"I",appSysType);
			extMsg.req_ext_needPin = needPin (appSysID,"I",appSysType);
			
			// 响应扩展报文域
			extMsg.res_ext = retrieveExtMsgFields (appSysID,"O",appSysType);
			extMsg.res_ext_needMac = needMac (appSysID,"O",appSysType);
			extMsg.res_ext_needPin = needPin (appSysID,"O",appSysType);
			
			// A fresh load is stored only when the key is absent, so when bypassing via the flag,
			// the new result is returned but the older cached entry is kept.
			if (!extension.containsKey (new StringBuilder().append(appSysID).append(appSysType).toString())) {
				// extMsg was just constructed, so this null check never fails.
				if (extMsg != null) extension.put(new StringBuilder().append(appSysID).append(appSysType).toString(),extMsg);
			}
			
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getExtensionMsg, appSysID(").append(appSysID).append("), appSysType(")
													  .append(appSysType).append(") from DB !").toString());
			}	
			
		} else {
			
			extMsg = extension.get(new StringBuilder().append(appSysID).append(appSysType).toString());				
			
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getExtensionMsg, appSysID(").append(appSysID).append("), appSysType(")
													  .append(appSysType).append(") from Cache !").toString());
			}
		}
		
		return extMsg;
	}
	
	
	/**
	 * 获取服务及其属性信息
	 */
	@Override
	public ServsService getServsService (String servscode) {
		Log.getInstance().stdDebug("CacheManager-getServsService-Entry");
		
		ServsService ts = null;
		
		if (servscode == null) {
			return ts;
		}
		
		/*对该场景没有缓存的情况：
		 *1.表示此表不进入缓存
		 *2.表示从数据库中取得
		 *3.表示将数据加入到缓存
		 */
		if (servscode.equalsIgnoreCase(serviceFlag) 
				|| "ALL".equalsIgnoreCase(serviceFlag) 		
				|| !services.containsKey(servscode)) {
			
			// A null result from retrieveService is returned to the caller but never cached, so an
			// unknown code reaches the database on every call.
			ts = retrieveService (servscode);
			
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getServsService, Servscode(").append(servscode).append(")+ from DB!").toString());
			}	
			
			if (!services.containsKey(servscode) && ts != null) {				
				services.put(servscode,ts);
			}
		} else {
			
			ts = services.get(servscode);
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getServsService, Servscode(").append(servscode).append(")+ from Cache!").toString());
			}
		}

		Log.getInstance().stdDebug("CacheManager-getServsService-exit");
		return ts;
	}

	/**
	 * 获取指定META组ID下的所有属性 META 信息
	 * @return ArrayList
	 */
	@Override
	public ArrayList<FieldProperty> getMetaGroupData(int metaGroupID) {
		Log.getInstance().stdDebug("CacheManager-getMetaGroup-Entry");
		
		ArrayList<FieldProperty> al = null;
		// The int id is turned into text so it can be compared with metaGroupFlag, for example 12
		// becomes "12".
		String id	= "" + metaGroupID;
		
		/*对该场景没有缓存的情况：
		 *1.表示此表不进入缓存
		 *2.表示从数据库中取得
		 *3.表示将数据加入到缓存
		 */
		if (id.equalsIgnoreCase(metaGroupFlag) 
				|| "ALL".equalsIgnoreCase(metaGroupFlag) 		
				|| !metaGroupData.containsKey(id)) {
			
			al = retrieveMetaGroupData (metaGroupID);
			
			if (al != null) {				
				// Unlike the other loaders, this overwrites the cached entry on every bypass, so
				// with the flag set the cache always holds the latest load.
				metaGroupData.put(id, al);
			}
		} else {
			
			al =  metaGroupData.get(id);			
			
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMetaDataGroup, metaId(").append(metaGroupID).append(") from Cache!").toString());
			}
		}
		Log.getInstance().stdDebug("CacheManager-getMetaGroup-successful");
		
		return al;
	}
	
	/**
	 * 
	 * 获取actPin信息
	 * @return actPinInfo
	 */
	@Override
	public ActBinInfo getActBin (String actBin) {
		Log.getInstance().stdDebug("CacheManager-getActBin-Entry");		
		
		ActBinInfo actPinInfo = null;
		
		if (actBin == null) {
			return actPinInfo;
		}
		
		// Only "ALL" bypasses this cache. retrieveActBin reports success as a boolean and must
		// itself have put the entry into actBinList, since the value is read back from the map.
		if (("ALL".equalsIgnoreCase(actBinListFlag)) 
			||!actBinList.containsKey(actBin)) {
			
			if (!retrieveActBin (actBin)) {
				return null;
			} else {
				actPinInfo = actBinList.get (actBin);
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getActBin, actPin(").append(actBin).append(") from DB!").toString());
				}	
			}
		} else {
			actPinInfo = actBinList.get (actBin);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getActBin, actPin(").append(actBin).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getActBin-exit");
		
		return actPinInfo;
		
	}

	/**
	 * 
	 * 获取SDCode信息
	 * @return SDInfo
	 */
	@Override
	public SDInfo getSDInfo (int sdCode) {
		
		Log.getInstance().stdDebug("CacheManager-getSDInfo-Entry");		
		
		SDInfo sdInfo = null;
		
		// Code 0 is taken to mean no SD code and returns null without any lookup.
		if (sdCode == 0) {
			return sdInfo;
		}
		
		if (("ALL".equalsIgnoreCase(sdInfoListFlag)) 
			||!sdInfoList.containsKey(new Integer(sdCode))) {
			
			// retrieveSDInfo must fill sdInfoList on success; on failure the method returns null
			// right away and skips the exit log.
			if (!retrieveSDInfo (sdCode)) {
				return null;
			} else {
				sdInfo = sdInfoList.get(new Integer(sdCode));
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getSDInfo, sdCode(").append(sdCode).append(") from DB!").toString());
				}	
			}
		} else {
			sdInfo = sdInfoList.get(new Integer(sdCode));
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getSDInfo, sdCode(").append(sdCode).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getSDInfo-exit");
		
		return sdInfo;		
	}
	
	/**
	 * 
	 * 获取错误码映射信息
	 * @return String
	 */
	@Override
	public String getRtnCodeMapping (String locSysID, String locRtnCode, String targetSysID){
		Log.getInstance().stdDebug("CacheManager-getRtnCodeMapping-Entry");
		
		String targetRtnCode = null;
		
		if (locSysID == null || locRtnCode == null || targetSysID == null) {
			return targetRtnCode;
		}

		if (("ALL".equalsIgnoreCase(rtnCodeMappingListFlag)) 
			||!rtnCodeMapping.containsKey(new StringBuilder().append(locSysID).append(locRtnCode).append(targetSysID).toString())) {
			
			if (!retrieveRtnCodeMapping (locSysID, locRtnCode, targetSysID)) {
				return null;
			} else {
				targetRtnCode = rtnCodeMapping.get (new StringBuilder().append(locSysID).append(locRtnCode).append(targetSysID).toString());
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getRtnCodeMapping, targetRtnCode(").append(targetRtnCode).append(") from DB!").toString());
				}	
			}
		} else {
			targetRtnCode = rtnCodeMapping.get(new StringBuilder().append(locSysID).append(locRtnCode).append(targetSysID).toString());
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getRtnCodeMapping, targetRtnCode(").append(targetRtnCode).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getRtnCodeMapping-successful");
		
		return targetRtnCode;		
	
	}

	/**
	 * 
	 * 获取受影响服务ID信息
	 * @return String
	 */
	@Override
	public String getRevsServID (String servID){
		Log.getInstance().stdDebug("CacheManager-getRevsServID-Entry");
		
		String revsServID = null;
		
		if (servID == null) {
			return revsServID;
		}
		
		if (("ALL".equalsIgnoreCase(revsServIDListFlag)) 
			||!revsServIDList.containsKey(servID)) {
			
			if (!retrieveRevsServID (servID)) {
				return null;
			} else {
				revsServID = revsServIDList.get(servID);
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getRevsServID, revsServID(").append(revsServID).append(") from DB!").toString());
				}	
			}
		} else {
			revsServID = revsServIDList.get(servID);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getRevsServID, revsServID(").append(revsServID).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getRevsServID-successful");
		
		return revsServID;
	
	}

	/**
	 * 
	 * 获取监控交易码映射信息
	 * @return String
	 */
	@Override
	public String getMonitorTransCode (String sTransCode){
		Log.getInstance().stdDebug("CacheManager-getMonitorTransCode-Entry");
		
		String mTransCode = null;
		
		if (sTransCode == null) {
			// This returns sTransCode itself, which is null here.
			return sTransCode;
		}
		
		if (("ALL".equalsIgnoreCase(monitorTransMappingListFlag)) 
			||!monitorTransMapping.containsKey(sTransCode)) {
			
			if (!retrieveMonitorTransCode (sTransCode)) {
				return null;
			} else {				
				mTransCode = monitorTransMapping.get(sTransCode);
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorTransCode, mTransCode(").append(mTransCode).append(") from DB!").toString());
				}	
			}
		} else {
			mTransCode = monitorTransMapping.get(sTransCode);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorTransCode, mTransCode(").append(mTransCode).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getMonitorTransCode-successful");
		
		return mTransCode;
	}
	
	/**
	 * 
	 * 获取监控返回码映射信息
	 * @return MonitorRtnCodeMapping
	 */
	@Override
	public MonitorRtnCodeMapping getMonitorRtnCode(String appSysId, String sRtnCode) {
		Log.getInstance().stdDebug("CacheManager-getMonitorRtnCode-Entry");
		
		MonitorRtnCodeMapping rtnCode = null;
		
		if (appSysId == null || sRtnCode == null) {
			return rtnCode;
		}
		
		// The key trims both parts, so " A" plus "01" and "A" plus "01 " share one entry;
		// retrieveMonitorRtnCode has to store its result under the trimmed form.
		if (("ALL".equalsIgnoreCase(monitorRtnCodeMappingListFlag)) 
			||!monitorRtnCodeMapping.containsKey(new StringBuilder().append(appSysId.trim()).append(sRtnCode.trim()).toString())) {
			
			if (!retrieveMonitorRtnCode (appSysId, sRtnCode)) {
				return null;
			} else {
				rtnCode = monitorRtnCodeMapping.get(new StringBuilder().append(appSysId.trim()).append(sRtnCode.trim()).toString());
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder()
												.append("CacheManager getMonitorRtnCode, appSysId(").append(appSysId)
												.append(") sRtnCode(").append(sRtnCode).append(") from DB!").toString());
				}
			}
		} else {
			rtnCode = monitorRtnCodeMapping.get(new StringBuilder().append(appSysId.trim()).append(sRtnCode.trim()).toString());
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorRtnCode, appSysId(").append(appSysId).append(") sRtnCode(").append(sRtnCode).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getMonitorRtnCode-successful");
		
		return rtnCode;		
	
	}	
	
	/**
	 * 
	 * 获取监控基础信息列表
	 * @return Hashtable
	 */
	@Override
	public Hashtable<Integer, MonitorMsgCfg> getMonitorMsgCfg() {

		Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-Entry");
		
		
		// An empty cached table counts as not loaded. The freshly retrieved table is returned but
		// never stored in monitorMsgCfgList, so unless the retrieve helper fills that field
		// itself, every call goes to the database.
		if (("ALL".equalsIgnoreCase(monitorMsgCfgListFlag)) 
			||monitorMsgCfgList.size() == 0) {
			
			Hashtable<Integer, MonitorMsgCfg> ht = retrieveMonitorMsgCfgList ();
			//如果ht为空，有可能是数据库连接不上，有可能本地没有信息
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug("CacheManager get MonitorMsgCfg from DB!");
				}	
				Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-successful");
				
				return ht;
		}  
		
		if( Log.getInstance().isDebugEnabled()) {
			Log.getInstance().stdDebug("CacheManager get MonitorMsgCfg from Cache!");
		}	
		
		Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-successful");
		
		
		
		return monitorMsgCfgList;		
	}
	

	/**
	 * 
	 * 获取单独服务监控基础信息列表
	 * @return MonitorServMsg
	 */
	@Override
	public MonitorServMsg getMonitorServMsg (String servId) {
		
		Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-Entry");
		
		MonitorServMsg servMsg = null;
		if (servId == null) {
			return servMsg;
		}		
		
		if (("ALL".equalsIgnoreCase(monitorServMsgListFlag)) 
			||!monitorServMsgList.containsKey(servId)) {
			
			// The entry is created before loading, so even an empty or null msg_list is cached,
			// and later calls are served from the cache without querying again.
			servMsg = new MonitorServMsg(servId);
			
			servMsg.msg_list = retrieveMonitorServMsg (servId);
			// servMsg is never null at this point, so only the containsKey check has an effect.
			if (!monitorServMsgList.containsKey(servId) && servMsg != null) {
				monitorServMsgList.put(servId, servMsg);
			}
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorServMsg, servId(").append(servId).append(") from DB!").toString());
			}	
			
		} else {
			
			servMsg = monitorServMsgList.get(servId);				
			
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorMsgCfg, servId(").append(servId).append(") from Cache!").toString());
			}
		}
			
		Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-successful");		
		
		return servMsg;		
	}	

}
