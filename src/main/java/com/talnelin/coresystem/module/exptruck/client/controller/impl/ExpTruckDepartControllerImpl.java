/*
 * Handles scans on the truck departure screen. init sets up the biz layer for ExpTruckDepartItem
 * before the inherited initialisation. startScan classifies the scanned text with the scan-number
 * service and accepts only the CODE0004 type. It puts that value in the truck label field and
 * passes it to scanItemID. Errors are shown or logged with the scan text selected, and success
 * plays a sound, clears the box and refocuses it.
 */
package com.talnelin.coresystem.module.exptruck.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.biz.IExpTruckDepartBiz;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckDepartController;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckDepartItem;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckDepartView;

/**
 * 拖车发车Controller实现类
 *
 */
public class ExpTruckDepartControllerImpl extends ExpTruckBaseControllerImpl implements IExpTruckDepartController{

	/**
	 * 注入Biz类
	 */
	@Inject
	public void setExpHandonBiz(IExpTruckDepartBiz biz) {
		// Kept in the shared base-class field; getBiz casts it back to IExpTruckDepartBiz.
		this.biz = biz;
	}

	/**
	 * 取得与之对应的UI类
	 */
	@Override
	protected ExpTruckDepartView getUI() {
		// Assumes setUI received an ExpTruckDepartView.
		return (ExpTruckDepartView) expTruckView;
	}

	/**
	 * 取得与之对应的Biz类
	 */
	@Override
	protected IExpTruckDepartBiz getBiz() {
		return (IExpTruckDepartBiz) biz;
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
		getBiz().initBiz(ExpTruckDepartItem.class);
		
        super.init();
	}
	
	/**
	 * 扫描下一个数据之前
	 */
	public void prepareForScanNextOne() {
		// Only the truck label field is cleared between scans.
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
			// An invalid format stops here, with the text selected for the next scan to replace.
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			// 条形码无效，即条形码格式检测错误。
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// 判断扫描类型
		try {
			if (!"CODE0004".equals(scanNumberType)) {
				// 无对应条码
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}

			//车签条码号
			getUI().getTxtTruckLabelNo().setText(scanNumber);
			
			// An ExpException from here is shown below; the label field keeps the scanned value.
			scanItemID(scanNumber);
		} catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			// Other throwables are only logged at debug level, with no message to the user.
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
