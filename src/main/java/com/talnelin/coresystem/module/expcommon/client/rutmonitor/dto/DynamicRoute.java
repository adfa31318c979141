/*
 * Carries an int handle type that DynamicRouteHandleServiceImpl switches on.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto;

public class DynamicRoute {

	/**
	 * 操作类型
	 */
	private int handleType;

	public int getHandleType() {
		return handleType;
	}
}
