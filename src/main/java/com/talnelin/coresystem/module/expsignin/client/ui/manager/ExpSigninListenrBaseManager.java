/*
 * Registers the listeners that every sign-in screen shares. The save, modify, delete, cancel and
 * issue buttons forward to the view's controller, the clear button resets the scanned counter,
 * Enter in the scan field starts a scan, and a table double-click goes to the controller.
 * Subclasses extend the protected hooks and call super to keep these.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expsignin.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.expsignin.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.expsignin.client.ui.listener.IssueButtonListener;
import com.talnelin.coresystem.module.expsignin.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.expsignin.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.expsignin.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpSigninBaseView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public abstract class ExpSigninListenrBaseManager extends ExpViewListenerBaseManager
{

    public ExpSigninListenrBaseManager(IExpRecordView view)
    {
        super(view);
    }

    /**
     * 获得面板实例对象
     * @return
     */
    @Override
    protected ExpSigninBaseView getUI()
    {
        // opRecordView must be an ExpSigninBaseView, or this cast fails.
        return (ExpSigninBaseView) opRecordView;
    }
    
    @Override
    public void addListener() {
    	// Registers buttons, text fields, combos and then the table, and only after all of these
    	// calls the parent class's addListener.
    	buttonListener();
    	textListener();
    	comboListener();
    	tableviewerListener();	//表单监听事件
    	
    	super.addListener();
    }
    
    /**
     * 按钮监听
     */
    protected void buttonListener(){
    	// 保存按钮
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(this.getUI().getController()));
		// 修改按钮
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(this.getUI().getController()));
		// 删除按钮
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(this.getUI().getController()));
		// 取消按钮
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(this.getUI().getController()));
		// Unlike the other four button listeners, the issue listener calls the controller without
		// checking doit.
		getUI().getBtnIssue().addListener(SWT.Selection, new IssueButtonListener(this.getUI().getController()));
		// Clearing sets the scanned count to zero and then refreshes its label, so the label shows
		// the new count.
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			 public void widgetSelected(SelectionEvent se) {
				 getUI().setScaned(0); 
				 getUI().setlblScaned();
			 }

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {				
			}
		});
    }
    /**
     * 表单监听事件
     */
    protected void tableviewerListener(){
    	getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));
	}	
    
    /**
     * 输入框监听
     */
    protected void textListener(){
    	getUI().getTextScanDo().addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent event) {
				int keyCode = event.keyCode;
				 // This runs on key release, not key press. Enter calls startScan, and doit is set
				 // false for every released key, whether or not it is Enter.
				 if (ExpCommonUtils.isEnterKeyCode(keyCode)){
					 getUI().getController().startScan();
				 }
				 event.doit = false;
			}
			
			@Override
			public void keyPressed(KeyEvent arg0) {
			}
		});
    }
    
    /**
     * 下拉框监听
     */
    protected void comboListener(){
    	
    }
}
