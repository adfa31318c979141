package com.talnelin.coresystem.module.expcustomer.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the customer tables: the input is the list of rows (ExpCustomerTakingItem in the collect table, ExpCustomerDiffCompItem in the difference table).
 */
public class ExpCustomerContentProvider extends GridContentProvider {
}
