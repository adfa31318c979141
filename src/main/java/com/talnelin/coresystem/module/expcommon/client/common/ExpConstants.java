/*
 * Holds shared constants for the express client and has no behaviour of its own. The upload state
 * ints mark a record as not uploaded 0, uploaded 1, failed 2 or not needing upload 9. The view
 * status ints 0–2 and the location/remote flags 0–1 reuse the same small numbers, so an int only
 * has meaning within the group it was taken from. Each message level 0–4 has a matching text
 * prefix, and level 0 maps to an empty prefix. Codes that look numeric, such as company codes and
 * area codes like "010", are kept as strings so that their leading zeros survive.
 */
package com.talnelin.coresystem.module.expcommon.client.common;

/**
 * 类描述：快递常用标识常量类
 */
public class ExpConstants {

	/**
	 * 数据未上传
	 */
	public static final int DATA_UNUPLOADING = 0;

	/**
	 * 数据已上传成功
	 */
	public static final int DATA_UPLOADING_OK = 1;

	/**
	 * 数据已上传失败
	 */
	public static final int DATA_UPLOADING_ERROR = 2;
	
	/**
	 * 数据不需要上传
	 */
	public static final int DATA_UPLOADING_IGNORE = 9;
	
	/**
	 * 定位数据标识
	 */
	public static final int DATA_LOCATION = 0;

	/**
	 * 远程数据标识
	 */
	public static final int DATA_REMOTE = 1;
	
	/**
	 * 查看界面上传状态类型全部上传成功
	 */
	public static final int VIEW_UPLOAD_TYPE_ALL_SUCCESS = 0;
	
	/**
	 * 查看界面上传状态类型存在未上传
	 */
	public static final int VIEW_UPLOAD_TYPE_NOT_UPLOAD_EXSIT = 1;
	
	/**
	 * 查看界面上传状态类型存在上传失败
	 */
	public static final int VIEW_UPLOAD_TYPE_ERROR_EXSIT = 2;

	/**
	 * 是否备份重要监控信息为0，不备份，全部上传，新记录
	 */
	public static final int PDA_DATA_BACKUP_0 = 0;
	
	/**
	 * 是否备份重要监控信息为1，不备份，上传，旧记录
	 */
	public static final Integer PDA_DATA_BACKUP_1 = 1;
	/**
	 * 是否备份重要监控信息为9，备份，上传，旧记录
	 */
	public static final Integer PDA_DATA_BACKUP_9 = 9;
	
	/**
	 * 消息级别，无
	 */
	public static final Integer MESSAGE_LEVEL_NONE= 0;
	
	/**
	 * 消息级别，无，描述
	 */
	public static final String MESSAGE_LEVEL_NONE_TEXT = "";
	
	/**
	 * 消息级别，提示
	 */
	public static final int MESSAGE_LEVEL_INFO = 1;	
	
	/**
	 * 消息级别，提示，描述
	 */
	public static final String MESSAGE_LEVEL_INFO_TEXT = "[提示] ";
	
	/**
	 * 消息级别，警告
	 */
	public static final int MESSAGE_LEVEL_WARN = 2;	
	
	/**
	 * 消息级别，警告，描述
	 */
	public static final String MESSAGE_LEVEL_WARN_TEXT = "[警告] ";
	
	/**
	 * 消息级别，错误
	 */
	public static final int MESSAGE_LEVEL_ERROR = 3;	
	
	/**
	 * 消息级别，错误，描述
	 */
	public static final String MESSAGE_LEVEL_ERROR_TEXT = "[错误] ";
	
	/**
	 * 消息级别，致命
	 */
	public static final int MESSAGE_LEVEL_FATAL = 4;	
	
	/**
	 * 消息级别，致命，描述
	 */
	public static final String MESSAGE_LEVEL_FATAL_TEXT = "[致命] ";
	
