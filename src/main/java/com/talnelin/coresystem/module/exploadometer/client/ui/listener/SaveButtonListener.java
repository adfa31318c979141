/*
 * Calls the controller's saveButtonClick when doit is true. ExpLoadometerListenrBaseManager gives
 * separate instances to getBtnSave and getSaveButton, so both controls reach the same controller
 * method.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.listener;

import com.talnelin.coresystem.module.exploadometer.client.controller.IExpLoadometerBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SaveButtonListener implements Listener {
	
	private IExpLoadometerBaseController controller;
	
	public SaveButtonListener(IExpLoadometerBaseController controller){
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.doit){
			controller.saveButtonClick();
		}
	}
	

}
