/*
 * Collects fixed values shared by the material, stock and notice handling: code-table keys such as
 * MAT_SUBSCRIBE_STATUS, each followed by the item codes filed under it, plus separators,
 * serial-number categories, cache names, permission codes, flag values and feature switches. The
 * class holds no state and no methods, and callers read the fields directly. Every String, int,
 * short, double and boolean field is a compile-time constant that the compiler copies into each
 * caller, while the Integer and Short fields are boxed objects read at run time. Stored records
 * and lookups compare against these values, so changing a value changes what existing data
 * matches.
 */
package com.ibm.gbs.ai.portal.app.client.common;

/**
 * Constant class
 * 
 */
public class Constant {
	/**
	 * Boxed Integer, not int, so it is not a compile-time constant; compare it with equals or
	 * after unboxing, since == on two Integer objects compares identity.
	 */
	public static final Integer int1 = 1;
	/**
	 * YES and NO are Short flags holding 1 and 0; a Short equals only another Short, so
	 * YES.equals(1) is false because the literal 1 boxes to Integer.
	 */
	public static final Short YES = 1;
	public static final Short NO = 0;
	/**
	 * Comma between several organization ids in one string; for example, "3,7".split(ORG_ID_SPLIT)
	 * gives the two parts "3" and "7".
	 */
	public static final String ORG_ID_SPLIT = ",";//多部门分配库存的分隔符
	/**
	 * The vertical bar is regex alternation, so "A|B".split("|") splits between every character
	 * instead of at the bar; use Pattern.quote(ORG_CODE_SPLIT) or "\\|" when splitting.
	 * MATERIAL_SPLIT holds the same bar and needs the same care.
	 */
	public static final String ORG_CODE_SPLIT = "|";//多部门分配库存的分隔符
	public static final String MATERIAL_SPLIT = "|";//物料名之间的分隔符
	/**
	 * Separates color, spec and material text; a slash has no special meaning in a regex, so it
	 * can be passed to split as it is.
	 */
	public static final String SPEC_SPLIT = "/";//颜色，规格和物料之间的分隔符
	public static final Integer AUTO_COMPLETE_ROW_SIZE = 10;//autoComplete下拉框默认加载个数
	
	public static final String TYPE_TRANSFER_CENTER = "TRANSFER_CENTER";//转运中心
	public static final String ORG_INITIALIZE_STOCK = "ORG_INITIALIZE_STOCK";//部门初始化
	
	/**
	 * Same text as MASTER_ORG, so a check against either field matches the same organization code.
	 */
	public static final String ROOT_ORG_CODE = "999999";
	
	/** 规则中 CITY(市级销售部) */
	public static final String BRANCH = "BRANCH";
	
	/** 规则中 CMD(小组) */
	public static final String SUB_DEPARTMENT_MDM = "SUB_DEPARTMENT";
	
	/** 规则中 BHQ_CMD(总部)*/
	public static final String HEAD = "HEAD";
	
	/** 规则中 AREA(营业区) */
	public static final String MANAGE_AREA = "MANAGE_AREA";
	
	/** 规则中 DEPARTMENT(事业部) */
	public static final String DEPARTMENT = "DEPARTMENT";
	
	/**
	 * Plain int, so its value is copied into callers at compile time and they must be recompiled
	 * to see a change.
	 */
	public static final int CANCEL_ABLE_DAYS = 10;
	
	/** 规则中 仓库仓库部 */
	public static final String WAREHOUSE = "WAREHOUSE";
	
