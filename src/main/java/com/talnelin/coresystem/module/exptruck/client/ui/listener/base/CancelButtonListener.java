/*
 * Forwards a button event to the controller's cancelButtonClick, ignoring events whose doit flag
 * is already false so another listener can veto the cancel.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.listener.base;

import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 折立车取消操作监听
 */
public class CancelButtonListener implements Listener {

	private IExpTruckBaseController controller;

	public CancelButtonListener(IExpTruckBaseController controller) {
		this.controller = controller;
	}

	public void handleEvent(Event event) {
        if (event.doit) {

            controller.cancelButtonClick();

        }
	}

}
