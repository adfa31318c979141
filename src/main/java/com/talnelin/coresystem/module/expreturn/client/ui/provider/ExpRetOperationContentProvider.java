package com.talnelin.coresystem.module.expreturn.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the return operation table: the input is the list of ExpRetOperationItem rows.
 */
public class ExpRetOperationContentProvider extends GridContentProvider {
}
