/*
 * Sends the event to the controller's save handler only when doit is still true. If another
 * listener has vetoed the event, the save is skipped.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.listener;

import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SaveButtonListener implements Listener {

    private IExpTakingPackageBaseController controller;

    public SaveButtonListener(IExpTakingPackageBaseController controller) {
        this.controller = controller;
    }

    @Override
    public void handleEvent(Event event) {
        if (event.doit) {
            controller.saveButtonClick();
        }
    }

}
