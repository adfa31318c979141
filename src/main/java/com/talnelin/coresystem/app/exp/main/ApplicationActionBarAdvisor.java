/*
 * Action bar advisor of the main workbench window; fillMenuBar is its only override, and it hands
 * the menu bar to a fresh AuthMenuBar each time the workbench asks.
 */
package com.talnelin.coresystem.app.exp.main;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractActionBarAdvisor;
import com.ibm.gbs.ai.portal.framework.client.core.control.AuthMenuBar;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * 主窗口的ActionBarAdvisor：菜单来自登录用户在服务器上的菜单
 */
public class ApplicationActionBarAdvisor extends AbstractActionBarAdvisor {

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	protected void fillMenuBar(IMenuManager menuBar) {
		new AuthMenuBar().fillMenuBar(menuBar);
	}
}
