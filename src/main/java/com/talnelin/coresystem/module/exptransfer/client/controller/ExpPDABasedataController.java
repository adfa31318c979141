/*
 * Serves base-data download requests from handheld devices: each syn overload reads the device's
 * org code and version from the record, compares that version with the locally cached max version
 * for the data type, and when the local version is not already matched fetches rows from a remote
 * endpoint through SynBaseDataSynchronizeUtil. The matching parse method turns the fetched
 * entities into small items and stores them on the BasedataInfo as its down-parameter list, while
 * thrown errors set response code "030" and a failure message on the record. Parse methods (except
 * for the RUT_TIME_EFFECTIVE key-value type) first call synPCBasedata, which starts a background
 * thread that refreshes local base data and reloads mdmMaxVer when no refresh has started yet or
 * the last one started more than four hours ago. Callers share one instance obtained through
 * getInstance.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.dto.UserAirDto;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRule;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.CustomerOrg;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.EmpOrg;
import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.EffectiveType;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Vehicle;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineFrequency;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit.CacheType;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.ibm.gbs.ai.portal.framework.share.domain.MdmMaxVerHolder;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.exptransfer.client.domain.BasedataInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.BusinessRuleBasedataItem;
import com.talnelin.coresystem.module.exptransfer.client.domain.KeyValueBasedataItem;
import com.talnelin.coresystem.module.exptransfer.client.domain.LineFreqItem;
import com.talnelin.coresystem.module.exptransfer.client.domain.ScanRuleBasedataItem;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaBusinessRuleBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaKeyValueBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaLineFreqBasedataRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.basedata.PdaScanRuleBasedataRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.math.NumberUtils;

/**
 * pda基础数据同步
 *
 */
public class ExpPDABasedataController {	
	/**
	 * Transport used for the mdm... endpoints (scan rules, business rules, most key-value types).
	 */
	private Transporter mdmTransporter;
	/**
	 * Transport used for the motmonitoring-gui and motbaseinfo-gui endpoints (lines, drivers,
	 * vehicles, line frequencies and sections); the constructor obtains it by the same name as
	 * mdmTransporter.
	 */
	private Transporter motTransporter;
	/**
	 * Default locale string, copied into every ClientUpdateDataPack built by valueOf.
	 */
	private String localString;
	/**
	 * Start time in milliseconds of the last background refresh; -1 means none has started, so the
	 * first synPCBasedata call always starts one.
	 */
	private Long lastSynTime;
	/**
	 * Per-type max versions held locally; while null every version check is skipped and each
	 * request downloads from the server.
	 */
	private MdmMaxVerHolder mdmMaxVer = null;
	/**
	 * 4 * 60 * 60 * 1000 = 14,400,000 ms, i.e. four hours between background refreshes.
	 */
	public static final Long SYN_PC_BASEDATA_CYCLE = 4 * 60 * 60 * 1000L;
	/**
	 * System cache into which the user-list branch of parseKeyValueBasedataItem saves or deletes
	 * UserAirDto rows.
	 */
	private ICacheManager cacheMgr;
	
	
	
