package com.talnelin.coresystem.module.expcardswing.client.ui.provider;

/**
 * Content provider of the card-swing and vehicle/device binding tables: the input is the list of
 * row items.
 */
public class GridContentProvider extends com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider {
}
