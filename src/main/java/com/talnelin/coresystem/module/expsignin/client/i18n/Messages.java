/*
 * Looks up localized text for the sign-in client in the config/i18n/messages bundle, which is
 * loaded once at class initialization. Both lookups pass that bundle to the inherited getString.
 */
package com.talnelin.coresystem.module.expsignin.client.i18n;

import com.ibm.gbs.ai.portal.framework.client.core.service.AbstractMessages;

import java.util.ResourceBundle;

/**
 * 多语言常量化.
 *  
 */
public class Messages  extends AbstractMessages
{
  private static final String BUNDLE_NAME = "config/i18n/messages";//$NON-NLS-1$

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages()
  {
  }

  public static String getString(String key)
  {
    // An empty argument array means no placeholders are filled.
    return Messages.getString(key, Messages.RESOURCE_BUNDLE, new Object[0]);
  }

  public static String getString(String key, Object... args)
  {
    return Messages.getString(key, Messages.RESOURCE_BUNDLE, args);
  }

}
