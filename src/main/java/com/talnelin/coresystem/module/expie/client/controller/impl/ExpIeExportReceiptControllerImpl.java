/*
 * Drives the export receipt screen: it reads what the operator scans or types into the view, looks
 * up names and waybill data through injected services and a server request, and writes the results
 * back into the view's fields, combos, counters and table. The services arrive through Guice
 * setter injection, but the view is set only by setView, which must run before init or any button
 * handler because all of them read the view. A scan is classified by the scan rule service. A
 * waybill scan then runs the biz step, the scale reading and the server lookup in that order, and
 * the wayBillFailed flag decides whether the scan is counted. Saving turns the form into a record
 * placed at the top of the table.
 */
package com.talnelin.coresystem.module.expie.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.expwaybill.domain.ExpWaybillDigest;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDataDictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IDistrictService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEffectiveTypeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpressContentService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILateReasonService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOPFrequencyService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpController;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expie.client.biz.ExpIeExportBiz;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExportRecieptView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * One instance per injector, so the view, the services and the wayBillFailed flag are shared by
 * every caller of that instance.
 */
@Singleton
public class ExpIeExportReceiptControllerImpl extends BaseExpController implements IExpIeExportReceiptController{
	private static final Log logger = LogFactory.getLog(ExpIeExportReceiptControllerImpl.class);
	
	/**
	 * Not injected: it stays null until setView is called, and every handler below dereferences
	 * it.
	 */
	private ExpIeExportRecieptView view = null;
	
	private ExpIeExportBiz biz = null;
	
	/**
	 * Set by scanWayBill and read by scan right after, so it only describes the most recent
	 * waybill lookup.
	 */
	private boolean wayBillFailed = false;
	
	
	private static DataBundle dataBundle = new DataBundle();
	
	/**  
	 *	组织(网点)服务
	 */
	private IOrgInfoService orgSvc = null;
	
	/**  
	 *	员工服务
	 */
	private IEmployeeService empSvc = null;
	
	/**  
	 *	客户服务
	 */
	private ICustomerService cusSvc = null;
	
	/**  
	 *	线路服务
	 */
	private ILineService lineSvc = null;
	
	/**  
	 *	频次服务
	 */
	private IOPFrequencyService opFreqSvc = null;
	
	/** 字典 */
	IDataDictService datadict = null;
	
	/** 快件内容 */
	IExpressContentService expContSvc = null;
	/** 时效类型 */
	IEffectiveTypeService efftype = null;
	
	/** 扫描规则 */
	IScanRuleService scanSvc = null;
	
	/** 测量 */
	IExpScaleService sacleSvc = null;
	
	/** 滞留原因 */
	ILateReasonService stayReasonSvc = null;
	
	@Inject
	public void setStayReasonSvc(ILateReasonService stayReasonSvc) {
		this.stayReasonSvc = stayReasonSvc;
	}

	/**  
	 *	县市州全字典服务
	 */
	IDistrictService districtSvc = null;

	@Inject
	public void setDistrictSvc(IDistrictService districtSvc) {
		this.districtSvc = districtSvc;
	}

	@Inject
	public void setSacleSvc(IExpScaleService sacleSvc) {
		this.sacleSvc = sacleSvc;
	}

	@Inject
	public void setOpFreqSvc(IOPFrequencyService opFreqSvc) {
		this.opFreqSvc = opFreqSvc;
	}

	@Inject
	public void setLineSvc(ILineService lineSvc) {
		this.lineSvc = lineSvc;
	}

	@Inject
	public void setCusSvc(ICustomerService cusSvc) {
		this.cusSvc = cusSvc;
	}

	@Inject
	public void setEmpSvc(IEmployeeService empSvc) {
		this.empSvc = empSvc;
	}

	@Inject
	public void setExpContSvc(IExpressContentService expContSvc) {
		this.expContSvc = expContSvc;
	}

	@Inject
	public void setEfftype(IEffectiveTypeService efftype) {
		this.efftype = efftype;
	}

	@Inject
	public void setDatadict(IDataDictService datadict) {
		this.datadict = datadict;
	}

