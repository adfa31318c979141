/*
 * SWT listener that forwards a click to the controller's updateButtonClick. The call is skipped
 * when an earlier listener on the same event has cleared doit.
 */
package com.talnelin.coresystem.module.expbill.client.ui.listener;

import com.talnelin.coresystem.module.expbill.client.controller.IExpBillBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ModifyButtonListener implements Listener{
	
	private IExpBillBaseController controller;
	public ModifyButtonListener(IExpBillBaseController controller){
		this.controller = controller;
	}

	public void handleEvent(Event event) {
		if(event.doit){
			this.controller.updateButtonClick();
		}

	}

}
