/*
 * Ignores key presses and acts only on key release: when ExpCommonUtils reports the released key
 * code as Enter, it looks up the export-receipt controller from BeanHolder.
 */
package com.talnelin.coresystem.module.expie.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

public class ScanListener implements KeyListener {

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		int keyCode = e.keyCode;

		if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
			IExpIeExportReceiptController bean = BeanHolder
					.getBean(IExpIeExportReceiptController.class);
		}
	}
}
