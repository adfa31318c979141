/*
 * Wires the widgets of a loadometer record view to its controller. addListener runs four hook
 * methods for buttons, text fields, combos and the table viewer, then hands over to the parent
 * manager. Subclasses override the hooks and call super first, which keeps this base wiring in
 * place. Every listener reads the view, and through it the controller, from getUI() each time it
 * fires.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerBaseView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public abstract class ExpLoadometerListenrBaseManager extends ExpViewListenerBaseManager {

	public ExpLoadometerListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpLoadometerBaseView getUI() {
		// Narrows the stored view. The constructor argument must be an ExpLoadometerBaseView, or
		// every hook fails with ClassCastException here.
		return (ExpLoadometerBaseView) this.opRecordView;
	}
	

	@Override
	public void addListener() {
		
		buttonListener();
		textListener();
		comboListener();
		tableviewerListener();
		
		// The parent's registration runs only after all four hooks have finished.
		super.addListener();
	}
	
	protected void  buttonListener(){
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));

		getUI().getBtnModify().addListener(SWT.Selection,
				new ModifyButtonListener(getUI().getController()));

		getUI().getBtnDelete().addListener(SWT.Selection,
				new DeleteButtonListener(getUI().getController()));

		getUI().getBtnCancel().addListener(SWT.Selection,
				new CancelButtonListener(getUI().getController()));
		
		// Clear only resets the scanned counter to 0 and redraws its label. The controller is not
		// called.
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
	    	@Override
	    	public void widgetSelected(SelectionEvent event) {
	    		// Finds the open view by its fixed view id plus the view's numeric secondary id
	    		// turned into text, then hides that instance from the active page.
	    		IWorkbenchPage wp = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	    		IViewReference r = wp.findViewReference("com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerView", String.valueOf(getUI().getSecondId()));
	    		PlatformUI.getWorkbench()
	    		.getActiveWorkbenchWindow().getActivePage().hideView(r);
	    	}
	    	@Override
	    	public void widgetDefaultSelected(SelectionEvent event) {
	    	}
	    });
		
		// The view exposes a second save control. It gets its own SaveButtonListener, so both
		// controls call saveButtonClick.
		getUI().getSaveButton().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
	}
	
	/**
	 * Empty hook. Subclasses add combo listeners here.
	 */
	protected void comboListener(){
		
	}
	
	protected void textListener(){
		// Pressing Enter in the scan field starts a scan through the view's controller.
		// ExpWeighbridgekeyListener applies the same rule.
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}
			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					getUI().getController().startScan();
				}
			}
		});
	}
	protected void tableviewerListener(){
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));
	}
}
