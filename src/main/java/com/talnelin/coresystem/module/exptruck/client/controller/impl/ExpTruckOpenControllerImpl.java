/*
 * Handles scans on the truck door-opening screen. init sets up the biz layer for ExpTruckOpenItem,
 * fills the seal status combo from the data dictionary's SEAL_STATUS options, then runs the
 * inherited initialisation. startScan accepts a truck label, which goes to scanItemID, or a seal
 * number, which fills the back seal field and then the middle one; any other type is rejected.
 * prepareForScanNextOne clears the label, seal and break-reason fields and sets the seal status
 * back to ST10.
 */
package com.talnelin.coresystem.module.exptruck.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILateReasonService;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptruck.client.biz.IExpTruckOpenBiz;
import com.talnelin.coresystem.module.exptruck.client.controller.IExpTruckOpenController;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckOpenItem;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckOpenView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

/**
 * 拖车开门Controller实现类
 *
 */
public class ExpTruckOpenControllerImpl extends ExpTruckBaseControllerImpl implements IExpTruckOpenController{

    private ILateReasonService stayReasonSvc;

	/**
	 * 注入Biz类
	 */
	@Inject
	public void setExpTruckBiz(IExpTruckOpenBiz biz) {
		// Kept in the shared base-class field; getBiz casts it back to IExpTruckOpenBiz.
		this.biz = biz;
	}

	/**
	 * 取得与之对应的UI类
	 */
	@Override
	protected ExpTruckOpenView getUI() {
		// Assumes setUI received an ExpTruckOpenView; init reads its combo, so the view must be
		// set before init.
		return (ExpTruckOpenView) expTruckView;
	}

	/**
	 * 取得与之对应的Biz类
	 */
	@Override
	protected IExpTruckOpenBiz getBiz() {
		return (IExpTruckOpenBiz) biz;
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
		// 实例化对应的Biz类
		getBiz().initBiz(ExpTruckOpenItem.class);

    	List<OptionObjectPair> lstSealStatus = null;
    	Combo cmbSealStatus = getUI().getCmbSealStatus();
    	
		// The combo is filled before the inherited init, so its options are present once that
		// runs.
		lstSealStatus = datadict.listOptions("SEAL_STATUS");
		ExpComboCommonUtils.fillCombo(cmbSealStatus, lstSealStatus, true);
		
        super.init();
	}
	
	/**
	 * 扫描下一个数据之前
	 */
	public void prepareForScanNextOne() {
		getUI().getTxtTruckLabelNo().setText("");
		getUI().getTxtBackGateSealNo().setText("");
		getUI().getTxtMidGateSealNo().setText("");
		getUI().getTxtSealBreakReason().setText("");
		// The status is reselected as ST10 rather than cleared, so each truck starts from that
		// option.
		ExpComboCommonUtils.selectCombo(getUI().getCmbSealStatus(), "ST10");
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
			// Only CODE0004 and CODE0020 are accepted on this screen; the first matching branch
			// handles the scan.
			if ("CODE0004".equals(scanNumberType)) {
				//车签条码号
				getUI().getTxtTruckLabelNo().setText(scanNumber);
				
				scanItemID(scanNumber);
			} else if ("CODE0020".equals(scanNumberType)) {
				if (StringUtils.isBlank(getUI().getTxtBackGateSealNo().getText())) {
					// The first seal scan fills the back seal and the second fills the middle
					// seal; after that each scan overwrites the back seal, so scans A, B, C leave
					// back C and middle B.
					getUI().getTxtBackGateSealNo().setText(scanNumber);
				} else if (StringUtils.isBlank(getUI().getTxtMidGateSealNo().getText())) {
					getUI().getTxtMidGateSealNo().setText(scanNumber);
				} else {
					getUI().getTxtBackGateSealNo().setText(scanNumber);
				}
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
			// Other throwables are only logged at debug level, with the scan text selected.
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
