package com.talnelin.coresystem.module.expquery.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * 本地库揽件订单ContentProvider: the input is the list of rows (ExpWayBillCheckItem details or HashMap summary rows).
 */
public class LocalTakingQueryContentProvider extends GridContentProvider {
}
