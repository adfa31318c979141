/*
 * Action that, when run, opens the view registered under the SignatureView id in the active page
 * of the current workbench window.
 */
package com.talnelin.coresystem.module.expcompare.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 签收查询
 * 
 */
public class SignatureAction extends Action {

    private static final Log logger = LogFactory.getLog(SignatureAction.class);

    public void run() {
        try {
            PlatformUI.getWorkbench().getActiveWorkbenchWindow()
            .getActivePage().showView(
                    "com.talnelin.coresystem.module.expcompare.client.ui.view.SignatureView");

        } catch (PartInitException e) {
            // PartInitException is caught and only its message is logged, so a view that fails to
            // open leaves the page unchanged and shows no dialog.
            logger.error(e.getMessage());
        }
    }
}
