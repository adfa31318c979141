/*
 * Holds the string codes and Chinese display labels for organisation-level business rule settings,
 * as constants with no behaviour. Most settings come as a pair: a code string and a companion
 * _VALUE label that names it for people. Nothing in the class links a code to its label, so
 * callers must pair them by name. Every field is public static final String, so javac inlines the
 * text into calling classes, and changing one requires recompiling those callers.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * Only static fields are declared, so callers read them through the class name and never need an
 * instance.
 */
public class OrgBusinessRuleConst {
	/**
	 * 子账户余额预警天数超过数量
	 */
	public static final String KEY_ACCOUNT_SUB_BLANCE_ALARM_DAYS  = "ACCOUNT_SUB_BLANCE_ALARM_DAYS";
	/**
	 * Each _VALUE constant holds the readable label for the code declared just above it. The two
	 * are tied only by name, so adding a rule means adding both.
	 */
	public static final String KEY_ACCOUNT_SUB_BLANCE_ALARM_DAYS_VALUE = "子账户余额预警天数超过数量";
	/**
	 * 物料操作组织规则
	 */
	public static final String TYPE_MAT_OP_RULE  = "MAT_PARM_RULE";
	/**
	 * The code string here is MAT_PARM_RULE, not MAT_OP_RULE, so data keyed by this rule type must
	 * match that text rather than one built from the constant's name.
	 */
	public static final String TYPE_MAT_OP_RULE_VALUE = "物料操作组织规则";
	
	/**
	 * 快件操作组织规则
	 */	
	public static final String TYPE_EXP_OP_RULE  = "EXP_PARM_RULE";
	/**
	 * Likewise the stored code is EXP_PARM_RULE; only the string literal counts when it is
	 * compared against stored rule types.
	 */
	public static final String TYPE_EXP_OP_RULE_VALUE = "快件操作组织规则";
	
	/**
	 * 汽运组织业务规则
	 */
	public static final String TYPE_MOT_OP_RULE  = "MOT_OP_RULE";
	/**
	 * The MOT_ prefix recurs in the KEY_MOT_ constants further down, whose labels cover delays,
	 * fines, oil prices and fees.
	 */
	public static final String TYPE_MOT_OP_RULE_VALUE = "汽运组织业务规则";

	/**
	 * 对账确认周期
	 */	
	public static final String TYPE_SETTEL_PERIOD  = "SETTEL_PERIOD";
	/**
	 * Both the constant name and its string spell SETTEL; a lookup that spells it SETTLE would not
	 * match this code.
	 */
	public static final String TYPE_SETTEL_PERIOD_VALUE = "对账确认周期";
	
	/**
	 * 结算数值控制
	 */	
	public static final String TYPE_SETTLE_NUMBER  = "SETTLE_NUMBER";
	/**
	 * SETTLE_NUMBER is spelled SETTLE, so the two settlement codes differ in spelling as well as
	 * in meaning.
	 */
	public static final String TYPE_SETTLE_NUMBER_VALUE = "结算数值控制";
	
	
	/**
	 * 重量范围参数
	 */
	public static final String TYPE_WEIGHT_RANGE_PARA = "WEIGHT_RANGE_PARA";
	public static final String TYPE_WEIGHT_RANGE_PARA_VALUE = "重量范围参数";
	
	/**
	 * 收入重量对比范围
	 */
	public static final String TYPE_IO_WEIGHT_COMPARE_RANGE = "IO_WEIGHT_COMPARE_RANGE";
	/**
	 * Weight codes are spread across WEIGHT_RANGE_PARA, IO_WEIGHT_COMPARE_RANGE, TRANS23WEIGHT and
	 * EXP_OVERWEIGHT. Each is a distinct string, so none stands in for another.
	 */
	public static final String TYPE_IO_WEIGHT_COMPARE_RANGE_VALUE = "收入重量对比范围";
	
	/**
	 * 建包件数限制
	 */	
	public static final String KEY_PACKAGE_NUMBER_LIMIT = "PACKAGE_NUMBER_LIMIT";
	/**
	 * The count limit and the weight limit for building packages are separate codes, so each has
	 * to be read on its own.
	 */
	public static final String KEY_PACKAGE_NUMBER_LIMIT_VALUE = "建包件数限制";
	
