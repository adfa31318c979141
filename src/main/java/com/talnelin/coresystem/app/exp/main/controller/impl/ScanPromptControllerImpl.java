/*
 * Handles one scanned waybill number in an SWT sorting screen and records the outcome in a local
 * GIS sorting table. The scan method clears the result labels and returns early at the first
 * failed check: already-sorted waybills, a missing inbound scan, missing route data, or an unbound
 * destination. If every check passes, it shows the destination and adds a table row. Each outcome
 * except the already-sorted and unbound cases is saved through gisSorting, and repeatWaybill later
 * reads back rows flagged as success. The export and search methods read the same table back for
 * file export or paged display.
 */
package com.talnelin.coresystem.app.exp.main.controller.impl;

import cn.com.torbevik.coresystem.module.logic.expgis.domain.ExpGisData;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.app.exp.main.controller.ScanPromptBaseController;
import com.talnelin.coresystem.app.exp.main.controller.ScanPromptController;
import com.talnelin.coresystem.app.exp.main.service.impl.ScanPromptServiceImpl;
import com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptView;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutLocalWaybillGisDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutLocalWaybillGis;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.expgis.dao.impl.jdbcExpGisDataDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.utils.ExcelExporter;
import com.talnelin.coresystem.module.expcommon.client.utils.RutLocalWaybillGisParseExcel;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

public class ScanPromptControllerImpl extends ScanPromptBaseController implements ScanPromptController {
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Result codes written as the record flag by gisSorting; SORTING_SUCCESS is also the flag
	 * repeatWaybill filters on, so only rows saved with it make a later scan of the same waybill
	 * count as already sorted.
	 */
	private static final String SORTING_SUCCESS = "000";//成功
	private static final String SORTING_FAIL010 = "010";//失败
	private static final String SORTING_FAIL011 = "011";//失败
	private static final String SORTING_FAIL012 = "012";//失败
	private static final String SORTING_FAIL013 = "013";//失败
	
	/**
	 * Text stored as the reason description next to the matching code in each saved record.
	 */
	private static final String SORTING_SUCCESS_DESC = "成功";//成功
	private static final String SORTING_FAIL010_DESC = "没有末端分拣数据";//失败
	private static final String SORTING_FAIL011_DESC = "网点代码没绑定";//失败
	private static final String SORTING_FAIL012_DESC = "无值";//失败
	private static final String SORTING_FAIL013_DESC = "其他异常";//失败
	
	
	/**
	 * Operation code stored on every record that scan saves through gisSorting.
	 */
	private static final int OP_CODE_SORTING_OPCODE=100;
	
	/**
	 * Route data source, queried only when the operating organisation code matches the one checked
	 * in scan.
	 */
	jdbcExpGisDataDaoImpl expGisDao = new jdbcExpGisDataDaoImpl();
	
	@Override
	protected ScanPromptView getUI() {
		return scanPromptView;
	}

	private ExpWayBillCheckItemDaoImpl wayBillCheckItemDaoImpl=new ExpWayBillCheckItemDaoImpl();
	private void addListener(){
		
	}
	

	@Override
	public void setUI(ScanPromptView view) {
		 scanPromptView = view;
	}


	public ScanPromptView getScanPromptView() {
		return scanPromptView;
	}

	public void setScanPromptView(ScanPromptView scanPromptView) {
		this.scanPromptView = scanPromptView;
	}

	public ScanPromptControllerImpl() {
	}

