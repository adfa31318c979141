/*
 * Picks the sorting destination number for a scanned waybill and returns it in a map of result
 * keys and messages. validatorWaybill first asks repeatWaybillCheck for an earlier successful
 * sort, then uses ifPackgeOrDownTruck to check that the waybill was scanned in. For org code
 * 100901 it then reads GIS data to find the final destination org and maps that org to a
 * destination number through ScanPromptServiceImpl. gisSorting records outcomes in the local log,
 * and the rows flagged "000" there are what repeatWaybillCheck later finds, so a successful sort
 * changes how the next scan of the same number is handled.
 */
package com.talnelin.coresystem.app.exp.main.controller.impl;

import cn.com.torbevik.coresystem.module.logic.expgis.domain.ExpGisData;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.app.exp.main.service.impl.ScanPromptServiceImpl;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.RutLocalWaybillGisDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutLocalWaybillGis;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.expgis.dao.impl.jdbcExpGisDataDaoImpl;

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

/**
 * The result fields below are instance state on the same object; validatorWaybill clears the
 * destination code, employee code and address at the start of each call.
 */
public class ScanPrompControllerPDAValidator {
    protected final Log logger =LogFactory.getLog(this.getClass());
    /**
     * These codes are stored as the log row flag, and "000" is the flag repeatWaybillCheck
     * searches for.
     */
    private static final  String   SORTING_SUCCESS       = "000";    //分拣成功
    private static final  String   SORTING_FAIL010       = "010";    //分拣失败,没有末端分拣数据
    private static final  String   SORTING_FAIL011       = "011";    //分拣失败,网点代码没有绑定
    private static final  String   SORTING_FAIL012       = "012";    //分拣失败,无值
    private static final  String   SORTING_FAIL013       = "013";    //分拣失败,其他异常
    private static final  String   SORTING_SUCCESS_DESC  = "成功" ;   //分拣成功描述
    private static final  String   SORTING_FAIL010_DESC  = "没有末端分拣数据" ;   //分拣失败010描述
	private static final  String   SORTING_FAIL011_DESC  = "网点代码没绑定" ;   //分拣失败011描述
	private static final  String   SORTING_FAIL012_DESC  = "无值" ;   //分拣失败012描述
	private static final  String   SORTING_FAIL013_DESC  = "其他异常" ;   //分拣失败013描述
    /**
     * The constructor creates this DAO once per instance, and every validatorWaybill call reuses
     * it.
     */
    jdbcExpGisDataDaoImpl expGisDao;

	public ScanPrompControllerPDAValidator() {
        expGisDao = new jdbcExpGisDataDaoImpl();
	}
	private ExpWayBillCheckItemDaoImpl wayBillCheckItemDaoImpl = new ExpWayBillCheckItemDaoImpl();
	
	/**
	 * OrgName and destationNo are not reset at the start of validatorWaybill, so they keep the
	 * previous call's values until they are overwritten.
	 */
	String OrgName = "";
	String des_Org_Code = null;
	String destationNo = "";
	String errorMessage = "";
	String empName = null ;
	String empCode = null ;
	String address = null;

