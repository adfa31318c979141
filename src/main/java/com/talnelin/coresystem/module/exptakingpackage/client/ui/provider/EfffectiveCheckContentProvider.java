package com.talnelin.coresystem.module.exptakingpackage.client.ui.provider;

import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;

/**
 * Content provider of the time-effective lookup dialog: the input is the list of TimeEffectiveItem.
 */
public class EfffectiveCheckContentProvider extends GridContentProvider {
}
