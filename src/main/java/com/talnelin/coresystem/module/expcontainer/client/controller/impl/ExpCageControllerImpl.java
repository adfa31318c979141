/*
 * Drives the cage-loading screen on top of ExpContainerUpController. The injected biz and the view
 * are kept in inherited fields, and getBiz and getUI cast them to the cage types. init fills the
 * combos and then calls the base init. startScan classifies each scanned code and routes it to a
 * field update, container change or item scan. It plays the success sound and clears the scan box
 * only when no branch returns early. Item scans and updates clear the weight and dimension fields
 * when they fail. beforeContainerIDChanged decides whether a new cage number may replace the old
 * one.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpCageBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpCageController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

/**
 * 装笼控制层实现类.
 */
public class ExpCageControllerImpl extends ExpContainerUpController implements IExpCageController {

	/**
	 * Guice calls this setter. It stores the biz in the inherited field, so getBiz can only work
	 * when an IExpCageBiz is injected.
	 */
	@Inject
	public void setExpCageBiz(IExpCageBiz expCageBiz) {
		expContainerBiz = expCageBiz;
	}

	/**
	 * The view set through setUI must be an ExpCageView, or this cast throws ClassCastException.
	 */
	@Override
	protected ExpCageView getUI() {
		return (ExpCageView) expContainerView;
	}

	@Override
	protected IExpCageBiz getBiz() {
		return (IExpCageBiz) expContainerBiz;
	}

