/*
 * Holds the print tool's search criteria as the user enters them: the print date range, the
 * unpacking organization name, the package name and the waybill number. There are only getters and
 * setters, and no field is checked or converted, so the dates stay strings in the format the query
 * area gives.
 */
package com.talnelin.coresystem.module.expprint.client.domain;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

/*    											 关于印单工具的查询条件数据定义
 * 	 包括: 								用户在查询区域输入的搜索数据
 */
public class SelectInfoItem extends ExpBaseAux {

	/**
	 * Fixes the version of the serialized form.
	 */
	private static final long serialVersionUID = 1L;

	/** 打印日期(起始) */
	private String dataFrom;
	/** 打印日期(至) */
	private String dataTo;
	/** 拆包组织名称 */
	private String takeApartOrgName;
	/** 建包名称 */
	private String packagename;
	/** 运单编号 */
	private String waybillNo;

	/**
	 * dataFrom and dataTo are independent, and nothing here checks that the start comes before the
	 * end.
	 */
	public String getDataFrom() {
		return dataFrom;
	}

	public void setDataFrom(String dataFrom) {
		this.dataFrom = dataFrom;
	}

	public String getDataTo() {
		return dataTo;
	}

	public void setDataTo(String dataTo) {
		this.dataTo = dataTo;
	}

	public String getTakeApartOrgName() {
		return takeApartOrgName;
	}

	public void setTakeApartOrgName(String takeApartOrgName) {
		this.takeApartOrgName = takeApartOrgName;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
}
