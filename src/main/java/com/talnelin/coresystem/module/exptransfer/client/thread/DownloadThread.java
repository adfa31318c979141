/*
 * Runs one background pass that, unless the session logged in offline, fetches PDA user records
 * over the "expdownloadweb" transporter and writes them into the system cache. A version number
 * kept in the cache lets later passes ask only for newer records. The constructor sets the shared
 * static transporter, cache manager and locale string. execute reads the stored maximum version
 * from the first MdmMaxVerHolder in the cache and sends it in a ClientUpdateDataPack. It saves
 * each returned user whose version is higher, stores the new maximum, commits, releases the cache,
 * and may then start the sorting sync in a delayed thread.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.dto.UserAirDto;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.share.domain.MdmMaxVerHolder;
import com.talnelin.coresystem.module.exptransfer.client.domain.PdaUser;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;

import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * boss数据下载到本地Db4o线程
 */
public class DownloadThread extends Thread
{

	private final Log logger = LogFactory.getLog(DownloadThread.class);
	
	/**
	 * Set by the caller to the running thread itself, and set to null when a download fails.
	 */
	private volatile Thread blinker;
	
	private int failCount = 0;
	
	// 查询条件
	private static final Long VERSION_NO = new Long(0L);
	
	/**
	 * Static, yet assigned again by every constructor call, so all instances share whatever the
	 * most recent construction set.
	 */
	private static Transporter mdmTransporter;

	private static ICacheManager cacheMgr;
	
	private static String localString;
	
	/**
	 * Key under which the highest PDA user version already stored locally is kept in
	 * MdmMaxVerHolder.
	 */
	public final static String PDA_USER_VER_KEY = "PDA_USER_VER_KEY";
	
	
	public DownloadThread()
	{
		mdmTransporter = Client.getTransporter("expdownloadweb");
		
		cacheMgr =  Toolkit.getCacheManager(
			com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit.CacheType.system);

		// Default locale in Locale.toString form, such as "zh_CN", sent with every request pack.
		localString = Locale.getDefault().toString();
	}
	
	
	
	public void setBlinker(Thread blinker) 
	{
		this.blinker = blinker;
	}
	
	/**
	 * Any exception that escapes execute is shown on the console and clears blinker; the thread
	 * then ends with no retry.
	 */
	public void run()
	{
		logger.debug("failCount:" + failCount);
		
		try
		{
			execute();
		}
		catch (Exception e) 
        {
			logger.error("start socket server error", e);
            TransferConsole.getInstance().addErrorMessage("下载基础资料信息失败，请检查配置是否正确 ， 或者服务器是否运行中");
            TransferConsole.getInstance().addErrorMessage(e.getMessage());
            blinker = null;
        }
	}
	
