/*
 * Default local application executor that does no work. execute only logs start and end markers
 * with the request's mo, leaves the response as it was passed in, and the exception handler has an
 * empty body.
 */
package com.adapter.exec;

import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;
import com.util.log.Log;

/**
 * 本地应用的默认执行类.
 */
public class DefaultLocalAppsExec implements ILocalAppsExec {
	public static final String PRE_FIX = "DefaultLocalAppsExec";
	/**
   * 构造函数.
   */
  public DefaultLocalAppsExec() throws EsbException {
  	super();
  }
  
  /**
	 * 执行本地应用.
	 *
	 * @throws EsbException 程序内部的异常
	 */
  public void execute(ServiceRequest servReq,ServiceResponse servResp) throws EsbException {
  	// Nothing runs between these two log calls, so servResp is returned to the caller unchanged.
  	Log.getInstance().bizDebug( PRE_FIX+" execute Start!", servReq.getMo());
  	Log.getInstance().bizDebug( PRE_FIX+" execute End!", servReq.getMo());
  }
  
  /**
	 * 处理ILocalAppsExec.execute()的异常.
	 */
  public void handleException(ServiceRequest servReq,ServiceResponse servResp) {
  }
}
