/*
 * Plain holder for a single user id, with a getter and setter.
 */
package com.ibm.gbs.ai.portal.framework.client.core.session;

public class UserSecuriyInfo {
	Long userId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
