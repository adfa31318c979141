package com.talnelin.coresystem.module.expcommon.client.base.ui.manager;

/**
 * Check-box manager of the return-taking operation.
 */
public interface IExpRetOperationTakingCheckBoxManager {

	boolean checkReturnTakingOrg();
}
