package com.talnelin.coresystem.module.exploadometer.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the tare maintenance table: the input is the list of tare items.
 */
public class ExpWeighbridgeTareMainteContentProvider extends GridContentProvider {
}
