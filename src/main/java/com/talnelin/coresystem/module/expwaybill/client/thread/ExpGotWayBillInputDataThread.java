/*
 * Loads one waybill's input data in the background and shows it in the waybill input view. The
 * waybill number is first read from the view's text field on the SWT UI thread. If the local store
 * has no check item under 350 for that number, an ExpWaybillInput is built from the local item
 * under 310. If that item is also missing, or the 350 item exists, the record is requested from
 * the server. A last UI-thread pass then either reports the failure or fills the view, and may add
 * a table row marked as already on the server. The worker and UI runnables pass wayBillNo and
 * expWaybillInput between them through fields.
 */
package com.talnelin.coresystem.module.expwaybill.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIncrementService;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillDigest;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;
import com.talnelin.coresystem.module.expwaybill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class ExpGotWayBillInputDataThread extends ExpBaseThread {

	private ExpWayBillInputView containerView;
	/**
	 * Action name that connectRemote sends with the waybill number.
	 */
	private final String LOAD_DATA_ACTION = "expwaybill/loadExpWaybillInput";
	private String wayBillNo; // 当前读取的运单号码
	ExpWaybillDigest expWaybillDigest;
	ExpWaybillInput expWaybillInput;
	protected final Log logger = LogFactory.getLog(this.getClass());

	public ExpGotWayBillInputDataThread(ExpWayBillInputView view) {
		this.containerView = view;
		this.setNeedTestConnectionAtBeginning(false);

	}

	private ExpWayBillInputView getView() {
		return this.containerView;
	}

	private ExpWayBillInputThreadManager getThreadMgr() {
		return this.getView().getThreadMgr();
	}

	private ExpTableViewerManager getTableViewMgr() {
		return this.getView().getTableViewerMgr();
	}

	@Override
	protected void execute() {
		logger.debug("远程读取运单数据...................");
		// Reset on every run so values from an earlier run are not reused.
		wayBillNo = "";
		expWaybillDigest = null;
		expWaybillInput = null;
		// syncExec blocks until the UI thread has read the field; if reading fails, wayBillNo
		// stays empty and the check below ends the run.
		Display.getDefault().syncExec(new Runnable() {

			public void run() {
				try {
					wayBillNo = getView().getTextWayBillNo().getText();
				} catch (Exception e) {
					// do nothing
				}

			}
		});
		if (StringUtils.isEmpty(wayBillNo)) {
			logger.error(this.getClass() + "未从界面取得运单号码！");
			return;
		}
		logger.debug("当前运单号码：" + wayBillNo);
		boolean localSQLWaybillExist = false;
		try {
			/*
			 * 本地存在运单录入数据，表示之前做过运单录入
			 */
			if (this.getWayBillCheckItemDao().selectById(wayBillNo, 350) != null) {
				localSQLWaybillExist = true;
			}
		} catch (Exception ex) {
			// A failed lookup counts as not found, so the local 310 data is tried next.
			logger.error("从本地数据库取得运单录入数据失败");
		}

		if (!localSQLWaybillExist) {
			// 之前未做过运单录入，从本地揽收数据读取该数据
			logger.debug("之前未做过运单录入，从本地揽收数据读取该数据");
			expWaybillInput = getLocalSQLServerItem(wayBillNo);

		} else {
			// 以前做过运单录入，直接读取远程数据
			logger.debug("之前做过运单录入，直接读取远程数据");
		}

		// Both branches can reach this point with null: the 350 branch always does, and the other
		// one does when no 310 item was found.
		if (expWaybillInput == null) {
			// 如果expWaybillInput是空的话（因为上面两种情况，都有可能是空），那么从远程取。
			// 如果是网络没连接的话，这里应该是空
			ExpWaybillInput tempExpWaybillInput = null;
			try {
				// Any failure, including the ExpRemoteException from connectRemote, leaves the
				// temporary value null.
				tempExpWaybillInput = connectRemote(wayBillNo);
			} catch (Throwable e) {
				// 远程连接出错
			}
			// A returned object with a blank waybill number counts as missing.
			if (tempExpWaybillInput == null || StringUtils.isBlank(tempExpWaybillInput.getWaybillNo())) {
				// 远程连接不上或者远程不存在这条数据
				expWaybillInput = null;
			} else {
				expWaybillInput = tempExpWaybillInput;
			}

		}

		if (expWaybillInput == null) {
			// prepareForScanNextOne clears the fields, so the number is read first and written
			// back afterwards.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					String wayBillNo = getView().getTextWayBillNo().getText();
					getView().getLblErrorMessage().setText("无法读取该运单数据");
					// 清空所有内容
					getView().getController().prepareForScanNextOne();
					// 设置运单号码
					getView().getTextWayBillNo().setText(wayBillNo);
				}
			});
		}

		// This pass also runs after the error pass, but it does nothing visible when
		// expWaybillInput is null.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					if (expWaybillInput != null) {
						logger.debug("开始设置界面数据！");
						// 设置运单查询框的内容
						getView().setWaybillInputInfo(expWaybillInput);
						// 设置运单摘要查询框的内容
						getView().setWaybillDigestInfo(expWaybillInput);
						logger.debug("开始设置增值服务数据！");
						// 设置增值服务的内容
						ExpWayBillInputItem tempServiceItem = new ExpWayBillInputItem();
						tempServiceItem.setWaybillInput(expWaybillInput);
						getView().setServiceInfo(tempServiceItem);

						String id = expWaybillInput.getId();

						// A non-empty id marks the record as saved on the server; status 1 and
						// location 1 make ExpUpLoadingDataThread's processPrepare skip this row
						// instead of uploading it again.
						if (StringUtils.isNotEmpty(id)) {
							logger.debug("expWaybillInput数据已存在");
							ExpBaseAux item = getView().getItemInfo();
							logger.debug("开始设置状态！");
							item.setStatus(1);
							item.setLocation(1);
							logger.debug("开始设置expWaybillInput ID！");
							((ExpWayBillInputItem) item).getWaybillInput().setId(id);
							logger.debug("开始设置增值服务ID！");
							setServiceId(expWaybillInput, (ExpWayBillInputItem) item);
							getView().getTableViewerMgr().add(item);
						} else {
							logger.debug("只存在expWaybillDigest数据！wayBillNo:" + wayBillNo);
						}
					} else {
						logger.debug("服务器端不存在expWaybillInput数据！wayBillNo:" + wayBillNo);
					}

				} catch (Exception e) {
				}

			}
		});
		logger.debug("远程读取容器数据结束...................");
	}

	/**
	 * Copies the id of each server-side increment service onto the local service with the same
	 * increment code, so later updates refer to existing server rows; a null set changes nothing.
	 */
	private void setServiceId(ExpWaybillInput remoteItem, ExpWayBillInputItem localItem) {
		Set<ExpIncrementService> services = remoteItem.getExpIncrementServices();
		if (services != null) {
			for (ExpIncrementService service : services) {
				String id = service.getId();
				String type = service.getIncrementCode();
				localItem.getIncrementSercice(type).setId(id);
			}
		} else {
			return;
		}
	}

	/**
	 * Converts the local 310 check item into an ExpWaybillInput. It returns null when no item
	 * exists or the lookup fails.
	 */
	private ExpWaybillInput getLocalSQLServerItem(String wayBillNo) {
		ExpWaybillInput input = null;
		ExpWayBillCheckItem item = null;
		try {
			/*
			 * 获取本地运单揽收数据
			 */
			item = this.getWayBillCheckItemDao().selectById(wayBillNo, 310);
		} catch (Exception ex) {
			logger.error("从本地数据库取得揽收数据失败");
		}

		if (item != null) {
			// 数据转换
			input = new ExpWaybillInput();
			input.setSourceOrgCode(item.getSourceOrgCode());
			input.setDesOrgCode(item.getDesOrgCode());
			input.setCreateTime(item.getCreateTime());
			input.setWaybillNo(item.getWaybillno());
			input.setInputWeight(item.getWeight());
			// The send time is taken from the item's create time, the same value as the create
			// time above.
			input.setSendTime(item.getCreateTime());
			input.setEffectiveTypeCode(item.getEffectiveTypeCode());
			input.setExpressContentCode(item.getExpressContentCode());
			input.setTakingEmpCode(item.getExtend2());
			input.setSenderCustomerCode(item.getExtend3());
			input.setBillType(item.getExtend5());
			String complex = item.getExtend6();
			if (!StringUtils.isBlank(complex)) {
				// Extend6 holds length;width;height, for example "30;20;10"; fewer than three
				// parts throws out of this method, and a size stored as "null" stays unset.
				String[] splitStr = complex.split(";");
				input.setPkgLength(NumberUtils.isNumber(splitStr[0]) ? Double.valueOf(splitStr[0]) : null);
				input.setPkgWidth(NumberUtils.isNumber(splitStr[1]) ? Double.valueOf(splitStr[1]) : null);
				input.setPkgHeight(NumberUtils.isNumber(splitStr[2]) ? Double.valueOf(splitStr[2]) : null);
			}

			input.setInputWeight(item.getWeight());
			// Extend9 is parsed only when it is a number; null, blank or "null" leaves the volume unset.
			if (NumberUtils.isNumber(item.getExtend9())) {
				input.setVolume(Double.parseDouble(item.getExtend9()));
			}
			// The receiver province, city and town are set only when non-blank; otherwise they
			// stay unset.
			if (!StringUtils.isBlank(item.getExtend17())) {
				input.setReceiverProv(item.getExtend17());
			}

			if (!StringUtils.isBlank(item.getExtend18())) {
				input.setReceiverCity(item.getExtend18());
			}

			if (!StringUtils.isBlank(item.getExtend19())) {
				input.setReceiverTown(item.getExtend19());
			}

		}

		return input;
	}

	/**
	 * Sends the waybill number as the bundle object to LOAD_DATA_ACTION and returns the object the
	 * server sends back, which may be null. A transport failure, a null result bundle or a wrong
	 * result type all surface as ExpRemoteException.
	 */
	private ExpWaybillInput connectRemote(String wayBillNo) throws ExpException {

		// 准备请求数据
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(wayBillNo);

		// 获取返回数据
		DataBundle resultDataBundle = null;
		ExpWaybillInput remoteItem = null;
		try {
			// 连接远程服务器，并把结果返回
			resultDataBundle = (DataBundle) (Client.getTransporter().sendData(LOAD_DATA_ACTION, dataBundle));
			remoteItem = (ExpWaybillInput) resultDataBundle.getObject();
			if (remoteItem != null) {// 取得成功
				logger.debug("远程取得一条记录   成功！Action : " + LOAD_DATA_ACTION + " LocalId：" + wayBillNo);
			}

			return remoteItem;
		} catch (Throwable e) {
			throw new ExpRemoteException("远程处理失败");
		}
	}

}