	/**
	 * 建包重量限制
	 */
	public static final String KEY_PACKAGE_WEIGHT_LIMIT = "PACKAGE_WEIGHT_LIMIT";
	public static final String KEY_PACKAGE_WEIGHT_LIMIT_VALUE = "建包重量限制";
	
	/**
	 * 报表查询数据源开关
	 */
	public static final String TYPE_REPORT_SOURCE_IS_DB = "REPORT_SOURCE_IS_DB";
	/**
	 * REPORT_SOURCE_IS_DB is a different code from REPORT_SOURCE_DB further down. The two differ
	 * only by IS_, so a slip in the literal silently selects the other setting.
	 */
	public static final String TYPE_REPORT_SOURCE_IS_DB_VALUE = "报表查询数据源开关";
	
	/**
	 * 建包规则
	 */   
	public static final String KEY_PACKAGE_DES_ORG = "PACKAGE_DES_ORG";
	public static final String KEY_PACKAGE_DES_ORG_VALUE = "建包规则";
	
	/**
	 * 收入发出环节，检查前一操作是否完成开关
	 */
	public static final String KEY_INBOUND_PREVIOUS_DEPENDENCY_FLG = "INBOUND_PREVIOUS_DEPENDENCY_FLG";
	/**
	 * The label contains a full-width Chinese comma, which is part of the string wherever it is
	 * shown or compared.
	 */
	public static final String KEY_INBOUND_PREVIOUS_DEPENDENCY_FLG_VALUE = "收入发出环节，检查前一操作是否完成开关"; 
	
	/**
	 * 体积重规则
	 */
	public static final String KEY_VOLUME_WEIGHT = "VOLUME_WEIGHT";
	public static final String KEY_VOLUME_WEIGHT_VALUE = "体积重规则";
	
	/**
	 * 是否使用MQ
	 */
	public static final String KEY_USE_MQ = "USE_MQ";
	public static final String KEY_USE_MQ_VALUE= "是否使用MQ";
	
	/**
	 * 上一网点是否必须输入开关
	 */
	public static final String KEY_PREORG_MUST_INPUT = "PREORG_MUST_INPUT";
	public static final String KEY_PREORG_MUST_INPUT_VALUE= "上一网点是否必须输入开关";
	
	/**
	 * 下一网点是否必须输入开关
	 */
	public static final String KEY_NEXTORG_MUST_INPUT = "NEXTORG_MUST_INPUT";
	public static final String KEY_NEXTORG_MUST_INPUT_VALUE= "下一网点是否必须输入开关";
	
	/**
	 * 录单时检查目的地和地址是否匹配
	 */
	public static final String EXP_CHECK_DES_MATCH = "EXP_CHECK_DES_MATCH";
	/**
	 * Unlike most neighbours, this constant and its code lack the KEY_ prefix; the code string
	 * equals the constant name, EXP_CHECK_DES_MATCH.
	 */
	public static final String EXP_CHECK_DES_MATCH_VALUE= "录单时检查目的地和地址是否匹配";
	
	/**
	 * 录单时检查收件地址是否超区
	 */
	public static final String EXP_CHECK_DES_OVER = "EXP_CHECK_DES_OVER";
	/**
	 * Same form as the pair above: there is no KEY_ prefix in either the name or the code.
	 */
	public static final String EXP_CHECK_DES_OVER_VALUE= "录单时检查收件地址是否超区";
	
	/**
	 * 计算费用开关
	 */
	public static final String KEY_IS_CALC_FEE = "IS_CALC_FEE";
	public static final String KEY_IS_CALC_FEE_VALUE= "计算费用开关";
	
	/**
	 * 上下环节对比开关
	 */
	public static final String KEY_EXP_PREVIOU_NEXT_CMP_FLG = "EXP_PREVIOU_NEXT_CMP_FLG";
	public static final String KEY_EXP_PREVIOU_NEXT_CMP_FLG_VALUE= "上下环节对比开关";
	
