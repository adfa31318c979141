/*
 * Common controller contract for customer-check screens. It pairs a view attached through setUI
 * with lifecycle calls (init, dispose), scan and button handlers, table double-click handling, and
 * lookups that turn customer and org codes into names.
 */
package com.talnelin.coresystem.module.expcustomer.client.controller;

import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcustomer.client.ui.IExpCustomerBaseView;

public interface IExpCustBaseController extends IExpBaseRecordController {
	public void setUI(IExpCustomerBaseView ui);
  public void init();
  public Double getWeight();
  public void startScan();
  public void saveButtonClick();
  public void updateButtonClick();
  public void deleteButtonClick();
  public void cancelButtonClick();

  public void tableViewerDoubleClick(ExpBaseAux item);
  public void dispose();

  public void prepareForScanNextOne();

  /**
   * 通过编码获取客户名称
   * @param customerCode
   */
  public String getCustomerName(String customerCode);

  /**
   * 通过编码获取组织名称
   * @param orgCode
   */
  public String getOrgName(String orgCode);
}
