package com.framework.cache;

import com.framework.cache.vo.ChannelSecurity;
import com.framework.cache.vo.ESBRule;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.MetaData;
import com.framework.cache.vo.ServiceSNMapping;
import com.framework.cache.vo.ServsService;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

public class BaseCacheManager
  implements ICacheManager, IConfigurable
{
  protected Hashtable<String, MessageStructure> msgStructures = new Hashtable<String, MessageStructure>();

  protected Hashtable<String, MetaData> meta = new Hashtable<String, MetaData>();

  protected Hashtable<String, ExtensionMsg> extension = new Hashtable<String, ExtensionMsg>();

  protected Hashtable<String, ServsService> services = new Hashtable<String, ServsService>();

  protected String msgFlag;

  protected String servIDMappingFlag;

  protected String metaFlag;

  protected String extFlag;

  protected String serviceFlag;

  private String sequenceObj = null;

  private String SEQUENCE_SQL;

  private Hashtable<String, String> stdMapping = new Hashtable<String, String>();

  protected String stdMappingFlag;

  private Hashtable<String, ChannelSecurity> channelList = new Hashtable<String, ChannelSecurity>();

  protected String channelListFlag;

  private Hashtable<String, ESBRule> stdRules = new Hashtable<String, ESBRule>();

  protected String stdRuleFlag = null;

  protected String servTimeOutListFlag;

  private String host;

  protected IDBPool dbpool;

  /**
   * Clears the message, meta, extension and service caches and their flags; the mapping, channel
   * and rule caches and their flags are left as they are.
   */
  public void release()
  {
    this.msgStructures.clear();
    this.meta.clear();
    this.extension.clear();
    this.services.clear();
    this.msgFlag = null;
    this.servIDMappingFlag = null;
    this.metaFlag = null;
    this.servTimeOutListFlag = null;
    this.extFlag = null;
    this.serviceFlag = null;
  }

  /**
   * Always reports healthy; the count shown is the number of loaded message structures.
   */
  public IStatus checkStatus()
  {
    IStatus status = null;
    StringBuffer sb = new StringBuffer();
    sb.append("数据库缓存组件运行良好；");
    sb.append("适配器应用系统编号:[" + this.host + "]；");
    sb.append("当前已加载的总交易数为:[" + this.msgStructures.size() + "]");
    return new BasicStatus(true, sb.toString());
  }

  public void compensate()
    throws EsbException
  {
  }

  /**
   * Fills the caller's list and reports success; on failure the list may already hold the values
   * read before the error.
   */
  public boolean getSequences(List<Long> list, long mod)
  {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      conn = this.dbpool.getConnection();
      // Returns false before any query when no sequence object is set, so callers cannot tell this
      // apart from a database failure.
      if ((conn == null) || (this.sequenceObj == null)) {
        return false;
      }

      pstmt = conn.prepareStatement(this.SEQUENCE_SQL);
      rs = pstmt.executeQuery();
      // Every row adds one value to the caller's list, so the list grows by the number of rows
      // returned; values already in it are kept.
      while ((rs != null) && (rs.next())) {
        String str = rs.getString(1);
        // A non-numeric row is skipped without logging, so the list may hold fewer entries than
        // the query returned.
        try {
          long longVal = Long.parseLong(str);
          // With mod > 0 each value is reduced to 0..mod-1, e.g. 1234567 with mod 1000 gives 567;
          // mod of zero or less keeps the raw value and also avoids division by zero.
          if (mod > 0L) {
            longVal %= mod;
          }
          list.add(new Long(longVal));
        }
        catch (NumberFormatException e)
        {
        }
      }
    } catch (SQLException sqle) {
      Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，getSequences mod=").append(mod).toString());
      Log.getInstance().stdError(sqle);
      // The failed connection is dropped from the pool; the finally block below still calls
      // releaseConnection on it.
      this.dbpool.removeConnection(conn);
      return false;
    } catch (Exception ex) {
      Log.getInstance().stdError(new StringBuilder().append("getSequences error, mod=").append(mod).toString());
      Log.getInstance().stdError(ex);
      this.dbpool.removeConnection(conn);
      return false;
    } finally {
      if (conn != null)
        this.dbpool.releaseConnection(conn);
      if (rs != null)
        try {
          rs.close();
        }
        catch (Exception e) {
        }
      if (pstmt != null)
        try {
          pstmt.close();
        }
        catch (Exception e)
        {
        }
    }
    return true;
  }

  private String genMappingKey(String ruleID, String value)
  {
    return new StringBuilder().append(ruleID).append(".").append(value).toString();
  }

  public String getESBTargetMappingValue(String ruleID, String value)
  {
    Log.getInstance().stdDebug("CacheManager-getESBTargetMappingValue-Entry");
    // A blank or whitespace-only ruleID is rejected, but an empty value is allowed and builds a
    // key such as "R1.".
    if ((ruleID == null) || ("".equals(ruleID.trim())) || (value == null)) {
      Log.getInstance().stdDebug("Input ruleID or value is null");
      return null;
    }

    // The key is ruleID and value joined by a dot, e.g. rule "R1" with value "01" gives "R1.01";
    // stdMappingFlag is compared against this full key, not the bare rule ID.
    String key = genMappingKey(ruleID, value);
    String result = null;
    // Reload from the database when the flag equals this rule/value key, when it is "ALL", or on a
    // miss; otherwise serve from the cache. A value the database lacks stays a miss, so each
    // lookup of it reloads again.
    if ((key.equalsIgnoreCase(this.stdMappingFlag)) || ("ALL".equalsIgnoreCase(this.stdMappingFlag)) || (!this.stdMapping.containsKey(key)))
    {
      retrieveESBStdMapping(ruleID);
      result = (String)this.stdMapping.get(key);
      // A missing key falls back to the "*" entry, so a wildcard mapping answers any value without
      // its own row.
      if (result == null)
        result = (String)this.stdMapping.get("*");
      if (Log.getInstance().isDebugEnabled()) {
        Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getESBTargetMappingValue, mapping rule(").append(ruleID).append(") from DB, result is [").append(result).append("]").toString());
      }
    }
    else
    {
      result = (String)this.stdMapping.get(key);
      // Same "*" fallback as the database path, so both paths return the same answer for an
      // unmapped value.
      if (result == null)
        result = (String)this.stdMapping.get("*");
      if (Log.getInstance().isDebugEnabled()) {
        Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getESBTargetMappingValue, mapping rule(").append(ruleID).append(") from Cache, result is [").append(result).append("]").toString());
      }
    }
    Log.getInstance().stdDebug("CacheManager-getESBTargetMappingValue-successful");
    return result;
  }

  public ESBRule getESBRule(String ruleID)
  {
    Log.getInstance().stdDebug("CacheManager-getESBRule-Entry");
    // Only null is rejected here; an empty ruleID still goes to the cache or the database.
    if (ruleID == null) {
      Log.getInstance().stdDebug("Input ruleID is null");
      return null;
    }
    ESBRule result = null;
    // Unlike the mapping lookup, a null result from retrieveESBStdRules is returned as is, with no
    // wildcard fallback.
    if ((ruleID.equalsIgnoreCase(this.stdRuleFlag)) || ("ALL".equalsIgnoreCase(this.stdRuleFlag)) || (!this.stdRules.containsKey(ruleID)))
    {
      result = retrieveESBStdRules(ruleID);
      if (Log.getInstance().isDebugEnabled()) {
        Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getESBRule, mapping rule(").append(ruleID).append(") from DB, ").append(result).toString());
      }
    }
    else
    {
      result = (ESBRule)this.stdRules.get(ruleID);
      if (Log.getInstance().isDebugEnabled()) {
        Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getESBRule, mapping rule(").append(ruleID).append(") from Cache, ").append(result).toString());
      }
    }
    Log.getInstance().stdDebug("CacheManager-getESBRule-successful");
    return result;
  }

  public ChannelSecurity getChannelSecurity(String channelID)
  {
    Log.getInstance().stdDebug("CacheManager-getChannelSecurity-Entry");
    ChannelSecurity result = null;
    // A null channelID skips the cache and gets both security checks switched on rather than
    // returning null.
    if (channelID == null) {
      Log.getInstance().stdWarn(new StringBuilder().append("CacheManager-getChannelSecurity-result is null, channelID is: ").append(channelID).toString());

      result = new ChannelSecurity();
      result.setPwdSecurity(true);
      result.setSecSecurity(true);

      return result;
    }
    // The database is reread when the flag names this channel, when the flag is "ALL", or on a
    // cache miss; in the first two cases every call reloads, even for channels already cached.
    if ((channelID.equalsIgnoreCase(this.channelListFlag)) || ("ALL".equalsIgnoreCase(this.channelListFlag)) || (!this.channelList.containsKey(channelID)))
    {
      retrieveESBChannelList();

      Log.getInstance().stdDebug("CacheManager getChannelSecurity from DB!");

      result = (ChannelSecurity)this.channelList.get(channelID);
      if ((Log.getInstance().isDebugEnabled()) && (result != null))
        Log.getInstance().stdDebug(new StringBuilder().append("Channel [").append(channelID).append("] security: ").append(result.toString()).toString());
    }
    else
    {
      Log.getInstance().stdDebug("CacheManager getChannelSecurity from Cache!");

      result = (ChannelSecurity)this.channelList.get(channelID);
      if ((Log.getInstance().isDebugEnabled()) && (result != null))
        Log.getInstance().stdDebug(new StringBuilder().append("Channel [").append(channelID).append("] security: ").append(result.toString()).toString());
    }
    Log.getInstance().stdDebug("CacheManager-getChannelSecurity-successful");

    // Unknown channels fall back to full security checks
    if (result == null) {
      Log.getInstance().stdWarn(new StringBuilder().append("CacheManager-getChannelSecurity-result is null, channelID is: ").append(channelID).toString());

      result = new ChannelSecurity();
      result.setPwdSecurity(true);
      result.setSecSecurity(true);
    }

    return result;
  }

  /**
   * Returns null when there is no connection, no matching row, or a database error, so callers
   * cannot tell these cases apart.
   */
  public ServiceSNMapping getServSnMapping(String appSysID, String transSn, String transDate)
  {
    Log.getInstance().stdDebug("BaseCacheManager getServSnMapping entry");

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    int tran = -1;
    ServiceSNMapping sn = null;

    try
    {
      conn = this.dbpool.getConnection();
      if (conn == null) {
        return sn;
      }
      // The original isolation level is saved so the finally block can restore it before the
      // pooled connection is reused; tran stays -1 if this call fails, which skips the restore.
      tran = conn.getTransactionIsolation();
      // Level 1 is Connection.TRANSACTION_READ_UNCOMMITTED, so this read can see rows other
      // transactions have not yet committed.
      conn.setTransactionIsolation(1);

      pstmt = conn.prepareStatement("select service_sn, service_date, account_no, amount, teller_id  from esb_sn_mapping where app_sys_id = ? and trans_sn = ? and trans_date = ?");
      pstmt.setString(1, appSysID);
      pstmt.setString(2, transSn);
      pstmt.setString(3, transDate);
      rs = pstmt.executeQuery();
      // Only the first matching row is used; if several rows match, which one comes back depends
      // on the database.
      if ((rs != null) && (rs.next()))
      {
        String service_sn = rs.getString(1);
        String service_date = rs.getString(2);
        String account_no = rs.getString(3);
        String amount = rs.getString(4);
        String teller_id = rs.getString(5);
        sn = new ServiceSNMapping(service_sn, service_date, transSn, transDate, appSysID, account_no, amount, teller_id);
      } } catch (SQLException sqle) {
      Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，getServSnMapping appSysID=").append(appSysID).append(" transSn=").append(transSn).append(" transDate=").append(transDate).toString());

      Log.getInstance().stdError(sqle);
      this.dbpool.removeConnection(conn);
      return sn;
    } catch (Exception ex) {
      Log.getInstance().stdError(new StringBuilder().append("getServSnMapping error, appSysID=").append(appSysID).append(" transSn=").append(transSn).append(" transDate=").append(transDate).toString());

      Log.getInstance().stdError(ex);
      this.dbpool.removeConnection(conn);
      return sn;
    } finally {
      if (conn != null) {
        try {
          if (tran != -1)
            conn.setTransactionIsolation(tran);
        }
        catch (Exception e) {
          Log.getInstance().stdError(e);
        }
        this.dbpool.releaseConnection(conn);
      }
      if (rs != null) {
        try {
          rs.close();
        }
        catch (Exception e) {
        }
      }
      if (pstmt != null) {
        try {
          pstmt.close();
        }
        catch (Exception e) {
        }
      }
    }
    Log.getInstance().stdDebug("BaseCacheManager getServSnMapping successful");
    return sn;
  }

  public ServiceSNMapping getServSnMapping(String appSysID, String transSn)
  {
    Log.getInstance().stdDebug("BaseCacheManager getServSnMapping entry");

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    int tran = -1;
    ServiceSNMapping sn = null;

    try
    {
      conn = this.dbpool.getConnection();
      if (conn == null) {
        return sn;
      }
      tran = conn.getTransactionIsolation();
      conn.setTransactionIsolation(1);

      // Without a date, the row with the latest trans_date for this system and serial number is
      // chosen; the subquery needs the same two parameters again, which is why there are four
      // binds.
      pstmt = conn.prepareStatement("select service_sn, service_date, account_no, amount, teller_id, trans_date  from esb_sn_mapping where app_sys_id = ? and trans_sn = ? and trans_date = (select max(trans_date) from esb_sn_mapping where app_sys_id = ? and trans_sn = ?)");

      pstmt.setString(1, appSysID);
      pstmt.setString(2, transSn);
      pstmt.setString(3, appSysID);
      pstmt.setString(4, transSn);
      rs = pstmt.executeQuery();
      if ((rs != null) && (rs.next()))
      {
        String service_sn = rs.getString(1);
        String service_date = rs.getString(2);
        String account_no = rs.getString(3);
        String amount = rs.getString(4);
        String teller_id = rs.getString(5);
        // trans_date is read from the row because the caller did not supply it.
        String transDate = rs.getString(6);
        sn = new ServiceSNMapping(service_sn, service_date, transSn, transDate, appSysID, account_no, amount, teller_id);
      } } catch (SQLException sqle) {
      Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，getServSnMapping appSysID=").append(appSysID).append(" transSn=").append(transSn).toString());

      Log.getInstance().stdError(sqle);
      this.dbpool.removeConnection(conn);
      return sn;
    } catch (Exception ex) {
      Log.getInstance().stdError(new StringBuilder().append("getServSnMapping error, appSysID=").append(appSysID).append(" transSn=").append(transSn).toString());

      Log.getInstance().stdError(ex);
      this.dbpool.removeConnection(conn);
      return sn;
    } finally {
      if (conn != null) {
        try {
          if (tran != -1)
            conn.setTransactionIsolation(tran);
        }
        catch (Exception e) {
          Log.getInstance().stdError(e);
        }
        this.dbpool.releaseConnection(conn);
      }
      if (rs != null) {
        try {
          rs.close();
        }
        catch (Exception e) {
        }
      }
      if (pstmt != null) {
        try {
          pstmt.close();
        }
        catch (Exception e) {
        }
      }
    }
    Log.getInstance().stdDebug("BaseCacheManager getServSnMapping successful");
    return sn;
  }

  /**
   * Reverse lookup: finds the caller-side serial number and date from the service-side ones.
   */
  public ServiceSNMapping getTransSnMapping(String appSysID, String serviceSn, String serviceDate)
  {
    Log.getInstance().stdDebug("BaseCacheManager getTransSnMapping entry");

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    int tran = -1;
    ServiceSNMapping sn = null;

    try
    {
      conn = this.dbpool.getConnection();
      if (conn == null) {
        return sn;
      }
      tran = conn.getTransactionIsolation();
      conn.setTransactionIsolation(1);

      pstmt = conn.prepareStatement("select trans_sn, trans_date, account_no, amount, teller_id  from esb_sn_mapping where app_sys_id = ? and service_sn = ? and service_date = ?");
      pstmt.setString(1, appSysID);
      pstmt.setString(2, serviceSn);
      pstmt.setString(3, serviceDate);
      rs = pstmt.executeQuery();
      if ((rs != null) && (rs.next()))
      {
        String transSn = rs.getString(1);
        String transDate = rs.getString(2);
        String account_no = rs.getString(3);
        String amount = rs.getString(4);
        String teller_id = rs.getString(5);
        sn = new ServiceSNMapping(serviceSn, serviceDate, transSn, transDate, appSysID, account_no, amount, teller_id);
      } } catch (SQLException sqle) {
      Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，getTransSnMapping appSysID=").append(appSysID).append(" serviceSn=").append(serviceSn).append(" serviceDate=").append(serviceDate).toString());

      Log.getInstance().stdError(sqle);
      this.dbpool.removeConnection(conn);
      return sn;
    } catch (Exception ex) {
      Log.getInstance().stdError(new StringBuilder().append("getTransSnMapping error, getTransSnMapping appSysID=").append(appSysID).append(" serviceSn=").append(serviceSn).append(" serviceDate=").append(serviceDate).toString());

      Log.getInstance().stdError(ex);
      this.dbpool.removeConnection(conn);
      return sn;
    } finally {
      if (conn != null) {
        try {
          if (tran != -1)
            conn.setTransactionIsolation(tran);
        }
        catch (Exception e) {
          Log.getInstance().stdError(e);
        }
        this.dbpool.releaseConnection(conn);
      }
      if (rs != null) {
        try {
          rs.close();
        }
        catch (Exception e) {
        }
      }
      if (pstmt != null) {
        try {
          pstmt.close();
        }
        catch (Exception e) {
        }
      }
    }
    Log.getInstance().stdDebug("BaseCacheManager getTransSnMapping successful");
    return sn;
  }

  /**
   * Returns null for null input, no connection or an error, and an empty table when nothing
   * matches.
   */
  public Hashtable<String, String> qerryServSnMapping(String appSysID, String transSn, String transDate)
  {
    Log.getInstance().stdDebug("BaseCacheManager qerryServSnMapping entry");

    Hashtable<String, String> qerryServMapping = new Hashtable<String, String>();

    // appSysID is not checked, so a null one is bound as is and the query simply finds no row.
    if ((transSn == null) || (transDate == null))
    {
      Log.getInstance().stdError("qerryServSnMapping error: ServiceNoMapping is null.");
      return null;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    int tran = -1;
    try
    {
      conn = this.dbpool.getConnection();

      if (conn == null) {
        return null;
      }
      tran = conn.getTransactionIsolation();
      conn.setTransactionIsolation(1);

      pstmt = conn.prepareStatement("select service_sn, service_date from esb_sn_mapping where app_sys_id = ? and trans_sn = ? and trans_date = ?");
      pstmt.setString(1, appSysID);
      pstmt.setString(2, transSn);
      pstmt.setString(3, transDate);
      rs = pstmt.executeQuery();
      // With several matching rows the fixed keys "1" and "2" are overwritten each time, so only
      // the last row's service id and date remain.
      while ((rs != null) && (rs.next())) {
        String servID = rs.getString(1);
        String servDate = rs.getString(2);
        // Key "1" holds the service serial number and key "2" its date; an empty table, not null,
        // means no match.
        qerryServMapping.put("1", servID);
        qerryServMapping.put("2", servDate);
        if (Log.getInstance().isDebugEnabled()) {
          Log.getInstance().stdDebug(new StringBuilder().append("ServID: get ESB service id from db: [").append(servID).append("]").toString());
        }
      }
    }
    catch (SQLException sqle) {
      Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，qerryServSnMapping transSn=").append(transSn).append(" transDate=").append(transDate).toString());

      Log.getInstance().stdError(sqle);
      this.dbpool.removeConnection(conn);
      qerryServMapping = null;
      return null;
    } catch (Exception ex) {
      Log.getInstance().stdError(new StringBuilder().append("qerryServSnMapping error, qerryServSnMapping transSn=").append(transSn).append(" transDate=").append(transDate).toString());

      Log.getInstance().stdError(ex);
      this.dbpool.removeConnection(conn);
      qerryServMapping = null;
      return null;
    } finally {
      if (conn != null) {
        try {
          if (tran != -1)
            conn.setTransactionIsolation(tran);
        }
        catch (Exception e) {
          Log.getInstance().stdError(e);
        }
        this.dbpool.releaseConnection(conn);
      }
      if (rs != null) {
        try {
          rs.close();
        }
        catch (Exception e) {
        }
      }
      if (pstmt != null) {
        try {
          pstmt.close();
        }
        catch (Exception e) {
        }
      }
    }
    Log.getInstance().stdDebug("BaseCacheManager qerryServSnMapping exit");

    return qerryServMapping;
  }

  public boolean storeServSnMapping(ServiceSNMapping sn)
  {
    Log.getInstance().stdDebug("BaseCacheManager storeServSnMapping entry");

    if (sn == null) {
      Log.getInstance().stdError("Store SERV SN Mapping error: ServiceSNMapping is null.");
      Log.getInstance().recordError("Store SERV SN Mapping error: ServiceSNMapping is null.");
      return false;
    }
    Connection conn = null;
    PreparedStatement pstmt = null;
    try
    {
      conn = this.dbpool.getConnection();
      if (conn == null) {
        return false;
      }
      pstmt = conn.prepareStatement("insert into esb_sn_mapping(service_sn, service_date, trans_sn, trans_date, account_no, amount, teller_id, app_sys_id) values (?, ?, ?, ?, ?, ?, ?, ?)");

      pstmt.setString(1, sn.getService_sn());
      // The service_date column takes getService_time here.
      pstmt.setString(2, sn.getService_time());
      pstmt.setString(3, sn.getTrans_sn());
      pstmt.setString(4, sn.getTrans_date());
      // Null account, amount and teller are stored as empty strings; the other columns are bound
      // as given, null included.
      pstmt.setString(5, sn.getAccount_no() != null ? sn.getAccount_no() : "");

      pstmt.setString(6, sn.getAmount() != null ? sn.getAmount() : "");

      pstmt.setString(7, sn.getTeller_id() != null ? sn.getTeller_id() : "");

      pstmt.setString(8, sn.getApp_sys_id());

      Log.getInstance().stdDebug(new StringBuilder().append("Store SERV SN Mapping ").append(sn.toString()).toString());

      Log.getInstance().record(new StringBuilder().append("Store SERV SN Mapping ").append(sn.toString()).toString());
      int rst = pstmt.executeUpdate();
      // executeUpdate never returns a negative count for an insert, so in practice success falls
      // through to the commit.
      if (rst < 0) {
        conn.rollback();
        Log.getInstance().stdError(new StringBuilder().append("Store SERV SN Mapping error: Store ServiceSNMapping data failed. sn=").append(sn.toString()).toString());

        Log.getInstance().recordError("Store SERV SN Mapping error: Store ServiceSNMapping data failed.");

        return false;
      }
      // An explicit commit is made here, so the connection is expected to have auto-commit turned
      // off.
      conn.commit();
      Log.getInstance().stdDebug("Store SERV SN Mapping error: Store ServiceSNMapping data successfully.");
    }
    catch (SQLException sqle) {
      Log.getInstance().stdError(new StringBuilder().append("Store SERV SN Mapping error: sn=").append(sn.toString()).toString());

      Log.getInstance().stdError(sqle);
      Log.getInstance().recordError("Store SERV SN Mapping error.");

      Log.getInstance().recordError(sqle);
      this.dbpool.removeConnection(conn);
      return false;
    } catch (Exception ex) {
      Log.getInstance().stdError(new StringBuilder().append("Store SERV SN Mapping error: sn=").append(sn.toString()).toString());

      Log.getInstance().stdError(ex);
      Log.getInstance().recordError("Store SERV SN Mapping error.");

      Log.getInstance().recordError(ex);
      this.dbpool.removeConnection(conn);
      return false;
    } finally {
      if (conn != null) {
        this.dbpool.releaseConnection(conn);
      }
      if (pstmt != null) {
        try {
          pstmt.close();
        }
        catch (Exception e) {
        }
      }
    }
    Log.getInstance().stdDebug("BaseCacheManager storeServSnMapping exit");
    return true;
  }
}
