package com.framework.cache;

import com.framework.cache.vo.ActBinInfo;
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
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.framework.txn.EsbTxnFee;
import com.util.log.Log;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 实现接口ICacheManager和IConfigurable，从配置管理器中取出配置信息，并将数据加载到内存当中以便快速取用。
 */
public class BaseCacheManager implements ICacheManager, IConfigurable {

  /**
   * Key used when a code lookup has no specific value and should fall back to a catch-all entry.
   */
  public static final String CODESTRING_DEFAULT_KEY = "*";

  /**
   * All caches are java.util.Hashtable, so individual get and put calls are synchronized on each
   * table. However, Hashtable rejects null keys and null values with NullPointerException, so
   * every loader must skip or replace nulls that come from database columns before storing them.
   */
  protected Hashtable<String, MessageStructure> msgStructures = new Hashtable<String, MessageStructure>();
  protected Hashtable<String, TransSeqnoType> TransSeqnoType = new Hashtable<String, TransSeqnoType>();
  protected Hashtable<String, Sequence> SequenceMapping = new Hashtable<String, Sequence>();
  protected Hashtable<String, Sequence> Sequence = new Hashtable<String, Sequence>();
  protected Hashtable<String, ServIDMapping> servIDMapping = new Hashtable<String, ServIDMapping>();
  protected Hashtable<String, MetaData> meta = new Hashtable<String, MetaData>();
  protected Hashtable<String, ExtensionMsg> extension = new Hashtable<String, ExtensionMsg>();
  protected Hashtable<String, ServsService> services = new Hashtable<String, ServsService>();
  protected Hashtable<String, RtnCodeMsg> esbRtnCodeMapping = new Hashtable<String, RtnCodeMsg>();
  public static final String RTNCODE_SQL = "select target_rtn_code, target_rtn_msg from ESB_RTNCODE_MAPPING where loc_sys_id = ? and loc_rtn_code = ? and target_sys_id = ?";
  // 交易状态/错误码映射关系
  protected Hashtable<String, String> esbBizCodeCache = new Hashtable<String, String> ();
  // ESB码值/业务码值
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
  private Hashtable<String, EsbTxnFee> txnfeeHashtable = new Hashtable<String,EsbTxnFee>();
  // 手续费数据临时保存

  /** 报文结构表的标志 */
  protected String msgFlag;

  /** 服务标识 */
  protected String servIDMappingFlag;

  /** 数据类型 */
  protected String metaFlag;

  /** 报文类型 */
  protected String extFlag;

  /** 服务交易类型 */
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
   * Status text returned by the cache component's health check when the database connection cannot
   * be used.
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
   * FORM_SQL_1 and FORM_SQL_2 are not a prepared statement on their own. The provider field name
   * prefix is concatenated between them to form a LIKE pattern. For example, prefix "ABC" gives
   * "... provider_field_name like 'ABC%' order by field_sequence". A quote inside the prefix would
   * end the literal early.
   */
  public static final String FORM_SQL_1 = "select field_sequence, b.meta_id, requester_field_name, provider_field_name, field_null_policy, field_fill_type,  "
	  + "field_encrypt_type, field_default, field_dim, field_map_rule, field_mac_type from esb_message_structure a, meta_data b"
	  + "  where a.meta_id = b.meta_id and a.group_field_sequence = 0 and message_id=? and provider_field_name like '";
  public static final String FORM_SQL_2 = "%' order by field_sequence";
  /**
   * Field lists grouped by a group meta_id, filled from META_GROUP_SQL. That query unions child
   * fields from both esb_message_control and esb_message_structure, ordered by field_sequence.
   */
  private Hashtable<String, ArrayList<FieldProperty>> metaGroupData = new Hashtable<String, ArrayList<FieldProperty>>();

  /** 是否将原始数据按元数据类型分组的标志 */
  protected String metaGroupFlag;

  /** 交易序列号 */
  private String SEQUENCE_SQL;

  /** 以规则为标识的键值转换映射表 */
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
  private Hashtable<String, ActBinInfo> actBinList = new Hashtable<String, ActBinInfo>();

  /** 帐户卡BIN标志*/
  protected String actBinListFlag;

