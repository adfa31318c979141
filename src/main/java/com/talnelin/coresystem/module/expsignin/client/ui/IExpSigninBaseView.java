/*
 * Defines what a sign-in screen exposes to its listener managers: the record table viewer and its
 * manager, the background thread manager, the controller that button listeners call, the issue
 * button, and a readable and writable issue type and description pair.
 */
package com.talnelin.coresystem.module.expsignin.client.ui;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninBaseController;
import com.talnelin.coresystem.module.expsignin.client.thread.ExpSigninThreadManager;
import com.talnelin.coresystem.module.expsignin.client.ui.manager.ExpTableViewerManager;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;

public interface IExpSigninBaseView extends IExpRecordView
{
    /**
     * 获取单据管理器
     * @return
     */
    public ExpTableViewerManager getTableViewerMgr();
    
    /**
     * 获取后台线程管理器
     * @return
     */
    public ExpSigninThreadManager getThreadMgr();
    
    public TableViewer getTableViewer();

	public IExpSigninBaseController getController();

	public Button getBtnIssue();

	public String getIssueType();

	public void setIssueType(String issueType);

	public String getIssueDesc();

	public void setIssueDesc(String issueDesc);
}
