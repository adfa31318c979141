/*
 * Base for objects that attach listeners to a query view. Constructing one stores the view, runs
 * the subclass's initListenerManager hook, then registers listeners in four groups. Only the
 * button group does anything here: the query and export buttons get listeners that call the view's
 * controller. The text, combo and table-viewer groups are empty hooks for subclasses.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcompare.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expcompare.client.ui.listener.ExportButtonListener;
import com.talnelin.coresystem.module.expcompare.client.ui.listener.QueryButtonListener;
import com.talnelin.coresystem.module.expcompare.client.ui.view.LocalBaseQueryView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;

public abstract class ExpBaseQueryListenrManager extends BaseExp {

	protected final Log logger = LogFactory.getLog(this.getClass());
	protected ILocalBaseQueryView opRecordView = null;

	/**
	 * setUI must run first because the later steps reach the view through getUI. These calls run
	 * inside the superclass constructor, so subclass field initializers have not run yet.
	 */
	public ExpBaseQueryListenrManager(ILocalBaseQueryView view) {
		this.setUI(view);
		this.initListenerManager();
		this.addListener();
	}

	/**
	 * Casts the stored view, so a view that is not a LocalBaseQueryView fails with
	 * ClassCastException when listeners are added.
	 */
	protected LocalBaseQueryView getUI() {
		return (LocalBaseQueryView) this.opRecordView;
	}

	protected abstract void initListenerManager();

	public void addListener() {

		this.buttonListener();
		this.textListener();
		this.comboListener();
		this.tableviewerListener();

	}

	protected void buttonListener() {

		this.getUI().getBtnQuery().addListener(SWT.Selection,
				new QueryButtonListener(this.getUI().getController()));
		this.getUI().getBtnExport().addListener(SWT.Selection,
				new ExportButtonListener(this.getUI().getController()));
	}

	protected void textListener() {

	}

	protected void comboListener() {

	}

	protected void tableviewerListener() {

	}

	protected void setUI(ILocalBaseQueryView view) {
		this.opRecordView = view;
	}
}
