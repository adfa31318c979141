/*
 * Empty abstract base that joins the shared record biz class to the customer biz interface and
 * adds no members.
 */
package com.talnelin.coresystem.module.expcustomer.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcustomer.client.biz.IExpCustBaseBiz;

public abstract class ExpCustBaseBizImpl extends BaseExpRecordBiz implements
    IExpCustBaseBiz {
  
}
