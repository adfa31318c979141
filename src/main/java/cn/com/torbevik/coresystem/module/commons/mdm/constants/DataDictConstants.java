/*
 * Defines the string codes that name data-dictionary types and, beside each code, a Chinese
 * display label for the same type. Most entries come as a pair: DATA_DICT_TYPE__X holds the type
 * code and DATA_DICT_TYPE__X_VALUE holds its label, so the label field is found by adding _VALUE
 * to the code field's name. The pairs are grouped by business area: material (MAT), waybill and
 * problem handling, customers and settlement, organisation and staff, flights, vehicles,
 * settlement differences (STL), routing (RUT) and finance. The class has no methods and no state
 * beyond these constants, so there is no call order to respect.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * Every member here is a static final String with a constant initialiser, so Java treats each one
 * as a compile-time constant and inlines its text into any class that reads it; after changing a
 * string, recompile those callers as well, or they keep the old text.
 */
public class DataDictConstants {

    /**
     * 物料计量单位
     */

    public static final String DATA_DICT_TYPE__MAT_MATERIAL_UNIT = "MAT_MATERIAL_UNIT";

    /**
     * Label for code MAT_MATERIAL_UNIT. Labels in this first material block put MAT directly
     * before the Chinese text with no separator, so the label to match is MAT物料计量单位 and not
     * MAT_物料计量单位.
     */
    public static final String DATA_DICT_TYPE__MAT_MATERIAL_UNIT_VALUE = "MAT物料计量单位";

    /**
     * 物料申购状态
     */
    public static final String DATA_DICT_TYPE__MAT_SUBSCRIBE_STATUS = "MAT_SUBSCRIBE_STATUS";

    /**
     * For this pair the code is the field name minus the DATA_DICT_TYPE__ prefix:
     * DATA_DICT_TYPE__MAT_SUBSCRIBE_STATUS holds MAT_SUBSCRIBE_STATUS, and adding _VALUE to the
     * field name gives this label field.
     */
    public static final String DATA_DICT_TYPE__MAT_SUBSCRIBE_STATUS_VALUE = "MAT物料申购状态";
    /**
     * 来源单据类
     */
    public static final String DATA_DICT_TYPE__MAT_FROM_FORM_CLASS = "MAT_FROM_FORM_CLASS";
    /**
     * Source-document class is a dictionary type of its own, code MAT_FROM_FORM_CLASS; its label
     * MAT来源单据类 is what a screen would show for that code.
     */
    public static final String DATA_DICT_TYPE__MAT_FROM_FORM_CLASS_VALUE = "MAT来源单据类";

    /**
     * 通知单种类
     */
    public static final String DATA_DICT_TYPE__MAT_NOTICE_CLASS = "MAT_NOTICE_CLASS";
    /**
     * Notice kind (MAT_NOTICE_CLASS) and notice status (MAT_NOTICE_STATUS, next pair) are two
     * separate types even though both describe a notice, and each has its own code and label.
     */
    public static final String DATA_DICT_TYPE__MAT_NOTICE_CLASS_VALUE = "MAT通知单种类";

    /**
     * 通知单状态
     */
    public static final String DATA_DICT_TYPE__MAT_NOTICE_STATUS = "MAT_NOTICE_STATUS";
    public static final String DATA_DICT_TYPE__MAT_NOTICE_STATUS_VALUE = "MAT通知单状态";
    
    
    /**
     * 调拨单状态
     */
    public static final String DATA_DICT_TYPE__MAT_ALLOCATE_STATUS = "MAT_ALLOCATE_STATUS";
    /**
     * Allocation-form status, code MAT_ALLOCATE_STATUS. It is kept apart from the allot (发放) pairs
     * further down, which use the MAT_ALLOT_ prefix.
     */
    public static final String DATA_DICT_TYPE__MAT_ALLOCATE_STATUS_VALUE = "MAT调拨单状态";

    /**
     * 盘点方式
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_WAY = "MAT_CHECK_WAY";
    /**
     * Stock-check settings are split over four codes, MAT_CHECK_WAY, MAT_CHECK_TYPE,
     * MAT_CHECK_RATE and MAT_CHECK_STATUS, followed by two more for the check form itself; each
     * pair has its own code string and label.
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_WAY_VALUE = "MAT盘点方式";

    /**
     * 盘点种类
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_TYPE = "MAT_CHECK_TYPE";
    public static final String DATA_DICT_TYPE__MAT_CHECK_TYPE_VALUE = "MAT盘点种类";

    /**
     * 盘点频率
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_RATE = "MAT_CHECK_RATE";
    public static final String DATA_DICT_TYPE__MAT_CHECK_RATE_VALUE = "MAT盘点频率";

    /**
     * 盘点状态
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_STATUS = "MAT_CHECK_STATUS";
    /**
     * Status of the stock check itself, code MAT_CHECK_STATUS and label MAT盘点状态; the status of the
     * check form is a different type defined next.
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_STATUS_VALUE = "MAT盘点状态";

    /**
     * 盘点单状态
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_FORM_STATUS = "MAT_CHECK_FORM_STATUS";
    /**
     * Check-form status uses MAT_CHECK_FORM_STATUS with label MAT盘点单状态, while the check itself
     * uses MAT_CHECK_STATUS with MAT盘点状态. Pick the pair by whether the status belongs to the form
     * or to the check.
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_FORM_STATUS_VALUE = "MAT盘点单状态";

    /**
     * 盘点单类型
     */
    public static final String DATA_DICT_TYPE__MAT_CHECK_FORM_TYPE = "MAT_CHECK_FORM_TYPE";
    public static final String DATA_DICT_TYPE__MAT_CHECK_FORM_TYPE_VALUE = "MAT盘点单类型";

    /**
     * 仓库状态
     */
    public static final String DATA_DICT_TYPE__MAT_WH_STATUS = "MAT_WH_STATUS";
    /**
     * Warehouse status, code MAT_WH_STATUS. The next pair, MAT_WH_STOCK_STATUS, describes stock
     * held in a warehouse and has a label that differs only by the added 库存.
     */
    public static final String DATA_DICT_TYPE__MAT_WH_STATUS_VALUE = "MAT仓库状态";

    /**
     * 仓库库存状态
     */
    public static final String DATA_DICT_TYPE__MAT_WH_STOCK_STATUS = "MAT_WH_STOCK_STATUS";
    public static final String DATA_DICT_TYPE__MAT_WH_STOCK_STATUS_VALUE = "MAT仓库库存状态";

    /**
     * 出入库方向
     */
    public static final String DATA_DICT_TYPE__MAT_WH_DIRECTION = "MAT_WH_DIRECTION";
    /**
     * Inbound/outbound direction, code MAT_WH_DIRECTION; it sits with the warehouse pairs and
     * carries the MAT_WH_ prefix.
     */
    public static final String DATA_DICT_TYPE__MAT_WH_DIRECTION_VALUE = "MAT出入库方向";

    /**
     * 提货方式
     */
    public static final String DATA_DICT_TYPE__MAT_DELIVERY_TYPE = "MAT_DELIVERY_TYPE";
    public static final String DATA_DICT_TYPE__MAT_DELIVERY_TYPE_VALUE = "MAT提货方式";

