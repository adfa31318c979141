/*
 * Drives a scan-and-save screen for parcel pickups in an SWT client. Each scanned code is sorted
 * by type, and either fills the matching form field or combo, or registers a waybill item through
 * the inherited scan and update logic. After a scan or a save, a flagged item can be printed: its
 * downloaded local order row is looked up, serialized to JSON with fastjson and sent over a
 * WebSocket client. prepareForScanNextOne resets the form between items and keeps the chosen
 * delivery type.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.alibaba.fastjson.JSON;
import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAlipayOrderItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpPersonalityTakingController;
import com.talnelin.coresystem.module.exptaking.client.device.NoobPrintPersonalityBean;
import com.talnelin.coresystem.module.exptaking.client.device.WebSocketClientHelper;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPersonalityTakingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Display;

/**
 * Adds type-specific scan routing, printing and save handling to the shared taking controller; the
 * view and biz come from inherited fields, which getUI and getBiz cast.
 */
public class ExpPersonalityTakingControllerImpl extends ExpTakingBaseController implements IExpPersonalityTakingController
{
	private final String ENCRYPTEDDATA = "AES:sqZphfylZBNd8EHQAFCfgYmP69kdZ1iQomiXHR11Dr38FHIp9OYQ/47HUcTzUgu2YQ66yX1Kc3ZGELxU8LJpCy8HQ5UUYVbaSF6N+ClfI3UsItD/w90abYo3rMjiISe59jlU7P7XadDlSHRVTsW1lzUQeW2b7umBbrf5nsQhmgnsRs4Xd71/T5Xs0odYZOrXuodfoohygkbMkDb/X7EpGYwn+nK1LwxI16kf5GQbHfnUN4S1NTHK6KQSOYjwU1G5O5jdknszEB3bHx1EwNHg4XccOb8Oppryjd99yZkGMWIhJd2ctn9ipxBD+deCyu4dL9V3G3N16pJ8yv7KWMo5TJqNeIQSr8XE9fjDIeJ4MUAkFM4ykPH2Ta9uJgchOPn7Fg4phTesr2d+PnQUNFIAP/jMNdyT00/d/TnMa/XqyHfdsn1612K3ea7WU6km99FIb3a8L+TSFqRl4Km77j3bRld9FXW/evf8IAWQCTfrfYYn26dzrAcbBbmV80nVLAc//X1eWefanQZtN6L3qgjrdlkgJfO4v/TWBa6TUT8zOA0lbrCO/mnbclHVMeiWKp9Mr8QUa4uf57vasNsTZZ6nW/FnLUa+9V3IkiazpR6oR2SJzgWxnCF1y7haCaUHxiwYw0JDL41eaXeT9wkOYLVFSIeWrCznanWxLy6/D04cEinMK3v7bkedp0ly7vPiJXhkTV+eQ7eQfuIsknIO7msMt8f/+erA1o8LXShYP3THeU8a5w4ULmq4Iw8/n0MKTvM1MbvFu5/b5R5LZJxcTmgCJHhqa85kI5DuBfaEtksNKB8VuuV2Avlmz52jU0FFCSTbRkGLyVHyNTV5U/TyYnwiyiC0BY1fEN051CkgRxEIRpUFdLtEPb1RUy8MVmFBRONM335mslSzpmPz4FzrNSe1mRxcD2LzXQ8ueKbAnppfLVuU1v9Veg6ReEZUdqEdtfUWobBpQD/JFntXrYAOl5t2ZPfp/vejMY61P3AuCydTzdnsivvzUSuZQ+ilNBxlieHgCwl9NUYpqa1CARXAcHW9k3h3rqHBMJebI5/rLqwCT7XkZo7WAX0IorxmnYKvsxpXFRgykNdyQoXKEev+jLGr2ilePxZOqg0FnhA/qhhh3V4GEIsdGE/FfS+IEGLgR2VFnDVqS+/6yg6Z/Q3/Z/4Ao7HnbfZEezczv3Zh0HXw/vW9cW7JyaoGc074XFSMlpqEaBoCxulvmSJewWX7T/6SSWOe2zpLAphyGBHlwjb3+HrpbfZYMkHpzqztnx1KxRijw3ZyftKo2IBDmGmlbteufqsinJQSkc2biS0aCNF4nWmMEpCusJH+1fo+h5FFxC6D4qq964NLlpYo9506O6wEdSLMtyjwUjGc0awrCOCBqCmCQKcmKJ99NsghyxtK4Xj3brec87mCaUow/8agH3F/cR+cR7i+0kedyCSy/LcgU9Y=";
	/**
	 * Last row found by calcItemDestByOrder; it is kept between calls and never reset.
	 */
	private ExpWaybillDownloadInfoItem waybillDownInfoItem;
	/**
	 * Last row found by calcItemDestByAlipayOrder; that method resets it to null on each call, and
	 * printButtonClick uses a local of the same name instead.
	 */
	private ExpAlipayOrderItem alipayOrderItem;
	
	
	
