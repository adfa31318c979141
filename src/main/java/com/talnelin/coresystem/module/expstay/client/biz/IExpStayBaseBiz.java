/*
 * Stay-record business interface adding nothing to the shared record business contract.
 */
package com.talnelin.coresystem.module.expstay.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

public interface IExpStayBaseBiz extends IExpBaseRecordBiz {

}
