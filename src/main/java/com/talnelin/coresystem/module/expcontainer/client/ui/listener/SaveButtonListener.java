/*
 * Forwards the save action to the container controller.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.listener;

import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/***
 * 保存按钮监听器
 *
 *
 */
public class SaveButtonListener implements Listener {

	private IExpContainerController controller;

	public SaveButtonListener(IExpContainerController controller) {
		this.controller = controller;
	}

	public void handleEvent(Event event) {
		// Calls saveButtonClick only while the event's doit flag is true; when the flag is false,
		// the click does nothing.
		if (event.doit) {
			controller.saveButtonClick();
		}
	}

}
