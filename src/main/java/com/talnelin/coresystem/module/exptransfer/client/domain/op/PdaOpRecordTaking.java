package com.talnelin.coresystem.module.exptransfer.client.domain.op;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;

/**
 * PDA envelope for one taking (揽收) op record.
 */
public class PdaOpRecordTaking extends AbstractPdaOpRecord<ExpOpRecordTaking> {

	/**
	 * Fixed id; changing it makes envelopes serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -2157703388271840163L;

}
