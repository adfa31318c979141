/*
 * Logs a user into the client, either through the server over a transporter or against credentials
 * cached locally, then fills CommonConfig and Session from the resulting ClientUser. login picks
 * the remote or local path and checks the user's org code against the one kept in the system
 * properties table through a DAO loaded by reflection. It then probes the serial port library to
 * choose scale settings, sets org function flags, and writes the scale config file and default
 * sound files. A successful loginRemote shares its session cookie with the other named
 * transporters and caches the user with a hashed password, which loginLocal later reads. Both
 * public entry points fall back to the cache when a remote call throws an IOException other than
 * InvalidClassException.
 */
package com.ibm.gbs.ai.portal.app.client.common.logic;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.AuthorizeException;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceConfigHolder;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceConst;
import com.ibm.gbs.ai.portal.app.client.common.exception.GUILoginException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.meta.LocalDateTimeKeeper;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.LoginMessageHolder;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.properties.DigitalWeightConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SoundsConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseException;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.ibm.gbs.ai.portal.framework.util.Md5Encoder;

import gnu.io.CommPortIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * <b>登录服务</b>
 */
public class LoginService {
	/**
	 * Server action path that loginRemote passes to sendDataBundle.
	 */
	private static final String LOGIN_SERVER_ACTION = "loginmgmt/guilogin";
	
	private static final String T_SYS_PROPERTIES = "T_SYS_PROPERTIES";
	
	/**
	 * Fully qualified name of the DAO class that checkServerOrgId loads by reflection; it needs a
	 * no-arg constructor, a selectByKey(String) method and an insert(Map) method.
	 */
	private static final String T_SYS_PROPERTIES_DAO = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SystemPropertiesDaoImpl";
	
	/**
	 * Key of the server org code row that checkServerOrgId reads and, when absent, inserts.
	 */
	private static final String KEY_SERVER_ORG = "ORG_CODE";
	
	/**
	 * Name of the DAO lookup method; the object it returns must expose getValue().
	 */
	private static final String METHOD_FIND_SERVER_ORG = "selectByKey";
	
	/**
	 * Name of the DAO method that stores a Map holding the entries "key" and "value".
	 */
	private static final String METHOD_INSERT_SERVER_ORG = "insert";
	
	private static Log log = LogFactory.getLog(LoginService.class);
	
	
	/**
	 * Doubles each backslash so a path can sit inside a quoted script string, for example C:\app
	 * becomes C:\\app.
	 */
	private String escaped(String s) {
		String r = "";
		for (int i = 0; i < s.length(); i++) {
			    if (s.charAt(i) == '\\') {
					r = r + '\\';
			    }
			    r = r + s.charAt(i);
		}
		return r;
	}
	/**
	 * Writes makeshortcut.js into installDir, which creates a desktop shortcut called name that
	 * points at runnable with icon ico, then runs it through cscript and waits; returns false if
	 * writing or running throws or the script exits non-zero, true otherwise.
	 */
	private boolean createWindowsShortcut(File installDir, String runnable, String ico, String name) {
		  String command = null;
		  // An os.name that contains the digit 9 selects command.com; any other name selects
		  // cmd.exe.
		  if (System.getProperty("os.name").indexOf("9") != - 1) {
		      command = "command.com   /c   cscript.exe   /nologo   ";
		  } else { 
		      command = "cmd.exe   /c   cscript.exe   /nologo   ";
		  } 
		  if (command != null) {
		    try {
		      File shortcutMaker = new File(installDir, "makeshortcut.js"); 
		      PrintStream out = new PrintStream(new FileOutputStream(shortcutMaker)); 
		      out.println("WScript.Echo(\"Creating   shortcuts...\");"); 
		      out.println("Shell   =   new   ActiveXObject(\"WScript.Shell\");"); 
		      out.println("ProgramsPath   =   Shell.SpecialFolders(\"Programs\");");
		      out.println("DesktopPath   =   Shell.SpecialFolders(\"Desktop\");");
		      // The Java literal "\\\\" writes two backslashes into the script, which the script
		      // reads as one path separator.
		      out.println("link   =   Shell.CreateShortcut(DesktopPath   +   \"\\\\" + name + ".lnk\");"); 
		      out.println("link.Arguments   =   \"\";");
		      out.println("link.Description   =   \"" + name + "\";");
		      out.println("link.HotKey   =   \"\";");
		      // Paths go through escaped so their backslashes survive inside the script's string
		      // literals.
		      out.println("link.IconLocation   =   \"" + escaped(installDir.getAbsolutePath()) + "\\\\" + ico + ",0\";");
		      out.println("link.TargetPath   =   \"" + escaped(installDir.getAbsolutePath()) + "\\\\" + runnable + "\";"); 
		      out.println("link.WindowStyle   =   1;"); 
		      out.println("link.WorkingDirectory   =   \"" + escaped(installDir.getAbsolutePath()) + "\";"); 
		      out.println("link.Save();"); 
		      out.println("WScript.Echo(\"Shortcuts   created.\");"); 
		      out.close(); 
		      // Runs with installDir as the working directory, so the relative script name
		      // resolves to the file just written.
		      Process p = Runtime.getRuntime().exec(command + "   makeshortcut.js", null, installDir);
		      // waitFor blocks until the script ends, so exitValue below does not throw for a
		      // running process.
		      p.waitFor(); 
		      int rv = p.exitValue();
		      if (rv != 0) { 
		          return false;
		      } 
			} catch (Exception e) { 
				return false;
			} 
		  } else { 
		  	return false;
		  } 
		    return true;
		 }
	
