/*
 * Central table of fixed codes for the express waybill module: waybill kinds and statuses, yes/no
 * flags, issue and over-range reason codes, sanction and seal states, fee item names, scan
 * operation codes, data-source tags and weight-class keys. Every member is a public static final
 * field. Almost all are String, with a few Integer ones at the end. The only computation is
 * String.valueOf, which turns an int code into its decimal text. Operation codes appear in two
 * forms: a comma-joined list such as "111,110" for a whole fee item, and single ONLY_ or other
 * named values for one code. Callers pick the form that matches how they compare.
 */
package cn.com.torbevik.coresystem.module.commons.exp.constants;

/**
 * No instances or methods are declared, so the class is used only through its static fields.
 * Several groups reuse the same text: "1" is at once FLAG_YES, STATUS_VALID, TRANSFER_STATUS_DRAFT
 * and SANCTION_STATUS_NEW. A code read from data therefore has meaning only together with the
 * field it is checked against. Compare with equals, since these are String objects.
 */
public class WaybillConstant {

	// 查询操作记录表的SCHEMA
	public static final String SCHEMA = "YTEXP.";

	/**
	 * 设备类型：PC端
	 */
	public static final String DEVICE_TYPE_PC = "PC";

	/**
	 * 请求来源标志
	 */
	public static final String REQUEST_SOURCE_KEY = "requestSource";

	/**
	 * 请求来源：终端界面
	 */
	public static final String REQUEST_SOURCE = "gui";

	/**
	 * 面单类型：正常
	 */
	public static final String EXP_TYPE_WAYBILL = "10";

	/**
	 * 面单类型：回单
	 */
	public static final String EXP_TYPE_WAYBILL_RETURN = "15";

	/**
	 * 面单类型：外包装面单
	 */
	public static final String EXP_TYPE_PACKAGE = "20";
	/**
	 * 面单类型：笼车
	 */
	public static final String EXP_TYPE_CAGE = "30";
	/**
	 * 面单类型：板车
	 */
	public static final String EXP_TYPE_TRUCK = "40";

	/**
	 * 面单类型：复杂超范围
	 */
	public static final String EXP_TYPE_OVERRANGE = "10";

	/**
	 * 发件人姓名为true,收件人或发件人都没有姓名为false
	 */
	public static final String EXP_SIGN_HAS_NAME = "1";

	/**
	 * 航空禁运标记 0-非航空禁运 1-航空禁运
	 */
	public static final String AIR_FORBIDDEN_NO = "0";

	/**
	 * 航空禁运标记 0-非航空禁运 1-航空禁运
	 */
	public static final String AIR_FORBIDDEN_YES = "1";

	/**
	 * 是否货物名称全称 0-非全称 1-全称
	 */
	public static final String FLAG_NO = "0";

	/**
	 * 是否货物名称全称 0-非全称 1-全称
	 */
	public static final String FLAG_YES = "1";


	/**
	 * 是否入境件 0-不是 1-是
	 */
	public static final String IE_FLAG_NO = "0";

	/**
	 * 是否入境件 0-不是 1-是
	 */
	public static final String IE_FLAG_YES = "1";

	/**
	 * 是否是总分单 0-不是 1-是
	 */
	public static final String PARENTCHILD_FLAG_NO = "0";

	/**
	 * 是否是总分单 0-不是 1-是
	 */
	public static final String PARENTCHILD_FLAG_YES = "1";

	/**
	 * 集装器类型： MOT-板车 FLT-笼车 TPL-托盘
	 */
	public static final String CONTAINER_HANDON_TYPE_MOT = "MOT";

	/**
	 * 集装器类型： MOT-板车 FLT-笼车 TPL-托盘
	 */
	public static final String CONTAINER_HANDON_TYPE_FLT = "FLT";

	/**
	 * 集装器类型： MOT-板车 FLT-笼车 TPL-托盘
	 */
	public static final String CONTAINER_HANDON_TYPE_TPL = "TPL";

