/*
 * Resolves display text by key from the same config/i18n/messages bundle through the static lookup
 * helpers of AbstractMessages, optionally passing params along.
 */
package com.talnelin.coresystem.module.expcommon.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {
	
	private static final String BUNDLE_NAME = "config/i18n/messages";
	
	/**
	 * Built a single time at class initialization with the default locale. A missing bundle makes
	 * getBundle throw, so every later call on this class fails too.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages() {
		
	}
	
	public static String getString(final String key) {
		return getString(key, RESOURCE_BUNDLE);
	}
	
	public static String getString(final String key, Object... params) {
		return getString(key, RESOURCE_BUNDLE, params);
	}
}
