/*
 * Starts a scan on the weighbridge controller when Enter is pressed in whatever widget this is
 * attached to. ExpCommonUtils.isEnterKeyCode decides which key codes count as Enter, and key
 * releases are ignored.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpWeighbridgeController;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

public class ExpWeighbridgekeyListener implements KeyListener{
	
	private IExpWeighbridgeController controller;
	
	public ExpWeighbridgekeyListener(IExpWeighbridgeController controller){
		this.controller = controller;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// Only keyCode is tested, so modifier keys held with Enter do not change the outcome.
		int keyCode = event.keyCode;
		
		
		
		if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
			controller.startScan();
		}
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

}
