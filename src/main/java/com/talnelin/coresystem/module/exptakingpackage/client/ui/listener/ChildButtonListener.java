/*
 * Handles a button event by starting a new scanThread that is given the view and the controller.
 * All further work happens on that thread rather than the UI thread.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.listener;

import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;
import com.talnelin.coresystem.module.exptakingpackage.client.thread.scanThread;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageBaseView;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ChildButtonListener implements Listener {

	private IExpTakingPackageBaseController controller;
	private ExpTakingPackageBaseView view;

	public ChildButtonListener(IExpTakingPackageBaseController controller, ExpTakingPackageBaseView view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public void handleEvent(Event event) {
		// 在新线程中执行扫描
		Thread t = new scanThread(view, controller);
		// Each event starts its own thread, so repeated presses can run at the same time. Unlike
		// the cancel, delete, modify and save listeners, this one ignores the doit flag.
		t.start();
	}

}
