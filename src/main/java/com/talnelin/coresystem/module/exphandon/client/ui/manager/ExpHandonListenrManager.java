/*
 * Shared layer for the In and Out handover managers. It binds Save, Modify, Delete, Cancel and
 * Clear on top of the base listeners, and keeps a running container weight on the view. The text,
 * combo and table hooks only pass through to the base versions.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonView;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/** 
 * <p>Description: 交接录单 Manager 父类</p>
 */
public abstract class ExpHandonListenrManager extends ExpHandonListenrBaseManager {

	public ExpHandonListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpHandonView getUI() {
		return (ExpHandonView) opRecordView;
	}
	@Override
	protected void buttonListener() {
		super.buttonListener();
		// Each record button gets its own listener built around the view's controller.
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}
			public void widgetSelected(SelectionEvent arg0) {
				// Clear zeroes the scanned counter and refreshes its label.
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
		});
	}

	protected void textListener() {
		super.textListener();
	}
	@Override
	protected void comboListener() {
		super.comboListener();
	}
	@Override
	protected void tableviewerListener() {
		super.tableviewerListener();
	}
	/**
	 * Adds to the view's container weight. A null weight is ignored and a null total starts from
	 * 0, so adding 2.5 and then 1.0 to an unset total gives 3.5.
	 */
	public void addWeight(Double weight) {
		if(weight==null) return;
		if(getUI().getContainerInWeight()==null) getUI().setContainerInWeight(new Double(0));
		getUI().setContainerInWeight(getUI().getContainerInWeight()+weight);
	}
}
