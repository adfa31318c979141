/*
 * Adds the per-item check and weight hook for issue-delivery items to the shared hand-on base
 * logic. Each item is cast to the issue-delivery item type and run through a newly built
 * issue-delivery validator, and the weight and content-type update does nothing.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpIssueDeliveryBiz;
import com.talnelin.coresystem.module.exphandon.client.biz.validator.ExpIssueDeliveryValidator;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpIssueDeliveryItem;

public class ExpIssueDeliveryBizImpl extends ExpHandonBaseBiz implements
        IExpIssueDeliveryBiz {

    @Override
    protected void itemValidate(ExpBaseAux item) throws ExpException {
        // The cast throws ClassCastException for any other item type, so only issue-delivery items
        // may reach this method.
        ExpIssueDeliveryItem issueDeliveryItem = (ExpIssueDeliveryItem) item;
        ExpIssueDeliveryValidator validator = new ExpIssueDeliveryValidator();
        validator.run(issueDeliveryItem);
    }

    /**
     * 本处为空实现，请在子类中实现业务
     * 
     * @param item
     * @param weight
     * @throws ExpException
     */
    @Override
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
            throws ExpException {
    }
}