	/**
	 * 派件检查开关
	 */
	public static final String KEY_EXP_DELIVERY_CHECK_FLG = "EXP_DELIVERY_CHECK_FLG";
	public static final String KEY_EXP_DELIVERY_CHECK_FLG_VALUE= "派件检查开关";
	
	/**
	 * 收入-发出对比开关
	 */
	public static final String KEY_IS_IO_COMPARISON = "IS_IO_COMPARISON";
	public static final String KEY_IS_IO_COMPARISON_VALUE= "收入-发出对比开关";
	
	/**
	 * 取件-发出检查开关
	 */
	public static final String KEY_IS_IO_TAKING_FLAG = "IS_IO_TAKING_FLAG";
	public static final String KEY_IS_IO_TAKING_FLAG_VALUE= "取件-发出检查开关";
	
	/**
	 * 限时达件检查开关
	 */
	public static final String KEY_EXP_LIMIT_UP_TO_CHECK_FLAG = "EXP_LIMIT_UP_TO_CHECK_FLAG";
	public static final String KEY_EXP_LIMIT_UP_TO_CHECK_FLAG_VALUE= "限时达件检查开关";
	
	/**
	 * 建包规则下载管控开关
	 */
	public static final String KEY_IS_ORG_GROUP_BUILD = "IS_ORG_GROUP_BUILD";
	public static final String KEY_IS_ORG_GROUP_BUILD_VALUE= "建包规则下载管控开关";
	
	/**
	 * 发出无录单检查开关
	 */
	public static final String KEY_EXP_OUTBOUND_WAYBILLINPUT_FLG = "EXP_OUTBOUND_WAYBILLINPUT_FLG";
	public static final String KEY_EXP_OUTBOUND_WAYBILLINPUT_FLG_VALUE= "发出无录单检查开关";
	
	/**
	 * 发出揽收检查开关
	 */
	public static final String KEY_EXP_OUTBOUND_TAKING_FLG = "EXP_OUTBOUND_TAKING_FLG";
	public static final String KEY_EXP_OUTBOUND_TAKING_FLG_VALUE= "发出揽收检查开关";
	
	/**
	 * 发出收入检查开关
	 */
	public static final String KEY_EXP_OUTBOUND_IN_FLG = "EXP_OUTBOUND_IN_FLG";
	public static final String KEY_EXP_OUTBOUND_IN_FLG_VALUE= "发出收入检查开关";
	
	/**
	 * 差异数据上报问题件开关
	 */
	public static final String KEY_EXP_DIFF_DATA_UPLOAD_FLG = "EXP_DIFF_DATA_UPLOAD_FLG";
	public static final String KEY_EXP_DIFF_DATA_UPLOAD_FLG_VALUE= "差异数据上报问题件开关";
	
	/**
	 * 路由检查开关
	 */
	public static final String KEY_EXP_ROUTE_CHECK_FLG = "EXP_ROUTE_CHECK_FLG";
	public static final String KEY_EXP_ROUTE_CHECK_FLG_VALUE= "路由检查开关";
	
	/**
	 * 揽收时效检查开关
	 */
	public static final String KEY_EXP_TAKING_EFFECTIVE_FLG = "EXP_TAKING_EFFECTIVE_FLG";
	public static final String KEY_EXP_TAKING_EFFECTIVE_FLG_VALUE= "揽收时效检查开关";
	
	/**
	 * 通辑件检查开关
	 */
	public static final String KEY_EXP_WANTED_CHECK_FLG = "EXP_WANTED_CHECK_FLG";
	public static final String KEY_EXP_WANTED_CHECK_FLG_VALUE= "通辑件检查开关";
	
	/**
	 * 路由检查误差范围
	 */
	public static final String KEY_EXP_RUT_TIME_RANGE_CHECK = "RUT_TIME_RANGE_CHECK";
	/**
	 * The constant name carries KEY_EXP_, but its code is RUT_TIME_RANGE_CHECK without EXP_. The
	 * same holds for the polling-interval code below.
	 */
	public static final String KEY_EXP_RUT_TIME_RANGE_CHECK_VALUE= "路由检查误差范围";
	
