/*
 * Validates an international hand-out item before it is saved. run applies the base checks, skips
 * null items and checks input only for items not imported from a PDA. For new records it then
 * requires an exchange record (op 729) when the destination org asks for one, and rejects a
 * waybill already stored under the item's own op code. Each input check throws an ExpException
 * with a code, a field name and a message, so the first failing field stops validation.
 */
package com.talnelin.coresystem.module.expie.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeHandOutItem;

import org.apache.commons.lang.StringUtils;

/**
 * 国际件出库校验类
 * 
 */
public class ExpIeHandOutValidator extends BaseExpValidator {

    public ExpIeHandOutValidator() {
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
        // The base checks run before the null guard, so they also receive null items.
        super.run(item);
        // 空数据没必要校验
        if (item == null) {
            return;
        }
        ExpIeHandOutItem expIeHandOutItem = (ExpIeHandOutItem) item;

        // 如果数据是从PDA导入的，不需要PC上的录入校验
        if (!isComeFormPDA(expIeHandOutItem)) {
            // 操作数据的录入校验
            checkItemInput(expIeHandOutItem);
        }

        // 新增要查重
        if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {

            // 判断是否做过国际件换单，如果对方要求做换单而且没做换单，报错
            OrgInfo orgInfo = super.getOrginfo().getOrgInfo(expIeHandOutItem.getDesOrgCode());
            // Only a destination org whose exchange flag is exactly "Y" needs a prior exchange; an
            // unknown org (null) skips the check.
            if (orgInfo != null && StringUtils.equals(orgInfo.getChangeWaybillNo(), "Y")) {

                isTaking(expIeHandOutItem);

            }

            // 判断运单是否已经处理过
            isReInsert(expIeHandOutItem);
        }

    }

    /**
     * 检测运单换单记录是否存在
     * 
     * @param item
     * @throws ExpException
     */
    protected void isTaking(ExpIeHandOutItem item) throws ExpException {
        // 判断是否已经做过换单
        if (!isExistInSQlServer(item.getKey(), 729)) {
            throw new ExpException("105", null, "未做国际件换单,请检查");
        }
    }

    /**
     * 判断运单是否已经做过本操作
     * 
     * @param item
     * @throws ExpException
     */
    protected void isReInsert(ExpIeHandOutItem item) throws ExpException {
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
    private void checkItemInput(ExpIeHandOutItem item) throws ExpException {

        // Checks run in a fixed order, so the operator is told about one missing or bad field at a
        // time.
        if (StringUtils.isBlank(item.getItemNumber())) {
            throw new ExpException("901", "运单号码", "请输入运单号码");
        }

        // 运单号码可以是CODE0001或CODE0027类型
        if (!this.checkNumberType(item.getItemNumber(), "CODE0001")
                && !this.checkNumberType(item.getItemNumber(), "CODE0027")) {
            throw new ExpException("902", "运单号码", "运单号码不合法");
        }

        // 检验运单基本信息
        if (StringUtils.isBlank(item.getAgentName())) {
            throw new ExpException("901", "货代", "请输入货代");
        }

        // Both fee null checks must come before the comparison below, which unboxes both values.
        if (item.getChargeFee() == null) {
            throw new ExpException("901", "应收确定金额", "请输入应收确定金额");
        }

        if (item.getPayFee() == null) {
            throw new ExpException("901", "应付确定金额", "请输入应付确定金额");
        }

        // This check relies on itemValidate having filled the weight from the scale before run.
        if (ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())) {
            throw new ExpException("901", "重量", "请称重或者输入快件重量");
        }

        // Both fees were null-checked above, so unboxing is safe. Paying more than is charged only
        // warns and does not block.
        if (item.getChargeFee() < item.getPayFee()) {
            ExpDialogOpenUtils.openWarningNoFocus(null, "警告", "应付金额大于应收金额");
        }

        // 校验备注长度
        if (!StringUtils.isBlank(item.getRecord().getRemark()) && item.getRecord().getRemark().getBytes().length > 255) {
            throw new ExpException("902", "输入内容超出限制", new StringBuilder("备注内容长度不能大于127，您已经输入了")
                    .append(item.getRecord().getRemark().length()).append("个字").toString());
        }
    }
}
