/*
 * Validates a customer banding entry held in an ExpFootBillItem, throwing ExpException at the
 * first rule that fails. run first does the field checks, unless isComeFormPDA is true. Next comes
 * the optional activated-store lookup for waybills that start with neither 8 nor D. Last, NEW
 * records get a duplicate check. Unlike the agent validator, this one has no delegate-org rule,
 * and run never calls isTaking, so no 310 record is required on this path. checkItemInput
 * validates the waybill number and the sender customer code, the latter through ICustomerService
 * for the current operating org.
 */
package com.talnelin.coresystem.module.expbill.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpBillCustBandingValidator extends BaseExpValidator {
    /**
     * 开始校验<br>
     * 如有自动校验不通过情况，直接抛出异常即可<br>
     * 
     * @param item
     *            待校验item
     * @throws ExpException
     */
    @Override
    public void run(ExpBaseAux item) throws ExpException {
        // The superclass checks also see a null item; only the checks below are skipped when item
        // is null.
        super.run(item);
        // 如果item为空，则不校验
        if (item == null) {
            return;
        }
        // 强转得到当前item对象
        ExpFootBillItem footBillItem = (ExpFootBillItem) item;

        // 判断是否已经做过输入检查
        if (!isComeFormPDA(footBillItem)) {
            // Items for which isComeFormPDA is true skip only the field checks; the lookup and the
            // duplicate check still run.
            checkItemInput(footBillItem);
        }

        // The lookup happens only when CommonConfig enables it, and only for trimmed numbers that
        // start with neither 8 nor D.
        if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
            // 判断是否需要请求大号段，ex:8100100001
            if (!footBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")
                    && !footBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")) {
                // A miss plays a sound and calls connectRemoteActivedStore with the op record
                // before the bill is rejected with code 150.
                if (!activedStoreSideCheck(footBillItem)) {
                    SoundPlayer.payNoYTO();
                    connectRemoteActivedStore(footBillItem.getExpOpRecord());
                    throw new ExpException("150", null, "非圆通有效面单，请换单！");
                }
            }
        }

        // 新增时进行重复录入检测
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
            // Only NEW records get the duplicate check; other aux op codes pass once the earlier
            // checks succeed.
            isReInsert(footBillItem);
        }
    }

    protected void isTaking(ExpFootBillItem item) throws ExpException {
        // Throws unless a record with this key and opcode 310 exists; unlike the agent version, no
        // config switch guards it.
        if (!this.isExistInSQlServer(item.getKey(), 310)) {
            throw new ExpException("105", null, "未揽收,请检查");
        }
    }

    /**
     * Any existing record with this key and the record's own opcode means the waybill was already
     * entered for this operation.
     */
    protected void isReInsert(ExpFootBillItem item) throws ExpException {
        // 如果系统中已经存在记录，则表示录入重复
        if (this.isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())) {
            throw new ExpException("101", null, "运单号码重复");
        }
    }

    /**
     * Checks stop at the first failure: a blank waybill, then its format, where either of two code
     * types is accepted, then a blank customer code, its format, and finally its existence.
     */
    private void checkItemInput(ExpFootBillItem item) throws ExpException {
        if (StringUtils.isBlank(item.getItemNumber())) {
            throw new ExpException("901", "运单号码", "请输入运单号码");
        } else {
            // 检查输入的运单号码是否是合法的快件运单号码或者运单号码序列号
            if (!this.checkNumberType(item.getItemNumber(), "CODE0001")
                    && !this.checkNumberType(item.getItemNumber(), "CODE0027")) {
                throw new ExpException("902", "运单号码", "运单号码不合法");
            }
        }
        // The sender customer code is read from itemEmpCode.
        if (StringUtils.isBlank(item.getItemEmpCode())) {
            throw new ExpException("901", "寄件客户", "请输入寄件客户");
        } else {
            // 检查客户号码是否合法
            if (!this.checkNumberType(item.getItemEmpCode(), "CODE0011")) {
                throw new ExpException("902", "寄件客户", "寄件客户号码不合法");
            }
            // 检查客户是否存在
            if (BeanHolder.getBean(ICustomerService.class).getCustomerName(item.getItemEmpCode(),
                    CommonConfig.getInstance().getOpOrgCode()) == null) {
                throw new ExpException("930", "寄件客户", "寄件客户不存在");
            }
        }
    }

    /**
     * 检查运单是否已激活
     * 
     * @param item
     * @return true的话，表示已激活，不需要再检查，false的话则需要远程请求
     * @throws ExpException
     */
    protected boolean activedStoreSideCheck(ExpFootBillItem item) throws ExpException {
        ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
        List<TMatMaterialCompress> activedMaterials = this.getActivedStoreSide(item.getKey());
        ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
        // A null list and an empty list both count as not activated, which triggers the remote
        // call in run.
        if (activedMaterials != null && activedMaterials.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
