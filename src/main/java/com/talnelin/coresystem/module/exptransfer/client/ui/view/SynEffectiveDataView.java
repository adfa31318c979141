/*
 * Concrete sync view whose three buttons drive one BaseSynDataThreadManager: start, stop and clear
 * call startSyn, stopSyn and clearConsole. Its descriptive getters all return null.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.view;

import com.talnelin.coresystem.module.exptransfer.client.thread.BaseSynDataThreadManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 小件员有效信息同步界面
 */
public class SynEffectiveDataView extends SynDataBaseView {
	 public final static String ID = "com.talnelin.coresystem.module.exptransfer.client.ui.view.SynEffectiveDataView";
	 
	@Override
	public String getActionUrl() {
		return null;
	}

	@Override
	public void addListener() {
		// One manager is built per addListener call and shared by all three listeners. It receives
		// this view, and because disposal replays btnEnd, stopSyn also runs on close.
		BaseSynDataThreadManager baseSynDataThreadManager = new BaseSynDataThreadManager(this);
		btnStart.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				baseSynDataThreadManager.startSyn();
			}
		});
		btnEnd.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				baseSynDataThreadManager.stopSyn();
			}
		});
		btnClear.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				baseSynDataThreadManager.clearConsole();
			}
		});
	}
	
	public String getLockType(){
		return null;
	}
	
	public String getDataName(){
		return null;
	}
	
	public String getDaoName(){
		return null;
	}

	public String getTableName() {
		return null;
	}

}
