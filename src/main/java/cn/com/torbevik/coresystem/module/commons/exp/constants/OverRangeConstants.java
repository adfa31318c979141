/*
 * Holds string constants for over-range parcels: status codes, a display name for each code, and
 * three "line amount" codes. The names are paired with codes only by a shared suffix, so callers
 * must keep the two in step.
 */
package cn.com.torbevik.coresystem.module.commons.exp.constants;

/**
 * 超区件常量
 */
public class OverRangeConstants {

    /** 超区件状态 */
    public static final String status10 = "10";
    /**
     * Codes are decimal strings, not numbers, so compare them with equals rather than ==; "2" >
     * "10" under string ordering.
     */
    public static final String status20 = "20";
    public static final String status21 = "21";
    public static final String status22 = "22";
    public static final String status30 = "30";
    /**
     * Declared after status30, so declaration order does not follow numeric order.
     */
    public static final String status23 = "23";
    public static final String status31 = "31";
    public static final String status40 = "40";
    public static final String status41 = "41";
    /**
     * The only one-digit code; it pairs with the cancellation name below.
     */
    public static final String status0 = "0";

    /**
     * Each name matches the code with the same suffix, e.g. status20Name goes with "20".
     */
    public static final String status10Name = "超区件上报";
    public static final String status20Name = "待换单";
    public static final String status21Name = "退回回复";
    public static final String status22Name = "异议上报";
    public static final String status30Name = "裁定超区待处理";
    public static final String status23Name = "客户自提";
    public static final String status31Name = "裁定未超区";
    public static final String status40Name = "换单完成";
    public static final String status41Name = "退回完成";
    public static final String status0Name = "超区件取消";


    /**
     * The three codes run "1" to "3" as strings.
     */
    public static final String LINE_AMOUT_FIRST = "1";
    public static final String LINE_AMOUT_SECOND = "2";
    public static final String LINE_AMOUT_THIRDLY = "3";

}
