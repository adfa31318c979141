/*
 * Gives the ESB runtime in-memory lookups of message layouts, field metadata, service controls,
 * code and value mappings, and channel, application and fee settings. It also runs direct reads
 * and writes for serial-number mappings, service logs, admin cards, SD rows, teller authorisations
 * and soft keys. Construction reads CacheManager.LoadMode, CacheManager.Host and the pool from
 * ConfigManager; load mode 1 preloads through loadAll and fails construction if any step reports
 * false. Each public get pairs with a private retrieve helper that borrows its own pooled
 * connection. Single-item refreshes set a flag to the key being reloaded, so concurrent gets skip
 * the cache for that key meanwhile.
 */
package com.framework.cache;

import com.framework.cache.vo.ActBinInfo;
import com.framework.cache.vo.AdminCard;
import com.framework.cache.vo.AppInfo;
import com.framework.cache.vo.AtmCtrlMsgLog;
import com.framework.cache.vo.CbodadSnMapping;
import com.framework.cache.vo.ChannelInfo;
import com.framework.cache.vo.ChannelSecurity;
import com.framework.cache.vo.ESBRule;
import com.framework.cache.vo.EsbVirtualTeller;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.IBSadSnMapping;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.MetaData;
import com.framework.cache.vo.MonitorMsgCfg;
import com.framework.cache.vo.MonitorMsgMapping;
import com.framework.cache.vo.MonitorRtnCodeMapping;
import com.framework.cache.vo.MonitorServMsg;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.cache.vo.SDInfo;
import com.framework.cache.vo.Sequence;
import com.framework.cache.vo.ServIDMapping;
import com.framework.cache.vo.ServiceSNMapping;
import com.framework.cache.vo.ServsService;
import com.framework.cache.vo.SoftEncrypt;
import com.framework.cache.vo.TransSeqnoType;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.leadauth.LeadAuthVo;
import com.framework.txn.EsbTxnFee;
import com.framework.txn.EsbTxnFeeruls;
import com.util.DateUtil;
import com.util.NumberUtil;
import com.util.log.Log;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 实现接口ICacheManager和IConfigurable，从配置管理器中取出配置信息，并将数据加载到内存当中以便快速取用。
 * <p>
 * Description: ESB缓存管理机制
 * </p>
 * <p>
 * Lazy read-through cache over the database. Each get method serves from its Hashtable when the
 * key is present and otherwise loads through a retrieve helper. A flag field set to "ALL" (in any
 * case) sends every lookup of that kind to the database; for some kinds a single key equal to the
 * flag does the same.
 * </p>
 * <p>
 * 属性、缓存管理器，负责从数据库中读取系统相对固定的配置项目。
 * </p>
 * <p>
 * Caches lookup tables read from the database in Hashtables keyed by service ID, transaction code
 * or application ID. The loaders add to the maps and never clear them, so a reload overwrites
 * matching keys and keeps keys whose rows are gone.
 * </p>
 * <p>
 * Keeps two Hashtable caches. Each single get or put is synchronized, but the check-then-load
 * steps below are not atomic, so concurrent callers can both read the database for one key.
 * </p>
 * <p>
 * Cache and persistence helper that reads virtual teller ranges and admin card rows and writes
 * service log rows through the pooled connections in dbpool. Each method takes one connection and
 * returns it to the pool in finally; on failure the connection is also handed to removeConnection
 * first.
 * </p>
 * <p>
 * Cache manager that keeps transaction fee settings in memory and runs direct SQL for admin cards,
 * SD info, ATM control message logs and city-to-CUP lookups. Every DB method takes its own pooled
 * connection and gives it back in finally.
 * </p>
 * <p>
 * Cache manager that reads and writes the teller authorisation and soft-encryption key tables
 * through the pooled connections in dbpool. Application entries are kept in htAppList.
 * </p>
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {

  /**
   * Same text as the fallback key that getESBTargetMappingValue looks up in stdMapping when no
   * rule-specific entry matches the requested value.
   */
  public static final String CODESTRING_DEFAULT_KEY = "*";

  /**
   * Keyed by servID + appSysID + appSysType joined with no separator; for example servID 0001,
   * appSysID 0011 and type 0 give 000100110. getMsgStructure and getMsgStructureRes both read and
   * write this one key space. Whichever of them stores a key first decides what both return until
   * a refresh or refreshAll replaces or clears it.
   */
  protected Hashtable<String, MessageStructure> msgStructures = new Hashtable<String, MessageStructure>();
  /**
   * Sequence-type rows from trans_seqno_type keyed by type_id. getTransSeqnoType fills it once per
   * id and keeps the first complete row it sees. Neither refreshAll nor release clears it, so a
   * changed type row is only seen after a restart.
   */
  protected Hashtable<String, TransSeqnoType> TransSeqnoType = new Hashtable<String, TransSeqnoType>();
  /**
   * Current Sequence per type_id used by getSequenceNo. An entry is replaced with a freshly
   * fetched one once its next_sequence runs past basic_value + sequence_max. The map is only
   * touched inside the synchronized getSequenceNo.
   */
  protected Hashtable<String, Sequence> SequenceMapping = new Hashtable<String, Sequence>();
  protected Hashtable<String, Sequence> Sequence = new Hashtable<String, Sequence>();
  /**
   * Keyed by appSysID + servID with no separator. Entries can hold a null target service ID,
   * because retrieveServIDMapping builds a mapping object whenever its query ran, even when no row
   * matched.
   */
  protected Hashtable<String, ServIDMapping> servIDMapping = new Hashtable<String, ServIDMapping>();
  /**
   * MetaData keyed by the decimal text of meta_id, for example 42 becomes "42". load, loadExt,
   * getMetaData and refreshMetaData all add to it; refreshAll and release clear it.
   */
  protected Hashtable<String, MetaData> meta = new Hashtable<String, MetaData>();
  /**
   * 存放各个渠道的扩展报文信息
   */
  protected Hashtable<String, ExtensionMsg> extension = new Hashtable<String, ExtensionMsg>();
  /**
   * 缓存机制中的信息 Hashtable
   */
  protected Hashtable<String, ServsService> services = new Hashtable<String, ServsService>();
  /**
   * RtnCodeMsg objects keyed by locapp + loccode + targetapp with no separator. getRtnCodeMsg
   * fills it, and only when a row exists; refreshAll clears it. There is no bypass flag for this
   * cache.
   */
  protected Hashtable<String, RtnCodeMsg> esbRtnCodeMapping = new Hashtable<String, RtnCodeMsg>();
  /**
   * Same text as the query prepared inline in getRtnCodeMsg. That method reads only the first
   * matching row, so with several matches the database's first row decides the result.
   */
  public static final String RTNCODE_SQL = "select target_rtn_code, target_rtn_msg from ESB_RTNCODE_MAPPING where loc_sys_id = ? and loc_rtn_code = ? and target_sys_id = ?";
  // 交易状态/错误码映射关系
  /**
   * 缓存ESB系统的业务代码
   */
  protected Hashtable<String, String> esbBizCodeCache = new Hashtable<String, String> ();
  // ESB码值/业务码值
  /**
   * 缓存各个应用系统的业务代码
   */
  protected Hashtable<String, String> appSysBizCodeCache = new Hashtable<String, String> ();
  // 业务码值/ESB码值
  public static final String ESB_BIZCODE_SQL = "select esb_bizvalue from ESB_BIZCODE_VALUE_MAPPING where biztype = ? and apps_sys_id = ? and bizvalue = ?";
  // ESB码值/业务码值数据查询语句
  public static final String APPSYS_BIZCODE_SQL = "select bizvalue from ESB_BIZCODE_VALUE_MAPPING where biztype = ? and apps_sys_id = ? and esb_bizvalue = ?";
  // 业务码值/ESB码值数据查询语句
  public static final String TXNFEE_SQL = "select REQUESTID, TXNFLG, FEETYP, FEESEQ, FEEFLG, CONSFEE,CONSRATE,CONSRATE1, MAXFEEAMT, MIXFEEAMT, REFTXNMAXAMT, REFTXNMINAMT from ESB_TXN_FEE where REQUESTID = ? and txnflg = ? and feetyp = ?";
  // 手续费定位SQL
  public static final String TXNFEE_RULS_SQL = "select SN, REQUESTID, TXNFLG, FEETYP, SFEE, EFEE, RATE, CFEE from ESB_TXN_FEERULS where REQUESTID = ? and txnflg = ? and feetyp = ?";
  // 手续费阶梯计费定位SQL
  /**
   * 保存交易费率的透视表
   */
  private Hashtable<String, EsbTxnFee> txnfeeHashtable = new Hashtable<String,EsbTxnFee>();
  // 手续费数据临时保存

  /** 报文结构表的标志 */
  // 是否正在刷新全部信息
  protected String msgFlag;

  /** 服务标识 */
  protected String servIDMappingFlag;

  /** 数据类型 */
  protected String metaFlag;

  /** 报文类型 */
  protected String extFlag;

  /** 服务交易类型 */
  /**
   * 标识哪些信息不走缓存，直接从数据库中取得（ALL表示全部）
   */
  protected String serviceFlag;

  /** init flag */
  protected String channelInfoFlag;

  /** AppSys info flag */
  protected String sysFlag;

  /** sequence object's name */
  private String sequenceObj = null;

  // 数据库缓存组件检查结果信息
  public static final String CHECK_SUCCESS = "数据库缓存组件运行良好";
  /**
   * Paired with CHECK_SUCCESS. checkStatus writes its own literal status text and does not choose
   * between these two constants.
   */
  public static final String CHECK_ERROR = "数据库缓存组件存在潜在问题，数据库连接不可用";

  // 返回定义的服务交易编号、支持业务、所属分级应用系统交易查询SQL
  public static final String TOTAL_SERVICE_SQL = "select distinct serv_id, apps_sys_id, apps_sys_type from esb_message_list where apps_sys_id=?";
  // 查询从业务交易报文到ESB服务交易报文的拼装规则
  public static final String REQ_SERVS_SQL = "select message_id, serv_id from esb_message_list where req_serv_id=? and apps_sys_id=? and apps_sys_type=? and message_type=?";
  // 查询从ESB服务交易到ESB内部报文的拼装规则
  public static final String SERVS_SQL = "select message_id, serv_id from esb_message_list where serv_id=? and apps_sys_id=? and apps_sys_type=? and message_type=?";

  // 服务映射SQL
  public static final String SERVIDMAPPING_SQL = "select req_serv_id from esb_servid_mapping where req_sys_id=? and req_app_serv_id=?";

  // 平台流水号类型表SQL
  public static final String TRANSSEQNOTYPE_SQL = "select type_id,type_name,type_sequence_name,seq_no_len from trans_seqno_type where type_id=?";

  // 取得流水序号SQL1
  public static final String SEQUENCENO_SQL_1 = "select NEXTVAL for ";
  // 取得流水序号SQL2
  public static final String SEQUENCENO_SQL_2 = " from Sysibm.sysdummy1";

  // 获取sequence的INCREMENT值
  public static final String SEQUENCE_INCREMENT_SQL = "select INCREMENT from SYSIBM.SYSSEQUENCES where SEQNAME=?";

  // 查询为某报文类型的报文结构描述SQL
  public static final String MSG_SQL = "select field_sequence, b.meta_id, requester_field_name, provider_field_name, field_null_policy, field_fill_type,  "
	  + "field_encrypt_type, field_default, field_dim, field_map_rule, field_mac_type, b.meta_type from esb_message_structure a, meta_data b"
	  + "  where a.meta_id = b.meta_id and a.group_field_sequence = 0 and message_id=? order by field_sequence";

  // 查询是否有报文中的定长字段域是需要计算MAC的SQL
  public static final String MSG_SQL_MACVALID = "select count(*) from esb_message_structure where field_mac_type='1' and message_id=?";

  // 查询是否有报文中的定长字段域是需要计算PIN的SQL
  public static final String MSG_SQL_PINVALID = "select count(*) from esb_message_structure where field_encrypt_type='1' and message_id=?";

  // 数据类型SQL
  public static final String METADATA_SQL = "select meta_id, meta_type, meta_length, meta_dec_len from meta_data where meta_id = ?";

  /** 查询某一应用系统、服务的报文结构描述SQL */
  public static final String EXTENSION_SQL = "select field_sequence, b.meta_id, requester_field_name, provider_field_name, field_null_policy, field_fill_type,  "
	  + "field_encrypt_type, field_default, field_dim, field_cont_type, length_acc_type, field_is_bitmap, field_mac_type from esb_message_control a,"
	  + " meta_data b where a.meta_id=b.meta_id and "
	  + " group_field_sequence = 0 and apps_sys_id= ? and message_cont_type= ? and apps_sys_type= ? order by field_sequence";
  /** 查询某一系统是否有报文中的定长字段域是需要计算MAC的SQL */
  public static final String EXTENSION_SQL_MACVALID = "select count(*) from esb_message_control where field_mac_type='1' and apps_sys_id= ? and message_cont_type= ? and apps_sys_type= ?";
  /** 查询某一系统是否有报文中的定长字段域是需要加密的SQL */
  public static final String EXTENSION_SQL_PINVALID = "select count(*) from esb_message_control where field_encrypt_type='1' and apps_sys_id= ? and message_cont_type= ? and apps_sys_type= ?";

  // 查询报文的服务控制类型的SQL
  public static final String SERVICE_TYPE_SQL = "select a.FIELD_NAME, a.FIELD_VALUE from CBOD_SUB_SERV_CONTRL a where a.SUB_SERV_ID=?";

  // 将原始数据按元数据类型分组的SQL
  public static final String META_GROUP_SQL = "select a.field_sequence, a.meta_id, a.requester_field_name, "
	  + "a.provider_field_name, a.field_null_policy, a.field_fill_type, a.field_encrypt_type, a.field_default, a.field_dim, a.field_map_rule, a.field_mac_type"
	  + " from esb_message_control a, esb_message_control b"
	  + " where a.group_field_sequence = b.field_sequence and a.apps_sys_id = b.apps_sys_id"
	  + " and a.message_cont_type = b.message_cont_type and a.apps_sys_type = b.apps_sys_type"
	  + " and b.meta_id = ? union select a.field_sequence, a.meta_id, a.requester_field_name, "
	  + "a.provider_field_name, a.field_null_policy, a.field_fill_type, a.field_encrypt_type, a.field_default, a.field_dim, a.field_map_rule, a.field_mac_type"
	  + " from esb_message_structure a, esb_message_structure b"
	  + " where a.group_field_sequence = b.field_sequence"
	  + " and a.message_id = b.message_id and b.meta_id = ? order by field_sequence";
  /**
   * FORM_SQL_1 and FORM_SQL_2 bracket a provider_field_name prefix for a LIKE match.
   * getTotalFields builds the same statement inline, with the prefix quote-escaped, b.meta_type
   * added as column 12 and message_id bound as its only parameter.
   */
  public static final String FORM_SQL_1 = "select field_sequence, b.meta_id, requester_field_name, provider_field_name, field_null_policy, field_fill_type,  "
	  + "field_encrypt_type, field_default, field_dim, field_map_rule, field_mac_type from esb_message_structure a, meta_data b"
	  + "  where a.meta_id = b.meta_id and a.group_field_sequence = 0 and message_id=? and provider_field_name like '";
  public static final String FORM_SQL_2 = "%' order by field_sequence";
  /**
   * 存放 属性 META 组信息
   */
  private Hashtable<String, ArrayList<FieldProperty>> metaGroupData = new Hashtable<String, ArrayList<FieldProperty>>();

  /** 是否将原始数据按元数据类型分组的标志 */
  /**
   * 表示属性META组
   */
  protected String metaGroupFlag;

  /** 交易序列号 */
  private String SEQUENCE_SQL;

  /** 以规则为标识的键值转换映射表 */
  // Standard Mapping Keys: RULEID+originvalue
  private Hashtable<String, String> stdMapping = new Hashtable<String, String>();

  /**键值转换映射表标志**/
  protected String stdMappingFlag;
  
  /**键值转换映射表SQL**/
  public static final String STD_MAPPING_SQL = "select original_value, target_value from esb_standard_mapping where rule_id=?";

  /** 渠道安全设置 */
  private Hashtable<String, ChannelSecurity> channelList = new Hashtable<String, ChannelSecurity>();
  
  /**渠道列表标志**/
  protected String channelListFlag;

  /**渠道列表SQL**/
  public static final String CHANNEL_LIST_SQL = "select Channel_ID, Password_Encrypt, Sec_MT_Con_Encrypt from ESB_CHANNEL_LIST";

  /** 系统参数 */
  private Hashtable<String, ESBRule> stdRules = new Hashtable<String, ESBRule>();

  /** 系统参数标志 */
  protected String stdRuleFlag = null;

  /** 标识表的SQL */
  public static final String STD_RULE_SQL = "select rule_name, rule_type, target_sys_id, rule_class from ESB_STANDARD_RULE where rule_id = ?";
  
  /** 帐户卡BIN */
  /**
   * 存放 actPin 信息
   */
  private Hashtable<String, ActBinInfo> actBinList = new Hashtable<String, ActBinInfo>();

  /** 帐户卡BIN标志*/
  /**
   * 是否启动加载库表设置标记
   */
  /**
   * 表示actPin信息
   */
  protected String actBinListFlag;

  /**帐户卡BIN关键字**/
  public static final String ACT_BIN_SQL = "select act_type, act_flag, city_code, branch_id,  " +
  		" ibs_org, cup_org, rem from esb_act_bin_info where act_bin = ?";

  /**帐户卡BIN列表信息**/
  public static final String ACT_BIN_LIST_SQL = "select act_bin, act_type, act_flag, city_code, branch_id,  " +
	" ibs_org, cup_org, rem from esb_act_bin_info" ;

  /** SD机信息 */
  /**
   * 存放 SDCode 信息
   */
  private Hashtable<Integer, SDInfo> sdInfoList = new Hashtable<Integer, SDInfo>();

  /** SD机信息标志*/
  /**
   * 表示SDCode信息
   */
  protected String sdInfoListFlag;
  
  /** SD机信息 */
  public static final String SD_INFO_SQL = "select sd_type, sd_code, unit, org_code, org_name, reject_code, ip_address, start_date,"
	+ " sterminalid, branch_id, oper_no, sd_address, channel_id, admin_crd_no from sdcm_sd_info where sd_code = ?";

  /**SD机信息**/
  public static final String SD_INFO_LIST_SQL = "select sd_type, sd_code, unit, org_code, org_name, reject_code, ip_address, start_date, "
	+ "sterminalid, branch_id, oper_no, sd_address, channel_id, admin_crd_no from sdcm_sd_info" ;
  
  /** 行内交易错误码映射表 */
  /**
   * 存放 错误码映射 信息
   */
  private Hashtable<String, String> rtnCodeMapping = new Hashtable<String, String>();

  /** 虚柜员对照表 */
  // 虚拟柜员
  protected Hashtable<String, Object> esbVirtualTeller = new Hashtable<String, Object>();
  
  /** 虚柜员对照表标志 */
  protected String esbVirtualTellerFlag;

  /**交易错误码映射表标志**/
  /**
   * 表示错误码映射信息
   */
  protected String rtnCodeMappingListFlag;

  /**交易错误码映射表SQL**/
  public static final String RTN_CODE_MAPPING_SQL = "select target_rtn_code  from esb_rtncode_mapping where loc_sys_id = ? and loc_rtn_code = ? and target_sys_id = ?";

  /**交易错误码映射表**/
  public static final String RTN_CODE_MAPPING_LIST_SQL = "select loc_sys_id, loc_rtn_code, target_sys_id, target_rtn_code  from esb_rtncode_mapping";

  /** 服务流水映射SQL */
  public static final String SERV_SN_MAPPING1_SQL = "select service_sn, service_date, account_no, amount, teller_id"
	+ "  from esb_sn_mapping where app_sys_id = ? and trans_sn = ? and trans_date = ?";

  /** 服务流水映射SQL */
  public static final String SERV_SN_MAPPING2_SQL = "select service_sn, service_date, account_no, amount, teller_id, trans_date"
	+ "  from esb_sn_mapping where app_sys_id = ? and trans_sn = ? and trans_date = (select max(trans_date) from esb_sn_mapping where app_sys_id = ? and trans_sn = ?)";

  /** 交易流水映射SQL */
  public static final String TRANS_SN_MAPPING_SQL = "select trans_sn, trans_date, account_no, amount, teller_id"
	+ "  from esb_sn_mapping where app_sys_id = ? and service_sn = ? and service_date = ?";

  /** 流水银行标识映射SQL */
  public static final String CBDOAD_SN_MAPPING_SQL = "select teller_id from cbodad_sn_mapping where app_sys_id = ? and service_sn = ? and service_date like ?";

  /** 流水银行标识映射SQL */
  public static final String IBS_SN_MAPPING_SQL_MID = "select service_sn, service_date, service_id, ibs_txn_id, account, pswd, amount" +
		" ,mid_date from esb_sn_mapping_ibs where bankcode = ? and btp_sn = ?";

  /** 流水银行标识映射SQL */
  public static final String IBS_SN_MAPPING_SQL_BTP = "select service_sn, service_date, service_id, ibs_txn_id, account, pswd, amount" +
		" ,mid_date from esb_sn_mapping_ibs where bankcode = ? and btp_sn = ?";

  /** 服务、交易流水映射SQL */
  public static final String STORE_SERV_SN_MAPPING_SQL = "insert into esb_sn_mapping(service_sn, service_date, trans_sn, trans_date, account_no, amount, teller_id, app_sys_id)"
	+ " values (?, ?, ?, ?, ?, ?, ?, ?)";

  /** 服务、交易流水映射SQL */
  public static final String QERRY_SERV_SN_MAPPING_SQL = "select service_sn, service_date from esb_sn_mapping where app_sys_id = ? and trans_sn = ? and trans_date = ?";

  /** 存储流水银行标识映射SQL */
  public static final String STORE_CBODAD_SN_MAPPING_SQL = "insert into cbodad_sn_mapping(service_sn, service_date, teller_id, app_sys_id)"
	+ " values ( ?, ?, ?, ?)";

  /** 存储流水银行标识映射SQL */
  public static final String STORE_IBS_SN_MAPPING_SQL = "insert into esb_sn_mapping_ibs(service_sn, service_date, service_id, ibs_txn_id, mid_sn, mid_date, btp_sn, account, pswd, amount,bankcode)"
	+ " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";

  /**
   * 存放 受影响服务ID 信息
   */
  private Hashtable<String, String> revsServIDList = new Hashtable<String, String>();
  
  /** 交易冲正机构设置标志*/
  /**
   * 表示受影响服务ID信息
   */
  protected String revsServIDListFlag;

  // 查询交易冲正映射服务
  public static final String REVS_SERV_ID_SQL = "select reversal_sub_serv_id from sub_serv_structure where sub_serv_id = ?";

  // 交易冲正映射服务列表
  public static final String REVS_SERV_ID_LIST_SQL = "select sub_serv_id, reversal_sub_serv_id from sub_serv_structure";

  /**
   * 下面用于监控
   */
  //交易码转换
  /**
   * 存放 监控交易码映射信息
   */
  private Hashtable<String, String> monitorTransMapping = new Hashtable<String, String>();
  
  /** 监控——交易码映射*/
  /**
   * 表示监控交易码映射信息
   */
  protected String monitorTransMappingListFlag;

  // 查询监控交易码映射
  public static final String MONITOR_TRANS_MAPPING_SQL = "select m_trans_code from sdcm_monitor_trans_mapping where s_trans_code = ?";

  /** 监控交易码映射 */
  public static final String MONITOR_TRANS_MAPPING_LIST_SQL = "select s_trans_code, m_trans_code from sdcm_monitor_trans_mapping";

  /**
   * Monitor return code mappings. Both app_sys_id and s_rtn_code identify a row, so a key built
   * from s_rtn_code alone could collide across systems.
   */
  //返回码转换
  /**
   * 存放 监控返回码映射信息
   */
  private Hashtable<String, MonitorRtnCodeMapping> monitorRtnCodeMapping = new Hashtable<String, MonitorRtnCodeMapping>();
  
  /**监控——应用系统列表、输出字段映射*/
  /**
   * 表示监控返回码映射信息
   */
  protected String monitorRtnCodeMappingListFlag;

  /** 查询监控应用系统列表、输出字段映射 */
  public static final String MONITOR_RTNCODE_MAPPING_SQL = "select m_rtn_code, code_desc, taken_flg from sdcm_monitor_rtncode_mapping " +
  " where app_sys_id = ? and s_rtn_code = ?";

  /**监控应用系统列表、输出字段映射**/
  public static final String MONITOR_RTNCODE_MAPPING_LIST_SQL = "select app_sys_id, s_rtn_code, m_rtn_code, " +
  " code_desc, taken_flg from sdcm_monitor_rtncode_mapping";

  /**
   * Keyed by Integer, matching field_seq in MONITOR_MSG_CFG_LIST_SQL, whose rows come ordered by
   * that column. Hashtable does not keep that order, so iterating this table does not follow
   * field_seq.
   */
  //监控电文定义
  /**
   * 存放 监控基本信息
   */
  private Hashtable<Integer, MonitorMsgCfg> monitorMsgCfgList = new Hashtable<Integer, MonitorMsgCfg>();
  
  /** 监控——应用系统通用字段表*/
  /**
   * 表示监控基本信息
   */
  protected String monitorMsgCfgListFlag;

  /**监控应用系统通用字段表**/
  public static final String MONITOR_MSG_CFG_LIST_SQL = "select m_field_name, s_field_name, field_seq, field_attr, " +
  " field_desc, field_len, field_def, field_fill_type from sdcm_monitor_msg_cfg order by field_seq" ;

  /**
   * Per-service monitor fields, queried by serv_id through MONITOR_SERV_MSG_SQL.
   */
  //监控电文表
  /**
   * 存放 服务监控信息
   */
  private Hashtable<String, MonitorServMsg> monitorServMsgList = new Hashtable<String, MonitorServMsg>();
  
  /** 监控——各应用独有字段表*/
  /**
   * 表示服务监控信息
   */
  protected String monitorServMsgListFlag; 
  
  /**监控各应用独有字段表**/
  public static final String MONITOR_SERV_MSG_SQL = "select m_field_name, s_field_name, field_attr, field_fill_type from sdcm_monitor_msg_mapping  "
	+ "where serv_id = ? ";
  /**ESB服务列表表的SQL**/
  public static final String SERV_LIST_SQL = "select serv_id from esb_serv_list ";

  /**虚柜员对照表SQL, 全表提取**/
  public static final String VIRTUALTELL_MAPPING_SQL = "select INST_SYSID, REQUESTSYSID, BRANCH_ID, CHANNELTYPE, " +
  " VIRTUALTELLER_STR, VIRTUALTELLER_END from ESB_VIRTUALTELLER";

  /**虚柜员对照表SQL, 根据参数INST_SYSID/REQUESTSYSID/BRANCH_ID查询**/
  public static final String VIRTUALTELL_MAPPING_SQL_1 = "select INST_SYSID, REQUESTSYSID, BRANCH_ID, VIRTUALTELLER_STR, VIRTUALTELLER_END" +
  		" from ESB_VIRTUALTELLER where INST_SYSID=? and REQUESTSYSID=? and BRANCH_ID=? ";

  /**虚柜员对照表SQL, 根据参数REQUESTSYSID/BRANCH_ID查询**/
  public static final String VIRTUALTELL_MAPPING_SQL_2 = "select INST_SYSID, REQUESTSYSID, BRANCH_ID, VIRTUALTELLER_STR, VIRTUALTELLER_END " +
  "from ESB_VIRTUALTELLER where REQUESTSYSID=? and BRANCH_ID=? ";

  /**分级应用系统区域缓存**/
  protected String appListFlag;

  /**获取分级应用系统列表信息**/
  private static final String SQL_GET_APPINFO = "select apps_sys_id, apps_sys_name, apps_sys_type, apps_sys_ip, apps_sys_port, apps_sys_status," +
  		" apps_sys_desc, apps_reversal_delay_short, apps_reversal_delay_long, apps_reversal_short_times, front_flow_limit, " +
  		"backed_flow_limit, gen_mac_rule, function_map " +
  		"FROM APPS_SYS_LIST";

  /**取得不加密字段列表数据**/
  private static final String NO_ENCRY = "select REQ_SYS_ID,SERV_ID,REQ_SERV_ID,TARGEFILEDNAME from ESB_NO_ENCRY_LIST";

  /**取得ESB渠道信息**/
  private static final String ESB_CHANNEL_SQL_1 = "select group_id, channel_id, channel_name, start_time, stop_time," +
      " status, local_flag, function_map FROM ESB_CHANNEL_LIST where channel_id=? ";

  /**流水登记表SQL**/
  private static final String SQL_ESB_SERV_LOG_SQL = "insert into esb_serv_log" +
  		" (SERV_ID, SUB_SERV_ID, REQ_APPS_SYS_ID, SERV_SN," +
  		"PROCESS_SEQUENCE," +
  		" FINISH_STATUS, CREATE_DATETIME, FINISH_DATETIME," +
  		"REF_SERV_SN, RESPONSE_CODE, SERV_DATE," +
  		"PROVIDER_APPS_SYS_ID," +
  		"PROVIDER_SUB_APPS_SYS_ID,ORG_SERV_DATE," +
  		"DATE" +
  		")" +
  		" values (" +
  		"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**报文登记信息**/
  private static final String SQL_ESB_SERV_MSG_LOG_SQL = "insert into esb_serv_msg_log" +
  		" (SERV_SN, " +
  		"PROCESS_SEQUENCE, REQ_APPS_SYS_ID, " +
  		"MSG_TYPE, MESSAGE, SERV_DATE," +
  		"PROVIDER_APPS_SYS_ID," +
  		"PROVIDER_SUB_APPS_SYS_ID,ORG_SERV_DATE,DATE" +
  		") values (" +
  		"?,?,?,?,?,?,?,?,?,?)";
  
  /**
   * ChannelInfo per channel_id, filled lazily by getChannelInfo and emptied by refreshAll.
   * channelInfoFlag controls whether a lookup may use it.
   */
  private Hashtable<String, ChannelInfo> esbChannelInfo = new Hashtable<String,ChannelInfo>();
  
  // 缓存分级应用系统列表信息
  private Hashtable<String, AppInfo> htAppList = new Hashtable<String, AppInfo>();
  
  /**各类交易超时缓存**/
  protected String servTimeOutListFlag;
  
  /**
   * Timeout per serv_id, in whatever unit ESB_SERV_LIST.serv_timeout holds. refreshAll switches
   * servTimeOutListFlag but does not clear this map, so entries survive a full refresh.
   */
  private Hashtable<String, Integer> servTimeOutList = new Hashtable<String,Integer>();
  
  /**交易超时时间查询SQL**/
  public static final String SERV_TIMEOUT_SQL = "select serv_timeout from ESB_SERV_LIST where serv_id = ?";
  /**
   * Entries from ESB_NO_ENCRY_LIST, describing fields that are not to be encrypted. That table
   * identifies a row by REQ_SYS_ID, SERV_ID, REQ_SERV_ID and TARGEFILEDNAME together.
   */
  // 不需要加密的字段列表
  private Hashtable<String, String> noenctry = new Hashtable<String, String>();

  /**
   * Field lists keyed by formidName + "|" + respMsgid, for example FORM_A and 12 give FORM_A|12.
   * Only non-empty lists are stored, and refreshAll clears the map.
   */
  protected Hashtable<String, ArrayList<FieldProperty>> forms = new Hashtable<String, ArrayList<FieldProperty>>();
  /**报文绑定信息**/
  protected String formsFlag;
  
  /** SD卡管理模块 */

  /**录入授权员信息**/
  public static final String INSERT_ADMIN_CARD_SQL = "insert into sdcm_admin_card(card_no, offset, pvk_a, pvk_b, track2, track3, use_flag, crt_dt)" +
  " values (?, ?, ?, ?, ?, ?, ?, ?)";

  /**更新授权员信息**/
  public static final String UPDATE_ADMIN_CARD_SQL = "update sdcm_admin_card set offset = ?, pvk_a = ?, pvk_b = ?, track2 = ?, track3 = ?, " +
  		"use_flag = ?, crt_dt = ? where card_no = ?";

  /**更新授权员卡状态信息**/
  public static final String UPDATE_ADMIN_CARD_STA_SQL = "update sdcm_admin_card set use_flag = ? ";

  /**查询授权员信息**/
  public static final String ADMIN_CARD_SQL = "select offset, pvk_a, pvk_b, track2, track3, use_flag, " +
  	"crt_dt from sdcm_admin_card where card_no = ?";

  /**SD机信息表中更新记录**/
  public static final String UPDATE_SD_INFO_SQL = "update sdcm_sd_info set sd_type = ?, unit = ?, org_code = ?, org_name = ?, reject_code = ?, " +
    "ip_address = ?, start_date = ?, sterminalid = ?, branch_id = ?, oper_no = ?, sd_address = ?, channel_id = ?, " +
    "admin_crd_no = ? where sd_code = ?";
  /**录入ATM控制信息**/
  public static final String INSERT_ATM_CTRL_MSG_LOG_SQL = "insert into sdcm_ctrl_msg_log(timestamp, atm_no, msg_type, atm_cmd, time, msg_data)" +
  " values (?, ?, ?, ?, ?, ?)";
 
  /**通过城市代码查询银联机构标识SQL**/
  public static final String SQL_GET_CUP_ORG = "Select CUP_ORG from ESB_ACT_BIN_INFO where ACT_TYPE='1' and CITY_CODE=? fetch first 1 row only";
  
  public static final String SQL_IS_NMG_CARD = "select * from ESB_ACT_BIN_INFO where ACT_BIN=? and ACT_TYPE='8'";
  
  // load-mode=1: active mode to load data into cache
  private String host;
  /**
   * The configuration value "1" makes initConfig preload everything through loadAll; any other
   * value, including null, leaves every cache to fill on demand.
   */
  private String loadMode;

  /**
   * Connection pool for the SQL constants in this class: the configuration's DBPool component
   * (DBPool.Instance), taken by initConfig.
   */
  /**
   * 数据源操作
   */
  /**
   * database access
   */
  /**
   * 数据库链接池
   */
  protected IDBPool dbpool;
  
  /**软加密信息更新**/
  public static final String UPDATE_SOFT_ENCRYPT_PINKEY_SQL ="update ESB_SOFT_ENCRYPT set PINKEY=? where REQ_SYS_ID=?";
  
  /**获取软加密信息**/
  public static final String GET_ESB_SOFT_ENCRYPT_SQL ="select REQ_SYS_ID, TRANKEY, PINKEY, TKLABEL from ESB_SOFT_ENCRYPT where REQ_SYS_ID=?";
  
  /**授权信息登记**/
  public static final String STORE_ESB_LEAD_AUTH ="insert into ESB_LEAD_AUTH(TELLERID, SPVA, SPVB) values (?, ?, ?)";
  
  /**获取授权信息**/
  public static final String GET_ESB_LEAD_AUTH ="select TELLERID, SPVA, SPVB from ESB_LEAD_AUTH where TELLERID = ?";
  
	/**
	 * Reads configuration and, in active load mode, preloads the caches before the two debug
	 * lines. An EsbException thrown by initConfig, including a failed preload, aborts
	 * construction.
	 */
	public BaseCacheManager() throws EsbException {
		initConfig();
		Log.getInstance().stdDebug(this.toString());
		Log.getInstance().stdDebug("CacheManager initiation is successful!");
		return;
	}

	/**
	 * Takes the load mode, host and pool from ConfigManager before anything else runs. loadAll and
	 * every retrieve helper depend on dbpool, and host is the fallback system ID for refreshAll
	 * and refreshExtMsg.
	 */
	private void initConfig() throws EsbException {
		// BaseCacheManager.this is the same object as this here; the qualifier changes nothing.
		BaseCacheManager.this.loadMode = (String) ConfigManager.getInstance().get("CacheManager.LoadMode");
		BaseCacheManager.this.host = (String) ConfigManager.getInstance().get("CacheManager.Host");
		// The pool object is fetched under IDBPool.DBPOOL_INSTANCE and cast. If the configuration
		// holds no entry under that name, dbpool is null and any later getConnection call throws
		// NullPointerException.
		dbpool = (IDBPool) ConfigManager.getInstance().get(IDBPool.DBPOOL_INSTANCE);

		// Only the exact string "1" triggers preloading. A false result from loadAll becomes an
		// EsbException, so a partial preload reaches the caller as a construction or refresh
		// failure; entries already loaded stay in the maps.
		if ("1".equals(loadMode)) {
			Log.getInstance().stdInfo("Active mode to load data into cache!");
			boolean success = loadAll(BaseCacheManager.this.host);
			if (!success) throw new EsbException("E000A407");
		}
	}

	/**
	 * Re-reads configuration through initConfig without clearing any map. In load mode 1, load and
	 * loadService skip keys already cached, while the whole-table loaders overwrite matching keys
	 * and leave others.
	 */
	@Override
	public void refresh() throws EsbException {
		if (Log.getInstance().isDebugEnabled()) {
			Log.getInstance().stdDebug("CacheManager-Refresh-Entry");
		}
		initConfig();
		if (Log.getInstance().isDebugEnabled()) {
			Log.getInstance().stdDebug(this.toString());
			Log.getInstance().stdDebug("CacheManager-Refresh-successfully");
		}
	}

    @Override
	public String toString() {
		// Shows only host and loadMode, the two string settings initConfig reads; the constructor
		// logs this text at debug level.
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
            // The connection is only a reachability probe: nothing is queried with it, and finally
            // returns it to the pool.
            conn = this.dbpool.getConnection();
            if (conn == null) {
                // An unreachable database closes the pool and aborts before any flag or map is
                // touched, so the caches keep their contents in that case.
                this.dbpool.closeConnectionPool();
                throw new EsbException("E000A408");
            }
            // appSysId falls back to the configured host and is used only in the final log line.
            // With both null the refresh is refused before any cache changes.
            if (appSysId == null && this.host == null) {
                throw new EsbException("E000A002", "-Lack appSysId");
            }
            if (appSysId == null) {
                appSysId = this.host;
            }
            // Each flag is set to ALL before its map is cleared, so any get that runs during the
            // clearing goes to the database instead of reading a map that is being emptied. The
            // flags go back to null only after the finally block.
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

            // actBinList, servTimeOutList, noenctry, txnfeeHashtable, TransSeqnoType,
            // SequenceMapping and Sequence are not cleared here. Once the flags return to null,
            // those keep serving the entries they held before the refresh.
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
            // These three caches have no flag of their own; their get methods only test whether
            // the key is present, so clearing them is what forces the next read from the database.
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

        // Reached only after the try block completes. Resetting the flags ends the bypass, and
        // from here the emptied maps refill lazily as lookups arrive.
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
        // Same probe-then-clear pattern as refreshAll but limited to the virtual teller map. While
        // esbVirtualTellerFlag is ALL, getEsbVirtualTeller and getEsbVirtualTellerList go to the
        // database.
        Log.getInstance().stdDebug("CacheManager-RefreshVT-Entry");
        boolean success = true;
        Connection conn = null;
        try {
            conn = this.dbpool.getConnection();
            if (conn == null) {
                this.dbpool.closeConnectionPool();
                throw new EsbException("E000A408");
            }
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
        // Type 0 is refreshed first and a false result stops the method, so type 1 is left as it
        // was when type 0 could not be reloaded or another refresh held msgFlag.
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
        // msgFlag doubles as a busy marker: any non-null value means another structure refresh or
        // a refreshAll is running, and this call returns false instead of waiting.
        if (servID == null || appSysID == null || msgFlag != null) {
            return false;
        }
        // While the flag holds servID + appSysID, getMsgStructure and getMsgStructureRes read that
        // pair from the database for every type, since their flag comparison ignores appSysType.
        msgFlag = servID + appSysID;

        // The flag is cleared right after the read, whether or not it found anything, so a failed
        // refresh does not leave the pair bypassing the cache.
        MessageStructure ms = retrieveMsgStructure(servID, appSysID, appSysType);
        msgFlag = null;
        if (ms == null) {
            return false;
        }
        // Unlike the get path, which only adds missing keys, a refresh overwrites any cached
        // structure for this key.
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
        // tsnt supplies the database sequence name and the output width. A type_id with no
        // complete trans_seqno_type row gives null here.
        TransSeqnoType tsnt = getTransSeqnoType(type_id);
        // The Sequence for this type is kept between calls; only the first call for a type, or a
        // call that finds its block used up, goes to the database.
        sequence = SequenceMapping.get(type_id);
        if (sequence == null) {
            sequence = retrieveSequence(tsnt.type_sequence_name);
            SequenceMapping.put(type_id,sequence);
        }
        // A block is used up once next_sequence passes basic_value + sequence_max. For example,
        // with basic_value 500 and sequence_max 10 the values 500 to 510 are handed out locally,
        // and the call that finds 511 fetches a new Sequence first.
        if (sequence.next_sequence > (sequence.basic_value + sequence.sequence_max)) {
            sequence = retrieveSequence(tsnt.type_sequence_name);
            SequenceMapping.put(type_id,sequence);
        }
        // NumberUtil.formatNumber renders the number at seq_no_len width before the counter moves
        // on, so the value returned is the one before the increment.
        seqNo = NumberUtil.formatNumber(sequence.next_sequence,tsnt.seq_no_len );
        // Incremented in place on the cached object. The method is synchronized, so two callers
        // cannot format the same next_sequence.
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
        // Defaults to 1 and is forced back to 1 when the catalog reports zero or a negative step,
        // so the Sequence never receives a non-positive increment.
        int increment = 1;
        try {
            conn = this.dbpool.getConnection();
            if (conn == null) {
                return sequence;
            }
            // The sequence name is spliced into the statement text because NEXTVAL FOR takes an
            // identifier, not a bind parameter. The name comes from
            // trans_seqno_type.type_sequence_name; SYSIBM.SYSDUMMY1 is the DB2 one-row table.
            pstmt1 = conn.prepareStatement("select NEXTVAL for " + sequence_name + " from Sysibm.sysdummy1");
            rs1 = pstmt1.executeQuery();
            if (rs1 != null && rs1.next()) {
                next_val = rs1.getString(1);
            }

            // Reads the step of the named sequence from the DB2 catalog table SYSIBM.SYSSEQUENCES.
            // A missing catalog row leaves the step at 1.
            pstmt2 = conn.prepareStatement("select INCREMENT from SYSIBM.SYSSEQUENCES where SEQNAME=?");
            pstmt2.setString(1, sequence_name);
            rs2 = pstmt2.executeQuery();
            if (rs2 != null && rs2.next()) {
                increment = rs2.getInt(1);
                if (increment <= 0) {
                	increment = 1;
                }
            }
            
            // The NEXTVAL text is parsed with Long.valueOf and passed twice together with the
            // step. A non-numeric value throws NumberFormatException, which the general catch logs
            // before null is returned.
            if (next_val != null) {
                sequence = new Sequence(Long.valueOf(next_val)
                        .longValue(), (Long.valueOf(next_val)).longValue(), increment);
            } else {
                Log.getInstance().stdInfo("retrieveSequence next_val fail\uff0csequence_name=" + sequence_name);
            }
        } catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveSequence sequence_name=" + sequence_name);
            Log.getInstance().stdError(sqle);
            this.dbpool.removeConnection(conn);
        } catch (Exception ex) {
            Log.getInstance().stdError("retrieveSequence, sequence_name(" + sequence_name + ") error: ");
            Log.getInstance().stdError(ex);
            this.dbpool.removeConnection(conn);
        } finally {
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
        // The key must be the exact concatenation retrieveNoEncry builds from the four columns.
        // The stored value is the key itself, so a hit returns the argument's own text.
        if (noenctry.containsKey(string)) {
            temp = noenctry.get(string);
            return temp;
        }

        // A miss reloads the whole ESB_NO_ENCRY_LIST table rather than one row. When that reload
        // fails the method returns null, the same answer as for a key that is not listed.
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
        // A miss reads the row and stores it only if it is complete and still absent, so an entry
        // put by a concurrent caller in the meantime is kept. Null results are never cached and
        // are read again on every call.
        if (TransSeqnoType.containsKey(type_id) == false) {
            tsnt = retrieveTransSeqnoType(type_id);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug("CacheManager getTransSeqnoType, type_id(" + type_id +"), tsnt(" + tsnt + ") from DB!");
            }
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
            if (rs != null && rs.next()) {
                type = rs.getString(1);
                type_name = rs.getString(2);
                type_sequence_name = rs.getString(3);
                seq_no_len = rs.getInt(4);
            }
            // All four columns must be present and seq_no_len positive; otherwise the row is
            // treated as missing and null is returned. getSequenceNo relies on both the sequence
            // name and the width.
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
    
	/**
	 * 根据本地错误码/交易码/错误信息，系统id以及目的系统id取得统一的平台错误码错误信息
	 * @param locapp  本地系统Id
	 * @param loccode 本地错误码  
	 * @param locmsg 本地错误信息
	 * @param targetapp 目的系统id
	 * @return RtnCodeMsg 对应的统一后的返回码信息。
	 */
	@Override
	public RtnCodeMsg getRtnCodeMsg(String locapp,String loccode,String locmsg,String targetapp){
		// Null or empty locapp, loccode or targetapp return null without touching the cache or the
		// database; locmsg may be null and is only carried into the result.
		if(locapp==null||"".equals(locapp)||loccode==null||"".equals(loccode)|| targetapp==null||"".equals(targetapp)){
			return null;
		}
		// No separator is used, so for example 0011 + E01 + 0001 and 00110 + E01 + 001 both give
		// 0011E010001. This cache has no flag, so only refreshAll's clear forces a re-read.
		String key= locapp+loccode+targetapp;
		RtnCodeMsg rcm = null;
		if (esbRtnCodeMapping.containsKey(key))
        {
       	 rcm = esbRtnCodeMapping.get(key);
       	return rcm;
        }else{ 
	    	 Connection conn = null;
	        PreparedStatement pstmt = null;
	        ResultSet rs = null;
	        try {
	            conn = dbpool.getConnection();
	            if (conn == null) {
	                return null;
	            }
	
	            pstmt = conn.prepareStatement("select target_rtn_code, target_rtn_msg from ESB_RTNCODE_MAPPING "
	                    + "where loc_sys_id = ? and loc_rtn_code = ? and target_sys_id = ?");
	            pstmt.setString(1, locapp);
	            pstmt.setString(2, loccode);
	            pstmt.setString(3, targetapp);
	            rs = pstmt.executeQuery();
	            // Only the first row is used. With no row nothing is cached, null is returned, and
	            // the next call queries again.
	            if (rs!=null&&rs.next())
	            {
	            	String targetCode = rs.getString(1);
	            	String targetMsg = rs.getString(2);
	            	
	            	// locmsg is stored inside the cached object, so a later hit returns the
	            	// message text from the call that first loaded the key, not the caller's
	            	// current locmsg.
	            	rcm = new RtnCodeMsg(locapp,loccode,locmsg,targetapp,targetCode,targetMsg);
	            	esbRtnCodeMapping.put(key, rcm);  	
	           
	            } 
	        }catch (SQLException sqle) {
	             Log.getInstance().stdError("数据库操作失败，retrieveRtnCodeMsgMapping key="+key);
	             Log.getInstance().stdError(sqle);
	             this.dbpool.removeConnection(conn);
	             return rcm;
	         }catch(Exception ex)
	        {
	        	Log.getInstance().stdError("retrieveRtnCodeMsgMapping error: key:"+key);
	        	Log.getInstance().stdError(ex);
	        	 this.dbpool.removeConnection(conn);
	        	 return rcm;
	        }
	        finally{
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
        
	            return rcm;
       }
   }

    @Override
    public boolean refreshServIDMapping(String appSysID, String servID) {
        Log.getInstance().stdDebug("CacheManager-RefreshServIDMapping-Entry");
        // servIDMappingFlag is the busy marker for this kind. While it holds appSysID + servID,
        // getServIDMapping reads that pair from the database, and a concurrent refresh of any pair
        // returns false.
        if (appSysID != null && servID != null && servIDMappingFlag == null) {
            this.servIDMappingFlag = appSysID + servID;
            ServIDMapping sim = retrieveServIDMapping(appSysID, servID);
            this.servIDMappingFlag = null;
            if (sim == null)
                return false;
            // Stores the mapping even when its target service ID is null, because
            // retrieveServIDMapping returns null only when it had no connection or hit an error.
            servIDMapping.put(appSysID + servID, sim);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug(sim);
                Log.getInstance().stdDebug(
                        "CacheManager refreshServIDMapping, appSysID(" + appSysID + "), servID(" + servID
                                + ") is successful!");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean refreshMetaData(int metaId) {
        Log.getInstance().stdDebug("CacheManager-RefreshMetaData-Entry");
        // metaFlag holds the decimal text of metaId during the read, so getMetaData bypasses the
        // cache for that id. Any other refresh in progress makes this one return false.
        if (metaFlag != null)
            return false;
        metaFlag = String.valueOf(metaId);
        MetaData md = retrieveMetaData(metaId);
        metaFlag = null;
        if (md == null)
            return false;
        // Overwrites any cached entry for the id.
        meta.put(String.valueOf(metaId), md);
        if (Log.getInstance().isDebugEnabled()) {
            Log.getInstance().stdDebug(md);
        }
        Log.getInstance().stdDebug("CacheManager refreshMetaData(" + metaId + ") is successful!");
        return true;

    }
    
    /**
     * Follows the same flag protocol as refreshMetaData using servTimeOutListFlag. A row whose
     * serv_timeout is SQL NULL is cached as 0, because retrieveservTimeOut reads it with getInt.
     */
    public boolean refreshservTimeOut(String servID) {
        Log.getInstance().stdDebug("CacheManager-refreshservTimeOut-Entry");
        if (servTimeOutListFlag != null)
            return false;
        servTimeOutListFlag = servID;
        Integer servTimeOut = retrieveservTimeOut(servID);
        servTimeOutListFlag = null;
        if (servTimeOut == null)
            return false;
        servTimeOutList.put(servID, servTimeOut);
        if (Log.getInstance().isDebugEnabled()) {
            Log.getInstance().stdDebug(servTimeOut);
        }
        Log.getInstance().stdDebug("CacheManager refreshservTimeOut(" + servID + ") is successful!");
        return true;

    }

    @Override
    public boolean refreshExtMsg(String host) {
        // Refreshes type 0 then type 1. Because the two-argument version returns true even when
        // nothing was stored, only a busy extFlag or a missing host makes this return false.
        if (!this.refreshExtMsg(host, 0))
            return false;
        if (!this.refreshExtMsg(host, 1))
            return false;
        return true;
    }

    @Override
    public boolean refreshExtMsg(String appSysId, int appSysType) {
        Log.getInstance().stdDebug("CacheManager-refreshExtMsg-Entry");
        // Falls back to the configured host when appSysId is null. The flag holds only the system
        // ID, so getExtensionMsg bypasses the cache for both types of that system while it is set.
        if ((appSysId == null && host == null) || extFlag != null)
            return false;
        // 未指定系统时使用本机host
        if (appSysId == null)
            appSysId = host;

        extFlag = appSysId;
        ExtensionMsg extMsg = new ExtensionMsg(appSysId, appSysType);

        // This refresh reads only the two field lists; the MAC and PIN flags that getExtensionMsg
        // sets on its database path are not computed here.
        extMsg.req_ext = retrieveExtMsgFields(appSysId, "I", appSysType);
        extMsg.res_ext = retrieveExtMsgFields(appSysId, "O", appSysType);
        extFlag = null;
        // The entry is replaced only when both lists were read. A null list from a database error
        // keeps the old entry, and the method still returns true.
        if (extMsg != null && extMsg.req_ext != null && extMsg.res_ext != null)
            extension.put(appSysId + appSysType, extMsg);
        Log.getInstance().stdDebug("CacheManager refreshExtMsg, host(" + appSysId + ") is exit!");
        return true;
    }

    /**
     * 根据服务码刷新服务信息
     */
    @Override
    public boolean refreshServsService(String servscode) throws EsbException {
        Log.getInstance().stdDebug("CacheManager-RefreshServsService-Entry");
        // serviceFlag acts as the busy marker for service controls. While it holds servscode,
        // getServsService reads that code from the database.
        if (servscode == null || serviceFlag != null)
            return false;
        serviceFlag = servscode;

        ServsService ts = retrieveService(servscode);
        serviceFlag = null;
        // retrieveService returns an empty ServsService rather than null when it has no connection
        // or hits an error, so this branch is reached only for a null code, which is already
        // excluded above.
        if (ts == null)
            return false;
        services.put(servscode, ts);
        Log.getInstance().stdDebug(ts);
        Log.getInstance().stdDebug("CacheManager refreshServsService, servscode(" + servscode + ") is successful!");
        return true;
    }

    @Override
    public MessageStructure getMsgStructure(String servID, String appSysID, int appSysType) {
        MessageStructure ms = null;
        if (servID == null || appSysID == null) {
            return ms;
        }
        if (Log.getInstance().isDebugEnabled()) {
            Log.getInstance().stdDebug(
                    "CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
                            + appSysType + ") !");
        }
        // The cache is used only when this pair is not being refreshed, no refreshAll is running
        // and the key is present. The flag comparison is case-insensitive and ignores appSysType.
        if ((!(servID + appSysID).equalsIgnoreCase(msgFlag)) && (!"ALL".equalsIgnoreCase(msgFlag))
                && msgStructures.containsKey(servID + appSysID + appSysType)) {
            ms = msgStructures.get(servID + appSysID + appSysType);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug(
                        "CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
                                + appSysType + ") from Cache!");
            }
        } else {
            // On the database path a null structure is returned as is and nothing is cached, so a
            // missing definition is looked up again on each call.
            ms = retrieveMsgStructure(servID, appSysID, appSysType);
            // Only missing keys are added, so a read made while a refresh holds the flag cannot
            // overwrite the structure that refresh stores.
            if (!msgStructures.containsKey(servID + appSysID + appSysType) && ms != null) {
                msgStructures.put(servID + appSysID + appSysType, ms);
            }
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug(
                        "CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
                                + appSysType + ") from DB!");
            }
        }
        return ms;
    }
    
    @Override
    public MessageStructure getMsgStructureRes(String servID, String appSysID, int appSysType) {
    	MessageStructure ms = null;
    	if (servID == null || appSysID == null) {
    		return ms;
    	}
    	Log.getInstance().stdDebug(
    			"CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
    			+ appSysType + ") !");
    	// Same caching rules as getMsgStructure and the same msgStructures keys, but misses load
    	// through retrieveMsgStructureRes, whose req_serv_id and serv_id choice is reversed. Once
    	// either method has stored a key, both return that same object.
    	if ((!(servID + appSysID).equalsIgnoreCase(msgFlag)) && (!"ALL".equalsIgnoreCase(msgFlag))
    			&& msgStructures.containsKey(servID + appSysID + appSysType)) {
    		ms = msgStructures.get(servID + appSysID + appSysType);
    		Log.getInstance().stdDebug(
    				"CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
    				+ appSysType + ") from Cache!");
    	} else {
    		// Errors inside retrieveMsgStructureRes give null here, which is returned to the
    		// caller and not cached.
    		ms = retrieveMsgStructureRes(servID, appSysID, appSysType);
    		if (!msgStructures.containsKey(servID + appSysID + appSysType) && ms != null) {
    			msgStructures.put(servID + appSysID + appSysType, ms);
    		}
    		Log.getInstance().stdDebug(
    				"CacheManager getMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType("
    				+ appSysType + ") from DB!");
    	}
    	return ms;
    }

    @Override
    public ServIDMapping getServIDMapping(String appSysID, String servID) {
        Log.getInstance().stdDebug("CacheManager-getServIDMapping-Entry");
        ServIDMapping sim = null;
        if (appSysID == null || servID == null)
            return sim;
        // Cache rules match getMsgStructure, with appSysID + servID as key and servIDMappingFlag
        // as the bypass flag.
        if ((!(appSysID + servID).equalsIgnoreCase(servIDMappingFlag)) && (!"ALL".equalsIgnoreCase(servIDMappingFlag))
                && servIDMapping.containsKey(appSysID + servID)) {
            sim = servIDMapping.get(appSysID + servID);
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug(
                        "CacheManager getServIDMapping, appSysID(" + appSysID + "), servID(" + servID + ") from Cache!");
            }
        } else {
            sim = retrieveServIDMapping(appSysID, servID);
            // A mapping with a null target is cached like any other, so a pair with no
            // esb_servid_mapping row is not queried again until refreshAll.
            if (!servIDMapping.containsKey(appSysID + servID) && sim != null) {
                servIDMapping.put(appSysID + servID, sim);
            }
        }
        Log.getInstance().stdDebug("CacheManager-getServIDMapping-exit");
        return sim;
    }
    
    @Override
    public ChannelInfo getChannelInfo(String channel_id) {
        ChannelInfo channelInfo = null;
        // Bypass rules match the other lookups, with channelInfoFlag. A channel with no row is not
        // cached and is queried again on each call.
        if ((!(channel_id).equalsIgnoreCase(channelInfoFlag)) && (!"ALL".equalsIgnoreCase(channelInfoFlag))
                && esbChannelInfo.containsKey(channel_id)) {
            channelInfo = esbChannelInfo.get(channel_id);
        } else {
        	channelInfo = retrieveChannelInfo(channel_id);
            if (!esbChannelInfo.containsKey(channel_id) && channelInfo != null) {
            	esbChannelInfo.put(channel_id, channelInfo);
            }
        }
        return channelInfo;
    }
    
    private ChannelInfo retrieveChannelInfo(String channel_id){
    	ChannelInfo channelInfo = null;
    	Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return channelInfo;
            }

            // Columns are read by name; status and local_flag use getInt, so SQL NULL becomes 0.
            // Only the first matching row is used.
            pstmt = conn.prepareStatement("select group_id, channel_id, channel_name, start_time, stop_time, status, local_flag, function_map "
                    + "FROM ESB_CHANNEL_LIST where channel_id=? ");
            	pstmt.setString(1, channel_id);
	           rs = pstmt.executeQuery();
	           if(rs!=null&&rs.next()){
	        	   
		           String groupId = rs.getString("group_id");
		           String channelId = rs.getString("channel_id");
		           String channelName = rs.getString("channel_name");
		           String startTime = rs.getString("start_time");
		           String stopTime = rs.getString("stop_time");
		           int status = rs.getInt("status");
		           int localFlag = rs.getInt("local_flag");
		           String functionMap = rs.getString("function_map");
		           
		           channelInfo = new ChannelInfo(groupId, channelId, channelName, startTime, stopTime, status, localFlag, functionMap);
	           }else{
	        	   	   Log.getInstance().stdInfo("retrieveChannelInfo fail，channel_id="+channel_id);
	           }
	           
        }catch (SQLException sqle) {
            Log.getInstance().stdError("数据库操作失败，retrieveChannelInfo channel_id="+channel_id);
            Log.getInstance().stdError(sqle);
            this.dbpool.removeConnection(conn);
            return channelInfo;
        }catch (Exception ex) {
        	Log.getInstance().stdError("retrieveChannelInfo, channel_id("+channel_id+") error");
        	Log.getInstance().stdError(ex);
        	this.dbpool.removeConnection(conn);
        	return channelInfo;
        }finally {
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
        return channelInfo;
    }

    @Override
    public MetaData getMetaData(int metaId) {
        MetaData md = null;
        String id = String.valueOf(metaId);
        // Unlike most getters, a database read is stored even when the key already exists, so a
        // read made during a refresh of this id replaces the cached entry.
        if ((!(id).equalsIgnoreCase(metaFlag)) && (!"ALL".equalsIgnoreCase(metaFlag)) && meta.containsKey(id)) {
            md = meta.get(id);
        } else {
            md = retrieveMetaData(metaId);
            if (md != null) {
                meta.put(id, md);
            }
        }
        return md;
    }

    @Override
    public Integer getServTimeOut(String servID) {
    	Integer servTimeOut = null;
        // Same store-on-every-read behaviour as getMetaData, keyed by servID. A service with no
        // ESB_SERV_LIST row yields null and is queried again next time.
        if ((!(servID).equalsIgnoreCase(servTimeOutListFlag)) && (!"ALL".equalsIgnoreCase(servTimeOutListFlag)) && servTimeOutList.containsKey(servID)) {
        	servTimeOut = servTimeOutList.get(servID);
        } else {
        	servTimeOut = retrieveservTimeOut(servID);
            if (servTimeOut != null) {
            	servTimeOutList.put(servID, servTimeOut);
            }
        }
        return servTimeOut;
    }

	/**
	 * 通过esb业务值，获取应用系统的业务值。
	 */
	@Override
	public String getEsbBizValue(String bizType, String appSysId, String bizValue){
		// Null or empty parts return null. The query matches the given value against bizvalue and
		// returns esb_bizvalue.
		if(bizType == null || "".equals(bizType)
				|| appSysId == null || "".equals(appSysId)
				|| bizValue == null || "".equals(bizValue)){
			return null;
		}
		// The cache key is upper-cased and trimmed, while the query binds trimmed text in its
		// original case. For example acct, 0011 and a1 give ACCT0011A1, so inputs that differ only
		// in case share one entry, filled by whichever was queried first.
		String key = new StringBuilder(bizType.toUpperCase().trim()).append(appSysId.toUpperCase().trim()).append(bizValue.toUpperCase().trim()).toString();
		if(esbBizCodeCache.containsKey(key)) {			
			if(Log.getInstance().isDebugEnabled()){
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getEsbBizValue, appSysID(").append(appSysId).append("), bizType(")
													  .append(bizType).append("), bizValue(").append(bizValue).append(") from Cache!").toString());
			}
			return esbBizCodeCache.get(key);
		} else { 
			Connection conn=null;
			PreparedStatement pstmt=null;
			ResultSet rs=null;
			try{
				conn=dbpool.getConnection();
				if(conn==null){
					return null;
				}
				pstmt=conn.prepareStatement("select esb_bizvalue from ESB_BIZCODE_VALUE_MAPPING where biztype = ? and apps_sys_id = ? and bizvalue = ?");
				pstmt.setString(1 ,bizType.trim());
				pstmt.setString(2, appSysId.trim());
				pstmt.setString(3, bizValue.trim());
				rs=pstmt.executeQuery();
				// Each row overwrites the same key, so with several matches the last row returned
				// wins; no rows leave the key absent, and the final get returns null.
				while(rs!=null && rs.next()){
					String esbBizValue = rs.getString(1);
					if(esbBizValue != null) esbBizValue = esbBizValue.trim();
					esbBizCodeCache.put(key, esbBizValue);
					if(Log.getInstance().isDebugEnabled()){
						Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getEsbBizValue, appSysID(").append(appSysId).append("), bizType(").append(bizType)
										  .append("), bizValue(").append(bizValue).append(") from DB!").toString());
					}
				}
			} catch (SQLException sqle) {
				Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，getEsbBizValue key=").append(key).toString());
				Log.getInstance().stdError(sqle);
				dbpool.removeConnection(conn);
			} catch(Exception ex){
				Log.getInstance().stdError(new StringBuilder().append("CacheManager getEsbBizValue error: key:").append(key).toString());
				Log.getInstance().stdError(ex);
				dbpool.removeConnection(conn);
			} finally {
				if(conn!=null) {
					dbpool.releaseConnection(conn);
				}
				if(rs!=null){
					try{
						rs.close();
					} catch(Exception ex){}
				}
				if(pstmt!=null){
					try{
						pstmt.close();
					} catch(Exception ex){}
				}
			}	
			// Read back from the map rather than from a local, so a value cached by another thread
			// between the miss and this line is what gets returned.
			return esbBizCodeCache.get(key);
		}
	}
	
	/**
	 * 通过应用系统的业务值，获取esb的业务值。
	 */
	@Override
	public String getAppSysBizValue(String bizType, String appSysId, String esbBizValue){
		// Mirror of getEsbBizValue with its own cache: the given value is matched against
		// esb_bizvalue and bizvalue is returned, using the same upper-cased, trimmed key.
		if(bizType == null || "".equals(bizType)
				|| appSysId == null || "".equals(appSysId)
				|| esbBizValue == null || "".equals(esbBizValue)){
			return null;
		}
		String key = new StringBuilder(bizType.toUpperCase().trim()).append(appSysId.toUpperCase().trim()).append(esbBizValue.toUpperCase().trim()).toString();
		if(appSysBizCodeCache.containsKey(key)) {			
			if(Log.getInstance().isDebugEnabled()){
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getAppSysBizValue, appSysID(").append(appSysId).append("), bizType(")
													  .append(bizType).append("), esbBizValue(").append(esbBizValue).append(") from Cache!").toString());
			}
			return appSysBizCodeCache.get(key);
		} else { 
			Connection conn=null;
			PreparedStatement pstmt=null;
			ResultSet rs=null;
			try{
				conn=dbpool.getConnection();
				if(conn==null){
					return null;
				}
				pstmt=conn.prepareStatement("select bizvalue from ESB_BIZCODE_VALUE_MAPPING where biztype = ? and apps_sys_id = ? and esb_bizvalue = ?");
				pstmt.setString(1 ,bizType.trim());
				pstmt.setString(2, appSysId.trim());
				pstmt.setString(3, esbBizValue.trim());
				rs=pstmt.executeQuery();
				// The last row wins here too, and nothing is cached when no row matches.
				while(rs!=null && rs.next()){
					String bizValue = rs.getString(1);
					if(bizValue != null) bizValue = bizValue.trim();
					appSysBizCodeCache.put(key, bizValue);
					if(Log.getInstance().isDebugEnabled()){
						Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getAppSysBizValue, appSysID(").append(appSysId).append("), bizType(").append(bizType)
								  .append("), esbBizValue(").append(esbBizValue).append(") from DB!").toString());
					}
				}
			} catch (SQLException sqle) {
				Log.getInstance().stdError(new StringBuilder().append("数据库操作失败，getAppSysBizValue key=").append(key).toString());
				Log.getInstance().stdError(sqle);
				dbpool.removeConnection(conn);
			} catch(Exception ex){
				Log.getInstance().stdError(new StringBuilder().append("CacheManager getAppSysBizValue error: key:").append(key).toString());
				Log.getInstance().stdError(ex);
				dbpool.removeConnection(conn);
			} finally {
				if(conn!=null) {
					dbpool.releaseConnection(conn);
				}
				if(rs!=null){
					try{
						rs.close();
					} catch(Exception ex){}
				}
				if(pstmt!=null){
					try{
						pstmt.close();
					} catch(Exception ex){}
				}
			}	
			return appSysBizCodeCache.get(key);
		}
	}	
	
	/**
	 * 获取扩展报文
	 */
	@Override
	public ExtensionMsg getExtensionMsg (String appSysID,int appSysType) {
		Log.getInstance().stdDebug("CacheManager-getExtensionMsg-Entry");
		
		ExtensionMsg extMsg = null;
		
		if (appSysID == null) {
			return extMsg;
		}
		
		if( Log.getInstance().isDebugEnabled()) {
			Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getExtensionMsg, appSysID(").append(appSysID).append("), appSysType(")
												  .append(appSysType).append(") !").toString());
		}

		// 该扩展报文域不加入缓存机制，直接从数据库中取得
		if (appSysID.equalsIgnoreCase(extFlag) || "ALL".equalsIgnoreCase(extFlag)
				|| !extension.containsKey(new StringBuilder().append(appSysID).append(appSysType).toString())) {

			// The database path makes six reads, each on its own pooled connection: request and
			// response field lists, plus whether any control field needs MAC or encryption in each
			// direction.
			extMsg = new ExtensionMsg(appSysID,appSysType);
			// 请求扩展报文域
			extMsg.req_ext = retrieveExtMsgFields(appSysID,"I",appSysType);
			extMsg.req_ext_needMac = needMac (appSysID,"I",appSysType);
			extMsg.req_ext_needPin = needPin (appSysID,"I",appSysType);
			
			// 响应扩展报文域
			extMsg.res_ext = retrieveExtMsgFields (appSysID,"O",appSysType);
			extMsg.res_ext_needMac = needMac (appSysID,"O",appSysType);
			extMsg.res_ext_needPin = needPin (appSysID,"O",appSysType);
			
			if (!extension.containsKey (new StringBuilder().append(appSysID).append(appSysType).toString())) {
				// Only a message whose request and response field lists were both read is cached.
				if (extMsg != null && extMsg.req_ext != null && extMsg.res_ext != null) extension.put(new StringBuilder().append(appSysID).append(appSysType).toString(),extMsg);
			}
			
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getExtensionMsg, appSysID(").append(appSysID).append("), appSysType(")
													  .append(appSysType).append(") from DB !").toString());
			}	
			
		} else {
			
			// Cache hits return the stored object, which may come from loadExt or refreshExtMsg
			// and then carries only the field lists those methods set.
			extMsg = extension.get(new StringBuilder().append(appSysID).append(appSysType).toString());				
			
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getExtensionMsg, appSysID(").append(appSysID).append("), appSysType(")
													  .append(appSysType).append(") from Cache !").toString());
			}
		}
		
		return extMsg;
	}
	
	
	/**
	 * 获取服务及其属性信息
	 */
	@Override
	public ServsService getServsService (String servscode) {
		Log.getInstance().stdDebug("CacheManager-getServsService-Entry");
		
		ServsService ts = null;
		
		if (servscode == null) {
			return ts;
		}
		
		/*对该场景没有缓存的情况：
		 *1.表示此表不进入缓存
		 *2.表示从数据库中取得
		 *3.表示将数据加入到缓存
		 */
		if (servscode.equalsIgnoreCase(serviceFlag) 
				|| "ALL".equalsIgnoreCase(serviceFlag) 		
				|| !services.containsKey(servscode)) {
			
			ts = retrieveService (servscode);
			
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getServsService, Servscode(").append(servscode).append(")+ from DB!").toString());
			}	
			
			// Only absent keys are added, so a read done while serviceFlag names this code leaves
			// the refreshed entry in place. An empty result for a code with no rows is cached too.
			if (!services.containsKey(servscode) && ts != null) {				
				services.put(servscode,ts);
			}
		} else {
			
			ts = services.get(servscode);
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getServsService, Servscode(").append(servscode).append(")+ from Cache!").toString());
			}
		}

		Log.getInstance().stdDebug("CacheManager-getServsService-exit");
		return ts;
	}

	/**
	 * 获取指定META组ID下的所有属性 META 信息
	 * @return ArrayList
	 */
	@Override
	public ArrayList<FieldProperty> getMetaGroupData(int metaGroupID) {
		Log.getInstance().stdDebug("CacheManager-getMetaGroup-Entry");
		
		ArrayList<FieldProperty> al = null;
		// The group ID becomes text for the flag comparison and the map key; for example 7 becomes
		// "7".
		String id	= "" + metaGroupID;
		
		/*对该场景没有缓存的情况：
		 *1.表示此表不进入缓存
		 *2.表示从数据库中取得
		 *3.表示将数据加入到缓存
		 */
		if (id.equalsIgnoreCase(metaGroupFlag) 
				|| "ALL".equalsIgnoreCase(metaGroupFlag) 		
				|| !metaGroupData.containsKey(id)) {
			
			// An empty list for a group with no members is cached like any other result. Null,
			// returned with no connection or on a non-SQL error, is not cached.
			al = retrieveMetaGroupData (metaGroupID);
			
			if (al != null) {				
				metaGroupData.put(id, al);
			}
		} else {
			
			al =  metaGroupData.get(id);			
			
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMetaDataGroup, metaId(").append(metaGroupID).append(") from Cache!").toString());
			}
		}
		Log.getInstance().stdDebug("CacheManager-getMetaGroup-successful");
		
		return al;
	}
	
	/**
	 * 
	 * 获取actPin信息
	 * @return actPinInfo
	 */
	@Override
	public ActBinInfo getActBin (String actBin) {
		Log.getInstance().stdDebug("CacheManager-getActBin-Entry");		
		
		ActBinInfo actPinInfo = null;
		
		if (actBin == null) {
			return actPinInfo;
		}
		
		// Only the ALL value of actBinListFlag forces a database read; there is no per-BIN refresh
		// flag for this cache.
		if (("ALL".equalsIgnoreCase(actBinListFlag)) 
			||!actBinList.containsKey(actBin)) {
			
			// retrieveActBin reports success even when the BIN has no row, so an unknown BIN
			// returns null here and is queried again on every call. False means no connection or a
			// database error.
			if (!retrieveActBin (actBin)) {
				return null;
			} else {
				actPinInfo = actBinList.get (actBin);
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getActBin, actPin(").append(actBin).append(") from DB!").toString());
				}	
			}
		} else {
			actPinInfo = actBinList.get (actBin);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getActBin, actPin(").append(actBin).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getActBin-exit");
		
		return actPinInfo;
		
	}

	/**
	 * 
	 * 获取SDCode信息
	 * @return SDInfo
	 */
	@Override
	public SDInfo getSDInfo (int sdCode) {
		
		Log.getInstance().stdDebug("CacheManager-getSDInfo-Entry");		
		
		SDInfo sdInfo = null;
		
		// Zero is refused up front, and the SD loaders also skip rows whose sd_code is 0, so 0 is
		// never a cached key.
		if (sdCode == 0) {
			return sdInfo;
		}
		
		if (("ALL".equalsIgnoreCase(sdInfoListFlag)) 
			||!sdInfoList.containsKey(new Integer(sdCode))) {
			
			// As with BINs, a successful query that finds no row returns null here and is repeated
			// on the next call.
			if (!retrieveSDInfo (sdCode)) {
				return null;
			} else {
				sdInfo = sdInfoList.get(new Integer(sdCode));
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getSDInfo, sdCode(").append(sdCode).append(") from DB!").toString());
				}	
			}
		} else {
			sdInfo = sdInfoList.get(new Integer(sdCode));
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getSDInfo, sdCode(").append(sdCode).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getSDInfo-exit");
		
		return sdInfo;		
	}
	
	/**
	 * 
	 * 获取错误码映射信息
	 * @return String
	 */
	@Override
	public String getRtnCodeMapping (String locSysID, String locRtnCode, String targetSysID){
		Log.getInstance().stdDebug("CacheManager-getRtnCodeMapping-Entry");
		
		String targetRtnCode = null;
		
		if (locSysID == null || locRtnCode == null || targetSysID == null) {
			return targetRtnCode;
		}

		// The key is locSysID + locRtnCode + targetSysID with no separator. It is built three
		// times here and once in retrieveRtnCodeMapping; all must stay identical for hits to work.
		if (("ALL".equalsIgnoreCase(rtnCodeMappingListFlag)) 
			||!rtnCodeMapping.containsKey(new StringBuilder().append(locSysID).append(locRtnCode).append(targetSysID).toString())) {
			
			// A query with no row leaves the key absent, so the method returns null and repeats
			// the query next time.
			if (!retrieveRtnCodeMapping (locSysID, locRtnCode, targetSysID)) {
				return null;
			} else {
				targetRtnCode = rtnCodeMapping.get (new StringBuilder().append(locSysID).append(locRtnCode).append(targetSysID).toString());
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getRtnCodeMapping, targetRtnCode(").append(targetRtnCode).append(") from DB!").toString());
				}	
			}
		} else {
			targetRtnCode = rtnCodeMapping.get(new StringBuilder().append(locSysID).append(locRtnCode).append(targetSysID).toString());
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getRtnCodeMapping, targetRtnCode(").append(targetRtnCode).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getRtnCodeMapping-successful");
		
		return targetRtnCode;		
	
	}

	/**
	 * 
	 * 获取受影响服务ID信息
	 * @return String
	 */
	@Override
	public String getRevsServID (String servID){
		Log.getInstance().stdDebug("CacheManager-getRevsServID-Entry");
		
		String revsServID = null;
		
		if (servID == null) {
			return revsServID;
		}
		
		// A service whose reversal_sub_serv_id is NULL is cached as an empty string, so callers
		// see "" rather than null for a service that exists without a reversal service; null means
		// no row or a failure.
		if (("ALL".equalsIgnoreCase(revsServIDListFlag)) 
			||!revsServIDList.containsKey(servID)) {
			
			if (!retrieveRevsServID (servID)) {
				return null;
			} else {
				revsServID = revsServIDList.get(servID);
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getRevsServID, revsServID(").append(revsServID).append(") from DB!").toString());
				}	
			}
		} else {
			revsServID = revsServIDList.get(servID);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getRevsServID, revsServID(").append(revsServID).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getRevsServID-successful");
		
		return revsServID;
	
	}

	/**
	 * 
	 * 获取监控交易码映射信息
	 * @return String
	 */
	@Override
	public String getMonitorTransCode (String sTransCode){
		Log.getInstance().stdDebug("CacheManager-getMonitorTransCode-Entry");
		
		String mTransCode = null;
		
		// Returning sTransCode here returns null, since it was just tested to be null.
		if (sTransCode == null) {
			return sTransCode;
		}
		
		// Same pattern as getActBin: only ALL forces a read, and a code with no mapping row is
		// queried again on each call.
		if (("ALL".equalsIgnoreCase(monitorTransMappingListFlag)) 
			||!monitorTransMapping.containsKey(sTransCode)) {
			
			if (!retrieveMonitorTransCode (sTransCode)) {
				return null;
			} else {				
				mTransCode = monitorTransMapping.get(sTransCode);
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorTransCode, mTransCode(").append(mTransCode).append(") from DB!").toString());
				}	
			}
		} else {
			mTransCode = monitorTransMapping.get(sTransCode);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorTransCode, mTransCode(").append(mTransCode).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getMonitorTransCode-successful");
		
		return mTransCode;
	}
	
	/**
	 * 
	 * 获取监控返回码映射信息
	 * @return MonitorRtnCodeMapping
	 */
	@Override
	public MonitorRtnCodeMapping getMonitorRtnCode(String appSysId, String sRtnCode) {
		Log.getInstance().stdDebug("CacheManager-getMonitorRtnCode-Entry");
		
		MonitorRtnCodeMapping rtnCode = null;
		
		if (appSysId == null || sRtnCode == null) {
			return rtnCode;
		}
		
		// Both parts are trimmed before concatenation, matching the key retrieveMonitorRtnCode
		// writes; for example " 0011 " and "E9 " give 0011E9. The query itself binds the untrimmed
		// arguments.
		if (("ALL".equalsIgnoreCase(monitorRtnCodeMappingListFlag)) 
			||!monitorRtnCodeMapping.containsKey(new StringBuilder().append(appSysId.trim()).append(sRtnCode.trim()).toString())) {
			
			if (!retrieveMonitorRtnCode (appSysId, sRtnCode)) {
				return null;
			} else {
				rtnCode = monitorRtnCodeMapping.get(new StringBuilder().append(appSysId.trim()).append(sRtnCode.trim()).toString());
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug(new StringBuilder()
												.append("CacheManager getMonitorRtnCode, appSysId(").append(appSysId)
												.append(") sRtnCode(").append(sRtnCode).append(") from DB!").toString());
				}
			}
		} else {
			rtnCode = monitorRtnCodeMapping.get(new StringBuilder().append(appSysId.trim()).append(sRtnCode.trim()).toString());
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorRtnCode, appSysId(").append(appSysId).append(") sRtnCode(").append(sRtnCode).append(") from Cache!").toString());
			}	
		}
		
		Log.getInstance().stdDebug("CacheManager-getMonitorRtnCode-successful");
		
		return rtnCode;		
	
	}	
	
	/**
	 * 
	 * 获取监控基础信息列表
	 * @return Hashtable
	 */
	@Override
	public Hashtable<Integer, MonitorMsgCfg> getMonitorMsgCfg() {

		Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-Entry");
		
		
		// An empty map is treated as not loaded, so with an empty sdcm_monitor_msg_cfg table every
		// call queries again.
		if (("ALL".equalsIgnoreCase(monitorMsgCfgListFlag)) 
			||monitorMsgCfgList.size() == 0) {
			
			// The freshly built table is returned rather than monitorMsgCfgList, so a failed read
			// hands the caller null. retrieveMonitorMsgCfgList has also put its rows into the
			// field, which serves later calls.
			Hashtable<Integer, MonitorMsgCfg> ht = retrieveMonitorMsgCfgList ();
			//如果ht为空，有可能是数据库连接不上，有可能本地没有信息
				if (Log.getInstance().isDebugEnabled()) {
					Log.getInstance().stdDebug("CacheManager get MonitorMsgCfg from DB!");
				}	
				Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-successful");
				
				return ht;
		}  
		
		if( Log.getInstance().isDebugEnabled()) {
			Log.getInstance().stdDebug("CacheManager get MonitorMsgCfg from Cache!");
		}	
		
		Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-successful");
		
		
		
		// The shared field itself is returned, so any change a caller makes to the table changes
		// the cache.
		return monitorMsgCfgList;		
	}
	

	/**
	 * 
	 * 获取单独服务监控基础信息列表
	 * @return MonitorServMsg
	 */
	@Override
	public MonitorServMsg getMonitorServMsg (String servId) {
		
		Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-Entry");
		
		MonitorServMsg servMsg = null;
		if (servId == null) {
			return servMsg;
		}		
		
		if (("ALL".equalsIgnoreCase(monitorServMsgListFlag)) 
			||!monitorServMsgList.containsKey(servId)) {
			
			// A MonitorServMsg is always built on this path, so a failed read (null msg_list) or a
			// service with no rows (empty list) is cached and served until refreshAll clears the
			// map.
			servMsg = new MonitorServMsg(servId);
			
			servMsg.msg_list = retrieveMonitorServMsg (servId);
			if (!monitorServMsgList.containsKey(servId) && servMsg != null) {
				monitorServMsgList.put(servId, servMsg);
			}
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorServMsg, servId(").append(servId).append(") from DB!").toString());
			}	
			
		} else {
			
			servMsg = monitorServMsgList.get(servId);				
			
			if( Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getMonitorMsgCfg, servId(").append(servId).append(") from Cache!").toString());
			}
		}
			
		Log.getInstance().stdDebug("CacheManager-getMonitorMsgCfg-successful");		
		
		return servMsg;		
	}
	
	public AppInfo getAppInfo(String appSysId){
		Log.getInstance().stdDebug("CacheManager-getAppInfo-Entry");
		
		AppInfo app = null;
		if(null==appSysId || appSysId.length()<=0){
			return app;
		}
		// Any miss reloads the whole APPS_SYS_LIST table. Keys are trimmed apps_sys_id values, so
		// an ID not present in that trimmed form triggers a full reload on each call and returns
		// null.
		if (("ALL".equalsIgnoreCase(appListFlag)) || (!htAppList.containsKey(appSysId))) {
			retrieveAppList();
			app = htAppList.get(appSysId);
			
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("CacheManager getAppInfo, appSysId("+appSysId+") from DB!");
			
		}else{
			app = htAppList.get(appSysId);
			
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("CacheManager getAppInfo, appSysId("+appSysId+") from Cache!");
		}
		
		Log.getInstance().stdDebug("CacheManager-getAppInfo-successful");
		return app;
	}
	
	protected boolean loadAll(String host) {
		Log.getInstance().stdDebug("CacheManager-LoadAll-Entry");
		
		// This connection stays open for the whole walk while load, loadService and the table
		// loaders each borrow another, so the pool must hand out at least two at once.
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			conn = dbpool.getConnection();
			if(null==conn){
				return false;
			}
			// Lists each service and system type configured for the host in esb_message_list;
			// distinct keeps one row per serv_id, apps_sys_id and apps_sys_type triple.
			pstmt = conn.prepareStatement("select distinct serv_id, apps_sys_id, apps_sys_type from esb_message_list where apps_sys_id=?");
			pstmt.setString(1, host);
			rs = pstmt.executeQuery();
			while ( rs!=null && rs.next()){
				String servID = rs.getString(1);
				String appSysID = rs.getString(2);
				int appSysType = rs.getInt(3);
				// The first structure that fails to load, including one whose metadata is missing,
				// ends the preload with false; entries already loaded stay cached.
				if (!load(servID, appSysID, appSysType))
					return false;
				
				if (!loadService(servID))
					return false;
			}
			
			// After the per-service loop, the host's extension messages and five whole tables load
			// in a fixed order, each stopping the preload on failure. SD info, monitor mappings
			// and channel data are not preloaded here and fill on demand.
			if (!loadExt(host))
				return false;
			if (!retrieveActBinList())
				return false;
			if (!retrieveRtnCodeMappingList())
				return false;
			if (!retrieveRevsServIDList())
				return false;
			if (!retrieveAppList())
				return false;
			if (!retrieveNoEncry())
				return false;
			
		}catch(SQLException sqle){
			Log.getInstance().stdError("数据库操作失败，loadAll host="+host);
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		}catch(Exception ex){
			Log.getInstance().stdError("loadAll, host("+host+") error: ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		}finally{
			if(null!=conn){
				dbpool.releaseConnection(conn);
			}
			if(null!=rs){
				try{
					rs.close();
				}catch(Exception eex){}
			}
			if(null!=pstmt){
				try{
					pstmt.close();
				}catch(Exception eex){}
			}
		}
		
		Log.getInstance().stdDebug("CacheManager-LoadAll-successful");
		return true;
	}
	
	private boolean retrieveNoEncry() {
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs  = null;
		try{
			conn = dbpool.getConnection();
			if(conn==null){
				return false;
			}
			pstmt = conn.prepareStatement("select REQ_SYS_ID,SERV_ID,REQ_SERV_ID,TARGEFILEDNAME from ESB_NO_ENCRY_LIST");
			rs = pstmt.executeQuery();
			
			while(rs!=null&&rs.next())
			{
				// Each key is the row's non-null columns run together in column order; for example
				// REQ_SYS_ID 0011, SERV_ID null, REQ_SERV_ID S01 and field PWD give 0011S01PWD.
				// Rows with all four columns null are skipped.
				String temp="";
				if(rs.getString(1)!=null){
					temp+=rs.getString(1);	
				}
				if(rs.getString(2)!=null){
					temp+=rs.getString(2);	
				}
				if(rs.getString(3)!=null){
					temp+=rs.getString(3);	
				}
				if(rs.getString(4)!=null){
					temp+=rs.getString(4);	
				}
				// Keys already present are left alone, so a reload only adds entries and never
				// removes ones whose rows were deleted.
				if(!("".equalsIgnoreCase(temp))&&!noenctry.containsKey(temp)){
					noenctry.put(temp, temp);
				}
			}
		}catch (SQLException sqle){
			Log.getInstance().stdTrace(sqle);
			dbpool.removeConnection(conn);
			return false;
		}catch(Exception ex){
			// Non-SQL errors release the connection back to the pool without removing it.
			Log.getInstance().stdError("retrieve noenctry error: ");
			Log.getInstance().stdError(ex);
			return false;
		}finally{
			if(null!=conn){
				dbpool.releaseConnection(conn);
			}
			if(null!=rs){
				try{
					rs.close();
				}catch(Exception eex){}
			}
			if(null!=pstmt){
				try{
					pstmt.close();
				}catch(Exception eex){}
			}
		}
		return true;
	}
	
	protected boolean load(String servID, String appSysID, int appSysType) {

		Log.getInstance().stdDebug("CacheManager-Load-Entry");
		
		// Null IDs return true, so loadAll carries on past such a row.
		if (servID == null || appSysID == null)
			return true;
		// Keys already cached are skipped. The structure is stored only after every metadata ID it
		// references has been found, so a cached structure from this path implies its metadata is
		// cached too.
		if (!msgStructures.containsKey(servID+appSysID+appSysType)) {
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load servID("+servID+"), appSysID("+appSysID+") from DB.");
			
			// 报文结构
			MessageStructure ms = retrieveMsgStructure(servID,appSysID,appSysType);
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load message struecture: "+ms);
			
			if (ms == null)
				return false;
			
			// 加载每一个metadata对象
			int size1 = ms.reqTotalFields.size();
			// Each missing metadata ID costs one query; an ID absent from meta_data makes the
			// whole load fail before the structure is stored.
			for (int k = 0; k < size1; k++){
				FieldProperty temp = ms.reqTotalFields.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if(Log.getInstance().isDebugEnabled())
						Log.getInstance().stdDebug("Load every metadata: "+mt);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			int size2 = ms.resTotalFields.size();
			for (int k = 0; k < size2; k++){
				FieldProperty temp = ms.resTotalFields.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if(Log.getInstance().isDebugEnabled())
						Log.getInstance().stdDebug("Load every metadata: "+mt);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			msgStructures.put(servID+appSysID+appSysType, ms);

			Log.getInstance().stdDebug("CacheManager-Load-successful");
		}
		
		return true;
	}
	
	protected boolean loadService(String servscode) {
		Log.getInstance().stdDebug("CacheManager-LoadService-Entry");
		
		if (servscode == null)
			return true;
		
		// Codes already cached are skipped, so a preload never replaces a service loaded earlier.
		if (!services.containsKey(servscode)) {
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load ServiceType, Servscode="+servscode+" from DB.");
			
			ServsService ss = retrieveService(servscode);
			// retrieveService returns an object for every non-null code, so the service is cached
			// here even when no control rows were read, and the method always ends with true.
			if (ss != null)
				services.put(servscode, ss);

			Log.getInstance().stdDebug("CacheManager-LoadService-successful");
		}
		
		return true;
	}
	
	protected boolean loadExt(String host) {
		Log.getInstance().stdDebug("CacheManager-LoadExt-Entry");
		
		if (host == null)
			return true;
		
		if (!extension.containsKey(host)) {
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load host extension, host("+host+") from DB.");
			
			// 类型0的扩展报文
			ExtensionMsg em = new ExtensionMsg(host,0);
			ArrayList<FieldProperty> ext_req_fields = retrieveExtMsgFields(host,"I",0);
			if (ext_req_fields != null)
				em.req_ext = ext_req_fields;
			ArrayList<FieldProperty> ext_res_fields = retrieveExtMsgFields(host,"O",0);
			if (ext_res_fields != null)
				em.res_ext = ext_res_fields;
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load extension message struecture: "+em);
			
			// 加载每一个metadata对象
			int size1 = em.req_ext.size();
			for (int k = 0; k < size1; k++){
				FieldProperty temp = em.req_ext.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if(Log.getInstance().isDebugEnabled())
						Log.getInstance().stdDebug("Load every metadata: "+mt);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			// Response-side metadata loads the same way without the debug line; any missing ID
			// fails the whole extension load, leaving type 1 unloaded if type 0 failed.
			int size2 = em.res_ext.size();
			for (int k = 0; k < size2; k++){
				FieldProperty temp = em.res_ext.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			// Stored under host followed by the type digit; for example host 0011 gives 00110, the
			// key getExtensionMsg builds from appSysID + appSysType.
			extension.put(host+0, em);
			
			// 类型1的扩展报文
			em = new ExtensionMsg(host,1);
			ext_req_fields = retrieveExtMsgFields(host,"I",1);
			if (ext_req_fields != null)
				em.req_ext = ext_req_fields;
			ext_res_fields = retrieveExtMsgFields(host,"O",1);
			if (ext_res_fields != null)
				em.res_ext = ext_res_fields;
			if(Log.getInstance().isDebugEnabled())
				Log.getInstance().stdDebug("Load extension message struecture: "+em);
			
			// 加载每一个metadata对象
			size1 = em.req_ext.size();
			for (int k = 0; k < size1; k++){
				FieldProperty temp = em.req_ext.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if(Log.getInstance().isDebugEnabled())
						Log.getInstance().stdDebug("Load every metadata: "+mt);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			size2 = em.res_ext.size();
			for (int k = 0; k < size2; k++){
				FieldProperty temp = em.res_ext.get(k);
				String strTemp = temp.metaId+"";
				if (!meta.containsKey(strTemp)) {
					MetaData mt = retrieveMetaData(temp.metaId);
					if (mt == null)
						return false;
					meta.put(strTemp, mt);
				}
			}
			
			extension.put(host+1, em);

			Log.getInstance().stdDebug("CacheManager-LoadExt-successful");
		}
		
		return true;
	}
	
	/**
	 * Returns an empty list when no connection is available, so callers cannot tell that from a
	 * host with no fields; a null host or a database error gives null.
	 */
	private ArrayList<FieldProperty> retrieveExtMsgFields(String host, String msgType, int appSysType){
		if(host==null){
			return null;
		}
		ArrayList<FieldProperty> value = new ArrayList<FieldProperty>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs =null;
		
		try{
			conn = dbpool.getConnection();
			if(null==conn){
				return value;
			}
			// Selects only top-level control fields (group_field_sequence 0) for one system,
			// direction and type, in field_sequence order. The join to meta_data drops fields
			// whose meta_id has no metadata row.
			pstmt = conn.prepareStatement("select field_sequence, b.meta_id, requester_field_name, provider_field_name, " +
					"field_null_policy, field_fill_type,  field_encrypt_type, field_default, field_dim, field_cont_type, " +
					"length_acc_type, field_is_bitmap, field_mac_type from esb_message_control a, meta_data b where a.meta_id=b.meta_id " +
					"and  group_field_sequence = 0 and apps_sys_id= ? and message_cont_type= ? and apps_sys_type= ? " +
					"order by field_sequence");
			pstmt.setString(1, host);
			pstmt.setString(2, msgType);
			pstmt.setInt(3, appSysType);
			rs = pstmt.executeQuery();
			while ( rs!=null&&rs.next() ){
				// 获得字段顺序序号
				int fieldSequence = rs.getInt(1);
				
				// 获得字段元数据ID
				int metaId= rs.getInt(2);
				
				// 请求方字段名称
				String requesterName = rs.getString(3);
				if (requesterName != null)
					requesterName = requesterName.trim();
				
				// 提供方字段名称
				String providerName = rs.getString(4);
				if (providerName != null)
					providerName = providerName.trim();
				
				// 字段是否允许为空标志
				String nullType = rs.getString(5);
				if (nullType != null)
					nullType = nullType.trim();
				// These branches keep the value unchanged; any other text, including null, also
				// passes through as read.
				if("0".equals(nullType)){
					nullType = "0";
				}else if("1".equals(nullType)){
					nullType = "1";
				}else if("2".equals(nullType)){
					nullType = "2";
				}
				
				// 补位方式
				String fillType = rs.getString(6);
				if (fillType != null)
					fillType = fillType.trim();
				
				// 需要加密标志，1：需要加密
				String encryptType = rs.getString(7);
				if(encryptType!=null){
					encryptType=encryptType.trim();
				}
				// Only a trimmed 1 marks the field for encryption; any other value, or null,
				// leaves it off.
				boolean needEncrypt = false;
				if ("1".equals(encryptType)){
					needEncrypt = true;
				}
				
				// 字段默认值
				String defValue = rs.getString(8);
				if (defValue != null)
					defValue = defValue.trim();
				
				// 字段对应集合维数
				int dim = rs.getInt(9);
				// Negative dimensions become 0 here, unlike retrieveTotalFields, which keeps them
				// for group-type metadata.
				if (dim < 0)
					dim = 0;
				
				// 内容域类型
				String contType = rs.getString(10);
				if (contType != null)
					contType = contType.trim();
				if("L".equals(contType)){
					contType = "L";
				}else if("B".equals(contType)){
					contType = "B";
				}else if("N".equals(contType)){
					contType = "N";
				}
				
				// 内容域长度类型
				String lengthContType = rs.getString(11);
				
				// 是否为bitmap关键字段0：否、1：是
				int isBitmap = rs.getInt(12);
				if (isBitmap == 0){
					isBitmap = 0;
				}else if(isBitmap == 1){
					isBitmap = 1;
				}
				
				// 是否算mac
				boolean bNeedMac = false;
				// The per-field MAC flag is set by Y in any case in field_mac_type, whereas
				// needMac counts rows whose field_mac_type is 1.
				String strNeedMac = rs.getString(13);
				if (strNeedMac != null)
					strNeedMac = strNeedMac.trim();
				if (("Y".equalsIgnoreCase(strNeedMac)))
					bNeedMac = true;
				
				// The tenth argument, the mapping rule, is null because the control-table query
				// selects no field_map_rule column.
				FieldProperty fp = new FieldProperty(fieldSequence, 
						metaId, 
						requesterName, 
						providerName, 
						nullType, 
						fillType, 
						needEncrypt, 
						defValue, 
						dim, 
						null, 
						contType, 
						lengthContType, 
						isBitmap, 
						bNeedMac);
				
				value.add(fp);
			}
			
		}catch(SQLException sqle){
			Log.getInstance().stdError("数据库操作失败，retrieveExtMsgFields, host("+host+", msgType="+msgType+", appsysType="+appSysType+") error");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return null;
		}catch(Exception ex){
			Log.getInstance().stdError("retrieveExtMsgFields, host("+host+", msgType="+msgType+", appsysType="+appSysType+") error");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return null;
		}finally{
			if(null!=conn){
				dbpool.releaseConnection(conn);
			}
			if(null!=rs){
				try{
					rs.close();
				}catch(Exception eex){}
			}
			if(null!=pstmt){
				try{
					pstmt.close();
				}catch(Exception eex){}
			}
		}
		return value;
	}
	
	/**
	 * Counts control fields with field_mac_type 1 for one system, direction and type. Any count
	 * above zero means true, and every failure path answers false.
	 */
	private boolean needMac(String host, String msgType, int appSysType){
		if(host==null){
			return false;
		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			conn = dbpool.getConnection();
			if(null==conn){
				return false;
			}
			pstmt = conn.prepareStatement("select count(*) from esb_message_control where field_mac_type='1' and apps_sys_id= ? and message_cont_type= ? and apps_sys_type= ?");
			pstmt.setString(1, host);
			pstmt.setString(2, msgType);
			pstmt.setInt(3, appSysType);
			rs = pstmt.executeQuery();
			int count = 0;
			if(rs!=null&&rs.next()){
				count = rs.getInt(1);
				if(count>0){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
			
		}catch(SQLException sqle){
			Log.getInstance().stdError("数据库操作失败，needMac, host("+host+", msgType="+msgType+", appsysType="+appSysType+") error ");
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return false;
		}catch(Exception ex){
			Log.getInstance().stdError("needMac, host("+host+", msgType="+msgType+", appsysType="+appSysType+") error ");
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return false;
		}finally{
			if(null!=conn){
				dbpool.releaseConnection(conn);
			}
			if(null!=rs){
				try{
					rs.close();
				}catch(Exception eex){}
			}
			if(null!=pstmt){
				try{
					pstmt.close();
				}catch(Exception eex){}
			}
		}
	}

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

    private MessageStructure retrieveMsgStructure(String servID, String appSysID, int appSysType) {
        if (servID == null || appSysID == null) {
            return null;
        }
        String servBodySql;
        // Type 0 finds the service by req_serv_id and any other type by serv_id;
        // retrieveMsgStructureRes uses the opposite choice.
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
                return ms;
            }
            // IDs default to 0 when no message_list row exists for a direction, and the field
            // queries then run for message_id 0.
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
            // Field lists and the MAC and PIN checks reuse this method's connection instead of
            // borrowing new ones; their errors are rethrown into the catches below.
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
            Log.getInstance().stdError(
                    "数据库操作失败，retrieveMsgStructure, servID(" + servID + "), appSysID(" + appSysID
                            + "), appSysType(" + appSysType + ") error ");
            Log.getInstance().stdError(sqle);
            this.dbpool.removeConnection(conn);
            // A structure built before a later step failed is discarded, so callers never
            // receive one with only some fields and flags filled in.
            return null;
        } catch (Exception ex) {
            Log.getInstance().stdError(
                    "retrieveMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType(" + appSysType + ") error ");
            Log.getInstance().stdError(ex);
            this.dbpool.removeConnection(conn);
            return null;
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

    private MessageStructure retrieveMsgStructureRes(String servID, String appSysID, int appSysType) {
        if (servID == null || appSysID == null) {
            return null;
        }

        String servBodySql;
        // Reversed relative to retrieveMsgStructure: type 0 matches serv_id and other types match
        // req_serv_id. The rest of the build is the same.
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
            // An SQL error removes just this connection from the pool.
            Log.getInstance().stdTrace(sqle);
            dbpool.removeConnection(conn);
            return null;
        } catch (Exception ex) {
            // Non-SQL errors are logged and the connection goes back to the pool without being
            // removed.
            Log.getInstance().stdError("retrieveMsgStructure, servID(" + servID + "), appSysID(" + appSysID + "), appSysType(" + appSysType + ") error: ");
            Log.getInstance().stdError(ex);
            return null;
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

    private ServIDMapping retrieveServIDMapping(String reqSysId, String reqServId) {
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
                return sim;
            }
            String serviceID = null;

            pstmt = conn.prepareStatement("select req_serv_id from esb_servid_mapping where req_sys_id=? and req_app_serv_id=?");
            pstmt.setString(1, reqSysId);
            pstmt.setString(2, reqServId);
            rs = pstmt.executeQuery();

            if(Log.getInstance().isDebugEnabled()){
              Log.getInstance().stdDebug("\n从数据库取得报文配置信息：com.ibm.esb.framework.cache.BaseCacheManager.retrieveServIDMapping():\n"
                                       +" SQL=(select req_serv_id from esb_servid_mapping where req_sys_id=? and req_app_serv_id=?)\n"
                                       +" req_sys_id='"+reqSysId+"'\n"
                                       +" req_serv_id='"+reqServId);
            }
            if (rs != null && rs.next()) {
                serviceID = rs.getString(1); // req_serv_id
            }
            // A mapping object is returned whenever the query ran, with a null service ID when no
            // row matched; null means no connection or an error.
            sim = new ServIDMapping(reqSysId, reqServId, serviceID);
            return sim;
        } catch (SQLException sqle) {
            Log.getInstance().stdError(
                    "数据库操作失败，retrieveServIDMapping, appSysID(" + reqSysId + "), servID(" + reqServId
                            + ") error ");
            Log.getInstance().stdError(sqle);
            this.dbpool.removeConnection(conn);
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
            // Only the first row is read; meta_length and meta_dec_len come through getInt, so SQL
            // NULL becomes 0.
            if (rs != null && rs.next())
            {
                int id = rs.getInt("meta_id");
                String type = rs.getString("meta_type");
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
                // getInt returns 0 for SQL NULL, so a NULL timeout comes back as 0 rather than
                // null. Null means no row, no connection or an error.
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
            if (conn == null)
                return null;
            // The union collects a group's children from both esb_message_control and
            // esb_message_structure: rows whose group_field_sequence equals the field_sequence of
            // a field carrying the group's meta_id in the same message. Both placeholders take the
            // same ID.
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
                if ("1".equals(encrypt))
                {
                    needErpt = true;
                }
                String defValue = rs.getString(8);
                if (defValue != null)
                    defValue = defValue.trim();
                int dim = rs.getInt(9);
                String fieldRuleID = rs.getString(10);

                // 是否需要进行报文验证
                String strNeedMac = rs.getString(11).trim();
                boolean bNeedMac = false;
                if ("Y".equalsIgnoreCase(strNeedMac))
                    bNeedMac = true;

                // Group members are marked content type N, with no length type and no bitmap;
                // field_map_rule goes into the rule slot as text.
                FieldProperty fp = new FieldProperty(ss, meta_id, req_name, res_name, nullType,
                    filltype, needErpt, defValue, dim, fieldRuleID, "N", "", 0, bNeedMac);
                al.add(fp);
            }
        }
        catch (SQLException sqle)
        {
            // An SQL error falls through to return the rows collected so far, while other errors
            // return null.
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
            if (conn == null)
                return;
            pstmt = conn
                .prepareStatement("select original_value, target_value from esb_standard_mapping where rule_id=?");
            pstmt.setString(1, ruleID);
            rs = pstmt.executeQuery();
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
                // Rows with a null side are skipped. Keys come from genMappingKey, for example
                // rule R01 and original value A give R01.A, and the target is stored trimmed.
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
                    // A rule class is instantiated and registered with ConfigManager only when
                    // stdRuleFlag is null; while a refresh has set it, the rule row is still
                    // returned but no instance is created.
                    if (this.stdRuleFlag == null)
                    {
                        // Class.forName(...).newInstance() needs an accessible no-argument
                        // constructor. A failure here lands in the general catch, which returns
                        // null even though the row was found.
                        Object obj = Class.forName(ruleClass).newInstance();
                        ConfigManager.getInstance().addRuleInstance(ruleClass, obj);
                    }
                }

                // The rule built here is returned to getESBRule without being put into stdRules.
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
            if (conn == null)
                return false;
            pstmt = conn
                .prepareStatement("select Channel_ID, Password_Encrypt, Sec_MT_Con_Encrypt from ESB_CHANNEL_LIST");
            rs = pstmt.executeQuery();
            while (rs != null && rs.next())
            {
                String channelID = rs.getString(1);
                int pwdEnType = rs.getInt(2);
                int secEnType = rs.getInt(3);
                ChannelSecurity cs = new ChannelSecurity();
                // Any non-zero code turns a protection on, for example Password_Encrypt 2 turns
                // password security on; SQL NULL reads as 0 and turns it off.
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
                // Channel IDs are stored trimmed, while getChannelSecurity looks up its argument
                // as given.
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
        Log.getInstance().stdDebug("retrieveMsgStructure retrieveTotalFields req Start!");
        ArrayList<FieldProperty> fields = new ArrayList<FieldProperty>();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            // The connection belongs to the caller: this method closes only its own statement and
            // result set and never returns the connection to the pool.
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
                // A requester field named BIT_MAP, in any case, is marked content type B; every
                // other field is N.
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
                // Column 12 must be the metadata type, so the SQL passed in has to select it. A
                // negative dimension is kept only for type G; for example -1 with type C becomes
                // 0.
                if (dim < 0)
                {
                    if (!rs.getString(12).trim().equalsIgnoreCase("G"))
                        dim = 0;
                }

                String fieldRuleID = null;
                //Need Map
                int ismap = 0;
                // field_map_rule 1 or 2 becomes ismap 1 or 2; anything else, including null, gives
                // 0.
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

                // ismap goes into the slot that retrieveExtMsgFields fills with its bitmap flag,
                // and the rule ID is always null here.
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
            // Rethrowing after removeConnection lets the caller's catch decide the overall result;
            // the caller still releases the connection in its own finally.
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

	
	/**
	 * Checks the structure table rather than the control table. It reaches the final true only
	 * when the count is positive, and rethrows errors so retrieveMsgStructure abandons the build.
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
	 * Same as the connection-sharing needMac but counts field_encrypt_type 1 rows.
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
	
	private ServsService retrieveService(String servsid) {
		if (servsid == null) {
			return null;
		}

		// Created before the connection is taken, so the no-connection and error paths return this
		// empty or partly filled object rather than null.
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

				// Rows with a null name or value are skipped; both are trimmed, and a repeated
				// FIELD_NAME is passed to set again in row order.
				ts.set(key.trim(), value.trim());
			}
		} catch (java.sql.SQLException sqle) {
			Log.getInstance().stdError(
					new StringBuilder("数据库操作失败，retrieveService servscode=").append(servsid).toString());
			Log.getInstance().stdError(sqle);
			dbpool.removeConnection(conn);
			return ts;
		} catch (Exception ex) {
			Log.getInstance().stdError(
					new StringBuilder("retrieveService, servscode(").append(servsid).append(") error ").toString());
			Log.getInstance().stdError(ex);
			dbpool.removeConnection(conn);
			return ts;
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

		return ts;
	}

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

			// Rows are keyed by the trimmed BIN argument, so with several rows for one BIN the
			// last one wins; the ActBinInfo keeps the untrimmed BIN. No rows still returns true.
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
					// Keys are trimmed act_bin values, replacing any entry retrieveActBin loaded
					// earlier for the same BIN.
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
				// Rows whose sd_code reads as 0, which includes SQL NULL, are not cached.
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
	 * Loads every sdcm_sd_info row with the same zero-code rule as retrieveSDInfo, replacing
	 * entries that share a code.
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
				// String.valueOf keeps the key format identical to getRtnCodeMapping's
				// StringBuilder key; with several matching rows the last target code is kept.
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
				// A NULL loc_sys_id becomes the text null at the start of the key through
				// String.valueOf, and NULL code or target columns are appended as null too.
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

    /**
     * get reversal service id from database
     **/
    private boolean retrieveRevsServID(String servID) {
        Log.getInstance().stdDebug("BaseCacheManager retrieveRevsServID entry");
        String revsServID;
        if (servID == null) {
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
            pstmt = conn.prepareStatement("select reversal_sub_serv_id from sub_serv_structure where sub_serv_id = ?");
            pstmt.setString(1, servID);
            rs = pstmt.executeQuery();
            while (rs != null && rs.next()) {
                revsServID = rs.getString(1);
                // NULL becomes an empty string before caching; the map key is the argument as
                // given, untrimmed.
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
     * Whole-table version used by loadAll; keys are sub_serv_id as read, with the same
     * NULL-to-empty rule for the reversal ID.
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
                // When a source code maps to several monitor codes, the last row wins; the stored
                // key is the argument untrimmed.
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
     * Loads the whole mapping table into monitorTransMapping, replacing entries with the same
     * source code.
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
                takenFlg = rs.getInt(3);
                // The object records the arguments as passed, while its map key is their trimmed
                // concatenation; taken_flg reads as 0 for SQL NULL.
                rtnCode = new MonitorRtnCodeMapping(appSysId, sRtnCode, mRtnCode, codeDesc, takenFlg);
                if (Log.getInstance().isDebugEnabled()) {
                    Log.getInstance().stdDebug(
                            "retrieveMonitorRtnCode: get monitor return code info. from db: " + rtnCode.toString());
                }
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
                // Rows missing either key column are skipped, because the key is built from both
                // trimmed values.
                if (appSysId != null && sRtnCode != null) {
                    if (Log.getInstance().isDebugEnabled()) {
                        Log.getInstance().stdDebug(
                                "retrieveMonitorRtnCode: get monitor return code info. from db: " + rtnCode.toString());
                    }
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
        Hashtable<Integer, MonitorMsgCfg> ht = new Hashtable<Integer, MonitorMsgCfg>();
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                // Returns null, not an empty table, when no connection is available;
                // getMonitorMsgCfg passes that straight to its caller.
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
                // Rows without m_field_name are dropped. Each kept row goes into both the shared
                // cache and the returned table under its field_seq, so a repeated field_seq keeps
                // the later row.
                if (mFieldName != null) {
                    if (Log.getInstance().isDebugEnabled()) {
                        Log.getInstance().stdDebug(
                                "retrieveMonitorMsgCfgList: get monitor message config info. from db: " + msgCfg.toString());
                    }
                    monitorMsgCfgList.put(new Integer(fieldSeq), msgCfg);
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
            // The list is created only after the query runs, so callers get an empty list for a
            // service with no mapping rows and null for a failure.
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
                // Each service is read with its own pooled connection while this one is still
                // held, and a failed read is stored as a MonitorServMsg with a null list.
                servMsg.msg_list = retrieveMonitorServMsg(servId);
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
                // The map key is the trimmed apps_sys_id while AppInfo keeps the raw value;
                // numeric columns read as 0 when NULL.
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

  /**
   * Clears only the structure, metadata, extension and service caches and six flags. Every other
   * map keeps its entries, so this is narrower than refreshAll and needs no connection.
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
   * Always reports a healthy status without touching the database; the count shown is the number
   * of cached message structures, whose keys mix service, system and type.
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

  public boolean getSequences(List<Long> list, long mod)
  {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      conn = this.dbpool.getConnection();
      // No query runs unless sequenceObj is set; otherwise SEQUENCE_SQL is executed as stored in
      // the field.
      if ((conn == null) || (this.sequenceObj == null)) {
        return false;
      }

      pstmt = conn.prepareStatement(this.SEQUENCE_SQL);
      rs = pstmt.executeQuery();
      while ((rs != null) && (rs.next())) {
        String str = rs.getString(1);
        try {
          long longVal = Long.parseLong(str);
          // A positive mod keeps only the remainder, for example 123456 with mod 1000 adds 456.
          // Mod 0 or below adds the value unchanged, and rows that do not parse as a long are
          // skipped.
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

  /**
   * Joins rule and value with a dot, for example R01 and A give R01.A; a null part appears as the
   * text null.
   */
  private String genMappingKey(String ruleID, String value)
  {
    return new StringBuilder().append(ruleID).append(".").append(value).toString();
  }

  public String getESBTargetMappingValue(String ruleID, String value)
  {
    Log.getInstance().stdDebug("CacheManager-getESBTargetMappingValue-Entry");
    // A blank rule ID is refused, but a blank value is allowed and gives a key ending in a dot.
    if ((ruleID == null) || ("".equals(ruleID.trim())) || (value == null)) {
      Log.getInstance().stdDebug("Input ruleID or value is null");
      return null;
    }

    String key = genMappingKey(ruleID, value);
    String result = null;
    // The bypass flag is compared with the full rule-and-value key, and any miss reloads every
    // mapping of the rule rather than one value.
    if ((key.equalsIgnoreCase(this.stdMappingFlag)) || ("ALL".equalsIgnoreCase(this.stdMappingFlag)) || (!this.stdMapping.containsKey(key)))
    {
      retrieveESBStdMapping(ruleID);
      result = this.stdMapping.get(key);
      // When no entry matches, the literal key * is tried, the same text as
      // CODESTRING_DEFAULT_KEY.
      if (result == null)
        result = this.stdMapping.get("*");
      if (Log.getInstance().isDebugEnabled()) {
        Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getESBTargetMappingValue, mapping rule(").append(ruleID).append(") from DB, result is [").append(result).append("]").toString());
      }
    }
    else
    {
      result = this.stdMapping.get(key);
      if (result == null)
        result = this.stdMapping.get("*");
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
    if (ruleID == null) {
      Log.getInstance().stdDebug("Input ruleID is null");
      return null;
    }
    ESBRule result = null;
    // Because retrieveESBStdRules does not put into stdRules, this test finds a miss for any ID
    // and each call reads ESB_STANDARD_RULE.
    if ((ruleID.equalsIgnoreCase(this.stdRuleFlag)) || ("ALL".equalsIgnoreCase(this.stdRuleFlag)) || (!this.stdRules.containsKey(ruleID)))
    {
      result = retrieveESBStdRules(ruleID);
      if (Log.getInstance().isDebugEnabled()) {
        Log.getInstance().stdDebug(new StringBuilder().append("CacheManager getESBRule, mapping rule(").append(ruleID).append(") from DB, ").append(result).toString());
      }
    }
    else
    {
      result = this.stdRules.get(ruleID);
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
    // A null channel gets both password and secondary protection switched on, the same answer an
    // unknown channel gets below.
    if (channelID == null) {
      Log.getInstance().stdWarn(new StringBuilder().append("CacheManager-getChannelSecurity-result is null, channelID is: ").append(channelID).toString());

      result = new ChannelSecurity();
      result.setPwdSecurity(true);
      result.setSecSecurity(true);

      return result;
    }
    if ((channelID.equalsIgnoreCase(this.channelListFlag)) || ("ALL".equalsIgnoreCase(this.channelListFlag)) || (!this.channelList.containsKey(channelID)))
    {
      // A miss reloads the whole channel list; a failed reload is not reported, and the lookup
      // then simply finds nothing.
      retrieveESBChannelList();

      Log.getInstance().stdDebug("CacheManager getChannelSecurity from DB!");

      result = this.channelList.get(channelID);
      if ((Log.getInstance().isDebugEnabled()) && (result != null))
        Log.getInstance().stdDebug(new StringBuilder().append("Channel [").append(channelID).append("] security: ").append(result.toString()).toString());
    }
    else
    {
      Log.getInstance().stdDebug("CacheManager getChannelSecurity from Cache!");

      result = this.channelList.get(channelID);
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
      // The original isolation level is saved so finally can restore it before the connection goes
      // back to the pool; tran stays -1 if it was never read, which skips the restore.
      tran = conn.getTransactionIsolation();
      // This read can see rows other transactions have not yet committed.
      conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);

      pstmt = conn.prepareStatement("select service_sn, service_date, account_no, amount, teller_id  from esb_sn_mapping where app_sys_id = ? and trans_sn = ? and trans_date = ?");
      pstmt.setString(1, appSysID);
      pstmt.setString(2, transSn);
      pstmt.setString(3, transDate);
      rs = pstmt.executeQuery();
      // Only the first matching row is used; no row returns null.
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
      conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);

      // For a transSn used on several dates, the subquery picks the highest trans_date by the
      // column's own ordering; the same two values are bound to the outer and inner queries.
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
      conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);

      // Reverse lookup from service serial number and date to the transaction side, under the same
      // read-uncommitted setting and restore as getServSnMapping.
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

  public Hashtable<String, String> qerryServSnMapping(String appSysID, String transSn, String transDate)
  {
    Log.getInstance().stdDebug("BaseCacheManager qerryServSnMapping entry");

    Hashtable<String, String> qerryServMapping = new Hashtable<String, String>();

    // Only transSn and transDate are checked; appSysID is bound as given.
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
      conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);

      pstmt = conn.prepareStatement("select service_sn, service_date from esb_sn_mapping where app_sys_id = ? and trans_sn = ? and trans_date = ?");
      pstmt.setString(1, appSysID);
      pstmt.setString(2, transSn);
      pstmt.setString(3, transDate);
      rs = pstmt.executeQuery();
      while ((rs != null) && (rs.next())) {
        String servID = rs.getString(1);
        String servDate = rs.getString(2);
        // Results go under the fixed keys 1 (service_sn) and 2 (service_date); with several rows
        // the last one wins, and with none an empty table is returned.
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
      pstmt.setString(2, sn.getService_time());
      pstmt.setString(3, sn.getTrans_sn());
      pstmt.setString(4, sn.getTrans_date());
      // Null account, amount and teller are stored as empty strings; serial numbers, dates and
      // app_sys_id are bound as given.
      pstmt.setString(5, sn.getAccount_no() != null ? sn.getAccount_no() : "");

      pstmt.setString(6, sn.getAmount() != null ? sn.getAmount() : "");

      pstmt.setString(7, sn.getTeller_id() != null ? sn.getTeller_id() : "");

      pstmt.setString(8, sn.getApp_sys_id());

      Log.getInstance().stdDebug(new StringBuilder().append("Store SERV SN Mapping ").append(sn.toString()).toString());

      Log.getInstance().record(new StringBuilder().append("Store SERV SN Mapping ").append(sn.toString()).toString());
      // A negative count rolls back and returns false; otherwise the insert is committed on this
      // connection before it is released.
      int rst = pstmt.executeUpdate();
      if (rst < 0) {
        conn.rollback();
        Log.getInstance().stdError(new StringBuilder().append("Store SERV SN Mapping error: Store ServiceSNMapping data failed. sn=").append(sn.toString()).toString());

        Log.getInstance().recordError("Store SERV SN Mapping error: Store ServiceSNMapping data failed.");

        return false;
      }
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
		int tran = -1; // 未取得原隔离级别
		try {
			conn = this.dbpool.getConnection();
			if (conn == null)
				return sn;
			tran = conn.getTransactionIsolation();
			conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
			String selectSql = "select teller_id from cbodad_sn_mapping where app_sys_id = ? and service_sn = ? and service_date like ?";
			pstmt = conn.prepareStatement(selectSql);
			pstmt.setString(1, appSysID);
			pstmt.setString(2, serviceSn);
			// The date is a prefix match: serviceDate followed by % under LIKE, so a shorter date
			// string matches every service_date that begins with it, and the first row found is
			// used.
			pstmt.setString(3, serviceDate + "%");
			rs = pstmt.executeQuery();
			if(rs != null && rs.next()) {
				String teller_id = rs.getString(1);
				sn = new CbodadSnMapping(serviceSn, serviceDate, appSysID, teller_id);
			}
		}
		catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，getCbodadSnMapping appSysID=" + appSysID + " serviceSn=" + serviceSn + " serviceDate=" + serviceDate);
			Log.getInstance().stdError(sqle);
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
			String insertSql = "insert into cbodad_sn_mapping(service_sn, service_date, teller_id, app_sys_id) values ( ?, ?, ?, ?)";
			pstmt = conn.prepareStatement(insertSql);
			pstmt.setString(1, sn.service_sn);
			pstmt.setString(2, sn.service_time);
			pstmt.setString(3, sn.teller_id);
			pstmt.setString(4, sn.app_sys_id);
			Log.getInstance().stdDebug("Store NGCBS VT-SN Mapping "+ sn.toString());
			Log.getInstance().record("Store NGCBS VT-SN Mapping "+ sn.toString());
			// Unlike storeServSnMapping, a negative update count rolls back but the method still
			// returns true.
			if (pstmt.executeUpdate() < 0) {
				conn.rollback();
				Log.getInstance().stdError("Store NGCBS VT-SN Mapping error: Store CbodadSnMapping data failed. sn="+sn.toString());
				Log.getInstance().recordError("Store NGCBS VT-SN Mapping error: Store CbodadSnMapping data failed.");
			}
			else {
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
		// Seven fields must be non-null and non-empty before any connection is taken; btp_sn,
		// account, pswd and amount are optional and stored as empty strings when null.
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
			// Every value is trimmed before binding.
			pstmt.setString(1, sn.getService_sn().trim());
			pstmt.setString(2, sn.getService_date().trim());
			pstmt.setString(3, sn.getService_id().trim());
			pstmt.setString(4, sn.getIbs_txn_id().trim());
			pstmt.setString(5, sn.getMid_sn().trim());
			pstmt.setString(6, sn.getMid_date().trim());
			pstmt.setString(7, (sn.getBtp_sn()==null?"" : sn.getBtp_sn().trim()));
			pstmt.setString(8, (sn.getAccount()==null?"" : sn.getAccount().trim()));
			pstmt.setString(9, (sn.getPswd()==null?"" : sn.getPswd().trim()));
			pstmt.setString(10, (sn.getAmount()==null?"" : sn.getAmount().trim()));
			pstmt.setString(11,sn.getBankcode().trim());
			Log.getInstance().stdDebug("Store IBS SN Mapping "+ sn.toString());
			Log.getInstance().record("Store IBS SN Mapping "+ sn.toString());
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
			// A non-empty btpSn is bound as the second parameter; otherwise midSn is bound in its
			// place. bankcode is trimmed, so it must be non-null, as must midSn when btpSn is
			// empty.
			if (btpSn != null && btpSn.length() > 0) {
				Log.getInstance().stdDebug("IBS_SN_MAPPING_SQL_BTP" + selectSql);
				pstmt = conn.prepareStatement(selectSql);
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
				// The returned object echoes the caller's midSn and btpSn, with empty strings for
				// absent ones, and takes the other values from the first row.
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
		// formsFlag is compared with the full key. A null or empty result from getTotalFields is
		// returned but not cached, so it is queried again next time.
		if(key.equalsIgnoreCase(this.formsFlag) || "ALL".equalsIgnoreCase(this.formsFlag) || !this.forms.containsKey(key)) {
			result = this.getTotalFields(formidName, respMsgid);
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
			// The escaped prefix is spliced into a LIKE ending in %, for example O'N becomes
			// provider_field_name like 'O''N%'; message_id stays a bind parameter set by
			// retrieveTotalFields.
			String sql = "select field_sequence, b.meta_id, requester_field_name, provider_field_name, " +
					"field_null_policy, field_fill_type,  field_encrypt_type, field_default, " +
					"field_dim, field_map_rule, field_mac_type, b.meta_type " +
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
			// retrieveTotalFields has already removed the connection on failure and rethrown; this
			// catch removes it again, the result stays null, and finally releases it.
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
				// A NULL in any of these columns makes trim throw, which ends the load in the
				// general catch while keeping the rows already stored.
				sysInstId = rs.getString("INST_SYSID").trim();
				requestsysId = rs.getString("REQUESTSYSID").trim();
				channelFlag = rs.getString("CHANNELTYPE").trim();
				branchId = rs.getString("BRANCH_ID").trim();
				VTBegin  = rs.getString("VIRTUALTELLER_STR").trim();
				VTEnd  = rs.getString("VIRTUALTELLER_END").trim();
				vt = new EsbVirtualTeller(sysInstId, requestsysId, channelFlag, branchId, VTBegin, VTEnd);
				// Keyed requestsysId.channelFlag.branchId with each part trimmed, for example
				// 0011.1.0101; getEsbVirtualTeller builds its key with requestInstId in the middle
				// position instead.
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
		// The map holds both single tellers and lists under dot-joined keys, and each getter casts
		// what it finds to its own type.
		String key = requestSysId + "." + requestInstId + "." + branchId;
		if(key.equalsIgnoreCase(this.esbVirtualTellerFlag) || "ALL".equalsIgnoreCase(this.esbVirtualTellerFlag) || !this.esbVirtualTeller.containsKey(key)) {
			vt = this.retrieveEsbVirtualTeller(requestSysId, requestInstId, branchId,channelFlag);
			// A teller read while the flag names this key is not stored if one is already cached,
			// leaving the refreshed value in place; no match returns null and caches nothing.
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

	@Override
	public List<EsbVirtualTeller> getEsbVirtualTellerList(String requestSysId, String branchId, String channelFlag) {
		List<EsbVirtualTeller> list = null;
		Log.getInstance().stdDebug("CacheManager-getEsbVirtualTellerList-Entry");
		// Two-part key requestSysId.branchId; String.valueOf turns a null system ID into the text
		// null.
		String key = new StringBuilder(String.valueOf(requestSysId)).append(".").append(branchId)
				.toString();
		if (key.equalsIgnoreCase(esbVirtualTellerFlag) || "ALL".equalsIgnoreCase(esbVirtualTellerFlag)
				|| !esbVirtualTeller.containsKey(key)) {
			list = retrieveEsbVirtualTellerList(requestSysId, branchId, channelFlag);
			if (Log.getInstance().isDebugEnabled()) {
				Log.getInstance().stdDebug(new StringBuilder(
						"CacheManager getEsbVirtualTeller, key(").append(key).append(") from DB!")
						.toString());
			}

			// Empty or null lists are not cached, so branches with no tellers are queried again on
			// each call.
			if ((!esbVirtualTeller.containsKey(key)) && (list != null) && (list.size() > 0))
				esbVirtualTeller.put(key, list);
		} else {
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

			// requestInstId is bound to INST_SYSID and requestSysId to REQUESTSYSID; channelFlag
			// is not part of the query, and the result carries a null channel type.
			pstmt.setString(1, requestInstId);
			pstmt.setString(2, requestSysId);
			pstmt.setString(3, branchId);
			rs = pstmt.executeQuery();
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

	private List<EsbVirtualTeller> retrieveEsbVirtualTellerList(String requestSysId, String branchId,
			String channelFlag) {
		Log.getInstance().stdDebug("BaseCacheManager retrieveEsbVirtualTellerList entry");
		// Starts empty, so no matching rows give an empty list; null means no connection or a
		// non-SQL error, and an SQL error returns the rows read so far.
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
	 * Builds a manager without calling initConfig, with a fixed host and load mode 0, so the
	 * preload branch below is skipped; main uses this constructor.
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
		// Serial numbers are fitted to 19 characters: a missing one becomes nineteen zeros and a
		// longer one is cut, for example a 22-character SN keeps its first 19.
		if ((serviceSN == null) || (serviceSN.length() == 0))
			serviceSN = "0000000000000000000";
		else if (serviceSN.length() > 19) {
			serviceSN = serviceSN.substring(0, 19);
		}

		String serviceID = mo.getServiceID();
		// Service IDs are fitted to 14 characters the same way, with fourteen zeros as the
		// default; the result is also the initial sub-transaction ID.
		if ((serviceID == null) || (serviceID.length() == 0))
			serviceID = "00000000000000";
		else if (serviceID.length() > 14) {
			serviceID = serviceID.substring(0, 14);
		}

		String subTransId = serviceID;

		String requesterID = mo.getRequesterID();
		// Requester IDs are cut to 8 characters, and a missing one becomes 99999999.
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

		// cbodrequest or cbodresponse selects the first fast branch and midrequest or midresponse
		// the second; the first is tested first, so it wins when both are present.
		if ((mo.getBodyAttribute("cbodrequest") != null)
				|| (mo.getBodyAttribute("cbodresponse") != null)) {
			isCbodFastServ = true;
		}
		if ((mo.getBodyAttribute("midrequest") != null)
				|| (mo.getBodyAttribute("midresponse") != null)) {
			isMidBizFastServ = true;
		}

		// Both fast branches log process 0, map COMPLETE to S, FAIL to F and anything else to N,
		// and set a fixed provider ID of 0001 or 0005 with a blank sub-provider.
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

			// With no final status, a missing current or next process, or process 1 still INITIAL,
			// is logged as process 0 with status N.
			if ((CurrentProcessID == null) || (CurrentProcessID.length() == 0)
					|| (NextProcessID == null)) {
				CurrentProcessID = "0";
				Status = "N";
			} else if (("1".equals(CurrentProcessID))
					&& ("INITIAL".equals(mo.getCurrentProcessProperty("status")))) {
				CurrentProcessID = "0";
				Status = "N";
			}

			// For any other process number the provider, sub-provider, sub-service ID and response
			// code come from the current process, and its status maps COMPLETE to S, FAIL to F and
			// anything else to N.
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

		// An empty response code is filled from the status: S gives S000A000, F gives E000A999 and
		// N a single space.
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
		// Missing start or end times are replaced by the current time in yyyy-MM-dd HH:mm:ss.S
		// form.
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
		// The DATE column takes the first 10 characters of TransDate, its yyyy-MM-dd part.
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
			// CurrentProcessID must parse as an integer; a non-numeric value throws
			// NumberFormatException, caught below, and nothing is written.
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
			if (Log.getInstance().isDebugEnabled())
				Log.getInstance()
						.stdDebug(
								new StringBuilder("\n从数据库取得管理员卡信息：retrieveAdminCard\n SQL=(")
										.append("select offset, pvk_a, pvk_b, track2, track3, use_flag, crt_dt from sdcm_admin_card where card_no = ?")
										.append(")\n card_no='").append(cardNo).toString());
			// Only the first row is used; every column is read as text and passed unchanged to
			// AdminCard. No row, no connection or an error all return null.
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
        // The key is the three trimmed parts run together, for example 0011, 1 and 02 give
        // 0011102.
        String key = requestsysid.trim() + txnflg.trim() + feetyp.trim();
        // The bypass is driven by actBinListFlag, so refreshAll's ALL phase also sends fee lookups
        // to the database; there is no separate fee flag and refreshAll does not clear
        // txnfeeHashtable.
        if (!"ALL".equalsIgnoreCase(actBinListFlag) && txnfeeHashtable.containsKey(key)) {
            txnfee = txnfeeHashtable.get(key);        	
        	Log.getInstance().stdDebug("CacheManager getTxnFee from Cache!");
        } else {
            // A query with no row still succeeds, so the map lookup below returns null and nothing
            // is cached.
            if (!retrieveTxnFee(requestsysid,txnflg, feetyp))
            {
                return null;
            }

            txnfee = txnfeeHashtable.get(key);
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
			conn = this.dbpool.getConnection();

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
			
			// Each row replaces the entry under the same trimmed key, so with several rows the
			// last one is cached; the tiers are fetched once per row on a second pooled connection
			// while this one is open.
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

				// A null tier list, from no connection or a failed query, leaves setEsbTxnFeeruls
				// uncalled on that fee.
				efrList = retrieveTxnFeeRuls(requestsysid,txnflg, feetyp);
				if (efrList != null){
					txnfee.setEsbTxnFeeruls(efrList);
				}

				// The queries bind the untrimmed arguments while the key trims them.
				txnfeeHashtable.put((requestsysid.trim() + txnflg.trim()+ feetyp.trim()), txnfee);
			}

		} catch (SQLException sqle) {
			Log.getInstance().stdError("数据库操作失败，retrieveTxnFee requestsysid=" + requestsysid+" txnflg="+txnflg+" feetyp="+feetyp);
			Log.getInstance().stdError(sqle);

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
    private List<EsbTxnFeeruls> retrieveTxnFeeRuls(String requestsysid, String txnflg , String feetyp) {

		Log.getInstance().stdDebug("BaseCacheManager retrieveTxnFeeRuls entry");

		Connection conn = null;
		java.sql.PreparedStatement psmtruls = null;
		ResultSet rs = null;
		ArrayList<EsbTxnFeeruls> efrList = null;

		try {
			conn = this.dbpool.getConnection();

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
			// An empty list means the fee has no tiers; null means no connection or a database
			// error.
			efrList = new ArrayList<EsbTxnFeeruls>();
			// Only SN, SFEE, EFEE, RATE and CFEE are copied; REQUESTID, TXNFLG and FEETYP are
			// selected but left to the parent fee.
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
			conn = this.dbpool.getConnection();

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

			// A negative count rolls back but the method still returns true; only exceptions and a
			// missing connection give false.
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
			conn = this.dbpool.getConnection();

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
			pstmt.setString(8, adminCard.cardNo);


			// An update that matches no card changes 0 rows and is committed and reported as
			// success.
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

		// The IN list gets one placeholder per comma-separated card, for example A,B,C gives where
		// card_no in (?,?,?); status binds to parameter 1 and cards to 2 onward, each exactly as
		// split, spaces included.
		String sql= new StringBuffer().append("update sdcm_admin_card set use_flag = ? ").append(" where card_no in (").toString();
		
		String[] card = cards.split(",");
		for(int i =0 ;i<card.length;i++){
			sql = new StringBuffer().append(sql).append("?").append(",").toString();
		}
		// Drops the trailing comma left by the loop before closing the parenthesis; split always
		// yields at least one element, so the list always has a placeholder.
		sql = new StringBuffer().append(sql.substring(0,sql.length()-1)).append(")").toString();
		Connection conn = null;
		java.sql.PreparedStatement pstmt = null;



		try {
			conn = this.dbpool.getConnection();

			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement(sql);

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
			conn = this.dbpool.getConnection();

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
			pstmt.setInt(14, sdInfo.getSd_code());

			// sd_code, the key, is bound last; every other column is overwritten from the SDInfo,
			// nulls included. The cached sdInfoList entry is not changed here.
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
			conn = this.dbpool.getConnection();

			if (conn == null) {
				return false;
			}

			pstmt = conn.prepareStatement("insert into sdcm_ctrl_msg_log(timestamp, atm_no, msg_type, atm_cmd, time, msg_data) "
					 + "values (?, ?, ?, ?, ?, ?)");

			// timestamp is bound as a long and the rest as text, in the column order of the
			// insert.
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
			conn = this.dbpool.getConnection();

			if (conn == null) {
				return null;
			}

			// fetch first 1 row only is DB2 syntax limiting the result to one row, so with several
			// matching BINs the one returned is whichever the database yields first; nothing is
			// cached.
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

    public boolean storeLeadAuth(LeadAuthVo leadauth) {
        Log.getInstance().stdDebug("BaseCacheManager storeLeadAuth entry");
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = dbpool.getConnection();
            if (conn == null) {
                return false;
            }
            // The old row for the teller is deleted and committed before the insert, so if the
            // insert then fails the teller is left with no row.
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
            // After the separate delete commit, a negative insert count rolls back only the insert
            // and the method still returns true.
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
             dbpool.removeConnection(conn);
             return false;
         } catch (Exception ex) {
             Log.getInstance().stdError("storeLeadAuth error ");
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

        Log.getInstance().stdDebug("BaseCacheManager storeLeadAuth entry");
        return true;

    }

    public LeadAuthVo getLeadAuth(String tellerid) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        LeadAuthVo leadauth = null;
        try {
            conn = dbpool.getConnection();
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
                    // The delete runs on the same connection and is committed there; an error
                    // after the read still returns the populated object, because the catches do
                    // not reset it.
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

    public boolean updateSoftPinKey (SoftEncrypt sfe) {
        Log.getInstance().stdDebug("BaseCacheManager SoftEncrypt entry");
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
            // Changes only PINKEY for the system; a system with no row updates nothing and still
            // returns true.
            pstmt = conn.prepareStatement ("update ESB_SOFT_ENCRYPT set PINKEY=? where REQ_SYS_ID=?");
            pstmt.setString (1, sfe.getPinKey ());
            pstmt.setString (2, sfe.getSysID ());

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

            // The system ID in the result is the argument, not the REQ_SYS_ID column; only the
            // first row is used.
            if (rs != null) {
                if (rs.next()) {
                    sfe = new SoftEncrypt();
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
     * Manual check that builds the test-mode manager and prints a metadata row, one service
     * timeout and the number of loaded applications.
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
            int s = fields.size();
            for (int i = 0; i < s; i++) {
                FieldProperty field = fields.get(i);
                System.out.println(field.toString());
            }
            cm.retrieveAppList ();
            System.out.println(cm.htAppList .size ()) ;
            AppInfo ai = cm.getAppInfo("0011");
            System.out.println(ai.getGenMacRule());



        } catch (Exception e) {
            System.out.println(e);
        }

    }
}
