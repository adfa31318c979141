/*
 * Adds no methods to IExpBaseRecordBiz; it only names this module's type.
 */
package com.talnelin.coresystem.module.expreturn.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

public interface IExpRetOperationBaseBiz extends  IExpBaseRecordBiz {

}
