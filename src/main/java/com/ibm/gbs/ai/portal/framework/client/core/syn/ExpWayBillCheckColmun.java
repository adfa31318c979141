package com.ibm.gbs.ai.portal.framework.client.core.syn;

/**
 * Column names of the waybill check table mapped to their SQL type strings.
 */
public enum ExpWayBillCheckColmun {

	/**
	 * 主键
	 */
	ID("varchar(50)"),
	
	/**
	 * 运单号
	 */
	WAYBILL_NO("varchar(50)"),
	
	/**
	 * 快递业务类型(TB/CB/其它）
	 */
	EXP_TYPE("varchar(2)"),
	
	/**
	 * 快递增值类型（'WCGW'/'DT'/'DJDT'/'HFHW'/'SFD'等）
	 */
	EFFECTIVE_TYPE_CODE("varchar(50)"),
	
	/**
	 * 快件内容编码（F0邮件、其他、小件等）
	 */
	EXPRESS_CONTENT_CODE("varchar(50)"),
	
	/**
	 * 包件数量
	 */
	PKG_QTY("int"),
	
	/**
	 * 重量
	 */
	WEIGHT("decimal(10,2)"),
	
	/**
	 * 操作类型
	 */
	OP_CODE("int"),
	
	/**
	 * 运单状态
	 */
	STATUS("varchar(2)"),
	
	/**
	 * 创建时间
	 */
	CREATE_TIME("datetime"),
	
	/**
	 * 起始地
	 */
	SOURCE_ORG_CODE("varchar(50)"),
	
	/**
	 * 前一站
	 */
	PREVIOUS_ORG_CODE("varchar(50)"),
	
	/**
	 * 下一站
	 */
	NEXT_ORG_CODE("varchar(50)"),
	
	/**
	 * 目的地
	 */
	DES_ORG_CODE("varchar(50)"),
	
	/**
	 * 集装箱号
	 */
	CONTAINER_NO("varchar(50)"),
	
	/**
	 * 收支类型，'O':直营来件 'U' 直营出件 'S' 揽件 0.用户定义
	 */
	IO_TYPE("varchar(50)"),
	
	/**
	 * 支付方式 0 付现 1 寄付月结 2 第三方付 3 到付 4 提付
	 */
	EXTEND1("varchar(50)"),
	
	/**
	 * 代收货款
	 */
	EXTEND2("varchar(50)"),
	
	/**
	 * 货款汇款卡号
	 */
	EXTEND3("varchar(50)"),
	
	/**
	 * 收费标记（0.不收费 1.按重量/数量收费 2.按即时收费）
	 */
	EXTEND4("varchar(50)"),
	
	/**
	 * 时效标志 3 次晨 4 次日 5 隔日    8特快 0   1定时派送 2 陆运 6 普货 7 C类
	 */
	EXTEND5("varchar(50)"),
	
	/**
	 * 代收货款单号或退货单号
	 */
	EXTEND6("varchar(50)"),
	
	/**
	 * 特殊标记2（退货标记），N代表不允许退货单
	 */
	EXTEND7("varchar(50)"),
	
	/**
	 * 保留字8
	 */
	EXTEND8("varchar(50)"),
	
	/**
	 * 运输方式 0 空陆运 1 陆运 2空运 3 陆空
	 */
	EXTEND9("varchar(255)"),
	
	/**
	 * 运输方式 0 空陆运 1 陆运 2空运 3 陆空
	 */
	EXTEND10("varchar(255)"),
	
	/**
	 * 是否内部返单
	 */
	EXTEND11("int"),
	
	/**
	 * 是否签回单
	 */
	EXTEND12("int"),
	
	/**
	 * 重量
	 */
	NUMBER1("int"),
	
	/**
	 * 重量
	 */
	NUMBER2("int"),
	
	/**
	 * Columns with no comment of their own take only the declared SQL type.
	 */
	EXTEND13("varchar(255)"),
	
	EXTEND14("varchar(255)"),
	
	EXTEND15("varchar(255)"),
	
	EXTEND16("varchar(255)"),
	
	EXTEND17("varchar(255)"),
	
	EXTEND18("varchar(255)"),
	
	EXTEND19("varchar(255)"),
	
	EXTEND20("varchar(255)"),
	
	DESC1("varchar(1024)"),
	
	DESC2("varchar(1024)"),
	
	/**
	 * 修改时间
	 */
	MODIFY_TIME("datetime"),
	
	AUX_OP_CODE("varchar(50)"),
	
	AUX_ROUTE_CODE("varchar(50)"),
	
	CREATE_ORG_CODE("varchar(50)"),
	
	CREATE_TERMINAL("varchar(50)"),
	
	CREATE_USER_CODE("varchar(50)"),
	
	CREATE_USER_NAME("varchar(255)"),
	
	DEVICE_TYPE("varchar(50)"),
	
	FEE_AMT("numeric(10,2)"),
	
	FEE_FLAG("varchar(2)"),
	
	FREQUENCY_NO("varchar(50)"),
	
	MODIFY_ORG_CODE("varchar(50)"),
	
	MODIFY_TERMINAL("varchar(50)"),
	
	MODIFY_USER_CODE("varchar(50)"),
	
	MODIFY_USER_NAME("varchar(255)"),
	
	ORG_CODE("varchar(50)"),
	
	REF_ID("varchar(50)"),
	
	REMARK("varchar(255)"),
	
	ROUTE_CODE("int"),
	
	BILL_SOURCE_ORG_CODE("varchar(50)"),
	
	TRANS_FEE("numeric(10,2)"),
	
	FEE_WEIGHT("numeric(10,2)"),
	
	IN_OUT_FLAG("char(1)"),
	
	TRANSPORT_TYPE_CODE("varchar(50)"),
	
	MEMO("varchar(1024)"),
	
	/**
	 * Names and types here must match the table the rows are written to.
	 */
	DIFF_STATUS("char(1)");
	
	
	
	
	
	private String code;
	
	private ExpWayBillCheckColmun(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
	
	/**
	 * 获取colmun
	 * @param code
	 * @return
	 */
	public static ExpWayBillCheckColmun getType(String code){
		// Looks up by SQL type string, and several columns share a type, so the first declared one
		// wins, e.g. "varchar(50)" gives ID.
		for(ExpWayBillCheckColmun type:ExpWayBillCheckColmun.values()) {
			if(type.getCode().equals(code)) {
				return type;
			}
		}
		// An unknown type string throws rather than returning null.
		throw new IllegalArgumentException("无效的" + ExpWayBillCheckColmun.class.getSimpleName() +" Code");
	}
	
	
	/**
	 * Prints "varchar(50)".
	 */
	public static void main(String[] argv) {
		System.out.println(WAYBILL_NO.code);
	}
	
}