    /**
     * 退款方式
     */
    public static final String DATA_DICT_TYPE__MAT_REFUND_TYPE = "MAT_REFUND_TYPE";
    public static final String DATA_DICT_TYPE__MAT_REFUND_TYPE_VALUE = "MAT退款方式";

    /**
     * 支付状态
     */
    public static final String DATA_DICT_TYPE__MAT_PAY_STATUS = "MAT_PAY_STATUS";
    /**
     * Payment status for the material area, code MAT_PAY_STATUS; there is no general pay-status
     * pair without the MAT_ prefix in this class.
     */
    public static final String DATA_DICT_TYPE__MAT_PAY_STATUS_VALUE = "MAT支付状态";

    /**
     * 支付方式
     */
    public static final String DATA_DICT_TYPE__MAT_PAY_TYPE = "MAT_PAY_TYPE";
    /**
     * Material payment method, code MAT_PAY_TYPE and label MAT支付方式. A second pair further down
     * uses code PAY_TYPE with label 支付方式, so the two are distinct dictionary types even though
     * their Chinese wording matches.
     */
    public static final String DATA_DICT_TYPE__MAT_PAY_TYPE_VALUE = "MAT支付方式";

    /**
     * 账户状态
     */
    public static final String DATA_DICT_TYPE__MAT_ACCOUNT_STATUS = "MAT_ACCOUNT_STATUS";
    public static final String DATA_DICT_TYPE__MAT_ACCOUNT_STATUS_VALUE = "MAT账户状态";

    /**
     * 发放类型
     */
    public static final String DATA_DICT_TYPE__MAT_ALLOT_TYPE = "MAT_ALLOT_TYPE";
    /**
     * Allot (发放) settings use three codes: MAT_ALLOT_TYPE here, then MAT_ALLOT_STATUS and
     * MAT_ALLOT_TO_TYPE, the last naming the kind of target the goods are allotted to.
     */
    public static final String DATA_DICT_TYPE__MAT_ALLOT_TYPE_VALUE = "MAT发放类型";

    /**
     * 发放状态
     */
    public static final String DATA_DICT_TYPE__MAT_ALLOT_STATUS = "MAT_ALLOT_STATUS";
    public static final String DATA_DICT_TYPE__MAT_ALLOT_STATUS_VALUE = "MAT发放状态";

    /**
     * 发放目的类型
     */
    public static final String DATA_DICT_TYPE__MAT_ALLOT_TO_TYPE = "MAT_ALLOT_TO_TYPE";
    public static final String DATA_DICT_TYPE__MAT_ALLOT_TO_TYPE_VALUE = "MAT发放目的类型";

    /**
     *  错件种类
     */
    public static final String DATA_DICT_TYPE__MAT_WRONG_TYPE = "MAT_WRONG_TYPE";
    public static final String DATA_DICT_TYPE__MAT_WRONG_TYPE_VALUE = "MAT错件种类 ";


    /**
     * 报警方式
     */
    public static final String DATA_DICT_TYPE__MAT_ALARM_TYPE = "MAT_ALARM_TYPE";
    /**
     * Material alarm way, code MAT_ALARM_TYPE and label MAT报警方式. The general ALARM_TYPE pair later
     * is labelled 预警方式, a different type with different wording.
     */
    public static final String DATA_DICT_TYPE__MAT_ALARM_TYPE_VALUE = "MAT报警方式";


    /**
     * 预警类型
     */
    public static final String DATA_DICT_TYPE__MAT_WARNING_TYPE = "MAT_MAT_WARNING_TYPE";
    public static final String DATA_DICT_TYPE__MAT_WARNING_TYPE_VALUE = "MAT预警类型";

    /**
     * 网点种类
     */
    public static final String DATA_DICT_TYPE__MAT_NODE_TYPE = "MAT_NODE_TYPE";
    /**
     * Branch (网点) kind for the material area, code MAT_NODE_TYPE.
     */
    public static final String DATA_DICT_TYPE__MAT_NODE_TYPE_VALUE = "MAT网点种类";

    /**
     * 领用单状态
     */
    public static final String DATA_DICT_TYPE__MAT_CLAIM_STATUS = "MAT_CLAIM_STATUS";
    /**
     * From this pair on, material labels put an underscore after MAT, as in MAT_领用单状态, while the
     * codes keep the same form as before (MAT_CLAIM_STATUS); any comparison of label text must use
     * the exact form.
     */
    public static final String DATA_DICT_TYPE__MAT_CLAIM_STATUS_VALUE = "MAT_领用单状态";

    /**
     * 作废单状态
     */
    public static final String DATA_DICT_TYPE__MAT_INVILID_FORM_STATUS = "MAT_INVILID_FORM_STATUS";
    /**
     * The code string is MAT_INVILID_FORM_STATUS, letter for letter as in the field name. It is a
     * separate type from MAT_INVALID_TYPE two pairs below, whose label is MAT_无效原因.
     */
    public static final String DATA_DICT_TYPE__MAT_INVILID_FORM_STATUS_VALUE = "MAT_作废单状态";
    /**
     * 激活类型
     */
    public static final String DATA_DICT_TYPE__MAT_ACTIVED_TYPE = "MAT_ACTIVED_TYPE";
    public static final String DATA_DICT_TYPE__MAT_ACTIVED_TYPE_VALUE = "MAT_激活类型";

    /**
     * 无效原因
     */
    public static final String DATA_DICT_TYPE__MAT_INVALID_TYPE = "MAT_INVALID_TYPE";
    /**
     * Invalid reason, code MAT_INVALID_TYPE, label MAT_无效原因.
     */
    public static final String DATA_DICT_TYPE__MAT_INVALID_TYPE_VALUE = "MAT_无效原因";
    
    /**
     * 出库物料状态
     */
    public static final String DATA_DICT_TYPE__MAT_OUT_MAT_STATUS = "MAT_OUT_MAT_STATUS";
    /**
     * Status of material taken out of stock, code MAT_OUT_MAT_STATUS; MAT appears twice in the
     * code, once as the area prefix and once in the name.
     */
    public static final String DATA_DICT_TYPE__MAT_OUT_MAT_STATUS_VALUE = "MAT_出库物料状态";
    
    /**
     * 网点加价无效原因
     */
    public static final String DATA_DICT_TYPE__MAT_BRANCH_MAT_PRICE_INVALID_REASON = "MAT_BRANCH_MAT_PRICE_INVALID_REASON";
    /**
     * Reasons a branch price mark-up is no longer valid, code MAT_BRANCH_MAT_PRICE_INVALID_REASON,
     * which is the longest code in the material block.
     */
    public static final String DATA_DICT_TYPE__MAT_BRANCH_MAT_PRICE_INVALID_REASON_VALUE = "MAT_网点加价无效原因";
    /**
     * 被绑定销售物料
     */
    public static final String DATA_DICT_TYPE__MAT_BINDING_SALES = "MAT_BINDING_SALES";
    /**
     * MAT_BINDING_SALES (被绑定销售物料, the material that is bound) and MAT_BINDING (绑定销售物料, the
     * material that binds) differ in the label only by 被; using one in place of the other reverses
     * the direction of the binding.
     */
    public static final String DATA_DICT_TYPE__MAT_BINDING_SALES_VALUE = "MAT_被绑定销售物料";
    
