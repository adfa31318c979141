/*
 * Declares one operation that acts on a DynamicRoute according to its handle type.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service;

import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.DynamicRoute;

public interface IDynamicRouteHandleService {

	/**
	 * 动态路由处理服务
	 * @param dynamicRoute
	 */
	public void handle(DynamicRoute dynamicRoute);
	
}
