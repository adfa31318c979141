/*
 * Defines numeric-string codes for four operation frequency kinds, each with a display label, plus
 * a key name for an organization's frequency setting.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class OPFrequencyTypeConst {
    public static final String TAKING = "10";
    public static final String TAKING_VALUE = "揽收频次";
    public static final String DELIVERY = "20";
    public static final String DELIVERY_VALUE = "派件频次";
    public static final String INBOUND = "30";
    public static final String INBOUND_VALUE = "收入频次";
    public static final String OUTBOUND = "40";
    public static final String OUTBOUND_VALUE = "发出频次";

    public static final String ORG_OP_FREQUENCY_KEY = "ORG_OP_FREQUENCY_KEY";
}
