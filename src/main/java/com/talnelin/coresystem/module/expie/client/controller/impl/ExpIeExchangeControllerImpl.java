/*
 * Drives the international exchange-waybill screen. init fills the combos and hides the weight
 * button. startScan reads the scan box and rejects full-width input. It then runs the wanted-item
 * check, classifies the code and writes it into the invoice, carrier, destination or
 * exchange-number fields. Scanning the EXCHWAYBILL keyword sets a static flag, and the next scan
 * is then classified as a new waybill number by prefixing the carrier number already entered.
 * getInvoiceData hands print data to callers.
 */
package com.talnelin.coresystem.module.expie.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expie.client.biz.IExpIeExchangeBiz;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExchangeController;
import com.talnelin.coresystem.module.expie.client.domain.ExpIeExchangeItem;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExchangeView;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

public class ExpIeExchangeControllerImpl extends ExpIeBaseController implements IExpIeExchangeController {

    /**
     * Static, so it is shared by every instance of this controller. Scanning EXCHWAYBILL sets it,
     * and while it is set the wanted check is skipped. It is cleared only after the
     * carrier-prefixed classification in the flagged branch returns; if that call throws, the flag
     * stays set for the following scan.
     */
    private static volatile boolean IS_EXCHAE = false;
    /**
     * Keyword scan that switches the next scan into new-waybill mode instead of filling a field.
     */
    private static final String EXCHWAYBILL = "EXCHWAYBILL";
    /**
     * Guice setter injection stores the biz in the base field, and getBiz below casts it back.
     */
    @Inject
    public void setExpIeBiz(IExpIeExchangeBiz biz) {
            this.expIeBiz = biz;
        }

    /**
     * Narrows the view type; a view of another class passed to setUI causes ClassCastException
     * here.
     */
    @Override
    protected ExpIeExchangeView getUI() {
            return (ExpIeExchangeView) expBillView;
    }

    @Override
    protected IExpIeExchangeBiz getBiz() {
            return (IExpIeExchangeBiz) this.expIeBiz;
    }

    @Override
    public void init() {
            // The biz is given the item class before the base initialisation runs.
            getBiz().initBiz(ExpIeExchangeItem.class);
            super.init();
            // efftype, datadict and expcon are inherited helpers supplying the option lists for
            // the time-type, IO-type and delivery-type combos.
            ExpComboCommonUtils.fillCombo(getUI().getComboItemTimeType(),
                            efftype.getEffectiveTypeListOption(1), true);
            List<OptionObjectPair> lstIoType = null;
            Combo comboIoType = getUI().getComboIoType();

            // IO-type options come from the data dictionary under the key IO_TYPE.
            lstIoType = datadict.listOptions("IO_TYPE");
            ExpComboCommonUtils.fillCombo(comboIoType, lstIoType, true);
            ExpComboCommonUtils.fillCombo(getUI().getComboItemDeliveryType(),
                            this.expcon.getExpressContentListOption(), true);
            getUI().getComboIoType().setEnabled(true);
            getUI().getComboItemDeliveryType().setEnabled(true);
            getUI().getComboItemTimeType().setEnabled(true);
            getUI().getLblExchangeNo().disableMustInput(false);
            // Hides the weight button, since this screen does not weigh items.
            setSynBtn();
    }

    /**
     * 扫描后重新设置页面信息
     */
    @Override
    public void prepareForScanNextOne() {
            // Clears every item, carrier, destination and exchange field so nothing from the
            // previous item carries over, then returns focus to the scan box.
            getUI().getTextItemNumber().setText("");
            getUI().getTxtAddress().setText("");
            getUI().getTxtCarrierName().setText("");
            getUI().getTxtCarrierNo().setText("");
            getUI().getTxtDestCity().setText("");
            getUI().getTxtDestCityName().setText("");
            getUI().getTxtExchangeNo().setText("");
            getUI().getTxtGoods().setText("");
            getUI().getTxtHsNo().setText("");
            getUI().getTxtQuatity().setText("");
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().setFocus();
    }

    /**
     * 扫描方法
     */
    @Override
    public void startScan() {
            // Clears any message left by the previous scan before validating the new one.
            showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI()
                            .getLblErrorMessage());
            String scanNumber = null;

