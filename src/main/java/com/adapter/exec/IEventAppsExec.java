package com.adapter.exec;

import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;

/**
 * 通用事件应用的执行类.
 */
public interface IEventAppsExec {

  /**
   * EventAppsExec实例对应的属性值:
   * 段标志.
   */
  public static final String ESB_EVENT_APPS_EXEC_INSTANCE = "EventAppsExec.Instance";
  
  /**
	 * 事件发送前需要做的工作.
	 *
	 * @throws EsbException 程序内部的异常
	 */
  void executeBeforeSend(ServiceRequest servReq) throws EsbException;
  
  /**
	 * 事件发送后需要做的工作.
	 *
	 * @throws EsbException 程序内部的异常
	 */
  void executeAfterSend(ServiceResponse servResp) throws EsbException;
  
  /**
	 * 处理IEventAppsExec.executeBeforeSend()的异常.
	 */
  void handleBeforeSendException(ServiceRequest servReq);
  
  /**
	 * 处理IEventAppsExec.executeAfterSend()的异常.
	 */
  void handleAfterSendException(ServiceResponse servResp);
  
  /**
   * 属性项:
   * EventAppsExec类的名字前缀.
   */
  public static final String ESB_EVENT_APPS_EXEC_PREFIX = "EventAppsExec.";
}
