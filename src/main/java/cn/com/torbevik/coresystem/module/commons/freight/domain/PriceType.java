/*
 * Price type entity arranged as a tree through both a parent object and a separate parent id. It
 * carries the accounting subjects for transfers, receivable entries, second-level entries,
 * adjustments and fees. Every member is a plain getter or setter with no logic. The callers that
 * fill an instance must therefore keep parentPriceType and parentPriceTypeId consistent.
 */
package cn.com.torbevik.coresystem.module.commons.freight.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 价格类型
 * 
 */
public class PriceType extends MdmBaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Parent node, or null when none has been set; nothing here checks that following parents ends
	 * at a root.
	 */
	private PriceType parentPriceType;
	private String scope;// 范围
	
	private String transferAccount;// 转账科目
	private String entryAccount;// 应收入账科目
	private String entrySecondAccount;//二级科目
	/**
	 * Setting this does not update parentPriceType, and the reverse holds too.
	 */
	private String parentPriceTypeId;//父编码id
	private String adjustAccount;// 调帐科目
	
	/**
	 * Fee subject, stored beside the transfer, entry and adjustment subjects without any link
	 * between them.
	 */
	private String priceAccount;//费用科目
	
	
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
