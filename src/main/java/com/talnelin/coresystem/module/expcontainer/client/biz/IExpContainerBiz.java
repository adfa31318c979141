/*
 * Base contract for container operations on top of the shared container biz; Guice falls back to
 * ExpPackageBizImpl when no explicit binding exists.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpPackageBizImpl;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

@ImplementedBy(ExpPackageBizImpl.class)
public interface IExpContainerBiz extends IExpBaseContainerBiz {
	/**
	 * Hands an implementation the item class it works with, plus the checkbox and thread managers
	 * it uses.
	 */
	void initBiz(Class<? extends ExpBaseAux> clazz,
			ExpContainerCheckBoxManager checkBoxMgr,
			ExpContainerThreadManager threadMgr);
}
