/*
 * Turns an SWT event from the view's delete button, registered for SWT.Selection by
 * ExpLoadometerListenrBaseManager, into a call to the controller's deleteButtonClick, skipped
 * whenever the event's doit flag is false.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.listener;

import com.talnelin.coresystem.module.exploadometer.client.controller.IExpLoadometerBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DeleteButtonListener implements Listener {
	
	private IExpLoadometerBaseController controller;
	
	public DeleteButtonListener(IExpLoadometerBaseController controller){
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.doit){
			controller.deleteButtonClick();
		}
	}
	

}
