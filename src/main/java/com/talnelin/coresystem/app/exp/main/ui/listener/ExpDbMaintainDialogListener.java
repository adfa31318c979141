/*
 * Wires the buttons of a database maintenance dialog to actions that switch the database between
 * single-user and multi-user mode, back it up to a chosen folder, delete old data older than a
 * checked number of days, rebuild indexes and shrink the database. addListener must be called once
 * after the dialog's widgets exist. Every handler except close first validates its input, then
 * disables its own controls, shows a progress label, runs the work synchronously and re-enables
 * the controls. Work goes either through the DAO from getWaybillCheckItemDao or through
 * DB4OOldDataDelete objects, and the delete and shrink handlers pick a path by comparing the
 * configured driver class name with the MySQL and SQL Server constants.
 */
package com.talnelin.coresystem.app.exp.main.ui.listener;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.syn.DB4OOldDataDelete;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.talnelin.coresystem.app.exp.main.ui.dialog.ExpDbMaintainDialog;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemQueryDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.io.File;
import java.util.List;

import javax.swing.SwingWorker;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

public class ExpDbMaintainDialogListener {
	private ExpDbMaintainDialog expDbMaintainDialog;
	/**
	 * Optional DAO; while it is null, getWaybillCheckItemDao looks the bean up in BeanHolder on
	 * every call instead of using this field.
	 */
	IExpWayBillCheckItemQueryDao waybillCheckItemDao;

	/**
	 * Background worker whose result type and progress type are both Integer; its work loop runs
	 * until cancel is requested.
	 */
	class CounterTask extends SwingWorker<Integer, Integer> {

		int DELAY = 1000;
		
		/**
		 * These field initializers run at construction, so creating a task also creates an SWT
		 * shell and a horizontal progress bar on the default display.
		 */
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		ProgressBar progressBar = new ProgressBar(shell,SWT.HORIZONTAL|SWT.MULTI);

		// 循环执行，直到任务被取消
		@Override
		protected Integer doInBackground() throws Exception {
			// The loop can only end through the isCancelled check, after which the method returns
			// 1.
			boolean b = true;
			while (b) {
				if(isCancelled()){
					break;
				}
				System.out.println(" i am working");
			}
			return 1;
		}

		@Override
		protected void process(List<Integer> chunks) {
			System.out.println(chunks);
		}

		@Override
		protected void done() {
			// done runs after doInBackground ends and reports whether the task ended through
			// cancellation.
			if (isCancelled()) {
				System.out.println("Cancelled !");
			} else {
				System.out.println("Done !");
			}
		}
	}

	private static String STR_SPLIT = "\\";
	
	/**
	 * 禁止备份到的盘符（系统盘）
	 */
	private static String DENY_PATH_STARTWITH = "C";
	
	/**
	 * 磁盘根目录路径为3个字符，由[disk name][:][\] 构成，所以备份路径必须长于3
	 */
	private static int SHORTEST_PATH = 3;
	
	/**
	 * MSSQLServer数据库驱动名
	 */
	public static final String DS_DRIVER_MSSQL = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	
	/**
	 * MySQL数据库驱动名
	 */
	public static final String DS_DRIVER_MYSQL = "com.mysql.jdbc.Driver";

	private static final Log logger = LogFactory.getLog(ExpSettingDialogListener.class);
	
	public ExpDbMaintainDialogListener(ExpDbMaintainDialog expDbMaintainDialog) {
		this.expDbMaintainDialog = expDbMaintainDialog;
	}

	private ExpDbMaintainDialog getUI() {
		return expDbMaintainDialog;
	}

	/**
	 * Registers one selection handler per dialog button; every handler does its work only in
	 * widgetSelected and leaves widgetDefaultSelected empty.
	 */
	public void addListener() {
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}

