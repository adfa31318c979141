/*
 * Integer codes that mark a route record as deleted, updated or newly added.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.constant;

public class DynamicRouteHandleType {
	public static final int DELETE = -1;
	public static final int UPDATE = 0;
	public static final int NEW = 1;
}
