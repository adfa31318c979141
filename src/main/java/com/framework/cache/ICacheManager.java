package com.framework.cache;

import com.framework.cache.vo.ActBinInfo;
import com.framework.cache.vo.AdminCard;
import com.framework.cache.vo.AppInfo;
import com.framework.cache.vo.AtmCtrlMsgLog;
import com.framework.cache.vo.CbodadSnMapping;
import com.framework.cache.vo.ChannelInfo;
import com.framework.cache.vo.ChannelSecurity;
import com.framework.cache.vo.ESBRule;
import com.framework.cache.vo.EsbVirtualTeller;
import com.framework.cache.vo.ExtensionMsg;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.IBSadSnMapping;
import com.framework.cache.vo.MessageStructure;
import com.framework.cache.vo.MetaData;
import com.framework.cache.vo.MonitorMsgCfg;
import com.framework.cache.vo.MonitorRtnCodeMapping;
import com.framework.cache.vo.MonitorServMsg;
import com.framework.cache.vo.RtnCodeMsg;
import com.framework.cache.vo.SDInfo;
import com.framework.cache.vo.ServIDMapping;
import com.framework.cache.vo.ServiceSNMapping;
import com.framework.cache.vo.ServsService;
import com.framework.cache.vo.SoftEncrypt;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.leadauth.LeadAuthVo;
import com.framework.txn.EsbTxnFee;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 缓存管理器接口 所有有关缓存的操作都必须通过该接口进行
 */

public interface ICacheManager  {

	/**
	 * Configuration keys and their values for the cache manager.
	 */
	public static final String HOST = "CacheManager.Host";
	public static final String LOAD_MODE = "CacheManager.LoadMode";
	
	/**
	 * The "0" and "1" values for LOAD_MODE.
	 */
	public static final String LAZY_MODE = "0";
	public static final String ACTIVE_MODE = "1";
	/**
	 * Passed to refreshAll to refresh every cache space.
	 */
	public static final String REFRESH_ALL = "ALL"; 
	public static final String CACHE_INSTANCE = "CacheManager.Instance";
 
	/**
	 * 刷新指定范围的缓存
	 * @param spaceToRefresh String
	 * @throws EsbException
	 */
	public void refreshAll(String spaceToRefresh) throws EsbException;
 
	/**
	 * 根据服务码刷新服务的自定义交易报文结构
	 * @param servId String
	 * @param pKCode String
	 * @return boolean
	 */
	public boolean refreshMsgStructure(String servId, String pKCode);

	/**
	 * 根据服务码刷新服务的自定义交易报文结构
	 * 
	 * @param servId String
	 * @param pKCode String
	 * @param version int
	 * @return boolean
	 */
	public boolean refreshMsgStructure(String servId, String pKCode, int version);

	/**
	 * 刷新CUP码和服务码的映射关系，用于CUP方式参数的配置
	 * @param bankCode String
	 * @param servId String
	 * @return boolean
	 */
	public boolean refreshServIDMapping(String bankCode, String servId);

	/**
	 * 刷新元数据组
	 * @param groupId int
	 * @return boolean
	 */
	public boolean refreshMetaData(int groupId);

	/**
	 * 根据分行号和服务码的组合刷新扩展报文元素
	 * @param extId String
	 * @return boolean
	 */
	public boolean refreshExtMsg(String extId);

	/**
	 * 根据分行号和服务号的组合刷新指定版本的扩展报文元素
	 * @param extId String
	 * @param version int
	 * @return boolean
	 */
	public boolean refreshExtMsg(String extId, int version);

	/**
	 * 查询报文结构
	 * @param servId String
	 * @param pKCode String
	 * @param version int
	 * @return MessageStructure
	 */
	public MessageStructure getMsgStructure(String servId, String pKCode, int version);

	/**
	 * 取指定CUP码和服务码映射
	 * @param bankCode String
	 * @param servId String
	 * @return ServIDMapping
	 */
	public ServIDMapping getServIDMapping(String bankCode, String servId);

	/**
	 * 取指定的元数据组
	 * 
	 * @param groupId int
	 * @return MetaData
	 */
	public MetaData getMetaData(int groupId);

	/**
	 * 获取指定的服务码和版本的扩展报文元素组
	 * @param servId String
	 * @param version int
	 * @return ExtensionMsg
	 */
	public ExtensionMsg getExtensionMsg(String servId, int version);

	/**
	 * Gets the field properties of the given meta data group.
	 * @param groupId int
	 * @return ArrayList of FieldProperty
	 */
	public ArrayList<FieldProperty> getMetaGroupData(int groupId);

	/**
	 * 获取指定服务码的服务配置
	 * @param servId String
	 * @return ServsService
	 */
	public ServsService getServsService(String servId);

