/*
 * Individual-person subtype of VehicleOwner that adds name, identity card, address and phone
 * fields. It overrides the parent's address and versionNo accessors with ones backed by fields
 * declared here.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

/**
 * 车主信息表
 * 
 */
public class IndividualVehicleOwner extends VehicleOwner {

	/**
	 * The serialVersionUID is fixed, so Java serialization's version check does not change when
	 * the class is recompiled.
	 */
	private static final long serialVersionUID = -2656526377044496891L;

	private String name;
	private String identityCardNo;
	private String identityCardAddress;
	private String residentialAddress;
	private String residentialNumber;
	private String cellphoneNo;
	private String unit;
	private String unitPhone;
	/**
	 * versionNo is declared again in this subclass; the overridden accessors below read and write
	 * this copy.
	 */
	private Long versionNo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentityCardNo() {
		return identityCardNo;
	}

	public void setIdentityCardNo(String identityCardNo) {
		this.identityCardNo = identityCardNo;
	}

	/**
	 * Dynamic dispatch sends calls made through a VehicleOwner reference to this field, so they
	 * return what this class's setter stored.
	 */
	@Override
	public String getIdentityCardAddress() {
		return identityCardAddress;
	}

	@Override
	public void setIdentityCardAddress(String identityCardAddress) {
		this.identityCardAddress = identityCardAddress;
	}

	@Override
	public String getResidentialAddress() {
		return residentialAddress;
	}

	@Override
	public void setResidentialAddress(String residentialAddress) {
		this.residentialAddress = residentialAddress;
	}

	public String getResidentialNumber() {
		return residentialNumber;
	}

	public void setResidentialNumber(String residentialNumber) {
		this.residentialNumber = residentialNumber;
	}

	public String getCellphoneNo() {
		return cellphoneNo;
	}

	public void setCellphoneNo(String cellphoneNo) {
		this.cellphoneNo = cellphoneNo;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnitPhone() {
		return unitPhone;
	}

	public void setUnitPhone(String unitPhone) {
		this.unitPhone = unitPhone;
	}

	/**
	 * Callers holding a VehicleOwner reference reach this subclass field too.
	 */
	@Override
	public Long getVersionNo() {
		return versionNo;
	}

	@Override
	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

}
