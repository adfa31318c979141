/*
 * Runs one GIS sync worker: it takes its slice number and the total thread count from the manager
 * it was given, passes them to the synchronizer, and marks the manager finished when done.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.syn;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.DownMachineServiceThreadMgr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DownExpGisThread implements Runnable {
	protected Log logger = LogFactory.getLog(DownExpGisThread.class);
	private DownMachineServiceThreadMgr downGisMachineService;

	public DownMachineServiceThreadMgr getDownGisMachineService() {
		return downGisMachineService;
	}

	public DownExpGisThread(DownMachineServiceThreadMgr mgr) {
		this.downGisMachineService = mgr;

	}

	@Override
	public void run() {
		SynExpGisDataSynchronizer synExpGisData = BeanHolder.getBean(SynExpGisDataSynchronizer.class);
		// Any Throwable, including a thread number that does not parse, is printed and swallowed,
		// so the manager is marked "1" (finished) whether or not the sync worked.
		try {
			synExpGisData.syn(
					Integer.parseInt(downGisMachineService.getThreadNo()),
					downGisMachineService.getThreadCount());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		downGisMachineService.setFinished("1");
		logger.info("expGis data down end");
	}
}