	/**
	 * 预面单状态：0-无效
	 */
	public static final String STATUS_INVALID = "0";
	/**
	 * 预面单状态：1-有效
	 */
	public static final String STATUS_VALID = "1";
	/**
	 * 预面单状态：8-已打印，已锁定回单无法作废
	 */
	public static final String STATUS_LOCKED = "8";
	/**
	 * 面单状态 9-已打印
	 */
	public static final String STATUS_FIN = "9";

	/**
	 * 面单状态 60-入境入库
	 */
	public static final String STATUS_IE_INBOUND = "60";

	/**
	 * 面单状态 70-入境交接
	 */
	public static final String STATUS_IE_EXCH = "70";

	/**
	 * 面单状态 80-入境出库
	 */
	public static final String STATUS_IE_OUTBOUND = "80";

	/**
	 * 面单类型为面单/回单时 2-审核通过
	 */
	public static final String STATUS_APPROVED = "2";

	/**
	 * 面单类型为面单/回单时 3-审核不通过
	 */
	public static final String STATUS_REJECTED = "3";

	/**
	 * 传值状态-草稿箱
	 */
	public static final String TRANSFER_STATUS_DRAFT = "1";
	/**
	 * 传值状态-修改
	 */
	public static final String TRANSFER_STATUS_MODIFY = "2";
	/**
	 * 传值状态-删除
	 */
	public static final String TRANSFER_STATUS_DELETE = "3";
	/**
	 * 传值状态-延时中
	 */
	public static final String TRANSFER_STATUS_EXTEND = "9";

	/**
	 * 传值状态-延时失败
	 */
	public static final String TRANSFER_STATUS_EXTEND_FAIL = "7";

	/**
	 * 轨迹数据传输状态-草稿箱
	 */
	public static final String TRACE_STATUS_DRAFT = "1";

	/**
	 * RESPONSE_KEY names the entry whose value is one of the two status strings declared next, and
	 * RESPONSE_ERROR_KEY names a separate entry; all four are plain key or value texts for keyed
	 * results.
	 */
	public static final String RESPONSE_KEY = "RESPONSE";
	public static final String RESPONSE_VALUE_SUCCESS = "SUCCESS";
	public static final String RESPONSE_VALUE_ERROR = "ERROR";
	public static final String RESPONSE_ERROR_KEY = "ERROR_KEY";

	/**
	 * 异常单状态-新建
	 */
	public static final String ISSUE_STATUS_NEW = "PD10";
	/**
	 * 异常单状态-异常处理中
	 */
	public static final String ISSUE_STATUS_PROCESS = "PD20";
	/**
	 * 异常单状态-异常单完成
	 */
	public static final String ISSUE_STATUS_COMPLETE = "PD30";
	/**
	 * 异常单状态-中间节点,操作员项端侧用该值存放客户取消的异常单
	 */
	public static final String ISSUE_STATUS_CANCEL = "PD40";

	/**
	 * 异常单类型-客户取消
	 */
	public static final String ISSUE_TYPE_PR10 = "PR10";

	/**
	 * 异常单类型-货物丢失
	 */
	public static final String ISSUE_TYPE_PR20 = "PR20";

	/**
	 * 异常单类型-货物损坏
	 */
	public static final String ISSUE_TYPE_PR30 = "PR30";

	/**
	 * 异常单类型-货物丢失
	 */
	public static final String ISSUE_TYPE_PR40 = "PR40";

	/**
	 * 异常单类型-送货电话未联系上
	 */
	public static final String ISSUE_TYPE_PR50 = "PR50";

	/**
	 * 异常单类型-其它
	 */
	public static final String ISSUE_TYPE_PR60 = "PR60";


	/**
	 * wanted异常原因取消代码
	 */
	public static final String ISSUE_TYPE_W018 = "W018";


	/**
	 * 异常单类型-入库未出库
	 */
	public static final String ISSUE_TYPE_PR100 = "PR100";
	/**
	 * 异常单类型-未入库出库
	 */
	public static final String ISSUE_TYPE_PR110 = "PR110";

