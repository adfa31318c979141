/*
 * Looks up localized message text in the config/i18n/messages bundle, which is loaded once at
 * class initialization; both getString overloads hand the key and arguments to the inherited
 * three-argument lookup.
 */
package com.talnelin.coresystem.module.expstay.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

public class Messages extends AbstractMessages {

	private static final String BUNDLE_NAME = "config/i18n/messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {

	}

	public static String getString(String key) {
		return getString(key,RESOURCE_BUNDLE, new Object[0]);
	}
	
	public static String getString(String key, Object... args) {
		return getString(key,RESOURCE_BUNDLE, args);
	}

}
