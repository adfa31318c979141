/*
 * Static helpers around a JFace progress dialog. showProgress runs the given operation in a
 * ProgressMonitorDialog on the active shell, and the other three pass straight through to the
 * IProgressMonitor that the operation receives. Call beginTask before monitorProcess so that
 * worked units count against the declared total.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.dialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 功能说明：打印进度条
 *
 */
public class PrintProgressBar
{
    public static void showProgress(IRunnableWithProgress progressBar)
            throws Exception
    {
        Shell shell = Display.getDefault().getActiveShell();
        //进度条 
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell); 
        // fork false runs the operation on the UI thread, and cancelable false offers no cancel
        // button.
        dialog.run(false, false, progressBar);
    }
    
    public static void monitorProcess(IProgressMonitor monitor,int index,String name)
    {
        monitor.worked(index);
    }

    public static void beginSubTask(IProgressMonitor monitor,String taskName)
    {
        monitor.subTask(taskName);
    }

    public static void beginTask(IProgressMonitor monitor,String taskName,int taskCount)
    {
        monitor.beginTask(taskName, taskCount);
    }
}
