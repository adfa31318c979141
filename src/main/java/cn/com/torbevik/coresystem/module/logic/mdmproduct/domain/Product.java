/*
 * Holds a product record that refers to three classification records: an effective type, an
 * express content and a business type. Each reference is kept in three parallel forms: the full
 * object, its code and its id. All of them are set and read independently. Code that builds a
 * Product from codes or ids can therefore leave the object fields null, and code that sets an
 * object must also update the matching code and id.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class Product extends MdmBaseEntity{

	private static final long serialVersionUID = 1L;

	/**
	 * Effective-type reference; effectiveTypeCode and effectiveTypeId describe the same record and
	 * are not derived from this object.
	 */
	private EffectiveType effectiveType;
	private String effectiveTypeCode;
	private String effectiveTypeId;
	
	/**
	 * Express-content reference, stored alongside its code and id in the same unlinked way as the
	 * effective type.
	 */
	private ExpressContent expressContent;
	private String expressContentCode;
	private String expressContentId;
	
	/**
	 * Business-type reference. The code and id below are separate copies that no method keeps in
	 * step with this object.
	 */
	private BusinessType businessType;
	
	private String businessTypeCode;
	private String businessTypeId;
	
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
