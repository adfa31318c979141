/*
 * Configures each workbench window of the standalone module through
 * AbstractApplicationWorkbenchWindowAdvisor, whose only override here supplies the action bar
 * advisor.
 */
package com.talnelin.coresystem.module.expcustomer.client;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractApplicationWorkbenchWindowAdvisor;

import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;

/**
 * 直客比对模块单独运行时的WorkbenchWindowAdvisor
 */
public class ApplicationWorkbenchWindowAdvisor extends AbstractApplicationWorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		// Each call gives a new ApplicationActionBarAdvisor bound to that window's configurer, so
		// its menu bar comes from AuthMenuBar.
		return new ApplicationActionBarAdvisor(configurer);
	}
}
