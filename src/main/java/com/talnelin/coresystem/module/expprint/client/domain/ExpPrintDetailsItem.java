/*
 * Holds one row of print-usage detail as a serializable bean. Each row has a waybill number,
 * collection-area and network-area codes, a package name and type, the printer's name and employee
 * number, a batch id and an int status. The full constructor fills every field at once. The no-arg
 * constructor plus setters lets a framework build the object field by field. Getters return the
 * stored values untouched, and times and codes stay plain strings, so nothing is formatted or
 * validated here.
 */
package com.talnelin.coresystem.module.expprint.client.domain;

import java.io.Serializable;

/*    											 关于印单工具的数据类受用情况明细类的表格的相关属性项数据定义
 * 	 包括: 								受用明细项中需要显示需要数据
 */
public class ExpPrintDetailsItem implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after the class is recompiled, since Java
	 * serialization rejects a stream whose stored id differs from this value.
	 */
	private static final long serialVersionUID = -1914559722389115556L;

	/** 明细ID */
	private String pid;
	/** 打印日期 */
	private String createTime;
	/** 运单编号 */
	private String waybillNo;
	/** 集包区域编码 */
	private String unbagOrgCode;
	/** 代号 */
	private String packageName;
	/** 包装类型 */
	private String packageType;
	/** 上网区域编码 */
	private String websiteCode;
	/** 	打印人员名字*/
	private String printPersonName;
	/** 打印人员工号*/
	private String printPersonCode;
	/**
	 * Has no meaning inside this class; it is an opaque int that stays 0 when the object is built
	 * through the no-arg constructor.
	 */
	private int status;
	/**批次号*/
	private String totalid;

	public ExpPrintDetailsItem() {
	}

	/**
	 * The last two arguments are in a different order from the fields: totalid comes before
	 * status. Swapping those two fails to compile because one is a String and the other an int.
	 * Reordering any of the String arguments, though, would silently store values in the wrong
	 * fields.
	 */
	public ExpPrintDetailsItem(String pid, String createTime,
			String waybillNo, String unbagOrgCode, String packageName,
			String packageType, String websiteCode,
			String printPersonName,String printPersonCode,String totalid,int status) {
		this.pid = pid;
		this.createTime = createTime;
		this.waybillNo = waybillNo;
		this.unbagOrgCode = unbagOrgCode;
		this.packageName = packageName;
		this.packageType = packageType;
		this.websiteCode = websiteCode;
		this.printPersonName = printPersonName;
		this.printPersonCode = printPersonCode;
		this.status=status;
		this.totalid=totalid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getUnbagOrgCode() {
		return unbagOrgCode;
	}

	public void setUnbagOrgCode(String unbagOrgCode) {
		this.unbagOrgCode = unbagOrgCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageType() {
		return packageType;
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	public String getWebsiteCode() {
		return websiteCode;
	}

	public void setWebsiteCode(String websiteCode) {
		this.websiteCode = websiteCode;
	}

	public String getPrintPersonName() {
		return printPersonName;
	}

	public void setPrintPersonName(String printPersonName) {
		this.printPersonName = printPersonName;
	}

	public String getPrintPersonCode() {
		return printPersonCode;
	}

	public void setPrintPersonCode(String printPersonCode) {
		this.printPersonCode = printPersonCode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTotalid(String totalid) {
		this.totalid = totalid;
	}

	public String getTotalid() {
		return totalid;
	}

}