	/**
	 * 刷新指定服务码的服务配置
	 * @param servId String
	 * @return boolean
	 */
	public boolean refreshServsService(String servId) throws EsbException;	

	/**
	 * Gets the given count of serials into the seqs list.
	 * @param seqs List
	 * @param count long
	 * @return boolean
	 */
	public boolean getSequences(List<Long> seqs, long count);

	/**
	 * 从ESB的业务名转换成目标系统的业务名。
	 * 
	 * @param target String
	 * @param key String
	 * @return String
	 */
	public String getESBTargetMappingValue(String target,String key);

	/**
	 * 根据CUP服务号码，获取黑名单渠道或者白名单渠道列表，包含获取其中信息。
	 * 
	 * @param servId String 给出服务号码
	 * @return ChannelSecurity
	 */
	public ChannelSecurity getChannelSecurity(String servId);

	/**
	 * 根据传入的ESB的核心产品码获取对应的规则实体。
	 * 
	 * @param coreProd String
	 * @return ESBRule 返回对应的规则实体
	 */
	public ESBRule getESBRule(String coreProd);

	/**
	 * 获取bin的信息
	 * 
	 * @param binCode String
	 * @return ActBinInfo
	 */
	public ActBinInfo getActBin(String binCode);

	/**
	 * 使用城市的区号 来返回 需要的CUP中心码
	 * 
	 * @param areaCode String 区号，如020
	 * @return String CUP中心码
	 */
	public String getCUPByCityCode(String areaCode);

	public SDInfo getSDInfo(int sdID);

	/**
	 * 获取返回码信息的中文描述
	 * 
	 * @param sysName String
	 * @param rtnCode String
	 * @param servId String
	 * @return String
	 */
	public String getRtnCodeMapping(String sysName,String rtnCode, String servId);

	/**
	 * 获取指定交易的指定流水号
	 * 
	 * @param servId String
	 * @param esbSN String
	 * @param snKey String
	 * @return ServiceSNMapping
	 */
	public ServiceSNMapping getServSnMapping(String servId, String esbSN, String snKey);

	/**
	 * 获取针对ESB内部交易的前置流水对照信息
	 * @param servId String
	 * @param esbSN String
	 * @return ServiceSNMapping
	 */
	public ServiceSNMapping getServSnMapping(String servId, String esbSN);	

	/**
	 * 获取指定交易的报文流水和原有交易的trans对应
	 * 
	 * @param servId String
	 * @param esbSN String
	 * @param transID String
	 * @return ServiceSNMapping
	 */
	public ServiceSNMapping getTransSnMapping(String servId, String esbSN, String transID);

	/**
	 * 存储指定资源的交易前置流水对照信息信息。
	 * 
	 * @param serviceSNMapping ServiceSNMapping
	 * @return boolean
	 */
	public boolean storeServSnMapping(ServiceSNMapping serviceSNMapping);

	/**
	 * 查询指定的服务号码和流水信息。
	 * @return Hashtable
	 */
	public Hashtable<String, String> qerryServSnMapping(String esbSn, String key, String type);

	/**
	 * 获取前置流水，手机流水，ESB流水的对照关系
	 * 
	 * @param servId String
	 * @param key String
	 * @param user String
	 * @return CbodadSnMapping
	 */
	public CbodadSnMapping getCbodadSnMapping(String servId, String key, String user);

	/**
	 * 存储指定资源的交易前置流水对照信息信息。
	 * 
	 * @param cbodadSnMapping CbodadSnMapping
	 * @return boolean
	 */
	public boolean storeCbodadSnMapping(CbodadSnMapping cbodadSnMapping);

	/**
	 * 根据流水码，查询对应的ESB的流水
	 * 
	 * @param snType String
	 * @param snKeyType String
	 * @param snKey String
	 * @return IBSadSnMapping
	 */
	public IBSadSnMapping getIBSadSnMapping(String snType, String snKeyType, String snKey);

	/**
	 * 存储指定资源的交易前置流水对照信息信息。
	 * 
	 * @param iBMappingDetail IBSadSnMapping
	 * @return boolean
	 */
	public boolean storeIBSadSnMapping(IBSadSnMapping iBMappingDetail);

	public String getRevsServID(String servID);

	/**
	 * 从ESB的序列表中获得序列信息。
	 * 
	 * @param type String
	 * @return String
	 */
	public String getSequenceNo(String type);

	/**
	 * 获取监控服务码的原有的交易码
	 * 
	 * @param servId String
	 * @return String
	 */
	public String getMonitorTransCode(String servId);

	/**
	 * 获取监控返回码原先的返回信息
	 * 
	 * @param rtnCodeNew String
	 * @param servId String
	 * @return MonitorRtnCodeMapping
	 */
	public MonitorRtnCodeMapping getMonitorRtnCode(String rtnCodeNew, String servId);

