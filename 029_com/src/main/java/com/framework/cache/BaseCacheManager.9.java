package com.framework.cache;

import com.framework.cache.vo.AppInfo;
import com.framework.cache.vo.MonitorMsgCfg;
import com.framework.cache.vo.MonitorMsgMapping;
import com.framework.cache.vo.MonitorRtnCodeMapping;
import com.framework.cache.vo.MonitorServMsg;
import com.framework.common.IConfigurable;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Caches lookup tables read from the database in Hashtables keyed by service ID, transaction code
 * or application ID. The loaders add to the maps and never clear them, so a reload overwrites
 * matching keys and keeps keys whose rows are gone.
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {

    /**
     * Maps a sub-service ID to its reversal sub-service ID. A database NULL is stored as ""
     * because a Hashtable cannot hold null values.
     */
    private Hashtable<String, String> revsServIDList = new Hashtable<String, String>();

    /**
     * 下面用于监控
     */
    //交易码转换
    private Hashtable<String, String> monitorTransMapping = new Hashtable<String, String>();
    //返回码转换
    private Hashtable<String, MonitorRtnCodeMapping> monitorRtnCodeMapping = new Hashtable<String, MonitorRtnCodeMapping>();
    //监控电文定义
    private Hashtable<Integer, MonitorMsgCfg> monitorMsgCfgList = new Hashtable<Integer, MonitorMsgCfg>();
    //监控电文表
    private Hashtable<String, MonitorServMsg> monitorServMsgList = new Hashtable<String, MonitorServMsg>();

    private Hashtable<String, AppInfo> htAppList = new Hashtable<String, AppInfo>();

    /**
     * database access
     */
    protected IDBPool dbpool;

    /**
     * get reversal service id from database
     **/
    private boolean retrieveRevsServID(String servID) {
        Log.getInstance().stdDebug("BaseCacheManager retrieveRevsServID entry");
        String revsServID;
        // A null ID returns false before any connection is taken.
        if (servID == null) {
            return false;
        }
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            conn = dbpool.getConnection();
            // With no connection there is nothing to release, so the method returns false at once.
            if (conn == null) {
                return false;
            }
            pstmt = conn.prepareStatement("select reversal_sub_serv_id from sub_serv_structure where sub_serv_id = ?");
            pstmt.setString(1, servID);
            rs = pstmt.executeQuery();
            // A sub-service ID matching several rows leaves the value from the last row read.
            while (rs != null && rs.next()) {
                revsServID = rs.getString(1);
                // NULL becomes "" so the value can be stored. A cached "" therefore means a row
                // exists with no reversal ID.
                revsServID = revsServID == null ? "" : revsServID;
                if (Log.getInstance().isDebugEnabled()) {
                    Log.getInstance().stdDebug(
                            "retrieveRevsServID: get reversal service id from db: "
                                    + "|revsServID|" + revsServID);
                }
                revsServIDList.put(servID, revsServID);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveRevsServID servID=" + servID);
            Log.getInstance().stdError(sqle);
            // The failing connection is handed to removeConnection, and the finally block below
            // still runs.
            dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveRevsServID error, servID=" + servID);
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveRevsServID exit");
        return true;
    }


    /**
     * Loads every sub-service's reversal ID into the cache. It returns false if a connection or
     * the query fails, and rows read before the failure stay cached.
     */
    private boolean retrieveRevsServIDList() {
        Log.getInstance().stdDebug("BaseCacheManager retrieveRevsServIDList entry");
        String servID;
        String revsServID;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }

            pstmt = conn.prepareStatement("select sub_serv_id, reversal_sub_serv_id from sub_serv_structure");
            rs = pstmt.executeQuery();
            while (rs != null && rs.next()) {
                servID = rs.getString(1);
                revsServID = rs.getString(2);
                revsServID = revsServID == null ? "" : revsServID;
                revsServIDList.put(servID, revsServID);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveRevsServIDList error ");
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveRevsServIDList error ");
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveRevsServIDList exit");
        return true;
    }

    /**
     * 获取监控的交易码
     */
    private boolean retrieveMonitorTransCode(String sTransCode) {
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorTransCode entry");
        if (sTransCode == null) {
            return false;
        }
        String mTransCode;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            pstmt = conn.prepareStatement("select m_trans_code from sdcm_monitor_trans_mapping where s_trans_code = ?");
            pstmt.setString(1, sTransCode);
            rs = pstmt.executeQuery();
            while (rs != null && rs.next()) {
                mTransCode = rs.getString(1);
                if (Log.getInstance().isDebugEnabled()) {
                    Log.getInstance().stdDebug(
                            "retrieveMonitorTransCode: get monitor transcode from db: "
                                    + "|mTransCode|" + mTransCode);
                }
                // A NULL m_trans_code makes Hashtable.put throw. The generic catch then returns
                // false.
                monitorTransMapping.put(sTransCode, mTransCode);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveMonitorTransCode sTransCode=" + sTransCode);
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveMonitorTransCode error, sTransCode=" + sTransCode);
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorTransCode exit");
        return true;
    }

    /**
     * Loads every source-to-monitor transaction code mapping. A NULL in either column throws on
     * put and stops the load, and earlier rows stay cached.
     */
    private boolean retrieveMonitorTransCodeList() {
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorTransCodeList entry");
        String mTransCode;
        String sTransCode;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            pstmt = conn.prepareStatement("select s_trans_code, m_trans_code from sdcm_monitor_trans_mapping");
            rs = pstmt.executeQuery();
            while (rs != null && rs.next()) {
                sTransCode = rs.getString(1);
                mTransCode = rs.getString(2);
                monitorTransMapping.put(sTransCode, mTransCode);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveMonitorTransCodeList error ");
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveMonitorTransCodeList error ");
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorTransCodeList exit");
        return true;
    }

    /**
     * 获取监控的返回码
     */
    private boolean retrieveMonitorRtnCode(String appSysId, String sRtnCode) {
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorRtnCode entry");
        if (appSysId == null || sRtnCode == null) {
            return false;
        }
        String mRtnCode;
        String codeDesc;
        int takenFlg;
        MonitorRtnCodeMapping rtnCode;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            pstmt = conn.prepareStatement("select m_rtn_code, code_desc, taken_flg from sdcm_monitor_rtncode_mapping "
                    + " where app_sys_id = ? and s_rtn_code = ?");
            pstmt.setString(1, appSysId);
            pstmt.setString(2, sRtnCode);
            rs = pstmt.executeQuery();
            while (rs != null && rs.next()) {
                mRtnCode = rs.getString(1);
                codeDesc = rs.getString(2);
                // A NULL taken_flg is read as 0.
                takenFlg = rs.getInt(3);
                rtnCode = new MonitorRtnCodeMapping(appSysId, sRtnCode, mRtnCode, codeDesc, takenFlg);
                if (Log.getInstance().isDebugEnabled()) {
                    Log.getInstance().stdDebug(
                            "retrieveMonitorRtnCode: get monitor return code info. from db: " + rtnCode.toString());
                }
                // The key is the trimmed system ID joined directly to the trimmed return code,
                // with no separator. For example, "APP1 " and "E01" give "APP1E01". Lookups must
                // build the key the same way.
                monitorRtnCodeMapping.put(appSysId.trim() + sRtnCode.trim(), rtnCode);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveMonitorRtnCode sRtnCode=" + sRtnCode + " appSysId=" + appSysId);
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveMonitorRtnCode error, sRtnCode=" + sRtnCode + " appSysId=" + appSysId);
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorRtnCode exit");
        return true;
    }

    /**
     * Loads all return-code mappings. It returns false if a connection or the query fails.
     */
    private boolean retrieveMonitorRtnCodeList() {
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorRtnCodeList entry");
        String appSysId;
        String sRtnCode;
        String mRtnCode;
        String codeDesc;
        int takenFlg;
        MonitorRtnCodeMapping rtnCode;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            pstmt = conn.prepareStatement("select app_sys_id, s_rtn_code, m_rtn_code, "
                    + " code_desc, taken_flg from sdcm_monitor_rtncode_mapping");
            rs = pstmt.executeQuery();
            while (rs != null && rs.next()) {
                appSysId = rs.getString(1);
                sRtnCode = rs.getString(2);
                mRtnCode = rs.getString(3);
                codeDesc = rs.getString(4);
                takenFlg = rs.getInt(5);
                rtnCode = new MonitorRtnCodeMapping(appSysId, sRtnCode, mRtnCode, codeDesc, takenFlg);
                // Rows with a null system ID or return code are skipped. Trimming them to build
                // the key would throw, and that would end the whole load.
                if (appSysId != null && sRtnCode != null) {
                    if (Log.getInstance().isDebugEnabled()) {
                        Log.getInstance().stdDebug(
                                "retrieveMonitorRtnCode: get monitor return code info. from db: " + rtnCode.toString());
                    }
                    // Uses the same key rule as the single-row loader, so entries from both
                    // loaders land in one key space and overwrite each other.
                    monitorRtnCodeMapping.put(appSysId.trim() + sRtnCode.trim(), rtnCode);
                }
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveMonitorRtnCodeList error ");
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveMonitorRtnCodeList error ");
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorRtnCodeList exit");
        return true;
    }

    /**
     * 获取监控电文
     */
    private Hashtable<Integer, MonitorMsgCfg> retrieveMonitorMsgCfgList() { //  retrieve list of MonitorMsgCfg, by order by field_seq.
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorMsgCfgList entry");
        String mFieldName;
        String sFieldName;
        String fieldAttr;
        String fieldDesc;
        String fieldDef;
        String fieldFillType;
        int fieldSeq;
        int fieldLen;

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Created before the query, so an empty table gives an empty map rather than null. Null
        // means the connection or the query failed.
        Hashtable<Integer, MonitorMsgCfg> ht = new Hashtable<Integer, MonitorMsgCfg>();
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return null;
            }
            pstmt = conn.prepareStatement(
                    "select m_field_name, s_field_name, field_seq, field_attr, " +
                            " field_desc, field_len, field_def, field_fill_type from sdcm_monitor_msg_cfg " +
                            "order by field_seq");
            rs = pstmt.executeQuery();
            MonitorMsgCfg msgCfg;
            while (rs != null && rs.next()) {
                mFieldName = rs.getString(1);
                sFieldName = rs.getString(2);
                fieldSeq = rs.getInt(3);
                fieldAttr = rs.getString(4);
                fieldDesc = rs.getString(5);
                fieldLen = rs.getInt(6);
                fieldDef = rs.getString(7);
                fieldFillType = rs.getString(8);
                msgCfg = new MonitorMsgCfg(mFieldName, sFieldName, fieldSeq, fieldAttr, fieldDesc, fieldLen, fieldDef, fieldFillType);
                // Rows with no m_field_name are neither cached nor returned.
                if (mFieldName != null) {
                    if (Log.getInstance().isDebugEnabled()) {
                        Log.getInstance().stdDebug(
                                "retrieveMonitorMsgCfgList: get monitor message config info. from db: " + msgCfg.toString());
                    }
                    // Keyed by field_seq. Rows sharing a sequence overwrite each other, and the
                    // last one read wins. Hashtable iteration does not keep the order from "order
                    // by field_seq", so readers needing that order must look entries up by
                    // sequence number.
                    monitorMsgCfgList.put(new Integer(fieldSeq), msgCfg);
                    // The same object goes into the shared cache and into the map returned to the
                    // caller. The returned map holds only this call's rows.
                    ht.put(new Integer(fieldSeq), msgCfg);
                }
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveMonitorRtnCodeList error ");
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return null;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveMonitorRtnCodeList error: ");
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
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorRtnCodeList exit");
        return ht;
    }

    /**
     * 服务监控电文
     */
    private ArrayList<MonitorMsgMapping> retrieveMonitorServMsg(String serv_id) {
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorServMsg entry");
        if (serv_id == null) {
            return null;
        }
        String mFieldName;
        String sFieldName;
        String fieldAttr;
        String fieldFillType;
        MonitorMsgMapping msgMapping;

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList<MonitorMsgMapping> al = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return null;
            }
            pstmt = conn.prepareStatement("select m_field_name, s_field_name, field_attr, field_fill_type from sdcm_monitor_msg_mapping "
                    + " where serv_id = ? ");
            pstmt.setString(1, serv_id);
            rs = pstmt.executeQuery();
            // The list is created only after the query succeeds. An unknown service gives an empty
            // list, and null means failure.
            al = new ArrayList<MonitorMsgMapping>();
            while (rs != null && rs.next()) {
                mFieldName = rs.getString(1);
                sFieldName = rs.getString(2);
                fieldAttr = rs.getString(3);
                fieldFillType = rs.getString(4);
                msgMapping = new MonitorMsgMapping(serv_id, mFieldName, sFieldName, fieldAttr, fieldFillType);
                if (Log.getInstance().isDebugEnabled()) {
                    Log.getInstance().stdDebug(
                            "retrieveMonitorServMsg: get monitor msg mapping info. from db: " + msgMapping.toString());
                }
                al.add(msgMapping);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveMonitorServMsg serv_id=" + serv_id);
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return null;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveMonitorServMsg error, serv_id=" + serv_id);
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
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorServMsg exit");
        return al;

    }

    /**
     * Builds a cached message entry for every service in esb_serv_list, running one extra query
     * per service.
     */
    private boolean retrieveMonitorServMsgList() {
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorServMsgList entry");
        String servId;
        MonitorServMsg servMsg;

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            pstmt = conn.prepareStatement("select serv_id from esb_serv_list ");
            rs = pstmt.executeQuery();
            while (rs != null && rs.next()) {
                servId = rs.getString(1);
                servMsg = new MonitorServMsg(servId);
                // This opens a second pooled connection for each service while the outer one is
                // still held, so the pool must allow two at once. msg_list is null when that inner
                // lookup fails, and the service is still cached.
                servMsg.msg_list = retrieveMonitorServMsg(servId);
                // A null serv_id from the table makes put throw. The generic catch then ends the
                // loop, and services already stored stay cached.
                monitorServMsgList.put(servId, servMsg);
                if (Log.getInstance().isDebugEnabled()) {
                    Log.getInstance().stdDebug(
                            "retrieveMonitorServMsgList: get monitor service message info. from db. ");
                }
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveMonitorServMsgList error ");
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveMonitorServMsgList error ");
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
                ;
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveMonitorServMsgList exit");
        return true;
    }


    /**
     * 获取外部应用列表
     */
    private boolean retrieveAppList() {
        AppInfo app = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            pstmt = conn.prepareStatement("select apps_sys_id, apps_sys_name, apps_sys_type, apps_sys_ip, apps_sys_port, "
                    + "apps_sys_status, apps_sys_desc, apps_reversal_delay_short, apps_reversal_delay_long, apps_reversal_short_times, "
                    + "front_flow_limit, backed_flow_limit, gen_mac_rule, function_map "
                    + "FROM APPS_SYS_LIST");
            rs = pstmt.executeQuery();
            while (rs != null && rs.next()) {
                app = new AppInfo();
                app.setId(rs.getString(1));
                app.setName(rs.getString(2));
                app.setType(rs.getString(3));
                app.setIp(rs.getString(4));
                // getInt turns a NULL column into 0. The same applies to the delay, times,
                // flow-limit and MAC-rule columns below.
                app.setPort(rs.getInt(5));
                app.setStatus(rs.getString(6));
                app.setDesc(rs.getString(7));
                app.setRevDelayShort(rs.getInt(8));
                app.setRevDelayLong(rs.getInt(9));
                app.setRevShortTimes(rs.getInt(10));
                app.setFrontFlowLimit(rs.getInt(11));
                app.setBackFlowLimit(rs.getInt(12));
                app.setGenMacRule(rs.getInt(13));
                app.setFunctionMap(rs.getString(14));
                // Keyed by the trimmed ID, so lookups must trim too. A null ID throws here, the
                // load returns false, and rows stored earlier remain.
                htAppList.put(rs.getString(1).trim(), app);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieve App List error ");
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            return false;
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieve App List error ");
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        } finally {
            if (conn != null) {
                dbpool.releaseConnection(conn);
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ex) { /* ignore this exception */
                }
            }
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (Exception ex) { /* ignore this exception */
                }
            }
        }
        return true;
    }


}
