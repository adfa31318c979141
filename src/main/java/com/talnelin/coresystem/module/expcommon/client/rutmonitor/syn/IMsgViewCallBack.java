/*
 * Receives progress messages from the synchronizer, which passes each batch's row count.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn;

public interface IMsgViewCallBack {
	public void notifyMsg(Object msg);
}
