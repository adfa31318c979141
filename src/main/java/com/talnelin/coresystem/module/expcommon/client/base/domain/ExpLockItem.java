/*
 * Carries the state of one named lock as plain data: its type, status, a key for the current
 * update, the time it was taken, a length in minutes, and the last version and update description.
 * It holds no locking logic itself. The constants supply a lock type and the locked and completed
 * status texts for callers to use.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

public class ExpLockItem implements Serializable {
	private static final long serialVersionUID = -7170936126911157742L;
	public static final String MAT_LOCK_TYPE = "MAT";
	
	public static final String STATUS_LOCKED = "LOCKED";
	public static final String STATUS_COMPLETED = "COMPLETED";

	/**
	 * Plain int, so an unset value reads as 0 rather than null.
	 */
	private int lockMin;

	public int getLockMin() {
		return lockMin;
	}

	public void setLockMin(int lockMin) {
		this.lockMin = lockMin;
	}

	public String getLockType() {
		return lockType;
	}

	public void setLockType(String lockType) {
		this.lockType = lockType;
	}
	//锁的类型
	private String lockType;
	
	private String lastVersion;
	
	private String lastUpdateDesc;

	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	public String getLastUpdateDesc() {
		return lastUpdateDesc;
	}

	public void setLastUpdateDesc(String lastUpdateDesc) {
		this.lastUpdateDesc = lastUpdateDesc;
	}

	//锁的状态
	private String status;
	//此次更新的标识 
	private String lockKey;
	
	//加锁时间
	private Date lockTime;


	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLockKey() {
		return lockKey;
	}

	public void setLockKey(String lockKey) {
		this.lockKey = lockKey;
	}

	public Date getLockTime() {
		return lockTime;
	}

	public void setLockTime(Date lockTime) {
		this.lockTime = lockTime;
	}
	
	/**
	 * Kept separate from lockTime; nothing here relates the two or checks expiry against lockMin.
	 */
	private Date currentTime;

	public Date getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(Date currentTime) {
		this.currentTime = currentTime;
	}
}
