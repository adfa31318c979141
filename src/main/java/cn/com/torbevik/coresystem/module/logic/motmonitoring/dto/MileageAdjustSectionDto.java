/*
 * Holds one section row of a mileage adjustment. It links the row to its parent adjustment and to
 * a line section by id, and carries the old and new mileage together with the modifier and modify
 * time. It computes nothing, so any comparison of mileage with newMileage is left to callers.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.dto;

import java.util.Date;

public class MileageAdjustSectionDto {
	private String id;
	private String mileageAdjustId;//里距调整主表id
	private String sectionId;//线路区间id
	/** 开始站  名称*/
	private String startOrgName;
	/** 开始站  代码*/
	private String startOrgCode;
	/** 目的站  名称*/
	private String endOrgName;
	/** 目的站  代码*/
	private String endOrgCode;
	/**
	 * Both mileage values are boxed Double objects, so an unset value is null, not 0.
	 */
	private Double mileage;//原里程
	private Double newMileage;//新里程
	/**
	 * Starts as false rather than null, so a fresh object reads as not yet handled. setHandled can
	 * still store null, and getHandled returns whatever was stored.
	 */
	private Boolean handled = false;//是否已处理
	/** 修改人名称*/
	private String modifierName;
	/** 修改人代码*/
	private String modifierCode;
	/** 修改时间*/
	private Date modifyTime;
	
	
	
	public String getMileageAdjustId() {
		return mileageAdjustId;
	}
	public void setMileageAdjustId(String mileageAdjustId) {
		this.mileageAdjustId = mileageAdjustId;
	}
	public String getStartOrgName() {
		return startOrgName;
	}
	public void setStartOrgName(String startOrgName) {
		this.startOrgName = startOrgName;
	}
	public String getStartOrgCode() {
		return startOrgCode;
	}
	public void setStartOrgCode(String startOrgCode) {
		this.startOrgCode = startOrgCode;
	}
	public String getEndOrgName() {
		return endOrgName;
	}
	public void setEndOrgName(String endOrgName) {
		this.endOrgName = endOrgName;
	}
	public String getEndOrgCode() {
		return endOrgCode;
	}
	public void setEndOrgCode(String endOrgCode) {
		this.endOrgCode = endOrgCode;
	}
	public Double getNewMileage() {
		return newMileage;
	}
	public void setNewMileage(Double newMileage) {
		this.newMileage = newMileage;
	}
	public String getModifierName() {
		return modifierName;
	}
	public void setModifierName(String modifierName) {
		this.modifierName = modifierName;
	}
	public String getModifierCode() {
		return modifierCode;
	}
	public void setModifierCode(String modifierCode) {
		this.modifierCode = modifierCode;
	}
	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Boolean getHandled() {
		return handled;
	}
	public void setHandled(Boolean handled) {
		this.handled = handled;
	}
	public String getSectionId() {
		return sectionId;
	}
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	public Double getMileage() {
		return mileage;
	}
	public void setMileage(Double mileage) {
		this.mileage = mileage;
	}
	
	
	
}
