/*
 * Customer business contract that adds single-item insertion of an ExpBaseAux record, which may
 * fail with ExpException.
 */
package com.talnelin.coresystem.module.expcustomer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustomer.client.biz.impl.ExpCustBizImpl;

/**
 * Guice binds this interface to ExpCustBizImpl when no explicit binding is configured.
 */
@ImplementedBy(ExpCustBizImpl.class)
public interface IExpCustBiz extends IExpCustBaseBiz {
	public void insertItem(ExpBaseAux expBaseAux) throws ExpException;

}
