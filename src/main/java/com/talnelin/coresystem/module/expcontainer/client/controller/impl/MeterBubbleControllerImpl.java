/*
 * Handles the bubble-count scan screen for truck unloading. It reads a scan string that may carry
 * a weight and box dimensions, works out a volumetric weight, and passes the item number to the
 * base controller. startScan parses and classifies the input, fills the view's text boxes and
 * calls scanItemID, which defers to the base class. insertItem and updateItem recompute the
 * volumetric weight from the item's record before saving it. The base fields expContainerBiz and
 * expContainerView are shared with the base class, and getBiz and getUI cast them back. init must
 * set up the scale flags and the biz object before calling super.init.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IBalanceAccountsBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpDynScanCounter;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.PauseScanViewDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckUnLoadingBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IMeterBubbleController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.MeterBubbleView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 计泡扫描的实现类
 *
 */
public class MeterBubbleControllerImpl extends ExpContainerUpController implements IMeterBubbleController {

	/**
	 * Stores the unloading biz in the base field expContainerBiz, so getBiz's cast to
	 * IExpTruckUnLoadingBiz only holds once this setter has run.
	 */
	@Inject
	public void setExpTruckUnLoadingBiz(IExpTruckUnLoadingBiz expTruckUnLoadingBiz) {
		this.expContainerBiz = expTruckUnLoadingBiz;
	}

	private IBalanceAccountsBiz balanceAccountsBiz;

	/**
	 * If nothing was injected, the biz is fetched from BeanHolder on the first call and cached for
	 * later calls.
	 */
	@Inject
	public IBalanceAccountsBiz getBalanceAccountsBiz() {
		if (balanceAccountsBiz == null)
			balanceAccountsBiz = BeanHolder.getBean(IBalanceAccountsBiz.class);
		return balanceAccountsBiz;
	}

	@Override
	protected MeterBubbleView getUI() {
		return (MeterBubbleView) this.expContainerView;
	}

	@Override
	protected IExpTruckUnLoadingBiz getBiz() {
		return (IExpTruckUnLoadingBiz) this.expContainerBiz;
	}

	/**
	 * Order matters: both scale read flags are turned off and the biz is given the item class and
	 * the managers before the base class initialises.
	 */
	@Override
	public void init() {
		// 称重秤只读时间控制
		scaleSvc.setDynCanRead(false);
		// 称重秤开始读时间控制
		scaleSvc.setDynStartRead(false);
		// 初始化业务类对象
		getBiz().initBiz(ExpTruckUnLoadingItem.class, this.getCheckBoxManager(), this.getThreadManager());

		// 初始化基类
		super.init();
	}