    /**
     * 绑定销售物料
     */
    public static final String DATA_DICT_TYPE__MAT_BINDING = "MAT_BINDING";
    public static final String DATA_DICT_TYPE__MAT_BINDING_VALUE = "MAT_绑定销售物料";
    
    /**
     * 物料销售层级配比
     */
    public static final String DATA_DICT_TYPE__MAT_SALES_PROPORTION = "MAT_SALES_PROPORTION";
    /**
     * Ratio of material sales across levels, code MAT_SALES_PROPORTION.
     */
    public static final String DATA_DICT_TYPE__MAT_SALES_PROPORTION_VALUE = "MAT_物料销售层级配比";

    /**
     * 支付方式
     */
    public static final String DATA_DICT_TYPE__PAY_TYPE = "PAY_TYPE";
    /**
     * General payment method, code PAY_TYPE without the MAT_ prefix; compare the material pair
     * MAT_PAY_TYPE above.
     */
    public static final String DATA_DICT_TYPE__PAY_TYPE_VALUE = "支付方式";

    /**
     * 预警方式
     */
    public static final String DATA_DICT_TYPE__ALARM_TYPE = "ALARM_TYPE";
    /**
     * General alarm way, code ALARM_TYPE, label 预警方式; the material block's MAT_ALARM_TYPE is
     * labelled MAT报警方式.
     */
    public static final String DATA_DICT_TYPE__ALARM_TYPE_VALUE = "预警方式";

    /**
     * 预警级别
     */
    public static final String DATA_DICT_TYPE__ALRAM_LEVEL = "ALRAM_LEVEL";
    /**
     * The code string is ALRAM_LEVEL, exactly as in the field name, so a lookup must use that
     * text.
     */
    public static final String DATA_DICT_TYPE__ALRAM_LEVEL_VALUE = "预警级别";

    /**
     * 物料种类
     */
    public static final String DATA_DICT_TYPE__MATERIEL_CLASS = "MATERIEL_CLASS";
    public static final String DATA_DICT_TYPE__MATERIEL_CLASS_VALUE = "物料种类";


    /**问题件原因
     *
     */
    public static final String DATA_DICT_TYPE__PROBLEM_REASON = "PROBLEM_REASON";
    /**
     * Problem-item reason, code PROBLEM_REASON. The problem group continues with
     * PROBLEM_PROCESS_TYPE, PROBLEM_REASON_TYPE, PROBLEM_OUT_TYPE and PROBLEM_DEAL_STATUS further
     * down.
     */
    public static final String DATA_DICT_TYPE__PROBLEM_REASON_VALUE = "问题件原因";



    /**
     * 问题件处理方式
     */
    public static final String DATA_DICT_TYPE__PROBLEM_PROCESS_TYPE = "PROBLEM_PROCESS_TYPE";
    public static final String DATA_DICT_TYPE__PROBLEM_PROCESS_TYPE_VALUE = "问题件处理方式";


    /**超区件状态类型
     *
     */
    public static final String DATA_DICT_TYPE__OVERRANGE_STATUS_TYPE = "OVERRANGE_STATUS_TYPE";
    /**
     * The code ends in _TYPE, but the label is 超区件状态 without 类型, so the label is shorter than the
     * heading above it.
     */
    public static final String DATA_DICT_TYPE__OVERRANGE_STATUS_TYPE_VALUE = "超区件状态";



    /**网点信用级别
     *
     */
    public static final String DATA_DICT_TYPE__CREDIT_LEVEL = "CREDIT_LEVEL";
    public static final String DATA_DICT_TYPE__CREDIT_LEVEL_VALUE = "网点信用级别";


    /** 操作管控类型
     *
     */
    public static final String DATA_DICT_TYPE__EXP_CHECK_TYPE = "EXP_CHECK_TYPE";
    /**
     * Operation-control settings use two codes: EXP_CHECK_TYPE for the kind of control and
     * EXP_CHECK_CODE, next, for the result of a check.
     */
    public static final String DATA_DICT_TYPE__EXP_CHECK_TYPE_VALUE = "操作管控类型";


    /** 操作管控检查结果
     *
     */
    public static final String DATA_DICT_TYPE__EXP_CHECK_CODE = "EXP_CHECK_CODE";
    public static final String DATA_DICT_TYPE__EXP_CHECK_CODE_VALUE = "操作管控检查结果";


    /** 业务类型
     *
     */
    public static final String DATA_DICT_TYPE__BIZ_TYPE = "BIZ_TYPE";
    public static final String DATA_DICT_TYPE__BIZ_TYPE_VALUE = "业务类型";


    /** 运单类型
     *
     */
    public static final String DATA_DICT_TYPE__EXP_TYPE = "EXP_TYPE";
    /**
     * Waybill type, code EXP_TYPE; the EXP_ prefix is shared with EXP_CHECK_TYPE, EXP_CHECK_CODE
     * and EXP_IO_TYPE.
     */
    public static final String DATA_DICT_TYPE__EXP_TYPE_VALUE = "运单类型";



    /**
     收发类型
     */
    public static final String DATA_DICT_TYPE__EXP_IO_TYPE = "EXP_IO_TYPE";
    /**
     * Send/receive type for waybills, code EXP_IO_TYPE. A separate IO_TYPE pair in the customer
     * block is labelled 收入发出类型, a different type.
     */
    public static final String DATA_DICT_TYPE__EXP_IO_TYPE_VALUE = "收发类型";



    /**
     签收结果
     */
    public static final String DATA_DICT_TYPE__SIGN_RESULT = "SIGN_RESULT";
    /**
     * Sign-off outcome, code SIGN_RESULT; the failure reasons live under DELIVERY_FAIL_REASON and
     * the way of signing under SIGN_TYPE.
     */
    public static final String DATA_DICT_TYPE__SIGN_RESULT_VALUE = "签收结果";




    /**
     签收失败原因
     */
    public static final String DATA_DICT_TYPE__DELIVERY_FAIL_REASON = "DELIVERY_FAIL_REASON";
    public static final String DATA_DICT_TYPE__DELIVERY_FAIL_REASON_VALUE = "签收失败原因";



    /**
     留仓原因
     */
    public static final String DATA_DICT_TYPE__RESORT_REASON = "RESORT_REASON";
    /**
     * Reason a parcel stays in the warehouse, code RESORT_REASON.
     */
    public static final String DATA_DICT_TYPE__RESORT_REASON_VALUE = "留仓原因";



    /**
     快件状态
     */
    public static final String DATA_DICT_TYPE__EXPRESS_STATUS = "EXPRESS_STATUS";
    public static final String DATA_DICT_TYPE__EXPRESS_STATUS_VALUE = "快件状态";




    /**
     铅封状态
     */
    public static final String DATA_DICT_TYPE__SEAL_STATUS = "SEAL_STATUS";
    /**
     * Seal status, code SEAL_STATUS.
     */
    public static final String DATA_DICT_TYPE__SEAL_STATUS_VALUE = "铅封状态";


