/*
 * Holds the shared constants of the materials module: org and warehouse codes, dictionary type
 * keys paired with the codes stored under each key, sequence names, cache and function keys, date
 * patterns and numeric flags. Every member is a public static final field with no logic, so values
 * reach callers only by direct reference. Codes are plain strings compared by value, so several
 * fields with equal strings are interchangeable wherever a raw value is matched. Boxed and
 * primitive numeric flags are mixed, and that affects how callers must compare them.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

/**
 * 常量设置
 */
public class Constant {

	/**
	 * String code held for account checks; compare it with equals, because a String and a number
	 * never match, so "1000" is not equal to an Integer 1000.
	 */
	public static final String accountCode="1000";//账户判断使用
	/**
	 * The single fixed warehouse code; it shares the string "999999" with ROOT_ORG_CODE and
	 * MASTER_ORG, so a raw code comparison cannot tell the warehouse, root department and head
	 * office apart.
	 */
	public static final String whCode="999999";//仓库写死，多仓库需修改
	/**
	 * Display name paired with whCode; both assume one warehouse, so supporting several warehouses
	 * means replacing this pair.
	 */
	public static final String whName="总仓";//仓库写死，多仓库需修改

	/**
	 * Boxed Integer 1; Integer.valueOf caches -128 to 127, so == happens to hold for this value,
	 * but equals is the comparison that does not depend on that cache.
	 */
	public static final Integer int1=1;
	/**
	 * Boxed Short; compare with equals, since YES.equals(1) is false because the literal 1 boxes
	 * to an Integer, not a Short.
	 */
	public static final Short YES=1;
	/**
	 * Short 0 for no; a null Short column compared with NO.equals(value) gives false rather than
	 * throwing, while unboxing a null value would throw NullPointerException.
	 */
	public static final Short NO=0;
	/**
	 * Third Short state beside YES and NO, for half settlement in offline distribution, where only
	 * points are deducted; code that treats the flag as two-valued would mishandle 2.
	 */
	public static final Short Helf=2;//线下分发时，半结算（只扣点钱）


	/**
	 * Comma separator for joined org ids; for example "12,34" splits into the two ids "12" and
	 * "34".
	 */
	public static final String ORG_ID_SPLIT = ",";//使用逗号把查询出来的ORGID分割开
	/**
	 * Pipe separator for joined org codes; String.split takes a regex in which | means
	 * alternation, so splitting on it needs Pattern.quote or "\\|".
	 */
	public static final String ORG_CODE_SPLIT = "|";//使用|把查询出来的orgCode分割开
	/**
	 * Separates material code from material name with the same pipe character, so the same regex
	 * rule as ORG_CODE_SPLIT applies; "A01|Box" splits into "A01" and "Box" only when the pipe is
	 * quoted.
	 */
	public static final String MATERIAL_SPLIT = "|";//使用|把物料编码和名称分割开
	/**
	 * Slash separator that breaks a name into a list of quantities; "10/20/30" splits into three
	 * parts, and the slash has no special regex meaning.
	 */
	public static final String SPEC_SPLIT = "/";//使用/把名称拆成数量列表

	/**
	 * Upper bound on rows shown in an autocomplete box.
	 */
	public static final Integer AUTO_COMPLETE_ROW_SIZE = 10;//自动完成框显示数量

	
	/**************************基础资料常量类型*****************************/
	public  static final String TYPE_TRANSFER_CENTER="TRANSFER_CENTER";//中转中心
	/**
	 * Dictionary key for the stock type entered when an org is set up.
	 */
	public  static final String ORG_INITIALIZE_STOCK="ORG_INITIALIZE_STOCK";//机构录入库存类型
	/**
	 * Root department code, equal to whCode and MASTER_ORG.
	 */
	public  static final String ROOT_ORG_CODE = "999999";//根部门编码
	/**************************机构类型*****************************/
	//机构类型
	public static final String BRANCH="BRANCH";//网点
	/**
	 * Same string as SUB_DEPARTMENT further down, so either field matches an org whose type is
	 * "SUB_DEPARTMENT".
	 */
	public static final String SUB_DEPARTMENT_MDM = "SUB_DEPARTMENT";//职能部门、业务单位
	/**
	 * Org type string for head office; it is distinct from MASTER_ORG, which is an org code rather
	 * than a type.
	 */
	public static final String HEAD = "HEAD";//总部
	/**
	 * Org type for a region-level management area.
	 */
	public static final String MANAGE_AREA = "MANAGE_AREA";//大区
	/**
	 * Org type for a business division.
	 */
	public static final String DEPARTMENT= "DEPARTMENT";//事业部
	
	/**************************配置常量*****************************/
	//配置常量
	public static final int CANCEL_ABLE_DAYS = 10;//可取消出库单的天数
	/**************************常量*****************************/
	//其他
	public  static final String WAREHOUSE = "WAREHOUSE";//仓库
	/**
	 * Spacing between warehouse numbers; with 1 the numbers run consecutively, such as 3, 4, 5.
	 */
	public  static final Integer GAP= 1;//仓库编号的间隔
	/**
	 * Uppercase validity marker; String.equals is case-sensitive, so "invalid" would not match.
	 */
	public static final String INVALID="INVALID";
	/**
	 * Counterpart of INVALID with the same case rule.
	 */
	public static final String VALID="VALID";


