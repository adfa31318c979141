/*
 * Validates a truck-arrival item before it is saved. It runs the base validation first. For input
 * that does not come from a PDA, it checks the truck label number. For records whose aux op code
 * is "NEW", it rejects duplicates and compares the arrival with the depart record fetched
 * remotely, which can set the seal status or raise an error. Every item that passes gets the fee
 * flag "0".
 */
package com.talnelin.coresystem.module.exptruck.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckArriveItem;

import org.apache.commons.lang.StringUtils;

/**
 * 到车检查.
 */
public class TruckArriveValidator extends BaseExpValidator {

    @Override
    public void run(final ExpBaseAux item) throws ExpException {

        // Base validation runs before the null check, so a null item still goes through it and
        // then returns here.
        super.run(item);

        if (item == null) {
            return;
        }
        // The cast assumes every item passed in is an ExpTruckArriveItem; any other ExpBaseAux
        // type throws ClassCastException.
        final ExpTruckArriveItem expTruckArriveItem = (ExpTruckArriveItem) item;

        ExpCommonUtils.getSystemTime("到车检查必须输入项目");
        if (!isComeFormPDA(item)) {
            // 验证信息输入校验
            checkItemInput(expTruckArriveItem);
        }
        ExpCommonUtils.getSystemTime("到车检查必须输入项目结束");
        // Only "NEW" records get the duplicate and depart checks; any other aux op code goes
        // straight to the fee flag.
        if ("NEW".equals(expTruckArriveItem.getExpOpRecord().getAuxOpCode())) {
            // 重复判断
            ExpCommonUtils.getSystemTime("到车重复插入检查");
            this.isReInsert(expTruckArriveItem);
            ExpCommonUtils.getSystemTime("到车重复插入检查");


            ExpCommonUtils.getSystemTime("检查发车信信息，以及发车与到车是否完好");
            // 检查发车信息，以及发车与到车是否完好
            this.checkTruckDepart(expTruckArriveItem);
            ExpCommonUtils.getSystemTime("检查发车信信息，以及发车与到车是否完好结束");
        }
        // Reached only when no check threw.
        expTruckArriveItem.getRecord().setFeeFlag("0");

    }
    
    // 重复判断
    protected void isReInsert(final ExpTruckArriveItem item) throws ExpException {
        // The item key plus the op code identify an existing arrival; a match rejects the item
        // with code 101.
        if (isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode().intValue())) {
            throw new ExpException("101", null, "重复到车");
        }
    }

    // 输入项目验证
    private void checkItemInput(final ExpTruckArriveItem item) throws ExpException {
        ExpException ex = null;
        final String truckLbl = item.getItemNumber();
        // Null, empty or whitespace-only labels fail with code 901, message key err.necessary and
        // the label parameter.
        if (StringUtils.isBlank(truckLbl)) {
            ex = new ExpException("901", "车签号码", "请输入车签号");
            ex.setMesageNo("err.necessary");
            ex.getParams().add("label.trucklabelno");
            throw ex;
        }
        // The label format is checked against the CODE0004 rule.
        if (!this.checkNumberType(item.getItemNumber(), "CODE0004")) {
            throw new ExpException("902", "车签号码", "车签号码不合法");
        }
    }

    /**
     * 检查发车信息，以及发车与到车是否完好.
     */
    private void checkTruckDepart(final ExpTruckArriveItem item) throws ExpException {
        // The remote depart lookup happens only when at least one of the two config switches is
        // on; otherwise no depart check is done.
        if (CommonConfig.getInstance().shouldPreviousNextCmp()
                || CommonConfig.getInstance().shouldSealCheck()) {
            final ExpOpRecordTruck recordTruck =
                    (ExpOpRecordTruck) super.connectRemote(item.getKey(),
                            LOAD_TRUCK_DEPART,
                            item.getExpOpRecord().getDeviceType());

            // With no depart record, non-PDA input shows message 104 in the configured show type,
            // while PDA input gets only a warning text. Both set ST30 and skip the seal
            // comparison.
            if (recordTruck == null) {
                // 非PDA来源的
                if (!this.isComeFormPDA(item)) {
                    final String showType = CommonConfig.getInstance()
                            .getPreviousNextCmpShowType();
                    final String messageText = "该车辆未做发车扫描";
                    this.showMsg("104", null, messageText, showType, "发车检查",
                            false, false);
                } else {
                    item.setPdaWarningMessage("车辆未做发车扫描");
                }
                // 封签不正常
                item.setSealStatus("ST30");
                return;
            }

            // 仅对PDA来源、费用标志不为true且开启铅封检查的到车比对铅封号
            if (!this.isComeFormPDA(item)
                    || item.getExpOpRecord().getFeeFlag().equals("true")
                    || !CommonConfig.getInstance().shouldSealCheck()) {
                return;
            }

            // 发车记录的中间铅封号为null时按空串比较
            if (recordTruck.getMidGateSealNo() == null) {
                // Without this, a depart mid seal of null never equals the item's value, so an
                // empty item seal "" would count as a mismatch.
                recordTruck.setMidGateSealNo("");
            }

            // A mismatch on either the back or the mid seal is an error only when the item claims
            // ST10. For example, back seals "A1" against "A2" with ST10 fail, while the same
            // mismatch with ST30 passes.
            if ((!item.getBackGateSealNo().equals(recordTruck.getBackGateSealNo())
                    || !item.getMidGateSealNo().equals(recordTruck.getMidGateSealNo()))
                    && item.getSealStatus().equals("ST10")) {
                this.showMsg(
                        "230",
                        "铅封状态",
                        "发车/到车的铅封号不一致，不是完好状态",
                        CommonConfig.getInstance().getSealCheckShowType(),
                        "铅封状态",
                        this.isComeFormPDA(item));
                // The message is shown first, and then the arrival is still rejected with the same
                // code 230.
                throw new ExpException("230", "铅封状态", "发车/到车的铅封号不一致，不是完好状态");
            }
        }
    }

}
