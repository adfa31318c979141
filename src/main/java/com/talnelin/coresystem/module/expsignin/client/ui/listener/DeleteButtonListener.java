/*
 * Sends selection events from the delete button to the controller's delete handler.
 * ExpSigninListenrBaseManager creates one of these for each view, using that view's controller.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.listener;

import com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninBaseController;

import org.eclipse.swt.widgets.Event;

public class DeleteButtonListener implements org.eclipse.swt.widgets.Listener
{

    private IExpSigninBaseController controller;

    public DeleteButtonListener(IExpSigninBaseController controller)
    {
        super();
        this.controller = controller;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event arg0)
    {
        // The controller is called only while the event's doit flag is still true.
        if (arg0.doit)
        {
            this.controller.deleteButtonClick();
        }
    }
}
