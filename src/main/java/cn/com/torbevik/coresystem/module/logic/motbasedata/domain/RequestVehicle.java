/*
 * Serializable holder for a vehicle query. It carries a date range, organization, line, vehicle,
 * owner and status filters, plus paging values. Every filter and paging value is a String, so
 * parsing and range checks fall to whoever reads it. Only isBack is typed differently.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import java.io.Serializable;

public class RequestVehicle implements Serializable {

	/**
	 * The fixed serialVersionUID keeps the serialized form's version constant across recompiles.
	 */
	private static final long serialVersionUID = 7880596162543571532L;
	private String id;
	/**
	 * The dates are raw Strings with no format enforced here; datefrom is not checked to come
	 * before dateto.
	 */
	private String datefrom;
	private String dateto;
	private String orgCode;
	private String lineProperty;
	private String vehicleNo;
	private String truckOwner;
	private String status;
	/**
	 * cpNo and carNo are kept separately from vehicleNo; none of the three setters touches the
	 * others.
	 */
	private String cpNo;
	private String carNo;
	/**
	 * Page number and size stay Strings, so a non-numeric value such as "abc" is stored as is and
	 * fails only when someone parses it.
	 */
	private String currentpage;
	private String pagesize;
	/**
	 * isBack is an Integer and may be null, so unboxing an unset value into an int throws
	 * NullPointerException.
	 */
	private Integer isBack;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDatefrom() {
		return datefrom;
	}
	public void setDatefrom(String datefrom) {
		this.datefrom = datefrom;
	}
	public String getDateto() {
		return dateto;
	}
	public void setDateto(String dateto) {
		this.dateto = dateto;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getLineProperty() {
		return lineProperty;
	}
	public void setLineProperty(String lineProperty) {
		this.lineProperty = lineProperty;
	}
	public String getVehicleNo() {
		return vehicleNo;
	}
	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}
	public String getTruckOwner() {
		return truckOwner;
	}
	public void setTruckOwner(String truckOwner) {
		this.truckOwner = truckOwner;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCpNo() {
		return cpNo;
	}
	public void setCpNo(String cpNo) {
		this.cpNo = cpNo;
	}
	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public String getCurrentpage() {
		return currentpage;
	}
	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}
	public String getPagesize() {
		return pagesize;
	}
	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}
	public Integer getIsBack() {
		return isBack;
	}
	public void setIsBack(Integer isBack) {
		this.isBack = isBack;
	}
	
}
