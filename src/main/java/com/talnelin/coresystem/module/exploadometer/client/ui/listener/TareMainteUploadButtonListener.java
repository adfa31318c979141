/*
 * Forwards an SWT event from the widget it is registered on to the weighbridge controller's
 * tareMaintUploadeButtonClick. The call is made only when the event's doit flag is true.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.listener;

import com.talnelin.coresystem.module.exploadometer.client.controller.IExpWeighbridgeController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TareMainteUploadButtonListener implements Listener {
	IExpWeighbridgeController controller;

	public TareMainteUploadButtonListener(IExpWeighbridgeController controller) {
		this.controller = controller;

	}

	@Override
	public void handleEvent(Event event) {
		if (event.doit) {
			this.controller.tareMaintUploadeButtonClick();
		}
	}

}
