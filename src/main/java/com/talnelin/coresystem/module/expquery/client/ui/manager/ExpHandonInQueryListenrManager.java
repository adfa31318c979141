/*
 * Binds the listeners for the hand-in number query view. On top of the base query and export
 * buttons, it adds one operator field and two organisation fields. Leaving any of these fields
 * looks up the code through the controller and writes the name into the paired label field. Each
 * lookup button opens a help-search dialog that fills both the code field and the name field.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonInView;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;

/** 
 * 本地单号查询
 * 
 */
public class ExpHandonInQueryListenrManager extends ExpBaseQueryListenrManager {

	public ExpHandonInQueryListenrManager(ILocalBaseQueryView view) {
		super(view);
	}

	/**
	 * Empty, because this screen needs no setup before the listeners are added.
	 */
	protected void initListenerManager() {
		
	}
	
	/**
	 * Overrides the base getUI so the view-specific fields are reachable, and requires the view to
	 * be a LocalHandonInView.
	 */
	protected LocalHandonInView getUI() {
		return (LocalHandonInView) opRecordView;
	}
	
	@Override
	protected void textListener() {
		super.textListener();
		// On every focus loss the name is replaced by the controller's employee lookup, even when
		// the code field is empty or unchanged.
		getUI().getTextOp().addFocusListener(new FocusListener(){
        	
            public void focusGained(FocusEvent e) {
            }
        
            public void focusLost(FocusEvent e) {
            	getUI().getTextOpName().setText(getUI().getController().getEmployeeName(getUI().getTextOp().getText()));
            }
        });
		// The code is resolved to an organisation name by the controller each time focus leaves
		// the field.
		getUI().getTextToPointID().addFocusListener(new FocusListener(){
        	
            public void focusGained(FocusEvent e) {
            }
        
            public void focusLost(FocusEvent e) {
            	getUI().getTextToPointName().setText(getUI().getController().getOrgName(getUI().getTextToPointID().getText()));
            }
        });
		// Same focus-loss lookup as the target point, applied to the last-point fields.
		getUI().getTextLastPoint().addFocusListener(new FocusListener(){
        	
            public void focusGained(FocusEvent e) {
            }
        
            public void focusLost(FocusEvent e) {
            	getUI().getTextLastPointName().setText(getUI().getController().getOrgName(getUI().getTextLastPoint().getText()));
            }
        });
	}
	
	@Override
	protected void buttonListener() {
		super.buttonListener();
		// Each click creates a new Shell as the dialog parent and passes the operator code and
		// name fields for the dialog to fill.
		getUI().getBtnOp().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextOp(), getUI().getTextOpName(), null);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
		getUI().getToPointSearch().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(), getUI().getTextToPointName(), null, null);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
		getUI().getBtnLastPoint().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextLastPoint(), getUI().getTextLastPointName(), null, null);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
	}

}
