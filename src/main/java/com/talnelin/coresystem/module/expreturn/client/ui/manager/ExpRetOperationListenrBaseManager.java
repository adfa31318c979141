/*
 * Wires the return-operation screen's widgets to its controller. addListener runs the button,
 * text, combo and table hooks in that order and then the inherited registration, and subclasses
 * override single hooks to add more. The save, modify, delete and cancel buttons get their
 * listeners, and the clear button resets the scanned counter. Enter in the scan field starts a
 * scan, Enter in the check field runs the check, and a table double click hands the row to the
 * controller.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expreturn.client.ui.listener.ReturnCancelButtonListener;
import com.talnelin.coresystem.module.expreturn.client.ui.listener.ReturnDeleteButtonListener;
import com.talnelin.coresystem.module.expreturn.client.ui.listener.ReturnModifyButtonListener;
import com.talnelin.coresystem.module.expreturn.client.ui.listener.ReturnSaveButtonListener;
import com.talnelin.coresystem.module.expreturn.client.ui.listener.ReturnTableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expreturn.client.ui.view.ExpRetOperationView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * 监听器管理
 *
 */
public abstract class ExpRetOperationListenrBaseManager extends
        ExpViewListenerBaseManager {

    public ExpRetOperationListenrBaseManager(IExpRecordView recordView) {
        super(recordView);
    }

    /**
     * Every listener reaches the view through this cast, so the view given to the constructor must
     * be an ExpRetOperationView.
     */
    protected ExpRetOperationView getUI() {
        return (ExpRetOperationView) opRecordView;
    }

    /**
     * The hooks are called through dynamic dispatch, so a subclass override of textListener or
     * comboListener runs here in place of the base version.
     */
    public void addListener() {
        buttonListener();
        textListener();
        comboListener();
        tableviewerListener();
        super.addListener();
    }

    /**
     * 按钮监听
     */
    protected void buttonListener() {
        // 保存
        getUI().getBtnSave().addListener(SWT.Selection,
                new ReturnSaveButtonListener(getUI().getController()));
        // 修改
        getUI().getBtnModify().addListener(SWT.Selection,
                new ReturnModifyButtonListener(getUI().getController()));
        // 删除
        getUI().getBtnDelete().addListener(SWT.Selection,
                new ReturnDeleteButtonListener(getUI().getController()));
        // 取消
        getUI().getBtnCancel().addListener(SWT.Selection,
                new ReturnCancelButtonListener(getUI().getController()));
        // 清除
        getUI().getBtnClear().addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent arg0) {

            }

            // Clearing sets the scanned count to zero and only then refreshes the label that shows
            // it.
            public void widgetSelected(SelectionEvent arg0) {
                getUI().setScaned(0);
                getUI().setlblScaned();
            }

        });

    }

    /**
     * 文本域监听
     */
    protected void textListener() {
        // 扫描输入文本域
        getUI().getTextScanDo().addKeyListener(new KeyListener() {
            public void keyReleased(KeyEvent arg0) {

            }

            // The scan field reacts on key press, while the check field below reacts on key
            // release; in both, only keys that isEnterKeyCode accepts reach the controller.
            public void keyPressed(KeyEvent arg0) {
                int keyCode = arg0.keyCode;
                // 判断是否为回车
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    getUI().getController().startScan();
                }
            }
        });
        // 核对运单号文本域
        getUI().getTextCheckWayBillNo().addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent arg0) {

            }

            public void keyReleased(KeyEvent arg0) {
                int keyCode = arg0.keyCode;
                // 判断是否为回车
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    getUI().getController().checkButtonClick();
                }
            }
        });
    }

    /**
     * Empty hook for subclasses that need combo listeners.
     */
    protected void comboListener() {

    }

    /**
     * Double clicks on the main table go to the controller along with the first selected row.
     */
    protected void tableviewerListener() {
        getUI().getTableViewer().addDoubleClickListener(
                new ReturnTableViewerDoubleClickListener(getUI().getController()));

    }

}
