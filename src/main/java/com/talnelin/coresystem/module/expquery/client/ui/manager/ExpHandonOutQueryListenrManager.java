/*
 * Binds the listeners for the hand-out number query view. It adds only the operator field: on
 * focus loss the employee name is looked up through the controller, and the operator button opens
 * an employee help-search dialog that fills the code and name fields. The query and export buttons
 * come from the base class.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonOutView;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;

/** 
 * 本地单号查询
 * 
 */
public class ExpHandonOutQueryListenrManager extends ExpBaseQueryListenrManager {

	/**
	 * The base constructor calls textListener and buttonListener, so the overrides below are
	 * registered during construction.
	 */
	public ExpHandonOutQueryListenrManager(ILocalBaseQueryView view) {
		super(view);
	}

	protected void initListenerManager() {
		
	}
	
	protected LocalHandonOutView getUI() {
		return (LocalHandonOutView) opRecordView;
	}
	
	@Override
	protected void textListener() {
		super.textListener();
		// Runs on every focus loss, so an emptied code is still sent to getEmployeeName and the
		// name field shows whatever that returns.
		getUI().getTextOp().addFocusListener(new FocusListener(){
        	
            public void focusGained(FocusEvent e) {
            }
        
            public void focusLost(FocusEvent e) {
            	getUI().getTextOpName().setText(getUI().getController().getEmployeeName(getUI().getTextOp().getText()));
            }
        });
	}
	
	@Override
	protected void buttonListener() {
		super.buttonListener();
		// A new Shell is created for each dialog and acts as its parent.
		getUI().getBtnOp().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextOp(), getUI().getTextOpName(), null);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
	}

}
