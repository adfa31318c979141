/*
 * Describes a price type with a scope, a set of account strings and an optional parent price type.
 * The parent can be given as a full PriceType object or only by its id, and the two are stored
 * separately.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class PriceType extends MdmBaseEntity{

	private static final long serialVersionUID = 1L;
	private String scope;
	private PriceType parentPriceType;
	/**
	 * Each account field (entry, second entry, transfer, adjust, price) is a free-form string with
	 * no validation, so callers must supply matching account codes themselves.
	 */
	private String entryAccount;
	private String transferAccount;
	private String adjustAccount;
	private String priceAccount;
	private String entrySecondAccount;
	
	/**
	 * Lets a child be saved or loaded without loading its parent object. setParentPriceType does
	 * not fill this field, so after changing the parent the id must be set as well.
	 */
	private String parentPriceTypeId;
	
	public String getPriceAccount() {
		return priceAccount;
	}
	public void setPriceAccount(String priceAccount) {
		this.priceAccount = priceAccount;
	}
	
	public String getAdjustAccount() {
		return adjustAccount;
	}
	public void setAdjustAccount(String adjustAccount) {
		this.adjustAccount = adjustAccount;
	}
	
	
	public String getTransferAccount() {
		return transferAccount;
	}
	public void setTransferAccount(String transferAccount) {
		this.transferAccount = transferAccount;
	}
	public String getEntryAccount() {
		return entryAccount;
	}
	public void setEntryAccount(String entryAccount) {
		this.entryAccount = entryAccount;
	}
	public PriceType getParentPriceType() {
		return parentPriceType;
	}
	public void setParentPriceType(PriceType parentPriceType) {
		this.parentPriceType = parentPriceType;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public void setParentPriceTypeId(String parentPriceTypeId) {
		this.parentPriceTypeId = parentPriceTypeId;
	}
	public String getParentPriceTypeId() {
		return parentPriceTypeId;
	}
	public String getEntrySecondAccount() {
		return entrySecondAccount;
	}
	public void setEntrySecondAccount(String entrySecondAccount) {
		this.entrySecondAccount = entrySecondAccount;
	}
	
	
	
}