	/**
	 * Sets up both transports and the locale, then loads the first stored MdmMaxVerHolder from the
	 * system cache; any error is printed and leaves mdmMaxVer null, which makes the syn methods
	 * download unconditionally.
	 */
	protected ExpPDABasedataController(){
		mdmTransporter = Client.getTransporter("expdownloadweb");
		motTransporter = Client.getTransporter("expdownloadweb");
		localString = Locale.getDefault().toString();
		lastSynTime = -1L;
		cacheMgr = Toolkit.getCacheManager(CacheType.system);
		
		try {

			ICacheManager cacheMgr = Toolkit.getCacheManager(CacheType.system);
			List<MdmMaxVerHolder> lstVer = cacheMgr.query(MdmMaxVerHolder.class);
			// An empty or missing cache result leaves mdmMaxVer null until a background refresh
			// finds one.
			if (lstVer == null || lstVer.isEmpty()) {

			} else {
				mdmMaxVer = lstVer.get(0);
			}

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}					

	/**
	 * Lazy holder: the instance is created when getInstance first touches this class, and the JVM
	 * runs class initialization only once.
	 */
	static class ExpPDABasedataControllerHolder {
		static ExpPDABasedataController instance = new ExpPDABasedataController();
	}
	
	public static ExpPDABasedataController getInstance(){
		return ExpPDABasedataControllerHolder.instance;
	}
	
	/**
	 * Builds the request pack from the device's org code and the version it already holds, plus
	 * the locale; callers may add a row count for paged downloads.
	 */
	public ClientUpdateDataPack valueOf(BasedataInfo<?> basedataInfo){
		ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setLocalString(localString);
		pack.setOrgCode(basedataInfo.getOrgCode());
		pack.setVersionNo(basedataInfo.getVersion());
		return pack;
	}
	
	//扫描规则同步
	@SuppressWarnings("unchecked")
	public void syn(PdaScanRuleBasedataRecord record){
		BasedataInfo<ScanRuleBasedataItem> basedataInfo = record.getOpRecord();
		ClientUpdateDataPack pack = valueOf(basedataInfo);
		Transporter transporter = mdmTransporter;
		try {
			boolean needUpdate = true;
			if (this.getMdmMaxVer() != null) {
				Long pdaVersion = basedataInfo.getVersion();
				Long pcVersion = this.getMdmMaxVer().get("SCAN_RULE_VER_KEY");
				// Both versions must be non-null for the skip; a null on either side forces a
				// download.
				if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
					needUpdate = false;
				}
			}
			
			List<ScanRule> lst = null;
			if(needUpdate)
			lst = SynBaseDataSynchronizeUtil.getRemoteData(transporter, "mdmscanrule/synData", pack);
			parseScanRuleBasedataItem(basedataInfo, lst);
		} catch (Throwable t) {
			t.printStackTrace();
			record.setResMessage("基础数据通用失败");
			record.setRespcode("030");
		}
	}
	
	//业务规则同步
	@SuppressWarnings("unchecked")
	public void syn(PdaBusinessRuleBasedataRecord record){
		BasedataInfo<BusinessRuleBasedataItem> basedataInfo = record.getOpRecord();
		ClientUpdateDataPack pack = valueOf(basedataInfo);
		Transporter transporter = mdmTransporter;
		String url;
		url = "mdmorgbusinessrule/synData";
		try {

			// Paged mode appends "Batch" to the URL and asks for the configured row count per
			// page.
			if (record.isDownByPage()) {
				url += "Batch";
				pack.setRowNum(CommonConfig.getInstance().getSynBaseDataNum());
			}

			List<OrgBusinessRule> lst = SynBaseDataSynchronizeUtil.getRemoteData(transporter, url, pack);
			
			// A full page signals more data: with a configured count of 500, 500 rows set
			// hasNextPage so the device asks again, while 499 rows leave the flag as it was.
			if(lst.size() >= CommonConfig.getInstance().getSynBaseDataNum()){

				record.setHasNextPage(true);
			
			}
			
			parseBusinessRuleBasedataItem(basedataInfo, lst);
			
		} catch (Throwable t) {
			t.printStackTrace();
			record.setResMessage("基础数据通用失败");
			record.setRespcode("030");
		}
	}
	