    /**
     * 包时效
     */
    public static final String DATA_DICT_TYPE__PACKAGE_DELIVERY_LIMITION = "PACKAGE_DELIVERY_LIMITION";
    /**
     * Package time limit, code PACKAGE_DELIVERY_LIMITION, used exactly as spelled in the field
     * name.
     */
    public static final String DATA_DICT_TYPE__PACKAGE_DELIVERY_LIMITION_VALUE = "包时效";





    /**
     * 签收方式
     */

    public static final String DATA_DICT_TYPE__SIGN_TYPE = "SIGN_TYPE";
    public static final String DATA_DICT_TYPE__SIGN_TYPE_VALUE = "签收方式";




    /**
     * 问题件分类
     */

    public static final String DATA_DICT_TYPE__PROBLEM_REASON_TYPE = "PROBLEM_REASON_TYPE";
    /**
     * Problem-item category, code PROBLEM_REASON_TYPE. It is a separate type from PROBLEM_REASON
     * above, which holds the reasons themselves.
     */
    public static final String DATA_DICT_TYPE__PROBLEM_REASON_TYPE_VALUE = "问题件分类";



    /**
     * 问题件发出处理类型
     */
     public static final String DATA_DICT_TYPE__PROBLEM_OUT_TYPE = "PROBLEM_OUT_TYPE";
     /**
      * Handling type applied when a problem item is sent out, code PROBLEM_OUT_TYPE.
      */
     public static final String DATA_DICT_TYPE__PROBLEM_OUT_TYPE_VALUE = "问题件发出处理类型";



    /**
     * 差异种类
     */
    public static final String DATA_DICT_TYPE__DIFF_TYPE = "DIFF_TYPE";
    public static final String DATA_DICT_TYPE__DIFF_TYPE_VALUE = "差异种类";



    /**
     * 问题件状态
     */
    public static final String DATA_DICT_TYPE__PROBLEM_DEAL_STATUS = "PROBLEM_DEAL_STATUS";
    /**
     * Problem-item status, code PROBLEM_DEAL_STATUS.
     */
    public static final String DATA_DICT_TYPE__PROBLEM_DEAL_STATUS_VALUE = "问题件状态";


    /**
     * 通缉件范围
     */
    public static final String DATA_DICT_TYPE__WANTED_SCOPE = "WANTED_SCOPE";
    /**
     * Wanted-item settings use WANTED_SCOPE, WANTED_DEAL_STATUS and WANTED_DEAL_TYPES, all three
     * with the WANTED_ prefix.
     */
    public static final String DATA_DICT_TYPE__WANTED_SCOPE_VALUE = "通缉件范围";


    /**
     * 通缉件状态
     */
    public static final String DATA_DICT_TYPE__WANTED_DEAL_STATUS = "WANTED_DEAL_STATUS";
    public static final String DATA_DICT_TYPE__WANTED_DEAL_STATUS_VALUE = "通缉件状态";


    /**
     * 通缉处理类型
     */
    public static final String DATA_DICT_TYPE__WANTED_DEAL_TYPES = "WANTED_DEAL_TYPES";
    /**
     * The code is WANTED_DEAL_TYPES, plural, and its label reads 通缉件类型 rather than the heading's
     * 通缉处理类型; match on the code string as written.
     */
    public static final String DATA_DICT_TYPE__WANTED_DEAL_TYPES_VALUE = "通缉件类型";


    /**客户类型
     *
     */
    public static final String DATA_DICT_TYPE__CUSTOMER_TYPE = "CUSTOMER_TYPE";
    public static final String DATA_DICT_TYPE__CUSTOMER_TYPE_VALUE = "客户类型";

    /**客户级别
     *
     */
    public static final String DATA_DICT_TYPE__CUSTOMER_LEVEL = "CUSTOMER_LEVEL";
    /**
     * Customer level, code CUSTOMER_LEVEL, beside CUSTOMER_TYPE and CUSTOMER_QUIDCO_CYCLE in the
     * customer block.
     */
    public static final String DATA_DICT_TYPE__CUSTOMER_LEVEL_VALUE = "客户级别";

    /**客户返款周期
     *
     */
    public static final String DATA_DICT_TYPE__CUSTOMER_QUIDCO_CYCLE = "CUSTOMER_QUIDCO_CYCLE";
    public static final String DATA_DICT_TYPE__CUSTOMER_QUIDCO_CYCLE_VALUE = "客户返款周期";

    /**收入发出类型
     *
     */
    public static final String DATA_DICT_TYPE__IO_TYPE = "IO_TYPE";
    /**
     * Income/outgoing type, code IO_TYPE, separate from the waybill block's EXP_IO_TYPE.
     */
    public static final String DATA_DICT_TYPE__IO_TYPE_VALUE = "收入发出类型";

    /**结算方式
     *
     */
    public static final String DATA_DICT_TYPE__SETTLEMENT_TYPE = "SETTLEMENT_TYPE";
    /**
     * Settlement method, code SETTLEMENT_TYPE.
     */
    public static final String DATA_DICT_TYPE__SETTLEMENT_TYPE_VALUE = "结算方式";

    /**银行账号类型
     *
     */
    public static final String DATA_DICT_TYPE__BANK_ACCOUNT_TYPE = "BANK_ACCOUNT_TYPE";
    public static final String DATA_DICT_TYPE__BANK_ACCOUNT_TYPE_VALUE = "银行账号类型";

    /**操作类型
     *
     */
    public static final String DATA_DICT_TYPE__OPERATE_TYPE = "OPERATE_TYPE";
    public static final String DATA_DICT_TYPE__OPERATE_TYPE_VALUE = "操作类型";

    /**币别
     *
     */
    public static final String DATA_DICT_TYPE__MONEY_TYPE = "MONEY_TYPE";
    /**
     * Currency, code MONEY_TYPE, label 币别.
     */
    public static final String DATA_DICT_TYPE__MONEY_TYPE_VALUE = "币别";

    /**索赔录入类型
     *
     */
    public static final String DATA_DICT_TYPE__CLAIM_ENTRY_TYPE = "CLAIM_ENTRY_TYPE";
    public static final String DATA_DICT_TYPE__CLAIM_ENTRY_TYPE_VALUE = "索赔录入类型";

    /**资费调整原因
     *
     */
    public static final String DATA_DICT_TYPE__PRICE_ADJUSTMENT_REASON = "PRICE_ADJUSTMENT_REASON";
    /**
     * Reason for a tariff adjustment, code PRICE_ADJUSTMENT_REASON.
     */
    public static final String DATA_DICT_TYPE__PRICE_ADJUSTMENT_REASON_VALUE = "资费调整原因";
    
    /**
     * 组织机构类型
     */
    public static final String DATA_DICT_TYPE__ORG_TYPE = "ORG_TYPE";
    /**
     * Organisation type, code ORG_TYPE, label 组织机构类型. The MDM_ORG_TYPE pair near the end is a
     * separate type labelled 特殊区域类型.
     */
    public static final String DATA_DICT_TYPE__ORG_TYPE_VALUE = "组织机构类型";
    
    /**
     * 组织机构职责
     */
    public static final String DATA_DICT_TYPE__ORG_FUNCTION = "ORG_FUNCTION";
    public static final String DATA_DICT_TYPE__ORG_FUNCTION_VALUE = "组织机构职责";
    
