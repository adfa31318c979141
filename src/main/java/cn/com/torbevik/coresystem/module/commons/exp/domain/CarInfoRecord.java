/*
 * Carries one vehicle's type, plate and valid tare weight through plain getters and setters that
 * keep whatever is set, nulls included.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 *
 * <li>Description:</li>
 *
 * 车辆信息
 */
public class CarInfoRecord extends BaseEntity {

	/**
	 * This is the same value as in CQInfoRecord; serial compatibility depends on it staying
	 * unchanged.
	 */
	private static final long serialVersionUID = 6146751396857556876L;

	/**
	 * 车辆信息--车辆类型
	 */
	private String carType;

	/**
	 * 车辆信息--车牌
	 */
	private String carSign;

	/**
	 * 车辆信息--皮重
	 */
	private Double validTareWeight;

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarSign() {
		return carSign;
	}

	public void setCarSign(String carSign) {
		this.carSign = carSign;
	}

	public Double getValidTareWeight() {
		return validTareWeight;
	}

	public void setValidTareWeight(Double validTareWeight) {
		this.validTareWeight = validTareWeight;
	}
}
