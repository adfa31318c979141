/*
 * Declares the calls a record controller answers: showing an error on a label, inserting a weighed
 * item, updating weight and content type, refreshing the view counter, and pausing or resuming
 * scanning.
 */
package com.talnelin.coresystem.module.expcommon.client.base.controller;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.eclipse.swt.widgets.Label;

public interface IExpBaseRecordController {

    // COMMON
    void showErrorMessage(int type, String fieldName, String errorMessage, Label lblError);

    void insertItemWithWeight(ExpBaseAux item) throws ExpException;

    void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException;

    void updateViewCounter();

    void pauseScanBySystem(boolean pause);


}
