/*
 * Session contract that exposes the logged-in client user.
 */
package com.ibm.gbs.ai.portal.framework.client.core.service;

import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;

/**
 * 会话对象
 */
public interface ISession { 
	public ClientUser getClientUser();
	 
}
