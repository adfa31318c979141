/*
 * Validates a taking-out item. The base validator runs first, then the item number and container
 * number are checked against number types and against the 571 record returned by
 * getItemFormSQLServer. Last comes a duplicate check, which runs only when the aux op code is NEW.
 * A blank container number is filled in from that record, so run changes the item as well as
 * checking it. Every failure is raised as an ExpException carrying a code, a field label and a
 * message.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTakingOutItem;
import com.talnelin.coresystem.module.expcustoms.client.thread.ExpCustomsThreadManager;
import com.talnelin.coresystem.module.expcustoms.client.ui.manager.ExpCustomsCheckBoxManager;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * 抽件校验业务类
 */
public class ExpCustomsTakingOutValidator extends ExpCustomsValidator {

  /**
   * new一个抽件校验业务实例的时候将执行此方法
   */
  public ExpCustomsTakingOutValidator() {
    super();
  }

  /**
   * New一个带参数的校验器
   * 
   * @param checkBoxMgr
   * @param threadMgr
   */
  public ExpCustomsTakingOutValidator(ExpCustomsCheckBoxManager checkBoxMgr,
      ExpCustomsThreadManager threadMgr) {
    super();
    // checkBoxMgr and threadMgr are inherited fields, set here after the base constructor runs.
    this.checkBoxMgr = checkBoxMgr;
    this.threadMgr = threadMgr;
  }

  @Override
  public void run(ExpBaseAux item) throws ExpException {
    // The base run is called before the null check, so it also receives a null item.
    super.run(item);
    if (item == null) {
      return;
    }
    // Any ExpBaseAux that is not an ExpCustomsTakingOutItem makes this cast throw
    // ClassCastException.
    ExpCustomsTakingOutItem containerTakingOutItem = (ExpCustomsTakingOutItem) item;
    checkItemInput(containerTakingOutItem);
    // Only NEW records get the duplicate check, and getExpOpRecord() must be non-null here.
    if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
      isReInsert(containerTakingOutItem);
    }
  }

  // 校验输入
  private void checkItemInput(ExpCustomsTakingOutItem item) throws ExpException {
    // The item number must be non-blank (else 901) and of type CODE0001 or CODE0027 (else 902).
    if (StringUtils.isBlank(item.getItemNumber())) {
      throw new ExpException("901", "运单号码", "请输入抽出运单！");
    } else if (checkNumberType(item.getItemNumber(), "CODE0001")
        || checkNumberType(item.getItemNumber(), "CODE0027")) {
      if (StringUtils.isBlank(item.getItemContainerNo())) {
        // 容器号为空时,按运单号查询下车记录取容器号,查不到则提示手动输入
        ExpWayBillCheckItem checkItem = getItemFormSQLServer(item
            .getItemNumber(), 571);
        // A record that exists but has a null container number is rejected the same way as a
        // missing record.
        if (checkItem == null || checkItem.getContainerNo() == null) {
          throw new ExpException("901", "容器号码",
              "该件没有做过下车,请手动输入容器号！");
        }
        item.setItemContainerNo(checkItem.getContainerNo());
      }
      // 输入的容器号须为合法的号码类型
      else if (checkNumberType(item.getItemContainerNo(), new String[] {"CODE0004",
          "CODE0003", "CODE0002"})) {
        if (checkNumberType(item.getItemContainerNo(), new String[] {"CODE0004"})) {
          // 如果输入的是车签号码,检查该单号的下车记录及其车签号是否与输入一致
          ExpWayBillCheckItem checkItem = getItemFormSQLServer(item
              .getItemNumber(), 571);
          if (checkItem == null) {
            throw new ExpException("901", "车签号码", "该单号没有做过下车操作!");
          }
          // Throws only when the record's container number is non-null and differs from the input.
          // A record whose container number is null passes.
          if (((checkItem == null || checkItem.getContainerNo() == null || !checkItem
              .getContainerNo().equals(item.getItemContainerNo())))
              && (checkItem != null && checkItem.getContainerNo() != null && !checkItem
                  .getContainerNo().equals(item.getItemContainerNo()))) {
            throw new ExpException("901", "车签号码", "该单号查询车签号与输入车签号不符!");
          }
        } else if (checkNumberType(item.getItemContainerNo(),
            new String[] {"CODE0002"})) {
          // 如果输入的是包签号码,检查其是否做过下车操作
          ExpWayBillCheckItem checkItem = getItemFormSQLServer(item
              .getItemContainerNo(), 571);
          if (checkItem == null) {
            throw new ExpException("901", "容器号码", "此包签号没有做过下车操作!");
          }
        }
      } else {
        throw new ExpException("901", "容器号码", "容器号码不合法");
      }
    } else {
      throw new ExpException("902", "运单号码", "运单号码不合法");
    }
  }

  /**
   * Throws code 101 when isExistInSQlServer reports a record for this item's key and the op code
   * of its ExpOpRecord.
   */
  protected void isReInsert(ExpCustomsTakingOutItem item) throws ExpException {
    if (isExistInSQlServer(item.getKey(), item
        .getExpOpRecord().getOpCode())) {
      throw new ExpException("101", null, "重复抽件");
    }
  }
}
