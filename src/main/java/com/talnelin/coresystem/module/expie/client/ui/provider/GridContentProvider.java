package com.talnelin.coresystem.module.expie.client.ui.provider;

/**
 * Content provider of the expie tables: the input is the list (or array) of row items; it is the
 * common grid content provider under the module's own package.
 */
public class GridContentProvider extends com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider {
}