	/**
	 * 超收件多收件原因：认可
	 */
	public static final String OVERRANGE_TYPE_AGREE = "AGREE";
	/**
	 * 超收件多收件原因：退回
	 */
	public static final String OVERRANGE_TYPE_RETURN = "RETURN";
	/**
	 * 超收件多收件原因：不在途
	 */
	public static final String OVERRANGE_TYPE_NOTOVER = "NOTOVER";
	/**
	 * 超收件多收件原因：申诉
	 */
	public static final String OVERRANGE_TYPE_APPEAL = "APPEAL";
	/**
	 * 超收件多收件原因：自提
	 */
	public static final String OVERRANGE_TYPE_SELF = "SELFTAKE";
	/**
	 * 超收件多收件原因：返单即返回公司再次发件
	 */
	public static final String OVERRANGE_TYPE_AGAIN = "AGAIN";
	/**
	 * 超收件多收件原因：分运
	 */
	public static final String OVERRANGE_TYPE_SHUNT = "SHUNT";

	/**
	 * 路由超范围原因：未建包
	 */
	public static final String OVERRANGE_TYPE_0 = "0";
	/**
	 * 路由超范围原因：虚假派件
	 */
	public static final String OVERRANGE_TYPE_10 = "10";
	/**
	 * 路由超范围原因：再次发件
	 */
	public static final String OVERRANGE_TYPE_20 = "20";
	/**
	 * 路由超范围原因：虚假签收
	 */
	public static final String OVERRANGE_TYPE_21 = "21";
	/**
	 * 路由超范围原因：返回部分包裹
	 */
	public static final String OVERRANGE_TYPE_22 = "22";
	/**
	 * 路由超范围原因：客户自提
	 */
	public static final String OVERRANGE_TYPE_23 = "23";
	/**
	 * 路由超范围原因：转寄
	 */
	public static final String OVERRANGE_TYPE_25 = "25";
	/**
	 * 路由超范围原因：法律风险件
	 */
	public static final String OVERRANGE_TYPE_30 = "30";
	/**
	 * 路由超范围原因：盗窃风险件
	 */
	public static final String OVERRANGE_TYPE_31 = "31";
	/**
	 * 路由超范围原因：快件已拆包
	 */
	public static final String OVERRANGE_TYPE_40 = "40";
	/**
	 * 路由超范围原因：快件丢失
	 */
	public static final String OVERRANGE_TYPE_41 = "41";

	/**
	 * 路由超范围原因：法拍快件
	 */
	public static final String OVERRANGE_TYPE_24 = "24";
	/**
	 * 路由超范围原因：二次发件
	 */
	public static final String OVERRANGE_TYPE_26 = "26";
	/**
	 * 路由超范围原因：打回件
	 */
	public static final String OVERRANGE_TYPE_27 = "27";
	/**
	 * 路由超范围原因：理赔货物
	 */
	public static final String OVERRANGE_TYPE_28 = "28";
	/**
	 * 路由超范围原因：修改条码
	 */
	public static final String OVERRANGE_TYPE_42 = "42";
	/**
	 * 路由超范围原因：分拣错误
	 */
	public static final String OVERRANGE_TYPE_29 = "29";

	/**
	 * 异常类型:PR100-入库未出库
	 */
	public static final String ISSUE_TYPE_IN_NOT_OUT = "PR100";

	/**
	 * 异常类型:PR110-未入库出库
	 */
	public static final String ISSUE_TYPE_NOT_IN_OUT = "PR110";

	/**
	 * 异常类型:PR120-已寄送未到达
	 */
	public static final String ISSUE_TYPE_SEND_NOT_ARRIVE = "PR120";

	/**
	 * 异常类型:PR130-未寄送已到达
	 */
	public static final String ISSUE_TYPE_NOT_SEND_ARRIVE = "PR130";

	/**
	 * 异常类型:PR131-未建包
	 */
	public static final String ISSUE_TYPE_NOT_BUILD = "PR131";

	/**
	 * 异常类型:PR132-未拆包
	 */
	public static final String ISSUE_TYPE_NOT_DISMANTLE = "PR132";