	/**************************材料管控*****************************/
	/* the num for the num of EXP bill */
	public static final Integer numForEXP = 50000;
	/**
	 * Maximum waybill rows printed on one page; 250 rows therefore need at least three pages (100,
	 * 100, 50).
	 */
	public static final Integer rowNum = 100;//打印时一页纸最多打印面单条数
	
	//分段打印1：一页纸，2：多页打印
	public static final Integer STEP_1=1;//步骤1，一页纸
	/**
	 * Multi-page print step, the other branch beside STEP_1's single-page step.
	 */
	public static final Integer STEP_2=2;//步骤2，多页打印

	/**
	 * Currency code string stored with amounts.
	 */
	public static final String CURRENCY_TYPE="RMB";//币种

	/**
	 * Locale in language_COUNTRY form with an underscore, the form Locale.toString produces, not a
	 * hyphenated language tag.
	 */
	public static final String DEFAULT_LOCALE = "zh_CN";
	
	//物料单位
	public static final String MATERIAL_UNIT = "MAT_MATERIAL_UNIT";
	/**
	 * Unit codes MU01 to MU09 are stored under the dictionary key MATERIAL_UNIT; each code is
	 * meaningful only inside that key.
	 */
	public static final String MU01="MU01";//只（MDM_UNIT）
	public static final String MU02="MU02";//盒（MDM_UNIT）
	public static final String MU03="MU03";//箱（MDM_UNIT）
	public static final String MU04="MU04";//捆（MDM_UNIT）
	public static final String MU05="MU05";//米（MDM_UNIT）
	public static final String MU06="MU06";//套（MDM_UNIT）
	public static final String MU07="MU07";//个（MDM_UNIT）
	public static final String MU08="MU08";//瓶（MDM_UNIT）
	public static final String MU09="MU09";//公里（MDM_UNIT）
	
	//物料包装类型
	public static final String PACK_TYPE = "MAT_PACK_TYPE";
	/**
	 * PT01 here is a pack type code, yet PRE_TYPE_ADD below holds the same "PT01" string, so a
	 * bare value cannot show which dictionary it came from.
	 */
	public static final String PT01="PT01";//能装个数（MDM_PACK_TYPE）
	public static final String PT02="PT02";//苯板箱（MDM_PACK_TYPE）
	public static final String PT03="PT03";//中心苯板箱（MDM_PACK_TYPE）
	
	//收费保障
	public static final String CHARGE_SAFEGUARD = "MAT_CHARGE_SAFEGUARD";
	//预付面单
	public static final String PRE_SURFACE = "MAT_PRE_SURFACE";
	//订阅状态
	public static final String SUBSCRIBE_STATUS = "MAT_SUBSCRIBE_STATUS";
	//自动仓储
	public static final String AUTO_WAREHOUSE = "MAT_AUTO_WAREHOUSE";
	//订单状态
	public static final String SS01="SS01";//新订阅（MAT_SUBSCRIBE_STATUS）
	/**
	 * Subscription status codes are stored under SUBSCRIBE_STATUS; their numeric suffixes do not
	 * give flow order.
	 */
	public static final String SS02="SS02";//已审核（MAT_SUBSCRIBE_STATUS）
	public static final String SS03="SS03";//已确认（MAT_SUBSCRIBE_STATUS）
	/**
	 * SS11, approved but not confirmed, sits between SS03 and SS04, so sorting or range checks on
	 * these codes do not follow the workflow.
	 */
	public static final String SS11="SS11";//已审核未确认（MAT_SUBSCRIBE_STATUS）
	public static final String SS04="SS04";//驳回（MAT_SUBSCRIBE_STATUS）
	public static final String SS05="SS05";//取消（MAT_SUBSCRIBE_STATUS）
	public static final String SS06="SS06";//已通知仓库（MAT_SUBSCRIBE_STATUS）
	public static final String SS07="SS07";//锁定仓库（MAT_SUBSCRIBE_STATUS）
	public static final String SS08="SS08";//驳回仓库（MAT_SUBSCRIBE_STATUS）
	public static final String SS09="SS09";//出库中（MAT_SUBSCRIBE_STATUS）
	public static final String SS10="SS10";//已发货（MAT_SUBSCRIBE_STATUS）
	//单据来源
	public static final String FROM_FORM_CLASS = "MAT_FROM_FORM_CLASS";
	/**
	 * Source codes for how a form arrived, stored under FROM_FORM_CLASS.
	 */
	public static final String FFC01="FFC01";//传真（MAT_FROM_FORM_CLASS）
	public static final String FFC02="FFC02";//电话（MAT_FROM_FORM_CLASS）
	public static final String FFC03="FFC03";//告知（MAT_FROM_FORM_CLASS）
	public static final String FFC04="FFC04";//网点（MAT_FROM_FORM_CLASS）
	public static final String FFC05="FFC05";//销售部（MAT_FROM_FORM_CLASS）
	public static final String FFC06="FFC06";//UI账号（MAT_FROM_FORM_CLASS）
	/**
	 * FFC07 is tied to WeChat through the activation code ACT03 defined further down.
	 */
	public static final String FFC07="FFC07";//微信(ACT03)（MAT_FROM_FORM_CLASS）
	public static final String FFC08="FFC08";//订阅接口：（MAT_FROM_FORM_CLASS）
	public static final String FFC09="FFC09";//微网点（MAT_FROM_FORM_CLASS）

