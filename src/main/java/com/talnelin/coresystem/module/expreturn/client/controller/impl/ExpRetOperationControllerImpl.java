/*
 * Drives the return-parcel scanning screen: scanned codes are classified, routed into the waybill
 * or point fields, added to the batch through scanItemID, and, for codes longer than six
 * characters, printed from the table's current row. checkButtonClick fetches one remote record for
 * a typed waybill and shows it as the only table row. saveButtonClick looks up a new three-segment
 * code for the view's current batch item and writes it back through updateItem. Many outcomes end
 * in prepareForScanNextOne, which clears the entry fields and returns focus to the scan box. Print
 * and query refuse to run under an offline login.
 */
package com.talnelin.coresystem.module.expreturn.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpShortAddressInfoItem;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expreturn.client.biz.IExpRetOperationBaseBiz;
import com.talnelin.coresystem.module.expreturn.client.biz.IExpRetOperationBiz;
import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationController;
import com.talnelin.coresystem.module.expreturn.client.domain.ExpRetOperationItem;
import com.talnelin.coresystem.module.expreturn.client.ui.view.ExpRetOperationView;
import com.talnelin.coresystem.module.expreturn.client.ui.view.PrinterDoc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.printing.Printer;

public class ExpRetOperationControllerImpl extends ExpRetOperationBaseController implements IExpRetOperationController {

	public static final String URL_GET_INCREMENT_AMT_SUMMARY = "expwaybill/getIncrementAmtSummary";

	public static final String URL_SAVE_ISSUE = "expissue/guiissueSave";

	private static ICacheManager					cacheMgr		= null;
	private TableViewer tableViewer;
	
	/**
	 * Prefix that marks a return scan; the code drops the first four characters when it is
	 * present, so it is expected at the start, e.g. R02T123456789 becomes 123456789.
	 */
	private static final String	MATCHCODE_IOTYPE	= "R02T";
	/**
	 * Replaces the last three characters of a matched code that contains a hyphen, in
	 * saveButtonClick.
	 */
	private static final String	theThirdCode	= "000";

	/**
	 * getBiz returns whatever this setter stores in the inherited field.
	 */
	@Inject
	public void setExpRetOperationBiz(IExpRetOperationBiz biz) {
		expRetOperationBiz = biz;
	}

	@Override
	protected ExpRetOperationView getUI() {
		return (ExpRetOperationView) expRetOperationView;
	}

	@Override
	protected IExpRetOperationBaseBiz getBiz() {
		return expRetOperationBiz;
	}

	protected String getDB4OItemKey() {
		return "key,signoffResultStr";
	}


	public void init() {
		super.init();
	}
	
	/**
	 * The scan box is cleared last, so focus lands on an empty field ready for the next scan.
	 */
	public void prepareForScanNextOne() {
		getUI().getTextWayBillNo().setText("");
		getUI().getTextToPointID().setText("");
		getUI().getTextToPointName().setText("");
		getUI().getTextNewThreeCode().setText("");
		getUI().getTextCheckWayBillNo().setText("");
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().setFocus();
	}
	
