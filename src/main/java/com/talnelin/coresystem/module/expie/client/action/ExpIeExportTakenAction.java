/*
 * Secured workbench action that, when run, opens the export receipt view in the active workbench
 * page and logs only the message of any PartInitException. Its dispose and selectionChanged
 * methods do nothing.
 */
package com.talnelin.coresystem.module.expie.client.action;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractSecurityWorkBenchAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * <p>Description: 国际部出口提货回单Action </p>
 */
public class ExpIeExportTakenAction extends AbstractSecurityWorkBenchAction {

	private static final Log logger = LogFactory.getLog(ExpIeExportTakenAction.class);
	
	/**
	 * The key is the fully qualified class name, so renaming or moving this class changes it.
	 */
	public String getSecurityKey() {
		return ExpIeExportTakenAction.class.getName();
	}
	
	public void run(IAction action) {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(
					"com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExportRecieptView");
		} catch (PartInitException pie) {
			logger.error(pie.getMessage());
		}
	}
	
	public void dispose() {
		
	}

	public void selectionChanged(IAction action, ISelection selection) {
		
	}
}
