/*
 * Collects the shared static values of the master-data module: record status codes with Chinese
 * display labels, Y/N flags, action URL segments, separator strings, freight price-rule factor
 * codes, cache region names and entry keys, up/down sync type codes, and bill-status and invoice
 * codes. Most members are literals. A few code-to-label maps, option lists and an array are filled
 * by static blocks, which run in textual order when the class is first initialized. Those
 * collections are plain HashMap, ArrayList and array objects shared by every caller, so final
 * fixes only the reference and any caller can change their contents.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The String, char and int literals here are compile-time constants that other classes copy in
 * when they are compiled, so changing a value means recompiling those classes; the maps, lists,
 * array and the Integer field are read at runtime instead.
 */
public class Constants {

	//mat_phase
	public static final String STATUS_INVALID = "INVALID";
	/**
	 * Each *_VALUE constant in this status block is the Chinese display label for the code just
	 * above it, e.g. STATUS_WAIT_AUDIT "AUDIT" pairs with the waiting-for-audit label; the pairing
	 * exists only by position, with no map, so a new status needs both constants.
	 */
	public static final String STATUS_INVALID_VALUE = "无效数据";
	public static final String STATUS_VALID = "VALID";
	public static final String STATUS_VALID_VALUE = "有效数据";
	public static final String STATUS_HISVALID = "HISVALID";
	public static final String STATUS_HISVALID_VALUE = "已审核历史数据";
	public static final String STATUS_WAIT_AUDIT = "AUDIT";
	public static final String STATUS_WAIT_AUDIT_VALUE = "等待审核数据";
	public static final String STATUS_AUDIT_RETURN = "REJECT";
	public static final String STATUS_AUDIT_RETURN_VALUE = "审核退回数据";
	public static final String STATUS_TEMP = "TEMP";
	public static final String STATUS_TEMP_VALUE = "草稿数据";
	/**
	 * INUSED and UNUSED are char flags while INUSED_VALUE and UNUSED_VALUE are Strings; a boxed
	 * 'Y' never equals the String "Y", so convert with String.valueOf or charAt when the other
	 * side is text.
	 */
	public static final char   INUSED = 'Y';
	public static final String INUSED_VALUE = "INUSED";
	public static final char   DIRECT_CONNECT = 'Y';//直营
	public static final char   NOT_DIRECT_CONNECT = 'N';//非直营
	public static final String DELETE_FALSE = "是";
	public static final char   UNUSED = 'N';
	public static final String UNUSED_VALUE = "UNUSED";
	/**
	 * Same value as MASTER_ORG further down, so changing one without the other makes the two
	 * head-office codes disagree.
	 */
	public static final String ROOT_ORG_CODE = "999999";
	public static final String ROOT_ORG_NAME = "总公司";
	public static final String NG_ORG_CODE = "NG";		// 宁港机构编码
		
	public static final int MAX_LEVEL = 7;			// 树类型机构数据最大分层级别
	/**
	 * Bare path segments with no slashes; MODIFY_ACTION_URL has the same text as MESSAGE_MODIFY,
	 * so the value "modify" alone doesn't say which of the two was meant.
	 */
	public static final String CREATE_ACTION_URL = "create";
	public static final String MODIFY_ACTION_URL = "modify";
	public static final String ERROR_SAVE_ACTION_URL = "errorsave";
	public static final String AJAX_SAVE_ACTION_URL = "ajaxsave";
	
