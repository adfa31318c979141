/*
 * Guice uses ExpRetOperationBizImpl for this interface whenever no explicit binding exists.
 */
package com.talnelin.coresystem.module.expreturn.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expreturn.client.biz.impl.ExpRetOperationBizImpl;

@ImplementedBy(ExpRetOperationBizImpl.class)
public interface IExpRetOperationBiz extends IExpRetOperationBaseBiz {

}