	/**
	 * 获取报文定义中关于监控服务码的定义
	 * 
	 * @return Hashtable
	 */
	public Hashtable<Integer, MonitorMsgCfg> getMonitorMsgCfg();

	/**
	 * 获取对应的监控服务码的定义。
	 * 
	 * @param monitorServId String
	 * @return MonitorServMsg
	 */
	public MonitorServMsg getMonitorServMsg(String monitorServId);

	/**
	 * Cache form property for configuration.
	 * 
	 * @param servId String
	 * @param verno int
	 * @return ArrayList
	 */
	public ArrayList<FieldProperty> getFormProperty(String servId, int verno);

	/**
	 * 返回应用相关属性信息。
	 * 
	 * @param esbSvc String
	 * @return AppInfo
	 */
	public AppInfo getAppInfo(String esbSvc);

	/**
	 * 查询指定交易，返回码的信息。
	 * @param sysId String
	 * @param servId String
	 * @param rtnCode String
	 * @param lang String
	 * @return RtnCodeMsg
	 */
	public RtnCodeMsg getRtnCodeMsg(String sysId, String servId,  String rtnCode,String lang);

	/**
	 * 根据应用系统来对数据进行转换。
	 * 
	 * @param sysId
	 * @param appVal
	 * @param bizKey
	 * @return String
	 */
	public String getAppSysBizValue(String sysId, String appVal, String bizKey);

	/**
	 * 根据业务值域对象，来返回对应的值。
	 * 
	 * @param sysID
	 * @param bankNo
	 * @param esbVal
	 * @return String
	 */
	public String getEsbBizValue(String sysID, String bankNo, String esbVal);

	/**
	 * Loads the virtual teller data that the two lookups below read.
	 */
	public void loadEsbVirtualTeller();

	public EsbVirtualTeller getEsbVirtualTeller(String sysID, String bankNo,
			String flag, String tellerID);

	public List<EsbVirtualTeller> getEsbVirtualTellerList(String sysID,
			String bankNo, String flag);

	/**
	 * 获取指定的通道信息
	 * 
	 * @param channelNo String 通道码
	 * @return ChannelInfo 通道信息
	 */
	public ChannelInfo getChannelInfo(String channelNo);

	/**
	 * 存储指定的日志信息
	 * @param mo MsgObject
	 * @return boolean
	 */
	public boolean storeEsbTransMsgLog(MsgObject mo);

	/**
	 * 查询指定的卡信息
	 * 
	 * @param cardID String
	 * @return AdminCard
	 */
	public AdminCard retrieveAdminCard(String cardID);

	/**
	 * 插入指定卡的信息。
	 * @param card 插入新的卡到数据库中
	 * @return boolean
	 */
	public boolean insertAdminCard(AdminCard card);

	public boolean updateAdminCard(AdminCard card);

	public boolean updateAdminCardStatus(String cardID,String status);
	/**
	 * 更新指定设备的信息
	 * 
	 * @param sdInfo SDInfo
	 * @return boolean
	 */
	public boolean updateSDInfo(SDInfo sdInfo);

	/**
	 * 插入挂卡解挂卡的流水到ESB表中。
	 * 
	 * @param atmCtrlMsgLog AtmCtrlMsgLog
	 * @return boolean
	 */
	public boolean insertAtmCtrlMsgLog(AtmCtrlMsgLog atmCtrlMsgLog);

	/**
	 * 查询指定的收费流水是否已经收过费。
	 * 
	 * @param sysID String
	 * @param token String
	 * @param channelNo String
	 * @return boolean
	 */
	public boolean retrieveTxnFee(String sysID, String token, String channelNo);

	/**
	 * 获取指定渠道交易的中间业务收费。
	 * 
	 * @param token
	 * @param channelNo
	 * @param recvEsbSvc
	 * @return EsbTxnFee
	 */
	public EsbTxnFee getTxnFee(String token,String channelNo,String recvEsbSvc); 
 
	public void refreshVT() throws EsbException;
	
	/**
	 * 根据指定的授权ID查询对应的授权记录
	 * @param authId String
	 * @return LeadAuthVo
	 */
	public LeadAuthVo getLeadAuth(String authId);
	/**
	 * 根据流水保存记录
	 * @param esbLeadAuth LeadAuthVo
	 * @return boolean
	 */
	public boolean storeLeadAuth(LeadAuthVo esbLeadAuth);

	public boolean updateSoftPinKey(SoftEncrypt userPinKey);

	public SoftEncrypt getSoftKeyBySysID(String sysId);

	public MessageStructure getMsgStructureRes(String servId, String pKCode, int version);

	public String checkNoEnctry(String txnCode);

	public Integer getServTimeOut(String servId);

 
}