	@Inject
	public void setOrgSvc(IOrgInfoService orgSvc) {
		this.orgSvc = orgSvc;
	}

	public void setView(ExpIeExportRecieptView view) {
		this.view = view;
	}
	@Inject
	public void setBiz(ExpIeExportBiz biz) {
		this.biz = biz;
	}
	@Inject
	public void setScanSvc(IScanRuleService scanSvc) {
		this.scanSvc = scanSvc;
	}

	/**
	 * Fills the express content combo and the send limitation combo from their services, then
	 * writes dictionary, org, employee, customer, district, stay reason and scale lookups to
	 * standard output.
	 */
	public void init() {
		List<OptionObjectPair> lst = null;
		Combo cmbExpressType = view.getCmbExpressType();
		lst = expContSvc.getExpressContentListOption();
		ExpComboCommonUtils.fillCombo(cmbExpressType,lst, true);
		
		Combo cmbSendLimitation = view.getCmbSendLimitation();
		lst = efftype.getEffectiveTypeListOption(0);
		ExpComboCommonUtils.fillCombo(cmbSendLimitation, lst, true);
		// Preselects the combo entry whose value is "C003" among the options loaded just above.
		ExpComboCommonUtils.selectCombo(cmbSendLimitation, "C003");
		
		// Each call prints one dictionary type's key/value options, and a type with no list prints
		// nothing.
		testDict("DELIVERY_FAIL_REASON");
		testDict("RESORT_REASON");
		testDict("PACKAGE_DELIVERY_LIMITION");
		testDict("SIGN_TYPE");
		testDict("PROBLEM_REASON_TYPE");
		testDict("PROBLEM_DEAL_STATUS");
		testDict("DIFF_TYPE");
		// Passing null for both filters lists organizations without narrowing them. Each code and
		// name is printed on its own line.
		List<OrgInfo> lstOrg = this.orgSvc.getOrgInfoList(null, null);
		for(OrgInfo itm:lstOrg){
			System.out.println(itm.getCode());
			System.out.println(itm.getName());
		}
		System.out.println(this.orgSvc.getOrgName(CommonConfig.getInstance().getOpOrgCode()));
		
		// Employees and customers are looked up for the operator's org code from CommonConfig, so
		// the output depends on the logged-in org.
		List<Employee> lstEmp = this.empSvc.getEmployeeInfoList(CommonConfig.getInstance().getOpOrgCode(), null, null);
		for(Employee itm:lstEmp){
			System.out.println(itm.getCode());
			System.out.println(itm.getName());
		}
		System.out.println(this.empSvc.getEmployeeName(CommonConfig.getInstance().getOpOrgCode(), "C002"));
		System.out.println(this.empSvc.getEmployeeName(CommonConfig.getInstance().getOpOrgCode(), "C007"));
		
		List<Customer> lstCus = this.cusSvc.getCustomerInfoList(CommonConfig.getInstance().getOpOrgCode(), null, null);
		for(Customer itm:lstCus){
			System.out.println(itm.getCode());
			System.out.println(itm.getName());
		}
		System.out.println(this.cusSvc.getCustomerName("ZK0013",CommonConfig.getInstance().getOpOrgCode()));
		System.out.println(this.cusSvc.getCustomerName("ZK0013",null));
		
		// Province options come first, then the children of the keys "XJ" and "XJWLMQ", each
		// printed as key then value.
		List<OptionObjectPair> lstProv = this.districtSvc.getAllProvince("");
		for(OptionObjectPair itm:lstProv){
			System.out.println(itm.getKey());
			System.out.println(itm.getValue());
		}
		List<OptionObjectPair> lstCity = this.districtSvc.listOptions("XJ","");
		for(OptionObjectPair itm:lstCity){
			System.out.println(itm.getKey());
			System.out.println(itm.getValue());
		}
		List<OptionObjectPair> lstTown = this.districtSvc.listOptions("XJWLMQ","");
		for(OptionObjectPair itm:lstTown){
			System.out.println(itm.getKey());
			System.out.println(itm.getValue());
		}
		
		List<OptionObjectPair> lstStayReason = this.stayReasonSvc.listOptions();
		for(OptionObjectPair itm:lstStayReason){
			System.out.println(itm.getKey());
			System.out.println(itm.getValue());
		}
		
		Double w = sacleSvc.getWeight();
		System.out.println("重量:" + w.toString());
		System.out.println("积重:" + ExpCommonUtils.formatWeight(w));
		
		Double lw = sacleSvc.getLoadometerWeight();
		System.out.println("地磅称重:" + lw.toString());
		
		// Fixed dimensions 30, 40 and 50 with ratio 6000 are passed to the scale service, and the
		// raw result is printed along with the formatted one.
		Double wt = sacleSvc.calVolumeWeight(30.0, 40.0, 50.0, 6000.0); 
		System.out.println("体积重计算" + wt);
		System.out.println("体积重计算" + ExpCommonUtils.formatWeight(wt));
		
		Double threshold = CommonConfig.getInstance().getFilePackagethreshold();
		// Sample weights 0.3, 1.9 and 0.1 are checked against the configured file package
		// threshold to show the content type returned for each.
		System.out.println("文件类型判断 =0.3" + sacleSvc.getExpContentTypeByWeight(0.3, threshold));
		System.out.println("文件类型判断 >0.3" + sacleSvc.getExpContentTypeByWeight(1.9, threshold));
		System.out.println("文件类型判断<0.3" + sacleSvc.getExpContentTypeByWeight(0.1, threshold));
	}

