/*
 * Marker interface tying the customer business layer to the shared base-record business contract.
 */
package com.talnelin.coresystem.module.expcustomer.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

public interface IExpCustBaseBiz extends IExpBaseRecordBiz {

}
