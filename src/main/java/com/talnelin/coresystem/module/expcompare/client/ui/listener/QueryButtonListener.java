/*
 * Forwards SWT events from the query button to the controller's queryButtonClick and ignores any
 * event whose doit flag is false, so no query runs for those events.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.listener;

import com.talnelin.coresystem.module.expcompare.client.controller.ILocalBaseQueryController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class QueryButtonListener implements Listener {
	private ILocalBaseQueryController controller = null;

	public QueryButtonListener(ILocalBaseQueryController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event arg0) {
		if (arg0.doit) {
			this.controller.queryButtonClick();
		}
	}
}
