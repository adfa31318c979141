/*
 * Static helpers around a JFace progress dialog: showProgress runs the given runnable inside a
 * ProgressMonitorDialog parented to the active shell, and that runnable reports through beginTask
 * once and then monitorProcess per step on the monitor it receives.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.dialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SynchProgressBar {

	public static void showProgress(IRunnableWithProgress progressBar) throws Exception {
		Shell shell = Display.getDefault().getActiveShell();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);

		// The first false runs the work in the UI thread instead of forking it, and the second
		// hides the cancel button; errors from the runnable propagate to the caller.
		dialog.run(false, false, progressBar);

	}

	public static void monitorProcess(IProgressMonitor monitor, int index, String name) {
		// worked adds index units to the progress so far; it does not set an absolute position.
		monitor.worked(index);
		monitor.setTaskName(name);

	}

	public static void beginTask(IProgressMonitor monitor, String taskName, int taskCount) {
		monitor.beginTask(taskName, taskCount);
	}

}
