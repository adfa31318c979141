package com.talnelin.coresystem.module.expcommon.client.base.ui.manager;

/**
 * Check-box options of a scan view; each screen's manager overrides the options it shows, the
 * others read as not checked.
 */
public interface IExpCheckBoxManager {

	default boolean needWeight() {
		return false;
	}

	default boolean needVolume() {
		return false;
	}

	default boolean needCalCost() {
		return false;
	}

	default boolean needDiff() {
		return false;
	}

	default boolean needRouting() {
		return false;
	}

	default boolean needUnOpen() {
		return false;
	}

	default boolean needUnTrunk() {
		return false;
	}

	default boolean backTruckDes() {
		return false;
	}

	default boolean checkPDATaking() {
		return false;
	}

	default boolean autoDestOrg() {
		return false;
	}

	default boolean checkDestOrg() {
		return false;
	}
}
