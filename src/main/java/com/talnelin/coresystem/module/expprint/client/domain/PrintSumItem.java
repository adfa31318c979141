/*
 * Holds one line of the print summary: the print date, the collection-area code and name, the
 * package name and a print count. It is a mutable bean with no constructor logic, so every field
 * starts as null or 0 until a setter runs. The fields are package-private, so code in the same
 * package can read or write them without the accessors.
 */
package com.talnelin.coresystem.module.expprint.client.domain;

/*    											 关于印单工具的数据类相关属性项数据定义
 * 	 包括: 								汇总中需要显示需要数据
 */
public class PrintSumItem {
	/** 打印日期 */
	String printDate;
	/** 集包区域编码 */
	String takeApartOrgCode;
	/** 拆解区域名称 */
	String takeApartOrgname;
	/** 代号 */
	String packageName;
	/** 数量 */
	int printCount;
	/** getter/setter */
	public String getPrintDate() {
		return printDate;
	}
	public void setPrintDate(String printDate) {
		this.printDate = printDate;
	}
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
	/**
	 * Returns 0 for an item whose count was never set, and this cannot be told apart from a real
	 * zero count.
	 */
	public int getPrintCount() {
		return printCount;
	}
	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}
	
	
}
