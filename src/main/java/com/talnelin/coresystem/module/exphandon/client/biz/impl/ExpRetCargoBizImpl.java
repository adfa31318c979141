/*
 * Gives return-cargo hand-on items their per-item check. The item is cast to the general hand-on
 * item type and run through a newly built general hand-on validator, and the weight and
 * content-type update is a no-op.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpCargoBiz;
import com.talnelin.coresystem.module.exphandon.client.biz.validator.ExpHandonValidator;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;

public class ExpRetCargoBizImpl extends ExpHandonBaseBiz implements IExpCargoBiz {

    @Override
    protected void itemValidate(ExpBaseAux item) throws ExpException {
        // Any item that is not a hand-on item fails here with ClassCastException.
        ExpHandonItem handOnItem = (ExpHandonItem) item;
		ExpHandonValidator validator = new ExpHandonValidator();
		validator.run(handOnItem);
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
