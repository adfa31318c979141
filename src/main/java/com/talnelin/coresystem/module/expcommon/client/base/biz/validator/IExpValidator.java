/*
 * Contract for validators: run checks one scanned item and reports a broken rule by throwing
 * ExpException.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz.validator;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

/**
 * 收派操作规则验证接口
 *
 */
public interface IExpValidator{

	void run(ExpBaseAux item) throws ExpException ;
}
