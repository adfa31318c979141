/*
 * Routing processing constants: a day length in milliseconds, deal status codes, data-dictionary
 * tuning keys and rule trigger type codes.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.constant;

import cn.com.torbevik.coresystem.module.commons.rutcommon.annotation.FromDict;
import cn.com.torbevik.coresystem.module.commons.rutcommon.dto.DataDictKey;

public class RutConstant {

    /**
     * 86,400,000 fits in an int, but int arithmetic with 25 or more days overflows, since 25 times
     * this is 2,160,000,000, above 2,147,483,647; multiply as long.
     */
    public static final int DAY_IN_MS = 1000 * 60 * 60 * 24;

    /**
     * Deal status codes, each a distinct int from 0 to 4.
     */
    public static final int DEAL_STATUS_FRESH = 0;
    public static final int DEAL_STATUS_LOCKED = 1;
    public static final int DEAL_STATUS_EXCUTING = 2;
    public static final int DEAL_STATUS_FINISH = 3;
    public static final int DEAL_STATUS_FAIL = 4;

    public static final String FOLLOWIING_ORG_SEPARATOR = ",";

    /**
     * The annotation default and the key's own value differ here, 200000 against 2000, and
     * likewise below (5 vs 3, 2 vs 3, 5 vs 3), so the result depends on which one a reader takes.
     */
    @FromDict(defaultValue = "200000")
    public static DataDictKey OPR_DATA_PROCESS_COUNT_KEY = new DataDictKey("OPR_DATA_PROCESS_COUNT", "RUT_PARAM", "2000");
    @FromDict(defaultValue = "240")
    public static DataDictKey MIN_MINUTES_FROM_CENTER_DESTINATION_KEY =
            new DataDictKey("MIN_MINUTES_FROM_CENTER_DESTINATION", "RUT_PARAM", "240");
    @FromDict(defaultValue = "0")
    public static DataDictKey MIN_MINUTES_FROM_TAKING_TO_SEND_KEY =
            new DataDictKey("MIN_MINUTES_FROM_TAKING_TO_SEND", "RUT_PARAM", "0");
    @FromDict(defaultValue = "5")
    public static DataDictKey OPR_DATA_PROCESS_MAX_MINUTE_KEY = new DataDictKey("OPR_DATA_PROCESS_MAX_MINUTE", "RUT_PARAM", "3");
    @FromDict(defaultValue = "2")
    public static DataDictKey RUT_UPDATE_DATA_PROCESS_COUNT_KEY = new DataDictKey("RUT_UPDATE_DATA_PROCESS_COUNT", "RUT_PARAM", "3");
    @FromDict(defaultValue = "5")
    public static DataDictKey RUT_UPDATE_DATA_PROCESS_MAX_MINUTE_KEY = new DataDictKey("RUT_UPDATE_DATA_PROCESS_MAX_MINUTE", "RUT_PARAM", "3");

    /**
     * Trigger type codes run from 2 to 7; no code 1 is defined here.
     */
    public static final int RUT_AREA_TRIGGR_TYPE = 2;
    public static final int AREA_TRANSIT_RULE_TRIGGER_TYPE = 3;
    public static final int CROSS_TRANSIT_RULE_TRIGGER_TYPE = 4;
    public static final int SPE_ORG_TRANSIT_RULE_TRIGGER_TYPE = 5;
    public static final int SPE_TRANSIT_DEP_ORG_RULE_TRIGGER_TYPE = 6;
    public static final int SPE_TRANSIT_ARR_ORG_RULE_TRIGGER_TYPE = 7;
}
