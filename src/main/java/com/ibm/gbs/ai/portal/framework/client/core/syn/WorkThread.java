/*
 * Base thread that runs a subclass's doRun once, logs anything it throws, and then marks itself
 * done so other threads can poll isDone().
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class WorkThread extends Thread {
	private final Log logger = LogFactory.getLog(getClass());

	private volatile boolean done = false;

	public WorkThread() {
		super();
	}

	public final synchronized boolean isDone() {
		return done;
	}

	@Override
	public final void run() {

		try {
			doRun();
		} catch (Throwable e) {
			logger.error(e.getMessage(), e);
		} finally {
			done = true;
		}

	}

	public abstract void doRun() throws Exception;
}
