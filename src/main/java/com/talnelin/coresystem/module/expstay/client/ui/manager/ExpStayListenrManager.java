/*
 * Wires the stay-scan view's controls to its controller. initListenerManager registers the control
 * list, the direction-key groups and the waybill scan rule through inherited setters. The text
 * hook keeps the base scan-box Enter handling and adds origin and destination org ID handling:
 * leaving a field fills its name from the controller, Enter rejects unknown non-empty IDs, and F4
 * opens an org search dialog. The button hook connects save, modify, delete and cancel to
 * controller listeners, and adds clear, close and the two org lookup buttons.
 */
package com.talnelin.coresystem.module.expstay.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expstay.client.ui.listener.base.CancelButtonListener;
import com.talnelin.coresystem.module.expstay.client.ui.listener.base.DeleteButtonListener;
import com.talnelin.coresystem.module.expstay.client.ui.listener.base.ModifyButtonListener;
import com.talnelin.coresystem.module.expstay.client.ui.listener.base.SaveButtonListener;
import com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpStayListenrManager extends ExpStayListenrBaseManager {

    public ExpStayListenrManager(IExpRecordView view) {
        super(view);
    }

    protected void initListenerManager() {
        // Only sets up control and focus data; listeners are added through addListener.
        this.initKeyFocus();
    }

    @Override
    protected ExpStayView getUI() {
        return (ExpStayView) opRecordView;
    }

    /**
     * 初始化编辑焦点
     */
    private void initKeyFocus() {
        // Each row is a control followed by two flags handed to the inherited setControlAllList;
        // the scan text box is the only row whose second flag is false.
        Object[][] allControlList = {
                {getUI().getTextLastOrgID(), true, true},
                {getUI().getTextToOrgID(), true, true},
                {getUI().getComboStayReasonCode(), true, true},
                {getUI().getTextWayBillNo(), true, true},
                {getUI().getTextScanDo(), true, false}};
        this.setControlAllList(allControlList);
        // Groups of controls for the inherited direction-key ordering; the origin and destination
        // org IDs share the first group, and every other control sits in its own group.
        Control[][] directionList = {
                {getUI().getTextLastOrgID(), getUI().getTextToOrgID()},
                {getUI().getComboStayReasonCode()},
                {getUI().getTextWayBillNo()},
                {getUI().getTextScanDo()}};
        this.setControlSortDirectionKey(directionList);

        // 单号规则
        Object[] ruleValue = {new String[]{
                "CODE0004", "CODE0003", "CODE0002", "CODE0001", "CODE0027"},
                "\u5b9e\u7269\u6761\u7801\u8f93\u5165\u4e0d\u5408\u6cd5"};

        ((CheckText) getUI().getTextWayBillNo()).setScanNumberRule(ruleValue);
    }

    @Override
    protected void textListener() {
        // Calling the base hook first keeps the Enter-to-scan listener on the scan text box.
        super.textListener();
        getUI().getTextLastOrgID().addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent event) {

            }

            @Override
            public void focusLost(FocusEvent event) {
                // Refreshes the origin name from the controller's lookup of the current ID text,
                // empty text included, each time focus leaves.
                getUI().getTextLastOrgName().setText(
                        getUI().getController().getOrgName(
                                getUI().getTextLastOrgID().getText()));
            }
        });

        getUI().getTextToOrgID().addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent event) {

            }

            @Override
            public void focusLost(FocusEvent event) {
                // Same refresh for the destination name.
                getUI().getTextToOrgName().setText(
                        getUI().getController().getOrgName(
                                getUI().getTextToOrgID().getText()));
            }
        });

        getUI().getTextLastOrgID().addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent event) {
            }

            public void keyPressed(KeyEvent event) {
                int keyCode = event.keyCode;

                if (ExpCommonUtils.isEnterKeyCode(keyCode)) { // 回车
                    String key = getUI().getTextLastOrgID().getText();

                    // Empty input skips the check. For example, a typed ID for which isOrgExists
                    // is false clears doit and the name label, then shows the origin error on the
                    // error label.
                    if (StringUtils.isNotEmpty(key)
                            && !isOrgExists(key)) {
                        event.doit = false;
                        getUI().getTextLastOrgName().setText("");

                        showErrorMessage(3, "始发网点", "不存在该始发网点", getUI().getLblErrorMessage());
                    }
                } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    // F4 opens the org search dialog on a new Shell, targeting the origin ID, the
                    // origin name and the scan text box.
                    ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), 
                            getUI().getTextLastOrgID(),
                            getUI().getTextLastOrgName(), getUI().getTextScanDo(), null);
                }
            }
        });

        getUI().getTextToOrgID().addKeyListener(new KeyListener() {

            public void keyReleased(KeyEvent event) {
            }

            public void keyPressed(KeyEvent event) {
                int keyCode = event.keyCode;
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) { // 回车
                    String key = getUI().getTextToOrgID().getText();

                    // Same rule for the destination field: only a non-empty ID that isOrgExists
                    // rejects triggers the error.
                    if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
                        event.doit = false;
                        getUI().getTextToOrgName().setText("");

                        showErrorMessage(3, "目的网点", "不存在该目的网点", getUI().getLblErrorMessage());
                    }
                } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
                    ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
                            .getTextToOrgID(), getUI().getTextToOrgName(),
                            getUI().getTextScanDo(), null);
                }

            }
        });
    }

    @Override
    protected void buttonListener() {
        super.buttonListener();

        // Each of these listeners calls the controller only while the event's doit flag is true.
        getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
        getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));
        getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
        getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));

        getUI().getBtnClear().addSelectionListener(new SelectionListener() {

            @Override
            public void widgetDefaultSelected(SelectionEvent event) {

            }

            @Override
            public void widgetSelected(SelectionEvent event) {
                // Clear resets the scanned count to zero before setlblScaned runs, so the label
                // call sees the reset count.
                getUI().setScaned(0);
                getUI().setlblScaned();

            }
        });

        getUI().getBtnClose().addSelectionListener(new SelectionListener() {

            @Override
            public void widgetSelected(SelectionEvent event) {
                // Finds this view in the active page by an ID string equal to ExpStayView's
                // qualified class name, and hides it.
                IWorkbenchPage page = PlatformUI.getWorkbench()
                        .getActiveWorkbenchWindow().getActivePage();
                IViewReference viewRef = page
                        .findViewReference("com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayView");
                PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                        .getActivePage().hideView(viewRef);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });

        getUI().getBtnLastOrg().addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                // Button equivalent of F4 in the origin ID field.
                ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
                        .getTextLastOrgID(), getUI().getTextLastOrgName(),
                        getUI().getTextScanDo(), null);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });

        getUI().getBtnToOrg().addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                // Button equivalent of F4 in the destination ID field.
                ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
                        .getTextToOrgID(), getUI().getTextToOrgName(), getUI()
                        .getTextScanDo(), null);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent event) {

            }
        });
    }

}