	/**
	 * String.split takes a regex in which | means alternation, so splitting on this constant
	 * unquoted matches the empty string and breaks text into single characters; quote it with
	 * Pattern.quote or \\| first.
	 */
	public final static String INFOR_SPLIT = "|"; // 品牌中文名称等分割
	public final static String NAME_SPLIT = ",";//通用分割
	/**
	 * A set of five single-character delimiters (ASCII and full-width comma and semicolon, plus
	 * the pipe), not one separator; it fits StringTokenizer, while String.split would need the
	 * characters escaped inside a character class.
	 */
	public final static String PERHAPS_SPLIT = ",，;；|";//通用分割
	/**
	 * IS_FOR_ALL, TRUE_KEY, YES_OR_NO_Y and ORG_TYPE_REGULARCHAIN_KEY all hold "Y" and their
	 * counterparts all hold "N", so at runtime they are interchangeable and only the field name
	 * records the intent.
	 */
	public static final String IS_FOR_ALL = "Y";
	public static final String NOT_FOR_ALL = "N";
	public static final String TRUE_KEY = "Y"; // 是的选项
	public static final String FALSE_KEY = "N"; // 否的选项
	public static final String WU_KEY = "2";
	public static final String SHOU_KEY = "0";//首
	public static final String FU_KEY = "1"; //取正值，是于否而已
	
	/**
	 * The factor codes in this block are pairwise distinct; the two-letter ones and PARAM1 to
	 * PARAM5 differ in length, so no fixed code width holds across the block.
	 */
	public final static String PRICERULE_EXPRESSION_FIXED = "FX";
	public final static String PRICERULE_EXPRESSION_TOTAL = "TL";
	public final static String PRICERULE_EXPRESSION_WEIGHT = "WG";
	public final static String PRICERULE_EXPRESSION_WEIGHT_PRICE = "WP";
	public final static String PRICERULE_EXPRESSION_FIRST_WEIGHT = "FW";
	public final static String PRICERULE_EXPRESSION_ADD_WEIGHT = "AW";
	public final static String PRICERULE_EXPRESSION_FIRST_WEIGHT_PRICE = "FP";
	public final static String PRICERULE_EXPRESSION_ADD_WEIGHT_PRICE = "AP";
	public final static String PRICERULE_EXPRESSION_DISCOUNT = "DC";
	public final static String PRICERULE_EXPRESSION_SURCHARGE = "SC";
	public final static String PRICERULE_EXPRESSION_PARAM1 = "PARAM1";
	public final static String PRICERULE_EXPRESSION_PARAM2 = "PARAM2";
	public final static String PRICERULE_EXPRESSION_PARAM3 = "PARAM3";
	public final static String PRICERULE_EXPRESSION_PARAM4 = "PARAM4";
	public final static String PRICERULE_EXPRESSION_PARAM5 = "PARAM5";
	public final static String PRICE_BOTTOM_LINE = "BL";
	public final static char SR_FLAG_YES = 'Y';
	public final static char SR_FLAG_NO = 'N';
	/**
	 * These yes/no labels are chars, not Strings, which works because each is a single BMP
	 * character; to join or compare them with String labels such as those in
	 * YES_OR_NO_OPTION_LIST, convert with String.valueOf first.
	 */
	public final static char SR_FLAG_YES_VALUE = '是';
	public final static char SR_FLAG_NO_VALUE = '否';

	/**
	 * Holds eleven factor codes in this order: FX through AP, then PARAM1 to PARAM3. DC, SC,
	 * PARAM4, PARAM5 and BL are not elements, so a loop over the array never sees them. The array
	 * is mutable, so writing an element changes it for every reader.
	 */
	public final static String[] PRICE_RULE_EXPRESSIONS = {                               // 运费项编码因子
		PRICERULE_EXPRESSION_FIXED,PRICERULE_EXPRESSION_TOTAL,                             // 新增固定值N，例如：总金额N
		PRICERULE_EXPRESSION_WEIGHT,PRICERULE_EXPRESSION_WEIGHT_PRICE,                     // 根据重量w，例如：w*重量
		PRICERULE_EXPRESSION_FIRST_WEIGHT,PRICERULE_EXPRESSION_ADD_WEIGHT,                 // 第一重量n,增加重量m
		PRICERULE_EXPRESSION_FIRST_WEIGHT_PRICE,                                           // 第一重量价格
		PRICERULE_EXPRESSION_ADD_WEIGHT_PRICE,                                             // 增加重量价格
		PRICERULE_EXPRESSION_PARAM1,PRICERULE_EXPRESSION_PARAM2,                           // 附加费参数1，2，3
		PRICERULE_EXPRESSION_PARAM3};
	
