/*
 * Forwards the delete action to the container controller.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.listener;

import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/***
 * 删除按钮监听器
 * 
 * 
 */
public class DeleteButtonListener implements Listener {

	private IExpContainerController controller;

	public DeleteButtonListener(IExpContainerController controller) {
		this.controller = controller;
	}

	public void handleEvent(Event event) {
		// Calls deleteButtonClick only while the event's doit flag is true; when the flag is
		// false, the click does nothing.
		if (event.doit) {
			controller.deleteButtonClick();
		}
	}

}
