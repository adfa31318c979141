/*
 * Holds one total-package record as five String fields with direct getters and setters; values are
 * stored exactly as given, with no checks.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain;

public class PDALocalWaybillTotalPackageItem {

	private String Waybill_NO;
	private String Lattice;
	/**
	 * The time is kept as raw text, so its format is whatever the writer supplied.
	 */
	private String Time;
	private String Line;
	private String Employee_NO;
	public String getWaybill_NO() {
		return Waybill_NO;
	}
	public void setWaybill_NO(String waybill_NO) {
		Waybill_NO = waybill_NO;
	}
	public String getLattice() {
		return Lattice;
	}
	public void setLattice(String lattice) {
		Lattice = lattice;
	}
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public String getLine() {
		return Line;
	}
	public void setLine(String line) {
		Line = line;
	}
	public String getEmployee_NO() {
		return Employee_NO;
	}
	public void setEmployee_NO(String employee_NO) {
		Employee_NO = employee_NO;
	}




}
