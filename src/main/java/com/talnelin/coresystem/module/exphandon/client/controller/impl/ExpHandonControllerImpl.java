/*
 * Drives container-based upload scanning. It extends BaseExpContainerController rather than
 * ExpHandonBaseController, so it keeps its own view and biz fields, typed as ExpHandonView and
 * IExpHandonBiz. startScan classifies each scan: waybill codes go to scanItemID with the current
 * container number, container codes go to scanContainerID, and org codes fill the last-org or
 * to-org fields. beforeContainerIDChanged, deleting a container's last item, and dispose can each
 * delete stored container data through the biz, so the view and biz must be set before any of them
 * runs.
 */
package com.talnelin.coresystem.module.exphandon.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpContainerController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpHandonBiz;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpHandonController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;
import com.talnelin.coresystem.module.exphandon.client.thread.ExpHandonThreadManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpHandonCheckBoxManager;
import com.talnelin.coresystem.module.exphandon.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @ClassName: ExpHandonControllerImpl
 * @Description: 上传处理.
 */
public class ExpHandonControllerImpl extends BaseExpContainerController implements IExpHandonController {

	/**
	 * Set only by setUI; the manager getters and startScan both dereference it.
	 */
	protected ExpHandonView expContainerView;

	protected IExpHandonBiz expContainerBiz;

	protected final Log logger = LogFactory.getLog(this.getClass());

	/**
	 * 构造函数
	 */
	public ExpHandonControllerImpl() {
	}

	/**
	 * 方法名称：setExpHandonBiz()<br>
	 * 功能描述：设置LOGIC CLASS<br>
	 * @param expBizContainer
	 *            IExpHandonBiz setter BIZ CLASS
	 */
	@Inject
	public void setExpHandonBiz(IExpHandonBiz expBizContainer) {
		// Guice calls this after construction, and getBiz returns the stored value unchanged.
		this.expContainerBiz = expBizContainer;
	}

	/**
	 * 方法名称:getBiz()<br>
	 * 功能描述:获取BIZ CLASS<br>
	 * @return IExpHandonBiz BIZ CLASS
	 */
	@Override
	protected IExpHandonBiz getBiz() {
		return expContainerBiz;
	}

	/**
	 * 方法名称：setUI()<br>
	 * 功能描述：设置ExpHandonView<br>
	 * @param expBaseContainerView
	 *            ExpHandonView
	 */
	public void setUI(ExpHandonBaseView expBaseContainerView) {
		// Throws ClassCastException for any other ExpHandonBaseView subtype, so this controller
		// works only with ExpHandonView.
		this.expContainerView = (ExpHandonView) expBaseContainerView;
	}

	/**
	 * 方法名称:getUI()<br>
	 * 功能描述:获取UI CLASS<br>
	 * @return ExpHandonView UI CLASS
	 */
	@Override
	protected ExpHandonView getUI() {
		return expContainerView;
	}

	/**
	 * 方法名称:getTableViewerManager()<br>
	 * 功能描述:获取TableViewer的Manager<br>
	 * @return ExpTableViewerManager TableViewer的Manager
	 */
	@Override
	protected ExpTableViewerManager getTableViewerManager() {
		return expContainerView.getTableViewerMgr();
	}

	/**
	 * 方法名称:getThreadManager()<br>
	 * 功能描述:获取ThreadManager<br>
	 * @return ExpHandonThreadManager ThreadManager
	 */
	@Override
	protected ExpHandonThreadManager getThreadManager() {
		return expContainerView.getThreadMgr();
	}

	/**
	 * 方法名称:getCheckBoxManager()<br>
	 * 功能描述:获取CheckBoxManager<br>
	 * @return ExpHandonCheckBoxManager CheckBoxManager
	 */
	@Override
	protected ExpHandonCheckBoxManager getCheckBoxManager() {
		return expContainerView.getCheckBoxMgr();
	}

	/**
	 * 10.方法编号:
	 * 方法名称:init
	 * 功能描述:初期化
	 */
	@Override
	public void init() {
		// The biz gets the item class and checkbox manager before the inherited init runs.
		getBiz().initBiz(ExpHandonItem.class, this.getCheckBoxManager());

		super.init();
	}

	/**
	 * 11.方法编号:
	 * 方法名称:prepareForScanNextOne
	 * 功能描述:扫描下一个项目的时侯的处理
	 */
	@Override
	public void prepareForScanNextOne() {
		// Only the waybill field is cleared; the container and org fields carry over to the next
		// scan.
		this.getUI().getTextWayBillNumber().setText("");
	}

	/**
	 * 12.方法编号:
	 * 方法名称:dispose
	 * 功能描述:View关闭的时候的处理
	 */
	@Override
	public void dispose() {
		logger.debug(this.getClass() + "....Close....");

		// When container info is present, the shared cleanup runs for its key: error items are
		// removed, and the local container is deleted if it holds a single entry. When it is
		// absent, only error items are removed, with an empty string passed as the container
		// number.
		ExpBaseAux container = getUI().getContainerInfo();
		if (container != null) {
			containerIDChanged(getUI().getContainerInfo().getKey());
		} else {
			try {
				this.getBiz().deleteErrorUpLoadingItem("");
			} catch (ExpException e) {
				showErrorMessage(e, null);
			}
		}
		// The thread manager is disposed last, after the cleanup above has used the biz.
		getThreadManager().dispose();
	}