	//通知类别
	public static final String NOTICE_CLASS = "MAT_NOTICE_CLASS";
	/**
	 * Notice class codes separate inbound, outbound, warehouse-to-warehouse transfer, partial,
	 * cancel and return flows.
	 */
	public static final String NC01="NC01";//入库（MAT_NOTICE_CLASS）
	public static final String NC02="NC02";//出库（MAT_NOTICE_CLASS）
	public static final String NC03="NC03";//仓转仓出（MAT_NOTICE_CLASS）
	public static final String NC04="NC04";//仓转仓入（MAT_NOTICE_CLASS）
	public static final String NC05="NC05";//散件入库（MAT_NOTICE_CLASS）
	public static final String NC06="NC06";//半包入库（MAT_NOTICE_CLASS）
	public static final String NC07="NC07";//取消出库（MAT_NOTICE_CLASS）
	public static final String NC08="NC08";//退货入库（MAT_NOTICE_CLASS）

	//通知单状态
	public static final String NOTICE_STATUS = "MAT_NOTICE_STATUS";
	public static final String NS01="NS01";//已保存（MAT_NOTICE_STATUS）
	public static final String NS02="NS02";//已提交（MAT_NOTICE_STATUS）
	public static final String NS03="NS03";//部分出库（MAT_NOTICE_STATUS）
	/**
	 * NS11 to NS13 sit between NS03 and NS04, so the suffix number is not a progression of notice
	 * status.
	 */
	public static final String NS11="NS11";//锁定待出（MAT_NOTICE_STATUS）
	public static final String NS12="NS12";//状态设置（MAT_NOTICE_STATUS）
	public static final String NS13="NS13";//超期未处理（MAT_NOTICE_STATUS）
	public static final String NS04="NS04";//部分入库（MAT_NOTICE_STATUS）
	public static final String NS05="NS05";//完全出库（MAT_NOTICE_STATUS）
	public static final String NS06="NS06";//完全入库（MAT_NOTICE_STATUS）
	public static final String NS07="NS07";//已收货（MAT_NOTICE_STATUS）
	public static final String NS08="NS08";//已作废（MAT_NOTICE_STATUS）
	public static final String NS09="NS09";//已执行（MAT_NOTICE_STATUS）

	//调拨单状态
	public static final String ALLOCATE_STATUS = "MAT_ALLOCATE_STATUS";
	/**
	 * Warehouse allocation states run from new to received; unlike the other groups they have no
	 * dictionary key suffix in their comments but belong to ALLOCATE_STATUS.
	 */
	public static final String ALS01="ALS01";//新增
	public static final String ALS02="ALS02";//已提交
	public static final String ALS03="ALS03";//已发货
	public static final String ALS04="ALS04";//已收货
	
	//盘点方式
	public static final String CHECK_WAY = "MAT_CHECK_WAY";
	/**
	 * Count-by-site versus count-by-book codes for CHECK_WAY.
	 */
	public static final String CW01="CW01";//场地（MAT_CHECK_WAY）
	public static final String CW02="CW02";//账面（MAT_CHECK_WAY）
	
	//盘点种类
	public static final String CHECK_TYPE = "MAT_CHECK_TYPE";
	/**
	 * Stocktake kinds stored under CHECK_TYPE.
	 */
	public static final String CT01="CT01";//小库存盘点（MAT_CHECK_TYPE）
	public static final String CT02="CT02";//库存差异（MAT_CHECK_TYPE）
	public static final String CT03="CT03";//全面盘点（MAT_CHECK_TYPE）
	public static final String CT04="CT04";//示例盘点（MAT_CHECK_TYPE）
	public static final String CT05="CT05";//低位预警盘点（MAT_CHECK_TYPE）

	//盘点频率
	public static final String CHECK_RATE = "MAT_CHECK_RATE";
	/**
	 * Stocktake frequency codes for monthly and quarterly plans.
	 */
	public static final String CR01="CR01";//月度（MAT_CHECK_RATE）
	public static final String CR02="CR02";//季度（MAT_CHECK_RATE）

	//盘点计划状态
	public static final String CHECK_STATUS = "MAT_CHECK_STATUS";
	/**
	 * Plan states: in effect, restarted, voided.
	 */
	public static final String CS01="CS01";//生效（MAT_CHECK_STATUS）
	public static final String CS02="CS02";//重启（MAT_CHECK_STATUS）
	public static final String CS03="CS03";//作废（MAT_CHECK_STATUS）

	//盘点单据状态
	public static final String CHECK_FORM_STATUS = "MAT_CHECK_FORM_STATUS";
	/**
	 * Count form states cover create, save, verify, first count and recount.
	 */
	public static final String CFS01="CFS01";//新增（MAT_CHECK_FORM_STATUS）
	public static final String CFS02="CFS02";//保存（MAT_CHECK_FORM_STATUS）
	public static final String CFS03="CFS03";//核实中（MAT_CHECK_FORM_STATUS）
	public static final String CFS04="CFS04";//已核实（MAT_CHECK_FORM_STATUS）
	public static final String CFS05="CFS05";//初盘中（MAT_CHECK_FORM_STATUS）
	public static final String CFS06="CFS06";//待复盘（MAT_CHECK_FORM_STATUS）
	public static final String CFS07="CFS07";//复盘中（MAT_CHECK_FORM_STATUS）