	@Override
	public void startScan() {
		// Paired with endPerformanceCheck at the end, but error paths return before reaching it.
		ExpCommonUtils.startPerformanceCheck(
				"2.0+++++++++++++++++++++++++++++++++++++++++++++++ 计泡扫描开始");
		// 验证单号合法性
		super.startScan();

		// 由基类去获取货物号
		String scanNumber = this.expContainerView.getTextScanDo().getText();

		// Comma input is split by field count. Five fields are number, weight, then three
		// dimensions. Four fields are number and three dimensions. Two fields are number and
		// weight. Any other count shows an error and stops.
		if (scanNumber.contains(",")) {
			String arg[] = scanNumber.split(",");
			if (arg.length == 5) {
				scanNumber = arg[0];

				Double L = 0.00;
				Double H = 0.00;
				Double W = 0.00;
				Double weight1 = 0.00;
				Double weight3 = 0.00;

				// Double.valueOf throws NumberFormatException on a non-numeric field; it is reported
				// and startScan returns before any field is filled.
				try {
					L = Double.valueOf(arg[2]);
					H = Double.valueOf(arg[3]);
					W = Double.valueOf(arg[4]);
				} catch (NumberFormatException e) {
					showErrorMessage(3, "扫描区", "尺寸参数必须为数字!", this.getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
					return;
				}
				weight1 = L * H * W;
				// Double division, so a volume ratio of zero yields Infinity or NaN rather than an
				// exception.
				weight3 = weight1 / CommonConfig.getInstance().getVolumeRatio();

				String strWeight3 = Double.toString(weight3);

				// The text boxes get the raw strings typed in, not the parsed doubles.
				this.expContainerView.getTextWeight1().setText(arg[1]);
				this.expContainerView.getTextLength().setText(arg[2]);
				this.expContainerView.getTextWidth().setText(arg[3]);
				this.expContainerView.getTextHeight().setText(arg[4]);
				this.expContainerView.getTextWeight3().setText(strWeight3);

			} else if (arg.length == 2) {
				scanNumber = arg[0];

				this.expContainerView.getTextWeight1().setText(arg[1]);
			} else if (arg.length == 4) {
				scanNumber = arg[0];

				// Same as the five-field case, except there is no weight field, so the dimensions
				// start at index 1 and the weight box is left as it was.
				Double L = 0.00;
				Double H = 0.00;
				Double W = 0.00;
				Double weight1 = 0.00;
				Double weight3 = 0.00;

				try {
					L = Double.valueOf(arg[1]);
					H = Double.valueOf(arg[2]);
					W = Double.valueOf(arg[3]);
				} catch (NumberFormatException e) {
					showErrorMessage(3, "扫描区", "尺寸参数必须为数字!", this.getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
					return;
				}
				weight1 = L * H * W;
				weight3 = weight1 / CommonConfig.getInstance().getVolumeRatio();

				String strWeight3 = Double.toString(weight3);

				this.expContainerView.getTextLength().setText(arg[1]);
				this.expContainerView.getTextWidth().setText(arg[2]);
				this.expContainerView.getTextHeight().setText(arg[3]);
				this.expContainerView.getTextWeight3().setText(strWeight3);
			} else {
				showErrorMessage(3, "扫描区", "必须有五位或者两位参数!", this.getUI().getLblErrorMessage());
				return;
			}
		}

		// 检查业务类型条码
		String idBizType = "";
		try {
			// A number containing "*" skips classification. idBizType stays empty, so it falls
			// through to the "no matching barcode" error below.
			if (!scanNumber.contains("*"))
				idBizType = this.scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e1) {
			this.scanNumberError();
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}
		// Any route text left from the previous scan is cleared once the new code classifies.
		if (!StringUtils.isEmpty(getUI().getRutContent())) {
			getUI().setRutContent("");
			getUI().setLblRut();
		}
		// 新增业务单号
		try {
			// Only these three business types are accepted. Each one goes through scanItemID,
			// whose failures are handled by the catch blocks below.
			if ("CODE0001".equals(idBizType) || "CODE0019".equals(idBizType.toString())
					|| "CODE0027".equals(idBizType)) {
				// 添加货物号
				this.getUI().getTextItemNumber().setText(scanNumber);
				// 增加业务单号
				scanItemID("", scanNumber, idBizType);
			} else {
				showErrorMessage(3, null, "页面无对应条码", this.getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			this.showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			// Error code "100" also empties the container number box.
			if (e.getErrorCode().equals("100")) {
				this.getUI().getTextContainerNumber().setText("");
			}
			return;
		} catch (Throwable e) {
			// Any other failure is logged, frame by frame, at debug level and shown as text in the
			// error label.
			logger.debug(e);
			for (StackTraceElement i : e.getStackTrace())
				logger.debug(i);
			this.showErrorMessage(null, e.toString());
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}

		// Numbers starting with "DD", or with "D" followed by a digit, play their own sound
		// instead of the success sound.
		if (scanNumber.startsWith("DD") || (scanNumber.startsWith("D") && Character.isDigit(scanNumber.charAt(1)))) {
			SoundPlayer.playStartWithD();
		} else {
			SoundPlayer.palySuccess();
		}
		// 扫描号置空
		this.getUI().getTextScanDo().setText("");
		// Clearing and refocusing the scan box readies it for the next scan on success.
		this.getUI().getTextScanDo().forceFocus();
		ExpCommonUtils.endPerformanceCheck(
				new StringBuilder("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 计泡扫描结束，扫描单号")
						.append(scanNumber).toString());
	}

	/**
	 * 方法描述: 增加业务单号
	 * 
	 * @param containerID
	 * @param itemID
	 * @param idBizType
	 *
	 */
	protected void scanItemID(String containerID, String itemID, String idBizType) throws ExpException {
		// Always passes an empty container ID to the base class. On failure it clears the
		// dimension and scan boxes, then rethrows so startScan shows the message.
		try {
			super.scanItemID("", itemID);
		} catch (ExpException e) {
			// 报错之后清除所有的
			this.getUI().getTextLength().setText("");
			this.getUI().getTextWidth().setText("");
			this.getUI().getTextHeight().setText("");
			this.getUI().getTextScanDo().setText("");
			this.getUI().getTextScanDo().forceFocus();
			throw e;
		}
	}

	/**
	 * 
	 * 方法描述: 插入一个货物单号
	 * 
	 * @param container
	 * @param item
	 * @throws ExpException 
	 *
	 */
	@Override
	protected void insertItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		// 重复判断
		ExpCommonUtils.getSystemTime("重复操作判断");
		// The duplicate check runs before any computation or saving, so a repeat never reaches the
		// biz layer.
		if (this.getTableViewerManager().isExist(item)) {
			throw new ExpException("重复操作！");
		}
		ExpCommonUtils.getSystemTime("重复操作判断结束");

		ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem) item;

		Double L = 0.00;
		Double H = 0.00;
		Double W = 0.00;
		Double weight1 = 0.00;
		Double weight3 = 0.00;

		// Dimensions come from the item's operation record, not from the text boxes, and the
		// result is stored on the item as a string.
		L = Double.valueOf(truckUnLoadingItem.getExpOpRecord().getPkgLength().doubleValue());
		H = Double.valueOf(truckUnLoadingItem.getExpOpRecord().getPkgHeight().doubleValue());
		W = Double.valueOf(truckUnLoadingItem.getExpOpRecord().getPkgWidth().doubleValue());
		weight1 = L * H * W;
		weight3 = weight1 / CommonConfig.getInstance().getVolumeRatio();

		// 折合重量
		String strWeight3 = Double.toString(weight3);
		truckUnLoadingItem.setItemWeight3(strWeight3);

		// 入库
		ExpCommonUtils.getSystemTime("getBiz().insertItem");
		this.getBiz().insertItem(container, item, false);
		ExpCommonUtils.getSystemTime("getBiz().insertItem结束");
		
		// With a DYN balance and op code 179, the item is only queued for weighing. The table and
		// counter are not touched here, and updateViewCounter adds the count later.
		if (CommonConfig.getInstance().getBalanceType().equals("DYN")
				&& 179 == item.getExpOpRecord().getOpCode().intValue()) {
			// 动态秤。重量不会立即获取，只加入到获取重量的队列中
			logger.debug("是动态秤，开启获取重量线程");
			getTableViewerManager().addToWeightList(item);
		} else {
			logger.debug("不是动态秤，开始加入到table view中并执行上传逻辑");
			ExpCommonUtils.getSystemTime("开始getTableViewerManager().add");
			getTableViewerManager().add(item);
			ExpCommonUtils.getSystemTime("getTableViewerManager().add结束");
			this.changeScannedInfo(1);
			// The destination label is only replaced when the record carries a non-blank
			// destination.
			String destationNo = ((ExpTruckUnLoadingItem) item).getExpOpRecord().getDestationNo();
	        if(!StringUtils.isBlank(destationNo)){
	            getUI().setDestion(destationNo);
	            getUI().setlblDes();
	        }

		}
	}

	/**
	 * @param item
	 * @throws ExpException
	 *             方法描述: 删除
	 * 
	 */
	@Override
	protected void deleteItem(ExpBaseAux item) throws ExpException {
		// Order: mark the item as modified, delete it through the biz (remote or not), remove the
		// table row and decrement the counter. Then reset the destination to "无", run the base
		// deletion and clear the route label.
		item.addModifyInfo();
		this.getBiz().deleteItem(item, this.isRemote(item));
		this.getTableViewerManager().delete(item);
		this.changeScannedInfo(-1);
		getUI().setDestion("无");
        getUI().setlblDes();
		super.deleteItem(item);
		if (!StringUtils.isEmpty(getUI().getRutContent())) {
			getUI().setRutContent("");
			getUI().setLblRut();
		}
	}

	/**
	 * 方法描述: 更新货物
	 * 
	 * @param container
	 * @param item
	 * @throws ExpException 
	 *
	 */
	@Override
	protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		// Recomputes the volumetric weight from the record before the base update. If the update
		// fails, the dimension boxes are cleared and the exception is rethrown.
		try {
			ExpTruckUnLoadingItem truckUnLoadingItem = (ExpTruckUnLoadingItem) item;

			Double L = 0.00;
			Double H = 0.00;
			Double W = 0.00;
			Double weight1 = 0.00;
			Double weight3 = 0.00;
			
			L = Double.valueOf(truckUnLoadingItem.getExpOpRecord().getPkgLength().doubleValue());
			H = Double.valueOf(truckUnLoadingItem.getExpOpRecord().getPkgHeight().doubleValue());
			W = Double.valueOf(truckUnLoadingItem.getExpOpRecord().getPkgWidth().doubleValue());
			weight1 = L * H * W;
			weight3 = weight1 / CommonConfig.getInstance().getVolumeRatio();
			
			// 折合重量
			String strWeight3 = Double.toString(weight3);
			truckUnLoadingItem.setItemWeight3(strWeight3);
			
			super.updateItem(container, item);
		} catch (ExpException ee) {
			this.getUI().getTextLength().setText("");
			this.getUI().getTextWidth().setText("");
			this.getUI().getTextHeight().setText("");
			throw ee;
		}

	}

	/**
	 * 显示错误的信息
	 * 
	 * @param e
	 * @param message
	 */
	@Override
	protected void showErrorMessage(Exception e, String message) {
		// Code "101" goes to the five-argument overload with false. Other ExpExceptions use field
		// and message, and anything else shows the plain message.
		if (e != null && e instanceof ExpException) {
			ExpException ee = (ExpException) e;
			if (StringUtils.equals(ee.getErrorCode(), "101")) {
				showErrorMessage(3, ee.getFieldName(), ee.getErrorMessage(), this.getUI().getLblErrorMessage(), false);
			} else {
				showErrorMessage(3, ee.getFieldName(), ee.getErrorMessage(), this.getUI().getLblErrorMessage());
			}
		} else {
			showErrorMessage(3, null, message, this.getUI().getLblErrorMessage());
		}
	}

	/**
	 * Returns false while any row is still not uploaded. Close status 1 blocks, status 2 asks for
	 * confirmation, and any other status allows the change.
	 */
	protected boolean beforeContainerIDChanged(String oldContainerID) {
		// 判断容器号是否可改（是否有未上传的数据）
		if (this.getTableViewerManager().getUnUpLoadingPosition() >= 0) {
			this.showErrorMessage(null, "还有未上传的数据，不可以下新车！");
			return false;
		} else {
			int rtnCode = 0;
			// 检查货物状态
			int ChangeFlag = this.getUI().getCloseStatus();
			if (ChangeFlag == 1) {
				ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变车签号码");
				rtnCode = 2;
			} else if (ChangeFlag == 2) {
				boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "有上传出错的数据，您确认要改变车签号码？强行改变车签标签后将删除上传出错数据)");
				if (isClose) {
					rtnCode = 0;
				} else {
					rtnCode = 2;
				}
			}
			// 设置容器状态
			if (rtnCode == 0 && StringUtils.isNotBlank(oldContainerID) && this.getUI().getContainerInfo().isLocked()) {
				this.containerIDChanged(oldContainerID);
			}
			if (rtnCode == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 方法描述: 扫描下一单准备
	 * 
	 * 
	 */
	@Override
	protected void prepareForScanNextOne() {
		// 货物号清空
		this.getUI().getTextItemNumber().setText("");
		// Only the dimension boxes are cleared; the weight boxes that startScan filled keep their
		// values.
		this.getUI().getTextLength().setText("");
		this.getUI().getTextWidth().setText("");
		this.getUI().getTextHeight().setText("");
		// 清空错误信息
		this.getUI().getLblErrorMessage().setText("");
	}

	/**
	 * 线程调用动态秤的时候调用此方法
	 */
	public void updateViewCounter() {
		// Adds the count that insertItem skipped for items queued on the dynamic scale.
		this.changeScannedInfo(1);
	}

	/**
	 * 是否暂停扫描
	 * 
	 * @param opFlag
	 *            true 为暂停，false为恢复
	 */
	public void pauseScanBySystem(final boolean opFlag) {
		// syncExec runs the block on the UI thread and waits for it to finish, so a worker thread
		// can call this method.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				// Pausing disables scan input, the save button and item editing; resuming
				// re-enables them and opens no dialog.
				getUI().getTextScanDo().setEnabled(!opFlag);
				getUI().getBtnSave().setEnabled(!opFlag);
				getUI().getTextItemNumber().setEditable(!opFlag);

				if (opFlag) {
					// 动态秤（DYN） ，记录称重线程暂停开始时间
					ExpDynScanCounter.getInstance().setUnTruckLoadingPauseStartTime(System.currentTimeMillis());
					// The pause start time is recorded before the dialog opens on a fresh Shell.
					PauseScanViewDialog dialog = new PauseScanViewDialog(new Shell());
					dialog.open();
				}
			}
		});
	}
}
