/*
 * Declares lookup of a waybill's next sites, keyed by site code with the site name as the value.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl.WaybillRouteServiceImpl;

import java.util.Map;

/**
 * Guice falls back to WaybillRouteServiceImpl when no explicit binding is given.
 */
@ImplementedBy(WaybillRouteServiceImpl.class)
public interface IWaybillRouteService {

	public Map<String, String> getNextOrg(String wayDbillNo);

}
