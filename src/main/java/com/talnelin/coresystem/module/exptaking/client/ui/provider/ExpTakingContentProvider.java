package com.talnelin.coresystem.module.exptaking.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the 收件表格: the viewer input is the list of scanned items (a null input shows
 * no rows).
 */
public class ExpTakingContentProvider extends GridContentProvider {
}