	/**
	 * 路由轮询服务器下载数据的时间间隔
	 */
	public static final String KEY_EXP_RUT_QUERY_DATA_INTERVAL = "RUT_QUERY_DATA_INTERVAL";
	/**
	 * The label describes a time interval for polling the server, but neither string names a unit.
	 */
	public static final String KEY_EXP_RUT_QUERY_DATA_INTERVAL_VALUE= "路由轮询服务器下载数据的时间间隔";
	
	/**
	 * 禁止揽收开关
	 */
	public static final String KEY_EXP_TAKING_FORBIDDEN_FLG = "EXP_TAKING_FORBIDDEN_FLG";
	public static final String KEY_EXP_TAKING_FORBIDDEN_FLG_VALUE= "禁止揽收开关";
	
	/**
	 * 末端中心到分公司分部路由开关
	 */
	public static final String KEY_EXP_ROUTE_CHECK_TTP_FLG = "EXP_ROUTE_CHECK_TTP_FLG";
	public static final String KEY_EXP_ROUTE_CHECK_TTP_FLG_VALUE= "末端中心到分公司分部路由开关";
	
	/**
	 * 到车检查铅封号开关
	 */
	public static final String KEY_EXP_SEAL_CHECK_FLG = "EXP_SEAL_CHECK_FLG";
	public static final String KEY_EXP_SEAL_CHECK_FLG_VALUE= "到车检查铅封号开关";
	
	/**
	 * 底单核销对比揽收
	 */
	public static final String KEY_EXP_FOOTBILL_TAKING_COMPARE = "EXP_FOOTBILL_TAKING_COMPARE";
	public static final String KEY_EXP_FOOTBILL_TAKING_COMPARE_VALUE= "底单核销对比揽收";
	
	/**
	 * 回单核销对比派件
	 */
	public static final String KEY_EXP_RECEIPT_DELIVERY_COMPARE = "EXP_RECEIPT_DELIVERY_COMPARE";
	public static final String KEY_EXP_RECEIPT_DELIVERY_COMPARE_VALUE= "回单核销对比派件";
	
	/**
	 * 快件内容重量阀值
	 */
	public static final String KEY_EXP_CONTENT_RULE = "EXP_CONTENT_RULE";
	public static final String KEY_EXP_CONTENT_RULE_VALUE= "快件内容重量阀值";
	
	/**
	 * 快件超标件重量阀值
	 */
	public static final String KEY_EXP_OVERWEIGHT = "EXP_OVERWEIGHT";
	/**
	 * The label omits the leading word that the doc comment above uses; callers showing the label
	 * get this shorter text.
	 */
	public static final String KEY_EXP_OVERWEIGHT_VALUE= "超标件重量阀值";
	
	/**
	 * 快件代收货款服务费率
	 */
	public static final String KEY_EXP_COLLECT_MONEY_RATE = "EXP_COLLECT_MONEY_RATE";
	/**
	 * The (%) suffix marks the rate as given in percent. Under that label, a value of 1.5 means
	 * 1.5%, that is 0.015 as a fraction.
	 */
	public static final String KEY_EXP_COLLECT_MONEY_RATE_VALUE= "代收货款服务费率(%)";
	
	/**
	 * 本地数据库数据保留天数
	 */
	public static final String KEY_EXP_LOCAL_DATA_LIFE = "EXP_LOCAL_DATA_LIFE";
	public static final String KEY_EXP_LOCAL_DATA_LIFE_VALUE= "本地数据库数据保留天数";
	
	/**
	 * 是否回写操作容器表
	 */
	public static final String KEY_EXP_WRITE_CONTAINER_DATA = "EXP_WRITE_CONTAINER_DATA";
	public static final String KEY_EXP_WRITE_CONTAINER_DATA_VALUE= "是否回写操作容器表";
	
