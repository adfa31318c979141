/*
 * Unchecked exception for a failed user-info sync from the remote server; the no-argument form
 * uses a default message, and the others carry a message, a cause, or both.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

public class SyncUserInfoFailedException extends RuntimeException {

    private static final long serialVersionUID = 2800414980465624832L;

    public SyncUserInfoFailedException() {
		this("Failed when sync userinfo from remote server.");
	}

	public SyncUserInfoFailedException(String message) {
		super(message);
	}

	public SyncUserInfoFailedException(String message,
			Exception source) {
		super(message, source);
	}

	public SyncUserInfoFailedException(Exception source) {
		super(source);
	}
}
