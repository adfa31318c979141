package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.exptaking.client.thread.ExpTakingThreadManager;
import com.talnelin.coresystem.module.exptaking.client.ui.IExpTakingBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Table manager of the taking views and child dialogs; starts the view's upload thread when
 * unuploaded data is waiting.
 */
public class ExpTableViewerManager extends ExpTableViewerBaseManager {
	protected final Log logger = LogFactory.getLog(getClass());

	private ExpTakingThreadManager threadMgr;

	public ExpTableViewerManager(IExpTakingBaseView view, TableViewer viewer) {
		this.recordView = view;
		this.tabFolder = getUI().getBottomTabFolder();
		// The thread manager may still be null here; getThreadManager fetches it again later.
		this.threadMgr = getUI().getThreadMgr();
		setMainTableViewer(viewer);
	}

	private ExpTakingThreadManager getThreadManager() {
		if (threadMgr == null)
			threadMgr = getUI().getThreadMgr();
		return threadMgr;
	}

	@Override
	protected IExpTakingBaseView getUI() {
		return (IExpTakingBaseView) recordView;
	}

	@Override
	public void setUnUpLoadingPosition(int pos) {
		// 起动上载线程
		getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(pos);
	}

	@Override
	public int getIndex(String itemId) {
		return super.getIndex(itemId);
	}

	@Override
	public ExpBaseAux getData(String itemId) {
		return super.getData(itemId);
	}
}