  /**帐户卡BIN关键字**/
  public static final String ACT_BIN_SQL = "select act_type, act_flag, city_code, branch_id,  " +
  		" ibs_org, cup_org, rem from esb_act_bin_info where act_bin = ?";

  /**帐户卡BIN列表信息**/
  public static final String ACT_BIN_LIST_SQL = "select act_bin, act_type, act_flag, city_code, branch_id,  " +
	" ibs_org, cup_org, rem from esb_act_bin_info" ;

  /** SD机信息 */
  private Hashtable<Integer, SDInfo> sdInfoList = new Hashtable<Integer, SDInfo>();

  /** SD机信息标志*/
  protected String sdInfoListFlag;
  
  /** SD机信息 */
  public static final String SD_INFO_SQL = "select sd_type, sd_code, unit, org_code, org_name, reject_code, ip_address, start_date,"
	+ " sterminalid, branch_id, oper_no, sd_address, channel_id, admin_crd_no from sdcm_sd_info where sd_code = ?";

  /**SD机信息**/
  public static final String SD_INFO_LIST_SQL = "select sd_type, sd_code, unit, org_code, org_name, reject_code, ip_address, start_date, "
	+ "sterminalid, branch_id, oper_no, sd_address, channel_id, admin_crd_no from sdcm_sd_info" ;
  
  /** 行内交易错误码映射表 */
  private Hashtable<String, String> rtnCodeMapping = new Hashtable<String, String>();

  /** 虚柜员对照表 */
  protected Hashtable<String, Object> esbVirtualTeller = new Hashtable<String, Object>();
  
  /** 虚柜员对照表标志 */
  protected String esbVirtualTellerFlag;

  /**交易错误码映射表标志**/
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
   * Maps sub_serv_id to reversal_sub_serv_id, loaded from REVS_SERV_ID_LIST_SQL.
   */
  private Hashtable<String, String> revsServIDList = new Hashtable<String, String>();
  
  /** 交易冲正机构设置标志*/
  protected String revsServIDListFlag;

  // 查询交易冲正映射服务
  public static final String REVS_SERV_ID_SQL = "select reversal_sub_serv_id from sub_serv_structure where sub_serv_id = ?";

  // 交易冲正映射服务列表
  public static final String REVS_SERV_ID_LIST_SQL = "select sub_serv_id, reversal_sub_serv_id from sub_serv_structure";

  /**
   * Maps s_trans_code to m_trans_code, loaded from MONITOR_TRANS_MAPPING_LIST_SQL.
   */
  private Hashtable<String, String> monitorTransMapping = new Hashtable<String, String>();
  
  /** 监控——交易码映射*/
  protected String monitorTransMappingListFlag;

  // 查询监控交易码映射
  public static final String MONITOR_TRANS_MAPPING_SQL = "select m_trans_code from sdcm_monitor_trans_mapping where s_trans_code = ?";

  /** 监控交易码映射 */
  public static final String MONITOR_TRANS_MAPPING_LIST_SQL = "select s_trans_code, m_trans_code from sdcm_monitor_trans_mapping";

  /**
   * Monitor return code mappings. Both app_sys_id and s_rtn_code identify a row, so a key built
   * from s_rtn_code alone could collide across systems.
   */
  private Hashtable<String, MonitorRtnCodeMapping> monitorRtnCodeMapping = new Hashtable<String, MonitorRtnCodeMapping>();
  
  /**监控——应用系统列表、输出字段映射*/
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
  private Hashtable<Integer, MonitorMsgCfg> monitorMsgCfgList = new Hashtable<Integer, MonitorMsgCfg>();
  
  /** 监控——应用系统通用字段表*/
  protected String monitorMsgCfgListFlag;

  /**监控应用系统通用字段表**/
  public static final String MONITOR_MSG_CFG_LIST_SQL = "select m_field_name, s_field_name, field_seq, field_attr, " +
  " field_desc, field_len, field_def, field_fill_type from sdcm_monitor_msg_cfg order by field_seq" ;

  /**
   * Per-service monitor fields, queried by serv_id through MONITOR_SERV_MSG_SQL.
   */
  private Hashtable<String, MonitorServMsg> monitorServMsgList = new Hashtable<String, MonitorServMsg>();
  