	/**
	 * 中转费对账确认期(天数)
	 */
	public static final String KEY_TRANS_CHARGE_DAYS = "TRANS_CHARGE_DAYS";
	/**
	 * Several settlement labels end with (天数), naming the unit as days. That suffix is the only
	 * unit information these constants carry.
	 */
	public static final String KEY_TRANS_CHARGE_DAYS_VALUE= "中转费对账确认期(天数)";
	/**
	 * 转账最小金额
	 */
	public static final String KEY_TRANS_BILLS_AMOUNT = "TRANS_CHARGE_AMOUNT";
	/**
	 * KEY_TRANS_BILLS_AMOUNT maps to the code TRANS_CHARGE_AMOUNT, so the name and the stored text
	 * differ; search by the literal when tracing where the setting is used.
	 */
	public static final String KEY_TRANS_BILLS_AMOUNT_VALUE= "转账最小金额";
	/**
	 * 付款方发布转账确认函的确认期（天数）
	 */
	public static final String KEY_PAY_TRANSFER_CONFIRMATION_DAYS = "PAY_TRANSFER_CONF_DAYS";

	/**
	 * The code shortens CONFIRMATION to CONF, giving PAY_TRANSFER_CONF_DAYS; the full constant
	 * name is not the stored key.
	 */
	public static final String KEY_PAY_TRANSFER_CONFIRMATION_DAYS_VALUE= "付款方发布转账确认函的确认期（天数）";
	/**
	 * 收款方发布转账确认函的确认期（天数）
	 */
	public static final String KEY_RECV_TRANSFER_CONFIRMATION_DAYS = "RECV_TRANSFER_CONF_DAYS";
	/**
	 * This is the receiver-side counterpart of the payer setting above, with the same CONF
	 * shortening in its code.
	 */
	public static final String KEY_RECV_TRANSFER_CONFIRMATION_DAYS_VALUE= "收款方发布转账确认函的确认期（天数）";
	
	/**
	 * 二三级中转费对账确认期(天数)
	 */
	public static final String KEY_TRANS23_CHARGE_DAYS = "TRANS23_CHARGE_DAYS";
	/**
	 * The 23 in TRANS23 is part of the code string and appears again in TYPE_TRANS23WEIGHT below.
	 */
	public static final String KEY_TRANS23_CHARGE_DAYS_VALUE= "二三级中转费对账确认期(天数)";
	
	/**
	 * 到付对账确认期（天数）
	 */
	public static final String KEY_FREIGHT_COLLECT_DATE = "FREIGHT_COLLECT_DATE";
	/**
	 * The doc comment uses full-width parentheses while this label uses ASCII ones; the label text
	 * is what callers receive.
	 */
	public static final String KEY_FREIGHT_COLLECT_DATE_VALUE= "到付对账确认期(天数)";
	
	/**
	 * 派件费对账期确认（天数）
	 */
	public static final String KEY_DELIVERY_REC_DATE = "DELIVERY_REC_DATE";
	public static final String KEY_DELIVERY_REC_DATE_VALUE= "派件费对账期确认(天数)";
	
	/**
	 * 到付确认函（天数）
	 */
	public static final String KEY_FREIGHT_COLLECT_LETTER_DATE = "FREIGHT_COLLECT_LETTER_DATE";
	public static final String KEY_FREIGHT_COLLECT_LETTER_DATE_VALUE= "到付确认函(天数)";
	
	/**
	 * 扶持派费对账期（天数）
	 */
	public static final String KEY_SUPPORT_REC_DAYS = "SUPPORT_REC_DAYS";
	public static final String KEY_SUPPORT_REC_DAYS_VALUE= "扶持派费对账期(天数)";
	
	/**
	 * 结算操作费、派送费、补收派送费统计查询天数控制
	 */
	public static final String KEY_SETTLE_COUNT_DAYS = "SETTLE_COUNT_DAYS";
	/**
	 * Per its label, this one code bounds the query days for three fee statistics at once, so its
	 * value applies to all three.
	 */
	public static final String KEY_SETTLE_COUNT_DAYS_VALUE= "结算操作费、派送费、补收派送费统计查询天数控制";
	
	/**
	 * 上报重量差异
	 */
	public static final String KEY_DIFFINFORM = "DIFF_INFORM";
	public static final String KEY_DIFFINFORM_VALUE= "上报重量差异";
	/**
	 * 第三方收入重量
	 */	
	public static final String KEY_INCOMEWEIGHT = "INCOMEWEIGHT";
	public static final String KEY_INCOMEWEIGHT_VALUE= "第三方收入重量";
	
