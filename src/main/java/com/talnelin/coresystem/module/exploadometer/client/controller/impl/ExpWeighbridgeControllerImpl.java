package com.talnelin.coresystem.module.exploadometer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.APIResponse;
import cn.com.torbevik.coresystem.module.commons.exp.domain.CQInfoRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.CarTareInfoRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpLoadometerQueryPara;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpLoadometerWeighing;

import com.alibaba.fastjson.JSON;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.ibm.gbs.ai.portal.app.client.common.balance.IBalanceTool;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.util.DateUtil;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpWeighbridgeBiz;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLoadometerWeighing;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpWeighbridgeController;
import com.talnelin.coresystem.module.exploadometer.client.domain.CarInfoRecordItem;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerQueryParaItem;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerWeighingItem;
import com.talnelin.coresystem.module.exploadometer.client.ui.dialog.ExpWeightDialog;
import com.talnelin.coresystem.module.exploadometer.client.ui.dialog.PrinterDocHistorybill;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Shell;

/**
 *  电子地磅Controller实现类
* @ClassName: ExpWeighbridgeControllerImpl 
* @Description: 电子地磅Controller实现类
*
 */
public class ExpWeighbridgeControllerImpl extends BaseExpRecordController
		implements IExpWeighbridgeController {

	// 地磅业务对象
	private IExpWeighbridgeBiz expWeighbridgeBiz;
	
	// 获取地磅信息对象
	private IBalanceTool balance;
	
	//定义弹出框
	private ExpWeightDialog dialog;

	/**
	 * 构造方法
	 */
	public ExpWeighbridgeControllerImpl() {
		// The biz bean is resolved once from the IoC holder; it can be replaced later through the
		// setter.
		expWeighbridgeBiz = BeanHolder.getBean(IExpWeighbridgeBiz.class);
			try {
				// If the scale tool cannot be created, the error is only logged and the balance
				// field stays null. Every later weight read then fails inside its own try block
				// and is refused with an error dialog.
				this.balance = BalanceFactory.createBalanceTool();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}		
	}

	/**
	 * 进场过磅(称重)
	 */
	public void weightButtonClick() {
		// When the scale call fails, the operator is told and no weighing dialog opens.
		float digitalWeight = 0;
		// 重量
		try {
			digitalWeight = balance.getCurrentWeight();
		} catch (Exception e) {
			e.printStackTrace();
			ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "取重量失败");
			return;
		}
		ExpWeighbridgeView view = (ExpWeighbridgeView) getUI();
		String msg = null;
		if (!view.isScanDo()) {
			msg = "请输入车签号码";
			ExpDialogOpenUtils.openErrorNoFocus(null, "提示", msg);
			return;
		} else {
			ExpWeightDialog exp = new ExpWeightDialog(new Shell());			
			Map<String, String> viewData = exp.getViewData();			
			viewData.put("txtLicensePlate",view.getTextLicensePlateNumber().getText());
			viewData.put("textTrailerCarNumber",view.getTextTrailerCarNumber().getText());		
			// An empty tare weight on the view counts as 0, so the net weight equals the gross
			// reading.
			Float txtTareWeight = Float.parseFloat(StringUtils
					.isEmpty(view.getTxtTareWeight()) ? "0" : view
					.getTxtTareWeight());
			// The float is passed to BigDecimal directly, so the binary value is kept exactly and
			// only the subtraction result is rounded. For example, gross 15230.5 minus tare 8200
			// gives 7030.50.
			BigDecimal bigTxtTareWeight = new BigDecimal(txtTareWeight);
			BigDecimal bigDigitalWeight = new BigDecimal(digitalWeight);
			// 两位小数
			BigDecimal bigTxtNetWeight = (bigDigitalWeight
					.subtract(bigTxtTareWeight))
					.setScale(2, RoundingMode.HALF_UP);
			viewData.put("txtNetWeight", bigTxtNetWeight.toString());
			// Gross and tare are stored as float text, while the net weight is the two-decimal
			// BigDecimal, so the three strings can differ in format, for example "15230.5" next to
			// "7030.50".
			viewData.put("txtGrossWeight", String.valueOf(digitalWeight));
			viewData.put("txtTareWeight", String.valueOf(txtTareWeight));
			viewData.put("txtWeightTime", DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));           
			String time = DateUtil.dateToString(new Date(), "yyyyMMddHHmmss");
			Random random = new Random();		    
		    // The serial is the org code, then yyyyMMddHHmmss, then three random digits from 000
		    // to 999. Two weighings in the same second can therefore get the same value.
		    String  uuid = CommonConfig.getInstance().getOpOrgCode() + time + String.format("%03d", random.nextInt(1000));		   		
		    viewData.put("uuid", uuid);
			exp.setUI(view);
			exp.setController(this);
			// The dialog is kept so that uploadWeight can print from it and close it. uploadWeight
			// needs weightButtonClick to have run first; otherwise the field is still null.
			this.dialog=exp;
			exp.open();		
		}
		// 准备接收下一个数据 
		prepareForScanNextOne(); 
	}
	
 /**
  *扫描事件
  */
 @Override
 public void startScan() {
	 super.startScan();
	 String scanNumber = getUI().getTextScanDo().getText();
	 // Scans are upper-cased before type detection and written back, so lookups always use the
	 // upper-case code.
	 scanNumber=scanNumber.toUpperCase();
	 getUI().getTextScanDo().setText(scanNumber);	
	 //扫描单号类别	 
	 String scanNumberType ="";	
	 try {
		scanNumberType = this.scanNewSvc.getScanNumberType(scanNumber);
	} catch (InvalidScanCodeException e) {
		scanNumberError();
		ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
		ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "非法条码");
		return;
	}
	 
	 try {
		 if("CODE0004".equals(scanNumberType)){
			 // Only a response code of "0" whose data holds a non-empty car number fills the form
			 // and returns; every other path falls through to the "no electronic waybill" error at
			 // the end.
			 APIResponse response = (APIResponse)connectRemoteWeighbridge(scanNumber, "loadometerWeighingEx/getCQInfoByCode");
			 if(response!=null&&"0".equals(response.getResponseCode())){
				 CQInfoRecord cqInfoRecord = (CQInfoRecord)response.getData();
				 if(cqInfoRecord!=null&&!StringUtils.isEmpty(cqInfoRecord.getCarNumber())){
					 ExpWeighbridgeView view = (ExpWeighbridgeView)getUI();
					 //填充记录项
					 view.getTextContainerNumber().setText(scanNumber);
					 view.getTextLicensePlateNumber().setText(cqInfoRecord.getCarNumber()==null?"":cqInfoRecord.getCarNumber());
					 view.getTextSourceOrgID().setText(cqInfoRecord.getSourceOrgCode()==null?"":cqInfoRecord.getSourceOrgCode());
					 if(!StringUtils.isEmpty(cqInfoRecord.getSourceOrgCode())){
						 String sourceOrgName = cqInfoRecord.getSourceOrgCodeName();
						 if(StringUtils.isEmpty(sourceOrgName)){
							 sourceOrgName = getOrgName(cqInfoRecord.getSourceOrgCode());
						 }
						 view.getTextSourceOrgName().setText(sourceOrgName);
					 }
					 view.getTextLineID().setText(cqInfoRecord.getLineCode()==null?"":cqInfoRecord.getLineCode());
					 if(!StringUtils.isEmpty(cqInfoRecord.getLineCode())){
						 String textLineName =  cqInfoRecord.getLineName();
						 view.getTextLineName().setText(textLineName);
					 }
					 view.getTextTrailerCarNumber().setText(cqInfoRecord.getCarNumberExtend()==null?"":cqInfoRecord.getCarNumberExtend());
					 // A null tare weight is shown as "0", so weightButtonClick parses a number
					 // and the net weight equals the gross reading.
					 view.setTxtTareWeight(String.valueOf(cqInfoRecord.getTareWeight()==null?"0":(Object)cqInfoRecord.getTareWeight()));
					 // Setting the scan flag is what lets weightButtonClick open the weighing
					 // dialog; until a tag scan succeeds, weighing only shows the prompt to enter
					 // a tag number.
					 view.setScanDo(true);
					 //地磅称重那里文本框的值置空
					 getUI().getTextScanDo().setText("");
					 getUI().getTextScanDo().forceFocus();
					 return;
				 } else {
					 logger.debug("根据车签获取相关信息接口异常：【" + JSON.toJSONString(response) + "】");
				 }
			 }
			 getUI().getTextScanDo().forceFocus();
		 }
	} catch (Exception e) {
		showErrorMessage(e, null);
	} catch (Throwable e){
		logger.debug(e);
		for(StackTraceElement element : e.getStackTrace()){
			logger.debug(element);
		}
	
	}
	 // Reached after any failed lookup or caught error, and also when the scan type is not
	 // CODE0004, so every non-tag barcode ends with the same error dialog.
	 ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
	 ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "该车签号码未生成电子营运单");  
 }
	 
	/**
	 * 皮重单页面的皮重称重
	 */
	public void tareMainteWeightButtonClick() {
		// As with inbound weighing, a failed scale read is shown and the tare field is left as
		// it was.
		float digitalWeight = 0;
		// 重量
		try {
			digitalWeight = balance.getCurrentWeight();
		} catch (Exception e) {
			e.printStackTrace();
			ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "取重量失败");
			return;
		}
		ExpWeighbridgeView view = (ExpWeighbridgeView) getUI();
		// 文本框里面的皮重重量
		view.getTextTareWeight().setText(String.valueOf(digitalWeight));
		// 皮重时间
		view.setTxtTareWeightTime(new Date());
	}

	/**
	 * 皮重维护界面的车牌扫描
	 */
	public void tareMainteScan() {
		CarInfoRecordItem carInfoItem = (CarInfoRecordItem) getUI()
				.getItemInfo();
		try {
			APIResponse response = (APIResponse) connectRemoteWeighbridge(
					carInfoItem.getCarNumber(),
					"loadometerWeighingEx/getCarInfoByCarNumber");
			if (response != null && "0".equals(response.getResponseCode())) {
				CarTareInfoRecord carInfo = (CarTareInfoRecord) response
						.getData();
				//判断车辆皮重相关信息是否为空
				if (carInfo != null) {
					// The scanned plate is kept as entered; only the sign, type and tare weight
					// come from the server, with null sign or type shown as empty.
					carInfoItem.setCarNumber(carInfoItem.getCarNumber());
					carInfoItem.setCarSign(carInfo.getCarSign() == null ? ""
							: carInfo.getCarSign());
					carInfoItem.setCarType(carInfo.getCarType() == null ? ""

							: carInfo.getCarType());
					carInfoItem.setTareWeight(carInfo.getTareWeight());
					getUI().setItemInfo(carInfoItem);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A fresh record supplies the default tare weight whenever the lookup fails, returns no
		// data or throws, so stale values from an earlier car are not kept.
		CarTareInfoRecord carInfo = new CarTareInfoRecord();
		carInfoItem.setCarNumber(carInfoItem.getCarNumber());
		carInfoItem.setCarSign("");
		carInfoItem.setCarType("");
		carInfoItem.setTareWeight(carInfo.getTareWeight());
		getUI().setItemInfo(carInfoItem);
		ExpWeighbridgeView view = (ExpWeighbridgeView) getUI();
		view.getTextTareWeight().setText("");
		ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "没有找到该车牌对应的车辆信息");
	} 
	
	//上传
	public void uploadWeight(ExpLoadometerWeighingItem item) {
		// 更新父表数据
		ExpLoadometerWeighing expLoadometerWeighing = new ExpLoadometerWeighing();
		// The id, status, create and modify times and terminals come from the item's underlying
		// record, while the org and user codes are always taken from the current config and
		// session.
		expLoadometerWeighing.setId(item.getExpOpRecord().getId());
		expLoadometerWeighing.setIoStatus(item.getIoStatus()); 
		expLoadometerWeighing.setOpCode(String.valueOf(266));
		expLoadometerWeighing.setContainerNo(item.getContainerNo());
		expLoadometerWeighing.setSourceOrgCode(item.getSourceOrgCode());
		expLoadometerWeighing.setSourceOrgCodeName(item.getSourceOrgCodeName());
		expLoadometerWeighing.setLineCode(item.getLineCode());
		expLoadometerWeighing.setLineName(item.getLineName());
		expLoadometerWeighing.setCarNumber(item.getCarNumber());
		expLoadometerWeighing.setCarNumberExtend(item.getCarNumberExtend());
		expLoadometerWeighing.setSerialNumber(item.getSerialNumber());	
		// An empty manual gross-weight input is stored as null, not as an empty string.
		if(StringUtils.isEmpty(item.getRoughWeightInput())){
			expLoadometerWeighing.setRoughWeightInput(null);
		}else{
			expLoadometerWeighing.setRoughWeightInput(item.getRoughWeightInput());
		}
		expLoadometerWeighing.setRoughWeight(item.getRoughWeight());
		expLoadometerWeighing.setTareWeight(item.getTareWeight());
		expLoadometerWeighing.setSuttleWeight(item.getSuttleWeight());
		expLoadometerWeighing.setWeighingTime(item.getWeighingTime());
		expLoadometerWeighing.setOpOrgCode(CommonConfig.getInstance().getOpOrgCode());
		expLoadometerWeighing.setOpUserCode(Session.getInstance().getClientUser().getUserCode());
		// 创建记录项属性项
		expLoadometerWeighing.setStatus(item.getExpOpRecord().getStatus());		
		expLoadometerWeighing.setCreateTime(item.getExpOpRecord().getCreateTime());
		expLoadometerWeighing.setCreateOrgCode(CommonConfig.getInstance().getOpOrgCode());
		expLoadometerWeighing.setCreateTerminal(item.getExpOpRecord().getCreateTerminal());
		expLoadometerWeighing.setCreateUserCode(Session.getInstance().getClientUser().getUserCode());
		// 修改记录项属性项
		expLoadometerWeighing.setModifyTime(item.getExpOpRecord().getModifyTime());
		expLoadometerWeighing.setModifyOrgCode(CommonConfig.getInstance().getOpOrgCode());
		expLoadometerWeighing.setModifyTerminal(item.getExpOpRecord().getModifyTerminal());
		expLoadometerWeighing.setModifyUserCode(Session.getInstance().getClientUser().getUserCode());		
		String orgName = getOrgName(CommonConfig.getInstance().getOpOrgCode());
		String userName = getEmployeeName(Session.getInstance().getClientUser().getUserCode());
		expLoadometerWeighing.setOpOrgName(orgName);
		expLoadometerWeighing.setOpUserName(userName);	
		
		expLoadometerWeighing.setCreateUserName(userName);
		expLoadometerWeighing.setModifyUserName(userName);
		item.getExpOpRecord().setOpOrgName(orgName);
		item.getExpOpRecord().setOpUserName(userName);	
		
		item.getExpOpRecord().setCreateUserName(userName);
		item.getExpOpRecord().setModifyUserName(userName);		
		item.setOpOrgName(orgName);
		item.setOpUserName(userName);			
		// The record is saved before being added to the table, so an exception here leaves the
		// table and the dialog untouched.
		expWeighbridgeBiz.save(expLoadometerWeighing);
		item.setActionUrl("loadometerWeighing/save");
		getUI().getTableViewerMgr().add(item);
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();

		boolean isSuccess = ExpDialogOpenUtils.openConfirmNoFocus(null, "提示",
				"是否确认打印");
		if (isSuccess) {
			dialog.startPrint();
		}
		// The dialog is closed whether or not the user chooses to print.
		dialog.close();
	}
	
	
	
	/**
	 * 皮重保存、上传处理
	 * @See IExpWeighbridgeController#tareMaintUploadeButtonClick()
	 */
	public void tareMaintUploadeButtonClick() {
		ExpWeighbridgeView view=(ExpWeighbridgeView) getUI();
		CarInfoRecordItem item=(CarInfoRecordItem) view.getItemInfo();
		String carNumber = item.getCarNumber();
		if(!StringUtils.isEmpty(carNumber) && (carNumber.toUpperCase().contains("I") || carNumber.toUpperCase().contains("O"))){
			ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "车牌号不能含有“I”或者“O”关键字");
			return;
		}
		//皮重日期
		String weighDate = item.getExpOpRecord().getWeighDate();
		if(StringUtils.isEmpty(weighDate)){
			weighDate = DateUtils.convert(new Date(), "yyyy-MM-dd HH:mm:ss");
		}
		item.setWeighDate(weighDate);
		item.getExpOpRecord().setOpCode(266);
	    item.setActionUrl("loadometerWeighingEx/uploadTareInfo");
	    item.getExpOpRecord().setId(UUID.randomUUID().toString().replaceAll("-", ""));
	    item.getExpOpRecord().setRefId(UUID.randomUUID().toString().replaceAll("-", ""));
	    this.getTableViewerManager().add(item);
	}

	/**
	 * 
	 * @See IExpWeighbridgeController#queryButtonClick()
	 */
	public void queryButtonClick() {

		ExpLoadometerQueryParaItem loadometerItem = (ExpLoadometerQueryParaItem) getUI()
				.getItemInfo();
		ExpLoadometerQueryPara itemQueryPara = new ExpLoadometerQueryPara();
		itemQueryPara.setSerialNumber(loadometerItem.getSerialNumber());
		itemQueryPara.setCarNumber(loadometerItem.getCarNumber());
		itemQueryPara.setSourceOrgCode(loadometerItem.getSourceOrgCode());
		itemQueryPara.setWeighingTimeStart(loadometerItem.getWeighingTimeStart());
		itemQueryPara.setWeighingTimeEnd(loadometerItem.getWeighingTimeEnd());
		itemQueryPara.setContainerNo(loadometerItem.getContainerNo());
		itemQueryPara.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		try {
			APIResponse response = (APIResponse) this
					.connectRemoteWeighbridge(itemQueryPara,
							"loadometerWeighing/query");
			if (response == null) {
				ExpDialogOpenUtils.openErrorNoFocus(null, "提示", "没有查到任何信息");
			} else if ("0".equals(response.getResponseCode())) {
				List<ExpLoadometerWeighingItem> loadometerItemlist = new ArrayList<ExpLoadometerWeighingItem>();
				List<ExpOpLoadometerWeighing> itemQueryList = (List<ExpOpLoadometerWeighing>) response
						.getData();
				if (itemQueryList != null && itemQueryList.size() > 0) {
					for (ExpOpLoadometerWeighing itemQuery : itemQueryList) {
						ExpLoadometerWeighingItem weighingItem = new ExpLoadometerWeighingItem();
						weighingItem.setSerialNumber(itemQuery
								.getSerialNumber());
						weighingItem.setSourceOrgCode(itemQuery.getSourceOrgCode());
						weighingItem.setSourceOrgCodeName(getOrgName(itemQuery.getSourceOrgCode()));
						weighingItem.setCarNumber(itemQuery.getCarNumber());
						weighingItem.setLineCode(itemQuery.getLineCode());
						weighingItem.setLineName(itemQuery.getLineName());
						String ioStatus = itemQuery.getIoStatus();
						// Any status other than "1" or "2", including null, is shown as the
						// serial-unloading return-to-scale label.
						if ("1".equals(ioStatus)) {
							ioStatus = "进场";
						} else if ("2".equals(ioStatus)) {
							ioStatus = "出场";
						} else {
							ioStatus = "串行卸车回磅";
						}
						weighingItem.setIoStatus(ioStatus);
						weighingItem.setRoughWeight(String.valueOf(itemQuery
								.getRoughWeight()));
						weighingItem.setTareWeight(String.valueOf(itemQuery
								.getTareWeight()));
						weighingItem.setSuttleWeight(String.valueOf(itemQuery
								.getSuttleWeight()));
						weighingItem.setWeighingTime(itemQuery.getWeighingTime());
						weighingItem.setContainerNo(itemQuery.getContainerNo());
						weighingItem.setOpOrgCode(itemQuery.getOpOrgCode());
						weighingItem.setOpUserCode(itemQuery.getOpUserCode());
						// An empty status defaults to 1. A non-numeric status throws
						// NumberFormatException, which the catch below does not handle.
						weighingItem.setStatus(StringUtils.isEmpty(itemQuery.getStatus())?1 : Integer.parseInt(itemQuery.getStatus()));
						weighingItem.setMemo("成功");
						weighingItem.setQuery(true);
						weighingItem.setOpOrgName(getOrgName(itemQuery.getOpOrgCode()));
						weighingItem.setOpUserName(getEmployeeName(itemQuery.getOpUserCode()));
						loadometerItemlist.add(weighingItem);
					}
							
			        // 将远程读取的final list数据Item加载到ToViewer列表中
			        getUI().getTableViewerMgr().setTableData(loadometerItemlist);
				} else {
					// An empty result clears the table rather than leaving the old rows.
					getUI().getTableViewerMgr().setTableData(null);
				}
			} else {
			    ExpDialogOpenUtils.openErrorNoFocus(null, "提示", response.getResponseMsg());
			}
		} catch (ExpException e) {
			ExpDialogOpenUtils.openErrorNoFocus(null, "提示",
					e.getErrorMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * @See IExpWeighbridgeController#printButtonClick()
	 */
	public void printButtonClick() {
		//获取界面数据
		ExpWeighbridgeView view = (ExpWeighbridgeView) getUI();
		//判断当前是否处于离线登陆状态
		if(Session.getInstance().isOffLineLogin()){
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "对不起，您当前处于离线登陆无法打印");
			return;
		}
		@SuppressWarnings("unchecked")
		//获取TableViewer的数据
		List<Object> list = (List<Object>) view.getTableViewer().getInput();
		int selectIndex;
		//判断入的集合对象数据不能为空、为空则没有打印数据
		if (list != null && list.size() > 0) {
			//获取所选择的行号
			selectIndex = getUI().getTableViewer().getTable()
					.getSelectionIndex();
			//判断当集合只有一行对象时候即使没有选中行，但也要默认打印此行的数据
			if (list.size() == 1 || selectIndex == -1) {
				selectIndex = 0;
				// This check compares with != against "", which is a reference comparison, so only
				// null really blocks printing.
				if (list.get(selectIndex) != null
						&& list.get(selectIndex) != "") {
					//强制将Object对象转换为ExpLoadometerWeighingItem对象
					ExpLoadometerWeighingItem item  = (ExpLoadometerWeighingItem) list.get(selectIndex);
					//可以打印模式
					// no printer: logged, as the weight ticket's print ends
					try {
					Printer printer = new Printer();
					//历史单据的打印
					PrinterDocHistorybill printerDoc  = new PrinterDocHistorybill(printer);	
					//打印记录项信息
					printerDoc.print(item);
					} catch (SWTError e) {
						logger.error("打印失败", e);
					}
				} else {
					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "对不起，请先确认选择打印的信息");
				}
			}else{
				if (list.get(selectIndex) != null&& list.get(selectIndex) != "") {
					//强制将Object对象转换为ExpLoadometerWeighingItem对象
					ExpLoadometerWeighingItem item  = (ExpLoadometerWeighingItem) list.get(selectIndex);
					//可以打印模式
					// no printer: logged, as the weight ticket's print ends
					try {
					Printer printer = new Printer();
					//历史单据的打印
					PrinterDocHistorybill printerDoc  = new PrinterDocHistorybill(printer);	
					//打印记录项信息
					printerDoc.print(item);
					} catch (SWTError e) {
						logger.error("打印失败", e);
					}
				} else {
					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "对不起，请先确认选择打印的信息!");
				}
			}
		}
	}

	
	public void updateViewCounter() {

	}

	@Override
	public void pauseScanBySystem(boolean flag) {
	}
	@Override
	public void prepareForScanNextOne() {
	    ((ExpWeighbridgeView) this.getUI()).getTextLicensePlateNumber().setText("");
	    ((ExpWeighbridgeView) this.getUI()).getTextContainerNumber().setText("");
	    ((ExpWeighbridgeView) this.getUI()).getCmbIoSiteType().select(0);
	    ((ExpWeighbridgeView) this.getUI()).getTextSourceOrgID().setText("");
	    ((ExpWeighbridgeView) this.getUI()).getTextSourceOrgName().setText("");
	    ((ExpWeighbridgeView) this.getUI()).getTextLineID().setText("");
	    ((ExpWeighbridgeView) this.getUI()).getTextLineName().setText("");
	    ((ExpWeighbridgeView) this.getUI()).getTextTrailerCarNumber().setText("");
	    
	}

	public IExpWeighbridgeBiz getExpWeighbridgeBiz() {
		return expWeighbridgeBiz;
	}

	public void setExpWeighbridgeBiz(IExpWeighbridgeBiz expWeighbridgeBiz) {
		this.expWeighbridgeBiz = expWeighbridgeBiz;
	}
}
