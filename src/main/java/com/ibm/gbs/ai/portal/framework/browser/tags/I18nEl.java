package com.ibm.gbs.ai.portal.framework.browser.tags;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * i18n text lookup (EL function "i18n") in the bundle config/i18n/messages of the default
 * locale; an unknown key (or a missing bundle) returns the key itself.
 */
public final class I18nEl {

	public static final String BUNDLE_NAME = "config/i18n/messages";

	private I18nEl() {
	}

	public static String i18n(String key) {
		return i18n(key, Locale.getDefault());
	}

	/**
	 * A null key returns null. A missing bundle or key returns the key itself, so a page shows the
	 * key instead of failing.
	 */
	public static String i18n(String key, Locale locale) {
		if (key == null) {
			return null;
		}
		try {
			// ResourceBundle caches loaded bundles, so repeated lookups do not read the file
			// again.
			return ResourceBundle.getBundle(BUNDLE_NAME, locale).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