	// 进位类型
	public final static String CARRY_TYPE_ROUND = "1"; // 四舍五入
	public final static String CARRY_TYPE_REDUCE = "2"; // 去位取整
	/**
	 * Maps each carry-type code to its label: get("1") returns the round-half-up label, get("2")
	 * returns the truncate label, and any other key returns null; HashMap iteration order isn't
	 * guaranteed, so don't rely on it for display order.
	 */
	public final static Map<String, String> CARRY_TYPE_MAP = new HashMap<String, String>();
	static {
		CARRY_TYPE_MAP.put(CARRY_TYPE_ROUND, "四舍五入");
		CARRY_TYPE_MAP.put(CARRY_TYPE_REDUCE, "去位取整");
	}
	
	// 计算类型
	public final static String CALCULATE_TYPE_FIX = "1"; // 固定值
	public final static String CALCULATE_TYPE_SCALE = "2"; // 比例值
	public final static String CALCULATE_TYPE_BALANCE = "3"; // 自动结余
	/**
	 * Same shape as CARRY_TYPE_MAP for the three calculation types, keyed "1" to "3"; the static
	 * block below fills it during class initialization, which finishes before another class can
	 * read the field.
	 */
	public final static Map<String, String> CALCULATE_TYPE_MAP = new HashMap<String, String>();
	static {
		CALCULATE_TYPE_MAP.put(CALCULATE_TYPE_FIX, "固定值");
		CALCULATE_TYPE_MAP.put(CALCULATE_TYPE_SCALE, "比例值");
		CALCULATE_TYPE_MAP.put(CALCULATE_TYPE_BALANCE, "自动结余");
	}
		
	/**
	 * 改变类型请求是否能改变标记
	 */
	public final static String CAN_NOT_SELECT_ORG = "canNotSelect";
	
	/**
	 * 操作成功标记
	 */
	public final static String SUCCESS = "success";
	
	/**
	 * 操作失败标记
	 */
	public final static String ERROR = "error";
	
	/**
	 * 是或否选项列表
	 */
	public final static List<OptionObjectPair> YES_OR_NO_OPTION_LIST = new ArrayList<OptionObjectPair>();
	
	static {
		// ArrayList keeps insertion order, so the Y option comes before the N option wherever this
		// list is rendered in order.
		YES_OR_NO_OPTION_LIST.add(new OptionObjectPair(TRUE_KEY, "是"));
		YES_OR_NO_OPTION_LIST.add(new OptionObjectPair(FALSE_KEY, "否"));
	}
	
	/** ajax 返回信息 */
	public final static String AJAX_MESSAGE = "ajaxMessage";
	
	/** 组织缓存 */
	public final static String ORG_CACHE = "_org_cache_region";
	
	/** 组织业务规则缓存*/
	public final static String ORG_BUSINESS_RULE_CACHE = "_org_business_rule_cache_region";
	
	/** 系统数据字典缓存*/ 
	public final static String DATA_DICT_CACHE = "_data_dict_cache_region";
	
	/** 组织层级缓存*/
	public final static String ORG_LAYER_CACHE = "_org_layer_vo_cache_region";
	
	/** 层级对应出口缓存*/
	public final static String ORG_LAYER_EXP_CACHE = "_org_layer_exp_vo_cache_region";
	
	/**组织设置层次缓存*/
	public final static String ORG_FUN_LAYER_CHCHE = "_org_fun_layer_vo_cache_region";
	
	/**
	 * A key inside a region, not a region name: region names here start with an underscore and end
	 * in _region, while this key is upper-case text equal to its constant name.
	 */
	public static final String ORG_FUN_LAYER_ENTRY_KEY = "ORG_FUN_LAYER_ENTRY_KEY";
	
