/*
 * Workbench action that, when run, opens the stay view by its id in the active page; a
 * PartInitException is caught and only its message is logged, so a failed open leaves the page
 * unchanged.
 */
package com.talnelin.coresystem.module.expstay.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpStayAction extends Action {

    private static final Log logger = LogFactory.getLog(ExpStayAction.class);

    public ExpStayAction() {

    }

    @Override
    public void run() {
        try {
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(
                "com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayView");
        } catch (PartInitException ex) {
            logger.error(ex.getMessage());
        }
    }
}
