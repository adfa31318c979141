/*
 * Manages the module's main result table: it keeps the rows as the viewer's input list, puts new
 * items at the top, colours rows by status, and starts or stops a background upload runnable. The
 * runnable is created once and reused. A new Thread is started only while canStartThread is true
 * and the runnable allows another start, and starting clears that permission.
 * setUnUpLoadingPosition asks the view's thread manager to start uploading before it records the
 * position. Both constructors read the tab folder and thread manager from the view, so the view
 * must be an ExpCustomerDiffCompView.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.thread.ExpCustomerThreadManager;
import com.talnelin.coresystem.module.expcustomer.client.thread.ExpCustomerUpLoadingDataThread;
import com.talnelin.coresystem.module.expcustomer.client.ui.IExpCustomerBaseView;
import com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * 表管理类
 * 
 *
 */
public class ExpTableViewerManager extends ExpTableViewerBaseManager {
	protected final Log logger = LogFactory.getLog(getClass());
	private ExpCustomerThreadManager threadMgr;
	/**
	 * Checked first by startUpLoadingThread; it starts as true.
	 */
	private boolean canStartThread = true;
	private boolean multThreadUpLoad = true;
	private ExpCustomerUpLoadingDataThread uploadingThread;
	private ExpCustomerDiffCompView view;

	/**
	 * 构造函数
	 * @param recordView
	 * @param viewer
	 */
	public ExpTableViewerManager(IExpCustomerBaseView recordView,TableViewer viewer){
		super();
		this.recordView=recordView;
		this.tabFolder=getUI().getBottomTabFolder();
		this.threadMgr=getUI().getThreadMgr();
		setMainTableViewer(viewer);
	}

	/**
	 * 构造函数
	 * @param recordView
	 * @param mainViewer
	 * @param subViewer
	 */
	public ExpTableViewerManager(IExpCustomerBaseView recordView,TableViewer mainViewer, TableViewer subViewer){
		super();
		this.recordView=recordView;
		this.tabFolder=getUI().getBottomTabFolder();
		this.threadMgr=getUI().getThreadMgr();
		setMainTableViewer(mainViewer);
		this.diffViewer=subViewer;
	}
	
	/**
	 * 获取线程控制
	 * @return
	 */
	public ExpCustomerThreadManager getThreadManager(){
		// Falls back to the view again if the view gave null when this manager was built.
		if(threadMgr==null){
			threadMgr=getUI().getThreadMgr();
		}
		return threadMgr;
	}

	/**
	 * 获取界面
	 */
	@Override
	protected ExpCustomerDiffCompView getUI() {
		return (ExpCustomerDiffCompView) recordView;
	}

	/**
	 * 启动上传线程
	 * @return 线程
	 */
	public Thread startUpLoadingThread() {
		// Returns null when starting is disabled, and also, further down, when the runnable does
		// not allow another start.
		if (!isCanStartThread()) {
			return null;
		}
		Thread t = null;
		if (uploadingThread == null) {
			// The thread is built with the view this manager was created for.
			uploadingThread = new ExpCustomerUpLoadingDataThread(
					getUI());
		}
		// 其他线程是否可执行
		if (uploadingThread.isOtherCanStart()) {
			// Cleared before the thread starts, so further calls return null until
			// setOtherCanStart(true) is called again.
			uploadingThread.setOtherCanStart(false);
			t = new Thread(uploadingThread);
			t.start();
		}
		return t;
	}

	/**
	 * 停止上传线程
	 */
	public void stopUpLoadingThread() {
		// The null check covers a runnable that was never created, and close is skipped when it is
		// already closed.
		if (uploadingThread != null && !uploadingThread.isClosed()) {
			uploadingThread.close();
		}
	}

	/**
	 * 设置是否可开始线程
	 * @param canStartThread
	 */
	public void setCanStartThread(boolean canStartThread) {
		this.canStartThread = canStartThread;
	}

	/**
	 * 获取可开始线程
	 * @return
	 */
	public boolean isCanStartThread() {
		return canStartThread;
	}
	
	/**
	 * 根据表viewer获取数据
	 * @return
	 */
	public List<ExpCustomerDiffCompItem> getTableViewerData() {
		// Assumes the viewer's input is a list of ExpCustomerDiffCompItem; the cast is unchecked.
		List<ExpCustomerDiffCompItem> items = (List<ExpCustomerDiffCompItem>) getUI()
				.getTableViewer1().getInput();
		// When the viewer has no input yet, an empty list is installed, so later adds go into the
		// viewer's own list.
		if (items == null) {
			items = new ArrayList<ExpCustomerDiffCompItem>();
			getUI().getTableViewer1().setInput(items);
		}

		return items;
	}

	/**
	 * 新增至表数据中
	 * @param diffItem 直客清单item
	 * @param isInsert 是否是插入
	 */
	public boolean add(ExpCustomerDiffCompItem diffItem, boolean isInsert) {
		if (!multThreadUpLoad) {
			ExpCommonUtils.getSystemTime("插入");
			getTableViewerData().add(0, diffItem);
			ExpCommonUtils.getSystemTime("插入结束");
		}
		// Index 0 puts the newest item at the top of the table.
		getTableViewerData().add(0, diffItem);
		return true;
	}

	/**
	 * 添加至上传列表中
	 */
	@Override
	public void addToUpLoadingList(ExpBaseAux bu) {
		super.addToUpLoadingList(bu);
	}
	

	@Override
	public void setUnUpLoadingPosition(int unUpLoadingPosition) {
		// The upload thread is requested before the position is passed to the base class.
		this.getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(unUpLoadingPosition);
	}

	/**
	 * 刷新表
	 */
	public void refresh() {
		this.getUI().getTableViewer1().refresh();
		Table table = this.getUI().getTableViewer1().getTable();
		int length = table.getItems().length;
		// Counts down from the last row to row 0, for example 3 rows give 2, 1, 0.
		while (length-- > 0) {
			setItemColor(length);
		}
		this.getUI().getTableViewer1().getTable().redraw();
	}

	/**
	 * 设置表中行数据颜色
	 * @param i
	 */
	private void setItemColor(int i) {
		Table table = getUI().getTableViewer1().getTable();
		TableItem tableItem = table.getItem(i);
		// Assumes that the main viewer's data list and tableViewer1's rows are in the same order
		// and that the list is at least as long as the table.
		ExpBaseAux bu = getMainViewerData().get(i);
		tableItem.setBackground(bu.getStatusColor());
	}
}
