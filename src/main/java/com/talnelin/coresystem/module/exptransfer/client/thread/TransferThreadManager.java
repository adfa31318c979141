/*
 * Starts and stops the transfer service for the client. The first start creates and launches a
 * TransferThread. Later starts switch processing on through BaseEasHandler, report the host
 * address and configured port, and start the sorting threads when either sorting option is open.
 * Stopping only switches processing off and ends no thread.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.framework.config.ConfigManager;
import com.framework.handler.BaseEasHandler;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;

import java.net.InetAddress;

import org.apache.commons.lang.exception.ExceptionUtils;

public class TransferThreadManager {
	
	/**
	 * This is set on the first start and never reset, so every later start takes the restart
	 * branch.
	 */
	private TransferThread thread;
	
	public void startTransfer() {
		
		if(Session.getInstance().isOffLineLogin()){
			TransferConsole.getInstance().addSystemMessage("目前是离线操作状态，数据将不会及时上传");
		}
		
		if (thread != null || TransferConsole.getInstance().isStart()) {
			BaseEasHandler.setProcessStatus(true);
			TransferConsole.getInstance().addSystemMessage("重新启动 Socket 传输适配器成功...");
			try {
				TransferConsole.getInstance().addSystemMessage("服务器IP地址..." + InetAddress.getLocalHost().getHostAddress());
				TransferConsole.getInstance().addSystemMessage("服务器端口号..." + ConfigManager.getInstance().get("SocketServer.ServerPort"));
				// A null item adds no task; the call only makes sure the upload polling and
				// cleanup threads are running.
				UploadTaskManager.getInstance().addTaskItem(null);
				if(SortingConfigProperties.getInstance().checkIsOpen("SORTING_TAKING") || 
						SortingConfigProperties.getInstance().checkIsOpen("SORTING_PKG_RULE")) {
					TransferSortingThreadManager.GetInstance().start();
				}	
			} catch (Exception e) {
				TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
				e.printStackTrace();
			}
		} else {
			thread = new TransferThread();
			// The thread must be its own blinker, or its run loop would exit at once.
			thread.setBlinker(thread);
			thread.start();
			UploadTaskManager.getInstance().addTaskItem(null);
		}
		
		
	}

	public void endTransfer() {
		if (TransferConsole.getInstance().isStart()) {
			// The TransferThread and the upload threads keep running; only the processing flag
			// changes.
			BaseEasHandler.setProcessStatus(false);
			TransferConsole.getInstance().addSystemMessage("停止 Socket 传输适配器...");
		} else {
			TransferConsole.getInstance().addSystemMessage("Socket 传输适配器已经停止 ");
		}
	}

	public void clearConsole() {
		TransferConsole.getInstance().clear();
	}

}
