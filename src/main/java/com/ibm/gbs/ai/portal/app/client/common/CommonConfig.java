/*
 * Holds the client's process-wide settings in one lazily created object: fixed defaults, the
 * operating organization and its place in the org hierarchy and district tree, the terminal
 * identifier, the database driver and name, and many business-rule switches and limits. On first
 * use getInstance builds the object, and init loads every VALID OrgBusinessRule from the system
 * cache into a map keyed by rule key, then reads the system config, MAC address and SQL Server
 * properties. Most flag, feedback and limit getters look that map up on each call, so they reflect
 * whatever initBusinessRule last loaded. Organization fields are filled separately by
 * getOrgDistrictInfo, which reads opOrgCode, so the code must be set before it runs.
 */
package com.ibm.gbs.ai.portal.app.client.common;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IDistrictDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.DistrictDaoImpl;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 配置类
 */
@SuppressWarnings("unchecked")
public class CommonConfig  {

	/**
	 * Only a getter and setter touch this type here; the field starts at NEWP2P and changes only
	 * through setP2pType.
	 */
	public enum P2pTypes{NEWP2P,OLDP2P};
	
	@SuppressWarnings("unused")
	private static final Log logger = LogFactory.getLog(CommonConfig.class);
	
	
	
	/**
	 * Private, so the only way to get an instance is getInstance, which also runs init on it.
	 */
	private CommonConfig() {
	}

	public static final String DEVICE_TYPE_PC = "PC";
	public static final String DEVICE_TYPE_PDA = "PDA";
	
	/**
	 * Fallbacks used when the matching rule is missing or not positive, e.g. 7 days of local data,
	 * 100 pieces and 50 weight per package, 0.15 file/package threshold, 2000 records per sync
	 * batch.
	 */
	public final static Integer DEFAULT_EXP_LOCAL_DATA_LIFE = 7;
	public final static Integer DEFAULT_EXP_INPUT_WAYBILL_DEATLINE = 91;
	public final static Double DEFAULT_PACKAGE_WEIGHT_LIMIT = 50d;
	public final static Integer DEFAULT_PACKAGE_NUMBER_LIMIT = 100;
	public final static Double DEFAULT_EXP_CONTENT_RULE = 0.15d;
	public final static Integer DEFAULT_EXP_SYN_DATA_NUM = 2000;
	/**
	 * Marker stored in opOrgType by getOrgDistrictInfo when no type could be resolved for the
	 * organization.
	 */
	public static final String UNKNOW_ORG_TYPE = "UNKNOW_ORG_TYPE";
	/**
	 * 包重量默认误差范围
	 */
	public final static Double DEFAULT_PACKAGE_WEIGHT_TOLERANCE_RANGE = 0.05;
	/**
	 * getBusRuleBool upper-cases the rule value and compares it with this, so "true", "True" and
	 * "TRUE" all count as true and anything else, "1" included, as false.
	 */
	public static final String BOOL_FLG_TRUE = "TRUE";
	/**
	 * The single shared object, created on the first getInstance call and never replaced
	 * afterwards.
	 */
	private static CommonConfig instance;
	
	/**
	 * These automation and PDA fields are only stored and returned by their accessors; nothing in
	 * this class reads or fills them.
	 */
	private String AutomateTotalPkgIP;//自动集包目的地
	private String AutomateIP;//自动集包
	private String AutomatePort;//自动集包
	private String PDA_NO;
	private String UnHint ; //是否自动到车 自动到车标识
	private String ControlsRoutingButton ; //是否在自动到车、自动发车中显示路由 路由标识
	
	
	public String getControlsRoutingButton() {
		return ControlsRoutingButton;
	}

	public void setControlsRoutingButton(String controlsRoutingButton) {
		ControlsRoutingButton = controlsRoutingButton;
	}

	public String getAutomateTotalPkgIP() {
		return AutomateTotalPkgIP;
	}

	public void setAutomateTotalPkgIP(String automateTotalPkgIP) {
		AutomateTotalPkgIP = automateTotalPkgIP;
	}

	public String getPDA_NO() {
		return PDA_NO;
	}

	public void setPDA_NO(String pDA_NO) {
		PDA_NO = pDA_NO;
	}

	public String getAutomateIP() {
		return AutomateIP;
	}

	public void setAutomateIP(String automateIP) {
		AutomateIP = automateIP;
	}

	public String getAutomatePort() {
		return AutomatePort;
	}

	public void setAutomatePort(String automatePort) {
		AutomatePort = automatePort;
	}

	public String getUnHint() {
		return UnHint;
	}

	public void setUnHint(String unHint) {
		UnHint = unHint;
	}

	/**
	 * 操作网点代码
	 */
	private String opOrgCode;

	/**
	 * 操作机构所在区县
	 */
	private String opContry = "null";
	/**
	 * 操作机构所在国家
	 */
	private String opNation;
	/**
	 * 操作机构所在省
	 */
	private String opProvince;
	/**
	 * 操作机构所在城市
	 */
	private String opCity;
	
	/**
	 * 操作机构所在城市名称
	 */
	private String opCityName;

	/**
	 * 主机终端设备号
	 */
	private String terminalCode;

	/**
	 * 设备类型 <br/>
	 * PC 或 PDA
	 */
	private String deviceType = DEVICE_TYPE_PC;

	/**
	 * 判断文件包裹阀值
	 */
	private Double filePackagethreshold;

	/**
	 * 是否开启中转中心功能
	 */
	private boolean transferFunction = false;

	/**
	 * 是否开启转运功能
	 */
	private boolean deliveryFunction = false;

	/**
	 * 是否开启国际快递功能
	 */
	private boolean ieFunction = false;

	/**
	 * 是否开启航空快递功能
	 */
	private boolean airLineFunction = false;

	/**
	 * 体积重换算比
	 */
	private Double volumeRatio = null;

	/**
	 * Rule key to rule, built by initBusinessRule; stays null when the cache returns no VALID
	 * rules or loading fails, and every rule lookup then yields null, which the typed getters turn
	 * into 0, false or their defaults.
	 */
	private Map<String, OrgBusinessRule> allBizRule = null;

	/** 物理网点名称 */
	private String opOrgName;

	/** 物理网点类型 */
	private String opOrgType;

	/** 父级机构代码 */
	private String parentOrgCode;

	/** 所属中心标识 */
	private String centerOrgCode;

	/**
	 * Filled by init from dllInit, which returns false in both of its branches, so after a normal
	 * init this holds FALSE.
	 */
	private Boolean isDll;

	private String balanceType;

	private boolean useDitalWeight;

	private Integer alertNumber;

	private Integer pauseSeconds;

	/**
	 * Set by init to the configured JDBC driver class, or to the SQL Server driver class when the
	 * "driver" property is blank.
	 */
	private String DbDriverType;

	private String DbName;

	private Long dynGetWeightTime;

	/**
	 * Only stored and returned here; getOrgDistrictInfo works from opOrgCode, not from this id.
	 */
	private String opOrgId;
	
	public String getOpOrgId() {
		return opOrgId;
	}

	public void setOpOrgId(String opOrgId) {
		this.opOrgId = opOrgId;
	}

	public String getOpOrgName() {
		return opOrgName;
	}

	public void setOpOrgName(String opOrgName) {
		this.opOrgName = opOrgName;
	}

	public String getOpOrgType() {
		return opOrgType;
	}

	public String getCenterOrgCode() {
		return centerOrgCode;
	}

	public String getOpNation() {
		return opNation;
	}

	public String getOpProvince() {
		return opProvince;
	}

	public String getOpCity() {
		return opCity;
	}

	public String getOpCityName() {
		return opCityName;
	}