	/**行政区域缓存*/
	public final static String DISTRICT_CACHE = "_district_cache_region";
	
	/**揽派区组划分缓存*/
	public final static String ORG_GROUP_CACHE = "_org_group_cache_region";
	
	/**产品缓存*/
	public final static String PRODUCT_CACHE = "_product_cache_region";
	
	/**费用项缓存*/
	public final static String FREIGHT_DETAIL_CACHE = "_freight_detail_cache_region";
	
	/**时效类型缓存*/
	public final static String EFFECTIVE_TYPE_CACHE = "_effective_type_cache_region";
	
	/** 快件内容缓存 */
	public final static String EXPRESS_CONTENT_CACHE = "_express_content_cache_region";
	/** 自提频率时间缓存 */
	public final static String OP_FREQUENCY_CACHE = "_op_frequency_cache_region";
	/** 上下机规则 */
	public final static String SCAN_RULE_CACHE = "_sacn_rule_cache_region";
	
	/** 员工 */
	public final static String EMP_NAME_CACHE = "_emp_name_region";
	
	/** 行政区域层级缓存*/
	public final static String DISTRICT_LAYER_CACHE = "_district_layer_cache_region";
	
	/**
	 * The three DISTRICT_LAYER_* keys have distinct values, each equal to its constant name, so
	 * entries stored under them in one region don't overwrite each other.
	 */
	public final static String DISTRICT_LAYER_MAP_CODE_KEY = "DISTRICT_LAYER_MAP_CODE_KEY";
	
	public final static String DISTRICT_LAYER_MAP_ID_KEY = "DISTRICT_LAYER_MAP_ID_KEY";
	
	public final static String DISTRICT_LAYER_ENTRY_KEY = "DISTRICT_LAYER_ENTRY_KEY";
	
	//机构类型字典值
	public final static String ORG_TYPE_NO_REGULARCHAIN_KEY = "N";//非直营
	/**
	 * String forms of the DIRECT_CONNECT and NOT_DIRECT_CONNECT chars; the labels on the next two
	 * lines pair with these keys by position only.
	 */
	public final static String ORG_TYPE_REGULARCHAIN_KEY = "Y";//直营
	public final static String ORG_TYPE_NO_REGULARCHAIN = "非直营";
	public final static String ORG_TYPE_REGULARCHAIN = "直营";
	
	/** 上下机缓存 */
	public final static String SCAN_RULE_CACHE_KEY = "SCAN_RULE_CACHE_KEY";
	
	/** 客户缓存 */
	public final static String CUSTOMER_CACHE = "_customer_cache_region";
	
	/**缓存键分隔符*/
	public final static String CACHE_KEY_SEPERATOR = "#"; 
	
	/** 揽派区组路由起始*/
	public final static String ORG_GROUP_TYPE_START = "start";
	/** 揽派区组路由截止*/
	public final static String ORG_GROUP_TYPE_END = "end";
	/** 运费默认失效日期 */
	public final static String FREIGHT_DEFAULT_END_DATE = "2999-12-31";
	
	/**数据字典值 - 回转费的代码*/
	public static final String DATA_DICT_IO_TYPE_NORMAL_CODE = "NORMAL";
	/**数据字典值 - 1级回转费的代码*/
	public static final String DATA_DICT_IO_TYPE_WITHDRAW_1_CODE = "WITHDRAW_1";
	/**客户代码 - SK客户*/ 
	public static final String CUSTOMER_TYPE_SK = "SK"; 
	
	/**为Y的值*/
	public final static String YES_OR_NO_Y = "Y";
	/**为N的值*/
	public final static String YES_OR_NO_N = "N";
	
	/** 揽派区组 - 节点对应全网组 */
	public final static String ORG_GROUP_ALL_NET_NODE_ID = "ALL_NET_GROUP";
	
