/*
 * Validates a returned signed-bill item: base checks, an input check on the number for items that
 * isComeFormPDA does not accept, an optional local number-range lookup for numbers not starting
 * with "8" or "D", and a duplicate check for records whose aux op code is "NEW". Each failing
 * check throws ExpException, which ends validation at that point.
 */
package com.talnelin.coresystem.module.expbill.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillItem;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpReturnBillValidator extends BaseExpValidator {

    /**
     * 签单返回的验证方法列表 1. isComeFormPDA 是否是来自PDA的数据 2. 单票条码有效性检查
     */
    public void run(ExpBaseAux item) throws ExpException {
        // The base checks run before the null guard, so they also receive a null item.
        super.run(item);

        if (item == null)
            return;

        // The item must be an ExpReturnBillItem, otherwise this cast throws ClassCastException.
        ExpReturnBillItem returnBillItem = (ExpReturnBillItem) item;

        if (!isComeFormPDA(returnBillItem)) {
            // 页面输入校验
            checkItemInput(returnBillItem);
        }

        if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
            // 大号段DB表格查询
            if (!returnBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")
                    && !returnBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")) {
                // The waybill number is trimmed before the prefix test, so " 8123" skips the
                // lookup just like "8123".
                boolean isActivedStoreSide = activedStoreSideCheck(returnBillItem);

                // 本地号段不存在时，进行远端校验
                if (!isActivedStoreSide) {
                    SoundPlayer.payNoYTO();
                    connectRemoteActivedStore(returnBillItem.getExpOpRecord());
                    // This exception follows the remote call whatever that call does, unless the
                    // call throws first, so a local miss always rejects with code 150.
                    throw new ExpException("150", null, "非示例快递有效面单，请换单！");
                }
            }
        }

        // 如果是新增来源单据，需要校验单据是否已经存在
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
            isReInsert(returnBillItem);
        }
    }

    /**
     * 校验V表获取数据的有效性<br>
     * 1.该单是否重复录入<br>
     */
    protected void isReInsert(ExpReturnBillItem item) throws ExpException {

        // 1.该单是否重复录入
        boolean isExist = isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode());
        // A stored record with the same key and op code means the return was already scanned,
        // giving code 101.
        if (isExist) { // 异常
            throw new ExpException("101", null, "签单返回扫描重复");
        }
    }

    /**
     * 页面输入校验
     * 1.回单单号，取号段校验
     */
    private void checkItemInput(ExpReturnBillItem item) throws ExpException {

        // 回单单号
        if (StringUtils.isBlank(item.getItemNumber())) {
            throw new ExpException("901", "回单号码", "请输入回单号码");
        } else if (!checkNumberType(item.getItemNumber(), "CODE0019")) {
            // Only the item number is checked here, and CODE0019 is the one number type that
            // accepts it.
            throw new ExpException("902", "回单号码", "回单号码不合法");
        }

    }

    protected boolean activedStoreSideCheck(ExpReturnBillItem item) throws ExpException {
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
