/*
 * Records one point-to-point truck loading scan: the waybill and the bag it travels in, the
 * express type code, operation code, organisation and next organisation, plus four weights. All
 * numeric fields use wrapper types, so any of them can be null when not captured. It is a plain
 * bean and, unlike most beans alongside it, does not implement Serializable.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.util.Date;

/**
 * 
 * 点对点装车记录表，
 */
public class ExpP2PTruckLoadingItem {
	/**
	 * uid
	 */
	private String id;

	/**
	 * 运单号
	 */
	private String waybillNo;

	/**
	 * 集包袋号
	 */
	private String containerNo;
	/**
	 * 国内标准快递、E邮宝、快递近邻 1/2/3
	 */
	private String expType;

	/**
	 * 操作码
	 */
	private Integer opCode;

	/**
	 * 重量
	 */
	private Double weightWeight;

	/**
	 * 输入重量
	 */
	private Double inputWeight;

	/**
	 * 体积重量
	 */
	private Double volumeWeight;

	/**
	 * 路由最大重量
	 */
	private Double maxWeight;

	/**
	 * 创建时间
	 */
	private Date createTime;

	/**
	 * 机构
	 */
	private String orgCode;

	/**
	 * Next organisation code is set and read like the other fields, with no link to orgCode
	 * checked.
	 */
	private String nextOrgCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

	public String getExpType() {
		return expType;
	}

	/**
	 * Stored as a String; the documented 1/2/3 codes are not validated, so any text is kept.
	 */
	public void setExpType(String expType) {
		this.expType = expType;
	}

	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	/**
	 * Weighed, input, volume and route maximum weights are stored independently; no chosen or
	 * billing weight is derived here.
	 */
	public Double getWeightWeight() {
		return weightWeight;
	}

	public void setWeightWeight(Double weightWeight) {
		this.weightWeight = weightWeight;
	}

	public Double getInputWeight() {
		return inputWeight;
	}

	public void setInputWeight(Double inputWeight) {
		this.inputWeight = inputWeight;
	}

	public Double getVolumeWeight() {
		return volumeWeight;
	}

	public void setVolumeWeight(Double volumeWeight) {
		this.volumeWeight = volumeWeight;
	}

	public Double getMaxWeight() {
		return maxWeight;
	}

	public void setMaxWeight(Double maxWeight) {
		this.maxWeight = maxWeight;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getNextOrgCode() {
		return nextOrgCode;
	}

	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

}