	//盘点单据类型
	public static final String CHECK_FORM_TYPE = "MAT_CHECK_FORM_TYPE";
	/**
	 * Form type codes for standalone versus NC forms.
	 */
	public static final String CFT01="CFT01";//单机（MAT_CHECK_FORM_TYPE）
	public static final String CFT02="CFT02";//NC（MAT_CHECK_FORM_TYPE）

	//取消出库单审核状态
	public static final String CANCEL_STOCK_STATUS_NO_SUBMIT="TK01";//新增
	/**
	 * Cancel-outbound review codes run TK01 to TK06 with no dictionary key field; TK06 is the one
	 * marked as review success.
	 */
	public static final String CANCEL_STOCK_STATUS_NO_ADUIT="TK02";//待审核
	public static final String CANCEL_STOCK_STATUS_ADUIT="TK03";//审核中
	public static final String CANCEL_STOCK_STATUS_ADUIT_FALSE="TK04";//审核失败
	public static final String CANCEL_STOCK_STATUS_ADUIT_PASS="TK05";
	public static final String CANCEL_STOCK_ADUIT_PASS="TK06";//审核成功
	
	//是否是总量管控物料
	public static final String IS_CONTROL = "1";//是总量管控物料
	public static final String NOT_CONTROL = "0";//非总量管控物料

	//仓库状态
	public static final String WH_STATUS = "MAT_WH_STATUS";
	/**
	 * Warehouse lock and active states under WH_STATUS.
	 */
	public static final String WS01="WS01";//锁定（MAT_WH_STATUS）
	public static final String WS02="WS02";//激活（MAT_WH_STATUS）
	
	//仓库库存状态
	public static final String WH_STOCK_STATUS = "MAT_WH_STOCK_STATUS";
	/**
	 * Stock lifecycle per warehouse: pending in, in stock, handed out.
	 */
	public static final String WSS01="WSS01";//待入（MAT_WH_STOCK_STATUS）
	public static final String WSS02="WSS02";//在库（MAT_WH_STOCK_STATUS）
	public static final String WSS03="WSS03";//已分出（MAT_WH_STOCK_STATUS）
	
	//出入库
	public static final String WH_DIRECTION = "MAT_WH_DIRECTION";
	/**
	 * Direction codes that mark a movement as inbound or outbound.
	 */
	public static final String WD01 = "WD01";//入库
	public static final String WD02 = "WD02";	//出库
	
	//提货方式
	public static final String DELIVERY_TYPE = "MAT_DELIVERY_TYPE";
	/**
	 * Pickup at store versus home delivery.
	 */
	public static final String DT01 = "DT01";//店面自提
	public static final String DT02 = "DT02";//送货上门
	
	//退款方式
	public static final String REFUND_TYPE = "MAT_REFUND_TYPE";
	/**
	 * Refund by original route versus reshipping.
	 */
	public static final String RT01 = "RT01";//原路返回
	public static final String RT02 = "RT02";//重新发货
	
	//支付状态
	public static final String PAY_STATUS = "MAT_PAY_STATUS";
	/**
	 * Unpaid and paid states under PAY_STATUS.
	 */
	public static final String PS01 = "PS01";//未支付
	public static final String PS02 = "PS02";//已支付
	
	//支付方式
	public static final String PAY_TYPE = "MAT_PAY_TYPE";
	/**
	 * Short payment encoding "0" for cash and "1" for account; the same methods also have PAYT
	 * codes below, so cash appears both as "0" and as PAYT01.
	 */
	public static final String MAT_PAYTYPE_CASH = "0";//现金
	public static final String MAT_PAYTYPE_ACCOUNT = "1";//账户
	public static final String PAYT01 = "PAYT01";//现金
	public static final String PAYT02 = "PAYT02";//支付宝
	public static final String PAYT03 = "PAYT03";//中行网银
	public static final String PAYT04 = "PAYT04";//汇聚支付
	public static final String PAYT05 = "PAYT05";//POS刷卡
	public static final String PAYT06 = "PAYT06";//账户支付
	
	//账户状态
	public static final String ACCOUNT_STATUS = "MAT_ACCOUNT_STATUS";
	/**
	 * The only account status defined here is valid.
	 */
	public static final String ACS01 = "ACS01";//有效
	
	//调拨状态
	public static final String ALLOT_STATUS = "MAT_ALLOT_STATUS";
	/**
	 * Account allot states, kept apart from the warehouse allocation states ALS01 to ALS04.
	 */
	public static final String AS01 = "AS01";//新增
	public static final String AS02 = "AS02";//已提交
	
	//调拨类型
	public static final String ALLOT_TYPE = "MAT_ALLOT_TYPE";
	/**
	 * Allot type codes; ALLOT_AT01 to ALLOT_AT03 further down name the subscription forms that
	 * match these three types.
	 */
	public static final String AT01 = "AT01";//掘地成金
	public static final String AT02 = "AT02";//生死存亡
	public static final String AT03 = "AT03";//中转中心调拨
	
	//调拨目标
	public static final String ALLOT_TO_TYPE = "MAT_ALLOT_TO_TYPE";
	/**
	 * Target kinds an allot can be made against.
	 */
	public static final String ATT01 = "ATT01";//件单号
	public static final String ATT02 = "ATT02";//账单号码
	public static final String ATT03 = "ATT03";//代收货款

