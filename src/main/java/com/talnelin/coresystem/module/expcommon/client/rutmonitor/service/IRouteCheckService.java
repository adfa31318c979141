/*
 * Declares the route check that consumes a RouteCheckParameter and may raise SQLException from its
 * data access.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RouteCheckParameter;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl.RouteCheckServiceImpl;

import java.sql.SQLException;

/**
 * Guice binds this interface to RouteCheckServiceImpl when no explicit binding is given.
 */
@ImplementedBy(RouteCheckServiceImpl.class)
public interface IRouteCheckService {

	/**
	 * 路由检查
	 * 
	 * @param parameter
	 * @throws SQLException 
	 */
	public void checkRoute(RouteCheckParameter parameter) throws SQLException;
	
}