	/**
	 * 表格栏位：操作人名称
	 */
	public static final int TABLECOLUMN_PEOPLENAME_WIDTH = 120;
	/**
	 * 表格栏位：扫描单号
	 */
	public static final int TABLECOLUMN_SCANNUMBER_WIDTH = 100;
	/**
	 * 表格栏位：日期类型
	 */
	public static final int TABLECOLUMN_TIMETYPE_WIDTH = 70;
	/**
	 * 表格栏位：快捷操作
	 */
	public static final int TABLECOLUMN_QUICKMODULETYPE_WIDTH = 70;
	/**
	 * 表格栏位：文本类型
	 */
	public static final int TABLECOLUMN_TEXTDATA_WIDTH = 150;
	/**
	 * 表格栏位：公司名称
	 */
	public static final int TABLECOLUMN_COMPANYNAME_WIDTH = 150;
	/**
	 * 表格栏位：重量类型
	 */
	public static final int TABLECOLUMN_WEIGHT_WIDTH = 60;
	/**
	 * 表格栏位：状态类型
	 */
	public static final int TABLECOLUMN_STATETYPE_WIDTH = 70;
	/**
	 * 表格栏位：时间类型
	 */
	public static final int TABLECOLUMN_TIMEDATA_WIDTH = 150;
	/**
	 * 表格栏位：金钱类型
	 */
	public static final int TABLECOLUMN_MONEYDATA_WIDTH = 80;
	/**
	 * 表格栏位：次数类型
	 */
	public static final int TABLECOLUMN_FREQUENCYNO_WIDTH = 60;
	
	/**
	 * 差异容许范围(到付)
	 */
	public static final double DIFF_PAY_ON_ARRIVE = 1d;
	
	/**
	 * 差异容许范围(代收货款)
	 */
	public static final double DIFF_MONEY_COLLECT = 1d;
	
	/**
	 * 差异容许范围(货车)
	 */
	public static final double DIFF_TRUCK_WEIGHT = 300d;
	
	// 扫描控制区域字符数
	public static final int SCAN_CONTROL_LENGTH = 25;
	/**
	 * Twice SCAN_CONTROL_LENGTH, 50 against 25. Like the input limits that follow (100 for free
	 * text, 20 for numbers, 9 for amounts), it is a character count. The clear command "000000"
	 * has six characters, so it fits inside the 20-character number limit.
	 */
	public static final int VISUAL_SCAN_CONTROL_LENGTH = 50;
	// 文本输入长度
	public static final int INPUT_TEXT_LONG = 100;
	// 单号输入长度
	public static final int INPUT_TEXT_SHORT = 20;
	// 金额输入长度
	public static final int INPUT_TEXT_FEE = 9;
	
	/**
	 * The widest table column constant in this class, since the other TABLECOLUMN widths run from
	 * 60 to 150. PDA_DATA_BACKUP_1, PDA_DATA_BACKUP_9 and MESSAGE_LEVEL_NONE are declared as
	 * Integer rather than int, so they unbox when compared with an int. The effect-type codes
	 * below are "T" or "C" followed by three digits, and the transfer flags are the strings "0" to
	 * "3", so both must be compared by string value.
	 */
	public static final int TABLECOLUMN_CARDID_WIDTH = 250;
	// 清掉PDA计算器扫描内容
	public static final String CLEAR_COMMAND = "000000";
	// 装车单号起始字符
	public static final String TRUCKLOADING_NO = "CQS";
	// 卸车单号起始字符
	public static final String UNTRUCKLOADING_NO = "CQX";
	/** 北京公司编码*/
	public static final String BEIJING = "110000";
	/** 上海公司编码*/
	public static final String SHANGHAI = "310000";
	/** 广州公司编码*/
	public static final String GUANGZHOU = "440100";
	/** 北京公司区号*/
	public static final String BEIJING_PRO = "010";
	/** 上海公司区号*/
	public static final String SHANGHAI_PRO = "021";	
	