	public static final Integer GAP = 1;
	/**
	 * INVALID and VALID are upper-case, and String.equals is case-sensitive, so "valid" matches
	 * neither.
	 */
	public static final String INVALID = "INVALID";
	public static final String VALID = "VALID";
	/**
	 * 50000 lies outside the -128 to 127 range that autoboxing is guaranteed to share, so two
	 * boxed copies of it need not be ==; compare with equals or intValue.
	 */
	public static final Integer numForEXP = 50000;//exp导出excel文件时所记录的数字
	//计划申请中物料类型中物料配送类型对应的步数
	public static final Integer STEP_1 = 1;
	public static final Integer STEP_2 = 2;
	public static final  String CURRENCY_TYPE="RMB"; //货币类型
	public static final String DEFAULT_LOCALE="zh_CN";
	//DropDown Location
	//物料单位
	public static final String MATERIAL_UNIT = "MAT_MATERIAL_UNIT";
	/**
	 * Item codes of the MATERIAL_UNIT table: the code is the stored value and the trailing comment
	 * is its label, so the code text must stay fixed once rows hold it.
	 */
	public static final String MU01 = "MU01";//包
	public static final String MU02 = "MU02";//张
	public static final String MU03 = "MU03";//片
	public static final String MU04 = "MU04";//支
	public static final String MU05 = "MU05";//个
	public static final String MU06 = "MU06";//只
	public static final String MU07 = "MU07";//本
	public static final String MU08 = "MU08";//卷
	public static final String MU09 = "MU09";//套
	
	//物料包装类型
	public static final String PACK_TYPE = "MAT_PACK_TYPE";
	public static final String PT01 = "PT01";//纸箱
	public static final String PT02 = "PT02";//气泡袋
	public static final String PT03 = "PT03";//报纸
	
	//申请审核状态
	public static final String SUBSCRIBE_STATUS = "MAT_SUBSCRIBE_STATUS";
	/**
	 * Subscribe request status codes. The suffix does not follow declaration order: SS11 is
	 * declared between SS03 and SS04, so sorting codes by suffix does not reproduce this listing.
	 */
	public static final String SS01 = "SS01";//待提交
	public static final String SS02 = "SS02";//待审核
	public static final String SS03 = "SS03";//待初审
	public static final String SS11 = "SS11";//输自动分配中
	public static final String SS04 = "SS04";//待复审
	public static final String SS05 = "SS05";//待驳回
	public static final String SS06 = "SS06";//待出库
	public static final String SS07 = "SS07";//待接单
	public static final String SS08 = "SS08";//接单中
	public static final String SS09 = "SS09";//审批完成
	public static final String SS10 = "SS10";//申请中断
		
	//订单来源
	public static final String FROM_FORM_CLASS = "MAT_FROM_FORM_CLASS";
	public static final String FFC01 = "FFC01";//自提
	public static final String FFC02 = "FFC02";//退货
	public static final String FFC03 = "FFC03";//快递单
	public static final String FFC04 = "FFC04";//专车配送
	public static final String FFC05 = "FFC05";//丢件
	public static final String FFC06 = "FFC06";//破损
	public static final String FFC07 = "FFC07";//班车配送
	public static final String FFC08 = "FFC08";//自营业务
	
	//通知书来源 
	public static final String NOTICE_CLASS = "MAT_NOTICE_CLASS";
	/**
	 * Same eight labels as FFC01 to FFC08, but in a separate table with different strings; FFC03
	 * and NC03 share a label yet never equal each other.
	 */
	public static final String NC01 = "NC01";//自提
	public static final String NC02 = "NC02";//退货
	public static final String NC03 = "NC03";//快递单
	public static final String NC04 = "NC04";//专车配送
	public static final String NC05 = "NC05";//丢件
	public static final String NC06 = "NC06";//破损
	public static final String NC07 = "NC07";//班车配送
	public static final String NC08 = "NC08";//自营业务
	
	//通知书状态
	public static final String NOTICE_STATUS = "MAT_NOTICE_STATUS";
	public static final String NS01 = "NS01";//待提交
	public static final String NS02 = "NS02";//待审核
	public static final String NS03 = "NS03";//待接单
	public static final String NS11 = "NS11";//接单中英文
	public static final String NS12 = "NS12";//账户类型英文
	public static final String NS13 = "NS13";//考核指标,特殊渠道英文
	public static final String NS04 = "NS04";//拣货中
	public static final String NS05 = "NS05";//部分出库
	public static final String NS06 = "NS06";//完全出库
	public static final String NS07= "NS07";//已关闭
	public static final String NS08 = "NS08";//驳回
	public static final String NS09 = "NS09";//已确定出库/已作废
	
