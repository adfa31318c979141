package com.talnelin.coresystem.module.expstay.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the stay list table: the input is the list of stay items.
 */
public class ExpStayListContentProvider extends GridContentProvider {
}
