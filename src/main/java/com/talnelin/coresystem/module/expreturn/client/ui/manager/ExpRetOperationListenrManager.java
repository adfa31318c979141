/*
 * Extends the base listener wiring for the full return-operation screen. On top of the inherited
 * listeners it adds the print and check buttons. It also fills in the destination point name when
 * the point ID field loses focus, opens an organisation search from the search button, and closes
 * the view from the close button. initListenerManager sets up the keyboard focus list and the
 * way-bill number scan rule.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expreturn.client.ui.listener.CheckButtonListener;
import com.talnelin.coresystem.module.expreturn.client.ui.listener.PrintButtonListener;
import com.talnelin.coresystem.module.expreturn.client.ui.view.ExpRetOperationView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 监听器管理
 *
 */
public class ExpRetOperationListenrManager extends
        ExpRetOperationListenrBaseManager {

    public ExpRetOperationListenrManager(IExpRecordView recordView) {
        super(recordView);
    }

    protected void initListenerManager() {
        initKeyFocus();
    }

    /**
     * 初始化焦点
     */
    private void initKeyFocus() {
        // Each row pairs a control with two Boolean flags handed to setControlAllList; the scan
        // field is the only row whose second flag is false.
        Object[][] allControlList = {
                // 运单号
                {getUI().getTextWayBillNo(), Boolean.valueOf(true),
                        Boolean.valueOf(true)},
                // 到件分拣到货中心
                {getUI().getTextToPointID(), Boolean.valueOf(true),
                        Boolean.valueOf(true)},
                // 新三无码
                {getUI().getTextNewThreeCode(), Boolean.valueOf(true),
                        Boolean.valueOf(true)},
                // 多个运单号录入框
                {getUI().getTextScanDo(), Boolean.valueOf(true),
                        Boolean.valueOf(false)},};
        // After the list is set, the way-bill field receives a scan rule made of two rule codes
        // and an error message; the cast requires that field to be a CheckText.
        setControlAllList(allControlList);
        // 运单号扫描规则
        ((CheckText) getUI().getTextWayBillNo())
                .setScanNumberRule(new Object[]{new String[]{"CODE0001",
                        "CODE0027"}, "运单号码输入不合法"});
    }

    protected ExpRetOperationView getUI() {
        return (ExpRetOperationView) opRecordView;
    }

    /**
     * The inherited addListener runs first, and because it calls textListener through dynamic
     * dispatch, the override below is what registers the text listeners.
     */
    public void addListener() {
        super.addListener();
        buttonPrintListener();
        buttonCheckListener();
        comboListener();
    }

    protected void buttonCheckListener() {
        getUI().getCheckBtn().addListener(SWT.Selection,
                new CheckButtonListener(getUI().getController()));
    }

    protected void buttonPrintListener() {
        getUI().getPrintBtn().addListener(SWT.Selection,
                new PrintButtonListener(getUI().getController()));
    }

    /**
     * Calling super first keeps the scan and check key listeners in place before the point, search
     * and close listeners are added.
     */
    protected void textListener() {
        super.textListener();
        // 去件分拣中心
        getUI().getTextToPointID().addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent arg0) {

            }

            // On focus loss the controller maps the typed point ID to an organisation name, and
            // that name replaces the name field's text.
            public void focusLost(FocusEvent arg0) {
                getUI().getTextToPointName().setText(
                        getUI().getController().getOrgName(
                                getUI().getTextToPointID().getText()));
                getUI().getTextToPointID().getText();

            }

        });
        // 去件分拣中心
        getUI().getToPointSearch().addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent arg0) {

            }

            public void widgetSelected(SelectionEvent arg0) {
                // The search dialog gets a fresh Shell plus the point ID, point name and scan
                // fields; the last argument is null.
                ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),
                        getUI().getTextToPointID(), getUI()
                                .getTextToPointName(), getUI().getTextScanDo(),
                        null);
                getUI().getTextToPointID().getText();

            }

        });
        // 关闭
        getUI().getBtnClose().addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent arg0) {

            }

            public void widgetSelected(SelectionEvent arg0) {
                // Closing hides the view registered under this view class's ID in the active page,
                // which requires an active workbench window.
                IWorkbenchPage page = PlatformUI.getWorkbench()
                        .getActiveWorkbenchWindow().getActivePage();
                IViewReference viewReference = page
                        .findViewReference("com.talnelin.coresystem.module.expreturn.client.ui.view.ExpRetOperationView");
                PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                        .getActivePage().hideView(viewReference);
            }

        });
    }

}
