package com.adapter.exec;

import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;

/**
 * 本地应用的执行类.
 */
public interface ILocalAppsExec {
  /**
   * LocalAppsExec实例对应的属性值:
   * 段标志.
   */
  static final String ESB_LOCAL_APPS_EXEC_INSTANCE = "LocalAppsExec.Instance";
  
  /**
	 * 执行本地应用.
	 *
	 * @throws EsbException 程序内部的异常
	 */
  void execute(ServiceRequest servReq,ServiceResponse servResp) throws EsbException;
  /**
	 * 处理ILocalAppsExec.execute()的异常.
	 */
  void handleException(ServiceRequest servReq,ServiceResponse servResp);
  
  /**
   * 属性项:
   * LocalAppsExec类的名字前缀.
   */
  final static String ESB_LOCAL_APPS_EXEC_PREFIX = "LocalAppsExec.";
}
