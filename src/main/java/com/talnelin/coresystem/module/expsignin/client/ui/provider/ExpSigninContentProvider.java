package com.talnelin.coresystem.module.expsignin.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the sign-in tables: the input is the list of sign-in items.
 */
public class ExpSigninContentProvider extends GridContentProvider {
}
