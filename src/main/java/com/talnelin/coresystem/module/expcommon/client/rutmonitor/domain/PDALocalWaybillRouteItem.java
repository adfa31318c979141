/*
 * Holds one local waybill route record as nine plain String fields, each with a getter and a
 * setter; nothing is validated, converted or defaulted, so every field stays null until it is set.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain;

/**
 * Accessor names keep the uppercase field spelling, so JavaBeans introspection reports properties
 * such as WAYBILL_NO and DA_TOU_BI unchanged.
 */
public class PDALocalWaybillRouteItem {

	private String 	WAYBILL_NO;
	private String 	ORG_CODE;
	private String	TYPE;
	private String	LINE;
	private String	PDA_NO;
	private String	DEST_CENTER;
	private String	DA_TOU_BI;
	private String  WIGHT;//重量
	private String	EMPLOYEE_NO;

	public String getEMPLOYEE_NO() {
		return EMPLOYEE_NO;
	}

	public void setEMPLOYEE_NO(String employeeNo) {
		EMPLOYEE_NO = employeeNo;
	}

	/**
	 * The weight is kept as text, so any numeric parsing is left to whoever reads it.
	 */
	public String getWIGHT() {
		return WIGHT;
	}

	public void setWIGHT(String wight) {
		WIGHT = wight;
	}

	public String getPDA_NO() {
		return PDA_NO;
	}

	public void setPDA_NO(String pdaNo) {
		PDA_NO = pdaNo;
	}

	public String getWAYBILL_NO() {
		return WAYBILL_NO;
	}

	public void setWAYBILL_NO(String wayBillNo) {
		WAYBILL_NO = wayBillNo;
	}

	public String getORG_CODE() {
		return ORG_CODE;
	}

	public void setORG_CODE(String orgCode) {
		ORG_CODE = orgCode;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String type) {
		TYPE = type;
	}

	public String getLINE() {
		return LINE;
	}

	public void setLINE(String line) {
		LINE = line;
	}

	public String getDEST_CENTER() {
		return DEST_CENTER;
	}

	public void setDEST_CENTER(String destCenter) {
		DEST_CENTER = destCenter;
	}

	public String getDA_TOU_BI() {
		return DA_TOU_BI;
	}

	public void setDA_TOU_BI(String daTouBi) {
		DA_TOU_BI = daTouBi;
	}

}