	/**
	 * 新异常类型:19-已寄送未到达
	 */
	public static final String NEW_ISSUE_TYPE_SEND_NOT_ARRIVE = "19";

	/**
	 * 新异常类型:20-未寄送已到达
	 */
	public static final String NEW_ISSUE_TYPE_NOT_SEND_ARRIVE = "20";

	/**
	 * 新异常类型:21-未建包
	 */
	public static final String NEW_ISSUE_TYPE_NOT_BUILD = "21";

	/**
	 * 新异常类型:22-未拆包
	 */
	public static final String NEW_ISSUE_TYPE_NOT_DISMANTLE = "22";

	/**
	 * 异常类型:PR140-派件失败
	 */
	public static final String ISSUE_TYPE_DELIVERY_FAILTURE = "PR140";

	/**
	 * 异常描述超重当前描述
	 */
	public static final String ISSUE_DESCRIPTION_TYPE1_DESC = "超重";

	/**
	 * WANTED状态：新建
	 */
	public static final String WANTED_STATUS_NEW = "WANTED";

	/**
	 * WANTED状态：已找到
	 */
	public static final String WANTED_STATUS_FOUND = "FOUND";

	/**
	 * WANTED状态：作废
	 */
	public static final String WANTED_STATUS_CANCEL = "CANCEL";

	/**
	 * 'WANTED类型：本网点'
	 */
	public static final String WANTED_TYPE_IN_ORG = "IN_ORG";

	/**
	 * 'WANTED类型：全部网点'
	 */
	public static final String WANTED_TYPE_ALL_ORG = "ALL_ORG";


	/**
	 * 1：未处理
	 */
	public static final String SANCTION_STATUS_NEW = "1";


	/**
	 * 2：处理中
	 */
	public static final String SANCTION_STATUS_DEALING = "2";

	/**
	 * 3：已处理
	 */
	public static final String SANCTION_STATUS_DEALED = "3";

	/**
	 * 4：驳回
	 */
	public static final String SANCTION_STATUS_REJECT = "4";

	/**
	 * 5：取消
	 */
	public static final String SANCTION_STATUS_CANCEL = "5";

	/**
	 * 6：已完成
	 */
	public static final String SANCTION_STATUS_COMPLETE = "6";

	/**
	 * 7：申诉
	 */
	public static final String SANCTION_STATUS_APPEAL = "7";

	/**
	 * 8：已申诉
	 */
	public static final String SANCTION_STATUS_APPEALED = "8";

	/**
	 * 9：已提交
	 */
	public static final String SANCTION_STATUS_COMMIT = "9";

	/**
	 * 10：遗失
	 */
	public static final String SANCTION_STATUS_LOSE = "10";



	/**
	 * ST10：新建
	 */
	public static final String SEAL_STATUS_10 = "ST10";

	/**
	 * ST30：封签作废
	 */
	public static final String SEAL_STATUS_30 = "ST30";

	/**
	 * 上门取件原因
	 */
	public static final String ISSUE_TYPE_PR001 = "PR001";