	/**
	 * 差异上报对比重量
	 */
	public static final String TYPE_TRANS23WEIGHT = "TRANS23WEIGHT";
	/**
	 * This constant is named TYPE_ among KEY_ neighbours, yet it has the same key-plus-label form;
	 * the prefix changes nothing in how it is declared.
	 */
	public static final String TYPE_TRANS23WEIGHT_VALUE= "差异上报对比重量";
	
	/**
	 * 上报差异揽收重量
	 */
	public static final String KEY_TAKINGDIFF = "TAKING_DIFF";
	public static final String KEY_TAKINGDIFF_VALUE= "上报差异揽收重量";
	
	/**
	 * 派件费
	 */
	public static final String KEY_DELIVERYCHARGE = "DELIVERYCHARGE";
	/**
	 * The label carries the unit (元/每票), an amount in yuan per ticket; a value of 1.2 reads as 1.2
	 * yuan for each ticket.
	 */
	public static final String KEY_DELIVERYCHARGE_VALUE= "派件费(元/每票)";
	
	/**
	 * 扶持派送费
	 */
	public static final String KEY_SUPPERTCHARGE = "SUPPERTCHARGE";
	/**
	 * The name and the code both spell SUPPERT, and that exact string is what matches.
	 */
	public static final String KEY_SUPPERTCHARGE_VALUE= "扶持派送费(元/每票)";
	
	/**
	 * 物料申购增收面单费天数阀值
	 */
	public static final String KEY_MAT_APPLY_ADD_FEES_DAYS = "MAT_APPLY_ADD_FEES_DAYS";
	public static final String KEY_MAT_APPLY_ADD_FEES_DAYS_VALUE= "物料申购增收面单费天数阀值";

	/**
	 * 物料申购关闭揽收界面天数阀值
	 */
	public static final String KEY_MAT_APPLY_CLOSE_TAKE_DAYS = "MAT_APPLY_CLOSE_TAKE_DAYS";
	public static final String KEY_MAT_APPLY_CLOSE_TAKE_DAYS_VALUE= "物料申购关闭揽收界面天数阀值";
	
	/**
	 * 账户余额预警天数超过数量（超过后禁止揽收）
	 */
	public static final String KEY_ACCOUNT_BLANCE_ALARM_DAYS = "ACCOUNT_BLANCE_ALARM_DAYS";
	/**
	 * The label adds that taking is forbidden once the day count is exceeded. The constant holds
	 * only text, and nothing here enforces that rule.
	 */
	public static final String KEY_ACCOUNT_BLANCE_ALARM_DAYS_VALUE= "账户余额预警天数超过数量（超过后禁止揽收）";
	
	/**
	 * 派件签收检查开关
	 */
	public static final String KEY_EXP_SIGN_CHECK = "EXP_SIGN_CHECK";
	public static final String KEY_EXP_SIGN_CHECK_VALUE= "派件签收检查开关";
	/**
	 * 操作子系统客户端版本
	 */
	public static final String KEY_EXP_CLIENT_VERSIOIN = "EXP_CLIENT_VERSIOIN";
	/**
	 * Both the constant and its code spell VERSIOIN; lookups must use this exact spelling.
	 */
	public static final String KEY_EXP_CLIENT_VERSIOIN_VALUE= "操作子系统客户端版本";
	
	/**
	 * 面单是否激活开关
	 */
	public static final String KEY_EXP_MAT_CHECK_FLG = "KEY_EXP_MAT_CHECK_FLG";
	/**
	 * From here on, several codes repeat the KEY_ prefix inside the string itself, such as
	 * KEY_EXP_MAT_CHECK_FLG, unlike earlier codes that omit it.
	 */
	public static final String KEY_EXP_MAT_CHECK_FLG_VALUE= "面单是否激活开关";

	/**
	 * 路由报警激活开关
	 */
	public static final String KEY_EXP_ROUTE_ALERT_FLG = "KEY_EXP_ROUTE_ALERT_FLG";
	public static final String KEY_EXP_ROUTE_ALERT_FLG_VALUE= "路由报警激活开关";
	