	public void startScan() {
		
	}
	/**
	 * These hold the current scan's results as instance fields, so their values last between calls
	 * to scan and are overwritten only on the paths that assign them.
	 */
	String OrgName = "";
	String scanNumber ="";
	String des_Org_Code=null;
	String empName=null;//目的人员名称
	String empCode=null;//目的人员代码
	String address=null;//地址;
	/**
	 * Read once when the controller is constructed, so the Session must already hold a client user
	 * at that point.
	 */
	String currentEmpCode=Session.getInstance().getClientUser().getUserCode();//当前操作人员
	String currentEmpName=Session.getInstance().getClientUser().getUserName();//当前操作人员名字
	public void scan(ScanPromptView UI) {
		logger.debug("进入方法");
		// The result labels are cleared before any check so that an early return never leaves the
		// previous waybill's destination on screen.
		UI.getWaybillNo().setText("");
		UI.getWaybillNo().pack();
		UI.getDestination().setText("");
		UI.getDestination().pack();
		UI.getLblOrgNo().setText("");
		UI.getLblOrgNo().pack();
		UI.getAddress().setText("");
		UI.getAddress().pack();
		UI.getDesEmpCode().setText("");
		UI.getDesEmpCode().pack();
		try {
			scanNumber =  UI.getTextScanDo().getText();
			// An empty scan only shows a prompt; nothing is queried or saved.
			if(StringUtils.isEmpty(scanNumber)){
				logger.debug("扫入空值");
				UI.getLblOrgNo().setText("没有扫入单号");
				UI.getLblOrgNo().pack();
				UI.getTextScanDo().setText("");
				return;
			}
			String OrgCode = CommonConfig.getInstance().getOpOrgCode();
			ScanPromptServiceImpl spsi = new ScanPromptServiceImpl();
			// A waybill already saved with the success flag is shown from its stored row without
			// re-checking inbound scans and without saving a new record.
			RutLocalWaybillGis rutLocalWaybillGis = repeatWaybill(scanNumber);//判断是否是已经gis分拣过的
			if(rutLocalWaybillGis!=null){
				empCode=rutLocalWaybillGis.getDesEmpCode();
				address=rutLocalWaybillGis.getAddress();
				String arrvCode=rutLocalWaybillGis.getArrvCode();
				if(empCode!=null&&StringUtils.isNotEmpty(empCode)){
					IEmployeeService emp= BeanHolder.getBean(IEmployeeService.class);
					empName = emp.getEmployeeNameFromCache(empCode);
					if(empName!=null&&StringUtils.isNotEmpty(empName)){
						UI.getDesEmpCode().setText(empName);
						UI.getDesEmpCode().pack();
					}
				}
				//地址在这里显示
				if(address!=null&&StringUtils.isNotEmpty(address)){
					// Addresses are wrapped at 34 characters, up to three lines, with the rest all
					// on the third line; for a length of 80 the parts are 0–34, 34–68 and 68–80.
					if(address.length()>34&&address.length()<=68){
						String address1=address.substring(0,34);
						String address2=address.substring(34,address.length());
						UI.getAddress().setText(address1+"\n"+address2);
						UI.getAddress().pack();
					}else if(address.length()>68){
						String address1=address.substring(0,34);
						String address2=address.substring(34,68);
						String address3=address.substring(68,address.length());
						UI.getAddress().setText(address1+"\n"+address2+"\n"+address3);
						UI.getAddress().pack();
					}else{
						UI.getAddress().setText(address);
						UI.getAddress().pack();
					}
				}
				// With an empty stored destination code, control falls through to the full lookup
				// below, as for a first-time scan.
				if(arrvCode!=null&&StringUtils.isNotEmpty(arrvCode)){
					// A null item means the destination has no bound code for the current
					// operating organisation.
					ScanPromptItem s = spsi.getScanByDestination(arrvCode, OrgCode);
					if(s==null){
						UI.getLblOrgNo().setText("请检查绑定网点"+arrvCode+"\n代号");
						UI.getLblOrgNo().pack();
						UI.getTextScanDo().setText("");
						return;
					}
					IOrgInfoService orginfo = BeanHolder.getBean(IOrgInfoService.class);
					OrgName = orginfo.getOrgName(arrvCode);
					UI.getWaybillNo().setText(scanNumber);
					UI.getWaybillNo().pack();
					UI.getDestination().setText(OrgName);
					UI.getDestination().pack();
					UI.getLblOrgNo().setText(s.getDestinationNo());
					UI.getLblOrgNo().pack();
					UI.getTextScanDo().setText("");
					return;
				}
			}
			
			//入库或者到货没有扫描就直接，不计入正常单号
			int ifCount = ifPackgeOrDownTruck(scanNumber);
			if(ifCount<=0){
				UI.getLblOrgNo().setText("单号"+UI.getTextScanDo().getText()+"\n没有做收入扫描");
				UI.getLblOrgNo().pack();
				UI.getTextScanDo().setText("");
				
				return;
			}
			String followFacilitys = null;
			List<ExpGisData> expGisDataList = new ArrayList<ExpGisData>();
			// For any other organisation code, followFacilitys stays null, so des_Org_Code ends
			// blank and the scan ends in the FAIL012 branch.
			if("100901".equals(OrgCode)){
				ExpGisData expGisData;
				logger.debug("获取单号路由");
				try {
					// An empty result makes get(0) throw, so "no route data" and a failed query
					// both reach the FAIL010 handler below.
					expGisDataList = expGisDao.getExpGisList(scanNumber);
					expGisData = expGisDataList.get(0);
					logger.debug("获取目的网点编码开始");
					followFacilitys=expGisData.getDesOrgCode();
					empCode=expGisData.getDesEmpCode();
					address=expGisData.getAddress();
				} catch (Exception e) {
					e.printStackTrace();
					UI.getLblOrgNo().setText("没有单号"+UI.getTextScanDo().getText()+"\n的末端分拣数据");
					UI.getLblOrgNo().pack();
					UI.getTextScanDo().setText("");
					gisSorting(scanNumber,SORTING_FAIL010,SORTING_FAIL010_DESC,des_Org_Code,OP_CODE_SORTING_OPCODE,empCode,address,currentEmpCode,currentEmpName);
					return;
				}
			}
			
			des_Org_Code = null;
			if(followFacilitys!=null){
				if(StringUtils.isNotEmpty(followFacilitys)){
					// the last code in the comma-separated list is the destination
					String[] followFacility =followFacilitys.split(",");
					// Only the last element survives the loop, e.g. "A,B,C" gives C; split drops
					// trailing empty strings, so "A,B," gives B.
					for(int i=0;i<followFacility.length;i++){
						des_Org_Code = followFacility[i];
					}
					logger.debug("目的网点编号结束");
				}
			}
			
			
			// The literal text "null", in any letter case, is treated the same as a missing
			// destination code.
			if(!StringUtils.isBlank(des_Org_Code) && !"null".equalsIgnoreCase(des_Org_Code)){	
				logger.debug("获取本地库查询的数据");
				IOrgInfoService orginfo = BeanHolder.getBean(IOrgInfoService.class);
				OrgName = orginfo.getOrgName(des_Org_Code);
				logger.debug("获取目的网点对应的网点名称");
				ScanPromptItem scan = spsi.getScanByDestination(des_Org_Code, OrgCode);
				// An unbound destination returns without saving a record, unlike the failure
				// branches that call gisSorting.
				if(scan==null){
					UI.getLblOrgNo().setText("没有对单号  "+scanNumber+"\n的目的网点 ["+ OrgName+"] "+"\n进行代号绑定");
					UI.getLblOrgNo().pack();
					UI.getTextScanDo().setText("");
					return;
				}else{
					logger.debug("开始更新界面");
					UI.getTextScanDo().setText("");
					UI.getWaybillNo().setText(scanNumber);
					UI.getWaybillNo().pack();
					UI.getDestination().setText(OrgName);
					UI.getDestination().pack();
					UI.getLblOrgNo().setText(scan.getDestinationNo());
					UI.getLblOrgNo().pack();
					
					//地址在这里显示
					if(empCode!=null&&StringUtils.isNotEmpty(empCode)){
						IEmployeeService emp= BeanHolder.getBean(IEmployeeService.class);
						empName = emp.getEmployeeNameFromCache(empCode);
						if(empName!=null&&StringUtils.isNotEmpty(empName)){
							UI.getDesEmpCode().setText(empName);
							UI.getDesEmpCode().pack();
						}
					}
					if(address!=null&&StringUtils.isNotEmpty(address)){
						if(address.length()>34&&address.length()<=68){
							String address1=address.substring(0,34);
							String address2=address.substring(34,address.length());
							UI.getAddress().setText(address1+"\n"+address2);
							UI.getAddress().pack();
						}else if(address.length()>68){
							String address1=address.substring(0,34);
							String address2=address.substring(34,68);
							String address3=address.substring(68,address.length());
							UI.getAddress().setText(address1+"\n"+address2+"\n"+address3);
							UI.getAddress().pack();
						}else{
							UI.getAddress().setText(address);
							UI.getAddress().pack();
						}
					}
					
					logger.debug("添加数据到表格");
					// Rows whose first column equals this waybill are removed before the new row
					// is added, so the table keeps one entry per waybill.
					TableItem[] itemList = UI.table.getItems();
					for (int i = 0; i < itemList.length; i++) {
						if (itemList[i].getText(0).equals(scanNumber)) {
							UI.table.remove(i);
						}
					}
					String [] data={scanNumber,OrgName,scan.getDestinationNo()};
					TableItem items = new TableItem(UI.table, SWT.NONE);
					items.setText(data);
					// Saving the success flag here is what makes a later scan of this waybill take
					// the repeatWaybill branch.
					gisSorting(scanNumber,SORTING_SUCCESS,SORTING_SUCCESS_DESC,des_Org_Code,OP_CODE_SORTING_OPCODE,empCode,address,currentEmpCode,currentEmpName);
				}
			}else{
				UI.getLblOrgNo().setText("单号"+UI.getTextScanDo().getText()+"\n无路由末端网点");
				UI.getLblOrgNo().pack();
				UI.getTextScanDo().setText("");
				gisSorting(scanNumber,SORTING_FAIL012,SORTING_FAIL012_DESC,des_Org_Code,OP_CODE_SORTING_OPCODE,empCode,address,currentEmpCode,currentEmpName);
				return;
			}
		} catch (Exception e) {
			logger.debug(e.getMessage());
			e.printStackTrace();
			UI.getLblOrgNo().setText("单号"+UI.getTextScanDo().getText()+"\n无路由末端网点");
			UI.getLblOrgNo().pack();
			UI.getTextScanDo().setText("");
			gisSorting(scanNumber,SORTING_FAIL012,SORTING_FAIL012_DESC,des_Org_Code,OP_CODE_SORTING_OPCODE,empCode,address,currentEmpCode,currentEmpName);
			return;
		}
	}

