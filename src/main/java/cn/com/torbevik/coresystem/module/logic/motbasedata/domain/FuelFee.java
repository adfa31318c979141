/*
 * Records one fuel price entry for a region type and fuel type, valid between startDate and
 * endDate. It keeps four separate price figures: a base fee, the reported fee, the actual fee and
 * the adopted fee. All are plain properties with getters and setters, and nothing here computes or
 * compares them, so callers decide which fee applies.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * <p>
 * 油价
 * </p>
 */
public class FuelFee extends BaseEntity {
 
	/**
	 * Fixed serialization version; changing it breaks reading instances serialized before the
	 * change.
	 */
	private static final long serialVersionUID = 5116821931817996284L;
	
	/**  节点类型(所属区域)  */
	private String motorFuelRegionType;
	/** 燃料类型   */
	private String motorFuelType;
	/** 油价   */
	private Double fuelFee;
	/** 上报油价   */
	private Double reportFee;
	/**   实际油价  */
	private Double actualFee;
	/** 采用油价   */
	private Double adoptedFee;
	/** 开始时间   */
	private Date startDate;
	/** 结束时间   */
	private Date endDate;
	
	
	/**
	 * The prices are boxed Double, so an unset fee reads as null rather than zero, and arithmetic
	 * on it needs a null check first.
	 */
	public Double getFuelFee() {
		return fuelFee;
	}

	public void setFuelFee(Double fuelFee) {
		this.fuelFee = fuelFee;
	}
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * The Date is stored by reference, so changing the passed object later also changes this
	 * entry's start.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getMotorFuelRegionType() {
		return motorFuelRegionType;
	}

	public void setMotorFuelRegionType(String motorFuelRegionType) {
		this.motorFuelRegionType = motorFuelRegionType;
	}

	public String getMotorFuelType() {
		return motorFuelType;
	}

	public void setMotorFuelType(String motorFuelType) {
		this.motorFuelType = motorFuelType;
	}

	public Double getReportFee() {
		return reportFee;
	}

	public void setReportFee(Double reportFee) {
		this.reportFee = reportFee;
	}

	public Double getActualFee() {
		return actualFee;
	}

	public void setActualFee(Double actualFee) {
		this.actualFee = actualFee;
	}

	public Double getAdoptedFee() {
		return adoptedFee;
	}

	public void setAdoptedFee(Double adoptedFee) {
		this.adoptedFee = adoptedFee;
	}

	
}
