package com.talnelin.coresystem.module.exptransfer.client.domain.op;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;

/**
 * PDA envelope for a batch of offline taking (离线运单分派) records, mty 240.
 */
public class PdaOpRecordTakings extends AbstractPdaOpRecords<ExpOpRecordTaking> {

	/**
	 * Fixed id; changing it breaks deserialization of batches already serialized.
	 */
	private static final long serialVersionUID = 1806953457720148551L;

}
