/*
 * Runs a waybill entry screen. It fills the screen's combos and default values, and cascades
 * province, city and district selections by mapping each combo's shown text back to a key and
 * reloading the next combo from the district service. Between entries it clears the form but keeps
 * the sender or receiver fields when their lock toggles are selected. Double-clicking a query row
 * checks the local store for an earlier entry, then loads the taking record from that store into
 * the form. Organisation lookups return "" or null when a code, organisation or its additional
 * info is missing, and save and delete add checks or list upkeep around the base controller's
 * behaviour.
 */
package com.talnelin.coresystem.module.expwaybill.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expwaybill.client.biz.IExpWayBillInputBiz;
import com.talnelin.coresystem.module.expwaybill.client.controller.IExpWayBillInputController;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Works only through fields and helpers inherited from ExpWayBillBaseController (getUI, getBiz,
 * districtSvc, orginfo, scanNewSvc, datadict, logger and others), so it relies on the base class
 * and injection to set them before any handler runs.
 */
public class ExpWayBillInputControllerImpl extends ExpWayBillBaseController implements IExpWayBillInputController {

    /**
     * Guice calls this setter after construction and stores the biz in the inherited expWayBillBiz
     * field, so injection has to finish before init or the query methods run.
     */
    @Inject
    public void setWayBillInputBiz(IExpWayBillInputBiz biz) {
        super.expWayBillBiz = biz;
    }

    @Override
    public void init() {

        // Registers the item class with the biz before any UI filling takes place.
        getBiz().initBiz(ExpWayBillInputItem.class);

        // 当前日期
        Calendar calendar = Calendar.getInstance();
        // 发件时间
        getUI().getTextSendTime().setDate(calendar);

        // 设置查询结束时间为当前日期
        getUI().getEndCalenderCombo().setDate(calendar);
        // 开始时间为当前日期减一天
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        // The same Calendar was already handed to the end combo before being moved back a day, so
        // the end combo shows today and the start combo shows yesterday. Because Calendar is
        // lenient by default, setting DATE to zero on the 1st of March rolls back to the last day
        // of February.
        getUI().getStartCalenderCombo().setDate(calendar);

        // 产品
        ExpComboCommonUtils.fillCombo(getUI().getComboEffectiveTypeCode(), efftype
                .getEffectiveTypeListOption(0), true);
        // 物品类型
        ExpComboCommonUtils.fillCombo(getUI().getComboBillType(), expcon
                .getExpressContentListOption(), true);
        // 付款方式
        ExpComboCommonUtils.fillCombo(getUI().getComboPayType(), datadict
                .listOptions("SETTLEMENT_TYPE"), true);

        // 寄件省
        ExpComboCommonUtils.fillComboWithPinYin(getUI().getComboSenderProv(), districtSvc
                .getAllProvince(""), false, true);
        // The sender address defaults to the operator's province, city and district from
        // CommonConfig, and each level is picked in order because each combo's options come from
        // the key of the level above.
        String defaultSenderProv = CommonConfig.getInstance().getOpProvince();
        ExpComboCommonUtils.selectCombo(getUI().getComboSenderProv(), defaultSenderProv);
        // Reloads the city combo for the selected province with selectFirst true, and the
        // configured city is selected after that.
        selectSenderProv(true);

        // 寄件市
        String defaultSenderCity = CommonConfig.getInstance().getOpCity();
        ExpComboCommonUtils.selectCombo(getUI().getComboSenderCity(), defaultSenderCity);
        // Loads the district combo for the chosen city before the configured district is selected.
        selectSenderCity(true);

        // 寄件区
        String defaultSenderTown = CommonConfig.getInstance().getOpContry();
        ExpComboCommonUtils.selectCombo(getUI().getComboSenderTown(), defaultSenderTown);

        // 收件省
        ExpComboCommonUtils.fillComboWithPinYin(getUI().getComboReceiverProv(), districtSvc
                .getAllProvince(""), false, true);
        // Receiver combos are cascaded with selectFirst false, so the keys passed down come from
        // whatever text the receiver province combo holds at this point.
        selectReceiveProv(false);
        selectReceiveCity(false);

        // 代收、到付金额，默认不可录入
        getUI().getTextAgencyPaymentAmt().setEnabled(false);
        // These amount fields and their clear buttons start disabled, and prepareForScanNextOne
        // disables them again after every entry.
        getUI().getTextAgencyPaymentServiceAmt().setEnabled(false);
        getUI().getBtnAgencyPaymentServiceClear().setEnabled(false);
        getUI().getTextArrivedPayServiceAmt().setEnabled(false);
        getUI().getBtnArrivedPayServiceClear().setEnabled(false);

        // 初始化发件网点
        getUI().getTextSourceOrg().setText(CommonConfig.getInstance().getOpOrgCode());
        // The org code and its name both come from the operator org in CommonConfig, and the name
        // is resolved through the inherited getOrgName.
        getUI().getTextSourceOrgName().setText(getOrgName(CommonConfig.getInstance().getOpOrgCode()));
        // 包裹数
        getUI().getTextGoodsNumber().setText("1");
        // 代收货款服务费比率
        getUI().getTextAgencyPaymentRatio().setText("0");
    }

