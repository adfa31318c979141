/*
 * Defines the downType strings that request each kind of base-data sync, plus four
 * operation-frequency codes ("10" to "40"). DownTypeToRecord maps a downType to the simple name of
 * the record type that sync returns. Nineteen of its constant names equal DOWN_TYPE string values,
 * so DownTypeToRecord.valueOf(downType) resolves those directly. Six values have no enum constant:
 * HANDON_TYPE, SEAL_STATUS, SIGN_TYPE, DELIVERY_FAIL_REASON, PAY_TYPE and IO_TYPE. For these,
 * valueOf throws IllegalArgumentException. The mapping is many-to-one: LINE_FREQ, LINE_SECTION and
 * OP_FREQ all give "PdaLineFreqBasedataRecord", so the record name alone cannot recover the
 * downType. Adding a sync type means adding a DOWN_TYPE constant and, if lookup by name is needed,
 * an enum constant spelled exactly like its string value.
 */
package com.talnelin.coresystem.module.exptransfer.client.common;

/**
 * 基础资料同步DownType常量类
 */
public class DownTypeConstant {

    /**
     * 同步线路
     */
    public static final String DOWN_TYPE_LINE = "LINE";
    /**
     * 同步员工
     */
    public static final String DOWN_TYPE_EMP = "EMP";
    /**
     * 同步滞留类型
     */
    public static final String DOWN_TYPE_STAY = "STAY";
    /**
     * 同步内容类型
     */
    public static final String DOWN_TYPE_EXPRESS_CONTENT = "EXPRESS_CONTENT";
    /**
     * 同步产品类型
     */
    public static final String DOWN_TYPE_EFFECTIVE_TYPE = "EFFECTIVE_TYPE";
    /**
     * 同步业务类型
     */
    public static final String DOWN_TYPE_BUSINESS_TYPE = "BUSINESS_TYPE";
    /**
     * 同步客户
     */
    public static final String DOWN_TYPE_CUS = "CUS";
    /**
     * 同步网点
     */
    public static final String DOWN_TYPE_ORG = "ORG";
    /**
     * 同步司机
     */
    public static final String DOWN_TYPE_DRIVER = "DRIVER";
    /**
     * 同步车辆
     */
    public static final String DOWN_TYPE_VEHICLE = "VEHICLE";
    /**
     * 同步用户按区域
     */
    public static final String DOWN_TYPE_USER_LIST = "USER_LIST";
    /**
     * 同步数据字典
     */
    public static final String DOWN_TYPE_DATADICT = "DATADICT";
    /**
     * 同步离线方式
     */
    public static final String DOWN_TYPE_HANDON = "HANDON_TYPE";
    /**
     * 同步封号状态
     */
    public static final String DOWN_TYPE_SEAL_STATUS = "SEAL_STATUS";
    /**
     * 同步签收类型
     */
    public static final String DOWN_TYPE_SIGN_TYPE = "SIGN_TYPE";
    /**
     * 同步拒收原因
     */
    public static final String DOWN_TYPE_DELIVERY_FAIL_REASON = "DELIVERY_FAIL_REASON";
    /**
     * 同步付款方式
     */
    public static final String DOWN_TYPE_PAY_TYPE = "PAY_TYPE";
    /**
     * 同步出口/进口类型
     */
    public static final String DOWN_TYPE_IO_TYPE = "IO_TYPE";
    /**
     * 同步业务规则
     */
    public static final String DOWN_TYPE_BUSINESS_RULE = "BUSINESS_RULE";
    /**
     * 同步路由码
     */
    public static final String DOWN_TYPE_LINE_FREQ = "LINE_FREQ";
    /**
     * 同步B线三段码排车表
     */
    public static final String DOWN_TYPE_LINE_SECTION = "LINE_SECTION";
    /**
     * 同步拆包流水号
     */
    public static final String DOWN_TYPE_OP_FREQ = "OP_FREQ";
    /**
     * 操作流水号编号--揽件
     */
    public static final String OP_FREQ_TAKING = "10";
    /**
     * 操作流水号编号--派件
     */
    public static final String OP_FREQ_DELIVERY = "20";
    /**
     * 操作流水号编号--入库
     */
    public static final String OP_FREQ_INBOUND = "30";
    /**
     * 操作流水号编号--出库
     */
    public static final String OP_FREQ_OUTBOUND = "40";
    /**
     * 同步扫描规则
     */
    public static final String DOWN_TYPE_SCAN_RULE = "SCAN_RULE";
    /**
     * 同步运输类型
     */
    public static final String DOWN_TYPE_TRANSPORT_TYPE = "TRANSPORT_TYPE";
    /**
     * 同步揽件截止时间
     */
    public static final String DOWN_TYPE_RUT_TIME_EFFECTIVE = "RUT_TIME_EFFECTIVE";


    /**
     * downType与基础资料记录类型的对应关系
     */
    public enum DownTypeToRecord {
        /**
         *
         *********************************************************** KeyValue***********************************************************
         */

        // 同步线路
        LINE("PdaKeyValueBasedataRecord"),
        // 同步员工
        EMP("PdaKeyValueBasedataRecord"),
        // 同步滞留类型
        STAY("PdaKeyValueBasedataRecord"),
        // 同步内容类型
        EXPRESS_CONTENT("PdaKeyValueBasedataRecord"),
        // 同步产品类型
        EFFECTIVE_TYPE("PdaKeyValueBasedataRecord"),
        // 同步业务类型
        BUSINESS_TYPE("PdaKeyValueBasedataRecord"),
        // 同步客户
        CUS("PdaKeyValueBasedataRecord"),
        // 同步网点
        ORG("PdaKeyValueBasedataRecord"),
        // 同步司机
        DRIVER("PdaKeyValueBasedataRecord"),
        // 同步车辆
        VEHICLE("PdaKeyValueBasedataRecord"),
        // 同步数据字典内容
        DATADICT("PdaKeyValueBasedataRecord"),

        /**
         *
         *********************************************************** Business***********************************************************
         */

        // 同步业务规则
        BUSINESS_RULE("PdaBusinessRuleBasedataRecord"),
        // 同步路由码
        LINE_FREQ("PdaLineFreqBasedataRecord"),
        // 同步B线三段码和排车表
        LINE_SECTION("PdaLineFreqBasedataRecord"),
        // 同步拆包流水号
        OP_FREQ("PdaLineFreqBasedataRecord"),

        // 同步扫描规则
        SCAN_RULE("PdaScanRuleBasedataRecord"),
        /**
         *
         *********************************************************** others***********************************************************
         */
        // 根据当前账号和部门获取同网点员工
        USER_LIST("PdaKeyValueBasedataRecord"),

        // 同步运输类型
        TRANSPORT_TYPE("PdaKeyValueBasedataRecord"),

        // 同步揽件截止时间
        RUT_TIME_EFFECTIVE("PdaKeyValueBasedataRecord");

        /**
         * Holds the record type as a plain class-name string, not a Class reference. Nothing here
         * checks that a class by that name exists.
         */
        public String record;

        /**
         * Runs once per constant when the enum is initialised. The argument is stored as given.
         */
        DownTypeToRecord(String record) {
            this.record = record;
        }

        /**
         * Returns the same value as the public record field.
         */
        public String getRecord() {
            return record;
        }
    }
}
