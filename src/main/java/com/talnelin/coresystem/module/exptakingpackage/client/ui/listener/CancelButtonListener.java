/*
 * Forwards an SWT event to the controller's cancel handler only while the event's doit flag is
 * still true. If another listener has cleared doit, the cancel is skipped.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.listener;

import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * ClassName:CancelButtonListener Function: 取消按钮监听
 */
public class CancelButtonListener implements Listener {

	private IExpTakingPackageBaseController controller;

	public CancelButtonListener(IExpTakingPackageBaseController controller) {
		this.controller = controller;
	}

	@Override
	public void handleEvent(Event event) {
		if (event.doit) {
			controller.cancelButtonClick();
		}
	}

}
