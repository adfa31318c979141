/*
 * PDA message for scan-rule base data. It adds one opRecord to AbstractPdaRecord, a BasedataInfo
 * whose items are ScanRuleBasedataItem rows.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain.basedata;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.BasedataInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.ScanRuleBasedataItem;

/**
 * 基础数据-单号规则数据 download request/reply (mty 0800/0810).
 */
public class PdaScanRuleBasedataRecord extends AbstractPdaRecord {

	private static final long serialVersionUID = -7416303129970263588L;

	/**
	 * Null until set. The getter and setter pass the reference through without copying.
	 */
	private BasedataInfo<ScanRuleBasedataItem> opRecord;

	public BasedataInfo<ScanRuleBasedataItem> getOpRecord() {
		return opRecord;
	}

	public void setOpRecord(BasedataInfo<ScanRuleBasedataItem> opRecord) {
		this.opRecord = opRecord;
	}

}