	/**
	 * 13.方法编号:
	 * 方法名称:startScan
	 * 功能描述:扫描处理
	 */
	@Override
	public void startScan() {
		super.startScan();
		String scanNumber = this.getUI().getTextScanDo().getText();
		String scanNumberType = "";
		try {
			// 获取条码类型
			scanNumberType = this.scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			// 条码库中没有的条码提示错误。
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try {
			// Four type codes are treated as waybills. The current container number is passed
			// along even when the container field is empty.
			if ("CODE0001".equals(scanNumberType) || "CODE0003".equals(scanNumberType)
					|| "CODE0002".equals(scanNumberType) || "CODE0027".equals(scanNumberType)) {
				getUI().getTextWayBillNumber().setText(scanNumber);
				scanItemID(this.getUI().getTextContainerNumber().getText(), scanNumber);
			} else if ("CODE0004".equals(scanNumberType)) {
				String oldContainerID = getUI().getTextContainerNumber().getText();
				// Rescanning the container already shown changes nothing but still ends with the
				// success sound. A different number replaces the field and reloads the container.
				if (!StringUtils.equals(oldContainerID, scanNumber)) {
					getUI().getTextContainerNumber().setText(scanNumber);
					scanContainerID(scanNumber);
				}
			} else if ("CODE0010".equals(scanNumberType)) {
				String nextOrgName = this.getOrgName(scanNumber);
				// The first org scan fills the last-org fields because the last-org name is blank.
				// Later scans fill the to-org fields, so a third scan overwrites the second. The
				// ID field is set even when the name lookup fails. An unknown first org leaves the
				// name blank, so the next org scan goes to the last-org fields again.
				if (StringUtils.isBlank(getUI().getTextLastOrgName().getText())) {
					getUI().getTextLastOrgID().setText(scanNumber);
					if (!StringUtils.isEmpty(nextOrgName)) {
						this.getUI().getTextLastOrgName().setText(nextOrgName);
					} else {
						showErrorMessage(3, "上一网点", "无效的上一网点", getUI().getLblErrorMessage());
						this.getUI().getTextLastOrgName().setText("");
					}
				} else {
					getUI().getTextToOrgID().setText(scanNumber);
					if (!StringUtils.isEmpty(nextOrgName)) {
						this.getUI().getTextToOrgName().setText(nextOrgName);
					} else {
						showErrorMessage(3, "下一网点", "无效的下一网点", getUI().getLblErrorMessage());
						this.getUI().getTextToOrgName().setText("");
					}
				}
			} else {
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			// An ExpException, including one rethrown from scanContainerID, is shown to the
			// operator. Other Throwables are only logged at debug level. In both cases the text
			// stays selected and no success sound is played.
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			logger.debug(e);
			for (StackTraceElement stackTraceElement : e.getStackTrace()) {
				logger.debug(stackTraceElement);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}

	/**
	 * 15.方法编号:
	 * 方法名称:beforeContainerIDChanged
	 * 功能描述:更改容器编号之前的处理
	 * @param oldContainerID
	 *            旧的容器编号
	 * @return true:可以更改，false：不能更改
	 */
	protected boolean beforeContainerIDChanged(String oldContainerID) {
		// A table position of 0 or more means an item is still waiting to upload, so the change is
		// refused before any dialog appears.
		if (getTableViewerManager().getUnUpLoadingPosition() >= 0) {
			showErrorMessage(null, "还有未上传的数据，不可以改变容器号码！");
			return false;
		}

		// 扫描区联动处理
		int closeStatus = getUI().getCloseStatus();
		int rtnCode = 0;
		if (closeStatus == 1) {
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变容器号码");
			rtnCode = 2;
		} else if (closeStatus == 2) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "有上传出错的数据，您确认要更改容器号码？强行改变容器号码后将删除上传出错数据)");
			if (!isClose) {
				rtnCode = 2;
			} else {
				rtnCode = 0;
			}
		}

		// 强制改变容器号码的话
		if (rtnCode == 0 && StringUtils.isNotBlank(oldContainerID)
				&& getUI().getContainerInfo().isLocked()) {
			containerIDChanged(oldContainerID);
		}
		// 返回结果处理
		if (rtnCode == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 16.方法编号:
	 * 方法名称:getEmployeeName
	 * 功能描述:获取快递员名称
	 * @param empCode
	 *            快递员编号
	 * @return String 快递员名称
	 */
	@Override
	public String getEmployeeName(String empCode) {
		// Always returns null in this controller.
		String empName = null;
		return empName;
	}

	/**
	 * 18.方法编号:
	 * 方法名称:scanContainerID
	 * 功能描述:扫描处理
	 * @param scanNumber
	 *            扫描的条码
	 */
	protected void scanContainerID(String scanNumber) throws ExpException {
		// The view's container info is reset to the new number and the scanned counter is shown as
		// zero before the container's data is loaded.
		getUI().resetContainerInfo(scanNumber);
		getUI().setScaned(0);
		getUI().setlblScaned();
		try {
			getAllContainerData(getUI().getContainerInfo(), false);
		} catch (ExpException e) {
			// Rethrown unchanged, so the ExpException handler in startScan shows it.
			throw e;
		}
	}

	/**
	 * 17.方法编号:
	 * 方法名称:containerIDChanged
	 * 功能描述:更改容器的编号
	 * @param oldContainerID
	 *            旧的容器编号
	 */
	protected void containerIDChanged(String oldContainerID) {
		// 更改容器编号之前先清理上传出错的快件记录
		try {
			// A failure here is shown but does not stop the local container deletion below.
			this.getBiz().deleteErrorUpLoadingItem(oldContainerID);
		} catch (ExpException e) {
			showErrorMessage(e, null);
		}
		// 再删除本地容器
		try {
			List<ExpBaseAux> items = getBiz().getContainers(oldContainerID, false);
			// 当前容器里面没有一条数据
			if (items != null && items.size() == 1) {
				getBiz().deleteContainer(oldContainerID, false);
			}
		} catch (ExpException e) {
			logger.debug("删除DB4O里面的容器数据失败！");
		}

	}

	/**
	 * 19.方法编号:
	 * 方法名称:insertItem
	 * 功能描述:添加主件
	 * @param container
	 *            容器
	 * @param item
	 *            主件
	 */
	@Override
	protected void insertItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		super.insertItem(container, item);
	}

	/**
	 * 20.方法编号:
	 * 方法名称:deleteItem
	 * 功能描述:删除主件
	 * @param item
	 *            主件
	 */
	@Override
	protected void deleteItem(ExpBaseAux item) throws ExpException {
		super.deleteItem(item);
		// 如果容器里面已经没有快件了，在后台也删除这个容器，防止出现空快件的问题。
		String itemContanerNo = ((ExpHandonItem) item).getItemContainerNo();
		int sqlServerContainerCount = getSQLServerContainerCount(itemContanerNo);
		logger.debug("SQLServer里面" + itemContanerNo + "容器的件数：" + sqlServerContainerCount);
		// The container is removed only when the count is exactly 0. A count of -1, meaning no
		// check record was found, leaves it in place.
		if (sqlServerContainerCount == 0) {
			// The current container info object is reused, with its waybill number and key
			// overwritten by the item's container number.
			ExpBaseAux container = getUI().getContainerInfo();
			container.getExpOpRecord().setWaybillNo(itemContanerNo);
			container.setKey(itemContanerNo);
			logger.debug("删除容器里面的最后一个单件后,删除远程容器数据！");
			// Remote deletion runs first. An ExpException there propagates and skips the local
			// deletion.
			getBiz().deleteContainer(container, true);
			logger.debug("删除容器里面的最后一个单件后,删除本地DB4O容器数据！");
			getBiz().deleteContainer(container, false);
		}
	}

	/**
	 * @Title: getSQLServerContainerCount
	 * @Description: 获取容器件数<br>
	 * @param containerNo
	 *            容器号码
	 * @return int 容器件数
	 */
	private int getSQLServerContainerCount(String containerNo) throws ExpException {
		// Looks up the check record by container number and the op code of the current container
		// record. It returns the package count, or -1 when no record exists. For example, a record
		// with pkgQty 0 makes deleteItem delete the container.
		ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(containerNo, getUI()
				.getContainerInfo().getExpOpRecord().getOpCode().intValue());
		if (expWayBillCheckItem != null) {
			return expWayBillCheckItem.getPkgQty();
		} else {
			return -1;
		}
	}

	/**
	 * 方法名称:getExpItemWeight()<br>
	 * 功能描述:空方法<br>
	 * @param itemWayBillNo
	 *            运单号
	 * @return Double
	 */
	@Override
	public Double getExpItemWeight(String itemWayBillNo) {
		// Returns null here rather than a weight.
		return null;
	}

	/**
	 * 方法名称:updateViewCounter()<br>
	 * 功能描述:空方法<br>
	 */
	@Override
	public void updateViewCounter() {

	}

	/**
	 * 方法名称:pauseScanBySystem()<br>
	 * 功能描述:空方法<br>
	 * @param opFlag
	 */
	@Override
	public void pauseScanBySystem(boolean opFlag) {

	}

	/**
	 * 方法名称:getEmployeePhone()<br>
	 * 功能描述:空方法<br>
	 * @param itemEmpCode
	 * @return String
	 */
	@Override
	public String getEmployeePhone(String itemEmpCode) {
		// Returns null here rather than a phone number.
		return null;
	}
}
