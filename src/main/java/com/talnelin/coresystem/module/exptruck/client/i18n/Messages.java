/*
 * Looks up localized text for this module in one resource bundle, loaded once when the class
 * initializes; both methods pass the key, the bundle and any arguments to the inherited getString
 * helpers.
 */
package com.talnelin.coresystem.module.exptruck.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

/**
 * 消息类
 */
public class Messages extends AbstractMessages {
    private static final String BUNDLE_NAME = "config/i18n/messages";//$NON-NLS-1$

    /**
     * Loaded in the static initializer, so a missing bundle makes class loading fail rather than a
     * single lookup.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private Messages() {
    }

    // 获取国际化内容
    public static String getString(String key) {
        return getString(key, RESOURCE_BUNDLE);
    }

    // 获取国际化内容
    public static String getString(String key, Object... args) {
        return getString(key, RESOURCE_BUNDLE, args);
    }
}
