/*
 * Links one carrier to one carrier group, keeping each side both as an object and as an id, plus
 * the carrier's code, all set independently. The modify time it reports is computed from the
 * inherited version number.
 */
package cn.com.torbevik.coresystem.module.logic.freightintprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import java.util.Date;

public class CarrierGroupCarrier extends MdmBaseEntity {
	/**
	 * 关联的运输商对象
	 */
	private Carrier carrier;
	/**
	 * 关联的运输商分组对象
	 */
	private CarrierGroup carrierGroup;
	
	private String carrierId;
	/**
	 * 所属运输商分组ID
	 */
	private String carrierGroupId;
	
	public Carrier getCarrier() {
		return carrier;
	}

	public void setCarrier(Carrier carrier) {
		this.carrier = carrier;
	}

	public CarrierGroup getCarrierGroup() {
		return carrierGroup;
	}

	public void setCarrierGroup(CarrierGroup carrierGroup) {
		this.carrierGroup = carrierGroup;
	}

	public String getCarrierCode() {
		return carrierCode;
	}

	public void setCarrierCode(String carrierCode) {
		this.carrierCode = carrierCode;
	}

	/**
	 * 运输商编码
	 */
	private String carrierCode;

	public void setCarrierId(String carrierId) {
		this.carrierId = carrierId;
	}

	public String getCarrierId() {
		return carrierId;
	}

	public void setCarrierGroupId(String carrierGroupId) {
		this.carrierGroupId = carrierGroupId;
	}

	public String getCarrierGroupId() {
		return carrierGroupId;
	}
	/**
	 * 修改时间
	 */
	private Date modifyTime;

	// 修改时间取自版本号（时间戳）
	public Date getModifyTime() {
		// A null version number yields null here instead of failing while unboxing for the Date
		// constructor.
		if(this.getVersionNo()==null){
			return null;
		}
		// The version number is read as epoch milliseconds: a value of 1000 gives an instant one
		// second after the epoch.
		return new Date(this.getVersionNo());
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

}
