/*
 * Runs the direct-customer module as a standalone client, giving the framework's
 * AbstractApplication its workbench advisor and configuration path.
 */
package com.talnelin.coresystem.module.expcustomer.client;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractApplication;
import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;

import java.io.IOException;

import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * 直客比对模块单独运行时的应用程序入口：登录后以本模块的透视图打开工作台
 */
public class Application extends AbstractApplication {
	@Override
	protected WorkbenchAdvisor newApplicationWorkbeanchAdvisor() {
		return new ApplicationWorkbenchAdvisor();
	}

	@Override
	protected final String getConfigPath() {
		// the module's classes and settings are in the program's bundle
		try {
			return ConfigFileLoader.getConfigPath("com.talnelin.coresystem.app.exp.main");
		} catch (IOException e) {
			// On IOException null is returned, so the failure reaches the framework as a missing
			// path, not as an exception.
			return null;
		}
	}
}
