/*
 * Business logic for customer-check items. insertItem only times and runs validation through
 * ExpCustValidator, and the two overridden convert methods map an ExpCustomerDiffCompItem to and
 * from an ExpWayBillCheckItem row after the parent has mapped the shared fields. On the way out,
 * extend1 carries the send customer code and extend10 a slash-joined ip/terminal/device
 * type/version string. On the way in, extend1 becomes the item's employee code and the third
 * extend10 segment restores the device type.
 */
package com.talnelin.coresystem.module.expcustomer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustomer.client.biz.IExpCustBiz;
import com.talnelin.coresystem.module.expcustomer.client.biz.validator.ExpCustValidator;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;

import org.apache.commons.lang.StringUtils;

public class ExpCustBizImpl extends ExpCustBaseBizImpl implements
    IExpCustBiz {
  public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException{
    
  }
  
  protected void itemValidate(ExpBaseAux item) throws ExpException {
    // The cast throws ClassCastException for any other ExpBaseAux subtype, and the validator
    // throws ExpException at the first field that fails.
    ExpCustomerDiffCompItem compItem = (ExpCustomerDiffCompItem)item;
    ExpCustValidator validator = new ExpCustValidator();
    validator.run(compItem);
  }
  public void insertItem(ExpBaseAux item) throws ExpException {
    // The two getSystemTime calls bracket validation; if itemValidate throws, the closing call is
    // skipped.
    ExpCommonUtils.getSystemTime("数据验证");
    itemValidate(item);
    ExpCommonUtils.getSystemTime("数据验证结束");
  }
  /**
   * The isRemote flag is ignored, so both overloads run the same validation.
   */
  public void insertItem(ExpBaseAux item, boolean isRemote)
  throws ExpException {
    insertItem(item);
  }
  @Override
  public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
      ExpBaseAux toItem) {
    // The parent mapping runs before the null check, so the parent also receives any null
    // argument.
    super.convertDataFromSQLServer(fromItem, toItem);
    if (toItem == null || fromItem == null)
      return;

    ExpCustomerDiffCompItem footBillItem = (ExpCustomerDiffCompItem) toItem;
    footBillItem.setItemEmpCode(fromItem.getExtend1());
    String extend10 = fromItem.getExtend10();
    if (extend10 != null) {
      // extend10 format: ip/terminalCode/deviceType/version
      String[] pcinfo = StringUtils.split(extend10, "/");
      if (pcinfo != null && pcinfo.length >= 4) {
        footBillItem.getExpOpRecord()
            .setDeviceType(pcinfo[2]);
      }
    }
  }
  @Override
  protected ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
    // A null row from the parent is returned as is, and the customer fields are skipped.
    ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
    if (item == null)
      return item;

    ExpCustomerDiffCompItem footBillItem = (ExpCustomerDiffCompItem) data;
    item.setExtend1(footBillItem.getSendCustomerCode());
    // Every row built here gets diff status "1", which StrutsDisply shows as already compared.
    item.setDiffStatus("1");
    
    // The segments are joined in the same order the inbound parser reads them, so the device type
    // sits at index 2.
    item
        .setExtend10(TerminalTool.getIp()
            + "/" + CommonConfig.getInstance().getTerminalCode() + "/"
            + data.getExpOpRecord().getDeviceType() + "/"
            + getVersionNumber());

    return item;
  }
}
