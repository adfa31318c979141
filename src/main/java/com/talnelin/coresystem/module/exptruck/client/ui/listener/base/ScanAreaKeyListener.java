/*
 * Calls the controller's startScan when Enter is pressed in the control it is attached to, unless
 * the key event's doit flag has already been set to false by another listener.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.listener.base;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckBaseController;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

public class ScanAreaKeyListener extends KeyAdapter {

	private IExpTruckBaseController controller;

	public ScanAreaKeyListener(IExpTruckBaseController controller) {
		this.controller = controller;
	}

	public void keyPressed(KeyEvent e) {
		if (ExpCommonUtils.isEnterKeyCode(e.keyCode) && e.doit) {
			controller.startScan();
		}
	}
}
