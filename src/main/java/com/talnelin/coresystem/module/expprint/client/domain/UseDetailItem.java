/*
 * Describes one row of the usage-detail table. Every field except the employee number has a
 * literal default at its declaration, and the employee number is set in the constructor. A public
 * static list is filled with three entries when the class loads. Getters and setters expose each
 * field without checks.
 */
package com.talnelin.coresystem.module.expprint.client.domain;

import java.util.ArrayList;
import java.util.List;

/*    											 关于印单工具的数据类受用情况明细类的表格的相关属性项数据定义
 * 	 包括: 								受用明细项中需要显示需要数据
 */
public class UseDetailItem {
	/** 集包区域编号 */
	String takeApartOrgCode = "210045";
	/** 集包区域名称 */
	String takeApartOrgname = "静安";
	/** 包装名称 */
	String packageName = "XXXXX";
	/** 运单数 */
	String waybillNum = "1234567890";
	/** 打印时间 */
	String printDate = "2014-8-14";
	/** 打印人员工号 */
	String printPersonNum;
	/** 打印人员姓名 */
	String printPersonName = "xxxx";

	/**
	 * Holds the same UseDetailItem instance three times, so a setter called on any entry changes
	 * all three. The list is public, static and mutable, and every caller shares it.
	 */
	public static List<UseDetailItem> notUsedlist = new ArrayList<UseDetailItem>();
	static {
		UseDetailItem item = new UseDetailItem();
		notUsedlist.add(item);
		notUsedlist.add(item);
		notUsedlist.add(item);
	}

	public UseDetailItem() {
		// Assigned here rather than at the declaration, with the same effect: each new instance
		// starts with this number until setPrintPersonNum replaces it.
		printPersonNum = "123456";
	}

	/** getter/setter */
	public String getTakeApartOrgCode() {
		return takeApartOrgCode;
	}

	public void setTakeApartOrgCode(String takeApartOrgCode) {
		this.takeApartOrgCode = takeApartOrgCode;
	}

	public String getTakeApartOrgname() {
		return takeApartOrgname;
	}

	public void setTakeApartOrgname(String takeApartOrgname) {
		this.takeApartOrgname = takeApartOrgname;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getWaybillNum() {
		return waybillNum;
	}

	public void setWaybillNum(String waybillNum) {
		this.waybillNum = waybillNum;
	}

	public String getPrintDate() {
		return printDate;
	}

	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}

	public String getPrintPersonNum() {
		return printPersonNum;
	}

	public void setPrintPersonNum(String printPersonNum) {
		this.printPersonNum = printPersonNum;
	}

	public String getPrintPersonName() {
		return printPersonName;
	}

	public void setPrintPersonName(String printPersonName) {
		this.printPersonName = printPersonName;
	}
}
