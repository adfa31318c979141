/*
 * Builds db4o configurations and opens db4o object servers for the client cache. Two property
 * sets, app and sys, are read from the common client bundle when the class loads, and configServer
 * turns their keys into per-class indexes and cascade switches. The public methods also index id
 * on each IEntity class named in an extra property set. getGenericObjectServer then opens the file
 * and, if it cannot be read, hands over to revertBackupObjectServer and revertNewObjectServer,
 * which ask the user before replacing the file and exit the program if the user declines.
 */
package com.ibm.gbs.ai.portal.framework.client.core.cache;

import com.db4o.Db4o;
import com.db4o.ObjectServer;
import com.db4o.config.Configuration;
import com.db4o.ext.IncompatibleFileFormatException;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.util.IOUtils;
import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.IEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

public class CacheServerFactory {
	
	private static final String BASE_FIELD_NAME = "id";
	
	private static final Log logger = LogFactory.getLog(CacheServerFactory.class );
	
	private static Properties db4oAppConfig= new Properties();	
	
	private static Properties db4oSysConfig;
	
	static {
		
		// Each load catches IOException and NullPointerException, for example when the bundle is
		// absent or has no such resource, and leaves its properties empty, so a missing file does
		// not stop class loading and configServer applies only its fixed settings.
		InputStream is = null;
		try{			
			Bundle bundle = Platform.getBundle("com.ibm.gbs.ai.portal.app.client.common");		
			is = bundle.getResource("/config/db4o/app.properties").openStream();
			db4oAppConfig.load(is);
		}catch(IOException e){	}catch(NullPointerException e){	}finally{
			if( is != null){ try{ is.close();}catch(IOException e){}}
		}
		
		db4oSysConfig = new Properties();
		is = null;
		try{			
			Bundle bundle = Platform.getBundle("com.ibm.gbs.ai.portal.app.client.common");		
			is = bundle.getResource("/config/db4o/sys.properties").openStream();
			db4oSysConfig.load(is);
		}catch(IOException e){	}catch(NullPointerException e){	}
		finally{
			if( is != null){ try{ is.close();}catch(IOException e){}}
		}
		
	}
	
	
	private CacheServerFactory(){}
	
	
	/**
	 * Applies the fixed settings, then one rule per key. A key without a comma is a class name
	 * whose value lists fields to index, so com.a.Order=code,date indexes code and date. A key of
	 * the form class,operation sets one switch: com.a.Order,cascadeOnUpdate=true turns on cascade
	 * on update. cascadeOnActivate and cascadeOnDelete likewise need true, while enableReplication
	 * acts only on false. Operations match in any letter case, and unknown operations or other
	 * values are ignored.
	 */
	private static void configServer(Configuration configuration,Properties db4oConfig){	
		
		configuration.flushFileBuffers(true);
		
		configuration.clientServer().singleThreadedClient(true);	
		
		configuration.objectClass(BaseEntity.class).objectField(BASE_FIELD_NAME).indexed(true);
		
		Iterator<Object> keyIterator = db4oConfig.keySet().iterator();
		configuration.callbacks(true);
		while(keyIterator.hasNext()){
			
			String key = (String)keyIterator.next();		
			
			String[] classNameAndOperation = getClassNameAndOperation(key);
			
			String className  = classNameAndOperation[0];
			
			String operation = classNameAndOperation[1].toLowerCase();
			
			if(operation.equals("index")){
				
				String[] fields = getIndexFields(key,db4oConfig);
				for(String field:fields){
					configuration.objectClass(className).objectField(field).indexed(true);
				}
				
			}
			else if( operation.equals("cascadeonactivate") && "true".equals(db4oConfig.get(key))){
				configuration.objectClass(className).cascadeOnActivate(true);
			}
			else if( operation.equals("cascadeonupdate") && "true".equals(db4oConfig.get(key))){
				configuration.objectClass(className).cascadeOnUpdate(true);
			}
			else if( operation.equals("cascadeondelete") && "true".equals(db4oConfig.get(key))){
				configuration.objectClass(className).cascadeOnDelete(true);
			}
			else if( operation.equals("enablereplication") && "false".equals(db4oConfig.get(key))){
				configuration.objectClass(className).enableReplication(false);
			}
			
			
		}
	}
	
	
	private static String[] getClassNameAndOperation(String classNameAndOperation){
	
		if(classNameAndOperation.indexOf(",")==-1){
			
			return new String[]{classNameAndOperation,"index"};
		}
		
		return classNameAndOperation.split(",");	
	}
	
	private static String[] getIndexFields(String className,Properties db4oConfig){
		
		String strFields = db4oConfig.getProperty(className);
		
		return  strFields.split(",");
		
	}
	
	/**
	 * Builds a configuration without opening a server. With isSys it applies the sys properties
	 * and indexes id on each IEntity class named as a key in the __KEY_SYNC_CONFIG__ set from
	 * Toolkit. Without isSys config stays null, so only the app properties apply.
	 */
	public static Configuration getConfiguration(boolean isSys){
		Configuration configuration = Db4o.newConfiguration();	
		Properties config = null;
		if(isSys){
			config = Toolkit.getConfigs("__KEY_SYNC_CONFIG__");
			configServer(configuration,db4oSysConfig);				
		}else{
			configServer(configuration, db4oAppConfig);
		}
		
			
			if(config!= null){
			   Enumeration enumer = config.keys();
			   while(enumer.hasMoreElements()){
				   String className = (String)enumer.nextElement();
				   Object value = config.get(className);
				   // Keys with a null value are skipped, classes that fail to load are logged and
				   // skipped, and loaded classes that do not implement IEntity are ignored.
				   if(value==null) {
					   continue;
				   }
				   
				   try {
					Class<?> clazz = Thread.currentThread().getContextClassLoader().loadClass(className);
					if(!IEntity.class.isAssignableFrom(clazz)){
						continue;
					}
					configuration.objectClass(clazz).objectField(BASE_FIELD_NAME).indexed(true);
				  } catch (Exception e) {
					
					logger.error(e.getMessage(),e);
				 }
			 }
			return configuration;	
		}
		return configuration;		
	}

