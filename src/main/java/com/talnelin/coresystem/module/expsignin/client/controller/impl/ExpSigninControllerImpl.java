/*
 * Drives a delivery sign-off scanning screen on top of a shared base controller. init() must run
 * first: it loads big and small problem categories from the system cache, sorts each by show
 * order, nests each small category under its big one, and fills the reason combos and money
 * limits. startScan() sorts each scan into a waybill number (handed to scanItemID) or a courier
 * code (resolved to a name). Other entry points reset the form for the next scan, query a
 * waybill's amount summary from the server, or post a debt-type issue record.
 */
package com.talnelin.coresystem.module.expsignin.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.BigPrioblemInfo;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.SmallProblemInfo;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.control.DataProgressBar;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expsignin.client.biz.IExpSigninBaseBiz;
import com.talnelin.coresystem.module.expsignin.client.biz.IExpSigninBiz;
import com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninController;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpIssueItem;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpSigninView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

public class ExpSigninControllerImpl extends ExpSigninBaseController implements IExpSigninController {
	public static final String URL_GET_INCREMENT_AMT_SUMMARY = "expwaybill/getIncrementAmtSummary";
	public static final String URL_SAVE_ISSUE = "expissue/guiissueSave";
	
	/**
	 * Static, so all instances share it; each init() replaces it with the system cache manager and
	 * releases it after the two queries.
	 */
	private static ICacheManager cacheMgr = null;

	@Inject
	public void setExpSigninBiz(IExpSigninBiz bizObj) {
		this.expSigninBiz = bizObj;
	}
	
	@Override
	protected ExpSigninView getUI() {
		return (ExpSigninView)this.expSigninView;
	}
	
	@Override
	protected IExpSigninBaseBiz getBiz() {
		return this.expSigninBiz;
	}
	
	/**
	 * 根据物品条形码，获取存储于本地DB40的对象
	 * @return
	 */
	protected String getDB4OItemKey() {
		// Returns a fixed comma-separated pair of names.
		return "key,signoffResultStr";
	}	