	private void execute() 
	{
		if(!Session.getInstance().isOffLineLogin())
		{
			this.logger.info("starting download data to db4o ...");
			
			TransferConsole.getInstance().addSystemMessage("下载基础资料信息");
			
			//boss数据下载到本地
			try {
				
				long start_time = System.currentTimeMillis();
				TransferConsole.getInstance().addSystemMessage("原有方式--开始下载基础资料信息,当前时间：" + start_time);
				logger.info("原有方式--开始下载基础资料信息,当前时间：" + start_time);
				
				long end_time = System.currentTimeMillis();
				TransferConsole.getInstance().addSystemMessage("原有方式--下载基础资料信息结束,当前时间：" + end_time  + ",总耗时:" + (end_time - start_time));
				logger.info("原有方式--下载基础资料信息结束,当前时间：" + end_time  + ",总耗时:" + (end_time - start_time));
				
				/***********************************************************
				 * 新增加方式同步用户资料
				 */
				start_time = System.currentTimeMillis();
				long newWayStartTime = start_time;
				TransferConsole.getInstance().addSystemMessage("新方式--开始下载基础资料信息,当前时间：" + start_time);
				logger.info("新方式--开始下载基础资料信息,当前时间：" + start_time);
				
				Long maxVerLocal = 0L,maxVerServer = 0L;
				
				ClientUpdateDataPack pack = new ClientUpdateDataPack();
				pack.setLocalString(localString);
				pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
				
				MdmMaxVerHolder mdmMaxVer = null;
				List<MdmMaxVerHolder> lstVer = null;
				try {
					// A failed query is only printed, which leaves lstVer null, so the request
					// falls back to version 0.
					lstVer = (List<MdmMaxVerHolder>)cacheMgr.query(MdmMaxVerHolder.class);	
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				if (lstVer != null && lstVer.size() != 0) {
					// Only the first holder in the cache is read and later updated.
					mdmMaxVer = lstVer.get(0);
					maxVerLocal = mdmMaxVer.loadVerNo(PDA_USER_VER_KEY);
					// loadVerNo may give null, for example before this key was ever saved; that
					// counts as 0.
					maxVerLocal = maxVerLocal == null ? 0 : maxVerLocal;
				}
				else {
					maxVerLocal = 0L;
				}
				
				pack.setVersionNo(maxVerLocal);
				TransferConsole.getInstance().addSystemMessage("新方式--查询出来的最大版本号：" + maxVerLocal);
				logger.info("新方式--查询出来的最大版本号：" + maxVerLocal);
				
				end_time = System.currentTimeMillis();
				long requestStartTime = end_time;
				
				TransferConsole.getInstance().addSystemMessage("新方式--开始请求用户数据,当前时间：" + end_time + "前面准备耗时：" + (end_time - start_time));
				logger.info("新方式--开始请求用户数据,当前时间：" + end_time + "前面准备耗时：" + (end_time - start_time));
				
				// Exceptions from the remote call go to the outer Throwable catch, which skips
				// saving and the version update.
				List<UserAirDto> lst = SynBaseDataSynchronizeUtil.getRemoteData(mdmTransporter, "mdmuserlist/getUserList", pack);
				
				end_time = System.currentTimeMillis();
				
				TransferConsole.getInstance().addSystemMessage("新方式--请求用户数据结束,当前时间：" + end_time + "请求数据耗时：" + (end_time - requestStartTime));
				logger.info("新方式--请求用户数据结束,当前时间：" + end_time + "请求数据耗时：" + (end_time - requestStartTime));
				
				start_time = System.currentTimeMillis();
				TransferConsole.getInstance().addSystemMessage("新方式--开始保存用户数据,当前时间：" + start_time);
				logger.info("新方式--开始保存用户数据,当前时间：" + start_time);
				
				int saveNum = 0;
				if (lst != null && !lst.isEmpty()) {
					PdaUser padUser;
					for (UserAirDto itm : lst) {
						if (itm == null)
							continue;
						// The conversion runs before the version check, so it runs even for
						// records that are then not saved.
						padUser = PdaUser.valueOf(itm);
						 
						TransferConsole.getInstance().addSystemMessage("版本号...：" + (itm.getVersion() == null ? 0 : itm.getVersion()));
						// Only records whose version is strictly greater than the local maximum
						// are saved. For example, with local 5 and versions 3, 6, 9 and null,
						// records 6 and 9 are saved and maxVerServer becomes 9.
						if (itm.getVersion() != null && itm.getVersion() > maxVerLocal) {
							if (itm.getVersion() > maxVerServer) {
								maxVerServer = itm.getVersion();
							}
							TransferConsole.getInstance().addSystemMessage("保存第" + ++saveNum + "条数据");
							cacheMgr.save(padUser, "id");
						}
					}
				}	
				
				try {
					if (mdmMaxVer != null) {
						// Keeps the larger of the two values, so a pass with nothing newer leaves
						// the stored version unchanged. With no holder in the cache, the new
						// maximum is not persisted.
						mdmMaxVer.saveVerNo(PDA_USER_VER_KEY, maxVerServer > maxVerLocal ? maxVerServer : maxVerLocal);
						cacheMgr.save(mdmMaxVer, "id");	
					}						
					// Commit runs even when no holder exists; a commit failure is only printed and
					// the timing messages still follow.
					cacheMgr.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				end_time = System.currentTimeMillis();
				TransferConsole.getInstance().addSystemMessage("新方式--保存用户数据结束,当前时间：" + end_time + ",保存数据耗时:" + (end_time - start_time));
				logger.info("新方式--保存用户数据结束,当前时间：" + end_time + ",保存数据耗时:" + (end_time - start_time));
				
				TransferConsole.getInstance().addSystemMessage("新方式--下载基础资料信息结束,当前时间：" + end_time + ",总耗时:" + (end_time - newWayStartTime));
				logger.info("新方式--下载基础资料信息结束,当前时间：" + end_time + ",总耗时:" + (end_time - newWayStartTime));
			} catch (Throwable e) {
				logger.error("run download error", e);
	            TransferConsole.getInstance().addErrorMessage(e.getMessage());
	            blinker = null;
			}finally{
				// Release runs on success and on failure, before the sorting step is considered.
				cacheMgr.release();
			}
			
			// 扫描线程放在后台启动
			TransferConsole.getInstance().addSystemMessage("结束下载基础资料信息...");
			
			try {
				// This check runs even when the download above failed. The sorting manager starts
				// if either the SORTING_TAKING or the SORTING_PKG_RULE switch is open.
				if(SortingConfigProperties.checkIsOpen("SORTING_TAKING") || 
				   SortingConfigProperties.checkIsOpen("SORTING_PKG_RULE")){
					
					Thread workerThread = new Thread(){
						public void run() {
							try {
								currentThread();
								// The manager is started 300 ms after this step, on a separate
								// thread, so execute does not wait for it.
								Thread.sleep(300);
								logger.debug("开始启动自动化分拣数据同步线程");				
								TransferSortingThreadManager.GetInstance().start();//启动分拣扫描与提交
								logger.debug("结束启动自动化分拣数据同步线程");
							} catch (Exception e) {
								e.printStackTrace();
							}							
						}
					};
					workerThread.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}																		
		}else{
			TransferConsole.getInstance().addSystemMessage("客户端处于离线状态，无法更新PDA用户资料！");
		}
	}
	
	/**
	 * Requests the full user list using the fixed version from createClientDataPack, and reports
	 * the elapsed time.
	 */
	private List<UserAirDto> synPDAUser()
	{
		long start_time = System.currentTimeMillis();
		TransferConsole.getInstance().addSystemMessage("原有方式--开始请求用户数据,当前时间：" + start_time);
		
		final ClientUpdateDataPack pack = this.createClientDataPack();
		
		List<UserAirDto> lst = SynBaseDataSynchronizeUtil.getRemoteData(mdmTransporter, "mdmuserlist/getUserList", pack);
		
		
		long end_time = System.currentTimeMillis();
		TransferConsole.getInstance().addSystemMessage("原有方式--请求用户数据结束,当前时间：" + end_time + ",获取数据耗时:" + (end_time - start_time));
		
		return lst;
	}
	
	/**
	 * Saves every item with no version or null filtering. A failure in the first commit is only
	 * printed, while a failure in the second commit goes to the caller.
	 */
	private static void saveData(List<UserAirDto> lst) throws Exception
	{
		long start_time = System.currentTimeMillis();
		TransferConsole.getInstance().addSystemMessage("原有方式--开始保存用户数据,当前时间：" + start_time);
		
		
		if(lst != null && !lst.isEmpty())
		{
			for(UserAirDto itm : lst)
			{
				PdaUser padUser = PdaUser.valueOf(itm);
				
				cacheMgr.save(padUser, "id");
			}
		}
		
		try {
			cacheMgr.commit();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		cacheMgr.commit();
		
		long end_time = System.currentTimeMillis();
		TransferConsole.getInstance().addSystemMessage("原有方式--保存用户数据结束,当前时间：" + end_time + ",保存数据耗时:" + (end_time - start_time));
	}
	
	/**
	 * 创建更新数据包
	 */
	private ClientUpdateDataPack createClientDataPack()
	{		
		final ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setLocalString(localString);
		pack.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		// Always the fixed version 0, unlike execute, which sends the cached maximum.
		pack.setVersionNo(VERSION_NO);
		return pack;
	}
}
