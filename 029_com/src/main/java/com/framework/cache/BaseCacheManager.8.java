package com.framework.cache;

import com.framework.cache.vo.ActBinInfo;
import com.framework.cache.vo.SDInfo;
import com.framework.cache.vo.ServsService;
import com.framework.common.IConfigurable;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

public class BaseCacheManager implements ICacheManager, IConfigurable {

	private Hashtable<String, ActBinInfo> actBinList 
		= new Hashtable<String, ActBinInfo>();
	private Hashtable<Integer, SDInfo> sdInfoList 
		= new Hashtable<Integer, SDInfo>();
	private Hashtable<String, String> rtnCodeMapping 
		= new Hashtable<String, String>();

	protected IDBPool dbpool;

	
	/**
	 * Returns true only when the message has at least one field with field_mac_type '1'. The
	 * caller owns conn: it is never released here, but on failure it is removed from the pool
	 * before the exception is rethrown, so the caller must not release it again.
	 */
	private boolean needMac(Connection conn, int msgId) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement(
					"select count(*) from esb_message_structure where field_mac_type='1' and message_id=?");
			pstmt.setInt(1, msgId);
			rs = pstmt.executeQuery();
			if (rs != null && rs.next()) {
				int ms = rs.getInt(1);
				if (ms <= 0) {
					return false;
				}
			} else {
				return false;
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError(
					new StringBuilder("needMac, msgId(").append(msgId).append(")").append(" error: ").toString());
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			throw sqle;
		} catch (Exception ex) {
			Log.getInstance().stdError(
					new StringBuilder("needMac, msgId(").append(msgId).append(")").append(" error: ").toString());
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			throw ex;
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}
		return true;
	}
	
	/**
	 * Same contract as needMac, counting fields with field_encrypt_type '1'. A null connection or
	 * an empty result means false, not an error.
	 */
	private boolean needPin(Connection conn, int msgId) throws Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement(
					"select count(*) from esb_message_structure where field_encrypt_type='1' and message_id=?");
			pstmt.setInt(1, msgId);
			rs = pstmt.executeQuery();
			if (rs != null && rs.next()) {
				int ms = rs.getInt(1);
				if (ms <= 0) {
					return false;
				}
			} else {
				return false;
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError(
					new StringBuilder("needPin, msgId(").append(msgId).append(")").append(" error: ").toString());
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			throw sqle;
		} catch (Exception ex) {
			Log.getInstance().stdError(
					new StringBuilder("needPin, msgId(").append(msgId).append(")").append(" error: ").toString());
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			throw ex;
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}
		return true;
	}
	
	/**
	 * Never returns null for a non-null id. An empty ServsService comes back when no connection is
	 * available, on any failure, or when the service has no rows, so callers cannot tell these
	 * cases apart. Rows with a null name or value are dropped and both are trimmed.
	 */
	private ServsService retrieveService(String servsid) {
		if (servsid == null) {
			return null;
		}

		ServsService ts = new ServsService();

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return ts;
			}

			pstmt = conn.prepareStatement(
					"select a.FIELD_NAME, a.FIELD_VALUE " +
					"from CBOD_SUB_SERV_CONTRL a " +
					"where a.SUB_SERV_ID=?");
			pstmt.setString(1, servsid);
			rs = pstmt.executeQuery();

			while (rs != null && rs.next()) {
				String key = rs.getString(1);
				String value = rs.getString(2);

				if (key == null || value == null) {
					continue;
				}

				ts.set(key.trim(), value.trim());
			}
		} catch (java.sql.SQLException sqle) {
			Log.getInstance().stdError(
					new StringBuilder("数据库操作失败，retrieveService servscode=").append(servsid).toString());
			Log.getInstance().stdError(sqle);
			// removeConnection runs here and releaseConnection then runs in finally on the same
			// connection, so the pool receives both calls on an error path.
			dbpool.removeConnection(conn);
			return ts;
		} catch (Exception ex) {
			Log.getInstance().stdError(
					new StringBuilder("retrieveService, servscode(").append(servsid).append(") error ").toString());
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return ts;
		} finally {
			// The connection goes back to the pool before the result set and statement are closed,
			// so they are closed on a connection another thread may already hold.
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}

		return ts;
	}

	/**
	 * Returns true even when no row matches, so true means only that the query ran, not that the
	 * bin is now cached. Entries are added, never removed, so stale bins stay until the map is
	 * rebuilt.
	 */
	private boolean retrieveActBin(String actBin) {
		Log.getInstance().stdDebug("BaseCacheManager retrieveActBin entry");
		if (actBin == null) {
			return false;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement(
					"select act_type, act_flag, city_code, branch_id,  "
					+ " ibs_org, cup_org, rem "
					+ "from esb_act_bin_info where act_bin = ?");
			pstmt.setString(1, actBin);
			rs = pstmt.executeQuery();

			while (rs != null && rs.next()) {
				String actType = rs.getString(1);
				String actFlag = rs.getString(2);
				String cityCode = rs.getString(3);
				String branchId = rs.getString(4);
				String ibsOrg = rs.getString(5);
				String cupOrg = rs.getString(6);
				String rem = rs.getString(7);
				ActBinInfo actBinInfo = new ActBinInfo(actBin, actType,
					actFlag, cityCode, branchId, ibsOrg, cupOrg, rem);
				actBin = actBin.trim();
				if (Log.getInstance().isDebugEnabled()) {
					Log
							.getInstance()
							.stdDebug(
									new StringBuilder(
											"retrieveActPin: get account bin [")
											.append(actBin).append("] info. from db: ")
											.append(actBinInfo.toString()).toString());
				}
				// Keyed on the trimmed bin while ActBinInfo was built with the untrimmed value, so
				// callers must trim before lookup. Several rows for one bin overwrite each other;
				// the last row read wins.
				actBinList.put(actBin.trim(), actBinInfo);
			}
		} catch (java.sql.SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，retrieveActBin error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		} catch (Exception ex) {
			Log.getInstance().stdError("retrieveActBin error ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}
		Log.getInstance().stdDebug("BaseCacheManager retrieveActBin exit");
		return true;
	}

	/**
	 * Loads every bin into the shared map without clearing it first, so bins deleted from the
	 * table stay cached. A failure midway returns false with a partly filled map.
	 */
	private boolean retrieveActBinList() {
		Log.getInstance().stdDebug("BaseCacheManager retrieveActBinList entry");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement(
					"select act_bin, act_type, act_flag, city_code, branch_id,  "
					+ " ibs_org, cup_org, rem "
					+ "from esb_act_bin_info");
			rs = pstmt.executeQuery();

			while (rs != null && rs.next()) {
				String actBin = rs.getString(1);
				String actType = rs.getString(2);
				String actFlag = rs.getString(3);
				String cityCode = rs.getString(4);
				String branchId = rs.getString(5);
				String ibsOrg = rs.getString(6);
				String cupOrg = rs.getString(7);
				String rem = rs.getString(8);

				ActBinInfo actBinInfo = new ActBinInfo(actBin, actType,
					actFlag, cityCode, branchId, ibsOrg, cupOrg, rem);
				// actBin is dereferenced by trim() before the null check below, so a null act_bin
				// column throws NullPointerException; the catch then drops the connection and the
				// method returns false, leaving earlier rows of the scan already cached.
				actBin = actBin.trim();
				if (actBin != null) {
					if (Log.getInstance().isDebugEnabled()) {
						Log
								.getInstance()
								.stdDebug(
										new StringBuilder(
												"retrieveActPinList: get account bin [")
												.append(actBin).append("] info. from db: ")
												.append(actBinInfo.toString()).toString());
					}
					actBinList.put(actBin.trim(), actBinInfo);
				}
			}
		} catch (java.sql.SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，retrieveActBinList error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		} catch (Exception ex) {
			Log.getInstance().stdError("retrieveActBinList error ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}
		Log.getInstance().stdDebug("BaseCacheManager retrieveActPinList exit");
		return true;
	}

	/**
	 * Returns true when the query ran, whether or not the code was found. sdInfoList is a
	 * Hashtable, so single puts are synchronized, but a reload and a lookup can still interleave.
	 */
	private boolean retrieveSDInfo(int sdCode) {
		Log.getInstance().stdDebug("BaseCacheManager retrieveSDInfo entry");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return false;
			}
			pstmt = conn
					.prepareStatement(
							"select sd_type, sd_code, unit, org_code, org_name, reject_code," +
							" ip_address, start_date, sterminalid, branch_id, oper_no," +
							" sd_address, channel_id, admin_crd_no" +
							" from sdcm_sd_info where sd_code = ?");
			pstmt.setInt(1, sdCode);
			rs = pstmt.executeQuery();

			while (rs != null && rs.next()) {
				String sd_type = rs.getString(1);
				int sd_code = rs.getInt(2);
				String unit = rs.getString(3);
				String org_code = rs.getString(4);
				String org_name = rs.getString(5);
				String reject_code = rs.getString(6);
				String ip_address = rs.getString(7);
				String start_date = rs.getString(8);
				String sterminalid = rs.getString(9);
				String branch_id = rs.getString(10);
				String oper_no = rs.getString(11);
				String sd_address = rs.getString(12);
				String channel_id = rs.getString(13);
				String admin_crd_no = rs.getString(14);

				SDInfo sdInfo = new SDInfo(sd_type, sd_code, unit, org_code,
					org_name, reject_code, ip_address, start_date,
					sterminalid, branch_id, oper_no, sd_address,
					channel_id, admin_crd_no);
				if (sd_code != 0) {
					if (Log.getInstance().isDebugEnabled()) {
						Log
								.getInstance()
								.stdDebug(
										new StringBuilder(
												"retrieveSDInfo: get SD [")
												.append(sd_code).append("] info. from db: ")
												.append(sdInfo.toString()).toString());
					}
					// Rows whose sd_code is 0 are skipped. getInt also returns 0 for SQL NULL, so
					// null codes are skipped too. A later row with the same code replaces the
					// earlier entry.
					sdInfoList.put(new Integer(sd_code), sdInfo);
				}
			}
		} catch (java.sql.SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，retrieveSDInfo error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		} catch (Exception ex) {
			Log.getInstance().stdError("retrieveSDInfo error ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}
		Log.getInstance().stdDebug("BaseCacheManager retrieveSDInfo exit");
		return true;
	}

	/**
	 * Loads all rows into the existing map without clearing it. On failure the rows read so far
	 * remain cached and false is returned.
	 */
	private boolean retrieveSDInfoList() {
		Log.getInstance().stdDebug("BaseCacheManager retrieveSDInfoList entry");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return false;
			}

			pstmt = conn
					.prepareStatement(
							"select sd_type, sd_code, unit, org_code, org_name, reject_code," +
							" ip_address, start_date, sterminalid, branch_id, oper_no," +
							" sd_address, channel_id, admin_crd_no" +
							" from sdcm_sd_info");
			rs = pstmt.executeQuery();

			while (rs != null && rs.next()) {
				String sd_type = rs.getString(1);
				int sd_code = rs.getInt(2);
				String unit = rs.getString(3);
				String org_code = rs.getString(4);
				String org_name = rs.getString(5);
				String reject_code = rs.getString(6);
				String ip_address = rs.getString(7);
				String start_date = rs.getString(8);
				String sterminalid = rs.getString(9);
				String branch_id = rs.getString(10);
				String oper_no = rs.getString(11);
				String sd_address = rs.getString(12);
				String channel_id = rs.getString(13);
				String admin_crd_no = rs.getString(14);

				SDInfo sdInfo = new SDInfo(sd_type, sd_code, unit, org_code,
					org_name, reject_code, ip_address, start_date,
					sterminalid, branch_id, oper_no, sd_address,
					channel_id, admin_crd_no);
				if (sd_code != 0) {
					if (Log.getInstance().isDebugEnabled()) {
						Log
								.getInstance()
								.stdDebug(
										new StringBuilder(
												"retrieveSDInfoList: get SD [")
												.append(sd_code).append("] info. from db: ")
												.append(sdInfo.toString()).toString());
					}
					// Same rule as the single lookup: code 0 or NULL is not cached, duplicates
					// keep the last row read.
					sdInfoList.put(new Integer(sd_code), sdInfo);
				}
			}
		} catch (java.sql.SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，retrieveSDInfoList error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		} catch (Exception ex) {
			Log.getInstance().stdError("retrieveSDInfoList error ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}
		Log.getInstance().stdDebug("BaseCacheManager retrieveSDInfoList exit");
		return true;
	}

	/**
	 * Any null argument returns false before touching the pool. Several rows matching one triple
	 * collapse into one entry and the last row wins.
	 */
	private boolean retrieveRtnCodeMapping(String locSysID, String locRtnCode,
			String targetSysID) {
		Log.getInstance().stdDebug(
				"BaseCacheManager retrieveRtnCodeMapping entry");
		if (locSysID == null || locRtnCode == null || targetSysID == null) {
			return false;
		}
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return false;
			}

			pstmt = conn
					.prepareStatement(
							"select target_rtn_code "
							+ " from esb_rtncode_mapping "
							+ "where loc_sys_id = ? and loc_rtn_code = ? and target_sys_id = ?");
			pstmt.setString(1, locSysID);
			pstmt.setString(2, locRtnCode);
			pstmt.setString(3, targetSysID);
			rs = pstmt.executeQuery();

			while (rs != null && rs.next()) {
				String target_rtn_code = rs.getString(1);

				if (Log.getInstance().isDebugEnabled()) {
					Log
							.getInstance()
							.stdDebug(
									new StringBuilder(
											"retrieveRtnCodeMapping: get return code mapping info. from db: ")
											.append("|LOC_SYS_ID|").append(locSysID)
											.append("|LOC_RTN_CODE|").append(locRtnCode)
											.append("|TARGET_SYS_ID|").append(targetSysID)
											.append("|TARGET_RTN_CODE|")
											.append(target_rtn_code).toString());
				}
				// The cache key is the three values joined with no separator, so ("A","12","B")
				// and ("A1","2","B") share the key "A12B"; lookups must build the key the same
				// way. String.valueOf turns a null locSysID into "null".
				rtnCodeMapping.put(new StringBuilder(String.valueOf(locSysID))
						.append(locRtnCode).append(targetSysID).toString(),
						target_rtn_code);
			}
		} catch (java.sql.SQLException sqle) {
			Log.getInstance().stdError(
					"数据库操作失败，retrieveRtnCodeMapping error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		} catch (Exception ex) {
			Log.getInstance().stdError("retrieveRtnCodeMapping error ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}
		Log.getInstance().stdDebug(
				"BaseCacheManager retrieveRtnCodeMapping exit");
		return true;
	}

	/**
	 * Full reload into the same map used by single lookups, without clearing it first, so mappings
	 * removed from the table keep their old target code.
	 */
	private boolean retrieveRtnCodeMappingList() {
		Log.getInstance().stdDebug(
				"BaseCacheManager retrieveRtnCodeMappingList entry");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return false;
			}

			pstmt = conn
					.prepareStatement("select loc_sys_id, loc_rtn_code, "
							+ "target_sys_id, target_rtn_code "
							+ " from esb_rtncode_mapping");
			rs = pstmt.executeQuery();

			while (rs != null && rs.next()) {
				String locSysID = rs.getString(1);
				String locRtnCode = rs.getString(2);
				String targetSysID = rs.getString(3);
				String target_rtn_code = rs.getString(4);

				if (Log.getInstance().isDebugEnabled()) {
					Log
							.getInstance()
							.stdDebug(
									new StringBuilder(
											"retrieveRtnCodeMapping: get return code mapping info. from db: ")
											.append("|LOC_SYS_ID|").append(locSysID)
											.append("|LOC_RTN_CODE|").append(locRtnCode)
											.append("|TARGET_SYS_ID|").append(targetSysID)
											.append("|TARGET_RTN_CODE|")
											.append(target_rtn_code).toString());
				}
				// Same unseparated key as the single lookup, so both paths fill one map
				// interchangeably. A null target_rtn_code makes Hashtable.put throw
				// NullPointerException, which ends the whole scan with false after earlier rows
				// were stored.
				rtnCodeMapping.put(new StringBuilder(String.valueOf(locSysID))
						.append(locRtnCode).append(targetSysID).toString(),
						target_rtn_code);
			}
		} catch (java.sql.SQLException sqle) {
			Log.getInstance().stdError(
					"数据库操作失败，retrieveRtnCodeMappingList error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		} catch (Exception ex) {
			Log.getInstance().stdError("retrieveRtnCodeMappingList error ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null)
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception ignore) {
				}
		}
		Log.getInstance().stdDebug(
				"BaseCacheManager retrieveRtnCodeMappingList exit");
		return true;
	}
}
