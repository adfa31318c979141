/*
 * Handles scans on the truck door-closing screen, where one scan box fills several fields
 * depending on the type the scan-number service reports. A truck label goes through scanItemID,
 * which also prefills the line from the container record, and a line ID looks up the line name.
 * Seal numbers fill the back seal field and then the middle one. A container trip code selects the
 * combo and fills the line, and a plate number fills the plate field. prepareForScanNextOne clears
 * every one of these fields.
 */
package com.talnelin.coresystem.module.exptruck.client.controller.impl;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.biz.IExpTruckClosedBiz;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckClosedController;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckClosedItem;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckClosedView;

import org.apache.commons.lang.StringUtils;

/**
 * 拖车关门Controller实现类
 *
 */
public class ExpTruckClosedControllerImpl extends ExpTruckBaseControllerImpl implements IExpTruckClosedController{

	/**
	 * 注入Biz类
	 */
	@Inject
	public void setExpHandonBiz(IExpTruckClosedBiz biz) {
		// Kept in the shared base-class field; getBiz casts it back to IExpTruckClosedBiz.
		this.biz = biz;
	}

	/**
	 * 取得与之对应的UI类
	 */
	@Override
	protected ExpTruckClosedView getUI() {
		// The base scanItemID also tests for ExpTruckClosedView, so the line prefill happens only
		// when this cast holds.
		return (ExpTruckClosedView) expTruckView;
	}

	/**
	 * 取得与之对应的Biz类
	 */
	@Override
	protected IExpTruckClosedBiz getBiz() {
		return (IExpTruckClosedBiz) biz;
	}
	
	/**
     * 注入员工服务（未使用）
     */
    @Inject
    public void setEmpSvc(IEmployeeService empSvc) {
    }
	
	/**
	 * 初始化
	 */
	public void init() {
		// 实例化对应的Biz类
		getBiz().initBiz(ExpTruckClosedItem.class);
		
        super.init();
	}
	
	/**
	 * 扫描下一个数据之前
	 */
	public void prepareForScanNextOne() {
		// Resets each field startScan can fill, so values from the previous truck are not carried
		// over.
		getUI().getTxtTruckLabelNo().setText("");
		getUI().getTxtBackGateSealNo().setText("");
		getUI().getTxtMidGateSealNo().setText("");
		// Volume resets to 0.0 rather than to blank.
		getUI().getTxtVolume().setText("0.0");
		getUI().getTextLineID().setText("");
		getUI().getComboContainerFrequency().setText("");
		getUI().getTextCarNumber().setText("");
		getUI().getTextLineName().setText("");
	}
	
	/**
	 * 开始扫描
	 */
	public void startScan() {
		super.startScan();
		// 取得扫描的内容
		String scanNumber = getUI().getTextScanDo().getText();
		// 判断条形码类型
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			// 条形码无效，即条形码格式检测错误。
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// 判断扫描类型
		try {
			// Type codes are checked in order and the first match wins; an unmatched type is
			// rejected in the last branch.
			if ("CODE0004".equals(scanNumberType)) {
				//车签条码号
				getUI().getTxtTruckLabelNo().setText(scanNumber);
				
				scanItemID(scanNumber);
			} else if ("CODE0021".equals(scanNumberType)) {
				//线路ID
				String lineName = getLineName(scanNumber);
				// The scanned ID is kept even when the name lookup comes back empty; only the name
				// field is cleared then.
				getUI().getTextLineID().setText(scanNumber);
				
				if (!StringUtils.isEmpty(lineName)) {
					getUI().getTextLineName().setText(lineName);
				} else {
					showErrorMessage(3, "线路", "无效的线路", getUI().getLblErrorMessage());
					getUI().getTextLineName().setText("");
				}
			} else if ("CODE0020".equals(scanNumberType)) {
				//车辆后门封条号，途经中门封条号
				if (StringUtils.isBlank(getUI().getTxtBackGateSealNo().getText())) {
					// Seal scans fill the back seal first, then the middle seal; with both filled,
					// later scans overwrite only the back seal, so scans A, B, C leave back C and
					// middle B.
					getUI().getTxtBackGateSealNo().setText(scanNumber);
				} else if (StringUtils.isBlank(getUI().getTxtMidGateSealNo().getText())) {
					getUI().getTxtMidGateSealNo().setText(scanNumber);
				} else {
					getUI().getTxtBackGateSealNo().setText(scanNumber);
				}
			} else if ("CODE0022".equals(scanNumberType)) {
				//集装箱车次
				ExpComboCommonUtils.selectCombo(getUI().getComboContainerFrequency(), scanNumber);
				
				//代入线路编号
				Line line = getLineByFreq(scanNumber);
				// With no line for the trip, the line fields keep their values while the combo
				// selection above still applies.
				if (line != null) {
					getUI().getTextLineID().setText(line.getLineNo());
					getUI().getTextLineName().setText(line.getLineName());
					CommonUtils.gcObject(new Object[]{line});
				}
			} else if ("CODE0018".equals(scanNumberType)) {
                //车辆车牌号
                getUI().getTextCarNumber().setText(scanNumber.trim());
            } else {
				// 无对应条码
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			// Other throwables are only logged at debug level, and the scan box text is selected
			// without a message.
			logger.debug(e);
			for (StackTraceElement el : e.getStackTrace()) {
				logger.debug(el);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// 扫描成功提示音
		SoundPlayer.palySuccess();
		// 将扫描框清空
		getUI().getTextScanDo().setText("");
		// 将扫描框设置为活动状态
		getUI().getTextScanDo().forceFocus();
	}

	/**
	 * 更新画面计数器
	 */
	public void updateViewCounter() {
	}

	/**
	 * 暂停/开始扫描的处理
	 * 
	 * @param opFlag true:暂停；false:开始
	 */
	public void pauseScanBySystem(boolean opFlag) {
		//do nothing
	}
}
