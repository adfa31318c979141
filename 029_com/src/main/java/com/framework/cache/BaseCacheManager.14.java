package com.framework.cache;
import com.framework.cache.vo.AppInfo;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MetaData;
import com.framework.cache.vo.SoftEncrypt;
import com.framework.common.IConfigurable;
import com.framework.leadauth.LeadAuthVo;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Cache manager that reads and writes the teller authorisation and soft-encryption key tables
 * through the pooled connections in dbpool. Application entries are kept in htAppList.
 */
public class BaseCacheManager
    implements ICacheManager, IConfigurable {
    private Hashtable<String,AppInfo> htAppList =new Hashtable<String,AppInfo> ();
    protected IDBPool dbpool;

    /**
     * Replaces the stored authorisation for the teller given in leadauth. Returns false if no
     * connection is available or any exception is thrown, and true otherwise.
     */
    public boolean storeLeadAuth(LeadAuthVo leadauth) {
        Log.getInstance().stdDebug("BaseCacheManager storeLeadAuth entry");
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            // The existing row for the teller is deleted and committed before the insert, so at
            // most one authorisation row per teller is kept by this path. The delete is committed
            // alone, so a failed insert leaves the teller with no row at all.
            PreparedStatement delStmt = conn.prepareStatement("delete from ESB_LEAD_AUTH where TELLERID = ?");
            delStmt.setString(1, leadauth.getTellerID());
            delStmt.execute();
            delStmt.close();
            conn.commit();

            pstmt = conn.prepareStatement("insert into ESB_LEAD_AUTH(TELLERID, SPVA, SPVB) " +
                                          "values (?, ?, ?)");
            pstmt.setString(1, leadauth.getTellerID());
            pstmt.setString(2, leadauth.getSpvA());
            pstmt.setString(3, leadauth.getSpvB());
            // executeUpdate returns a row count of zero or more for an insert, so this rollback
            // branch only runs on a negative count. Real failures arrive as SQLException instead.
            if (pstmt.executeUpdate() < 0) {
                conn.rollback();
                Log.getInstance().stdError("storeLeadAuth error: Store ESB_LEAD_AUTH data failed.");
            } else {
                conn.commit();
                Log.getInstance().stdDebug(
                    "storeIBSadSnMapping : Store ESB_LEAD_AUTH data successfully.");
            }

        } catch (SQLException sqle) {
             Log.getInstance().stdError("数据库操作失败，storeLeadAuth error ");
             Log.getInstance().stdError(sqle);
             // A connection that threw is handed to removeConnection, but the finally block still
             // calls releaseConnection on it, so both calls see the same connection on every
             // failure path.
             dbpool.removeConnection(conn);
             return false;
         } catch (Exception ex) {
             Log.getInstance().stdError("storeLeadAuth error ");
             Log.getInstance().stdError(ex);
             dbpool.removeConnection(conn);
             return false;
         } finally {
             // This runs after the catch blocks, including after an early return from them. The
             // connection goes back to the pool before the statement is closed.
             if (conn != null) {
                 dbpool.releaseConnection(conn);
             }
             if (pstmt != null) {
                 try {
                     pstmt.close();
                 } catch (Exception e) {
                 }
                 ;
             }
        }

        // The same message as on entry is logged here at exit, so the entry and exit lines cannot
        // be told apart in the log.
        Log.getInstance().stdDebug("BaseCacheManager storeLeadAuth entry");
        return true;

    }

    /**
     * Returns the authorisation for tellerid, or null when there is no connection, no row, or an
     * error. Only the first matching row is read and then deleted.
     */
    public LeadAuthVo getLeadAuth(String tellerid) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        LeadAuthVo leadauth = null;
        try {
            conn = dbpool.getConnection();
            // Returns null without logging when the pool hands back no connection, so the caller
            // cannot tell this apart from "no row".
            if (conn == null) {
                return leadauth;
            }

            pstmt = conn.prepareStatement(
                    "select TELLERID, SPVA, SPVB from ESB_LEAD_AUTH where TELLERID = ?");
            pstmt.setString(1, tellerid);
            rs = pstmt.executeQuery();
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug("\n从数据库取得管理员卡信息：getLeadAuth\n SQL=" +
                                           "(select TELLERID, SPVA, SPVB from ESB_LEAD_AUTH where TELLERID = ?)" +
                                           "\n tellerid='" +tellerid);
            }

            if (rs != null) {
                if (rs.next()) {
                    leadauth = new LeadAuthVo();
                    leadauth.setTellerID(rs.getString("TELLERID"));
                    leadauth.setSpvA(rs.getString("SPVA"));
                    leadauth.setSpvB(rs.getString("SPVB"));

                    // the authorisation record is consumed once it has been read
                    String sql = "delete from ESB_LEAD_AUTH where TELLERID = ?";
                    if (Log.getInstance().isDebugEnabled()) {
                        Log.getInstance().stdDebug("in getLeadAuth  delete sql = "+sql);
                    }
                    PreparedStatement delStmt = conn.prepareStatement(sql);
                    delStmt.setString(1, tellerid);
                    delStmt.execute();
                    delStmt.close();
                    conn.commit();
                }

            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，getLeadAuth tellerid=" + tellerid);
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
        } catch (Exception ex) {
            Log.getInstance().stdError("getLeadAuth, tellerid(" + tellerid + ") error: ");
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
        return leadauth;
    }

    /**
     * Sets PINKEY for the REQ_SYS_ID in sfe. Returns true even when no row matches, because a zero
     * update count is treated as success.
     */
    public boolean updateSoftPinKey (SoftEncrypt sfe) {
        Log.getInstance().stdDebug("BaseCacheManager SoftEncrypt entry");
        // This check is needed because the SQLException handler below calls sfe.toString() when it
        // logs the error.
        if(sfe==null){
            Log.getInstance().stdError("updateSoftPinKey error: sfe is null.");
            return false;
        }
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            pstmt = conn.prepareStatement ("update ESB_SOFT_ENCRYPT set PINKEY=? where REQ_SYS_ID=?");
            pstmt.setString (1, sfe.getPinKey ());
            pstmt.setString (2, sfe.getSysID ());

            // Zero rows updated falls into the commit branch, so an unknown system id is not
            // reported as an error.
            if (pstmt.executeUpdate() < 0) {
                conn.rollback();
                Log.getInstance().stdError("updateSoftPinKey error: Store SoftEncrypt info data failed.");
            } else {
                conn.commit();
                Log.getInstance().stdDebug(
                    "updateSoftPinKey : Store SoftEncrypt info data successfully.");
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，updateSoftPinKey error, tiono=" + sfe.toString());
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);

            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("updateSoftPinKey error: ");
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e) {
                }
                ;
            }
        }

        Log.getInstance().stdDebug("BaseCacheManager updateSoftPinKey exit");
        return true;
    }

    /**
     * Loads the key row for SysID. Returns null on no connection, no row, or any error, so callers
     * must null-check.
     */
    public SoftEncrypt getSoftKeyBySysID(String SysID) {
        Log.getInstance().stdDebug("BaseCacheManager getCUPByCityCode entry");
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        SoftEncrypt sfe = null;

        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return null;
            }

            pstmt = conn.prepareStatement(
                    "select REQ_SYS_ID, TRANKEY, PINKEY, TKLABEL from ESB_SOFT_ENCRYPT where REQ_SYS_ID=?");
            pstmt.setString(1, SysID);
            rs = pstmt.executeQuery();

            if (rs != null) {
                if (rs.next()) {
                    sfe = new SoftEncrypt();
                    // The id is taken from the argument, not from the REQ_SYS_ID column, so the
                    // object carries the value the caller passed in.
                    sfe.setSysID(SysID);
                    sfe.setPinKey(rs.getString("PINKEY"));
                    sfe.setTranKey(rs.getString("TRANKEY"));
                    sfe.setTKeyLabel(rs.getString("TKLABEL"));
                }
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，getSoftKeyBySysID error, SysID=" + SysID);
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return null;
        } catch (Exception ex) {
            Log.getInstance().stdError("getSoftKeyBySysID error: ");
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
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception e) {
                }
                ;
            }
        }

        Log.getInstance().stdDebug("BaseCacheManager getSoftKeyBySysID exit");
        return sfe;
    }
    /**
     * Manual test entry point. It needs the BaseCacheManager(int) constructor and a working pool.
     */
    public static void main(String args[]) {
        try {
            BaseCacheManager cm = new BaseCacheManager(1);
            System.out.println("test");
            Connection con = null;

            System.out.println("test");
            MetaData md = cm.retrieveMetaData(0);
            Integer  queryTimeOut = cm.getServTimeOut("00010000500500");
            ArrayList<FieldProperty> fields = new ArrayList<FieldProperty> ();
            if (queryTimeOut != null) {
                System.out.println("5005 time out:"+queryTimeOut);
            }

            if (md != null) {
                System.out.println(md.toString());
            }
            // fields is never filled, so this loop prints nothing.
            int s = fields.size();
            for (int i = 0; i < s; i++) {
                FieldProperty field = fields.get(i);
                System.out.println(field.toString());
            }
            cm.retrieveAppList ();
            System.out.println(cm.htAppList .size ()) ;
            AppInfo ai = cm.getAppInfo("0011");
            // ai is null when "0011" is not in htAppList; the resulting exception is caught and
            // printed below.
            System.out.println(ai.getGenMacRule());



        } catch (Exception e) {
            System.out.println(e);
        }

    }
}
