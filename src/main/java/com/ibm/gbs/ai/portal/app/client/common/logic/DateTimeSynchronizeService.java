package com.ibm.gbs.ai.portal.app.client.common.logic;

import com.ibm.gbs.ai.portal.app.client.common.exception.LocalDateTimeViolationException;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the client's "inner" clock in step with the server time. The server time given at login
 * (and later with server answers) is the base; the time elapsed since then is measured with
 * System.nanoTime(), so changing the PC clock does not move the inner clock.
 */
public class DateTimeSynchronizeService {

	private static final Log logger = LogFactory.getLog(DateTimeSynchronizeService.class);

	/** Largest accepted difference between the PC clock and the inner clock (10 minutes). */
	public static final long MAX_LOCAL_DEVIATION_MILLIS = 10L * 60L * 1000L;

	private static final DateTimeSynchronizeService instance = new DateTimeSynchronizeService();

	/** Server time (ms) at the last synchronization. */
	private long baseDateTime;

	/** System.nanoTime() at the last synchronization. */
	private long baseNanoTime;

	private boolean synchronized_;

	private DateTimeSynchronizeService() {
	}

	public static DateTimeSynchronizeService getInstance() {
		return instance;
	}

	/**
	 * First synchronization after login, with the login time given by the server (or the local
	 * time for an offline login).
	 */
	public void dateTimeInitSynchronize(Date loginTime) {
		setBase(loginTime);
		logger.info("inner date time initialized: " + getInnerDateTime());
	}

	/**
	 * Synchronization after a new login (e.g. a silent re-login).
	 */
	public void dateTimeSynchronize(Date serverTime) {
		setBase(serverTime);
		logger.debug("inner date time synchronized: " + getInnerDateTime());
	}

	/**
	 * Synchronization with a server time received at any moment (e.g. with an upload answer).
	 */
	public void dateTimeRandomSynchronize(Date serverTime) {
		setBase(serverTime);
	}

	/**
	 * The inner clock: base server time plus the time elapsed since. Before any synchronization
	 * this is the PC time.
	 */
	public synchronized Date getInnerDateTime() {
		// Before the first non-null synchronization there is no base, so the PC clock is returned
		// and getCurrentDateTime can never see a deviation.
		if (!synchronized_) {
			return new Date();
		}
		// nanoTime differences do not move when the PC clock is changed; dividing by 1,000,000
		// turns nanoseconds into milliseconds, e.g. 90,000,000,000 ns elapsed adds 90,000 ms to
		// the base.
		long elapsed = (System.nanoTime() - baseNanoTime) / 1000000L;
		return new Date(baseDateTime + elapsed);
	}

	/**
	 * The inner clock, checked against the PC clock: a difference of more than
	 * MAX_LOCAL_DEVIATION_MILLIS throws LocalDateTimeViolationException (the PC time must be set).
	 */
	public Date getCurrentDateTime() throws LocalDateTimeViolationException {
		Date inner = getInnerDateTime();
		// The difference counts in either direction, e.g. a PC clock 11 minutes behind gives
		// 660,000 ms, which is above 600,000 and throws.
		long deviation = Math.abs(System.currentTimeMillis() - inner.getTime());
		if (deviation > MAX_LOCAL_DEVIATION_MILLIS) {
			logger.warn("local date time differs from server time by " + deviation + " ms");
			// The message gives whole seconds; 660,000 ms is reported as 660.
			throw new LocalDateTimeViolationException("本机时间与服务器时间相差" + (deviation / 1000L) + "秒");
		}
		return inner;
	}

	public synchronized boolean isSynchronized() {
		return synchronized_;
	}

	/**
	 * A null time returns early and leaves the previous base and flag as they were. Both base
	 * fields are written under the same lock that getInnerDateTime takes, so a reader never pairs
	 * a new server time with an old nanoTime.
	 */
	private synchronized void setBase(Date dateTime) {
		if (dateTime == null) {
			return;
		}
		this.baseDateTime = dateTime.getTime();
		this.baseNanoTime = System.nanoTime();
		this.synchronized_ = true;
	}
}
