/*
 * Turns an SWT event from the view's cancel button, where ExpLoadometerListenrBaseManager
 * registers it for SWT.Selection, into a call to the controller's cancelButtonClick, skipped when
 * the event's doit flag is false.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.listener;

import com.talnelin.coresystem.module.exploadometer.client.controller.IExpLoadometerBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class CancelButtonListener implements Listener {
	
	private IExpLoadometerBaseController controller;
	
	public CancelButtonListener(IExpLoadometerBaseController controller){
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.doit){
			controller.cancelButtonClick();
		}
	}
	

}
