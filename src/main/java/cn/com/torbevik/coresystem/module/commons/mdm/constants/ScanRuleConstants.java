/*
 * Holds the codes and display labels for the barcode scan types as public string constants with no
 * behaviour. Most types come as a pair: a SCAN_TYPE__ constant carrying a CODE00nn code, and a
 * matching _VALUE constant carrying its Chinese label. This lets code that stores or compares the
 * code show the label beside it. After the pairs come 1001-prefixed and DZ-prefixed express-type
 * detail codes, which have no label constants here. Callers reference the fields directly, and
 * nothing is computed or shared at run time.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * Only static final fields are declared, so an instance would carry no state, though the implicit
 * public constructor still lets one be created.
 */
public class ScanRuleConstants {
    /**
     * The pairs are declared from high codes to low, then CODE0001 to CODE0004 and finally
     * CODE0030. Declaration order is therefore not numeric order, so check every constant when
     * looking for an unused code. Each CODE00nn value appears on exactly one constant, which keeps
     * code-to-label lookups unambiguous.
     */
    public static final String  SCAN_TYPE__INT_CARRIER_TYPE="CODE0029";
    public static final String  SCAN_TYPE__INT_CARRIER_TYPE_VALUE="国际件承运商大类";

    public static final String  SCAN_TYPE__INT_FORWARDER_TYPE="CODE0028";
    public static final String  SCAN_TYPE__INT_FORWARDER_TYPE_VALUE="国际件货代大类";

    public static final String  SCAN_TYPE__COLLEAGE_WAYBILL_TYPE="CODE0027";
    public static final String  SCAN_TYPE__COLLEAGE_WAYBILL_TYPE_VALUE="同行件大类";

    /**
     * Unlike most pairs, the label constant for this code is SCAN_TYPE__OP_FREQUENCY_VALUE,
     * without the _TYPE part, so searches for it by name must use that spelling.
     */
    public static final String  SCAN_TYPE__OP_FREQUENCY_TYPE="CODE0026";
    public static final String  SCAN_TYPE__OP_FREQUENCY_VALUE="操作频次编号";

    public static final String SCAN_TYPE__DRIVER_TYPE = "CODE0025";
    public static final String SCAN_TYPE__DRIVER_TYPE_VALUE = "驾驶员编号";


    public static final String  SCAN_TYPE__OUTER_EFFECTIVE_TYPE="CODE0024";
    public static final String  SCAN_TYPE__OUTER_EFFECTIVE_TYPE_VALUE="营销时效";

    public static final String  SCAN_TYPE__FREQUENCY_TYPE="CODE0022";
    public static final String  SCAN_TYPE__FREQUENCY_TYPE_VALUE="频次编号";

    public static final String  SCAN_TYPE__TRANSPORT_WAY_TYPE="CODE0021";
    public static final String  SCAN_TYPE__TRANSPORT_WAY_TYPE_VALUE="线路编号";

    public static final String  SCAN_TYPE__LEAD_SEAL_TYPE="CODE0020";
    public static final String  SCAN_TYPE__LEAD_SEAL_TYPE_VALUE="铅封号";

    public static final String SCAN_TYPE__SIGN_BACK_TYPE = "CODE0019";
    public static final String SCAN_TYPE__SIGN_BACK_TYPE_VALUE = "回单号码";

    //车辆信息--车牌号码
    public static final String SCAN_TYPE__VEHICLE_INFO_TYPE = "CODE0018";
    public static final String SCAN_TYPE__VEHICLE_INFO_TYPE_VALUE = "车辆信息条码";

    public static final String SCAN_TYPE__TRANSPORT_METHOD_TYPE = "CODE0017";
    public static final String SCAN_TYPE__TRANSPORT_METHOD_TYPE_VALUE = "运输方式条码";

    public static final String SCAN_TYPE__SETTLE_METHOD_TYPE = "CODE0015";
    public static final String SCAN_TYPE__SETTLE_METHOD_TYPE_VALUE = "结算方式条码";

    public static final String SCAN_TYPE__EXPRESS_STATUS_TYPE = "CODE0014";
    public static final String SCAN_TYPE__EXPRESS_STATUS_TYPE_VALUE = "快件状态条码";

