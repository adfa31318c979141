/*
 * Forwards a selection event to the controller's check action, so whatever widget it is attached
 * to triggers checkButtonClick.
 */
package com.talnelin.coresystem.module.expreturn.client.ui.listener;

import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class CheckButtonListener implements Listener {
    IExpRetOperationBaseController controller;

    public CheckButtonListener(IExpRetOperationBaseController controller) {
        this.controller = controller;
    }

    public void handleEvent(Event arg0) {
        // The controller is called only while the event's doit flag is still true.
        if (arg0.doit) {
            this.controller.checkButtonClick();
        }
    }

}