	//分配单状态
	public static final String ALLOCATE_STATUS = "MAT_ALLOCATE_STATUS";
	public static final String ALS01 = "ALS01";//已提交
	public static final String ALS02 = "ALS02";//待审批
	public static final String ALS03 = "ALS03";//进行中
	public static final String ALS04 = "ALS04";//已完成
	
	//盘点方式
	public static final String CHECK_WAY = "MAT_CHECK_WAY";
	public static final String CW01 = "CW01";//盲盘
	public static final String CW02 = "CW02";//明盘
	
	//盘点类型
	public static final String CHECK_TYPE = "MAT_CHECK_TYPE";
	public static final String CT01 = "CT01";//循环
	public static final String CT02 = "CT02";//全盘
	public static final String CT03 = "CT03";//抽样
	public static final String CT04 = "CT04";//商业公司
	
	//盘点比率
	public static final String CHECK_RATE = "MAT_CHECK_RATE";
	public static final String CR01 = "CR01";//百分比
	public static final String CR02 = "CR02";//件数
	
	//盘点计划状态
	public static final String CHECK_STATUS = "MAT_CHECK_STATUS";
	public static final String CS01 = "CS01";//待盘点
	public static final String CS02 = "CS02";//执行中
	public static final String CS03 = "CS03";//已完成
	
	//盘点单状态
	public static final String CHECK_FORM_STATUS = "MAT_CHECK_FORM_STATUS";
	public static final String CFS01 = "CFS01";//待新建
	public static final String CFS02 = "CFS02";//待关闭
	public static final String CFS03 = "CFS03";//待出库
	public static final String CFS04 = "CFS04";//已关闭
	public static final String CFS05 = "CFS05";//单据取消
	public static final String CFS06 = "CFS06";//空盘取消
	public static final String CFS07 = "CFS07";//已确认
	//盘点单类型
	public static final String CHECK_FORM_TYPE = "MAT_CHECK_FORM_TYPE";
	public static final String CFT01 = "CFT01";//盘点计划生成
	public static final String CFT02 = "CFT02";//不是盘点计划生成

	//撤销出库状态
	public static final String CANCEL_STOCK_STATUS_NO_SUBMIT = "TK01";//待提交
	/**
	 * The field names differ from the codes they hold, and records carry TK01 to TK05, so lookups
	 * go by these values.
	 */
	public static final String CANCEL_STOCK_STATUS_NO_ADUIT = "TK02";//待审核
	public static final String CANCEL_STOCK_STATUS_ADUIT = "TK03";//复审
	public static final String CANCEL_STOCK_STATUS_ADUIT_FALSE = "TK04";//驳回
	public static final String CANCEL_STOCK_STATUS_ADUIT_PASS = "TK05";//审核结束
	
	//是否A类物料
	public static final String IS_CONTROL = "1";
	/**
	 * IS_CONTROL and NOT_CONTROL are the strings "1" and "0", unlike YES and NO, which are Short;
	 * a Short 1 never equals the String "1", so use the pair that matches the field's type.
	 */
	public static final String NOT_CONTROL = "0";
	
	//仓库状态
	public static final String WH_STATUS = "MAT_WH_STATUS";
	public static final String WS01 = "WS01";//缺货
	public static final String WS02 = "WS02";//正常
	
	//仓库库存指定状态
	public static final String WH_STOCK_STATUS = "MAT_WH_STOCK_STATUS";
	public static final String WSS01 = "WSS01";//临时指定
	public static final String WSS02 = "WSS02";//正式指定	
	
	//出入库方向
	public static final String WH_DIRECTION = "MAT_WH_DIRECTION";
	/**
	 * The sign in each label gives the stock direction: WD01 adds to stock and WD02 takes from it.
	 */
	public static final String WD01 = "WD01";//(+)入库
	public static final String WD02 = "WD02";//(-)出库
	
	//退件类型
	public static final String DELIVERY_TYPE = "MAT_DELIVERY_TYPE";
	public static final String DT01 = "DT01";//RTS
	public static final String DT02 = "DT02";//ROCS
	
