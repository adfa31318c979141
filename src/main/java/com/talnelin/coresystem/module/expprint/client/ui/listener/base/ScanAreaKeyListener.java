/*
 * Starts the controller's scan when Enter is pressed in the widget this key adapter is attached
 * to.
 */
package com.talnelin.coresystem.module.expprint.client.ui.listener.base;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expprint.client.controller.IExpPrintBaseController;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

public class ScanAreaKeyListener extends KeyAdapter {

	private IExpPrintBaseController controller;
	
	public ScanAreaKeyListener(IExpPrintBaseController controller){
		this.controller=controller;
	}
	public void keyPressed(KeyEvent e) {
		// Enter detection is left to ExpCommonUtils, and a keystroke with doit cleared is ignored;
		// every other key does nothing.
		if (ExpCommonUtils.isEnterKeyCode(e.keyCode) && e.doit) {
			this.controller.startScan();
		}
	}

}
