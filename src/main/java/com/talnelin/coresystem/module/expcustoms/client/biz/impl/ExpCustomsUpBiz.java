/*
 * Fills an up-loading item's three weight fields from one waybill check record, which
 * selectMaxWeight picks for the item number among a fixed list of operation codes. Each extend
 * value (7, 8, 9) that passes the validity test is copied into its matching weight slot. Only when
 * none passes, and the item's own op code is 121 or 131, does the record's plain weight go into
 * the first slot. The DAO comes from the ExpCustomsBiz base class.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * 上货业务处理类基类
 */
public abstract class ExpCustomsUpBiz extends ExpCustomsBiz {

  /**
   * <pre>
   *   <b>得到此ITEM最大的三个重量算术值</b>
   *   
   *   1.根据关键字itemNumber及操作码查询最大重量记录,没有记录则直接返回
   *   2.三个扩展重量中只要有一个有效,则把有效的重量依次赋值
   *   3.三个都无效时,若操作码为121或131,则取记录的重量赋给第一个重量
   * </pre>
   * 
   * @param baseItem
   * @throws ExpException
   */
  protected void getThreeMaxWeight(ExpCustomsBaseItem baseItem)
      throws ExpException {
    // These codes and the item number are the only inputs to the lookup whose single result feeds
    // all three weight slots.
    int[] opCodes = {310, 181, 191, 171, 110, 120};
    Double weight;
    ExpWayBillCheckItem result = getWayBillCheckItemDao().selectMaxWeight(
        baseItem.getItemNumber(), opCodes);
    // With no matching record, all three weights on baseItem keep their current values.
    if (result == null) {
      return;
    }
    String weight1 = result.getExtend7();
    String weight2 = result.getExtend8();
    String weight3 = result.getExtend9();
    // A value counts as valid only when it is non-blank and isDoubleNull is false for its parsed
    // value. The blank test runs first, so parseDouble is never given a blank string. A
    // non-numeric string makes Double.parseDouble throw NumberFormatException out of this method.
    if ((!StringUtils.isBlank(weight1) && !ExpCommonUtils
        .isDoubleNull(Double.parseDouble(weight1)))
        || (!StringUtils.isBlank(weight2) && !ExpCommonUtils
            .isDoubleNull(Double.parseDouble(weight2)))
        || (!StringUtils.isBlank(weight3) && !ExpCommonUtils
            .isDoubleNull(Double.parseDouble(weight3)))) {
      // Slots are filled independently. If extend7 is blank and extend8 is "2.5", only itemWeight2
      // is set and itemWeight1 is left as it was. The original string is stored, not the parsed
      // number.
      if (!StringUtils.isBlank(weight1)
          && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight1))) {
        baseItem.setItemWeight1(weight1);
      }
      if (!StringUtils.isBlank(weight2)
          && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight2))) {
        baseItem.setItemWeight2(weight2);
      }
      if (!StringUtils.isBlank(weight3)
          && !ExpCommonUtils.isDoubleNull(Double.parseDouble(weight3))) {
        baseItem.setItemWeight3(weight3);
      }
    } else {
      weight = result.getWeight();
      if (!ExpCommonUtils.isDoubleNull(weight)
          && (baseItem.getOpCode() == 121 || baseItem.getOpCode() == 131)) {
        // String.valueOf renders the Double, so a weight of 3.0 is stored as "3.0".
        baseItem.setItemWeight1(String.valueOf(weight));
      }
    }
  }
}
