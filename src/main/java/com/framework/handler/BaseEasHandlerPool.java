/*
 * Keeps a list of service handlers created by reflection from the class name and count that a
 * subclass supplies through initCfgData. The constructors only create and store the handlers.
 * refresh reloads the mapping tables and configuration, then stops surplus handlers or creates and
 * starts new ones. compensate calls execute on every handler, and release stops them all and
 * empties the list. refresh and release read configuration through initCfgData(prefix), which
 * returns null unless a subclass overrides it.
 */
package com.framework.handler;

import com.adapter.formatter.DataProcUtil;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.util.Vector;

public abstract class BaseEasHandlerPool implements IConfigurable {

	protected String LOG_PREFIX = "BaseEasHandlerPool";

	/**
	 * Handlers in creation order; shrinking in refresh removes from the front.
	 */
	private Vector<IServiceHandler> pool;

    protected String prefix = null;
    
	protected abstract IEasHandlerParameter initCfgData() throws EsbException;
    protected IEasHandlerParameter initCfgData(String prefix) throws EsbException{
        return null;
    }
	public BaseEasHandlerPool() throws EsbException {

		pool = new Vector<IServiceHandler>();

		IEasHandlerParameter para = initCfgData();

		for (int i = 0; i < para.getHandlerNumber(); i++) {
			Log.getInstance().stdDebug(LOG_PREFIX + " handler classname: "
					+ para.getHandlerClassName());

			Object instance = null;
			try {
				// The class needs a public no-argument constructor, and the cast below throws
				// ClassCastException if it does not implement IServiceHandler.
				instance = Class.forName(para.getHandlerClassName()).newInstance();
			} catch (Exception e) {
				Log.getInstance().stdError(e);
				throw new EsbException("E000A201", e);
			}
			if (instance == null) {
				throw new EsbException("E000A201");
			}
			IServiceHandler handler = (IServiceHandler) instance;

			pool.add(handler);
		}
	}
	public BaseEasHandlerPool(String prefix) throws EsbException {
		this.prefix = prefix;
		pool = new Vector<IServiceHandler>();

		IEasHandlerParameter para = initCfgData(prefix);

		for (int i = 0; i < para.getHandlerNumber(); i++) {
			Log.getInstance().stdDebug(LOG_PREFIX + " handler classname: "
					+ para.getHandlerClassName());

			Object instance = null;
			try {
				instance = Class.forName(para.getHandlerClassName()).newInstance();
			} catch (Exception e) {
				Log.getInstance().stdError(e);
				throw new EsbException("E000A201", e);
			}
			if (instance == null) {
				throw new EsbException("E000A201");
			}
			IServiceHandler handler = (IServiceHandler) instance;

			pool.add(handler);
		}
	}


	public void refresh() throws EsbException {
        ServiceFunctionMapping.refresh();
        ServiceConnectionMapping.refresh();
        DataProcUtil.refresh() ;
		IEasHandlerParameter para = initCfgData(prefix);

		// The size is read once, so the loop bounds stay fixed. With 5 handlers and a configured
		// number of 3, two are stopped and removed; with 7 configured, two are created, added and
		// started at once.
		int number = pool.size();
		if (para.getHandlerNumber() < number) {
			for (int i = 0; i < number - para.getHandlerNumber(); i++) {
				// the pool shrinks on every removal, so always take the first handler
				IServiceHandler ph = pool.get(0);
				ph.askStop();

				// A non-zero status after askStop gets one 50 ms pause (joining the current thread
				// just waits out the timeout), then an interrupt.
				if (ph.getStatus() != 0) {
					try {
						Thread.currentThread().join(50);
					} 
					catch (Exception e) {
					}
					if (ph.getStatus() != 0) {
						ph.interruptThread();
					}
				}
				pool.remove(ph);
			}
		} else {
			for (int i = 0; i < para.getHandlerNumber() - number; i++) {
				Log.getInstance().stdDebug(LOG_PREFIX + " handler classname: "
						+ para.getHandlerClassName());

				Object instance = null;
				try {
					instance = Class.forName(para.getHandlerClassName()).newInstance();
				} catch (Exception e) {
					Log.getInstance().stdError(e);
					throw new EsbException("E000A201", e);
				}
				if (instance == null) {
					throw new EsbException("E000A201");
				}
				IServiceHandler handler = (IServiceHandler) instance;

				pool.add(handler);

				handler.execute();
			}
		}
	}

	public void release() {
		// Asks every handler to stop first so they wind down together, then checks each one in
		// turn below.
		for (int i = 0; i < pool.size(); i++) {
			IServiceHandler bh = pool.get(i);
			bh.askStop();
		}

		for (int i = 0; i < pool.size(); i++) {
			IServiceHandler bh = pool.get(i);
			if (bh.getStatus() != 0) {
				try {
					Thread.currentThread().join(50);
				} catch (Exception e) { }
				// Only a handler whose process flag is false is interrupted; one still processing
				// is left to finish.
				if (bh.getStatus() != 0 && !bh.getProcessFlag()) {
					bh.interruptThread();
					Log.getInstance().stdDebug("Has interupted a Handler");
					try {
						Thread.currentThread().join(50);
					} catch (Exception e) { }
				}
				if (bh.getStatus() != 0) {
					try {
						IEasHandlerParameter para = initCfgData(prefix);
						Log.getInstance().stdDebug(LOG_PREFIX 
								+ " Handler can not be interupted, so wait " 
								+ para.getHandlerStopWaitTime() + " seconds");
						// Waits the configured stop time per handler still running; for example 5
						// becomes a 5000 ms pause.
						Thread.currentThread().join(para.getHandlerStopWaitTime() * 1000);

					} catch (Exception e){}
				}
			} else {
				Log.getInstance().stdDebug(LOG_PREFIX + " has released one InitiativeHandler");
			}
		}

		pool.clear();
	}

	public static final String CHECK_RUN_SUCCESS = "(本地主动服务处理对象池组件)"
		+ "运行良好！";

	public IStatus checkStatus() throws EsbException {
		return new BasicStatus(true,
			LOG_PREFIX + CHECK_RUN_SUCCESS
			+ " ，本地服务池 " + LOG_PREFIX + " 中共有[ " + pool.size() + " ]个线程对象"
		);
	}

	public void compensate() throws EsbException {
		for (int i = 0; i < pool.size(); i++) {
			IServiceHandler handler = pool.get(i);
				handler.execute();

		}
	}

}
