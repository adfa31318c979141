package com.framework.cache;

import com.framework.cache.vo.AdminCard;
import com.framework.cache.vo.EsbVirtualTeller;
import com.framework.common.IConfigurable;
import com.framework.dommsg.MsgObject;
import com.util.DateUtil;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Cache and persistence helper that reads virtual teller ranges and admin card rows and writes
 * service log rows through the pooled connections in dbpool. Each method takes one connection and
 * returns it to the pool in finally; on failure the connection is also handed to removeConnection
 * first.
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {
	private String SEQUENCE_SQL;
	protected Hashtable<String, Object> esbVirtualTeller = new Hashtable<>();
	protected String esbVirtualTellerFlag;

	private String host;
	private String loadMode;
	protected IDBPool dbpool;

	@Override
	public List<EsbVirtualTeller> getEsbVirtualTellerList(String requestSysId, String branchId, String channelFlag) {
		List<EsbVirtualTeller> list = null;
		Log.getInstance().stdDebug("CacheManager-getEsbVirtualTellerList-Entry");
		String key = new StringBuilder(String.valueOf(requestSysId)).append(".").append(branchId)
				.toString();
		// The list is reloaded from the database when this exact key or "ALL" is flagged, or when
		// the key is not cached yet; otherwise the cached list is returned. A flagged key is
		// always re-queried, but the cache entry for it is never replaced, because the put below
		// only runs when the key is absent.
		if (key.equalsIgnoreCase(esbVirtualTellerFlag) || "ALL".equalsIgnoreCase(esbVirtualTellerFlag)
				|| !esbVirtualTeller.containsKey(key)) {
			list = retrieveEsbVirtualTellerList(requestSysId, branchId, channelFlag);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder(
						"CacheManager getEsbVirtualTeller, key(").append(key).append(") from DB!")
						.toString());
			}

			// Only non-empty lists are cached, so a key with no rows, or a failed lookup returning
			// null, is queried again on every call.
			if ((!esbVirtualTeller.containsKey(key)) && (list != null) && (list.size() > 0))
				esbVirtualTeller.put(key, list);
		} else {
			// The raw cast is needed because the map holds Object values; anything other than a
			// List stored under this key fails here with a ClassCastException.
			list = (List) esbVirtualTeller.get(key);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder(
						"CacheManager getEsbVirtualTeller, key(").append(key).append(") from Cache!")
						.toString());
			}
		}

		Log.getInstance().stdDebug("CacheManager-getEsbVirtualTellerList-successful");
		return list;
	}

	/**
	 * Looks up the single virtual teller row for one institution, requester system and branch.
	 * Returns null when no connection is available, when no row matches, or when the query fails;
	 * only the first matching row is used.
	 */
	private EsbVirtualTeller retrieveEsbVirtualTeller(String requestSysId, String requestInstId,
			String branchId, String channelFlag) {
		Log.getInstance().stdDebug("BaseCacheManager retrieveEsbVirtualTeller entry");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsbVirtualTeller vt = null;
		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return null;
			}

			pstmt = conn
					.prepareStatement(
							"select INST_SYSID, REQUESTSYSID, BRANCH_ID, VIRTUALTELLER_STR, VIRTUALTELLER_END from ESB_VIRTUALTELLER where INST_SYSID=? and REQUESTSYSID=? and BRANCH_ID=? ");

			pstmt.setString(1, requestInstId);
			pstmt.setString(2, requestSysId);
			pstmt.setString(3, branchId);
			rs = pstmt.executeQuery();
			// Each column is trimmed, so a null in any selected column throws and ends in the
			// generic Exception branch, which returns null.
			if ((rs != null) && (rs.next())) {
				String sysInstId = rs.getString("INST_SYSID").trim();
				String requestsysId = rs.getString("REQUESTSYSID").trim();
				String branchID = rs.getString("BRANCH_ID").trim();
				String VTBegin = rs.getString("VIRTUALTELLER_STR").trim();
				String VTEnd = rs.getString("VIRTUALTELLER_END").trim();

				vt = new EsbVirtualTeller(sysInstId, requestsysId, null, branchID, VTBegin, VTEnd);

				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder(
							"Load Virtual Teller data into Cache: ").append(vt.toString()).toString());
				}
			} else {
				Log.getInstance().stdInfo(new StringBuilder(
						"retrieveEsbVirtualTeller fail，requestInstId=").append(requestInstId)
						.append(" requestSysId=").append(requestSysId).append(" branchId=")
						.append(branchId).toString());
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError(new StringBuilder(
					"数据库操作失败，retrieveEsbVirtualTeller requestInstId=").append(requestInstId)
					.append(" requestSysId=").append(requestSysId).append(" branchId=")
					.append(branchId).toString());

			Log.getInstance().stdError(sqle);
			// This branch does not return, so execution falls through to the exit log and returns
			// vt, which is still null unless the failure came after it was built.
			dbpool.removeConnection(conn);
		} catch (Exception ex) {
			Log.getInstance().stdError(new StringBuilder(
					"retrieveEsbVirtualTeller error, requestInstId=").append(requestInstId)
					.append(" requestSysId=").append(requestSysId).append(" branchId=")
					.append(branchId).toString());

			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return null;
		} finally {
			// The connection is released before the result set and statement are closed; the close
			// calls swallow their own exceptions so cleanup never masks the return value.
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
		}
		Log.getInstance().stdDebug("BaseCacheManager retrieveEsbVirtualTeller exit");

		return vt;
	}

	/**
	 * Loads every virtual teller row for a requester system and branch across all institutions.
	 * Returns an empty list when nothing matches, and null when no connection is available or a
	 * non-SQL error occurs. After an SQLException the rows collected so far are returned.
	 */
	private List<EsbVirtualTeller> retrieveEsbVirtualTellerList(String requestSysId, String branchId,
			String channelFlag) {
		Log.getInstance().stdDebug("BaseCacheManager retrieveEsbVirtualTellerList entry");
		List<EsbVirtualTeller> list = new ArrayList<>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		EsbVirtualTeller vt = null;
		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return null;
			}

			pstmt = conn
					.prepareStatement(
							"select INST_SYSID, REQUESTSYSID, BRANCH_ID, VIRTUALTELLER_STR, VIRTUALTELLER_END from ESB_VIRTUALTELLER where REQUESTSYSID=? and BRANCH_ID=? ");

			pstmt.setString(1, requestSysId);
			pstmt.setString(2, branchId);
			rs = pstmt.executeQuery();
			// A null in any column throws during trim, so one bad row makes the whole call return
			// null.
			while ((rs != null) && (rs.next())) {
				String sysInstId = rs.getString("INST_SYSID").trim();
				String requestsysId = rs.getString("REQUESTSYSID").trim();
				String branchID = rs.getString("BRANCH_ID").trim();
				String VTBegin = rs.getString("VIRTUALTELLER_STR").trim();
				String VTEnd = rs.getString("VIRTUALTELLER_END").trim();

				vt = new EsbVirtualTeller(sysInstId, requestsysId, null, branchID, VTBegin, VTEnd);

				list.add(vt);

				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder(
							"Load Virtual Teller data into Cache: ").append(vt.toString()).toString());
				}
			}
		} catch (SQLException sqle) {
			Log.getInstance()
					.stdError(
							new StringBuilder(
									"数据库操作失败，retrieveEsbVirtualTellerList requestSysId=")
									.append(requestSysId).append(" branchId=").append(branchId)
									.toString());

			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
		} catch (Exception ex) {
			Log.getInstance()
					.stdError(
							new StringBuilder("retrieveEsbVirtualTellerList error, requestSysId=")
									.append(requestSysId).append(" branchId=").append(branchId)
									.toString());

			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return null;
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
		}
		Log.getInstance().stdDebug("BaseCacheManager retrieveEsbVirtualTellerList exit");

		return list;
	}

	/**
	 * The int argument is not read. dbpool is never assigned before it is used here, so
	 * getConnection throws NullPointerException; that is caught and printed, conn stays null, and
	 * the constructor returns early.
	 */
	public BaseCacheManager(int test) {
		String host = "203.0.113.10";
		loadMode = "0";

		Connection conn = null;
		try {
			this.host = host;
			conn = dbpool.getConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (conn == null) {
			return;
		}
		try {
			// loadMode is set to "0" just above, so loadAll is skipped whenever this line is
			// reached.
			if ("1".equals(loadMode)) {
				Log.getInstance().stdInfo("Active mode to load data into cache!");
				boolean success = loadAll(host);
				if (!success)
					return;
			}
			SEQUENCE_SQL = null;
		} finally {

			dbpool.releaseConnection(conn);
		}
	}

	@Override
	public boolean storeEsbTransMsgLog(MsgObject mo) {
		Log.getInstance().stdDebug("BaseCacheManager storeEsbTransMsgLog entry");
		if (mo == null) {
			Log.getInstance().stdError("storeEsbTransMsgLog error: MsgObject is null.");
			return false;
		}

		String serviceSN = mo.getServiceSN();
		// Fixed-width fields are padded with a placeholder when empty and cut down when too long.
		// Service SN is limited to 19 characters, service ID to 14, and requester ID to 8; for
		// example, a 25-character SN keeps its first 19 characters.
		if ((serviceSN == null) || (serviceSN.length() == 0))
			serviceSN = "0000000000000000000";
		else if (serviceSN.length() > 19) {
			serviceSN = serviceSN.substring(0, 19);
		}

		String serviceID = mo.getServiceID();
		if ((serviceID == null) || (serviceID.length() == 0))
			serviceID = "00000000000000";
		else if (serviceID.length() > 14) {
			serviceID = serviceID.substring(0, 14);
		}

		String subTransId = serviceID;

		String requesterID = mo.getRequesterID();
		if ((requesterID == null) || (requesterID.length() == 0)) {
			requesterID = "99999999";
		} else if (requesterID.length() > 8) {
			requesterID = requesterID.substring(0, 8);
		}

		String CurrentProcessID = mo.getHeaderAttribute("processes", "currentprocess");
		String NextProcessID = mo.getHeaderAttribute("processes", "nextprocess");
		String Status = "N";
		String StartTime = null;
		String EndTime = null;
		String RefTransSN = null;
		String ResponseCode = null;
		String TransDate = null;
		String target = null;
		String subTarget = null;
		String OrgTransDate = null;
		String date = null;

		String res_status = mo.getFinalServiceResponse("status");
		ResponseCode = mo.getFinalServiceResponse("code");
		boolean isCbodFastServ = false;
		boolean isMidBizFastServ = false;

		if ((mo.getBodyAttribute("cbodrequest") != null)
				|| (mo.getBodyAttribute("cbodresponse") != null)) {
			isCbodFastServ = true;
		}
		if ((mo.getBodyAttribute("midrequest") != null)
				|| (mo.getBodyAttribute("midresponse") != null)) {
			isMidBizFastServ = true;
		}

		// Messages carrying cbod or mid request/response bodies are always logged as process 0
		// with a fixed target. Their status comes only from the final service response: COMPLETE
		// gives S, FAIL gives F, and anything else gives N.
		if (isCbodFastServ) {
			CurrentProcessID = "0";
			if ("COMPLETE".equals(res_status))
				Status = "S";
			else if ("FAIL".equals(res_status))
				Status = "F";
			else {
				Status = "N";
			}
			target = "0001";
			subTarget = "";
		} else if (isMidBizFastServ) {
			CurrentProcessID = "0";
			if ("COMPLETE".equals(res_status))
				Status = "S";
			else if ("FAIL".equals(res_status))
				Status = "F";
			else {
				Status = "N";
			}
			target = "0005";
			subTarget = "";
		} else if ((res_status != null) && ("COMPLETE".equals(res_status))) {
			CurrentProcessID = "0";
			Status = "S";
		} else if ((res_status != null) && ("FAIL".equals(res_status))) {
			CurrentProcessID = "0";
			Status = "F";
		} else {

			// If there is no current process, no next process, or process 1 is still INITIAL, the
			// row is recorded as process 0 with status N.
			if ((CurrentProcessID == null) || (CurrentProcessID.length() == 0)
					|| (NextProcessID == null)) {
				CurrentProcessID = "0";
				Status = "N";
			} else if (("1".equals(CurrentProcessID))
					&& ("INITIAL".equals(mo.getCurrentProcessProperty("status")))) {
				CurrentProcessID = "0";
				Status = "N";
			}

			// For a real in-flight process, the target, sub-target, sub service ID, response code
			// and status are taken from the current process instead of the final response.
			if (!"0".equals(CurrentProcessID)) {
				target = mo.getCurrentProcessProperty("target_id");
				subTarget = mo.getCurrentProcessProperty("sub_target_id");
				subTransId = mo.getCurrentProcessProperty("service_id");
				ResponseCode = mo.getServiceResponse("code");
				String process_status = mo.getCurrentProcessProperty("status");
				if ("COMPLETE".equals(process_status))
					Status = "S";
				else if ("FAIL".equals(process_status))
					Status = "F";
				else {
					Status = "N";
				}
			}
		}

		// When there is no response code, a default is filled in from the status; status N gets a
		// single space.
		if ((ResponseCode == null) || ("".equals(ResponseCode))) {
			if ("S".equals(Status))
				ResponseCode = "S000A000";
			else if ("F".equals(Status))
				ResponseCode = "E000A999";
			else {
				ResponseCode = " ";
			}
		}

		StartTime = mo.getHeaderAttribute("start_timestamp");
		EndTime = mo.getHeaderAttribute("end_timestamp");
		// Missing header timestamps fall back to the current time in the same format as TransDate.
		if ((StartTime == null) || ("".equals(StartTime)))
			StartTime = DateUtil.getCurrDateTime("yyyy-MM-dd HH:mm:ss.S");
		if ((EndTime == null) || ("".equals(EndTime))) {
			EndTime = DateUtil.getCurrDateTime("yyyy-MM-dd HH:mm:ss.S");
		}
		if (target == null)
			target = " ";
		if (subTarget == null) {
			subTarget = " ";
		}
		RefTransSN = null;
		TransDate = DateUtil.getCurrDateTime("yyyy-MM-dd HH:mm:ss.S");
		// Takes the first 10 characters of TransDate; for example, "2000-01-02 03:04:05.6" becomes
		// "2000-01-02".
		date = TransDate.substring(0, 10);
		OrgTransDate = null;

		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return false;
			}

			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance()
						.stdDebug(
								"execute SQL_ESB_SERV_LOG_SQL is :insert into esb_serv_log (SERV_ID, SUB_SERV_ID, REQ_APPS_SYS_ID, SERV_SN,PROCESS_SEQUENCE, FINISH_STATUS, CREATE_DATETIME, FINISH_DATETIME,REF_SERV_SN, RESPONSE_CODE, SERV_DATE,PROVIDER_APPS_SYS_ID,PROVIDER_SUB_APPS_SYS_ID,ORG_SERV_DATE,DATE) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				Log.getInstance().stdDebug(new StringBuilder("serviceID is: ").append(serviceID)
						.toString());
				Log.getInstance().stdDebug(new StringBuilder("subTransId is: ").append(subTransId)
						.toString());
				Log.getInstance().stdDebug(
						new StringBuilder("requesterID is: ").append(requesterID).toString());
				Log.getInstance().stdDebug(new StringBuilder("serviceSN is: ").append(serviceSN)
						.toString());
				Log.getInstance().stdDebug(
						new StringBuilder("CurrentProcessID is: ").append(CurrentProcessID)
								.toString());
				Log.getInstance().stdDebug(new StringBuilder("Status is: ").append(Status).toString());
				Log.getInstance().stdDebug(
						new StringBuilder("StartTime is: ").append(StartTime).toString());
				Log.getInstance().stdDebug(new StringBuilder("EndTime is: ").append(EndTime)
						.toString());
				Log.getInstance().stdDebug(
						new StringBuilder("RefTransSN is: ").append(RefTransSN).toString());
				Log.getInstance().stdDebug(
						new StringBuilder("ResponseCode is: ").append(ResponseCode).toString());
				Log.getInstance().stdDebug(
						new StringBuilder("TransDate is: ").append(TransDate).toString());
				Log.getInstance().stdDebug(new StringBuilder("target is: ").append(target).toString());
				Log.getInstance().stdDebug(
						new StringBuilder("subTarget is: ").append(subTarget).toString());
				Log.getInstance().stdDebug(
						new StringBuilder("OrgTransDate is: ").append(OrgTransDate).toString());
				Log.getInstance().stdDebug(new StringBuilder("date is：").append(date).toString());
			}

			pstmt = conn
					.prepareStatement("insert into esb_serv_log (SERV_ID, SUB_SERV_ID, REQ_APPS_SYS_ID, SERV_SN,PROCESS_SEQUENCE, FINISH_STATUS, CREATE_DATETIME, FINISH_DATETIME,REF_SERV_SN, RESPONSE_CODE, SERV_DATE,PROVIDER_APPS_SYS_ID,PROVIDER_SUB_APPS_SYS_ID,ORG_SERV_DATE,DATE) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			pstmt.setString(1, serviceID);
			pstmt.setString(2, subTransId);
			pstmt.setString(3, requesterID);
			pstmt.setString(4, serviceSN);
			// A non-numeric current process ID from the header throws NumberFormatException here,
			// which is caught below and makes the method return false.
			pstmt.setInt(5, Integer.valueOf(CurrentProcessID).intValue());
			pstmt.setString(6, Status);
			pstmt.setString(7, StartTime);
			pstmt.setString(8, EndTime);
			pstmt.setString(9, RefTransSN);
			pstmt.setString(10, ResponseCode);
			pstmt.setString(11, TransDate);
			pstmt.setString(12, target);
			pstmt.setString(13, subTarget);
			pstmt.setString(14, OrgTransDate);
			pstmt.setString(15, date);

			// executeUpdate returns a row count and never a negative value, so in practice this
			// always takes the commit branch. The explicit commit and rollback assume the pooled
			// connection has auto-commit turned off.
			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError(
						"storeEsbTransMsgLog error: Store ESB_SERV_LOG data failed.");
			} else {
				conn.commit();
				Log.getInstance().stdDebug(
						"storeEsbTransMsgLog : Store ESB_SERV_LOG data successfully.");
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，storeEsbTransMsgLog error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		} catch (Exception e) {
			Log.getInstance().stdError("storeEsbTransMsgLog error ");
			Log.getInstance().stdError(e);
			dbpool.removeConnection(conn);
			return false;
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (pstmt != null)
				try {
					pstmt.close();
				} catch (Exception e) {
				}
		}
		Log.getInstance().stdDebug("BaseCacheManager storeEsbTransMsgLog exit");
		return true;
	}

	@Override
	public AdminCard retrieveAdminCard(String cardNo) {
		if (cardNo == null) {
			return null;
		}

		AdminCard adminCard = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String offset = null;
		String pvkA = null;
		String pvkB = null;
		String track2 = null;
		String track3 = null;
		String useFlag = null;
		String crtDt = null;
		try {
			conn = dbpool.getConnection();
			if (conn == null) {
				return adminCard;
			}

			pstmt = conn
					.prepareStatement("select offset, pvk_a, pvk_b, track2, track3, use_flag, crt_dt from sdcm_admin_card where card_no = ?");

			pstmt.setString(1, cardNo);
			rs = pstmt.executeQuery();
			// This debug log writes the card number in clear text.
			if (Log.getInstance().isDebugEnabled())
				Log.getInstance()
						.stdDebug(
								new StringBuilder("\n从数据库取得管理员卡信息：retrieveAdminCard\n SQL=(")
										.append("select offset, pvk_a, pvk_b, track2, track3, use_flag, crt_dt from sdcm_admin_card where card_no = ?")
										.append(")\n card_no='").append(cardNo).toString());
			if ((rs != null) && (rs.next())) {
				offset = rs.getString(1);

				pvkA = rs.getString(2);

				pvkB = rs.getString(3);

				track2 = rs.getString(4);

				track3 = rs.getString(5);

				useFlag = rs.getString(6);

				crtDt = rs.getString(7);

				adminCard = new AdminCard(cardNo, offset, pvkA, pvkB, track2, track3, useFlag,
						crtDt);

			} else {
				Log.getInstance().stdInfo(
						new StringBuilder("retrieveAdminCard fail，cardNo=").append(cardNo).toString());
			}

		} catch (SQLException sqle) {
			Log.getInstance().stdError(
					new StringBuilder("数据库操作失败，retrieveAdminCard cardNo=").append(cardNo)
							.toString());

			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
		} catch (Exception ex) {
			Log.getInstance().stdError(
					new StringBuilder("retrieveAdminCard, cardNo(").append(cardNo).append(")")
							.append(" error ").toString());

			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
		} finally {
			if (conn != null) {
				dbpool.releaseConnection(conn);
			}
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
		}

		return adminCard;
	}
}
