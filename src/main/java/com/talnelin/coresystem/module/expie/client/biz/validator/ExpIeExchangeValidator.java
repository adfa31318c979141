/*
 * Validates an international exchange (waybill swap) item before it is saved. run applies base
 * checks and skips input checks for PDA-imported data. For NEW items it requires an existing 521
 * record and no record under the item's own op code. Every item is rejected once a 920 record
 * exists. Except on DELETE, an exchange number already in use needs operator confirmation.
 * Failures raise ExpException with a code, field and message, and a declined confirmation raises
 * RuntimeException.
 */
package com.talnelin.coresystem.module.expie.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;

import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeExchangeItem;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 国际件换单校验类
 * 
 */
public class ExpIeExchangeValidator extends BaseExpValidator {

    public ExpIeExchangeValidator() {
        super();
    }

    /**
     * 执行单条数据的校验
     * 
     * @param item
     * @throws ExpException
     */
    @Override
    public void run(ExpBaseAux item) throws ExpException {
        // Base checks run before the null guard, so a null item still passes through super.run.
        super.run(item);
        // 空数据没必要校验
        if (item == null) {
            return;
        }
        ExpIeExchangeItem ieExchangeItem = (ExpIeExchangeItem) item;

        // 如果数据是从PDA导入的，不需要PC上的录入校验
        if (!isComeFormPDA(ieExchangeItem)) {
            // 操作数据的录入校验
            checkItemInput(ieExchangeItem);
        }

        // 新增要查重
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {

            // 判断是否做过国际件收入

            isTaking(ieExchangeItem);

            // 判断运单是否已经处理过
            isReInsert(ieExchangeItem);
        }

        // 判断运单是否已经发出，若已经发出，不能修改
        canModify(ieExchangeItem);

        // 如果不是删除单号，则进行换单号合法性判断
        if (!"DELETE".equals(item.getExpOpRecord().getAuxOpCode())
                && !StringUtils.isBlank(ieExchangeItem.getExchangeWaybillNo())) {
            // A blank exchange number skips the usage lookup entirely.
            checkExchWaybillNo(ieExchangeItem);
        }
    }

    /**
     * 检测运单收入记录是否存在
     * 
     * @param item
     * @throws ExpException
     */
    protected void isTaking(ExpIeExchangeItem item) throws ExpException {
        // 判断是否已经做过收入
        if (!isExistInSQlServer(item.getKey(), 521)) {
            // Code 105 marks missing intake, 101 a conflict, 901 a missing field and 902 an
            // invalid value.
            throw new ExpException("105", null, "未做国际件收入,请检查");
        }
    }

    /**
     * 判断运单是否可以修改，若已经发出，不能再修改（更新or删除）
     * 
     * @param item
     * @throws ExpException
     */
    protected void canModify(ExpIeExchangeItem item) throws ExpException {
        // 判断运单是否已经发出，若已经发出，不能修改
        if (isExistInSQlServer(item.getKey(), 920)) {
            throw new ExpException("101", null, "已经发出，不能修改或者删除换单");
        }
    }

    /**
     * 判断运单是否已经做过本操作
     * 
     * @param item
     * @throws ExpException
     */
    protected void isReInsert(ExpIeExchangeItem item) throws ExpException {
        // 判断是否已经插入过
        if (isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())) {
            throw new ExpException("101", null, "运单号码重复");
        }
    }

    /**
     * 检验录入单据的数据是否完整
     * 
     * @param item
     * @throws ExpException
     */
    private void checkItemInput(ExpIeExchangeItem item) throws ExpException {

        // Checks run in order and the first failure stops validation, so the operator sees one
        // message at a time.
        if (StringUtils.isBlank(item.getItemNumber())) {
            throw new ExpException("901", "运单号码", "请输入运单号码");
        }

        if (!this.checkNumberType(item.getItemNumber(), "CODE0001")) {
            throw new ExpException("902", "运单号码", "运单号码不合法");
        }

        // 检验运单基本信息
        if (StringUtils.isBlank(item.getCarrierName())) {
            throw new ExpException("901", "承运商", "请输入承运商");
        }

        if (!StringUtils.isBlank(item.getExchangeWaybillNo())) {
            // The carrier number is prefixed before the rule check, e.g. carrier "AB" and exchange
            // "123" are checked as "AB123".
            if (!this.checkNumberType(item.getCarrierNo() + item.getExchangeWaybillNo(), "CODE0030")) {
                throw new ExpException("902", "换单号码", "换单号码不合法");
            }
        }

        if (StringUtils.isBlank(item.getDesOrgName())) {
            throw new ExpException("901", "目的地", "请输入目的地");
        }

        if (StringUtils.isBlank(item.getDesAddress())) {
            throw new ExpException("901", "地址", "请输入地址");
        }
    }

    /**
     * 检验换单号码是否被使用并提示操作
     * 
     * @param item
     */
    private void checkExchWaybillNo(ExpIeExchangeItem item) {
        // 查询换单号是否已被使用
        List list = null;
        try {
            // A lookup failure is only printed; list stays null and the number is treated as
            // unused.
            list = this.getWayBillCheckItemDao().selectByContainerNo(
                    item.getExchangeWaybillNo(), item.getRecord().getOpCode(), null);
        } catch (ExpException e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            boolean op = ExpDialogOpenUtils.openConfirmNoFocus(null, "提示", "该换单号已经使用，是否做一票多件操作");
            if (!op) {
                // Declining clears the exchange number on the item before aborting; accepting lets
                // the reused number through as a multi-piece entry.
                item.setExchangeWaybillNo("");
                throw new RuntimeException("拒绝使用一票多件操作");
            }
        }
    }
}
