package com.talnelin.coresystem.module.exphandon.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exphandon.client.biz.impl.ExpIssueDeliveryBizImpl;

/**
 * 派件
 */
@ImplementedBy(ExpIssueDeliveryBizImpl.class)
public interface IExpIssueDeliveryBiz extends IExpHandonBaseBiz {

}