            // A missing scan widget leaves scanNumber null. A null passes the blank check, never
            // matches EXCHWAYBILL, and is classified like any other scan.
            if (getUI().getTextScanDo() != null) {
                    scanNumber = getUI().getTextScanDo().getText();
            }
            // Input rejected by ExpCommonUtils.checkEnoughChart aborts the scan with an unchecked
            // exception. The text is selected first so the operator can overwrite it.
            if (!StringUtils.isBlank(scanNumber)
                            && !ExpCommonUtils.checkEnoughChart(scanNumber)) {
                    showErrorMessage(3, null, "扫描框内不能包含全角字符", 
                                    getUI().getLblErrorMessage());
                    ExpCommonUtils.selectTextAll( getUI().getTextScanDo());
                    throw new RuntimeException();
            }
            //扫描结果检查是否为通缉件
            try {
              // Skipped in new-waybill mode, because the next input is a waybill suffix rather
              // than a standalone code.
              if(!ExpIeExchangeControllerImpl.IS_EXCHAE){
                checkWanted(getUI());
              }
            } catch (InvalidScanCodeException e) {
                // A malformed code here is only printed, and classification below decides whether
                // it is usable.
                e.printStackTrace();
            } catch (ExpException e) {
                    // Error code 121 marks a wanted item and 123 a reserved-delivery item; both
                    // show a dialog and abort the scan. Any other code is logged and the scan
                    // continues.
                    String code=e.getErrorCode();
                    if ("121".equals(code)) {
                            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                            ExpDialogOpenUtils.openErrorNoFocus(null, "错误",
                                            "该件为通缉件,请转操作主管退回！" + e.getErrorMessage());
                            throw new RuntimeException("");
                    }else if(code.equals("123")){
                            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                            ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "该件为预约派送件！" + e.getErrorMessage());
                            throw new RuntimeException("");
                    } else {
                            logger.debug("执行检查是否通缉件时出错，或者是数据库服务被停掉或者表T_EXP_WAYBILL_WANTED没有建立");
                    }
            }catch(Throwable e){
              logger.debug(e);
              ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
              throw new RuntimeException("");
            }
            
            //如果扫描结果是EXCHWAYBILL，则标识下个扫描结果为新运单号。将焦点重置到扫描区
            if(StringUtils.equals(EXCHWAYBILL, scanNumber)){
                ExpIeExchangeControllerImpl.IS_EXCHAE=true;
                getUI().getTextScanDo().setText("");
                getUI().getTextScanDo().setFocus();
                return;
            }
            //扫描结果类型
            String scanNumberType = "";
            try {
              // Normal mode tries the raw code first and the carrier-prefixed form second. For
              // example, with carrier number "AB" and scan "123", the fallback classifies "AB123".
              if(!ExpIeExchangeControllerImpl.IS_EXCHAE){
                //先当作普通扫描结果识别
                scanNumberType = scanSvc.getScanNumberType(scanNumber);
                //如果识别不出，则当作新运单号识别
                if(StringUtils.isBlank(scanNumberType)){
                  scanNumberType = getExchageNumberType(scanNumber);
                }
              }else{
                //如果是下个扫描结果是新运单号，则直接当作新运单号识别
                scanNumberType = getExchageNumberType(scanNumber);
                ExpIeExchangeControllerImpl.IS_EXCHAE=false;
              }
            } catch (InvalidScanCodeException e) {
                try{
                  scanNumberType = getExchageNumberType(scanNumber);
                }catch (InvalidScanCodeException e1) {
                  showErrorMessage(3, "扫描区", 
                          "条码格式错误", getUI().getLblErrorMessage());
                  getUI().getTextScanDo().setText("");
                  getUI().getTextScanDo().setFocus();
                  ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                  return;
                }
            }
            try {
                //解析扫描结果
                //如果是CODE0001类型,则设置发票信息显示到页面，
                if ("CODE0001".equals(scanNumberType)) {
                        this.checkInvoice(scanNumber);
                       
                        //如果是CODE0029类型,则设置页面承运商信息
                } else if ("CODE0029".equals(scanNumberType)) {
                        // The carrier number is written before validation and cleared again when
                        // the name lookup returns blank.
                        getUI().getTxtCarrierNo().setText(scanNumber);
                        String carrierName = super.getCarrierName(scanNumber);
                        if (!StringUtils.isBlank(carrierName)) {
                                getUI().getTxtCarrierName().setText(carrierName);
                        } else {
                                showErrorMessage(3, "承运商",
                                                "无效的承运商", getUI().getLblErrorMessage());
                                getUI().getTxtCarrierNo().setText("");
                                getUI().getTxtCarrierName().setText("");
                        }
                        //如果是CODE0010类型,则设置目的地信息
                } else if ("CODE0010".equals(scanNumberType)) {
                        // A destination is accepted only if it resolves to an organisation of type
                        // FOREIGN_AREA; otherwise both city fields are cleared.
                        OrgInfo orgInfo = getOrginfo().getOrgInfo(scanNumber);
                        getUI().getTxtDestCity().setText(scanNumber);
                        if (orgInfo == null
                                        || !StringUtils.equals(orgInfo.getType(), "FOREIGN_AREA")) {
                                showErrorMessage(3,
                                                "目的地", "无效的目的地", getUI().getLblErrorMessage());
                                getUI().getTxtDestCity().setText("");
                                getUI().getTxtDestCityName().setText("");
                        } else {
                                getUI().getTxtDestCityName().setText(orgInfo.getName());
                        }

                } else if ("CODE0030".equals(scanNumberType)) {
                        getUI().getTxtExchangeNo().setText(scanNumber);

                } else {
                        showErrorMessage(3, null, 
                                        "页面无对应条码", getUI().getLblErrorMessage());
                        ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                        return;
                }
            } catch (ExpException e) {
                    showErrorMessage(e, null);
                    ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                    return;
            } catch (Throwable e) {
                    logger.debug(e);
                    for (StackTraceElement element : e.getStackTrace()) {
                            logger.debug(element);
                    }
                    ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
                    return;
            }
            // Reached only after a branch filled its field. An invoice not found in checkInvoice
            // still reaches here, because that method reports by dialog instead of throwing.
            SoundPlayer.palySuccess();
            // 将焦点set到scan框 清空
            getUI().getTextScanDo().setText("");
            getUI().getTextScanDo().forceFocus();
    }

    /**
     * Returns null when the biz raises ExpException, after logging its message number, so callers
     * must handle a missing result.
     */
    @Override
    public HashMap<String, Object> getInvoiceData(String waybillNo) {
            try {
                    return getBiz().getInvoicePrintData(waybillNo);
            } catch (ExpException e) {
                    logger.debug("取国际件发票打印数据出错 e:"+e.getMesageNo());
                    e.printStackTrace();
            }
            return null;
    }

    /**
     * 从数据库获取发票信息，加载到发票面板
     */
    private void checkInvoice(String waybillNo) throws ExpException {
        // On null, nothing on the screen changes except the error dialog asking for the invoice
        // data to be downloaded first.
        ExpIeExchangeItem expIeExchangeItem = getBiz().loadInvoiceData(waybillNo);
        if (expIeExchangeItem != null) {
            getUI().getTextItemNumber().setText(waybillNo);
            getUI().setItemInfo(expIeExchangeItem);
        }else{
          ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "国际件发票数据不存在，请先下载国际件发票数据");
        }
    }

    /**
     * 以承运商编号加扫描结果识别条码类型，承运商编号为空时返回null
     */
    private String getExchageNumberType(String scanNumber) {
      // The new waybill number is the carrier number followed by the scanned suffix, so the
      // carrier must be scanned or entered first. A blank carrier returns null, and any
      // InvalidScanCodeException from the scan service propagates to startScan.
      String carrierNo = getUI().getTxtCarrierNo().getText();
      if(StringUtils.isBlank(carrierNo)){
        return null;
      }
      return scanSvc.getScanNumberType(carrierNo + scanNumber);
    }
    
    private void setSynBtn() {
        getUI().getBtnWeight().setVisible(false);
    }

    /**
     * Intentionally empty: this screen keeps no scan counter.
     */
    @Override
    public void updateViewCounter() {
    }

    /**
     * Intentionally empty: system-initiated scan pausing has no effect on this screen.
     */
    @Override
    public void pauseScanBySystem(boolean opFlag) {
    }
}
