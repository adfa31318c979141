/*
 * Guice singleton that fulfils the route-check business contract by passing each request unchanged
 * to the injected IRouteCheckService. Any SQLException from that service propagates to the caller.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.biz.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.framework.client.base.biz.BaseBiz;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.biz.IRouteCheckBiz;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RouteCheckParameter;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IRouteCheckService;

import java.sql.SQLException;

@Singleton
@SuppressWarnings("serial")
public class RouteCheckBizImpl extends BaseBiz implements IRouteCheckBiz {
	
	private IRouteCheckService checkService ;
	
	@Inject
	public void setCheckService(IRouteCheckService checkService) {
		this.checkService = checkService;
	}

	@Override
	public void checkRoute(RouteCheckParameter checkParameter)throws SQLException{
		checkService.checkRoute(checkParameter);
	}
}
