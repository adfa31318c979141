/*
 * Process-wide singleton, created lazily, that holds the dynamic-scan state shared between the
 * weight reader and the screens: the scanned-item count, the lock flag for the pause view, and the
 * pause start time.
 */
package com.talnelin.coresystem.module.expcommon.client.base.thread;

public final class ExpDynScanCounter {
	// 单例
	private static ExpDynScanCounter instance;

	private ExpDynScanCounter() {

	}

	private Integer unTrunkLoadingCount = 0;
	private boolean lockunTrunkLoadingViewFlag = false;
	/**
	 * Milliseconds timestamp of when a pause began, or null if none was recorded;
	 * ExpGetWeightThread reads it when constructed.
	 */
	private Long unTruckLoadingPauseStartTime;

	public static ExpDynScanCounter getInstance() {
		if (instance == null) {
			instance = new ExpDynScanCounter();
		}
		return instance;
	}
	
	/**
	 * Increments the count and returns the new value, for example 4 becomes 5; it keeps growing
	 * until a caller resets it with setUnTrunkLoadingCount(0).
	 */
	public Integer addItemCount(){
		this.setUnTrunkLoadingCount(this.unTrunkLoadingCount + 1);
		return this.getUnTrunkLoadingCount();
	}
	
	public synchronized void setUnTrunkLoadingCount(Integer unTrunkLoadingCount) {
		this.unTrunkLoadingCount = unTrunkLoadingCount;
	}

	public Integer getUnTrunkLoadingCount() {
		return unTrunkLoadingCount;
	}

	public void setLockunTrunkLoadingViewFlag(
			boolean lockunTrunkLoadingViewFlag) {
		this.lockunTrunkLoadingViewFlag = lockunTrunkLoadingViewFlag;
	}

	public boolean isLockunTrunkLoadingViewFlag() {
		return lockunTrunkLoadingViewFlag;
	}

	public void setUnTruckLoadingPauseStartTime(Long unTruckLoadingPauseStartTime) {
		this.unTruckLoadingPauseStartTime = unTruckLoadingPauseStartTime;
	}

	public Long getUnTruckLoadingPauseStartTime() {
		return unTruckLoadingPauseStartTime;
	}

}