	/**
	 * Same text as ORG_GROUP_ALL_NET_NODE_ID, so the all-net node uses one value as both its id
	 * and its code.
	 */
	public final static String ORG_GROUP_ALL_NET_NODE_CODE = "ALL_NET_GROUP";
	
	public final static String ORG_GROUP_ALL_NET_NODE_NAME = "全网组";
	
	public final static String ORG_GROUP_ALL_NET_NODE_PINYIN = "quanwangzu";
	
	/** 价格类型，分成价格类型*/
	public final static String PRICE_TYPE_SCOPE_SPLIT = "split";
	/** 价格类型，总部价格类型*/
	public final static String PRICE_TYPE_SCOPE_HEADQUARTER = "headquarter";
	/** 价格类型，分公司价格类型*/
	public final static String PRICE_TYPE_SCOPE_DEPARTMENT = "department";
	/** 价格类型，客户价格类型*/
	public final static String PRICE_TYPE_SCOPE_CUSTOMER = "customer";
	/** 价格类型，国际件网点价格类型*/
	public final static String PRICE_TYPE_SCOPE_INTERNATIONALDEPT = "internationaldept";
	/** 价格类型，国际件货代价格类型*/
	public final static String PRICE_TYPE_SCOPE_INTERNATIONALFOR = "internationalfor";
	
	/**
	 * Maps the six price-type scope codes to labels, filled by the static block below. Its
	 * "customer" key has the same text as FREIGHT_RANGE_CUSTOMER, so get(FREIGHT_RANGE_CUSTOMER)
	 * returns the customer price-type label, while get(FREIGHT_RANGE_ORG) returns null.
	 */
	public final static Map<String,String> PRICE_TYPE_SCOPE = new HashMap<String,String>();
	
	static{
		PRICE_TYPE_SCOPE.put(Constants.PRICE_TYPE_SCOPE_SPLIT, "分成价格类型");
		PRICE_TYPE_SCOPE.put(Constants.PRICE_TYPE_SCOPE_HEADQUARTER, "总部价格类型");
		PRICE_TYPE_SCOPE.put(Constants.PRICE_TYPE_SCOPE_DEPARTMENT, "分公司价格类型");
		PRICE_TYPE_SCOPE.put(Constants.PRICE_TYPE_SCOPE_CUSTOMER, "客户价格类型");
		PRICE_TYPE_SCOPE.put(Constants.PRICE_TYPE_SCOPE_INTERNATIONALDEPT, "国际件网点价格类型");
		PRICE_TYPE_SCOPE.put(Constants.PRICE_TYPE_SCOPE_INTERNATIONALFOR, "国际件货代价格类型");
	}

	/**
	 * 运费范围 - 机构
	 * */
	public final static String FREIGHT_RANGE_ORG = "org";
	/**
	 * 运费范围 - 客户
	 * */
	public final static String FREIGHT_RANGE_CUSTOMER = "customer";

	/** 物料共用类型 - 运单号 */
	public static final String MAT_COMMON_WAYBILL_CODE = "100100";
	
	/**包裹类型 - 每件*/
	public final static String EXP_TYPE_WAYBILL = "10";
	/**包裹类型 - 每件*/
	public final static String EXP_TYPE_WAYBILL_VALUE = "每件";
	/**包裹类型 - 每包*/
	public final static String EXP_TYPE_PACKAGE = "20";
	/**包裹类型 - 每包*/
	public final static String EXP_TYPE_PACKAGE_VALUE = "每包";
	
	/**包裹类型 - 每笼*/
	public final static String EXP_TYPE_CAGE = "30";
	
	/**包裹类型 - 每笼*/
	public final static String EXP_TYPE_CAGE_VALUE = "每笼";
	
	/**包裹类型 - 每车*/
	public final static String EXP_TYPE_TRUCK = "40";
	
	/**包裹类型 - 每车*/
	public final static String EXP_TYPE_TRUCK_VALUE = "每车";	
	