	//退件原因
	public static final String REFUND_TYPE = "MAT_REFUND_TYPE";
	public static final String RT01 = "RT01";//地址不详
	public static final String RT02 = "RT02";//业务退件
	
	//支付状态
	public static final String PAY_STATUS = "MAT_PAY_STATUS";
	public static final String PS01 = "PS01";//未支付
	public static final String PS02 = "PS02";//完全支付
	
	//支付方式
	public static final String PAY_TYPE = "MAT_PAY_TYPE";
	/**
	 * MAT_PAYTYPE_CASH and MAT_PAYTYPE_ACCOUNT are bare "0" and "1" strings, a different coding
	 * from the PAYT item codes that follow, so a value of one kind never equals one of the other.
	 */
	public static final String MAT_PAYTYPE_CASH ="0";
	public static final String MAT_PAYTYPE_ACCOUNT ="1";
	public static final String PAYT01 = "PAYT01";//现金
	public static final String PAYT02 = "PAYT02";//转账
	
	/**
	 * PAYT03 carries the same label as PAYT01 but is a different code; PAYT04 is its next-day
	 * form, as PAYT06 is of PAYT05.
	 */
	public static final String PAYT03 = "PAYT03";//现金
	public static final String PAYT04 = "PAYT04";//次日现金
	
	public static final String PAYT05 = "PAYT05";//对公转账
	public static final String PAYT06 = "PAYT06";//次日对公转账
	
	//账户状态
	public static final String ACCOUNT_STATUS = "MAT_ACCOUNT_STATUS";
	public static final String ACS01 = "ACS01";//账户黑名单
	
	//调拨状态
	public static final String ALLOT_STATUS = "MAT_ALLOT_STATUS";
	public static final String AS01 = "AS01";//未调拨
	public static final String AS02 = "AS02";//已调拨
	
	//调拨类型
	public static final String ALLOT_TYPE = "MAT_ALLOT_TYPE";
	/**
	 * AT01 to AT03 say why stock is moved, while the ATT codes of ALLOT_TO_TYPE below say between
	 * which sites.
	 */
	public static final String AT01 = "AT01";//快递单库存调拨
	public static final String AT02 = "AT02";//库存调拨
	public static final String AT03 = "AT03";//单据取消生成调拨
	
	//调拨单bus_allot中的调拨类型
	public static final String ALLOT_TO_TYPE = "MAT_ALLOT_TO_TYPE";
	public static final String ATT01 = "ATT01";//转运中心间调拨
	public static final String ATT02 = "ATT02";//转运中心和北京BHQ间调拨
	public static final String ATT03 = "ATT03";//转运中心和仓库间调拨
	
	//错误类型
	public static final String WRONG_TYPE = "MAT_WRONG_TYPE";
	public static final String WT01 = "WT01"; //部分出库
	public static final String WT02 = "WT02";//申请中断
	public static final String WT03 = "WT03"; //无故对接(-)大于0
	
	//调拨修改提醒状态
	public static final String ALARM_TYPE = "MAT_ALARM_TYPE";
	public static final String ALT01 = "ALT01";//未接修改
	public static final String ALT02 = "ALT02"; //已接修改
	
	//物料预警类型
	public static final String MAT_WARNING_TYPE = "MAT_WARNING_TYPE";
	public static final String MWT01 = "MWT01";// 超出计划物料预警
	public static final String MWT02 = "MWT02";//A类物料正式替换/临时替换物料超出计划物料预警
	
	//业务对象类型
	public static final String NODE_TYPE = "MAT_NODE_TYPE";
	/**
	 * NT01 to NT04 are table item codes, while EMPLOYEE, SUB_DEPARTMENT and CLIENT below are enum
	 * names; an employee is NT04 in one form and EMPLOYEE in the other.
	 */
	public static final String NT01 = "NT01";//平台
	public static final String NT02 = "NT02";//网点
	public static final String NT03 = "NT03";//客户
	public static final String NT04 = "NT04";//员工
	public static final String EMPLOYEE = "EMPLOYEE"; //员工enum
	/**
	 * Same text as SUB_DEPARTMENT_MDM, so a comparison against either field matches the same
	 * value.
	 */
	public static final String SUB_DEPARTMENT = "SUB_DEPARTMENT"; //小组enum
	public static final String CLIENT = "CLIENT"; //客户enum
	
