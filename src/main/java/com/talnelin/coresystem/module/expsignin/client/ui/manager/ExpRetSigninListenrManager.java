/*
 * Wires up the return sign-in screen on top of the shared listeners from the base manager. It sets
 * focus order and input rules for the sign-off fields, fills in the courier name from the employee
 * code, and adds search, close and spreadsheet buttons. The base addListener runs the
 * buttonListener and textListener overrides here. Each override calls super first so the shared
 * listeners stay registered, then adds its own.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpRetSigninView;
import com.talnelin.coresystem.module.expsignin.client.utils.ExpDialogOpenUtilsForExcel;

import java.io.IOException;

import jxl.read.biff.BiffException;

import org.apache.commons.lang.StringUtils;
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

public class ExpRetSigninListenrManager extends ExpSigninListenrBaseManager{

	public ExpRetSigninListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected void initListenerManager() {
		initKeyFocus();
	}

	/**
     * 初始化Key焦点组件
     */
	private void initKeyFocus()
	{
	   // Each row holds a control followed by two flags that setControlAllList reads. Rows follow
	   // the screen order from sign-off type down to the scan field, and only the scan field's
	   // second flag is false.
	   Object[][] allControlList = {
	            {getUI().getCmbSignoffType(),     true,true}, // 0-签收方式
	            {getUI().getTextEmpCode(),          true,true}, // 1-工号
	            {getUI().getTxtReceiverSignoff(),   true,true}  , // 2- 收件人签收	            
	            {getUI().getTextWayBillNo(),        true,true}  , // 3-运单号码
	            {getUI().getTextScanDo(),           true,false}  , // 4-扫描文本
	        };
	        setControlAllList(allControlList);
	        // 拼音输入方式控件
	        Control[] inputControl = {
	        		getUI().getTxtReceiverSignoff()
	        };
	        setInputModePinYin(inputControl); 
	        
	     // 设置运单号码输入规则
	        ((CheckText)getUI().getTextWayBillNo()).setScanNumberRule(new Object[] {
	                new String[] { "CODE0001", "CODE0019", "CODE0027" },
	                "运单号码输入不合法" });
	}
	@Override
	protected ExpRetSigninView getUI() {
		// The view passed to the constructor must be an ExpRetSigninView, because every listener
		// here reaches its fields through this cast.
		return (ExpRetSigninView) opRecordView; 
	}
	
	@Override
	protected void textListener() {
		super.textListener();
		getUI().getTextEmpCode().addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent arg0) {
				// Leaving the employee code field looks up the name through the controller and
				// overwrites the name field with the result, even when that result is empty.
				getUI().getTextEmpName().setText(getUI().getController().getEmployeeName(getUI().getTextEmpCode().getText()));  
			}
			
			@Override
			public void focusGained(FocusEvent arg0) {
			}
		});
		getUI().getTextEmpCode().addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent arg0) {
			}
			
			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				 if (ExpCommonUtils.isEnterKeyCode(keyCode)){
					 String key=getUI().getTextEmpCode().getText();
					 // Enter is blocked only when a code was typed and the lookup finds no name;
					 // an empty code lets Enter through unchecked. In the blocked case the name
					 // field is cleared and an error is shown in the view's error label.
					 if (StringUtils.isNotEmpty(key)&&StringUtils.isEmpty(getUI().getController().getEmployeeName(key))){
						 event.doit = false;
						 getUI().getTextEmpName().setText("");
						  showErrorMessage(3, " 收派员", "不存在该 收派员", getUI().getLblErrorMessage());
					 }
				 }else if (ExpCommonUtils.isF4KeyCode(keyCode))
				 {
					 // F4 opens the employee search dialog and gives it the code, name and scan
					 // fields.
					 ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextEmpCode(), getUI().getTextEmpName(),getUI().getTextScanDo());
				 }
			}
		});
	}
	
	@Override
	protected void buttonListener() {
		super.buttonListener();
		getUI().getBtnSearch().addSelectionListener(new SelectionListener() {
			  public void widgetSelected(SelectionEvent se) {
				  // The search button opens the same dialog as F4 in the employee code field.
				  ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextEmpCode(), getUI().getTextEmpName(),getUI().getTextScanDo());

			  }
			  public void widgetDefaultSelected(SelectionEvent se) { 
			  }
		});
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				 IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				 // The view is found by this id string, so it must match the id the return sign-in
				 // view is registered under.
				 IViewReference f =page.findViewReference("com.talnelin.coresystem.module.expsignin.client.ui.view.ExpRetSigninView");
				 PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
			}
		});
		
		getUI().getBtnFiles().addSelectionListener(new SelectionListener() {
			 public void widgetSelected(SelectionEvent se) {
				 try {
					// Opens the spreadsheet-based dialog for this view. Read failures from jxl or
					// from IO are only printed to the stack trace and are not shown to the user.
					ExpDialogOpenUtilsForExcel.popEmpHelpSearch(new Shell(), getUI());
				} catch (BiffException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			 }
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
	}
}
