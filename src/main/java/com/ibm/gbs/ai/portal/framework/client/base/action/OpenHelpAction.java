/*
 * Help action whose security key is its runtime class name; run reads the session's client user
 * and uses nothing from it.
 */
package com.ibm.gbs.ai.portal.framework.client.base.action;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;

import org.eclipse.jface.action.IAction;

public class OpenHelpAction extends AbstractSecurityWorkBenchAction {

	private static final String HOST="system.server.host";
	private static final String PORT="system.server.port";
	private static final String CONTENTPATH="system.server.context";
	public void run(IAction action) {
		Session session=Session.getInstance();
		session.getClientUser();
		
	}

	public String getSecurityKey()
	{
		// getClass() gives the runtime type, so a subclass would return its own name.
		return this.getClass().getName();
	}
}