	//索赔单状态
	public static final String CLAIM_STATUS = "MAT_CLAIM_STATUS";
	public static final String CLS01 = "CLS01";//索赔待提交
	public static final String CLS02 = "CLS02";//索赔审核中
	public static final String CLS03 = "CLS03";//索赔终点审核阶段
	public static final String CLS04 = "CLS04";//索赔驳回至业务员
	public static final String CLS05 = "CLS05";//索赔终点审核驳回打回至区域管理
	public static final String CLS06 = "CLS06";//索赔审核完成

	//物料送错原因
	public static final String OUT_MAT_STATUS = "MAT_OUT_MAT_STATUS";
	public static final String OMS01 = "OMS01"; //送错原因：转运中心原因
	public static final String OMS02 = "OMS02"; //送错原因：快递员原因
	
	//激活类型
	public static final String ACTIVED_TYPE = "MAT_ACTIVED_TYPE";
	public static final String ACT01 = "ACT01";// 申请驳回到待接单
	public static final String ACT02 = "ACT02";// 无故对接(-7)申请驳回
	public static final String ACT03 = "ACT03";// 接单阶段取消申请 (审批通过并发消息)
	public static final String ACT04 = "ACT04";// 处理无故对接的申请取消 (申请还未进入出库阶段)
	public static final String ACT05 = "ACT05";// 接单完全申请取消生成(-3)快递单 处理无故对接
	public static final String ACT06 = "ACT06";// 申请中断 生成(-4)快递单 处理无故对接
	
	//流水号类别
	public static final String SEQ_SUBSCRIBE = "SEQ_SUBSCRIBE";//申请单
	/**
	 * Serial-number categories, one per document kind; each key string is distinct, so no two
	 * document kinds share a category.
	 */
	public static final String SEQ_OUTWHNOTICE = "SEQ_OUTWHNOTICE";//出库通知
	public static final String SEQ_INWHNOTICE = "SEQ_INWHNOTICE";//入库通知
	public static final String SEQ_OUTWH = "SEQ_OUTWH";//出库单
	public static final String SEQ_INWH = "SEQ_INWH";//入库单
	public static final String SEQ_ALLOCATE = "SEQ_ALLOCATE";//分配单
	public static final String SEQ_ALLOT = "SEQ_ALLOT";//调拨单
	public static final String SEQ_INVALID = "SEQ_INVALID";//作废单
	public static final String SEQ_CANCEL = "SEQ_CANCEL";//撤销出库单
	public static final String SEQ_CANCEL_ALLOT= "SEQ_CANCEL_ALLOT";//撤销调拨单
	public static final String SEQ_CLAIMFORM= "SEQ_CLAIMFORM";//索赔单
	
	//缓存名称
	public static final String MATERIAL_CACHE = "MATERIAL_CACHE";
	/**
	 * Cache names act only as keys; the two caches stay apart because their names differ.
	 */
	public static final String SCAN_RULE_CACHE = "SCAN_RULE_CACHE";
	
	//扫描系统处理惩罚操作耗时 该值越大 惩罚程度越高
	public static final double PENALTY = 1;
	
