/*
 * Holds one service call record keyed by a serial number: the call time, the original transaction
 * serial and date, a source application id, an account or card number, an amount and a teller id,
 * all as Strings. An instance can be built empty and filled through setters, or built complete
 * from the eight-argument constructor.
 */
package com.framework.cache.vo;

public class ServiceSNMapping {
	
	private String service_sn; //流水号
	private String service_time;	//服务调用时间：yyyymmddhhmmssiii
	private String trans_sn;	//原交易流水
	private String trans_date;	//原交易日期
	private String app_sys_id;	//源应用域ID
	private String account_no;	//账/卡号
	private String amount;	//涉及金额
	private String teller_id;	//柜员号
	
	/**
	 * 构造函数
	 */
	public ServiceSNMapping() {
	}
	
	/**
	 * 构造函数
	 */
	public ServiceSNMapping(String service_sn, String service_time, 
			String trans_sn, String trans_date, 
			String app_sys_id, String account_no, String amount, String teller_id){
		
		// Arguments are stored as given; service_time is not checked against its stated layout, so
		// a string of any length is accepted.
		this.service_sn = service_sn;
		this.service_time = service_time;
		this.trans_sn = trans_sn;
		this.trans_date = trans_date;
		this.app_sys_id = app_sys_id;
		this.account_no = account_no;
		this.amount = amount;
		this.teller_id = teller_id;
		
	}
	
	public String getService_sn() {
		return service_sn;
	}

	public void setService_sn(String service_sn) {
		this.service_sn = service_sn;
	}
	
	public String getService_time() {
		return service_time;
	}

	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

	public String getTrans_sn() {
		return trans_sn;
	}

	public void setTrans_sn(String trans_sn) {
		this.trans_sn = trans_sn;
	}

	public String getApp_sys_id() {
		return app_sys_id;
	}

	public void setApp_sys_id(String app_sys_id) {
		this.app_sys_id = app_sys_id;
	}

	public String getAccount_no() {
		return account_no;
	}

	public void setAccount_no(String account_no) {
		this.account_no = account_no;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * amount is kept as text, so no parsing, rounding or sign check happens here.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTrans_date() {
		return trans_date;
	}

	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}

	public String getTeller_id() {
		return teller_id;
	}

	public void setTeller_id(String teller_id) {
		this.teller_id = teller_id;
	}

	public String toString() {
		StringBuffer msg = new StringBuffer("ServiceSNMapping{");
		// Each null is spelled out as "null", and the service_time value appears under the label
		// "service_date" in this output.
		msg.append("|service_sn=" + (service_sn != null?service_sn:"null"))
			.append("|service_date=" + (service_time != null?service_time:"null"))
			.append("|trans_sn=" + (trans_sn != null?trans_sn:"null"))
			.append("|trans_date=" + (trans_date != null?trans_date:"null"))
			.append("|app_sys_id=" + (app_sys_id != null?app_sys_id:"null"))
			.append("|account_no=" + (account_no != null?account_no:"null"))
			.append("|amount=" + (amount != null?amount:"null"))
			.append("|teller_id=" + (teller_id != null?teller_id:"null"));
		msg.append("}");
		return msg.toString();
	}

}
