/*
 * Contract for turning one request message string into an AbstractPdaOpRecords result instead of a
 * single record.
 */
package com.talnelin.coresystem.module.exptransfer.client.formatter.exec;

import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;

public interface IBaseAdapterMsgProcs  {
	public AbstractPdaOpRecords adapterReqMsgProcs(String arg0);
}
