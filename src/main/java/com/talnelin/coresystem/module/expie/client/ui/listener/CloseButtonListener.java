/*
 * For each event it handles, it looks up the export-receipt controller from BeanHolder at that
 * moment, not at construction, and asks it to close.
 */
package com.talnelin.coresystem.module.expie.client.ui.listener;

import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class CloseButtonListener implements Listener {

    public void handleEvent(Event event) {
        IExpIeExportReceiptController controller = BeanHolder
                .getBean(IExpIeExportReceiptController.class);
        controller.close();
    }
}
