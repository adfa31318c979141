package com.talnelin.coresystem.module.exploadometer.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the weighbridge record table: the input is the list of weighing items.
 */
public class ExpWeighbridgeContentProvider extends GridContentProvider {
}
