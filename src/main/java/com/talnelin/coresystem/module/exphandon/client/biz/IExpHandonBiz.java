package com.talnelin.coresystem.module.exphandon.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exphandon.client.biz.impl.ExpHandonBizImpl;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonCheckBoxManager;

/**
 * Field Handon Business Interface.
 * 
 */
@ImplementedBy(ExpHandonBizImpl.class)
public interface IExpHandonBiz extends IExpBaseContainerBiz {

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
