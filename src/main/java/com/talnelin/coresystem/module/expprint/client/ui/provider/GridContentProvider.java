package com.talnelin.coresystem.module.expprint.client.ui.provider;

/**
 * Content provider of the print tables: the input is the list of row items (or maps).
 */
public class GridContentProvider extends com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider {
}