	/**包裹类型 - 方式无关*/
	public final static String EXP_TYPE_UNRELATED = "";
	
	/**包裹类型 - 方式无关*/
	public final static String EXP_TYPE_UNRELATED_VALUE = "方式无关";	

	
	/** 操作方式选项列表 */
	public final static List<OptionObjectPair> EXP_TYPE_LIST = new ArrayList<OptionObjectPair>();
	
	/**
	 * Not an entry of EXP_TYPE_LIST; as a compile-time constant it is inlined where used, so its
	 * position between the list and the block that fills it has no effect on initialization.
	 */
	public final static String PLEASE_CHOOSE_ONE = "--pleaseChooseOne--";
	
	static {
		// List order is display order: the method-unrelated option first, then per piece, per
		// package, per cage and per truck in ascending code order from 10 to 40.
		EXP_TYPE_LIST.add(new OptionObjectPair(EXP_TYPE_UNRELATED, EXP_TYPE_UNRELATED_VALUE));
		EXP_TYPE_LIST.add(new OptionObjectPair(EXP_TYPE_WAYBILL, EXP_TYPE_WAYBILL_VALUE));
		EXP_TYPE_LIST.add(new OptionObjectPair(EXP_TYPE_PACKAGE, EXP_TYPE_PACKAGE_VALUE));
		EXP_TYPE_LIST.add(new OptionObjectPair(EXP_TYPE_CAGE, EXP_TYPE_CAGE_VALUE));
		EXP_TYPE_LIST.add(new OptionObjectPair(EXP_TYPE_TRUCK, EXP_TYPE_TRUCK_VALUE));
	}
	
	/**
	 * 预警项 - 启用预警
	 */
	public final static char ALARM_ENABLED = 'Y';
	
	/**
	 * 预警项 - 禁用预警
	 */
	public final static char ALARM_DISABLED = 'N';
	
	/**
	 * 产品中的无承运商编码
	 */
	public final static String NO_CARRIER_CODE = "NOCARRIERCODE";
	/**
	 * 地区类型、快件内容类型、生效类类型特殊值：ALL
	 */
	public final static String ALL = "ALL";
	
	/**
	 * 考勤打卡月结算表达式为INTORG标识
	 */
	public final static String INTORG = "INTORG";
	
	/**
	 * 默认管理角色IDS
	 */
	public static final String DEFAULT_MANAGE_ROLE = "DEFAULT_MANAGE_ROLE";
	/***向上或向下同步  地区类型*/
	public static final String UP_AND_DOWN_DISTRICT = "DISTRICT";
	
	/***向上或向下同步  快件容类型*/
	public static final String UP_AND_DOWN_EXPRESS_CONTENT = "EXPRESS_CONTENT";
	
	/***向上或向下同步  效类类型*/
	public static final String UP_AND_DOWN_EFFECTIVE_TYPE = "EFFECTIVE_TYPE";
	
	/***向上或向下同步  货主*/
	public static final String UP_AND_DOWN_CUS = "CUS";	
	
	/***向上或向下同步  货主地址*/
	public static final String UP_AND_DOWN_CUS_C5 = "CUSC5";	
	
	/***快递员取件区域*/
	public static final String UP_AND_DOWN_CUS_ORGCITYMAP = "ORGCITYMAP";	
	
	/***向上或向下同步  员工*/
	public static final String UP_AND_DOWN_EMP = "EMP";	

	/***向上或向下同步  机构*/
	public static final String UP_AND_DOWN_ORG = "ORG";
	
	/***向上或向下同步  上下机规则*/
	public static final String UP_AND_DOWN_SCAN_RULE = "SCAN_RULE";
	
	/***向上或向下同步  数据字典*/
	public static final String UP_AND_DOWN_DICT = "DICT";
	
	/***向上  运输方式*/
	public static final String UP_TRANSPORT_TYPE = "TRANSPORTTYPE";
	