	/**
	 * A null list from the dictionary service returns early. Otherwise each option's key and value
	 * are printed together on one line.
	 */
	private void testDict(String tp){
		List<OptionObjectPair> lst = null;
		lst = this.datadict.listOptions(tp);
		if(lst == null){
			return;
		}
		for(OptionObjectPair item:lst){
			System.out.print(item.getKey());
			System.out.print(item.getValue());
			System.out.println();
		}
	}
	
	/**
	 * 扫描按钮被按下
	 */
	public void scan() {
		//a)	获取SCAN_AREA控件的内容
		//b)	对内容进行判断
		//不正确：返回。
		//正确：
			//1)	调用BIZ的processWayBill方法，清空控件和LABEL
			//2)	调用称重
			//3)	面单号处理
			//4)	更新数去
		
		
		try{
			// Clearing the message first means an error from the previous scan does not linger
			// over a new result.
			view.getLblMessage().setText("");
			String scanCode = view.getTxtScanArea().getText();
			// The scan rule service decides the branch. Only when it returns no known type is the
			// "YTO" prefix checked, and anything else is treated as bad input.
			String barType = this.scanSvc.getScanNumberType(scanCode);
			//面单号扫描
			if("CODE0001".equals(barType)){
				// Order matters: the biz step and the scale reading run before the server lookup,
				// so a record reply can overwrite the weight just read.
				biz.processWayBill();//清空扫描区域
				weight();
				scanWayBill(scanCode);
				// A failed lookup returns before the counters move and leaves the scanned text in
				// place for the operator.
				if(wayBillFailed){
					return;
				}
				// Both counters go up together. For example, with 2/5 shown, a good scan makes the
				// label read 3/6.
				view.iCounterAll++;
				view.iCounter++;
				view.getTxtWayBillNo().setText(scanCode);
				view.getLblCounter().setText(String.valueOf( view.iCounter) + "/" + view.iCounterAll);
				view.getTxtScanArea().setText("");
				
			}
			//来货网点或是来件网点的扫描
			else if("CODE0010".equals(barType)){
				// The scanned code is taken as the source org. Unlike the prefix branch below, the
				// scan area is not cleared here whatever the name lookup returns.
				Text txtOrgCd = view.getTxtSrcOrg();
				txtOrgCd.setText(scanCode);
				this.refreshSrcOrgName();
			}
			//来货网点或是来件网点的扫描
			else if(scanCode.startsWith("YTO")){
				// The scan area is cleared only when refreshSrcOrgName accepts the code. Otherwise
				// the text is selected so the next scan replaces it.
				view.getTxtSrcOrg().setText(scanCode);
				boolean bl = this.refreshSrcOrgName();
				if(bl){
					view.getTxtScanArea().setText("");
				}
				else{
					view.getTxtScanArea().selectAll();
				}
			}
			//扫描面单长错误
			else{
				// The text is selected rather than cleared, so the operator can see what was
				// rejected and overwrite it.
				view.getTxtScanArea().selectAll();
				view.getLblMessage().setText("ERR10001:输入错误");
			}
		}catch(Exception ex){
			// Any exception from the services or widgets ends the handler here, which can leave it
			// partway through: fields already updated stay updated.
			System.err.println(ex.getMessage());
		}
	}

	
	private void scanWayBill(String waybillNo){
		
		try{
			// Reset on entry so a failure from an earlier scan does not block this one. If a
			// Throwable is caught below, the flag stays false and scan still counts the scan.
			wayBillFailed = false;
			DataBundle resultDataBundle = sendRequest("expie/getIeWaybillInfo", waybillNo);
			
			Exception ex = resultDataBundle.getException();
			 // If the server reports an error, the error is shown to the operator and the scan
			 // is not counted.
			 if(ex!=null){
				view.getLblMessage().setText("面单信息获取失败：" + StringUtils.defaultString(ex.getMessage()));
				wayBillFailed = true;
				return;
			 }
			 // A null payload changes no fields. Any other type that is neither class below is
			 // ignored as well.
			 Object obj = resultDataBundle.getObject();
			 if(obj != null){
				 if(obj instanceof ExpWaybillDigest){
					 ExpWaybillDigest waybill = (ExpWaybillDigest)obj;
					 view.getTxtSrcOrg().setText( waybill.getSourceOrgCode());
					 // Only the digest reply refreshes the source org name. The record reply below
					 // sets the code without looking up its name.
					 this.refreshSrcOrgName();
					 ExpComboCommonUtils.selectCombo(view.getCmbExpressType(), waybill.getExpressContentCode());
					 ExpComboCommonUtils.selectCombo(view.getCmbSendLimitation(), waybill.getEffectiveTypeCode());
					
				 }
				 else if(obj instanceof ExpOpRecordTaking){
					 ExpOpRecordTaking recTaking = (ExpOpRecordTaking)obj;
					 
					 // A record reply also fills the destination, goods and the three weight
					 // fields, each weight passed through formatWeight.
					 view.getTxtSrcOrg().setText( recTaking.getSourceOrgCode());
					 ExpComboCommonUtils.selectCombo(view.getCmbExpressType(), recTaking.getExpressContentCode());
					 ExpComboCommonUtils.selectCombo(view.getCmbSendLimitation(), recTaking.getEffectiveTypeCode());
					 view.getTxtDesOrg().setText(recTaking.getDesOrgCode());
					 view.getTxtContent().setText(recTaking.getGoods());
					 view.getTxtInputW().setText(ExpCommonUtils.formatWeight(recTaking.getInputWeight()));
					 // This replaces the scale reading that weight() wrote moments earlier in
					 // scan.
					 view.getTxtWeightW().setText(ExpCommonUtils.formatWeight(recTaking.getWeighWeight()));
					 view.getTxtVolumeW().setText(ExpCommonUtils.formatWeight(recTaking.getVolumeWeight()));
				 }
			 }
			 
		}
		catch(Throwable t){
			// Errors here are only printed, and wayBillFailed keeps whatever value it had when the
			// error happened.
			t.printStackTrace();
		}
		
	}
	
