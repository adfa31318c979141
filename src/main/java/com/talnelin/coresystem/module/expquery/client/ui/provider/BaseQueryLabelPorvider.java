package com.talnelin.coresystem.module.expquery.client.ui.provider;

/**
 * Base label provider of the local query tables. Same need as the compare module's provider
 * (op-code driven conversion of ExpWayBillCheckItem rows by reflection, property reads, and the
 * name look-ups of ExpLabelProvider), so it is that class.
 */
public class BaseQueryLabelPorvider extends
		com.talnelin.coresystem.module.expcompare.client.ui.provider.BaseQueryLabelPorvider {
}
