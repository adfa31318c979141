/*
 * SWT listener that holds a base controller; ExpCardSwingListenrManager registers it for Selection
 * on the cancel button, and its handler only tests the event's doit flag.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.listener.base;

import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class CancelButtonListener implements Listener {

	private IExpCardSwingBaseController controller;

	/**
	 * 类的构造方法.
	 * 
	 * @param controller
	 */
	public CancelButtonListener(IExpCardSwingBaseController controller) {
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.doit) {
		}
	}
}
