/*
 * Runs as an endless background task that, every runtime minutes, asks the server whether a newer
 * client version exists for this organisation. connectExpUpdate builds a request from the org code
 * and the local version and sends it through getRemoteData. On the first positive answer it stores
 * a shutdown time in the shared Session and posts an upgrade dialog to the SWT UI thread.
 * ExpUpdteKillProcessThread polls that stored kill time, and once it is set, later checks leave it
 * unchanged.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import cn.com.torbevik.coresystem.module.logic.expupdate.dto.ExpUpdateVersionResponse;
import cn.com.torbevik.coresystem.module.logic.expupdate.dto.ExpVesrionInfoDto;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.Base64Utils;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 检查是否有新的版本更新程序
 */
public class ExpUpdateVersionCheckThread implements Runnable{

	/**
	 * 日志
	 */
	private final Log logger = LogFactory.getLog(ExpUpdateVersionCheckThread.class);

	/**
	 * 检查是否有新版本上传
	 */
	private static final String EXP_UPDATE_VERSION_CHECK = "expupdate/queryVersionInfo";
	
	/**
	 * 默认运行停止时间为3h
	 */
	private static final int DEFAULT_RUNTIME = 180;
	
	/**
	 * 客户端运行多久后提示重新启动升级版本,单位是分钟
	 */
	private Integer runtime = (CommonConfig.getInstance().getCheckUpdateStopTime() == 0 ? 
				DEFAULT_RUNTIME:CommonConfig.getInstance().getCheckUpdateStopTime());
	
	/**
	 * 版本检查进程执行
	 */
	@Override
	public void run() {
		// Never exits, and each pass waits first, so the first check comes only after one full
		// interval; for example 180 × 60 × 1000 = 10,800,000 ms.
		while(true)
		{
			// A failed or interrupted sleep is only logged, and the pass goes straight on to the
			// check.
			try {
				Thread.sleep(runtime*60*1000);//分钟
			} catch (Exception e) {
				logger.debug("线程睡眠异常");
				e.printStackTrace();
			}
			//版本更新检查
			connectExpUpdate();
		}
	}
	
	/**
	 * 向服务器查询是否有新版本，首次发现时设置终止进程时间并提示升级
	 */
	private void connectExpUpdate() 
	{
		//获取组织编号
		String opOrgCode= CommonConfig.getInstance().getOpOrgCode();
		// The property holds the version Base64-encoded; if it is missing or empty, a built-in
		// fallback version is used instead of decoding.
		String versionnumber = VolumeMeasureConfigProperties.getInstance().getProperty("version.number");
		if("".equals(versionnumber) || versionnumber == null)
		{
			versionnumber = "1.0.141";
		}
		else
		{
			String bVersionnumber = Base64Utils.decodeToString(versionnumber.getBytes());
			versionnumber = bVersionnumber;
		}
		logger.debug("版本检查进程*******拿到本地的版本号为："+versionnumber);
		// Without an organisation code no request is sent and nothing changes on this pass.
		if("".equals(opOrgCode)||"".equals(versionnumber)||(versionnumber==null)||(opOrgCode==null)){
			return;
		}
		else{
			ExpVesrionInfoDto expVesrionInfoDto = new ExpVesrionInfoDto();
			expVesrionInfoDto.setAppVersionNo(versionnumber);
			expVesrionInfoDto.setOrgCode(opOrgCode);
			try {
				ExpUpdateVersionResponse response = getRemoteData(EXP_UPDATE_VERSION_CHECK, expVesrionInfoDto);
				// A null response, which getRemoteData returns on any transport failure, is
				// skipped silently and retried on the next pass.
				if (response != null) {
					boolean is = response.isUpdate();
					//有新版本上传
					if(is)
					{
						logger.debug("版本检查进程*******检查发现版本有更新****");
						Session session = Session.getInstance();
						String settime = session.getKillProcessTime();
						// A non-empty kill time means an earlier pass already scheduled shutdown
						// and showed the dialog, so the first schedule stands and no second dialog
						// appears.
						if(!"".equals(settime) && settime != null)
						{
							logger.debug("版本检查进程**********之前已经设置好了终止进程时间并弹窗********跳过，不再设置******");
							return;
						}
						logger.debug("版本检查进程*******首次检查有版本更新，接下来将首次设置进程终止时间并提示升级信息");
						//获取当前时间
						Date date = new Date();  
						DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
						//获取需要设置的停止进程时间
						if(StringUtils.isBlank(runtime.toString())){
							runtime = DEFAULT_RUNTIME;
						}
						// Shutdown is scheduled runtime minutes from now, as a second-precision
						// string that the kill thread parses with the same pattern; for example,
						// detection at 10:00:00 with 180 minutes gives 13:00:00.
						String killProcessTime = df.format(new Date(date.getTime()+runtime*60*1000));
						String message = df.format(new Date());
						logger.debug("版本检查进程*******设置终止进程时间为======="+killProcessTime);
						// This is written before the dialog is queued, so the kill thread sees the
						// time whether or not the UI shows anything.
						session.setKillProcessTime(killProcessTime);
						//在UI线程中更新UI，这里的Display.getDefault()就是更新UI的句柄。
						Display.getDefault().asyncExec(new Runnable(){
							  public void run(){
								  logger.debug("版本检查进程*********界面提示版本更新信息********");
								  // 获取当前活动的Shell
								  Shell shell = Display.getCurrent().getActiveShell(); 
				                  logger.debug("版本检查进程*********创建Shell完成********");
				                  String msgTitle = "新版本升级提示("+ message + ") : 发现新版本,请立即关闭客户端再重新启动进行升级，否则约"+runtime+"分钟后会强制关闭客户端";
								  logger.debug("版本检查进程*********准备弹出窗口********");
								  MessageDialog.openInformation(shell, "新版本升级提示", "发现新版本，请立即关闭客户端进行升级，否则约"+runtime+"分钟后会强制关闭客户端");
								  logger.debug("版本检查进程*********信息显示到标题栏上********");
								  // getActiveShell can return null when no client window is
								  // active, and only the title update is guarded against that.
								  if (shell != null) {
									  shell.setText(msgTitle);
								  }
							  }
						});
					}
					else
					{
						logger.debug("版本检查进程*******未发现有新版本发布****");
						return;
					}
				}
			} catch (Exception e) {
				e.getMessage();
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取远程数据
	 */
	public ExpUpdateVersionResponse getRemoteData(String controller,ExpVesrionInfoDto expVesrionInfoDto) {
		// Wraps the DTO in a DataBundle, sends it to the given controller path through the shared
		// Transporter, and casts the returned bundle's object to the response type.
		DataBundle dataBundle = new DataBundle();
		ExpUpdateVersionResponse response = null;
		dataBundle.setObject(expVesrionInfoDto);
		try {
			Transporter transporter = Client.getTransporter();
			dataBundle = (DataBundle) transporter.sendData(controller, dataBundle);
			response = (ExpUpdateVersionResponse) dataBundle.getObject();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return response;
	}
}
