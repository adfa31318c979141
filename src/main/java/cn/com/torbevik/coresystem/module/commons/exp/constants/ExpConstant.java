/*
 * Pairs short codes with a display label and a message key, grouped by prefix into comparison
 * outcomes, record types, waybill statuses and operations, centre directions, areas, export and
 * sign-off filters and collection exceptions. Callers pick a constant by its name and read the
 * code with getValue, the label with getName and the key with getDesc. Codes repeat across groups,
 * so a code alone does not identify a constant.
 */
package cn.com.torbevik.coresystem.module.commons.exp.constants;

public enum ExpConstant {

    /**
     * Each comparison pair uses "1" for its *_IN_ONLY or first constant and "2" for the other, so
     * a lookup by value must be limited to one pair.
     */
    PACKAGE_CAGE_CAR_AREA_IN_ONLY("1", "有到未发",
            "expcompare.global.havaSNoB"),
    PACKAGE_CAGE_CAR_AREA_OUT_ONLY("2", "有发未到",
            "expcompare.global.havaBNoS"),
    START_ORG_IN_ONLY("1", "有货无单", "expcompare.global.haveGoodsNoOdd"),
    START_ORG_OUT_ONLY("2", "有单无货", "expcompare.global.haveOddNoGoods"),
    IN_OUT_IN_ONLY("1", "有进无出", "expcompare.global.havaInNoOut"),
    IN_OUT_OUT_ONLY("2", "有出无进 ", "expcompare.global.haveOutNoIn"),
    DELIVERY_RE_IN_ONLY("1", "有回无派", "expcompare.global.haveBackNoSend"),
    DELIVERY_RE_OUT_ONLY("2", "有派无回 ", "expcompare.global.haveSendNoBack"),
    DELIVERY_SIGNAL_IN_ONLY("1", "异常签收 ", "expcompare.global.haveSignalNoSend"),
    DELIVERY_SIGNAL_OUT_ONLY("2", "有派未签 ", "expcompare.global.haveSendNoSignal"),
    PACKAGE_UNPACK_ONLY("1", "有拆包未建包", "expcompare.global.obly.unpackage"),//对比 只拆包
    PACKAGE_PACK_ONLY("2", "有建包未拆包", "expcompare.global.only.package"), //对比 只建包
    TRUNK_DOWN_ONLY("1", "有下车未上车", "expcompare.global.obly.trunkup"),
    TRUNK_UP_ONLY("2", "有上车未下车", "expcompare.global.only.trunkdown"),

    /**
     * These codes, 10, 15, 20, 30 and 40, are the same numbers as the BILL_TYPE_JINGAN_* Integer
     * values in ExpQrConstant.
     */
    EXP_TYPE_WAYBILL("10", "运单", "exp.global.waybillContant.waybillType.bill"),
    EXP_TYPE_WAYBILL_RETURN("15", "回单", "exp.global.waybillContant.waybillType.return"),
    EXP_TYPE_PACKAGE("20", "包", "exp.global.waybillContant.waybillType.package"),
    EXP_TYPE_CAGE("30", "笼", "exp.global.waybillContant.waybillType.cage"),
    EXP_TYPE_TRUCK("40", "车", "exp.global.waybillContant.waybillType.tuck"),

    WAYBILL_STATUS_ZERO("0", "无效", "exp.global.waybillContant.status.zero"),
    WAYBILL_STATUS_ONE("1", "有效", "exp.global.waybillContant.status.one"),
    WAYBILL_STATUS_TWO("2", "审批通过", "exp.global.waybillContant.status.two"),
    WAYBILL_STATUS_THREE("3", "审批拒绝", "exp.global.waybillContant.status.three"),
    WAYBILL_STATUS_EIGHT("8", "已冻结", "exp.global.waybillContant.status.eight"),
    WAYBILL_STATUS_NINE("9", "结算完成", "exp.global.waybillContant.status.nine"),

    /**
     * EXP and CAG match COMM_EXP_CODES and COMM_CAG_CODES in ExpQrConstant, though their message
     * keys sit under waybillType rather than opType.
     */
    WAYBILL_OP_DELETE("DELETE", "删除", "exp.global.waybillContant.opType.delete"),
    WAYBILL_OP_UPDATE("UPDATE", "更新", "exp.global.waybillContant.opType.update"),
    WAYBILL_OP_NEW("NEW", "新增", "exp.global.waybillContant.opType.new"),
    WAYBILL_OP_EXP("EXP", "快递", "exp.global.waybillContant.waybillType.exp"),
    WAYBILL_OP_CAG("CAG", "普货", "exp.global.waybillContant.waybillType.cag"),

    CENTER_SEND("SEND", "中心发出", "expcompare.handon.centerSend"),
    CENTER_ARRIVE("RECEIVE", "中心收入", "expcompare.handon.centerArrive"),

    AREA_SH_TYPE("021", "上海", "exp.global.areaType.sh"),
    AREA_BJ_TYPE("010", "北京", "exp.global.areaType.bj"),
    AREA_GZ_TYPE("440000", "广州", "exp.global.areaType.gz"),

    /**
     * ALL is the filter choice that covers both the "1" and "0" states; the sign-off group below
     * follows the same scheme.
     */
    BILL_ALL_EXPORT("ALL", "全部", "exp.expquery.export.all"),
    BILL_ALREADY_EXPORT("1", "账单已导出", "exp.expquery.export.already"),
    BILL_NO_EXPORT("0", "账单未导出", "exp.expquery.export.no"),

    SIGNOFF_ALL_OFF("ALL", "全部", "exp.expquery.signoff.all"),
    SIGNOFF_ALREADY_OFF("1", "已签收", "exp.expquery.signoff.already"),
    SIGNOFF_NO_OFF("0", "未签收", "exp.expquery.signoff.no"),

    /**
     * Collection exception codes run from "0" to "3", one per case of the amounts entered by the
     * sending and delivering companies not lining up.
     */
    COLLECT_INPUT_EXCEPTION("0", "发件公司未录金额,派件公司已录金额,并快件已签收", "exp.expquery.collectionException.zero"),
    COLLECT_DIFF_EXCEPTION("1", "发件公司与派件公司录入金额有差异", "exp.expquery.collectionException.one"),
    COLLECT_NOT_ENOUGH_EXCEPTION("2", "签收后,发件公司补录金额", "exp.expquery.collectionException.two"),
    COLLECT_NOT_SIGNATURE_EXCEPTION("3", "发件公司已录金额,派件公司未签收", "exp.expquery.collectionException.three");

    private String value;
    private String name;
    private String desc;
    private ExpConstant(String value,String name,String desc) {
        this.value = value;
        this.name = name;
        this.desc = desc;
    }
    public String getValue() {
        return value;
    }
    /**
     * Each constant is one shared instance, so a setter changes the code seen by every caller in
     * the JVM, not only the caller's own view.
     */
    public void setValue(String value) {
        this.value = value;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }


}
