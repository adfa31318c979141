/*
 * Runs a fixed pool of worker threads that repeatedly sync data to SQL Server through
 * SynDataForSqlServerSynchronizer and report progress to a view. The constructor reads POOL_SIZE
 * and SLEEP_TIME from threadPool.properties beside this class. startSyn then submits one SynData
 * per thread, and stopSyn ends the loops by setting the stop flag and bumping the generation.
 * Flag, pool and counters are static, so all instances share them.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.IMsgViewCallBack;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.SynDataForSqlServerSynchronizer;
import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseSynDataThreadManager {

	protected IsynDataBaseView view;
	protected static boolean stopThread = true;

	protected static int POOL_SIZE ;
	protected static int SLEEP_TIME ;
	protected static ExecutorService pool;
	protected static volatile int generation;
	


	public BaseSynDataThreadManager(IsynDataBaseView view) {
		this.view = view;
		try{
			URL u = BaseSynDataThreadManager.class.getResource("threadPool.properties");
			
			InputStream in = u.openStream();
			Properties p = new Properties();
			p.load(in);
			// Both values are parsed as decimal integers and stored in shared static fields, so
			// each new instance overwrites them.
			POOL_SIZE = Integer.parseInt(p.get("POOL_SIZE").toString());
			SLEEP_TIME = Integer.parseInt(p.get("SLEEP_TIME").toString());
			view.addMessage("同步线程个数为:"+POOL_SIZE+", 处理完一次睡眠时间为:"+SLEEP_TIME, 6);
		}catch(IOException e){
			view.addMessage("读取配置文件异常", 6);
			e.printStackTrace();
		}
	}

	public void startSyn() {
		// The stop flag doubles as a not-running marker, so calling startSyn while workers run
		// does nothing.
		if (stopThread) {
			stopThread = false;
			if (pool == null) {
				// stopSyn discards the pool, so each restart creates a new one.
				pool = Executors.newFixedThreadPool(POOL_SIZE);
			}
			for (int i = 0; i < POOL_SIZE; i++) {
				pool.execute(new SynData(i));
			}
			view.addMessage("开始同步数据到sqlserver",6);
		}
	}

	public void stopSyn() {
		if (!stopThread) {
			stopThread = true;
			// shutdown does not interrupt running tasks. Raising generation makes old workers exit
			// at their next loop check even if startSyn clears the flag before they wake.
			generation++;
			pool.shutdown();
			pool = null;
			view.addMessage("结束同步数据到sqlserver",6);
		}
	}

	public void clearConsole(){
		view.clearMessage();
	}


	public class SynData implements Runnable {
		
		private int no;
		/**
		 * Captured when the task is constructed; the loop compares it with the current generation.
		 */
		private final int gen = generation;

		public int getNo() {
			return no;
		}

		public SynData(int no){
			this.no = no;
		}
		
		@Override
		public void run() {
			// Each pass runs syn and then sleeps SLEEP_TIME milliseconds; an interrupt is reported
			// and the loop continues.
			while (!stopThread && gen == generation) {
				syn();
				try {
					Thread.sleep(SLEEP_TIME);
				} catch (InterruptedException e) {
					view.addMessage("线程睡眠出错", 6);
					e.printStackTrace();
				}
			}
		}

		private void syn() {
			SynDataForSqlServerSynchronizer dataSyn = BeanHolder.getBean(SynDataForSqlServerSynchronizer.class);
			view.addMessage("开始同步路由数据", 6);
			// Passes the pool size, this worker's index and 1000 along with the callback; the
			// returned count is logged when the pass ends.
			int count = dataSyn.syn(null, null, new IMsgViewCallBack() {

				@Override
				public void notifyMsg(Object p) {
					view.addMessage("本次同步数据:" + p + "条", 6);
				}

			},POOL_SIZE,this.getNo(),1000);
			view.addMessage("结束同步路由数据,本次同步条数为:" + count, 6);
		}
	}
}
