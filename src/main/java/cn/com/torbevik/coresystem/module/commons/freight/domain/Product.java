/*
 * Product entity that combines three classifications: validity-period type, business type and
 * shipment content. Each classification is stored three ways: as the linked entity, as its code
 * and as its id. All nine fields have plain accessors and no setter updates another. A caller can
 * therefore fill only codes or ids without loading the entities, but must keep the three forms
 * consistent itself. Freight refers to a Product as the combination it prices.
 */
package cn.com.torbevik.coresystem.module.commons.freight.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 产品
 * 
 */
public class Product extends MdmBaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The entity, code and id fields of each classification are independent, so a Product built
	 * from codes alone returns null here.
	 */
	private EffectiveType effectiveType;// 有效期类型（适应多少天到多少天）
	private String effectiveTypeCode;// 有效期类型（适应多少天到多少天）
	private String effectiveTypeId;//有效期类型id
	
	/**
	 * Follows the same entity, code and id pattern as the validity-period fields above.
	 */
	private BusinessType businessType;// 业务类型
	private String businessTypeCode;// 业务类型编码
	private String businessTypeId;//业务类型id
	
	/**
	 * Third classification, again stored as entity, code and id with no cross-updates.
	 */
	private ExpressContent expressContent;// 快件内容（快递，货物）
	private String expressContentCode;// 快件内容（快递，货物）编码
	private String expressContentId;//快件内容 id

	public EffectiveType getEffectiveType() {
		return effectiveType;
	}

	public void setEffectiveType(EffectiveType effectiveType) {
		this.effectiveType = effectiveType;
	}

	public BusinessType getBusinessType() {
		return businessType;
	}

	public void setBusinessType(BusinessType businessType) {
		this.businessType = businessType;
	}

	public ExpressContent getExpressContent() {
		return expressContent;
	}

	public void setExpressContent(ExpressContent expressContent) {
		this.expressContent = expressContent;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	public void setEffectiveTypeId(String effectiveTypeId) {
		this.effectiveTypeId = effectiveTypeId;
	}

	public String getEffectiveTypeId() {
		return effectiveTypeId;
	}

	public void setExpressContentId(String expressContentId) {
		this.expressContentId = expressContentId;
	}

	public String getExpressContentId() {
		return expressContentId;
	}

	public void setBusinessTypeId(String businessTypeId) {
		this.businessTypeId = businessTypeId;
	}

	public String getBusinessTypeId() {
		return businessTypeId;
	}
}
