/*
 * Drives the parcel pickup scan screen: init fills the combos, and startScan reads the scan field,
 * splits off an optional weight after a comma, classifies the code through scanNewSvc and routes
 * it into the matching field or combo. Waybill codes go through scanItemID, which fills the code
 * text field from local download data before the base controller handles the piece.
 * OrderCheckConifg builds a route item from the local download row and the largest of the record's
 * weights, and respcode sends it as length-prefixed JSON over a shared Netty TCP client to the
 * sorting host. Error display and sounds depend on the sorting config switches.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage.NettyClientManage;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.AddrCensubConfigItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpSoundFloorItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.PDALocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.AdapterHelperUtil;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.thread.NativeMethod_HK;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 揽收
 **/
public class ExpTakingControllerImpl extends ExpTakingBaseController implements
		IExpTakingController {
	/**
	 * Guice injects the biz through this setter; getBiz casts the inherited field back to
	 * IExpTakingBiz, so that field must hold this type.
	 */
	@Inject
	public void setExpTakingBiz(IExpTakingBiz biz) {
		this.expTakingBiz = biz;
	}

	/**
	 * 获取UI对象
	 */
	@Override
	protected ExpTakingView getUI() {
		// The inherited view field must be an ExpTakingView, or this cast throws
		// ClassCastException.
		return (ExpTakingView) expTakingView;
	}

	@Override
	protected IExpTakingBiz getBiz() {
		return (IExpTakingBiz) expTakingBiz;
	}

	private List<OptionObjectPair> takingEffectiveList = null;

	public List<OptionObjectPair> getTakingEffectiveList() {
		return takingEffectiveList;
	}

	public void setTakingEffectiveList(
			List<OptionObjectPair> takingEffectiveList) {
		this.takingEffectiveList = takingEffectiveList;
	}

	/**
	 * 初始化方法，当前界面出现时使用
	 */
	@Override
	public void init() {
		// 初始化biz层
		getBiz().initBiz(ExpTakingItem.class, getCheckBoxManager());

		// Step.1 频次下拉框
		ExpComboCommonUtils.fillCombo(getUI().getComboFrequency(),
				opFreqSvc.getOPFrequencyOption(getOrgId(), "10"), true);

		// Step.2 默认时效下拉框
		ComboEffectiveUtil.getInstance().setTakingEffectiveList(
				efftype.getEffectiveTypeListOption(0));
		// The effective-type options for argument 0 are registered with the shared
		// ComboEffectiveUtil instance and also loaded into the time-type combo with its default
		// selected.
		ExpComboCommonUtils.fillComboDefault(getUI().getComboTimeType(),
				efftype.getEffectiveTypeListOption(0));

		// Step.3 快件内容下拉框
		ExpComboCommonUtils.fillCombo(getUI().getComboDeliveryType(),
				expcon.getExpressContentListOption(), true);

		// Step.4 结算方式下拉框
		ExpComboCommonUtils.fillCombo(getUI().getComboAccountType(),
				datadict.listOptions("SETTLEMENT_TYPE"), true);

		// The piece count starts at 1, and prepareForScanNextOne resets it to the same value after
		// each piece.
		getUI().getTextCount().setText("1");
		// The base init runs only after the combos and the count are populated.
		super.init();
	}

	/**
	 * 准备扫描下一条记录的时候调用
	 */
	@Override
	public void prepareForScanNextOne() {
		// The delivery type is read before the reset so it can be reselected afterwards, which
		// keeps it across pieces.
		String deliverytypeid = ExpComboCommonUtils.getComboValue(getUI()
				.getComboDeliveryType());

		// 处理重复使用
		if (getUI().getBtnCheckReceiver().getSelection()) {
			// A selected checkbox clears its ID and name pair, while an unselected one keeps them
			// for the next piece; the sender and destination checkboxes below work the same way.
			getUI().getTextReceiverID().setText("");
			getUI().getTextReceiverName().setText("");
		}

		if (getUI().getBtnCheckSender().getSelection()) {
			getUI().getTextSenderID().setText("");
			getUI().getTextSenderName().setText("");
		}

		if (getUI().getBtnCheckToPoint().getSelection()) {
			getUI().getTextToPointID().setText("");
			getUI().getTextToPointName().setText("");
		}

		// Waybill, weights, dimensions, seal, order and back numbers are cleared unconditionally
		// for every piece.
		getUI().getTextWayBillNumber().setText("");
		getUI().getTextWeight1().setText("");
		getUI().getTextWeight2().setText("");
		getUI().getTextWeight3().setText("");
		getUI().getTextLength().setText("");
		getUI().getTextWidth().setText("");
		getUI().getTextHeight().setText("");
		getUI().getTextSealNumber().setText("");
		getUI().getBtnNoAirMark().setSelection(false);
		getUI().getTextOrderNumber().setText("");
		getUI().getTextCount().setText("1");
		getUI().getTextBackNumber().setText("");

		// Step.3 快件内容下拉框
		ExpComboCommonUtils.selectCombo(getUI().getComboDeliveryType(),
				deliverytypeid);

		// Step.2 默认时效下拉框
		ComboEffectiveUtil.getInstance().setTakingEffectiveList(
				efftype.getEffectiveTypeListOption(0));
		// Re-registering the effective list and reselecting the default keeps a time type chosen
		// by a destination scan from carrying over to the next piece.
		ExpComboCommonUtils.fillComboDefault(getUI().getComboTimeType(),
				efftype.getEffectiveTypeListOption(0));

		getUI().getLblErrorMessage().setText("");
	}

	/**
	 * 扫描操作，按条码类型处理扫描到的条码。
	 */
	@Override
	public void startScan() {
		// Paired with endPerformanceCheck at the end; the early returns below skip that call.
		ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 揽收扫描开始");
		String scanNumber = getUI().getTextScanDo().getText();
		if (scanNumber.contains(",")) {
			String[] arg = scanNumber.split(",");
			// strNum counts from the last comma to the end, comma included. For "123456,2.5" it is
			// 4, so Weight1 becomes "2.5". For "123456," it is 1, and split drops the trailing
			// empty part, so the check keeps arg[1] from being read.
			int strNum = scanNumber.substring(
					scanNumber.lastIndexOf(","),
					scanNumber.length()).length();
			if (strNum > 1) {
				getUI().getTextWeight1().setText(arg[1]);
			}
			// Only the part before the first comma is scanned further.
			scanNumber = arg[0];
		}

		// Codes containing '*' skip both the base startScan and the classifier, keep this empty
		// type, and reach the final else branch.
		String scanNumberType = "";
		try {
			if(!scanNumber.contains("*")){
				super.startScan();
				scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
			}
		} catch (InvalidScanCodeException e) {
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			NativeMethod_HK.IsGetWayBillWeight = true;
			return;
		}
		try {
			if ("CODE0001".equals(scanNumberType)
					|| "CODE0027".equals(scanNumberType)) {
				// 更新为条码参数
				getUI().getTextWayBillNumber().setText(scanNumber);
				// 更新
				scanItemID(scanNumber);
			} else if ("CODE0012".equals(scanNumberType)
					&& ExpCommonUtils.isNumberFormat(scanNumber)) {
				// 收件员
				String name = getEmployeeName(scanNumber);

				// 更新为条码参数
				getUI().getTextReceiverID().setText(scanNumber);
				// A CODE0012 value that is not numeric skips this branch and reaches the final
				// else, which reports that no field matches unless it contains '*'.
				if (!StringUtils.isBlank(name)) {
					getUI().getTextReceiverName().setText(name);
				} else {
					showErrorMessage(3, "收件员", "不存在该收件员",
							getUI().getLblErrorMessage());

					getUI().getTextReceiverName().setText("");
				}
			} else if ("CODE0011".equals(scanNumberType)) {
				// 寄件人名称
				String name = getCustomerName(scanNumber);

				// 更新为条码参数
				getUI().getTextSenderID().setText(scanNumber);
				// Unlike the receiver branch, the sender name is set without a blank check.
				getUI().getTextSenderName().setText(name);
			} else if ("CODE0010".equals(scanNumberType)) {
				// oldDesCode stays null until at least one piece has been scanned.
				String oldDesCode = null;
				// 目的网点
				String nextOrgName = getOrgName(scanNumber);

				// 更新为条码参数
				getUI().getTextToPointID().setText(scanNumber);
				if (!StringUtils.isEmpty(nextOrgName)) {
					getUI().getTextToPointName().setText(nextOrgName);
					
					// 如果已扫了第一个单号，再扫目的网点就需要记忆原来的选择值
					int scanNum = getUI().getScaned();
					// After the first piece, the current time-type text is passed along so that,
					// per the inline note, a repeated destination keeps the earlier choice.
					if(scanNum > 0){
						oldDesCode = getUI().getComboTimeType().getText();
					}
					
					// 为时效下拉框赋值默认值，如果目的网点相同，则为旧值
					ComboEffectiveUtil.getInstance()
							.fillComboDefaultWithRutEffective(
									getUI().getComboTimeType(), scanNumber,
									null, "扫描目的网点代码", oldDesCode);
				} else {
					showErrorMessage(3, "目的网点",
							"无效的目的网点", getUI().getLblErrorMessage());

					getUI().getTextToPointName().setText("");
				}
			} else if ("CODE0019".equals(scanNumberType)) {
				// 对内运单号
				getUI().getTextBackNumber().setText(scanNumber);
			} else if ("CODE0024".equals(scanNumberType)) {
				// 时效
				ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(),
						scanNumber);
			} else if ("CODE0015".equals(scanNumberType)) {
				// 结算方式
				ExpComboCommonUtils.selectCombo(getUI().getComboAccountType(),
						scanNumber);
			} else if ("CODE0026".equals(scanNumberType)) {
				// 频次代码
				ExpComboCommonUtils
						.selectCombo(getUI().getComboFrequency(), scanNumber);
			}  else {
				// 格式：目的网点代码*时效
				if(!scanNumber.contains("*")){
					// Reached by any unmatched type without a '*'.
					showErrorMessage(3, null,"页面无对应条码", getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
					return;
				}
				// The format is destination*timeType, split at the first '*': "ABC*T1" gives i=3,
				// destination "ABC" and time type "T1". "*T1" and "ABC*" are rejected, and "A*B*C"
				// gives destination "A" and time type "B*C".
				int i=scanNumber.indexOf("*");
				if(scanNumber.substring(0,i)==null||scanNumber.substring(0,i).equals("")
						||scanNumber.substring(i+1,scanNumber.length())==null||scanNumber.substring(i+1,scanNumber.length()).equals("")){
					showErrorMessage(3, null,"页面对应条码有误", getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
					return;
				}
				// 目的网点
				String nextOrgName = getOrgName(scanNumber.substring(0,i).trim());

				// 更新为条码参数
				getUI().getTextToPointID().setText(scanNumber.substring(0,i).trim());
				if (!StringUtils.isEmpty(nextOrgName)) {
					getUI().getTextToPointName().setText(nextOrgName);
					
					// 为时效下拉框赋值默认值
					ComboEffectiveUtil.getInstance()
							.fillComboDefaultWithRutEffective(
									getUI().getComboTimeType(), scanNumber.substring(0,i).trim(),
									null, "扫描目的网点代码", null);
				} else {
					showErrorMessage(3, "目的网点",
							"无效的目的网点", getUI().getLblErrorMessage());

					getUI().getTextToPointName().setText("");
				}
				// 时效
				ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(),
					scanNumber.substring(i+1,scanNumber.length()).trim());
			}
		} catch (ExpException e) {
			// 显示错误
			showErrorMessage(e, null);
			// For an ExpException, the overridden showErrorMessage formats the message, then
			// Weight2 is cleared and the scan text is selected for a rescan.
			getUI().getTextWeight2().setText("");
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			// Other failures are logged at debug level only, and nothing is shown on the label.
			logger.debug(e);
			for (StackTraceElement element : e.getStackTrace()) {
				logger.debug(element);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try {
			// With automatic sorting on, a waybill scan gets no success sound here; respcode plays
			// its own success or error sound after sending route data. An IOException from the
			// config check plays no sound.
			if (!SortingConfigProperties
					.checkIsOpen("AUTOMATIC_SORTING")
					|| !"CODE0001".equals(scanNumberType)) {
				// 播放成功提示音
				SoundPlayer.palySuccess();
			}
		} catch (IOException e) {
		}
		// The scan field is cleared and refocused only on the success path.
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
		ExpCommonUtils.endPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 揽收扫描结束，扫描单号"+scanNumber);
	}
	
	@Override
	protected void scanItemID(String itemID) throws ExpException {
		// ThreeCode runs before the base scanItemID. On an ExpException, Weight3 and the
		// dimensions are cleared, and the exception is rethrown so that startScan shows it.
		try {
			ExpTakingItem item = (ExpTakingItem)getUI().getItemInfo();
			// 三段码
			ThreeCode(item);
			super.scanItemID(itemID);
			return;
		} catch (ExpException e) {
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			try {
				ExpBaseAux item = getUI().getItemInfo();
				// 开启自动分拣时，揽收出现异常则清空单号，让用户继续扫描
				if(!isComeFormPDA(item)){
					SortingConfigProperties sortingConfigProperties = SortingConfigProperties
					.getInstance();
					if (sortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")) {
						getUI().getTextScanDo().setText("");
						getUI().getTextScanDo().forceFocus();
					}
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			throw e;
		}
	}

	@Override
	protected void updateItem(ExpBaseAux item) throws ExpException {
		try {
				// Weight3 and the dimensions are cleared on failure, as in scanItemID, before the
				// exception is rethrown.
				super.updateItem(item);
			} catch (ExpException e) {
				getUI().getTextWeight3().setText("");
				getUI().getTextLength().setText("");
				getUI().getTextWidth().setText("");
				getUI().getTextHeight().setText("");
				throw e;
			}
	}

	public void updateViewCounter() {
	}

	public void pauseScanBySystem(boolean opFlag) {
	}

	protected void OrderCheckConifg(ExpBaseAux info) throws ExpException {
		ExpTakingItem item = (ExpTakingItem) info;
		String waybillNo = item.getExpOpRecord()
				.getWaybillNo();
		// The weight sent is the largest of the weighed, input and volume weights. For example,
		// 1.2, 2.0 and 1.5 give 2.0.
		Double weight = 0.0d;
		weight = item.getExpOpRecord().getWeighWeight();
		if (weight < item.getExpOpRecord()
				.getInputWeight()) {
			weight = item.getExpOpRecord()
					.getInputWeight();
		}
		if (weight < item.getExpOpRecord()
				.getVolumeWeight()) {
			weight = item.getExpOpRecord()
					.getVolumeWeight();
		}
		PDALocalWaybillRouteItem localwayrut = new PDALocalWaybillRouteItem();
		// 获取单号信息下载表中的数据，并赋值给对象
		long beg = System.currentTimeMillis();
		List selectByWaybillNo = getWaybillDownloadInfoItemDao()
				.selectByWaybillNo(waybillNo);
		long end = System.currentTimeMillis();
		logger.debug("单号：" + waybillNo + "，开始时间，" + beg + "，结束时间：" + end
						+ "获取订单的时间为：" + (end - beg) + "ms");
		ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem = null;
		// When rows are returned, only the first one is used.
		if (selectByWaybillNo != null) {
			expWaybillDownloadInfoItem = (ExpWaybillDownloadInfoItem) selectByWaybillNo
					.get(0);
		}

		// 获取item对象
		ExpTakingItem itemInfo = (ExpTakingItem) getUI().getItemInfo();
		// With a download row, TYPE is "0" and the org comes from desSrcOrg, falling back to the
		// item's destination org, which is then overwritten from desSrcOrg. Without a row, TYPE is
		// "1" and DA_TOU_BI is empty.
		if (expWaybillDownloadInfoItem != null) {
			localwayrut.setWAYBILL_NO(waybillNo);
			localwayrut
					.setORG_CODE(
							expWaybillDownloadInfoItem.getDesSrcOrg() == null ? itemInfo
									.getItemDesOrgCode()
									: expWaybillDownloadInfoItem.getDesSrcOrg());
			localwayrut.setWIGHT(weight.toString());
			localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser()
					.getUserName());
			localwayrut.setDA_TOU_BI(expWaybillDownloadInfoItem
					.getRecipientCountryId() == null ? ""
					: expWaybillDownloadInfoItem.getRecipientCountryId());
			localwayrut.setTYPE("0");
			item.setItemDesOrgCode(expWaybillDownloadInfoItem.getDesSrcOrg());
		} else {
			localwayrut.setWAYBILL_NO(waybillNo);
			localwayrut.setORG_CODE(itemInfo.getItemDesOrgCode());
			localwayrut.setWIGHT(weight.toString());
			localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser()
					.getUserName());
			localwayrut.setDA_TOU_BI("");
			localwayrut.setTYPE("1");
		}
		// An empty line value is sent as "1".
		localwayrut
				.setLINE("".equals(item.getLine()) ? "1" : item.getLine());
		localwayrut.setPDA_NO("1");
		localwayrut.setDEST_CENTER("");
		// A recipient code made only of CJK ideographs in U+4E00 to U+9FA5 is looked up in the
		// address config. The middle row, at index size/2 (1 of 3, 2 of 4), supplies its code plus
		// "-000-000".
		if (expWaybillDownloadInfoItem != null
				&& localwayrut.getDA_TOU_BI() != null) {
			// 查询配置表中是否有满足满足条件的终端数据
			Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]+");
			boolean matches = pattern.matcher(
					localwayrut.getDA_TOU_BI())
					.matches();
			if (matches) {
				List selectCenshortCodeByWaybillNo = getAddrCensubConfigDao()
						.selectCenshortCodeByWaybillNo(
								expWaybillDownloadInfoItem
										.getRecipientCountryId());
				if (selectCenshortCodeByWaybillNo != null) {
					int size = selectCenshortCodeByWaybillNo.size();
					AddrCensubConfigItem addrCensubConfigItem = (AddrCensubConfigItem) selectCenshortCodeByWaybillNo
							.get(size / 2);
					localwayrut.setDA_TOU_BI(addrCensubConfigItem
							.getDes_censhort_code() + "-000-000");
				}
			}
		}
		respcode(localwayrut);
	}
	public void respcode( PDALocalWaybillRouteItem localwayrut) {
		// 转成json
		// 通过socket将数据发给上位机
		String jsonEbtrs = new Gson().toJson(localwayrut, PDALocalWaybillRouteItem.class);
		String jsonEbtrsLth = AdapterHelperUtil.renewItem(
				String.valueOf(jsonEbtrs.getBytes().length), 8);
		jsonEbtrs = jsonEbtrsLth + jsonEbtrs;
		boolean sent = false;
		try {
			// The shared sorting client is rebuilt from CommonConfig's automate IP and port when
			// it is absent or disconnected. A non-numeric port throws, which the catch logs, and
			// sent stays false. The one-second sleep precedes the first send after connecting.
			if (NettyClientManage.getInstance().getSortInfo_NettyClient() == null
					|| NettyClientManage.getInstance()
							.getSortInfo_NettyClient().IsConnected == false) {
				TcpNettyClientObj item = new TcpNettyClientObj(
						CommonConfig.getInstance().getAutomateIP(),
						Integer.parseInt(CommonConfig.getInstance()
								.getAutomatePort()),
						1);
				NettyClientManage.getInstance().setSortInfo_NettyClient(item);
				NettyClientManage.getInstance().getSortInfo_NettyClient()
						.Connect();
				Thread.sleep(1000);
			}
			NettyClientManage.getInstance().getSortInfo_NettyClient()
					.SendData(jsonEbtrs);
			// SendData drops the data when no channel is connected.
			TcpNettyClientObj client = NettyClientManage.getInstance().getSortInfo_NettyClient();
			// Delivery is judged by the channel state after the send, because SendData itself
			// reports nothing.
			sent = client.tcpChannel != null && client.tcpChannel.isConnected();
		} catch (Exception e) {
			logger.debug(e);
			e.printStackTrace();
		}
		// 根据调整后的取值情况播放对应的音效; data the sorting host did not get plays the error
		// sound and is shown.
		if (!sent || localwayrut.getDA_TOU_BI().equals("")
				&&  localwayrut.getORG_CODE().equals("")
				&&  localwayrut.getDEST_CENTER().equals("")) {
			SoundPlayer.palyError();
		} else {
			SoundPlayer.palySuccess();
		}
		if (!sent) {
			showErrorMessage(3, "自动分拣", "路由信息未发送到分拣机", getUI().getLblErrorMessage());
		}
	}

	@Override
	protected void showErrorMessage(Exception e, String message) {
		// The integrated sorting switch decides the final flag passed to the five-argument
		// overload: false when the switch is on, true when it is off. An IOException leaves it
		// off.
		boolean autoMatic = false;
		try {
			SortingConfigProperties sortingConfigProperties = SortingConfigProperties
					.getInstance();
			autoMatic = sortingConfigProperties
					.checkIsOpen("KEY_INTEGRATED_SORTING");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (e != null&&e instanceof ExpException) {
			ExpException ee = (ExpException)e;
			// Codes 101 and 151 pass the message as is; other codes, with the switch on, get
			// ",请重新扫描" appended when the message is exactly "条码错误".
			if (StringUtils.equals(ee.getErrorCode(), "101") || StringUtils.equals(ee.getErrorCode(), "151")) {
				if (autoMatic) {
					showErrorMessage(3, ee.getFieldName(), ee.getErrorMessage(), getUI().getLblErrorMessage(), false);
				} else {
					showErrorMessage(3, ee.getFieldName(), ee.getErrorMessage(), getUI().getLblErrorMessage(), true);
				}
			} else {
				if(autoMatic){
					String errorMessage = ee.getErrorMessage();
					if(errorMessage.equals("条码错误")){
						errorMessage += ",请重新扫描";
					}
					showErrorMessage(3,
							ee.getFieldName(), errorMessage,
							getUI().getLblErrorMessage(), false);
				}else{
					showErrorMessage(3,
							ee.getFieldName(), ee.getErrorMessage(),
							getUI().getLblErrorMessage(), true);
				}
			}
		} else {
			// For a non-ExpException, message must be non-null when the switch is on, since equals
			// is called on it. Unlisted messages use the four-argument overload.
			if(autoMatic){
				if(message.equals("条码错误")){
					message += ",请重新扫描";
					showErrorMessage(3, null, message,
							getUI().getLblErrorMessage(), false);
				}else if(message.equals("数据正在上传，不可以修改！")){
					showErrorMessage(3, null, message,
							getUI().getLblErrorMessage(), false);
				}else{
					showErrorMessage(3, null, message,getUI().getLblErrorMessage());
				}
			}else{
				showErrorMessage(3, null, message,getUI().getLblErrorMessage());
			}
		}
	}
	
	/**
	 * 获取三段码：非PDA来源且开启自动分拣时，根据单号下载信息中的收件地址代码显示三段码。
	 * @param item
	 * @throws ExpException
	 */
	protected void ThreeCode(ExpTakingItem item) throws ExpException{
		try {
			// Runs only for non-PDA items with automatic sorting on: the code field is cleared and
			// then refilled from the download row found by the item key.
			if( !isComeFormPDA(item) && SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")){
				String code = "";
				getUI().getTextCode().setText("");
				List selectByWaybillNo = getWaybillDownloadInfoItemDao().selectByWaybillNo(item.getKey());
				ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem = null;
				if(selectByWaybillNo != null){
					expWaybillDownloadInfoItem = (ExpWaybillDownloadInfoItem) selectByWaybillNo.get(0);
					// The recipient code is used as is unless it is all CJK, in which case the
					// middle config row's code plus "-000-000" replaces it.
					code = expWaybillDownloadInfoItem.getRecipientCountryId();
				}
				if (expWaybillDownloadInfoItem != null) {
					if (null != code) {
						// 查询配置表中是否有满足满足条件的终端数据
						Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]+");
						boolean matches = pattern.matcher(
								expWaybillDownloadInfoItem.getRecipientCountryId()).matches();
						if (matches) {
							List selectCenshortCodeByWaybillNo = getAddrCensubConfigDao()
									.selectCenshortCodeByWaybillNo(
											expWaybillDownloadInfoItem.getRecipientCountryId());
							if (selectCenshortCodeByWaybillNo != null) {
								int size = selectCenshortCodeByWaybillNo.size();
								AddrCensubConfigItem addrCensubConfigItem = (AddrCensubConfigItem) selectCenshortCodeByWaybillNo
										.get(size/2);
								code = addrCensubConfigItem.getDes_censhort_code()+"-000-000";
							}
						}
					}
				}
			
				// A blank or null result leaves the field empty.
				if (StringUtils.isNotBlank(code)) {
					getUI().getTextCode().setText(code);
				}
			}
		} catch (IOException e) {
			// An IOException from the config check is logged, and the field is left as it was.
			logger.debug(e);
			e.printStackTrace();
		}
	}
	
	protected void getSoundsFloorForDesOrg(ExpBaseAux info) throws ExpException {
		// 声音分拣开关控制
		ExpTakingItem takingItem = (ExpTakingItem)info;
		// Does nothing unless the record's sound-floor flag is set.
		if(!takingItem.getExpOpRecord().isSoundsFloorFlag())
			return;
		String desOrgCode = takingItem.getExpOpRecord().getDesOrgCode();
		String orgCode = takingItem.getExpOpRecord().getOrgCode();
		// Floor 7 is the default when no row matches the destination and org pair, and it is
		// stored on the record as a string.
		int soundFloor = 7;
		try {
			ExpSoundFloorItem expOpRecordPortItem = getWaybillSoundsFloorItemDao().selectByDes(desOrgCode, orgCode);
			if(expOpRecordPortItem != null){
				soundFloor = expOpRecordPortItem.getLay_number();
			}
			takingItem.getExpOpRecord().setSoundsFloor(String.valueOf(soundFloor));
			switch(soundFloor)
			{
				case 1:
					SoundPlayer.palyOneSound();
				break;
				case 2:
					SoundPlayer.palyTwoSound();
				break;
				case 3:
					SoundPlayer.palyThreeSound();
				break;
				case 4:
					SoundPlayer.palyFourSound();
				break;
				case 5:
					SoundPlayer.palyFiveSound();
				break;
				case 6:
					SoundPlayer.palySixSound();
				break;
				case 7:
					SoundPlayer.palySenvenSound();
				break;
				// Values outside 1 to 7 play no sound, but the floor label is still updated.
				default:
					
				break;
			}
			((ExpTakingBaseView)getUI()).getLblFloor().setText(String.valueOf(soundFloor));
		} catch (ExpException e) {
			// When the lookup throws, neither the record's floor nor the label is set.
			logger.error("获取声音分拣数据 Sql Server 出错！");
			e.printStackTrace();
		}
		
	}
}