	@Inject
	public void setExpTakingBiz(IExpTakingBiz biz)
	{
		this.expTakingBiz = biz;
	}
	
	@Override
	protected ExpPersonalityTakingView getUI()
	{
		return (ExpPersonalityTakingView)expTakingView;
	}
	@Override
	protected IExpTakingBiz getBiz()
	{
		return (IExpTakingBiz)expTakingBiz;
	}
	
	@Override
	public void init()
	{
		// The biz must be bound to the item class and checkbox manager before the combos are
		// filled and before super.init() runs last.
		getBiz().initBiz(ExpTakingItem.class, getCheckBoxManager());
		// 处理基本数据
		ExpComboCommonUtils.fillCombo(getUI().getComboFrequency(), opFreqSvc.getOPFrequencyOption(getOrgId(), "10"), true);
		// The same effective-type option list goes both into the shared ComboEffectiveUtil
		// instance and into the time-type combo, so later destination scans pick from the same
		// entries.
		ComboEffectiveUtil.getInstance().setTakingEffectiveList(efftype.getEffectiveTypeListOption(0));
		ExpComboCommonUtils.fillComboDefault(getUI().getComboTimeType(), efftype.getEffectiveTypeListOption(0));
		ExpComboCommonUtils.fillCombo(getUI().getComboDeliveryType(), expcon.getExpressContentListOption(), true);
		ExpComboCommonUtils.fillCombo(getUI().getComboAccountType(), datadict.listOptions("SETTLEMENT_TYPE"), true);
		
		getUI().getTextCount().setText("1");
		super.init();
	}
	
