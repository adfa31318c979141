/*
 * Print-select validator that runs the shared BaseExpValidator checks on the item and adds no
 * checks of its own; a null item returns straight after them.
 */
package com.talnelin.coresystem.module.expprint.client.biz.validator;

import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

public class PrintSelectValidator extends BaseExpValidator {
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
		if (item == null) {
			return;
		}
	}
}
