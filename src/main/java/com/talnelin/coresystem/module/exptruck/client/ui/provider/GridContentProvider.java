package com.talnelin.coresystem.module.exptruck.client.ui.provider;

/**
 * Content provider of the truck operation tables: the input is the list of truck items.
 */
public class GridContentProvider extends com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider {
}
