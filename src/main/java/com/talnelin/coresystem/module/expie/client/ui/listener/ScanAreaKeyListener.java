/*
 * On a key press that ExpCommonUtils reports as Enter, it fetches the export-receipt controller
 * from BeanHolder and calls scan; other keys do nothing.
 */
package com.talnelin.coresystem.module.expie.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Text;

public class ScanAreaKeyListener extends KeyAdapter {
	@Override
	public void keyPressed(KeyEvent e) {
		Object src = e.getSource();
		// The cast happens before the key check, so any key press fails with ClassCastException
		// unless the source is a Text.
		Text text = (Text) src;
		if (ExpCommonUtils.isEnterKeyCode(e.keyCode)) {
			IExpIeExportReceiptController ctl = BeanHolder
					.getBean(IExpIeExportReceiptController.class);
			ctl.scan();
		}
	}

}