	//物料系统所用权限
	public static final String O_VIEW_ALL_STOCK="O_MAT_VIEW_ALL_STOCK";//查询所有的库存
	/**
	 * Some values carry an O_MAT_ prefix that the field names drop, e.g. O_CREATE_ALLOCATE holds
	 * O_MAT_CREATE_ALLOCATE; a grant is matched by the value, not the field name.
	 */
	public static final String O_CREATE_ALLOCATE="O_MAT_CREATE_ALLOCATE";//创建分配单
	public static final String O_SUBSCRIBE_VERIFY = "O_MAT_SUBSCRIBE_VERIFY";//申请审核权限
	public static final String O_VIEW_ALL_SUBSCRIBE="O_MAT_VIEW_ALL_SUBSCRIBE";//查看所有申请和所有通知
	public static final String O_OPER_WH_MAT="O_MAT_OPER_WH_MAT";//转运中心操作物料
	public static final String O_MAT_CLAIM_VERIFY_BUTTON = "O_MAT_CLAIM_VERIFY_BUTTON";//索赔审核权限
	public static final String O_MAT_CLIAM_ADMIN = "O_MAT_CLIAM_ADMIN";//索赔管理
	public static final String O_MAT_ALLOT_ADMIN = "O_MAT_ALLOT_ADMIN";//调拨管理	
	//rule
	public static final boolean ALLOW_CHECK_MATERIAL_ISUSED = true;//是否开启 根据物料状态判断 物料是否可用
	/**
	 * Compile-time false, so the compiler may drop any if-block guarded by it, and every caller
	 * needs a rebuild after it is flipped.
	 */
	public static final boolean ALLOW_MATERIAL_BIND_MULTI_SCAN_RULE = false;//是否允许一个物料绑定多个扫描规则
	//transform
	public static final short BRANCH_MAT_PRICE_AUDIT_IGNORE = 2;
	
	//分支机构采购价格填写无效的原因
	public final static String BRANCH_MAT_PRICE_INVALID_REASON = "MAT_BRANCH_MAT_PRICE_INVALID_REASON"; 
	
	/**
	 * Reason codes for the BRANCH_MAT_PRICE_INVALID_REASON table; IR00 is declared last although
	 * its suffix is lowest.
	 */
	public final static String IR01 = "IR01";//售后出库
	public final static String IR02 = "IR02";//包装材料
	public final static String IR03 = "IR03";//平台
	public final static String IR04 = "IR04";//系统
	public final static String IR05 = "IR05";//块头安检
	public final static String IR06 = "IR06";//维修
	public final static String IR00 = "IR00";//分支机构采购模板

	/**
	 * The name says date but the field holds the number 365, boxed as an Integer, not a date
	 * value.
	 */
	public static  final Integer MATERIAL_EXPIRE_DATE=365;//物料的有效期
	/**
	 * MATERIAL_ISUSED and MATERIAL_ACTIVED_SPOT are the 1 and 0 use-state values, boxed as Integer
	 * here while YES and NO are Short, so the two pairs never equal each other.
	 */
	public static final Integer MATERIAL_ISUSED=1;//正常
	public static final Integer MATERIAL_ACTIVED_SPOT=0;//非激活也停用
	/**
	 * Text in year-month-day form, not a Date, so a reader must parse it; as a compile-time String
	 * constant it reaches callers only after they are recompiled.
	 */
	public static final String EXPIRE_TIME="2013-02-20";//保存到期时间标记的到local.properties
	
	/**
	 * Reminder threshold for component handoffs; a plain int, so it is copied into callers at
	 * compile time.
	 */
	public static final int COMP_LIMIT = 5000;//组件对接提醒阀值

	//新增按量缴费
	public static final String IFS01 = "IFS01";
	/**
	 * IFS01 to IFS04 carry no labels and no table key here, so only their text identifies them.
	 */
	public static final String IFS02 = "IFS02";
	public static final String IFS03 = "IFS03";
	public static final String IFS04 = "IFS04";
	
	//申请单状态 申请中断初审 复审使用
	public static final String SG01 = "SG01";
	/**
	 * SG01 to SG03 serve the first and second review of an interrupted request; their individual
	 * labels are not given.
	 */
	public static final String SG02 = "SG02";
	public static final String SG03 = "SG03";
	
	//赠送电子面单界面所需常量
	//“电子面单”物料编号
	public static final String ELECTRONIC_MATERIAL="DZ100301";
	/**
	 * Differs from ELECTRONIC_MATERIAL only in its last digit, so a check against one material
	 * number does not match the other.
	 */
	public static final String ELECTRONIC_DD_MATERIAL="DZ100302";
	//“电子面单编号”激活时xml root节点
	public static final String XML_ROOT_TAG="ActivateMailnoRequest";
	//中转中心接口主机号
	public static final String MASTER_ORG="999999";
	//电子面单加密key
	public static final String ELECTRONIC_ENCRYPT="YOUR_ENCRYPT_KEY";
}