	//异常类型
	public static final String WRONG_TYPE = "MAT_WRONG_TYPE";
	/**
	 * Exception types recorded when a flow cannot go on as planned.
	 */
	public static final String WT01 = "WT01";//已取消订阅
	public static final String WT02 = "WT02";//已撤回NC通知单
	public static final String WT03 = "WT03";//填数错误
	
	//预警类型
	public static final String ALARM_TYPE = "MAT_ALARM_TYPE";
	/**
	 * Alarm kinds for no action taken and for usage.
	 */
	public static final String ALT01 = "ALT01";//未操作预警
	public static final String ALT02 = "ALT02";//用量预警
	
	//用量预警
	public static final String MAT_WARNING_TYPE = "MAT_WARNING_TYPE";
	/**
	 * Usage warnings go either to company level or to department level.
	 */
	public static final String MWT01 = "MWT01";//发送预警到公司级
	public static final String MWT02 = "MWT02";//发送预警到部门级
	
	//节点类型
	public static final String NODE_TYPE = "MAT_NODE_TYPE";
	/**
	 * Node types for the approval chain; EMPLOYEE, SUB_DEPARTMENT and CLIENT below are plain
	 * strings without the NT code form.
	 */
	public static final String NT01 = "NT01";//网点
	public static final String NT02 = "NT02";//业务员
	public static final String NT03 = "NT03";//业务管理员
	public static final String NT04 = "NT04";//财务
	public static final String EMPLOYEE = "EMPLOYEE";
	public static final String SUB_DEPARTMENT = "SUB_DEPARTMENT";
	public static final String CLIENT = "CLIENT";
	
	//损耗单状态
	public static final String CLAIM_STATUS = "MAT_CLAIM_STATUS";
	/**
	 * Loss claim states run from new through review to written off as stock loss.
	 */
	public static final String CLS01 = "CLS01";//新增
	public static final String CLS02 = "CLS02";//已提交
	public static final String CLS03 = "CLS03";//审核中
	public static final String CLS04 = "CLS04";//审核通过-待盘亏
	public static final String CLS05 = "CLS05";//审核未通过
	public static final String CLS06 = "CLS06";//已盘亏
	
	//外部物料状态
	public static final String OUT_MAT_STATUS = "MAT_OUT_MAT_STATUS";
	/**
	 * External material switched off or on.
	 */
	public static final String OMS01 = "OMS01";//未启用
	public static final String OMS02 = "OMS02";//启用
	
	//激活类型
	public static final String ACTIVED_TYPE = "MAT_ACTIVED_TYPE";
	/**
	 * Ways a material is activated, from subscription through waybill use.
	 */
	public static final String ACT01 = "ACT01";//订阅时激活
	public static final String ACT02 = "ACT02";//使用时激活
	public static final String ACT03 = "ACT03";//微信激活
	public static final String ACT04 = "ACT04";//线下分包时激活
	public static final String ACT05 = "ACT05";//理赔激活
	public static final String ACT06 = "ACT06";//运单激活
	
	/****************************单据类型seq***************************/
	public static final String SEQ_SUBSCRIBE = "SEQ_SUBSCRIBE";//订阅单
	/**
	 * Sequence names used to number each form type; each form needs its own name, and one sequence
	 * used for two form types would interleave their numbers.
	 */
	public static final String SEQ_OUTWHNOTICE = "SEQ_OUTWHNOTICE";//出库通知单
	public static final String SEQ_INWHNOTICE = "SEQ_INWHNOTICE";//入库通知单
	public static final String SEQ_OUTWH = "SEQ_OUTWH";//出库单
	public static final String SEQ_INWH = "SEQ_INWH";//入库单
	public static final String SEQ_ALLOCATE = "SEQ_ALLOCATE";//仓库调拨单
	public static final String SEQ_ALLOT = "SEQ_ALLOT";//账户调拨单
	public static final String SEQ_RK_BACK = "SEQ_RK_BACK";//退货入库单
	public static final String SEQ_INVALID = "SEQ_INVALID";//作废
	public static final String SEQ_CANCEL = "SEQ_CANCEL";//取消出库单
	public static final String SEQ_CANCEL_ALLOT = "SEQ_CANCEL_ALLOT";//取消账户调拨单
	public static final String SEQ_CLAIMFORM = "SEQ_CLAIMFORM";//损耗理赔
	
	
	//缓存类型
	public static final String MATERIAL_CACHE="MATERIAL_CACHE";
	/**
	 * Cache key for scan rules, separate from the material cache.
	 */
	public static final String SCAN_RULE_CACHE="SCAN_RULE_CACHE";
	
	/**
	 * Held as the double 1.0, unlike the integer and Short flags here; using it in integer
	 * arithmetic promotes the result to double.
	 */
	public static final double PENALTY=1;

