package com.framework.cache;

import com.framework.cache.vo.AppInfo;
import com.framework.cache.vo.ChannelInfo;
import com.framework.cache.vo.ChannelSecurity;
import com.framework.cache.vo.ESBRule;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.MetaData;
import com.framework.cache.vo.MonitorMsgCfg;
import com.framework.cache.vo.MonitorRtnCodeMapping;
import com.framework.cache.vo.MonitorServMsg;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.cache.vo.SDInfo;
import com.framework.cache.vo.Sequence;
import com.framework.cache.vo.ServIDMapping;
import com.framework.cache.vo.ServsService;
import com.framework.cache.vo.TransSeqnoType;
import com.framework.common.IConfigurable;
import com.framework.exception.EsbException;
import com.util.NumberUtil;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class BaseCacheManager implements ICacheManager, IConfigurable {
    protected Hashtable<String, MessageStructure> msgStructures = new Hashtable<String, MessageStructure>();
    protected Hashtable<String, TransSeqnoType> TransSeqnoType = new Hashtable<String, TransSeqnoType>();
    protected Hashtable<String, Sequence> SequenceMapping = new Hashtable<String, Sequence>();
    protected Hashtable<String, Sequence> Sequence = new Hashtable<String, Sequence>();
    protected Hashtable<String, ServIDMapping> servIDMapping = new Hashtable<String, ServIDMapping>();
    protected Hashtable<String, MetaData> meta = new Hashtable<String, MetaData>();
    protected Hashtable<String, ExtensionMsg> extension = new Hashtable<String, ExtensionMsg>();
    protected Hashtable<String, ServsService> services = new Hashtable<String, ServsService>();
    protected Hashtable<String, RtnCodeMsg> esbRtnCodeMapping = new Hashtable<String, RtnCodeMsg>();
    protected Hashtable<String, String> esbBizCodeCache = new Hashtable<String, String>();
    protected Hashtable<String, String> appSysBizCodeCache = new Hashtable<String, String>();

    protected String msgFlag;
    protected String servIDMappingFlag;
    protected String metaFlag;
    protected String extFlag;
    protected String serviceFlag;
    protected String channelInfoFlag;

    private Hashtable<String, ArrayList<FieldProperty>> metaGroupData = new Hashtable<String, ArrayList<FieldProperty>>();
    protected String metaGroupFlag;
    private Hashtable<String, String> stdMapping = new Hashtable<String, String>();
    protected String stdMappingFlag;
    private Hashtable<String, ChannelSecurity> channelList = new Hashtable<String, ChannelSecurity>();
    protected String channelListFlag;

    private Hashtable<String, ESBRule> stdRules = new Hashtable<String, ESBRule>();
    protected String stdRuleFlag = null;
    protected String actBinListFlag;

    private Hashtable<Integer, SDInfo> sdInfoList = new Hashtable<Integer, SDInfo>();
    protected String sdInfoListFlag;

    private Hashtable<String, String> rtnCodeMapping = new Hashtable<String, String>();
    protected Hashtable<String, Object> esbVirtualTeller = new Hashtable<String, Object>();
    protected String esbVirtualTellerFlag;
    protected String rtnCodeMappingListFlag;
    private Hashtable<String, String> revsServIDList = new Hashtable<String, String>();
    protected String revsServIDListFlag;

    private Hashtable<String, String> monitorTransMapping = new Hashtable<String, String>();
    protected String monitorTransMappingListFlag;
    private Hashtable<String, MonitorRtnCodeMapping> monitorRtnCodeMapping = new Hashtable<String, MonitorRtnCodeMapping>();
    protected String monitorRtnCodeMappingListFlag;
    private Hashtable<Integer, MonitorMsgCfg> monitorMsgCfgList = new Hashtable<Integer, MonitorMsgCfg>();
    protected String monitorMsgCfgListFlag;
    private Hashtable<String, MonitorServMsg> monitorServMsgList = new Hashtable<String, MonitorServMsg>();
    protected String monitorServMsgListFlag;

    protected String appListFlag;
    private Hashtable<String, ChannelInfo> esbChannelInfo = new Hashtable<String, ChannelInfo>();

    private Hashtable<String, AppInfo> htAppList = new Hashtable<String, AppInfo>();

    protected String servTimeOutListFlag;

    private Hashtable<String, String> noenctry = new Hashtable<String, String>();

    protected Hashtable<String, ArrayList<FieldProperty>> forms = new Hashtable<String, ArrayList<FieldProperty>>();

    protected String formsFlag;

	private String host;
	private String loadMode;
	protected IDBPool dbpool;

    @Override
	public String toString() {
		StringBuffer msg = new StringBuffer("BaseCacheManager{");
		msg.append("|host=" + this.host);
		msg.append("|loadMode=" + this.loadMode + "}");
		return msg.toString();
	}

    /**
	 * 根据应用系统标识,刷新整个缓存（清空各缓存表） <br>
     *
	 * @param appSysId
	 *            应用标识
	 * @exception com.framework.exception.EsbException
	 */
    public void refreshAll(String appSysId) throws EsbException {
        Log.getInstance().stdDebug("CacheManager-RefreshAll-Entry");
        boolean success = true;
        Connection conn = null;
        try {
            // A connection is taken only as a liveness check of the pool. No query is run here,
            // and a null connection shuts the pool down and fails with E000A408.
            conn = this.dbpool.getConnection();
            if (conn == null) {
                this.dbpool.closeConnectionPool();
                throw new EsbException("E000A408");
            }
            // A null appSysId falls back to the configured host. If both are null, the call fails
            // with E000A002.
            if (appSysId == null && this.host == null) {
                throw new EsbException("E000A002", "-Lack appSysId");
            }
            if (appSysId == null) {
                appSysId = this.host;
            }
            // Every flag is set to "ALL" before the tables are cleared. This makes the per-item
            // refresh methods that check these flags skip work while the caches are empty.
            msgFlag = "ALL";
            servIDMappingFlag = "ALL";
            metaFlag = "ALL";
            servTimeOutListFlag = "ALL";
            extFlag = "ALL";
            serviceFlag = "ALL";
            metaGroupFlag  = "ALL";
            stdMappingFlag = "ALL";
            stdRuleFlag = "ALL";
            channelListFlag = "ALL";
            actBinListFlag = "ALL";
            sdInfoListFlag = "ALL";
            rtnCodeMappingListFlag = "ALL";
            revsServIDListFlag = "ALL";
            monitorTransMappingListFlag = "ALL";
            monitorRtnCodeMappingListFlag = "ALL";
            monitorMsgCfgListFlag = "ALL";
            monitorServMsgListFlag = "ALL";
            appListFlag = "ALL";
            esbVirtualTellerFlag = "ALL";
            channelInfoFlag = "ALL";
            formsFlag = "ALL";

            msgStructures.clear();
            servIDMapping.clear();
            meta.clear();
            extension.clear();
            services.clear();
            metaGroupData.clear();
            stdMapping.clear();
            stdRules.clear();
            channelList.clear();
            sdInfoList.clear();
            rtnCodeMapping.clear();
            revsServIDList.clear();
            monitorTransMapping.clear();
            monitorRtnCodeMapping.clear();;
            monitorMsgCfgList.clear();
            monitorServMsgList.clear();
            htAppList.clear();
            esbVirtualTeller.clear();
            esbChannelInfo.clear();
            forms.clear();
            esbRtnCodeMapping.clear();
            esbBizCodeCache.clear();
            appSysBizCodeCache.clear();
        } catch (EsbException esbEx) {
            throw esbEx;
        } catch (Exception ex) {
            throw new EsbException("E000A408", ex);
        } finally {
            if (conn != null) {
                this.dbpool.releaseConnection(conn);
            }
        }

        // The flags are reset only on the normal path. If an exception is thrown above, they stay
        // "ALL" and keep blocking later refreshes until a refresh completes.
        msgFlag = null;
        servIDMappingFlag = null;
        metaFlag = null;
        servTimeOutListFlag = null;
        extFlag = null;
        serviceFlag = null;
        metaGroupFlag = null;
        stdMappingFlag = null;
        stdRuleFlag = null;
        channelListFlag = null;
        actBinListFlag = null;
        sdInfoListFlag = null;
        rtnCodeMappingListFlag = null;
        revsServIDListFlag = null;
        monitorTransMappingListFlag = null;
        monitorRtnCodeMappingListFlag = null;
        monitorMsgCfgListFlag = null;
        monitorServMsgListFlag = null;
        appListFlag = null;
        esbVirtualTellerFlag = null;
        channelInfoFlag = null;
        formsFlag = null;
        if (!success) {
            throw new EsbException("E000A408");
        }
        Log.getInstance().stdDebug("CacheManager refreshAll(" + appSysId + ") is successful!");
    }

    /**
     *
     * 刷新虚拟柜员信息
     */
    public void refreshVT() throws EsbException {
        Log.getInstance().stdDebug("CacheManager-RefreshVT-Entry");
        boolean success = true;
        Connection conn = null;
        try {
            conn = this.dbpool.getConnection();
            if (conn == null) {
                this.dbpool.closeConnectionPool();
                throw new EsbException("E000A408");
            }
            // The flag is raised before clearing, the same way as in refreshAll. The flag stays
            // "ALL" if an exception occurs.
            esbVirtualTellerFlag = "ALL";
            esbVirtualTeller.clear();
        } catch (EsbException esbEx) {
            throw esbEx;
        } catch (Exception ex) {
            throw new EsbException("E000A408", ex);
        } finally {
            if (conn != null) {
                this.dbpool.releaseConnection(conn);
            }
        }
        esbVirtualTellerFlag = null;
        if (!success) {
            throw new EsbException("E000A408");
        }
        Log.getInstance().stdDebug("CacheManager refreshVT is successful!");
    }

    /**
     *
     * 刷新报文结构（报文类型0和1）
     * @param servID
     * @param appSysID 应用系统标识
     */
    public boolean refreshMsgStructure(String servID, String appSysID) {
        if (refreshMsgStructure(servID, appSysID, 0) == false) {
            return false;
        }
        if (refreshMsgStructure(servID, appSysID, 1) == false) {
            return false;
        }
        return true;
    }
    /**
     *
     * 刷新报文结构
     * @param servID
     * @param appSysID 应用系统标识
     * @param appSysType 报文类型
     */
    public boolean refreshMsgStructure(String servID, String appSysID, int appSysType) {
        Log.getInstance().stdDebug("CacheManager-RefreshMsgStructure-Entry");
        // msgFlag acts as a busy marker. While refreshAll holds it at "ALL", or another structure
        // refresh holds it, this call returns false instead of loading.
        if (servID == null || appSysID == null || msgFlag != null) {
            return false;
        }
        // The marker is cleared right after retrieval, whether or not a structure was found.
        msgFlag = servID + appSysID;

        MessageStructure ms = retrieveMsgStructure(servID, appSysID, appSysType);
        msgFlag = null;
        if (ms == null) {
            return false;
        }
        // The cache key joins servID, appSysID and the message type. For example, servID "S01",
        // appSysID "APP" and type 1 give "S01APP1". Different splits of the same text can collide
        // on one key.
        msgStructures.put(servID + appSysID + appSysType, ms);
        if (Log.getInstance().isDebugEnabled()) {
            Log.getInstance().stdDebug(ms);
            Log.getInstance().stdDebug("CacheManager refreshMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType(" + appSysType + ") is successful!");
        }
        return true;
    }

    /**
     * 根据流水号类型获取流水号
     * @param type_id
     *         流水号类型
     * @return String
     *           流水号
     */
    public synchronized String getSequenceNo(String type_id) {
        Log.getInstance().stdDebug("CacheManager-getSequenceNo-Entry");
        String seqNo = null;
        Sequence sequence = null;
        TransSeqnoType tsnt = getTransSeqnoType(type_id);
        sequence = SequenceMapping.get(type_id);
        if (sequence == null) {
            // tsnt is null when type_id is null or no valid trans_seqno_type row exists, and this
            // line then throws NullPointerException. A null from retrieveSequence (no connection,
            // SQL failure, no value) is cached and then fails at the range check below.
            sequence = retrieveSequence(tsnt.type_sequence_name);
            SequenceMapping.put(type_id,sequence);
        }
        // Refetch once the cached value passes basic_value + sequence_max. For example, with
        // basic_value 1000 and sequence_max 50, numbers 1000 through 1050 are served from memory.
        // At 1051 a fresh NEXTVAL is read from the database.
        if (sequence.next_sequence > (sequence.basic_value + sequence.sequence_max)) {
            sequence = retrieveSequence(tsnt.type_sequence_name);
            SequenceMapping.put(type_id,sequence);
        }
        // The number is formatted to seq_no_len digits, which retrieveTransSeqnoType guarantees is
        // greater than 0.
        seqNo = NumberUtil.formatNumber(sequence.next_sequence,tsnt.seq_no_len );
        // Incrementing after formatting means the value just returned is never handed out again
        // from this cached Sequence.
        sequence.next_sequence += 1;
        Log.getInstance().stdDebug("CacheManager-getSequenceNo-exit");
        return seqNo;
    }

    /**
     * 取对应SQ的Sequence
     *
     * @param sequence_name
     * @return Sequence 若取不到数据返回null
     * 
     */
    private Sequence retrieveSequence(String sequence_name) {
        if (sequence_name == null) {
            return null;
        }
        Sequence sequence = null;
        Connection conn = null;
        PreparedStatement pstmt1 = null;
        PreparedStatement pstmt2 = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        String next_val = null;
        int increment = 1;
        try {
            conn = this.dbpool.getConnection();
            if (conn == null) {
                return sequence;
            }
            // The sequence name is concatenated into the SQL text because NEXTVAL cannot take a
            // bind parameter. The query is issued against the DB2 sysdummy1 table.
            pstmt1 = conn.prepareStatement("select NEXTVAL for " + sequence_name + " from Sysibm.sysdummy1");
            rs1 = pstmt1.executeQuery();
            if (rs1 != null && rs1.next()) {
                next_val = rs1.getString(1);
            }

            pstmt2 = conn.prepareStatement("select INCREMENT from SYSIBM.SYSSEQUENCES where SEQNAME=?");
            pstmt2.setString(1, sequence_name);
            rs2 = pstmt2.executeQuery();
            if (rs2 != null && rs2.next()) {
                increment = rs2.getInt(1);
                // A missing row leaves increment at 1. A zero or negative INCREMENT is also forced
                // to 1.
                if (increment <= 0) {
                	increment = 1;
                }
            }
            
            if (next_val != null) {
                // next_val is used for both the first and the basic value of the new Sequence. A
                // non-numeric value throws NumberFormatException, which the generic catch below
                // logs and turns into a null result.
                sequence = new Sequence(Long.valueOf(next_val)
                        .longValue(), (Long.valueOf(next_val)).longValue(), increment);
            } else {
                Log.getInstance().stdInfo("retrieveSequence next_val fail\uff0csequence_name=" + sequence_name);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveSequence sequence_name=" + sequence_name);
            Log.getInstance().stdError(sqle);
            // A connection that hit an SQL error is removed from the pool. The finally block still
            // hands it to releaseConnection afterwards.
            this.dbpool.removeConnection(conn);
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveSequence, sequence_name(" + sequence_name + ") error: ");
            Log.getInstance().stdError(ex);
            this.dbpool.removeConnection(conn);
        } finally {
            // The connection is released before its ResultSets and statements are closed.
            if (conn != null) {
                this.dbpool.releaseConnection(conn);
            }
            if (rs1 != null) {
                try {
                    rs1.close();
                } catch (Exception e) {
                }
            }
            if (rs2 != null) {
                try {
                    rs2.close();
                } catch (Exception e) {
                }
            }
            if (pstmt1 != null) {
                try {
                    pstmt1.close();
                } catch (Exception e) {
                }
            }
            if (pstmt2 != null) {
                try {
                    pstmt2.close();
                } catch (Exception e) {
                }
            }
        }
        return sequence;
    }
    /**
     *
     * @param string 查询键
     * @return 对应的值，不存在返回null
     */
    public String checkNoEnctry(String string) {
        Log.getInstance().stdDebug("CacheManager-checkNoEnctry-Entry");
        String temp = null;
        if (string == null) {
            return null;
        }
        // A key that is present with a null value cannot occur in a Hashtable, so containsKey
        // followed by get returns a non-null value.
        if (noenctry.containsKey(string)) {
            temp = noenctry.get(string);
            return temp;
        }

        // On a cache miss, the table is reloaded once and looked up again. If the reload fails, or
        // the key is still absent, the result is null.
        if (retrieveNoEncry()) {
        	if (noenctry.containsKey(string)) {
                temp = noenctry.get(string);
                return temp;
            }else {
	            temp = null;
	            return temp;
	        }
        }
        return temp;
    }

    /**
     * 取对应流水号类别的TransSeqnoType对象
     *
     * @param type_id
     * @return TransSeqnoType 若取不到数据返回null
     */
    private TransSeqnoType getTransSeqnoType(String type_id) {
        Log.getInstance().stdDebug("CacheManager-getTransSeqnoType-Entry");
        TransSeqnoType tsnt = null;
        if (type_id == null) {
            return tsnt;
        }
        // A lookup failure (null) is not cached, so every later call for that type_id queries the
        // database again.
        if (TransSeqnoType.containsKey(type_id) == false) {
            tsnt = retrieveTransSeqnoType(type_id);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug("CacheManager getTransSeqnoType, type_id(" + type_id +"), tsnt(" + tsnt + ") from DB!");
            }
            // The key is checked again before putting. This keeps an entry added by another thread
            // in the meantime.
            if (TransSeqnoType.containsKey(type_id) == false && tsnt != null) {
                TransSeqnoType.put(type_id, tsnt);
            }
        } else {
            tsnt = TransSeqnoType.get(type_id);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug("CacheManager getTransSeqnoType, type_id(" + type_id +"), tsnt(" + tsnt + ") from Cache!");
            }
        }

        Log.getInstance().stdDebug("CacheManager-getTransSeqnoType-exit");
        return tsnt;
    }

    /**
     *
     * 取对应流水号类别的TransSeqnoType对象
     *
     * @param type_id
     * @return TransSeqnoType 若取不到数据返回null
     */
    private TransSeqnoType retrieveTransSeqnoType(String type_id) {
        if (type_id == null) {
            return null;
        }
        TransSeqnoType tsnt = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String type = null;
        String type_name = null;
        String type_sequence_name = null;
        int seq_no_len = 0;
        try {
            conn = this.dbpool.getConnection();
            if (conn == null) {
                return tsnt;
            }
            pstmt =
                conn.prepareStatement("select type_id,type_name,type_sequence_name,seq_no_len from trans_seqno_type " +
                                      "where type_id=?");
            pstmt.setString(1, type_id);
            rs = pstmt.executeQuery();
            // Only the first matching row is read.
            if (rs != null && rs.next()) {
                type = rs.getString(1);
                type_name = rs.getString(2);
                type_sequence_name = rs.getString(3);
                seq_no_len = rs.getInt(4);
            }
            // The row is accepted only if all text columns are non-null and seq_no_len is
            // positive. Otherwise the result is null and a message is logged.
            if (type != null && type_name != null && type_sequence_name != null && seq_no_len > 0) {
                tsnt = new TransSeqnoType(type,type_name ,type_sequence_name,seq_no_len);
            } else {
                Log.getInstance().stdInfo("retrieveTransSeqnoType data fail\uff0ctype_id=" + type_id);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveTransSeqnoType type_id=" + type_id);
            Log.getInstance().stdError(sqle);
            this.dbpool.removeConnection(conn);
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveTransSeqnoType, type_id(" + type_id + ") error: ");
            Log.getInstance().stdError(ex);
            this.dbpool.removeConnection(conn);
        } finally {
            if (conn != null) {
                this.dbpool.releaseConnection(conn);
            }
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
        return tsnt;
    }

}