	/**
	 * Codes containing * skip the inherited startScan and classification, so scanNumberType stays
	 * empty and they reach the unsupported-format message, unless they also contain R02T and are
	 * classified by the next block.
	 */
	public void startScan() {
		String scanNumber = getUI().getTextScanDo().getText();
		String scanNumberType = "";

		try {
			if(!scanNumber.contains("*")) {//如果包含* 说明是异常取件，不需要识别
				super.startScan();
				scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
			}
		} catch (InvalidScanCodeException e) {
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try {
			// 带R02T前缀时，去掉前缀后重新识别
			if (scanNumber.contains(MATCHCODE_IOTYPE)) {
				String scanNumberReturn = scanNumber.substring(4);
				scanNumberType = scanNewSvc.getScanNumberType(scanNumberReturn);
			}
		} catch (InvalidScanCodeException e) {
			// This second failure clears the scan box instead of calling scanNumberError.
			getUI().getTextScanDo().setText("");
			getUI().getTextScanDo().setFocus();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try {
			// These three types are handled as waybill numbers; the R02T prefix is stripped again
			// because scanNumberType was derived from the stripped form.
			if("CODE0001".equals(scanNumberType) || "CODE0019".equals(scanNumberType) || "CODE0027".equals(scanNumberType)){//扫描的是运单号
				if (scanNumber.contains(MATCHCODE_IOTYPE)) {
					String scanNumberReturn = scanNumber.substring(4);
					getUI().getTextWayBillNo().setText(scanNumberReturn);
					scanItemID(scanNumberReturn);
				}else{
					getUI().getTextWayBillNo().setText(scanNumber);
					scanItemID(scanNumber);
				}
			}else if ("CODE0010".equals(scanNumberType)) {// 扫描的是目的网点
				// An empty org name marks the point invalid; either branch returns before the
				// print and success-sound step.
				String nextOrgName = getOrgName(scanNumber);
				getUI().getTextToPointID().setText(scanNumber);
				if (!StringUtils.isEmpty(nextOrgName)) {
					getUI().getTextToPointName().setText(nextOrgName);
					getUI().getTextScanDo().setText("");
					return;
				} else {
					showErrorMessage(3, "揽收网点", "无效的揽收网点", getUI().getLblErrorMessage());
					getUI().getTextToPointName().setText("");
					return;
				}
			}
			else {
				// Any other type lands here, including the empty type left for codes containing *.
				if(!scanNumber.contains("*")){
					showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
					return;
				}else{
					showErrorMessage(3, "退回件不支持此格式", "无效的条码", getUI().getLblErrorMessage());
					getUI().getTextToPointName().setText("");
					return;
				}
			}
		}catch (ExpException e) {
			showErrorMessage(e,null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			prepareForScanNextOne();
			return;
		}catch (Throwable e) {
			for( StackTraceElement s : e.getStackTrace()){
				logger.debug(s);
			}
			prepareForScanNextOne();
			return;
		}
		
		// Only codes longer than six characters trigger an automatic print; shorter scans that
		// reach here only play the success sound.
		if(scanNumber.length()>6){
			printButtonClick();
		}
		//清空扫描框
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
		ExpCommonUtils.endPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 退回件操作扫描结束，扫描单号"+scanNumber);
	}
	
	/**
	 * Prints one table row through a new Printer and PrinterDoc. A null or empty table input
	 * prints nothing and shows no dialog, but the fields are still reset.
	 */
	public void printButtonClick() {
		logger.debug("退回件打印按钮事件");
		if(Session.getInstance().isOffLineLogin()){
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法打印。");
			return;
		}
		List<Object> list = (List) getUI().getTableViewer().getInput();
		 
		 if(list != null && list.size() > 0){
	        int selectIndex = getUI().getTableViewer().getTable().getSelectionIndex();
			// With exactly one row and no selection, row 0 is printed.
			if (list.size() == 1 && selectIndex == -1) {
				selectIndex = 0;
				if(list.get(selectIndex)!=null && list.get(selectIndex) != ""){
					ExpRetOperationItem item = (ExpRetOperationItem) list.get(selectIndex);
					Printer printer = new Printer();
					PrinterDoc printerDoc = new PrinterDoc(printer);
					printerDoc.print(item);	
				}else{
					getUI().showMessageDialog(0, "错误", "对不起，请先确认/选择打印的信息!");
				}
			}else if(selectIndex >= 0 && list.get(selectIndex)!=null && list.get(selectIndex) != ""){
				ExpRetOperationItem item = (ExpRetOperationItem) list.get(selectIndex);
				Printer printer = new Printer();
				PrinterDoc printerDoc = new PrinterDoc(printer);
				printerDoc.print(item);	
			}else{
				getUI().showMessageDialog(0, "错误", "对不起，请先确认/选择打印的信息!");
			}
			  
		 }
		 prepareForScanNextOne();
	}
	
	/**
	 * Classifies the typed waybill like a scan, strips the R02T prefix, and maps the remote record
	 * onto a new ExpRetOperationItem that replaces the table contents.
	 */
	public void checkButtonClick(){
		logger.debug("退回件查询按钮事件");
		if (Session.getInstance().isOffLineLogin()) {
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法查询。");
			return;
		}
		if (getUI().getTextCheckWayBillNo().getText() == null || getUI().getTextCheckWayBillNo().getText() == "") {
			getUI().showMessageDialog(0, "错误", "对不起，查询前请先输入运单号。");
		} else {
			String scanNumber = getUI().getTextScanDo().getText();
			String scanNumberCheck = getUI().getTextCheckWayBillNo().getText();
			// A non-blank check field overrides the scan box text.
			if(StringUtils.isNotBlank(scanNumberCheck)) {
				scanNumber = scanNumberCheck;
			}
			String scanNumberType = "";
			try {
				if(!scanNumber.contains("*")) {//如果包含* 说明是异常取件，不需要识别
					super.startScan();
					scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
				}
			} catch (InvalidScanCodeException e) {
				scanNumberError();
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
			try {
				if ("CODE0001".equals(scanNumberType) ||"CODE0019".equals(scanNumberType)
					||"CODE0027".equals(scanNumberType)){
					if (scanNumber.contains(MATCHCODE_IOTYPE)) {
						String scanNumberReturn = scanNumber.substring(4);
						scanNumber =scanNumberReturn;
					}
					Object objOrg = connectRemoteCodRetOperationForInfo(scanNumber);
					if (objOrg != null && !objOrg.equals("")) {
						// The remote call answers with 0 when no record exists; otherwise the
						// result is read as a list and only its first element is used.
						if(objOrg.toString().equals("0")){
							getUI().showMessageDialog(0, "错误", "对不起，未能正常查询到该单号记录");
						}else{
							List orgs = (List) objOrg;
							ExpOpRecordReturn returnItem = (ExpOpRecordReturn)orgs.get(0);
	
							ExpRetOperationItem operationItem = new ExpRetOperationItem();
	
							operationItem.getExpOpRecord().setId(returnItem.getId());
							operationItem.getExpOpRecord().setWaybillNo(returnItem.getWaybillNo());
							operationItem.getExpOpRecord().setThreeCode(returnItem.getThreeCode());
							// The record's bill source org becomes the item's destination org, and
							// both org codes are turned into names through getOrgName.
							operationItem.getExpOpRecord().setDesOrgCode(returnItem.getBillSourceOrgCode());
							String desOrgCodeName = getOrgName(returnItem.getBillSourceOrgCode());
							operationItem.setDesOrgCodeName(desOrgCodeName);
	
							operationItem.setSenderName(returnItem.getSender());
							operationItem.setSenderPhone(returnItem.getSenderMobile());
							operationItem.setSenderAdrees(returnItem.getSenderAddress());
							operationItem.setOrgCode(returnItem.getOrgCode());
							String OrgCodeName = getOrgName(returnItem.getOrgCode());
							operationItem.setOrgCodeName(OrgCodeName);
							// Operation code 835 and location 1 are set on every queried item;
							// status and memo are set only when the remote status is 1.
							operationItem.getExpOpRecord().setOpCode(835);
							operationItem.getRecord().setCreateTime(returnItem.getCreateTime());
							operationItem.setLocation(1);
							if("1".equals(returnItem.getStatus())){
								operationItem.setStatus(1);
								operationItem.setMemo("成功");
							}
							List<ExpRetOperationItem> listoperationItem = new ArrayList<ExpRetOperationItem>();
							listoperationItem.add(operationItem);
							getUI().getTableViewerMgr().setTableData(listoperationItem);
						}
						prepareForScanNextOne();
					} else {
						getUI().showMessageDialog(0, "错误", "对不起，未能正常查询到该单号记录");
						prepareForScanNextOne();
					}
				} else {
					getUI().showMessageDialog(0, "错误", "对不起，请确认查询的是运单号。");
				}
			}catch (ExpException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Finds the view's current item in the batch. If found, it reloads the item from the stored
	 * row, looks up the new three-segment code remotely and updates the row; if not found, its key
	 * is scanned in as a new batch entry.
	 */
	public void saveButtonClick() {
		showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE.intValue(), null, null, getUI().getLblErrorMessage());
		getUI().getLblErrorMessage().setText("");
		
		if(getUI().getTextScanDo() != null){
			getUI().getTextScanDo().setText("");
		}
		
		ExpBaseAux item = getUI().getItemInfo();
		try {
			int index = getTableViewerManager().getIndex(item);
			if (index >= 0) {
				// Rows that isRemote flags cannot change while offline; the thrown ExpException
				// reaches the handler below, which shows it and resets.
				if(isRemote(getTableViewerManager().getData(index)) && Session.getInstance().isOffLineLogin()){
					throw new ExpException("离线状态下不能更新远程数据");
				}
				
				item = getUI().getItemInfo(getTableViewerManager().getData(index));
				// Locked items return at once, skipping the final reset.
				if(item.isLocked()){
					showErrorMessage(null,"正在上传的数据不可以修改！");
					return ;
				}
				
				//查询新三段码
				Object obj = 	connectRemoteCodRetOperation(item.getExpOpRecord());
				ExpRetOperationItem operationItem = (ExpRetOperationItem) item;
				if(obj != null){
					ExpShortAddressInfoItem infoItem  = (ExpShortAddressInfoItem)obj;
					String threematchCode =infoItem.getMatchCode();
					//含"-"时末三位补000成为三段码，否则直接使用原码
					if((threematchCode == null) && "".equals(threematchCode)){
						getUI().getTextNewThreeCode().setText("");
				 }else{
					 if(threematchCode != null){
						 if(threematchCode.contains("-")){
								threematchCode.length();
								// Example: A1-B22 keeps A1- and becomes A1-000. A hyphenated code
								// shorter than three characters makes substring throw, and the
								// Throwable handler logs it to file.
								String threeCode = threematchCode.substring(0, threematchCode.length() -3);
								threematchCode =threeCode+theThirdCode;
								getUI().getTextNewThreeCode().setText(threematchCode);
								operationItem.setNewThreeYards(threematchCode);
								operationItem.getExpOpRecord().setThreeCode(threematchCode);
							}else{
								getUI().getTextNewThreeCode().setText(threematchCode);
								operationItem.setNewThreeYards(threematchCode);
								operationItem.getExpOpRecord().setThreeCode(threematchCode);
							}
					}else{
						 getUI().getTextNewThreeCode().setText("");
						 operationItem.setNewThreeYards("");
						 operationItem.getExpOpRecord().setThreeCode("");
					 }
				}
			}else{
				 getUI().getTextNewThreeCode().setText("");
				 operationItem.setNewThreeYards("");
				 operationItem.getExpOpRecord().setThreeCode("");
			}
				// updateItem receives the item whether or not a code was found.
				updateItem(operationItem);
			} else {
				//如果item在批量中不存在，表明是批量之外的异常单，需要加入到批量中
				scanItemID(item.getKey());
			}
		} catch (ExpException e) {
			showErrorMessage(e,null);
			prepareForScanNextOne();
			return;
		} catch (Throwable e) {
			ExpCommonUtils.logThrowableToFile(e);
		}
		prepareForScanNextOne();
	}

	/**
	 * These four methods have empty bodies, so calls to them have no effect on this screen.
	 */
	public void getIncrementAmtSummary(String waybillNo) {
	}
	
	public void issueDueAmount() {
	}

	public void updateViewCounter() {
	}

	public void pauseScanBySystem(boolean opFlag) {
	}
	
}