	/***向上  仓库误配原因*/
	public static final String UP_WAREHOUSE_TYPE = "LATEREASON";
	
	/***向上  自提频率*/
	public static final String UP_OPFREQUENCY = "OPFREQUENCY";
	
	/***向上  快件分拣时效*/
	public static final String UP_BUSINESSRULE = "BUSINESSRULE";
	
	/***向上  承运商组承运商*/
	public static final String UP_CARRIERGROUPCARRIER = "CARRIERGROUPCARRIER";
	
	/***向上  承运商组*/
	public static final String UP_CARRIERGROUP = "CARRIERGROUP";
	
	/***向上  承运商基本信息*/
	public static final String UP_CARRIERBASE = "CARRIERBASE";
	
	/***向上  货代组货代*/
	public static final String UP_FORWARDERGROUPFORWARDER = "FORWARDERGROUPFORWARDER";
	
	/***向上  货代组*/
	public static final String UP_FORWARDERGROUP = "FORWARDERGROUP";
	
	/***向上  货代基本信息*/
	public static final String UP_FORWARDERBASE = "FORWARDERBASE";
	
	/***向上  国际件清关偏差*/
	public static final String UP_INTBAF= "INTBAF";
	
	/***向上  国际件运费*/
	public static final String UP_INTPIRCE = "INTPIRCE";
	
	/***向上和向下  运费*/
	public static final String UP_FREIGHT = "FREIGHT";
	
	/***向上和向下  揽派区组主表*/
	public static final String UP_ORGGROUP = "ORGGROUP";
	
	/***向上和向下  揽派区组与机构关联表*/
	public static final String UP_ORGGROUPORG = "ORGGROUPORG";
	
	/***向上和向下  价格规则*/
	public static final String UP_PRICERULE = "PRICERULE";
	
	/***向上和向下  价格类型*/
	public static final String UP_PRICETYPE = "PRICETYPE";
	
	/***向上和向下  产品*/
	public static final String UP_PRODUCT = "PRODUCT";
	
	/***向上和向下  包裹规则*/
	public static final String UP_PKGRULE = "PKGRULE";
	
	/***向上和向下  揽派区组详情*/
	public static final String UP_ORGGROUPBUILDDETAIL = "ORGGROUPBUILDDETAIL";
	
	/***向上和向下  揽派区组信息*/
	public static final String UP_ORGGROUPBUILD = "ORGGROUPBUILD";
	
	/***向上和向下  揽派区组机构关系*/
	public static final String UP_ORGGROUPBUILDORG = "ORGGROUPBUILDORG";
	
	/***向上和向下  hr用户*/
	public static final String UP_USERLIST = "USERLIST";
	
	/***向下  业务类型*/
	public static final String UP_BUSINESSTYPE = "BUSINESSTYPE";
	
	/***向上  物料*/
	public static final String UP_AND_DOWN_MATERIEL = "MATERIEL";
	
	/***向上  空单*/
	public static final String UP_RUTEFFECTIVE = "RUTEFFECTIVE";
	
	//上下机
	public static final String UP_RUT_CONTAINER_BILL_ROUTRE = "CONTAINER_BILL_ROUTRE";
	public static final String UP_RUT_DOWN_MACHINE = "DOWN_MACHINE";
	/**
	 * Sync codes are compared as whole strings; WAYBILL_ROUTE is a prefix of
	 * WAYBILL_ROUTE_SQLSERVER, so matching with startsWith or contains instead of equals would
	 * treat the second code as the first.
	 */
	public static final String UP_RUT_WAYBILL_ROUTE = "WAYBILL_ROUTE";
	/**中转场下发的上下机数据插入到sqlserver*/
	public static final String UP_RUT_WAYBILL_ROUTE_SQLSERVER = "WAYBILL_ROUTE_SQLSERVER";
	
	
	/***向下  物料，包括图片*/
	public static final String UP_AND_DOWN_MATERIEL_ALL = "MATERIEL_ALL";
	
	
	/***向下  司机*/
	public static final String UP_AND_DOWN_DRIVER = "MOT_DRIVER";
	
