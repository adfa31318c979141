/*
 * Keeps one lazily created manager that starts and stops three polling tasks on a shared scheduled
 * pool. start always schedules the sorting task, and schedules the packaging and auto-taking tasks
 * only when their SortingConfigProperties switches are open, each every 5000 ms with no initial
 * delay. close shuts the pool down and drops it, so the next start builds a new pool and
 * reschedules the same task objects.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TransferSortingThreadManager {
	//线程池大小
	private int threadPoolSize = 3;	
	private TransferSortingThread thread;
	private TransferPackagingThread pkgThread;
	private TransferAutoTakingThread AutoTakingThread;
	private ScheduledExecutorService threadService = null;
	private static TransferSortingThreadManager instance = null;
	//true-已关闭，false-未关闭
	private Boolean IsClose = true;
	
	public static TransferSortingThreadManager GetInstance(){
		if(instance==null){
			instance = new TransferSortingThreadManager();
		}
		return instance;
	}
	
	public void start(){
		// Repeated starts are ignored until close runs, so no task is scheduled twice on one pool.
		if(!this.IsClose) return;
		
		if(threadService == null){
			threadService = Executors.newScheduledThreadPool(threadPoolSize);
		}
		
		if(thread == null){
			thread = new TransferSortingThread();
			thread.setIsFinished(true);
			thread.setInterval(5000);
		}
		
		threadService.scheduleAtFixedRate(thread,0, thread.getInterval(), TimeUnit.MILLISECONDS);
		
		
		//集货打包同步,创建定时器
		if(pkgThread == null){
			pkgThread = new TransferPackagingThread();
			pkgThread.setIsFinished(true);
			pkgThread.setInterval(5000);
		}
		try {
			SortingConfigProperties.getInstance();
			if(SortingConfigProperties.checkIsOpen("SORTING_PKG_RULE")){
				threadService.scheduleAtFixedRate(pkgThread,0, pkgThread.getInterval(), TimeUnit.MILLISECONDS);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		//拦截自动取件,创建定时器
		if(AutoTakingThread == null){
			AutoTakingThread = new TransferAutoTakingThread();
			AutoTakingThread.setIsFinished(true);
			AutoTakingThread.setInterval(5000);
		}
		try {
			SortingConfigProperties.getInstance();
			if(SortingConfigProperties.checkIsOpen("SORTING_TAKING")){
				
				threadService.scheduleAtFixedRate(AutoTakingThread,0, AutoTakingThread.getInterval(), TimeUnit.MILLISECONDS);
			}
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		
		this.IsClose = false;
	}
	
	public void SetInstance(){
	}
	

	
	public void close(){
		if(threadService != null){
			// shutdown lets a run already in progress finish, while the executor's default policy
			// cancels further periodic runs.
			threadService.shutdown();
			threadService = null;
			this.IsClose = true;
		}
	}

	/**
	 * @return the threadPoolSize
	 */
	public int getThreadPoolSize() {
		return threadPoolSize;
	}

	/**
	 * @param threadPoolSize the threadPoolSize to set
	 */
	public void setThreadPoolSize(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
	}

}
