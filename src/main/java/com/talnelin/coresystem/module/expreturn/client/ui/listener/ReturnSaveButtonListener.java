/*
 * Routes a selection event to the controller's save handling; the listener manager attaches it to
 * the save button for SWT.Selection.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.listener;

import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 监听器-保存按钮事件
 *
 */
public class ReturnSaveButtonListener implements Listener {

	private IExpRetOperationBaseController controller;
	
	public ReturnSaveButtonListener(IExpRetOperationBaseController controller) {
		super();
		this.controller = controller;
	}

	public void handleEvent(Event arg0) {
		// A cleared doit flag suppresses the call to saveButtonClick.
		if(arg0.doit){
			controller.saveButtonClick();
		}
	}

}
