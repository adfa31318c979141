/*
 * Static helpers for a JFace progress dialog: one runs a task under a ProgressMonitorDialog, and
 * the others pass task size, progress and names to the monitor.
 */
package com.talnelin.coresystem.module.expquery.client.ui.dialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * <p> 显示进度条类
 */
public class SynchProgressBar 
{
    
    public static void showProgress(IRunnableWithProgress progressBar) throws Exception
    {
        //得到当前显示的shell
        Shell shell = Display.getDefault().getActiveShell();
        //新建一个ProgressMonitorDialog类
        ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
        //执行ProgressMonitorDialog类的run()方法
        dialog.run(false, false, progressBar);
    }
    
    public static void monitorProcess(IProgressMonitor monitor, int index, String name)
    {
        // worked adds this amount to the progress so far, so callers pass an increment, not a
        // running position.
        monitor.worked(index);
        monitor.setTaskName(name);
    }

    public static void beginTask(IProgressMonitor monitor, String taskName, int taskCount)
    {
        // Sets the total units that later monitorProcess increments count toward.
        monitor.beginTask(taskName, taskCount);
    }
}
