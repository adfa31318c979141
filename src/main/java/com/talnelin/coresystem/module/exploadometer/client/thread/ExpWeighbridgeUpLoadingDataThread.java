/*
 * Upload runnable for a record view whose getResponseData override only calls the parent version.
 * Responses are therefore handled exactly as the parent handles them, and all other behavior is
 * inherited unchanged.
 */
package com.talnelin.coresystem.module.exploadometer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

public class ExpWeighbridgeUpLoadingDataThread extends ExpUpLoadingDataThread
{
    public ExpWeighbridgeUpLoadingDataThread(IExpRecordView view)
    {
        super(view);
    }

    @Override
    protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,
        ExpBaseAux item)
    {
        super.getResponseData(expOpRecordResponse, item);
    }
}