	//各个功能编号	
	public static final String O_VIEW_ALL_STOCK="O_MAT_VIEW_ALL_STOCK";
	/**
	 * Field names drop the MAT_ segment that the stored values keep, so lookups must use the
	 * value, not the field name.
	 */
	public static final String O_CREATE_ALLOCATE="O_MAT_CREATE_ALLOCATE";
	public static final String O_SUBSCRIBE_VERIFY="O_MAT_SUBSCRIBE_VERIFY";
	public static final String O_VIEW_ALL_SUBSCRIBE="O_MAT_VIEW_ALL_SUBSCRIBE";
	public static final String O_OPER_WH_MAT="O_MAT_OPER_WH_MAT";
	public static final String O_MAT_CLAIM_VERIFY_BUTTON="O_MAT_CLAIM_VERIFY_BUTTON";
	/**
	 * O_MAT_CLIAM_ADMIN is spelled as it stands, and its stored value matches that spelling.
	 */
	public static final String O_MAT_CLIAM_ADMIN="O_MAT_CLIAM_ADMIN";
	public static final String O_MAT_ALLOT_ADMIN="O_MAT_ALLOT_ADMIN";
	
	//是否允许校验物料后修改物料信息
	public static final boolean ALLOW_CHECK_MATERIAL_ISUSED = true;
	//是否允许一个物料绑定多个扫描规则
	public static final boolean ALLOW_MATERIAL_BIND_MULTI_SCAN_RULE = true;
	
	//小件员调价申请审核下一个节点处理时审核人
	public static final short BRANCH_MAT_PRICE_AUDIT_IGNORE= 2;
	//小件员定价作废原因类型
	public static final String BRANCH_MAT_PRICE_INVALID_REASON = "MAT_BRANCH_MAT_PRICE_INVALID_REASON";
	/**
	 * Void reason codes for courier pricing; IR03 is reserved and IR00 covers other reasons.
	 */
	public static final String IR01="IR01";//未使用（BRANCH_MAT_PRICE_INVALID_REASON）
	public static final String IR02="IR02";//与客户住所不符（BRANCH_MAT_PRICE_INVALID_REASON）
	public static final String IR03="IR03";//保留
	public static final String IR04="IR04";//未寄快递（BRANCH_MAT_PRICE_INVALID_REASON）
	public static final String IR05="IR05";//客户收货地址与发货地址不符
	public static final String IR06="IR06";//重复购买（BRANCH_MAT_PRICE_INVALID_REASON）
	public static final String IR00="IR00";//其它（BRANCH_MAT_PRICE_INVALID_REASON）
	
	//物料启用时效性默认为一年,默认开启启用时效判断，使用非批量接口（申领确认）
	public static final Integer MATERIAL_EXPIRE_DATE = 365;
	/**
	 * Integer 1 for a material in use, compared as a boxed Integer.
	 */
	public static final Integer MATERIAL_ISUSED = 1;
	/**
	 * Integer 0 for the activation point field.
	 */
	public static final Integer MATERIAL_ACTIVED_SPOT = 0;
	/**
	 * Date-only string in yyyy-MM-dd form without time, so it parses with that pattern and not
	 * with YYYY_MM_DDHHMMSS24.
	 */
	public static final String EXPIRE_TIME="2013-02-20";
	
	//累计压货限制阈值
	public static final int COMP_LIMIT = 5000;
	
	//问题件处理类型	
	public static final String IFS01="IFS01";//作废
	/**
	 * IFS01 voids and IFS02 edits a problem item; IFS03 and IFS04 have no labels here.
	 */
	public static final String IFS02="IFS02";//修改
	public static final String IFS03="IFS03";
	public static final String IFS04="IFS04";
	
	//抽检方式
	public static final String SG01="SG01";
	/**
	 * SG01 has no label; SG02 and SG03 name list-based checks and front-end checks.
	 */
	public static final String SG02="SG02";//准备清单抽检（电子面单、取件码、扫码购）
	public static final String SG03="SG03";//物料含禁售端发时前端校验（秤号）
	
	/*扫描时编码规则转换*/
	public static final String materialSubType_DD = "8a8143b344dd7f680144de542e03006d";
	//电子面单物料编码开头
	public static final String ELECTRONIC_MATERIAL = "DZ100301";
	//定单电子面单物料编码开头
	public static final String ELECTRONIC_DD_MATERIAL = "DZ100302";
	//乾坤电子面单物料编码开头
	public static final String ELECTRONIC_HW_MATERIAL = "DZ100303";
	//电子面单物料二级编码
	public static final String ELECTRONIC_MATERIAL_Type = "100400";
	//乾坤电子面单物料二级编码
	public static final String HW_ELECTRONIC_MATERIAL_Type = "HWDZ100";
	//协同采购电子面单物料一级编码
	public static final String CN_MATERIAL_Type = "100500";
	//协同采购电子面单物料编码开头
	public static final String CN_ELECTRONIC_MATERIAL = "CN100301";
	
	
	/**
	 * Root element name for an activation request; XML names are case-sensitive, so the casing
	 * must match exactly.
	 */
	public static final String XML_ROOT_TAG="ActivateMailnoRequest";
	
	/**
	 * Head office org code, the same "999999" as whCode and ROOT_ORG_CODE.
	 */
	public static final String MASTER_ORG = "999999";//总部

   //物流请购类型
	public static final String BILL_TYPE_MD = "WL_MD";//购买面单
	/**
	 * Purchase request bill types share the "WL_" prefix.
	 */
	public static final String BILL_TYPE_BZ = "WL_BZ";//购买包装
	public static final String BILL_TYPE_WL = "WL_WL";//购买物流
	public static final String BILL_TYPE_QT = "WL_QT";//其他
	
	//协同采购编码规则
	public static final String CN_ELECTRONIC_MATERIAL_BEGIN = "880";

