/*
 * PDA message for key/value base data. It adds one opRecord to AbstractPdaRecord, a BasedataInfo
 * whose items are KeyValueBasedataItem rows.
 */
package com.talnelin.coresystem.module.exptransfer.client.domain.basedata;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.BasedataInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.KeyValueBasedataItem;

/**
 * 基础数据-键值数据 download request/reply (mty 0800/0810).
 */
public class PdaKeyValueBasedataRecord extends AbstractPdaRecord {

	private static final long serialVersionUID = 6628160358730229412L;

	/**
	 * Null until set. The getter and setter pass the reference through without copying.
	 */
	private BasedataInfo<KeyValueBasedataItem> opRecord;

	public BasedataInfo<KeyValueBasedataItem> getOpRecord() {
		return opRecord;
	}

	public void setOpRecord(BasedataInfo<KeyValueBasedataItem> opRecord) {
		this.opRecord = opRecord;
	}

}