	/**
	 * Returns a map that always has an "errorMessage"; on success it also holds destationNo,
	 * desOrgCode and OrgName. Each outcome except a repeat scan or a missing binding is written to
	 * the local sorting log.
	 */
	public Map<String,String> validatorWaybill(String scanNumber, int opCode, String currentEmpCode, String currentEmpName) throws ExpException {
		logger.debug("进入方法");
		Map<String,String> map = new HashMap<String,String>();
		des_Org_Code = null;
		empCode = null;
		address = null;
		try {
			
			// Only records the message; execution continues with the empty number.
			if("".equals(scanNumber) || scanNumber == null){
				logger.debug("扫入空值");
				map.put("errorMessage", "没有扫入单号");
			}
			
			//获取本地网点代码
			String OrgCode = CommonConfig.getInstance().getOpOrgCode();
			// A new service instance is built on each call, and both destination lookups below use
			// it.
			ScanPromptServiceImpl spsi = new ScanPromptServiceImpl();
			
			//查看该单号是否已有分拣成功记录
  			String arrvCode = repeatWaybillCheck(scanNumber);
            // A number already sorted successfully returns its stored destination code at once,
            // skipping the load-scan check and lookups.
            if(StringUtils.isNotBlank(arrvCode)){
            	ScanPromptItem s = spsi.getScanByDestination(arrvCode, OrgCode);
				if(s == null){
					map.put("errorMessage", "请配置"+arrvCode+"网点\n的代号");
					return map;
				}
				destationNo = s.getDestinationNo();
				map.put("destationNo", destationNo);
				map.put("errorMessage", "单号"+scanNumber+"代号："+s.getDestinationNo());
				return map;
            }
			//判断有没有装车扫描
			if(opCode != 171 && opCode != 181 && opCode !=131 && ifPackgeOrDownTruck(scanNumber) <= 0){
				map.put("errorMessage", "单号"+scanNumber+"\n没有做收入扫描");
				return map;
			}
		    // Only the 100901 branch assigns this value, so for any other org code it stays null,
		    // des_Org_Code stays null, and the call ends at the no-route-end check below.
		    String followFacilitys = null;
			//判断网点号码是否为100901
			if("100901".equals(OrgCode)){
				List<ExpGisData> expGisDataList = new ArrayList<ExpGisData>();
				logger.debug("获取末端数据");
                try{
                // An empty list makes get(0) throw IndexOutOfBoundsException, and the generic
                // catch below turns that into the 010 outcome.
                expGisDataList = expGisDao.getExpGisList(scanNumber);
                	//获取目的网点编码
                    ExpGisData expGisData = expGisDataList.get(0);
                    logger.debug("获取目的网点编码开始");
                    followFacilitys = expGisData.getDesOrgCode();
                    empCode = expGisData.getDesEmpCode();
                    address = expGisData.getAddress();
				}catch (Exception e) {
					map.put("errorMessage", "没有单号"+scanNumber+"\n的末端分拣数据");
					//写入本地库
					gisSorting(scanNumber, SORTING_FAIL010, SORTING_FAIL010_DESC, des_Org_Code, opCode, empCode, address, currentEmpCode, currentEmpName);
					return map;
				}
			}
			if(StringUtils.isNotBlank(followFacilitys)){
				String[] followFacility = followFacilitys.split(",");
				// The last comma-separated code is the final destination, e.g. "A,B,C" gives "C".
				des_Org_Code = followFacility[followFacility.length - 1];
				logger.debug("目的网点编号结束");
			}
			//判断路由末端网点
			if(StringUtils.isBlank(des_Org_Code) || "null".equalsIgnoreCase(des_Org_Code)){
				map.put("errorMessage", "单号"+scanNumber+"\n无路由末端网点");
				//写入本地分拣失败
				gisSorting(scanNumber, SORTING_FAIL012, SORTING_FAIL012_DESC,des_Org_Code, opCode, empCode, address, currentEmpCode, currentEmpName);
				return map;
			}
			//获取本地结果集的数据
			logger.debug("获取本地库查询的数据");
			// The org name is used only in the result map and in the missing-binding message.
			IOrgInfoService orginfo = BeanHolder.getBean(IOrgInfoService.class);
			OrgName = orginfo.getOrgName(des_Org_Code);
			logger.debug("获取目的网点对应的网点名称");
			ScanPromptItem scan = spsi.getScanByDestination(des_Org_Code, OrgCode);
			// This failure writes no log row, so a later rescan after the binding is configured
			// goes through the full lookup again.
			if(scan == null){
				map.put("errorMessage", "没有对单号" + "  " + scanNumber + " \n" + "的目的网点" + " " + "[" + OrgName + "]" + "\n" + " 进行代号绑定");
				return map;
			}
			destationNo = scan.getDestinationNo();
			map.put("OrgName", OrgName);
			map.put("desOrgCode", des_Org_Code);
			map.put("destationNo", destationNo);
			map.put("errorMessage", "成功");
			// Writing this "000" row means the next scan of the same waybill returns early through
			// the repeat-scan branch.
			gisSorting(scanNumber, SORTING_SUCCESS,SORTING_SUCCESS_DESC, des_Org_Code, opCode, empCode, address, currentEmpCode, currentEmpName);
		} catch (ExpException e) {
			map.put("errorMessage", "单号"+scanNumber+"\n无路由末端网点");
			e.printStackTrace(); 
			gisSorting(scanNumber, SORTING_FAIL012,SORTING_FAIL012_DESC, des_Org_Code, opCode, empCode, address, currentEmpCode, currentEmpName);
		}
		return map;	
	}
	
	/**
	 * Writes one row to the local sorting log with a random UUID id and the current time.
	 */
	public void gisSorting(String waybill,String flag,String desc,String arrvCode,int opCode,String empCode,String address,String currentEmpCode,String currentEmpName){
		RutLocalWaybillGis r = new RutLocalWaybillGis();
       //存入本地
		RutLocalWaybillGisDaoImpl rutLocalWaybillGisDaoImpl = new RutLocalWaybillGisDaoImpl();
		// Each call gets a fresh random id, so scanning the same waybill more than once stores
		// separate rows rather than replacing one.
		r.setId(UUID.randomUUID().toString());
		r.setCreatetime(new Timestamp(new Date().getTime()));
		r.setArrvCode(arrvCode);
		r.setFlag(flag);
		r.setWaybill(waybill);
		r.setReasonDesc(desc);
		r.setOpCode(opCode);
		r.setDesEmpCode(empCode);
		r.setAddress(address);
		r.setCurrentEmpCode(currentEmpCode);
		r.setCurrentEmpName(currentEmpName);
	    rutLocalWaybillGisDaoImpl.save(r);
	}
	/**
	 * 判断是打包还是下车扫描
	 * @throws ExpException 
	 */
	public int ifPackgeOrDownTruck(String waybill) throws ExpException {
		int count = 0;
        // The waybill and the op codes 171 and 181 are passed as named parameters, and the method
        // returns the DAO's count unchanged.
        HashMap map = new HashMap();
		map.put("waybillno", waybill);
		map.put("opCode1", "171");
		map.put("opCode2", "181");
		count = wayBillCheckItemDaoImpl.selectWaybillRecordCount(map);
		return count;
	}
	/**
	 * 重复扫描检查，返回已分拣成功记录的目的网点
	 * @throws ExpException 
	 */
	public String repeatWaybillCheck(String waybill) throws ExpException{
		RutLocalWaybillGisDaoImpl rutLocalWaybillGisDaoImpl = new RutLocalWaybillGisDaoImpl();
		// Returns an empty string when no successful row exists, which validatorWaybill treats as
		// "not yet sorted".
		String s = "";
		HashMap map = new HashMap();
		map.put("waybill",waybill);
		map.put("flag",SORTING_SUCCESS);
		List<RutLocalWaybillGis> list =  rutLocalWaybillGisDaoImpl.selectByFlagOrDate(map);
		// When several success rows exist, the first one the DAO returns decides the arrival code.
		if(list.size()>0)
			s = list.get(0).getArrvCode();
		return s;
	}
}
