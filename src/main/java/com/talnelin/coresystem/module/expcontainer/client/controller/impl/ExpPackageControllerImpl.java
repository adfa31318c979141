/*
 * Drives the package-building screen of a scanning client: it fills the screen's combos on start,
 * sends each scanned code to the field or action it belongs to, and guards changes of the current
 * package label. Inherited container logic does the generic scan, item and upload work. These
 * overrides add package-specific steps around it, such as prefilling item combos from a stored
 * check record and clearing the weight and size fields when an item fails. A static print-database
 * flag and a lazily fetched print DAO let a package label starting with D look up its unpacking
 * organization. A separate whole-package delete asks for a label, checks it, rebuilds the stored
 * records as package items and deletes them one by one.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.PackageCodeDialog;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpPackageBiz;
import com.talnelin.coresystem.module.expcontainer.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpPackageController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView;
import com.talnelin.coresystem.module.expprint.client.dao.IExpPrintDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 建包控制器
 */
public class ExpPackageControllerImpl extends ExpContainerUpController implements IExpPackageController {

	/**
	 * Injection setter that stores the package biz in the inherited expContainerBiz field; getBiz
	 * casts that field back, so only an IExpPackageBiz may be assigned there.
	 */
	@Inject
	public void setExpPackageBiz(IExpPackageBiz expPackageBiz) {
		expContainerBiz = expPackageBiz;
	}

	/**
	 * 返回建包视图
	 */
	@Override
	protected ExpPackageView getUI() {
		// Cast of the inherited view field; it throws ClassCastException if the controller was
		// bound to another view type.
		return (ExpPackageView) expContainerView;
	}

	/**
	 * 返回建包业务处理器
	 */
	@Override
	protected IExpPackageBiz getBiz() {
		return (IExpPackageBiz) expContainerBiz;
	}

	////////////////////////////////////////////
	//  ExpPackage related methods
	////////////////////////////////////////////
	
	private IExpWayBillCheckItemDao waybillCheckItemDao = null;

