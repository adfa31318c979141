/*
 * Holds at most one static sync thread. Starting creates and runs it only if none exists. Stopping
 * sets its flag and drops the reference, so the next start makes a new thread.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

public class ExpContainerSynThreadManager {

	public static ExpContainerSynThread synThread;

	public static void startSynThread() {
		if (synThread == null) {
			synThread = new ExpContainerSynThread();
			synThread.setStop(false);
			synThread.start();
		}
	}

	public static void stopSynThread() {
		if (synThread != null) {
			synThread.setStop(true);
			synThread = null;
		}
	}

}
