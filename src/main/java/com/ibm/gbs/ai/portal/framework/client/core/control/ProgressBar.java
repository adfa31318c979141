/*
 * Runs the given task in a separate thread while a modal progress dialog is shown over the active
 * shell; the task cannot be cancelled from the dialog.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ProgressBar {
	
	public static void showProgress(IRunnableWithProgress progressBar) throws Exception{
		Shell shell=Display.getDefault().getActiveShell();
		ProgressMonitorDialog progressMonitorDialog=new ProgressMonitorDialog(shell);
		progressMonitorDialog.run(true, false, progressBar);
	}
	
}
