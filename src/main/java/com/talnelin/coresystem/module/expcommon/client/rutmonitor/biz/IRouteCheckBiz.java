/*
 * Business-layer contract for route checking. @ImplementedBy makes Guice bind it to
 * RouteCheckBizImpl unless a module supplies another binding.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.biz.impl.RouteCheckBizImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RouteCheckParameter;

import java.sql.SQLException;

@ImplementedBy(RouteCheckBizImpl.class)
public interface IRouteCheckBiz {
	/**
	 * 线路比对
	 */
	public void checkRoute(RouteCheckParameter checkParameter)throws SQLException; 
}