	/***向下  车辆*/
	public static final String UP_AND_DOWN_VEHICLE = "MOT_VEHICLE";
	
	/***向下  车辆签约*/
	public static final String UP_AND_DOWN_VEHICLE_BILL = "MOT_VEHICLE_BILL";
	
	/***向下  线路*/
	public static final String UP_AND_DOWN_LINE = "MOT_LINE";
	
	/***向下  线路班次*/
	public static final String UP_AND_DOWN_LINE_FREQUENCY = "MOT_LINE_FREQUENCY";
	
	/***向下  线路途经点*/
	public static final String UP_AND_DOWN_LINE_SECTION = "LINE_SECTION";
	
	/***向下  班次时刻*/
	public static final String UP_AND_DOWN_LINE_FREQUENCY_DETAIL = "MOT_FREQUENCY_DETAIL";
	
	/** OCC*/
	public static final String SEND_SYSTEM_OCC = "OCC";
	/** EC*/
	public static final String SEND_SYSTEM_EC = "EC";
	
	/**新增*/
	public static final String MESSAGE_ADD = "add";
	/**删除*/
	public static final String MESSAGE_DELETE = "delete";
	/**修改*/
   public static final String MESSAGE_MODIFY = "modify";
   /**
    * passport推送密码安全提示信息
    */
   public static final String PASSWORD_SAFETY_REMIND = "password_safety_remind";
  /** 
   * 验证码推送所需的传参名*/
  public static final String VERIFICATION_CODE_TRANSMIT = "verification_codes";
  
  /** 
   * 验证码
   */
  public static final String LOGIN_CERIFICATIONCODE = "login_verificationCode";

  /**总公司id*/
  public static final String MASTER_ORG="999999";
  
  
  
  
  
  /**单据状态*/
  /**草稿*/
  public static final String CAOGAO="-1";
  /**未审核*/
  public static final String WEISHENHE="0";
  /**已审核*/
  public static final String YISHENHE="1";
  /**已驳回*/
  public static final String YIBOHUI="2";
  /**作废*/
  public static final String ZUOFEI="3";
  
  /**
   * 发票类型
   */
  public static final String INVOICE_TYPE = "INVOICE_TYPE_DATA";
  
  /**
   * 大件总部需要写明分公司
   */
  public static final String HEAD_INVOICE_NEED = "HEAD_INVOICE_NEED";
  
  /**
   * 大件总部不需要写明发票
   */
  public static final String HEAD_INVOICE_NEEDNO = "HEAD_INVOICE_NEEDNO";
  
  /**
   * 小件及其他需要发票
   */
  public static final String OTHER_INVOICE_NEED = "OTHER_INVOICE_NEED";
  /**
   * 应收应付表
   */
  public static final String T_MDM_ACCOUNT_COST="T_MDM_ACCOUNT_COST";
  /**
   * Table names held as upper-case text; T_MDM_ACCOUNT is a prefix of T_MDM_ACCOUNT_COST, so
   * compare them with equals, not startsWith.
   */
  public static final String T_MDM_ACCOUNT="T_MDM_ACCOUNT";
  public static final String T_MDM_INVOICE_COST = "T_MDM_INVOICE_COST";
  /**
   * 提交审核
   */
  public static final String TIJIAO_AUDIT = "TIJIAO_AUDIT";     
  /**
   * Boxed Integer, not an int, so it is not a compile-time constant; 301 lies outside the -128 to
   * 127 range that Integer.valueOf must cache, so == against another boxed 301 can be false; use
   * equals or intValue().
   */
  public static final Integer TIJIAO_AUDIT_CODE = 301;
  
  /**
   * cache
   */
  public final static String USER_CACHE = "_user_cache_region";
  
}