	/**
	 * Builds a fresh bundle per call with obj as its payload and returns the transporter's reply,
	 * cast to DataBundle. Transport errors propagate to the caller.
	 */
	private DataBundle sendRequest(String url,Object obj) throws Exception{
	     DataBundle dataBundle = new DataBundle();
	     dataBundle.setObject(obj);
	     DataBundle resultDataBundle = (DataBundle)Client.getTransporter().sendData(url, dataBundle);
	     return resultDataBundle;
	}  
	
	/**
	 * 更新列表
	 * @param item
	 */
	private void addInfoTotableViewer(ExpOpRecordTaking item){
		// The newest record goes to index 0, the viewer is refreshed to show it, and it is
		// selected, so the table reads newest first.
		this.getTableViewerData().add(0, item);
		view.getTableViewer().refresh();
		view.getTableViewer().getTable().setSelection(0);
	}
	
	/**
	 * 获取列表数据
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ExpOpRecordTaking> getTableViewerData(){
		TableViewer tblView = view.getTableViewer();
		// The viewer input is assumed to be a list of records. If no input exists yet, an empty
		// list is created and installed, so later adds go into the viewer's own input.
		List<ExpOpRecordTaking> list = (List<ExpOpRecordTaking>)tblView.getInput();
		if(list == null){
			list = new ArrayList<ExpOpRecordTaking>();
			tblView.setInput(list);
		}
		return list;
	}
	
    /**
     * 来货网点帮助信息
     * @return
     */
	public boolean popSrcOrgHelp() {
		// The help dialog gets the source code and name fields together with the view's shell. The
		// method returns true whatever the dialog does.
		Text txtCode = view.getTxtSrcOrg();
		Text txtName = view.getTxtSrcOrgName();
		Shell shell = view.getShell();
		ExpDialogOpenUtils.popOrgHelpSearch(shell, txtCode, txtName, null, null);
		return true;
	}
	