	//键值型同步
	@SuppressWarnings("unchecked")
	public void syn(PdaKeyValueBasedataRecord record){
		BasedataInfo<KeyValueBasedataItem> basedataInfo = record.getOpRecord();
		ClientUpdateDataPack pack = valueOf(basedataInfo);
		Transporter transporter = mdmTransporter;
		String url = null;
		
		try {
			boolean needUpdate = true;
			String downType = basedataInfo.getDownType();
			// Each versioned branch follows one pattern: if the local max version for its key is
			// at least the device version, nothing is downloaded; otherwise, or when no holder
			// exists, the url is set.
			if ("BUSINESS_TYPE".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("BUSINESS_TYPE_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = mdmTransporter;
						url = "mdmproduct/synBusineeTypeData";
					}

				} else {
					transporter = mdmTransporter;
					url = "mdmproduct/synBusineeTypeData";
				}

			} else if ("EXPRESS_CONTENT".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("EXPRESS_CONTENT_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = mdmTransporter;
						url = "mdmproduct/synExpressContentData";
					}

				} else {
					transporter = mdmTransporter;
					url = "mdmproduct/synExpressContentData";
				}

			}else if ("EFFECTIVE_TYPE".equals(downType)) {
				transporter = mdmTransporter;
				url = "mdmproduct/synEffectiveTypeData";
			} else if ("STAY".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("STAY_WAYBILL_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = mdmTransporter;
						url = "mdmlatereason/synData";
					}

				} else {
					transporter = mdmTransporter;
					url = "mdmlatereason/synData";
				}

			} else if ("CUS".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("CUS_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = mdmTransporter;
						url = "mdmcustomer/synData";
						// Repeats the org code already set by valueOf, so customer data is
						// requested for the device's organisation.
						pack.setOrgCode(basedataInfo.getOrgCode());
					}

				} else {
					transporter = mdmTransporter;
					url = "mdmcustomer/synData";
					pack.setOrgCode(basedataInfo.getOrgCode());
				}

			} else if ("EMP".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("EMP_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = mdmTransporter;
						url = "mdmemployee/synData";
					}

				} else {
					transporter = mdmTransporter;
					url = "mdmemployee/synData";
				}

			} else if ("ORG".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("ORG_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = mdmTransporter;
						url = "orginfo/synData";
					}

				} else {
					transporter = mdmTransporter;
					url = "orginfo/synData";
				}

			} else if ("LINE".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("LINE_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						// Line data lives behind the mot transport, not the mdm one.
						transporter = motTransporter;
						url = "motmonitoring-gui/synLineData";
					}

				} else {
					transporter = motTransporter;
					url = "motmonitoring-gui/synLineData";
				}

			} else if ("DRIVER".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("DRIVER_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = motTransporter;
						url = "motbaseinfo-gui/synDriverData";
					}

				} else {
					transporter = motTransporter;
					url = "motbaseinfo-gui/synDriverData";
				}

			} else if ("VEHICLE".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("TRUCK_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = motTransporter;
						url = "motbaseinfo-gui/synVehicleData";
					}

				} else {
					transporter = motTransporter;
					url = "motbaseinfo-gui/synVehicleData";
				}

			} else if ("DATADICT".equals(downType)) {

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					// The data-dictionary type is versioned under DISTRICT_VER_KEY, not a key
					// named after the dictionary.
					Long pcVersion = this.getMdmMaxVer().get("DISTRICT_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = mdmTransporter;
						url = "mdmdatadict/synData";
					}

				} else {
					transporter = mdmTransporter;
					url = "mdmdatadict/synData";
				}

			}else if ("USER_LIST".equals(downType)) {
				transporter = mdmTransporter;
				url = "mdmuserlist/getUserList";
			}else if ("TRANSPORT_TYPE".equals(downType)) {
				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("TRANSPORT_TYPE_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						transporter = mdmTransporter;
						url = "mdmproduct/synTransportTypeData";
					}
				} else {
					transporter = mdmTransporter;
					url = "mdmproduct/synTransportTypeData";
				}
			} else {
				transporter = mdmTransporter;
				url = "mdmdatadict/synData";
			}
			
			List<ISynchronize> lst = null;			
			// RUT_TIME_EFFECTIVE bypasses the network and needUpdate, reading local rows filtered
			// by the device version.
			if("RUT_TIME_EFFECTIVE".equals(downType)){
				Long pdaVersion = basedataInfo.getVersion();
				lst = SynBaseDataSynchronizeUtil.getLocalSqlData(pdaVersion);					
			}else{
				// DRIVER requests never reach the remote call whatever needUpdate says, so lst
				// stays null and no items are set for them.
				if (!"DRIVER".equals(downType) && needUpdate) {

					if (record.isDownByPage()) {
						url += "Batch";
						pack.setRowNum(CommonConfig.getInstance().getSynBaseDataNum());
					}

					lst = SynBaseDataSynchronizeUtil.getRemoteData(transporter, url, pack);
					// Same full-page rule as the business-rule sync: reaching the configured row
					// count marks another page.
					if (lst.size() >= CommonConfig.getInstance().getSynBaseDataNum()) {

						record.setHasNextPage(true);

					}
				}
			}
			// The parse step runs even when nothing was downloaded; a null list makes it return
			// after the refresh check.
			parseKeyValueBasedataItem(basedataInfo, lst, downType);
			
			// Only this overload sets the success code "000"; it is skipped when parsing throws.
			record.setRespcode("000");
		} catch (Throwable t) {
			t.printStackTrace();
			record.setResMessage("基础数据通用失败");
			record.setRespcode("030");
		}
	}
	
	//线路字段同步
	@SuppressWarnings("unchecked")
	public void syn(PdaLineFreqBasedataRecord record){
		BasedataInfo<LineFreqItem> basedataInfo = record.getOpRecord();
		ClientUpdateDataPack pack = valueOf(basedataInfo);
		Transporter transporter = motTransporter;
		String url = "motmonitoring-gui/synLineFrequencyData";
		try {
			boolean needUpdate = true;
			String downType = basedataInfo.getDownType();
			// LINE_FREQ, LINE_SECTION and OP_FREQ each compare the device version with their own
			// key and skip the download when the local version is at least as high.
			if("LINE_FREQ".equals(downType)){

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("LINE_FREQ_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						url = "motmonitoring-gui/synLineFrequencyData";
					}

				} else {
					url = "motmonitoring-gui/synLineFrequencyData";
				}
			
			}else if("LINE_SECTION".equals(downType)){

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("LINE_SECTION_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						url = "motmonitoring-gui/synLineSectionData";
					}

				} else {
					url = "motmonitoring-gui/synLineSectionData";
				}
				
			}else if("OP_FREQ".equals(downType)){

				if (this.getMdmMaxVer() != null) {
					Long pdaVersion = basedataInfo.getVersion();
					Long pcVersion = this.getMdmMaxVer().get("OP_FREQ_VER_KEY");
					if (pdaVersion != null && pcVersion != null && pdaVersion >= pcVersion) {
						needUpdate = false;
					} else {
						// Operation frequencies come from an mdm path but are still sent through
						// motTransporter.
						url = "mdmopfrequency/synData";
					}

				} else {
					url = "mdmopfrequency/synData";
				}
			
			}

			List<ISynchronize> lst = null;
			if (needUpdate) {
				lst = SynBaseDataSynchronizeUtil.getRemoteData(transporter, url, pack);
			}
			
			parseLineFreqBasedataItem(basedataInfo, lst, downType);
		} catch (Throwable t) {
			t.printStackTrace();
			record.setResMessage("基础数据通用失败");
			record.setRespcode("030");
		}
	}

	
	/**
	 * Builds one key/value item per row by runtime type: MdmBaseEntity gives code and name
	 * (DataDict then overrides the type, EffectiveType adds use range and out name), CustomerOrg
	 * and EmpOrg take code and name from the nested customer or employee, Line adds its property
	 * as extType, Vehicle puts its line property into type, and TimeEffectiveItem keys by
	 * destination org. A row of any other type still adds an item with no fields set.
	 */
	@SuppressWarnings("unchecked")
	private void parseKeyValueBasedataItem(BasedataInfo<KeyValueBasedataItem> basedataInfo, List<ISynchronize> lst, String type) throws Exception{
		// Time-effective rows come from local SQL, so they do not trigger a background refresh.
		if(!("RUT_TIME_EFFECTIVE").equals(type)){
			synPCBasedata();
		}
		// A null or empty list leaves the record's down-parameter list unchanged.
		if(lst==null || lst.isEmpty()){
			return ;
		}
		int n = lst.size();
		List<KeyValueBasedataItem> items = new ArrayList<KeyValueBasedataItem>(n);
		for(int i = 0 ; i < n; i++){
			KeyValueBasedataItem item = new KeyValueBasedataItem();
			Object data = lst.get(i);
			// The instanceof checks run in this order, so an object matching MdmBaseEntity never
			// reaches the later branches.
			if(data instanceof MdmBaseEntity){
				MdmBaseEntity mbe = (MdmBaseEntity)data;
				item.setId(mbe.getId());
				item.setKey(mbe.getCode());
				item.setValue(mbe.getName());
				item.setStatus(mbe.getStatus());
				item.setVersion(mbe.getVersionNo());
				item.setType(type);
				if(data instanceof DataDict){
					DataDict dict = (DataDict)data;
					item.setType(dict.getType());
				}else if(data instanceof EffectiveType){
					EffectiveType et = (EffectiveType)data;
					item.setExtType(et.getUseRange());
					item.setOutName(et.getOutName());
				}				
			}else if(data instanceof CustomerOrg){
				CustomerOrg co = (CustomerOrg)data;
				Customer c = co.getCust();
				item.setId(co.getId());
				item.setKey(c.getCode());
				item.setValue(c.getName());
				item.setStatus(co.getStatus());
				item.setVersion(co.getVersionNo());
				item.setType(type);
			}else if(data instanceof EmpOrg){				
					EmpOrg eo = (EmpOrg)data;
					Employee e = eo.getEmp();
				// Employees whose in-service value is not ACTIVE are dropped, so fewer than n
				// items can be returned.
				if(!StringUtils.equals(e.getInService(),"ACTIVE")){
					continue;
				}
					item.setId(eo.getId());
					item.setKey(e.getCode());
					item.setValue(e.getName());
					item.setStatus(eo.getStatus());
					item.setVersion(eo.getVersionNo());
					item.setType(type);
				
			}else if(data instanceof Line){
				Line l = (Line)data;
				item.setId(l.getId());
				item.setKey(l.getLineNo());
				item.setValue(l.getLineName());
				item.setStatus(l.getStatus());
				item.setVersion(l.getVersionNo());
				item.setType(type);
				item.setExtType(l.getLineProperty());
			}else if(data instanceof Driver){
				Driver d = (Driver)data;
				item.setId(d.getId());
				item.setKey(d.getDriverNo());
				item.setValue(d.getName());
				item.setStatus(d.getStatus());
				item.setVersion(d.getVersionNo());
				item.setType(type);
			}else if(data instanceof Vehicle){
				Vehicle v = (Vehicle)data;
				item.setId(v.getId());
				item.setKey(v.getVehicleNo());
				item.setValue(v.getVehiclePlateNo());
				item.setStatus(v.getStatus());
				item.setVersion(v.getVersionNo());
				item.setType(v.getLineProperty());
			}else if(data instanceof UserAirDto){
				UserAirDto userAirDto = (UserAirDto)data;
				item.setId(userAirDto.getId());
				item.setKey(userAirDto.getKey());
				item.setValue(userAirDto.getUserItPwd());
				item.setStatus(userAirDto.getStatus());
				item.setExtType(userAirDto.getValue());
				item.setType(type);				
				if("INVALID".equals(userAirDto.getStatus())){
					cacheMgr.delete(userAirDto,"id");
					cacheMgr.commit();
				}else{					
					cacheMgr.save(userAirDto,"id");
				}
			}else if(data instanceof TimeEffectiveItem){
				TimeEffectiveItem te = (TimeEffectiveItem)data;
				item.setId(te.getId());
				item.setKey(te.getDestOrgCode());
				item.setValue(te.getEffectiveCode());
				item.setStatus(te.getStatus());
				item.setVersion(te.getVersionNo());
				item.setType(type);
			}
			items.add(item);
		}
		// Commits the saves queued by the user-list branch.
		cacheMgr.commit();
		basedataInfo.setDownParam(items);
	}


	/**
	 * Each rule's key becomes the item type and its raw value is always copied; a typed value is
	 * added for known keys.
	 */
	private void parseBusinessRuleBasedataItem(BasedataInfo<BusinessRuleBasedataItem> basedataInfo, List<OrgBusinessRule> lst){		
		synPCBasedata();
		if(lst==null || lst.isEmpty()){
			return ;
		}
		int n = lst.size();
		List<BusinessRuleBasedataItem> items = new ArrayList<BusinessRuleBasedataItem>(n);
		for(int i = 0 ; i < n; i++){
			BusinessRuleBasedataItem item = new BusinessRuleBasedataItem();
			OrgBusinessRule data = lst.get(i);
			item.setId(data.getId());
			item.setType(data.getKey());
			item.setValue(data.getValue());
			item.setStatus(data.getStatus());
			item.setVersion(data.getVersionNo());
			// Numeric keys get a double only when NumberUtils.isNumber accepts the text: "12.5"
			// gives 12.5, "abc" leaves dblValue unset.
			if("VOLUME_WEIGHT".equals(data.getKey())
					|| "EXP_CONTENT_RULE".equals(data.getKey())
					|| "PACKAGE_WEIGHT_LIMIT".equals(data.getKey())
					|| "EXP_OVERWEIGHT".equals(data.getKey())){
				String value = data.getValue();
				if(NumberUtils.isNumber(value)){
					item.setDblValue(Double.valueOf(value));
				}
			}else if("IS_CALC_FEE".equals(data.getKey())
					|| "IS_IO_COMPARISON".equals(data.getKey())
					|| "PREORG_MUST_INPUT".equals(data.getKey())
					|| "NEXTORG_MUST_INPUT".equals(data.getKey())
					|| "EXP_ROUTE_CHECK_FLG".equals(data.getKey())
					|| "INBOUND_PREVIOUS_DEPENDENCY_FLG".equals(data.getKey())
					|| "EXP_SEAL_CHECK_FLG".equals(data.getKey())
					|| "EXP_PREVIOU_NEXT_CMP_FLG".equals(data.getKey())){
				String value = data.getValue();
				// Flags are true only for "TRUE" in any case: "true" gives true, "yes" or "1"
				// gives false.
				if("TRUE".equals(value.toUpperCase())){
					item.setBlnValue(true);
				}else{
					item.setBlnValue(false);
				}
			}else if("PACKAGE_NUMBER_LIMIT".equals(data.getKey())){
				String value = data.getValue();
				// The package count must be plain digits: "30" gives 30, while "-1" or "3.5"
				// leaves intValue unset.
				if(NumberUtils.isDigits(value)){
					item.setIntValue(Integer.valueOf(value));
				}
			}else if("KEY_EXP_CHECK_CARNOMAT_FLG".equals(data.getKey())
					|| "KEY_EXP_AUTOCREATE_CARNO_FLG".equals(data.getKey())
					|| "KEY_EXP_CHECK_PDATAING_FLG".equals(data.getKey())
					|| "KEY_EXP_FILTER_TAKINGEFFV_FLG".equals(data.getKey())
					|| "EXP_TAKING_EFFECTIVE_FLG".equals(data.getKey())){
				String value = data.getValue();
				if("TRUE".equals(value.toUpperCase())){
					item.setBlnValue(true);
				}else{
					item.setBlnValue(false);
				}
			}
			items.add(item);
		}
		basedataInfo.setDownParam(items);
	}
	
	
	@SuppressWarnings("unchecked")
	private void parseScanRuleBasedataItem(BasedataInfo<ScanRuleBasedataItem> basedataInfo, List<ScanRule> lst){
		synPCBasedata();
		if(lst==null || lst.isEmpty()){
			return ;
		}
		int n = lst.size();
		List<ScanRuleBasedataItem> items = new ArrayList<ScanRuleBasedataItem>(n);
		for(int i = 0 ; i < n; i++){
			ScanRuleBasedataItem item = new ScanRuleBasedataItem();
			ScanRule data = lst.get(i);
			item.setId(data.getId());
			item.setKey(data.getMatCode());
			item.setName(data.getName());
			item.setPrefix(data.getPrefix());
			item.setPostfix(data.getPostfix());
			item.setScanLength(data.getScanLength());
			item.setStatus(data.getStatus());
			item.setVersion(data.getVersionNo());
			item.setClassification(data.getCode());
			item.setCharType(data.getCharType());
			items.add(item);
		}
		basedataInfo.setDownParam(items);
	}
	
	@SuppressWarnings("unchecked")
	private void parseLineFreqBasedataItem(BasedataInfo<LineFreqItem> basedataInfo, List<ISynchronize> lst, String type){
		synPCBasedata();
		if(lst==null || lst.isEmpty()){
			return ;
		}
		int n = lst.size();
		List<LineFreqItem> items = new ArrayList<LineFreqItem>(n);
		for(int i = 0 ; i < n; i++){
			LineFreqItem item = new LineFreqItem();
			ISynchronize data = lst.get(i);
			if(data instanceof LineFrequency){
				LineFrequency lf = (LineFrequency)data;
				item.setId(lf.getId());
				item.setKey(lf.getLineFrequencyNo());
				item.setValue(lf.getLineFrequencyName());
				item.setParentKey(lf.getLineNo());
				item.setStatus(lf.getStatus());
				item.setVersion(lf.getVersionNo());
				item.setType(type);
				item.setTransType(lf.getTransType());
				
			}else if(data instanceof LineSection){
				LineSection ls = (LineSection)data;
				item.setId(ls.getId());
				item.setKey(ls.getLineSectionCode());
				item.setValue(ls.getLineSectionName());
				item.setParentKey(ls.getLineNo());
				item.setStatus(ls.getStatus());
				item.setVersion(ls.getVersionNo());				
				item.setType(type);
			}else if(data instanceof OPFrequency){
				OPFrequency ls = (OPFrequency)data;
				item.setId(ls.getId());
				item.setKey(ls.getCode());
				item.setValue(ls.getName());			
				item.setParentKey(ls.getType());
				item.setStatus(ls.getStatus());
				item.setVersion(ls.getVersionNo());
				item.setType(type);
			}
			
			items.add(item);
		}
		basedataInfo.setDownParam(items);
	}

	/**
	 * Runs a RUT_TIME_EFFECTIVE request for version 0 on a newly built controller (not the shared
	 * instance) and prints how many items came back.
	 */
	public static void main(String[] args)throws Exception{
		
		
		PdaKeyValueBasedataRecord record = new PdaKeyValueBasedataRecord();
		
		BasedataInfo<KeyValueBasedataItem> basedataInfo = new BasedataInfo<KeyValueBasedataItem>();
		basedataInfo.setDownType("RUT_TIME_EFFECTIVE");
		basedataInfo.setOrgCode("210901");
		basedataInfo.setVersion(0L);
		
		record.setOpRecord(basedataInfo);
		
		ExpPDABasedataController e  = new ExpPDABasedataController();
		e.syn(record);				
				
		List<KeyValueBasedataItem> lst = record.getOpRecord().getDownParam();				
		System.out.println(lst.size());
	}
	/**
	 * 处理基础数据
	 */
	private void synPCBasedata() {
		// Starts a refresh when none has run or more than four hours have passed: started at time
		// t, a call at t+3h does nothing and a call at t+5h starts a new one. lastSynTime is set
		// before the thread starts so calls in the meantime do not start a second one.
		if (lastSynTime < 0 || (System.currentTimeMillis() - lastSynTime) > SYN_PC_BASEDATA_CYCLE) {
			lastSynTime = System.currentTimeMillis();
			Thread synThread = new Thread() {
				public void run() {
					// The base-data refresh runs first, so the version holder read next is the one
					// present in the cache after the refresh.
					SynBaseDataSynchronizeUtil.syn(null, null, false);

					ICacheManager cacheMgr = null;
					try {
						cacheMgr = Toolkit.getCacheManager(CacheType.system);
						List<MdmMaxVerHolder> lstVer = cacheMgr.query(MdmMaxVerHolder.class);
						if (lstVer == null || lstVer.isEmpty()) {

						} else {
							// Replaces the holder through the synchronized setter, so later syn
							// calls compare against the refreshed versions.
							ExpPDABasedataController.this.setMdmMaxVer(lstVer.get(0));
						}

					} catch (Throwable t) {
						t.printStackTrace();
					} finally {
						// Releases the cache manager this thread obtained.
						cacheMgr.release();
					}

				}
			};
			synThread.start();
		}
	}

	/**
	 * Called from the background refresh thread; request threads read the field through
	 * getMdmMaxVer.
	 */
	public synchronized void setMdmMaxVer(MdmMaxVerHolder mdmMaxVer) {
		this.mdmMaxVer = mdmMaxVer;
	}

	/**
	 * Returns null until the constructor or a refresh has found a stored holder, in which case syn
	 * methods download without comparing versions.
	 */
	public MdmMaxVerHolder getMdmMaxVer() {
		return mdmMaxVer;
	}
}