    /**
     * 组织机构状态
     */
    public static final String DATA_DICT_TYPE__ORG_STATUS = "ORG_STATUS";
    public static final String DATA_DICT_TYPE__ORG_STATUS_VALUE = "组织机构状态";
    
    /**
     * 是否直营
     */
    public static final String DATA_DICT_TYPE__ORG_REGLARCHAIN = "REGULARCHAIN";
    /**
     * The field is named ORG_REGLARCHAIN but its code string is REGULARCHAIN, with no ORG_ prefix,
     * so the code cannot be rebuilt from the field name.
     */
    public static final String DATA_DICT_TYPE__ORG_REGLARCHAIN_VALUE = "是否直营";
    
    /**
     * 企业经营形式
     */
    public static final String DATA_DICT_TYPE__ORG_OPERATE_TYPE = "ORG_OPERATE_TYPE";
    public static final String DATA_DICT_TYPE__ORG_OPERATE_TYPE_VALUE = "企业经营形式";
    
    /**
     * 网点派送范围
     */
    public static final String DATA_DICT_TYPE__ORG_DISPATH_DOMAIN = "ORG_DISPATH_DOMAIN";
    /**
     * Branch delivery area, code ORG_DISPATH_DOMAIN, used exactly as spelled.
     */
    public static final String DATA_DICT_TYPE__ORG_DISPATH_DOMAIN_VALUE = "网点派送范围";
    
    
    /**
     * 员工岗位
     */
    public static final String DATA_DICT_TYPE__EMPLOYEE_JOB = "EMPLOYEE_JOB";
    /**
     * Employee settings use EMPLOYEE_JOB, EMPLOYEE_EDUCTION_LEVEL, EMPLOYEE_SERVICE_TYPE and
     * EMPLOYEE_CONTACT_TYPE; each code matches its field name.
     */
    public static final String DATA_DICT_TYPE__EMPLOYEE_JOB_VALUE = "员工岗位";
    /**
     * 员工学历
     */
    public static final String DATA_DICT_TYPE__EMPLOYEE_EDUCTION_LEVEL = "EMPLOYEE_EDUCTION_LEVEL";
    public static final String DATA_DICT_TYPE__EMPLOYEE_EDUCTION_LEVEL_VALUE = "员工学历";
    
    /**
     * 员工在职状态
     */
    public static final String DATA_DICT_TYPE__EMPLOYEE_SERVICE_TYPE = "EMPLOYEE_SERVICE_TYPE";
    /**
     * The code names a service type, but the label 员工在职状态 describes whether the employee is still
     * employed.
     */
    public static final String DATA_DICT_TYPE__EMPLOYEE_SERVICE_TYPE_VALUE = "员工在职状态";
    
    /**
     * 员工联系方式类型
     */
    public static final String DATA_DICT_TYPE__EMPLOYEE_CONTACT_TYPE = "EMPLOYEE_CONTACT_TYPE";
    public static final String DATA_DICT_TYPE__EMPLOYEE_CONTACT_TYPE_VALUE = "员工联系方式类型";
    
    /**
     * 用户类型
     */
    public static final String DATA_DICT_TYPE__USER_TYPE = "USER_TYPE";
    public static final String DATA_DICT_TYPE__USER_TYPE_VALUE = "用户类型";
    
    
    /**
     * 权限分配
     */
    public static final String DATA_DICT_TYPE__APP_USER_PERMISSIONS = "APP_USER_PERMISSIONS";
    /**
     * Permission assignment, code APP_USER_PERMISSIONS.
     */
    public static final String DATA_DICT_TYPE__APP_USER_PERMISSIONS_VALUE = "权限分配";
    
    
    /**  
     * 数据下载限制
     */
    public static final String DATA_DICT_TYPE__BASEINFO_DOWN_LIMIT = "BASEINFO_DOWN_LIMIT";
    /**
     * Limit on downloading base data, code BASEINFO_DOWN_LIMIT.
     */
    public static final String DATA_DICT_TYPE__BASEINFO_DOWN_LIMIT_VALUE = "数据下载限制";

    
    /**  
     * 建包类型
     */
    public static final String DATA_DICT_TYPE__PACKAGE_TYPE = "PACKAGE_TYPE";
    public static final String DATA_DICT_TYPE__PACKAGE_TYPE_VALUE = "建包类型";
    
    
    /**  
     * 网点行政级别
     */
    public static final String DATA_DICT_TYPE__ORG_DISTRICT_LEVEL = "ORG_DISTRICT_LEVEL";
    /**
     * Administrative level of a branch, code ORG_DISTRICT_LEVEL.
     */
    public static final String DATA_DICT_TYPE__ORG_DISTRICT_LEVEL_VALUE = "网点行政级别";
    
    /**
     * 子系统版本控制
     */
    public static final String DATA_DICT_TYPE__VERSION_CONTROL_TYPE = "VERSION_CONTROL_TYPE";
    public static final String DATA_DICT_TYPE__VERSION_CONTROL_TYPE_VALUE = "子系统版本控制";
    
    /**
     * 电子面单系统版本号
     */
    public static final String DATA_DICT_TYPE__VERSION_OFFER_TYPE= "VERSION_OFFER_TYPE";
    /**
     * The code is VERSION_OFFER_TYPE and the label names the version number of the electronic
     * waybill system; it follows the sub-system version-control pair VERSION_CONTROL_TYPE.
     */
    public static final String DATA_DICT_TYPE__VERSION_OFFER_TYPE_VALUE = "电子面单系统版本号";

    /**
     * 航班类型
     */
    public static final String DATA_DICT_TYPE__FLIGHT_TYPE = "FLIGHT_TYPE";
    /**
     * Flight settings start here. Most of their codes begin with FLIGHT_, apart from
     * AGENT_DEDUCT_TYPE and FLT_EXCEPITON_TYPE.
     */
    public static final String DATA_DICT_TYPE__FLIGHT_TYPE_VALUE = "航班类型";

    /**
     * 航班班期
     */
    public static final String DATA_DICT_TYPE__FLIGHT_SCHEDULE= "FLIGHT_SCHEDULE";
    public static final String DATA_DICT_TYPE__FLIGHT_SCHEDULE_VALUE = "航班班期";


    /**
     * 配置类型
     */
    public static final String DATA_DICT_TYPE__FLIGHT_CONFIG_TYPE= "FLIGHT_CONFIG_TYPE";
    public static final String DATA_DICT_TYPE__FLIGHT_CONFIG_TYPE_VALUE = "配置类型";

    /**
     * 舱位类型
     */
    public static final String DATA_DICT_TYPE__FLIGHT_SHIP_TYPE= "FLIGHT_SHIP_TYPE";
    public static final String DATA_DICT_TYPE__FLIGHT_SHIP_TYPE_VALUE = "舱位类型";

    /**
     * 审核状态
     */
    public static final String DATA_DICT_TYPE__FLIGHT_AUDIT_STATUS= "FLIGHT_AUDIT_STATUS";
    /**
     * The label 审核状态 carries no flight wording even though the code is FLIGHT_AUDIT_STATUS.
     */
    public static final String DATA_DICT_TYPE__FLIGHT_AUDIT_STATUS_VALUE = "审核状态";

