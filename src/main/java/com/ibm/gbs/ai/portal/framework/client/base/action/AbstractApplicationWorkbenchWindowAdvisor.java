/*
 * Configures the main workbench window and runs the shutdown work when it closes. Before opening
 * it sets the window layout. After opening it maximizes the window, sets the title, applies menu
 * security and writes the user, login-time and version-warning text to the status line. On close,
 * preWindowShellClose may ask to hide extra views, then backup() uploads leftover local records,
 * closes the app and system caches, copies the app cache file and defragments it. The configurer
 * field is refreshed in postWindowOpen. The count and upload flag set in backup() are read by its
 * progress runnable.
 */
package com.ibm.gbs.ai.portal.framework.client.base.action;

import com.db4o.defragment.Defragment;
import com.db4o.defragment.DefragmentConfig;
import com.ibm.gbs.ai.portal.app.client.common.logic.DateTimeSynchronizeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheServerFactory;
import com.ibm.gbs.ai.portal.framework.client.core.control.ProgressBar;
import com.ibm.gbs.ai.portal.framework.client.core.control.UISecurityManager;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.meta.LocalDateTimeKeeper;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.DB4ODataUpLoading;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.util.IOUtils;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

public abstract class AbstractApplicationWorkbenchWindowAdvisor extends
		WorkbenchWindowAdvisor {

	private static Log logger = LogFactory
			.getLog(AbstractApplicationWorkbenchWindowAdvisor.class);

	/**
	 * Set by the constructor and reassigned in postWindowOpen; applySecurityToMenu and
	 * preWindowShellClose read it rather than calling getWindowConfigurer().
	 */
	protected IWorkbenchWindowConfigurer configurer;

	public AbstractApplicationWorkbenchWindowAdvisor(
			IWorkbenchWindowConfigurer configurer) {
		super(configurer);

		this.configurer = configurer;
	}

	/**
	 * Subclasses supply the menu and action contributions for the window.
	 */
	public abstract ActionBarAdvisor createActionBarAdvisor(
			IActionBarConfigurer configurer);

	/**
	 * Runs before the shell exists, so the 400x300 size holds only until postWindowOpen maximizes
	 * the shell; the cool bar is hidden and the status line is turned on.
	 */
	public void preWindowOpen() {

		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setInitialSize(new Point(400, 300));
		configurer.setShowMenuBar(true);
		configurer.setShowCoolBar(false);
		configurer.setShowProgressIndicator(true);
		configurer.setShowStatusLine(true);

	}

	// 工作台完成打开应用程序窗口的初始化和第一次持久化
	public void postWindowOpen() {
		// The superclass hook runs first, and the configurer is fetched again before the shell is
		// touched.
		super.postWindowOpen();
		configurer = getWindowConfigurer();
		// 框架应用窗口最大化
		configurer.getWindow().getShell().setMaximized(true);
		setWindowTitle();
		applySecurityToMenu();
		// The text is built once, so the login time shown is the time the window opened, and every
		// later reset writes this same string.
		final String userInfo = getUserInfo();
		setUserInfo(userInfo);
		// Eclipse 4 opens the window before the status line control exists (the text set above is
		// then dropped), so it is set again once the opening has finished.
		configurer.getWindow().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				// The queued runnable can run after the window has been closed, so a disposed
				// shell is skipped instead of touching its status line.
				if (!configurer.getWindow().getShell().isDisposed()) {
					setUserInfo(userInfo);
				}
			}
		});

		// Every part event rewrites the same text, which puts the user info back on the status
		// line each time parts change.
		configurer.getWindow().getPartService().addPartListener(
				new ResetUserInfoPartListener(userInfo));

		// 安全策略
		UISecurityManager securityManager = UISecurityManager.getInstance();
		// The property value is lowercased and compared with INVISIBLE's string form; an absent or
		// different value leaves the manager's current default deny mode unchanged.
		String denyMode = System.getProperty("SecurityDenyMode");
		if ((denyMode != null) && (denyMode.toLowerCase().equals(UISecurityManager.SecurityDenyMode.INVISIBLE.toString()))) {
			securityManager.setDefaultDenyMode(UISecurityManager.SecurityDenyMode.INVISIBLE);
		}

		// The window's menu bar manager (an Eclipse 4 workbench window is no ApplicationWindow).
		MenuManager menuManager = (MenuManager) configurer.getActionBarConfigurer()
				.getMenuManager();
		// update(true) forces the menu to rebuild, so visibility or enablement changes made by
		// apply show at once.
		securityManager.apply(menuManager);
		menuManager.update(true);
	}
	/**
	 * 设置应用程序窗口标题
	 */
	private void setWindowTitle() {

		//从系统配置文件中获取应用程序名称
		String titleName=Messages.getString(Toolkit.getConfigs("__system.config__").getProperty("application.type"));
		//从系统配置文件中获取系统版本
		String versionType= Messages.getString("envirment."+Toolkit.getConfigs("__system.config__").getProperty("version.type"));
		String versionNumber=Toolkit.getConfigs("__system.config__").getProperty("version.number");
		
		getWindowConfigurer().setTitle(titleName+" - "+versionType+" - "+versionNumber);

	}

	/**
	 * Holds the status text given at window opening and writes it again on each of the five part
	 * events.
	 */
	private class ResetUserInfoPartListener implements IPartListener {

		private String userInfo;

		public ResetUserInfoPartListener(String userInfo) {
			this.userInfo = userInfo;
		}

		public void partActivated(IWorkbenchPart part) {
			resetUserInfo();
		}

		public void partBroughtToTop(IWorkbenchPart part) {
			resetUserInfo();
		}

		public void partClosed(IWorkbenchPart part) {
			resetUserInfo();
		}

		public void partDeactivated(IWorkbenchPart part) {
			resetUserInfo();
		}

		public void partOpened(IWorkbenchPart part) {
			resetUserInfo();
		}

		protected void resetUserInfo() {
			setUserInfo(userInfo);
		}

	};

	/**
	 * Reads the configurer field, so it must run after postWindowOpen has refreshed it. It sets
	 * the deny mode from the system property, then applies security to the menu bar and rebuilds
	 * it.
	 */
	private void applySecurityToMenu() {
		UISecurityManager securityManager = UISecurityManager.getInstance();

		String denyMode = System
				.getProperty("SecurityDenyMode");
		if ((denyMode != null)
				&& (denyMode.toLowerCase().equals(
						UISecurityManager.SecurityDenyMode.INVISIBLE
								.toString()))) {
			securityManager.setDefaultDenyMode(UISecurityManager.SecurityDenyMode.INVISIBLE);
		}

		MenuManager menuManager = (MenuManager) configurer.getActionBarConfigurer()
				.getMenuManager();
		securityManager.apply(menuManager);
		menuManager.update(true);
	}

	/**
	 * 获取用户登录信息
	 * 
	 * @return
	 */
	private String getUserInfo() {

		// 放置应用程序窗口底部状态行信息的UserInfoLabels
		ClientUser clientUser = Session.getInstance().getClientUser();

		// The layout is the operator part, six spaces, then the login time. A non-empty version
		// warning is added after a wide gap, with five asterisks on each side.
		StringBuffer buf = new StringBuffer();
		buf.append(getOperatorInfo(clientUser));
		buf.append("      ");// 空6
		buf.append(getLoginTimeInfo());

		String msg = Client.getVersionWarnMessage();
		if (StringUtils.isNotEmpty(msg)) {
			buf.append("                               *****");
			buf.append(Client.getVersionWarnMessage());
			buf.append("*****");
		}
		return buf.toString();
	}

	private void setUserInfo(String userInfo) {
		// The message is set with no image; a null userInfo would throw on toString().
		IStatusLineManager statusline = getWindowConfigurer()
				.getActionBarConfigurer().getStatusLineManager();
		statusline.setMessage(null, userInfo.toString());
	}

	/**
	 * 获得操作员信息
	 * 
	 * @param clientUser
	 * @return
	 */
	private String getOperatorInfo(ClientUser clientUser) {
		// Builds "<org label><org code> / <org name>      <operator label><employee SN> /
		// <employee name>". When no IOrgInfoService bean is available, the org name is left out
		// and the org part ends with " / ".
		StringBuffer buf = new StringBuffer();
		// 机构信息
		buf.append(Messages.getString("ApplicationWorkbenchWindowAdvisor.StatusLine.title.org"));
		buf.append(clientUser.getBelongToOrgCode());
		buf.append(" / ");
		IOrgInfoService orgService = BeanHolder.getBean(IOrgInfoService.class);
		if (orgService != null) {
			buf.append(orgService.getOrgName(clientUser.getBelongToOrgCode()));
		}
		buf.append("      ");// 空6
		// 员工信息
		buf.append(Messages.getString("ApplicationWorkbenchWindowAdvisor.StatusLine.title.operator"));
		buf.append(clientUser.getEmployeeSN());
		buf.append(" / ");
		buf.append(clientUser.getEmployeeName());

		return buf.toString();
	}

	/**
	 * 登录时间
	 * 
	 * @return
	 */
	private Object getLoginTimeInfo() {
		StringBuffer buf = new StringBuffer();
		// 登录时间信息
		buf.append(Messages.getString("ApplicationWorkbenchWindowAdvisor.StatusLine.title.loginTime"));
		// This is the current time at the call, at minute precision on a 24-hour clock.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		buf.append(format.format(calendar.getTime()));
		return buf.toString();
	}

	public boolean preWindowShellClose() {
		// With more than one view open, the user is asked whether to close. Choosing no returns
		// false and keeps the window open. Choosing yes hides every view except index 0 and checks
		// again. If views still remain, an information dialog is shown and the close is vetoed.
		// Otherwise backup() runs before the superclass decides.
		IWorkbenchPage workbenchPage = configurer.getWindow().getActivePage();
		IViewReference[] iviewReference = workbenchPage.getViewReferences();
		if (iviewReference != null && iviewReference.length > 1) {
			if (MessageDialog
					.openQuestion(
							configurer.getWindow().getShell(),
							Messages.getString("ApplicationWorkbenchWindowAdvisor.MessageDialog.Information"),
							Messages.getString("ApplicationWorkbenchWindowAdvisor.MessageDialog.Question"))) {
				for (int i = 1; i < iviewReference.length; i++) {
					// Views are hidden through the active window's active page, not through
					// workbenchPage, though both lists are read from workbenchPage.
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().hideView(iviewReference[i]);
				}
				iviewReference = workbenchPage.getViewReferences();
				if (iviewReference != null && iviewReference.length > 1) {
					MessageDialog
							.openInformation(
									configurer.getWindow().getShell(),
									Messages.getString("ApplicationWorkbenchWindowAdvisor.MessageDialog.Information"),
									Messages.getString("ApplicationWorkbenchWindowAdvisor.MessageDialog.DataUploading"));
					return false;
				}
				backup();
				return super.preWindowShellClose();
			} else {
				return false;
			}
		} else {
			backup();
			return super.preWindowShellClose();
		}

	}

	/**
	 * Written by backup() and read inside its progress runnable. A count of -1 means the count
	 * failed, and it fails the "> 0" test.
	 */
	int appDB4ORemainCount = 0;
	boolean doDealRmainData = false;

	/**
	 * The count decides whether leftovers are uploaded. Offline login never uploads. Online, more
	 * than 20 records needs user confirmation, and 1 to 20 uploads without asking. For example, 25
	 * records shows the confirm dialog, while 3 records uploads directly. A count of 0 or -1
	 * leaves doDealRmainData at its previous value, false at first.
	 */
	public void backup() {
		try {
			appDB4ORemainCount = isDataExistInDB4O();
			if (appDB4ORemainCount > 0) {
				if (Session.getInstance().isOffLineLogin()) {
					logger.debug("离线操作下，退出系统不上传遗留数据");
					doDealRmainData = false;
				} else {
					if (appDB4ORemainCount > 20) {
						boolean isClose = MessageDialog
								.openConfirm(
										null,
										"确认",
										"存在"
												+ appDB4ORemainCount
												+ "条遗留数据未处理，是否处理遗留数据（可选择不处理，然后在启动的时候再处理）？");
						if (isClose) {// 用户选择处理遗留数据
							doDealRmainData = true;
						} else {
							doDealRmainData = false;
						}
					} else {
						doDealRmainData = true;
					}
				}
			}
			// Each step catches and logs its own exceptions, so one failed step does not stop the
			// later closing, backup and defragment steps.
			ProgressBar.showProgress(new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask(Messages
							.getString("backup.local.data.file"), 5);
					if (doDealRmainData) {
						monitor.worked(0);
						monitor.setTaskName("处理遗留数据"); //$NON-NLS-1$
						// 上传数据
						try {
							DB4ODataUpLoading datauploding = new DB4ODataUpLoading();
							datauploding.run();
						} catch (Exception e) {
							logger.error(e.getMessage(), e);
						}
						/*
						 * 重新检查是否还有遗留数据
						 */
						appDB4ORemainCount = isDataExistInDB4O();
					}

					monitor.worked(1);
					monitor.setTaskName(Messages
							.getString("closing.local.data.file")); //$NON-NLS-1$
					try {
						// The app cache manager is destroyed before the app server is closed, and
						// the system cache follows the same order further down.
						Toolkit.getCacheManager(Toolkit.CacheType.app).destroy();
					} catch (Exception e) {
						logger.warn(e.getMessage(), e);
					}

					monitor.worked(2);
					try {
						Toolkit.getAppServer().close();
					} catch (Exception e) {
						logger.warn(e.getMessage(), e);
					}
					monitor.worked(3);
					monitor.setTaskName(Messages
							.getString("closing.local.data.file")); //$NON-NLS-1$
					try {
						ICacheManager cache = Toolkit
								.getCacheManager(Toolkit.CacheType.system);
						// The synchronized time is saved and committed to the system cache before
						// that cache is destroyed, so it is stored before the shutdown.
						LocalDateTimeKeeper ldtk = new LocalDateTimeKeeper(
								DateTimeSynchronizeService.getInstance()
										.getInnerDateTime());
						cache.save(ldtk);
						cache.commit();

						Toolkit.getCacheManager(Toolkit.CacheType.system).destroy();
					} catch (Exception e) {
						logger.warn(e.getMessage(), e);
					}
					monitor.worked(4);
					try {
						Toolkit.getSysServer().close();

					} catch (Exception e) {
						logger.warn(e.getMessage(), e);
					}

					monitor.worked(5);

					try {
						monitor.setTaskName(Messages
								.getString("backup.app.data.file")); //$NON-NLS-1$

						// 备份应用缓存文件
						String appCacheFile = Toolkit.getAppCacheFile();

						// The backup path is the app cache path plus ".bak". On an IOException the
						// possibly partial copy is deleted.
						String appBackupFile = Toolkit.getAppCacheFile()
								+ ".bak";
						try {
							IOUtils.copy(new File(appCacheFile), new File(
									appBackupFile));
						} catch (IOException e) {
							logger.warn(e.getMessage(), e);
							(new File(appBackupFile)).delete();
						}
					} catch (Exception e) {
						logger.warn(e.getMessage(), e);
					}

					monitor.worked(6);

					monitor.setTaskName(Messages
							.getString("db4o.defragment")); //$NON-NLS-1$
					boolean doDefragment = true;
					boolean doAPPDefragment = true;
					boolean doSYSDefragment = false;
					// With these fixed values the Monday check has no effect, so app
					// defragmentation is attempted on every exit and the system branch is skipped.
					boolean doAPPDefragmentImmediately = true;// 为True时，每次退出时都执行整理工作
					if (doDefragment) {
						try {
							Calendar currentDate = Calendar.getInstance();
							if (doAPPDefragment
									&& (doAPPDefragmentImmediately || currentDate
											.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)) { // 客户端每个星期执行一次就可以了；
								doAPPDefragment = false;
								// The app file is defragmented only when the count is 0; leftover
								// records or a failed count (-1) skip it.
								if (appDB4ORemainCount == 0) {
									doAPPDefragment = true;
								}
								if (doAPPDefragment == true) {
									logger
											.debug("do db4o.app.defragment"); //$NON-NLS-1$
									DefragmentConfig appConfig = new DefragmentConfig(
											Toolkit.getAppCacheFile());
									appConfig.forceBackupDelete(true);
									// The app file uses getConfiguration(false) and the system
									// file uses getConfiguration(true), and both force an existing
									// defragment backup to be deleted.
									appConfig.db4oConfig(CacheServerFactory
											.getConfiguration(false));
									Defragment.defrag(appConfig);
								}

							}
							if (doSYSDefragment
									&& currentDate.get(Calendar.DAY_OF_MONTH) == 1) {
								doDefragment = true;
								try { // 每月1号，备份文件超过一天时进行sys.db4o的整理操作
									String sysBackupFile = Toolkit
											.getSysCacheFile() + ".backup"; //$NON-NLS-1$
									long modifiedTime = (new File(sysBackupFile))
											.lastModified();
									Calendar modifiedCalendar = Calendar
											.getInstance();
									modifiedCalendar
											.setTimeInMillis(modifiedTime);
									// Compares against 86,400,000 ms, one day. File.lastModified
									// returns 0 for a missing file, so a missing ".backup" file
									// counts as old and the file is defragmented.
									if (currentDate.getTimeInMillis()
											- modifiedCalendar
													.getTimeInMillis() > 24 * 60 * 60 * 1000) {
										logger
												.debug("do db4o.sys.defragment"); //$NON-NLS-1$
									} else {
										logger
												.debug("not need do db4o.sys.defragment"); //$NON-NLS-1$
										doDefragment = false;
									}
								} catch (Throwable t) {
									logger
											.debug("do db4o.sys.defragment anytime"); //$NON-NLS-1$
								}

								if (doDefragment == true) {
									DefragmentConfig sysConfig = new DefragmentConfig(
											Toolkit.getSysCacheFile());
									sysConfig.forceBackupDelete(true);
									sysConfig.db4oConfig(CacheServerFactory
											.getConfiguration(true));
									Defragment.defrag(sysConfig);
								}

							}
						} catch (Throwable t) {
							logger.warn(t.getMessage(), t);
						}

					}
					monitor.worked(7);
					monitor.setTaskName(Messages
							.getString("backup.system.data.file.done")); //$NON-NLS-1$
					monitor.done();

				}
			});
		} catch (Exception e1) {
			// Failures are only logged, so preWindowShellClose still goes on to the superclass
			// result after backup().
			logger.error(e1.getMessage(), e1);
		}

	}

	/**
	 * 检测APP服务器的实体数量目前需要检测那些类是我们关注的
	 * 
	 * @return
	 */
	private int isDataExistInDB4O() {
		// Loads the class by name and counts its instances in the app cache. It returns 0 when the
		// query result is null or empty, and -1 if anything is thrown, including a missing class.
		// The cache manager is released in finally on every path.
		try {
			Class<?> classType = Class
					.forName("com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux");
			ICacheManager cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.app);
			try {
				List objects = cacheMgr.query(classType);
				if (objects != null && objects.size() > 0) {
					logger.debug(classType + "....从DB4O检索出【" + objects.size()
							+ "】条数据！");
					return objects.size();
				} else {
					logger.debug(classType + "....从DB4O检索出【0】条数据！");
				}
			} finally {
				cacheMgr.release();
			}
			return 0;
		} catch (Throwable t) {
			logger.error("没有读到App文件里面的对象个数！");
			return -1;
		}
	}
}
