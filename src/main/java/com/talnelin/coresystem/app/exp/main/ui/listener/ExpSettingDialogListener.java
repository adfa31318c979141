package com.talnelin.coresystem.app.exp.main.ui.listener;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceConfigHolder;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.ibm.gbs.ai.portal.app.client.common.balance.IBalanceTool;
import com.ibm.gbs.ai.portal.app.client.common.logic.DateTimeSynchronizeService;
import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.IbatisSessionFactory;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.properties.DigitalWeightConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SoundsConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMItem;
import com.ibm.gbs.ai.portal.framework.client.util.VOSMUtils;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.app.exp.main.ui.dialog.ExpSettingDialog;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.service.IExpLockService;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCsvFileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 设置监听类
 * 
 */
public class ExpSettingDialogListener {

	private ExpSettingDialog expSettingDialog;
	
	private static final Log logger = LogFactory.getLog(ExpSettingDialogListener.class);


	protected IExpScaleService scaleSvc;
	
	protected IExpLockService lockSvc;

	public ExpSettingDialogListener(ExpSettingDialog expSettingDialog) {
		this.expSettingDialog = expSettingDialog;
	}
	
	public IExpScaleService getScaleSvc() {
		if(scaleSvc==null){
			scaleSvc = BeanHolder.getBean(IExpScaleService.class);
		}
		return scaleSvc;
	}
	
	public IExpLockService getLockSvc() {
		if(lockSvc==null){
			lockSvc = BeanHolder.getBean(IExpLockService.class);
		}
		return lockSvc;
	}

