/*
 * Runs a truck weighbridge screen that records a loaded ("whole") weighing and an empty weighing,
 * and shows the net weight as their difference. init selects whole-truck mode, wires listeners on
 * the plate field and the two weigh buttons, then fills the frequency combo. Scanned codes are
 * routed by type into the vehicle-bill or fee-org fields. Entering or changing the plate calls
 * setTruckWeightBySelection: in whole mode the scale reading becomes the gross weight, and in
 * empty mode the earlier whole-truck record is loaded and the scale reading becomes the truck
 * weight. The view's hiddenCq and oldViechleNo hold the loaded record's tag number and plate, and
 * the plate modify listener reads them to enable or disable the vehicle-bill field.
 */
package com.talnelin.coresystem.module.exploadometer.client.controller.impl;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.VehicleForBill;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.ibm.gbs.ai.portal.app.client.common.balance.IBalanceTool;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpButttonGroupUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exploadometer.client.biz.IExpLoadometerBiz;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpLoadometerController;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerItem;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerView;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * The base controller holds the view and biz fields; the two getters below cast them to this
 * screen's concrete types, so any other view type fails with ClassCastException.
 */
public class ExpLoadometerControllerImpl extends ExpLoadometerBaseController
		implements IExpLoadometerController {

	/**
	 * Guice method injection stores the biz in the base-class field that getBiz casts back.
	 */
	@Inject
	public void setExpLoaometerBiz(IExpLoadometerBiz expLoadometerBiz) {
		super.expLoadometerBiz = expLoadometerBiz;
	}

	@Override
	protected ExpLoadometerView getUI(){
		return (ExpLoadometerView)expLoadometerView;
	}
	
	@Override
	protected IExpLoadometerBiz getBiz(){
		return (IExpLoadometerBiz)expLoadometerBiz;
	}
	
	@Override
	public void init() {
		// Order matters: the biz learns its item class first, whole-truck weighing becomes the
		// default, hidden tag and old plate are reset, and the listeners exist before super.init
		// runs.
		getBiz().initBiz(ExpLoadometerItem.class);
		getUI().getHoleSelected().setSelection(true);
		getUI().setHiddenCq(null);
		getUI().setOldViechleNo(null);
		this.addListener();
		super.init();
		// Frequency options are loaded for this organisation under code "30"; setEmptyData later
		// picks entries by the name the base class returns for that same code.
		ExpComboCommonUtils.fillCombo(getUI().getCmbFrequency(), opFreqSvc
		.getOPFrequencyOption(this.getOrgId(),
				"30"), true);
	}

	public void prepareForScanNextOne() {
		// Clearing the plate fires the plate modify listener while the hidden values are still
		// set; with a blank plate, setTruckWeightBySelection only clears the weights and the error
		// label.
		getUI().getTextVehiclePlateNo().setText("");
		getUI().getTextTruckOrgCode().setText("");
		getUI().getTextTruckOrgName().setText("");
		getUI().getTextVehicleBillNo().setText("");
		getUI().getTextWeighWeight().setText("");
		getUI().getTextTruckWeight().setText("");
		getUI().getTextWeight().setText("");
		getUI().setHiddenCq(null);
		getUI().setOldViechleNo(null);
	}
	@Override
	public void startScan(){
		super.startScan();
		// The scan box text is classified by scanNewSvc; an InvalidScanCodeException shows an
		// error and selects the text so the next scan overwrites it.
		String scanNumber = getUI().getTextScanDo().getText();
		String scanNumberType = "";
		
		try {

			// 取得输入的单号或车牌号的类型
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try{
			// 如果是车签号
			if ("CODE0004"
					.equals(scanNumberType)) {
				// 如果状态栏处于禁止使用状态
				if (!getUI().getTextVehicleBillNo().getEditable()) {
					return;
				}
				// 将录入的车签号放到车签号码框中
				getUI().getTextVehicleBillNo().setText(scanNumber);
				// 如果是网点条码
			} else if ("CODE0010".equals(scanNumberType)) {
				// 如果状态栏处于禁止使用状态
				if (!getUI().getTextTruckOrgCode().getEditable()) {
					return;
				}
				// The name is looked up before the code is written; an empty name still leaves the
				// scanned code in place but blanks the name and shows a level 3 error.
				String nextOrgName = getOrgName(scanNumber);
				// 将扫描的网点编码放到计费网点编码框
				getUI().getTextTruckOrgCode().setText(scanNumber);
				// 如果返回的网点名称不为空
				if (!StringUtils.isEmpty(nextOrgName)) {
					// 放到网点名称框
					getUI().getTextTruckOrgName().setText(nextOrgName);
					// 如果返回的网点名称为空
				} else {
					// 设置错误提示并显示到错误框
					showErrorMessage(3, "计费网点", "无效的计费网点", getUI().getLblErrorMessage());
					// 网点名称状态栏设置为空
					getUI().getTextTruckOrgName().setText("");
				}
				
			} else {
				// 设置错误提示并显示在出错状态栏
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				// Selection here is undone by the clear at the end, because this branch does not
				// return.
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			}
		}catch(Exception e){
			// A failure while filling fields keeps the scan text selected and skips the clear
			// below.
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;	
		}catch(Throwable e){
			// Non-Exception throwables only reach the debug log, with each stack frame logged
			// separately.
			logger.debug(e);
			for(StackTraceElement tmp:e.getStackTrace()){
				logger.debug(tmp);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;	
		}
		// Reached after a handled CODE0004 or CODE0010 scan and after the unknown-type error; the
		// box is emptied and refocused for the next scan.
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}
	
	/**
	 * Net weight is gross minus truck weight. A field that is blank or not numeric makes
	 * Double.valueOf throw, and that side counts as 0. For example, gross "30" with truck "12"
	 * gives 18, and gross "30" with a blank truck field gives 30.
	 */
	public void weigtCheck(){
		Double weight1 = null;
		Double weight2 = null;
		try {
			weight1 = Double.valueOf(getUI().getTextWeighWeight().getText());
		}catch(Exception e) {
			weight1 = new Double(0);
		}
		try {
			weight2 = Double.valueOf(getUI().getTextTruckWeight().getText());
		}catch(Exception e) {
			weight2 = new Double(0);
		}
		Double weight3 = weight1 - weight2 ; 
		// When ExpCommonUtils.isDoubleNull accepts the difference, the net field shows "0" instead
		// of a formatted number.
		if(ExpCommonUtils.isDoubleNull(weight3)) {
			getUI().getTextWeight().setText("0");
		} else {
			getUI().getTextWeight().setText(ExpCommonUtils.convertDoubleToString(weight3));
		}
		logger.debug("设置净重："+weight3);
	}
	
	private void getTruckInfoFromLoadometer(ExpWayBillCheckItem item) throws ExpException {
		ExpLoadometerItem remoteItem = null;
		ExpLoadometerItem loadoMeterItem = new ExpLoadometerItem();
		loadoMeterItem.setItemNumber(item.getWaybillno());
		loadoMeterItem.setOpCode(item.getOpCode());
		loadoMeterItem.getRecord().setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		loadoMeterItem.getRecord().setExpType("10");			
		logger.debug("根据车签号码:"+item.getWaybillno()+"查找远程数据库数据");
		// The view's current item is filled from the whole-truck check item and marked with status
		// 1, the check item's id as uid, location 0 and its create time.
		remoteItem = (ExpLoadometerItem)getUI().getItemInfo();
		getBiz().convertDataFromSQLServer(item, remoteItem);
		remoteItem.setStatus(1);
		remoteItem.setUid(item.getId());
		remoteItem.setLocation(0);
		remoteItem.getRecord().setCreateTime(item.getCreateTime());
		
		//设置这条记录是否可以直接执行UPDATE操作
		if(!StringUtils.equals(item.getExtend12(), "1")){
			logger.debug("远程数据库中不存在整车重数据，利用本地数据库数据模拟");
			getBiz().setUpdateAction(false);
		}else{
			getBiz().setUpdateAction(true);
		}
		
		// The filled item goes to the top of the table, and the gross field is overwritten with
		// the item's own gross weight.
		getUI().getTableViewerMgr().add(remoteItem);
		getUI().getTableViewerMgr().moveToTop(remoteItem);
		getUI().getTextWeighWeight().setText(remoteItem.getGrossWeight());		
	}
	
	
	
	
	public void saveButtonClick(){
		// In the social view the bottom tab folder is reset to its first tab before saving.
		if(getUI().getViewType() == ExpLoadometerView.VIEW_TYPE_SEC_SOCIAL) {
			getUI().getBottomTabFolder().setSelection(0);
		}
		try {
			// Raw serial data is read only for logging; any failure is printed and ignored, so
			// saving still proceeds.
			IBalanceTool tool = BalanceFactory.createBalanceTool();
			logger.debug("串口原始数据："+tool.getCommData());
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.debug("地磅 串口数据："+super.getWeight()+" 原始车牌号："+getUI().getOldViechleNo()+" 车牌号："+getUI().getTextVehiclePlateNo().getText()+" 车签号："+getUI().getItemInfo().getKey()+" 上车（计费）网点编码："+getUI().getTextTruckOrgCode().getText()+" 上车（计费）网点名称："+getUI().getTextTruckOrgName().getText());	
		super.saveButtonClick();
		return;
	}

	public void updateButtonClick(){
		// Whole-truck mode is forced before the base update runs.
		getUI().getHoleSelected().setSelection(true);
		getUI().getEmptySelected().setSelection(false);
		super.updateButtonClick();
		return;
	}
	
	public void deleteButtonClick(){
		// Delete and cancel act only in whole-truck mode; with empty weighing selected the click
		// does nothing.
		if(getUI().getHoleSelected().getSelection()){
			super.deleteButtonClick();
		}
		return;
	}
	
	public void cancelButtonClick(){
		if(getUI().getHoleSelected().getSelection()){
			super.cancelButtonClick();
		}
		return;
	}


	public void pauseScanBySystem(boolean opFlag) {
		
	}
	
	public void tableViewerDoubleClick(ExpBaseAux item){
		int i = 0;
		// Double-clicks are handled only in the social view with empty weighing selected; the mode
		// buttons are passed to selectTwoButton with index 1 before the base handler runs, and
		// every other case is ignored.
		if(getUI().getViewType() == ExpLoadometerView.VIEW_TYPE_SEC_SOCIAL) {
			if(getUI().getEmptySelected().getSelection()) {
				i = 1;
                ExpButttonGroupUtils.selectTwoButton(getUI().getHoleSelected(), getUI().getEmptySelected(), i);
				super.tableViewerDoubleClick(item);
			}
			return;
		}


	}
	
	/**
	 * The plate is passed as the container number; the DAO returns the matching whole-truck
	 * record, or null.
	 */
	private ExpWayBillCheckItem getWeigthByType(String waybillno, String containerNo, String sourceOrgCode, int opCode) throws ExpException {
		ExpWayBillCheckItem item = 
		getWayBillCheckItemDao().selectEmptyTruckWeight(waybillno, containerNo, sourceOrgCode, opCode);
		return item;
	}
	
	private void setTruckWeightBySelection() throws ExpException {
		// The weights and the error label are cleared first, so values from a previous plate never
		// survive; a blank plate stops here with the form cleared.
		getUI().getTextWeight().setText("");
		getUI().getTextTruckWeight().setText("");
		getUI().getTextWeighWeight().setText("");
		showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
		String plantNo  = getUI().getTextVehiclePlateNo().getText();
		String sourceOrgCode = getUI().getTextTruckOrgCode().getText();
		String waybillno = getUI().getItemInfo().getKey();
		if(StringUtils.isBlank(plantNo)) {
			return;
		}
		// In whole mode the gross weight comes from the scale. Outside the social view the
		// standard truck weight is also looked up by plate; the social view leaves truck weight
		// for manual entry.
		if(getUI().getHoleSelected().getSelection()) {
			Double truckWeigth = null;
			//如果是一般条码枪的逻辑，需要自动获取车辆标准重量
			//如果是社会车辆的入口，车辆重量由系统自动获取过磅重量后人工调整，不能自动获取
			if(getUI().getViewType() != ExpLoadometerView.VIEW_TYPE_SEC_SOCIAL) {
				truckWeigth = getEmptyTruckWeigth(plantNo);
				if(truckWeigth != null) {
					getUI().getTextTruckWeight().setText(ExpCommonUtils.convertDoubleToString(truckWeigth));
				}	
			}
			// When the scale gives no usable reading, the form stays blank apart from any standard
			// truck weight.
			Double weight = getWeight();
			if(ExpCommonUtils.isDoubleNull(weight)){
				logger.debug("输入车牌号的时候无法自动获取整车重量");
			}else{
				getUI().getTextWeighWeight().setText(ExpCommonUtils.convertDoubleToString(weight));
				weigtCheck();
				String truckWeight = getUI().getTextTruckWeight().getText();
				// A truck weight that is blank or null-valued is emptied, which also empties the
				// net weight just computed, so a net is shown only when both weights are known.
				// Non-blank text must be numeric, because parseDouble throws
				// NumberFormatException.
				if(StringUtils.isBlank(truckWeight)|| ExpCommonUtils.isDoubleNull(Double.parseDouble(truckWeight))) {
					getUI().getTextTruckWeight().setText("");
				} 
				if(StringUtils.isBlank(getUI().getTextTruckWeight().getText())){
					getUI().getTextWeight().setText("");
				}
			}
		} else if(getUI().getEmptySelected().getSelection()) {
			// In empty mode the earlier whole-truck record must exist and carry a gross weight in
			// extend1; otherwise an ExpException reaches the listener that called this method.
			ExpWayBillCheckItem item = getWeigthByType(waybillno, plantNo, sourceOrgCode, getUI().getItemInfo().getExpOpRecord().getOpCode());
			logger.debug("根据车牌号码:"+plantNo+"车签号码:"+waybillno + " 计费网点:"+sourceOrgCode + "查找整车数据:" + item);
			if(item == null || StringUtils.isBlank(item.getExtend1())) {
				throw new ExpException("无法获得整车重量");
			}
			getUI().getTextWeighWeight().setText(item.getExtend1());
			getTruckInfoFromLoadometer(item);
			// The record's tag number and plate are stored so the plate modify listener can lock
			// the vehicle-bill field while the plate still matches.
			getUI().setHiddenCq(item.getWaybillno());
			getUI().setOldViechleNo(item.getContainerNo());
	    	getUI().getTextTruckOrgCode().setText(item.getSourceOrgCode());
	    	getUI().getTextTruckOrgName().setText(getOrgName(item.getSourceOrgCode()));
			// The tag number is copied into the bill field only when it classifies as CODE0004.
			if(this.isTruckNo(item.getWaybillno())) {
				getUI().getTextVehicleBillNo().setText(item.getWaybillno());
			}
			// Here the scale reading becomes the empty truck weight, and the net is the record's
			// gross minus it.
			Double weight = getWeight();
			if(ExpCommonUtils.isDoubleNull(weight)){
				logger.debug("输入车牌号的时候无法自动获取空车重量");
			}else{
				getUI().getTextTruckWeight().setText(ExpCommonUtils.convertDoubleToString(weight));
				weigtCheck();
			}

		}else {	
			// Reached when neither mode button is selected.
			throw new ExpException("请先选择整车称重/空车称重");
		}
		return;
	}
	
	/**
	 * Returns true only for a CODE0004 classification; an invalid code or any other exception
	 * gives false.
	 */
	public boolean isTruckNo(String truckNo) {
		try {
			String type = getScanNewSvc().getScanNumberType(truckNo);
			if(!"CODE0004".equals(type)) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	private void checkTruckWeightDiff(Double truckWeight, Double truckWeighWeight) {
	}
	
	/**
	 * Returns null when the lookup throws or finds no vehicle; otherwise it returns the vehicle's
	 * weight, which may itself be null.
	 */
	private Double getEmptyTruckWeigth(String truckNo) {
		VehicleForBill v = null;
		try {
			v = getLineSvc().getSelfVehicle(truckNo);
		} catch (Exception e) {
			logger.error("车牌号码对应的空车重量没找到，车牌号码："+truckNo);
		}
		if(v!= null) {
			return v.getVehicleWeight();
		}
		return null;
	}
	
	public void addListener() {
		
		getUI().getTextVehiclePlateNo().addKeyListener(new KeyListener(){

			public void keyPressed(KeyEvent arg0) {
				int keyCode = arg0.keyCode;
				// Enter on the plate field reruns the weight lookup; ExpException messages are
				// shown and not rethrown.
				if(ExpCommonUtils.isEnterKeyCode(keyCode)) {
					try{
						setTruckWeightBySelection();
					}catch(ExpException e) {
						showErrorMessage(e, null);
					}
				} 
			}
			public void keyReleased(KeyEvent arg0) {
			}});

		// SWT fires this on every change, including setText calls made by this controller, so each
		// call that sets the plate also reruns the weight lookup.
		getUI().getTextVehiclePlateNo().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				String vehicleNo = getUI().getTextVehiclePlateNo().getText();
				String hiddenCq = getUI().getHiddenCq();
				String oldVehicleNo = getUI().getOldViechleNo();
				// The bill field is disabled only when a hidden tag number exists and the stored
				// plate is blank or equals the current text. For example, with stored plate "AB1",
				// typing "AB1" disables it and "AB12" enables it.
				if(!StringUtils.isBlank(hiddenCq)) {
					if(!StringUtils.isBlank(hiddenCq)) {
						if(StringUtils.isBlank(oldVehicleNo) || StringUtils.equals(vehicleNo, oldVehicleNo)) {
							getUI().getTextVehicleBillNo().setEnabled(false);
						} else {
							getUI().getTextVehicleBillNo().setEnabled(true);
						}
					} else {
						getUI().getTextVehicleBillNo().setEnabled(true);
					}
				} else {
					getUI().getTextVehicleBillNo().setEnabled(true);
				}
				// In company and main views, a vehicle with both fee-org code and name fills the
				// org fields and truck weight first. setTruckWeightBySelection then clears the
				// truck weight and, in whole mode, refills it from the same vehicle lookup.
				if(getUI().getViewType()== ExpLoadometerView.VIEW_TYPE_SEC_COMPANY || getUI().getViewType() == ExpLoadometerView.VIEW_TYPE_MAIN) {
					VehicleForBill v = getVehicle(vehicleNo);
					if(v != null && !StringUtils.isBlank(v.getFeeOrgCode()) && !StringUtils.isBlank(v.getFeeOrgName())) {
						getUI().getTextTruckOrgCode().setText(v.getFeeOrgCode());
						getUI().getTextTruckOrgName().setText(v.getFeeOrgName()); 
						getUI().getTextTruckWeight().setText(v.getVehicleWeight()==null ? "" : String.valueOf(v.getVehicleWeight()));
					} 
					try{
						setTruckWeightBySelection();
					}catch(ExpException e) {
						showErrorMessage(e, null);
					}					
				}
				// The social view skips the vehicle lookup and only reruns the weight logic.
				if(getUI().getViewType() == ExpLoadometerView.VIEW_TYPE_SEC_SOCIAL) {
					try{
						setTruckWeightBySelection();
					}catch(ExpException e) {
						showErrorMessage(e, null);
					}
				}
			}
		});
		getUI().getBtnWeight().addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent arg0) {				
			}

			public void widgetSelected(SelectionEvent arg0) {
				// A null scale reading makes the click do nothing.
				Double digitalWeight = getWeight();
				String truckNo = getUI().getTextVehiclePlateNo().getText();
				if(digitalWeight != null) {
					//如果整车称重
					if(getUI().getHoleSelected().getSelection()){
							getUI().getTextWeighWeight().setText(ExpCommonUtils.convertDoubleToString(digitalWeight));
							String truckWeight = getUI().getTextTruckWeight().getText();
							// Same rule as in setTruckWeightBySelection: a missing truck weight
							// also blanks the net weight.
							if(StringUtils.isBlank(truckWeight)|| ExpCommonUtils.isDoubleNull(Double.parseDouble(truckWeight))) {
								getUI().getTextTruckWeight().setText("");
							}
							if(StringUtils.isBlank(getUI().getTextTruckWeight().getText())){
								getUI().getTextWeight().setText("");
							}
					}
					
					//如果是空车称重
					else if(getUI().getEmptySelected().getSelection()){
							// The comparison with the standard weight has an empty body, so only
							// the scale reading is kept.
							getUI().getTextTruckWeight().setText(ExpCommonUtils.convertDoubleToString(digitalWeight));
						checkTruckWeightDiff(getEmptyTruckWeigth(truckNo), digitalWeight);
					}
					// The short-circuit order checks each field for blank text before parseDouble
					// sees it. The net weight is recomputed only when both fields hold values, for
					// example gross 30 and truck 12 giving 18.
					if(!StringUtils.isBlank(getUI().getTextTruckWeight().getText()) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(getUI().getTextTruckWeight().getText()))
							 && !StringUtils.isBlank(getUI().getTextWeighWeight().getText())&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(getUI().getTextWeighWeight().getText()))) {
						weigtCheck();
					}
				} 
			}});
		// This second weigh button runs the same steps as the first one.
		getUI().getWeightButton().addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent arg0) {				
			}

			public void widgetSelected(SelectionEvent arg0) {
				Double digitalWeight = getWeight();
				String truckNo = getUI().getTextVehiclePlateNo().getText();
				if(digitalWeight != null) {
					//如果整车称重
					if(getUI().getHoleSelected().getSelection()){
							getUI().getTextWeighWeight().setText(ExpCommonUtils.convertDoubleToString(digitalWeight));
							String truckWeight = getUI().getTextTruckWeight().getText();
							if(StringUtils.isBlank(truckWeight)|| ExpCommonUtils.isDoubleNull(Double.parseDouble(truckWeight))) {
								getUI().getTextTruckWeight().setText("");
							}
							if(StringUtils.isBlank(getUI().getTextTruckWeight().getText())){
								getUI().getTextWeight().setText("");
							}
					} else 
					//如果是空车称重
					if(getUI().getEmptySelected().getSelection()){
							getUI().getTextTruckWeight().setText(ExpCommonUtils.convertDoubleToString(digitalWeight));
						checkTruckWeightDiff(getEmptyTruckWeigth(truckNo), digitalWeight);
					}
					if(!StringUtils.isBlank(getUI().getTextTruckWeight().getText()) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(getUI().getTextTruckWeight().getText()))
							 && !StringUtils.isBlank(getUI().getTextWeighWeight().getText())&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(getUI().getTextWeighWeight().getText()))) {
						weigtCheck();
					}
				} 
			}});
	}
	
	private VehicleForBill getVehicle(String truckNo) {
		VehicleForBill v = null;
		// Like getEmptyTruckWeigth, a lookup failure here only logs and returns null.
		try {
			v = getLineSvc().getSelfVehicle(truckNo);
		} catch (Exception e) {
			logger.error("车牌号码对应的车辆没找到，车牌号码："+truckNo);
		}
		return v;
	}

	/**
	 * The query window runs from exactly 24 hours before now until now, and the fixed value 512 is
	 * passed with no waybill or container filter.
	 */
	public List<ExpWayBillCheckItem> getHoleTruckList() throws ExpException {
		Calendar endDate = Calendar.getInstance();
		Calendar cStart = Calendar.getInstance();
		cStart.add(Calendar.HOUR_OF_DAY, -1 * 24);
		
		return super.getWayBillCheckItemDao().selectEmptyTruckWeightCond(null, null, 512, cStart.getTime(), endDate.getTime());
	}
	
	public void setEmptyData(ExpWayBillCheckItem item){
		getUI().getBottomTabFolder().setSelection(0);
		// The hidden tag number is set before the plate, so the modify listener fired by the plate
		// change sees it and locks the bill field.
		getUI().setHiddenCq(item.getWaybillno());
    	// The bill field shows the tag number only when it has at most 10 characters and
    	// classifies as CODE0004; otherwise it is emptied.
    	if(!StringUtils.isBlank(item.getWaybillno()) && item.getWaybillno().length() <= 10) {
    		if("CODE0004".equals(getScanNewSvc().getScanNumberType(item.getWaybillno()))) {
    			getUI().getTextVehicleBillNo().setText(item.getWaybillno());
    		} else {
    			getUI().getTextVehicleBillNo().setText("");
    		}
    	} else {
    		getUI().getTextVehicleBillNo().setText("");
    	}
    	getUI().getTextTruckOrgCode().setText(item.getSourceOrgCode());
    	getUI().getTextTruckOrgName().setText(super.getOrgName(item.getSourceOrgCode()));
    	// Setting the plate fires the listener, which clears the weights, so the gross weight must
    	// be written after this line.
    	getUI().getTextVehiclePlateNo().setText(item.getContainerNo());
    	getUI().getTextWeighWeight().setText(StringUtils.stripToEmpty(item.getExtend1()));
    	// The frequency name for code "30" and extend3 is used as a data key on the combo; when no
    	// id is found, the current selection is left alone.
    	String frequencyId = (String)getUI().getCmbFrequency().getData(StringUtils.stripToEmpty(super.getFrequencyName("30", item.getExtend3())));
    	if(StringUtils.isBlank(frequencyId)) {
    	} else {
    		ExpComboCommonUtils.selectCombo(getUI().getCmbFrequency(), frequencyId);
    	}
    	// Plate, fee org and bill fields are locked and the frequency combo is disabled, so the
    	// loaded record cannot be edited from here.
    	getUI().getTextVehiclePlateNo().setEditable(false);
    	getUI().getTextTruckOrgCode().setEditable(false);
    	getUI().getTextVehicleBillNo().setEditable(false);
    	getUI().getCmbFrequency().setEnabled(false);
	}

	public void updateViewCounter() {

	}
}
