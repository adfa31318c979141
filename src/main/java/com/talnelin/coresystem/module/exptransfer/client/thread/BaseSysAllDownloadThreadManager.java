/*
 * Declares a view, a newMac flag, a pool size, a sleep time and a Runnable SynData that only
 * stores its index; the constructor, startSyn, stopSyn, clearConsole and run all have empty
 * bodies.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

public class BaseSysAllDownloadThreadManager {

	protected IsynDataBaseView view;
	protected static boolean newMac = true;
	
	protected int POOL_SIZE;
	protected static int SLEEP_TIME;
	

	public BaseSysAllDownloadThreadManager(IsynDataBaseView view) {
	}

	public void startSyn() {
	}

	public void stopSyn() {
	}

	public void clearConsole(){
	}


	public class SynData implements Runnable {
		
		private int no;

		public int getNo() {
			return no;
		}

		public SynData(int no){
			this.no = no;
		}
		
		@Override
		public void run() {
		}

		
	}
}
