/*
 * Holds fixed codes and labels used by express-module queries: organisation levels and count
 * types, waybill and tag types with their ids, names and codes, seal and bill categories, finance
 * role codes and record statuses. Only two methods compute anything. getStatusValue turns a status
 * number into its label, and getRutStatus builds the matching option list for a selector; both
 * read the STATUS_* fields declared just above them.
 */
package cn.com.torbevik.coresystem.module.commons.exp.constants;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

/**
 * Exp模块EB取数需要的常量
 *
 */


public class ExpQrConstant {

	/**
	 * 机构取数需要使用的常量定义
	 */
	public final static String COUNTTYPE_AREA = "1";
	/**
	 * Count types pick the grouping level as strings: "1" area, "2" province, "3" organisation.
	 */
	public final static String COUNTTYPE_PROVICE = "2";
	public final static String COUNTTYPE_ORG = "3";
	/**
	 * conCode1 to conCode3 pair by suffix with conCodeName1 to conCodeName3, so a code and its
	 * label must be changed together.
	 */
	public final static String conCode1 = "0";
	public final static String conCode2 = "1";
	public final static String conCode3 = "2";
	public final static String conCodeName1 = "转总公司";
	public final static String conCodeName2 = "总公司确认";
	public final static String conCodeName3 = "总公司撤销";
	/**
	 * Organisation level codes are upper-case words compared as strings; TRANS_CENTER holds the
	 * text TRANSFER_CENTER, not its own field name.
	 */
	public final static String HEAD = "HEAD";
	public final static String MANAGE_AREA = "MANAGE_AREA";
	public final static String REGION_MANAGE = "REGION_MANAGE";
	public final static String TRANS_CENTER = "TRANSFER_CENTER";
	public final static String BRANCH = "BRANCH";
	public final static String DEPARTMENT = "DEPARTMENT";
	public final static String ORG_STATUS_VALID = "VALID";
	public static final String USED_YES = "Y";
	public static final String SEARCHTYPE_U = "U";
	public static final String SEARCHTYPE_B = "B";




	/**
	 * 揽件业务需要的常量
	 */
	public static final String TAKING_OP_CODE = "310";


	/**
	 * 查询时间限制
	 */
	public final static int QUERY_TIME_OUT = 5*60;

	/**
	 * 防盗跳跃时长3600s
	 */
	public static final long ANTI_THEFT_TIME = 60 * 60 * 1000;

	/**
	 * 运单类型
	 */
	public final static Integer COMMON_WAY_BILL = 1;// 普通快递面单
	/**
	 * Each waybill type is a triple of an Integer id, a display name and a code string; the ids
	 * are not contiguous, for example 4 and 8 are unused here.
	 */
	public final static String  COMMON_WAY_NAME = "普通面单";
	public final static String  COMMON_WAY_CODE = "10010001";
	
	public final static Integer COD_WAY_BILL = 2;// 到付面单
	public final static String  COD_WAY_NAME = "到付面单";
	public final static String  COD_WAY_CODE = "10010002";
	
	public final static Integer VIP_WAY_BILL = 3;// VIP面单
	public final static String  VIP_WAY_NAME = "VIP面单";
	public final static String  VIP_WAY_CODE = "10010003";
	
	public final static Integer BTB_WAY_BILL = 5;// 电子商务面单
	public final static String  BTB_WAY_NAME = "电子商务面单";
	public final static String  BTB_WAY_CODE = "10010005";
	
	public final static Integer IT_WAY_BILL = 6;// 国际面单
	public final static String  IT_WAY_NAME = "国际面单";
	public final static String  IT_WAY_CODE = "10010006";
	
	public final static Integer RET_WAY_BAG = 7; //回单专用袋
	public final static String  RET_BAG_NAME = "回单专用袋";
	public final static String  RET_BAG_CODE = "10010007";


	public final static Integer IN_WAY_BILL = 9;// 内部面单
	public final static String  IN_WAY_NAME = "内部面单";
	public final static String  IN_WAY_CODE = "10010009";
	
	/**
	 * The code is not derived from the id: CAE_WAY_BILL is 10 yet its code ends in 27, while
	 * CHINA_MOBILE_WAY_BILL is 11 with a code ending in 10.
	 */
	public final static Integer CAE_WAY_BILL = 10;// 民航面单
	public final static String  CAE_WAY_NAME = "民航面单";
	public final static String  CAE_WAY_CODE = "10010027";
	
	public final static Integer CHINA_MOBILE_WAY_BILL = 11;// 中国移动特制面单
	public final static String  CHINA_MOBILE_WAY_NAME = "中国移动特制面单";
	public final static String  CHINA_MOBILE_WAY_CODE = "10010010";
	
	public final static Integer COMMITMENT_OF_WAY_BILL = 12;// 承诺达面单
	public final static String  COMMITMENT_OF_WAY_NAME = "承诺达面单";
	public final static String  COMMITMENT_OF_WAY_CODE = "10010011";
	
	public final static Integer BIL_ERR_BILL = 19;// 错误面单
	public final static String  BIL_ERR_NAME = "执行错误";
	public final static String  BIL_ERR_CODE = "10010ERR";
	
	public final static Integer BAG_WAY = 20;// 包条码
	public final static String  BAG_WAY_NAME = "包签号条码";
	public final static String  BAG_WAY_CODE = "10020001";
	
	/**
	 * Centre and branch bag tags extend BAG_WAY_CODE's eight digits by one trailing character: 2
	 * for the centre tag, 1 for the branch tag, and X for the cage tag below.
	 */
	public final static Integer BAG_WAY_CENT = 21; //包签中心串码
	public final static String BAG_WAY_CENT_NAME ="中心专用货签";
	public final static String BAG_WAY_CENT_CODE ="100200012";


