package com.talnelin.coresystem.module.exptransfer.client.domain.op;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;

/**
 * PDA envelope for a three-section-code (三段码) request and its answer record.
 */
public class PdaOpRecordThreeSection extends AbstractPdaOpRecord<AbstractExpOpRecord> {

	/**
	 * Fixed id; the record type is the AbstractExpOpRecord base, so any record subtype fits here.
	 */
	private static final long serialVersionUID = 5920738814476617032L;

}
