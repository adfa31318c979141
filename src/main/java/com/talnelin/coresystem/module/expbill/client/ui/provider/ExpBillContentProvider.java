package com.talnelin.coresystem.module.expbill.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the bill tables: the viewer input is the list of bill items (a null input
 * shows no rows).
 */
public class ExpBillContentProvider extends GridContentProvider {
}
