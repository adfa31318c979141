/*
 * Contract shared by the customs scan business objects.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcustoms.client.thread.ExpCustomsThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsCheckBoxManager;

public interface IExpCustomsBiz extends IExpBaseContainerBiz{
	/**
	 * Supplies the data class, check-box manager and thread manager. ExpCustomsBiz stores them for
	 * DB4O lookups and item validation.
	 */
	void initBiz(Class<? extends ExpBaseAux> dataClszz, ExpCustomsCheckBoxManager checkBoxMgr, ExpCustomsThreadManager threadMgr);

}
