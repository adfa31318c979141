package com.talnelin.coresystem.module.exptakingpackage.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the 集包收件表格: the viewer input is the list of scanned items (a null input shows
 * no rows).
 */
public class ExpTakingPackageContentProvider extends GridContentProvider {
}
