/*
 * Calls the base controller's saveButtonClick for an SWT event whose doit flag is set;
 * ExpCardSwingListenrManager registers it for Selection on the save button.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.listener.base;

import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SaveButtonListener implements Listener {

	private IExpCardSwingBaseController controller;

	/**
	 * 类的构造方法.
	 * 
	 * @param controller
	 */
	public SaveButtonListener(IExpCardSwingBaseController controller) {
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.doit) {
			controller.saveButtonClick();
		}
	}
}
