/*
 * Defines what the return-operation controllers and managers need from the screen: its table and
 * table manager, its thread manager, its controller, the issue type and description pair, and the
 * text fields for the destination point and the new three-code entry.
 */
package com.talnelin.coresystem.module.expreturn.client.ui;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;
import com.talnelin.coresystem.module.expreturn.client.thread.ExpRetOperationThreadManager;
import com.talnelin.coresystem.module.expreturn.client.ui.manager.ExpTableViewerRetOperationManager;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

public interface IExpRetOperationBaseView extends IExpRecordView {
    ExpTableViewerRetOperationManager getTableViewerMgr();

    ExpRetOperationThreadManager getThreadMgr();

    /**
     * 返货转寄mvgr返货钩选框
     *
     * @return Button
     */
    Button getCheckReturnTakingBox();

    // table
    TableViewer getTableViewer();

    // 控制器
    IExpRetOperationBaseController getController();

    Button getBtnIssue();

    String getIssueType();

    /**
     * Issue type and description are kept as plain strings, each with a paired getter and setter.
     */
    void setIssueType(String type);

    String getIssueDesc();

    void setIssueDesc(String desc);

    Text getTextToPointID();

    Text getTextToPointName();

    Text getTextNewThreeCode();
}
