package com.talnelin.coresystem.module.expie.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

/**
 * Static accessor for the messages bundle; instances cannot be created because the constructor is
 * private.
 */
public class Messages extends AbstractMessages {
	/** The BUNDLE_NAME. */
	private static final String BUNDLE_NAME = "config/i18n/messages";

	/** The RESOURCE_BUNDLE. */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Instantiates a new messages.
	 */
	private Messages() {

	}

	/**
	 * Gets the string.
	 * 
	 * @param key
	 *            the key
	 * 
	 * @return the string
	 */
	public static String getString(String key) {
		// An empty argument array means the text comes back as stored, with no placeholder
		// substitution.
		return getString(key, RESOURCE_BUNDLE, new Object[0]);
	}

	/**
	 * Gets the string formatted with the given arguments.
	 * 
	 * @param key
	 *            the key
	 * @param arguments
	 *            the format arguments
	 * @return the string
	 */
	public static String getString(String key, Object... arguments) {
		// Arguments fill the placeholders of the looked-up text in the order given.
		return getString(key, RESOURCE_BUNDLE, arguments);
	}
}