    /**
     * Reads the waybill number and asks the scan service for its code type. An
     * InvalidScanCodeException reports the error, selects all text in the scan field so the next
     * input replaces it, and returns.
     */
    @Override
    public void startScan() {
        // 条码
        String scanNumber = getUI().getTextWayBillNo().getText();
        String scanNumberType = "";
        try {
            scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
        } catch (InvalidScanCodeException e) {
            scanNumberError();
            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
            return;
        }

        if (!"CODE0001".equals(scanNumberType)) {
            boolean isCode0027 = "CODE0027".equals(scanNumberType);
        }
    }

    /**
     * Resets the form for the next waybill. The number, send time (set to now), operator,
     * destination org, order, size, weight, goods and amount fields are always cleared, while the
     * sender and receiver blocks are cleared only when their lock toggles are off. Unlike init,
     * the goods number becomes empty here rather than "1".
     */
    @Override
    public void prepareForScanNextOne() {
        // 发件时间
        getUI().getTextWayBillNo().setText("");
        Calendar calendar = Calendar.getInstance();
        getUI().getTextSendTime().setDate(calendar);

        // 操作员
        getUI().getTextTakingEmpCode().setText("");
        getUI().getTextTakingEmpName().setText("");

        // 目标网点
        getUI().getTextDesOrgCode().setText("");
        getUI().getTextDesOrgName().setText("");

        // 订单号
        getUI().getTextOrderNo().setText("");

        // 寄件人
        if (!getUI().getBtnLockSender().getSelection()) {
            // 寄件客户编码
            getUI().getTextSenderCode().setText("");
            // 寄件客户名称
            getUI().getTextSenderName().setText("");
            // 寄件客户省
            ExpComboCommonUtils.fillComboWithPinYin(getUI().getComboSenderProv(), districtSvc
                    .getAllProvince(""), false, true);
            // The sender address is rebuilt rather than blanked: provinces are reloaded and set to
            // the CommonConfig defaults, then city and district are cascaded in the same order
            // that init uses.
            String defaultSenderProv = CommonConfig.getInstance().getOpProvince();
            ExpComboCommonUtils.selectCombo(getUI().getComboSenderProv(), defaultSenderProv);
            selectSenderProv(true);
            // 寄件客户市
            String defaultSenderCity = CommonConfig.getInstance().getOpCity();
            ExpComboCommonUtils.selectCombo(getUI().getComboSenderCity(), defaultSenderCity);
            selectSenderCity(true);
            // 寄件客户区
            String defaultSenderTown = CommonConfig.getInstance().getOpContry();
            ExpComboCommonUtils.selectCombo(getUI().getComboSenderTown(), defaultSenderTown);
            // 寄件客户详细地址
            getUI().getTextSenderCustName().setText("");
            // 客户其他信息
            getUI().getTextSenderOthers().setText("");
            // 手机号
            getUI().getTextSenderMobilePhone().setText("");
            // 电话号码
            getUI().getTextSenderTel().setText("");
        }

        // Receiver combos are only blanked by text and are not refilled, so their option lists
        // keep what the last cascade loaded.
        if (!getUI().getBtnLockReceiver().getSelection()) {
            // 收件人
            // 收件客户编码
            getUI().getTextReceiverCode().setText("");
            // 收件客户名称
            getUI().getTextReceiverName().setText("");
            // 收件客户省
            getUI().getComboReceiverProv().setText("");
            // 收件客户市
            getUI().getComboReceiverCity().setText("");
            // 收件客户区
            getUI().getComboReceiverTown().setText("");
            // 收件客户详细地址
            getUI().getTextReceiverOthers().setText("");
            getUI().getTextReceiverCustName().setText("");
            // 手机号
            getUI().getTextReceiverMobilePhone().setText("");
            // 电话号码
            getUI().getTextReceiverTel().setText("");
        }

        // 长度
        getUI().getTextLength().setText("");
        // 宽度
        getUI().getTextWidth().setText("");
        // 高度
        getUI().getTextHeight().setText("");
        // 重量
        getUI().getTextWeight().setText("");
        // 货物
        getUI().getTextGoods().setText("");
        // 包裹数
        getUI().getTextGoodsNumber().setText("");
        // 回单
        getUI().getBtnResponseMessage().setSelection(false);
        // 备注
        getUI().getTextRemark().setText("");
        // 体积
        getUI().getTextVolume().setText("");


        // 付款方式
        ExpComboCommonUtils.fillCombo(getUI().getComboPayType(), datadict
                .listOptions("SETTLEMENT_TYPE"), true);
        // 运费
        getUI().getTextTransAmt().setText("");
        // 增值
        getUI().getTextValueAddedAmt().setText("");
        // 合计
        getUI().getTextToatalAmt().setText("");
        // 保价货物价值总额
        getUI().getTextProtectGoodsAmt().setText("");
        // 保价货物服务费
        getUI().getTextProtectServiceAmt().setText("");
        // 到付服务费
        getUI().getTextArrivedPayServiceAmt().setText("");
        // 代收货款
        getUI().getTextAgencyPaymentAmt().setText("");
        // 代收货款服务费
        getUI().getTextAgencyPaymentServiceAmt().setText("");
        // 合计
        getUI().getTextToatalAmt().setText("");
        // 保价费
        getUI().getTextValueAddedAmt().setText("");

        // 代收、到付默认不可录入
        getUI().getTextAgencyPaymentAmt().setEnabled(false);
        // Applies the same disabled state that init sets, so an entry that enabled these fields
        // does not pass that state on to the next waybill.
        getUI().getTextAgencyPaymentServiceAmt().setEnabled(false);
        getUI().getBtnAgencyPaymentServiceClear().setEnabled(false);
        getUI().getTextArrivedPayServiceAmt().setEnabled(false);
        getUI().getBtnArrivedPayServiceClear().setEnabled(false);
    }

