/*
 * Handles an SWT event by fetching the export receipt controller from BeanHolder and handing the
 * express type calculation to it.
 */
package com.talnelin.coresystem.module.expie.client.ui.listener;

import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Leaving the input weight field recomputes the express type from the weights.
 */
public class InputWeightFocusOutListener implements Listener {

    public void handleEvent(Event event) {
        // The controller is looked up on every event instead of being cached, so each event uses
        // whichever bean BeanHolder returns at that moment.
        IExpIeExportReceiptController controller = BeanHolder
                .getBean(IExpIeExportReceiptController.class);
        controller.calExpressType();
    }
}
