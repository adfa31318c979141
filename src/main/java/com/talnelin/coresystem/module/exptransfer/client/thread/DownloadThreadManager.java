/*
 * Starts the base data download thread at most once per manager and turns the process status flag
 * on or off for start and end requests, posting console messages each time.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.framework.handler.BaseEasHandler;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;

/**
 * boss数据下载到本地Db4o线程管理器
 */
public class DownloadThreadManager {
	
	private DownloadThread thread;
	
	public void startTransfer()
	{
		// A thread is created only when none exists and the console is not started. The field is
		// never reset, so later calls take the else branch.
		if (thread == null && !TransferConsole.getInstance().isStart()) 
		{
			thread = new DownloadThread();
            thread.setBlinker(thread);
            thread.start();
		}
		else 
		{
			BaseEasHandler.setProcessStatus(true);
			TransferConsole.getInstance().addSystemMessage("开始下载基础资料信息...");
		}
	}

	
	public void endTransfer()
	{
		if (TransferConsole.getInstance().isStart()) 
		{
			BaseEasHandler.setProcessStatus(false);
			TransferConsole.getInstance().addSystemMessage("结束下载基础资料信息...");
		}
		else 
		{
			TransferConsole.getInstance().addSystemMessage("下载基础资料信息结束 ");
		}
	}
	
	public void clearConsole()
	{
		TransferConsole.getInstance().clear();
	}
}
