/*
 * Runs one route download worker. It gets the synchronizer bean and calls syn with no display and
 * no dialog, so no progress bar is shown. It passes the manager's thread count, its thread number
 * parsed as an int, and its batch size. It then marks the manager finished.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn;

import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 调用下载数据的线程
 * 
 * 
 */
public class NewDownRutThread  implements Runnable{
	protected Log logger = LogFactory.getLog(getClass());
    /**
     * The creator keeps this manager and reads the finished flag through the getter after run.
     */
    private volatile DownMachineServiceThreadMgr  downMachineServiceThreadMgr;

    public NewDownRutThread(DownMachineServiceThreadMgr mr) {
    	downMachineServiceThreadMgr = mr;
	}

	@Override
	public void run() {
		this.logger.info(" start down rut thread run method");
	     
	     try {
	    	 SynDataForSqlServerSynchronizer dataSyn = BeanHolder.getBean(SynDataForSqlServerSynchronizer.class);
             // The callback does nothing with the batch counts it receives.
             dataSyn.syn(null, null,
                     new IMsgViewCallBack() {
                         @Override
                         public void notifyMsg(Object msg) {
                        		
                         }
                     }, downMachineServiceThreadMgr.getThreadCount(), Integer.parseInt(downMachineServiceThreadMgr.getThreadNo()),downMachineServiceThreadMgr.getDownCount());
	     }catch(Throwable e) {
	    	 // A non-numeric thread number or a sync failure ends up here and is logged, not
	    	 // rethrown.
	    	 logger.error("SynDataForSqlServerSynchronizer dataSyn exception",e);
	     }
		   
		   // 多机服务运单下载完毕
		     downMachineServiceThreadMgr.setFinished("1");
		     
        this.logger.info("  End down rut thread run method");
	}
	
	
	public DownMachineServiceThreadMgr getDownMachineServiceThreadMgr() {
		return downMachineServiceThreadMgr;
	}

}