			public void widgetSelected(SelectionEvent arg0) {
				getUI().close();
			}
		});
		getUI().getBtnSingleUserModel().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}

			public void widgetSelected(SelectionEvent arg0) {
				try {
					logger.debug("设置单用户模式");
					// The button stays disabled while the command runs; it is enabled again after
					// the try/catch, whether the mode change succeeded or failed.
					getUI().getBtnSingleUserModel().setEnabled(false);
					getUI().getLblSingleUserProgress().setText("命令执行中......");
					DB4OOldDataDelete deletedata = new DB4OOldDataDelete();
					// checkBeforeChangeModel sets the success flag that isSuccess reads next, so
					// it must run first; the mode changes only when that check passes.
					deletedata.checkBeforeChangeModel();
					if(deletedata.isSuccess()){
						String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
						getWaybillCheckItemDao().setDatabaseUserModel("SINGLE_USER", dbName);
						// Clears the dialog's canClose flag; within this listener only a
						// successful multi-user switch sets it back to true.
						getUI().setCanClose(false);
						logger.debug("单用户模式设置完成");
						getUI().getLblSingleUserProgress().setText("设置完成。当前数据库连接模式为单用户模式。");	
					}else{
						logger.debug("单用户模式设置失败");
						getUI().getLblSingleUserProgress().setText("单用户模式设置失败,检查未通过。");
					}
				} catch (ExpException e) {
					logger.debug("单用户模式设置失败");
					getUI().getLblSingleUserProgress().setText("单用户模式设置失败。");					
					e.printStackTrace();
				}	
				
				getUI().getBtnSingleUserModel().setEnabled(true);
			}
		});
		getUI().getBtnBackupUpload().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}

			public void widgetSelected(SelectionEvent arg0) {
				// The chosen folder only fills the backup path text field; the backup itself runs
				// from the backup action button.
				chooseBackupPathDialog();				
			}
		});
		getUI().getBtnBackupAction().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}

			public void widgetSelected(SelectionEvent arg0) {
				String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
				String backupPath = getUI().getTxtBackupPath().getText();
				File file = new File(backupPath);
				// The checks run in order and each one stops the handler with an error dialog: the
				// path must be an existing directory, must be longer than a drive root, and must
				// not start with the denied drive letter. For example, "D:\" fails as a root
				// (length 3), while "c:\bak" passes the length check but is rejected because its
				// upper-case form starts with "C".
				if (!file.isDirectory()) {
					MessageDialog.openError(getShell(), "错误", "所填不是一个目录");
					return;
				}
				if (backupPath.length() <= SHORTEST_PATH) {
					MessageDialog.openError(getShell(), "错误", "不能备份到硬盘根目录,必须备份到硬盘目录的子目录中");
					return;
				}
				if (backupPath.toUpperCase().startsWith(DENY_PATH_STARTWITH)) {
					MessageDialog.openError(getShell(), "错误", "为避免系统还原或发生故障导致数据丢失，不允许备份到系统盘");
					return;
				}
				
				// The target is the chosen folder, a separator, the database name, then the
				// dialog's default backup suffix; with folder "D:\bak" and database "exp" it
				// begins "D:\bak\exp".
				String finalBackupPath = backupPath + File.separator + dbName + ExpDbMaintainDialog.createDefaultBackupPath();
				logger.debug("备份路径:" + backupPath);
				try {
					logger.debug("开始备份数据库");
					getUI().getTxtBackupPath().setEditable(false);
					getUI().getBtnBackupUpload().setEnabled(false);
					getUI().getBtnBackupAction().setEnabled(false);
					getUI().getLblBackupProgress().setText("数据库备份进行中.....");
					getWaybillCheckItemDao().createBackUp(finalBackupPath, dbName);
					logger.debug("数据库备份完成");
					getUI().getLblBackupProgress().setText("数据库备份完成。");					
				} catch (Exception e) {
					logger.debug("数据库备份失败");
					getUI().getLblBackupProgress().setText("数据库备份失败。");	
					e.printStackTrace();
				}
				getUI().getTxtBackupPath().setEditable(true);
				getUI().getBtnBackupUpload().setEnabled(true);
				getUI().getBtnBackupAction().setEnabled(true);				
			}
		});
		getUI().getBtnDataDelete().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}

			public void widgetSelected(SelectionEvent arg0) {
				String dayOfDelete = getUI().getTxtDataDelete().getText();
				if(StringUtils.isBlank(dayOfDelete)){
					MessageDialog.openError(getShell(), "错误", "请输入天数");
					return;	
				}
				try {
					// The parse result is discarded; this call only checks that the text is a
					// valid int.
					Integer.parseInt(dayOfDelete);
				} catch (NumberFormatException e) {
					MessageDialog.openError(getShell(), "错误", "请输入有效的天数");
					return;
				}
				// Non-numeric text has already been rejected by the parse check above. The blank
				// case never reaches this check because it returned
				// above. Accepted values run from MIN_DAY_OF_DELETE to 15, inclusive at both ends.
				if(!StringUtils.isBlank(dayOfDelete) 
						&& 
	             ( Integer.parseInt(dayOfDelete) < ExpDbMaintainDialog.MIN_DAY_OF_DELETE  
							 || Integer.parseInt(dayOfDelete) > 15)){					
					MessageDialog.openError(getShell(), "错误", "只能删除" + ExpDbMaintainDialog.MIN_DAY_OF_DELETE + "~15天之前的数据");
					return;
				}
				
				// The two driver checks are independent ifs, so at most one branch runs, and a
				// driver name matching neither constant leaves the click with no visible effect.
				if(CommonConfig.getInstance().getDbDriverType().equals(DS_DRIVER_MYSQL)){
					getUI().getTxtDataDelete().setEditable(false);
					getUI().getBtnDataDelete().setEnabled(false);
					getUI().getLblDeleteProgress().setText("数据准备删除......");
					try {
						// One-second pause on the handler's thread between the two status texts.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}					
					DB4OOldDataDelete deletedata = new DB4OOldDataDelete();		
					// The MySQL path calls deleteMysqlCheck with the day count, and isSuccess
					// afterwards decides which result text is shown.
					deletedata.deleteMysqlCheck(Integer.parseInt(dayOfDelete));
					getUI().getLblDeleteProgress().setText("数据删除中......");
					
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(deletedata.isSuccess()){
						getUI().getLblDeleteProgress().setText("数据删除完成。");	
					}else{
						getUI().getLblDeleteProgress().setText("数据删除失败。");	
					}					
					getUI().getTxtDataDelete().setEditable(true);
					getUI().getBtnDataDelete().setEnabled(true);
					
				}
				if(CommonConfig.getInstance().getDbDriverType().equals(DS_DRIVER_MSSQL)){
					getUI().getTxtDataDelete().setEditable(false);
					getUI().getBtnDataDelete().setEnabled(false);
					getUI().getLblDeleteProgress().setText("数据准备删除......");
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}		
					// The SQL Server path passes the day count to the constructor instead, then
					// calls run directly on this thread before reading isSuccess.
					DB4OOldDataDelete deletedata = new DB4OOldDataDelete(Integer.parseInt(dayOfDelete));
					getUI().getLblDeleteProgress().setText("数据删除中......");
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					deletedata.run();
					if(deletedata.isSuccess()){
						getUI().getLblDeleteProgress().setText("数据删除完成。");						
					}else{
						getUI().getLblDeleteProgress().setText("数据删除失败。");	
					}						
					getUI().getTxtDataDelete().setEditable(true);
					getUI().getBtnDataDelete().setEnabled(true);
				}							
			}
		});
		getUI().getBtnCreateIndex().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}

			public void widgetSelected(SelectionEvent arg0) {
				try {
					logger.debug("开始重建索引");
					// The button is re-enabled after the try/catch, whether the rebuild succeeded
					// or ended in ExpException.
					getUI().getBtnCreateIndex().setEnabled(false);
					getUI().getLblIndexProgress().setText("索引重建中......");
					
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					getWaybillCheckItemDao().reCreateIndex();
					logger.debug("重建索引完成");
					getUI().getLblIndexProgress().setText("重建索引完成。");
				} catch (ExpException e) {	
					logger.debug("重建索引失败");
					getUI().getLblIndexProgress().setText("重建索引失败。");					
					e.printStackTrace();
				}
				getUI().getBtnCreateIndex().setEnabled(true);	
			}
		});
		getUI().getBtnShrinkDatabase().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}
			
			public void widgetSelected(SelectionEvent arg0) {	
				
				// MySQL shrinking goes through DB4OOldDataDelete.Dbdrawback, while SQL Server
				// shrinking below goes through the DAO with the configured database name.
				if(CommonConfig.getInstance().getDbDriverType().equals(DS_DRIVER_MYSQL)){
			    try {
				logger.debug("开始收缩数据库");
				getUI().getBtnShrinkDatabase().setEnabled(false);
				getUI().getLblShrinkProgress().setText("数据库收缩执行中......");
				DB4OOldDataDelete deletedata = new DB4OOldDataDelete();
				deletedata.Dbdrawback();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				logger.debug("收缩数据库完成");
				getUI().getLblShrinkProgress().setText("数据库收缩完成。");
			   } catch (Exception e) {
				logger.debug("收缩数据库失败");
				getUI().getLblShrinkProgress().setText("数据库收缩失败");
				e.printStackTrace();
			      }
			getUI().getBtnShrinkDatabase().setEnabled(true);	
				}
				
				
				if(CommonConfig.getInstance().getDbDriverType().equals(DS_DRIVER_MSSQL)){
				String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
				try {
					logger.debug("开始收缩数据库");
					getUI().getBtnShrinkDatabase().setEnabled(false);
					getUI().getLblShrinkProgress().setText("数据库收缩执行中......");
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					getWaybillCheckItemDao().shrinkDatabase(dbName);
					logger.debug("收缩数据库完成");
					getUI().getLblShrinkProgress().setText("数据库收缩完成。");
				} catch (ExpException e) {	
					logger.debug("收缩数据库失败");
					getUI().getLblShrinkProgress().setText("数据库收缩失败");					
					e.printStackTrace();
				}
				getUI().getBtnShrinkDatabase().setEnabled(true);
			   }
			}
		});
		getUI().getBtnMultiUserModel().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {}

			public void widgetSelected(SelectionEvent arg0) {
				try {
					logger.debug("恢复多用户模式");
					getUI().getBtnMultiUserModel().setEnabled(false);
					getUI().getLblMultiUserProgress().setText("命令执行中......");
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
					String dbName = SQLServerConfigProperties.getInstance().getProperty("databaseName");
					// Same DAO call as the single-user handler, with "MULTI_USER" as the mode;
					// canClose is restored only if the call does not throw.
					getWaybillCheckItemDao().setDatabaseUserModel("MULTI_USER", dbName);
					getUI().setCanClose(true);
					logger.debug("多用户模式设置完成");					
					getUI().getLblMultiUserProgress().setText("设置完成。当前数据库连接模式为多用户模式。");
				} catch (ExpException e) {	
					logger.debug("多用户模式设置失败");
					getUI().getLblMultiUserProgress().setText("多用户模式设置失败。");					
					e.printStackTrace();
				}	
				
				getUI().getBtnMultiUserModel().setEnabled(true);
			}
		});
	}

	/**
	 * Returns the injected DAO when present, otherwise the bean BeanHolder returns for
	 * IExpWayBillCheckItemQueryDao.
	 */
	private IExpWayBillCheckItemQueryDao getWaybillCheckItemDao() {
		if (null == waybillCheckItemDao) {
			return BeanHolder.getBean(IExpWayBillCheckItemQueryDao.class);
		} else {
			return waybillCheckItemDao;
		}
	}
	
	/**
	 * 功能描述：	选择备份路径
	 */
	private void chooseBackupPathDialog() {
		// The directory dialog gets a new application-modal shell as parent and blocks until the
		// user closes it.
		DirectoryDialog directoryDialog = new DirectoryDialog(new Shell(SWT.APPLICATION_MODAL), SWT.OPEN);
		directoryDialog.setText("选择数据库备份路径");		
		directoryDialog.open();
		logger.debug("备份路径:" + ExpDbMaintainDialog.createDefaultBackupPath());	
		// Only a non-empty filter path is copied into the backup text field, so an empty one
		// leaves the field's current text unchanged.
		if (directoryDialog.getFilterPath().length() > 0) {
			String filePath = directoryDialog.getFilterPath();
			getUI().getTxtBackupPath().setText(filePath);		
			logger.debug("选择路径:" + filePath);		
		}		
	}
	
    /**
     * Builds a new top-level shell and centres it on the current display so error dialogs are
     * parented to it.
     */
    public static Shell getShell() {  
        Shell shell1 = new Shell(); // 新窗体  
        Display display = Display.getCurrent();  
        Rectangle bounds = display.getClientArea(); // 获取显示器屏幕区域大小 (新窗体的位置)  
        Rectangle rect = shell1.getBounds(); // 获取新窗体的大小  
        // Centring offsets are half the spare space: with a 1920 by 1080 client area and an 800 by
        // 600 shell, x = 560 and y = 240.
        int x = (bounds.width - rect.width) / 2;  
        int y = (bounds.height - rect.height) / 2;  
        shell1.setLocation(x, y);  
        return shell1;  
    }  

}