	/*物流电子面单使用的数据常量，防止混淆*/
	
	/**
	 * 加密约定
	 */
	public static final String ELECTRONIC_ENCRYPT = "YTO";
	
	/**
	 * 生效状态,废弃
	 */
	public static final String TRANSTATUS_DEL = "5";
	
	/**
	 * 系统回传中的状态
	 */
	public static final Integer TRANSTATUS_SUCCESS = 9;

	/**
	 * 调拨类型，为空、账户调拨时向内部帐户做账款项
	 */
	public static final String PRE_TYPE_CANCEL="PT02";
	/**
	 * Add type for allots, holding the same string as pack type PT01; PRE_TYPE_CANCEL holds the
	 * same string as PT02.
	 */
	public static final String PRE_TYPE_ADD="PT01";
	
	
	//实物账、虚拟账用户编码、用户名称
	public static final String PER_CUS_CANCLE_CODE="K210961001";
	/**
	 * Name of the virtual customer paired with the customer code just above.
	 */
	public static final String PER_CUS_CANCEL_NAME="仓库虚拟客户";
	/**
	 * Virtual branch code used for book-only and physical accounts.
	 */
	public static final String PER_ORG_CANCLE_CODE="999990";
	/**
	 * Display name for that virtual branch.
	 */
	public static final String PER_ORG_CANCLE_NAME="虚拟网点";
	
	//电子面单物流状态（mgr）
	public static final String PER_DZ_WAYBILL_STATUS_DZ01 = "DZ01";//SOP接口回传
	/**
	 * Logistics states for electronic waybills, from interface return to sorting scan.
	 */
	public static final String PER_DZ_WAYBILL_STATUS_DZ02 = "DZ02";//进入调度节点
	public static final String PER_DZ_WAYBILL_STATUS_DZ03 = "DZ03";//分拣配载扫描

	//电子面单承运状态
	public static final String PER_DZ_WAYBILL_SEND_NO_STATUS="DZSD01";//未承运
	/**
	 * Carried state, the other half of the not-carried state DZSD01.
	 */
	public static final String PER_DZ_WAYBILL_SEND_STATUSED="DZSD02";//已承运
	
	/**
	 * Supplier code kept as a string, so "27" does not equal the number 27.
	 */
	public static final String DZ_SUPPLIER_CODE="27";//供应商
	/**
	 * Supplier name paired with that code.
	 */
	public static final String DZ_SUPPLIER_NAME="采购部";//供应商
	/**面单前面*/
	public static final String PATTERN_FIRST_STR="^[a-zA-Z]+";
	/**
	 * 电子面单
	 */
	public static final String ELECTRON_WAYBILL_CODE = "100400";//电子面单物料一级编码
	
	/**
	 * First-level material code for electronic labels, while ELECTRON_WAYBILL_CODE and
	 * ELECTRONIC_MATERIAL_Type share "100400".
	 */
	public static final String ELECTRON_Bq_CODE = "700200";//电子不干胶物料一级编码
	
	/**
	 * Dictionary key for rejection reasons on courier stock requests; the field name is cut short
	 * but the value is complete.
	 */
	public static final String ROOKIE_AUDIT_REMAR = "MAT_ROOKIE_AUDIT_REMARK";//快递员申请库存审核驳回理由
	
	/**
	 * Material names for branch and center e-labels; the code fields below are DWB and DZB.
	 */
	public static final String  WANGDIANZHUANYONGDIANZIHUOQIAN="网点专用电子货签";       //物料名称
    public static final String  ZHONGXINZHUANYONGDIANZIHUOQIAN ="中心专用电子货签";      //物料名称
    /**
     * Material code for the center e-label, paired with the center name field above.
     */
    public static final String  ZHONGXINZHUANYONG ="DZB";      //物料编码
    /**
     * Material code for the branch e-label.
     */
    public static final String  WANGDIANZHUANYONG ="DWB";      //物料编码
    
    //时间
    public static final String   YYYY_MM_DDHHMMSS24   = "yyyy-MM-dd HH:mm:ss"; 
    /**
     * Uses hh, the 12-hour clock, with no AM or PM marker, so 15:30:00 formats as 03:30:00 and
     * cannot be told apart from 03:30:00 in the morning.
     */
    public static final String   YYYY_MM_DDHHMMSS12   = "yyyy-MM-dd hh:mm:ss";
    /**
     * Compact pattern without seconds; 15:30 on a given day gives twelve digits, year through
     * minute.
     */
    public static final String   YYYYMMDDHHMM   = "yyyyMMddHHmm"; 
    /**
     * The same as YYYYMMDDHHMM plus two digits of seconds, fourteen digits in all.
     */
    public static final String   YYYYMMDDHHMMSS   = "yyyyMMddHHmmss";
    
    /**
     * Download states are strings "2", "3" and "4"; no "1" is defined here.
     */
    public static final String  DOWNLOAD_STATUS2 = "2"; //系统回传-成功

    /**
     * System return failed.
     */
    public static final String  DOWNLOAD_STATUS3 = "3";//系统回传-失败
    
    /**
     * In effect.
     */
    public static final String DOWNLOAD_STATUS4 = "4";//生效
    
    /**
     * Nine-digit code for the branch e-label, stored as a string so leading digits are kept as
     * written.
     */
    public static final String NET_MATERIAL_CODE = "100200015";//物料编码：网点专用电子货签
    
