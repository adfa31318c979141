/*
 * Validates a receipt-bill item in stages: base checks, then input checks for items that
 * isComeFormPDA does not accept, then an optional local number-range lookup, then a duplicate
 * check for records whose aux op code is "NEW". Every failure throws ExpException with a code and
 * message, so the first failing stage stops the rest.
 */
package com.talnelin.coresystem.module.expbill.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReceiptBillItem;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpReceiptBillValidator extends BaseExpValidator {

    /**
     * 回单核销的验证方法列表 1. isComeFormPDA 是否是来自PDA的数据 2. 单票条码有效性检查
     */
    public void run(ExpBaseAux item) throws ExpException {
        // The base checks run before the null guard, so they also receive a null item.
        super.run(item);

        if (item == null)
            return;

        // The item must be an ExpReceiptBillItem, otherwise this cast throws ClassCastException.
        ExpReceiptBillItem receiptBillItem = (ExpReceiptBillItem) item;

        if (!isComeFormPDA(receiptBillItem)) {
            // 页面输入校验
            checkItemInput(receiptBillItem);
        }

        if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
            // 大号段DB表格查询

            if (!receiptBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")
                    && !receiptBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")) {
                // The waybill number is trimmed before the prefix test, so " 8123" skips the
                // lookup just like "8123", while a number such as "A123" is looked up.
                boolean isActivedStoreSide = activedStoreSideCheck(receiptBillItem);

                // 本地号段不存在时，进行远端校验
                if (!isActivedStoreSide) {
                    SoundPlayer.payNoYTO();
                    connectRemoteActivedStore(receiptBillItem.getExpOpRecord());
                    // This exception follows the remote call whatever that call does, unless the
                    // call throws first, so a miss in the local lookup always rejects the item
                    // with code 150.
                    throw new ExpException("150", null, "非示例快递有效面单，请换单！");
                }
            }
        }

        // 如果是新增来源单据，需要校验单据是否已经存在
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
            // Calling equals on the constant means a null aux op code simply skips the duplicate
            // check.
            isReInsert(receiptBillItem);
        }
    }

    /**
     * 校验V表获取数据的有效性
     * 1.该单是否重复录入
     */
    protected void isReInsert(ExpReceiptBillItem item) throws ExpException {

        // 1.该单是否重复录入
        boolean isExist = isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode());
        // A stored record with the same item key and op code means the scan was already entered,
        // giving code 101.
        if (isExist) { // 异常
            throw new ExpException("101", null, "回单核销扫描重复");
        }
    }

    /**
     * 页面输入校验
     * 1.运单号码校验
     * 2.收派员校验，是否存在当前站点中
     */
    private void checkItemInput(ExpReceiptBillItem item) throws ExpException {

        // 运单号码校验
        if (StringUtils.isBlank(item.getItemNumber())) {
            throw new ExpException("901", "运单号码", "请输入运单号码");
        } else if (!checkNumberType(item.getItemNumber(), "CODE0001")
                && !checkNumberType(item.getItemNumber(), "CODE0019")
                && !checkNumberType(item.getItemNumber(), "CODE0027")) {
            // The number passes if any one of the three number types accepts it; code 902 comes
            // only when all three reject it.
            throw new ExpException("902", "运单号码", "运单号码不合法");
        }

        // 收派员
        if (StringUtils.isBlank(item.getItemEmpCode())) {
            throw new ExpException("901", "收派员", "请输入收派员");
        } else if (!checkNumberType(item.getItemEmpCode(), "CODE0012")) {
            throw new ExpException("902", "收派员", "收派员号码不合法");
        } else if (BeanHolder.getBean(IEmployeeService.class).getEmployeeInfo(
                CommonConfig.getInstance().getOpOrgCode(), item.getItemEmpCode()) == null) {
            // The employee lookup is limited to the configured operating org and runs only after
            // the code is non-blank and well formed, so a well-formed code unknown to that org
            // still fails here.
            throw new ExpException("901", "收派员", "收派员不存在");
        }

    }

    protected boolean activedStoreSideCheck(ExpReceiptBillItem item) throws ExpException {
        // 大号段DB4O查询
        ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
        List<TMatMaterialCompress> activedMaterials = getActivedStoreSide(item.getKey());
        ExpCommonUtils.getSystemTime("大号段DB4O查询结束");

        // Both a null result and an empty list count as a miss, which makes run reject the item.
        if (activedMaterials != null && activedMaterials.size() > 0) {
            return true;
        }
        return false;
    }

}
