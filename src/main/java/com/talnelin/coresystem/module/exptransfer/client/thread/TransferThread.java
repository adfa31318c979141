/*
 * Loads the transfer configuration on a separate thread: run calls execute repeatedly, and execute
 * points the logging library and the framework config at files under the platform install
 * directory. A failure is logged, shown on the transfer console, and ends the loop by clearing
 * blinker.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.framework.config.ConfigManager;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;

/**
 * Socket服务器线程
 */
public class TransferThread extends Thread {

	private final Log logger = LogFactory.getLog(TransferThread.class);

	/**
	 * Stop flag: run loops only while this holds the running thread, and volatile makes an outside
	 * write of null visible to it.
	 */
	private volatile Thread blinker;
	
	private int failCount = 0;
	private static final int RETRY_CONUT = 5;

	public void setBlinker(Thread thread) {
		this.blinker = thread;
	}

	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		while (blinker == thisThread) {
			if(RETRY_CONUT > failCount) {
				logger.debug("failCount:" + failCount);
				try {
					execute();
					// This counts every call, successful or not, because execute catches its own
					// errors. With RETRY_CONUT at 5, the loop makes at most five calls before it
					// posts the start-failure message.
					failCount++;
				} catch (Exception e) {
					logger.error("start socket server error", e);
					TransferConsole.getInstance().addErrorMessage(e.getMessage());
					blinker = null;
				}
			}else {
				TransferConsole.getInstance().addErrorMessage("PDA传输服务启动失败，请检查配置是否正确");
				break;
			}
		}
	}

	private void execute() {
		logger.info("starting socket server ...");
		// 初始化配置
		TransferConsole.getInstance().addSystemMessage("加载 PDA Socket 传输配置参数");
		try {
			String path = Platform.getInstallLocation().getURL().getPath();
			// A leading slash is cut from the install path; "file:/" puts it back in the config URL.
			if (path.startsWith("/")) {
				path = path.substring(1, path.length());
			}
			logger.info("path1:" + path);
			com.util.log.Log.setLibFile(path + "config/loglibrary.properties");
			ConfigManager.initFramework("file:/" + path + "config/config.xml");
		} catch (Throwable e) {
			logger.error("run socket server error", e);
			TransferConsole.getInstance().addErrorMessage(e.getMessage());
			blinker = null;
		}
	}

}