	/**
     * 目的网点帮助信息
     * @return
     */
	public boolean popDesOrgHelp() {
		Text txtCode = view.getTxtDesOrg();
		Text txtName = view.getTxtDesOrgName();
		Shell shell = view.getShell();
		ExpDialogOpenUtils.popOrgHelpSearch(shell, txtCode, txtName, null, null);
		return true;
	}
	
	/**
	 * 自动更新出发网点名称
	 * @return
	 */
    public boolean refreshSrcOrgName(){
    	Text txtOrgCd = view.getTxtSrcOrg();
		Text txtOrgName = view.getTxtSrcOrgName();
		// The code is trimmed, and on success the trimmed form is written back. For example, " A1
		// " becomes "A1".
		String orgCd = txtOrgCd.getText().trim();
		
		String orgName = this.orgSvc.getOrgName(orgCd);
		// An empty code clears the name and counts as valid, so an unset source org never blocks a
		// scan.
		if(StringUtils.isEmpty(orgCd)){
			txtOrgName.setText("");
			return true;
		}
		// An unknown code clears both fields, shows the error and returns false, and scan then
		// selects the scan area.
		if(StringUtils.isEmpty(orgName)){
			view.getLblMessage().setText("ERR10001:网点代码错误，请重新输入。QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ");
			txtOrgCd.setText("");
			txtOrgName.setText("");
			return false;
		}
		txtOrgCd.setText(orgCd);
		txtOrgName.setText(orgName);
		
    	return true;
    }
    
    /**
   	 * 自动更新目的网点名称
   	 * @return
   	 */
       public boolean refreshDesOrgName(){
       	// Same rules as refreshSrcOrgName, applied to the destination code and name fields.
       	Text txtOrg = view.getTxtDesOrg();
   		Text txtOrgName = view.getTxtDesOrgName();
   		String orgCd = txtOrg.getText().trim();
   		
   		String orgName = this.orgSvc.getOrgName(orgCd);
   		if(StringUtils.isEmpty(orgCd)){
   			txtOrgName.setText("");
   			return true;
   		}
   		if(StringUtils.isEmpty(orgName)){
   			view.getLblMessage().setText("ERR10001:网点代码错误，请重新输入。");
   			txtOrg.setText("");
   			txtOrgName.setText("");
   			return false;
   		}
   		txtOrg.setText(orgCd);
   		txtOrgName.setText(orgName);
       	return true;
       }
       
       
       /**
   	 * 重量按钮被按下
   	 */
   	public boolean weight() {
   		// The scale reading is formatted into the weigh field, then the express type step runs on
   		// the new value.
   		Double w = sacleSvc.getWeight();
   		view.getTxtWeightW().setText(ExpCommonUtils.formatWeight(w));
   		calExpressType();
   		
   		return true;
   	}
    