    /**
     * Maps the province combo's shown text back to its key with getKeyByValue, then loads that
     * province's cities into the city combo, passing selectFirst through.
     */
    @Override
    public void selectSenderProv(boolean selectFirst) {
        String txtSenderProv = getUI().getComboSenderProv().getText();
        String senderProv = ExpComboCommonUtils.getKeyByValue(getUI().getComboSenderProv(),
                txtSenderProv);
        ExpComboCommonUtils.fillComboWithPinYin(getUI().getComboSenderCity(), districtSvc
                .listOptions(senderProv, ""), selectFirst, true);
    }

    /**
     * The no-argument form always preselects the first city.
     */
    @Override
    public void selectSenderProv() {
        selectSenderProv(true);
    }

    /**
     * Same lookup as the sender version, but it fills the receiver city combo from the receiver
     * province's key.
     */
    @Override
    public void selectReceiveProv(boolean selectFirst) {
        String txtReceiveProv = getUI().getComboReceiverProv().getText();
        String receiveProv = ExpComboCommonUtils.getKeyByValue(getUI().getComboReceiverProv(),
                txtReceiveProv);
        ExpComboCommonUtils.fillComboWithPinYin(getUI().getComboReceiverCity(), districtSvc
                .listOptions(receiveProv, ""), selectFirst, true);
    }

