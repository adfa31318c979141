/*
 * Routes a selection event on the modify button to the controller's updateButtonClick; the
 * listener manager attaches it for SWT.Selection.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.listener;

import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 监听器-修改按钮事件
 *
 */
public class ReturnModifyButtonListener implements Listener {

	private IExpRetOperationBaseController controller;
	
	public ReturnModifyButtonListener(IExpRetOperationBaseController controller) {
		super();
		this.controller = controller;
	}

	public void handleEvent(Event arg0) {
		// A cleared doit flag suppresses the call to updateButtonClick.
		if(arg0.doit){
			controller.updateButtonClick();
		}
	}

}
