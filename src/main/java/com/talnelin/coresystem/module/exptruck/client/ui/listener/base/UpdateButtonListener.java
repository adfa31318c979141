/*
 * Forwards a button event to the controller's updateButtonClick, ignoring events whose doit flag
 * is already false so another listener can veto the update.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.listener.base;

import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 修改按钮监听
 */
public class UpdateButtonListener implements Listener {

	private IExpTruckBaseController controller;

	public UpdateButtonListener(IExpTruckBaseController controller) {
		this.controller = controller;
	}

	public void handleEvent(Event event) {
        if (event.doit) {

            controller.updateButtonClick();

        }
	}

}
