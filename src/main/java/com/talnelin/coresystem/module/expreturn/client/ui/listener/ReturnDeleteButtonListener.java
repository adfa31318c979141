/*
 * Routes a selection event to the controller's delete handling; the listener manager attaches it
 * to the delete button for SWT.Selection.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.listener;

import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 监听器-删除按钮事件
 *
 */
public class ReturnDeleteButtonListener implements Listener {

	private IExpRetOperationBaseController controller;
	
	public ReturnDeleteButtonListener(IExpRetOperationBaseController controller) {
		super();
		this.controller = controller;
	}

	public void handleEvent(Event arg0) {
		// A cleared doit flag suppresses the call to deleteButtonClick.
		if(arg0.doit){
			controller.deleteButtonClick();
		}
	}

}
