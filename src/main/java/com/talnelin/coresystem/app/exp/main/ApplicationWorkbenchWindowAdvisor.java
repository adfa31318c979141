/*
 * Window advisor of the main window: it supplies ApplicationActionBarAdvisor for the window's
 * menus and, once the window is open, starts a background thread running
 * ExpUpdteKillProcessThread.
 */
package com.talnelin.coresystem.app.exp.main;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractApplicationWorkbenchWindowAdvisor;
import com.ibm.gbs.ai.portal.framework.client.core.syn.ExpUpdteKillProcessThread;

import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;

/**
 * 快件管家主窗口的WorkbenchWindowAdvisor
 */
public class ApplicationWorkbenchWindowAdvisor extends AbstractApplicationWorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ApplicationActionBarAdvisor(configurer);
	}

	public void postWindowOpen() {
		super.postWindowOpen();
		// 到达升级设定的终止时间后关闭客户端进程
		Thread killThread = new Thread(new ExpUpdteKillProcessThread(), "ExpUpdteKillProcessThread");
		// Daemon, so this thread alone does not keep the JVM running after the workbench shuts
		// down.
		killThread.setDaemon(true);
		killThread.start();
	}
}