	public void prepareForScanNextOne() {

	}

	public void init() {
	}

	/***
	 * 存储到GIS信息
	 * @param waybill
	 * @param flag
	 * @param desc
	 */
	public void gisSorting(String waybill,String flag,String desc,String arrvCode,int opCode,String empCode,String address,String currentEmpCode,String currentEmpName){
		RutLocalWaybillGis r = new RutLocalWaybillGis();
		RutLocalWaybillGisDaoImpl rutLocalWaybillGisDaoImpl = new RutLocalWaybillGisDaoImpl();
		r.setId(UUID.randomUUID().toString());
		r.setCreatetime(new Timestamp(new Date().getTime()));
		r.setArrvCode(arrvCode);
		r.setFlag(flag);
		r.setWaybill(waybill);
		r.setReasonDesc(desc);
		r.setOpCode(opCode);
		r.setDesEmpCode(empCode);
		r.setAddress(address);
		r.setCurrentEmpCode(currentEmpCode);//当前操作人员代码
		r.setCurrentEmpName(currentEmpName);//当前操作人员姓名
		rutLocalWaybillGisDaoImpl.save(r);
	}
	
	/***
	 * 判断是否扫描过入库或者快件
	 * @param waybill
	 * @throws ExpException 
	 */
	public int ifPackgeOrDownTruck(String waybill) throws ExpException{
		// The map keys are the parameter names the DAO query reads; the result is the DAO's record
		// count for the waybill under either operation code.
		int count = 0;
		HashMap map = new HashMap();
		map.put("waybillno", waybill);
		map.put("opCode1", "171");
		map.put("opCode2", "181");
		count=wayBillCheckItemDaoImpl.selectWaybillRecordCount(map);
		return count;
	}
	