	public String getOpContry() {
		return opContry;
	}

	/**
	 * Stores the field only; getVolumeRatio below ignores it and always reads the month's rule
	 * instead.
	 */
	public void setVolumeRatio(Double volumeRatio) {
		this.volumeRatio = volumeRatio;
	}

	private P2pTypes p2pType= P2pTypes.NEWP2P;
		
	
	/**
	 * Computed once in init from the TRANSFER_P2P rule, true only when that rule's integer value
	 * is 1; later rule reloads do not update it.
	 */
	private boolean isTransferP2P = false;
	
	
	/**
	 * Assigns instance before calling init, so the getInstance calls made from init's test() see a
	 * non-null instance and return this same object instead of creating another one.
	 */
	public static CommonConfig getInstance() {
		if (instance == null) {
			instance = new CommonConfig();
			instance.init();
		}
		return instance;
	}

	/**
	 * Loading rules must come first: test() and shouldTransferP2P both read allBizRule. Each later
	 * step fills one field, and any Throwable stops the remaining steps, leaving fields not yet
	 * reached at their initial values.
	 */
	private synchronized void init() {
		try {
			initBusinessRule();
			test();
			Properties pop = Toolkit.getConfigs("__system.config__");
			// Reads two path properties from the "__system.config__" set and passes them on;
			// dllInit only logs and returns false.
			isDll = dllInit(pop.getProperty("dll.datepath"), pop
					.getProperty("dll.filepath"));
			// 本机唯一标识码：取网卡的物理地址
			terminalCode = TerminalTool.getMacAddress();
			// Caps the terminal identifier at 50 characters, keeping the first 50; a null address
			// is left as null.
			if (terminalCode != null && terminalCode.length() > 50) {
				terminalCode = terminalCode.substring(0, 50);
			}
			String driver="com.microsoft.sqlserver.jdbc.SQLServerDriver";
			SQLServerConfigProperties prop = SQLServerConfigProperties.getInstance();
			String driverStr = prop.getProperty("driver");
			// A blank or missing "driver" property keeps the SQL Server default; any other value
			// replaces it.
			if(!StringUtils.isBlank(driverStr)){
				driver=driverStr;
			}
			setDbDriverType(driver);
			
			String dbName = prop.getProperty("databaseName");
			setDbName(dbName);
			
			// shouldTransferP2P returns the rule as integer text, "0" when the rule is absent or
			// not numeric, so only a rule value of 1 turns P2P transfer on.
			String isTransferP2PData=shouldTransferP2P();
			if("1".equals(isTransferP2PData)){
				this.setTransferP2P(Boolean.TRUE);
			}else{
				this.setTransferP2P(Boolean.FALSE);
			}
			
			
			CommonUtils.gcObject(pop,driver,prop,driverStr,dbName,isTransferP2PData);
			
			
		} catch (Throwable t) {
			// Reached on a failure in any step above, not only the MAC lookup; the terminal code
			// is then overwritten with a fixed marker text even if a real address had already been
			// read.
			logger.error("获取MAC地址异常",t);
			terminalCode = "MAC ADDRESS ERROR";
		}
	}

