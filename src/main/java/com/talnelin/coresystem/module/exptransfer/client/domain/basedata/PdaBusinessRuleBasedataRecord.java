/*
 * PDA message for business-rule base data. It adds one opRecord to AbstractPdaRecord, a
 * BasedataInfo whose items are BusinessRuleBasedataItem rows.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain.basedata;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.BasedataInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.BusinessRuleBasedataItem;

/**
 * 基础数据-业务规则数据 download request/reply (mty 0800/0810).
 */
public class PdaBusinessRuleBasedataRecord extends AbstractPdaRecord {

	private static final long serialVersionUID = -2890047781237605162L;

	/**
	 * Null until set. The getter and setter pass the reference through without copying.
	 */
	private BasedataInfo<BusinessRuleBasedataItem> opRecord;

	public BasedataInfo<BusinessRuleBasedataItem> getOpRecord() {
		return opRecord;
	}

	public void setOpRecord(BasedataInfo<BusinessRuleBasedataItem> opRecord) {
		this.opRecord = opRecord;
	}

}