	/**
	 * 根据输入的用户名和密码登录
	 * @param username
	 * @param password
	 * @param isOffLineLogin
	 * @throws Exception
	 */
	public boolean login(String username, String password, boolean isOffLineLogin) throws Exception {
		// Returns true after a completed login and false only from the connection monitor branch;
		// a failed local login, and a remote failure that is not an IOException, propagate as
		// exceptions. Credentials are stored in LoginMessageHolder before any attempt, so they are
		// set even if login then fails.
		LoginMessageHolder.setLoginMessage(username,password);
		ClientUser sessionUser = null;
		
		ClientUser clientUser = new ClientUser();
		clientUser.setUserPwd(password);
		clientUser.setUserName(username);
		
		DataBundle req = new DataBundle();
		// The request carries the client's version.number from the system config as its string
		// part and the user as its object part.
		String localVersionInfo = Toolkit.getConfigs("__system.config__").getProperty("version.number");
		req.setString(localVersionInfo);
		req.setObject(clientUser);
		/**
		 * 允许用户在服务器登陆失败的情况下进行离线登陆操作
		 * 判断用户登录时客户端和服务器的连接质量
		 */
		if(isOffLineLogin){   //用户选择离线登陆
			log.debug("用户选择离线登陆");
			sessionUser = loginLocal(username, password);
			// isOffLineLogin also records which path produced sessionUser; it is read again when
			// the session flags and database type are set.
			isOffLineLogin = true;
			Session.getInstance().setUserOffline(true);
		}else{
			Session.getInstance().setUserOffline(false);
			// When the monitor reports false, a message is shown and the method returns false
			// without trying any login.
			if(!Client.getSystemConnectionMonitor().isLongResponse()){
				//提示是否是离线登陆
				MessageDialog.openInformation(null, "提示", "客户端与服务器连接不稳定，是否使用离线操作？");
				return false;
			}			
			try {				
				// Sends the login through the transporter named expUploadInfoWeb; true makes
				// loginRemote save the user to the local cache for later offline logins.
				sessionUser = loginRemote(req,Client.getTransporter("expUploadInfoWeb"), true);
				isOffLineLogin = false;
			} catch (InvalidClassException e) {				
				log.error("客户【"+username+"】远程登录【" + "expUploadInfoWeb" + "】失败。");
				throw new GUILoginException("remote server/InvalidClassException");
			} catch (IOException e) {				
				// 用户无法进行远程登录的时候，允许使用本地缓存信息进行登录
				log.error("客户【"+username+"】远程登录【" + "expUploadInfoWeb" + "】失败。");
				// Any other IOException, such as a connection failure, switches to cached
				// credentials; setUserOffline is not changed here and stays false while
				// isOffLineLogin becomes true.
				sessionUser = loginLocal(username, password);
				isOffLineLogin = true;
			} catch (Exception ex) {
				log.error("客户【"+username+"】远程登录【" + "expUploadInfoWeb" + "】失败。");
				throw ex;
			}
		}
		/** 校验客户端SERVER ORG_CODE */
		String userOrgCode = sessionUser.getOrgCode();
		try
		{
			log.debug("用户 ORG_CODE : "+userOrgCode);
			// Starts the org check with retry count 0, which allows one retry of the insert.
			checkServerOrgId(userOrgCode, 0);
		}
		catch (AuthorizeException e) {
			
			// Only an org-code mismatch (AuthorizeException) aborts the login; any other failure
			// of the check, such as the DAO class being absent, is logged and login continues.
			log.error(e.getMessage());
			throw e;
		}
		catch (Exception e) 
		{
			log.error(e.getMessage());
		}
		
		boolean useDigetal = false;
		try {
			// The call works as a probe: if the port library's classes or native code cannot load,
			// an Error is thrown. Catching Throwable rather than Exception is what catches such
			// linkage errors, leaving useDigetal false.
			CommPortIdentifier.getPortIdentifiers();
			useDigetal = true;
		} catch (Throwable e) {
			useDigetal = false;
			log.debug(e.getMessage());
		}
		log.debug("电子秤串口初始化:"+useDigetal);
		CommonConfig.getInstance().setUseDitalWeight(useDigetal);
		
		String balanceType;
		Long dynGetWeightTime;
		Integer dynAlertNumber = null;
		Integer scanPauseSeconds = null;
		// Scale settings come from DigitalWeightConfigProperties only when the port library loaded
		// and those properties have entries; otherwise the type is OLD and the constant defaults
		// apply.
		if(useDigetal && !DigitalWeightConfigProperties.getInstance().isEmpty()){
			balanceType = DigitalWeightConfigProperties.getInstance().getProperty("TYPE");
			try {
				// Each missing key falls back to its BalanceConst default. A value that fails to
				// parse, such as DYN_TIME=abc throwing NumberFormatException, resets all three
				// values to defaults in the catch, including ones already parsed.
				String getWeightTimeStr = DigitalWeightConfigProperties.getInstance().getProperty("DYN_TIME");
				String getAlertNumber = DigitalWeightConfigProperties.getInstance().getProperty("ALERT_NUM");
				String getscanPauseSeconds = DigitalWeightConfigProperties.getInstance().getProperty("PAUSE_SEC");
				//方法最长获取动态电子秤数据时间
				if(getWeightTimeStr == null){
					dynGetWeightTime = BalanceConst.CONFIG_VALUE_DYN_TIME;
				}else{
					dynGetWeightTime = Long.parseLong(getWeightTimeStr);
				}	
				//获取动态电子秤称重记录条数
				if(getAlertNumber == null){
					dynAlertNumber = BalanceConst.CONFIG_DEF_VALUE_DYN_ALERTNUM;
				}else{
					dynAlertNumber = Integer.valueOf(getAlertNumber);
				}
				if(getscanPauseSeconds == null){
					scanPauseSeconds = BalanceConst.CONFIG_DEF_VALUE_DYN_PAUSE_SEC;
				}else{
					scanPauseSeconds = Integer.valueOf(getscanPauseSeconds); 
				}
					
			} catch (Exception e) {
				log.error(e.getMessage());
				dynGetWeightTime = BalanceConst.CONFIG_VALUE_DYN_TIME;
				dynAlertNumber = BalanceConst.CONFIG_DEF_VALUE_DYN_ALERTNUM;
				scanPauseSeconds = BalanceConst.CONFIG_DEF_VALUE_DYN_PAUSE_SEC;
			}
			
		}else{
			//为了兼容DigitalWeightConfigProperties中无DYN_TIME（最长获取动态电子秤数据时间）的情况
			balanceType = "OLD";
			dynGetWeightTime = BalanceConst.CONFIG_VALUE_DYN_TIME;
			dynAlertNumber = BalanceConst.CONFIG_DEF_VALUE_DYN_ALERTNUM;
			scanPauseSeconds = BalanceConst.CONFIG_DEF_VALUE_DYN_PAUSE_SEC;
		}		
		CommonConfig.getInstance().setBalanceType(balanceType);
		CommonConfig.getInstance().setDynGetWeightTime(dynGetWeightTime);
		CommonConfig.getInstance().setAlertNumber(dynAlertNumber);
		CommonConfig.getInstance().setPauseSeconds(scanPauseSeconds);
		
		// Sets the op org code from the user, replacing any value that checkServerOrgId stored.
		CommonConfig.getInstance().setOpOrgCode(sessionUser.getOrgCode());
		// set org functions info.
		List<String> lstFn = sessionUser.getOrgFunctions();
		try {
			// A failed org lookup is printed and leaves the previous op org id in place, so login
			// does not fail on it.
			OrgInfo orgInfo = BeanHolder.getBean(IOrgInfoService.class).getOrgInfo(sessionUser.getOrgCode());
			CommonConfig.getInstance().setOpOrgId(orgInfo.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Each recognised function name only turns its flag on; nothing here resets a flag to
		// false.
		if(lstFn != null){
			for (String fn : lstFn) {
				if("TRANSFER".equals(fn)){
					CommonConfig.getInstance().setTransferFunction(true);
				}
				if("PICKUP".equals(fn)){
					CommonConfig.getInstance().setDeliveryFunction(true);					
				}
				if("FLIGHT".equals(fn)){
					CommonConfig.getInstance().setAirLineFunction(true);					
				}
				if("INTERNATIONAL_UNIT".equals(fn)){
					CommonConfig.getInstance().setIeFunction(true);					
				}
			}
		}		
		Session session = Session.getInstance();
		session.setClientUser(sessionUser);
		session.setLogin(true);
		session.setOffLineLogin(isOffLineLogin);
		// Online sessions take the database type from the server's user; offline sessions get the
		// fixed value "1".
		if(!isOffLineLogin){
			session.setDatabaseType(sessionUser.getDatabaseType());
		}else{
			session.setDatabaseType("1");
		}
		
		// Local config files are written only after the session is filled in, and only on the path
		// that returns true.
		this.createClientConfigration();
			
		return true;
	}
	
	/**
	 * Writes the scale config file first, then the sound files and their settings.
	 */
	private void createClientConfigration(){
		
		this.createDigtalWeightConfig();
		this.createDefaultSoundFiles();
	}
	
	/**
	 * Resolves the install directory, copies the bundled sounds into config/sound where they are
	 * missing, and fills any blank sound property with the copied file's path.
	 */
	private void createDefaultSoundFiles(){
		
		String path = Platform.getInstallLocation().getURL().getPath();
    	// For a Windows install, the URL path looks like /C:/app/, so the leading slash is
    	// stripped to give C:/app/.
    	if(path.startsWith("/"))
    		path = path.substring(1, path.length());
    	
		File destDir = new File(path + "config/sound");
		// mkdir creates only the last directory, so config must already exist for this to succeed.
		if(!destDir.exists()){
			destDir.mkdir();				
		}
		
		// Unlike the sound files, updates.txt is copied on every call, overwriting
		// plugins/updates.txt.
		String updateFile = path + "plugins/updates.txt";
		CommonUtils.copyFile(LoginService.class.getClassLoader().getResourceAsStream("sound/updates.txt"),
				updateFile);
			
		String successFile = path + "config/sound/success.wav";
		this.createSoundFile(successFile, "sound/success.wav");
		
		String errorFile = path + "config/sound/error.wav";
		this.createSoundFile(errorFile, "sound/error.wav");
		
		String routeErrorFile = path + "config/sound/routeError.wav";
		this.createSoundFile(routeErrorFile, "sound/routeError.wav");
		
		String warningFile = path + "config/sound/warning.wav";
		this.createSoundFile(warningFile, "sound/warning.wav");
		
		String fullFile = path + "config/sound/full.wav";
		this.createSoundFile(fullFile, "sound/full.wav");
		
		String wantedFile = path + "config/sound/wanted.wav";
		this.createSoundFile(wantedFile, "sound/wanted.wav");
		
		String pauseAlertFile = path + "config/sound/pauseAlert.wav";
		this.createSoundFile(pauseAlertFile, "sound/pauseAlert.wav");
		
		String startWithDFile = path + "config/sound/startWithD.wav";
		this.createSoundFile(startWithDFile, "sound/startWithD.wav");
		
		// Each pair maps a sound property key to the file path used when that property is unset.
		String[][] mapkeys = {{"success",successFile},
				{"error",errorFile},
				{"routeError",routeErrorFile},
				{"warning",warningFile},
				{"full",fullFile},
				{"wanted",wantedFile},
				{"pauseAlert",pauseAlertFile},
				{"startWithD",successFile}
				};
		
		if(SoundsConfigProperties.getInstance().isEmpty()){
			this.createPropertiesNode(mapkeys);
		}else{
			this.createPropertiesNode(mapkeys);
		}
	}
	
	/**
	 * For each key/path pair, the property is set only when it is missing or blank, so a path the
	 * user configured is kept; if reading throws, the default is written.
	 */
	private void createPropertiesNode(String[][] mapkeys){
		
		for(String[] node : mapkeys){
			String nodeValue;
			try {
				nodeValue = SoundsConfigProperties.getInstance().getProperty(node[0]);
				if(nodeValue == null || StringUtils.isBlank(nodeValue))
					SoundsConfigProperties.getInstance().setProperty(node[0], node[1]);
			} catch (Exception e) {					
				SoundsConfigProperties.getInstance().setProperty(node[0], node[1]);
			}
		}		
	}
	
	/**
	 * Copies the classpath resource to fileName only when the file does not exist, so an existing
	 * file is never overwritten.
	 */
	private void createSoundFile(String fileName, String loaderFile){
		File fileSucc = new File(fileName);
		if(!fileSucc.exists()){
			CommonUtils.copyFile(LoginService.class.getClassLoader().getResourceAsStream(loaderFile),
					fileName);
		}
	}
	
	/**
	 * Makes sure config/digital-weight-config.properties exists and, when it has no entries, fills
	 * it with serial settings from the first cached BalanceConfigHolder or with fixed defaults.
	 */
	private void createDigtalWeightConfig(){
		
		ICacheManager cacheManager = Toolkit.getCacheManager(Toolkit.CacheType.system);
		BalanceConfigHolder configer = null;
		
		String path = Platform.getInstallLocation().getURL().getPath();
    	if(path.startsWith("/"))
    		path = path.substring(1, path.length());
		
		path = path + "config/digital-weight-config.properties";
		File propertiesFile = new File(path);
		
		try{
			if(!propertiesFile.exists()){				
				// createNewFile returns false if the file already appeared; this is only logged
				// and loading continues.
				if(!propertiesFile.createNewFile()){
					log.error("电子秤配置文件，创建失败！");
				}
			}

			// Only the first cached holder is used; with none, configer stays null and the literal
			// defaults below apply.
			List<BalanceConfigHolder> lst =  cacheManager.query(BalanceConfigHolder.class);
			if(lst != null && lst.size() > 0){
				configer = lst.get(0);
			}

			Properties properties = new Properties();
			FileInputStream inputStream = null;
			inputStream = new FileInputStream(propertiesFile);
			properties.load(inputStream);
			// A file that already has entries is left untouched, so edits to it survive later
			// logins.
			if(properties.isEmpty()){
				// With no cached holder the file gets TYPE=OLD, DATA_BITS=8, PARITY_BITS=0,
				// PORT=COM1, RATE=1200, STOP_BITS=1, LENGTH=7 and SPLIT set to an equals sign.
				String dataBits = configer != null ? configer.getConfigItem("DATA_BITS") : "8";
				String partityBIts = configer != null ? configer.getConfigItem("PARITY_BITS") : "0";
				String ports = configer != null ? configer.getConfigItem("PORT") : "COM1";
				String rates = configer != null ? configer.getConfigItem("RATE") : "1200";
				String stopBits = configer != null ? configer.getConfigItem("STOP_BITS") : "1";
				String length = configer != null ? configer.getConfigItem("LENGTH") : "7";
				String split = configer != null ? configer.getConfigItem("SPLIT") : "=";
				
				properties.setProperty("TYPE", "OLD");
				properties.setProperty("DATA_BITS", dataBits);
				properties.setProperty("PARITY_BITS", partityBIts);
				properties.setProperty("PORT", ports);
				properties.setProperty("RATE", rates);
				properties.setProperty("STOP_BITS", stopBits);
				properties.setProperty("LENGTH", length);
				properties.setProperty("SPLIT", split);
				
				FileOutputStream outputStream = new FileOutputStream(propertiesFile);
				properties.store(outputStream, "Acme Client Digtal-weight Config");
				outputStream.flush();
				outputStream.close();
			}
			
		}catch(IOException e){
			// An IOException returns early, but the finally block still releases the cache
			// manager.
			log.error("电子秤配置文件，创建失败！");
			return;
		}catch(Exception e){
			log.error(e.getMessage());
			e.printStackTrace();			
		}finally{
			// Runs on every path, including the early return, so the cache manager is always
			// released.
			cacheManager.release();	
		}
	}
	
	/**
	 * 只从服务器进行登录的用户操作
	 * 
	 * @param username
	 * @param password
	 * @throws Exception
	 */
	public void loginRemoteOnly(String username, String password) throws Exception {
		
		// Handles credentials the same way login does, but the request has no version string, the
		// default transporter is used, and the user is not cached. It also skips the org check and
		// device config and leaves the offline flags and database type unchanged.
		LoginMessageHolder.setLoginMessage(username,password);
		
		ClientUser clientUser = new ClientUser();
		clientUser.setUserPwd(password);
		clientUser.setUserName(username);

		
		DataBundle req = new DataBundle();
		req.setObject(clientUser);
		
		ClientUser sessionUser = null;
		try {
			sessionUser = loginRemote(req,Client.getTransporter(), false);
		} catch (InvalidClassException e) {
			// Rethrown here before the general IOException catch, which falls back to the local
			// cache.
			throw new GUILoginException("remote server/InvalidClassException");
		} catch (IOException e) {
			// 用户无法再远程登录的时候，允许使用本地缓存信息进行登录
			sessionUser = loginLocal(username, password);
		} catch (Exception ex) {
			throw ex;
		}
		CommonConfig.getInstance().setOpOrgCode(sessionUser.getOrgCode());
		// set org functions info.
		List<String> lstFn = sessionUser.getOrgFunctions();
		try {
			OrgInfo orgInfo = BeanHolder.getBean(IOrgInfoService.class).getOrgInfo(sessionUser.getOrgCode());
			CommonConfig.getInstance().setOpOrgId(orgInfo.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(lstFn != null){
			for (String fn : lstFn) {
				
				if("TRANSFER".equals(fn)){
					CommonConfig.getInstance().setTransferFunction(true);
				}
				if("PICKUP".equals(fn)){
					CommonConfig.getInstance().setDeliveryFunction(true);
				}
				if("FLIGHT".equals(fn)){
					CommonConfig.getInstance().setAirLineFunction(true);
				}
				if("INTERNATIONAL_UNIT".equals(fn)){
					CommonConfig.getInstance().setIeFunction(true);
				}
			}
		}		
		Session session = Session.getInstance();
		session.setClientUser(sessionUser);
		session.setLogin(true);
	}
	
	/**
	 * Sends the bundle to the login action and expects a ClientUser back; a null object becomes a
	 * GUILoginException.
	 */
	private ClientUser loginRemote(DataBundle requestBundle,Transporter transporter, boolean isSaveUser) throws IOException, BaseException{
		DataBundle responseBundle = transporter.sendDataBundle(LOGIN_SERVER_ACTION, requestBundle);
		ClientUser sessionUser = (ClientUser)responseBundle.getObject();
		if(sessionUser==null){
			throw new GUILoginException(" may be the client domain not equal server side domain,cann't serialized the response Object");
		}
		// Keeps the cookie under the token name from the system config, then copies it to the
		// default transporter and two other named ones so that later calls share the server
		// session.
		transporter.keepCurrentCookie(Toolkit.getConfigs("__system.config__").getProperty("cookie.token"));
		Client.getTransporter("expdownloadweb").setCookie(transporter.getCookie());
		Client.getTransporter().setCookie(transporter.getCookie());
		
		Client.getTransporter("expcontainerInfoWeb").setCookie(transporter.getCookie());
		if(isSaveUser){
			ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);	
			try{
				// Saves the server's login time. loginLocal reads a LocalDateTimeKeeper with id
				// LOCAL_DATETIME and rejects an offline login whose local clock reads earlier than
				// that time.
				LocalDateTimeKeeper ldtk = new LocalDateTimeKeeper(sessionUser.getLoginTime());
				cache.save(ldtk);
				// Reuses the cached entry with the same user id, so a repeat login updates it
				// instead of adding another.
				LocalUser localUser = (LocalUser)cache.getById(LocalUser.class, sessionUser.getUserId());
				if(localUser==null){
					localUser = new LocalUser();
				}
				BeanUtils.copyBean(sessionUser, localUser);			
				// copyBean copies the plain password first, so this line must follow it to replace
				// that value with the hash of name plus password.
				localUser.setUserPwd(encrypt(localUser.getUserName(),localUser.getUserPwd()));
				cache.save(localUser);			
			}catch(Exception ex){
				// Cache errors are only logged, so local caching cannot fail a remote login that
				// succeeded.
				log.error(ex.getMessage(),ex);
			}finally{
				cache.release();
			}
		}
		return sessionUser;
	}
	
	/**
	 * Finds cached users by name and accepts the first whose stored hash matches. Throws
	 * GUILoginException when no user exists, none matches, or the local clock is earlier than the
	 * last recorded server login time.
	 */
	private ClientUser loginLocal(String userName, String userPwd) throws Exception{
		LocalUser queryUser = new LocalUser();
		LocalUser result = null;
		queryUser.setUserName(userName);
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try{
			List ltuser = cache.query(queryUser);
			if(ltuser==null||ltuser.size()==0){
				throw new GUILoginException(" local cache not found the user ["+userName+"]");
			}
			for(int i=0;i<ltuser.size();i++){
				LocalUser lu = (LocalUser)ltuser.get(i);
				if(lu==null){
					continue;
				}
				// The hashes are compared ignoring case, so an upper-case hex digest matches a
				// lower-case one.
				if(encrypt(userName,userPwd).equalsIgnoreCase(lu.getUserPwd())){
					result = lu;
					break;
				}
			}
			if(result==null){
				throw new GUILoginException("local user/password wrong!");
			}
			cache.activate(result, 8);//手动加载
			// The login time is set to now and compared with the stored time; for example, a
			// stored time of 10:00 and a local clock reading 09:30 fails.
			result.setLoginTime(new Date());
			Object lastTime = cache.getById(LocalDateTimeKeeper.class, "LOCAL_DATETIME");
			if(lastTime!=null){
				LocalDateTimeKeeper ldtk = (LocalDateTimeKeeper)lastTime;
				if(ldtk.getLastDateTime()!=null){
					if(result.getLoginTime().before(ldtk.getLastDateTime())){
						String desc = ",不得早于"+DateUtils.convert(ldtk.getLastDateTime(),"yyyy-MM-dd HH:mm:ss");
						log.warn(desc);
						throw new GUILoginException("local datetime wrong!",desc);
					}
				}
			}
			
		}finally{
			cache.release();
		}
		ClientUser sessionUser = new ClientUser();
		BeanUtils.copyBean(result, sessionUser);
		return sessionUser;
	}
	
	/**
	 * Hashes the concatenation of name and password, so user "a" with password "b" hashes "ab";
	 * saving and checking both go through here, so they match.
	 */
	private String encrypt(String username,String password){
		return new Md5Encoder().encode(username+password);
	}

	/**
	 * 校验客户端SERVER ORG_CODE
	 * @param userOrgcCode
	 * @param retryTimes
	 * @throws Exception 
	 */
	@SuppressWarnings("static-access")
	private void checkServerOrgId(String userOrgcCode, int retryTimes) throws Exception
	{
		// When a server org code is stored, sets the op org code, id and name from it and throws
		// AuthorizeException if the user's code differs. When none is stored, inserts the user's
		// code as the server org.
		log.debug("验证Server ORG_CODE ......");
		Class daoClass = Class.forName(T_SYS_PROPERTIES_DAO);
		// newInstance needs a public no-arg constructor; a missing class or method throws to
		// login, which only logs it.
		Object daoObject = daoClass.newInstance();
		Method findServerOrgMethod = daoClass.getDeclaredMethod(METHOD_FIND_SERVER_ORG, String.class);
		Object sp = findServerOrgMethod.invoke(daoObject, KEY_SERVER_ORG);
		if (sp != null) 
		{
			String serverOrgCode = (String) sp.getClass().getMethod("getValue").invoke(sp);
			/** GUI set op org code */
			CommonConfig.getInstance().setOpOrgCode(serverOrgCode);
			try {
				OrgInfo orgInfo = BeanHolder.getBean(IOrgInfoService.class).getOrgInfo(serverOrgCode);
				CommonConfig.getInstance().setOpOrgId(orgInfo.getId());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			OrgInfo dt = new OrgInfo();
			dt.setCode(serverOrgCode);
			List<OrgInfo> lst = cacheMgr.query(dt);
			// Released right after the query, before the returned list is read.
			cacheMgr.release();
			if(lst != null && lst.size() > 0){
				dt = lst.get(0);
				CommonConfig.getInstance().setOpOrgName(dt.getName());
			}
			
			log.debug("Server ORG_CODE : "+serverOrgCode);
			
			// The comparison ignores case, so ABC and abc count as the same org.
			if (!userOrgcCode.equalsIgnoreCase(serverOrgCode))
			{
				throw new AuthorizeException("Authorize.illegal.orgcode");
			}
		} 
		else 
		{
			log.debug("Insert Server ORG_CODE : "+userOrgcCode);
			Map map = new HashMap();
			map.put("key", KEY_SERVER_ORG);
			map.put("value", userOrgcCode);
			try
			{
				Method insertMethod = daoClass.getDeclaredMethod(METHOD_INSERT_SERVER_ORG, Map.class);
				insertMethod.invoke(daoObject, map);
			}
			catch (Exception e)
			{
				/** 极小小概率出现并发先后导致   */
				log.debug("插入ORG_CODE记录(T_SYS_PROPERTIES)失败[极小小概率出现并发导致]或数据库连接失败 ......");
				// A failed insert is retried once after 100 ms: the first call has retryTimes 0
				// and recurses with 1. The recursive call reads again, so if another client
				// inserted the row meanwhile, that code is checked instead; a second failure is
				// logged and swallowed.
				if (retryTimes < 1)
				{
					log.debug("重试(0.1s): 插入ORG_CODE记录(T_SYS_PROPERTIES)......");
					Thread.currentThread().sleep(100);
					checkServerOrgId(userOrgcCode, ++retryTimes);
				}
			}
		}
	}
	
}
