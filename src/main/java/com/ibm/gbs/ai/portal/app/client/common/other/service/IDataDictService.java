/*
 * Declares the data-dictionary lookup contract together with a set of type strings: callers pass a
 * type to list, map or build options for its entries, or pass a type and an entry code to fetch
 * one entry or its name. Guice's @ImplementedBy makes DataDictServiceImpl the default binding when
 * no explicit one is configured. The constants come in pairs, each type code string followed by a
 * _VALUE constant holding a Chinese label for that type. As interface fields they are implicitly
 * public static final and shared by every implementer.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.DataDictServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;
import java.util.Map;

@ImplementedBy(DataDictServiceImpl.class)
public interface IDataDictService {

	/**
	 * Every pair below keeps the code-then-_VALUE order; here PAY_TYPE is the code and its label
	 * reads payment method.
	 */
	public static final String DATA_DICT_TYPE__PAY_TYPE = "PAY_TYPE";
	public static final String DATA_DICT_TYPE__PAY_TYPE_VALUE = "支付方式";
	/**
	 * ALARM_TYPE is labelled warning method; ALRAM_LEVEL, used as it stands in both name and
	 * string, is labelled warning level.
	 */
	public static final String DATA_DICT_TYPE__ALARM_TYPE = "ALARM_TYPE";
	public static final String DATA_DICT_TYPE__ALARM_TYPE_VALUE = "预警方式";
	public static final String DATA_DICT_TYPE__ALRAM_LEVEL = "ALRAM_LEVEL";
	public static final String DATA_DICT_TYPE__ALRAM_LEVEL_VALUE = "预警级别";
	/**
	 * MATERIEL_CLASS, SUBSCRIBE_STATUS and UOM label material kind, material purchase-request
	 * status and material unit of measure.
	 */
	public static final String DATA_DICT_TYPE__MATERIEL_CLASS = "MATERIEL_CLASS";
	public static final String DATA_DICT_TYPE__MATERIEL_CLASS_VALUE = "物料种类";
	public static final String DATA_DICT_TYPE__SUBSCRIBE_STATUS = "SUBSCRIBE_STATUS";
	public static final String DATA_DICT_TYPE__SUBSCRIBE_STATUS_VALUE = "物料申购状态";
	public static final String DATA_DICT_TYPE__UOM = "UOM";
	public static final String DATA_DICT_TYPE__UOM_VALUE = "物料计量单位";
	/**
	 * PROBLEM_REASON and PROBLEM_PROCESS_TYPE label problem-item reason and handling method; the
	 * related category, outgoing handling type and status codes sit further down, after SIGN_TYPE
	 * and DIFF_TYPE.
	 */
	public static final String DATA_DICT_TYPE__PROBLEM_REASON = "PROBLEM_REASON";
	public static final String DATA_DICT_TYPE__PROBLEM_REASON_VALUE = "问题件原因";
	public static final String DATA_DICT_TYPE__PROBLEM_PROCESS_TYPE = "PROBLEM_PROCESS_TYPE";
	public static final String DATA_DICT_TYPE__PROBLEM_PROCESS_TYPE_VALUE = "问题件处理方式";
	/**
	 * CREDIT_LEVEL is labelled outlet credit level, and EXP_TYPE is labelled waybill type.
	 */
	public static final String DATA_DICT_TYPE__CREDIT_LEVEL = "CREDIT_LEVEL";
	public static final String DATA_DICT_TYPE__CREDIT_LEVEL_VALUE = "网点信用级别";
	public static final String DATA_DICT_TYPE__EXP_TYPE = "EXP_TYPE";
	public static final String DATA_DICT_TYPE__EXP_TYPE_VALUE = "运单类型";
	/**
	 * SIGN_RESULT and DELIVERY_FAIL_REASON label sign-off result and failed sign-off reason;
	 * RESORT_REASON is labelled reason for holding in the warehouse.
	 */
	public static final String DATA_DICT_TYPE__SIGN_RESULT = "SIGN_RESULT";
	public static final String DATA_DICT_TYPE__SIGN_RESULT_VALUE = "签收结果";
	public static final String DATA_DICT_TYPE__DELIVERY_FAIL_REASON = "DELIVERY_FAIL_REASON";
	public static final String DATA_DICT_TYPE__DELIVERY_FAIL_REASON_VALUE = "签收失败原因";
	public static final String DATA_DICT_TYPE__RESORT_REASON = "RESORT_REASON";
	public static final String DATA_DICT_TYPE__RESORT_REASON_VALUE = "留仓原因";
	/**
	 * EXPRESS_STATUS, SEAL_STATUS and PACKAGE_DELIVERY_LIMITION label parcel status, lead-seal
	 * status and package time limit.
	 */
	public static final String DATA_DICT_TYPE__EXPRESS_STATUS = "EXPRESS_STATUS";
	public static final String DATA_DICT_TYPE__EXPRESS_STATUS_VALUE = "快件状态";
	public static final String DATA_DICT_TYPE__SEAL_STATUS = "SEAL_STATUS";
	public static final String DATA_DICT_TYPE__SEAL_STATUS_VALUE = "铅封状态";
	public static final String DATA_DICT_TYPE__PACKAGE_DELIVERY_LIMITION = "PACKAGE_DELIVERY_LIMITION";
	public static final String DATA_DICT_TYPE__PACKAGE_DELIVERY_LIMITION_VALUE = "包时效";
	/**
	 * SIGN_TYPE is labelled sign-off method.
	 */
	public static final String DATA_DICT_TYPE__SIGN_TYPE = "SIGN_TYPE";
	public static final String DATA_DICT_TYPE__SIGN_TYPE_VALUE = "签收方式";
	/**
	 * These three problem-item codes label its category, its outgoing handling type and, after
	 * DIFF_TYPE, its status.
	 */
	public static final String DATA_DICT_TYPE__PROBLEM_REASON_TYPE = "PROBLEM_REASON_TYPE";
	public static final String DATA_DICT_TYPE__PROBLEM_REASON_TYPE_VALUE = "问题件分类";
	public static final String DATA_DICT_TYPE__PROBLEM_OUT_TYPE = "PROBLEM_OUT_TYPE";
	public static final String DATA_DICT_TYPE__PROBLEM_OUT_TYPE_VALUE = "问题件发出处理类型";
	/**
	 * DIFF_TYPE is labelled kind of discrepancy.
	 */
	public static final String DATA_DICT_TYPE__DIFF_TYPE = "DIFF_TYPE";
	public static final String DATA_DICT_TYPE__DIFF_TYPE_VALUE = "差异种类";
	public static final String DATA_DICT_TYPE__PROBLEM_DEAL_STATUS = "PROBLEM_DEAL_STATUS";
	public static final String DATA_DICT_TYPE__PROBLEM_DEAL_STATUS_VALUE = "问题件状态";
	/**
	 * WANTED_SCOPE and WANTED_DEAL_STATUS label the scope and the status of wanted items.
	 */
	public static final String DATA_DICT_TYPE__WANTED_SCOPE = "WANTED_SCOPE";
	public static final String DATA_DICT_TYPE__WANTED_SCOPE_VALUE = "通缉件范围";
	public static final String DATA_DICT_TYPE__WANTED_DEAL_STATUS = "WANTED_DEAL_STATUS";
	public static final String DATA_DICT_TYPE__WANTED_DEAL_STATUS_VALUE = "通缉件状态";
	/**
	 * CUSTOMER_TYPE, CUSTOMER_LEVEL and SETTLEMENT_TYPE label customer type, customer level and
	 * settlement method.
	 */
	public static final String DATA_DICT_TYPE__CUSTOMER_TYPE = "CUSTOMER_TYPE";
	public static final String DATA_DICT_TYPE__CUSTOMER_TYPE_VALUE = "客户类型";
	public static final String DATA_DICT_TYPE__CUSTOMER_LEVEL = "CUSTOMER_LEVEL";
	public static final String DATA_DICT_TYPE__CUSTOMER_LEVEL_VALUE = "客户级别";
	public static final String DATA_DICT_TYPE__SETTLEMENT_TYPE = "SETTLEMENT_TYPE";
	public static final String DATA_DICT_TYPE__SETTLEMENT_TYPE_VALUE = "结算方式";
	/**
	 * IO_TYPE is labelled receive-or-send type; BANK_ACCOUNT_TYPE, OPERATE_TYPE and MONEY_TYPE
	 * label bank account type, operation type and currency.
	 */
	public static final String DATA_DICT_TYPE__IO_TYPE = "IO_TYPE";
	public static final String DATA_DICT_TYPE__IO_TYPE_VALUE = "收入发出类型";
	public static final String DATA_DICT_TYPE__BANK_ACCOUNT_TYPE = "BANK_ACCOUNT_TYPE";
	public static final String DATA_DICT_TYPE__BANK_ACCOUNT_TYPE_VALUE = "银行账号类型";
	public static final String DATA_DICT_TYPE__OPERATE_TYPE = "OPERATE_TYPE";
	public static final String DATA_DICT_TYPE__OPERATE_TYPE_VALUE = "操作类型";
	public static final String DATA_DICT_TYPE__MONEY_TYPE = "MONEY_TYPE";
	public static final String DATA_DICT_TYPE__MONEY_TYPE_VALUE = "币别";
	/**
	 * The five ORG_ codes label organization type, duty, status, business operating form and
	 * outlet delivery range.
	 */
	public static final String DATA_DICT_TYPE__ORG_TYPE = "ORG_TYPE";
	public static final String DATA_DICT_TYPE__ORG_TYPE_VALUE = "组织机构类型";
	public static final String DATA_DICT_TYPE__ORG_FUNCTION = "ORG_FUNCTION";
	public static final String DATA_DICT_TYPE__ORG_FUNCTION_VALUE = "组织机构职责";
	public static final String DATA_DICT_TYPE__ORG_STATUS = "ORG_STATUS";
	public static final String DATA_DICT_TYPE__ORG_STATUS_VALUE = "组织机构状态";
	public static final String DATA_DICT_TYPE__ORG_OPERATE_TYPE = "ORG_OPERATE_TYPE";
	public static final String DATA_DICT_TYPE__ORG_OPERATE_TYPE_VALUE = "企业经营形式";
	public static final String DATA_DICT_TYPE__ORG_DISPATH_DOMAIN = "ORG_DISPATH_DOMAIN";
	public static final String DATA_DICT_TYPE__ORG_DISPATH_DOMAIN_VALUE = "网点派送范围";
	/**
	 * The three EMPLOYEE_ codes label employee duty, education level and in-service status.
	 */
	public static final String DATA_DICT_TYPE__EMPLOYEE_DUTY = "EMPLOYEE_DUTY";
	public static final String DATA_DICT_TYPE__EMPLOYEE_DUTY_VALUE = "员工职责";
	public static final String DATA_DICT_TYPE__EMPLOYEE_EDUCTION_LEVEL = "EMPLOYEE_EDUCTION_LEVEL";
	public static final String DATA_DICT_TYPE__EMPLOYEE_EDUCTION_LEVEL_VALUE = "学历";
	public static final String DATA_DICT_TYPE__EMPLOYEE_SERVICE_TYPE = "EMPLOYEE_SERVICE_TYPE";
	public static final String DATA_DICT_TYPE__EMPLOYEE_SERVICE_TYPE_VALUE = "员工在职状态";
	/**
	 * The ten FLIGHT_ codes label flight type, flight schedule, configuration type, cabin type,
	 * audit status, booking type, booking status, forwarder type, airline status and exception
	 * attribution.
	 */
	public static final String DATA_DICT_TYPE__FLIGHT_TYPE = "FLIGHT_TYPE";
	public static final String DATA_DICT_TYPE__FLIGHT_TYPE_VALUE = "航班类型";
	public static final String DATA_DICT_TYPE__FLIGHT_SCHEDULE = "FLIGHT_SCHEDULE";
	public static final String DATA_DICT_TYPE__FLIGHT_SCHEDULE_VALUE = "航班班期";
	public static final String DATA_DICT_TYPE__FLIGHT_CONFIG_TYPE = "FLIGHT_CONFIG_TYPE";
	public static final String DATA_DICT_TYPE__FLIGHT_CONFIG_TYPE_VALUE = "配置类型";
	public static final String DATA_DICT_TYPE__FLIGHT_SHIP_TYPE = "FLIGHT_SHIP_TYPE";
	public static final String DATA_DICT_TYPE__FLIGHT_SHIP_TYPE_VALUE = "舱位类型";
	public static final String DATA_DICT_TYPE__FLIGHT_AUDIT_STATUS = "FLIGHT_AUDIT_STATUS";
	public static final String DATA_DICT_TYPE__FLIGHT_AUDIT_STATUS_VALUE = "审核状态";
	public static final String DATA_DICT_TYPE__FLIGHT_BOOKING_TYPE = "FLIGHT_BOOKING_TYPE";
	public static final String DATA_DICT_TYPE__FLIGHT_BOOKING_TYPE_VALUE = "订舱类型";
	public static final String DATA_DICT_TYPE__FLIGHT_BOOKING_STATUS = "FLIGHT_BOOKING_STATUS";
	public static final String DATA_DICT_TYPE__FLIGHT_BOOKING_STATUS_VALUE = "订舱状态";
	public static final String DATA_DICT_TYPE__FLIGHT_AGENT_TYPE = "FLIGHT_AGENT_TYPE";
	public static final String DATA_DICT_TYPE__FLIGHT_AGENT_TYPE_VALUE = "货代类型";
	public static final String DATA_DICT_TYPE__FLIGHT_AIRLINE_STATUS = "FLIGHT_AIRLINE_STATUS";
	public static final String DATA_DICT_TYPE__FLIGHT_AIRLINE_STATUS_VALUE = "航空公司状态";
	public static final String DATA_DICT_TYPE__FLIGHT_EXCEPTION_ATTRIBUTION = "FLIGHT_EXCEPTION_ATTRIBUTION";
	public static final String DATA_DICT_TYPE__FLIGHT_EXCEPTION_ATTRIBUTION_VALUE = "异常归属";
	/**
	 * Here name and string differ: DATA_DICT_TYPE__LINE_TRANS_TYPE holds TRANS_TYPE, without the
	 * LINE_ prefix, and its label constant is LINE_TRANS_VALUE rather than LINE_TRANS_TYPE_VALUE;
	 * the label reads transport type.
	 */
	public static final String DATA_DICT_TYPE__LINE_TRANS_TYPE = "TRANS_TYPE";
	public static final String DATA_DICT_TYPE__LINE_TRANS_VALUE = "运输类型";
	/**
	 * LINE_PROPERTY and LINE_FREQUENCY_SHIFT label route attribute and frequency and shift.
	 */
	public static final String DATA_DICT_TYPE__LINE_PROPERTY = "LINE_PROPERTY";
	public static final String DATA_DICT_TYPE__LINE_PROPERTY_VALUE = "线路属性";
	public static final String DATA_DICT_TYPE__LINE_FREQUENCY_SHIFT = "LINE_FREQUENCY_SHIFT";
	public static final String DATA_DICT_TYPE__LINE_FREQUENCY_SHIFT_VALUE = "频次班次";
	/**
	 * VEHICLE_PROPERTY and CONFIGURE_LEVEL label vehicle nature and vehicle configuration grade;
	 * FUEL_TYPE and FUEL_REGION label fuel type and fuel region.
	 */
	public static final String DATA_DICT_TYPE__VEHICLE_PROPERTY = "VEHICLE_PROPERTY";
	public static final String DATA_DICT_TYPE__VEHICLE_PROPERTY_VALUE = "车辆性质";
	public static final String DATA_DICT_TYPE__CONFIGURE_LEVEL = "CONFIGURE_LEVEL";
	public static final String DATA_DICT_TYPE__CONFIGURE_LEVEL_VALUE = "车辆配置等级";
	public static final String DATA_DICT_TYPE__FUEL_TYPE = "FUEL_TYPE";
	public static final String DATA_DICT_TYPE__FUEL_TYPE_VALUE = "燃油类型";
	public static final String DATA_DICT_TYPE__FUEL_REGION = "FUEL_REGION";
	public static final String DATA_DICT_TYPE__FUEL_REGION_VALUE = "燃油区域";
	/**
	 * ALLOWED_TYPE is labelled permitted driving vehicle class, and VEHICLE_DRIVER_TYPE driver
	 * status.
	 */
	public static final String DATA_DICT_TYPE__ALLOWED_TYPE = "ALLOWED_TYPE";
	public static final String DATA_DICT_TYPE__ALLOWED_TYPE_VALUE = "准驾车型";
	public static final String DATA_DICT_TYPE__VEHICLE_DRIVER_TYPE = "VEHICLE_DRIVER_TYPE";
	public static final String DATA_DICT_TYPE__VEHICLE_DRIVER_TYPE_VALUE = "驾驶员状态";
	/**
	 * These four codes label GPS device type, GPS device price type, unit payment type and GPS
	 * device status.
	 */
	public static final String DATA_DICT_TYPE__GPS_DEVICE_TYPE = "GPS_DEVICE_TYPE";
	public static final String DATA_DICT_TYPE__GPS_DEVICE_TYPE_VALUE = "GPS设备类型";
	public static final String DATA_DICT_TYPE__DEVICE_FEE_TYPE = "DEVICE_FEE_TYPE";
	public static final String DATA_DICT_TYPE__DEVICE_FEE_TYPE_VALUE = "GPS设备价格类型";
	public static final String DATA_DICT_TYPE__UNIT_FEE_TYPE = "UNIT_FEE_TYPE";
	public static final String DATA_DICT_TYPE__UNIT_FEE_TYPE_VALUE = "单位缴费类型";
	public static final String DATA_DICT_TYPE__GPS_DEVICE_STATUS_TYPE = "GPS_DEVICE_STATUS_TYPE";
	public static final String DATA_DICT_TYPE__GPS_DEVICE_STATUS_TYPE_VALUE = "GPS设备状态";
	/**
	 * INCREMENT_COUNT_TYPE is labelled value-added service calculation type, and DATA_STATUS data
	 * status.
	 */
	public static final String DATA_DICT_TYPE__INCREMENT_COUNT_TYPE = "INCREMENT_COUNT_TYPE";
	public static final String DATA_DICT_TYPE__INCREMENT_COUNT_TYPE_VALUE = "增值服务计算类型";
	public static final String DATA_DICT_TYPE__DATA_STATUS = "DATA_STATUS";
	public static final String DATA_DICT_TYPE__DATA_STATUS_VALUE = "数据状态";

	/**
	 * load takes only a code, whereas getDataDict takes both a type and a code.
	 */
	DataDict load(String code);

	/**
	 * list, listMap and listOptions each take a single type string and differ only in result
	 * shape: a list of DataDict, a String-keyed map of DataDict, or a list of OptionObjectPair.
	 */
	List<DataDict> list(String type);

	Map<String, DataDict> listMap(String type);

	List<OptionObjectPair> listOptions(String type);

	/**
	 * getCodeName takes the entry code first and the type second, the reverse of getDataDict(type,
	 * code); both parameters are Strings, so a swapped call compiles without error.
	 */
	public String getCodeName(String dictCode, String type);

	/**
	 * 通过type和code获取实体Dict
	 * 
	 * @param type
	 * @param code
	 * @return
	 */
	public DataDict getDataDict(String type, String code);

	/**
	 * Overload of listOptions(type) that also takes a parentCode; with two String parameters the
	 * order is type first, parent second.
	 */
	List<OptionObjectPair> listOptions(String type, String parentCode);

	/**
	 * The only member declared with no parameters and a void result; every other method here takes
	 * at least one String and returns a value.
	 */
	public void reloadAllDicts();

	/**
	 * 获取字典类型查找字典名称
	 * 
	 * @param typeCode
	 * @return
	 */
	public String getDictName(String typeCode);
}
