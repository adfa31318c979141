package com.talnelin.coresystem.module.expcontainer.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the compare table: the table manager sets as input an array of String[3]
 * rows (one key per compare column, "" where a column has fewer keys).
 */
public class ExpDiffCompareContentProvider extends GridContentProvider {
}
