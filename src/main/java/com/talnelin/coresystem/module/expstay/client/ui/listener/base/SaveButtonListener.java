/*
 * SWT listener that forwards an event to the controller's saveButtonClick, but only while the
 * event's doit flag is true; events with doit false are ignored.
 */
package com.talnelin.coresystem.module.expstay.client.ui.listener.base;

import com.talnelin.coresystem.module.expstay.client.controller.IExpStayBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SaveButtonListener implements Listener {
	
	private IExpStayBaseController controller;

	public SaveButtonListener(IExpStayBaseController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		if(event.doit)
		controller.saveButtonClick();
	}

}
