package com.talnelin.coresystem.module.exptransfer.client.domain.op;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;

/**
 * PDA envelope for a container / waybill op record (handon, bill, signature, taking and packing replies).
 */
public class PdaOpRecordContainer extends AbstractPdaOpRecord<ExpOpRecordContainer> {

	/**
	 * Fixed id so envelopes serialized by one build still deserialize in another; changing it
	 * makes stored or in-flight instances unreadable.
	 */
	private static final long serialVersionUID = 7364102254139852216L;

}
