package com.framework.cache;

import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.ServIDMapping;
import com.framework.common.IConfigurable;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * <p>
 * 属性、缓存管理器，负责从数据库中读取系统相对固定的配置项目。
 * </p>
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {

    protected IDBPool dbpool;

    /**
     * Reports whether any message control row for this system, message type and system type has
     * field_encrypt_type '1'. A null appSysID, a missing connection, an empty result or any
     * failure all give false, so callers cannot tell "no PIN needed" from "lookup failed".
     */
    private boolean needPin(String appSysID, String servID, int appSysType) {
        if (appSysID == null) {
            return false;
        }
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection(); // get connection
            if (conn == null) {
                return false;
            }
            // count(*) always returns one row, so the result is true only when at least one
            // matching row exists.
            pstmt = conn
                    .prepareStatement("select count(*) from esb_message_control where field_encrypt_type='1' and apps_sys_id= ? and message_cont_type= ? and apps_sys_type= ?");
            pstmt.setString(1, appSysID);
            pstmt.setString(2, servID);
            pstmt.setInt(3, appSysType);

            rs = pstmt.executeQuery();
            if (rs != null && rs.next()) {
                int ms = rs.getInt(1);
                if (ms > 0) {
                    return true;
                }
            }
            return false;
        } catch (SQLException sqle) {
            Log.getInstance().stdError(
                    "数据库操作失败，needPin, host(" + appSysID + ", msgType=" + servID + ", appsysType="
                            + appSysType + ") error ");
            Log.getInstance().stdError(sqle);
            // On an SQL error the connection is handed back through removeConnection so the pool
            // does not reuse it.
            this.dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError(
                    "needPin, host(" + appSysID + ", msgType=" + servID + ", appsysType=" + appSysType
                            + ") error ");
            Log.getInstance().stdError(ex);
            this.dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null)
                this.dbpool.releaseConnection(conn);
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) {
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Builds the request and response layouts for one service. When appSysType is 0, servID is
     * matched against req_serv_id; otherwise it is matched against serv_id.
     * retrieveMsgStructureRes uses the same two columns the other way round.
     */
    private MessageStructure retrieveMsgStructure(String servID, String appSysID, int appSysType) {
        // Both keys are bound into every query, so a null servID or appSysID returns null before
        // any database access.
        if (servID == null || appSysID == null) {
            return null;
        }
        String servBodySql;
        if (appSysType == 0) {
            servBodySql = "select message_id, serv_id from esb_message_list where req_serv_id=? and apps_sys_id=? and apps_sys_type=? and message_type=?";
        } else {
            servBodySql = "select message_id, serv_id from esb_message_list where serv_id=? and apps_sys_id=? and apps_sys_type=? and message_type=?";
        }
        Connection conn = null;
        MessageStructure ms = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this.dbpool.getConnection(); // get connection
            if (conn == null) {
                // With no connection the method returns null rather than an empty structure.
                return ms;
            }
            // If no row matches, the id stays 0 and the structure is still built with it. For
            // example, a service with only an "I" row gets reqId set and resId 0.
            int reqId = 0;
            int resId = 0;
            String serviceId = null;
            pstmt = conn.prepareStatement(servBodySql);
            pstmt.setString(1, servID);
            pstmt.setString(2, appSysID);
            pstmt.setInt(3, appSysType);
            // "I" selects the request message row; the second query uses "O" for the response row.
            pstmt.setString(4, "I");

            rs = pstmt.executeQuery();
            if (rs != null && rs.next()) {
                reqId = rs.getInt(1);
                serviceId = rs.getString(2);
            }

            // the request statement is replaced below; closing it also closes its result set
            pstmt.close();
            pstmt = conn.prepareStatement(servBodySql);
            pstmt.setString(1, servID);
            pstmt.setString(2, appSysID);
            pstmt.setInt(3, appSysType);
            pstmt.setString(4, "O");

            rs = pstmt.executeQuery();
            if (rs != null && rs.next()) {
                resId = rs.getInt(1);
                // The response row's serv_id overwrites the one from the request row. serviceId
                // keeps the request value only when no "O" row exists.
                serviceId = rs.getString(2);
            }

            ms = new MessageStructure(reqId, resId, serviceId);
            // Only top-level fields (group_field_sequence = 0) are loaded, ordered by
            // field_sequence, so list order follows the configured field order.
            String queryFieldSql = "select field_sequence, b.meta_id, requester_field_name, provider_field_name, field_null_policy, field_fill_type,  field_encrypt_type, field_default, field_dim, field_map_rule, field_mac_type, b.meta_type from esb_message_structure a, meta_data b  where a.meta_id = b.meta_id and a.group_field_sequence = 0 and message_id=? order by field_sequence";
            ArrayList<FieldProperty> reqFields = retrieveTotalFields(conn, ms.reqMsgId, queryFieldSql);
            // A null field list leaves the structure's default field list in place.
            if (reqFields != null) {
                ms.reqTotalFields = reqFields;
            }
            // The MAC and PIN flags are read on the same connection, before the finally block
            // hands that connection back.
            ms.req_field_needMac = needMac(conn, ms.reqMsgId);
            ms.req_field_needPin = needPin(conn, ms.reqMsgId);
            ArrayList<FieldProperty> resFields = retrieveTotalFields(conn, ms.resMsgId, queryFieldSql);
            if (resFields != null) {
                ms.resTotalFields = resFields;
            }
            ms.res_field_needMac = needMac(conn, ms.resMsgId);
            ms.res_field_needPin = needPin(conn, ms.resMsgId);
            return ms;
        } catch (SQLException sqle) {
            Log.getInstance().stdError(
                    "数据库操作失败，retrieveMsgStructure, servID(" + servID + "), appSysID(" + appSysID
                            + "), appSysType(" + appSysType + ") error ");
            Log.getInstance().stdError(sqle);
            this.dbpool.removeConnection(conn);
            // ms may already be built when a later step fails, so callers can receive a structure
            // with only some fields and flags filled in.
            return ms;
        } catch (Exception ex) {
            Log.getInstance().stdError(
                    "retrieveMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType(" + appSysType + ") error ");
            Log.getInstance().stdError(ex);
            this.dbpool.removeConnection(conn);
            return ms;
        } finally {
            if (conn != null)
                this.dbpool.releaseConnection(conn);
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) {
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * This is the mirror of retrieveMsgStructure. Here appSysType 0 matches servID against
     * serv_id, and any other type matches it against req_serv_id.
     */
    private MessageStructure retrieveMsgStructureRes(String servID, String appSysID, int appSysType) {
        if (servID == null || appSysID == null) {
            return null;
        }

        String servBodySql;
        if (appSysType == 0) {
            servBodySql = "select message_id, serv_id from esb_message_list where serv_id=? and apps_sys_id=? and apps_sys_type=? and message_type=?";
        } else {
            servBodySql = "select message_id, serv_id from esb_message_list where req_serv_id=? and apps_sys_id=? and apps_sys_type=? and message_type=?";
        }
        Connection conn = null;
        MessageStructure ms = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection(); // get connection
            if (conn == null) {
                return ms;
            }
            int reqId = 0;
            int resId = 0;
            String serviceId = null;
            pstmt = conn.prepareStatement(servBodySql);
            pstmt.setString(1, servID);
            pstmt.setString(2, appSysID);
            pstmt.setInt(3, appSysType);
            pstmt.setString(4, "I");

            rs = pstmt.executeQuery();
            if (rs != null && rs.next()) {
                reqId = rs.getInt(1);
                serviceId = rs.getString(2);
            }

            // the request statement is replaced below; closing it also closes its result set
            pstmt.close();
            pstmt = conn.prepareStatement(servBodySql);
            pstmt.setString(1, servID);
            pstmt.setString(2, appSysID);
            pstmt.setInt(3, appSysType);
            pstmt.setString(4, "O");

            rs = pstmt.executeQuery();
            if (rs != null && rs.next()) {
                resId = rs.getInt(1);
                serviceId = rs.getString(2);
            }

            ms = new MessageStructure(reqId, resId, serviceId);
            String queryFieldSql = "select field_sequence, b.meta_id, requester_field_name, provider_field_name, field_null_policy, field_fill_type,  field_encrypt_type, field_default, field_dim, field_map_rule, field_mac_type, b.meta_type from esb_message_structure a, meta_data b  where a.meta_id = b.meta_id and a.group_field_sequence = 0 and message_id=? order by field_sequence";
            ArrayList<FieldProperty> reqFields = retrieveTotalFields(conn, ms.reqMsgId, queryFieldSql);
            if (reqFields != null) {
                ms.reqTotalFields = reqFields;
            }
            ms.req_field_needMac = needMac(conn, ms.reqMsgId);
            ms.req_field_needPin = needPin(conn, ms.reqMsgId);
            ArrayList<FieldProperty> resFields = retrieveTotalFields(conn, ms.resMsgId, queryFieldSql);
            if (resFields != null) {
                ms.resTotalFields = resFields;
            }
            ms.res_field_needMac = needMac(conn, ms.resMsgId);
            ms.res_field_needPin = needPin(conn, ms.resMsgId);

            return ms;
        } catch (SQLException sqle) {
            // Unlike the other lookups, an SQL error here calls closeConnectionPool on the pool
            // instead of removing just this connection.
            Log.getInstance().stdTrace(sqle);
            dbpool.closeConnectionPool();
            return ms;
        } catch (Exception ex) {
            // The generic failure path logs the error without removing the connection, so the
            // finally block returns it to the pool.
            Log.getInstance().stdError("retrieveMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType(" + appSysType + ") error: ");
            Log.getInstance().stdError(ex);
            return ms;
        } finally {
            if (conn != null)
                this.dbpool.releaseConnection(conn);
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) {
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Maps a requester's own service id to the bus service id through esb_servid_mapping.
     */
    private ServIDMapping retrieveServIDMapping(String reqSysId, String reqServId) {
        // A null key returns null before any database access.
        if (reqSysId == null || reqServId == null) {
            return null;
        }

        ServIDMapping sim = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection(); // get connection
            if (conn == null) {
                // With no connection the method returns null rather than an empty mapping.
                return sim;
            }
            String serviceID = null;

            pstmt = conn.prepareStatement("select req_serv_id from esb_servid_mapping where req_sys_id=? and req_app_serv_id=?");
            pstmt.setString(1, reqSysId);
            pstmt.setString(2, reqServId);
            rs = pstmt.executeQuery();

            // The debug text is built only when debug logging is on, which keeps the string
            // concatenation off the normal path.
            if(Log.getInstance().isDebugEnabled()){
              Log.getInstance().stdDebug("\n从数据库取得报文配置信息：com.ibm.esb.framework.cache.BaseCacheManager.retrieveServIDMapping():\n"
                                       +" SQL=(select req_serv_id from esb_servid_mapping where req_sys_id=? and req_app_serv_id=?)\n"
                                       +" req_sys_id='"+reqSysId+"'\n"
                                       +" req_serv_id='"+reqServId);
            }
            // Only the first matching row is used.
            if (rs != null && rs.next()) {
                serviceID = rs.getString(1); // req_serv_id
            }
            // A mapping is returned even when no row matched, with a null service id. Callers must
            // check that field rather than the object to tell "unmapped" apart from a failed
            // lookup.
            sim = new ServIDMapping(reqSysId, reqServId, serviceID);
            return sim;
        } catch (SQLException sqle) {
            Log.getInstance().stdError(
                    "数据库操作失败，retrieveServIDMapping, appSysID(" + reqSysId + "), servID(" + reqServId
                            + ") error ");
            Log.getInstance().stdError(sqle);
            this.dbpool.removeConnection(conn);
            // sim is still null at any point where an exception can occur, so both error paths
            // return null.
            return sim;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveServIDMapping, appSysID(" + reqSysId + "), servID(" + reqServId + ") error: ");
            Log.getInstance().stdError(ex);
            this.dbpool.removeConnection(conn);
            return sim;
        } finally {
            if (conn != null)
                this.dbpool.releaseConnection(conn);
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) {
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) {
                }
            }
        }
    }
}
