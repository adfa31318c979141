package com.talnelin.coresystem.module.expie.client.ui.listener;

import com.talnelin.coresystem.module.expie.client.BeanHolder;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Leaving the weight field refreshes the source organisation name, not the weight.
 */
public class InputWeightFocusOutListener implements Listener {

    public void handleEvent(Event event) {
        IExpIeExportReceiptController controller = BeanHolder
                .getBean(IExpIeExportReceiptController.class);
        controller.refreshSrcOrgName();
    }
}
