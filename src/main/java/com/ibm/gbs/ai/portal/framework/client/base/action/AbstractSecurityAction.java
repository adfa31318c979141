/*
 * Base action that enables or disables itself by asking the factory-created security manager
 * whether its subclass's key passes; state changes only when securityCheck() is called.
 */
package com.ibm.gbs.ai.portal.framework.client.base.action;

import com.ibm.gbs.ai.portal.framework.client.core.security.SecurityManagerFactory;

import org.eclipse.jface.action.Action;

public abstract class AbstractSecurityAction extends Action {

	public void securityCheck(){
		boolean	blsecurity=SecurityManagerFactory.getSingleInstance().creatSecurityManager().securityCheck(this.getSecurityKey());
		setEnabled(blsecurity);
	}
	
	public abstract String getSecurityKey();
	
}
