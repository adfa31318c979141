/*
 * When run, shows the view with ID ending ExpRetSigninView in the active page of the active
 * workbench window.
 */
package com.talnelin.coresystem.module.expsignin.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpRetSigninAction extends Action {
	private static final Log logger = LogFactory.getLog(ExpRetSigninAction.class);
	
	@Override
	public void run() {
        try {
        	PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("com.talnelin.coresystem.module.expsignin.client.ui.view.ExpRetSigninView");
        }catch (PartInitException e){
            // Only the exception message is logged and nothing is rethrown, so a failed open just
            // leaves no view shown.
            logger.error(e.getMessage());
        }
	}
}
