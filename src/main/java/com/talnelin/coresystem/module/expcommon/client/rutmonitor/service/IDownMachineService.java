/*
 * Declares starting the route download and checking whether this terminal has a download record.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service;

public interface IDownMachineService {

public void downRut() throws Exception;
public int  downRutNum() throws Exception;

}
