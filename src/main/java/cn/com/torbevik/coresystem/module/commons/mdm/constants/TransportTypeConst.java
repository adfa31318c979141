package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 运输方式常量类
 */
public class TransportTypeConst {
    /** 空运 */
    public static final String FLT = "FLT";

    /** 陆运1 */
    public static final String MOT = "MOT";

    /** 陆运2 */
    public static final String RAL = "RAL";

    /** 陆运3 */
    public static final String BUS = "BUS";

    /** 陆运4 */
    public static final String WAC = "WAC";

    /** 第三方调拨 */
    public static final String TPL = "TPL";

    /** 其他 */
    public static final String OTH = "OTH";

    /** 直营大车 */
    public static final String TFS = "TFS";

    /** 是否第三方标识，Y代表是 */
    public static final String IS_THIRD_PART_LOGISTICS_YES = "Y";

    /** 是否第三方标识，N代表否 */
    public static final String IS_THIRD_PART_LOGISTICS_NO = "N";

    //公路零担
    public static final String LTL = "LTL";

    //专车
    public static final String ENT = "ENT";
}
