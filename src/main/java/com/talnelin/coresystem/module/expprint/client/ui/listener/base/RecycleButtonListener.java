/*
 * Forwards an SWT event to the print controller's recycleButtonClick, typically from a button
 * selection.
 */
package com.talnelin.coresystem.module.expprint.client.ui.listener.base;

import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class RecycleButtonListener implements Listener {

	IExpPrintBaseController controller;
	
	public RecycleButtonListener(IExpPrintBaseController controller){
		this.controller=controller;
	}
	
	public void handleEvent(Event event) {
		// A listener earlier in the chain can clear doit to cancel the action.
		if (!event.doit)
            return;      
        controller.recycleButtonClick();
	}

}
