/*
 * Keeps a status label up to date with the number of local card-swipe records that are not yet
 * uploaded. execute reads the count from the business bean, then on the SWT UI thread paints the
 * view's tip label red with that number. It repeats this every interval milliseconds until the
 * thread is closed, and each later round also refreshes the table. The count field carries the
 * value from this worker to the UI runnable; syncExec blocks until the label is set, so a new read
 * never overlaps a pending update.
 */
package com.talnelin.coresystem.module.expcardswing.client.thread;

import com.talnelin.coresystem.module.expcardswing.client.biz.IExpCardSwingBiz;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingBaseView;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingView;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public class ExpCardSwingNumThread extends ExpBaseThread {
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * 5000 ms between rounds; the field is static, so changing it affects every instance from its
	 * next sleep.
	 */
	public static long interval = 1000L*5;
	
	private int count = 0;

	/**
	 * 界面
	 */
	protected IExpRecordView view;

	/**
	 * 表格管理器
	 */
	protected ExpTableViewerBaseManager tableViewerMgr;

	/**
	 * 线程管理器
	 */
	protected IExpThreadManager threadMgr;

	private IExpCardSwingBiz biz = null;
	
	public ExpCardSwingNumThread(ExpCardSwingBaseView view){
		if (view != null) {
			this.view = view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}
	}
	public ExpTableViewerBaseManager getTableViewerMgr() {
		this.tableViewerMgr = view.getTableViewerMgr();
		return tableViewerMgr;
	}
	
	@Override
	protected void execute() {
		// Reading once before the loop fills the label at once instead of after the first 5 s
		// sleep.
		count = getBiz().getUploadCount(0);
		
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				// The view must be an ExpCardSwingView for this cast; the dispose check skips the
				// update after the window closes, since SWT throws on a disposed widget.
				if (!(((ExpCardSwingView) view).getLblRightDownTip()).isDisposed()) {
					((ExpCardSwingView) view).getLblRightDownTip().setForeground(Display.getDefault().getSystemColor(SWT.COLOR_RED));
					((ExpCardSwingView) view).getLblRightDownTip().setText(
							"本地未上传刷卡数据:"+count+"          ");
				}
			}
		});
		// isClosed is only checked between rounds, so a close takes effect up to one interval
		// later.
		while (!isClosed()) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e1) {
				// An interrupt is only printed; the loop carries on until close is called.
				e1.printStackTrace();
			}
			count = getBiz().getUploadCount(0);
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					if (!(((ExpCardSwingView) view).getLblRightDownTip()).isDisposed()) {
						((ExpCardSwingView) view).getLblRightDownTip().setForeground(Display.getDefault().getSystemColor(SWT.COLOR_RED));
						((ExpCardSwingView) view).getLblRightDownTip().setText(
								"本地未上传刷卡数据:"+count+"    ");
						// The table is refreshed only while the label is still alive, through
						// getTableViewerMgr, which re-reads the manager from the view each time.
						getTableViewerMgr().refresh();
					}
				}
			});
		}

	}
	
	/**
	 * The bean is looked up once on first use and then cached.
	 */
	public IExpCardSwingBiz getBiz() {
		if (this.biz == null) {
			this.biz = BeanHolder.getBean(IExpCardSwingBiz.class);
		}
		return this.biz;
	}
	
}
