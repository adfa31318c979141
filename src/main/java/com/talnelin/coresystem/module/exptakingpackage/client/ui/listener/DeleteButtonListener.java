/*
 * Passes the event to the controller's delete handler, but only when doit is still true. If an
 * earlier listener has vetoed the event, nothing happens.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.listener;

import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DeleteButtonListener implements Listener{
	
	private IExpTakingPackageBaseController controller;

	public DeleteButtonListener(IExpTakingPackageBaseController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handleEvent(Event event) {
		if (event.doit) {
			controller.deleteButtonClick();
		}
	}

}
