/*
 * Looks up this terminal's download record by MAC address, trying the SigarTool value and then the
 * TerminalTool value, and returns it in a one-item list. When neither address matches, it calls
 * msgShow, which logs a prompt through a short-lived SWT Display, and then returns null rather
 * than an empty list.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.impl;

import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IDownMachineItemDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.service.IWantDownService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class WantDownServiceImpl implements IWantDownService {
	
	protected Log logger = LogFactory.getLog(this.getClass());
	
	public List downWant() throws Exception {
		List<DownMachineItem> list = new ArrayList<DownMachineItem>();
		IDownMachineItemDao downMachineItemDao = BeanHolder.getBean(IDownMachineItemDao.class);
		logger.info("want downWant start: ");

		String macAddress = SigarTool.macAddress;
		logger.info("want macAddress: " + macAddress);
		DownMachineItem downMachineItem = downMachineItemDao.selectByMac(macAddress);
		
		if(downMachineItem == null){
			logger.info("DownMachineItem is null return,will try again with other MAC");
			logger.info("other Want macAddress: " + TerminalTool.getMacAddress());
			downMachineItem = downMachineItemDao.selectByMac(TerminalTool.getMacAddress());
			if(downMachineItem == null){
				msgShow();
				logger.info("DownMachineItem still is null return while try again with other MAC");
				// Callers must check for null here, because an empty list is never returned.
				return null;
			}
		}
		list.add(downMachineItem);
		
		return list;
	}

	public void msgShow() {
		// A new Display is created for this call and disposed right after, so the Runnable runs
		// synchronously through it and nothing outlives the method.
		Display d = new Display();
		d.syncExec(new Runnable() {
			
			 public void run() {  
				logger.info("*************************************************提示:当前网点没有申请通缉件下载，请申请通缉件下载!!!!!!");
	                }  
		});  
		d.dispose();
	}
}
