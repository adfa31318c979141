/*
 * Supplies the framework application base with its workbench advisor and with the configuration
 * path looked up for this plug-in's identifier.
 */
package com.talnelin.coresystem.app.exp.main;

import com.ibm.gbs.ai.portal.framework.client.base.action.AbstractApplication;
import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;

import java.io.IOException;

import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * 快件应用程序入口类
 * 
 */
public class Application extends AbstractApplication {
	@Override
	protected WorkbenchAdvisor newApplicationWorkbeanchAdvisor() {
		return new ApplicationWorkbenchAdvisor();
	}

	@Override
	protected final String getConfigPath() {
		String url = null;
		try {
			url = ConfigFileLoader.getConfigPath("com.talnelin.coresystem.app.exp.main");
		} catch (IOException e) {
		}
		// Null when the loader threw an IOException, because the empty catch block leaves url
		// unset.
		return url;
	}

}