    public static final String SCAN_TYPE__MONEY_TYPE = "CODE0013";
    public static final String SCAN_TYPE__MONEY_TYPE_VALUE = "币别条码";

    public static final String SCAN_TYPE__EMPLOYEE_TYPE = "CODE0012";
    public static final String SCAN_TYPE__EMPLOYEE_TYPE_VALUE = "职员条码";

    public static final String SCAN_TYPE__DIRECT_CUSTOMER_TYPE = "CODE0011";
    public static final String SCAN_TYPE__DIRECT_CUSTOMER_TYPE_VALUE = "直客条码";

    /**
     * Here the code constant has no _TYPE suffix, and its label is SCAN_TYPE__ORG_NET_VALUE.
     */
    public static final String SCAN_TYPE__ORG_NET = "CODE0010";
    public static final String SCAN_TYPE__ORG_NET_VALUE = "网点条码";

    public static final String SCAN_TYPE__BUSINESS_TYPE = "CODE0009";
    public static final String SCAN_TYPE__BUSINESS_TYPE_VALUE = "业务类型条码";

    /** 派件时效条码 */
    public static final String SCAN_TYPE__EXPRESS_EFFECTIVENESS_TYPE = "CODE0007";
    public static final String SCAN_TYPE__EXPRESS_EFFECTIVENESS_TYPE_VALUE = "派件时效条码";

    /** (收件型)快件类型条码 */
    public static final String SCAN_TYPE__EXPRESS_TYPE = "CODE0006";
    public static final String SCAN_TYPE__EXPRESS_TYPE_VALUE = "快件类型条码";

    /** (收件型)服务方式条码 */
    public static final String SCAN_TYPE__SERVICE_TYPE = "CODE0005";
    public static final String SCAN_TYPE__SERVICE_TYPE_VALUE = "服务方式条码";

    /** 运单号码 */
    public static final String SCAN_TYPE__WAYBILL_TYPE = "CODE0001";
    public static final String SCAN_TYPE__WAYBILL_TYPE_VALUE = "运单条码";

    /** 包签号 */
    public static final String SCAN_TYPE__PACKAGE_SEAL_TYPE = "CODE0002";
    public static final String SCAN_TYPE__PACKAGE_SEAL_TYPE_VALUE = "包签号条码";

    /** 笼签号 */
    public static final String SCAN_TYPE__CAGE_SEAL_TYPE = "CODE0003";
    public static final String SCAN_TYPE__CAGE_SEAL_TYPE_VALUE = "笼签号条码";

    /** 车签号 */
    public static final String SCAN_TYPE__VEHICLE_SEAL_TYPE = "CODE0004";
    public static final String SCAN_TYPE__VEHICLE_SEAL_TYPE_VALUE = "车签号条码";

    /** 承运商运单条码检查用 */
    public static final String SCAN_TYPE__IC_WAYBILL_TYPE = "CODE0030";
    public static final String SCAN_TYPE__IC_WAYBILL_TYPE_VALUE = "承运商运单条码检查用";

    /** (收件型)快件细类条码--标准快递 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_NORMAL = "10010001";

    /** (收件型)快件细类条码--合同客户 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_POSTPAY = "10010002";

    /** (收件型)快件细类条码--积分金卡 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_VIP = "10010003";

    /** (收件型)快件细类条码--商务标快 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_BIZ = "10010005";

    /** (收件型)快件细类条码--国际快递 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_INTERNATION = "10010006";

    /** (收件型)快件细类条码--快递退回 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_RETURN = "10010007";

    /** (收件型)快件细类条码--内部单据 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_INTERNAL = "10010009";

    /**
     * Shares the 1001 prefix of the express-type detail codes above and, like them, has no _VALUE
     * label constant in this class.
     */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_FLIGHT = "10010027";

    /** (收件型)快件细类条码--电子物料 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_ELECTRONIC_MATERIAL = "DZ100301";

    /** (收件型)快件细类条码--电子物料 */
    public static final String SCAN_TYPE__EXP_TYPE_DETAIL_DD_ELECTRONIC_MATERIAL = "DZ100302";

}
