/*
 * Keeps the vehicle-facility binding view and gives its table viewer manager to
 * BaseExpRecordController through getTableViewerManager. setUI must be called before that method,
 * which reads through the stored view. The counter, pause, next-scan and button hooks are empty
 * here, so subclasses override only the ones their screen uses.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller.impl;

import com.talnelin.coresystem.module.expcardswing.client.controller.IExpFacilityBindBaseController;
import com.talnelin.coresystem.module.expcardswing.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpVehivleFacilityBindBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpFacilityBindBaseController extends BaseExpRecordController implements
        IExpFacilityBindBaseController {
    
    protected ExpVehivleFacilityBindBaseView expBaseView;
    protected final Log     logger = LogFactory.getLog(this.getClass());
    
    public void setUI(ExpVehivleFacilityBindBaseView view){
        expBaseView = view;
    }

    @Override
    public ExpVehivleFacilityBindBaseView getUI() {
        return expBaseView;
    }

    public void updateViewCounter() {}

    public void pauseScanBySystem(boolean opFlag) {}

    public void prepareForScanNextOne() {}

    public void allButtonClick(int type) {}

    @Override
    protected ExpTableViewerManager getTableViewerManager() {
        // Read from the view on each call, so replacing the view through setUI changes the manager
        // as well.
        return this.expBaseView.getTableViewerMgr();
    }
}