	/**
	 * 签收费项目-上门
	 */
	public static final String TAKING = "TAKING";
	/**
	 * 签收费项目-集装器处理
	 */
	public static final String CONTAINER = "CONTAINER";
	/**
	 * 签收费项目-板车查分返单
	 */
	public static final String TRUCK = "TRUCK";
	/**
	 * 签收费项目-配送返单
	 */
	public static final String BILL = "BILL";
	/**
	 * 签收费项目-揽件程收
	 */
	public static final String LOADOMET = "LOADOMET";
	/**
	 * 签收费项目-交接
	 */
	public static final String EXCH = "EXCH";
	/**
	 * 签收费项目-签回单登记
	 */
	public static final String SIGNATURE = "SIGNATURE";
	/**
	 * 签收费项目-滞留件登记
	 */
	public static final String STAY = "STAY";
	/**
	 * 签收费项目-集中承包登记
	 */
	public static final String HANDON = "HANDON";
	/**
	 * 签收费项目-包装建包相关费用 111:建包(建包规范:一票一件) 110:未拆包
	 */
	public static final String PACKAGE="111,110";
	/**
	 * String.valueOf(110) yields "110", the second entry of PACKAGE. A field set by a method call
	 * is not a compile-time constant, so it cannot be a switch case label and is read at class
	 * initialisation rather than copied into other classes. A single code never equals the whole
	 * PACKAGE string, so a membership check against a list must split it at the commas.
	 */
	public static final String ONLY_110=String.valueOf(110);
	/**
	 * "111", the first entry of PACKAGE, which lists 111 before 110.
	 */
	public static final String ONLY_111=String.valueOf(111);
	/**
	 * 签收费项目-包装拆包相关费用 180：拆包(收派快件) 181:拆包(中转快件)
	 */
	public static final String UNPACKAGE="180,181";
	/**
	 * "180" here and "181" on the next line are the two entries of UNPACKAGE, in the same order.
	 */
	public static final String ONLY_180=String.valueOf(180);
	public static final String ONLY_181=String.valueOf(181);
	/**
	 * PDA操作码-建笼(建笼规范：一笼一件) 笼车操作码
	 */
	public static final String CAGE="121,120";
	/**
	 * CAGE lists 121 before 120, while these single codes are declared 120 then 121; the order
	 * inside the list string and the order of these fields do not follow each other.
	 */
	public static final String ONLY_120=String.valueOf(120);
	public static final String ONLY_121=String.valueOf(121);
	/**
	 * 板车操作码-集中包处理
	 */
	public static final String UNOP_CODE_CAGE_UNCAGE="190,191";
	/**
	 * "190" and "191" split UNOP_CODE_CAGE_UNCAGE into its two codes.
	 */
	public static final String ONLY_190=String.valueOf(190);
	public static final String ONLY_191=String.valueOf(191);
	/**
	 * 签收费项目-分拣码
	 */
	public static final String ONLY_161=String.valueOf(161);
	/**
	 * 161 and 162 have no matching comma-joined list in this class, so these single values are the
	 * only form of the sort-code fee item.
	 */
	public static final String ONLY_162=String.valueOf(162);

	/**
	 * 签收费项目-上车 130 131
	 */
	public static final String UPTRUCK="130,131";
	/**
	 * "130" and "131" are the entries of UPTRUCK, in list order.
	 */
	public static final String ONLY_130=String.valueOf(130);
	public static final String ONLY_131=String.valueOf(131);
	/**
	 * 签收费项目-下车 170 171
	 */
	public static final String DOWNTRUCK="170,171";
	/**
	 * "170" and "171" are the entries of DOWNTRUCK, in list order.
	 */
	public static final String ONLY_170=String.valueOf(170);
	public static final String ONLY_171=String.valueOf(171);

