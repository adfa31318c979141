/*
 * Binds one JFace TableViewer to a print view and decides, from the kind of view that hosts it,
 * how the table is filled. On a select view it only records which of that view's tables it serves,
 * as a status code. On a print view it loads the print data on a background thread and hands the
 * list back to the UI thread through Display.syncExec. It then starts the print-sum thread, checks
 * the local database tables and, unless the session logged in offline, starts the two upload
 * threads. The business object and the thread manager are fetched on first use and cached in
 * fields.
 */
package com.talnelin.coresystem.module.expprint.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintBiz;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.thread.ExpPrintThreadManager;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

/**
 * 功能:打印包签管理中的TableViewer管理器
 */
public class ExpTableViewerManager extends ExpTableViewerBaseManager {

	protected final Log logger = LogFactory.getLog(this.getClass());

	private IExpPrintBiz expPrintBiz = null;
	private ExpPrintThreadManager threadMgr;

	public ExpTableViewerManager(ExpPrintBaseView view, TableViewer viewer) {
		super();

		// recordView must be set before the next lines call getUI(), because getUI casts
		// recordView.
		recordView = view;
		tabFolder = getUI().getBottomTabFolder();
		threadMgr = getUI().getThreadMgr();
		if (viewer != null) {
			setMainTableViewer(viewer);
		}
	}

	private TableViewer mainViewer;

	public TableViewer getMainViewer() {
		return mainViewer;
	}

	public void setMainViewer(TableViewer mainViewer) {
		this.mainViewer = mainViewer;
	}

	private String path= null;
	
	protected void setMainTableViewer(TableViewer viewer) {
		
		// A leading slash is stripped from the install location's path, so "/C:/app/" becomes
		// "C:/app/".
		path = Platform.getInstallLocation().getURL()
		.getPath(); 
		
		if(path.startsWith("/")){
			path = path.substring(1,path.length());
		}
		//加载配置文件
		AppProps.load();
		//判断当前的界面    ExpPrintSelectView  ExpPrintView  
		ExpPrintBaseView  baseView= this.getUI();
		// The status code is chosen by identity with the view's tables: the not-used checkbox
		// viewer gives 2, the print-sum viewer gives 0, and any other viewer gives 1.
		if(baseView instanceof ExpPrintSelectView){		
			mainViewer = viewer;
			if (mainViewer.equals(((ExpPrintSelectView) getUI()).getCheckBoxViewerNotUsed())) {
				status = 2;
			} else if (mainViewer.equals(((ExpPrintSelectView) getUI())
					.getTableViewerPrintSum())) {
				status = 0;
			} else {
				status = 1;
			}
		}else if(baseView instanceof ExpPrintView){
		    logger.debug(">>>初始化ExpPrintView面板。");
			mainViewer = viewer;
			try {	
				// The fetch runs off the UI thread, and syncExec is needed because SWT widgets may
				// only be touched on the display thread. The surrounding try covers only creating
				// and starting threads; an exception inside run() is not caught here.
				Thread thread = new Thread(new Runnable(){
					public void run() {
						long begtime = System.currentTimeMillis();	
						final List<HashMap> list=getIExpPrintBiz().getPrintDate(new HashMap());
						logger.debug(new StringBuilder("YTO_ExpPrint应用接口性能测试，获取打印数据列表时间：").append(System.currentTimeMillis() - begtime).toString());	
						Display.getDefault().syncExec(new Runnable(){
							public void run() {
								setTableData(list);
								((ExpPrintView) getUI()).getLabelmsg().setVisible(false);
							}		
						});						
					}
				});
				thread.start();
				getThreadManager().startPrintSumThread();
			} catch (Exception e) {
				logger.error("加载本地包签数据库错误。", e);
			}
			// create runs right after the threads start and does not wait for the data load to
			// finish.
			if(create(path)){
				//离线登录时不启动上传线程。
               if(!Session.getInstance().isOffLineLogin()){
            	     //启动上传线程
					threadMgr.startPrintUpLoadingDateilsThread();
					threadMgr.startPrintUpLoadingThread();
				}				
			}
		}
	}
	
	/**
	 * <P>
	 * 检查数据库表创建状态
	 * </P>
	 * 
	 * @param path 安装路径
	 */
	private boolean create(String path) {
		// Result codes 2002, 2003 and 2004 each show an error dialog and return false, and any
		// other code counts as success. Code 2004 also casts the view to ExpPrintView to disable
		// the print button, so this method relies on being called from the print-view branch.
		int resultCode = this.getIExpPrintBiz().createTable(new HashMap());
		if(resultCode == 2002){
			MessageDialog.openError(null,"错误","校验数据库表是否存在发生异常。");
			return false;
		}else if(resultCode == 2003){
			MessageDialog.openError(null,"错误","创建数据库表发生异常。");
			return false;
		}else if(resultCode == 2004) {
			MessageDialog.openError(null, "错误", "请检查操作打印的数据库是否被创建。");
			((ExpPrintView) getUI()).getBtnPrint().setEnabled(false);
			return false;
		}
		return true;
	}
	
	
    /**
	 * 打印状态
	 */
	private int status = 0;

	/**
	 * 获取打印状态
	 * @return     0打印汇总界面，1接了未打，2已打未用
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 设置打印状态
	 * @param status    0打印汇总界面，1接了未打，2已打未用
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 构造方法 重要属性初始化
	 * 
	 * @param view
	 *            ExpPrintBaseView
	 * @param mainViewer
	 *            主表viewer
	 * @param diffViewer
	 *            对比页viewer
	 */
	public ExpTableViewerManager(ExpPrintBaseView view, TableViewer mainViewer,
			TableViewer diffViewer) {
		// Unlike the two-argument constructor, this one passes mainViewer on to setMainTableViewer
		// without a null check.
		super();
		recordView = view;
		tabFolder = getUI().getBottomTabFolder();
		threadMgr = getUI().getThreadMgr();
		setMainTableViewer(mainViewer);
	}

	/**
	 * <P>
	 * 获取线程管理类
	 * </P>
	 * 
	 * @return
	 */
	private ExpPrintThreadManager getThreadManager() {
		// Falls back to asking the view again if the constructor received null from
		// getThreadMgr().
		if (threadMgr == null) {
			threadMgr = getUI().getThreadMgr();
		}
		return threadMgr;
	}

	@Override
	protected ExpPrintBaseView getUI() {
		return (ExpPrintBaseView) recordView;
	}

	/**
	 * <P>
	 * 设置tableviewer的值
	 * </P>
	 * 
	 * @param input
	 */
	public void setTableData(Object input) {
		// Both calls touch the widget, so callers off the UI thread must go through Display, as
		// setMainTableViewer does.
		mainViewer.setInput(input);
		mainViewer.refresh();
	}

	/**
	 * <P>
	 * 获取Biz对象。
	 * </P>
	 * 
	 * @return
	 */
	public IExpPrintBiz getIExpPrintBiz() {
		// Looked up from BeanHolder on the first call and reused afterwards.
		if (expPrintBiz == null) {
			expPrintBiz = BeanHolder.getBean(IExpPrintBiz.class);
		}
		return expPrintBiz;
	}

}
