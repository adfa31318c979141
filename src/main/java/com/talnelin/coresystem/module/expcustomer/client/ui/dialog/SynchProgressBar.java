/*
 * Thin wrappers over the Eclipse progress API. showProgress runs a task in a blocking progress
 * dialog on the active shell, and the helpers forward progress to the monitor, with beginTask
 * expected before monitorProcess.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.dialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SynchProgressBar {
	/**
	 * run(false, false) runs the task on the UI thread without a cancel button, and any failure
	 * from the task is rethrown to the caller.
	 */
	public static void showProgress(IRunnableWithProgress progressBar) throws Exception {
		Shell shell = Display.getDefault().getActiveShell();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
		// 同步开始执行任务
		dialog.run(false, false, progressBar);
	}

	/**
	 * worked() adds to the total started by beginTask; it does not set an absolute position.
	 */
	public static void monitorProcess(IProgressMonitor monitor, int index, String name) {
		monitor.worked(index);
		monitor.setTaskName(name);
	}

	public static void beginTask(IProgressMonitor monitor, String taskName, int taskCount) {
		monitor.beginTask(taskName, taskCount);
	}
}
