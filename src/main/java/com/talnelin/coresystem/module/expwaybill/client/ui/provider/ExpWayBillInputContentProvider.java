package com.talnelin.coresystem.module.expwaybill.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the waybill input tables: the input is the list of ExpWayBillInputItem rows.
 */
public class ExpWayBillInputContentProvider extends GridContentProvider {
}
