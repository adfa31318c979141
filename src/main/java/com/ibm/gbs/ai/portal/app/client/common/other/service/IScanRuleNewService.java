/*
 * Declares the scan-code rule contract. String constants name each scan type code, and each code
 * has a Chinese display label beside it. The methods resolve a scanned number or a key to a type
 * code, resolve a detail type, expose the loaded ScanRuleThird, EncryptRule and MaterialScanRule
 * lists, and reload those lists. The interface holds only constants, so any caching, and any order
 * needed between the reload methods and the getters, belongs to the bound implementation. Four
 * methods declare the checked InvalidScanCodeException, which callers must catch or rethrow.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.ScanRuleNewServiceImpl;

@ImplementedBy(ScanRuleNewServiceImpl.class)
public interface IScanRuleNewService {
	
	/** 国际件换单号码 */
	public static final String SCAN_TYPE__INT_EXCHAGE_TYPE = "CODE0030";
	
	/**
	 * Each code constant is followed by a _VALUE constant holding its label. Nothing links the two
	 * except their names and position, so changing one does not change the other, nor the
	 * same-named pair in IScanRuleService.
	 */
	public static final String SCAN_TYPE__INT_EXCHAGE_TYPE_VALUE = "国际件换单号码";
	
	/** 国际件承运商大类 */
	public static final String SCAN_TYPE__INT_CARRIER_TYPE = "CODE0029";
	
	public static final String SCAN_TYPE__INT_CARRIER_TYPE_VALUE = "国际件承运商大类";
	
	/** 国际件货代大类 */
	public static final String SCAN_TYPE__INT_FORWARDER_TYPE = "CODE0028";
	
	public static final String SCAN_TYPE__INT_FORWARDER_TYPE_VALUE = "国际件货代大类";
	
	/** 同行件大类 */
	public static final String SCAN_TYPE__COLLEAGE_WAYBILL_TYPE = "CODE0027";
	
	public static final String SCAN_TYPE__COLLEAGE_WAYBILL_TYPE_VALUE = "同行件大类";
	
	/** 操作频次编号 */
	public static final String SCAN_TYPE__OP_FREQUENCY_TYPE = "CODE0026";
	
	/**
	 * Its code constant ends in _TYPE, but this label drops that segment. Every other pair here
	 * names its label as the code name plus _VALUE, so a search by that rule misses this label.
	 */
	public static final String SCAN_TYPE__OP_FREQUENCY_VALUE = "操作频次编号";
	
	/** 驾驶员编号 */
	public static final String SCAN_TYPE__DRIVER_TYPE = "CODE0025";
	
	public static final String SCAN_TYPE__DRIVER_TYPE_VALUE = "驾驶员编号";
	
	/** 销售时效类型(对外) */
	public static final String SCAN_TYPE__OUTER_EFFECTIVE_TYPE = "CODE0024";
	
	public static final String SCAN_TYPE__OUTER_EFFECTIVE_TYPE_VALUE = "销售时效类型(对外)";
	
	/** 频次编号 */
	public static final String SCAN_TYPE__FREQUENCY_TYPE = "CODE0022";
	
	public static final String SCAN_TYPE__FREQUENCY_TYPE_VALUE = "频次编号";
	
	/** 线路编号 */
	public static final String SCAN_TYPE__TRANSPORT_WAY_TYPE = "CODE0021";
	
	public static final String SCAN_TYPE__TRANSPORT_WAY_TYPE_VALUE = "线路编号";
	
	/** 铅封号 */
	public static final String SCAN_TYPE__LEAD_SEAL_TYPE = "CODE0020";
	
	public static final String SCAN_TYPE__LEAD_SEAL_TYPE_VALUE = "铅封号";
	
	/** 回单号码 */
	public static final String SCAN_TYPE__SIGN_BACK_TYPE = "CODE0019";

	public static final String SCAN_TYPE__SIGN_BACK_TYPE_VALUE = "回单号码";
	
	/** 车辆信息条码 */
	public static final String SCAN_TYPE__VEHICLE_INFO_TYPE = "CODE0018";
	
	public static final String SCAN_TYPE__VEHICLE_INFO_TYPE_VALUE = "车辆信息条码";
	
	/** 运输方式条码 */
	public static final String SCAN_TYPE__TRANSPORT_METHOD_TYPE = "CODE0017";
	
	public static final String SCAN_TYPE__TRANSPORT_METHOD_TYPE_VALUE = "运输方式条码";
	
	/** 结算方式条码 */
	public static final String SCAN_TYPE__SETTLE_METHOD_TYPE = "CODE0015";
	
	public static final String SCAN_TYPE__SETTLE_METHOD_TYPE_VALUE = "结算方式条码";
	
	/** 快件状态条码 */
	public static final String SCAN_TYPE__EXPRESS_STATUS_TYPE = "CODE0014";
	
	public static final String SCAN_TYPE__EXPRESS_STATUS_TYPE_VALUE = "快件状态条码";
	
	/** 币别条码 */
	public static final String SCAN_TYPE__MONEY_TYPE = "CODE0013";
	
	public static final String SCAN_TYPE__MONEY_TYPE_VALUE = "币别条码";
	
	/** 职员条码 */
	public static final String SCAN_TYPE__EMPLOYEE_TYPE = "CODE0012";
	
	public static final String SCAN_TYPE__EMPLOYEE_TYPE_VALUE = "职员条码";
	
	/** 直客条码 */
	public static final String SCAN_TYPE__DIRECT_CUSTOMER_TYPE = "CODE0011";
	
	public static final String SCAN_TYPE__DIRECT_CUSTOMER_TYPE_VALUE = "直客条码";
	
	/** 网点条码 */
	public static final String SCAN_TYPE__ORG_NET = "CODE0010";
	
	public static final String SCAN_TYPE__ORG_NET_VALUE = "网点条码";

	/** 业务类型条码 */
	public static final String SCAN_TYPE__BUSINESS_TYPE = "CODE0009";

	public static final String SCAN_TYPE__BUSINESS_TYPE_VALUE = "业务类型条码";
	
	/** 派件时效条码 */
	public static final String SCAN_TYPE__EXPRESS_EFFECTIVENESS_TYPE = "CODE0007";
	
	public static final String SCAN_TYPE__EXPRESS_EFFECTIVENESS_TYPE_VALUE = "派件时效条码";
	
	/** 快件类型条码 */
	public static final String SCAN_TYPE__EXPRESS_TYPE = "CODE0006";
	
	public static final String SCAN_TYPE__EXPRESS_TYPE_VALUE = "快件类型条码";

	/** 服务方式条码 */
	public static final String SCAN_TYPE__SERVICE_TYPE = "CODE0005";

	public static final String SCAN_TYPE__SERVICE_TYPE_VALUE = "服务方式条码";

	/** 运单条码 */
	public static final String SCAN_TYPE__WAYBILL_TYPE = "CODE0001";
	
	public static final String SCAN_TYPE__WAYBILL_TYPE_VALUE = "运单条码";
	
	/** 第三段码 */
	public static final String SCAN_TYPE__THREECODE_TYPE = "CODE0001";
	
	/**
	 * The code above is CODE0001, the same string as SCAN_TYPE__WAYBILL_TYPE. A returned code that
	 * equals one of these constants therefore equals both, and only their labels differ.
	 */
	public static final String SCAN_TYPE__THREECODE_TYPE_VALUE = "第三段码条码";
	
	/** 包签号编号 */
	public static final String SCAN_TYPE__PACKAGE_SEAL_TYPE = "CODE0002";
	
	public static final String SCAN_TYPE__PACKAGE_SEAL_TYPE_VALUE = "包签号条码";
	
	/** 笼签号编号 */
	public static final String SCAN_TYPE__CAGE_SEAL_TYPE = "CODE0003";
	
	public static final String SCAN_TYPE__CAGE_SEAL_TYPE_VALUE = "笼签号条码";
	
	/** 车签号编号 */
	public static final String SCAN_TYPE__VEHICLE_SEAL_TYPE = "CODE0004";
	
	public static final String SCAN_TYPE__VEHICLE_SEAL_TYPE_VALUE = "车签号条码";
	
	/** 车辆刷卡卡号 */
	public static final String SCAN_TYPE_ACCESS_CONTROL_NO = "CODE0047";
	public static final String SCAN_TYPE_ACCESS_CONTROL_NO_VALUE = "车辆刷卡卡号";
	
	/** 刷卡设备类型 */
	public static final String SCAN_TYPE_OP_TYPE = "CODE0048";
	public static final String SCAN_TYPE_OP_TYPE_VALUE = "刷卡设备类型";
	
	/** 运单明细条码 */
	public static final String SCAN_TYPE__EXP_TYPE_DETAIL_NORMAL = "10010001";
	/**
	 * The detail codes are eight-digit strings rather than CODE-prefixed ones. This waybill detail
	 * group shares the prefix 1001 and varies in the last digits, while the express detail code
	 * further down starts with 1002.
	 */
	public static final String SCAN_TYPE__EXP_TYPE_DETAIL_POSTPAY = "10010002";
	public static final String SCAN_TYPE__EXP_TYPE_DETAIL_VIP = "10010003";
	public static final String SCAN_TYPE__EXP_TYPE_DETAIL_BIZ = "10010005";
	public static final String SCAN_TYPE__EXP_TYPE_DETAIL_INTERNATION = "10010006";
	public static final String SCAN_TYPE__EXP_TYPE_DETAIL_RETURN = "10010007";
	public static final String SCAN_TYPE__EXP_TYPE_DETAIL_INTERNAL = "10010009"; //自用件
	
	/** 快件明细条码 */
	public static final String SCAN_TYPE__EXP_TYPE_DETAIL_GODDSSIGN = "10020001";
	
	
	/**
	 * 获取指定的类型值
	 * @param scanNumber
	 * @return
	 */
	public String getScanNumberType(String scanNumber) throws InvalidScanCodeException;
	
	/**
	 * 通过key获取value
	 * @param key
	 * @return
	 * @throws InvalidScanCodeException
	 */
	public String getScanNumberTypeByKey(String key) throws InvalidScanCodeException;
	
	/**
	 * 获取指定的扫描二维码明细类型值
	 * @param scanNumber
	 * @return
	 */
	public String getScanNumberDeatilType(String scanNumber) throws InvalidScanCodeException;
	
	/**
	 * 重新加载所有的二维码
	 */
	public void reloadAllRules();
	
	
	/**
	 * 刷新所有的物料规则
	 */
	public void reloadAllMatRules();
	
	
	/**
	 * 刷新所有的加密字符串
	 */
	public void reloadAllEncryptRules();
	/**
	 * gerAllRules returns ScanRuleThird items, the same element type as getScanNumberTypes. It
	 * declares no checked exception, so callers need no try block for it.
	 */
	public java.util.List<cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRuleThird> gerAllRules();
	/**
	 * getAllEncryptRules and getAllMatRules match reloadAllEncryptRules and reloadAllMatRules only
	 * by name. Neither these getters nor those reloads declare a checked exception, so none forces
	 * callers to handle a failed load.
	 */
	public java.util.List<cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.EncryptRule> getAllEncryptRules();
	public java.util.List<cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.MaterialScanRule> getAllMatRules();
	/**
	 * load returns a single ScanRuleThird for an id string. It declares no checked exception, so
	 * an unknown id can reach callers only through the return value or an unchecked exception.
	 */
	public cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRuleThird load(String id);
	/**
	 * This method has the same element type as gerAllRules but declares InvalidScanCodeException.
	 * Code that switches between the two must add or drop that handling.
	 */
	public java.util.List<cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRuleThird> getScanNumberTypes() throws InvalidScanCodeException;
}