	public final static Integer BAG_WAY_BAR = 25; //包签网点串码
	public final static String BAG_WAY_BAR_NAME ="网点专用货签";
	public final static String BAG_WAY_BAR_CODE ="100200011";

	public final static Integer CAG_WAY = 30;// 笼签号
	public final static String  CAG_WAY_NAME = "笼签";
	public final static String  CAG_WAY_CODE = "10020001X";
	
	public final static Integer CAR_WAY = 40;// 车签号
	public final static String  CAR_WAY_NAME = "车签";
	public final static String  CAR_WAY_CODE = "10020007";
	

	//省市街签封条类型
	static final String COMM_CAG_NAME = "普货/物流";
	/**
	 * These seal and bill category fields have no access modifier, so only classes in this package
	 * can read them.
	 */
	static final String COMM_CAG_CODES = "CAG";
	/**
	 * The Integer forms use 1 and 10 for the two categories and 0 for an error, the same scheme as
	 * the BILL_TYPE_* fields below.
	 */
	static final Integer COMM_CAG_CODEI = 1;
	
	static final String COMM_EXP_NAME = "快件";
	static final String COMM_EXP_CODES = "EXP";
	static final Integer COMM_EXP_CODEI = 10;
	
	static final Integer COMM_ERROR_CODEI = 0;
	

	//面单类型省市街签封条类型
	static final String BILL_TYPE_DOC_NAME = "文件";
	static final String BILL_TYPE_DOC_CODES = "DOC";
	static final Integer BILL_TYPE_DOC_CODEI = 1;
	
	static final String BILL_TYPE_PKG_NAME = "包裹";
	static final String BILL_TYPE_PKG_CODES = "PKG";
	static final Integer BILL_TYPE_PKG_CODEI = 10;
	
	static final Integer BILL_TYPE_ERROR_CODEI = 0;

	//JA类型: 运单, 回单, 包, 笼, 车
	static final Integer BILL_TYPE_JINGAN_LIST = 10;
	/**
	 * Same numbers as the EXP_TYPE_* codes in ExpConstant, held here as Integers rather than
	 * strings.
	 */
	static final Integer BILL_TYPE_JINGAN_RET = 15;
	static final Integer BILL_TYPE_JINGAN_BAG = 20;
	static final Integer BILL_TYPE_JINGAN_CAGI = 30;
	static final Integer BILL_TYPE_JINGAN_CAR = 40;


	public final static String SETUP_CODE = "BUS_INPUT_MONITORING";

	/**
	 * Period codes compared as strings: morning is "1" and middle is "2".
	 */
	public final static String morning = "1";
	
	public final static String middle = "2";
	/**
	 * 用户选择字段分割符
	 */
	public final static String SEPARATOR = ",";
	
	/**
	 * 用户角色(用于查询标记)
	 */
	//总部财务员
	public final static String ROLE_HEAD_FINANCIAL = "R_FIN_HD"; 
	//总部财务经理
	public final static String ROLE_MANAGER_FINANCIAL = "R_FIN_MA"; 
	//区域财务员
	public final static String ROLE_REGION_MANAGE_FINANCIAL = "R_FIN_RM"; 
	//中心财务员
	public final static String ROLE_TRANSFER_FINANCIAL = "R_FIN_TC"; 
	//网点财务员
	public final static String ROLE_BRANCH_FINANCIAL = "R_FIN_BR";
	// 镇邮点财务
	public final static String ROLE_SITE_FINANCIAL = "R_FIN_SD";
	// 部门财务
	public final static String ROLE_DEPARTMENT_FINANCIAL = "R_FIN_DEP";
	// 外区域财务员
	public final static String ROLE_FOREIGN_AREA = "R_FIN_FA";
	
	/**
	 * 状态
	 */
	public final static Integer STATUS_NORMAL = 0;
	/**
	 * Only these three statuses have labels; STATUS_NORMAL, which is 0, has none and is left out
	 * of both methods below.
	 */
	public final static Integer STATUS_REMOVED = 1;
	public final static String STATUS_REMOVED_VALUE = "已删除";
	public final static Integer STATUS_VALID = 11;
	public final static String STATUS_VALID_VALUE = "启用";
	public final static Integer STATUS_INVALID = 12;
	public final static String STATUS_INVALID_VALUE = "停用";

	/**
	 * 状态匹配
	 */
	public static String getStatusValue(int key) {
		// The int key is boxed to Integer, so equals compares values; for example key 12 fails the
		// 11 test and returns STATUS_INVALID_VALUE, while 0 falls through to the unknown-status
		// text with the number appended.
		if (STATUS_VALID.equals(key))
			return STATUS_VALID_VALUE;
		else if (STATUS_INVALID.equals(key))
			return STATUS_INVALID_VALUE;
		else if (STATUS_REMOVED.equals(key))
			return STATUS_REMOVED_VALUE;
		else
			return "未知状态: " + key;
	}

	/**
	 * 状态选项列表
	 */
	public static List<OptionObjectPair>  getRutStatus(){
		// A new list is built on each call, so callers may change it; entries run valid, invalid,
		// removed, each keyed by the status number as text, such as "11".
		List<OptionObjectPair> list=new ArrayList<>();
		list.add(new OptionObjectPair(STATUS_VALID.toString(), STATUS_VALID_VALUE));
		list.add(new OptionObjectPair(STATUS_INVALID.toString(), STATUS_INVALID_VALUE));
		list.add(new OptionObjectPair(STATUS_REMOVED.toString(), STATUS_REMOVED_VALUE));
		return list;
	}


}
