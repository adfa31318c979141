/*
 * Default event hook that only writes debug logs. Before sending, it logs the request's mo between
 * start and end markers, and after sending it does the same for the response. Both exception
 * handlers have empty bodies, so a call to either one does nothing.
 */
package com.adapter.exec;

import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;
import com.util.log.Log;

/**
 * 通用事件应用的默认执行类.<p>
 * 默认只记录调试日志.
 */
public class DefaultEventAppsExec implements IEventAppsExec {
	/**
	 * Put in front of the start and end log text so these entries can be told apart from those of
	 * other exec classes.
	 */
	public static final String PRE_FIX = "DefaultEventAppsExec";

	/**
   * 构造函数.
   */
  public DefaultEventAppsExec() throws EsbException {
  	super();
  }
  
  /**
	 * 事件发送前需要做的工作.
	 *
	 * @throws EsbException 程序内部的异常
	 */
  public void executeBeforeSend(ServiceRequest servReq) throws EsbException {
  	// Each log call passes the request's mo as its second argument.
  	Log.getInstance().bizDebug( PRE_FIX+" executeBeforeSend Start!", servReq.getMo());
  	
  	// The mo value is passed as both the message and the second argument.
  	Log.getInstance().bizDebug(servReq.getMo(),servReq.getMo());
  	
  	Log.getInstance().bizDebug( PRE_FIX+" executeBeforeSend End!", servReq.getMo());
  }
  
  /**
	 * 事件发送后需要做的工作.
	 *
	 * @throws EsbException 程序内部的异常
	 */
  public void executeAfterSend(ServiceResponse servResp) throws EsbException {
  	// This mirrors executeBeforeSend, but reads mo from the response instead of the request.
  	Log.getInstance().bizDebug( PRE_FIX+" executeAfterSend Start!", servResp.getMo());
  	
  	Log.getInstance().bizDebug(servResp.getMo(),servResp.getMo());
  	
  	Log.getInstance().bizDebug( PRE_FIX+" executeAfterSend End!", servResp.getMo());
  }
  
  /**
	 * 处理IEventAppsExec.executeBeforeSend()的异常.
	 */
  public void handleBeforeSendException(ServiceRequest servReq) {
  }
  
  /**
	 * 处理IEventAppsExec.executeAfterSend()的异常.
	 */
  public void handleAfterSendException(ServiceResponse servResp) {
  }
}
