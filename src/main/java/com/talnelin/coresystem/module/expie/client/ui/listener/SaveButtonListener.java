/*
 * Forwards an SWT event to the controller given at construction, calling its save-button handler
 * only while the event's doit flag is still true.
 */
package com.talnelin.coresystem.module.expie.client.ui.listener;

import com.talnelin.coresystem.module.expie.client.controller.IExpIeBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SaveButtonListener implements Listener {

	private IExpIeBaseController controller;

	public SaveButtonListener(IExpIeBaseController controller) {
		this.controller = controller;
	}

	public void handleEvent(Event event) {
		if (event.doit) {
			controller.saveButtonClick();
		}
	}
}
