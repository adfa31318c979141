/*
 * Starts background scan work when the complete action fires.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.listener;

import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;
import com.talnelin.coresystem.module.expcontainer.client.thread.scanThread;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/***
 * 添加完成按钮监听器
 *
 *
 */
public class CompleteButtonListener implements Listener {

	private IExpContainerController controller;
	private ExpContainerView view;

	public CompleteButtonListener(IExpContainerController controller,
			ExpContainerView view) {
		this.controller = controller;
		this.view = view;

	}

	public void handleEvent(Event event) {
		// Each event starts a new scanThread with the view and controller, so the work runs off
		// the UI thread and repeated clicks start separate threads. Unlike the other button
		// listeners, this one does not check doit.
		Thread t = new scanThread(view, controller);
		t.start();
	

	}
	
}
