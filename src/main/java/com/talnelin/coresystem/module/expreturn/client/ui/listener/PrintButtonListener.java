/*
 * Forwards a selection event on the print button to the controller's printButtonClick.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.listener;

import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class PrintButtonListener implements Listener {
    IExpRetOperationBaseController controller;

    public PrintButtonListener(IExpRetOperationBaseController controller) {
        this.controller = controller;
    }

    public void handleEvent(Event arg0) {
        // Nothing happens when the event's doit flag has been set to false.
        if (arg0.doit) {
            this.controller.printButtonClick();
        }
    }
}
