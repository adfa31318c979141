package com.talnelin.coresystem.module.expcommon.client.base.ui.manager;

/**
 * Marker type with no members, for the check-box manager of this operation.
 */
public interface IExpRetOperationTakingCheckBoxManager {

}
