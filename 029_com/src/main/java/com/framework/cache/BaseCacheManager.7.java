package com.framework.cache;
import com.framework.cache.vo.ChannelSecurity;
import com.framework.cache.vo.ESBRule;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MetaData;
import com.framework.common.IConfigurable;
import com.framework.config.ConfigManager;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class BaseCacheManager implements ICacheManager, IConfigurable
{
    // Standard Mapping Keys: RULEID+originvalue
    private Hashtable<String, String> stdMapping = new Hashtable<String, String>();
    private Hashtable<String, ChannelSecurity> channelList = new Hashtable<String, ChannelSecurity>();
    /**
     * While this is null, loading a standard rule also instantiates and registers its rule class.
     */
    protected String stdRuleFlag = null;
    protected IDBPool dbpool;

    /**
     * Returns null when there is no connection, no row for metaId, or any error. Callers must
     * treat null as "unknown metadata".
     */
    private MetaData retrieveMetaData(int metaId)
    {
        MetaData md = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = dbpool.getConnection();
            if (conn == null)
                return md;

            pstmt = conn
                .prepareStatement("select meta_id, meta_type, meta_length, meta_dec_len from meta_data where meta_id = ?");
            pstmt.setInt(1, metaId);
            rs = pstmt.executeQuery();
            // meta_id is expected to be unique. Only the first row is read.
            if (rs != null && rs.next())
            {
                int id = rs.getInt("meta_id");
                String type = rs.getString("meta_type");
                // The type is trimmed so that values from fixed-width CHAR columns compare without
                // padding.
                if (type != null)
                    type = type.trim();
                int length = rs.getInt("meta_length");
                int dec = rs.getInt("meta_dec_len");

                md = new MetaData(id, type, length, dec);
            }
            else
            {
                Log
                    .getInstance()
                    .stdInfo(new StringBuilder("retrieveMetaData fail，metaId=").append(metaId).toString());
            }
        }
        catch (SQLException sqle)
        {
            Log.getInstance().stdError(
                new StringBuilder("数据库操作失败，retrieveMetaData metaId=").append(metaId).toString());
            Log.getInstance().stdError(sqle);

            dbpool.removeConnection(conn);
        }
        catch (Exception ex)
        {
            Log.getInstance().stdError(
                new StringBuilder("retrieveMetaData, metaId(").append(metaId).append(") error: ")
                    .toString());
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
        }
        finally
        {
            if (conn != null)
            {
                dbpool.releaseConnection(conn);
            }
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ex)
                {
                }
            }
            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                }
                catch (Exception ex)
                {
                }
            }
        }
        return md;
    }

    private Integer retrieveservTimeOut(String servID)
    {
        Integer servTimeOut = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = dbpool.getConnection();
            if (conn == null)
                return servTimeOut;

            pstmt = conn
                .prepareStatement("select serv_timeout from ESB_SERV_LIST where serv_id = ?");
            pstmt.setString(1, servID);
            rs = pstmt.executeQuery();
            if (rs != null && rs.next())
            {
                // A NULL serv_timeout is read as 0 by getInt, so the result is 0, not null. Null
                // is returned only when there is no row, no connection, or an error.
                int iservtimeout = rs.getInt("serv_timeout");
                servTimeOut = new Integer(iservtimeout);
            }
            else
            {
                Log
                    .getInstance()
                    .stdInfo(
                        new StringBuilder("retrieveservTimeOut fail，servTimeOut=")
                            .append(servTimeOut).toString());
            }
        }
        catch (SQLException sqle)
        {
            Log.getInstance().stdError(
                new StringBuilder("数据库操作失败，retrieveservTimeOut servID=").append(servID)
                    .toString());
            Log.getInstance().stdError(sqle);

            dbpool.removeConnection(conn);
        }
        catch (Exception ex)
        {
            Log.getInstance()
                .stdError(
                    new StringBuilder("retrieveservTimeOut, servID(").append(servID).append(
                        ") error: ").toString());
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
        }
        finally
        {
            if (conn != null)
            {
                dbpool.releaseConnection(conn);
            }
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ex)
                {
                }
            }
            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                }
                catch (Exception ex)
                {
                }
            }
        }

        return servTimeOut;
    }

    /**
     * get the field array of metaid group
     */
    private ArrayList<FieldProperty> retrieveMetaGroupData(int metaID)
    {
        Log.getInstance().stdDebug("BaseCacheManager retrieveMetaGroupData entry");
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList<FieldProperty> al = new ArrayList<FieldProperty>();
        try
        {
            conn = dbpool.getConnection();
            // Returns null when no connection is available. A SQLException instead yields the rows
            // collected so far, possibly an empty list. Any other exception returns null.
            if (conn == null)
                return null;
            pstmt = conn
                .prepareStatement("select a.field_sequence, a.meta_id, a.requester_field_name, a.provider_field_name, a.field_null_policy, a.field_fill_type, a.field_encrypt_type, a.field_default, a.field_dim, a.field_map_rule, a.field_mac_type from esb_message_control a, esb_message_control b where a.group_field_sequence = b.field_sequence and a.apps_sys_id = b.apps_sys_id and a.message_cont_type = b.message_cont_type and a.apps_sys_type = b.apps_sys_type and b.meta_id = ? union select a.field_sequence, a.meta_id, a.requester_field_name, a.provider_field_name, a.field_null_policy, a.field_fill_type, a.field_encrypt_type, a.field_default, a.field_dim, a.field_map_rule, a.field_mac_type from esb_message_structure a, esb_message_structure b where a.group_field_sequence = b.field_sequence and a.message_id = b.message_id and b.meta_id = ? order by field_sequence");
            pstmt.setInt(1, metaID);
            pstmt.setInt(2, metaID);
            rs = pstmt.executeQuery();
            while (rs != null && rs.next())
            {
                int ss = rs.getInt(1);
                int meta_id = rs.getInt(2);
                String req_name = rs.getString(3);
                if (req_name != null)
                    req_name = req_name.trim();
                String res_name = rs.getString(4);
                if (res_name != null)
                    res_name = res_name.trim();
                String nullType = rs.getString(5);
                if (nullType != null)
                {
                    nullType = nullType.trim();
                }
                if ("0".equals(nullType))
                    nullType = "0";
                else if ("1".equals(nullType))
                    nullType = "1";
                else if ("2".equals(nullType))
                    nullType = "2";
                String filltype = rs.getString(6);
                if (filltype != null)
                    filltype = filltype.trim();
                String encrypt = rs.getString(7);
                if (encrypt != null)
                    encrypt = encrypt.trim();
                boolean needErpt = false;
                // Encryption is enabled only for the exact trimmed value "1". Any other value, or
                // null, disables it.
                if ("1".equals(encrypt))
                {
                    needErpt = true;
                }
                String defValue = rs.getString(8);
                if (defValue != null)
                    defValue = defValue.trim();
                // getInt yields 0 for a SQL NULL, so a missing dimension reads as 0.
                int dim = rs.getInt(9);
                String fieldRuleID = rs.getString(10);

                // 是否需要进行报文验证
                String strNeedMac = rs.getString(11).trim();
                boolean bNeedMac = false;
                if ("Y".equalsIgnoreCase(strNeedMac))
                    bNeedMac = true;

                // Group fields always get content type "N", an empty extra string and map flag 0.
                // Unlike message fields, they carry the rule id taken from column 10.
                FieldProperty fp = new FieldProperty(ss, meta_id, req_name, res_name, nullType,
                    filltype, needErpt, defValue, dim, fieldRuleID, "N", "", 0, bNeedMac);
                al.add(fp);
            }
        }
        catch (SQLException sqle)
        {
            Log.getInstance().stdError(
                new StringBuilder("数据库操作失败，retrieveMetaGroupData metaId=").append(metaID)
                    .toString());
            Log.getInstance().stdError(sqle);

            dbpool.removeConnection(conn);
        }
        catch (Exception ex)
        {
            Log.getInstance()
                .stdError(
                    new StringBuilder("retrieveMetaGroupData, metaId(").append(metaID)
                        .append(") error ").toString());
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return null;
        }
        finally
        {
            if (conn != null)
            {
                dbpool.releaseConnection(conn);
            }
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ex)
                {
                }
            }
            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                }
                catch (Exception ex)
                {
                }
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveMetaGroupData exit");
        return al;
    }

    // get the standard mapping from db
    private void retrieveESBStdMapping(String ruleID)
    {
        Log.getInstance().stdDebug("BaseCacheManager retrieveESBStdMapping entry");
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try
        {
            conn = dbpool.getConnection();
            // Without a connection, nothing is loaded and the cache is left as it was.
            if (conn == null)
                return;
            pstmt = conn
                .prepareStatement("select original_value, target_value from esb_standard_mapping where rule_id=?");
            pstmt.setString(1, ruleID);
            rs = pstmt.executeQuery();
            // Each row is added to the shared stdMapping table under a key built from the rule id
            // and the trimmed original value. Existing entries are not cleared first. A later row
            // with the same key overwrites the earlier target value.
            while (rs != null && rs.next())
            {
                String orgValue = rs.getString(1);
                String tarValue = rs.getString(2);
                if (orgValue != null)
                {
                    orgValue = orgValue.trim();
                }
                if (tarValue != null)
                {
                    tarValue = tarValue.trim();
                }
                // Rows with a null original or target value are skipped entirely, so lookups for
                // them find no mapping.
                if (orgValue != null && tarValue != null)
                {
                    this.stdMapping.put(genMappingKey(ruleID, orgValue), tarValue);
                }
            }
        }
        catch (SQLException sqle)
        {
            Log.getInstance().stdError(
                new StringBuilder("数据库操作失败，retrieveESBStdMapping mapping rule=").append(ruleID)
                    .toString());
            Log.getInstance().stdError(sqle);

            dbpool.removeConnection(conn);
        }
        catch (Exception ex)
        {
            Log.getInstance().stdError(
                new StringBuilder("retrieveESBStdMapping, mapping rule(").append(ruleID).append(
                    ") error: ").toString());
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return;
        }
        finally
        {
            if (conn != null)
            {
                dbpool.releaseConnection(conn);
            }
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ex)
                {
                }
            }
            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                }
                catch (Exception ex)
                {
                }
            }
        }
        Log.getInstance().stdDebug("BaseCacheManager retrieveESBStdMapping exit");
    }

    // from db , get ESB rule
    private ESBRule retrieveESBStdRules(String ruleID)
    {
        Log.getInstance().stdDebug("BaseCacheManager retrieveESBStdRules entry");

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ESBRule esbRule = null;

        try
        {
            conn = dbpool.getConnection();
            if (conn == null)
                return null;

            pstmt = conn
                .prepareStatement("select rule_name, rule_type, target_sys_id, rule_class from ESB_STANDARD_RULE where rule_id = ?");
            pstmt.setString(1, ruleID);
            rs = pstmt.executeQuery();

            // Only the first matching rule row is used. If no row matches, null is returned.
            if (rs != null && rs.next())
            {
                String ruleName = rs.getString(1);
                String ruleType = rs.getString(2);
                String sysID = rs.getString(3);
                String ruleClass = rs.getString(4);

                if (ruleName != null)
                    ruleName = ruleName.trim();
                if (ruleType != null)
                    ruleType = ruleType.trim();
                if (sysID != null)
                    sysID = sysID.trim();
                if (ruleClass != null)
                {
                    ruleClass = ruleClass.trim();
                    // The rule class is instantiated and registered only while stdRuleFlag is
                    // null. Otherwise just its name is stored in the ESBRule. The class needs an
                    // accessible no-argument constructor. A load or instantiation failure falls to
                    // the generic catch below, which makes this method return null.
                    if (this.stdRuleFlag == null)
                    {
                        Object obj = Class.forName(ruleClass).newInstance();
                        ConfigManager.getInstance().addRuleInstance(ruleClass, obj);
                    }
                }

                esbRule = new ESBRule(ruleID, ruleName, ruleType, sysID, ruleClass);
            }
        }
        catch (SQLException sqle)
        {
            Log.getInstance().stdError(
                new StringBuilder("数据库操作失败，retrieveESBStdRules rule=").append(ruleID)
                    .toString());
            Log.getInstance().stdError(sqle);

            dbpool.removeConnection(conn);
        }
        catch (Exception ex)
        {
            Log.getInstance().stdError(
                new StringBuilder("retrieveESBStdRules, rule(").append(ruleID).append(") error: ")
                    .toString());
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return null;
        }
        finally
        {
            if (conn != null)
            {
                dbpool.releaseConnection(conn);
            }
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ex)
                {
                }
            }
            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                }
                catch (Exception ex)
                {
                }
            }
        }

        Log.getInstance().stdDebug("BaseCacheManager retrieveESBStdRules exit");

        return esbRule;
    }

    // get channel list from db
    private boolean retrieveESBChannelList()
    {
        Log.getInstance().stdDebug("BaseCacheManager retrieveESBChannelList entry");

        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try
        {
            conn = dbpool.getConnection();
            // False means the list could not be loaded, either for lack of a connection or because
            // of an error. Rows put before a failure remain in channelList.
            if (conn == null)
                return false;
            pstmt = conn
                .prepareStatement("select Channel_ID, Password_Encrypt, Sec_MT_Con_Encrypt from ESB_CHANNEL_LIST");
            rs = pstmt.executeQuery();
            // Every channel row is put into the shared channelList without clearing it first. A
            // channel id repeated in the table keeps the last row read.
            while (rs != null && rs.next())
            {
                String channelID = rs.getString(1);
                // getInt reads a SQL NULL as 0, so a null column means no security for that flag.
                // Any non-zero value turns the flag on.
                int pwdEnType = rs.getInt(2);
                int secEnType = rs.getInt(3);
                ChannelSecurity cs = new ChannelSecurity();
                if (pwdEnType == 0)
                {
                    cs.setPwdSecurity(false);
                }
                else
                {
                    cs.setPwdSecurity(true);
                }
                if (secEnType == 0)
                {
                    cs.setSecSecurity(false);
                }
                else
                {
                    cs.setSecSecurity(true);
                }
                // Rows with a null channel id are dropped. Ids are trimmed, so lookups must use
                // the trimmed id.
                if (channelID != null)
                {
                    channelID = channelID.trim();
                    if (Log.getInstance().isDebugEnabled())
                        Log.getInstance().stdDebug(
                            new StringBuilder("retrieveESBChannelList: get channel [").append(
                                channelID).append("] security from db: ").append(cs.toString())
                                .toString());

                    this.channelList.put(channelID, cs);
                }
            }
        }
        catch (SQLException sqle)
        {
            Log.getInstance().stdError("数据库操作失败，retrieveESBChannelList error ");
            Log.getInstance().stdError(sqle);

            dbpool.removeConnection(conn);
            return false;
        }
        catch (Exception ex)
        {
            Log.getInstance().stdError("retrieveESBChannelList error ");
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            return false;
        }
        finally
        {
            if (conn != null)
            {
                dbpool.releaseConnection(conn);
            }
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ex)
                {
                }
            }
            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                }
                catch (Exception ex)
                {
                }
            }
        }

        Log.getInstance().stdDebug("BaseCacheManager retrieveESBChannelList exit");

        return true;
    }

    // Loads the fields of a message with the given SQL, which takes the message id as its only parameter
    private ArrayList<FieldProperty> retrieveTotalFields(Connection conn, int msgId,
        String preparedSQL) throws Exception
    {
        // The caller owns the connection. This method never releases it, and only removes it from
        // the pool on failure before rethrowing. The SQL must bind the message id as its single
        // int parameter. It must return columns 1 to 11 in the order read below, plus column 12
        // whenever a dim is negative.
        Log.getInstance().stdDebug("retrieveMsgStructure retrieveTotalFields req Start!");
        ArrayList<FieldProperty> fields = new ArrayList<FieldProperty>();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            // With no connection, an empty list is returned rather than null. Callers cannot tell
            // this apart from a message with no fields.
            if (conn == null)
                return fields;
            pstmt = conn.prepareStatement(preparedSQL);
            pstmt.setInt(1, msgId);
            rs = pstmt.executeQuery();
            if (Log.getInstance().isDebugEnabled())
            {
                Log.getInstance().stdDebug(
                    new StringBuilder(
                        "\n从数据库取得报文配置信息：retrieveTotalFields(): message_id='").append(msgId)
                        .toString());
            }
            while (rs != null && rs.next())
            {
                String contType = "N";
                int ms = rs.getInt(1);
                int id = rs.getInt(2);
                String req_name = rs.getString(3);
                if (req_name != null)
                    req_name = req_name.trim();
                // A request field named BIT_MAP, in any case, is marked as content type "B". Every
                // other field keeps "N".
                if ("BIT_MAP".equalsIgnoreCase(req_name))
                {//Bitmap
                    contType = "B";
                }
                String res_name = rs.getString(4);
                if (res_name != null)
                    res_name = res_name.trim();
                String nullType = rs.getString(5);
                if (nullType != null)
                {
                    nullType = nullType.trim();
                }
                if ("0".equals(nullType))
                    nullType = "0";
                else if ("1".equals(nullType))
                    nullType = "1";
                else if ("2".equals(nullType))
                    nullType = "2";
                String filltype = rs.getString(6);
                if (filltype != null)
                    filltype = filltype.trim();
                String encrypt = rs.getString(7);
                if (encrypt != null)
                    encrypt = encrypt.trim();
                boolean needErpt = false;
                if ("1".equals(encrypt))
                {
                    needErpt = true;
                }
                String defValue = rs.getString(8);
                if (defValue != null)
                    defValue = defValue.trim();
                int dim = rs.getInt(9);
                if (dim < 0)
                {
                    // A negative dimension is kept only when column 12 is "G", compared after
                    // trimming and ignoring case. Otherwise it is clamped to 0. For example, dim
                    // -1 with "G" stays -1, while dim -1 with "N" becomes 0. Non-negative dims are
                    // never changed. Column 12 is read only on this branch, so the SQL must return
                    // it.
                    if (!rs.getString(12).trim().equalsIgnoreCase("G"))
                        dim = 0;
                }

                // The field rule id is always null for message fields. Mapping is instead driven
                // by the ismap flag below.
                String fieldRuleID = null;
                //Need Map
                int ismap = 0;
                // Only "1" and "2" select a mapping mode. Any other value, including null, leaves
                // ismap at 0.
                String strNeedMap = rs.getString(10);
                if (strNeedMap != null)
                {
                    if (strNeedMap.equalsIgnoreCase("1"))
                    {
                        ismap = 1;
                    }
                    else if (strNeedMap.equalsIgnoreCase("2"))
                    {
                        ismap = 2;
                    }
                }

                // 是否需要进行报文验证
                String strNeedMac = rs.getString(11).trim();
                boolean bNeedMac = false;
                if ("Y".equalsIgnoreCase(strNeedMac))
                    bNeedMac = true;

                FieldProperty fp = new FieldProperty(ms, id, req_name, res_name, nullType,
                    filltype, needErpt, defValue, dim, fieldRuleID, contType, "", ismap, bNeedMac);
                fields.add(fp);
            }
        }
        catch (SQLException sqle)
        {
            Log.getInstance().stdError(
                new StringBuilder("retrieveTotalFields, msgId(").append(msgId).append(") error: ")
                    .toString());
            Log.getInstance().stdError(sqle);
            dbpool.removeConnection(conn);
            // The original SQLException is rethrown after logging, so callers see the database
            // error itself.
            throw sqle;
        }
        catch (Exception ex)
        {
            Log.getInstance().stdError(
                new StringBuilder("retrieveTotalFields, msgId(").append(msgId).append(") error: ")
                    .toString());
            Log.getInstance().stdError(ex);
            dbpool.removeConnection(conn);
            throw ex;
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception ex)
                {
                }
            }
            if (pstmt != null)
            {
                try
                {
                    pstmt.close();
                }
                catch (Exception ex)
                {
                }
            }
        }
        return fields;
    }

}