	/**
	 * 得到数据层对象
	 * @return 数据层对象
	 */
	@Override
	protected IExpWayBillCheckItemDao getWayBillCheckItemDao() {
		// Fetched from BeanHolder on first use and then cached in this instance for later calls.
		if (waybillCheckItemDao == null) {
			waybillCheckItemDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);
		}
		return waybillCheckItemDao;
	}
	/**
	 * 初始化业务处理器及各下拉框内容
	 */
	public void init() {

		// BIZ处理器设置
		getBiz().initBiz(ExpPackageItem.class, getCheckBoxManager(), getThreadManager());
		
		// Refreshes the static flag that getTakeApartPlaceIDbyHq reads; the flag was first set
		// when the class loaded and is read again each time a controller is initialized.
		isDBExist = this.getExpPrintDao().isPrintDBExist();
		
		// 初始化 时效(包)combo内容
		ExpComboCommonUtils.fillCombo(getUI().getComboContainerTimeType(), efftype.getEffectiveTypeListOption(1),
				false);

		// 初始化 频次combo内容
		ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(),
				opFreqSvc.getOPFrequencyOption(getOrgId(), "40"), true);

		// 初始化 时效(条形号)combo内容
		ExpComboCommonUtils.fillCombo(getUI().getComboItemTimeType(), efftype.getEffectiveTypeListOption(1), false);
		// Hands the option(0) list to the shared ComboEffectiveUtil singleton, the same object
		// startScan later asks to refill the time-type combo.
		ComboEffectiveUtil.getInstance().setTakingEffectiveList(efftype.getEffectiveTypeListOption(0));
		// 时效combo内容
		ExpComboCommonUtils.fillComboDefault(getUI().getComboTimeType(), efftype.getEffectiveTypeListOption(0));

		// 默认选中时效
		ExpComboCommonUtils.selectCombo(getUI().getComboItemTimeType(), "T006");

		// 初始化 投递方式列表
		ExpComboCommonUtils.fillCombo(getUI().getComboItemDeliveryType(), expcon.getExpressContentListOption(), false);

		List<OptionObjectPair> lstIoType = null;
		Combo comboIoType = this.getUI().getComboIoType();

		// 从数据字典读取IO类型
		lstIoType = datadict.listOptions("IO_TYPE");

		// Like the frequency combo, the IO-type combo is filled with true, while the time-type and
		// delivery combos pass false; prepareForScanNextOne later resets this combo to index 0.
		ExpComboCommonUtils.fillCombo(comboIoType, lstIoType, true);
		// Base initialization runs only after every combo on this screen has been filled.
		super.init();

		
	}

	/**
	 * 开始扫描
	 */
	@Override
	public void startScan() {

		// Starts a timed section; endPerformanceCheck at the end closes it only on the success
		// path, because every error branch returns first.
		ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 建包扫描开始");

		String scanNumber = this.getUI().getTextScanDo().getText();
		// Stays empty for a combined code containing "*", because then neither base validation nor
		// the type lookup runs; the empty type later falls into the combined-code branch.
		String scanNumberType = "";
		try {
			// 非组合条码时,检查条码
			if (!scanNumber.contains("*")) {
				//先检查扫描的条码是否正确
				super.startScan();
				
				//录入的是标准扫描单号，不是组合条码
				scanNumberType = scanNewSvc.getScanNumberType(scanNumber);

			}

		} catch (InvalidScanCodeException e) {
			// An invalid code from base validation signals the error and selects the scan text, so
			// the next scan overwrites it.
			scanNumberError();
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}

		// 取消投递前的显示
		if (!StringUtils.isEmpty(this.getUI().getRutContent())) {
			// Clears any route content shown for the previous scan before the new one is handled.
			this.getUI().setRutContent("");
			this.getUI().setLblRut();
		}

		// 判断组合码数据类型
		try {
			// "000000" is checked before the type switch and clears both unpack-place fields,
			// whatever type the lookup returned for it.
			if ("000000".equals(scanNumber)) {
				// 去除拆包点设置
				getUI().getTextTakeApartPlaceID().setText("");
				getUI().getTextTakeApartPlaceName().setText("");
			} else if ("CODE0010".equals(scanNumberType)) {
				// 1.拆包点
				String nextOrgName = getOrgName(scanNumber);
				// A place field locked earlier (see the CODE0002 branch) rejects this scan;
				// returning here skips the success sound and leaves the scan text as it is.
				if (!this.getUI().getTextTakeApartPlaceID().getEditable()) {
					showErrorMessage(3, "拆包点", "拆包地不可修改",
							getUI().getLblErrorMessage());
					return;
				}
				this.getUI().getTextTakeApartPlaceID().setText(scanNumber);
				// 填充网点名称
				if (!StringUtils.isEmpty(nextOrgName)) {
					this.getUI().getTextTakeApartPlaceName().setText(nextOrgName);
					// When at least one item has been scanned, the current time-type text is
					// passed along as the old value; with nothing scanned, null is passed instead.
					int scanNum = getUI().getScaned();
					String oldDesCode = null;
					if(scanNum>0){
						oldDesCode = this.getUI().getComboTimeType().getText();
					}
					ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(this.getUI().getComboTimeType(), scanNumber,null,"扫描目的网点代码",oldDesCode);
				} else {
					// The ID field keeps the scanned code even though no name was found, and the
					// scan still ends in the success handling after this message.
					showErrorMessage(3, "拆包点", "无效的拆包地",
							getUI().getLblErrorMessage());
					this.getUI().getTextTakeApartPlaceName().setText("");
				}
			} else if ("CODE0002".equals(scanNumberType)) {
				// 2.包签号码
				String oldContainerID = this.getUI().getTextContainerNumber().getText();
				// 如果电子面单针对总部有效状态则直接赋值并屏蔽输入框
				String TakeApartPlaceID = getTakeApartPlaceIDbyHq(scanNumber);
				// getTakeApartPlaceIDbyHq returns "" unless the label starts with D or d and the
				// print database holds a matching record; only a found code fills the place fields
				// and later locks them.
				if (!TakeApartPlaceID.equals("")) {
					// 通过包签得到的拆包点直接选中
					this.getUI().getTextTakeApartPlaceID().setText(TakeApartPlaceID);
					this.getUI().getTextTakeApartPlaceName().setText(getUI().getController().getOrgName(this.getUI().getTextTakeApartPlaceID().getText()));
					
					int scanNum = getUI().getScaned();
					String oldDesCode = null;
					if(scanNum>0){
						oldDesCode = this.getUI().getComboTimeType().getText();
					}
					ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(this.getUI().getComboTimeType(), TakeApartPlaceID,null,"扫描目的网点代码",oldDesCode);
				}
				// Only a changed label clears the item number and switches the package through
				// scanContainerID; rescanning the same label leaves both alone.
				if (!StringUtils.equals(oldContainerID, scanNumber)) {
					this.getUI().getTextContainerNumber().setText(scanNumber);
					// 在建包中，如果包签号码有变化的话，同时将运单号码清空
					this.getUI().getTextItemNumber().setText("");
					// 在建包模式下，进行自动切换包签号码
					scanContainerID(scanNumber);
				}
				// Locking happens after scanContainerID, so if that call throws ExpException, the
				// handler below returns with the place fields still editable.
				if (!TakeApartPlaceID.equals("")) {
					this.getUI().getTextTakeApartPlaceID().setEditable(false);
					this.getUI().getBtnTakeApartPlace().setEnabled(false);
				}
			} else if ("CODE0001".equals(scanNumberType)
					|| "CODE0019".equals(scanNumberType)
					|| "CODE0027".equals(scanNumberType)) {
				// 3.条码号码
				this.getUI().getTextItemNumber().setText(scanNumber);
				// Passes the label currently in the container field, which scanItemID also
				// requires to be non-blank.
				scanItemID(this.getUI().getTextContainerNumber().getText(), scanNumber);

			} else if ("CODE0007".equals(scanNumberType)) {
				// Time-type codes apply only while the package time-type combo is enabled;
				// otherwise a message is shown, yet the scan still ends in the success path.
				if (getUI().getComboContainerTimeType().isEnabled()) {
					ExpComboCommonUtils.selectCombo(getUI().getComboContainerTimeType(), scanNumber);
				} else {
					showErrorMessage(3, "时效", "时效不可修改", getUI().getLblErrorMessage());
				}
			}else if (!"CODE0026".equals(scanNumberType)) {
				// 拆包点*时效
				if (!scanNumber.contains("*"))
				{
					// Any remaining type without "*" has no matching field on the screen, so the
					// scan text is selected for a rescan.
					showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
					return;
				}
				else
				{
					// Only the first "*" splits the code: "ABC*XYZ" gives i = 3, place "ABC" and
					// time type "XYZ", while "A*B*C" gives place "A" and time type "B*C". Both
					// parts are trimmed before use.
					int i = scanNumber.indexOf("*");
					
					if (scanNumber.substring(0, i) == null || scanNumber.substring(0, i).equals("") ||
						scanNumber.substring(i + 1,scanNumber.length()) == null || scanNumber.substring(i + 1,scanNumber.length()).equals("")) {
						// An empty side, as in "*XYZ" (i = 0) or "ABC*" (nothing after the star),
						// is rejected before any field changes.
						showErrorMessage(3, null, "页面对应条码有误", getUI().getLblErrorMessage());
						ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
						return;
					}
					else
					{
						// 1.拆包点
						String nextOrgName = getOrgName(scanNumber.substring(0, i).trim());
						if (!this.getUI().getTextTakeApartPlaceID().getEditable()) {
							showErrorMessage(3, "拆包点", "拆包地不可修改",
									getUI().getLblErrorMessage());
							return;
						}
						this.getUI().getTextTakeApartPlaceID().setText(scanNumber.substring(0, i).trim());
						// 填充网点名称
						if (!StringUtils.isEmpty(nextOrgName)) {
							this.getUI().getTextTakeApartPlaceName().setText(nextOrgName);
							// Unlike the single-code branch, no old time-type value is passed
							// here.
							ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(this.getUI().getComboTimeType(),
									scanNumber.substring(0, i).trim(), null,"扫描拆包地",null);
						} else {
							// For an invalid place, the name is cleared but the ID field keeps the
							// code, and the time type after this block is still selected.
							showErrorMessage(3, "拆包点", "无效的拆包地",
									getUI().getLblErrorMessage());
							this.getUI().getTextTakeApartPlaceName().setText("");
						}
						//时效改变
						ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(), scanNumber.substring(i + 1,scanNumber.length()).trim());
					}
				}
			} else {
				// 频次
				if (!getUI().getComboContainerFrequency().isEnabled()) {
					// Reached only for type CODE0026, the branch labelled frequency; a disabled
					// frequency combo stops the scan before the success path.
					showErrorMessage(3, "频次", "频次不可修改", getUI().getLblErrorMessage());
					return;
				}
				ExpComboCommonUtils.selectCombo(getUI().getComboContainerFrequency(), scanNumber);
			}
		} catch (ExpException e) {
			// An ExpException from scanContainerID, scanItemID or the lookups is shown as it is,
			// and the scan text stays selected for rescanning.
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			// Any other throwable is logged at debug level frame by frame, and its toString is
			// shown to the user.
			logger.debug(e);
			for (StackTraceElement element : e.getStackTrace()) {
				logger.debug(element);
			}
			this.showErrorMessage(null, e.toString());
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}
		// Success path: plays the sound, clears the scan field and returns focus to it, ready for
		// the next scan.
		SoundPlayer.palySuccess();
		this.getUI().getTextScanDo().setText("");
		this.getUI().getTextScanDo().forceFocus();

		ExpCommonUtils.endPerformanceCheck(
				new StringBuilder("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 建包扫描结束，扫描单号").append(scanNumber).toString());
	}
	/**
	 * Static and set while the class loads, through getExpPrintDao, so it is shared by all
	 * instances; init refreshes it for each controller.
	 */
	private static boolean isDBExist = getExpPrintDao().isPrintDBExist();

	/**
	 * 通过电子包签号获得对应的拆包网点代码
	 * 
	 * @param scanNumber
	 * @return
	 */
	public static String getTakeApartPlaceIDbyHq(String scanNumber) {
		// Blank input returns "" without touching the database; callers compare the result with
		// "".
		if (StringUtils.isBlank(scanNumber)) {
			return "";
		}
		String unbagOrgCode = "";
		try {
			// Only labels starting with D or d are looked up; every other label gives "".
			if (scanNumber.startsWith("D") || scanNumber.startsWith("d")) {
				if(!isDBExist){
					// A missing print database is turned into an exception so that it lands in the
					// catch below, which logs it and returns "".
					throw new Exception("操作打印的数据库不存在");
				}
				List list = getExpPrintDao().queryUnbagOrgIdByWaybillnum(scanNumber);
				if (list == null||list.size() == 0) {
					return "";
				}
				// Takes the first row only; any further rows are ignored.
				unbagOrgCode = (String)list.get(0);
			}
		} catch (Exception e) {
			logger.error("获取电子包签失败，数据库异常", e);
			return "";
		}
		return unbagOrgCode;
	}
	private static IExpPrintDao expPrintDao;

	public static IExpPrintDao getExpPrintDao() {
		// Fetched lazily and shared by all instances through the static field.
		if (expPrintDao == null) {
			expPrintDao = BeanHolder.getBean(IExpPrintDao.class);
		}
		return expPrintDao;
	}
	/**
	 * 运单号的校验以及获取对应的增值
	 * @param containerID
	 *            包签号码
	 * @param itemID
	 *            运单号
	 * @throws ExpException
	 */
	@Override
	protected void scanItemID(String containerID, String itemID) throws ExpException {
		try{
			ExpCommonUtils.getSystemTime("开始扫描运单号码");
			// The check reads the container text field, not the containerID argument; startScan
			// passes that same text.
			if(StringUtils.isBlank(this.getUI().getTextContainerNumber().getText())){
				throw new ExpException("请先输入包签号码！");
			}
			if (StringUtils.isNotBlank(itemID)) {
				// Looks up the stored check record of this item for OpCode.OP_CODE_IN; if no
				// record is found, the combos stay untouched.
				ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(itemID, OpCode.OP_CODE_IN);
				if (expWayBillCheckItem != null) {
					// Prefills only empty combos, so a time type or delivery type the user already
					// chose is never overwritten by the stored values.
					if (StringUtils.isEmpty(ExpComboCommonUtils.getComboValue(getUI().getComboItemTimeType()))
							&& StringUtils.isNotEmpty(expWayBillCheckItem.getEffectiveTypeCode())) {
						ExpComboCommonUtils.selectCombo(getUI().getComboItemTimeType(),
								expWayBillCheckItem.getEffectiveTypeCode());
					}
					if (StringUtils.isEmpty(ExpComboCommonUtils.getComboValue(getUI().getComboItemDeliveryType()))
							&& StringUtils.isNotEmpty(expWayBillCheckItem.getExpressContentCode())) {
						ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(),
								expWayBillCheckItem.getExpressContentCode());
					}
				}
			}
			super.scanItemID(containerID, itemID);
			ExpCommonUtils.getSystemTime("扫描运单号码结束");
		}catch(ExpException e){
			// Any ExpException from the lookup or the base scan clears weight 3 and the three size
			// fields, then is rethrown for startScan to show.
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			throw e;
		}
	}

	/**
	 * 处理视图重量信息
	 * 
	 * @param container
	 * @param item
	 * @throws ExpException
	 */
	@Override
	protected void updateItem(ExpBaseAux container, ExpBaseAux item) throws ExpException {
		try{
			super.updateItem(container, item);
		}catch(ExpException e){
			// Same clearing as in scanItemID, so a failed item update does not leave its weight
			// and size values on screen.
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			throw e;
		}
	}

	/**
	 * 包签号码修改前的检验
	 * 
	 * @param oldContainerID
	 *            原包签号码
	 * @return 是否可以继续
	 */
	protected boolean beforeContainerIDChanged(String oldContainerID) {
		// A non-negative position means at least one row is still waiting to upload; the label
		// change is refused before closeStatus is even read.
		if (this.getTableViewerManager().getUnUpLoadingPosition() >= 0) {
			this.showErrorMessage(null, "还有未上传的数据，不可以建新包！");
			return false;
		}

		int closeStatus = getUI().getCloseStatus();

		// 0 lets the change go ahead and 2 cancels it; closeStatus values other than 1 and 2 keep
		// 0.
		int rtnCode = 0; // 处理结果_正常

		if (closeStatus == 1) {
			ExpDialogOpenUtils.openErrorNoFocus( // 输出错误信息
					null, "错误", "数据还未全部上传到服务器，不可以改变包签号码");
			rtnCode = 2;

		} else if (closeStatus == 2) {

			// On status 2 the user decides: yes keeps 0, no sets 2.
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus( // 输出确认信息
					null, "确认", "有上传出错的数据，您确认要更改包签号码？强行改变包签标签后将删除上传出错数据)");
			if (isClose) { // yes
				rtnCode = 0; // 处理结果_正常
			} else { // no
				rtnCode = 2; // 处理结果_cancel
			}

		}

		// 如果以前的容器没有关闭,则强制关闭(无论同时处理了几个容器,每次都只拥有一个锁定容器)
		if (rtnCode == 0 // 处理结果_正常
				&& (StringUtils.isNotBlank(oldContainerID)) // 原包签号码不为空
				&& getUI().getContainerInfo().isLocked()) { // 原包签已锁定
			// Only one package stays locked at a time: a locked previous package is closed through
			// containerIDChanged before the new label is accepted, and a blank old label skips
			// this.
			this.containerIDChanged(oldContainerID);
		}

		if (rtnCode == 0) { // 处理结果_正常
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 在异常之后或者成功扫描之后,准备扫描下一个
	 */
	@Override
	protected void prepareForScanNextOne() {
		// The delivery type is read after the base reset and selected again after the text fields
		// are cleared, so the chosen delivery type carries over to the next item.
		super.prepareForScanNextOne();
		String deliverytypeid = ExpComboCommonUtils.getComboValue(getUI().getComboItemDeliveryType());

		getUI().getTextItemNumber().setText("");
		getUI().getTextWeight1().setText("");
		getUI().getTextWeight2().setText("");
		ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), deliverytypeid); // 投递方式设置
		
		// IO类型未锁定时重置为第一项
		if(this.getUI().getComboIoType().getItemCount()!=0 && !this.getUI().getBtnBlockIoType().getSelection())
		{
			// With the block button selected, the IO type carries over; otherwise it goes back to
			// the first entry, and an empty combo is left alone.
			this.getUI().getComboIoType().select(0);
		}
	}
	/**
	 * Both bodies are empty, so these interface calls have no effect in this controller.
	 */
	public void updateViewCounter() {
		//do nothing
	}
	public void pauseScanBySystem(boolean opFlag) {
		//do nothing
	}

	public void deleteButtonPackageClickCore() {
		
		// syncExec runs the dialog and the deletion on the display thread and blocks the caller
		// until they finish.
		Display.getDefault().syncExec(new Runnable() {
		public void run()
			{
				PackageCodeDialog dialog=new PackageCodeDialog(new Shell());
				Object containerNo=  dialog.open();	
				List<ExpWayBillCheckItem> checkList = null;
				// A null result from the dialog makes containerNo.toString() throw inside this
				// try, which shows the same must-enter message as a failed label check.
				try {
					// 校验包签号码是合法的本网点的有效包签号码，如果不是直接提示并禁止操作
					materialCheck(containerNo.toString(), CommonConfig.getInstance().getOpOrgCode(), "包签号");
				} catch (Exception e) {
					showErrorMessage(null, "必须输入本网点有效包签号!");
					return;
				}
				
				// 判断该包签是否存在后续的操作，如果存在就不提供整包删除
				try {
					// A record for this label under op code 131 blocks the delete; a DAO failure
					// here is only printed, and the delete continues.
					ExpWayBillCheckItem item = getWayBillCheckItemDao().selectById(containerNo.toString(), 131);
					if (item != null)
					{
						showErrorMessage(null, "该包已存在后续操作，不允许整包删除!");
						return;
					}
				} catch (ExpException e1) {
					e1.printStackTrace();
				}
				try {
					ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();	
				   	checkItem.setContainerNo(containerNo.toString());
				   	checkItem.setOpCode(111);
				   	checkItem.setStatus("1");
					// Collects the records under op code 111 with status "1" for this label. A DAO
					// failure leaves checkList null, which ends in the check-the-label message; an
					// empty list deletes nothing and shows no message.
					checkList = getWayBillCheckItemDao().selects(checkItem);
					
				} catch (ExpException e1) {
					e1.printStackTrace();
				}
				List<ExpBaseAux> selectedItems = new ArrayList<ExpBaseAux>();
				if( checkList != null)
				{
					for (int i=0; i< checkList.size();i++)
					{
						ExpPackageItem packageItem = new ExpPackageItem();
						String id = checkList.get(i).getId();
						String waybillNo = checkList.get(i).getWaybillno();
						String expType = checkList.get(i).getExpType();
						String effectiveTypeCode = checkList.get(i).getEffectiveTypeCode();
						String expressContentCode = checkList.get(i).getExpressContentCode();
						Integer pkgQty = checkList.get(i).getPkgQty();
						int opCode = checkList.get(i).getOpCode();
						String status = checkList.get(i).getStatus();
						Date createTime = checkList.get(i).getCreateTime();
						// An empty source organization falls back to the current operating
						// organization; a non-empty one is copied as it is.
						String sourceOrgCode = null;
						// 来源网点为空时取当前操作网点
						if (StringUtils.isEmpty(checkList.get(i).getSourceOrgCode()))
						{
							sourceOrgCode = CommonConfig.getInstance().getOpOrgCode();
						}
						else
						{
							sourceOrgCode = checkList.get(i).getSourceOrgCode();
						}
					
				
						
						String previousOrgCode = checkList.get(i).getPreviousOrgCode();
						String nextOrgCode = checkList.get(i).getNextOrgCode();
						String desOrgCode = checkList.get(i).getDesOrgCode();
						String ioType = checkList.get(i).getIoType();
						String extend7 = checkList.get(i).getExtend7();
						String extend8 = checkList.get(i).getExtend8();
						String extend9 = checkList.get(i).getExtend9();
						Date modifyTime = checkList.get(i).getModifyTime();
						String auxOpCode = checkList.get(i).getAuxOpCode();
						String auxRouteCode = checkList.get(i).getAuxRouteCode();
						String createOrgCode = checkList.get(i).getCreateOrgCode();
						String createTerminal = checkList.get(i).getCreateTerminal();
						String createUserCode = checkList.get(i).getCreateUserCode();
						String createUserName = checkList.get(i).getCreateUserName();
						String deviceType = checkList.get(i).getDeviceType();
						Double feeAmt = checkList.get(i).getFeeAmt();
						String feeFlag = checkList.get(i).getFeeFlag();
						String frequencyNo = checkList.get(i).getFrequencyNo();
						String modifyOrgCode = checkList.get(i).getModifyOrgCode();
						String modifyTerminal = checkList.get(i).getModifyTerminal();
						String modifyUserCode = checkList.get(i).getModifyUserCode();
						String modifyUserName = checkList.get(i).getModifyUserName();
						String orgCode = checkList.get(i).getOrgCode();
						String refId = checkList.get(i).getRefId();
						String remark = checkList.get(i).getRemark();
						Integer routeCode = checkList.get(i).getRouteCode();
						String billSourceOrgCode = checkList.get(i).getBillSourceOrgCode();
						Double feeWeight = checkList.get(i).getFeeWeight();
						String inOutFlag = checkList.get(i).getInOutFlag();
						String transportTypeCode = checkList.get(i).getTransportTypeCode();
						
						packageItem.getExpOpRecord().setId(id);
						packageItem.getExpOpRecord().setWaybillNo(waybillNo);
						packageItem.getExpOpRecord().setExpType(expType);
						packageItem.getExpOpRecord().setEffectiveTypeCode(effectiveTypeCode);
						packageItem.getExpOpRecord().setExpressContentCode(expressContentCode);
						packageItem.getExpOpRecord().setPkgQty(pkgQty);
						packageItem.getExpOpRecord().setOpCode(opCode);
						packageItem.getExpOpRecord().setStatus(status);
						packageItem.getExpOpRecord().setCreateTime(createTime);
						packageItem.getExpOpRecord().setSourceOrgCode(sourceOrgCode);
						packageItem.getExpOpRecord().setPreviousOrgCode(previousOrgCode);
						packageItem.getExpOpRecord().setNextOrgCode(nextOrgCode);
						packageItem.getExpOpRecord().setDesOrgCode(desOrgCode);
						packageItem.getExpOpRecord().setIoType(ioType);
						packageItem.getExpOpRecord().setModifyTime(modifyTime);
						packageItem.getExpOpRecord().setAuxOpCode(auxOpCode);
						packageItem.getExpOpRecord().setAuxRouteCode(auxRouteCode);
						packageItem.getExpOpRecord().setCreateOrgCode(createOrgCode);
						packageItem.getExpOpRecord().setCreateTerminal(createTerminal);
						packageItem.getExpOpRecord().setCreateUserCode(createUserCode);
						packageItem.getExpOpRecord().setCreateUserName(createUserName);
						packageItem.getExpOpRecord().setDeviceType(deviceType);
						packageItem.getExpOpRecord().setFeeAmt(feeAmt);
						packageItem.getExpOpRecord().setFeeFlag(feeFlag);
						packageItem.getExpOpRecord().setFrequencyNo(frequencyNo);
						packageItem.getExpOpRecord().setModifyOrgCode(modifyOrgCode);
						packageItem.getExpOpRecord().setModifyTerminal(modifyTerminal);
						packageItem.getExpOpRecord().setModifyUserCode(modifyUserCode);
						packageItem.getExpOpRecord().setModifyUserName(modifyUserName);
						packageItem.getExpOpRecord().setOrgCode(orgCode);
						packageItem.getExpOpRecord().setRefId(refId);
						packageItem.getExpOpRecord().setRemark(remark);
						packageItem.getExpOpRecord().setRouteCode(routeCode);
						packageItem.getExpOpRecord().setBillSourceOrgCode(billSourceOrgCode);
						packageItem.getExpOpRecord().setFeeWeight(feeWeight);
						packageItem.getExpOpRecord().setInOutFlag(inOutFlag);
						packageItem.getExpOpRecord().setTransportTypeCode(transportTypeCode);
				
						// extend7 to extend9 fill item weights 1 to 3; the waybill number becomes
						// the item key, and the location is set to 1.
						packageItem.setItemWeight1(extend7);//持久化的时候尺寸默认写在重1里面；
						packageItem.setItemWeight2(extend8);
						packageItem.setItemWeight3(extend9);
						// Each rebuilt item records the scanned label as its container.
						packageItem.setItemContainerNo(containerNo.toString());//外层的包不一样；
						packageItem.setKey(waybillNo);
						packageItem.setLocation(1);
						selectedItems.add(packageItem);
						
					}
					// Items are deleted in list order; a locked item, or a remote item during an
					// offline login, returns at once and leaves the items already deleted as
					// deleted.
					for (int i = 0; i < selectedItems.size(); i++) {
						ExpBaseAux item = selectedItems.get(i);
						try {
							if (item == null) {
								continue;
							}
							// 如果正在执行,丢弃本次触发事件
							if (item.isLocked()) {
								showErrorMessage(null, "正在上传的数据不可以删除！（条码：" + item.getKey() + "）");
								return;
							}
							// 离线状态下删除远程数据
							if (isRemote(item) && Session.getInstance().isOffLineLogin()) {
								showErrorMessage(null, "离线状态下不能删除远程数据");
								return;
							}

							deleteItem(item); // 删除选中的删除对象
						} catch (ExpException e) {
							// The barcode is appended to the error message and the loop stops;
							// other throwables are only written to the log file, and the loop goes
							// on.
							e.setErrorMessage(new StringBuilder(String.valueOf(e.getErrorMessage())).append(" （条码：").append(item.getKey())
									.append("）").toString());
							showErrorMessage(e, null);
							break;

						} catch (Throwable e) {
							ExpCommonUtils.logThrowableToFile(e);
						}

					}
				}
				else
				{
					showErrorMessage(null, "请确认输入的包签号是否正确！如果包签号无误请确认该包签是否做过建包操作！");
				}
				
			}
		});
	}



}