	/**
	 * Opens a db4o server on cahceFilePath and port. IncompatibleFileFormatException,
	 * ArrayIndexOutOfBoundsException and NegativeArraySizeException from the open are treated as a
	 * damaged file and sent to recovery; any other exception reaches the caller.
	 */
	public static ObjectServer getGenericObjectServer(Properties config,String cahceFilePath,int port, boolean isSys)throws Exception{
		Configuration configuration = Db4o.newConfiguration();	
		if(isSys){
			configServer(configuration,db4oSysConfig );
		}else{
			configServer(configuration, db4oAppConfig);
		}
		
		
		// Same per-class id indexing as in getConfiguration, but driven by the caller's config
		// whatever isSys is.
		if(config!= null){
		   Enumeration enumer = config.keys();
		   while(enumer.hasMoreElements()){
			   String className = (String)enumer.nextElement();
			   Object value = config.get(className);
			   if(value==null) {
				   continue;
			   }
			   
			   try {
				Class<?> clazz = Thread.currentThread().getContextClassLoader().loadClass(className);
				if(!IEntity.class.isAssignableFrom(clazz)){
					continue;
				}
				configuration.objectClass(clazz).objectField(BASE_FIELD_NAME).indexed(true);
			  } catch (Exception e) {
				
				logger.error(e.getMessage(),e);
			 }
		  }
		}
		
		try{			
			return Db4o.openServer(configuration, cahceFilePath, port);
		}catch(IncompatibleFileFormatException e){
			return revertBackupObjectServer(configuration, cahceFilePath, port);
		}catch(ArrayIndexOutOfBoundsException e){
			return revertBackupObjectServer(configuration, cahceFilePath, port);
		}catch(NegativeArraySizeException e){
			return revertBackupObjectServer(configuration, cahceFilePath, port);
		}
		
		
	}
	
	/**
	 * If cahceFilePath.bak exists and the user confirms, the damaged file is copied to a name
	 * ending in a yyyyMMddHHmmssSSS timestamp plus .bad, deleted, replaced by the backup and
	 * reopened. If that copy or open fails with one of the listed exceptions, recovery moves on to
	 * a new file. With no backup it goes straight to the new-file step, and declining the dialog
	 * exits the JVM.
	 */
	private static ObjectServer revertBackupObjectServer(Configuration configuration,String cahceFilePath, int port) throws Exception{
		
		File cahceFile = new File(cahceFilePath);
		File backupFile = new File(cahceFilePath + ".bak");
		
		if(backupFile.exists()){
			boolean isOK = MessageDialog.openConfirm(Display.getDefault().getActiveShell(), 
					Messages.getString("cache.revert.backup.title"), Messages.getString("cache.revert.backup.message", new Object[]{cahceFilePath}));
			if(isOK){		
				// A failed copy or delete is only logged, so recovery goes on even when the
				// damaged file could not be kept.
				try{
						File badFile = new File(cahceFilePath + "." + (new SimpleDateFormat("yyyyMMddHHmmssSSS")).format(new Date()) + ".bad");
						IOUtils.copy(cahceFile, badFile);
						cahceFile.delete();
				}catch(Exception e ){
					logger.warn(e.getMessage(),e);
				}
				try{
					IOUtils.copy(backupFile,cahceFile);		
					return Db4o.openServer(configuration, cahceFilePath, port);
				}catch(IncompatibleFileFormatException e){
					return revertNewObjectServer(configuration, cahceFilePath, port);
				}catch(ArrayIndexOutOfBoundsException e){
					return revertNewObjectServer(configuration, cahceFilePath, port);
				}catch(NegativeArraySizeException e){
					return revertNewObjectServer(configuration, cahceFilePath, port);
				}catch(IOException e){
					return revertNewObjectServer(configuration, cahceFilePath, port);
				}
			}else{
				System.exit(0);
			}
		}else{
			return revertNewObjectServer(configuration, cahceFilePath, port);
		}
		return null;
		
	}
	
	/**
	 * Last recovery step: after confirmation it moves the damaged file aside as a timestamped .bad
	 * copy and opens the server again at the same path. Errors from this open reach the caller,
	 * and declining exits the JVM.
	 */
	private static ObjectServer revertNewObjectServer(Configuration configuration,String cahceFilePath, int port) throws Exception{
			boolean isOK = MessageDialog.openConfirm(Display.getDefault().getActiveShell(), 
					Messages.getString("cache.revert.new.title"), Messages.getString("cache.revert.new.message", new Object[]{cahceFilePath}));
			if(isOK){		
				try{
					File cahceFile = new File(cahceFilePath);
					File badFile = new File(cahceFilePath + "." + (new SimpleDateFormat("yyyyMMddHHmmssSSS")).format(new Date()) + ".bad");
					IOUtils.copy(cahceFile, badFile);
					cahceFile.delete();
				}catch(Exception e ){
					logger.warn(e.getMessage(),e);
				}
						
				return Db4o.openServer(configuration, cahceFilePath, port);				
  		   }else{
				System.exit(0);
			}
		   return null;
	}
	
}
