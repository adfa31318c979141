/*
 * Holds one record of fourteen values: sd_type and its int level sd_code, the unit, office code
 * and name, a reject code, IP address, start date, terminal id, branch id, teller number,
 * location, channel and an admin card number. All fourteen are set through a single constructor,
 * each has its own getter and setter, and toString lists them in constructor order for logs.
 */
package com.framework.cache.vo;

public class SDInfo {
	private String sd_type;    // 授权码类型
	/**
	 * sd_code is the only int field, so the dates, codes and numbers in every other field arrive
	 * as text and are not validated here.
	 */
	private int    sd_code;     // 授权码级别
	private String unit;        // 单位
	private String org_code;    // 营业网点
	private String org_name;    // 网点名称	
	private String reject_code; //拒绝码
	private String ip_address; //ip地址
	private String start_date; //开始使用日期
	private String sterminalid;//电脑卡号
	private String branch_id;  //分行号
	private String oper_no;    //柜员号
	private String sd_address; //所在地
	private String channel_id; //渠道
	private String admin_crd_no; //管理员权限卡号
	
	/**
	 * The argument order must match the field order exactly; thirteen of the fourteen are Strings,
	 * so swapping two of them still compiles and silently stores values in the wrong fields.
	 */
	public SDInfo(String sd_type, int sd_code, String unit, String org_code,
			String org_name, String reject_code, String ip_address,
			String start_date, String sterminalid, String branch_id,
			String oper_no, String sd_address, String channel_id,
			String admin_crd_no) {
		this.sd_type = sd_type;
		this.sd_code = sd_code;
		this.unit = unit;
		this.org_code = org_code;
		this.org_name = org_name;
		this.reject_code = reject_code;
		this.ip_address = ip_address;
		this.start_date = start_date;
		this.sterminalid = sterminalid;
		this.branch_id = branch_id;
		this.oper_no = oper_no;
		this.sd_address = sd_address;
		this.channel_id = channel_id;
		this.admin_crd_no = admin_crd_no;
	}

	public String getSd_type() {
		return sd_type;
	}

	/**
	 * This setter and most of the others assign without "this." because each parameter name
	 * differs from its field name; renaming a parameter to match its field would turn the
	 * assignment into a no-op.
	 */
	public void setSd_type(String sdType) {
		sd_type = sdType;
	}

	public int getSd_code() {
		return sd_code;
	}

	public void setSd_code(int sdCode) {
		sd_code = sdCode;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getOrg_code() {
		return org_code;
	}

	public void setOrg_code(String orgCode) {
		org_code = orgCode;
	}

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String orgName) {
		org_name = orgName;
	}

	public String getReject_code() {
		return reject_code;
	}

	public void setReject_code(String rejectCode) {
		reject_code = rejectCode;
	}

	public String getIp_address() {
		return ip_address;
	}

	public void setIp_address(String ipAddress) {
		ip_address = ipAddress;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String startDate) {
		start_date = startDate;
	}

	public String getSterminalid() {
		return sterminalid;
	}

	public void setSterminalid(String sterminalid) {
		this.sterminalid = sterminalid;
	}

	public String getBranch_id() {
		return branch_id;
	}

	public void setBranch_id(String branchId) {
		branch_id = branchId;
	}

	public String getOper_no() {
		return oper_no;
	}

	public void setOper_no(String operNo) {
		oper_no = operNo;
	}

	public String getSd_address() {
		return sd_address;
	}

	public void setSd_address(String sdAddress) {
		sd_address = sdAddress;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channelId) {
		channel_id = channelId;
	}

	public String getAdmin_crd_no() {
		return admin_crd_no;
	}

	public void setAdmin_crd_no(String adminCrdNo) {
		admin_crd_no = adminCrdNo;
	}
	
	/**
	 * Each field follows a '|', sd_code prints as its number, and null Strings print as "null".
	 */
	public String toString() {
		StringBuffer msg = new StringBuffer("SDInfo{");
		msg.append("|sd_type="     + sd_type    ) 
		   .append("|sd_code="     + sd_code    )
		   .append("|unit="        + unit       )
		   .append("|org_code="    + org_code   )

		   .append("|org_name="    + org_name   )
		   .append("|reject_code="    + reject_code   )
		   .append("|ip_address="       + ip_address  )
		   .append("|start_date="      + start_date )

		   .append("|sterminalid="   + sterminalid)
		   .append("|branch_id="        + branch_id  )
		   .append("|oper_no="        + oper_no  )
		   .append("|sd_address="        + sd_address  )
		   .append("|channel_id="        + channel_id  )
		   .append("|admin_crd_no="        + admin_crd_no  );

		   

		msg.append("}");
		return msg.toString();
	}
	
}