	/***
	 * 判断是否扫描过gis分拣：单号是否重复
	 * @param waybill
	 * @throws ExpException 
	 */
	public RutLocalWaybillGis repeatWaybill(String waybill) throws ExpException{
		// Returns the first matching success row, or null when the query gives null or an empty
		// list; the object created at the start is replaced or discarded.
		RutLocalWaybillGisDaoImpl rutLocalWaybillGisDaoImpl = new RutLocalWaybillGisDaoImpl();
		RutLocalWaybillGis rutLocalWaybillGis = new RutLocalWaybillGis();
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("waybill", waybill);
		map.put("flag", SORTING_SUCCESS);
		List<RutLocalWaybillGis> list = rutLocalWaybillGisDaoImpl.selectByFlagOrDate(map);
		if(list!=null&&list.size()>0){
			rutLocalWaybillGis=list.get(0);
			return rutLocalWaybillGis;
		}
		return null;
	}

	/**
	 * 导出gis分拣内容
	 */
	public boolean exportGisSortingContent(Map<String,Object> map) {
		RutLocalWaybillGisDaoImpl rutLocalWaybillGisDaoImpl = new RutLocalWaybillGisDaoImpl();
		try {
			List<RutLocalWaybillGis> list = rutLocalWaybillGisDaoImpl.selectByPage(map);
			Object key = map.get("key");
			if (key!=null) {
				if (key.toString().equals("false")) {
					MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
					return false;
				}
			}
			
			if (list == null||list.size()==0) {
				MessageDialog.openError(getShell(), "错误", "没有信息可以导出");
				return false;
			}
			// A cancelled dialog returns null and the method returns false.
			FileDialog export = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.OPEN);
			export.setFileName("gis分拣数据");
			export.setText("选择导出路径");
			String test = export.open();
			if (test == null) {
				return false;
			}
			RutLocalWaybillGisParseExcel parseExcel = new RutLocalWaybillGisParseExcel();
			// The chosen file name and its folder (the dialog's filter path) are passed to the
			// exporter separately.
			parseExcel.setOutputFileName(export.getFileName());
			// convertExpList only widens the element type to Object for the exporter.
			ExcelExporter.exportToExcel(convertExpList(list), parseExcel, new StringBuffer(export.getFilterPath()));
		} catch (ExpException e) {
			logger.debug(e.getMessage());
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * Loads rows with the search query and hands them to the page composite even after an error
	 * dialog, so an empty or null result replaces the page contents; it returns true on every
	 * path.
	 */
	public boolean exportSearchContent(Map<String,Object> map) {
		RutLocalWaybillGisDaoImpl rutLocalWaybillGisDaoImpl = new RutLocalWaybillGisDaoImpl();
		try {
			List<RutLocalWaybillGis> list = rutLocalWaybillGisDaoImpl.selectByFlagOrDateTwo(map);
			
			getUI().getCalendarComboEnd().setData(getUI().getCalendarComboEnd().getData());
			
			getUI().getCalendarComboFrom().setData(getUI().getCalendarComboFrom().getData());
			
			getUI().setTable(getUI().getTable());
			
			getUI().getComflag().setSelection(getUI().getComflag().getSelection());
			
			getUI().getPageComposite().setTabel(getUI().getTable());
			
			Object key = map.get("key");
			// A date-order error takes precedence, so the "nothing found" dialog is not shown in
			// that case.
			if (key!=null && key.toString().equals("false")) {
				MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
			} else if ( list == null||list.size()==0) {
				MessageDialog.openError(getShell(), "错误", "没有查到信息");
			}
			getUI().getPageComposite().setList(list);
		}catch (ExpException e) {
			logger.debug(e.getMessage());
			e.printStackTrace();
		}
		return true;
	}
	
    /** 
     * @return 
     * 生成Shell 用于文件路径选择 MessageDialog提示框 
     */  
  public static Shell getShell() {  
	    Shell newShell = new Shell();  
	    Display display = Display.getCurrent();  
	    Rectangle displayBounds = display.getClientArea();  
	    Rectangle shellBounds = newShell.getBounds();  
	    int x = (displayBounds.width - shellBounds.width) / 2;  
	    int y = (displayBounds.height - shellBounds.height) / 2;  
	    newShell.setLocation(x, y);  
    return newShell;  
  } 

	
	/**
	 * Copies the rows in order into a List<Object>, printing each creation time to standard
	 * output; a null or empty input gives an empty list.
	 */
	private List<Object> convertExpList(List<RutLocalWaybillGis>list){
		RutLocalWaybillGis item = null;
		List<Object> returnList = new ArrayList<Object>();
		try {
			if (list != null && list.size() > 0) {
				for (int j = 0; j < list.size(); j++) {
						System.out.println(list.get(j).getCreatetime());
						item = list.get(j);
						returnList.add(item);
					}
				return returnList;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return returnList ;
	}
}
