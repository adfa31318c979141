package com.talnelin.coresystem.module.exptransfer.client.domain.op;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;

/**
 * PDA envelope for a truck-side op record (handover, seal, loading); the adapters also use it as the general single-record envelope.
 */
public class PdaOpRecordTruck extends AbstractPdaOpRecord<ExpOpRecordTruck> {

	/**
	 * Fixed id; changing it breaks deserialization of envelopes already serialized with it.
	 */
	private static final long serialVersionUID = 4418259703561235891L;

}
