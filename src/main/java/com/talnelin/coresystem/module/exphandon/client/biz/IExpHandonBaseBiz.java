/*
 * Adds initBiz to the record biz contract, through which an implementation receives the ExpBaseAux
 * subclass it handles and the check-box manager it works with.
 */
package com.talnelin.coresystem.module.exphandon.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonCheckBoxManager;

public interface IExpHandonBaseBiz extends IExpBaseRecordBiz {

	/**
	 * initialize biz.
	 * 
	 * @param dataClszz
	 *            dataClszz
	 * @param checkBoxMgr
	 *            checkBoxMgr
	 */
	void initBiz(Class<? extends ExpBaseAux> dataClszz,
			ExpHandonCheckBoxManager checkBoxMgr);

}
