/*
 * Static entry point that holds the client's shared services. These are the cache and BDB manager
 * factories, the sync manager, the metadata service, a map of named Properties, and the
 * automatic-sorting TCP clients. initTransporter passes whatever setConfigs stored under
 * SYSTEM_CONFIG to Client.init, or null if nothing was stored, so the config must be set first.
 * The other init methods hand configuration or the user to the factories, and the getters read
 * managers back from those factories.
 */
package com.ibm.gbs.ai.portal.framework.client.core.service;

import com.db4o.ObjectServer;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.bdb.BDBManagerFactory;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheManagerFactory;
import com.ibm.gbs.ai.portal.framework.client.core.meta.MetaData;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncManager;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage.NettyClientManage;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.share.domain.IClientUser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 工具箱
 * title:获取各类内存数据库
 */
public final class Toolkit {
	public enum CacheType{system,app};
	
	private static Log log = LogFactory.getLog(Toolkit.class);
	
	public static final String SYSTEM_CONFIG = "__system.config__";
	private static CacheManagerFactory cacheManagerFactory = CacheManagerFactory.getSinglonInstance(); 
	
	private static ISynManager synManager = new SyncManager();
	private static IMetaData metaData = new MetaData();
	

	/**
	 * Plain HashMap keyed by config name. A later setConfigs with the same key replaces the
	 * earlier Properties, and getConfigs returns null for an unknown key.
	 */
	private static final Map<String, Properties> appConfig = new HashMap<String, Properties>();
	public static final String BACKUP_SUFFIX=".bak";
	public static final String BAD_SUFFIX=".bad"; 

	private static BDBManagerFactory bdbManagerFactory = BDBManagerFactory.getSinglonInstance();
	/** Netty客戶端管理器，采用单例模式**/
	private static NettyClientManage nettyClientManage = NettyClientManage.getInstance();
	
	public static ISynManager getSynManager() {
		return synManager;
	}

	public static IMetaData getMetaData(){
		return metaData;
	}
	public static void init() {	
	}
	
	public static void setConfigs(String key, Properties value){
		appConfig.put(key, value);
	}
	public static Properties getConfigs(String key){
		return appConfig.get(key);
	}
	
	public static void initSysCacheManager(Properties config)throws Exception{
		// Fetches the factory singleton again if the field is null, then delegates to it.
		if(Toolkit.cacheManagerFactory==null){
			cacheManagerFactory = CacheManagerFactory.getSinglonInstance();
		}
		cacheManagerFactory.initialSysServer(config);	
	}
	
	public static void initAppCacheManager(IClientUser clientUser)throws Exception{
		if(Toolkit.cacheManagerFactory==null){
			cacheManagerFactory = CacheManagerFactory.getSinglonInstance();
		}
		cacheManagerFactory.initialAppServer(clientUser);
	}
	
	public static void initTransporter()throws Exception{
		 Client.init( Toolkit.getConfigs(SYSTEM_CONFIG));
	}
	
	/**
	 * Returns the app cache manager, the same as getCacheManager(CacheType.app).
	 */
	public static final ICacheManager getCacheManager() {
		return cacheManagerFactory.getAppCacheManager();
	}
	
	public static final ObjectServer getAppServer() {
		return CacheManagerFactory.getAppServer();
	}
	
	public static final ObjectServer getSysServer() {
		return CacheManagerFactory.getSysServer();
	}
	
	public static final String getAppCacheFile(){
		return cacheManagerFactory.getAppCacheFile();
	}
	
	public static final String getSysCacheFile(){
		return cacheManagerFactory.getSysCacheFile();
	}
	
	public static final ICacheManager getCacheManager(CacheType type){
		// Only CacheType.system selects the system manager; app and null both select the app
		// manager.
		if(CacheType.system==type) {
			return cacheManagerFactory.getSysCacheManager();
		}else{
			return cacheManagerFactory.getAppCacheManager();
		}
	}
	
	public static final void closeCacheServer() {
		if(cacheManagerFactory!=null){
			cacheManagerFactory.destroyCacheServer();
		}
	}
	
	public static void initSysBDBManager(Properties config)throws Exception{
		if(Toolkit.bdbManagerFactory==null){
			bdbManagerFactory = BDBManagerFactory.getSinglonInstance();
		}
		bdbManagerFactory.initialSysServer(config);	
	}
	
	public static void closeBDBServer(){
		if(bdbManagerFactory!=null){
			BDBManagerFactory.destroyBDBServer();
		}
	}
	
	public static final IBdbManager getBdbManager() {
		return BDBManagerFactory.getSysBdbManager();
	}
	
	public static void AutomaticSortingInit() {
		try {
			SortingConfigProperties.getInstance();
			if(SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING")) {
				 // A new client is built only when none exists or the existing one has IsConnected
				 // false, so repeated calls do not replace a connected client.
				 if(NettyClientManage.getInstance().getSortInfo_NettyClient() == null ||
						 !NettyClientManage.getInstance().getSortInfo_NettyClient().IsConnected) {
					 // 只允许初始化一次
					 // 自动仓库接收后台
					 TcpNettyClientObj item = new TcpNettyClientObj(
								 CommonConfig.getInstance().getAutomateIP(),
								 Integer.parseInt(CommonConfig.getInstance().getAutomatePort()),1);
					 // The client is stored in the manager before Connect runs, so the manager
					 // holds it even if Connect throws.
					 NettyClientManage.getInstance().setSortInfo_NettyClient(item);
					 NettyClientManage.getInstance().getSortInfo_NettyClient().Connect();
				 }
			}
			
		} catch (IOException e) {
			// An IOException from any step in the try block is printed and the method returns
			// normally. A non-numeric port throws NumberFormatException, which propagates out of
			// the method.
			e.printStackTrace();
		}
	}
	
	public static void AutomaticTotalPackageInit() {
		try {
			SortingConfigProperties.getInstance();
			if(SortingConfigProperties.checkIsOpen("AUTOMATIC_SORTING_TOTLE_PACKAGE")) {
				 // Same pattern as AutomaticSortingInit but for the total-package client. It is
				 // built from the total-package IP with the same configured port as the sorting
				 // client, stored in the manager, then connected.
				 if(NettyClientManage.getInstance().getMainPack_NettyClient() == null ||
						 !NettyClientManage.getInstance().getMainPack_NettyClient().IsConnected) {
					 // 只允许初始化一次
					 // 自动仓库发总包后台
					 TcpNettyClientObj item = new TcpNettyClientObj(
								 CommonConfig.getInstance().getAutomateTotalPkgIP(),
								 Integer.parseInt(CommonConfig.getInstance().getAutomatePort()),2);
					 NettyClientManage.getInstance().setMainPack_NettyClient(item);
					 NettyClientManage.getInstance().getMainPack_NettyClient().Connect();
				 }
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
