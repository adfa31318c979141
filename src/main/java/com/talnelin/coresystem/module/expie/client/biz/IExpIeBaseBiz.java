/*
 * Empty sub-interface of IExpBaseRecordBiz that adds no methods.
 */
package com.talnelin.coresystem.module.expie.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

public interface IExpIeBaseBiz extends IExpBaseRecordBiz {

}
