/*
 * Adds a group type and a pinyin name to the inherited code, name, status and version of
 * MdmBaseEntity. It also holds two references, to the owning org and to a price type, each stored
 * both as a code and as a primary key.
 */
package cn.com.torbevik.coresystem.module.commons.freight.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * Group of orgs used by freight prices (T_MDM_ORG_GROUP); the owning org, group type and price
 * type.
 */
public class OrgGroup extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/** 组类型 */
	private String type;

	/** 名称拼音 */
	private String namePinYin;

	/** 所属网点编码 */
	private String orgCode;

	/** 所属网点主键 */
	private String orgId;

	/** 价格类型编码 */
	private String priceTypeCode;

	/** 价格类型主键 */
	private String priceTypeId;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNamePinYin() {
		return namePinYin;
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}

	/**
	 * orgCode and orgId are set separately, and nothing here keeps them pointing at the same org;
	 * the same applies to priceTypeCode and priceTypeId.
	 */
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getPriceTypeCode() {
		return priceTypeCode;
	}

	public void setPriceTypeCode(String priceTypeCode) {
		this.priceTypeCode = priceTypeCode;
	}

	public String getPriceTypeId() {
		return priceTypeId;
	}

	public void setPriceTypeId(String priceTypeId) {
		this.priceTypeId = priceTypeId;
	}
}
