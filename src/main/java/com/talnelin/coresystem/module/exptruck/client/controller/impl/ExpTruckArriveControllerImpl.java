/*
 * Handles scans on the truck arrival screen. init first sets up the biz layer for
 * ExpTruckArriveItem and then runs the inherited initialisation. startScan classifies the scanned
 * text through the scan-number service and accepts only the CODE0004 type. It copies that value
 * into the truck label field and passes it to scanItemID. Failures report or log the error and
 * select the scan text, while success plays a sound, clears the box and refocuses it.
 */
package com.talnelin.coresystem.module.exptruck.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILateReasonService;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.biz.IExpTruckBiz;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckArriveController;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckArriveItem;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckArriveView;

/**
 * 拖车到车Controller实现类
 *
 */
public class ExpTruckArriveControllerImpl extends ExpTruckBaseControllerImpl implements IExpTruckArriveController{

	private ILateReasonService stayReasonSvc;

	/**
	 * 注入Biz类
	 */
	@Inject
	public void setExpTruckBiz(IExpTruckBiz biz) {
		// Kept in the shared base-class field; getBiz casts it back to IExpTruckBiz.
		this.biz = biz;
	}

	/**
	 * 取得与之对应的UI类
	 */
	@Override
	protected ExpTruckArriveView getUI() {
		// Assumes setUI received an ExpTruckArriveView; any other view makes this cast throw
		// ClassCastException.
		return (ExpTruckArriveView) expTruckView;
	}

	/**
	 * 取得与之对应的Biz类
	 */
	@Override
	protected IExpTruckBiz getBiz() {
		return (IExpTruckBiz) biz;
	}

	public ILateReasonService getStayReasonSvc() {
		return stayReasonSvc;
	}

	public void setStayReasonSvc(ILateReasonService stayReasonSvc) {
		this.stayReasonSvc = stayReasonSvc;
	}
	
    /**
     * 初始化
     */
    public void init() {
    	//实例化对应的Biz类
    	getBiz().initBiz(ExpTruckArriveItem.class);
    	
        // The biz already knows its item class when the inherited init runs.
        super.init();
    }
	
	/**
	 * 扫描下一个数据之前
	 */
	public void prepareForScanNextOne() {
		getUI().getTxtTruckLabelNo().setText("");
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
			// An unrecognised format ends the scan here, with the text selected so the next scan
			// replaces it.
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			// 条形码无效，即条形码格式检测错误。
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// 判断扫描类型
		try {
			// Any other type, for example CODE0020, is rejected with the no-matching-barcode
			// message and the scan text stays selected.
			if (!"CODE0004".equals(scanNumberType)) {
				// 无对应条码
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}

			//车签条码号
			getUI().getTxtTruckLabelNo().setText(scanNumber);
			
			scanItemID(scanNumber);

			
		} catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			// Other throwables are only logged at debug level, with no message shown to the user.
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
