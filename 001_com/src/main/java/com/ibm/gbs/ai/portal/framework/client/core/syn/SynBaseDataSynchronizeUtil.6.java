package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.MdmScanRuleSortingItem;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;
import cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpFrontDbInfo;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRule;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.EmpOrg;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IExpCodExpcontrolService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.EmployeesSortingItem;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class SynBaseDataSynchronizeUtil {

    private static final Log logger = LogFactory.getLog(SynBaseDataSynchronizeUtil.class);
    private static ICacheManager cacheMgr = null;

    private static Display display;

    private static InterviewDialog dlg;

	private static ExpOrgDbInfoDto synFrontDbInfo(String url) {
		Transporter transporter = Client.getTransporter("expUploadInfoWeb");
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(CommonConfig.getInstance().getOpOrgCode());
		ExpOpRecordResponse response = null;
		try {
			// Any failure, including a null response, is printed and results in null, so callers
			// must handle a null DTO.
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
			response = (ExpOpRecordResponse) resultDataBundle.getObject();
			ExpOrgDbInfoDto expOrgDbInfoDto = response.getExpOrgDbInfoDto();
			return expOrgDbInfoDto;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	/**
	 * 客户端保存数据dao（反射调用）;
	 * 
	 * @param item
	 * @param daoClassName
	 * @throws Exception
	 */
	private static void saveFrontDbInfoToDb(ExpFrontDbInfo item, String daoClassName, String tableName) throws Exception {

		// The DAO class is loaded by name, so a wrong class name or method signature fails only at
		// run time and the exception goes to the caller.
		Class daoClass = Class.forName(daoClassName);
		Object daoObject = daoClass.newInstance();

		Method tableExistMethod = daoClass.getDeclaredMethod("tableExist", Map.class);
		Map map = new HashMap();
		map.put("tableName", tableName);
		// A result of zero or less means the table is missing, so it is created before the insert.
		Integer result = (Integer) tableExistMethod.invoke(daoObject, map);

		// 不存在表创建表
		if (result <= 0) {
			Method createTableMethod = daoClass.getDeclaredMethod("createTable", Map.class);
			createTableMethod.invoke(daoObject, map);
		}

		Method insertmethod = daoClass.getDeclaredMethod("insertFromServer", ExpFrontDbInfo.class);

		insertmethod.invoke(daoObject, item);

	}

	/**
	 * 通过网络传输器获取远程对象的数据
	 * 
	 * @param transporter
	 * @param url
	 * @return
	 */
	public static <T> List<T> getRemoteData(Transporter transporter, String url, Object pack) {

		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);
		List<T> lst = null;
		try {
			// Network or cast failures are printed rather than thrown, and the method returns
			// null.
			DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
			lst = (List<T>) resultDataBundle.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return lst;
	}

	public static <T> List<T> getLocalSqlData(Long pdaVersion) throws Exception {
		Class daoClass = Class.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl");
		Object daoObject = daoClass.newInstance();

		Method selectDataListMethod = daoClass.getDeclaredMethod("selectDataList", Map.class);

		Map map = new HashMap();
		map.put("tableName", "T_RUT_TIME_EFFECTIVE");
		map.put("origorgcode", CommonConfig.getInstance().getOpOrgCode());
		map.put("version", pdaVersion);

		logger.debug("网点：" + CommonConfig.getInstance().getOpOrgCode() + "外场PDA请求路由时效数据，所带版本号：" + pdaVersion);

		List<T> lst = null;
		Method maxVerSelectMethod = daoClass.getDeclaredMethod("selectMaxVersion");
		// Unboxing the result to long throws if selectMaxVersion returns null.
		long maxVer = (Long) maxVerSelectMethod.invoke(daoObject);
		logger.debug("本地最大版本号：" + maxVer);
		// When the PDA's version is at or above the local maximum, null is returned rather than an
		// empty list. Callers must treat null as "already current".
		if (pdaVersion >= maxVer) {
			logger.debug("版本号已经是最大的了，为最新数据，不用同步 ");
		} else {
			lst = (List<T>) selectDataListMethod.invoke(daoObject, map);
			if (lst != null) {
				logger.debug("拿到" + lst.size() + "条数据");
			}

		}

		return lst;
	}

	/**
	 * 保持记录排序设置，排序关乎业务逻辑，此处保存时按照服务端传来的集合进行排序
	 * @param lst
	 * @throws Exception
	 */
	private static Long saveDataSorting(List<ISynchronize> lst,String url) throws Exception {
		// An empty or null list writes nothing and returns null, meaning no version is known.
		if (lst == null || lst.isEmpty()) return null;
		
		int count = 0;

		int step = 100;
		if (lst.size() > 1000) {
			step = 500;
		}

		Long maxVer = null;
		for (ISynchronize itm : lst) {
			// An INVALID item is deleted and committed at once, and the batch counter resets, so
			// any saves pending before it go into that commit.
			if ("INVALID".equals(itm.getStatus())) {
				cacheMgr.delete(itm, "id");
				cacheMgr.commit();
				count = 0;
			} else {
				cacheMgr.save(itm, "id");
			}
			// 比较本地最大版本号
			if (maxVer == null || (itm.getVersionNo() != null && itm.getVersionNo() > maxVer)) {
				maxVer = itm.getVersionNo();
			}
			// Committing when the counter passes step flushes every step+1 saves. For example,
			// with 150 items the first flush comes after item 101 and the rest go in the final
			// commit. Lists over 1000 items flush every 501 saves.
			if (++count > step) {
				cacheMgr.commit();
				count = 0;
			}
		}
		if (count > 0) {
			cacheMgr.commit();
		}
		//人员信息排序数据保存
		
		if(url.equals("mdmemployee/synData")){
			boolean employeesControl = Boolean.FALSE;
			try {
				// A failure reading the sorting config leaves employeesControl false, so the
				// sorting table is skipped.
				SortingConfigProperties.getInstance();
				employeesControl = SortingConfigProperties.checkIsOpen("EMPLOYEES_CONTROL") ;
			} catch (IOException e1) {
				logger.error(e1.getMessage(), e1);
			}
			if(employeesControl){
				// One EmployeesSortingItem is reused for every employee. Each row is written by
				// delete-then-insert before the next item overwrites its fields.
				EmployeesSortingItem employeesSortingItem= new EmployeesSortingItem();
				Class daoClassEmployeesSorting = Class.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.EmployeesSortingDaoImpl");
				for (ISynchronize itm : lst) {
					EmpOrg itmEmpOrg = (EmpOrg) itm;
					//从EmpOrg中取员工信息填入EmployeesSortingItem
					employeesSortingItem.setCode(itmEmpOrg.getEmp().getCode());
					employeesSortingItem.setCodeAndName(itmEmpOrg.getEmp().getCodeAndName());
					employeesSortingItem.setId(itmEmpOrg.getEmp().getId());
					employeesSortingItem.setInService(itmEmpOrg.getEmp().getInService());
					employeesSortingItem.setMobile(itmEmpOrg.getEmp().getMobile());
					employeesSortingItem.setName(itmEmpOrg.getEmp().getName());
					employeesSortingItem.setSex(itmEmpOrg.getEmp().getSex());
					employeesSortingItem.setStatus(itmEmpOrg.getEmp().getStatus());
					employeesSortingItem.setUsed(String.valueOf(itmEmpOrg.getEmp().getUsed()));
					try {
						//删除
						Method insertSortingMethod = daoClassEmployeesSorting.getDeclaredMethod("deleteEmployees", EmployeesSortingItem.class);
						Object daoObjectEmpolyeesSorting = daoClassEmployeesSorting.newInstance();
						insertSortingMethod.invoke(daoObjectEmpolyeesSorting, employeesSortingItem);
						//插入
						insertSortingMethod = daoClassEmployeesSorting.getDeclaredMethod("insertEmployees", EmployeesSortingItem.class);
						daoObjectEmpolyeesSorting = daoClassEmployeesSorting.newInstance();
						insertSortingMethod.invoke(daoObjectEmpolyeesSorting, employeesSortingItem);
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
					}
				}
			}
		}

		return maxVer;
	}

	/**
	 * 保持记录并用于缓存，请注意此方法一经保存，页面上所有用到这些数据的地方都会替换缓存；
	 * 
	 * @param lst
	 * @throws Exception
	 */
	private static Long saveData(List<ISynchronize> lst) throws Exception {
		// An empty or null list writes nothing and returns null, meaning no version is known.
		if (lst == null || lst.isEmpty()) return null;
		
		int count = 0;

		int step = 100;
		if (lst.size() > 1000) {
			step = 500;
		}

		Long maxVer = null;
		for (ISynchronize itm : lst) {
			if ("INVALID".equals(itm.getStatus())) {
				cacheMgr.delete(itm, "id");
				cacheMgr.commit();
				count = 0;
			} else {
				cacheMgr.save(itm, "id");
			}
			// 比较本地最大版本号
			if (maxVer == null || (itm.getVersionNo() != null && itm.getVersionNo() > maxVer)) {
				maxVer = itm.getVersionNo();
			}
			// Committing when the counter passes step flushes every step+1 saves, or every 501
			// saves for lists over 1000 items. An INVALID item commits at once and resets the
			// counter.
			if (++count > step) {
				cacheMgr.commit();
				count = 0;
			}
		}
		if (count > 0) {
			cacheMgr.commit();
		}
		return maxVer;
	}

	/**
	 * 设置进度显示
	 * 
	 * @param bar
	 *            main:总进度； sub:当前下载进度；
	 * @param msg
	 *            总下载的名字
	 * @param cnt
	 *            当前进展步骤显示的值
	 * @param time
	 *            当前进展步骤显示耗时
	 * @param status
	 *            START:表示开始; OK正常完成; ERROR:失败
	 * @param step
	 *            对应 sub 进度进行到第几步
	 */
	private static void processBar(String bar, String msg, String cnt, String time, String status, int step) {
		// A new Interviewer is filled for each call and run with syncExec, so the calling thread
		// waits until the UI thread has applied it. The display must already be set.
		Interviewer iv = new Interviewer();
		iv.dlg = dlg;
		// For the main bar, START sets step 1 and OK sets step 0. Any other status, not only
		// ERROR, is treated as a failure.
		if ("main".equals(bar)) {
			if ("START".equals(status)) {
				iv.msg = "现在正在下载 [" + msg + "],请等待 .....";
				iv.step = 1;
			} else if ("OK".equals(status)) {

				iv.msg = "下载 [" + msg + "] 完成.";
				iv.step = 0;
			} else {
				iv.msg = "下载 [" + msg + "] 失败.";
				iv.step = 0;
			}
		} else if ("sub".equals(bar)) {

			// Sub-bar messages exist only for steps 2 and 3. Other steps update only the progress
			// position.
			if (step == 2) {
				iv.msg = "获取较新[" + msg + "]资料" + cnt + "条,耗时：" + time + "毫秒,正在保存数据...";
			} else if (step == 3) {
				iv.msg = "保存到本地耗时：" + cnt + "毫秒,总耗时：" + time + "毫秒";
			}

			iv.step = step;
		}

		iv.bar = bar;
		display.syncExec(iv);
	}
	
	/**
	 * 上报本机信息，申请路由下载
	 */
	public static void applyRutDownMachine() {
		// The creating terminal records the MAC address from TerminalTool, while the modifying
		// terminal records the host name from SigarTool.
		ExpOpRecordTaking t = new ExpOpRecordTaking();
		logger.debug("ORGCODE:" + CommonConfig.getInstance().getOpOrgCode()
				+ ",MAC1:TerminalTool:" + TerminalTool.getMacAddress() + "MAC2:SigarTool"
				+ SigarTool.macAddress + "USER:" + Session.getInstance().getClientUser().getUserId());
		t.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		t.setCreateTerminal(TerminalTool.getMacAddress());
		t.setModifyTerminal(SigarTool.hostName);
		t.setCreateUserName(Session.getInstance().getClientUser().getUserId());
		Transporter transporter = Client.getTransporter();
		applyRemoteData(transporter, "rutrouteissue/applyRutDown", t);
	}
	
	public static Object applyRemoteData(Transporter transporter, String url, Object pack) {

		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(pack);
		Object o = null;
		try {
			// The reply is requested through the "rutws" channel. Failures are printed and the
			// method returns null.
			DataBundle db = (DataBundle) transporter.sendData(url, dataBundle, null, null, "rutws");
			o = db.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return o;
	}
	
	/**
	 * 执行条码规则拷贝动作（拷贝时用表名）
	 */
	public static long scanRuleSortingSave() {
		long maxNum=0L;
		try {
			List<ScanRule> rules = SynBaseDataSynchronizeUtil.getScanSvc().getScanNumberTypes();
			MdmScanRuleSortingItem mdmScanRule = new MdmScanRuleSortingItem();
			if (!rules.isEmpty()) {
				maxNum=rules.size();
				// 首先删除本地表中的脏记录，
				Class daoClassScanRule = Class
						.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleDaoImpl");
				// The whole local table is cleared before copying, and only when the server
				// returned at least one rule. An empty list leaves the old rows in place.
				Method deleteAllMethod = daoClassScanRule.getDeclaredMethod("delete", (Class[]) null);
				Object daoObjectScanRule = daoClassScanRule.newInstance();
				deleteAllMethod.invoke(daoObjectScanRule, (Object[]) null);
				// 加入完成后拷贝服务器到本地
				for (ScanRule scanRule : rules) {
					mdmScanRule.setId(scanRule.getId());
					mdmScanRule.setCode(scanRule.getCode());
					mdmScanRule.setPrefix(scanRule.getPrefix());
					mdmScanRule.setPostfix(scanRule.getPostfix());
					mdmScanRule.setScanLength(scanRule.getScanLength());
					char ch = scanRule.getUsed();
					String s = new String(new char[] { ch });
					mdmScanRule.setUsed(s);
					mdmScanRule.setCreateTime(scanRule.getCreateTime());
					mdmScanRule.setModifyTime(scanRule.getModifyTime());
					mdmScanRule.setCreateUserCode(scanRule.getCreateUserCode());
					mdmScanRule.setModifyUserCode(scanRule.getModifyUserCode());
					mdmScanRule.setCreateOrgCode(scanRule.getCreateOrgCode());
					mdmScanRule.setModifyOrgCode(scanRule.getModifyOrgCode());
					mdmScanRule.setVersionNo(scanRule.getVersionNo());
					mdmScanRule.setStatus(scanRule.getStatus());
					mdmScanRule.setName(scanRule.getName());
					mdmScanRule.setEnglishName(scanRule.getEnglishName());
					mdmScanRule.setMatCode(scanRule.getMatCode());
					if (scanRule.getCharType() != null){
						mdmScanRule.setCharType(scanRule.getCharType());
					}
					// 逐条插入本地表
					Class daoClassPackAgeRuleSorting = Class
							.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleDaoImpl");
					Method insertSortingMethod = daoClassPackAgeRuleSorting
							.getDeclaredMethod("insertScanRule", MdmScanRuleSortingItem.class);
					Object daoObjectPackAgeRuleSorting = daoClassPackAgeRuleSorting.newInstance();
					insertSortingMethod.invoke(daoObjectPackAgeRuleSorting, mdmScanRule);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return maxNum;
	}
	
	/**
	 * 执行条码规则拷贝动作（拷贝时用表名）
	 */
	public static long scanRuleSave() {
		long maxNum=0L;
		try {
			List<ScanRule> rules = SynBaseDataSynchronizeUtil.getScanSvc().getScanNumberTypes();
			MdmScanRuleSortingItem mdmScanRule = new MdmScanRuleSortingItem();
			if (!rules.isEmpty()) {
				maxNum=rules.size();
				// 首先删除本地表中的脏记录，
				Class daoClassScanRule = Class
						.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleSortingDaoImpl");
				// This clears the sorting table before copying, and only when the server returned
				// at least one rule. An empty list leaves the old rows in place.
				Method deleteAllMethod = daoClassScanRule.getDeclaredMethod("delete", (Class[]) null);
				Object daoObjectScanRule = daoClassScanRule.newInstance();
				deleteAllMethod.invoke(daoObjectScanRule, (Object[]) null);
				// 加入完成后拷贝服务器到本地
				for (ScanRule scanRule : rules) {
					mdmScanRule.setId(scanRule.getId());
					mdmScanRule.setCode(scanRule.getCode());
					mdmScanRule.setPrefix(scanRule.getPrefix());
					mdmScanRule.setPostfix(scanRule.getPostfix());
					mdmScanRule.setScanLength(scanRule.getScanLength());
					char ch = scanRule.getUsed();
					String s = new String(new char[] { ch });
					mdmScanRule.setUsed(s);
					mdmScanRule.setCreateTime(scanRule.getCreateTime());
					mdmScanRule.setModifyTime(scanRule.getModifyTime());
					mdmScanRule.setCreateUserCode(scanRule.getCreateUserCode());
					mdmScanRule.setModifyUserCode(scanRule.getModifyUserCode());
					mdmScanRule.setCreateOrgCode(scanRule.getCreateOrgCode());
					mdmScanRule.setModifyOrgCode(scanRule.getModifyOrgCode());
					mdmScanRule.setVersionNo(scanRule.getVersionNo());
					mdmScanRule.setStatus(scanRule.getStatus());
					mdmScanRule.setName(scanRule.getName());
					mdmScanRule.setEnglishName(scanRule.getEnglishName());
					mdmScanRule.setMatCode(scanRule.getMatCode());
					// CharType is set only when it is non-null, so with the item reused, a null
					// value keeps the previous rule's charType.
					if (scanRule.getCharType() != null){
						mdmScanRule.setCharType(scanRule.getCharType());
					}
					// 逐条插入本地表
					Class daoClassPackAgeRuleSorting = Class
							.forName("com.talnelin.coresystem.module.expcommon.client.base.dao.impl.MdmScanRuleSortingDaoImpl");
					Method insertSortingMethod = daoClassPackAgeRuleSorting
							.getDeclaredMethod("insertScanRule", MdmScanRuleSortingItem.class);
					Object daoObjectPackAgeRuleSorting = daoClassPackAgeRuleSorting.newInstance();
					insertSortingMethod.invoke(daoObjectPackAgeRuleSorting, mdmScanRule);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return maxNum;
	}
	
	public static void synCollection() {
		Transporter downlloadTransporter = Client.getTransporter("expdownloadweb");
		// 同步代收货款下载表
		synDataToDb(downlloadTransporter, "mdmorgcodexpcontrol/orgCodExpControlAction", "代收货款下载表", false,
				"com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl", "T_MDM_COD_EXPCONTROL",
				null, "T_EXP_CODEXPCONTROL_LOCKTYPE", 0);
		// The local COD control table is synced first, and then the service is reloaded with the
		// fresh data.
		BeanHolder.getBean(IExpCodExpcontrolService.class).reloadAllExpCods(reloadAllCodExpcontrols());
		
	}
}
