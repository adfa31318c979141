/*
 * Holds the settings and status of one multi-machine route download thread: thread number, start
 * time, total thread count, batch size and a finished flag. NewDownRutThread passes the count, the
 * number and the batch size to the synchronizer, and sets the flag to "1" when its run ends. The
 * flag is a String, so callers compare text, not numbers.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn;

import java.util.Date;

/**
 * 多机服务下载管理类
 *
 */
public class DownMachineServiceThreadMgr {
    /**
     * 同步标志：0为同步；1为不同步
     */
	private String finished;
	/**
	 * 线程号
	 */
	private String threadNo;
	/**
	 * 启动时间
	 */
	private Date startTime;
	
	/**
	 * 线程总的数量
	 */
	private Integer threadCount;
	/**
	 * 下载数量
	 */
	private int downCount;
	
	/**
	 * 多机服务下载管理类
	 * @param	threadNo 线程号
	 * @param	startTime 启动时间
	 * @param	finished 同步标志
	 * @param	threadCount 最大线程数量
	 * @param	downCount 下载数量
	*/
	public DownMachineServiceThreadMgr(String threadNo, Date startTime, String finished, Integer threadCount,int downCount){
		// No values are checked here; threadNo must parse as an int when NewDownRutThread uses it.
		this.threadNo = threadNo;
		this.startTime = startTime;
		this.finished = finished;
		this.threadCount = threadCount;
		this.downCount = downCount;
		
	}

	public Integer getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(Integer threadCount) {
		this.threadCount = threadCount;
	}

	public String getThreadNo() {
		return threadNo;
	}

	public void setThreadNo(String threadNo) {
		this.threadNo = threadNo;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public String getFinished() {
		return finished;
	}

	public void setFinished(String finished) {
		this.finished = finished;
	}

	public int getDownCount() {
		return downCount;
	}

	public void setDownCount(int downCount) {
		this.downCount = downCount;
	} 
	
	
	   
}
