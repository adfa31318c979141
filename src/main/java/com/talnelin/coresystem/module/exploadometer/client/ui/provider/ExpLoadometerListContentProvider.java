package com.talnelin.coresystem.module.exploadometer.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the loadometer list table: the input is the list of loadometer items.
 */
public class ExpLoadometerListContentProvider extends GridContentProvider {
}