	public void addListener() {
		// 关闭
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().close();
			}
		});

		// 上传成功音频文件
		getUI().getBtnSuccessUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtSuccessPath(), ExpSettingDialog.SUCCESS_FILE_PATH);
			}
		});
		// 测试成功音频文件
		getUI().getBtnSuccessTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtSuccessPath().getText());
				SoundPlayer.palyTest();
			}
		});

		// 上传失败音频文件
		getUI().getBtnFailureUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtFailurePath(), ExpSettingDialog.FAILURE_FILE_PATH);
			}
		});
		// 测试失败音频文件
		getUI().getBtnFailureTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtFailurePath().getText());
				SoundPlayer.palyTest();
			}
		});

		// 上传路由失败音频文件
		getUI().getBtnRouteFailureUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtRouteFailurePath(), ExpSettingDialog.ROUTE_FAILURE_FILE_PATH);
			}
		});
		// 测试路由失败音频文件
		getUI().getBtnRouteFailureTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtRouteFailurePath().getText());
				SoundPlayer.palyTest();
			}
		});

		// 上传警告音频文件
		getUI().getBtnWarningUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtWarningPath(), ExpSettingDialog.WARNING_FILE_PATH);
			}
		});
		// 测试警告音频文件
		getUI().getBtnWarningTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtWarningPath().getText());
				SoundPlayer.palyTest();
			}
		});

		// 上传包满音频文件
		getUI().getBtnPackageFullUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtPackageFullPath(), ExpSettingDialog.PACKAGEFULL_FILE_PATH);
			}
		});
		// 测试包满音频文件
		getUI().getBtnPackageFullTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtPackageFullPath().getText());
				SoundPlayer.palyTest();
			}
		});

		// 上传审单音频文件
		getUI().getBtnWantedUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtWantedPath(), ExpSettingDialog.WANTED_FILE_PATH);
			}
		});
		// 测试审单音频文件
		getUI().getBtnWantedTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtWantedPath().getText());
				SoundPlayer.palyTest();
			}
		});

		// 上传暂停提示音频文件
		getUI().getBtnPauseAlertUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtPauseAlertPath(), ExpSettingDialog.PAUSE_ALERT_PATH);
			}
		});
		// 测试暂停提示音频文件
		getUI().getBtnPauseAlertTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtPauseAlertPath().getText());
				SoundPlayer.palyTest();
			}
		});
		
		// 上传改派帖字条面单音频文件
		getUI().getBtnStartWithDUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtStartWithDPath(), ExpSettingDialog.START_WITH_D_PATH);
			}
		});
		
		// 测试改派帖字条面单音频文件
		getUI().getBtnStartWithDTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtStartWithDPath().getText());
				SoundPlayer.palyTest();
			}
		});
		
		getUI().getBtnOneUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtOnePath(), ExpSettingDialog.ONE_SOUNDS_SUCCESS_PATH);
			}
		});
		
		getUI().getBtnOneTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtOnePath().getText());
				SoundPlayer.palyTest();
			}
		});
		
		getUI().getBtnTwoUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtTwoPath(), ExpSettingDialog.TWO_SOUNDS_SUCCESS_PATH);
			}
		});
		
		getUI().getBtnTwoTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtTwoPath().getText());
				SoundPlayer.palyTest();
			}
		});
		
		getUI().getBtnThreeUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtThreePath(), ExpSettingDialog.THREE_SOUNDS_SUCCESS_PATH);
			}
		});
		
		getUI().getBtnThreeTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtThreePath().getText());
				SoundPlayer.palyTest();
			}
		});
		
		getUI().getBtnFourUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtFourPath(), ExpSettingDialog.FOUR_SOUNDS_SUCCESS_PATH);
			}
		});
		
		getUI().getBtnFourTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtFourPath().getText());
				SoundPlayer.palyTest();
			}
		});
		
		getUI().getBtnFiveUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtFivePath(), ExpSettingDialog.FIVE_SOUNDS_SUCCESS_PATH);
			}
		});
		
		getUI().getBtnFiveTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtFivePath().getText());
				SoundPlayer.palyTest();
			}
		});
		
		getUI().getBtnSixUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtSixPath(), ExpSettingDialog.SIX_SOUNDS_SUCCESS_PATH);
			}
		});
		
		getUI().getBtnSixTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtSixPath().getText());
				SoundPlayer.palyTest();
			}
		});
		
		getUI().getBtnSevenUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				uploadFileDialog(getUI().getTxtSevenPath(), ExpSettingDialog.SEVEN_SOUNDS_SUCCESS_PATH);
			}
		});
		
		getUI().getBtnSevenTest().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				SoundPlayer.loadTestSound(getUI().getTxtSevenPath().getText());
				SoundPlayer.palyTest();
			}
		});

		// 恢复默认文件文件
		getUI().getBtnDefaultSounds().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				String path = Platform.getInstallLocation().getURL().getPath();
				if (path.startsWith("/")) {
					path = path.substring(1, path.length());
				}

				//判断目录是否存在,如果不存在先建立目录
				File destDir = new File(path + "config/sound");
				if (!destDir.exists()) {
					destDir.mkdir();
				}

				//复制文件
				CommonUtils.copyFile(ExpSettingDialogListener.class.getClassLoader().getResourceAsStream("sound/success.wav"), ResourceConstants.getSuccessSound());
				CommonUtils.copyFile(ExpSettingDialogListener.class.getClassLoader().getResourceAsStream("sound/error.wav"), ResourceConstants.getErrorSound());
				CommonUtils.copyFile(ExpSettingDialogListener.class.getClassLoader().getResourceAsStream("sound/routeError.wav"), ResourceConstants.getRouteErrorSound());
				CommonUtils.copyFile(ExpSettingDialogListener.class.getClassLoader().getResourceAsStream("sound/warning.wav"), ResourceConstants.getWarningSound());
				CommonUtils.copyFile(ExpSettingDialogListener.class.getClassLoader().getResourceAsStream("sound/full.wav"), ResourceConstants.getPackageFullSound());
				CommonUtils.copyFile(ExpSettingDialogListener.class.getClassLoader().getResourceAsStream("sound/wanted.wav"), ResourceConstants.getWantedSound());
				CommonUtils.copyFile(ExpSettingDialogListener.class.getClassLoader().getResourceAsStream("sound/pauseAlert.wav"), ResourceConstants.getPauseAlert());
				CommonUtils.copyFile(ExpSettingDialogListener.class.getClassLoader().getResourceAsStream("sound/startWithD.wav"), ResourceConstants.getStartWithDSound());

				//更新配置文件
				SoundsConfigProperties.getInstance().setProperty("success", ResourceConstants.getSuccessSound());
				SoundsConfigProperties.getInstance().setProperty("error", ResourceConstants.getErrorSound());
				SoundsConfigProperties.getInstance().setProperty("routeError", ResourceConstants.getRouteErrorSound());
				SoundsConfigProperties.getInstance().setProperty("warning", ResourceConstants.getWarningSound());
				SoundsConfigProperties.getInstance().setProperty("full", ResourceConstants.getPackageFullSound());
				SoundsConfigProperties.getInstance().setProperty("wanted", ResourceConstants.getWantedSound());
				SoundsConfigProperties.getInstance().setProperty("pauseAlert", ResourceConstants.getPauseAlert());
				SoundsConfigProperties.getInstance().setProperty("startWithD", ResourceConstants.getStartWithDSound());

				//更新控件显示
				getUI().getTxtSuccessPath().setText(ResourceConstants.getSuccessSound());
				getUI().getTxtFailurePath().setText(ResourceConstants.getErrorSound());
				getUI().getTxtRouteFailurePath().setText(ResourceConstants.getRouteErrorSound());
				getUI().getTxtWarningPath().setText(ResourceConstants.getWarningSound());
				getUI().getTxtPackageFullPath().setText(ResourceConstants.getPackageFullSound());
				getUI().getTxtWantedPath().setText(ResourceConstants.getWantedSound());
				getUI().getTxtPauseAlertPath().setText(ResourceConstants.getPauseAlert());
				getUI().getTxtStartWithDPath().setText(ResourceConstants.getStartWithDSound());

				//加载文件
				SoundPlayer.loadSoundFile();
			}
		});

		// 数据库连接测试按钮
		getUI().getBtnTestLink().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				//查询后禁用按钮
				getUI().getBtnTestLink().setEnabled(false);
				String databaseName = getUI().getTxtDatabaseName().getText();
				String port = getUI().getTxtPort().getText();
				String userName = getUI().getTxtUserName().getText();
				String passWord = getUI().getTxtPassWord().getText();
				String hostName = getUI().getTxtHostName().getText();

				boolean connSQLServerDBStatus = getUI().getBtnSqlServer().getSelection();
				boolean connMySqlDBStatus = getUI().getBtnMySql().getSelection();
				String driver = "";

				String errormessage = validateLocalDb(hostName, port, databaseName, userName, passWord);
				if (!StringUtils.isBlank(errormessage)) {
					getUI().getBtnTestLink().setEnabled(true);
					return;
				}

				if (connSQLServerDBStatus) {
					driver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
				}

				if (connMySqlDBStatus) {
					driver = "com.mysql.jdbc.Driver";
				}

				if (connSQLServerDBStatus) {
					if (!SQLServerConfigProperties.testConnection(hostName, port, databaseName, userName, passWord, driver)) {
						MessageDialog.openError(getShell(), "错误", "连接测试失败");
					}else{
						MessageDialog.openInformation(getShell(),"成功","连接测试成功");
					}
				} else if (connMySqlDBStatus) {
					if (!SQLServerConfigProperties.testConnection(hostName, port, databaseName, userName, passWord, driver)) {
						MessageDialog.openError(getShell(), "错误", "连接测试失败");
					}else{
						MessageDialog.openInformation(getShell(),"成功","连接测试成功");
					}
				}
				getUI().getBtnTestLink().setEnabled(true);	
			}
		});

		getUI().getBtnMySql().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().getTxtPort().setText("3306");
				getUI().getTxtUserName().setText("root");
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		getUI().getBtnSqlServer().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().getTxtPort().setText("1433");
				getUI().getTxtUserName().setText("sa");
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		// 保存
		getUI().getBtnSave().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				saveSettings();
				getUI().close();
			}
		});

		// 切换到MOMO设置区域
		getUI().getMomoButton().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().getDigitalMenWeightSettingLayout().topControl = getUI().getMenDigitalWeightSettingArea();
				getUI().getParentMenDigitalWeightSetting().layout();
			}
		});

		// 切换到MOMO设置区域
		getUI().getMomoButtonTwo().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().getDigitalMenWeightSettingLayout().topControl = getUI().getMenDigitalWeightSettingArea();
				getUI().getParentMenDigitalWeightSetting().layout();
			}
		});

		getUI().getBtnOldDigitalWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().getDigitalWeightSettingLayout().topControl = getUI().getOldDigitalWeightSettingArea();
				getUI().getParentDigitalWeightSetting().layout();
			}
		});

		getUI().getBtnNewDigitalWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {

				getUI().getDigitalWeightSettingLayout().topControl = getUI().getNewDigitalWeightSettingArea();
				getUI().getParentDigitalWeightSetting().layout();
			}
		});

		getUI().getBtnROTODynDigitalWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().getDigitalWeightSettingLayout().topControl = getUI().getOldDigitalWeightSettingArea();
				getUI().getParentDigitalWeightSetting().layout();
			}
		});

		getUI().getBtnTDIDynDigitalWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				getUI().getDigitalWeightSettingLayout().topControl = getUI().getOldDigitalWeightSettingArea();
				getUI().getParentDigitalWeightSetting().layout();
			}
		});

		// 取重量
		getUI().getBtnWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				saveSettings();
				try {
					IBalanceTool tool = BalanceFactory.createBalanceTool();
					String commData = tool.getCommData();
					logger.debug("拿到的重量：" + commData);
					if (commData != null) {
						getUI().getTxtBlankArea().setText(new String(commData.getBytes("ISO-8859-1"), "GBK"));
						Float weigth = tool.getCurrentWeight();
						getUI().getTxtViewWeight().setText(String.valueOf(weigth));
					} else {
						getUI().getTxtBlankArea().setText("******取重量失败！******");
						getUI().getTxtViewWeight().setText("");
					}
				} catch (Exception e) {
					getUI().getTxtBlankArea().setText("");
					getUI().getTxtViewWeight().setText("");
					MessageDialog.openError(getShell(), "错误", "取重量失败");
					e.printStackTrace();
				}
			}
		});

		// 测试
		getUI().getWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {

				String momoPort = getUI().getMomoCombo().getText();

				try {
					int momoRate = Integer.parseInt(getUI().getMomoCombo2().getText());
					int momoDateBit = Integer.parseInt(getUI().getMomoCombo3().getText());
					int momoStopBit = Integer.parseInt(getUI().getMomoCombo4().getText());
					int momoParityBit = Integer.parseInt(getUI().getMomoCombo5().getText());
					if (getUI().getMomoButton().getSelection()) {
						int resultCode = SerialCommTool.testSender(momoPort, momoRate, momoDateBit, momoStopBit, momoParityBit);
						if (resultCode == 0) {
							MessageDialog.openInformation(getShell(), "提示", "测试成功");
						} else {
							MessageDialog.openError(getShell(), "错误", SerialCommTool.getExceptionDesc(resultCode));
						}
					} else if (getUI().getMomoButtonTwo().getSelection()) {
						int resultCode = SerialCommTool.testReader(momoPort, momoRate, momoDateBit, momoStopBit, momoParityBit);
						if (resultCode == 0) {
							MessageDialog.openInformation(getShell(), "提示", "测试成功");
						} else {
							MessageDialog.openError(getShell(), "错误", SerialCommTool.getExceptionDesc(resultCode));
						}
					}
				} catch (Exception e) {
					MessageDialog.openError(getShell(), "错误", "测试失败");
					e.printStackTrace();
				}
			}
		});

		// vosm TCP连判断按钮
		getUI().getBtnVOSMTestLink().addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				// 查询后禁用按钮
				getUI().getBtnVOSMTestLink().setEnabled(false);
				String port = getUI().getTxtVOSMPort().getText();
				String userName = getUI().getTxtVOSMUserName().getText();
				String passWord = getUI().getTxtVOSMPassWord().getText();
				String ip = getUI().getTxtVOSMHostName().getText();

				String errormessage = validateVolumeMeasure(ip, port, userName, passWord);
				if (!StringUtils.isBlank(errormessage)) {
					getUI().getBtnVOSMTestLink().setEnabled(true);
					return;
				}

				VOSMItem vi = VOSMUtils.getVolumeLeagth();
				if (vi.getResultCode() == 0) {
					if (vi.getStatusCode() == 0) {
						Double volumeWeight = getScaleSvc().calVolumeWeight(vi.getLength(), vi.getWidth(), vi.getHeight(), CommonConfig.getInstance().getVolumeRatio());
						getUI().getTxtVOSMBlankArea().setText("长：" + vi.getLength() + " 宽：" + vi.getWidth() + " 高：" + vi.getHeight() + "\n" + "体积重：" + volumeWeight);
					} else {
						getUI().getTxtVOSMBlankArea().setText(VOSMUtils.messageOfStatusCode(vi.getStatusCode()));
					}
				} else {
					getUI().getTxtVOSMBlankArea().setText(VOSMUtils.messageOfRetCode(vi.getResultCode()));
				}

				getUI().getBtnVOSMTestLink().setEnabled(true);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		// /查询未上传数据
		getUI().getBtnUnUploadingSearch().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				int allCount = 0;
				allCount = getExpBaseAuxCount();
				getUI().getTxtUnUploadingCount().setText(String.valueOf(allCount));
			}
		});
		
		if(getUI().isCanUpLoadSQLServerData()){
			//查询未上传总数
			getUI().getBtnUnUploadingByDate().addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
				}

				@Override
				public void widgetSelected(SelectionEvent event) {
					getTotalSize();
				}
			});
			
			//更新未上传数据状态
			getUI().getBtnUpdate().addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
				}

				@Override
				public void widgetSelected(SelectionEvent event) {
					updateSqlServerStatus();
				}
			});
			
			if(getUI().getBtnUploadFromCVS()!=null){
				getUI().getBtnUploadFromCVS().addSelectionListener(new SelectionListener() {
					@Override
					public void widgetDefaultSelected(SelectionEvent event) {
					}
		
					@Override
					public void widgetSelected(SelectionEvent event) {
						FileDialog fdSuccess = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.OPEN);
		
						fdSuccess.setFilterPath(ExpSettingDialog.ECLIPSE_BASE_DIR);
						fdSuccess.setText("上传文件选择");
						fdSuccess.open();
						String fileName = fdSuccess.getFilterPath() + File.separator + fdSuccess.getFileName();
						getUI().getTxtUploadFromCVSPath().setText(fileName);
					}
				});
		
				getUI().getBtnUpload().addSelectionListener(new SelectionListener() {
		
					@Override
					public void widgetDefaultSelected(SelectionEvent event) {
					}
		
					@Override
					public void widgetSelected(SelectionEvent event) {
						String fileName = getUI().getTxtUploadFromCVSPath().getText();
						uploadFromCSV(fileName);
					}
				});
			}
			
			
			if(getUI().getBtnUploadFromSQLServer()!=null){
				getUI().getBtnUploadFromSQLServer().addSelectionListener(new SelectionListener() {
					
					@Override
					public void widgetSelected(SelectionEvent e) {
						uploadFromSQLServer();
						
					}
					
					@Override
					public void widgetDefaultSelected(SelectionEvent e) {
						
					}
				});
			}
		}
		
	}

	/**
	 * 返回扫描共计的记录数
	 * @return
	 */
	private int getExpBaseAuxCount() {
		int count = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		logger.debug("取出前台时间进行比较...............");
		try {
			cStart.setTime(sdf.parse(getUI().getQryStartDate().getText()));
			cStart.set(Calendar.HOUR_OF_DAY, getUI().getQryStartTime().getHours());
			cStart.set(Calendar.MINUTE, getUI().getQryStartTime().getMinutes());
			cStart.set(Calendar.SECOND, getUI().getQryStartTime().getSeconds());

			cEnd.setTime(sdf.parse(getUI().getQryEndDate().getText()));
			cEnd.set(Calendar.HOUR_OF_DAY, getUI().getQryEndTime().getHours());
			cEnd.set(Calendar.MINUTE, getUI().getQryEndTime().getMinutes());
			cEnd.set(Calendar.SECOND, getUI().getQryEndTime().getSeconds());
			if ((cEnd.getTime().getTime() - cStart.getTime().getTime())/ (1000 * 60 * 60)>24) {
				MessageDialog.openError(null, "错误", "查询时间跨度大于1天");
				return 0;
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		IExpWayBillCheckItemDao waybillCheckItemDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);
		try {
			count = waybillCheckItemDao.selectTotalNotUploadByTime(cStart.getTime(),cEnd.getTime());
		} catch (ExpException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 测试数据
	 */
	private void testReadInfo() {
	}

	/**
	 * 上传音频文件
	 * @param text
	 */
	private void uploadFileDialog(Text text, String oldFilePath) {
		FileDialog fileDialog = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.OPEN);

		fileDialog.setFilterPath(ExpSettingDialog.ECLIPSE_BASE_DIR);
		fileDialog.setText("声音文件选择");
		fileDialog.setFilterExtensions(new String[] { "*.wav" });
		fileDialog.open();
		if (fileDialog.getFileName().length() > 0) {
			String fileName = fileDialog.getFilterPath() + File.separator + fileDialog.getFileName();
			File file = new File(fileName);

			if (!file.exists()) {
				SoundPlayer.palyError();
				MessageDialog.openError(getShell(), "错误", "音频文件" + fileDialog.getFileName() + "不存在");
			} else {
				String regex = "^.*\\.wav$";
				Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
				if (!p.matcher(fileName).matches()) {
					SoundPlayer.palyError();
					MessageDialog.openError(getShell(), "错误", "只支持wav格式音频文件");
					fileName = oldFilePath;
				}
				text.setText(fileName);
			}
		}
	}

	/**
	 * 保存设置
	 */
	private void saveSettings() {
		int setType = getUI().getSettingAreaType();
		if (setType == 0) {
			localDataBaseSetting();
		} else if (setType == 1) {
			soundSetting();
		} else if (setType == 2) {
			digitalWeightSetting();
		} else if (setType == 4) {
			volumeMeasureSetting();
		} else if (setType == 5) {
			momoMeasureSetting();
		} else if (setType == 7) {
			orderVersionSetting();
		} else if (setType == 8) {
			saveRutDaySetting();
		} else if (setType == 9) {
			saveWaybillDaySetting();
		}
	}
	
	//保存单票历史数据存储天数
	private void saveWaybillDaySetting() {
		String waybillDay = getUI().getTxtSaveWaybillDay().getText();
		save(waybillDay, "1");
	}

	/**
	 * 公共方法
	 * @param day
	 * @param flag
	 */
	private void save(String day, String flag) {
		BufferedReader br = null;
		BufferedWriter bw = null;
		try {
			LinkedList<String> list = new LinkedList<String>();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(SortingConfigProperties.getRealPath("exp-sorting-config")), "ISO-8859-1"));
			String line = "";
			String saveDay = ""; 
			if(flag.equals("0")){
				saveDay = "SORTING_DELETE_RUT_TIME=";
			}else if(flag.equals("1")){
				saveDay = "SORTING_DELETE_ORDER_TIME=";
			}
			while ((line = br.readLine()) != null) {
				if (line.startsWith(saveDay)) {
					line = saveDay + day;
				}
				list.add(line);
			}

			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(SortingConfigProperties.getRealPath("exp-sorting-config"))), "ISO-8859-1"));
			for (String s : list) {
				bw.write(s);
				bw.newLine();
			}
			bw.close();
			br.close();
		} catch (Exception e) {
			logger.debug("修改本地exp-sorting-config文件失败");
		}
	}
	//保存拐件存储天数
	private void saveRutDaySetting() {
		String rutDay = getUI().getTxtSaveRutDay().getText();
		save(rutDay, "0");
	}

	/**
	 * 订单版本号设置
	 */
	private void orderVersionSetting() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cStart = Calendar.getInstance();
		Long orderInMillis = 0L;

		try {
			cStart.setTime(sdf.parse(getUI().getQryStartDate2().getText()));
			cStart.set(Calendar.HOUR_OF_DAY, getUI().getQryStartTime2().getHours());
			cStart.set(Calendar.MINUTE, getUI().getQryStartTime2().getMinutes());
			cStart.set(Calendar.SECOND, getUI().getQryStartTime2().getSeconds());
			orderInMillis = cStart.getTimeInMillis();

			String locktype = "T_EXP_WAYBILL_DOWNLOADINFO";
			String lockResultVersion = getLockSvc().lock(locktype, 0);
			if (lockResultVersion != null) {
				getLockSvc().unlock(locktype, orderInMillis.toString());
			}
		} catch (Exception e) {
			logger.debug("修改订单表版本号失败:" + orderInMillis);
		}
	}

	private void soundSetting() {
		String newSuccessFileName = getUI().getTxtSuccessPath().getText();
		String newFailureFileName = getUI().getTxtFailurePath().getText();
		String newRouteFailureFileName = getUI().getTxtRouteFailurePath().getText();
		String newWarningFileName = getUI().getTxtWarningPath().getText();
		String newPackageFullFileName = getUI().getTxtPackageFullPath().getText();
		String newWantedFileName = getUI().getTxtWantedPath().getText();
		String newStartWithDFileName = getUI().getTxtStartWithDPath().getText();
		String newPauseAlertFileName = getUI().getTxtPauseAlertPath().getText();

		boolean isModify = false;   //标记文件是否修改

		//判断目录是否存在,如果不存在先建立目录
		File baseDir = new File(ExpSettingDialog.ECLIPSE_BASE_DIR+"config/sound");
		if (!baseDir.exists()) {
			baseDir.mkdir();
		}

		if (!StringUtils.equals(newSuccessFileName, ExpSettingDialog.SUCCESS_FILE_PATH)) {
			fileReplace("success", newSuccessFileName);
			isModify = true;
		}
		if (!StringUtils.equals(newFailureFileName, ExpSettingDialog.FAILURE_FILE_PATH)) {
			fileReplace("error", newFailureFileName);
			isModify = true;
		}

		if (!StringUtils.equals(newRouteFailureFileName, ExpSettingDialog.ROUTE_FAILURE_FILE_PATH)) {
			fileReplace("routeError", newRouteFailureFileName);
			isModify = true;
		}
		if (!StringUtils.equals(newWarningFileName, ExpSettingDialog.WARNING_FILE_PATH)) {
			fileReplace("warning", newWarningFileName);
			isModify = true;
		}
		if (!StringUtils.equals(newPackageFullFileName, ExpSettingDialog.PACKAGEFULL_FILE_PATH)) {
			fileReplace("full", newPackageFullFileName);
			isModify = true;
		}
		if (!StringUtils.equals(newWantedFileName, ExpSettingDialog.WANTED_FILE_PATH)) {
			fileReplace("wanted", newWantedFileName);
			isModify = true;
		}
		if (!StringUtils.equals(newStartWithDFileName, ExpSettingDialog.START_WITH_D_PATH)) {
			fileReplace("startWithD", newStartWithDFileName);
			isModify = true;
		}
		if (!StringUtils.equals(newPauseAlertFileName, ExpSettingDialog.PAUSE_ALERT_PATH)) {
			fileReplace("pauseAlert", newPauseAlertFileName);
			isModify = true;
		}

		if (isModify) {
			SoundsConfigProperties.getInstance().reloadPropertiesFile();    //强制重新加载配置文件
			SoundPlayer.loadSoundFile();  //加载所有音频
		}
	}

	/**
	 * 更新默认音频文件
	 * @param key
	 * @param newFileName
	 */
	private void fileReplace(String key, String newFileName) {
		//关闭播放窗体，释放资源
		SoundPlayer.dispose();
		//更新配置文件
		SoundsConfigProperties.getInstance().setProperty(key, newFileName);
	}

	/**
	 * 复制文件
	 * @param srcName
	 * @param destName
	 * @return
	 */
	public static boolean copyRealFile(String srcName, String destName) {
		try {
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(srcName));
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destName));
			int i = 0;
			byte[] buffer = new byte[2048];
			while ((i = in.read(buffer)) != -1) {
				out.write(buffer, 0, i);
			}
			out.close();
			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 本底库数据库设置更新
	 */
	private void localDataBaseSetting() {
		String databaseName = getUI().getTxtDatabaseName().getText();
		String port = getUI().getTxtPort().getText();
		String userName = getUI().getTxtUserName().getText();
		String passWord = getUI().getTxtPassWord().getText();
		String hostName = getUI().getTxtHostName().getText();
		String driver = "";
		if (getUI().getBtnSqlServer().getSelection()) {
			driver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
		}
		if (getUI().getBtnMySql().getSelection()) {
			driver = "com.mysql.jdbc.Driver";
		}

		String errormessage = validateLocalDb(hostName, port, databaseName, userName, passWord);
		if (!StringUtils.isBlank(errormessage)) {
			return;
		}
		String[] keys = { "host", "port", "username", "password", "databaseName", "driver" };
		String[] values = { hostName, port, userName, passWord, databaseName, driver };
		SQLServerConfigProperties.getInstance().setProperty(keys, values);
		CommonConfig.getInstance().setDbDriverType(driver);  //重置Driver 类型
		CommonConfig.getInstance().setDbName(databaseName);
		if (getUI().getBtnNewP2PType().getSelection()) {
			CommonConfig.getInstance().setP2pType(CommonConfig.P2pTypes.NEWP2P);
		} else {
			CommonConfig.getInstance().setP2pType(CommonConfig.P2pTypes.OLDP2P);
		}
		try {
			IbatisSessionFactory.reset();
			IbatisSessionFactory.getInstance().openSession(true);
		} catch (Throwable e) {
			logger.debug(e);
			for (StackTraceElement element : e.getStackTrace()) {
				logger.debug(element);
			}
		}
	}

	/**
	 * 体积测量设置
	 */
	private void volumeMeasureSetting() {
		String ip = getUI().getTxtVOSMHostName().getText();
		String port = getUI().getTxtVOSMPort().getText();
		String userName = getUI().getTxtVOSMUserName().getText();
		String passWord = getUI().getTxtVOSMPassWord().getText();
		String time1 = getUI().getTxtVOSMTime1().getText();
		String time2 = getUI().getTxtVOSMTime2().getText();

		String errormessage = validateVolumeMeasure(ip, port, userName, passWord);
		if (!StringUtils.isBlank(errormessage)) {
			return;
		}
		String[] keys = { "host", "port", "username", "password", "time1", "time2" };
		String[] values = { ip, port, userName, passWord, time1, time2 };
		VolumeMeasureConfigProperties.getInstance().setProperty(keys, values);
	}

	/**
	 * 验证本地数据库设置是否合法
	 * @param hostName
	 * @param port
	 * @param databaseName
	 * @param userName
	 * @param passWord
	 * @return
	 */
	private String validateLocalDb(String hostName, String port, String databaseName, String userName, String passWord) {
		String errormessage = "";
		if (StringUtils.isBlank(hostName)) {
			errormessage = "主机名不能为空";
		}
		if (StringUtils.isBlank(port)) {
			errormessage = "端口不能为空";
		}
		if (StringUtils.isBlank(userName)) {
			errormessage = "用户名不能为空";
		}
		if (StringUtils.isBlank(passWord)) {
			errormessage = "密码不能为空";
		}
		if (StringUtils.isBlank(databaseName)) {
			errormessage = "数据库不能为空";
		}
		if (!StringUtils.isBlank(errormessage)) {
			MessageDialog.openError(getShell(), "错误", errormessage);
		}
		return errormessage;
	}

	/**
	 * 验证体积测量
	 * @param hostName
	 * @param port
	 * @param userName
	 * @param passWord
	 * @return
	 */
	private String validateVolumeMeasure(String hostName, String port, String userName, String passWord) {
		String errormessage = "";
		if (StringUtils.isBlank(hostName)) {
			errormessage = "主机名不能为空";
		}
		try {
			Integer.parseInt(port);
		} catch (NumberFormatException e) {
			errormessage = "端口不正确";
		}
		if (StringUtils.isBlank(userName)) {
			errormessage = "用户名不能为空";
		}
		if (StringUtils.isBlank(passWord)) {
			errormessage = "密码不能为空";
		}

		if (!StringUtils.isBlank(errormessage)) {
			MessageDialog.openError(getShell(), "错误", errormessage);
		}
		return errormessage;
	}

	/**
	 * 验证电子秤设置
	 * @param baudRate
	 * @param stopBit
	 * @param parityBit
	 * @param dataBit
	 * @param port
	 * @return
	 */
	private String validateDigitalWeight(String baudRate, String stopBit, String parityBit, String dataBit, String port) {
		String errormessage = "";
		if (StringUtils.isBlank(port)) {
			errormessage = "串口名称不能为空";
		}
		if (StringUtils.isBlank(baudRate)) {
			errormessage = "波特率不能为空";
		}
		if (StringUtils.isBlank(dataBit)) {
			errormessage = "数据位不能为空";
		}
		if (StringUtils.isBlank(parityBit)) {
			errormessage = "校验位不能为空";
		}
		if (StringUtils.isBlank(stopBit)) {
			errormessage = "停止位不能为空";
		}

		if (!StringUtils.isBlank(errormessage)) {
			MessageDialog.openError(getShell(), "错误", errormessage);
		}
		return errormessage;
	}

	/**
	 * 设置电子称
	 */
	private synchronized void digitalWeightSetting() {
		String baudRate = ExpComboCommonUtils.getComboValue(getUI().getTxtBaudRate());
		String stopBit = ExpComboCommonUtils.getComboValue(getUI().getTxtStopBit());
		String parityBit = ExpComboCommonUtils.getComboValue(getUI().getTxtParityBit());
		String dataBit = ExpComboCommonUtils.getComboValue(getUI().getTxtDataBit());
		String port = ExpComboCommonUtils.getComboValue(getUI().getTxtPortName());

		String errormessage = validateDigitalWeight(baudRate, stopBit, parityBit, dataBit, port);
		if (!StringUtils.isBlank(errormessage)) {
			return;
		}

		DigitalWeightConfigProperties prop = DigitalWeightConfigProperties.getInstance();
		if (getUI().getBtnOldDigitalWeight().getSelection()) {
			CommonConfig.getInstance().setBalanceType("OLD");
			prop.setProperty("TYPE", "OLD");
			prop.setProperty("DATA_BITS", dataBit);
			prop.setProperty("PARITY_BITS", parityBit);
			prop.setProperty("PORT", port);
			prop.setProperty("RATE", baudRate);
			prop.setProperty("STOP_BITS", stopBit);
			prop.setProperty("LENGTH", "7");
			prop.setProperty("SPLIT", "=");
		} else if (getUI().getBtnROTODynDigitalWeight().getSelection()) {
			CommonConfig.getInstance().setBalanceType("DYN");
			prop.setProperty("TYPE", "DYN");
			prop.setProperty("DATA_BITS", dataBit);
			prop.setProperty("PARITY_BITS", parityBit);
			prop.setProperty("PORT", port);
			prop.setProperty("RATE", baudRate);
			prop.setProperty("STOP_BITS", stopBit);
			prop.setProperty("LENGTH", "15");
			prop.setProperty("SPLIT", "\u0002");    //就是一个十进制的2
		} else if (getUI().getBtnTDIDynDigitalWeight().getSelection()) {
			CommonConfig.getInstance().setBalanceType("TDI");
			prop.setProperty("TYPE", "TDI");
			prop.setProperty("DATA_BITS", dataBit);
			prop.setProperty("PARITY_BITS", parityBit);
			prop.setProperty("PORT", port);
			prop.setProperty("RATE", baudRate);
			prop.setProperty("STOP_BITS", stopBit);
			prop.setProperty("LENGTH", "15");
			prop.setProperty("SPLIT", "kg");
		}
	}

	/**
	 * 设置MOMO
	 */
	private synchronized void momoMeasureSetting() {
		String baudRate = ExpComboCommonUtils.getComboValue(getUI().getMomoCombo2());
		String stopBit = ExpComboCommonUtils.getComboValue(getUI().getMomoCombo4());
		String parityBit = ExpComboCommonUtils.getComboValue(getUI().getMomoCombo5());
		String dataBit = ExpComboCommonUtils.getComboValue(getUI().getMomoCombo3());
		String port = ExpComboCommonUtils.getComboValue(getUI().getMomoCombo());

		String errormessage = validateDigitalWeight(baudRate, stopBit, parityBit, dataBit, port);
		if (!StringUtils.isBlank(errormessage)) {
			return;
		}

		if (getUI().getMomoButton().getSelection()) {
			SerialCommTool.setSenderConfig(port, Integer.parseInt(baudRate), Integer.parseInt(dataBit), Integer.parseInt(stopBit), Integer.parseInt(parityBit));
		} else if (getUI().getMomoButtonTwo().getSelection()) {
			SerialCommTool.setReaderConfig(port, Integer.parseInt(baudRate), Integer.parseInt(dataBit), Integer.parseInt(stopBit), Integer.parseInt(parityBit));
		}
	}

	private ExpSettingDialog getUI() {
		return this.expSettingDialog;
	}

	/**
	 * @param holder
	 */
	public static void saveDigital(BalanceConfigHolder holder) {
		ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			cacheMgr.save(holder, "id");
			cacheMgr.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cacheMgr.release();
		}
	}

	public static Shell getShell() {
		Shell newShell = new Shell();
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);
		return newShell;
	} 

	public static BalanceConfigHolder getDigital() {
		ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			List<BalanceConfigHolder> list = cacheMgr.query(BalanceConfigHolder.class);
			if (list != null && list.size() > 0) {
				return list.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cacheMgr.release();
		}
		return null;
	}
	
	private int notNeedUploadCount=0;
	private List<ExpOpRecordResponse> successList = new ArrayList<ExpOpRecordResponse>();
	private List<ExpOpRecordResponse> failList = new ArrayList<ExpOpRecordResponse>();
	
	private void uploadFromCSV(String fileName){
		List<ExpWayBillCheckItem> list = getDateFromCSV(fileName);
		if(list==null || list.size()<=0){
			return;
		}
		//初始化数据
		notNeedUploadCount=0;
		successList.clear();
		failList.clear();
		for(int i=0;i<list.size();i+=99){
			if(i+99>=list.size()){
				uploading(list.subList(i, list.size()));
			}else{
				uploading(list.subList(i, i+99));
			}
		}
		
		//生成失败记录和成功记录
		if(failList!=null && failList.size()>0){
			ExpCsvFileUtil.writeCsv("c:","fail.csv",ConvertList(failList));
		}
		if(successList!=null && successList.size()>0){
			ExpCsvFileUtil.writeCsv("c:","success.csv",ConvertList(successList));
		}
		
		MessageDialog.openInformation(getShell(), "导入报告",
				"共计导入"+list.size()+"条,不合格数据共计:"+notNeedUploadCount+"条,成功条数:"+(successList==null?0:successList.size())+".失败条数:"+
				(failList==null?0:failList.size())+",失败成功情况见C盘下fail.csv和success.csv文件");
	}
	
	private void uploadFromSQLServer() {
		IExpWayBillCheckItemDao waybillCheckItemDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);
		int size = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		logger.debug("取出前台时间进行比较...............");
		try {
			cStart.setTime(sdf.parse(getUI().getStartDate().getText()));
			cStart.set(Calendar.HOUR_OF_DAY, getUI().getStartTime().getHours());
			cStart.set(Calendar.MINUTE, getUI().getStartTime().getMinutes());
			cStart.set(Calendar.SECOND, getUI().getStartTime().getSeconds());

			cEnd.setTime(sdf.parse(getUI().getEndDate().getText()));
			cEnd.set(Calendar.HOUR_OF_DAY, getUI().getEndTime().getHours());
			cEnd.set(Calendar.MINUTE, getUI().getEndTime().getMinutes());
			cEnd.set(Calendar.SECOND, getUI().getEndTime().getSeconds());
			
			//给当前的服务器时间减两天，作为本地时间上传的上限时间,防止和本地校验冲突
			Calendar c = Calendar.getInstance();
			c.setTime(DateTimeSynchronizeService.getInstance().getInnerDateTime());  
			c.add(Calendar.DATE, -2);
			c.set(Calendar.HOUR_OF_DAY, 23);
			c.set(Calendar.MINUTE, 59);
			c.set(Calendar.SECOND, 59);
			if(cEnd.after(c)){
				MessageDialog.openError(getShell(), "错误", "结束时间只能是两天之前");
				return;
			}
			
			if (cEnd.before(cStart)) {
				MessageDialog.openError(getShell(), "错误", "结束时间大于开始时间");
				return;
			}
			long start=cStart.getTime().getTime();
			long end =cEnd.getTime().getTime();
			  if ((end-start)/ (1000 * 60 * 60)>24) {
				MessageDialog.openError(getShell(), "错误", "时间跨度大于1天");
				return;
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		logger.debug("开始数据处理...............");
		try {
			successList.clear();
			failList.clear();
			//查询数据
			int totalRecord = waybillCheckItemDao.selectTotalNotUpload(cStart.getTime(),cEnd.getTime());
			logger.debug("查询出来的数据总量...............:"+totalRecord);
			int totalPage = totalRecord / 100;
			for (int i = 0; i <= totalPage; i++) {
				List<ExpWayBillCheckItem> items = waybillCheckItemDao.selectNotUploadData(100, i * 100, i, cStart.getTime(), cEnd.getTime());
				if (items != null && items.size() > 0) {
					//上传数据
					uploading(items);
					size += items.size();
				}
			}
			
			//更新数据
			if(successList!=null && successList.size()>0){
				logger.debug("处理的出来的成功数据...............:"+successList.size());
				for(int i=0;i<successList.size();i++){
					waybillCheckItemDao.updateUpLoadingFlagByServer(successList.get(i).getWaybillNo(),Integer.parseInt(successList.get(i).getType()));
				}
			}
			
			//生成失败记录和成功记录
			if(failList!=null && failList.size()>0){
				ExpCsvFileUtil.writeCsv("c:","fail.csv",ConvertList(failList));
			}
			if(successList!=null && successList.size()>0){
				ExpCsvFileUtil.writeCsv("c:","success.csv",ConvertList(successList));
			}
			
			logger.debug("开始弹出执行数据情况");
			MessageDialog.openInformation(getShell(), "导入报告",
					"共计处理:"+size+"条,成功条数:"+(successList==null?0:successList.size())+".失败条数:"+
					(failList==null?0:failList.size())+",失败成功情况见C盘下fail.csv和success.csv文件");
					
		} catch (ExpException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载本地Csv
	 * @param fileName 文件路径
	 * @return 读出的数据，校验失败时为null
	 */
	private List<ExpWayBillCheckItem> getDateFromCSV(String fileName){
		List<ExpWayBillCheckItem> list = new ArrayList<ExpWayBillCheckItem>();
		String errorMessage = "";
		if(StringUtils.isBlank(fileName)){
			errorMessage = "文件名为空";
		}
		File file = new File(fileName);
		if(!file.exists()){
			errorMessage = "文件不存在";
		}
		
		String regex = "^.*\\.csv$";
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		if (!p.matcher(fileName).matches()) {
			errorMessage = "文件必须为csv格式";
		}
		if(!StringUtils.isBlank(errorMessage)){
			MessageDialog.openError(getShell(), "错误", errorMessage);
			return null;				
		}
		
		try {
			// CVS文件的路径
			File csv = new File(fileName);
			// 创建 BufferReader
			BufferedReader br = new BufferedReader(new FileReader(csv));

			int i = 0;
			String line = null;
			// 读取直到最后
			while (br.ready()) {
				if (i == 0) {
					// 跳过第一行，因为第一行为标题
					i++;
					line = br.readLine();
					continue;
				}
				// 读取一行
				line = br.readLine();
				// 将一行数据分割成String数组,因为每行的元素都是以逗号分割
				String[] st = line.split(",");
				list.add(fillExpWaybillCheckItem(st));
			}
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * CSV数据放到ExpWaybillCheckItem里
	 * @param st
	 * @return
	 */
	private static ExpWayBillCheckItem fillExpWaybillCheckItem(String[] st){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ExpWayBillCheckItem item = new ExpWayBillCheckItem();
		for (int i = 0; i < st.length; i++) {
			if(i==0){
				item.setId(StringUtils.trimToEmpty(st[i]));
			}else if(i==1){
				item.setWaybillno(StringUtils.trimToEmpty(st[i]));
			}else if(i==2){
				item.setExpType(StringUtils.trimToEmpty(st[i]));
			} else if(i==3){
				item.setEffectiveTypeCode(StringUtils.trimToEmpty(st[i]));
			} else if(i==4){
				item.setExpressContentCode(StringUtils.trimToEmpty(st[i]));
			} else if(i==5){
				String temp = st[i];
				if(!StringUtils.isBlank(temp) && !StringUtils.equals(temp, "(null)")){
					item.setPkgQty(Integer.parseInt(temp));
				}else{
					item.setPkgQty(0);
				}
			} else if(i==6){
				String temp = st[i];
				if(!StringUtils.isBlank(temp) && !StringUtils.equals(temp, "(null)")){
					item.setWeight(Double.parseDouble(temp));
				}else{
					item.setWeight(0d);
				}
			} else if(i==7){
				if(!StringUtils.isBlank(st[i]) && !StringUtils.equals(st[i], "(null)")){
					item.setOpCode(Integer.parseInt(StringUtils.trimToEmpty(st[i])));
				}else{
					item.setOpCode(0);
				}
			} else if(i==8){
				item.setStatus(st[i]);
			} else if(i==9){
				String temp = st[i];
				if(!StringUtils.isBlank(temp) && !StringUtils.equals(temp, "(null)")){
					if(temp.length()==15 && temp != null){
						temp = temp + ":00";
					}
					try {
						item.setCreateTime(dateFormat.parse(temp));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else{
					item.setCreateTime(null);
				}
			} else if(i==10){
				item.setSourceOrgCode(StringUtils.trimToEmpty(st[i]));
			} else if(i==11){
				item.setPreviousOrgCode(StringUtils.trimToEmpty(st[i]));
			} else if(i==12){
				item.setNextOrgCode(StringUtils.trimToEmpty(st[i]));
			} else if(i==13){
				item.setDesOrgCode(StringUtils.trimToEmpty(st[i]));
			} else if(i==14){
				item.setContainerNo(StringUtils.trimToEmpty(st[i]));
			} else if(i==15){
				item.setIoType(StringUtils.trimToEmpty(st[i]));
			}else if(i==16){
				item.setExtend1(StringUtils.trimToEmpty(st[i]));
			}
			else if(i==17){
				item.setExtend2(StringUtils.trimToEmpty(st[i]));
			}
			else if(i==18){
				item.setExtend3(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==19){
				item.setExtend4(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==20){
				item.setExtend5(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==21){
				item.setExtend6(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==22){
				item.setExtend7(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==23){
				item.setExtend8(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==24){
				item.setExtend9(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==25){
				item.setExtend10(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==26){
				item.setExtend11(StringUtils.trimToEmpty(st[i]));
			} 
			else if(i==27){
				item.setExtend12(StringUtils.trimToEmpty(st[i]));
			} 
		}
		return item; 
	}
	
	/**
	 * 上传数据
	 * @param items
	 */
	private void uploading(List<ExpWayBillCheckItem> items){
		if(items==null){
			return;
		}
		
		ArrayList<ExpOpRecordContainer> records171 = new ArrayList<ExpOpRecordContainer>();
		ArrayList<ExpOpRecordContainer> records181 = new ArrayList<ExpOpRecordContainer>();
		for(ExpWayBillCheckItem item:items){
			int opCode = item.getOpCode();
			if (opCode != 171 && opCode != 181) {
				notNeedUploadCount++;
				logger.error("不存在下车/拆包数据:" +item.getWaybillno()+"/"+opCode);
				continue;
			} 
			ExpOpRecordContainer record = new ExpOpRecordContainer();
			if(StringUtils.isBlank(item.getNextOrgCode()) || StringUtils.isBlank(item.getPreviousOrgCode())){
				ExpOpRecordResponse expOpRecordResponse = new ExpOpRecordResponse();
				expOpRecordResponse.setWaybillNo(item.getWaybillno());
				expOpRecordResponse.setType(String.valueOf(item.getOpCode()));
				expOpRecordResponse.setMessage("不是需要计费的数据");
				failList.add(expOpRecordResponse);
				continue;
			}
			
			record.setFeeFlag("1");
			
			record.setWaybillNo(item.getWaybillno());
			record.setExpType(item.getExpType());
			
			String codeEffectiveTypeCode = item.getEffectiveTypeCode();
			String codeExpContentCode = item.getExpressContentCode();

			record.setEffectiveTypeCode(codeEffectiveTypeCode);
			record.setExpressContentCode(codeExpContentCode);

			record.setPkgQty(item.getPkgQty());
			record.setWeighWeight(item.getWeight());
			record.setOpCode(item.getOpCode());

			//标志
			record.setStatus("1");
			
			//创建时间取上传数据中的时间
			record.setCreateTime(item.getCreateTime());
			record.setModifyTime(item.getCreateTime());

			record.setSourceOrgCode(item.getSourceOrgCode());
			record.setPreviousOrgCode(item.getPreviousOrgCode());
			record.setNextOrgCode(item.getNextOrgCode());
			record.setDesOrgCode(item.getDesOrgCode());
			record.setContainerNo(item.getContainerNo());

			record.setIoType(item.getIoType());

			record.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
			record.setModifyOrgCode("000000");
			record.setModifyTerminal("00000000");
			record.setModifyTime(new Date());
			record.setAuxOpCode("NEW");
			if(item.getOpCode()==171){
				records171.add(record);
			}else{
				records181.add(record);
			}
		}
		
		if(records171!=null && !records171.isEmpty()) {
			connectRemote(records171, "exptransfer/suspenseExpOpRecords",171);
		}
		if(records181!=null && !records181.isEmpty()) {
			connectRemote(records181, "exptransfer/suspenseExpOpRecords",181);
		}
	}

	private void connectRemote(ArrayList<? extends AbstractExpOpRecord> records, String actionUrl,int opCode) {
		if (records == null || records.size() <= 0) {
			return;
		}

		DataBundle dataBundle = new DataBundle();
		//设置副单号操作码
		for (AbstractExpOpRecord record : records) {
			if (StringUtils.isBlank(record.getAuxOpCode())) {
				record.setAuxOpCode("NEW");
			}
		}
		dataBundle.setObject(records);  //数据上传
		List<ExpOpRecordResponse> expOpRecordResponses = null;
		try {
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(actionUrl, dataBundle);
			expOpRecordResponses = (List<ExpOpRecordResponse>) resultDataBundle.getObject();		
			if (expOpRecordResponses != null && expOpRecordResponses.size() > 0) {
				int len = expOpRecordResponses.size();
				for (int i = 0; i < len; i++) {
					ExpOpRecordResponse expOpRecordResponse = expOpRecordResponses.get(i);
					if ("SUCCESS".equals(expOpRecordResponse.getType())) {
						logger.debug("处理成功:" + expOpRecordResponse.getWaybillNo());
						expOpRecordResponses.get(i).setType(String.valueOf(opCode));
						successList.add(expOpRecordResponses.get(i));
					} else {
						logger.error("处理失败:" + expOpRecordResponse.getWaybillNo() + "  " + expOpRecordResponse.getMessage());
						expOpRecordResponses.get(i).setType(String.valueOf(opCode));
						failList.add(expOpRecordResponses.get(i));
					}
				}
			}
		} catch (Throwable e) {  //没连接上捕获到此处的问题
			logger.error("网络故障");
		}
	} 

	protected List<Object> ConvertList(List<ExpOpRecordResponse> list) {
		List<Object> returnList = new ArrayList<Object>();
		StringBuffer title = new StringBuffer();
		title.append("ID,");
		title.append("条码,");
		title.append("操作码,");
		title.append("返回消息,");

		title.append("附加类型,");
		title.append("返回附加消息,");
		title.append("始发网点,");
		title.append("目的网点");

		returnList.add(title.toString());
		try {
			if (list != null && list.size() > 0) {
				for (int j = 0; j < list.size(); j++) {
					ExpOpRecordResponse item = list.get(j);
					StringBuffer line = new StringBuffer();
					line.append(item.getId());
					line.append(",");
					
					line.append(item.getWaybillNo());
					line.append(",");
					
					line.append(item.getType());
					line.append(",");
					
					line.append(item.getMessage());
					line.append(",");

					if (!StringUtils.isBlank(item.getAddiType())) {
						line.append(item.getAddiType());
						line.append(",");
					}
					
					if (!StringUtils.isBlank(item.getAddiMessage())) {
						line.append(item.getAddiMessage());
						line.append(",");
					}

					if (!StringUtils.isBlank(item.getSourceOrgCode())) {
						line.append(item.getSourceOrgCode());
						line.append(",");
					}

					if (!StringUtils.isBlank(item.getDesOrgCode())) {
						line.append(item.getDesOrgCode());
					}
					
					returnList.add(line.toString());
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return returnList;
	}
	
	private void updateSqlServerStatus(){
		String fileName="c:"+File.separator+"success.csv";
		List<String> list = new ArrayList<String>();
		try {
			File csv = new File(fileName);
			BufferedReader br = new BufferedReader(new FileReader(csv));
			int i = 0;
			String line = null;
			while (br.ready()) {
				if (i == 0) {
					i++;
					line = br.readLine();
					continue;
				}
				line = br.readLine();
				String[] st = line.split(",");
				if(st==null ||st.length<3){
					continue;
				}
				list.add(st[1]+","+st[2]);
			}
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(list==null || list.size()<=0){
			return;
		}

		for(String temp:list){
			String[] split = temp.split(",");
			if(split==null || split.length<2){
				continue;
			}
			IExpWayBillCheckItemDao waybillCheckItemDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);
			try {
				waybillCheckItemDao.updateUpLoadingFlagByServer(split[0], Integer.parseInt(split[1]));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (ExpException e) {
				e.printStackTrace();
			}
		}
	}

	private void getTotalSize(){
		IExpWayBillCheckItemDao waybillCheckItemDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);
		int totalRecord=0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		logger.debug("取出前台时间进行比较...............");
		try {
			cStart.setTime(sdf.parse(getUI().getStartDate().getText()));
			cStart.set(Calendar.HOUR_OF_DAY, getUI().getStartTime().getHours());
			cStart.set(Calendar.MINUTE, getUI().getStartTime().getMinutes());
			cStart.set(Calendar.SECOND, getUI().getStartTime().getSeconds());

			cEnd.setTime(sdf.parse(getUI().getEndDate().getText()));
			cEnd.set(Calendar.HOUR_OF_DAY, getUI().getEndTime().getHours());
			cEnd.set(Calendar.MINUTE, getUI().getEndTime().getMinutes());
			cEnd.set(Calendar.SECOND, getUI().getEndTime().getSeconds());
			
			if (cEnd.before(cStart)) {
				MessageDialog.openError(getShell(), "错误", "结束时间大于开始时间");
				return;
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		try {
			totalRecord = waybillCheckItemDao.selectTotalNotUpload(cStart.getTime(),cEnd.getTime());
			logger.debug("开始数据处理...............统计::"+totalRecord);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		MessageDialog.openInformation(getShell(), "数据统计",
				"该时间段内共计"+totalRecord+"条数据没有上传");

	}
	
}
