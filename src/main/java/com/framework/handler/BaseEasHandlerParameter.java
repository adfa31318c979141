/*
 * Holds the handler count, stop wait time and handler class name for a pool, which a subclass
 * fills in through initCfgData or its prefix overload. Each constructor calls that hook first. It
 * then rejects a negative count, a negative wait time or a null class name with E000A202, so a
 * built object always passes these checks.
 */
package com.framework.handler;

import com.framework.exception.EsbException;
import com.util.log.Log;

public abstract class BaseEasHandlerParameter  implements IEasHandlerParameter {

	/**
	 * Number of handler instances the pool is built with; zero passes the check and yields an
	 * empty pool.
	 */
	protected int    handlerNumber;
	/**
	 * Seconds a pool release waits for a handler that did not stop; the pool multiplies it by
	 * 1000.
	 */
	protected int    handlerStopWaitTime;
	protected String handlerClassName;

	protected abstract void initCfgData() throws EsbException;
    protected void initCfgData(String prefix) throws EsbException{}

	public BaseEasHandlerParameter() throws EsbException {
		initCfgData();

		if ( (handlerNumber < 0) || (handlerStopWaitTime < 0) ||
			 (handlerClassName == null) ){
			Log.getInstance().stdError("Handler Pool 初始化参数是负值!"
					+ "handlerNumber=" + handlerNumber 
					+ ",handlerStopWaitTime=" + handlerStopWaitTime
					+ ",handlerClassName=" + handlerClassName);
			throw new EsbException("E000A202","-Handler Pool 初始化参数是负值!"
					+ "handlerNumber=" + handlerNumber 
					+ ",handlerStopWaitTime=" + handlerStopWaitTime
					+ ",handlerClassName=" + handlerClassName);
		}
	}

	public BaseEasHandlerParameter(String prefix) throws EsbException {
		initCfgData(prefix);
		if ( (handlerNumber < 0) || (handlerStopWaitTime < 0) ||
			 (handlerClassName == null) ){
			Log.getInstance().stdError("Handler Pool 初始化参数是负值!"
					+ "handlerNumber=" + handlerNumber 
					+ ",handlerStopWaitTime=" + handlerStopWaitTime
					+ ",handlerClassName=" + handlerClassName);
			throw new EsbException("E000A202","-Handler Pool 初始化参数是负值!"
					+ "handlerNumber=" + handlerNumber 
					+ ",handlerStopWaitTime=" + handlerStopWaitTime
					+ ",handlerClassName=" + handlerClassName);
		}
   }


	public int getHandlerNumber() {
		return handlerNumber;
	}

	public int getHandlerStopWaitTime() {
		return handlerStopWaitTime;
	}

	public String getHandlerClassName() {
		return handlerClassName;
	}

}