	/**
	 * Neither path depends on the arguments: the try logs and returns false, and the catch also
	 * returns false.
	 */
	private boolean dllInit(String datpath, String filepath) {
		try {
			logger.debug("初始化外部动态连接接口");
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Public, so callers can run it again to refresh the rules; a new map is built only when the
	 * query returns rules, otherwise the previous map is kept.
	 */
	public void initBusinessRule() {
		ICacheManager cacheMgr = null;
		try {
			logger.debug("初始化业务规则");
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			OrgBusinessRule dt = new OrgBusinessRule();
			// The query template carries only the VALID status, so only rules in that status reach
			// the map.
			dt.setStatus("VALID");
			List<OrgBusinessRule> lst = cacheMgr.query(dt);
			if (lst != null && !lst.isEmpty()) {
				allBizRule = new HashMap<String, OrgBusinessRule>(lst.size());
				for (OrgBusinessRule r : lst) {
					// Rules sharing a key overwrite each other, and the one latest in the list
					// wins.
					allBizRule.put(r.getKey(), r);
				}
			}
		} catch (Exception e) {
			logger.error("初始化业务规则错误",e);
		} finally {
			// Each method here takes its own cache manager and releases it in finally, whether the
			// query succeeded or failed.
			cacheMgr.release();
		}
	}

	/**
	 * The lookup uses only key; type and orgCode are passed by every caller but do not affect the
	 * result, so rules are effectively global for the terminal.
	 */
	protected String getBusRuleString(String type, String key, String orgCode) {
		if (allBizRule == null || allBizRule.isEmpty()) {
			return null;
		}
		OrgBusinessRule rule = allBizRule.get(key);
		if (rule != null) {
			return allBizRule.get(key).getValue();
		} else {
			return null;
		}
	}

	/**
	 * Same key-only lookup as getBusRuleString but returns the rule's feedback text, which the
	 * get...ShowType methods expose; null when the rule is absent.
	 */
	protected String getBusRuleFeedback(String type, String key, String orgCode) {
		if (allBizRule == null || allBizRule.isEmpty()) {
			return null;
		}
		OrgBusinessRule rule = allBizRule.get(key);
		if (rule != null) {
			return allBizRule.get(key).getFeedback();
		} else {
			return null;
		}
	}

	/**
	 * A missing rule gives null, which NumberUtils.isNumber rejects, so the result is 0 rather
	 * than null; "30" yields 30, "abc" yields 0.
	 */
	protected Integer getBusRuleInteger(String type, String key, String orgCode) {
		String str = this.getBusRuleString(type, key, orgCode);
		Integer value = 0;
		if (NumberUtils.isNumber(str)) {
			value = Integer.valueOf(str);
		}
		return value;
	}

	/**
	 * Same parsing as getBusRuleInteger but to Double, e.g. "0.2" yields 0.2 and a missing rule
	 * yields 0.0, which is why callers test for a positive value before using it.
	 */
	protected Double getBusRuleDouble(String type, String key, String orgCode) {
		String str = this.getBusRuleString(type, key, orgCode);
		Double value = 0d;
		if (NumberUtils.isNumber(str)) {
			value = Double.valueOf(str);
		}
		return value;
	}

	/**
	 * An absent rule reads as false; a present value is true only when it equals TRUE ignoring
	 * case.
	 */
	protected boolean getBusRuleBool(String type, String key, String orgCode) {
		String str = this.getBusRuleString(type, key, orgCode);
		if(str == null) {
			return false;
		}		
		return BOOL_FLG_TRUE.equals(str.toUpperCase());
	}
	
	
	/**
	 * null2true only decides the absent case: with true a missing rule reads as true, yet a rule
	 * whose value is "false" still yields false.
	 */
	protected boolean getBusRuleBool(String type, String key, String orgCode
			, boolean null2true) {
		String str = this.getBusRuleString(type, key, orgCode);
		if(null2true) {
			if(str == null) {
				return true;
			}
		} else {
			if(str == null) {
				return false;
			}
		}	
		return BOOL_FLG_TRUE.equals(str.toUpperCase());
	}

	public boolean isTransferFunction() {
		return transferFunction;
	}

	public void setTransferFunction(boolean transferFunction) {
		this.transferFunction = transferFunction;
	}

	public boolean isDeliveryFunction() {
		return deliveryFunction;
	}

	public void setDeliveryFunction(boolean deliveryFunction) {
		this.deliveryFunction = deliveryFunction;
	}

	public boolean isIeFunction() {
		return ieFunction;
	}

	public void setIeFunction(boolean ieFunction) {
		this.ieFunction = ieFunction;
	}

	public boolean isAirLineFunction() {
		return airLineFunction;
	}

	public void setAirLineFunction(boolean airLineFunction) {
		this.airLineFunction = airLineFunction;
	}

	public String getOpOrgCode() {
		return opOrgCode;
	}

	public void setOpOrgCode(String opOrgCode) {
		this.opOrgCode = opOrgCode;
	}

	/**
	 * 读取当前操作网点的类型、上级网点、所属中心及所在行政区划信息
	 */
	public void getOrgDistrictInfo() {
		
		// Resolves the organization in three stages: find its OrgInfo, derive type, parent and
		// center, then climb the district tree from the organization's district to fill the
		// nation, province, city and county fields.
		ICacheManager cacheMgr = null;
		OrgInfo dt = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			dt = new OrgInfo();
			dt.setCode(this.opOrgCode);
			List<OrgInfo> lst = cacheMgr.query(dt);
			// When several organizations match the code, the first one returned is used.
			if (lst != null && lst.size() > 0) {
				dt = lst.get(0);
				this.opOrgType = dt.getType();
				this.parentOrgCode = dt.getParentOrgId();
				OrgInfo centerOrg = this.getCenterOrg(dt);
				if (centerOrg != null) {
					this.centerOrgCode = centerOrg.getCode();
				}
			} else {
				// Fallback when the template query finds nothing: loads every stored OrgInfo
				// through a db4o Query constrained to the class and scans for an exact code match.
				Query query = cacheMgr.getQuery();
				query.constrain(OrgInfo.class);
				List<OrgInfo> localData = query.execute();
				int n = localData.size();
				int ti = 0;
				if (localData != null && n > 0) {
					for (int i = 0; i < n; i++) {
						OrgInfo orgInfo = localData.get(i);
						if (orgInfo.getCode() != null) {
							// opOrgCode must be set before this method runs; with a null code this
							// call throws, and the exception is swallowed by the catch below.
							if (this.opOrgCode.equals(orgInfo.getCode())) {
								dt = orgInfo;
								this.opOrgType = orgInfo.getType();
								this.parentOrgCode = orgInfo.getParentOrgId();
								OrgInfo centerOrg = this.getCenterOrg(orgInfo);
								if (centerOrg != null) {
									this.centerOrgCode = centerOrg.getCode();
								}
								break;
							}
						}
					}
				}
			}
			// Without a parent the type taken from the cache is replaced by the organization
			// service's answer, which may be null and is then caught by the UNKNOW_ORG_TYPE check
			// below.
			if(StringUtils.isBlank(parentOrgCode)){
				this.opOrgType = this.getOrgType(this.opOrgCode);
			}
			if(StringUtils.isBlank(parentOrgCode)){
			   // dt holds the org found by the cache query or the fallback scan, else the query
			   // template. An org without a parent
			   // branch (getParentOrg null) keeps a blank parent.
			   OrgInfo parentOrg = this.getParentOrg(dt);
			   if (parentOrg != null) {
				   this.parentOrgCode = parentOrg.getCode();
			   }
			}
			// Guarantees a non-blank type afterwards, so callers can compare opOrgType without a
			// null check.
			if(StringUtils.isBlank(opOrgType)){
				opOrgType = UNKNOW_ORG_TYPE;
			}

			// Walks upward from the organization's district: a county at level 4 sets opContry,
			// then its parent city at level 3 sets opCity and opCityName, the province at level 2
			// sets opProvince, and the nation at level 1 sets opNation and stops.
			IDistrictDao distDao = new DistrictDaoImpl();
			String distId = dt.getDistrictId();
			if (StringUtils.isNotBlank(distId)) {
				District dist = distDao.getDistrictInfo(distId);
				while (dist != null) {
					// Levels other than 1 to 4 set no field, but the walk still climbs past them
					// while the level is above 1.
					switch (dist.getLevel()) {
					case 1:
						this.opNation = dist.getCode();
						break;
					case 2:
						this.opProvince = dist.getCode();
						break;
					case 3:
						this.opCity = dist.getCode();
						this.opCityName = dist.getName();
						break;
					case 4:
						this.opContry = dist.getCode();
						break;
					}
					// Stops at level 1 or when getDistrictInfo returns null for a parent id, so a
					// chain that never reaches level 1 ends there; fields for levels not visited
					// keep their earlier values.
					if (1 < dist.getLevel()) {
						dist = distDao.getDistrictInfo(dist.getParentId());
					} else {
						break;
					}
				}
			}
		} catch (Exception e) {
			// 不做处理
		} finally {
			// Any failure above is ignored, so fields set before the failure keep their new values
			// and the rest keep their old ones.
			cacheMgr.release();
		}
	}

	/**
	 * 获取父网点
	 */
	private OrgInfo getParentOrg(OrgInfo currentOrgInfo) {
		ICacheManager cacheMgr = Toolkit
				.getCacheManager(Toolkit.CacheType.system);
		try {
			// A transfer center gets no parent branch here: the method returns null without
			// reading its path.
			if (!"TRANSFER_CENTER".equals(currentOrgInfo.getType())) {
				String orgPath = currentOrgInfo.getWholeOrgId();
				if (StringUtils.isNotBlank(orgPath)) {
					// The whole-org path is a "|"-separated list of codes; StringUtils.split drops
					// empty tokens, so "A||B|" gives A and B.
					String[] orgCodeList = StringUtils.split(orgPath, "|");
					for (int i = 0; i < orgCodeList.length; i++) {
						OrgInfo dt = new OrgInfo();
						dt.setCode(orgCodeList[i]);
						List<OrgInfo> lst = cacheMgr.query(dt);
						if (lst != null && lst.size() > 0) {
							dt = lst.get(0);
							// Returns the first code in path order whose cached OrgInfo has type
							// BRANCH; codes missing from the cache are skipped.
							if ("BRANCH".equals(dt.getType())) {
								return dt;
							}
						}
					}
				}
			}
			return null;
		} catch (Exception e) {
			logger.debug("获取父中心网点失败!");
			return null;
		} finally {
			cacheMgr.release();
		}

	}

	/**
	 * 获取所属中心
	 */
	private OrgInfo getCenterOrg(OrgInfo currentOrgInfo) {
		// Mirrors getParentOrg but looks for the first TRANSFER_CENTER in the path; a center
		// itself gets null, so centerOrgCode stays unset for it.
		ICacheManager cacheMgr = Toolkit
				.getCacheManager(Toolkit.CacheType.system);
		try {
			if (!"TRANSFER_CENTER".equals(currentOrgInfo.getType())) {
				String orgPath = currentOrgInfo.getWholeOrgId();
				if (StringUtils.isNotBlank(orgPath)) {
					String[] orgCodeList = StringUtils.split(orgPath, "|");
					for (int i = 0; i < orgCodeList.length; i++) {
						OrgInfo dt = new OrgInfo();
						dt.setCode(orgCodeList[i]);
						List<OrgInfo> lst = cacheMgr.query(dt);
						if (lst != null && lst.size() > 0) {
							dt = lst.get(0);
							if ("TRANSFER_CENTER".equals(dt.getType())) {
								return dt;
							}
						}
					}
				}
			}
			return null;
		} catch (Exception e) {
			logger.debug("获取父中心网点失败!");
			return null;
		} finally {
			cacheMgr.release();
		}

	}

	/**
	 * 获取终端号
	 * 
	 */
	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

	/**
	 * 体积重换算比（按月取体积重量参数）
	 * 
	 */
	public Double getVolumeRatio() {
		// Calendar.MONTH counts from 0, so in March the value is 2 and the key becomes
		// VOLUME_WEIGHT_3; each month has its own rule, and a missing one yields 0.0 with no
		// default.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		int month = calendar.get(Calendar.MONTH) + 1;
		return this.getBusRuleDouble("EXP_PARM_RULE", "VOLUME_WEIGHT_"
				+ String.valueOf(month), this.opOrgCode);
	}

	/**
	 * 判断文件包裹阀值
	 */
	public Double getFilePackagethreshold() {
		Double shreshold = this.getBusRuleDouble("EXP_PARM_RULE",
				"EXP_CONTENT_RULE", this.opOrgCode);
		// getBusRuleDouble never returns null, so the test that matters is the threshold: a
		// missing rule gives 0.0, which is below 0.001 and falls back to 0.15.
		if (shreshold == null || shreshold < 0.001) {
			shreshold = DEFAULT_EXP_CONTENT_RULE;
		}
		return shreshold;
	}

	public void setFilePackagethreshold(Double filePackagethreshold) {
		this.filePackagethreshold = filePackagethreshold;
	}

	/**
	 * 获取本地保留数据天数
	 * 
	 */
	public int getLocalDataLifeDay() {
		Integer rlt = this.getBusRuleInteger("EXP_PARM_RULE", "EXP_LOCAL_DATA_LIFE", this.opOrgCode);
		// A missing or non-numeric rule reads as 0, so it and any negative value fall back to 7
		// days.
		if (rlt != null && rlt > 0) {
			return rlt;
		}
		return DEFAULT_EXP_LOCAL_DATA_LIFE;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Integer getPackageQtyLimit() {
		Integer limit = this.getBusRuleInteger("EXP_PARM_RULE",
				"PACKAGE_NUMBER_LIMIT", this.opOrgCode);
		// Values of 0 or below, including the 0 from a missing rule, fall back to 100 pieces.
		if (limit != null && limit > 0) {
			return limit;
		} else {
			return DEFAULT_PACKAGE_NUMBER_LIMIT;
		}
	}

	public Integer getRutTimeRangeCheck() {
		// No default here: a missing rule yields 0.
		Integer limit = this.getBusRuleInteger("EXP_PARM_RULE", "RUT_TIME_RANGE_CHECK", this.opOrgCode);
		return limit;
	}
	
	public Double getPackageWeightLimit() {
		Double limit = this.getBusRuleDouble("EXP_PARM_RULE",
				"PACKAGE_WEIGHT_LIMIT", this.opOrgCode);
		// A rule value of 0 or below falls back to the weight limit of 50.
		if (limit != null && limit > 0) {
			return limit;
		} else {
			return DEFAULT_PACKAGE_WEIGHT_LIMIT;
		}
	}

	/**
	 * Passed through without a default, so a missing rule yields 0.0.
	 */
	public Double getOverweightLimit() {
		return this.getBusRuleDouble("EXP_PARM_RULE", "EXP_OVERWEIGHT",
				this.opOrgCode);
	}

	public Double getCollectMoneyRate() {
		// Returns 0 without consulting any rule.
		return 0d;
	}

	/**
	 * (是否对比上一环节的发出标识).
	 */
	public boolean shouldPreviousNextCmp() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_PREVIOU_NEXT_CMP_FLG", this.opOrgCode);
	}

	/**
	 * (档前一环节的发出标识未传过来,反馈方式).
	 */
	public String getPreviousNextCmpShowType() {
		// Feedback texts share the key of their on/off switch; the switch's value says whether to
		// check, its feedback says how to report the result.
		return getRuleFeedbackType("EXP_PREVIOU_NEXT_CMP_FLG");
	}

	/**
	 * (是否需要上传差异数据).
	 */
	public boolean shouldDiffDataUpload() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_DIFF_DATA_UPLOAD_FLG", this.opOrgCode);
	}