    /**
     * Nine-digit code for the center e-label.
     */
    public static final String CENTER_MATERIAL_CODE = "100200016";//物料编码;中心专用电子货签
    
    /**
     * Lowercase message category, unlike the uppercase keys elsewhere.
     */
    public static final String CUSTOMER = "customer";//消息模块分类
    
    /**
     * Date-time string in the yyyy-MM-dd HH:mm:ss layout, so it must be parsed with
     * YYYY_MM_DDHHMMSS24 and not with the 12-hour pattern.
     */
    public static final String EMPLOYEE_STOCK_ENABLE_DATETIME = "2014-11-26 16:30:00"; //员工库存耗材功能可用时间
    
    /**
     * Subscription type for the employee stock module.
     */
    public static final String EMPLOYEE_STOCK = "EMPLOYEE_STOCK"; //员工库存功能模块订阅类型
    
    /**
     * Subscription form types for the allot kinds AT01 to AT03.
     */
    public static final String ALLOT_AT01 = "ALLOT_AT01";//掘地成金订阅单 
    
    /**
     * Matches allot type AT02.
     */
    public static final String ALLOT_AT02 = "ALLOT_AT02";//生死存亡订阅单
    
    /**
     * Matches the transfer center allot type AT03.
     */
    public static final String ALLOT_AT03 = "ALLOT_AT03";//中转中心调拨订阅单
    
    /**
     * ALLOT_AT04 has no matching AT04 allot type code in this class.
     */
    public static final String ALLOT_AT04= "ALLOT_AT04";//赠送账户订阅单
    
    /**
     * Subscription type for cancelling an account allot.
     */
    public static final String CANCEL_CT01 = "CANCEL_CT01";//取消账户调拨订阅单
    
    /**
     * Module key for account allot review.
     */
    public static final String ALLOT = "ALLOT";//账户调拨审核模块
    
  	/**
  	 * These lowercase values are names of operations.
  	 */
  	public static final String checkAlarm="checkAlarm";//仓库调拨单个网点节点
  	
  	/**
  	 * Checks whether an account exists for a branch warehouse.
  	 */
  	public static final String getAccountSiteInfo="getAccountSiteInfo";//通过网点仓查账户是否存在
  	
  	/**
  	 * Runs after the account is known to exist and checks whether it is valid, so it depends on
  	 * the previous step.
  	 */
  	public static final String searchOrgAccountInfo="searchOrgAccountInfo";//判断账户是否存在之后再判断账户是否有效
  	
  	/**
  	 * Changes the frozen amount on an org account.
  	 */
  	public static final String updateOrgAccountFreezeAmount="updateOrgAccountFreezeAmount";//改变账户冻结金额变化
  	
  	/**
  	 * Bill generation operation name, paired with the cancel variant below.
  	 */
  	public static final String genMaterialsBill1 = "genMaterialsBill1";
  	
  	/**
  	 * Cancel counterpart of genMaterialsBill1.
  	 */
  	public static final String genCancelMaterialsBill1 = "genCancelMaterialsBill1";
  	
  	/**
  	 * Shared cancel marker across modules.
  	 */
  	public static final String CANCEL = "CANCEL";//公共取消
  	
  	/**
  	 * Short flag marking order command messages.
  	 */
  	public static final String ORDER_COMMAND_FLAG = "COM";
  	
    /**
     * Colon-joined key; a different separator or casing would give a different key string.
     */
    public static final String ORDERCOMMAND_OFFLINE = "orderCommandProducer:OFFLINE";
    
    /**
     * 可以退货
     */
    public static final int ROOKIE_RECYCLABLE = 1;
    
    /**
     * 不可退货
     */
    public static final int ROOKIE_UNRECYCLABLE = 0;
    
    /**
     * 审核通过，退货已入库
     */
    public static final int ROOKIE_BACK_SUCCESS = 10;
    
    /**
     * 审核不通过，退货订阅单还未处理
     */
    public static final int ROOKIE_FAIL_NUM = 5;
    
    /**
     * 审核通过，退货未入库
     */
    public static final int ROOKIE_BACK_NORMAL = 0;
    
    /**
     * 退货入库成功后，信息传回小件员系统
     */
    public static final String RK_BACK = "RK_BACK";
    
    /**
     * 退货入库，信息传回小件员系统失败后，队列
     */
    public static final String RK_BACK_ERROR = "RK_BACK_ERROR";
    
    /**
     * Push key for return results, paired with the error key below.
     */
    public static final String ROOKIE_BACK_PUSH = "ROOKIE_BACK_PUSH";
    
    /**
     * Key for pushes that failed.
     */
    public static final String ROOKIE_BACK_PUSH_ERROR = "ROOKIE_BACK_PUSH_ERROR";
    
    /**
     * Material name string for this kind of electronic waybill, matched as an exact string.
     */
    public static final String CN_MATERIAL_NAME = "菜鸟电子面单"; 
    
    /**
     * 物料，可退货，取消退货款项
     */
    public static final int ROOKIE_RECYCLE_CANCEL = 0;
    
    /**
     * 物料，可退货，不退货款项
     */
    public static final int ROOKIE_RECYCLE_SILENT = 1;
    
    /**
     * 在入库单中，可退货，使用物料款项并退货
     */
    public static final int ROOKIE_RECYCLE_USE = 2;
    
}
