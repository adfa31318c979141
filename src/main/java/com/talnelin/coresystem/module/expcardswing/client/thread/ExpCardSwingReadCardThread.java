/*
 * Polls the serial card reader once a second and passes each reading to the view's controller.
 * execute sleeps interval milliseconds, then getMapData asks SerialCommTool for the latest reader
 * map. A non-null map goes to startScan on the SWT UI thread through syncExec, so the poll waits
 * until the scan handling has finished. Errors from reading or scanning are logged, and the loop
 * keeps going until the thread is closed.
 */
package com.talnelin.coresystem.module.expcardswing.client.thread;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;
import com.talnelin.coresystem.module.expcardswing.client.biz.IExpCardSwingBiz;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingBaseController;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingController;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingBaseView;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class ExpCardSwingReadCardThread extends ExpBaseThread {
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * 1000 ms between polls; the field is static and shared by all instances.
	 */
	public static long interval = 1000L;

	/**
	 * 界面
	 */
	protected IExpRecordView view;
	/**
	 * 表格管理器
	 */
	protected ExpTableViewerBaseManager tableViewerMgr;
	/**
	 * 控制类
	 */
	protected IExpCardSwingController controller;
  
	/**
	 * 线程管理器
	 */
	protected IExpThreadManager threadMgr;

	private IExpCardSwingBiz biz  = null;
	
	public ExpCardSwingReadCardThread(ExpCardSwingBaseView view){
		if (view != null) {
			this.view = view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}
	}
	
	@Override
	protected void execute() {
		// 循环获取读卡器的数据信息，直到线程关闭
		while (!isClosed()) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e1) {
				// An interrupt is only logged, so it does not end the loop; only close does.
				logger.error("线程异常:"+e1);
			}
			getMapData();
		}
	}

	private void getMapData() {
		try {
			final Map<String, String> data = SerialCommTool.getReaderDataMap();
			// A null map means there is no reading, and nothing is sent to the UI thread.
			if (data != null) {
				Display.getDefault().syncExec(new Runnable() {
			 		// The view's own controller handles the scan here, not this class's controller
			 		// field.
			 		public void run() {
			 				((ExpCardSwingBaseView)view).getController().startScan(data);
			 		}
			 	});
			}
		} catch (Exception e) {
			// Catching every exception keeps a reader or scan failure from ending the polling
			// loop.
			logger.error("获取读卡器数据异常:"+e);
		}
	}

	public IExpCardSwingBiz getBiz() {
		if (this.biz == null) {
			this.biz = BeanHolder.getBean(IExpCardSwingBiz.class);
		}
		return this.biz;
	}
	
	/**
	 * Uses the controller set through the injected setter if there is one; otherwise it is fetched
	 * from BeanHolder once and cached.
	 */
	public IExpCardSwingBaseController getController() {
		if (this.controller == null) {
			this.controller = BeanHolder.getBean(IExpCardSwingController.class);
		}
		return this.controller;
	}
	
	@Inject
	public void setController(IExpCardSwingController controller) {
		this.controller = controller;
	}

}
