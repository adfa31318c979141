/*
 * Sets up the workbench so that each new window gets its own ApplicationWorkbenchWindowAdvisor
 * built from that window's configurer. Every window opens on the perspective whose ID is held in
 * the constant below.
 */
package com.talnelin.coresystem.app.exp.main;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * 快件管家RCP系统的WorkbenchAdvisor
 * 
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	// 默认显示系统的Perspective
	private static final String PERSPECTIVE_ID = "com.talnelin.coresystem.app.exp.main.ui.Perspective";

	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	/**
	 * 获取初始化Perspective的ID
	 */
	public String getInitialWindowPerspectiveId() {
		return PERSPECTIVE_ID;
	}
}
