/*
 * Contract for turning one request message string into a single PDA operation record.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;

public interface IBaseAdapterMsgProc {
	public AbstractPdaOpRecord adapterReqMsgProc(String arg0);
}
