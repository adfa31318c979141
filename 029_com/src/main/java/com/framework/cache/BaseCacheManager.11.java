package com.framework.cache;
import com.framework.cache.vo.CbodadSnMapping;
import com.framework.cache.vo.EsbVirtualTeller;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.IBSadSnMapping;
import com.framework.common.IConfigurable;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Keeps two Hashtable caches. Each single get or put is synchronized, but the check-then-load
 * steps below are not atomic, so concurrent callers can both read the database for one key.
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {
	// 虚拟柜员
	protected Hashtable<String,Object> esbVirtualTeller = new Hashtable<String,Object>();
	/**
	 * When this equals a cache key, or is "ALL", that key is always read from the database instead
	 * of the cache.
	 */
	protected String esbVirtualTellerFlag;
	protected Hashtable<String,ArrayList<FieldProperty>> forms = new Hashtable<String,ArrayList<FieldProperty>>();
	protected String formsFlag;
	protected IDBPool dbpool;

	/* (non-Javadoc)
	 * @see com.framework.cache.ICacheManager#getCbodadSnMapping(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public CbodadSnMapping getCbodadSnMapping(String appSysID, String serviceSn, String serviceDate) {
		Log.getInstance().stdDebug("BaseCacheManager getCbodadSnMapping entry");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		CbodadSnMapping sn = null;
		// -1 means the original isolation level was never read, so the finally block leaves it
		// alone.
		int tran = -1; // 未取得原隔离级别
		try {
			conn = this.dbpool.getConnection();
			if (conn == null)
				return sn;
			tran = conn.getTransactionIsolation();
			// Dirty reads let this lookup see rows other transactions have not committed yet. The
			// original level is restored in finally before the connection goes back to the pool.
			conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
			String selectSql = "select teller_id from cbodad_sn_mapping where app_sys_id = ? and service_sn = ? and service_date like ?";
			pstmt = conn.prepareStatement(selectSql);
			pstmt.setString(1, appSysID);
			pstmt.setString(2, serviceSn);
			// Prefix match: stored service_date values that start with serviceDate match. A null
			// serviceDate becomes the text "null%".
			pstmt.setString(3, serviceDate + "%");
			rs = pstmt.executeQuery();
			// Only the first matching row is used. With no match, null is returned, just as on a
			// failure.
			if(rs != null && rs.next()) {
				String teller_id = rs.getString(1);
				sn = new CbodadSnMapping(serviceSn, serviceDate, appSysID, teller_id);
			}
		}
		catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，getCbodadSnMapping appSysID=" + appSysID + " serviceSn=" + serviceSn + " serviceDate=" + serviceDate);
			Log.getInstance().stdError(sqle);
			// Connections that failed are handed to removeConnection. Every non-null connection
			// also reaches releaseConnection in finally.
			this.dbpool.removeConnection(conn);
			return sn;
		}
		catch (Exception ex) {
			Log.getInstance().stdError("getCbodadSnMapping error, appSysID=" + appSysID + " serviceSn=" + serviceSn + " serviceDate=" + serviceDate);
			Log.getInstance().stdError(ex);
			this.dbpool.removeConnection(conn);
			return sn;
		}
		finally {
			// Isolation is restored before release, because the pooled connection is reused by
			// other callers.
			if (conn != null) {
				try {
					if(tran != -1) 
						conn.setTransactionIsolation(tran);
				}
				catch(Exception e) {
					Log.getInstance().stdError(e);
				}
				this.dbpool.releaseConnection(conn);
			}
			if (rs != null) 
				try { rs.close();} catch (Exception e){}
			if (pstmt != null)
				try { pstmt.close();} catch (Exception e) {}
		}
		Log.getInstance().stdDebug("BaseCacheManager getCbodadSnMapping successful");
		return sn;
	}
	
	/* (non-Javadoc)
	 * @see com.framework.cache.ICacheManager#storeCbodadSnMapping(com.framework.cache.vo.CbodadSnMapping)
	 */
	@Override
	public boolean storeCbodadSnMapping(CbodadSnMapping sn) {
		Log.getInstance().stdDebug("BaseCacheManager storeCbodadSnMapping entry");
		if (sn == null) {
			Log.getInstance().stdError("Store NGCBS VT-SN Mapping error: CbodadSnMapping is null.");
			Log.getInstance().recordError("Store NGCBS VT-SN Mapping error: CbodadSnMapping is null.");
			return false;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = this.dbpool.getConnection();
			if (conn == null)
				return false;
			// No field of sn is checked here; nulls are written as they are.
			String insertSql = "insert into cbodad_sn_mapping(service_sn, service_date, teller_id, app_sys_id) values ( ?, ?, ?, ?)";
			pstmt = conn.prepareStatement(insertSql);
			pstmt.setString(1, sn.service_sn);
			pstmt.setString(2, sn.service_time);
			pstmt.setString(3, sn.teller_id);
			pstmt.setString(4, sn.app_sys_id);
			Log.getInstance().stdDebug("Store NGCBS VT-SN Mapping "+ sn.toString());
			Log.getInstance().record("Store NGCBS VT-SN Mapping "+ sn.toString());
			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError("Store NGCBS VT-SN Mapping error: Store CbodadSnMapping data failed. sn="+sn.toString());
				Log.getInstance().recordError("Store NGCBS VT-SN Mapping error: Store CbodadSnMapping data failed.");
			}
			else {
				// The insert is committed explicitly here, so a connection in manual-commit mode
				// does not leave it pending.
				conn.commit();
				Log.getInstance().stdDebug("Store NGCBS VT-SN Mapping error: Store CbodadSnMapping data successfully.");
			}
		}	
		catch (SQLException sqle) {
			Log.getInstance().stdError("Store NGCBS VT-SN Mapping error: sn="+sn.toString());
			Log.getInstance().stdError(sqle);
			Log.getInstance().recordError("Store NGCBS VT-SN Mapping error.");
			Log.getInstance().recordError(sqle);
			this.dbpool.removeConnection(conn);
			return false;
		}
		catch (Exception ex) {
			Log.getInstance().stdError("Store NGCBS VT-SN Mapping error: sn="+sn.toString());
			Log.getInstance().stdError(ex);
			Log.getInstance().recordError("Store NGCBS VT-SN Mapping error.");
			Log.getInstance().recordError(ex);
			this.dbpool.removeConnection(conn);
			return false;
		}
		finally {
			if (conn != null)
				this.dbpool.releaseConnection(conn);
			if (pstmt != null) 
				try { pstmt.close();} catch (Exception e) {}
		}
		Log.getInstance().stdDebug("BaseCacheManager storeCbodadSnMapping exit");
		return true;
	}

	
	/* (non-Javadoc)
	 * @see com.framework.cache.ICacheManager#storeIBSadSnMapping(com.framework.cache.vo.IBSadSnMapping)
	 */
	@Override
	public boolean storeIBSadSnMapping(IBSadSnMapping sn) {
		Log.getInstance().stdDebug("BaseCacheManager storeIBSadSnMapping entry");
		if (sn == null) {
			Log.getInstance().stdError("Store IBS SN Mapping error: IBSadSnMapping is null");
			Log.getInstance().recordError("Store IBS SN Mapping error: IBSadSnMapping is null.");
			return false;
		}
		// All seven of these fields must be non-null and non-empty, or nothing is written and
		// false is returned.
		if ( (sn.getService_sn() == null || 
			  sn.getService_sn().length() <= 0) ||
			 (sn.getService_date() == null ||
			  sn.getService_date().length() <= 0) ||
			 (sn.getService_id() == null || 
			  sn.getService_id().length() <= 0) ||
			 (sn.getIbs_txn_id() == null ||
			  sn.getIbs_txn_id().length() <= 0) ||
			 (sn.getMid_sn() == null ||
			  sn.getMid_sn().length() <= 0) ||
			 (sn.getMid_date() == null ||
			  sn.getMid_date().length() <= 0) ||
			 (sn.getBankcode() == null ||
			  sn.getBankcode().length() <= 0)) {
			Log.getInstance().stdError("Store IBS SN Mapping error: IBSadSnMapping is error, " + "sn=" + sn.toString());
			Log.getInstance().recordError("Store IBS SN Mapping error: IBSadSnMapping is error, " + "sn=" + sn.toString());
			return false;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = this.dbpool.getConnection();
			if (conn == null)
				return false;
			String insertSql = "insert into esb_sn_mapping_ibs(service_sn, "+
					                                          "service_date, " +
					                                          "service_id, "+
					                                          "ibs_txn_id, "+
					                                          "mid_sn, "+
					                                          "mid_date, " +
					                                          "btp_sn, " +
					                                          "account, " +
					                                          "pswd, " +
					                                          "amount," +
					                                          "bankcode)" +
					                             " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";
			pstmt = conn.prepareStatement(insertSql);
			// Required values are trimmed before binding, so surrounding spaces are never stored.
			pstmt.setString(1, sn.getService_sn().trim());
			pstmt.setString(2, sn.getService_date().trim());
			pstmt.setString(3, sn.getService_id().trim());
			pstmt.setString(4, sn.getIbs_txn_id().trim());
			pstmt.setString(5, sn.getMid_sn().trim());
			pstmt.setString(6, sn.getMid_date().trim());
			// Optional fields are stored as "" when null, never as SQL NULL.
			pstmt.setString(7, (sn.getBtp_sn()==null?"" : sn.getBtp_sn().trim()));
			pstmt.setString(8, (sn.getAccount()==null?"" : sn.getAccount().trim()));
			pstmt.setString(9, (sn.getPswd()==null?"" : sn.getPswd().trim()));
			pstmt.setString(10, (sn.getAmount()==null?"" : sn.getAmount().trim()));
			pstmt.setString(11,sn.getBankcode().trim());
			Log.getInstance().stdDebug("Store IBS SN Mapping "+ sn.toString());
			Log.getInstance().record("Store IBS SN Mapping "+ sn.toString());
			// Unlike storeCbodadSnMapping, this branch returns false after the rollback.
			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError("Store IBS SN Mapping error: Store IBSadSNMapping data failed. sn="+sn.toString());
				Log.getInstance().recordError("Store IBS SN Mapping error: Store IBSadSNMapping data failed.");
				return false;
			}
			else {
				conn.commit();
				Log.getInstance().stdDebug("Store IBS SN Mapping error: Store IBSadSNMapping data successfully.");
			}
		}	
		catch (SQLException sqle) {
			Log.getInstance().stdError("Store IBS SN Mapping error: sn="+sn.toString());
			Log.getInstance().stdError(sqle);
			Log.getInstance().recordError("Store IBS SN Mapping error.");
			Log.getInstance().recordError(sqle);
			this.dbpool.removeConnection(conn);
			return false;
		}
		catch (Exception ex) {
			Log.getInstance().stdError("Store IBS SN Mapping error: sn="+sn.toString());
			Log.getInstance().stdError(ex);
			Log.getInstance().recordError("Store IBS SN Mapping error.");
			Log.getInstance().recordError(ex);
			this.dbpool.removeConnection(conn);
			return false;
		}
		finally {
			if (conn != null)
				this.dbpool.releaseConnection(conn);
			if (pstmt != null) 
				try { pstmt.close();} catch (Exception e) {}
		}
		Log.getInstance().stdDebug("BaseCacheManager storeIBSadSnMapping entry");
		return true;
	}
	

	/* (non-Javadoc)
	 * @see com.framework.cache.ICacheManager#getIBSadSnMapping(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public IBSadSnMapping getIBSadSnMapping(String bankcode ,String midSn, String btpSn) {
		Log.getInstance().stdDebug("BaseCacheManager getIBSadSnMapping entry");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		IBSadSnMapping sn = null;
		int tran = -1; // 未取得原隔离级别
		try {
			conn = this.dbpool.getConnection();
			if (conn == null)
				return sn;
			tran = conn.getTransactionIsolation();
			// Dirty reads let this lookup see rows not yet committed. The original level is
			// restored in finally.
			conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
			String selectSql = "select service_sn, "+
								       "service_date, "+
								       "service_id, "+
								       "ibs_txn_id, "+
								       "account, "+
								       "pswd, "+
								       "amount ,"+
								       "mid_date "+
								"from esb_sn_mapping_ibs "+
					            "where bankcode = ? and btp_sn = ?";
			// A non-empty btpSn takes precedence, and midSn is used only when btpSn is null or
			// empty. Both branches run the same statement.
			if (btpSn != null && btpSn.length() > 0) {
				Log.getInstance().stdDebug("IBS_SN_MAPPING_SQL_BTP" + selectSql);
				pstmt = conn.prepareStatement(selectSql);
				// bankcode must be non-null. A null throws on trim, is caught below, and null is
				// returned.
				pstmt.setString(1, bankcode.trim());
				pstmt.setString(2, btpSn.trim());
			}
			else {
				Log.getInstance().stdDebug("IBS_SN_MAPPING_SQL_MID" + selectSql);
				pstmt = conn.prepareStatement(selectSql);
				pstmt.setString(1, bankcode.trim());
				pstmt.setString(2, midSn.trim());
			}
			rs = pstmt.executeQuery();
			if(rs != null && rs.next()) {
				String service_sn = rs.getString(1);
				String service_date = rs.getString(2);
				String service_id = rs.getString(3);
				String ibstxn_id = rs.getString(4);
				String account = rs.getString(5);
				String pswd = rs.getString(6);
				String amount = rs.getString(7);
				String midDate = rs.getString(8);
				// midSn and btpSn come from the arguments, not the row. A null or empty argument
				// is stored as "".
				sn = new IBSadSnMapping(service_sn, service_date, service_id, ibstxn_id, (midSn!=null && midSn.length()>0 ? midSn : ""), midDate, (btpSn!=null && btpSn.length()>0 ? btpSn : ""), account, pswd, amount, bankcode);
			}
		}
		catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，getIBSadSnMapping bankcode=" + bankcode);
			Log.getInstance().stdError(sqle);
			this.dbpool.removeConnection(conn);
			return sn;
		}
		catch (Exception ex) {
			Log.getInstance().stdError("getIBSadSnMapping error, bankcode=" + bankcode);
			Log.getInstance().stdError(ex);
			this.dbpool.removeConnection(conn);
			return sn;
		}
		finally {
			if (conn != null) {
				try {
					if(tran != -1) 
						conn.setTransactionIsolation(tran);
				}
				catch(Exception e) {
					Log.getInstance().stdError(e);
				}
				this.dbpool.releaseConnection(conn);
			}
			if (rs != null) 
				try { rs.close();} catch (Exception e){}
			if (pstmt != null)
				try { pstmt.close();} catch (Exception e) {}
		}
		Log.getInstance().stdDebug("BaseCacheManager getIBSadSnMapping exit");
		return sn;
	}

	// 得到所有相关的form 的邮报规则 Begin
	/* (non-Javadoc)
	 * @see com.framework.cache.ICacheManager#getFormProperty(java.lang.String, int)
	 */
	@Override
	public ArrayList<FieldProperty> getFormProperty(String formidName, int respMsgid) {
		Log.getInstance().stdDebug("BaseCacheManager-getFormProperty-Entry");
		// 检查数据有效性
		if (formidName == null) {
			Log.getInstance().stdDebug("Input formidName is null");
			return null;
		}
		ArrayList<FieldProperty> result = null;
		String key = formidName +"|" + String.valueOf(respMsgid);
		// The cache key joins form name and message id with a bar, so "F01" and 7 give "F01|7".
		// The database is read again when the flag names this key, when the flag is "ALL", or when
		// the key is not cached yet.
		if(key.equalsIgnoreCase(this.formsFlag) || "ALL".equalsIgnoreCase(this.formsFlag) || !this.forms.containsKey(key)) {
			result = this.getTotalFields(formidName, respMsgid);
			// Only non-empty results are cached, so a form with no fields is queried again on
			// every call.
			if ( result != null && result.size() > 0 ) 
				this.forms.put(key, result);
			// 输出Cache数据的详细信息
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug("CacheManager getFormProperty, mapping key("+key+") from DB, "+ result);
			}
		}
		else {
			result = this.forms.get(key);
			// 输出Cache数据的详细信息
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug("CacheManager getFormProperty, mapping key("+key+") from Cache, " + result);
			}
		}
		Log.getInstance().stdDebug("CacheManager-getESBRule-successful");
		return result;
	}
	
	// 检索seq 之间所有Fields Begin
	private ArrayList<FieldProperty> getTotalFields(String formidName, int respMsgid) {
		ArrayList<FieldProperty> result = null;
		Connection conn = null;
		try {
			conn = this.dbpool.getConnection();
			if (conn == null)
				return result;
			// 单引号转义，防止SQL注入
			String safeFormidName = String.valueOf(formidName).replace("'", "''");
			// group_field_sequence = 0 limits the result to top-level fields, ordered by
			// field_sequence. The form name is a prefix, so "F01" also matches "F012".
			String sql = "select field_sequence, b.meta_id, requester_field_name, provider_field_name, " +
					"field_null_policy, field_fill_type,  field_encrypt_type, field_default, " +
					"field_dim, field_map_rule, field_mac_type " +
					"from esb_message_structure a, meta_data b " +
					" where a.meta_id = b.meta_id and " +
					" a.group_field_sequence = 0 and " +
					" message_id=? and " +
					" provider_field_name like '" + safeFormidName + "%'" +
					" order by field_sequence";
			// 根据查询语句，到数据库中取数据
			result = this.retrieveTotalFields(conn, respMsgid, sql);
		}
		catch (SQLException sqle) {
			Log.getInstance().stdError("getTotalFields, respMsgid("+respMsgid+") error: ");
			Log.getInstance().stdError(sqle);
			this.dbpool.removeConnection(conn);
		}
		catch (Exception ex) {
			Log.getInstance().stdError("getTotalFields, respMsgid("+respMsgid+") error: ");
			Log.getInstance().stdError(ex);
			this.dbpool.removeConnection(conn);
		}
		finally {
			if (conn != null)
				this.dbpool.releaseConnection(conn);
		}
		return result;		
	}
	// End

	// 得到所有相关的虚拟柜员规则
	/* (non-Javadoc)
	 * @see com.framework.cache.ICacheManager#loadEsbVirtualTeller()
	 */
	@Override
	public void loadEsbVirtualTeller() {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String selectSql = "select INST_SYSID, REQUESTSYSID, BRANCH_ID, CHANNELTYPE,  VIRTUALTELLER_STR, VIRTUALTELLER_END from ESB_VIRTUALTELLER" ;

		try {
			conn = this.dbpool.getConnection();
			// With no connection the cache is left unchanged and no error is logged.
			if (conn == null)
				return;
			pstmt = conn.prepareStatement(selectSql);
			rs = pstmt.executeQuery();
			EsbVirtualTeller vt;
			String sysInstId;
			String requestsysId;
			String channelFlag;
			String branchId;
			String VTBegin;
			String VTEnd;
			while(rs != null && rs.next()) {
				// A null in any of these columns throws on trim and ends the load. Rows already
				// put stay in the cache.
				sysInstId = rs.getString("INST_SYSID").trim();
				requestsysId = rs.getString("REQUESTSYSID").trim();
				channelFlag = rs.getString("CHANNELTYPE").trim();
				branchId = rs.getString("BRANCH_ID").trim();
				VTBegin  = rs.getString("VIRTUALTELLER_STR").trim();
				VTEnd  = rs.getString("VIRTUALTELLER_END").trim();
				vt = new EsbVirtualTeller(sysInstId, requestsysId, channelFlag, branchId, VTBegin, VTEnd);
				// Entries loaded here are keyed requestsysId.channelFlag.branchId. A later row
				// with the same three values replaces an earlier one.
				this.esbVirtualTeller.put(requestsysId+"." + channelFlag + "." + branchId, vt);
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug("Load Virtual Teller data into Cache: " + vt.toString());
				}
			}
		}
		catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，loadEsbVirtualTeller error ");
			Log.getInstance().stdError(sqle);
			this.dbpool.removeConnection(conn);
		}
		catch (Exception ex) {
			Log.getInstance().stdError("loadEsbVirtualTeller error ");
			Log.getInstance().stdError(ex);
			this.dbpool.removeConnection(conn);
		}
		finally {
			if (conn != null)
				this.dbpool.releaseConnection(conn);
			if (rs != null) {
				try { rs.close();} catch (Exception e) {}
			}
			if (pstmt!=null) {
				try { pstmt.close();} catch (Exception e) {}
			}
		}
	}

	// 虚拟柜员规则，基准ID、金融机构ID、网点ID
	/* (non-Javadoc)
	 * @see com.framework.cache.ICacheManager#getEsbVirtualTeller(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public EsbVirtualTeller getEsbVirtualTeller(String requestSysId, String requestInstId, String branchId, String channelFlag) {
		EsbVirtualTeller vt = null;
		Log.getInstance().stdDebug("CacheManager-getEsbVirtualTeller-Entry");
		String key = requestSysId + "." + requestInstId + "." + branchId;
		// The cache key is requestSysId.requestInstId.branchId, and channelFlag is not part of it.
		// The database is read when the flag names this key, when the flag is "ALL", or when the
		// key is missing.
		if(key.equalsIgnoreCase(this.esbVirtualTellerFlag) || "ALL".equalsIgnoreCase(this.esbVirtualTellerFlag) || !this.esbVirtualTeller.containsKey(key)) {
			vt = this.retrieveEsbVirtualTeller(requestSysId, requestInstId, branchId,channelFlag);
			// An entry already cached is never replaced here. A forced reload returns the fresh
			// value, but the cache keeps the old one.
			if (!this.esbVirtualTeller.containsKey(key) && vt != null) {
				this.esbVirtualTeller.put(key, vt);
				// 输出Cache数据的详细信息
				Log.getInstance().stdDebug("CacheManager getEsbVirtualTeller, key("+key+") from DB!");
			}
		}
		else {
			vt = (EsbVirtualTeller)this.esbVirtualTeller.get(key);
			// 输出Cache数据的详细信息
			Log.getInstance().stdDebug("CacheManager getEsbVirtualTeller, key("+key+") from Cache!");
		}
		Log.getInstance().stdDebug("CacheManager-getEsbVirtualTeller-successful");
		return vt;
	}
	
}