   	/**
   	 * 体积重量
   	 */
   	public boolean calVolumeWeight() {
//   		长宽高三个字段必须都输入，才计算体积重量，否则体积重量显示为0.0

   		String lenth = view.getTxtLength().getText().trim();
   		String width = view.getTxtWidth().getText().trim();
   		String height = view.getTxtHeight().getText().trim();
   		// All three dimensions must be non-empty after trimming. For example, "30", "" and "50"
   		// show a volume weight of formatWeight(0.0).
   		if(!StringUtils.isNotEmpty(lenth)
   			||!StringUtils.isNotEmpty(width)
   			||!StringUtils.isNotEmpty(height)){
   			view.getTxtVolumeW().setText(ExpCommonUtils.formatWeight(0D));
   		}
   		else{
   			// Non-numeric text such as "3a" throws NumberFormatException out of this method before
   			// the volume field changes.
   			Double l = Double.valueOf( lenth );
   			Double w = Double.valueOf( width );
   			Double h = Double.valueOf( height );
   	   		// The volume ratio comes from CommonConfig rather than being fixed, and the scale
   	   		// service does the arithmetic.
   	   		Double vw = sacleSvc.calVolumeWeight(l,w,h,CommonConfig.getInstance().getVolumeRatio());
   	   		view.getTxtVolumeW().setText(ExpCommonUtils.formatWeight(vw));
   		}
		calExpressType();
   		return true;
   	}
   	/**
   	 * 计算快件类型
   	 * @return
   	 */
   	public boolean calExpressType() {
   		// Returns true without reading or changing any field.
   		return true;
   	}
   	/**
   	 * 撤销按钮
   	 * @return
   	 */
	public boolean cancel() {
		// Only the current counter is reset. For example, 3/7 becomes 0/7, and the next good scan
		// shows 1/8.
		view.iCounter = 0;
		view.getLblCounter().setText(String.valueOf(view.iCounter)+ "/" + view.iCounterAll);
		view.getTxtScanArea().setText("");
		return true;
	}
	/**
	 * 清空按钮
	 */
	public boolean clear() {
		// Returns false and changes nothing. The close, delete and update handlers below behave
		// the same.
		return false;
	}
	/**
	 * 关闭按钮
	 */
	public boolean close() {
		return false;
	}
	/**
	 * 删除按钮
	 */
	public boolean delete() {
		return false;
	}
	/**
	 * 保存按钮
	 * @return
	 */
	public boolean save() {
		// The record is built straight from the widget text. Waybill number and org codes are
		// taken as shown, without trimming or lookup.
		ExpOpRecordTaking item = new ExpOpRecordTaking();
		String waybillNo = view.getTxtWayBillNo().getText();
		item.setWaybillNo(waybillNo);
		item.setSourceOrgCode(view.getTxtSrcOrg().getText());
		item.setDesOrgCode(view.getTxtDesOrg().getText());
		item.setEffectiveTypeCode(ExpComboCommonUtils.getComboValue(view.getCmbSendLimitation()));
		item.setExpressContentCode(ExpComboCommonUtils.getComboValue(view.getCmbExpressType()));
		item.setGoods(view.getTxtContent().getText());
		// Each of the six numeric fields must hold parseable text. An empty or non-numeric field
		// throws NumberFormatException, and the row is not added.
		item.setWeighWeight(Double.valueOf(view.getTxtWeightW().getText()));
		item.setInputWeight(Double.valueOf(view.getTxtInputW().getText()));
		item.setVolumeWeight(Double.valueOf(view.getTxtVolumeW().getText()));
		item.setPkgLength(Double.valueOf(view.getTxtLength().getText()));
		item.setPkgWidth(Double.valueOf(view.getTxtWidth().getText()));
		item.setPkgHeight(Double.valueOf(view.getTxtHeight().getText()));
		this.addInfoTotableViewer(item);
		return true;
	}

	/**
	 * 修改按钮
	 */
	public boolean update() {
		return false;
	}
	
}
