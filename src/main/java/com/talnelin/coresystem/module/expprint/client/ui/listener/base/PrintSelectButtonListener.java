/*
 * Forwards an SWT event to the controller's printButtonClick, the same handler that
 * PrintButtonListener calls, so both lead to one print action.
 */
package com.talnelin.coresystem.module.expprint.client.ui.listener.base;

import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class PrintSelectButtonListener implements Listener {

	IExpPrintBaseController controller;
	
	public PrintSelectButtonListener(IExpPrintBaseController controller){
		this.controller=controller;
	}
	@Override
	public void handleEvent(Event event) {
		// A cleared doit flag means the action is cancelled.
		if (!event.doit)
            return;      
        controller.printButtonClick();
	}

}
