/*
 * Bean for one row of the access-device table: five String properties with plain getters and
 * setters.
 */
package com.talnelin.coresystem.module.expcardswing.client.domain;

import java.io.Serializable;

/**
 * 门禁设备(标签器)信息表格的一行(由服务器返回的MotDevice转换).
 */
public class VehicleDeviceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 网点编码 */
	private String orgCode;
	/** 网点名称 */
	private String orgName;
	/** 进出标志: "0" 进, 其它 出 */
	private String flag;
	/** 操作人 */
	private String userName;
	/** 创建时间 */
	private String createTime;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * createTime is text here, unlike the Date in ExpCardSwingItem; BeanUtils will not copy a Date
	 * source into it, because a Date is neither a String nor a Number.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
