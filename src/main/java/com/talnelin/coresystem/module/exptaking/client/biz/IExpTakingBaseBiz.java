/*
 * Common contract for the taking business services. It adds two operations to the base record
 * operations: setup with an aux type and a check-box manager, and a validity check on an order id
 * and its last-update date.
 */
package com.talnelin.coresystem.module.exptaking.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingCheckBoxManager;

import java.util.Date;

public interface IExpTakingBaseBiz extends IExpBaseRecordBiz {

	void initBiz(Class<? extends ExpBaseAux> aux,ExpTakingCheckBoxManager checkBoxManager);

	boolean justifyEffective(String orderId, Date lastUpdate, String notNull);
}
