/*
 * Starts the dynamic-weight reader on a new Thread, using one ExpGetWeightThread per manager that
 * is created on the first call and has its members injected by a fresh Guice injector; later calls
 * reuse it and ignore their view argument.
 */
package com.talnelin.coresystem.module.expcommon.client.base.thread;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpBaseThreadManager {
	protected final Log logger = LogFactory.getLog(super.getClass());
	
	private ExpGetWeightThread weightThread;

	public Thread startGetWeightThread(IExpRecordView view) {
		Thread t = null;
		if (weightThread == null) {
			weightThread = new ExpGetWeightThread(view);
			Injector injector = Guice.createInjector();
			injector.injectMembers(weightThread);
		}
		// A reader whose flag is still false is mid-run, so null is returned; the flag is cleared
		// before start() so that a quick second call is also refused.
		if(weightThread.isOtherCanStart()){
			weightThread.setOtherCanStart(false);
			t = new Thread(weightThread);
			t.start();
		}else{
			logger.debug("企图启动还未结束的线程（排斥其他线程）");
		}
		return t;
	}

}
