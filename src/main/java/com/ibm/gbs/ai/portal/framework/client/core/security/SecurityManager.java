/*
 * Security policy that allows everything: securityCheck returns true for any feature, and
 * getAuthorizedBundleID returns null instead of a list.
 */
package com.ibm.gbs.ai.portal.framework.client.core.security;

import com.ibm.gbs.ai.portal.framework.share.domain.IClientUser;

import java.util.List;

public class SecurityManager extends AbstractSecurityManager
{
	
	@Override
	public boolean securityCheck(String featureID)
	{
		return true;
	}

	@Override
	protected List<String> getAuthorizedBundleID(IClientUser clientUser)
	{
		return null;
	}
	
}
