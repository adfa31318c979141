package com.framework.cache;
import com.framework.cache.vo.AdminCard;
import com.framework.cache.vo.AtmCtrlMsgLog;
import com.framework.cache.vo.SDInfo;
import com.framework.common.IConfigurable;
import com.framework.txn.EsbTxnFee;
import com.framework.txn.EsbTxnFeeruls;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Cache manager that keeps transaction fee settings in memory and runs direct SQL for admin cards,
 * SD info, ATM control message logs and city-to-CUP lookups. Every DB method takes its own pooled
 * connection and gives it back in finally.
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {

		
	/**
     * 保存交易费率的透视表
     */
	private Hashtable<String, EsbTxnFee> txnfeeHashtable = new Hashtable<String, EsbTxnFee>();
	
	/**
     * 是否启动加载库表设置标记
     */
	protected String actBinListFlag;

	/**
	 * 数据源操作
	 */
	protected IDBPool dbpool;
	
	/**
     * 交易费率信息
     */
    @Override
    public EsbTxnFee getTxnFee(String requestsysid,String txnflg, String feetyp)
    {
        Log.getInstance().stdDebug("CacheManager-getActBin-Entry");
        EsbTxnFee txnfee = null;

        if (requestsysid == null || txnflg == null || feetyp == null)
        {
            return txnfee;
        }
        // The cache key is the three trimmed arguments joined with no separator, e.g. "SYS1" +
        // "01" + "A" gives "SYS101A". It must match the key built in retrieveTxnFee, or the lookup
        // after loading finds nothing.
        String key = requestsysid.trim() + txnflg.trim() + feetyp.trim();
        // When actBinListFlag equals "ALL" in any case, the cache is never used for reads and
        // every call goes to the database. Any other value, including null, lets a cached entry be
        // returned.
        if (!"ALL".equalsIgnoreCase(actBinListFlag) && txnfeeHashtable.containsKey(key)) {
            txnfee = (EsbTxnFee)txnfeeHashtable.get(key);        	
        	Log.getInstance().stdDebug("CacheManager getTxnFee from Cache!");
        } else {
            // A false result means no connection or a DB error. An empty query result still
            // returns true.
            if (!retrieveTxnFee(requestsysid,txnflg, feetyp))
            {
                return null;
            }

            // With no matching row nothing new is stored, so this returns null on a first miss.
            // Under "ALL" it returns whatever entry an earlier load left under the key.
            txnfee = (EsbTxnFee)txnfeeHashtable.get(key);
        	Log.getInstance().stdDebug("CacheManager getTxnFee from DB!");
        }
        Log.getInstance().stdDebug("CacheManager-getTxnFee-successful");
        return txnfee;
    }
    
    /**
     * 从数据库中取得交易费率
     */
    @Override
    public boolean retrieveTxnFee(String requestsysid, String txnflg , String feetyp) {

		Log.getInstance().stdDebug("BaseCacheManager retrieveActBin entry");

		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;
		java.sql.PreparedStatement psmtruls = null;
		ResultSet rs = null;
		EsbTxnFee txnfee = null;
		List<EsbTxnFeeruls> efrList = null;

		try {
			conn = (Connection) this.dbpool.getConnection();

			if (conn == null) {
				return false;
			}

			if ( Log.getInstance().isDebugEnabled())
	        {
	            Log.getInstance().stdDebug("executeQuery retrieveTxnFee sql = " +
	               "select REQUESTID, TXNFLG, FEETYP, FEESEQ, FEEFLG, CONSFEE," +
	               "CONSRATE,CONSRATE1, MAXFEEAMT, MIXFEEAMT, REFTXNMAXAMT, REFTXNMINAMT from ESB_TXN_FEE" +
	               " where REQUESTID = ? and txnflg = ? and feetyp = ?");
	        }

			pstmt = conn.prepareStatement("select REQUESTID, TXNFLG, FEETYP, FEESEQ, FEEFLG, CONSFEE," +
	               "CONSRATE,CONSRATE1, MAXFEEAMT, MIXFEEAMT, REFTXNMAXAMT, REFTXNMINAMT from ESB_TXN_FEE" +
	               " where REQUESTID = ? and txnflg = ? and feetyp = ?");

			if( Log.getInstance().isDebugEnabled() )
	        {
	            Log.getInstance().stdDebug("in retrieveTxnFee requestsysid=" + requestsysid);
	            Log.getInstance().stdDebug("in retrieveTxnFee txnflg=" + txnflg);
	            Log.getInstance().stdDebug("in retrieveTxnFee feetyp=" + feetyp);
	        }

			pstmt.setString(1, requestsysid);
			pstmt.setString(2, txnflg);
			pstmt.setString(3, feetyp);
			rs = pstmt.executeQuery();
			
			// Each row is stored under the same key, so if several rows match, the last row read
			// is the one that stays cached.
			while (rs != null && rs.next()) {
				txnfee = new EsbTxnFee();
				txnfee.setRequestid(rs.getString("requestid"));
				txnfee.setTxnflg(rs.getString("txnflg"));
				txnfee.setFeetyp(rs.getString("feetyp"));
				txnfee.setFeeseq(rs.getInt("feeseq"));
				txnfee.setFeeflg(rs.getString("feeflg"));
				txnfee.setConsfee(rs.getBigDecimal("consfee"));
				txnfee.setConsrate(rs.getString("consrate"));
				txnfee.setConsrate1(rs.getString("consrate1"));
				txnfee.setMaxfeeamt(rs.getBigDecimal("maxfeeamt"));
				txnfee.setMixfeeamt(rs.getBigDecimal("mixfeeamt"));
				txnfee.setReftxnmaxamt(rs.getBigDecimal("reftxnmaxamt"));
				txnfee.setReftxnminamt(rs.getBigDecimal("reftxnminamt"));

				// The rules are read per row through a separate pooled connection, with the
				// untrimmed arguments. A null result (no connection or error) leaves the fee's
				// rule list unset instead of failing the fee load.
				efrList = retrieveTxnFeeRuls(requestsysid,txnflg, feetyp);
				if (efrList != null){
					txnfee.setEsbTxnFeeruls(efrList);
				}

				// The argument values are used for the key, not the column values read from the
				// row.
				txnfeeHashtable.put((requestsysid.trim() + txnflg.trim()+ feetyp.trim()), txnfee);
			}

		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，retrieveTxnFee requestsysid=" + requestsysid+" txnflg="+txnflg+" feetyp="+feetyp);
			Log.getInstance().stdError(sqle);

			// The connection is taken out of the pool after an error. The finally block below
			// still runs afterwards because conn is non-null.
			dbpool.removeConnection(conn);
			return false;

		} catch (Exception ex) {
			Log.getInstance().stdError("retrieveTxnFee error, requestsysid="+ requestsysid+" txnflg="+txnflg+" feetyp="+feetyp);
			Log.getInstance().stdError(ex);

			dbpool.removeConnection(conn);
			return false;

		} finally {
			if (conn != null) {
				this.dbpool.releaseConnection(conn);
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
			if (psmtruls != null) {
				try {
					psmtruls.close();
				} catch (Exception e) {
				}
			}
		}

		Log.getInstance().stdDebug("BaseCacheManager retrieveActBin exit");
		return true;
	}
    /**
     * Returns the rule rows for the three arguments. Returns an empty list when none match, and
     * null when no connection is obtained or any exception occurs. Only sn, SFEE, EFEE, rate and
     * cfee are copied into each rule.
     */
    private List<EsbTxnFeeruls> retrieveTxnFeeRuls(String requestsysid, String txnflg , String feetyp) {

		Log.getInstance().stdDebug("BaseCacheManager retrieveTxnFeeRuls entry");

		Connection conn = null;
		java.sql.PreparedStatement psmtruls = null;
		ResultSet rs = null;
		ArrayList<EsbTxnFeeruls> efrList = null;

		try {
			conn = (Connection) this.dbpool.getConnection();

			if (conn == null) {
				return null;
			}

			if ( Log.getInstance().isDebugEnabled())
	        {
	            Log.getInstance().stdDebug("executeQuery retrieveTxnFeeRuls sql = " +
	               "select SN, REQUESTID, TXNFLG, FEETYP, SFEE, EFEE, RATE, CFEE from ESB_TXN_FEERULS" +
	               " where REQUESTID = ? and txnflg = ? and feetyp = ?");
	        }

			psmtruls = conn.prepareStatement("select SN, REQUESTID, TXNFLG, FEETYP, SFEE, EFEE, RATE, CFEE from ESB_TXN_FEERULS" +
	               " where REQUESTID = ? and txnflg = ? and feetyp = ?");

			psmtruls.setString(1, requestsysid);
			psmtruls.setString(2, txnflg);
			psmtruls.setString(3, feetyp);
			rs = psmtruls.executeQuery();
			// The list is created only after the query succeeds, so an empty list always means
			// "queried, no rows".
			efrList = new ArrayList<EsbTxnFeeruls>();
			while (rs != null && rs.next()) {
				EsbTxnFeeruls txnfeeruls = new EsbTxnFeeruls();
				txnfeeruls.setSn(rs.getInt("sn"));
				txnfeeruls.setSfee(rs.getBigDecimal("SFEE"));
				txnfeeruls.setEfee(rs.getBigDecimal("EFEE"));
				txnfeeruls.setRate(rs.getString("rate"));
				txnfeeruls.setCfee(rs.getBigDecimal("cfee"));
				efrList.add(txnfeeruls);
			}

		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，retrieveTxnFeeRuls requestsysid=" + requestsysid+" txnflg="+txnflg+" feetyp="+feetyp);
			Log.getInstance().stdError(sqle);

			dbpool.removeConnection(conn);
			return null;

		} catch (Exception ex) {
			Log.getInstance().stdError("retrieveTxnFeeRuls error, requestsysid="+ requestsysid+" txnflg="+txnflg+" feetyp="+feetyp);
			Log.getInstance().stdError(ex);

			dbpool.removeConnection(conn);
			return null;

		} finally {
			if (conn != null) {
				this.dbpool.releaseConnection(conn);
			}

			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
				}
			}
			if (psmtruls != null) {
				try {
					psmtruls.close();
				} catch (Exception e) {
				}
			}
		}

		Log.getInstance().stdDebug("BaseCacheManager retrieveActBin exit");
		return efrList;
	}

	@Override
	public boolean insertAdminCard(AdminCard adminCard) {

		Log.getInstance().stdDebug("BaseCacheManager insertAdminCard entry");

		if (adminCard == null) {
			Log.getInstance().stdError("insertAdminCard error: admin card is null.");
			return false;
		}

		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;

		try {
			conn = (Connection) this.dbpool.getConnection();

			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement("insert into sdcm_admin_card(card_no, offset, pvk_a, pvk_b, track2, track3, use_flag, crt_dt) "
					 + "values (?, ?, ?, ?, ?, ?, ?, ?)");

			pstmt.setString(1, adminCard.cardNo);
			pstmt.setString(2, adminCard.offset);
			pstmt.setString(3, adminCard.pvkA);
			pstmt.setString(4, adminCard.pvkB);
			pstmt.setString(5, adminCard.track2);
			pstmt.setString(6, adminCard.track3);
			pstmt.setString(7, adminCard.useFlag);
			pstmt.setString(8, adminCard.crtDt);

			// Commit and rollback are issued explicitly on this connection. The method returns
			// true even on the rollback branch.
			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError("insertAdminCard error: Store admin card data failed.");
			} else {
				conn.commit();
				Log.getInstance().stdDebug("insertAdminCard : Store admin card data successfully.");
				Log.getInstance().stdDebug(adminCard.toString());
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，insertAdminCard error ");
			Log.getInstance().stdError(sqle);

			dbpool.removeConnection(conn);
			return false;

		} catch (Exception ex) {
			Log.getInstance().stdError("insertAdminCard error ");
			Log.getInstance().stdError(ex);

			dbpool.removeConnection(conn);
			return false;

		} finally {
			if (conn != null) {
				this.dbpool.releaseConnection(conn);
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
		}

		Log.getInstance().stdDebug("BaseCacheManager insertAdminCard exit");
		return true;
	}
	
	@Override
	public boolean updateAdminCard(AdminCard adminCard) {

		Log.getInstance().stdDebug("BaseCacheManager updateAdminCard entry");

		if (adminCard == null) {
			Log.getInstance().stdError("updateAdminCard error: admin card is null.");
			return false;
		}

		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;

		try {
			conn = (Connection) this.dbpool.getConnection();

			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement("update sdcm_admin_card set offset = ?, pvk_a = ?, pvk_b = ?," +
					" track2 = ?, track3 = ?, use_flag = ?, crt_dt = ? where card_no = ?");

			pstmt.setString(1, adminCard.offset);
			pstmt.setString(2, adminCard.pvkA);
			pstmt.setString(3, adminCard.pvkB);
			pstmt.setString(4, adminCard.track2);
			pstmt.setString(5, adminCard.track3);
			pstmt.setString(6, adminCard.useFlag);
			pstmt.setString(7, adminCard.crtDt);
			// card_no is bound last because it sits in the WHERE clause, after the seven SET
			// columns.
			pstmt.setString(8, adminCard.cardNo);


			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError("updateAdminCard error: Store admin card data failed.");
			} else {
				conn.commit();
				Log.getInstance().stdDebug("updateAdminCard : Store admin card data successfully.");
				Log.getInstance().stdDebug(adminCard.toString());
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，updateAdminCard error ");
			Log.getInstance().stdError(sqle);

			dbpool.removeConnection(conn);
			return false;

		} catch (Exception ex) {
			Log.getInstance().stdError("updateAdminCard error ");
			Log.getInstance().stdError(ex);

			dbpool.removeConnection(conn);
			return false;

		} finally {
			if (conn != null) {
				this.dbpool.releaseConnection(conn);
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
		}

		Log.getInstance().stdDebug("BaseCacheManager updateAdminCard exit");
		return true;
	}
	
	@Override
	public boolean updateAdminCardStatus(String cards ,String status){
		Log.getInstance().stdDebug("BaseCacheManager updateAdminCard entry");

		if (cards == null||status== null) {
			Log.getInstance().stdError("updateAdminCard error: admin card no or status is null.");
			return false;
		}

		// The SQL is built as one placeholder per card, e.g. "A,B,C" gives "... where card_no in
		// (?,?,?)". The trailing comma is cut off before the closing parenthesis.
		String sql= new StringBuffer().append("update sdcm_admin_card set use_flag = ? ").append(" where card_no in (").toString();
		
		String[] card = cards.split(",");
		for(int i =0 ;i<card.length;i++){
			sql = new StringBuffer().append(sql).append("?").append(",").toString();
		}
		// split always yields at least one element, so there is always at least one "?" and a
		// comma to cut.
		sql = new StringBuffer().append(sql.substring(0,sql.length()-1)).append(")").toString();
		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;



		try {
			conn = (Connection) this.dbpool.getConnection();

			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement(sql);

			// status occupies parameter 1, so card i binds to i+2.
			pstmt.setString(1, status);
			for(int i =0 ;i<card.length;i++){
				pstmt.setString(i+2, card[i]);
			}
			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError("updateAdminCard error: Store admin card data failed.");
			} else {
				conn.commit();
				Log.getInstance().stdDebug("updateAdminCard : Store admin card data successfully.");
				Log.getInstance().stdDebug(new StringBuilder().append("Card No : ").append(cards).toString());
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，updateAdminCard error ");
			Log.getInstance().stdError(sqle);

			dbpool.removeConnection(conn);
			return false;

		} catch (Exception ex) {
			Log.getInstance().stdError("updateAdminCard error ");
			Log.getInstance().stdError(ex);

			dbpool.removeConnection(conn);
			return false;

		} finally {
			if (conn != null) {
				this.dbpool.releaseConnection(conn);
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
		}

		Log.getInstance().stdDebug("BaseCacheManager updateAdminCard exit");
		return true;
	}
	
	@Override
	public boolean updateSDInfo(SDInfo sdInfo) {

		Log.getInstance().stdDebug("BaseCacheManager updateSDInfo entry");

		if (sdInfo == null) {
			Log.getInstance().stdError("updateSDInfo error: sdInfo is null.");
			return false;
		}

		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;

		try {
			conn = (Connection) this.dbpool.getConnection();

			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement("update sdcm_sd_info set sd_type = ?, unit = ?, org_code = ?,"
			        + " org_name = ?, reject_code = ?, ip_address = ?, start_date = ?, sterminalid = ?, branch_id = ?,"
			        + " oper_no = ?, sd_address = ?, channel_id = ?, admin_crd_no = ? where sd_code = ?");

			pstmt.setString(1, sdInfo.getSd_type());
			pstmt.setString(2, sdInfo.getUnit());
			pstmt.setString(3, sdInfo.getOrg_code());
			pstmt.setString(4, sdInfo.getOrg_name());
			pstmt.setString(5, sdInfo.getReject_code());
			pstmt.setString(6, sdInfo.getIp_address());
			pstmt.setString(7, sdInfo.getStart_date());
			pstmt.setString(8, sdInfo.getSterminalid());
			pstmt.setString(9, sdInfo.getBranch_id());
			pstmt.setString(10, sdInfo.getOper_no());
			pstmt.setString(11, sdInfo.getSd_address());
			pstmt.setString(12, sdInfo.getChannel_id());
			pstmt.setString(13, sdInfo.getAdmin_crd_no());
			// sd_code is an int key bound last for the WHERE clause, after the thirteen SET
			// columns.
			pstmt.setInt(14, sdInfo.getSd_code());

			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError("updateSDInfo error: Store SD info data failed.");
			} else {
				conn.commit();
				Log.getInstance().stdDebug("updateSDInfo : Store SD info data successfully.");
			}

		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，updateSDInfo error ");
			Log.getInstance().stdError(sqle);

			dbpool.removeConnection(conn);
			return false;

		} catch (Exception ex) {
			Log.getInstance().stdError("updateSDInfo error ");
			Log.getInstance().stdError(ex);

			dbpool.removeConnection(conn);
			return false;

		} finally {
			if (conn != null) {
				this.dbpool.releaseConnection(conn);
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
		}

		Log.getInstance().stdDebug("BaseCacheManager updateSDInfo exit");

		return true;
	}
	
	@Override
	public boolean insertAtmCtrlMsgLog(AtmCtrlMsgLog atmCtrlMsgLog) {

		Log.getInstance().stdDebug("BaseCacheManager insertAtmCtrlMsgLog entry");

		if (atmCtrlMsgLog == null) {
			Log.getInstance().stdError("insertAtmCtrlMsgLog error: ATM control msg log is null.");
			return false;
		}

		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;

		try {
			conn = (Connection) this.dbpool.getConnection();

			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement("insert into sdcm_ctrl_msg_log(timestamp, atm_no, msg_type, atm_cmd, time, msg_data) "
					 + "values (?, ?, ?, ?, ?, ?)");

			pstmt.setLong(1, atmCtrlMsgLog.timestamp);
			pstmt.setString(2, atmCtrlMsgLog.atm_no);
			pstmt.setString(3, atmCtrlMsgLog.msg_type);
			pstmt.setString(4, atmCtrlMsgLog.atm_cmd);
			pstmt.setString(5, atmCtrlMsgLog.time);
			pstmt.setString(6, atmCtrlMsgLog.msg_data);

			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError("insertAtmCtrlMsgLog error: Store admin card data failed.");
			} else {
				conn.commit();
				Log.getInstance().stdDebug("insertAtmCtrlMsgLog : Store admin card data successfully.");
				Log.getInstance().stdDebug(atmCtrlMsgLog.toString());
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，insertAtmCtrlMsgLog error ");
			Log.getInstance().stdError(sqle);

			dbpool.removeConnection(conn);
			return false;

		} catch (Exception ex) {
			Log.getInstance().stdError("insertAtmCtrlMsgLog error ");
			Log.getInstance().stdError(ex);

			dbpool.removeConnection(conn);
			return false;

		} finally {
			if (conn != null) {
				this.dbpool.releaseConnection(conn);
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception e) {
				}
			}
		}

		Log.getInstance().stdDebug("BaseCacheManager insertAtmCtrlMsgLog exit");
		return true;
	}
	@Override
	public String getCUPByCityCode(String citycode){
		Log.getInstance().stdDebug("BaseCacheManager getCUPByCityCode entry");
		String cuporg=null;
		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;
	    ResultSet rs = null;

		try {
			conn = (Connection) this.dbpool.getConnection();

			if (conn == null) {
				return null;
			}

			// "fetch first 1 row only" limits the result to one row, so when several rows match,
			// which one is returned depends on the database.
			pstmt = conn.prepareStatement("Select CUP_ORG from ESB_ACT_BIN_INFO where ACT_TYPE='1' and CITY_CODE=? fetch first 1 row only");
			pstmt.setString(1, citycode);
			rs = pstmt.executeQuery();
			
			if (rs != null && rs.next()) {
				cuporg = rs.getString(1);
			}else{
				Log.getInstance().stdInfo("getCUPByCityCode fail，citycode=" + citycode);
			}
		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，getCUPByCityCode citycode=" + citycode);
			Log.getInstance().stdError(sqle);

			dbpool.removeConnection(conn);
			return null;

		} catch (Exception ex) {
			Log.getInstance().stdError("getCUPByCityCode error ");
			Log.getInstance().stdError(ex);

			dbpool.removeConnection(conn);
			return null;

		} finally {
			if (conn != null) {
				this.dbpool.releaseConnection(conn);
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

		Log.getInstance().stdDebug("BaseCacheManager getCUPByCityCode exit");
		return cuporg;
	}
}
