/*
 * Listener manager for the in/out view. It narrows getUI to LocalInOutView and otherwise keeps the
 * base wiring, so only the query and export buttons get listeners.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.manager;

import com.talnelin.coresystem.module.expcompare.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expcompare.client.ui.view.LocalInOutView;

public class ExpInOutQueryListenrManager extends ExpBaseQueryListenrManager {

	public ExpInOutQueryListenrManager(ILocalBaseQueryView view) {
		super(view);
	}

	/**
	 * No extra setup is needed before addListener runs.
	 */
	@Override
	protected void initListenerManager() {
	}

	@Override
	protected LocalInOutView getUI() {
		return (LocalInOutView) this.opRecordView;
	}

	/**
	 * Text(Field)Listener List<br>
	 *
	 */
	@Override
	protected void textListener() {
		super.textListener();
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();
	}
}
