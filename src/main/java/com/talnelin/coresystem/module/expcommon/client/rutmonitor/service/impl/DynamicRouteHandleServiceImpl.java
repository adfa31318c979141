/*
 * Implements dynamic route handling by switching on the route's handle type.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl;

import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.DynamicRoute;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IDynamicRouteHandleService;

public class DynamicRouteHandleServiceImpl implements IDynamicRouteHandleService {

	@Override
	public void handle(DynamicRoute dynamicRoute) {

		// Reads getHandleType with no null check, so a null route throws NullPointerException.
		switch (dynamicRoute.getHandleType()) {
		}
	}

}
