/*
 * Bean linking one service transaction to related serial numbers and dates and to its account,
 * amount and bank code, eleven private String fields in all. It can be filled by the no-arg
 * constructor plus setters, or all at once by the eleven-argument constructor. toString prints
 * every field as pipe-separated name=value pairs.
 */
package com.framework.cache.vo;

/**
 * 交易序号映射表信息
 *
 */
public class IBSadSnMapping {
	public IBSadSnMapping(){}
	/**
	 * All parameters are Strings taken in field declaration order. The compiler cannot catch two
	 * swapped values, such as service_sn and service_date, so callers must keep this order.
	 * Nothing is trimmed or checked, so a null stays null.
	 */
	public IBSadSnMapping(String service_sn, String service_date, String service_id,
			String ibs_txn_id, String mid_sn, String mid_date, String btp_sn, String account, String pswd, 
			String amount, String bankcode) {
         this.service_sn = service_sn;
         this.service_date = service_date;
         this.service_id = service_id;
         this.ibs_txn_id = ibs_txn_id;
         this.mid_sn = mid_sn;
         this.mid_date = mid_date;
         this.btp_sn = btp_sn;
         this.account = account;
         this.pswd = pswd;
         this.amount = amount;
         this.bankcode = bankcode;
       }
	/**
	 * The bankcode accessors come before the field declarations; the other getters and setters
	 * follow toString.
	 */
	public String getBankcode() {
		return bankcode;
	}
	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}
	/**
	 * These fields are declared after the constructors, but as instance fields they are visible
	 * throughout the class. All of them are null when the no-arg constructor is used.
	 */
	private String service_sn;
    private String service_date;
    private String service_id;
    private String ibs_txn_id;
    private String mid_sn;
    private String mid_date;
    private String btp_sn;
    private String account;
    private String pswd;
    private String amount;
    private String bankcode;
    
	public String toString(){
		StringBuffer msg = new StringBuffer("IBSadSnMapping{");
		// Each null field is printed as the text null.
		msg.append("|service_sn="+(this.service_sn!=null?this.service_sn:"null")).append("|service_date="+(this.service_date!=null?this.service_date:"null"))
		.append("|service_id="+(this.service_id!=null?this.service_id:"null")).append("|ibs_txn_id="+(this.ibs_txn_id!=null?this.ibs_txn_id:"null"))
		.append("|mid_sn="+(this.mid_sn!=null?this.mid_sn:"null")).append("|mid_date="+(this.mid_date!=null?this.mid_date:"null"))
		.append("|btp_sn="+(this.btp_sn!=null?this.btp_sn:"null")).append("|account="+(this.account!=null?this.account:"null"))
		.append("|pswd="+(this.pswd!=null?this.pswd:"null"))
		.append("|amount="+(this.amount!=null?this.amount:"null")).append("|bankcode="+(this.bankcode!=null?this.bankcode:"null"));
		msg.append("}");
		return msg.toString();
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPswd() {
		return pswd;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBtp_sn() {
		return btp_sn;
	}

	public void setBtp_sn(String btp_sn) {
		this.btp_sn = btp_sn;
	}

	public String getIbs_txn_id() {
		return ibs_txn_id;
	}

	public void setIbs_txn_id(String ibs_txn_id) {
		this.ibs_txn_id = ibs_txn_id;
	}

	public String getMid_date() {
		return mid_date;
	}

	public void setMid_date(String mid_date) {
		this.mid_date = mid_date;
	}

	public String getMid_sn() {
		return mid_sn;
	}

	public void setMid_sn(String mid_sn) {
		this.mid_sn = mid_sn;
	}

	public String getService_date() {
		return service_date;
	}

	public void setService_date(String service_date) {
		this.service_date = service_date;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_sn() {
		return service_sn;
	}

	public void setService_sn(String service_sn) {
		this.service_sn = service_sn;
	}
}
