/*
 * Base class for card-swing controllers. It holds the card-swing view and business object that the
 * BaseExpRecordController base reaches through its getUI, getBiz, getTableViewerManager and
 * getThreadManager overrides. setUI and setExpCardSwingView write the same field. The table and
 * thread managers are read from that view on each call, so one of these setters must run first.
 * biz is protected so that a subclass can inject a narrower business type into it and cast it back
 * in its own getBiz.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller.impl;

import com.talnelin.coresystem.module.expcardswing.client.biz.IExpCardSwingBaseBiz;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingBaseController;
import com.talnelin.coresystem.module.expcardswing.client.thread.ExpCardSwingThreadManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SeriesLineDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpCardSwingBaseControllerImpl extends BaseExpRecordController implements
        IExpCardSwingBaseController {

    protected ExpCardSwingBaseView expCardSwingView;
    protected IExpCardSwingBaseBiz biz;
    protected final Log            logger = LogFactory.getLog(this.getClass());

    public void setUI(ExpCardSwingBaseView view) {
        this.expCardSwingView = view;
    }

    @Override
    protected ExpCardSwingBaseView getUI() {
        return this.expCardSwingView;
    }

    @Override
    protected IExpCardSwingBaseBiz getBiz() {
        return this.biz;
    }

    // Does nothing here; subclasses may override.
    protected void scanItemID(String itemID) throws ExpException {}

    /**
     * Uses the scanned item ID as the container number to look up the series line download record.
     * The DAO comes from the base class, and lookup errors surface as ExpException.
     */
    protected SeriesLineDownloadInfoItem getSeriesLineInfo(String itemID) throws ExpException {
        return this.getTruckLoadingDownloadInfoItemDao().selectByContainerNo(itemID);
    }

    @Override
    protected ExpTableViewerManager getTableViewerManager() {
        return this.expCardSwingView.getTableViewerMgr();
    }

    @Override
    protected ExpCardSwingThreadManager getThreadManager() {
        return this.expCardSwingView.getThreadMgr();
    }

    public ExpCardSwingBaseView getExpCardSwingView() {
        return expCardSwingView;
    }

    public void setExpCardSwingView(ExpCardSwingBaseView expCardSwingView) {
        this.expCardSwingView = expCardSwingView;
    }

}