    /**
     * 订舱类型
     */
    public static final String DATA_DICT_TYPE__FLIGHT_BOOKING_TYPE= "FLIGHT_BOOKING_TYPE";
    public static final String DATA_DICT_TYPE__FLIGHT_BOOKING_TYPE_VALUE = "订舱类型";

    /**
     * 订舱状态
     */
    public static final String DATA_DICT_TYPE__FLIGHT_BOOKING_STATUS= "FLIGHT_BOOKING_STATUS";
    public static final String DATA_DICT_TYPE__FLIGHT_BOOKING_STATUS_VALUE = "订舱状态";

    /**
     * 货代类型
     */
    public static final String DATA_DICT_TYPE__FLIGHT_AGENT_TYPE= "FLIGHT_AGENT_TYPE";
    public static final String DATA_DICT_TYPE__FLIGHT_AGENT_TYPE_VALUE = "货代类型";

    /**
     * 航空公司状态
     */
    public static final String DATA_DICT_TYPE__FLIGHT_AIRLINE_STATUS= "FLIGHT_AIRLINE_STATUS";
    public static final String DATA_DICT_TYPE__FLIGHT_AIRLINE_STATUS_VALUE = "航空公司状态";

    /**
     * 异常归属
     */
    public static final String DATA_DICT_TYPE__FLIGHT_EXCEPTION_ATTRIBUTION= "FLIGHT_EXCEPTION_ATTRIBUTION";
    public static final String DATA_DICT_TYPE__FLIGHT_EXCEPTION_ATTRIBUTION_VALUE = "异常归属";

    /**
     * 货代扣款项目
     */
    public static final String DATA_DICT_TYPE__AGENT_DEDUCT_TYPE= "AGENT_DEDUCT_TYPE";
    /**
     * The agent-deduction code is AGENT_DEDUCT_TYPE, with no FLIGHT_ prefix, although it sits in
     * the flight block.
     */
    public static final String DATA_DICT_TYPE__AGENT_DEDUCT_TYPE_VALUE = "货代扣款项目";

    /**
     * 快件装配类型
     */
    public static final String DATA_DICT_TYPE__FLIGHT_WAYBILLNO_ASSEMBLY_TYPE= "FLIGHT_WAYBILLNO_ASSEMBLY";
    /**
     * The field ends in _TYPE, but the code string is FLIGHT_WAYBILLNO_ASSEMBLY without that
     * suffix.
     */
    public static final String DATA_DICT_TYPE__FLIGHT_WAYBILLNO_ASSEMBLY_TYPE_VALUE = "快件装配类型";

    /**
     * 第三方运输异常类型
     */
    public static final String DATA_DICT_TYPE__FLT_EXCEPITON_TYPE= "FLT_EXCEPITON_TYPE";
    /**
     * Exception type for third-party transport, code FLT_EXCEPITON_TYPE, used exactly as written.
     */
    public static final String DATA_DICT_TYPE__FLT_EXCEPITON_TYPE_VALUE = "第三方运输异常类型";

    /**
     * 运输类型
     */
    public static final String DATA_DICT_TYPE__TRANS_TYPE= "TRANS_TYPE";
    /**
     * Transport type, code TRANS_TYPE; the line and vehicle pairs follow.
     */
    public static final String DATA_DICT_TYPE__TRANS_TYPE_VALUE = "运输类型";


    /**
     * 线路属性
     */
    public static final String DATA_DICT_TYPE__LINE_PROPERTY = "LINE_PROPERTY";
    public static final String DATA_DICT_TYPE__LINE_PROPERTY_VALUE = "线路属性";

    /**
     * 频次班次
     */
    public static final String DATA_DICT_TYPE__LINE_FREQUENCY_SHIFT = "LINE_FREQUENCY_SHIFT";
    public static final String DATA_DICT_TYPE__LINE_FREQUENCY_SHIFT_VALUE = "频次班次";

    /**
     * 车辆性质
     */
    public static final String DATA_DICT_TYPE__VEHICLE_PROPERTY = "VEHICLE_PROPERTY";
    public static final String DATA_DICT_TYPE__VEHICLE_PROPERTY_VALUE = "车辆性质";

    /**
     * 车辆配置等级
     */
    public static final String DATA_DICT_TYPE__CONFIGURE_LEVEL = "CONFIGURE_LEVEL";
    /**
     * Vehicle configuration grade, code CONFIGURE_LEVEL, which has no VEHICLE_ prefix.
     */
    public static final String DATA_DICT_TYPE__CONFIGURE_LEVEL_VALUE = "车辆配置等级";


    /**
     * 燃油类型
     */
    public static final String DATA_DICT_TYPE__FUEL_TYPE = "FUEL_TYPE";
    public static final String DATA_DICT_TYPE__FUEL_TYPE_VALUE = "燃油类型";

    /**
     * 燃油区域
     */
    public static final String DATA_DICT_TYPE__FUEL_REGION = "FUEL_REGION";
    /**
     * Fuel region, code FUEL_REGION, beside the fuel type code FUEL_TYPE.
     */
    public static final String DATA_DICT_TYPE__FUEL_REGION_VALUE = "燃油区域";


    /**
     * 准驾车型
     */
    public static final String DATA_DICT_TYPE__ALLOWED_TYPE = "ALLOWED_TYPE";
    public static final String DATA_DICT_TYPE__ALLOWED_TYPE_VALUE = "准驾车型";

    /**
     * 驾驶员状态
     */
    public static final String DATA_DICT_TYPE__VEHICLE_DRIVER_TYPE = "VEHICLE_DRIVER_TYPE";
    /**
     * The code names a driver type, while the label 驾驶员状态 describes the driver's status.
     */
    public static final String DATA_DICT_TYPE__VEHICLE_DRIVER_TYPE_VALUE = "驾驶员状态";

    /**
     * GPS设备类型
     */
    public static final String DATA_DICT_TYPE__GPS_DEVICE_TYPE = "GPS_DEVICE_TYPE";
    public static final String DATA_DICT_TYPE__GPS_DEVICE_TYPE_VALUE = "GPS设备类型";

    /**
     * GPS设备价格类型
     */
    public static final String DATA_DICT_TYPE__DEVICE_FEE_TYPE = "DEVICE_FEE_TYPE";
    /**
     * GPS device price type, code DEVICE_FEE_TYPE; the label adds the GPS wording that the code
     * leaves out.
     */
    public static final String DATA_DICT_TYPE__DEVICE_FEE_TYPE_VALUE = "GPS设备价格类型";


    /**
     * 单位缴费类型
     */
    public static final String DATA_DICT_TYPE__UNIT_FEE_TYPE = "UNIT_FEE_TYPE";
    public static final String DATA_DICT_TYPE__UNIT_FEE_TYPE_VALUE = "单位缴费类型";

    /**
     * GPS设备状态
     */
    public static final String DATA_DICT_TYPE__GPS_DEVICE_STATUS_TYPE = "GPS_DEVICE_STATUS_TYPE";
    /**
     * GPS device status, code GPS_DEVICE_STATUS_TYPE.
     */
    public static final String DATA_DICT_TYPE__GPS_DEVICE_STATUS_TYPE_VALUE = "GPS设备状态";


