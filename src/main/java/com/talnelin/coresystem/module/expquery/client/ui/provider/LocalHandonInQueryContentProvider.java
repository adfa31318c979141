package com.talnelin.coresystem.module.expquery.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * 本地库到件扫描ContentProvider: the input is the list of rows (ExpWayBillCheckItem details or HashMap summary rows).
 */
public class LocalHandonInQueryContentProvider extends GridContentProvider {
}
