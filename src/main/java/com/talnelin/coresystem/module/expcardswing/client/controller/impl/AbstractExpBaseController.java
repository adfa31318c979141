/*
 * Keeps the record screen's view and gives its table viewer manager to the BaseExpRecordController
 * base class, which asks for it through getTableViewerManager. setUI must run before that method,
 * because it reads through the stored view. The counter, pause, next-scan and button hooks are
 * empty here, so subclasses override only the ones they need.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller.impl;

import com.talnelin.coresystem.module.expcardswing.client.controller.IAbstractExpBaseController;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.AbstractExpBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractExpBaseController extends BaseExpRecordController implements
        IAbstractExpBaseController {
    
    protected AbstractExpBaseView expBaseView;
    protected final Log      logger = LogFactory.getLog(this.getClass());
    
    public void setUI(AbstractExpBaseView view){
        expBaseView = view;
    }

    @Override
    public AbstractExpBaseView getUI() {
        return expBaseView;
    }

    public void updateViewCounter() {}

    public void pauseScanBySystem(boolean opFlag) {}

    public void prepareForScanNextOne() {}

    public void allButtonClick(int type) {}

    @Override
    protected ExpTableViewerManager getTableViewerManager() {
        // Reads the manager from the view on each call, so a later setUI takes effect at once.
        return this.expBaseView.getTableViewerMgr();
    }
}
