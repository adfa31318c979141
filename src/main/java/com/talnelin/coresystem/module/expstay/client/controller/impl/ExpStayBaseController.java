/*
 * Supplies the shared plumbing for stay controllers: it holds the view and the business object and
 * passes them to the base record controller through its overridden getters. The table viewer and
 * thread managers are read from the view on each call, so setUI must run before anything asks for
 * them. A subclass has to set the business object.
 */
package com.talnelin.coresystem.module.expstay.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expstay.client.biz.IExpStayBaseBiz;
import com.talnelin.coresystem.module.expstay.client.controller.IExpStayBaseController;
import com.talnelin.coresystem.module.expstay.client.thread.ExpStayThreadManager;
import com.talnelin.coresystem.module.expstay.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpStayBaseController extends BaseExpRecordController implements IExpStayBaseController {

	/**
	 * Built from getClass, so log entries appear under the concrete subclass name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	protected ExpStayBaseView expStayView;
	
	public void setUI(ExpStayBaseView ui) {
		this.expStayView = ui;
	}

	@Override
	protected ExpStayBaseView getUI() {
		return expStayView;
	}
	
	protected IExpStayBaseBiz expHandonBiz;

	@Override
	protected IExpStayBaseBiz getBiz() {
		return expHandonBiz;
	}

	@Override
	protected ExpTableViewerManager getTableViewerManager() {
		return expStayView.getTableViewerMgr();
	}

	@Override
	protected ExpStayThreadManager getThreadManager() {
		return expStayView.getThreadMgr();
	}

}
