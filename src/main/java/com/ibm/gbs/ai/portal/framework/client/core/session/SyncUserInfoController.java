/*
 * Refreshes the logged-in user after login by sending the session user's id to the server. The
 * returned user is copied into the local system cache, keeping the cached password. Unless the
 * type is AUTORECONNECT or the database type is "1", client system info is also uploaded and any
 * version warning is recorded. When the server throws an IOException, the user is read from the
 * local cache instead. The result is true only when a user came from one of these sources.
 */
package com.ibm.gbs.ai.portal.framework.client.core.session;

import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo;

import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.logic.LocalUser;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyncUserInfoController {
	private static Log logger = LogFactory.getLog(SyncUserInfoController.class);
	private static final String SYNC_USER_INFO_ACTION = "loginmgmt/syncuserinfo";
	public static final String GATHER_CLIENT_SYSTEM_INFO_ACTION = "expcommon/gatherClientSystemInfo";

	/**
	 * 同步用户信息，正常情况通过服务端同步，，若无网络连接，则从缓存copy.
	 * @return
	 */
	public boolean syncUserInfo(){
		// Null counts as any type other than AUTORECONNECT, so system info is gathered on this
		// path.
		return syncUserInfo(null);
	}
	
	
	/**
	 * 同步用户信息，正常情况通过服务端同步，，若无网络连接，则从缓存copy.
	 * @param loginType 登录类型(AUTORECONNECT时不采集客户端系统信息)
	 * @return
	 */
	public boolean syncUserInfo(LoginController.LoginType loginType){
		 		
		ClientUser sessionUser = Session.getInstance().getClientUser();
		boolean canEnter = false;
		// Only the id goes to the server; the Session must already hold a user.
		ClientUser tmpUser = new ClientUser();
		tmpUser.setId(sessionUser.getId());
		DataBundle req = new DataBundle();
		req.setObject(tmpUser);
		ClientUser remoteUser = null;
		Transporter transporter = Client
				.getTransporter("expUploadInfoWeb");
		try {
			DataBundle resp = transporter
					.sendDataBundle(SYNC_USER_INFO_ACTION,req);
			remoteUser = (ClientUser) resp.getObject();
			// A null reply object turns into an exception caught below, leaving remoteUser null
			// and the result false.
			if (remoteUser == null) {
				logger.error("client domain not equal server domain,cann't serialized faluir");
				throw new RuntimeException();
			}
			syncLocalUserInfo(remoteUser);
			if(loginType == null ||LoginController.LoginType.AUTORECONNECT != loginType){
				if(!"1".equals(Session.getInstance().getDatabaseType())){
					gatherClientSystemInfo(sessionUser.getBelongToOrgCode());
				}
			}
		}catch (IOException e) {
			remoteUser = loadUserFromCache(sessionUser);
		}catch (Exception e) {
				logger.error("syncUserInfo", e);
		}
		// For example, with the server unreachable and no cached LocalUser for the id, remoteUser
		// stays null and the method returns false.
		if (remoteUser != null) {
			canEnter = true;
		}
		return canEnter;
	}
	/**
	 * 采集客户端系统信息并上传，服务端返回版本提示时记录下来
	 * @param orgCode
	 */
	public void gatherClientSystemInfo(String orgCode){
		logger.debug("gatherClientSystemInfo"+"..., orgCode:"+orgCode);
		Transporter transporter = Client.getTransporter("expUploadInfoWeb");
		try {
			ExpClientSystemInfo expClientSystemInfo = SigarTool.getClientSystemInfo(orgCode);
			logger.debug("gatherClientSystemInfo"+"..., expClientSystemInfo:");
			// With no system info collected, nothing is sent.
			if(expClientSystemInfo == null){
				return;
			}
			DataBundle req = new DataBundle();
			req.setObject(expClientSystemInfo);
			logger.debug("gatherClientSystemInfo"+"..., transporter:");
			DataBundle resp = transporter
					.sendDataBundle(GATHER_CLIENT_SYSTEM_INFO_ACTION,req);
			// Only a non-empty String reply is stored as the version warning; other reply objects
			// are ignored.
			if(resp!=null&&resp.getObject()!=null&&(resp.getObject() instanceof String)){
				String versionWarn = resp.getObject().toString();
				logger.warn("版本检查:"+versionWarn);
				if(StringUtils.isNotEmpty(versionWarn)){
					Client.setVersionWarnMessage(versionWarn);
				}
			}
		}catch (Exception e) {
			
			// Failures are logged and not passed on, so they never change the sync result.
			logger.error("gatherClientSystemInfo", e);
		}
	}

	/**
	 * 判断密码是否过期
	 */
	private final static Calendar cal = Calendar.getInstance();
	private final static int DEFAULT_PASSWORD_EXPIRY_DAYS = 30;
	private boolean isExpiry(Date date, Date now) {
		if(now==null) return false;
		if(date==null) return true;
		cal.setTime(now);
		cal.add(Calendar.DATE, -getPasswordExpiryDays());
		return cal.getTime().after(date);
	}
	
	
	private int getPasswordExpiryDays(){
		String config = Toolkit.getConfigs("__system.config__").getProperty("password.expiry.days");
		if(config==null||"".equals(config.trim())){
			return DEFAULT_PASSWORD_EXPIRY_DAYS;
		}else{
			if(!config.matches("^[0-9]+$")){
				return DEFAULT_PASSWORD_EXPIRY_DAYS;
			}else{
				int days = Integer.valueOf(config);
				if(days<=0){
					return DEFAULT_PASSWORD_EXPIRY_DAYS;
				}else{
					return days;
				}
			}
		}
	}
	/**
	 * 从缓存中获取用户信息
	 * @param sessionUser
	 * @return
	 */
	private ClientUser loadUserFromCache(ClientUser sessionUser) {
		// The cache manager is released in finally on every path; a missing entry or a failed
		// lookup gives null.
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			LocalUser tmpUser = (LocalUser) cache.getById(LocalUser.class,
					sessionUser.getId());
			if(tmpUser==null) return null;
			ClientUser user = new ClientUser();
			BeanUtils.copyBean(tmpUser, user);
			return user;
		}catch (Exception e) {
			logger.error(e.getMessage(),e);	
		}finally{
			cache.release();
		}
		return null;
	}
	/**
	 * 同步本地用户信息
	 * @param sessionUser
	 */
	private void syncLocalUserInfo(ClientUser sessionUser) {
		// Cache errors are logged and swallowed, so a failed local save doesn't fail the sync; a
		// missing entry starts a new LocalUser.
		ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try{
			LocalUser localUser = (LocalUser) cacheMgr.getById(LocalUser.class, sessionUser.getId());
			if(localUser==null){
				localUser = new LocalUser();
			}
			// the cached password (hashed with the name) stays: offline logins compare with it
			String userPwd = localUser.getUserPwd();
			BeanUtils.copyBean(sessionUser, localUser);
			localUser.setUserPwd(userPwd);
			cacheMgr.save(localUser);
		}catch (Exception e) {
			logger.error(e.getMessage(),e);	
		}finally{
			cacheMgr.release();
		}
	}

	
}
