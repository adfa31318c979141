/*
 * Carries a due-amount difference out of sign-in as an ExpException. It adds a difference type and
 * a description, which scanItemID in the base sign-in controller copies into the view's issue
 * fields before rethrowing.
 */
package com.talnelin.coresystem.module.expsignin.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

public class DueAmountExceptioin extends ExpException {

    /**
     * Set explicitly so serialization compatibility does not shift when members change.
     */
    private static final long serialVersionUID = 6843374202835367147L;

    /**
     * Copied into the view as the issue type when scanItemID catches this exception.
     */
    private String dueAmountDiffType;
    /**
     * Copied into the view as the issue description by the same handler.
     */
    private String dueAmountDesc;
    public String getDueAmountDiffType() {
        return dueAmountDiffType;
    }

    public void setDueAmountDiffType(String dueAmountDiffType) {
        this.dueAmountDiffType = dueAmountDiffType;
    }

    public String getDueAmountDesc() {
        return dueAmountDesc;
    }

    public void setDueAmountDesc(String dueAmountDesc) {
        this.dueAmountDesc = dueAmountDesc;
    }
    /**
     * The two short constructors leave both due-amount fields null.
     */
    public DueAmountExceptioin(){
        super();
    }

    public DueAmountExceptioin(String errorMessage) {
        super(errorMessage);
    }

    /**
     * fieldName and errorMessage go to the superclass; the two extra values are kept here.
     */
    public DueAmountExceptioin(String fieldName, String errorMessage,String dueAmountDiffType, String dueAmountDesc) {
        super(fieldName, errorMessage);
        this.dueAmountDiffType = dueAmountDiffType;
        this.dueAmountDesc = dueAmountDesc;
    }

    /**
     * Like the four-argument form, but also hands an error code to the superclass.
     */
    public DueAmountExceptioin(String errorCode, String fieldName, String errorMessage, String dueAmountDiffType, String dueAmountDesc) {
        super(errorCode, fieldName, errorMessage);
        this.dueAmountDiffType = dueAmountDiffType;
        this.dueAmountDesc = dueAmountDesc;
    }
}