	/**
	 * 是否显示上传按钮开关
	 */
	public static final String KEY_EXP_SHOW_UPLOAD_FLG = "KEY_EXP_SHOW_UPLOAD_FLG";
	public static final String KEY_EXP_SHOW_UPLOAD_FLG_VALUE= "是否显示上传按钮开关";
	
	/**
	 * 派件时效开关
	 */
	public static final String KEY_EXP_DELIVERY_TIMING_FLG = "KEY_EXP_DELIVERY_TIMING_FLG";
	public static final String KEY_EXP_DELIVERY_TIMING_FLG_VALUE= "派件时效";
	
	/**
	 * 是否自动生成车签号
	 */
	public static final String KEY_EXP_AUTOCREATE_CARNO_FLG = "KEY_EXP_AUTOCREATE_CARNO_FLG";
	/**
	 * The label constant drops _FLG from its key's name, so this pair cannot be found by appending
	 * _VALUE to the key name.
	 */
	public static final String KEY_EXP_AUTOCREATE_CARNO_VALUE= "是否自动生成车签号";
	
	/**
	 * 汽运查询中催办提醒的天数
	 */
	public static final String KEY_MOT_DELAY_ALARM_DAYS = "KEY_MOT_DELAY_ALARM_DAYS";
	public static final String KEY_MOT_DELAY_ALARM_DAYS_VALUE= "查询中催办提醒的天数";

	/**
	 * 流程中申诉天数限制
	 */
	public static final String KEY_MOT_DELAY_PRO_APPEAL_DAYS = "KEY_MOT_DELAY_PRO_APPEAL_DAYS";
	public static final String KEY_MOT_DELAY_PRO_APPEAL_DAYS_VALUE= "流程中申诉天数限制";
	
	/**
	 * A线罚款基数
	 */
	public static final String KEY_MOT_DELAY_A_LINE_FINES = "KEY_MOT_DELAY_A_LINE_FINES";
	/**
	 * The A-line and non-A-line fine bases are separate codes; only the label text tells which
	 * line class each covers.
	 */
	public static final String KEY_MOT_DELAY_A_LINE_FINES_VALUE= "A线罚款基数";

	/**
	 * 非A线罚款基数
	 */
	public static final String KEY_MOT_DELAY_NOT_A_LINE_FINES = "KEY_MOT_DELAY_NOT_A_LINE_FINES";
	public static final String KEY_MOT_DELAY_NOT_A_LINE_FINES_VALUE= "非A线罚款基数";
	
	/**
	 * 重量体积转换系数
	 */
	public static final String KEY_MOT_WEIGHT_TO_VOLUME_PARM = "KEY_MOT_WEIGHT_TO_VOLUME_PARM";
	public static final String KEY_MOT_WEIGHT_TO_VOLUME_PARM_VALUE= "重量体积转换系数";

	/**
	 * 每延误1分钟的罚款额度
	 */
	public static final String KEY_MOT_DELAY_ONE_MIN_FINES = "KEY_MOT_DELAY_ONE_MIN_FINES";
	/**
	 * The label ties this amount to each minute of delay. By that label, a 30-minute delay at a
	 * value of 2 comes to 60, though no arithmetic happens in this class.
	 */
	public static final String KEY_MOT_DELAY_ONE_MIN_FINES_VALUE= "每延误1分钟的罚款额度";
	
	/**
	 * 报表查询db数据库
	 */
	public static final String KEY_REPORT_SOURCE_DB = "REPORT_SOURCE_DB";
	/**
	 * This pairs with REPORT_SOURCE_IS_DB above: that code is labelled a data-source switch, while
	 * this one names the report database.
	 */
	public static final String KEY_REPORT_SOURCE_DB_VALUE= "报表查询db数据库";

	/**
	 * 基础油价
	 */
	public static final String KEY_MOT_BASE_OIL_PRICE = "KEY_MOT_BASE_OIL_PRICE";
	public static final String KEY_MOT_BASE_OIL_PRICE_VALUE= "基础油价";
	
