/*
 * Wires the sign-receipt view's receiver fields on top of the base query listener manager. Each
 * override calls the base version first and then adds its own listener. When the receiver ID field
 * loses focus, the receiver name is filled in through the controller. The search button opens an
 * employee help dialog that is given the same two fields. getUI() casts the base's opRecordView,
 * so the view passed to the constructor must be a LocalSignView.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalSignView;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * @className：ExpSignQueryListenrManager
 * @description： 签收的事件处理管理器
 */
public class ExpSignQueryListenrManager extends ExpBaseQueryListenrManager {

    public ExpSignQueryListenrManager(ILocalBaseQueryView ui) {
        super(ui);
    }

    @Override
    protected void initListenerManager() {

    }

    @Override
    protected LocalSignView getUI() {
        // If the constructor was given any other ILocalBaseQueryView, this cast throws
        // ClassCastException the first time a listener method calls getUI().
        return (LocalSignView) opRecordView;
    }

    @Override
    protected void textListener() {
        // Calling super first keeps the base text listeners, and the receiver listener is added
        // after them.
        super.textListener();
        // 收件员工号
        getUI().getTextReceiverID().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {

                // The lookup runs on every focus loss, even when the ID is unchanged, and its
                // result always overwrites whatever is in the name field.
                getUI().getTextReceiverName().setText(getUI().getController().getEmployeeName(getUI().getTextReceiverID().getText()));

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

                // Each click creates a fresh Shell as the dialog parent and passes the receiver ID
                // and name fields, so the dialog works on the same pair that the focus listener
                // fills.
                ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextReceiverID(), getUI().getTextReceiverName(), null);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

            }
        });

    }

}
