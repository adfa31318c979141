/*
 * Polls the shared Session once a minute for the shutdown time that ExpUpdateVersionCheckThread
 * stores after finding a new version. Once that time has passed, it looks up the configured client
 * process by image name with the Windows tasklist command and posts a closing notice to the SWT UI
 * thread. It then runs beforeClose to release caches and servers and back up the application cache
 * file, and force-kills the found process ID with taskkill. Until a kill time is set, or while the
 * process is not found, each pass just logs and waits again.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import com.ibm.gbs.ai.portal.app.client.common.logic.DateTimeSynchronizeService;
import com.ibm.gbs.ai.portal.framework.client.core.meta.LocalDateTimeKeeper;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.util.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 到达终止时间后关闭客户端进程
 */
public class ExpUpdteKillProcessThread implements Runnable{

	/**
	 * 日志
	 */
	private final Log logger = LogFactory.getLog(ExpUpdteKillProcessThread.class);

	/**
	 * 关闭进程的名称，配置进配置文件中
	 */
	private String KILL_PROCESS = Toolkit.getConfigs("__system.config__").getProperty("exp.app.process");
	
	/**
	 * 检查要终止进程的时间间隔
	 */
	private static final Integer intertime = 1;
	
	/**
	 * 终止进程的进程
	 */
	public void run() 
	{
		// Runs for the life of the client, and every outcome leads to another one-minute sleep of
		// 1 × 60 × 1000 = 60,000 ms.
		while(true)
		{
			try {
				Thread.sleep(intertime*1*60*1000);
			} catch (Exception e) {
				logger.debug("线程睡眠异常");
				e.printStackTrace();
			}
			try{
				String killtime = Session.getInstance().getKillProcessTime();
				// An unset kill time means no new version has been detected yet.
				if(!"".equals(killtime) && killtime != null)
				{
					// The current time is formatted and reparsed with the same pattern so both
					// sides have second precision; before is strict, so a kill time of 13:00:00
					// first triggers on a pass at 13:00:01 or later.
					Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(killtime);
					//判断终止时间是否已在当前时间之前：
					String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
					Date nowdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(now);
					boolean isend = date.before(nowdate);
					if(isend)
					{						
						//检查程序是否还在运行
						String proceeid = ProcessRunning(KILL_PROCESS);
						// An empty ID means the configured image name is not in the task list, so
						// there is nothing to stop.
						if(!"".equals(proceeid) && proceeid != null)
						{
							//在UI线程中更新UI，这里的Display.getDefault()就是更新UI的句柄。
							Display.getDefault().asyncExec(new Runnable(){
								  public void run(){
									  // 获取当前活动的Shell
									  Shell shell = Display.getCurrent().getActiveShell(); 
					                  logger.debug("检查执行kill进程*********创建Shell完成********");
									  String msgTitle = "新版本升级自动关闭提示:"+ "升级新版本，系统正在自动关闭客户端，稍候请重新启动";
									  logger.debug("检查执行kill进程*********准备弹出窗口********");
									  
									  if (shell != null) {
										  shell.setText(msgTitle);
									  }
									  MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "新版本升级自动关闭提示", "升级新版本，系统正在自动关闭客户端，稍候请重新启动，谢谢！");
								  }
							});
							//执行程序关闭，然后关闭进程
							//1、执行关闭程序
							beforeClose();
							//关闭进程
							killPid(proceeid);
						}
						else
						{
							logger.debug("检查执行kill进程********该进程未运行********");
							continue;
						}
					}
					else
					{
						logger.debug("检查执行kill进程********关闭时间未到*******应为======"+killtime);
						continue;
					}
				}
				else
				{
					logger.debug("检查执行kill进程********未检查版本更新*******");
					continue;
				}
			}
			catch(Exception e)
			{
				// A malformed kill time or any other error is swallowed, and the next pass tries
				// again.
				continue;
			}
		}
	}
	
	/**
	 * 检查执行的进程还否在运行
	 * @param processname
	 * @return 进程号，未运行时为空串
	 */
	private String ProcessRunning(String processname)
	{
		Process proc=null;
		BufferedReader bufferedReader = null;
		String proceeid = "";
        try {
            // /nh drops the header row and /FI keeps only rows whose image name equals
            // processname, so a matching line starts with that name followed by the PID.
            proc = Runtime.getRuntime().exec("tasklist /nh /FI \"IMAGENAME eq "+ processname+"\"");
  
            bufferedReader = new BufferedReader(new InputStreamReader(
                    proc.getInputStream()));
            
            String line = null;
            // Returns on the first matching line that yields an ID, and later lines are not read.
            while ((line=bufferedReader.readLine()) !=null) {
            	if(line.contains(processname))
            	{
            		String process = line;
            		//获取processid
                	int lena = process.lastIndexOf("Console");
                	// The ID is the text between the end of the image name and the Console session
                	// column, trimmed; for example 'app.exe    1234 Console  1  50,000 K' gives
                	// '1234'. Without Console, lastIndexOf gives -1, substring throws, and an
                	// empty string is returned.
                	String porceeid = process.substring(KILL_PROCESS.length(), lena);
                	if(!"".equals(porceeid) && porceeid != null)
                	{
                		proceeid = porceeid.trim();
                		return proceeid;
                	}
            	}
            }
        } catch (Exception e) {
        	// A failure to run tasklist or read its output is reported as not running.
        	return "";
        }
        finally
        {
            if(bufferedReader != null){
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    // A return inside finally replaces any ID already being returned, so a close
                    // failure also reports not running.
                    return "";
                }
            }
        }
        return proceeid;
	}

	/**
	 * 关闭进程
	 * @param pid
	 */
	private void killPid(String pid)
	{
		try {
			logger.debug("***********执行关闭程序**********");
            // exec starts taskkill and does not wait for it, and /F forces the process with that
            // PID to end.
            Runtime.getRuntime().exec("taskkill /F /PID "+pid);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * 关闭程序
	 */
	public void beforeClose() {
		// Each step has its own catch, so a failure is logged and the remaining steps still run;
		// the app cache and server are closed before the system ones.
		try {
			Toolkit.getCacheManager(Toolkit.CacheType.app).destroy();
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
		}
		try {
			Toolkit.getAppServer().close();
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
		}
		try {
			ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
			// Stores the synchronized inner date-time in the system cache and commits it before
			// that cache is destroyed.
			LocalDateTimeKeeper ldtk = new LocalDateTimeKeeper(DateTimeSynchronizeService.getInstance().getInnerDateTime());
			cache.save(ldtk);
			cache.commit();
			Toolkit.getCacheManager(Toolkit.CacheType.system).destroy();
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
		}
		try {
			Toolkit.getSysServer().close();
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
		}
		// 备份应用缓存文件
		try {
			String appCacheFile = Toolkit.getAppCacheFile();
			// The backup sits next to the cache file with a .bak suffix.
			String appBackupFile = Toolkit.getAppCacheFile() + ".bak";
			try {
				IOUtils.copy(new File(appCacheFile), new File(appBackupFile));
			} catch (IOException e) {
				logger.warn(e.getMessage(), e);
				// On a copy error the possibly partial backup file is deleted.
				new File(appBackupFile).delete();
			}
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
		}
	}
	

}