	/**
	 * The biz is initialized with ExpCageItem first. The base init runs only after every combo
	 * below is filled.
	 */
	@Override
	public void init() {
		/* 初始化biz类 */
		getBiz().initBiz(ExpCageItem.class, getCheckBoxManager(), getThreadManager());
		/* 获取时效 */
		ExpComboCommonUtils.fillCombo(getUI().getComboContainerTimeType(), efftype.getEffectiveTypeListOption(1), false);
		/* 设置集装器频次 */
		ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), opFreqSvc.getOPFrequencyOption(getOrgId(), "40"), true);
		/* 获取票件时效 */
		ExpComboCommonUtils.fillCombo(getUI().getComboItemTimeType(), efftype.getEffectiveTypeListOption(1), false);
		/* 获取派送类型 */
		ExpComboCommonUtils.fillCombo(getUI().getComboItemDeliveryType(), expcon.getExpressContentListOption(),
				false);
		/* 填充业务类型 */
		List<OptionObjectPair> lstIoType = null;
		Combo comboIoType = getUI().getComboIoType();
		// The business-type options come from the data dictionary key "IO_TYPE".
		lstIoType = datadict.listOptions("IO_TYPE");
		ExpComboCommonUtils.fillCombo(comboIoType, lstIoType, true);
		super.init();
	}

	@Override
	public void startScan() {
		// The base startScan runs before the scan text is read or classified.
		super.startScan();
		/* Text框的值 */
		String scanNumber = expContainerView.getTextScanDo().getText();
		/* 原个扫描编码类型 */
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			/* 返回 */
			return;
		}

		/* 每一次扫描信息都要清空 */
		if (!StringUtils.isEmpty(getUI().getRutContent())) {
			// Route content is cleared on every classified scan, before the branch runs.
			getUI().setRutContent("");
			getUI().setLblRut();
		}

		try {
			// The literal "000000" is checked before the code type and clears both unpacking-point
			// fields.
			if ("000000".equals(scanNumber)) {
				getUI().getTextTakeApartPlaceID().setText("");
				getUI().getTextTakeApartPlaceName().setText("");
			} else if ("CODE0010".equals(scanNumberType)) {
				// 获取对应的机构名称
				String nextOrgName = getOrgName(scanNumber);
				// 拆笼点不可修改时提示
				if (!getUI().getTextTakeApartPlaceID().isEnabled()) {
					// When the field is disabled, the return inside try skips the success sound
					// and leaves the scan text in place.
					showErrorMessage(3, "拆笼点", "拆笼地不可修改", getUI().getLblErrorMessage());
					return;
				}
				getUI().getTextTakeApartPlaceID().setText(scanNumber);
				if (!StringUtils.isEmpty(nextOrgName)) {
					getUI().getTextTakeApartPlaceName().setText(nextOrgName);
				} else {
					// An unknown organization keeps the scanned ID but clears the name. The method
					// still continues to the success sound.
					showErrorMessage(3, "拆笼点", "无效的拆笼地", getUI().getLblErrorMessage());
					getUI().getTextTakeApartPlaceName().setText("");
				}
			} else if ("CODE0003".equals(scanNumberType)) {// 扫描的是集装器码
				String oldContainerID = getUI().getTextContainerNumber().getText();
				// Rescanning the current container changes nothing. A different number clears the
				// item field and calls scanContainerID with the old and new numbers.
				if (!StringUtils.equals(oldContainerID, scanNumber)) {
					/* 重置集装器号码 */
					getUI().getTextContainerNumber().setText(scanNumber);
					/* 重置票件号码 */
					getUI().getTextItemNumber().setText("");
					/* 集装器改变 */
					scanContainerID(oldContainerID, scanNumber);
				}
			} else if ("CODE0002".equals(scanNumberType)) {// 扫描的是快递条形码，车标条码
				getUI().getTextItemNumber().setText(scanNumber);
				/* 当前的集装器ID */
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
			} else if ("CODE0001".equals(scanNumberType)
					|| "CODE0019".equals(scanNumberType)
					|| "CODE0027".equals(scanNumberType)) {
				// These code types take the same path as CODE0002 and scan the item against the
				// current container text.
				getUI().getTextItemNumber().setText(scanNumber);
				/* 当前的集装器ID */
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
			} else if ("CODE0007".equals(scanNumberType)) {// 扫描的是时效标签
				if (getUI().getComboContainerTimeType().isEnabled()) {
					ExpComboCommonUtils.selectCombo(getUI().getComboContainerTimeType(), scanNumber);
				} else {
					// A disabled combo shows an error, but this branch does not return, so the
					// scan still ends with the success sound and a cleared box.
					showErrorMessage(3, "时效", "时效不可修改", getUI().getLblErrorMessage());
				}
			} else if ("CODE0026".equals(scanNumberType)) {
				// 当集装器频次不可用时
				if (!getUI().getComboContainerFrequency().isEnabled()) {
					showErrorMessage(3, "频次", "频次不可修改", getUI().getLblErrorMessage());
					return;
				}
				ExpComboCommonUtils.selectCombo(getUI().getComboContainerFrequency(), scanNumber);
			} else {
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			// 显示错误信息
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			// 异常处理
			logger.debug(e);
			for (StackTraceElement element : e.getStackTrace()) {
				logger.debug(element);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// 成功播放声音
		SoundPlayer.palySuccess();
		// 重置文本框
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}

	/**
	 * 扫描票件号
	 * 
	 * @param containerID
	 *            小集装器代码
	 * @param itemID
	 *            票件号
	 * @throws ExpException
	 *             异常
	 */
	@Override
	protected void scanItemID(String containerID, String itemID) throws ExpException {
		try {
			/* 判断小集装器是否为空 */
			if (StringUtils.isBlank(getUI().getTextContainerNumber().getText())) {
				throw new ExpException("请先输入笼签号码！");
			}
			if (StringUtils.isNotBlank(itemID)) {
				/* 根据条码号在运单校验表中查询,检验该条码是否正确，并将查询的信息回显到界面 */
				ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(itemID, OpCode.OP_CODE_IN);
				if (expWayBillCheckItem != null) {
					// 在数据字典表中显示相应的时效
					if (StringUtils.isEmpty(ExpComboCommonUtils.getComboValue(getUI().getComboItemTimeType()))
							&& StringUtils.isNotEmpty(expWayBillCheckItem.getEffectiveTypeCode())) {
						ExpComboCommonUtils.selectCombo(getUI().getComboItemTimeType(),
								expWayBillCheckItem.getEffectiveTypeCode());
					}
					// 在数据字典表中显示相应的派送类型
					if (StringUtils.isEmpty(ExpComboCommonUtils.getComboValue(getUI().getComboItemDeliveryType()))
							&& StringUtils.isNotEmpty(expWayBillCheckItem.getExpressContentCode())) {
						ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(),
								expWayBillCheckItem.getExpressContentCode());
					}
				}
			}
			super.scanItemID(containerID, itemID);
		} catch (ExpException e) {
			// 重置重量
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			throw e;
		}
	}

	@Override
	protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		try {
			// The same field reset wraps the base update, and the exception is rethrown.
			super.updateItem(container, item);
		} catch (ExpException e) {
			// 重置重量
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			throw e;
		}

	}

	/**
	 * 修改容器ID之前<br>
	 * 
	 * @param oldContainerID
	 *            容器之前的Code
	 * @return 是否可以继续修改(true:可以;false:不可以).
	 */
	protected boolean beforeContainerIDChanged(String oldContainerID) {
		// 容器改变之前，是否有未上传的集装器和集装器明细
		if (getTableViewerManager().getUnUpLoadingPosition() >= 0) {
			// Any unuploaded row position of 0 or above blocks the change before the status is
			// checked.
			showErrorMessage(null, "还有未上传的数据，不可以建新笼！");
			return false;
		}
		// 根据状态码判断是否可以继续修改ContainerID,根据结果进行相应的弹框显示或者不显示
		// 状态码: 1 数据未全部上传, 2 有上传出错数据; 返回码: 0 可以修改, 2 不可以修改
		int closeStatus = getUI().getCloseStatus();
		// Status 1 refuses the change and status 2 asks the user to confirm. Any other status
		// allows it.
		int rtnCode = 0;
		if (closeStatus == 1) {
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变笼签号码");
			rtnCode = 2;
		} else if (closeStatus == 2) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认",
					"有上传出错的数据，您确认要更改笼签号码？强行改变笼签标签后将删除上传出错数据)");
			if (isClose) {
				rtnCode = 0;
			} else {
				rtnCode = 2;
			}
		}
		// For example, with status 2 confirmed, old ID "C1" and a locked container,
		// containerIDChanged("C1") runs and the method returns true.
		if (rtnCode == 0 && StringUtils.isNotBlank(oldContainerID)
				&& getUI().getContainerInfo().isLocked()) {
			// 保存集装器对象
			containerIDChanged(oldContainerID);
		}
		boolean isChange = (rtnCode == 0 ? true : false);

		return isChange;
	}

	/**
	 * 准备扫描下一个对象<br>
	 * 清空界面数据，为扫描下一个对象做准备.
	 */
	@Override
	protected void prepareForScanNextOne() {
		// The delivery type is read after the base reset and written back after the fields are
		// cleared, so it carries over to the next item.
		super.prepareForScanNextOne();
		/* 记录货物类型 */
		String deliverytypeid = ExpComboCommonUtils.getComboValue(getUI().getComboItemDeliveryType());
		/* 重置票件号、重量 */
		getUI().getTextItemNumber().setText("");
		getUI().getTextWeight1().setText("");
		getUI().getTextWeight2().setText("");
		/* 将之前的货物类型赋值给界面 */
		ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), deliverytypeid);
		// Business type resets to the first option unless the block toggle is selected. It is
		// skipped when there are no options.
		if (getUI().getComboIoType().getItemCount() != 0) {
			if (!getUI().getBtnBlockIoType().getSelection()) {
				getUI().getComboIoType().select(0);
			}
		}
	}

	/**
	 * Has no effect in this controller.
	 */
	public void updateViewCounter() {

	}

	/**
	 * Has no effect in this controller.
	 */
	public void pauseScanBySystem(boolean scanStatus) {
	}

}
