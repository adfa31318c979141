/*
 * Drives the customs truck-unloading scan screen. Start-up turns off dynamic scale reading and
 * fills the combos, and startScan then parses each scan, classifies it and routes it. A scan may
 * carry measurements after commas, and a code containing "*" skips classification and is read as a
 * destination network point. Network-point codes fill the billing previous point first, after an
 * account-balance check, and the billing next point once the previous point has a name. Item codes
 * pass through scanItemID to the inherited handler, while insertItem, deleteItem and
 * pauseScanBySystem keep the table, the scanned count and the input controls in step.
 */
package com.talnelin.coresystem.module.expcustoms.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IBalanceAccountsBiz;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpContainerController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.BalanceAccounts;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpDynScanCounter;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.PauseScanViewDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcustoms.client.biz.IExpCustomsTruckUnLoadingBiz;
import com.talnelin.coresystem.module.expcustoms.client.controller.IExpCustomsTruckUnLoadingController;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckUnLoadingView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>
 * 海关下车扫描控制类
 * </p>
 * 
 */

public class ExpCustomsTruckUnLoadingControllerImpl extends
		ExpCustomsDownController implements IExpCustomsTruckUnLoadingController {

	/**
	 * Filled on first use by getBalanceAccountsBiz and read only through that getter.
	 */
	private IBalanceAccountsBiz balanceAccountsBiz;

	@Inject
	public void setExpCustomsTruckUnLoadingBiz(IExpCustomsTruckUnLoadingBiz expTruckUnLoadingBiz) {
		this.expContainerBiz = expTruckUnLoadingBiz;
	}

	@Inject
	public IBalanceAccountsBiz getBalanceAccountsBiz() {
		// Lazy lookup: the first call fetches the bean from BeanHolder, and later calls reuse the
		// cached one.
		if (balanceAccountsBiz == null) {
			balanceAccountsBiz = BeanHolder
					.getBean(IBalanceAccountsBiz.class);
		}
		return balanceAccountsBiz;
	}

	/**
	 * Get ExpCustomsTruckUnLoadingView
	 * 
	 * @return {@link ExpCustomsTruckUnLoadingView}
	 */
	@Override
	protected ExpCustomsTruckUnLoadingView getUI() {
		return (ExpCustomsTruckUnLoadingView)super.expContainerView;
	}

	/**
	 * Get ExpTruckUnLoadingBiz
	 * 
	 * @return {@link IExpCustomsTruckUnLoadingBiz}
	 */
	@Override
	protected IExpCustomsTruckUnLoadingBiz getBiz() {
		return (IExpCustomsTruckUnLoadingBiz)super.expContainerBiz;
	}
	
	@Override
	public void init() {
		//初始化
		scaleSvc.setDynCanRead(false);
		// Both dynamic-scale flags are cleared before initBiz, so the screen starts with dynamic
		// reading off.
		scaleSvc.setDynStartRead(false);
		
		getBiz().initBiz(ExpCustomsTruckUnLoadingItem.class, getCheckBoxManager(), getThreadManager());
		//时效类型
		ExpComboCommonUtils.fillComboDefault(getUI().getComboItemTimeType(), efftype.getEffectiveTypeListOption(1));
		//下车扫描频率下拉框赋值
		ExpComboCommonUtils.fillCombo(getUI().getCmbFrequency(), opFreqSvc.getOPFrequencyOption(this.getOrgId(),"30"), true);
		//物件种类
		ExpComboCommonUtils.fillCombo(getUI().getComboItemDeliveryType(), expcon.getExpressContentListOption(), false);
		//IO_TYPE下拉列表
		List<OptionObjectPair> lstIoType = null;
		Combo comboIoType = getUI().getComboIoType();
		lstIoType = datadict.listOptions("IO_TYPE");
		ExpComboCommonUtils.fillCombo(comboIoType, lstIoType, true);
		
		//自动生成车签号
		if (CommonConfig.getInstance().shouldAutoCreateCarNo()) {
			// With automatic container numbers enabled, the field starts as the prefix CQX
			// followed by ExpCommonUtils.getRandomTruckNo().
			getUI().getTextContainerNumber().setText(
					new StringBuilder("CQX").append(
							ExpCommonUtils.getRandomTruckNo()).toString());
		}
		// The parent init runs after all combos are filled.
		super.init();
	}
	

	/**
	 * start scan
	 */
	@Override
	public void startScan() {
		ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 下车扫描开始");
		
		// The stop check is switched off before the parent's startScan, and switched back on only
		// after a waybill or single-item scan whose scanItemID returns without an exception.
		if (getUI().getController() instanceof BaseExpContainerController) {
			((BaseExpContainerController) getUI().getController()).setCheckIsStop(false);
		}
		
		super.startScan();

		// 获取扫描内容
		String scanNumber = expContainerView.getTextScanDo().getText();
		Boolean IsWhetherTheTriad = false;
		// A comma means measurements follow the code. String.split drops trailing empty parts, so
		// "A,1,,," counts as two parts and "A,," as one, which is rejected.
		if (scanNumber.contains(",")) {

			String[] arg = scanNumber.split(",");
			if (arg.length == 5) {
				scanNumber = arg[0];

				// Five-part scans are read as code, actual weight, then three dimensions; a
				// non-numeric dimension is reported as an error and the scan is rejected.
				double L;
				double H;
				double W;
				try {
					L = Double.valueOf(arg[2]);
					H = Double.valueOf(arg[3]);
					W = Double.valueOf(arg[4]);
				} catch (NumberFormatException e) {
					showErrorMessage(IMessageProvider.ERROR, "扫描区", "长宽高必须为数字!",
							this.getUI().getLblErrorMessage());
					return;
				}

				// The volumetric weight is length × height × width divided by the configured
				// volume ratio. Example: "X,2.5,40,30,20" gives 24000, so a ratio of 6000 would
				// give weight3 "4.0", while weight1 shows "2.5".
				Double weight = L * H * W;
				// 计算得出泡比的重量
				Double weight3 = weight / CommonConfig.getInstance().getVolumeRatio();

				String str = Double.toString(weight3);

				expContainerView.getTextWeight1().setText(arg[1]);
				expContainerView.getTextLength().setText(arg[2]);
				expContainerView.getTextWidth().setText(arg[3]);
				expContainerView.getTextHeight().setText(arg[4]);

				expContainerView.getTextWeight3().setText(str);
				// The flag marks a five-part scan, so the CODE0002 branch can drop the parsed
				// dimensions.
				IsWhetherTheTriad = true;
			}else if (arg.length == 2) {
				// Two parts are the code and the actual weight; the dimension fields keep whatever
				// they already held.
				scanNumber = arg[0];
				expContainerView.getTextWeight1().setText(arg[1]);
			} 
			else {
				showErrorMessage(IMessageProvider.ERROR, "扫描区", "必须有五位或者两位参数!",
						this.getUI().getLblErrorMessage());
				return;
			}
		}

		String scanNumberType = "";
		try {
			// Codes containing "*" are never classified. Their type stays empty, so they fall
			// through to the final branch, which reads them as destination-point scans.
			if (!scanNumber.contains("*")) {
				scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
			}
		} catch (InvalidScanCodeException e1) {
			this.scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		
		//当扫描了新的单号的时候，清空归班路由内容。
		if(!StringUtils.isEmpty(getUI().getRutContent())){
			getUI().setRutContent("");
			getUI().setLblRut();
		}	
		try {
			// 扫描内容判定
			if ("000000".equals(scanNumber)) {
				getUI().getTextLastOrgID().setText("");
				getUI().getTextLastOrgName().setText("");
			} else if ("CODE0010".equals(scanNumberType)) {
				//该条码为网点条码
				//上一网点名称为空时设置计费上一网点，否则设置计费下一网点
				String nextOrgName = getOrgName(scanNumber);
				
				// A blank previous-point name decides the branch: the first network-point scan
				// sets the billing previous point, and later ones set the billing next point until
				// the previous name is cleared. The name lookup above serves both cases.
				if(StringUtils.isBlank(getUI().getTextLastOrgName().getText())){
					
					//判断计费上一网点是否可修改，如果不可修改，则提示错误信息
					if (!this.getUI().getTextLastOrgID().isEnabled()) {
						showErrorMessage(IMessageProvider.ERROR, "计费上一网点", "计费上一网点不可修改",
								this.getUI().getLblErrorMessage());
						return;
					}
					
					getUI().getTextLastOrgID().setText(scanNumber);
					
					{

						BalanceAccounts bAccount = null;
						String textLastOrgID = scanNumber;
						
						// If tableExist fails, the error is logged and orgCount stays 0, so the
						// balance check is skipped; account data is fetched only when the count is
						// positive.
						int orgCount = 0;
						try {
							orgCount = getBalanceAccountsBiz().tableExist();
						} catch (Exception e) {
							logger.error(e.getMessage(),e);
						}
						
						if (orgCount != 0 && orgCount > 0) {
							bAccount = new BalanceAccounts();
							bAccount = getBalanceAccountsBiz().getAccountInfo(textLastOrgID);
						}
						
						//判断账户余额是否小于预警值
						if (bAccount != null && !bAccount.equals("") 
								&& (bAccount.getEmpBalance() < bAccount.getEmpWarningFee())) {

							// An account whose balance is below its warning fee blocks the scan:
							// both previous-point fields are cleared, and a warning shows the
							// account name and both amounts. Example: balance 80 with warning fee
							// 100 blocks; 100 with 100 passes.
							getUI().getTextLastOrgID().setText("");
							getUI().getTextLastOrgName().setText("");
							
							showErrorMessage(IMessageProvider.WARNING,
									new StringBuilder("**").append(bAccount.getName()).append("已经达到预警值,").toString(),
									new StringBuilder("账户余额[").append(bAccount.getEmpBalance()).append("]小于预警金额[")
									.append(bAccount.getEmpWarningFee()).append("],").append("不能进行下车扫描操作！请与财务人员联系!").toString(), 
									this.getUI().getLblErrorMessage()); 
							return;
						}
					}
					
					// The balance check comes before the name check, so an unknown code with no
					// account reaches this error with its ID still in the field.
					if (StringUtils.isEmpty(nextOrgName)) {
						showErrorMessage(IMessageProvider.ERROR, "计费上一网点",
								"无效的计费上一网点", this.getUI().getLblErrorMessage());
						getUI().getTextLastOrgName().setText("");
						return;
					}
					getUI().getTextLastOrgName().setText(nextOrgName);
				} else {
					
					//判断计费下一网点是否可修改，如果不可修改，则提示错误信息
					if (!this.getUI().getTextLastOrgID().isEnabled()) {
						showErrorMessage(IMessageProvider.ERROR, "计费下一网点",
								"计费下一网点不可修改", this.getUI().getLblErrorMessage());
						return;
					}
					
					// The next point's ID is set before its name is validated, so an unknown code
					// keeps its ID and only the name is cleared. A valid code then goes to
					// checkOrgCodeType with false.
					getUI().getTextToOrgID().setText(scanNumber);
					
					if (StringUtils.isEmpty(nextOrgName)) {
						showErrorMessage(IMessageProvider.ERROR, "计费下一网点", "无效的计费下一网点",this.getUI().getLblErrorMessage());
						getUI().getTextToOrgName().setText("");
						return;
					}
					getUI().getTextToOrgName().setText(nextOrgName);
					checkOrgCodeType(scanNumber, false, getUI().getTextToOrgName());
				}
			} else if ("CODE0004".equals(scanNumberType)) {

				// 封车号
				String oldContainerID = getUI().getTextContainerNumber().getText();
				// The container change applies only when the number differs. Once the item and all
				// weight and dimension fields are cleared, diffDataLoading runs with the new
				// number before scanContainerID.
				if (!StringUtils.equals(oldContainerID, scanNumber)) {
					getUI().getTextContainerNumber().setText(scanNumber);
					// 清空运单条码,单票重量，长度，宽度，高度、标准泡重及实际泡重
					getUI().getTextItemNumber().setText("");
					getUI().getTextWeight3().setText("");
					getUI().getTextLength().setText("");
					getUI().getTextWidth().setText("");
					getUI().getTextHeight().setText("");
					getUI().getTextWeight1().setText("");
					getUI().getTextWeight2().setText("");
					getTableViewerManager().diffDataLoading(scanNumber);
					scanContainerID(scanNumber);
				}
			} else if ("CODE0003".equals(scanNumberType)) {
				//条码为快递外包装条码
				// 物件ID
				getUI().getTextItemNumber().setText(scanNumber);
				
				// 新增物件数据
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber, scanNumberType);
				
			} else if ("CODE0002".equals(scanNumberType)) {
				//条码为运单条码
				// 物件ID
				getUI().getTextItemNumber().setText(scanNumber);
				
				//如果有标准泡标志位，清空长、宽、高及泡重
				if(IsWhetherTheTriad){
					
					// For a five-part scan the parsed dimensions and volumetric weight are cleared
					// here, so only the weight1 value from the scan is kept for this code type.
					getUI().getTextLength().setText("");
					getUI().getTextWidth().setText("");
					getUI().getTextHeight().setText("");
					getUI().getTextWeight3().setText("");
				
				}
				
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber, scanNumberType);
				
				// The stop check is switched back on only after scanItemID has returned normally.
				if (getUI().getController() instanceof BaseExpContainerController) {
					((BaseExpContainerController) getUI().getController()).setCheckIsStop(true);
				}	
				
			} else if ("CODE0001".equals(scanNumberType)
					|| "CODE0019".equals(scanNumberType)
					|| "CODE0027".equals(scanNumberType)) {		
				// 物件ID
				getUI().getTextItemNumber().setText(scanNumber);
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber, scanNumberType);
				if (getUI().getController() instanceof BaseExpContainerController) {
					((BaseExpContainerController) getUI().getController()).setCheckIsStop(true);
				}	
			} else if ("CODE0007".equals(scanNumberType)) {
				//发件时效
				// 判断是否可修改，不可修改，则提示错误信息
				if (!getUI().getComboItemTimeType().isEnabled()) {
					showErrorMessage(IMessageProvider.ERROR, "时效",
							"时效不可修改", this.getUI().getLblErrorMessage());
					return;
				}

				// 时效
				ExpComboCommonUtils.selectCombo(getUI().getComboItemTimeType(), scanNumber);
			} else {
				// For a "*" code, the text before the first "*" is the destination point, and the
				// text after it must also be non-empty. Example: "A01*X" sets destination A01,
				// while "A01*" or "*X" is rejected as a wrong code.
				if (!scanNumber.contains("*")) {
					showErrorMessage(IMessageProvider.ERROR, null, "页面无对应条码", this
							.getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
					return;
				}
				int i = scanNumber.indexOf("*");
				if (scanNumber.substring(0, i) == null
						|| scanNumber.substring(0, i).equals("")
						|| scanNumber.substring(i + 1, scanNumber.length()) == null
						|| scanNumber.substring(i + 1, scanNumber.length())
								.equals("")) {
					showErrorMessage(IMessageProvider.ERROR, null, "页面对应条码有误", this
							.getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
					return;
				}
				// Only the trimmed part before "*" is used. An unknown code keeps its ID and shows
				// an error, but the scan still ends with the success sound.
				String nextOrgName = getOrgName(scanNumber.substring(0, i).trim());
				getUI().getTextToOrgID().setText(scanNumber.substring(0, i).trim());

				if (!StringUtils.isEmpty(nextOrgName)) {
					getUI().getTextToOrgName().setText(nextOrgName);
				} else {
					showErrorMessage(IMessageProvider.ERROR, "目的网点",
							"无效的目的网点", this.getUI().getLblErrorMessage());
					getUI().getTextToOrgName().setText("");
				}
			}
		} catch (ExpException e) {
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());

			// 如果扫描封车号的时候没有修改成功则要将重新输入封车号
			if (e.getErrorCode().equals("100")) {
				// Error code "100" clears the container field so the operator scans the container
				// again; any other error leaves that field as it is.
				this.getUI().getTextContainerNumber().setText("");
			}
			return;
		}catch (Throwable e) {
			logger.debug(e);
			for(StackTraceElement ste : e.getStackTrace()){
				logger.debug(ste);
			}
			showErrorMessage(null, e.toString());
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}

		// 根据条码前缀播放提示音
		// Operator precedence makes this "DD" or ("D" followed by a digit). A lone "D" throws
		// StringIndexOutOfBoundsException.
		if (scanNumber.startsWith("DD")
				|| scanNumber.startsWith("D")
				&& Character.isDigit(scanNumber.charAt(1))) {
			SoundPlayer.playStartWithD();
		}else{
			SoundPlayer.palySuccess();
		}
		
		// On success the scan field is emptied and refocused for the next scan.
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
		ExpCommonUtils.endPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 下车扫描结束，扫描单号" + scanNumber);
	}
	
	// 物件条码的扫描
	protected void scanItemID(String containerID, String itemID, String scanNumberType) throws ExpException {	
		try {
			//车签号码不能为空
			if (StringUtils.isBlank(this.getUI().getTextContainerNumber().getText())) {
				// An item is refused while the container field is blank. Any ExpException from
				// here or from the inherited handler clears the volumetric weight and dimensions
				// and is then rethrown.
				throw new ExpException("请先输入车签号码！");
			}
			super.scanItemID(containerID, itemID);
		}catch (ExpException e) {
			this.getUI().getTextWeight3().setText("");
			this.getUI().getTextLength().setText("");
			this.getUI().getTextWidth().setText("");
			this.getUI().getTextHeight().setText("");
			
			throw e;
		}
	}

	/**
	 * 添加到列表
	 * 
	 * @param container
	 *            ExpBaseAux 集装器数据
	 * @param item
	 *            ExpBaseAux 统配数据，单票数据
	 */
	@Override
	protected void insertItem(ExpBaseAux container, ExpBaseAux item)
			throws ExpException {
		ExpCommonUtils.getSystemTime("重复操作判断");
		// An item the table viewer already holds raises a duplicate-operation error before
		// anything is saved.
		if(this.getTableViewerManager().isExist(item)) {
			throw new ExpException("重复操作！");
		}
		ExpCommonUtils.getSystemTime("重复操作判断结束");
		
		ExpCommonUtils.getSystemTime("getBiz().insertItem");
		// The item is saved first. With balance type DYN and operation code 571 it then joins the
		// weight list without a count change; otherwise it is added to the table and the count
		// rises by one.
		getBiz().insertItem(container, item,false);
		ExpCommonUtils.getSystemTime("getBiz().insertItem结束");
		// 动态称且操作码为571时加入称重列表，否则直接加入列表
		if (CommonConfig.getInstance().getBalanceType().equals("DYN")
				&& 571 == item.getExpOpRecord()
						.getOpCode().intValue()) {
			logger.debug("是动态称，开启获取重量线程");
			getTableViewerManager().addToWeightList(item);
		} else {
			logger.debug("不是动态称，开始加入到table view中并执行上传逻辑");
			
			ExpCommonUtils.getSystemTime("开始getTableViewerManager().add");
			getTableViewerManager().add(item);
			ExpCommonUtils.getSystemTime("getTableViewerManager().add结束");
			
			this.changeScannedInfo(1);
		}
	}

	@Override
	protected void deleteItem(ExpBaseAux item) throws ExpException {
		// Deletion order: modify info is stamped, the business layer deletes with the flag from
		// isRemote, the row leaves the table, and the count drops by one. The parent's deleteItem
		// then runs before the route label is cleared.
		item.addModifyInfo();
		getBiz().deleteItem(item, this.isRemote(item));
		getTableViewerManager().delete(item);
		this.changeScannedInfo(-1);
		super.deleteItem(item);
		//清空归班路由内容。
		if(!StringUtils.isEmpty(getUI().getRutContent())){
			getUI().setRutContent("");
			getUI().setLblRut();
		}	
	}

	@Override
	protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		try {
			// A failure in the inherited update clears the volumetric weight and dimensions and is
			// rethrown.
			super.updateItem(container, item);
		} catch (ExpException e) {
			this.getUI().getTextWeight3().setText("");	 
			this.getUI().getTextLength().setText("");	
			this.getUI().getTextWidth().setText("");
			this.getUI().getTextHeight().setText("");
			throw e;
		}
	}
	
	protected boolean beforeContainerIDChanged(String oldContainerID) {
		//下新车时检测是否还有未上传成功的数据
		if(this.getTableViewerManager().getUnUpLoadingPosition() >= 0){
			showErrorMessage(null, "还有未上传的数据，不可以下新车！");
			return false;
		}
		
		int closeStatus = this.getUI().getCloseStatus();
		// 0可以关闭，1不能关闭，2确认关闭
		int rtnCode = 0;
		// closeStatus 1 refuses after an error dialog, and 2 continues only if the operator
		// confirms; any other value continues. A refused change returns false without passing the
		// old number on.
		if (closeStatus == 1) {
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变车签号码");
			rtnCode = 2;
		} else if (closeStatus == 2) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认",
					"有上传出错的数据，您确认要改变车签号码？强行改变车签标签后将删除上传出错数据)");
			if (isClose) {
				rtnCode = 0;
			} else {
				rtnCode = 2;
			}
		}

		// Only an allowed change with a non-blank old number and locked container info passes the
		// old number to containerIDChanged.
		if (rtnCode == 0 && StringUtils.isNotBlank(oldContainerID)
				&& this.getUI().getContainerInfo().isLocked()) {
			// 集装器数据已锁定时处理原车签号
			this.containerIDChanged(oldContainerID);
		}

		return (rtnCode == 0);
	}
	
	@Override
	protected void prepareForScanNextOne() {
		// The parent reset runs first. The delivery-type value is read, and after the item number
		// and first two weights are cleared it is selected again, so it carries over to the next
		// scan.
		super.prepareForScanNextOne();

		String deliverytypeid = ExpComboCommonUtils.getComboValue(this.getUI()
				.getComboItemDeliveryType());

		// 清除表体数据
		getUI().getTextItemNumber().setText("");
		getUI().getTextWeight1().setText("");
		getUI().getTextWeight2().setText("");
		ExpComboCommonUtils.selectCombo(this.getUI().getComboItemDeliveryType(),
				deliverytypeid);

		// The IO-type combo goes back to its first entry unless it is empty or its lock button is
		// selected.
		if (this.getUI().getComboIoType().getItemCount() != 0
				&& !(this.getUI().getBtnBlockIoType().getSelection())) {

			this.getUI().getComboIoType().select(0);

		}
	}

	/*
	 * 更新View上的计数。
	 */
	public void updateViewCounter() {
		// Each call adds one to the scanned count, the same step insertItem takes for items that
		// are not dynamically weighed.
		this.changeScannedInfo(1);
	}

	/*
	 * 暂停扫描
	 */
	public void pauseScanBySystem(final boolean opFlag) {
		// syncExec runs the changes on the SWT UI thread and blocks the caller until they finish,
		// so this can be invoked from a non-UI thread.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				// A true opFlag disables the scan field and the save button and makes the item
				// number read-only; false reverses all three.
				getUI().getTextScanDo().setEnabled(!opFlag);
				getUI().getBtnSave().setEnabled(!opFlag);
				getUI().getTextItemNumber().setEditable(!opFlag);

				// Only a pause records its start time in the shared ExpDynScanCounter and opens
				// the pause dialog on a new Shell; resuming just re-enables the controls.
				if (opFlag) {
					// set pause start time
					ExpDynScanCounter
							.getInstance()
							.setUnTruckLoadingPauseStartTime(
									System.currentTimeMillis());
					// 创建弹出框
					PauseScanViewDialog dialog = new PauseScanViewDialog(
							new Shell());
					dialog.open();
				}
			}
		});
	}
	
	

}
