/*
 * PDA message for line-frequency base data. It adds one opRecord to AbstractPdaRecord, a
 * BasedataInfo of LineFreqItem rows.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain.basedata;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.BasedataInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.LineFreqItem;

/**
 * 基础数据-线路频率数据 download request/reply (mty 0800/0810).
 */
public class PdaLineFreqBasedataRecord extends AbstractPdaRecord {

	private static final long serialVersionUID = 3904872615390181347L;

	/**
	 * Null until set. The getter and setter pass the reference through without copying.
	 */
	private BasedataInfo<LineFreqItem> opRecord;

	public BasedataInfo<LineFreqItem> getOpRecord() {
		return opRecord;
	}

	public void setOpRecord(BasedataInfo<LineFreqItem> opRecord) {
		this.opRecord = opRecord;
	}

}
