package com.talnelin.coresystem.module.expprint.client.ui.dialog;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 
* 打印工单包签过程中的进度条
 */
public class PrintProgressBar {
	
	/**
	 * 进度条弹框
	 * 
	 * @param progressBar 要执行的具体action
	 */
	public static void showProgress(IRunnableWithProgress progressBar) throws Exception {
		Shell shell = Display.getDefault().getActiveShell();
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
		/*执行中阻止方法窗口，相关功能不可使用*/
		dialog.run(false, false,progressBar);
	}
	
	
	/**
	 * 监视处理业务进度条
	 * 
	 *@param done 当前任务已经完成的量
	 *@param status 当前任务的名称
	 */
	public static void monitorProcess(IProgressMonitor monitor,int done,String status){
		// done is added to the work already reported, not set as the total; status is ignored.
		monitor.worked(done);
	}
	
	/**
	 * 开始子任务
	 * @param monitor
	 * @param name
	 */
	public static void beginSubTask(IProgressMonitor monitor,String name){
		monitor.subTask(name);
	}
	
	
	/**
	 * 开始新的计划任务
	 * 
	 * @param monitor
	 * @param name 任务的名称，在弹窗的进度加载条提示出来
	 * @param totalWork 总共计划完成的任务量
	 */
	public static void beginTask(IProgressMonitor monitor,String name,int totalWork){	
		monitor.beginTask(name, totalWork);
	}
	
	
}