	/**
	 * (是否发出检查网点已揽件标识).
	 */
	public boolean shouldTakingCheck() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_OUTBOUND_TAKING_FLG", this.opOrgCode);
	}

	/**
	 * (档运单孤立时的反馈方式).
	 */
	public String getTakingCheckShowType() {
		return getRuleFeedbackType("EXP_OUTBOUND_TAKING_FLG");
	}

	/**
	 * (发出检查网点已录单标识).
	 */
	public boolean shouldWaybillInputCheck() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_OUTBOUND_WAYBILLINPUT_FLG", this.opOrgCode);
	}

	/**
	 * (档运单孤立时的反馈方式).
	 */
	public String getWaybillInputCheckShowType() {
		return getRuleFeedbackType("EXP_OUTBOUND_WAYBILLINPUT_FLG");
	}

	/**
	 * (网点发出检查网点已收入标识).
	 */
	public boolean shouldTransferInCheck() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_OUTBOUND_IN_FLG", this.opOrgCode);
	}
	/**
	 * (网点是否需要进行收件的检查).
	 */
	public boolean shouldTakingInCheck() {
		
		return this.getBusRuleBool("EXP_PARM_RULE", "IS_IO_TAKING_FLAG", this.opOrgCode);		
	}
	/**
	 * (机构是否需要建组检查).
	 */
	public boolean shouldOrgGroupBuildCheck() {
		
		return this.getBusRuleBool("EXP_PARM_RULE", "IS_ORG_GROUP_BUILD", this.opOrgCode);		
	}
	/**
	 * (档运单孤立时的反馈方式).
	 */
	public String getWaybillTransferInCheckShowType() {
		return getRuleFeedbackType("EXP_OUTBOUND_IN_FLG");
	}

	/**
	 * 中心发出检查网点已收入标识
	 */
	public boolean shouldIOCmp(){
		return this.getBusRuleBool("EXP_PARM_RULE", "IS_IO_COMPARISON", this.opOrgCode);
	}
	/**
	 * (档运单孤立时的反馈方式).
	 */
	public String getIOCmpShowType() {
		return getRuleFeedbackType("IS_IO_COMPARISON");
	}
	
	/**
	 * (是否需要下车扫描检查).
	 */
	public boolean shouldDeliveryCheck() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_DELIVERY_CHECK_FLG", this.opOrgCode);
	}

	/**
	 * (档运单孤立时的反馈方式).
	 */
	public String getDeliveryCheckShowType() {
		return getRuleFeedbackType("EXP_DELIVERY_CHECK_FLG");
	}

	/**
	 * (是否检查运单的目的地是否与包的目的地匹配).
	 */
	public boolean shouldCheckWayBillMatch() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_CHECK_DES_MATCH", this.opOrgCode);
	}

	/**
	 * (是否检查运单的目的地是按管辖范围内).
	 */
	public boolean shouldCheckWayBillOutRange() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_CHECK_DES_OVER", this.opOrgCode);
	}

	/**
	 * (是否检查包目的地是按管辖范围内).
	 */
	public boolean shoudCheckPackageDesOrg() {
		return this.getBusRuleBool("EXP_PARM_RULE", "PACKAGE_DES_ORG", this.opOrgCode);
	}

	/**
	 * (是否按路由检查包规则目的地).
	 */
	public boolean shoudCheckPackageDesOrgRut() {
		return this.getBusRuleBool("EXP_PARM_RULE", "KEY_EXP_CHECK_PACKRULERUT_FLAG", this.opOrgCode);
	}
	/**
	 * (档包规则目的地的反馈方式).
	 */
	public String getCheckPackageDesOrgShowType() {
		return getRuleFeedbackType("PACKAGE_DES_ORG");
	}

	/**
	 * (揽件时效检查的反馈方式).
	 */
	public String getCheckTakingEffectiveShowType() {
		return getRuleFeedbackType("EXP_TAKING_EFFECTIVE_FLG");
	}

	/**
	 * (发出检查是否揽收时效)
	 */
	public boolean shouldOutTakingCheck(){
		// Returns false without consulting any rule.
		return false;
	}
	
	/**
	 * (收入时上一网点是否必须输入检查).
	 */
	public boolean shouldInputPreviousOrg() {
		return this.getBusRuleBool("EXP_PARM_RULE", "PREORG_MUST_INPUT", this.opOrgCode);
	}

	/**
	 * (收入时下一网点必须输入检查).
	 */
	public boolean shouldInputNextOrg() {
		return this.getBusRuleBool("EXP_PARM_RULE", "NEXTORG_MUST_INPUT", this.opOrgCode);
	}

	/**
	 * (收入发出环节路由检查本地是否开启).
	 */
	public boolean shouldCheckRoute() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_ROUTE_CHECK_FLG", this.opOrgCode);
	}
	
	/**
	 * (收入发出环节路由检查本地是否开启).
	 */
	public boolean shouldCheckRoute(Integer opCode) {
		// Builds a per-operation key from the code, e.g. 5 gives EXP_ROUTE_CHECK_FLG_5; a null
		// code gives the key suffix "null", which matches no rule unless one is named that way.
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_ROUTE_CHECK_FLG_"+opCode, this.opOrgCode);
	}

	/**
	 * (收入发出环节路由检查未找到路由是否上传结果).
	 */
	public boolean shouldUploadResultNotFoundRoute() {
		return this.getBusRuleBool("EXP_PARM_RULE", "RUT_NOTFOUND_RESULT",
				this.opOrgCode);
	}

	/**
	 * Returns the feedback text of the rule with the given key, or null when the rule is absent or
	 * no rules are loaded.
	 */
	public String getRuleFeedbackType(String key) {
		return getBusRuleFeedback("EXP_PARM_RULE", key, this.opOrgCode);
	}

	/**
	 * (是否检查运单揽件时效).
	 */
	public boolean shouldCheckTakingEffective() {
		// The four-argument form with false behaves like the three-argument form: a missing rule
		// means off.
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_TAKING_EFFECTIVE_FLG",
				this.opOrgCode, false);
	}

	/**
	 * (是否检查运单属于通缉件).
	 */
	public boolean shouldCheckWanted() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_WANTED_CHECK_FLG",
				this.opOrgCode);
	}
	
	/**
	 * (是否检查体积重或计价重超过上限).
	 */
	public boolean shouldCheckLimitUpTo() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_LIMIT_UP_TO_CHECK_FLAG",
				this.opOrgCode, false);
	}
	
	/**
	 * (是否检查体积重或计价重超过上限反馈方式).
	 */
	public String getShouldCheckLimitUpToType() {
		return getRuleFeedbackType("EXP_LIMIT_UP_TO_CHECK_FLAG");
	}

	/**
	 * (通缉件检查反馈方式).
	 */
	public String getWantedCheckShowType() {
		return getRuleFeedbackType("EXP_WANTED_CHECK_FLG");
	}

	/**
	 * (是否计费).
	 */
	public boolean shouldCalFee() {
		return this.getBusRuleBool("EXP_PARM_RULE", "IS_CALC_FEE",
				this.opOrgCode);
	}

	/**
	 * (出入库依赖上一步操作).
	 */
	public boolean shouldInBoundDependcy() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"INBOUND_PREVIOUS_DEPENDENCY_FLG", this.opOrgCode);
	}

	/**
	 * (到车时检查铅封号).
	 */
	public boolean shouldSealCheck() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_SEAL_CHECK_FLG",
				this.opOrgCode);
	}
	

	/**
	 * (到车检查铅封号的反馈方式).
	 */
	public String getSealCheckShowType() {
		return getRuleFeedbackType("EXP_SEAL_CHECK_FLG");
	}

	/**
	 * (底单扫描时对比揽件).
	 */
	public boolean shouldFootbillTakingCompare() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"EXP_FOOTBILL_TAKING_COMPARE", this.opOrgCode);
	}

	/**
	 * (回单核销时对比派件).
	 */
	public boolean shouldReceiptDeliveryCompare() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"EXP_RECEIPT_DELIVERY_COMPARE", this.opOrgCode);
	}

	/**
	 * (禁止揽收参数).
	 */
	public boolean shouldTakingForbidden() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_TAKING_FORBIDDEN_FLG",
				this.opOrgCode);
	}

	/**
	 * (是否使用MQ功能).
	 */
	public boolean isUseMQ() {
		return this.getBusRuleBool("EXP_PARM_RULE", "USE_MQ",
				this.opOrgCode);
	}

	/**
	 * (派件签收强制检查).
	 */
	public boolean isDeliverySignCheck() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_SIGN_CHECK",
				this.opOrgCode);
	}

	/**
	 * 中心下车拆包面单激活检查开关
	 * 
	 * @return
	 */
	public boolean shouldCheckActivedMaterial() {
		return this.getBusRuleBool("EXP_PARM_RULE", "KEY_EXP_MAT_CHECK_FLG",
				this.opOrgCode);
	}

	/**
	 * 路由警报是否开启
	 * 
	 * @return
	 */
	public boolean shouldRouteAlert() {
		return this.getBusRuleBool("EXP_PARM_RULE", "KEY_EXP_ROUTE_ALERT_FLG",
				this.opOrgCode);
	}
	
	
	/**
	 * 路由警报是否开启
	 * 
	 * @return
	 */
	public boolean shouldRouteAlert(Integer checkCode) {
		// Per-check variant keyed as KEY_EXP_ROUTE_ALERT_FLG_ plus the code, so a check code of 3
		// reads KEY_EXP_ROUTE_ALERT_FLG_3 independently of the general switch above.
		return this.getBusRuleBool("EXP_PARM_RULE", "KEY_EXP_ROUTE_ALERT_FLG_"+checkCode,
				this.opOrgCode);
	}
	
	/**
	 * 路由警报反馈方式
	 * 
	 * @return
	 */
	public String getRouteAlertType(Integer checkCode) {
		// Reads the feedback of the same per-check key as shouldRouteAlert(Integer), so both must
		// be configured under one rule.
		return getRuleFeedbackType("KEY_EXP_ROUTE_ALERT_FLG_"+checkCode);
	}
	

	/**
	 * 是否上传本地没有上传数据
	 * 
	 * @return
	 */
	public boolean shouldShowUpload() {
		return this.getBusRuleBool("EXP_PARM_RULE", "KEY_EXP_SHOW_UPLOAD_FLG",
				this.opOrgCode);
	}
	
	/**
	 * 自动生成车签号
	 * 
	 * @return
	 */
	public boolean shouldAutoCreateCarNo() {
		return this.getBusRuleBool("EXP_PARM_RULE", "KEY_EXP_AUTOCREATE_CARNO_FLG",
				this.opOrgCode);
	}

	/**
	 * 是否检查车签物料出库
	 * @return
	 */
	public boolean shouldCheckCarNoMaterial() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_CHECK_CARNOMAT_FLG", this.opOrgCode, false);
	}

	/**
	 * 检查车签物料出库反馈方式
	 * @return
	 */
	public String getCheckCarNoMaterialShowType() {
		return getRuleFeedbackType("KEY_EXP_CHECK_CARNOMAT_FLG");
	}

	/**
	 * 是否过滤揽收目的网点时效
	 */
	public boolean shouldFilterDestOrgInEffective() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_FILTER_TAKINGEFFV_FLG", this.opOrgCode);
	}

	/**
	 * 是否对比PDA收件
	 * @return
	 */
	public boolean shouldCheckPDATaking() {
		return this.getBusRuleBool("EXP_PARM_RULE", "KEY_EXP_CHECK_PDATAING_FLG",
				this.opOrgCode, false);
	}

	/**
	 * 对比PDA收件反馈方式
	 * @return
	 */
	public String getCheckPDATakingShowType() {
		return getRuleFeedbackType("KEY_EXP_CHECK_PDATAING_FLG");
	}

	/**
	 * 检查分公司发放分部物料
	 * @return
	 */
	public boolean shouldCheckTakingAcMc() {
		return this.getBusRuleBool("EXP_PARM_RULE", "EXP_TAKING_CHECK_ACMA",
				this.opOrgCode, false);
	}

	/**
	 * 
	 * 强制升级客户端等待时间
	 * @return Integer
	 *
	 */
	public Integer getCheckUpdateStopTime() {
		// No default: a missing rule yields 0.
		return this.getBusRuleInteger("EXP_PARM_RULE",
				"KEY_EXP_VALUE_KILLCLIENT", this.opOrgCode);
	}
	/**
	 * 
	 * 收入扫描检查是否需要称重（未配置时默认开启）
	 * @return boolean
	 *
	 */
	public boolean shouldCheckTakingNeedWeight() {
		// The only switch here read with null2true set to true, so weighing is required until a
		// rule says otherwise.
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_CHECK_TAKWEIGHT_FLAG", this.opOrgCode, true);
	}
	/**
	 * 
	 * 下车是否需要检查包重量
	 * @return boolean
	 *
	 */
	public boolean shouldCheckPackageWeight() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_CHECK_PKG_WEIGHT_FLAG", this.opOrgCode, false);
	}

	/**
	 * 
	 * 检查包重量反馈方式
	 * @return String
	 *
	 */
	public String getCheckPackageWeightShowType(){
		return getRuleFeedbackType("KEY_EXP_CHECK_PKG_WEIGHT_FLAG");
	}
	
	/**
	 * 包重量允许的误差范围
	 */
	public Double getPackageWeightToleranceRange() {
		Double limit = this.getBusRuleDouble("EXP_PARM_RULE",
				"PACKAGE_WEIGHT_TOLERANCE_RANGE", this.opOrgCode);
		// Values of 0 or below, including a missing rule, fall back to the 0.05 tolerance.
		if (limit != null && limit > 0) {
			return limit;
		} else {
			return DEFAULT_PACKAGE_WEIGHT_TOLERANCE_RANGE;
		}
	}

	/**
	 * 
	 * 是否检查上车包重量为空
	 * @return boolean
	 *
	 */
	public boolean shouldCheckTruckPkg() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_CHECK_TRUCK_PKG_WEIGHT", this.opOrgCode, false);
	}

	/**
	 * 是否同步包重量
	 * @return boolean
	 */
	public boolean shouldSynPackageWeight() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_SYN_PKG_WEIGHT_FLAG", this.opOrgCode, false);
	}

	/**
	 * 同步包重量等待时间
	 * @return Integer
	 */
	public Integer getSynPackageWeightWaitTime() {
		// Passed through without a default; a missing rule yields 0.
		return this.getBusRuleInteger("EXP_PARM_RULE",
				"KEY_EXP_VALUE_SYN_WEIGHT", this.opOrgCode);
	}

	/**
	 * 下车扫描需要到车
	 * @return boolean
	 *
	 */
	public boolean shouldUnloadingNeedUnTrunk() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_CHECK_UNTRUCKOP_FLAG", this.opOrgCode, false);
	}

	/**
	 * 检查到车反馈方式
	 * @return String
	 *
	 */
	public String getTrunkCheckShowType(){
		return getRuleFeedbackType("KEY_EXP_CHECK_UNTRUCKOP_FLAG");
	}

	/**
	 * 是否上车扫描需要下车难扫
	 * @return boolean
	 *
	 */
	public boolean shouldUnloadingNeedOpen() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"TRUCKUNLOADING_VALIDATOR_OPE", this.opOrgCode, false);
	}

	/**
	 * 检查下车难扫反馈方式
	 */
	public String getTrunkUnloadingCheckShowType() {
		return getRuleFeedbackType("TRUCKUNLOADING_VALIDATOR_OPE");
	}
	
	/**
	 * 是否下车难扫需要到车
	 * @return boolean;
	 */
	public boolean shouldOpenNeedUnloading() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"OPEN_VALIDATOR_ARRIVE", this.opOrgCode, false);
	}
	
	/**
	 * 下车难扫到车反馈方式
	 */
	public String getOpenCheckShowType(){
		return getRuleFeedbackType("OPEN_VALIDATOR_ARRIVE");
	}

	/**
	 * 揽件包签收时校验揽件包生效分公司
	 * @return
	 */
	public boolean shouldTakingPlaneEffective() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_CHECK_SPL_TK_FLAG", this.opOrgCode, false);
	}

	/**
	 * 到达扫描签收一体校验揽件包生效分公司
	 * @return
	 */
	public boolean shouldInComePlaneEffective() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_CHECK_SPL_IN_FLAG", this.opOrgCode, false);
	}

	/**
	 * 收入转运检查（TTBD)
	 * @return
	 */
	public boolean shouldCheckRouteOutTTBD() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"EXP_ROUTE_CHECK_OUT_TTBD_FLG", this.opOrgCode);
	}

	/**
	 * 收入转运检查（BTB)
	 * @return
	 */
	public boolean shouldCheckRouteOutBTB() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"EXP_ROUTE_CHECK_OUT_BTB_FLG", this.opOrgCode);
	}

	/**
	 * 收入转运检查（BTD)
	 * @return
	 */
	public boolean shouldCheckRouteOutBTD() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"EXP_ROUTE_CHECK_OUT_BTD_FLG", this.opOrgCode);
	}

	/**
	 * 收入转运检查（BRT)
	 * @return
	 */
	public boolean shouldCheckRouteInBRT() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"EXP_ROUTE_CHECK_IN_BRT_FLG", this.opOrgCode);
	}

	/**
	 * 收入转运检查（BRB)
	 * 
	 * @return
	 */
	public boolean shouldCheckRouteInBRB() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"EXP_ROUTE_CHECK_IN_BRB_FLG", this.opOrgCode);
	}

	/**
	 * 路由警报是否开启标签问题
	 * 
	 * @return
	 */
	public boolean shouldRouteAlertLabel() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_ROUTE_ALERT_LABEL_FLG", this.opOrgCode);
	}

	/**
	 * 通过机构服务查询网点类型
	 */
	private String getOrgType(String orgCode) {
		// Asks the IOrgInfoService bean from BeanHolder rather than the cache; an unknown code
		// logs a warning and yields null.
		OrgInfo orgInfo = BeanHolder.getBean(IOrgInfoService.class).getOrgInfo(orgCode);
		if (orgInfo == null) {
			logger.warn("Can not find the orgnization.");
			return null;
		}
		return orgInfo.getType();
	}

	/**
	 * 是否检查容器标签废除
	 * 
	 * @return
	 */
	public boolean shouldCheckContainerLabelAbolish() {
		// The type argument here equals the key; since only the key is used, the lookup is the
		// same as for any other rule named by that key.
		return this.getBusRuleBool("EXP_CONTAINER_LABEL_ABOLISH",
				"EXP_CONTAINER_LABEL_ABOLISH", this.opOrgCode, false);

	}

	/**
	 * 车签废除等待时间
	 * 
	 * @return
	 */
	public Integer getTruckAbolishWaitTime() {
		// No default: a missing rule yields 0.
		return this.getBusRuleInteger("EXP_TRUCK_LABEL_ABOLISH_VALUE",
				"EXP_TRUCK_LABEL_ABOLISH_VALUE", this.opOrgCode);
	}

	/**
	 * 包签废除等待时间
	 * 
	 * @return
	 */
	public Integer getPackageAbolishWaitTime() {
		return this.getBusRuleInteger("PACKAGE_LABEL_ABOLISH_VALUE",
				"PACKAGE_LABEL_ABOLISH_VALUE", this.opOrgCode);
	}

	/**
	 * 是否开启P2P同步
	 * @return 规则值字符串，"1" 表示开启
	 */
	public String shouldTransferP2P() {

		// getBusRuleInteger never returns null, so toString is always reached; the result is "1"
		// only when the rule's value is 1.
		return this
				.getBusRuleInteger("TRANSFER_P2P", "TRANSFER_P2P", this.opOrgCode).toString();
	}

	/**
	 * 系统是否自动生成始发包号
	 * 
	 * @return True:是；false: 否
	 */
	public boolean shouldSystemOutputFirst() {
		return this.getBusRuleBool("SYSTEM_OUTPUT_FIRST", "SYSTEM_OUTPUT_FIRST",
				this.opOrgCode, false);
	}

	/**
	 * 自动领件是否过滤线路频次
	 * @return True:是
	 */
	public boolean shouldFilterLineFreq() {
		return this.getBusRuleBool("EXP_FILTER_LINE_FREQ", "EXP_FILTER_LINE_FREQ",
				this.opOrgCode, false);
	}

	/**
	 * 中心下车扫描检查物料是否失效
	 * 
	 * @return
	 */
	public boolean shouldCheckMaterialExpire() {
		return this.getBusRuleBool("EXP_PARM_RULE",
				"KEY_EXP_CHECK_MATERIAL_EXPIRE", this.opOrgCode, false);
	}
	
	
	/**
	 * 中心景点是否检查运单是否正常提交
	 * @return
	 */
	public boolean shouldCheckWaybillCommit(){
		return this.getBusRuleBool("EXP_PARM_RULE", "BUSINESSRULE_WAYBILL_COMMIT", this.opOrgCode, false);
	} 
	
	/**
	 * 分捡件是否规定目的地每个箱子，每一个包只能扫到同一个箱子中	
	 * @return
	 */
	public boolean shouldCheckSortingOrders(){
		return this.getBusRuleBool("EXP_PARM_RULE", "BUSINESSRULE_SORTING_ORDERS", this.opOrgCode, false);
	} 
	
	/**
	 * 分捡件只能扫到收件公司提交的运单
	 * @return
	 */
	public boolean shouldCheckSortingTaking(){
		return this.getBusRuleBool("EXP_PARM_RULE", "BUSINESSRULE_SORTING_TAKING", this.opOrgCode, false);
	} 
	/**
	 * 分捡件打包规则，一个目的地规定一个箱子
	 * @return
	 */
	public boolean shouldCheckSortingPkgRule(){
		return this.getBusRuleBool("EXP_PARM_RULE", "BUSINESSRULE_SORTING_PKG_RULE", this.opOrgCode, false);
	} 
	
	
	public boolean shouldCheckSortingScanRule(){
		// Off unless the BUSINESSRULE_SORTING_SCAN_RULE rule is present and reads TRUE.
		return this.getBusRuleBool("EXP_PARM_RULE", "BUSINESSRULE_SORTING_SCAN_RULE", this.opOrgCode, false);
	} 
	
	public String getCheckMaterialExpireShowType() {
		// Feedback text paired with shouldCheckMaterialExpire; null when that rule is absent.
		return getRuleFeedbackType("KEY_EXP_CHECK_MATERIAL_EXPIRE");
	}

	/**
	 * 系统维护开关
	 * @return
	 */
	public boolean shouldCheckClosed() {
		// Off unless the CONTROL_SWITCH rule is present and reads TRUE.
		return this.getBusRuleBool("CONTROL_SWITCH",
				"CONTROL_SWITCH", this.opOrgCode, false);
	}

	/**
	 * 得到点部基础数据同步填每批个数
	 * @return Integer
	 */
	public Integer getSynBaseDataNum() {
		Integer synDataNum =  this.getBusRuleInteger("EXP_PARM_RULE", "KEY_EXP_VALUE_SYN_BASEDATA_NUM",
				this.opOrgCode);
		// A missing, zero or negative value falls back to 2000 records per batch.
		if (synDataNum != null && synDataNum > 0) {
			return synDataNum;	
		} else {
			return DEFAULT_EXP_SYN_DATA_NUM;
		}
	}
	/**
	 * 是否检查COD下车
	 * @return
	 */
	public boolean shouldExpCodCheck() {
		return this.getBusRuleBool("EXP_COD_CONTROL",
				"EXP_COD_CONTROL", this.opOrgCode, false);
	}
	
	/**
	 * Logs each derived setting at debug level. It runs from init right after the rules load,
	 * before the terminal code is read and before any organization data exists, so those entries
	 * show their initial values at that point.
	 */
	public void test() {
		logger.debug("设备类型:" + CommonConfig.getInstance().getDeviceType());
		logger.debug("当前网点城市:" + CommonConfig.getInstance().getOpCity());
		logger.debug("当前网点省份:" + CommonConfig.getInstance().getOpNation());
		logger.debug("当前网点国家:" + CommonConfig.getInstance().getOpContry());
		logger.debug("操作终端号:" + CommonConfig.getInstance().getTerminalCode());
		logger.debug("具有国际部职能：" + CommonConfig.getInstance().isIeFunction());
		logger.debug("文件/包裹阀值:" + CommonConfig.getInstance().getFilePackagethreshold());
		logger.debug("获取超标件重量限制:" + CommonConfig.getInstance().getOverweightLimit());
		logger.debug("建包时允许的装入件数数量:" + CommonConfig.getInstance().getPackageQtyLimit());
		logger.debug("建包时允许的装入件数总重量:" + CommonConfig.getInstance().getPackageWeightLimit());
		logger.debug("体积重分母:" + CommonConfig.getInstance().getVolumeRatio());
		logger.debug("代收货款服务费率(%):" + CommonConfig.getInstance().getCollectMoneyRate());
		logger.debug("是否计费:" + CommonConfig.getInstance().shouldCalFee());
		logger.debug("是否需要路由检查:" + CommonConfig.getInstance().shouldCheckRoute());
		logger.debug("收入发出环节，检查前一操作是否完成开关:" + CommonConfig.getInstance().shouldInBoundDependcy());
		logger.debug("收入时，下一网点必须输入检查:" + CommonConfig.getInstance().shouldInputNextOrg());
		logger.debug("收入时，上一网点必须输入检查:" + CommonConfig.getInstance().shouldInputPreviousOrg());
		logger.debug("对比上一环节发出标识:" + CommonConfig.getInstance().shouldPreviousNextCmp());
		logger.debug("禁止揽收:" + CommonConfig.getInstance().shouldTakingForbidden());
		logger.debug("是否底单扫描时对比揽收:" + CommonConfig.getInstance().shouldFootbillTakingCompare());
		logger.debug("是否回单核销时对比派件:" + CommonConfig.getInstance().shouldReceiptDeliveryCompare());
		logger.debug("路由检查是否开启：" + CommonConfig.getInstance().shouldCheckRoute());
		logger.debug("是否使用MQ：" + CommonConfig.getInstance().isUseMQ());
		logger.debug("本地数据库保留天数：" + CommonConfig.getInstance().getLocalDataLifeDay());
		logger.debug("路由检查误差范围(分钟)："+CommonConfig.getInstance().getRutTimeRangeCheck());
		logger.debug("派件签收强制检查："+CommonConfig.getInstance().isDeliverySignCheck());
		logger.debug("中心下车拆包面单激活检查开关："+CommonConfig.getInstance().shouldCheckActivedMaterial());
		logger.debug("路由警报是否开启："+CommonConfig.getInstance().shouldRouteAlert());
		logger.debug("是否上传本地没有上传数据："+CommonConfig.getInstance().shouldShowUpload());
		logger.debug("是否检查揽收时效："+CommonConfig.getInstance().shouldCheckTakingEffective());
		logger.debug("检查揽收时效反馈方式："+CommonConfig.getInstance().getCheckTakingEffectiveShowType());
		logger.debug("是否检查通缉件："+CommonConfig.getInstance().shouldCheckWanted());
		logger.debug("通缉件检查反馈方式："+CommonConfig.getInstance().getWantedCheckShowType());
		logger.debug("是否建包规格检查："+CommonConfig.getInstance().shoudCheckPackageDesOrg());
		logger.debug("建包规格检查反馈方式："+CommonConfig.getInstance().getCheckPackageDesOrgShowType());
		logger.debug("检查分公司发放分部物料："+CommonConfig.getInstance().shouldCheckTakingAcMc());
		logger.debug("检查上车包重量是否为空："+CommonConfig.getInstance().shouldCheckTruckPkg());
		logger.debug("发出检查是否已录单："+CommonConfig.getInstance().shouldWaybillInputCheck());
		logger.debug("发出检查是否已揽收："+CommonConfig.getInstance().shouldTakingCheck());
		logger.debug("网点发出检查是否已收入："+CommonConfig.getInstance().shouldTransferInCheck());
		logger.debug("中心发出检查是否已收入："+CommonConfig.getInstance().shouldIOCmp());
		logger.debug("下车扫描检查是否已到车："+CommonConfig.getInstance().shouldUnloadingNeedUnTrunk());
		logger.debug("到车时检查铅封号:" + CommonConfig.getInstance().shouldSealCheck());
		logger.debug("检查结果反馈方式："+CommonConfig.getInstance().getWaybillTransferInCheckShowType());
		logger.debug("下车检查到车反馈方式："+CommonConfig.getInstance().getWaybillTransferInCheckShowType());
		logger.debug("到车时检查铅封号反馈方式:" + CommonConfig.getInstance().getSealCheckShowType());
		logger.debug("是否自动生成车签号："+CommonConfig.getInstance().shouldAutoCreateCarNo());
		logger.debug("是否检查车签物料出库："+CommonConfig.getInstance().shouldCheckCarNoMaterial());
		logger.debug("检查车签物料反馈方式："+CommonConfig.getInstance().getCheckCarNoMaterialShowType());
		logger.debug("是否过滤揽收目的网点时效："+CommonConfig.getInstance().shouldFilterDestOrgInEffective());
		logger.debug("是否对比PDA收件："+CommonConfig.getInstance().shouldCheckPDATaking());
		logger.debug("对比PDA收件的反馈方式："+CommonConfig.getInstance().getCheckPDATakingShowType());
		logger.debug("强制升级客户端等待时间："+CommonConfig.getInstance().getCheckUpdateStopTime());
		logger.debug("收入扫描检查是否需要称重："+CommonConfig.getInstance().shouldCheckTakingNeedWeight());
		logger.debug("下车是否检查包重量："+CommonConfig.getInstance().shouldCheckPackageWeight());
		logger.debug("包重量允许的误差范围："+CommonConfig.getInstance().getPackageWeightToleranceRange());
		
		logger.debug("网点code："+CommonConfig.getInstance().getOpOrgCode()+",网点类型："+CommonConfig.getInstance().getOpOrgType());
		logger.debug("基础数据同步每批次条数："+CommonConfig.getInstance().getSynBaseDataNum());
		logger.debug("本机是否可连接电子秤："+CommonConfig.getInstance().isUseDitalWeight());
		logger.debug("COD COD 末端中心上车扫描校验开关"+CommonConfig.getInstance().shouldExpCodCheck());
		logger.debug("是否过滤线路频次："+CommonConfig.getInstance().shouldFilterLineFreq());
		logger.debug("是否提示物料无效："+CommonConfig.getInstance().shouldCheckMaterialExpire());
		logger.debug("物料无效检查反馈方式："+CommonConfig.getInstance().getCheckMaterialExpireShowType());
	}

	/**
	 * isDll, balanceType, dynGetWeightTime, useDitalWeight, alertNumber and pauseSeconds are only
	 * stored and returned by these accessors; besides isDll, which init fills, nothing in this
	 * class sets or reads them.
	 */
	public void setIsDll(Boolean isDll) {
		this.isDll = isDll;
	}

	public Boolean getIsDll() {
		return isDll;
	}

	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}

	public String getBalanceType() {
		return balanceType;
	}

	public Long getDynGetWeightTime() {
		return dynGetWeightTime;
	}

	public void setDynGetWeightTime(Long dynGetWeightTime) {
		this.dynGetWeightTime = dynGetWeightTime;
	}

	public void setUseDitalWeight(boolean useDitalWeight) {
		this.useDitalWeight = useDitalWeight;
	}

	public boolean isUseDitalWeight() {
		return useDitalWeight;
	}

	public void setAlertNumber(Integer alertNumber) {
		this.alertNumber = alertNumber;
	}

	public Integer getAlertNumber() {
		return alertNumber;
	}

	public void setPauseSeconds(Integer pauseSeconds) {
		this.pauseSeconds = pauseSeconds;
	}

	public Integer getPauseSeconds() {
		return pauseSeconds;
	}

	/**
	 * Set during init and returned as is; no later refresh happens.
	 */
	public String getDbDriverType() {
		return DbDriverType;
	}

	public void setDbDriverType(String dbDriverType) {
		DbDriverType = dbDriverType;
	}

	public String getDbName() {
		// Null unless the SQL Server properties supply databaseName or a caller sets it.
		return DbName;
	}

	public void setDbName(String dbName) {
		DbName = dbName;
	}

	/**
	 * @return the parentOrgCode
	 */
	public String getParentOrgCode() {
		// Filled by getOrgDistrictInfo from the OrgInfo parent id or, when blank, from the first
		// BRANCH on the org path.
		return parentOrgCode;
	}

	/**
	 * @param parentOrgCode the parentOrgCode to set
	 */
	public void setParentOrgCode(String parentOrgCode) {
		this.parentOrgCode = parentOrgCode;
	}



	/**
	 * Reflects the TRANSFER_P2P rule as read during init, or whatever a caller later stores.
	 */
	public boolean isTransferP2P() {
		return isTransferP2P;
	}

	public void setTransferP2P(boolean isTransferP2P) {
		this.isTransferP2P = isTransferP2P;
	}

	public P2pTypes getP2pType() {
		return p2pType;
	}

	public void setP2pType(P2pTypes p2pType) {
		this.p2pType = p2pType;
	}

	public boolean shouldCheckOrdBerkeleyDB() {
		
		// Off unless the KEY_EXP_CHECK_ORDBERKELEY_FLG rule is present and reads TRUE.
		return this.getBusRuleBool("EXP_PARM_RULE", "KEY_EXP_CHECK_ORDBERKELEY_FLG",
				this.opOrgCode);
	}
	
	public boolean shouldCheckRealNameDB() {
		// Off unless the REAL_TAKING_FLAG rule is present and reads TRUE.
		return this.getBusRuleBool("EXP_PARM_RULE", "REAL_TAKING_FLAG",
				this.opOrgCode);
	}

	public boolean shouldCheckActivedStoreDB() {
		// Off unless the ACTIVED_STORE_FLAG rule is present and reads TRUE.
		return this.getBusRuleBool("EXP_PARM_RULE", "ACTIVED_STORE_FLAG",
				this.opOrgCode);
	}
}
