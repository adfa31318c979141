/*
 * Records, per thread index, a download time as a Date and an update time as a raw long, in a
 * serializable bean with direct accessors.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * GIS下载的最后时间 (EXP_GIS_LASTEST_MONITOR), one row per download thread.
 */
public class ExpGisLastestimeRecord implements Serializable {

	private static final long serialVersionUID = 1256273058358L;

	private String id;
	/**
	 * Primitive int: an unset index reads as 0, so 0 cannot be told apart from a missing value.
	 */
	private int threadIndex;
	private Date downTime;
	/**
	 * Primitive long, likewise 0 when unset, unlike downTime, which is null when unset.
	 */
	private long updateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getThreadIndex() {
		return threadIndex;
	}

	public void setThreadIndex(int threadIndex) {
		this.threadIndex = threadIndex;
	}

	public Date getDownTime() {
		return downTime;
	}

	public void setDownTime(Date downTime) {
		this.downTime = downTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
