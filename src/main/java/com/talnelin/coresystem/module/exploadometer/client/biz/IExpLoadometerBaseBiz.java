/*
 * Marker interface that adds no methods to the base record business contract.
 */
package com.talnelin.coresystem.module.exploadometer.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

public interface IExpLoadometerBaseBiz extends IExpBaseRecordBiz {
}
