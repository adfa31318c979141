package com.talnelin.coresystem.module.expcontainer.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the 车辆分拣列表: the viewer input is the list of scanned items (a null input shows
 * no rows).
 */
public class ExpTruckSortContentProvider extends GridContentProvider {
}
