/*
 * Finds this terminal's download settings by MAC address and runs the route download as a set of
 * worker threads. downRut looks up the record and sizes the work from its thread count and batch
 * size. It then marks the global route download status as busy, starts one worker per thread, each
 * with its own DownMachineServiceThreadMgr, and blocks. It polls those managers until each one
 * reports THREAD_FINISHED or has run for over three hours, and then clears the status. judgmentRut
 * and downRutNum only look the record up.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl;

import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.network.DownloadRutStatus;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IDownMachineItemDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IDownMachineService;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.DownMachineServiceThreadMgr;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.NewDownRutThread;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DownMachineServiceImpl implements IDownMachineService {
	
	public final static String THREAD_STARTED = "0";
	
	public final static String THREAD_FINISHED = "1";
	
	/**
	 * A record's downCount is used only if it falls between MIN_DOWN_COUNT and MAX_DOWN_COUNT
	 * inclusive; any other value becomes DEFAULT_DOWN_COUNT.
	 */
	public final static int DEFAULT_DOWN_COUNT = 500;
	
	public final static int MIN_DOWN_COUNT = 200;
	
	public final static int MAX_DOWN_COUNT = 800;
	
	
	protected Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * Returns a list of zero or one record: it tries the SigarTool MAC first, then the
	 * TerminalTool MAC, and yields an empty list when neither matches.
	 */
	public List<DownMachineItem> judgmentRut() throws Exception {
		List<DownMachineItem> list = new ArrayList<DownMachineItem>();
		IDownMachineItemDao downMachineItemDao = BeanHolder.getBean(IDownMachineItemDao.class);
		logger.info("检查是否开启路由:");
		String macAddress = SigarTool.macAddress;
		String userId = Session.getInstance().getClientUser().getUserId();
		logger.info("rut macAddress: " + macAddress + " userId" + userId);
		DownMachineItem downMachineItem = downMachineItemDao.selectByMac(macAddress);
		if(downMachineItem == null){
			logger.info("DownMachineItem is null return,will try again with other MAC");
			logger.info("other rut macAddress: " + TerminalTool.getMacAddress());
			downMachineItem = downMachineItemDao.selectByMac(TerminalTool.getMacAddress());
			if(downMachineItem == null){
				logger.info("DownMachineItem still is null return while try again with other MAC");
			}
		}
		if(downMachineItem != null){
			list.add(downMachineItem);
		}
		return list;
	}
	
	

	public void downRut() throws Exception {
		logger.info("rut downRut start: ");
		IDownMachineItemDao downMachineItemDao = BeanHolder.getBean(IDownMachineItemDao.class);
		String macAddress = SigarTool.macAddress;
		logger.info("rut macAddress: " + macAddress);
		DownMachineItem downMachineItem = downMachineItemDao.selectByMac(macAddress);

		if(downMachineItem == null){
			logger.info("DownMachineItem is null return,will try again with other MAC");
			logger.info("other rut macAddress: " + TerminalTool.getMacAddress());
			// Falls back to the MAC reported by TerminalTool; with no match there either, nothing
			// is started and the download status is left untouched.
			downMachineItem = downMachineItemDao.selectByMac(TerminalTool.getMacAddress());
			if(downMachineItem == null){
				logger.info("DownMachineItem still is null return while try again with other MAC");
				return;
			}
		}
		Integer threadNum = downMachineItem.getThreadCount();
		// A null or non-positive thread count ends the method before the status flag is set, so
		// zero threads never mark a download as running.
		if (threadNum == null || threadNum <= 0) {
			logger.debug("未设置线程数，不执行路由下载");
			return;
		}
		int downCnt = downMachineItem.getDownCount();
		// Example: a downCount of 150 or 900 becomes 500, while 200 and 800 are kept.
		if (downCnt < MIN_DOWN_COUNT || downCnt > MAX_DOWN_COUNT) {
			downCnt = DEFAULT_DOWN_COUNT;
		}
		
		// 路由正在下载中
		DownloadRutStatus.setRutDownloadStatus(true);
		List<DownMachineServiceThreadMgr> threadMgrList = new ArrayList<>();
		for (int i = 0; i < threadNum; i++) {
			// Each worker gets its index as a string id, its own start time, the THREAD_STARTED
			// flag, and the shared thread count and batch size; this manager is the only object
			// the poll below reads.
			DownMachineServiceThreadMgr threadMgr = new DownMachineServiceThreadMgr(
					i + "", new Date(), THREAD_STARTED, threadNum, downCnt);
			NewDownRutThread rutDownloading = new NewDownRutThread(
					threadMgr);
			Thread rutThread = new Thread(rutDownloading);
			rutThread.start();
			threadMgrList.add(threadMgr);
		}
		// 先等待60秒(60000毫秒)再开始检查下载是否完毕；下载允许最长时间，3小时
		Thread.sleep(60000);
		// 标识所有线程下载是否完毕
		boolean finishFlg = false;
		// Each pass sets finishFlg to true and clears it at the first manager that is neither
		// finished nor past 10800000 ms since its start; workers past three hours are skipped, not
		// stopped.
		while (!finishFlg) {
			finishFlg = true;
			for (int i = 0; i < threadMgrList.size(); i++) {
				DownMachineServiceThreadMgr threadCtl = threadMgrList.get(i);

				// 如果线程标识不为完成标识，继续等待
				if (!THREAD_FINISHED.equals(threadCtl.getFinished())) {
					// 如果开启时间超过一定时间(3小时),不再等待该线程
					// 3小时 = 10800000毫秒
					Date startTime = threadCtl.getStartTime();
					Date nowTime = new Date();
					// Example: 10800001 ms elapsed passes this check and the worker is skipped,
					// while exactly 10800000 ms still counts as running.
					if (nowTime.getTime() - startTime.getTime() > 10800000) {
						continue;
					} else {
						// 未完成，退出循环，等待一段时间重新查询
						finishFlg = false;
						break;
					}
				}
			}
			logger.info("rut finshed ");
			// 每300秒检查一次下载是否完毕,300000毫秒
			if(!finishFlg) {
				// Waits five minutes before the next pass, so the method returns no sooner than 60
				// seconds after the workers start, and later ones come in 300-second steps.
				Thread.sleep(300000);
			} else {
				// 路由下载结束
				DownloadRutStatus.setRutDownloadStatus(false);
				break;
			}
		}
		
	}

	/**
	 * Unlike downRut, this queries only the TerminalTool MAC, with no SigarTool lookup, and
	 * returns -1 when no record matches and 0 when one does.
	 */
	@Override
	public int downRutNum() throws Exception {
		logger.info("rut downRut start: ");

		IDownMachineItemDao downMachineItemDao = BeanHolder.getBean(IDownMachineItemDao.class);
		String macAddress = TerminalTool.getMacAddress();
		logger.info("rut macAddress: " + macAddress);
		DownMachineItem downMachineItem = downMachineItemDao.selectByMac(macAddress);

		if(downMachineItem == null){
			return -1;
		}else{
			return 0;
		}
			
		
	}


}
