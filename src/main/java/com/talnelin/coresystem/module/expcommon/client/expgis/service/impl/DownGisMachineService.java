/*
 * Starts the GIS download for this machine: it finds the machine's configuration row by MAC
 * address, starts one worker thread per configured thread count, and then blocks the caller for
 * timed waits before returning. Each worker gets its own manager object holding its number, start
 * time and status. The worker sets that status to finished, and this class reads it back only
 * after the first wait. The workers are not joined, so they may still be running when downExpGis
 * returns.
 */
package com.talnelin.coresystem.module.expcommon.client.expgis.service.impl;

import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.expgis.service.IDownGisMachineService;
import com.talnelin.coresystem.module.expcommon.client.expgis.syn.DownExpGisThread;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IDownMachineItemDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.DownMachineServiceThreadMgr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DownGisMachineService implements IDownGisMachineService {
	public static final Log logger = LogFactory
			.getLog(DownGisMachineService.class);
	/**
	 * Status strings kept on each manager; DownExpGisThread writes the literal "1" when it exits,
	 * which matches THREAD_FINISHED.
	 */
	public static final String THREAD_STARTED = "0";
	public static final String THREAD_FINISHED = "1";
	public void downExpGis() throws Exception {
		Session.getInstance().getClientUser().getUserId();
	    IDownMachineItemDao downGisMachinerItemDao = BeanHolder.getBean(IDownMachineItemDao.class);
	    // The MAC from SigarTool is tried first and TerminalTool's MAC only as a fallback; if
	    // neither matches a row, the method returns without starting anything.
	    DownMachineItem item = downGisMachinerItemDao.selectByMac(SigarTool.macAddress);
	    if (item == null) {
	        logger.info("DownMachineItem is no return, try again other macAdrress");
	        item = downGisMachinerItemDao.selectByMac(TerminalTool.getMacAddress());
	        if (item == null) {
	        	logger.debug("DownMachineItem is still no retrun ,so end");
	        	return;
	         }
	      }
	      Integer threadCount = item.getThreadCount();
	      // A missing thread count starts no workers; a count of zero also starts none but still
	      // reaches the five-minute wait.
	      if (null == threadCount) {
	        return;
	    }
		List<DownMachineServiceThreadMgr> list = new ArrayList<DownMachineServiceThreadMgr>();
		for (int i = 0; i < threadCount; i++) {
			// Thread numbers are the strings "0" to count-1: for a count of 3 the workers get "0",
			// "1" and "2", which the synchronizer maps onto its ten data slices.
			DownMachineServiceThreadMgr mgr = new DownMachineServiceThreadMgr(
					i + "", new Date(), THREAD_STARTED, threadCount, 1000);
			DownExpGisThread expGisDownloading = new DownExpGisThread(mgr);
			Thread expGisThread = new Thread(expGisDownloading);
			expGisThread.start();
			list.add(mgr);
		}
		// Waits 300000 ms, five minutes, before the first status check.
		Thread.sleep(300000);
		boolean readySleep = false;
		for (int i = 0; i < list.size(); i++) {
			DownMachineServiceThreadMgr mgr = list.get(i);
			if (!THREAD_FINISHED.equals(mgr.getFinished())) {
				Date currentTime = new Date();
				Date startTime = mgr.getStartTime();
				// 108000000 ms is 30 hours; the scan stops at the first unfinished manager older
				// than that and schedules an extra 600000 ms (ten-minute) wait.
				if (currentTime.getTime() - startTime.getTime() >= 108000000) {
					readySleep = true;
					break;
				}
			} else {
				logger.info("expGis down over.");
				// Each finished manager passed before that point adds another five-minute wait.
				Thread.sleep(300000);
			}
		}
		if (readySleep) {
			Thread.sleep(600000);
		}
	}

}