	/**
	 * 采用油价
	 */
	public static final String KEY_MOT_USE_OIL_PRICE = "KEY_MOT_USE_OIL_PRICE";
	/**
	 * The base oil price and the applied oil price are kept as two separate codes with their own
	 * labels.
	 */
	public static final String KEY_MOT_USE_OIL_PRICE_VALUE= "采用油价";

	/**
	 * 餐费
	 */
	public static final String KEY_MOT_DINNER_FEES = "KEY_MOT_DINNER_FEES";
	public static final String KEY_MOT_DINNER_FEES_VALUE= "餐费";
	
	/**
	 * 住宿费
	 */
	public static final String KEY_MOT_HOUSING_FEES = "KEY_MOT_HOUSING_FEES";
	/**
	 * The dinner, lodging, water and electricity fee codes follow one KEY_MOT_ pattern, with each
	 * code string equal to its constant name.
	 */
	public static final String KEY_MOT_HOUSING_FEES_VALUE= "住宿费";
	
	/**
	 * 水费
	 */
	public static final String KEY_MOT_WATER_FEES = "KEY_MOT_WATER_FEES";
	public static final String KEY_MOT_WATER_FEES_VALUE= "水费";

	/**
	 * 电费
	 */
	public static final String KEY_MOT_ELECTRICITY_FEES = "KEY_MOT_ELECTRICITY_FEES";
	public static final String KEY_MOT_ELECTRICITY_FEES_VALUE= "电费";
	
	/**
	 * 路由检查开关_发出_中心至分部分公司
	 */
	public static final String KEY_EXP_ROUTE_CHECK_OUT_TTBD_FLG = "EXP_ROUTE_CHECK_OUT_TTBD_FLG";
	/**
	 * The route-check switches below split by direction and by organisation pair. The
	 * abbreviations TTBD, BTB, BTD, BRT and BRB are part of the codes, and only the labels spell
	 * out their meaning.
	 */
	public static final String KEY_EXP_ROUTE_CHECK_OUT_TTBD_FLG_VALUE= "路由检查开关_发出_中心至分部分公司";
	
	/**
	 * 路由检查开关_发出_分公司至分公司
	 */
	public static final String KEY_EXP_ROUTE_CHECK_OUT_BTB_FLG = "EXP_ROUTE_CHECK_OUT_BTB_FLG";
	public static final String KEY_EXP_ROUTE_CHECK_OUT_BTB_FLG_VALUE= "路由检查开关_发出_分公司至分公司";
	
	/**
	 * 路由检查开关_发出_分公司至分部
	 */
	public static final String KEY_EXP_ROUTE_CHECK_OUT_BTD_FLG = "EXP_ROUTE_CHECK_OUT_BTD_FLG";
	public static final String KEY_EXP_ROUTE_CHECK_OUT_BTD_FLG_VALUE= " 路由检查开关_发出_分公司至分部";
	
	/**
	 * 路由检查开关_收入_分部分公司接中心
	 */
	public static final String KEY_EXP_ROUTE_CHECK_IN_BRT_FLG = "EXP_ROUTE_CHECK_IN_BRT_FLG";
	/**
	 * The two incoming-direction switches mirror the outgoing ones above; each direction and pair
	 * has its own code, so enabling one leaves the others unchanged.
	 */
	public static final String KEY_EXP_ROUTE_CHECK_IN_BRT_FLG_VALUE= "路由检查开关_收入_分部分公司接中心";
	
	/**
	 * 路由检查开关_收入_分公司接分公司
	 */
	public static final String KEY_EXP_ROUTE_CHECK_IN_BRB_FLG = "EXP_ROUTE_CHECK_IN_BRB_FLG";
	public static final String KEY_EXP_ROUTE_CHECK_IN_BRB_FLG_VALUE= "路由检查开关_收入_分公司接分公司";
	

	/**
	 * ORG_LAYER_KEY and the constant below have no _VALUE label and no doc comment; each code
	 * string equals its own name.
	 */
	public static final String ORG_LAYER_KEY    = "ORG_LAYER_KEY";
	
	/**
	 * Its code keeps the _KEY suffix of its name, unlike the rule codes above it.
	 */
	public static final String ORG_BUSINESS_RULES_KEY    = "ORG_BUSINESS_RULES_KEY";
	
	
}
