/*
 * Abstract base for bill controllers that holds the view and biz objects used by the inherited
 * record-controller logic. The table-viewer and thread managers are not cached but read from the
 * view on every call, so setUI must run before anything needs them.
 */
package com.talnelin.coresystem.module.expbill.client.controller.impl;

import com.talnelin.coresystem.module.expbill.client.biz.IExpBillBaseBiz;
import com.talnelin.coresystem.module.expbill.client.controller.IExpBillBaseController;
import com.talnelin.coresystem.module.expbill.client.thread.ExpBillThreadManager;
import com.talnelin.coresystem.module.expbill.client.ui.IExpBillBaseView;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpBillBaseController extends BaseExpRecordController implements IExpBillBaseController
{
    protected IExpBillBaseView expBillView;

    /**
     * Left null here; each subclass assigns it, for instance through an injected setter, and may
     * narrow it in its own getBiz.
     */
    protected IExpBillBaseBiz expBillBiz;

    /**
     * Built from getClass(), so log entries carry the name of the concrete subclass.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    public void setUI(IExpBillBaseView view)
    {
        this.expBillView = view;
    }

    @Override
    protected IExpBillBaseView getUI()
    {
        return this.expBillView;
    }

    @Override
    protected IExpBillBaseBiz getBiz()
    {
        return this.expBillBiz;
    }

    @Override
    protected ExpTableViewerManager getTableViewerManager()
    {
        // Throws NullPointerException if setUI has not been called yet; the same holds for
        // getThreadManager.
        return expBillView.getTableViewerMgr();
    }

    @Override
    protected ExpBillThreadManager getThreadManager()
    {
        return expBillView.getThreadMgr();
    }
}