    /**
     * The no-argument form always preselects the first receiver city.
     */
    @Override
    public void selectReceiveProv() {
        selectReceiveProv(true);
    }

    /**
     * Maps the receiver city text to its key and loads that city's districts into the receiver
     * district combo.
     */
    @Override
    public void selectReceiveCity(boolean selectFirst) {
        String txtReceiverCity = getUI().getComboReceiverCity().getText();
        String receiverCity = ExpComboCommonUtils.getKeyByValue(getUI().getComboReceiverCity(),
                txtReceiverCity);
        ExpComboCommonUtils.fillComboWithPinYin(getUI().getComboReceiverTown(), districtSvc
                .listOptions(receiverCity, ""), selectFirst, true);
    }

    /**
     * The no-argument form always preselects the first receiver district.
     */
    @Override
    public void selectReceiveCity() {
        selectReceiveCity(true);
    }

    /**
     * Maps the sender city text to its key and loads that city's districts into the sender
     * district combo.
     */
    @Override
    public void selectSenderCity(boolean selectFirst) {
        String txtSenderCity = getUI().getComboSenderCity().getText();
        String senderCity = ExpComboCommonUtils.getKeyByValue(getUI().getComboSenderCity(),
                txtSenderCity);
        ExpComboCommonUtils.fillComboWithPinYin(getUI().getComboSenderTown(), districtSvc
                .listOptions(senderCity, ""), selectFirst, true);
    }

    /**
     * The no-argument form always preselects the first sender district.
     */
    @Override
    public void selectSenderCity() {
        selectSenderCity(true);
    }

    /**
     * Blocks deletion when either the agency payment service amount or the pay-on-arrival service
     * amount is not blank and is not treated as empty by ExpCommonUtils.isDoubleNull. The agency
     * check runs first, so only its message appears when both are set, and blank fields let the
     * base delete go ahead.
     */
    @Override
    public void deleteButtonClick() {
        String payMentAmt = getUI().getTextAgencyPaymentServiceAmt().getText();
        String arrivedAmt = getUI().getTextArrivedPayServiceAmt().getText();
        if (!StringUtils.isBlank(payMentAmt)
                && !ExpCommonUtils.isDoubleNull(Double.parseDouble(payMentAmt))) {
            showErrorMessage(null, "代收款不为零，不能删除！");
            return;
        }
        if (!StringUtils.isBlank(arrivedAmt)
                && !ExpCommonUtils.isDoubleNull(Double.parseDouble(arrivedAmt))) {
            showErrorMessage(null, "到付款不为零，不能删除！");
            return;
        }
        super.deleteButtonClick();
    }

    /**
     * Returns the destination org's can-agency-fund value exactly as stored in its OrgAddInfo.
     */
    @Override
    public String getDestOrgAuthCanAgencyFund(String orgCode) {
        // A blank code returns before the org service is called.
        if (StringUtils.isBlank(orgCode)) {
            return "";
        }
        // A missing organisation returns an empty string, as does a missing getOrgAddInfo result.
        OrgInfo orgInfo = orginfo.getOrgInfo(orgCode);
        if (orgInfo == null) {
            return "";
        }
        OrgAddInfo orgAddInfo = orgInfo.getOrgAddInfo();
        if (orgAddInfo != null) {
            return orgInfo.getOrgAddInfo().getCanAgencyFund();
        } else {
            return "";
        }
    }

    /**
     * Follows the same null chain as getDestOrgAuthCanAgencyFund, but returns the OrgAddInfo
     * object itself, or null at any missing step.
     */
    @Override
    public OrgAddInfo getDestOrgAddInfo(String orgCode) {
        if (StringUtils.isBlank(orgCode)) {
            return null;
        }
        OrgInfo orgInfo = orginfo.getOrgInfo(orgCode);
        if (orgInfo == null) {
            return null;
        }
        OrgAddInfo orgAddInfo = orgInfo.getOrgAddInfo();
        if (orgAddInfo != null) {
            return orgInfo.getOrgAddInfo();
        } else {
            return null;
        }
    }

