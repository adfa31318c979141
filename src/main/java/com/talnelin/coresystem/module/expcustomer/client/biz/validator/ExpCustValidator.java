/*
 * Validates a customer-check item and throws ExpException carrying a code, field label and message
 * at the first failure. The checks run in this order: the waybill number is present and of an
 * accepted type, the send customer is present and resolves to a name, and the destination org code
 * is present.
 */
package com.talnelin.coresystem.module.expcustomer.client.biz.validator;

import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;

import org.apache.commons.lang.StringUtils;

public class ExpCustValidator extends BaseExpValidator {
  public void run(ExpBaseAux item) throws ExpException {
    // A null item passes with no error.
    if(item == null)
      return;
    ExpCustomerDiffCompItem compItem = (ExpCustomerDiffCompItem)item;
    checkItemInput(compItem);
  }
  private void checkItemInput(ExpCustomerDiffCompItem item) throws ExpException {
    if (StringUtils.isBlank(item.getWaybillNo()))
      throw new ExpException("901","运单号码","请输入运单号码");
   // The waybill number is rejected only when both type codes reject it; matching either one is
   // enough.
   if (!checkNumberType(item.getWaybillNo(),"CODE0001")&&!checkNumberType(item.getWaybillNo(),"CODE0027"))
      throw new ExpException("902","运单号码","运单号码不合法");

   if (StringUtils.isBlank(item.getSendCustomerCode()))
      throw new ExpException("901","发件客户","请输入发件客户");
    // The customer is looked up by code, and a null or empty name means it is unknown, which gives
    // error 931.
    String customerName = getCustomerName(item.getSendCustomerCode());
    if (StringUtils.isEmpty(customerName))
      throw new ExpException("931","发件客户","发件客户不存在");

    if (StringUtils.isBlank(item.getDesOrgCode()))
      throw new ExpException("901","目的网点","请输入目的省份");
  }
}