	/** 交换模块-核实移动*/
	public static final String EXP_EXCHANGE_IE ="EXP_EXCHANGE_IE" ;
	/** 交换模块-超区*/
	public static final String EXP_EXCHANGE_SUPERZONE ="EXP_EXCHANGE_SUPERZONE" ;
	/** 交换模块-破损*/
	public static final String EXP_EXCHANGE_DAMAGE ="EXP_EXCHANGE_DAMAGE" ;	
	
	/** 航空专核实-次日下午*/
	public static final String EFFECT_TYPE_INNER_MOR_FLIGHT_MORROW_PM ="T001" ;
	/** 航空专核实-次日上午*/
	public static final String EFFECT_TYPE_INNER_NIGHT_FLIGHT_MORROW_AM ="T002" ;
    /** 汽运或航+汽-次日到*/
	public static final String EFFECT_TYPE_INNER_NORMAL_FLIGHT ="T003" ;
	/** 陆运常规-4日到*/
	public static final String EFFECT_TYPE_INNER_TRUCK_TRANS ="T004" ;
	/** 三方汽运-4或3或2日到*/
	public static final String EFFECT_TYPE_INNER_THIRD_TRANS ="T005" ;
	/** 陆运标准-当日或隔天到*/
	public static final String EFFECT_TYPE_INNER_STANDARD ="T006" ;
	/** 市内汽运-当日到*/
	public static final String EFFECT_TYPE_INNER_INTRA_CITY_INTRADAY ="T007" ;
	/** 专区汽运-当日到*/
	public static final String EFFECT_TYPE_INNER_DISTRICT_INTRADAY ="T008" ;
	/** 航空优先-次日上午到*/
	public static final String EFFECT_TYPE_INNER_PRI_FLIGHT_MORROW_AM ="T009" ;
    /** 航空优先-次日到*/
	public static final String EFFECT_TYPE_INNER_PRI_FLIGHT_MORROW ="T010" ;
	
	/** 航空专-当日到*/
	public static final String EFFECT_TYPE_OUTTER_INTRADAY ="C001" ;
    /** 航空专-次日57点前到*/
	public static final String EFFECT_TYPE_OUTTER_CIVIL_MORROW_AM ="C002" ;
	/** 航空专-次日到*/
	public static final String EFFECT_TYPE_OUTTER_CIVIL_MORROW ="C003" ;
	/** 陆运专-隔天到*/
	public static final String EFFECT_TYPE_OUTTER_ALTERNATE_DAY ="C004" ;
	/** 航空装-72小时到*/
	public static final String EFFECT_TYPE_OUTTER_SEVENTYTWO_HOURS ="C005" ;
    /** 航空专-市内当日到*/
	public static final String EFFECT_TYPE_OUTTER_INTRA_CITY_INTRADAY ="C006" ;
	/** 航空专-专区当日到*/
	public static final String EFFECT_TYPE_OUTTER_DISTRICT_INTRADAY ="C007" ;
	/**  航空-优先件*/
	public static final String EFFECT_TYPE_OUTTER_PRI_FLIGHT ="C008" ;
	

	/**
	 * 转单标识
	 * 
	 */
	public static final String OLD_TRANSFER = "0";
	
	/**
	 * 第一次分拨
	 */
	public static final String FIRST_TRANSFER = "1";
	
	/**
	 * 第二次分拨
	 */
	public static final String SECOND_TRANSFER = "2";
	
	/**
	 * 第三次分拨
	 */
	public static final String DELIVERY_TRANSFER = "3";
	
	
	/** 警告提示 */
	public static final String SHOW_TYPE_ALERT = "ALERT";
	/** 判断提示 */
	public static final String SHOW_TYPE_COMFIRM = "COMFIRM";
	/** 普通标签提示 */
	public static final String SHOW_TYPE_LABEL = "LABEL";
	
	// 承诺达运单开头为C
	public static final String CHENGNUODA_WAYBILL_HEAD = "C";
}
