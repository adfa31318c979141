package com.framework.common;

/**
 * Base of the adapter's worker threads (daemons, handlers, servers). The subclass loop runs while
 * the status is 2 and sets 0 when it leaves.
 * <p>
 * Status values: 2 running, 1 waiting/stopping, 0 stopped.
 * </p>
 */
public abstract class AbstractMultiThread implements Runnable {

	public static final int STATUS_STOPPED = 0;
	public static final int STATUS_WAITING = 1;
	public static final int STATUS_RUNNING = 2;

	/**
	 * Volatile so that a loop polling getStatus sees a change made by askStop from another thread.
	 */
	private volatile int status = STATUS_STOPPED;

	/** The thread running this object, set by whoever starts it. */
	protected Thread thread = null;

	/** Parent thread whose status a helper thread (e.g. TimeLogger) follows. */
	protected AbstractMultiThread mtc = null;

	/** Whether this component is a daemon the ConfigManager reports on. */
	protected boolean isDaemon = true;

	/** Why the thread was asked to stop, logged when its loop ends. */
	protected String stopReason = null;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Thread getThread() {
		return thread;
	}

	public void setThread(Thread thread) {
		this.thread = thread;
	}

	public boolean isDaemon() {
		return isDaemon;
	}

	public String getStopReason() {
		return stopReason;
	}

	/**
	 * Asks the loop to end: a running thread moves to status 1 and the subclass's stop() runs.
	 */
	public void askStop() {
		// A stopped thread stays at 0 and only a running one moves to 1. stop() runs either way.
		if (status == STATUS_RUNNING) {
			status = STATUS_WAITING;
		}
		stop();
	}

	/**
	 * The reason is stored before the loop is asked to stop, so it is already set when the loop
	 * logs it on leaving.
	 */
	public void askStop(String reason) {
		this.stopReason = reason;
		askStop();
	}

	/**
	 * Interrupts the running thread, for loops blocked in a wait.
	 */
	public void interruptThread() {
		// Nothing happens before setThread has been called.
		if (thread != null) {
			thread.interrupt();
		}
	}

	/**
	 * Subclass hook run by askStop to release what blocks the loop.
	 */
	protected abstract void stop();
}