	/**
	 * 初始化方法
	 */
	@Override
	public void init() {
		List<BigPrioblemInfo> bigProList = null;
		List<SmallProblemInfo> smallProList = null;
		// The biz layer is set up for ExpSigninItem before the base init runs.
		getBiz().initBiz(ExpSigninItem.class);
		super.init();
		cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
		// If either query throws, its list stays null; the sort methods below turn null into an
		// empty list, so the nesting loop and combo filling still run.
		try {
			bigProList = (List<BigPrioblemInfo>) cacheMgr.query(BigPrioblemInfo.class);
			smallProList = (List<SmallProblemInfo>) cacheMgr.query(SmallProblemInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cacheMgr.release();
		}
		bigProList = SortBigProListByShowOrder(bigProList);
		smallProList = SortSmallProListByShowOrder(smallProList);
		// Each big category gets a fresh list holding only the small categories whose big code
		// matches. The small list is already sorted, so each nested list keeps show order. Every
		// small category must carry a non-null big code, or equals() fails.
		for (BigPrioblemInfo bP : bigProList) {
			bP.setSmallProblenInfoList(new ArrayList());
			for (SmallProblemInfo sp : smallProList) {
				if (sp.getBigCode().equals(bP.getBigCode())) {
					bP.getSmallProblenInfoList().add(sp);
				}
			}
		}
		getUI().setBigPrioblemlist(bigProList);
		getUI().setSmallPrioblemlist(smallProList);
		getUI().getBtnSuccess().setSelection(true);
		ExpComboCommonUtils.fillCombo(getUI().getCmbSignoffType(), //
				datadict.listOptions("SIGN_RESULT"), true);
		
		// The detail combo and the reason text start from the first big category's children. This
		// matches the first entry that fillCombo selects.
		fillCombo(getUI().getCmbDeliveryFailReasonCode(), getUI().getBigPrioblemlist());
		
		if(getUI().getBigPrioblemlist()!=null&&getUI().getBigPrioblemlist().size()!=0){
			fillSmallProCombo(getUI().getCmbDeliveryFailReasonCodeChild(), //
					getUI().getBigPrioblemlist().get(0).getSmallProblenInfoList());
			if(getUI().getBigPrioblemlist().get(0).getSmallProblenInfoList()!=null&&getUI().getBigPrioblemlist().get(0).getSmallProblenInfoList().size()!=0){
				getUI().getTxtDeliveryFailReason().setText(getUI().getBigPrioblemlist().get(0).getSmallProblenInfoList().get(0).getSmallTemplete());
			}
		}
		// Collected and agency amount limits come from the operating organisation's extra info. A
		// limit is applied only when ExpCommonUtils.isDoubleNull reports a value.
		OrgInfo orgInfo = getOrginfo().getOrgInfo(CommonConfig.getInstance().getOpOrgCode());
		if( orgInfo != null){
			OrgAddInfo orgAddInfo = orgInfo.getOrgAddInfo();
			if(orgAddInfo != null){
				if(!ExpCommonUtils.isDoubleNull(orgAddInfo.getPostPayUpper())){
					getUI().getTxtAmountCollected().setMoneyLimit(orgAddInfo.getPostPayUpper());
				}
				if(!ExpCommonUtils.isDoubleNull(orgAddInfo.getAgencyFundUpper())){
					getUI().getTxtAmountAgency().setMoneyLimit(orgAddInfo.getAgencyFundUpper());
				}
			}
		}
	}
	/**
	 * Copies the list and orders it by show order, smallest first, leaving the input untouched. A
	 * null or empty input gives a new empty list. Every show order must parse as an int, or
	 * Integer.parseInt throws.
	 */
	private List SortBigProListByShowOrder(List list){
				//从小到大排列
				List<BigPrioblemInfo> listOrdered = new ArrayList<BigPrioblemInfo>();  
				if(list!=null&&list.size()!=0){
					for(int k=0;k<list.size();k++){
						listOrdered.add((BigPrioblemInfo)list.get(k));
					}
					for(int i=listOrdered.size();i>=0;i--)  
			        {  
			            //爆泡法从小到大排序  
			            for(int j=0;j<i-1;j++){  
			                // Moving element j+1 in front of j swaps the pair. For example, orders
			                // 3,1,2 become 1,3,2 at j=0 and 1,2,3 at j=1 on the first pass.
			                if(Integer.parseInt(listOrdered.get(j).getShowOrder())>Integer.parseInt(listOrdered.get(j+1).getShowOrder())){  
			                	listOrdered.add(j,listOrdered.remove(j+1));  
			                }  
			            }  
			        }
					return listOrdered;
				}else{
					return listOrdered;
				}
	}
	/**
	 * Same copy-and-sort as the big-category version, but for small categories. It also needs
	 * int-parsable show orders, and null or empty input gives an empty list.
	 */
	private List SortSmallProListByShowOrder(List list){
		//爆泡法排序
				//从小到大排列
				List<SmallProblemInfo> listOrdered = new ArrayList<SmallProblemInfo>();  
				if(list!=null&&list.size()!=0){
					for(int k=0;k<list.size();k++){
						listOrdered.add((SmallProblemInfo)list.get(k));
					}
					for(int i=listOrdered.size();i>=0;i--)  
			        {  
			            //爆泡法从小到大排序  
			            for(int j=0;j<i-1;j++){  
			                if(Integer.parseInt(listOrdered.get(j).getShowOrder())>Integer.parseInt(listOrdered.get(j+1).getShowOrder())){  
			                	listOrdered.add(j,listOrdered.remove(j+1));  
			                }  
			            }  
			        }
					return listOrdered;
				}else{
					return listOrdered;
				}
	}
	/**
	 * Each item displays code followed by name, and the code is stored as data under that display
	 * text. For example, code "A1" and name "Damage" give item "A1Damage" with data "A1". Items
	 * with the same display text share one data slot, so the later item's code overwrites the
	 * earlier one.
	 */
	public static void fillCombo(Combo cmb, List<BigPrioblemInfo> list){
		cmb.clearSelection();
		cmb.removeAll();
		int i = 0;
		String key,value;
		for (BigPrioblemInfo item : list) {
				key = StringUtils.stripToEmpty(item.getBigName());
				value = StringUtils.stripToEmpty(item.getBigCode());
				
		        cmb.add(value+key, i++);
		        cmb.setData(value+key, value);
		}
		
		cmb.select(0);
	}
	
	/**
	 * Same layout as fillCombo, but the displayed text is the small code followed by its template,
	 * and the data is the small code.
	 */
	public static void fillSmallProCombo(Combo cmb, List<SmallProblemInfo> list){
		cmb.clearSelection();
		cmb.removeAll();
		int i = 0;
		String key,value;
		for (SmallProblemInfo item : list) {
				value = StringUtils.stripToEmpty(item.getSmallTemplete());
				key = StringUtils.stripToEmpty(item.getSmallCode());
				
		        cmb.add(key+value, i++);
		        cmb.setData(key+value, key);
		}
		
		cmb.select(0);
	}
	
	/* (non-Javadoc)
	 * @see com.talnelin.coresystem.module.expsignin.client.controller.IExpSigninController#prepareForScanNextOne()
	 */
	@Override
	public void prepareForScanNextOne() {
		// Clears the scan and waybill fields and returns focus to the scan box. The receiver name
		// is kept only while the lock-customer button is selected. Both amount fields go back to
		// "0".
		getUI().getTextWayBillNo().setText("");
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().setFocus();
		if (!getUI().getBtnLockCustomerInfo().getSelection()){
			getUI().getTxtReceiverSignoff().setText("");
		}
		getUI().getTxtAmountAgency().setText("0");
		getUI().getTxtAmountCollected().setText("0");
	}
	
	/**
	 * 根据业务需要，重写父类的startScan方法
	 */
	@Override
	public void startScan() {
		// The base scan handling runs first. Then the scanned text is classified; an unrecognised
		// format stops here with an error and no success sound.
		super.startScan();
		String scanNumber = getUI().getTextScanDo().getText();
		String scanNumberType = "";
		try {
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			showErrorMessage(3,"扫描区", "条码格式错误",getUI().getLblErrorMessage());
			getUI().getTextScanDo().setFocus();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try {
			// Three type codes count as waybill numbers and one counts as a courier code. Any
			// other type is reported as having no matching field on the page.
			if ("CODE0001".equals(scanNumberType)
					|| "CODE0019".equals(scanNumberType)
					|| "CODE0027".equals(scanNumberType)) { // 如果扫描的是运单号
				getUI().getTextWayBillNo().setText(scanNumber);
				scanItemID(scanNumber);
			} else if ("CODE0012".equals(scanNumberType)) { // 如果扫描的是收派员号
				getUI().getTextEmpCode().setText(scanNumber);
				processEmployee(scanNumber);
			} else { // 如果页面无对应条码提示“页面无对应条码”
				showErrorMessage(3, null, "页面无对应条码", getUI()
						.getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException expe) {
			showErrorMessage(expe, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable ex) {
			logger.debug(ex);
			showErrorMessage(3, "扫描区", "扫描处理失败", getUI().getLblErrorMessage());
			for (StackTraceElement stk : ex.getStackTrace()) {
				logger.debug(stk);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// The sound plays and the scan box is cleared only after a scan is handled without error.
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		// In success mode, focus moves to the receiver field unless customer info is locked; in
		// that case focus is left where it is. Otherwise focus returns to the scan box.
		if(getUI().getBtnSuccess().getSelection()){
			if (!getUI().getBtnLockCustomerInfo().getSelection()){
				getUI().getTxtReceiverSignoff().forceFocus();
			}
		}else{
			getUI().getTextScanDo().forceFocus();
		}
		
	}
	
	/**
	 * 
	 * 处理收派员条码
	 * 
	 * @param empCode
	 *            收派员条码
	 * 
	 * @see void
	 */
	private void processEmployee(String empCode) {
		// An empty or missing name counts as an invalid courier: an error is shown and the name
		// field is cleared. Either way, prepareForScanNextOne then resets the form, including the
		// waybill field.
		String empName = this.getEmployeeName(empCode);
		if (!StringUtils.isEmpty(empName)) {
			getUI().getTextEmpName().setText(empName);
		} else {
			// 营业部不存在该收派员
			showErrorMessage(3, "收派员", "无效的收派员",getUI().getLblErrorMessage());
			getUI().getTextEmpName().setText("");
		}
		prepareForScanNextOne();

	}
	

	/**
	 * 获取当前快件当前代收或代付金额总增量
	 * @param waybillNo 运单号
	 */
	@Override
	public void getIncrementAmtSummary(String waybillNo) {
		String amountCollected = getUI().getTxtAmountCollected().getText();
		String amountAgency = getUI().getTxtAmountAgency().getText();
		// Returns without a request only when both amount fields are empty. After
		// prepareForScanNextOne they hold "0", so a request is still sent.
		if(StringUtils.isEmpty(amountCollected) && StringUtils.isEmpty(amountAgency)) {
			return; //不存在代收或代付金额,直接退出
		}
		DataBundle req = new DataBundle();
		req.setObject(waybillNo);
		try {
			DataBundle result = (DataBundle) DataProgressBar.sendData(
					URL_GET_INCREMENT_AMT_SUMMARY, req);
			Map<String, Double> resp = (Map<String, Double>) result.getObject();
			if(resp != null && !resp.isEmpty()) {
				
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		
		
	}
	
	/**
	 * 创建欠款类型异常件
	 */
	@Override
	public void issueDueAmount() {
		// The issue is built from the shown waybill number, the fixed code "10", and the type and
		// description taken from the view.
		ExpWaybillIssue issue = ExpIssueItem.valueOf(getUI().getTextWayBillNo().getText(), "10", getUI().getIssueType(), getUI().getIssueDesc());
		DataBundle req = new DataBundle();
		req.setObject(issue);
		try {
			DataProgressBar.sendData(URL_SAVE_ISSUE, req);
		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}	
		
		// After a successful save, the button is disabled and the view is marked as issued.
		getUI().getBtnIssue().setEnabled(false);	
		getUI().setIssued(true);
	}
	
	/**
	 * Overridden with an empty body, so the view counter is never updated from here.
	 */
	@Override
	public void updateViewCounter() {
		//什么都不做
	}
	/**
	 * Overridden with an empty body, so a system pause request, with or without full check,
	 * changes nothing.
	 */
	@Override
	public void pauseScanBySystem(boolean isFullCheck) {
		//什么都不做
		
	}
}
