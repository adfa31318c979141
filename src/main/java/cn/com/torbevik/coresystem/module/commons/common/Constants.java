/*
 * Shared constant values for the core system modules: stored status codes with their Chinese
 * display labels, Y/N flags, separators, pricing expression codes, cache region and entry names,
 * and codes for the upload and download data types. Three lookup maps (carry type, calculate type,
 * price type scope) and one option list are filled by static blocks when the class is first
 * initialized. Java runs static initializers in source order, so each collection exists and is
 * filled before any caller can read it. Several constants share one value, so a stored value alone
 * cannot say which constant produced it. The String, char and int constants are compile-time
 * constants that the compiler copies into calling classes, so changing a value here needs those
 * callers rebuilt too.
 */
package cn.com.torbevik.coresystem.module.commons.common;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {

	/**
	 * 数据状态 INVALID:废弃 VALID:有效 HISVALID:已审核历史数据 AUDIT:待审核数据
	 * REJECT:审核退回数据 TEMP:草稿数据
	 */
	// 无效数据
	public static final String STATUS_INVALID = "INVALID";
	/**
	 * Each status has a stored code and a Chinese label; tests for a status should compare against
	 * the code constant, since the label is only for display.
	 */
	public static final String STATUS_INVALID_VALUE = "无效数据";
	// 有效数据
	public static final String STATUS_VALID = "VALID";
	public static final String STATUS_VALID_VALUE = "有效数据";
	// 已审核历史数据
	public static final String STATUS_HISVALID = "HISVALID";
	public static final String STATUS_HISVALID_VALUE = "已审核历史数据";
	// 待审核数据
	public static final String STATUS_WAIT_AUDIT = "AUDIT";
	/**
	 * The stored value is AUDIT, so matching goes by that string and not by the constant's name.
	 */
	public static final String STATUS_WAIT_AUDIT_VALUE = "等待审核数据";
	// 审核退回数据
	public static final String STATUS_AUDIT_RETURN = "REJECT";
	/**
	 * The stored value is REJECT, not a string built from the constant's name.
	 */
	public static final String STATUS_AUDIT_RETURN_VALUE = "审核退回数据";
	// 草稿数据
	public static final String STATUS_TEMP = "TEMP";
	public static final String STATUS_TEMP_VALUE = "草稿数据";

	/**
	 * 组织(stops)是否使用 与是否设置停业明细
	 */
	// 使用中
	public static final char INUSED = 'Y';
	/**
	 * INUSED is a char while INUSED_VALUE is a String; Character 'Y' never equals String "Y"
	 * through equals, so a flag read as text needs charAt(0) or String.valueOf before comparing.
	 */
	public static final String INUSED_VALUE = "INUSED";
	// 直连（除营业网点外，其他机构都可设置为直连）
	public static final char DIRECT_CONNECT = 'Y';
	// 非直连
	public static final char NOT_DIRECT_CONNECT = 'N';
	// 非停用（-"是"）
	public static final String DELETE_FALSE = "是";
	// 未使用
	public static final char UNUSED = 'N';
	/**
	 * UNUSED and NOT_DIRECT_CONNECT share 'N', and INUSED and DIRECT_CONNECT share 'Y', so a
	 * stored flag alone does not tell which of each pair was meant.
	 */
	public static final String UNUSED_VALUE = "UNUSED";

	// 组织树顶级组织编码
	public static final String ROOT_ORG_CODE = "999999";
	// 组织树顶级组织名称
	public static final String ROOT_ORG_NAME = "总公司";

	// NG组织编码
	public static final String NG_ORG_CODE = "NG";

	/* 页面常量 */
	public static final int MAX_LEVEL = 7;// 最大级别
	/**
	 * MODIFY_ACTION_URL holds the same string as MESSAGE_MODIFY further down, so a plain "modify"
	 * value could be either one.
	 */
	public static final String CREATE_ACTION_URL = "create";// 点击"新增"
	public static final String MODIFY_ACTION_URL = "modify";// 点击"修改"
	public static final String ERROR_SAVE_ACTION_URL = "errorsave";// 保存方法有异常时被调用
	public static final String AJAX_SAVE_ACTION_URL = "ajaxsave";// ajax保存方法

	// 单位重量和单位重量费用的分隔符 |
	public static final String INFOR_SPLIT = "|";

	// 多个重量之间的分隔符
	// 英文逗号（,），中文逗号，分号
	public static final String NAME_SPLIT = ",";
	/**
	 * PERHAPS_SPLIT is five single characters: ASCII and full-width comma, ASCII and full-width
	 * semicolon, and the pipe. It works as a set of accepted separators rather than one delimiter.
	 * As a StringTokenizer delimiter set, "1,2；3|4" gives the tokens 1, 2, 3 and 4.
	 */
	public static final String PERHAPS_SPLIT = ",，;；|";

	/**
	 * IS_FOR_ALL, TRUE_KEY, YES_OR_NO_Y and ORG_TYPE_REGULARCHAIN_KEY are all the String "Y", and
	 * their N counterparts are all "N", so these flags can be compared with one another by value.
	 */
	public static final String IS_FOR_ALL = "Y";
	public static final String NOT_FOR_ALL = "N";

	public static final String TRUE_KEY = "Y";
	public static final String FALSE_KEY = "N";

	/**
	 * The three keys are one-digit strings compared as text, so the int 2 or the text "02" will
	 * not match WU_KEY.
	 */
	public static final String WU_KEY = "2";
	public static final String SHOU_KEY = "0";
	public static final String FU_KEY = "1";

	/**
	 * Codes for the terms of a price rule expression; each is a short distinct token, and PARAM1
	 * to PARAM5 and BL follow.
	 */
	public static final String PRICERULE_EXPRESSION_FIXED = "FX";
	public static final String PRICERULE_EXPRESSION_TOTAL = "TL";
	public static final String PRICERULE_EXPRESSION_WEIGHT = "WG";
	public static final String PRICERULE_EXPRESSION_WEIGHT_PRICE = "WP";
	public static final String PRICERULE_EXPRESSION_FIRST_WEIGHT = "FW";
	public static final String PRICERULE_EXPRESSION_ADD_WEIGHT = "AW";
	public static final String PRICERULE_EXPRESSION_FIRST_WEIGHT_PRICE = "FP";
	public static final String PRICERULE_EXPRESSION_ADD_WEIGHT_PRICE = "AP";
	public static final String PRICERULE_EXPRESSION_DISCOUNT = "DC";
	public static final String PRICERULE_EXPRESSION_SURCHARGE = "SC";
	public static final String PRICERULE_EXPRESSION_PARAM1 = "PARAM1";
	public static final String PRICERULE_EXPRESSION_PARAM2 = "PARAM2";
	public static final String PRICERULE_EXPRESSION_PARAM3 = "PARAM3";
	public static final String PRICERULE_EXPRESSION_PARAM4 = "PARAM4";
	public static final String PRICERULE_EXPRESSION_PARAM5 = "PARAM5";
	public static final String PRICE_BOTTOM_LINE = "BL";
	/**
	 * PRICE_RULE_EXPRESSIONS holds eleven codes: FX, TL, WG, WP, FW, AW, FP, AP and PARAM1 to
	 * PARAM3. DC, SC, PARAM4, PARAM5 and BL are not in it, so a loop over this array never reaches
	 * them.
	 */
	public static final String[] PRICE_RULE_EXPRESSIONS={PRICERULE_EXPRESSION_FIXED,
			PRICERULE_EXPRESSION_TOTAL,
			PRICERULE_EXPRESSION_WEIGHT,
			PRICERULE_EXPRESSION_WEIGHT_PRICE,
			PRICERULE_EXPRESSION_FIRST_WEIGHT,
			PRICERULE_EXPRESSION_ADD_WEIGHT,
			PRICERULE_EXPRESSION_FIRST_WEIGHT_PRICE,
			PRICERULE_EXPRESSION_ADD_WEIGHT_PRICE,
			PRICERULE_EXPRESSION_PARAM1,
			PRICERULE_EXPRESSION_PARAM2,
			PRICERULE_EXPRESSION_PARAM3};

	// 生效状态
	public static final char SR_FLAG_YES = 'Y';
	public static final char SR_FLAG_NO = 'N';

	// 生效状态中文
	public static final char SR_FLAG_YES_VALUE = '是';
	/**
	 * '是' and '否' each fit in one Java char because each is a single UTF-16 unit.
	 */
	public static final char SR_FLAG_NO_VALUE = '否';

	/**
	 * These codes are the keys of CARRY_TYPE_MAP below.
	 */
	public static final String CARRY_TYPE_ROUND = "1";// 四舍五入
	public static final String CARRY_TYPE_REDUCE = "2";// 去位取整

	/**
	 * Filled by the static block that follows. For any key other than "1" or "2", get returns
	 * null, so code that shows the label needs a fallback.
	 */
	public static final Map<String, String> CARRY_TYPE_MAP = new HashMap<String, String>();

	static {
		CARRY_TYPE_MAP.put(CARRY_TYPE_ROUND, "四舍五入");
		CARRY_TYPE_MAP.put(CARRY_TYPE_REDUCE, "去位取整");
	}

	/**
	 * CALCULATE_TYPE_MAP uses "1" and "2" as keys too, so a bare code does not say whether it is a
	 * carry type or a calculate type.
	 */
	public static final String CALCULATE_TYPE_FIX = "1";// 固定值
	public static final String CALCULATE_TYPE_SCALE = "2";// 比例值
	public static final String CALCULATE_TYPE_BALANCE = "3";// 自动结余

	/**
	 * Filled by the next static block with three entries keyed "1", "2" and "3"; any other key
	 * gives null from get.
	 */
	public static final Map<String, String> CALCULATE_TYPE_MAP = new HashMap<String, String>();
	static {
		CALCULATE_TYPE_MAP.put(CALCULATE_TYPE_FIX, "固定值");
		CALCULATE_TYPE_MAP.put(CALCULATE_TYPE_SCALE, "比例值");
		CALCULATE_TYPE_MAP.put(CALCULATE_TYPE_BALANCE, "自动结余");
	}

	/** 其他常量 **/
	// 组织名称不可供选择
	public static final String CAN_NOT_SELECT_ORG = "canNotSelect";

	// 符号常量定义
	public static final String SUCCESS = "success";// 成功
	public static final String ERROR = "error";// 错误
	public static final String AJAX_MESSAGE = "ajaxMessage";// ajax返回信息

	// 缓存区名称
	public static final String ORG_CACHE = "_org_cache_region"; // 机构缓存
	/**
	 * Cache region names; two parts of the program reach the same region only when they use
	 * exactly the same string, so renaming a value cuts lookups off from entries stored under the
	 * old name.
	 */
	public static final String ORG_BUSINESS_RULE_CACHE ="_org_business_rule_cache_region"; // 机构业务规则缓存
	public static final String DATA_DICT_CACHE ="_data_dict_cache_region"; // 数据字典缓存
    public static final String ORG_LAYER_CACHE = "_org_layer_vo_cache_region"; //  机构层级
    public static final String ORG_LAYER_EXP_CACHE = "_org_layer_exp_vo_cache_region";
    public static final String ORG_FUN_LAYER_CHCHE = "_org_fun_layer_vo_cache_region"; // 机构功能的层级缓存
    /**
     * ORG_FUN_LAYER_ENTRY_KEY names an entry inside a region, not a region, like the
     * DISTRICT_LAYER keys below.
     */
    public static final String ORG_FUN_LAYER_ENTRY_KEY ="ORG_FUN_LAYER_ENTRY_KEY";
    public static final String DISTRICT_CACHE = "_district_cache_region";
    public static final String ORG_GROUP_CACHE = "_org_group_cache_region";
    public static final String PRODUCT_CACHE ="_product_cache_region"; //产品
    public static final String FREIGHT_DETAIL_CACHE ="_freight_detail_cache_region"; //运价
    public static final String EFFECTIVE_TYPE_CACHE ="_effective_type_cache_region"; // 生效类型
    public static final String EXPRESS_CONTENT_CACHE ="_express_content_cache_region"; // 快递内容
    public static final String OP_FREQUENCY_CACHE ="_op_frequency_cache_region"; // 操作频率
    public static final String SCAN_RULE_CACHE ="_sacn_rule_cache_region"; // 扫描规则
    public static final String EMP_NAME_CACHE ="_emp_name_region"; // 员工工号、姓名
    
    //行政区域区域层级缓存
    public static final String DISTRICT_LAYER_CACHE ="_district_layer_cache_region"; 
    /**
     * These name entries kept inside DISTRICT_LAYER_CACHE; lookup by code and lookup by id use
     * separate keys, so each map is kept under its own entry.
     */
    public static final String DISTRICT_LAYER_MAP_CODE_KEY="DISTRICT_LAYER_MAP_CODE_KEY";
    public static final String DISTRICT_LAYER_MAP_ID_KEY="DISTRICT_LAYER_MAP_ID_KEY";
    public static final String DISTRICT_LAYER_ENTRY_KEY ="DISTRICT_LAYER_ENTRY_KEY";
    
    //扫描规则缓存的key
    public static final String SCAN_RULE_CACHE_KEY ="SCAN_RULE_CACHE_KEY"; 
    
    //客户缓存
    public static final String CUSTOMER_CACHE ="_customer_cache_region";
	
    //缓存key的分隔符
    public static final String CACHE_KEY_SEPERATOR = "#";
    
    //机构分组类型 开始
    public static final String ORG_GROUP_TYPE_START = "start";
    
    //机构分组类型 结束
    public static final String ORG_GROUP_TYPE_END = "end";
	
    //运价有效日期截止默认值
    public static final String FREIGHT_DEFAULT_END_DATE = "2999-12-31";
    
 	public static final String DATA_DICT_IO_TYPE_NORMAL_CODE = "NORMAL";
	
 	public static final String DATA_DICT_IO_TYPE_WITHDRAW_1_CODE ="WITHDRAW_1";
 	// 客户类型  省区
 	public static final String CUSTOMER_TYPE_SK = "SK";
    
    public static final String YES_OR_NO_Y = "Y";
    public static final String YES_OR_NO_N = "N";
	
	/**
	 * The ID and the code of the all-network group hold the same value, so matching either field
	 * against it works; the pinyin field holds a romanized spelling of the name.
	 */
	public static final String ORG_GROUP_ALL_NET_NODE_ID = "ALL_NET_GROUP";
	public static final String ORG_GROUP_ALL_NET_NODE_CODE ="ALL_NET_GROUP";
	public static final String ORG_GROUP_ALL_NET_NODE_NAME ="全网组";
	public static final String ORG_GROUP_ALL_NET_NODE_PINYIN = "quanwangzu";
	
  //适用范围
  public static final String PRICE_TYPE_SCOPE_SPLIT = "split";//分成
  /**
   * These scope strings are the keys of PRICE_TYPE_SCOPE below.
   */
  public static final String PRICE_TYPE_SCOPE_HEADQUARTER = "headquarter";//总部
  public static final String PRICE_TYPE_SCOPE_DEPARTMENT = "department";//分公司
  public static final String PRICE_TYPE_SCOPE_CUSTOMER = "customer";//客户
  public static final String PRICE_TYPE_SCOPE_INTERNATIONALDEPT = "internationaldept";//国际件网点
  public static final String PRICE_TYPE_SCOPE_INTERNATIONALFOR = "internationalfor";//国际件货代
	/**
	 * Filled by the next static block with six scope keys and their Chinese labels. HashMap
	 * iteration does not follow put order, so a list built by iterating it will not keep the order
	 * written there.
	 */
	public final static Map<String,String> PRICE_TYPE_SCOPE=new HashMap<String, String>();
	static{
		PRICE_TYPE_SCOPE.put(PRICE_TYPE_SCOPE_SPLIT,"分成价格类型");
		PRICE_TYPE_SCOPE.put(PRICE_TYPE_SCOPE_HEADQUARTER,"总部价格类型");
		PRICE_TYPE_SCOPE.put(PRICE_TYPE_SCOPE_DEPARTMENT,"分公司价格类型");
		PRICE_TYPE_SCOPE.put(PRICE_TYPE_SCOPE_CUSTOMER,"客户价格类型");	
		PRICE_TYPE_SCOPE.put(PRICE_TYPE_SCOPE_INTERNATIONALDEPT,"国际件网点价格类型");	
		PRICE_TYPE_SCOPE.put(PRICE_TYPE_SCOPE_INTERNATIONALFOR,"国际件货代价格类型");	
	}

	// 划分范围
	public final static String FREIGHT_RANGE_ORG = "org";
	/**
	 * FREIGHT_RANGE_CUSTOMER and PRICE_TYPE_SCOPE_CUSTOMER are both "customer".
	 */
	public final static String FREIGHT_RANGE_CUSTOMER = "customer";
	
	public static final String MAT_COMMON_WAYBILL_CODE="100100";
	
	//计费单位
	public static final String EXP_TYPE_WAYBILL = "10";
	/**
	 * Each billing unit pairs a stored code with its Chinese label; the codes go up in steps of
	 * ten, 10 to 40.
	 */
	public static final String EXP_TYPE_WAYBILL_VALUE = "每件";
	public static final String EXP_TYPE_PACKAGE = "20";
	public static final String EXP_TYPE_PACKAGE_VALUE = "每包";
	public static final String EXP_TYPE_CAGE = "30";
	public static final String EXP_TYPE_CAGE_VALUE = "每笼";
	public static final String EXP_TYPE_TRUCK = "40";
	public static final String EXP_TYPE_TRUCK_VALUE = "每车";
	public static final String EXP_TYPE_UNRELATED = "";
	public static final String EXP_TYPE_UNRELATED_VALUE = "方式无关";
	
	/**
	 * Filled with two pairs, Y then N, by the static block further down. ArrayList keeps insertion
	 * order, so a choice list built from it shows 是 before 否.
	 */
	public final static List<OptionObjectPair> YES_OR_NO_OPTION_LIST=new ArrayList<OptionObjectPair>();
	
	public final static String PLEASE_CHOOSE_ONE="--pleaseChooseOne--";
	
	//车辆是否启用预警 Y启用 N不启用
	public static final char ALARM_ENABLED='Y';
	public static final char ALARM_DISABLED='N';
	
	//添加非中转车的承运商
	public static final String NO_CARRIER_CODE = "NOCARRIERCODE";
	
	static{
		// This block runs after the list field above is created, because static fields and static
		// blocks initialize in source order.
		YES_OR_NO_OPTION_LIST.add(new OptionObjectPair("Y", "是"));
		YES_OR_NO_OPTION_LIST.add(new OptionObjectPair("N", "否"));
	}
	// 员工配置常量
	public static final String ALL="ALL";
	public static final String INTORG="INTORG";
	// 默认的管理角色
	public static final String DEFAULT_MANAGE_ROLE="DEFAULT_MANAGE_ROLE";
	
	/** 上下传编码 ***/
	// 行政区域上下传
	public static final String UP_AND_DOWN_DISTRICT = "DISTRICT";
	// 城市件快递上下传
	public static final String UP_AND_DOWN_EXPRESS_CONTENT = "EXPRESS_CONTENT";
	
	// 快递生效类型
	public static final String UP_AND_DOWN_EFFECTIVE_TYPE = "EFFECTIVE_TYPE";
	
	// 网点数据上下传
	public static final String UP_AND_DOWN_CUS = "CUS";
	
	// 网点C5数据上下传
	public static final String UP_AND_DOWN_CUS_C5 = "CUSC5";
	
	// 网点服务城市对应关系上下传
	public static final String UP_AND_DOWN_CUS_ORGCITYMAP = "ORGCITYMAP";
	
	// 员工数据上下传
	public static final String UP_AND_DOWN_EMP = "EMP";
	
	// 机构数据上下传
	public static final String UP_AND_DOWN_ORG = "ORG";
	
	// 扫描规则上下传
	public static final String UP_AND_DOWN_SCAN_RULE = "SCAN_RULE";

	// 数据字典上下传
	public static final String UP_AND_DOWN_DICT = "DICT";
	
	//运输类型明细上下传
	public static final String UP_TRANSPORT_TYPE = "TRANSPORTTYPE";
	
	//仓库类型明细上下传
	public static final String UP_WAREHOUSE_TYPE = "LATEREASON";

	//操作频率
	public static final String UP_OPFREQUENCY = "OPFREQUENCY";
	
	//业务规则
	public static final String UP_BUSINESSRULE = "BUSINESSRULE";

	//承运商与承运商组关系上下传
	public static final String UP_CARRIERGROUPCARRIER = "CARRIERGROUPCARRIER";
	//承运商组上下传
	public static final String UP_CARRIERGROUP = "CARRIERGROUP";
	//承运商基本信息上下传
	public static final String UP_CARRIERBASE = "CARRIERBASE";
	
	//货代与货代组合作关系上下传
	public static final String UP_FORWARDERGROUPFORWARDER = "FORWARDERGROUPFORWARDER";
	//货代组上下传
	public static final String UP_FORWARDERGROUP = "FORWARDERGROUP";
	//货代基本信息上下传
	public static final String UP_FORWARDERBASE = "FORWARDERBASE";
	
	public static final String UP_RUTEFFECTIVE = "RUTEFFECTIVE";
	
	//国内邮件快递路由-车次上下传
	public static final String UP_RUT_CONTAINER_BILL_ROUTRE = "CONTAINER_BILL_ROUTRE";
	//国内邮件快递路由-下车上下传
	public static final String UP_RUT_DOWN_MACHINE = "DOWN_MACHINE";
	//国内邮件快递路由-路由上下传
	public static final String UP_RUT_WAYBILL_ROUTE = "WAYBILL_ROUTE";
	
	//国内邮件快递路由-路由(SqlServer)上下传
	public static final String UP_RUT_WAYBILL_ROUTE_SQLSERVER = "WAYBILL_ROUTE_SQLSERVER";
		
	//物料信息上下传
	public static final String UP_AND_DOWN_MATERIEL = "MATERIEL";

	//国际件价格上下传
	public static final String UP_INTPIRCE = "INTPIRCE";
	
	//货代与运营商明细上下传
	public static final String UP_INTBAF = "INTBAF";

	//运价设置上下传
	public static final String UP_FREIGHT = "FREIGHT";
	
	//机构分组上下传
	public static final String UP_ORGGROUP = "ORGGROUP";

	//机构分组机构上下传
	public static final String UP_ORGGROUPORG = "ORGGROUPORG";
	
	//价格明细上下传
	public static final String UP_PRICERULE = "PRICERULE";
	
	//价格类型上下传
	public static final String UP_PRICETYPE = "PRICETYPE";
	
	//产品上下传
	public static final String UP_PRODUCT = "PRODUCT";
	
	//比重规则上下传
	public static final String UP_PKGRULE = "PKGRULE";
	
	//机构分区明细上下传
	public static final String UP_ORGGROUPBUILDDETAIL = "ORGGROUPBUILDDETAIL";
	
	//机构分区上下传
	public static final String UP_ORGGROUPBUILD = "ORGGROUPBUILD";
	
	//机构分区机构维护上下传
	public static final String UP_ORGGROUPBUILDORG = "ORGGROUPBUILDORG";
	
	//人员详细信息 用户
	public static final String UP_USERLIST = "USERLIST";
	
	//业务种类明细信息 用户
	public static final String UP_BUSINESSTYPE = "BUSINESSTYPE";

	//物料详细信息
	public static final String UP_AND_DOWN_MATERIEL_ALL = "MATERIEL_ALL";

	// 司机档案上下传
	public static final String UP_AND_DOWN_DRIVER = "MOT_DRIVER";
	// 车辆档案上下传
	public static final String UP_AND_DOWN_VEHICLE = "MOT_VEHICLE";
	// 车辆单据上下传
	public static final String UP_AND_DOWN_VEHICLE_BILL = "MOT_VEHICLE_BILL";
	
	// 线路档案上下传
	public static final String UP_AND_DOWN_LINE = "MOT_LINE";
	// 线路班次档案上下传
	public static final String UP_AND_DOWN_LINE_FREQUENCY = "MOT_LINE_FREQUENCY";
	//线路行政区域
	public static final String UP_AND_DOWN_LINE_SECTION = "LINE_SECTION";
	// 线路班次明细档案上下传
	public static final String UP_AND_DOWN_LINE_FREQUENCY_DETAIL = "MOT_FREQUENCY_DETAIL";
	
	public static final String SEND_SYSTEM_OCC = "OCC";//发送系统
	public static final String SEND_SYSTEM_EC = "EC";
	public static final String MESSAGE_ADD = "add";//消息提醒_新增
	public static final String MESSAGE_DELETE = "delete";//删除
	public static final String MESSAGE_MODIFY = "modify";//修改
	
	public static final String PASSWORD_SAFETY_REMIND = "password_safety_remind";//手机登录密码安全提示
	public static final String VERIFICATION_CODE_TRANSMIT = "verification_codes";//短信验证码
	public static final String LOGIN_CERIFICATIONCODE = "login_verificationCode";//手机验证快码登录
	/**
	 * MASTER_ORG holds the same value as ROOT_ORG_CODE, so both refer to one organization code.
	 */
	public static final String MASTER_ORG = "999999";
	
	//用户信息缓存key
	public static final String USER_CACHE="_user_cache_region";
	
	//角色信息缓存key
	public static final String ROLE_CACHE="_role_cache_region";
	
	//应用信息缓存key
	public static final String APPLICATION_CACHE="_application_cache_region";
	
	//URL资源信息缓存key
	public static final String URL_RESOURCE_CACHE="_url_resource_cache_region";
	
	//按钮资源信息缓存key
	public static final String BUTTON_RESOURCE_CACHE="_button_resource_cache_region";

	//设备信息缓存key
	public static final String MAC_CACHE="_mac_cache_region";
	
	//配置文件缓存
	public static final String PROPERTY_CACHE="_property_cache_region";
	/**
	 * PROPERTY_CACHE_KEY equals PROPERTY_CACHE, so the entry key inside the property region is the
	 * region name itself.
	 */
	public static final String PROPERTY_CACHE_KEY="_property_cache_region";
	/**
	 * These sizes are boxed Integer objects, not compile-time constants. Only small values are
	 * sure to be cached, so two Integer objects holding 1000 may not be equal under ==; compare
	 * with equals or unbox first.
	 */
	public static final Integer AUTO_COMPLETE_ROW_SIZE=10;
	
	public static final Integer JOB_PROCESS_ROW_SIZE = 1000;
	
	/**
	 * Applied as a chunk size, 250 items split by 100 give three groups of 100, 100 and 50.
	 */
	public static final Integer SQL_IN_ROW_SIZE = 100;
	
	public static final String DEFAULT_NULL_VALUE = "N/A";
	
	//非直营/直营 
	public static final String ORG_TYPE_NO_REGULARCHAIN_KEY = "N";
	public static final String ORG_TYPE_REGULARCHAIN_KEY = "Y";
	public static final String ORG_TYPE_NO_REGULARCHAIN = "非直营";
	public static final String ORG_TYPE_REGULARCHAIN = "直营";
	

	/**
	 * WHOLE_ORG_SPLIT and INFOR_SPLIT are both "|". Passed to String.split, a bare pipe is a
	 * regular expression that matches the empty string, so it must be quoted with Pattern.quote or
	 * written as "\\|" to split on the character.
	 */
	public static final String WHOLE_ORG_SPLIT = "|";


	//中转 终端标识
	public static final String DEL_FLAG_EXTREME = "1";
	public static final String DEL_FLAG_RECEIVE = "2";

	//rest服务请求头返回方式
	public static final String REQUEST_SUCCESS_FLAG = "SUCCESS";
	public static final String REQUEST_FAIL_FLAG = "FAIL";
	/**
	 * REQUEST_SUCCESS_FLAG is upper case and the SUCCESS constant above is lower case; string
	 * equality is case-sensitive, so the two cannot stand in for each other.
	 */
	public static final String REQUEST_EXIST_FLAG  = "EXIST";

	//寻找中转,终端下属机构类型 : 10 中转机构   20 终端机构
	public static final String FIND_EXTREME_ORG = "10";
	/**
	 * These are text codes, so a reply carrying the int 10 must be turned into a string before
	 * comparing.
	 */
	public static final String FIND_DELIVERY_ORG = "20";

	//中转,终端机构 下属中转 终端机构
	public static final String EXTREME = "T_MDM_EXTREME_ISSUE_SETING";
	/**
	 * EXTREME and RECEIVE hold table names, so they go where a table name is expected and are not
	 * type codes like FIND_EXTREME_ORG.
	 */
	public static final String RECEIVE = "T_MDM_ORG_RECEIVE_SETING";

}
