/*
 * Biz contract with no extra methods; Guice binds it to ExpRetCargoBizImpl unless another binding
 * exists.
 */
package com.talnelin.coresystem.module.exphandon.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.biz.impl.ExpRetCargoBizImpl;

@ImplementedBy(ExpRetCargoBizImpl.class)
public interface IExpCargoBiz extends IExpHandonBaseBiz {

}