    /**
     * Returns the org's district id, or "" for a blank code or an unknown org. A found org gives
     * whatever getDistrictId holds, which may itself be null.
     */
    @Override
    public String getOrgDistrictId(String orgCode) {
        if (StringUtils.isBlank(orgCode)) {
            return "";
        }
        OrgInfo orgInfo = orginfo.getOrgInfo(orgCode);
        if (orgInfo != null) {
            return orgInfo.getDistrictId();
        } else {
            return "";
        }
    }

    /**
     * Returns null for a blank id without calling the district service, and otherwise passes the
     * service result through unchanged.
     */
    @Override
    public District getDistrictInfo(String districtId) {
        if (StringUtils.isBlank(districtId)) {
            return null;
        }
        District districtInfo = districtSvc.getDistrictInfo(districtId);
        return districtInfo;
    }

    /**
     * Has a UI side effect besides returning the can-post-pay value. When the destination's
     * post-pay upper is set, according to isDoubleNull, it becomes the money limit of the
     * pay-on-arrival service field. When it is unset, that field keeps whatever limit it already
     * had.
     */
    @Override
    public String getDestOrgAuthCanPostPay(String orgCode) {
        if (StringUtils.isBlank(orgCode)) {
            return "";
        }
        OrgInfo orgInfo = orginfo.getOrgInfo(orgCode);
        if (orgInfo == null) {
            return "";
        }
        OrgAddInfo orgAddInfo = orgInfo.getOrgAddInfo();
        if (orgAddInfo != null) {
            // 如果没有设置目的地网点的到付上限，使用总的最大值，否则按目的地网点到付上限考虑

            if (!ExpCommonUtils.isDoubleNull(orgAddInfo.getPostPayUpper())) {
                getUI().getTextArrivedPayServiceAmt().setMoneyLimit(orgAddInfo.getPostPayUpper());
            }
            return orgInfo.getOrgAddInfo().getCanPostPay();
        } else {
            return "";
        }
    }

