/*
 * For each event it handles, it fetches the export-receipt controller from BeanHolder and calls
 * refreshDesOrgName; the event's fields are never read.
 */
package com.talnelin.coresystem.module.expie.client.ui.listener;

import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DesOrgFocusOutListener implements Listener {

	public void handleEvent(Event event) {
		IExpIeExportReceiptController controller = BeanHolder
				.getBean(IExpIeExportReceiptController.class);
		controller.refreshDesOrgName();
	}
}
