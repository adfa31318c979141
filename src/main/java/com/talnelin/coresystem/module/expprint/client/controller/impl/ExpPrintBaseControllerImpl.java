/*
 * Shared base for the print controllers. It holds the view and the business object, which
 * subclasses fill in. It passes the view's table-viewer and thread managers to the inherited
 * record controller through the accessor overrides. setUI must come before those accessors, since
 * both read the view and fail on a null one.
 */
package com.talnelin.coresystem.module.expprint.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.controller.OrganizeInfoController;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintBaseBiz;
import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintBaseController;
import com.talnelin.coresystem.module.expprint.client.thread.ExpPrintThreadManager;
import com.talnelin.coresystem.module.expprint.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;

public abstract class ExpPrintBaseControllerImpl extends BaseExpRecordController implements IExpPrintBaseController {
    protected ExpPrintBaseView expprintView; //界面操作类
    protected IExpPrintBaseBiz biz; //业务处理类
    /**
     * Package-visible organisation lookup; it stays null until a subclass or setter fills it, so
     * it must be set before getOrgNameByCode runs.
     */
    OrganizeInfoController ortCtl;
    /** Logger */
    protected final Log logger = LogFactory.getLog(getClass());

    public void setUI(ExpPrintBaseView ui) {
        expprintView = ui;
    }

    @Override
    protected ExpPrintBaseView getUI() {
        return expprintView;
    }

    @Override
    protected IExpPrintBaseBiz getBiz() {
        return biz;
    }

    @Override
    protected ExpTableViewerManager getTableViewerManager() {
        return expprintView.getTableViewerMgr();
    }

    @Override
    protected ExpPrintThreadManager getThreadManager() {
        return expprintView.getThreadMgr();
    }

    @Override
    public String getOrgNameByCode(String orgCode) {
        List list = null;
        // Searches by code only (second argument, trimmed); no match shows an error dialog and
        // returns null, otherwise the first match's name is returned.
        list = ortCtl.getOrgInfo(null, StringUtils.trim(orgCode), null);
        if (list == null || list.size() == 0) {
            MessageDialog.openError(null, "错误", "找不到该网点");
            return null;
        }
        OrgInfo org = (OrgInfo) list.get(0);
        return org.getName();
    }
}