	/**
	 * 签收费项目-出库操作 185:拆包出库
	 */
	public static final String TAKEOUT=String.valueOf(185);
	/**
	 * 签收费项目-发车 140:发板车
	 */
	public static final String SENDTRUCK=String.valueOf(140);
	/**
	 * 签收费项目-卸车 160:卸车
	 */
	public static final String ARRIVETRUCK=String.valueOf(160);
	/**
	 * 签收费项目-录单 310:内部录单 311：外部录单
	 */
	public static final String TAKINGS="310,311";
	/**
	 * 310 is the internal entry code and 311 the external one; together they make up TAKINGS,
	 * which keeps the same order.
	 */
	public static final String INNER_TAKING=String.valueOf(310);
	public static final String OUT_TAKING=String.valueOf(311);
	/**
	 * 签收费项目-不公布/公布 150:不公布 155:公布
	 */
	public static final String STAYER="150,155";
	/**
	 * 签收费项目-装笼/卸笼 175:装笼 176:卸笼
	 */
	public static final String UNFLT="175,176";
	/**
	 * 签收费项目-装车/卸车 135:装车 136:卸车
	 */
	public static final String FLT="135,136";
	/**
	 * 签收费项目-出库 710:出库
	 */
	public static final String DELIVERY=String.valueOf(710);
	/**
	 * 签收费项目-收费收件车承包交接 235:收件集中承包交接 236：收件集中承包收件
	 */
	public static final String HANDONRECEIPT="235,236";
	/**
	 * 签收费项目-发件车承包交接 230:发件集中承包收件 231:发件集中承包交接
	 */
	public static final String HANDONSEND="230,231";
	/**
	 *  签收费项目-签收 740:签收 741:数据迁移签收接口 745：超区在途签收 746：代签收操作码
	 */
	public static final String SIGNTURES = "740,741,745,746";
	/**
	 * There is one field per entry of SIGNTURES, in list order: 740 becomes "740", and so on up to
	 * 746. Codes 742 to 744 are absent, so a numeric range test from 740 to 746 would also accept
	 * codes that are not in the list.
	 */
	public static final String ONLY_SIGNTURE_740 = String.valueOf(740);
	public static final String ONLY_SIGNTURE_741 = String.valueOf(741);
	public static final String ONLY_SIGNTURE_745 = String.valueOf(745);
	public static final String ONLY_SIGNTURE_746 = String.valueOf(746);
	/**
	 *  签收费项目 510:过磅 511:机场清关过磅 512:仓储移过磅
	 */
	public static final String WEIGHTBRIDGE = "510,511,512";
	/**
	 * 表字段费用 320:费用账单
	 */
	public static final String FOOTBILL=String.valueOf(320);
	/**
	 * 表字段费用 730:揽件程收（拆包类型）
	 */
	public static final String RECEIPTBILL=String.valueOf(730);
	/**
	 * 表字段费用 340:代收货款手续费
	 */
	public static final String AGENTEXP=String.valueOf(340);
	/**
	 * 表字段费用 330:揽件单收费
	 */
	public static final String RECEIPT=String.valueOf(330);
	/**
	 * 表字段费用 331:揽件单收费
	 */
	public static final String ORDER=String.valueOf(331);

	/**
	 * 运单数据来源：网单线上推送
	 */
	public static final String WAYBILL_DATA_SOURCE_TYPE_ORD_ONLNE = "ORD_ONLNE";

	/**
	 * 运单数据来源：PDA收件
	 */
	public static final String WAYBILL_DATA_SOURCE_TYPE_PDA_TK = "PDA_TK";

	/**
	 * 运单数据来源：手工录单
	 */
	public static final String WAYBILL_DATA_SOURCE_TYPE_ORD_OFFLNE = "ORD_OFFLNE";

	/**
	 * 询问件 空运派件
	 */
	public static final String SPECIAL_AIR_DELIVERY = "145";

	// 计费重量A足重
	public static final String LINE_PROPERTY_KEY_A="A";
	// 计费重量B轻货
	public static final String LINE_PROPERTY_KEY_B="B";
	// 计费重量C重货
	public static final String LINE_PROPERTY_KEY_C="C";
	// 计费重量D丰线
	public static final String LINE_PROPERTY_KEY_D="D";
	/**
	 * These are the numeric counterparts of the weight-class keys above: A maps to 1, B to 2, C to
	 * 3 and D to 4. The pairing exists only in the names, and nothing in the class links a key to
	 * its number, so keep both sets in step when adding a class. As Integer objects they are
	 * compared with equals.
	 */
	public static final Integer LINE_PROPERTY_VALUE_A=1;
	public static final Integer LINE_PROPERTY_VALUE_B=2;
	public static final Integer LINE_PROPERTY_VALUE_C=3;
	public static final Integer LINE_PROPERTY_VALUE_D=4;
	// 是否跑长短程兼营线 否0  是1
	public static final Integer IS_LINE_TOGETHER_NO=0;
	/**
	 * Yes is 1 and no is 0 as Integer values, unlike the String "0" and "1" flags earlier in the
	 * class, so a flag read as text will not equal these without conversion.
	 */
	public static final Integer IS_LINE_TOGETHER_YES=1;


}
