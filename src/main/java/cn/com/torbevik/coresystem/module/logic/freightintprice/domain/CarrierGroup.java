/*
 * Holds one carrier group as a plain data record: the group's type code, its owning organization,
 * a pinyin form of its name, and its price type. The organization and the price type are each kept
 * twice, once as an object reference and once as flat code and id strings. No setter copies one
 * form into the other, so callers must fill whichever form they later read. Every accessor only
 * reads or writes its own field.
 */
package cn.com.torbevik.coresystem.module.logic.freightintprice.domain;

import cn.com.torbevik.coresystem.module.commons.freight.domain.PriceType;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

public class CarrierGroup extends MdmBaseEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * 区分是签约分组还是导入分组	对应数据字典【SYS_INT_PRICE_CARRIER_TYPE
	 */
	private String type;
	
	/**
	 * 所属组织
	 */
	private OrgSimpleInfo org;
	/**
	 * 组名称拼音
	 */
	private String namePinYin;
	/**
	 * 所属组织编码
	 */
	private String orgCode;
	
	/**
	 * Set only through setOrgId and never derived from org, so the object and this id can
	 * disagree.
	 */
	private String orgId;
	/**
	 * 所属价格类型编码
	 */
	private String priceTypeCode;
	private PriceType priceType;
	/**
	 * 所属价格类型ID
	 */
	private String priceTypeId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public OrgSimpleInfo getOrg() {
		return org;
	}

	public void setOrg(OrgSimpleInfo org) {
		this.org = org;
	}

	public String getNamePinYin() {
		return namePinYin;
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getPriceTypeCode() {
		return priceTypeCode;
	}
	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}
	public PriceType getPriceType() {
		return priceType;
	}
	public void setPriceType(PriceType priceType) {
		this.priceType = priceType;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setPriceTypeId(String priceTypeId) {
		this.priceTypeId = priceTypeId;
	}
	public String getPriceTypeId() {
		return priceTypeId;
	}

}