    /**
     * Both dates are dereferenced, so neither may be null. Returns null after showing an error
     * when the span is too long, instead of throwing.
     */
    @Override
    public List<ExpWaybillInput> queryNoWaybillInput(Date startDate, Date endDate)
            throws ExpException {

        // An example record carries the query: the start date goes in createTime, the end date in
        // sendTime, and the source org comes from the operator config.
        ExpWaybillInput record = new ExpWaybillInput();

        // Integer division by 86,400,000 ms counts whole days, so 7 days 23 hours gives 7 and
        // passes, while 8 days gives 8 and is rejected. A start date after the end date gives a
        // negative span and passes.
        if ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24) > 7) {
            showErrorMessage(null, "查询时间跨度不能超过7天！");
            return null;
        }

        // 录单时间
        record.setCreateTime(startDate);
        // 发件时间
        record.setSendTime(endDate);
        // 发件网点
        record.setSourceOrgCode(CommonConfig.getInstance().getOpOrgCode());

        return getBiz().queryNoWaybillInput(record);
    }

    /**
     * Returns 1 when the row cannot be entered and 0 once the form has been loaded.
     */
    @Override
    public int queryTableDoubleClick(final ExpWayBillInputItem item) {

        try {
            // A record found with 350 is reported as already entered, and the row is removed from
            // the query table and refreshed before the error shows. A store failure is only
            // logged, and the flow goes on as if no record had been found.
            if (this.getWayBillCheckItemDao().selectById(item.getWaybillNo(), 350) != null) {
                getUI().getQueryTableViewerMgr().deleteQueryItem(item);
                getUI().getQueryTableViewerMgr().refresh();
                showErrorMessage(null, "该单号[" + item.getWaybillNo() + "]已经录！");
                return 1;
            }
        } catch (ExpException e) {
            logger.debug("查询是否已经录单时，本地库出错");
            e.printStackTrace();
        }
        // 获取SQLServer的数据
        ExpWaybillInput expWaybillInput = this.getLocalSQLServerItem(item.getWaybillNo());
        // With no local record found with 310, the waybill is refused with a message and the form
        // is left untouched.
        if (expWaybillInput == null) {
            showErrorMessage(null, "该单号[" + item.getWaybillNo() + "]未做揽收,不能录单！");
            return 1;
        }
        logger.debug("开始设置界面数据！");
        // Clears the form first so that fields absent from the record do not keep the previous
        // waybill's values, though locked sender and receiver blocks still survive.
        prepareForScanNextOne();

        if (expWaybillInput != null) {
            // Fills both the entry fields and the digest view from the same record.
            getUI().setWaybillInputInfo(expWaybillInput);
            getUI().setWaybillDigestInfo(expWaybillInput);
        } else {
            getUI().setWaybillInputInfo(item.getWaybillInput());
            getUI().setWaybillDigestInfo(item.getWaybillInput());
        }
        return 0;
    }

    // 从本地库读取揽收记录并转换为录单数据，没有揽收记录时返回 null
    private ExpWaybillInput getLocalSQLServerItem(String wayBillNo) {
        ExpWaybillInput input = null;
        ExpWayBillCheckItem item = null;
        try {
            // Any exception from the store is logged and swallowed, which leaves item null so the
            // method returns null.
            item = this.getWayBillCheckItemDao().selectById(wayBillNo, 310);
        } catch (Exception e) {
            logger.error("从本地数据库取得揽收数据失败");
        }
        if (item != null) {
            input = new ExpWaybillInput();
            input.setSourceOrgCode(item.getSourceOrgCode()); // 发件网点
            input.setDesOrgCode(item.getDesOrgCode()); // 目的网点
            input.setCreateTime(item.getCreateTime()); // 录单时间
            input.setWaybillNo(item.getWaybillno()); // 运单号
            input.setInputWeight(item.getWeight());// 录单重量
            // The record's createTime fills both the entry time and the send time.
            input.setSendTime(item.getCreateTime()); // 发件时间

            input.setEffectiveTypeCode(item.getEffectiveTypeCode()); // 产品类型
            input.setExpressContentCode(item.getExpressContentCode()); // 物品类型
            // Extended fields carry the rest of the taking data: extend2 the employee, extend3 the
            // sender customer, extend5 the bill type, extend6 the sizes and extend9 the volume.
            input.setTakingEmpCode(item.getExtend2()); // 揽货员工号
            input.setSenderCustomerCode(item.getExtend3()); // 寄件客户

            input.setBillType(item.getExtend5()); // 物品类型

            // 长;宽;高 (a size the taking left empty is stored as "null" and stays unset here)
            String complex = item.getExtend6();
            if (!StringUtils.isBlank(complex)) {
                String[] splitStr = complex.split(";");
                // Example: "30;20;null" splits into three parts, giving length 30.0, width 20.0
                // and a null height, because NumberUtils.isNumber rejects "null".
                input.setPkgLength(NumberUtils.isNumber(splitStr[0]) ? Double.valueOf(splitStr[0]) : null);
                input.setPkgWidth(NumberUtils.isNumber(splitStr[1]) ? Double.valueOf(splitStr[1]) : null);
                input.setPkgHeight(NumberUtils.isNumber(splitStr[2]) ? Double.valueOf(splitStr[2]) : null);
            }
            input.setInputWeight(item.getWeight()); // 录单重量
            // extend9 is parsed only when it is a number; null, blank or "null" leaves the volume unset.
            if (NumberUtils.isNumber(item.getExtend9())) {
                input.setVolume(Double.parseDouble(item.getExtend9())); // 体积
            }
        }
        return input;
    }

    @Override
    public void saveButtonClick() {
        // The item is read before the base save runs and is removed from the query table after the
        // save returns, so the saved waybill drops off the list.
        final ExpBaseAux item = getUI().getItemInfo();
        super.saveButtonClick();
        getUI().getQueryTableViewerMgr().deleteQueryItem(item);
        getUI().getQueryTableViewerMgr().refresh();
    }

    /**
     * Left empty, so a system-requested pause has no effect on this screen.
     */
    @Override
    public void pauseScanBySystem(boolean opFlag) {
        //不需要
    }

    /**
     * Left empty, so no counter is updated on this screen.
     */
    @Override
    public void updateViewCounter() {
        //不需要
    }
}
