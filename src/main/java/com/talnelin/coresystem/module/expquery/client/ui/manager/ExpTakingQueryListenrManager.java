/*
 * Wires the taking view's two field pairs on top of the base query listener manager: receiver ID
 * and name, and destination point code and name. When an ID or code field loses focus, its name
 * field is filled through the controller, with an employee lookup for the receiver and an org
 * lookup for the point. Each pair's search button opens a help dialog that is given the same two
 * fields. Each override calls the base version first. getUI() casts opRecordView, so the
 * constructor must receive a LocalTakingView.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalTakingView;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * @className：ExpTakingQueryListenrManager
 * @description： 抛件的事件处理管理器
 */
public class ExpTakingQueryListenrManager extends ExpBaseQueryListenrManager {

    public ExpTakingQueryListenrManager(ILocalBaseQueryView ui) {
        super(ui);
    }

    @Override
    protected void initListenerManager() {

    }

    @Override
    protected LocalTakingView getUI() {
        // Any other view type makes this cast throw ClassCastException the first time a listener
        // method calls getUI().
        return (LocalTakingView) opRecordView;
    }

    @Override
    protected void textListener() {
        // Calling super first keeps the base text listeners, and both focus listeners below are
        // added after them.
        super.textListener();
        // 收件员工号
        getUI().getTextReceiverID().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {

                // This runs on every focus loss, even when the ID is unchanged, and it always
                // overwrites the receiver name field.
                getUI().getTextReceiverName().setText(getUI().getController().getEmployeeName(getUI().getTextReceiverID().getText()));

            }

            @Override
            public void focusGained(FocusEvent e) {

            }
        });
        // 到件网点编码失去焦点时的逻辑
        getUI().getTextToPointID().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {

                // The destination point code is looked up as an org name, and the result replaces
                // any name the user typed.
                getUI().getTextToPointName().setText(getUI().getController().getOrgName(getUI().getTextToPointID().getText()));

            }

            @Override
            public void focusGained(FocusEvent e) {

            }
        });

    }

    @Override
    protected void buttonListener() {

        super.buttonListener();
        getUI().getBtnGotSearch().addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent e) {

                // Each click creates a fresh Shell as parent, and the dialog is given the receiver
                // ID and name fields that the focus listener also fills.
                ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextReceiverID(), getUI().getTextReceiverName(), null);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

            }
        });

        // 到件网点查询按钮的监听逻辑
        getUI().getToPointSearch().addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent e) {

                // The org help dialog gets the destination point code and name fields, and its
                // last two arguments are left null.
                ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(), getUI().getTextToPointName(), null, null);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

            }
        });

    }

}
