package com.talnelin.coresystem.module.exptransfer.client.domain.op;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;

/**
 * PDA envelope for a batch of truck-side records reported by the lower machine (出车/抵车...).
 */
public class PdaOpRecordTrucks extends AbstractPdaOpRecords<ExpOpRecordContainer> {

	/**
	 * Fixed id; the batch items are typed as ExpOpRecordContainer records.
	 */
	private static final long serialVersionUID = -6639140025782139920L;

}
