/*
 * Maps an SWT event to the controller's updateButtonClick. The call is made only while the event's
 * doit flag is true, so a vetoed event does nothing.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.listener;

import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ModifyButtonListener implements Listener {

    private IExpTakingPackageBaseController controller;

    public ModifyButtonListener(IExpTakingPackageBaseController controller) {
        this.controller = controller;
    }

    @Override
    public void handleEvent(Event event) {
        if (event.doit) {
            controller.updateButtonClick();
        }
    }

}
