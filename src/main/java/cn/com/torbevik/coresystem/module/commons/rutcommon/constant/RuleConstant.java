/*
 * Data-dictionary keys for rule code generation, all in group BASE_DATA: six code prefixes and two
 * digit counts.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.constant;

import cn.com.torbevik.coresystem.module.commons.rutcommon.annotation.FromDict;
import cn.com.torbevik.coresystem.module.commons.rutcommon.dto.DataDictKey;

public class RuleConstant {
    private RuleConstant() {
    }

    /**
     * Each prefix key carries a two-letter value and all six values differ, so prefixes of
     * different rule kinds never coincide.
     */
    @FromDict
    public static DataDictKey AREA_TRANSIT_CODE_PREFIX_KEY = new DataDictKey("AREA_TRANSIT_CODE_PREFIX", "BASE_DATA", "RA");
    @FromDict
    public static DataDictKey CROSS_TRANSIT_CODE_PREFIX_KEY = new DataDictKey("CROSS_TRANSIT_CODE_PREFIX", "BASE_DATA", "RB");
    @FromDict
    public static DataDictKey SPE_ARR_TRANSIT_CODE_PREFIX_KEY = new DataDictKey("SPE_ARR_TRANSIT_CODE_PREFIX", "BASE_DATA", "RR");
    @FromDict
    public static DataDictKey SPE_DEPT_TRANSIT_CODE_PREFIX_KEY = new DataDictKey("SPE_DEPT_TRANSIT_CODE_PREFIX", "BASE_DATA", "RS");
    @FromDict
    public static DataDictKey SPE_ORG_TRANSIT_CODE_PREFIX_KEY = new DataDictKey("SPE_ORG_TRANSIT_CODE_PREFIX", "BASE_DATA", "RF");
    @FromDict
    public static DataDictKey INT_EXPORT_RULE_CODE_PREFIX_KEY = new DataDictKey("INT_EXPORT_RULE_CODE_PREFIX", "BASE_DATA", "RI");
    /**
     * Digit counts are held as strings, eight for common codes and five for area codes, so numeric
     * use needs parsing: Integer.parseInt gives 8.
     */
    @FromDict
    public static DataDictKey COMMON_CODE_DIGIT_KEY = new DataDictKey("COMMON_CODE_DIGIT", "BASE_DATA", "8");
    @FromDict
    public static DataDictKey RUT_AREA_CODE_DIGIT_KEY = new DataDictKey("RUT_AREA_CODE_DIGIT", "BASE_DATA", "5");

}