  /** 监控——各应用独有字段表*/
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
   * Channel information keyed by channel_id, matching the lookup column of ESB_CHANNEL_SQL_1.
   */
  private Hashtable<String, ChannelInfo> esbChannelInfo = new Hashtable<String,ChannelInfo>();
  
  // 缓存分级应用系统列表信息
  private Hashtable<String, AppInfo> htAppList = new Hashtable<String, AppInfo>();
  
  /**各类交易超时缓存**/
  protected String servTimeOutListFlag;
  
  /**
   * Timeout per serv_id, from SERV_TIMEOUT_SQL. A null serv_timeout column cannot be stored in a
   * Hashtable.
   */
  private Hashtable<String, Integer> servTimeOutList = new Hashtable<String,Integer>();
  
  /**交易超时时间查询SQL**/
  public static final String SERV_TIMEOUT_SQL = "select serv_timeout from ESB_SERV_LIST where serv_id = ?";
  /**
   * Entries from ESB_NO_ENCRY_LIST, describing fields that are not to be encrypted. That table
   * identifies a row by REQ_SYS_ID, SERV_ID, REQ_SERV_ID and TARGEFILEDNAME together.
   */
  private Hashtable<String, String> noenctry = new Hashtable<String, String>();

  /**
   * Field lists for a message, using the FORM_SQL_1 and FORM_SQL_2 prefix query.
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
  
  /**
   * The query matches ACT_TYPE '8' only, so a BIN stored under any other type does not count as a
   * match.
   */
  public static final String SQL_IS_NMG_CARD = "select * from ESB_ACT_BIN_INFO where ACT_BIN=? and ACT_TYPE='8'";
  
  // load-mode=1: active mode to load data into cache
  private String host;
  /**
   * Load mode from configuration key CacheManager.LoadMode. The value "1" selects active loading.
   */
  private String loadMode;

  /**
   * Connection pool for the SQL constants in this class. It is never assigned in the code shown
   * here, so it is null unless a subclass or loadAll sets it before use.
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
	 * Construction runs the same configuration path as refresh. In active mode the constructor
	 * therefore blocks on loading every table and throws EsbException if that fails. The debug
	 * lines run only after initConfig returns normally.
	 */
	public BaseCacheManager() throws EsbException {
		initConfig();
		Log.getInstance().stdDebug(this.toString());
		Log.getInstance().stdDebug("CacheManager initiation is successful!");
		return;
	}

	/**
	 * Reads the load mode and host from the configuration manager on every call, so a refresh sees
	 * configuration changes. Only the exact string "1" triggers an eager load. Any other value,
	 * including null when the key is absent, skips loading and leaves the tables as they are. In
	 * that case construction and refresh both succeed without touching the database.
	 */
	private void initConfig() throws EsbException {
		BaseCacheManager.this.loadMode = (String) ConfigManager.getInstance().get("CacheManager.LoadMode");
		BaseCacheManager.this.host = (String) ConfigManager.getInstance().get("CacheManager.Host");

		// The constant comes first in the equals call, so a missing CacheManager.LoadMode entry
		// (null) compares as false instead of throwing a NullPointerException.
		if ("1".equals(loadMode)) {
			Log.getInstance().stdInfo("Active mode to load data into cache!");
			// loadAll reports failure through its boolean result rather than an exception. Any
			// false result is turned into EsbException "E000A407", which aborts construction or
			// refresh, so a caller never gets a manager that claimed active mode but failed to
			// load.
			boolean success = loadAll(BaseCacheManager.this.host);
			if (!success) throw new EsbException("E000A407");
		}
	}

	/**
	 * Refresh simply reruns initConfig. It clears none of the tables itself, so whether entries
	 * from an earlier load survive depends on what loadAll does with the existing Hashtable
	 * contents. A failed reload throws EsbException, and the debug lines are then skipped.
	 */
	@Override
	public void refresh() throws EsbException {
		// The isDebugEnabled guard skips building the toString text when debug logging is off.
		// Only the refresh path uses it; the constructor logs without the check.
		if (Log.getInstance().isDebugEnabled()) {
			Log.getInstance().stdDebug("CacheManager-Refresh-Entry");
		}
		initConfig();
		if (Log.getInstance().isDebugEnabled()) {
			Log.getInstance().stdDebug(this.toString());
			Log.getInstance().stdDebug("CacheManager-Refresh-successfully");
		}
	}
	
}