    /**
     * 车主类型
     */
    public static final String DATA_DICT_TYPE__VEHICLE_OWNER_TYPE = "VEHICLE_OWNER_TYPE";
    public static final String DATA_DICT_TYPE__VEHICLE_OWNER_TYPE_VALUE = "车主类型";


    /**
     * 电话类型
     */
    public static final String DATA_DICT_TYPE__PHONE_TYPE = "PHONE_TYPE";
    public static final String DATA_DICT_TYPE__PHONE_TYPE_VALUE = "电话类型";


    /**
     * 车辆保险类型
     */
    public static final String DATA_DICT_TYPE__VEHICLE_INSURANCE_TYPE = "VEHICLE_INSURANCE_TYPE";
    public static final String DATA_DICT_TYPE__VEHICLE_INSURANCE_TYPE_VALUE = "车辆保险类型";

    /**
     * 车辆类型
     */
    public static final String DATA_DICT_TYPE__VEHICLE_TYPE = "VEHICLE_TYPE";
    public static final String DATA_DICT_TYPE__VEHICLE_TYPE_VALUE = "车辆类型";


    /**
     * 异常类型
     */
    public static final String DATA_DICT_TYPE__VEHICLE_EXCEPTION_TYPE = "VEHICLE_EXCEPTION_TYPE";
    /**
     * The label 异常类型 carries no vehicle wording even though the code is VEHICLE_EXCEPTION_TYPE.
     */
    public static final String DATA_DICT_TYPE__VEHICLE_EXCEPTION_TYPE_VALUE = "异常类型";

    /**
     * 折旧率
     */
    public static final String DATA_DICT_TYPE__VEHICLE_DEPRECIATION = "VEHICLE_DEPRECIATION";
    /**
     * Depreciation rate, code VEHICLE_DEPRECIATION.
     */
    public static final String DATA_DICT_TYPE__VEHICLE_DEPRECIATION_VALUE= "折旧率";

    /**
     * 同行公司名称
     */
    public static final String DATA_DICT_TYPE__RATION_INFO = "PEER_RATION_NAME";
    /**
     * The field is named RATION_INFO, but the code string is PEER_RATION_NAME; search by the
     * string, not the field name.
     */
    public static final String DATA_DICT_TYPE__RATION_INFO_VALUE = "同行公司名称";

    /**
     * 城市类别
     */
    public static final String DATA_DICT_TYPE__CATEGORY_INFO_TYPE= "CITY_CATEGORY_TYPE";
    /**
     * The field is named CATEGORY_INFO_TYPE, but the code is CITY_CATEGORY_TYPE and the label
     * 网点所属城市类别 is longer than the heading above.
     */
    public static final String DATA_DICT_TYPE__CATEGORY_INFO_TYPE_VALUE = "网点所属城市类别";

    /**
     * 增值服务计算类型
     */
    public static final String DATA_DICT_TYPE__INCREMENT_COUNT_TYPE= "INCREMENT_COUNT_TYPE";
    /**
     * Calculation type for value-added services, code INCREMENT_COUNT_TYPE.
     */
    public static final String DATA_DICT_TYPE__INCREMENT_COUNT_TYPE_VALUE = "增值服务计算类型";


    /**
     * 数据状态值
     */
    public static final String DATA_DICT_TYPE__DATA_STATUS= "DATA_STATUS";
    /**
     * Data status, code DATA_STATUS.
     */
    public static final String DATA_DICT_TYPE__DATA_STATUS_VALUE = "数据状态";
    
    /**
     * 问题件奖惩大类
     */
    
    public static final String DATA_DICT_TYPE__SANCTION_TYPE= "SANCTION_TYPE";
    /**
     * Problem-item reward and penalty settings use SANCTION_TYPE, DISCRIMINATOR_TYPE and
     * SANCTION_DEAL_STATUS.
     */
    public static final String DATA_DICT_TYPE__SANCTION_TYPE_VALUE = "问题件奖惩大类";
    
    /**
     * 问题分类值
     */
    
    public static final String DATA_DICT_TYPE__DISCRIMINATOR_TYPE= "DISCRIMINATOR_TYPE";
    public static final String DATA_DICT_TYPE__DISCRIMINATOR_TYPE_VALUE = "问题分类";
    
    /**
     * 问题件奖惩状态值
     */
    
    public static final String DATA_DICT_TYPE__SANCTION_DEAL_STATUS= "SANCTION_DEAL_STATUS";
    public static final String DATA_DICT_TYPE__SANCTION_DEAL_STATUS_VALUE = "问题件奖惩状态";
   
    /**
     * 组织业务规则类型
     */
    public static final String DATA_DICT_TYPE__ORG_BUSINESS_RULE= "ORG_BUSINESS_RULE";
    /**
     * Organisation business-rule type, code ORG_BUSINESS_RULE; the detail level is a separate
     * pair, ORG_BUSINESS_RULE_DETAIL, two pairs below.
     */
    public static final String DATA_DICT_TYPE__ORG_BUSINESS_RULE_VALUE = "组织业务规则类型";
    /**
     * 是否启用
     */
    public static final String DATA_DICT_TYPE__USED= "USED";
    /**
     * Enabled flag, code USED.
     */
    public static final String DATA_DICT_TYPE__USED_VALUE = "是否启用";
    /**
     * 性别
     */
    public static final String DATA_DICT_TYPE__GENDER= "GENDER";
    public static final String DATA_DICT_TYPE__GENDER_VALUE = "性别";
    
    /**
     * 组织业务规则明细
     */
    public static final String DATA_DICT_TYPE__ORG_BUSINESS_RULE_DETAIL= "ORG_BUSINESS_RULE_DETAIL";
    /**
     * Organisation business-rule detail, code ORG_BUSINESS_RULE_DETAIL.
     */
    public static final String DATA_DICT_TYPE__ORG_BUSINESS_RULE_DETAIL_VALUE = "组织业务规则明细";
    /**
     * 扫描规则类型
     */
    public static final String DATA_DICT_TYPE__SCAN_RULE_TYPE= "SCAN_RULE_TYPE";
    /**
     * The field says SCAN_RULE_TYPE while the label reads 条码规则类型. The constant after it breaks the
     * pairing: its prefix is DATA_DICT_VALUE__, and it holds a dictionary value, Y, not a type
     * code.
     */
    public static final String DATA_DICT_TYPE__SCAN_RULE_TYPE_VALUE = "条码规则类型";
    
    /**
     * 条码规则中订单毛重的取值
     */
    public static final String DATA_DICT_VALUE__SCAN_RULE_ORDER_GROSS= "Y";
    
    //-------------》是否
    public static final String DATA_DICT_TYPE__YES_OR_NO = "YES_OR_NO";
    /**
     * Generic yes/no type, code YES_OR_NO.
     */
    public static final String DATA_DICT_TYPE__YES_OR_NO_VALUE = "是否";
    //-------------》操作摘要是否标识
    public static final String DATA_DICT_TYPE_OP__YES_OR_NO = "OP_YES_OR_NO";
    /**
     * This field puts OP after DATA_DICT_TYPE_ with a single underscore, while the code string is
     * OP_YES_OR_NO; it is separate from the plain YES_OR_NO pair just above.
     */
    public static final String DATA_DICT_TYPE_OP__YES_OR_NO_VALUE = "操作摘要是否标识";
    
