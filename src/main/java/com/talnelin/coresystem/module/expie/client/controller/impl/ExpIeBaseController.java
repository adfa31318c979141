/*
 * Abstract base for the international controllers that joins one attached view to one biz object
 * for the shared record-controller machinery. Subclasses fill expIeBiz, usually through injection.
 * The view must be attached with setUI before the table-viewer or thread manager is requested,
 * because both are read straight from the view.
 */
package com.talnelin.coresystem.module.expie.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expie.client.biz.IExpIeBaseBiz;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeBaseController;
import com.talnelin.coresystem.module.expie.client.thread.ExpIeThreadManager;
import com.talnelin.coresystem.module.expie.client.ui.IExpIeBaseView;
import com.talnelin.coresystem.module.expie.client.ui.manager.ExpTableViewerManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpIeBaseController extends BaseExpRecordController implements IExpIeBaseController {

    /**
     * Created from the runtime class, so log lines from subclasses carry the subclass name.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * Set only through setUI; stays null until then, and the manager getters below would throw
     * NullPointerException.
     */
    protected IExpIeBaseView expBillView;

    /**
     * Not set here; each concrete controller assigns it, and subclasses may narrow its type
     * through their own getBiz override.
     */
    protected IExpIeBaseBiz expIeBiz;

    public void setUI(IExpIeBaseView expBillView) {
        this.expBillView = expBillView;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected IExpIeBaseView getUI() {
        return this.expBillView;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected IExpIeBaseBiz getBiz() {
        return this.expIeBiz;
    }

    /**
     * The table-viewer and thread managers are owned by the view, so each call returns whatever
     * the current view holds.
     */
    @Override
    protected ExpTableViewerManager getTableViewerManager() {
        return expBillView.getTableViewerMgr();
    }

    @Override
    protected ExpIeThreadManager getThreadManager() {
        return this.expBillView.getThreadMgr();
    }

}
