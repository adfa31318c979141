/*
 * Contract for a workflow: checking whether a message fits it, and running the message through it.
 */
package com.framework.workflow;

import com.framework.dommsg.MsgObject;
import com.framework.handler.IServiceHandler;

public interface IWorkflow
{
	/**
	 * 检查该工作流对应服务的结构是否匹配
	 */
	boolean isSupport(MsgObject mo) throws Exception;
	
	/**
	 * 启动该工作流处理
	 */
	MsgObject process(MsgObject mo, IServiceHandler biz) throws Exception;
}