    /**结算用中转费差异项目
    *
    */
   public static final String DATA_DICT_TYPE__STL_DIFF_TRANS= "STL_DIFF_TRANS";
   /**
    * Settlement-difference items, code STL_DIFF_TRANS. The next pair, STL_DIFF_TRANS23, covers
    * second- and third-level transfer fees and is a different type.
    */
   public static final String DATA_DICT_TYPE__STL_DIFF_TRANS_VALUE = "结算用中转费差异项目";
   
   /**结算用二三级中转费差异项目
   *
   */
 public static final String DATA_DICT_TYPE__STL_DIFF_TRANS23= "STL_DIFF_TRANS23";
 public static final String DATA_DICT_TYPE__STL_DIFF_TRANS23_VALUE = "结算用二三级中转费差异项目";
 
 /**结算用到付费差异项目
 *
 */
public static final String DATA_DICT_TYPE__STL_DIFF_FC= "STL_DIFF_FC";
/**
 * Settlement difference items for freight collect, code STL_DIFF_FC.
 */
public static final String DATA_DICT_TYPE__STL_DIFF_FC_VALUE = "结算用到付费差异项目";

/**结算用国际件费用差异项目
*
*/
public static final String DATA_DICT_TYPE__STL_DIFF_IE= "STL_DIFF_IE";
/**
 * Settlement difference items for international item fees, code STL_DIFF_IE.
 */
public static final String DATA_DICT_TYPE__STL_DIFF_IE_VALUE = "结算用国际件费用差异项目";

/**
 * 结算用确认函回复内容
 */
public static final String DATA_DICT_TYPE__STL_RE_CONFLETR_MEMO = "STL_RE_CONFLETR_MEMO";
/**
 * Reply content for settlement confirmation letters, code STL_RE_CONFLETR_MEMO.
 */
public static final String DATA_DICT_TYPE__STL_RE_CONFLETR_MEMO_VALUE = "结算用确认函回复内容";

/**
 * 结算用账单确认期
 */
public static final String DATA_DICT_TYPE__STL_CONF_PERIOD = "STL_CONF_PERIOD";
/**
 * Bill confirmation period for settlement, code STL_CONF_PERIOD.
 */
public static final String DATA_DICT_TYPE__STL_CONF_PERIOD_VALUE = "结算用账单确认期";


/**结算用代收货款差异项目
*
*/
public static final String DATA_DICT_TYPE__STL_DIFF_COD= "STL_DIFF_COD";
/**
 * Settlement difference items for cash-on-delivery, code STL_DIFF_COD.
 */
public static final String DATA_DICT_TYPE__STL_DIFF_COD_VALUE = "结算用代收货款差异项目";

//------------------------------路由相关------------------------------
//-------------》路由基础数据
public static final String DATA_DICT_TYPE__BASE_DATA = "BASE_DATA";
/**
 * Routing base data, code BASE_DATA without a RUT_ prefix, as is BASE_DATA_STATUS next; most of
 * the later routing codes start with RUT_.
 */
public static final String DATA_DICT_TYPE__BASE_DATA_VALUE = "路由基础数据";
//-------------》路由基础数据状态
public static final String DATA_DICT_TYPE__BASE_DATA_STATUS = "BASE_DATA_STATUS";
public static final String DATA_DICT_TYPE__BASE_DATA_STATUS_VALUE = "路由基础数据状态";
//-------------》路由分发参数
public static final String DATA_DICT_TYPE__ISSUE_AUX_CODE = "ISSUE_AUX_CODE";
/**
 * Routing dispatch parameters, code ISSUE_AUX_CODE, which also carries no RUT_ prefix.
 */
public static final String DATA_DICT_TYPE__ISSUE_AUX_CODE_VALUE = "路由分发参数";
//-------------》路由检查状态
public static final String DATA_DICT_TYPE__RUT_CHECK_STATUS = "RUT_CHECK_STATUS";
public static final String DATA_DICT_TYPE__RUT_CHECK_STATUS_VALUE = "路由检查状态";
//-------------》路由接口数据状态
public static final String DATA_DICT_TYPE__RUT_INTERFACE_DATA_STATUS = "RUT_INTERFACE_DATA_STATUS";
public static final String DATA_DICT_TYPE__RUT_INTERFACE_DATA_STATUS_VALUE = "路由接口数据状态";
//-------------》路由参数
public static final String DATA_DICT_TYPE__RUT_PARAM = "RUT_PARAM";
public static final String DATA_DICT_TYPE__RUT_PARAM_VALUE = "路由参数";
//-------------》路由策略默认值
public static final String DATA_DICT_TYPE__RUT_POLICY_DEFAULT = "RUT_POLICY_DEFAULT";
/**
 * Routing policy has three codes: RUT_POLICY_DEFAULT for default values, RUT_POLICY_GOAL and
 * RUT_POLICY_STATUS.
 */
public static final String DATA_DICT_TYPE__RUT_POLICY_DEFAULT_VALUE = "路由策略默认值";
//-------------》路由策略目标
public static final String DATA_DICT_TYPE__RUT_POLICY_GOAL = "RUT_POLICY_GOAL";
public static final String DATA_DICT_TYPE__RUT_POLICY_GOAL_VALUE = "路由策略目标";
//-------------》路由策略状态
public static final String DATA_DICT_TYPE__RUT_POLICY_STATUS = "RUT_POLICY_STATUS";
public static final String DATA_DICT_TYPE__RUT_POLICY_STATUS_VALUE = "路由策略状态";


    public static final String DATA_DICT_TYPE__MDM_FEEDBACK_TYPE = "MDM_FEEDBACK_TYPE";
    /**
     * Feedback type, code MDM_FEEDBACK_TYPE; this pair has no Javadoc heading, so the label is the
     * only description.
     */
    public static final String DATA_DICT_TYPE__MDM_FEEDBACK_TYPE_VALUE = "反馈类型";
    
    public static final String DATA_DICT_TYPE__MDM_ORG_TYPE = "MDM_ORG_TYPE";
    /**
     * The code MDM_ORG_TYPE is labelled 特殊区域类型 (special-area type); it is a different type from
     * ORG_TYPE, labelled 组织机构类型.
     */
    public static final String DATA_DICT_TYPE__MDM_ORG_TYPE_VALUE = "特殊区域类型";
    //-------------》区分财务维护的数据字典
    public static final String DATA_DICT_TYPE__FINANCIAL_DICT = "FINANCIAL_DICT";
    /**
     * Code FINANCIAL_DICT names the list of data-dictionary types that finance maintains.
     */
    public static final String DATA_DICT_TYPE__FINANCIAL_DICT_VALUE = "财务维护的数据字典列表";
    //-------------》区分财务维护的组织业务规则
    public static final String DATA_DICT_TYPE__FINANCIAL_ORG_BIZ = "FINANCIAL_ORG_BIZ";
    /**
     * Code FINANCIAL_ORG_BIZ names the list of organisation business rules that finance maintains,
     * matching FINANCIAL_DICT for dictionaries.
     */
    public static final String DATA_DICT_TYPE__FINANCIAL_ORG_BIZ_VALUE = "财务维护的组织业务规则列表";
}