	@Override
	public void prepareForScanNextOne()
	{
		// The delivery type is read before the fields are cleared and selected again at the end,
		// so it carries over to the next item.
		String deliverytypeid = ExpComboCommonUtils.getComboValue(getUI().getComboDeliveryType());
		getUI().getTextWayBillNumber().setText("");
		// With "use old weight" checked, the three weights and the dimensions stay for the next
		// parcel; otherwise they are cleared together.
		if(!getUI().getBtnUseOldWeight().getSelection())	{
			getUI().getTextWeight1().setText("");
			getUI().getTextWeight2().setText("");
			getUI().getTextWeight3().setText("");
			//如果单子上面没有记录重量时，需要将体积计算值置为空
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
		}
		
		getUI().getTextSealNumber().setText("");
		getUI().getBtnNoAirMark().setSelection(false);
		getUI().getTextOrderNumber().setText("");
		getUI().getTextCount().setText("1");
		getUI().getTextBackNumber().setText("");
		ExpComboCommonUtils.selectCombo(getUI().getComboDeliveryType(), deliverytypeid);
	}
	/**
	 * 1. 每一个扫描条形码的动作，都必须校验该条形码的合法性，对不合法的条形码给予提示；
	 * 2. 对于工号、客户代码、目的网点代码，需要调用接口从数据库中找到对应的名称，显示到对应的Label文本中；
	 * 3. 对于扫描条形码的动作，需返回光标到扫描输入框中。
	 */
	@Override
	public void startScan()
	{
		ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 揽收扫描开始");
		String scanNumber = getUI().getTextScanDo().getText();
		// A scan of the form "code,weight" also fills the first weight field, e.g. "123,4.5" gives
		// scan "123" and weight "4.5". For "123," the tail is only the comma (length 1), so
		// arg[1], which split does not create, is never read.
		String[] arg = scanNumber.split(",");
		if (scanNumber.contains(",")) {
			int strNum = scanNumber.substring(scanNumber.lastIndexOf(","), scanNumber.length()).length();
			if(strNum>1){
				getUI().getTextWeight1().setText(arg[1]);
			}
		}
		 scanNumber = arg[0];
		String scanNumberType = "";
		try
		{
			// 条码合法性校验
			if(!scanNumber.contains("*")){
			super.startScan();
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
			}
		}
		catch(InvalidScanCodeException e)
		{
			// An invalid code leaves its text selected so the next scan overwrites it; the success
			// sound and field reset at the end are skipped.
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try
		{
			// 分别处理不同类型的条码
			//快递单号
			if("CODE0001".equals(scanNumberType)||"CODE0027".equals(scanNumberType))
			{
				getUI().getTextWeight1();
				getUI().getTextWayBillNumber().setText(scanNumber);
				// Waybill codes (either of the two types) go through the overridden scanItemID,
				// which clears weight 3 and the dimensions on failure.
				scanItemID(scanNumber);
			}
			//工号
			else if("CODE0012".equals(scanNumberType)&&ExpCommonUtils.isNumberFormat(scanNumber))
			{
				String eid = scanNumber;
				String name = getEmployeeName(eid);
				getUI().getTextReceiverID().setText(eid);
				if (!StringUtils.isBlank(name)) {
					getUI().getTextReceiverName().setText(name);
				} else {
					showErrorMessage(3, "收件员", "不存在该收件员", getUI().getLblErrorMessage());
					getUI().getTextReceiverName().setText("");
				}
			}
			//客户代码
			else if("CODE0011".equals(scanNumberType))
			{
				String cid = scanNumber;
				String name = getCustomerName(cid);
				getUI().getTextSenderID().setText(cid);
				getUI().getTextSenderName().setText(name);
			}
			//目的网点代码
			else if("CODE0010".equals(scanNumberType))
			{
				String oid = scanNumber;
				String nextOrgName = getOrgName(oid);
				getUI().getTextToPointID().setText(oid);
				if (StringUtils.isEmpty(nextOrgName)) {
					showErrorMessage(3, "目的网点", "无效的目的网点", getUI().getLblErrorMessage());
					getUI().getTextToPointName().setText("");
				}
				else {
					getUI().getTextToPointName().setText(nextOrgName);
					// The current time-type text is passed as the old value only after at least
					// one item was scanned; on the first scan null is passed.
					int scanNum = getUI().getScaned();
					String oldDesCode = null;
					if (scanNum > 0) {
						oldDesCode = getUI().getComboTimeType().getText();
					}
					ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(), oid, null, "扫描目的网点代码", oldDesCode);
				}
			}
	        else if("CODE0019".equals(scanNumberType)) 
	        { 
	            //回执运单号
	        	getUI().getTextBackNumber().setText(scanNumber);
	        } 
			
			else if("CODE0024".equals(scanNumberType))
			{
				//时限
				ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(), scanNumber);
			}
			else if("CODE0015".equals(scanNumberType))
			{
				//结算方式
				ExpComboCommonUtils.selectCombo(getUI().getComboAccountType(), scanNumber);
			}
			else if("CODE0026".equals(scanNumberType))
			{
				//揽收频率
				ExpComboCommonUtils.selectCombo(getUI().getComboFrequency(), scanNumber);
			}
			else
				if(scanNumber.contains("*")){
					// 目的网点代码*时限
					int i = scanNumber.indexOf("*");
					
					// Handles "destination*timelimit", e.g. "A01*T2": i=3, destination "A01", time
					// type "T2". Both halves must be non-empty, so "A01*" or "*T2" gets the
					// bad-barcode message.
					if (scanNumber.substring(0, i) != null && 
							(!scanNumber.substring(0, i).equals(""))&&
								scanNumber.substring(i+1, scanNumber.length()) != null&& 
								(!scanNumber.substring(i+1, scanNumber.length()).equals(""))){
							
						String oid = scanNumber.substring(0, i).trim();
						String nextOrgName = getOrgName(oid);
						
						getUI().getTextToPointID().setText(oid);
						if (StringUtils.isEmpty(nextOrgName)) {
							showErrorMessage(3, "目的网点", "无效的目的网点", getUI().getLblErrorMessage());
							getUI().getTextToPointName().setText("");
						}
						else {
							getUI().getTextToPointName().setText(nextOrgName);
							ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(), scanNumber.substring(0, i).trim(),  null, "扫描目的网点代码", null); 
						}
						
						// The time type from the code is selected after the helper has refilled
						// the combo for the destination, so the explicit value wins. It is also
						// selected when the destination name lookup failed.
						ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(), scanNumber.substring(i+1, scanNumber.length()).trim());
					
					}else { 
						showErrorMessage(3, null, "页面对应条码有误", getUI().getLblErrorMessage());
						ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
							return;
					}
				}
					
					
					else {
				//其它不可识别条码
					showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
					ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
					return;
				}
		}
		catch(ExpException e)
		{
			// A business error shows its message, clears the second weight and keeps the scan text
			// selected for a rescan.
			showErrorMessage(e, null);
			getUI().getTextWeight2().setText("");
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		catch(Throwable e)
		{
			// Any other failure is only logged at debug level, with its stack trace line by line,
			// and the scan ends without feedback.
			logger.debug(e);
			for (StackTraceElement element : e.getStackTrace()) {
				logger.debug(element);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		
		// Only codes longer than 6 characters can trigger auto-print: the item must have its
		// print-order flag set and the table manager must hold no data for it. This runs
		// synchronously on the SWT display thread, and its exceptions are discarded.
		if(scanNumber.length()>6) {
			Display.getDefault().syncExec(new Runnable(){   
			 @Override     
			  public void run() {
				try {
					ExpTakingItem item = (ExpTakingItem)getUI().getItemInfo();
					ExpBaseAux tableviewItem = getTableViewerManager().getData(item);
					// 新扫描的单号需要打印时自动打印
					if(item.getPrintOrderData() && (tableviewItem == null)){
						printButtonClick();
					}
				} catch (Exception e) {
				}
			  }
			});  
		}
		
		// Reached only when no branch returned early: the success sound plays, the scan box
		// empties and focus goes back to it.
		SoundPlayer.palySuccess(); 
		getUI().getTextScanDo().setText("");    
        getUI().getTextScanDo().forceFocus();
        ExpCommonUtils.endPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 揽收扫描结束，扫描单号" + scanNumber);
	}
	
	@Override
	protected void scanItemID(String itemID) throws ExpException
	{
		try{
			// On failure the third weight and the dimensions are cleared before the exception is
			// rethrown, so startScan and saveButtonClick still get it.
			super.scanItemID(itemID);
		}catch(ExpException e){
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			throw e;
		}
	}
	@Override
	protected void updateItem(ExpBaseAux item) throws ExpException
	{
		try{
			// Same cleanup as scanItemID, for updates of existing rows made from saveButtonClick.
			super.updateItem(item);
		}catch(ExpException e){
			getUI().getTextWeight3().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
			throw e;
		}
	}
	
	@Override
	public void updateViewCounter()
	{
	}
	
	@Override
	public void pauseScanBySystem(boolean opFlag)
	{
	}
	/**
	 * 支付宝收入扫描打印按钮事件
	 */
	@Override
	public void printButtonClick() {
		logger.debug("支付宝收入扫描打印按钮事件");
		Map<String, String> map = new HashMap<String, String>();
		getUI().getTextScanDo().getText();
		
		// Printing needs the online session, because the print job is sent over the WebSocket
		// client.
		if (Session.getInstance().isOffLineLogin()) {
			getUI().showMessageDialog(0, "错误", "对不起，您当前处于离线登陆无法打印。");
			return;
		}
		// The table input is the list of scanned items. With one row it prints row 0 whatever is
		// selected; with more rows a selection index of at least 0 is required.
		List<Object> list = (List<Object>)getUI().getTableViewer().getInput();
		if(list != null && list.size() > 0) {
			int selectIndex = getUI().getTableViewer().getTable().getSelectionIndex();
			//只有一行时，默认打印第一行
			if(list.size() == 1 ) {
				selectIndex = 0;
				if(list.get(selectIndex) != null && list.get(0) != ""){
					ExpTakingItem item = (ExpTakingItem)list.get(0);
					// A null result means no local order data could be read; for an empty result
					// the lookup has already shown the error dialog.
					ExpAlipayOrderItem alipayOrderItem = calcItemDestByAlipayOrder(item.getExpOpRecord().getWaybillNo());
					if (alipayOrderItem == null) {
						return;
					}
					// The print message carries the order's print data as "content" and its
					// logistics number as "waybillCode"; the bean wraps this map and fastjson
					// turns it into the JSON text sent to the socket.
					map.put("content", alipayOrderItem.getPrintData());
					map.put("waybillCode",alipayOrderItem.getLogisticsNo());
					WebSocketClientHelper wsClientHelper = WebSocketClientHelper.getInstance();
					NoobPrintPersonalityBean noobPrintBean = new NoobPrintPersonalityBean(map);
					String printData = JSON.toJSONString(noobPrintBean);
					wsClientHelper.getWsClient().send(printData);
				}else {
					getUI().showMessageDialog(0, "错误", "对不起，请先确认/选择打印的信息!");
				}
			}else if(list.size() > 1){
				//多行时打印选中的行
				if(selectIndex >= 0 && list.get(selectIndex) != null && list.get(selectIndex) != ""){
					ExpTakingItem item = (ExpTakingItem)list.get(selectIndex);
					ExpAlipayOrderItem alipayOrderItem = calcItemDestByAlipayOrder(item.getExpOpRecord().getWaybillNo());
					if (alipayOrderItem == null) {
						return;
					}
					map.put("content", alipayOrderItem.getPrintData());
					map.put("waybillCode",alipayOrderItem.getLogisticsNo());
					WebSocketClientHelper wsClientHelper = WebSocketClientHelper.getInstance();
					NoobPrintPersonalityBean noobPrintBean = new NoobPrintPersonalityBean(map);
					String printData = JSON.toJSONString(noobPrintBean);
					wsClientHelper.getWsClient().send(printData);
				}else {
					getUI().showMessageDialog(0, "错误", "对不起，请先确认/选择打印的信息!");
			  	}
			} 
		}
		
	}
	/**
	 * 货源计算，重新计算接口：
	 */
	public ExpWaybillDownloadInfoItem calcItemDestByOrder(String waybillNo) {
		try {
			// 获取货源信息
			List<ExpWaybillDownloadInfoItem> list = null;
				// list is always null here, so the DAO is queried on every call.
				if (list == null || list.size() == 0) {
					list = getWaybillDownloadInfoItemDao().selectByWaybillNo(waybillNo);
				}
			
			// Only the first matching row is used; if the query finds nothing or throws, the value
			// stored by an earlier call is returned.
			if (list != null && list.size() > 0) {
				waybillDownInfoItem = list.get(0);
			}
			
		} catch (ExpException e) {
			e.printStackTrace();
		}
		
		return waybillDownInfoItem;
		
	}
	
	
	/**
	 * 支付宝货源信息计算，重新计算接口：
	 */
	public ExpAlipayOrderItem calcItemDestByAlipayOrder(String waybillNo) {
		try {
			// 获取货源信息
			List<ExpAlipayOrderItem> list = null;
			// Resetting the field first means a query that throws returns null rather than an
			// earlier order.
			alipayOrderItem = null;
					// An empty result shows the dialog and returns null. If the query throws
					// ExpException, the stack trace is printed and null is returned.
					list = getPersonalityDownloadInfoItemDao().selectByWaybillNo(waybillNo);
					if(list == null || list.size() == 0) {
						getUI().showMessageDialog(0, "错误", "本地库没有该单号数据，请确认该数据是否已经下载");
						return null;
					}
			
			if (list != null && list.size() > 0) {
				alipayOrderItem = list.get(0);
			}
			
		} catch (ExpException e) {
			e.printStackTrace();
		}
		
		return alipayOrderItem;
		
	}
	
	
	public void saveButtonClick()
	{
		// The error label and scan box are cleared before the item is read from the form.
		showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());
		if (getUI().getTextScanDo() != null) {
			getUI().getTextScanDo().setText("");
		}
		ExpBaseAux item = getUI().getItemInfo();
		try{
			//UPDATE
			int index = getTableViewerManager().getIndex(item);
			if(index >= 0)
			{
				//离线情况下不可修改服务器的数据
				if(isRemote(getTableViewerManager().getData(index)) && Session.getInstance().isOffLineLogin()){
					throw new ExpException("离线状态下不能更新远程数据");
				}else{
					// The existing row is passed in, so the form values are applied to the table's
					// row object rather than to a new one.
					item = getUI().getItemInfo(getTableViewerManager().getData(index));
				}
				if(item.isLocked())
				{
					showErrorMessage(null, "正在上传的数据不可以修改！");
					return;
				}
				ExpTakingDownloadInfo downloadInfo = null;
				// When a taking download record exists for this waybill, the record id is cleared
				// before updateItem is called.
				downloadInfo = getTakingDownloadInfoItemDao().selectById(item.getExpOpRecord().getWaybillNo());
				if(downloadInfo != null){
					item.getExpOpRecord().setId(null);
				}
				updateItem(item);
				//自动击下一个打印
				ExpBaseAux items = getUI().getItemInfo();
				ExpTakingItem item_1 = (ExpTakingItem)items;
				// After a successful save, an item whose print-order flag is set is printed at
				// once.
				if(item_1.getPrintOrderData()) {
					printButtonClick();
				}
			}
			//INSERT
			else
			{
				scanItemID(item.getKey());
				ExpBaseAux items = getUI().getItemInfo();
				ExpTakingItem item_1 = (ExpTakingItem)items;
				if(item_1.getPrintOrderData()) {
					printButtonClick();
				}
			}
			
		}catch(ExpException e){
			// A business error returns before prepareForScanNextOne, so the form keeps its input
			// for correction.
			showErrorMessage(e, null);
			return;
		}catch(Throwable e){
			// Other failures are written to the log file and the form is still reset for the next
			// scan.
			ExpCommonUtils.logThrowableToFile(e);
		}
		prepareForScanNextOne();
	}
}
