/*
 * Contract for starting the GIS download pass on this machine, with any failure thrown to the
 * caller.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.service;

public interface IDownGisMachineService {
	   void downExpGis() throws Exception;
}
