/*
 * Pairs an int check result with an arrival time, as the outcome of a remote check.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto;

import java.util.Date;

/**
 * 远程稽查返回结果
 */
public class RemoteCheckResult {
	
	private int checkResult;
	
	private Date arriveTime;

	/**
	 * Stores the given Date reference itself, so later changes the caller makes to that Date show
	 * through getArriveTime.
	 */
	public RemoteCheckResult(int checkResult, Date arriveTime) {
		this.checkResult = checkResult;
		this.arriveTime = arriveTime;
	}

	public int getCheckResult() {
		return checkResult;
	}

	public void setCheckResult(int checkResult) {
		this.checkResult = checkResult;
	}

	public Date getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(Date arriveTime) {
		this.arriveTime = arriveTime;
	}
}
