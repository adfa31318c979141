/*
 * Validates a signer-name banding entry held in an ExpFootBillItem, throwing ExpException at the
 * first rule that fails. run first does the field checks, unless isComeFormPDA is true. Next comes
 * the optional activated-store lookup for waybills that start with neither 8 nor D. NEW records
 * then get a duplicate check. For UPDATE or DELETE, run reads the stored record, whose extend12
 * flag blocks the change once it equals "1". checkItemInput only requires a valid waybill number
 * and a non-blank signer name.
 */
package com.talnelin.coresystem.module.expbill.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpBillSignBandingValidator extends BaseExpValidator {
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
            // Items for which isComeFormPDA is true skip only the field checks; every later rule
            // still runs.
            checkItemInput(footBillItem);
        }

        // The lookup happens only when CommonConfig enables it, and only for trimmed numbers that
        // start with neither 8 nor D.
        if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
            // 判断是否需要请求大号段，ex:8100100001
            if (!footBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")
                    && !footBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")) {
                // A miss plays a sound and calls connectRemoteActivedStore before the bill is
                // rejected with code 150.
                if (!activedStoreSideCheck(footBillItem)) {
                    SoundPlayer.payNoYTO();
                    connectRemoteActivedStore(footBillItem.getExpOpRecord());
                    throw new ExpException("150", null, "非圆通有效面单，请换单！");
                }
            }
        }

        // 新增时进行重复录入检测
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
            // Any other aux op code skips the duplicate check and may fall into the update and
            // delete rule below.
            isReInsert(footBillItem);
        }
        // 修改和删除时检查数据是否已上传
        if ("UPDATE".equals(item.getExpOpRecord().getAuxOpCode())
                || "DELETE".equals(item.getExpOpRecord().getAuxOpCode())) {
            // Any aux op code other than NEW, UPDATE and DELETE passes without a database check
            // after the earlier steps.
            canModifyAndDelete(footBillItem);
        }
    }

    /**
     * Any existing record with this key and the record's own opcode means this signer banding was
     * already entered.
     */
    protected void isReInsert(ExpFootBillItem item) throws ExpException {
        // 如果系统中已经存在记录，则表示录入重复
        if (this.isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())) {
            throw new ExpException("101", null, "签收人姓名重复绑定");
        }
    }

    protected void canModifyAndDelete(ExpFootBillItem item) throws ExpException {
        // The stored record is fetched by the same key and opcode as the duplicate check, with the
        // opcode passed as an int.
        ExpWayBillCheckItem checkItem = this.getItemFormSQLServer(item.getKey(),
                item.getExpOpRecord().getOpCode().intValue());
        // A blank value or any value other than "1" allows the change; for example "0" or null
        // passes, while "1" throws code 101.
        if (StringUtils.isBlank(checkItem.getExtend12()) || !StringUtils.equals(checkItem.getExtend12(), "1")) {
            // 未上传，可以修改或删除
        } else {
            throw new ExpException("101", null, "绑定数据已经上传不能修改或者删除");
        }
    }

    /**
     * Checks stop at the first failure: a blank waybill, then its format, where either of two code
     * types is accepted, then a blank signer name, which has no format or existence check.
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
        if (StringUtils.isBlank(item.getItemEmpName())) {
            throw new ExpException("901", "签收 人姓名", "请输入签收 人姓名");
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
