/*
 * An Eclipse view that serves as the transfer console. It shows a row of start, stop and clear
 * buttons above a tab folder. Its two message tabs are created lazily, the first time a warning or
 * error message arrives. On creation it registers itself with the TransferConsole singleton, so
 * messages sent there can reach this view. Through ISaveablePart2 it takes part in closing:
 * isSaveOnCloseNeeded raises a flag, isDirty reports that flag once, and promptToSaveOnClose
 * refuses to close while the upload queue still holds items.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exptransfer.client.thread.DownloadThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.TransferSortingThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.TransferThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.UploadTaskManager;
import com.talnelin.coresystem.module.exptransfer.client.ui.listener.ClearButtonListener;
import com.talnelin.coresystem.module.exptransfer.client.ui.listener.EndButtonListener;
import com.talnelin.coresystem.module.exptransfer.client.ui.listener.StartButtonListener;

import java.util.Date;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISaveablePart2;
import org.eclipse.ui.part.ViewPart;

/*EXPTransferView*/
public class TransferView extends ViewPart implements ISaveablePart2 {

	public static final String ID = "com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferView";

	protected final Log logger = LogFactory.getLog(this.getClass());

	protected Button btnStart;
	protected Button btnEnd;
	protected Button btnClear;
	
	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		// The outer grid has one column, so the button row and the tab folder stack vertically.
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);
		
		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		
		// The buttons must exist before the console is bound, and addListener runs inside
		// createButtonArea, which needs them.
		createButtonArea(topArea);
		createlistViewArea(baseArea);
		// The view is bound only after the tab folder exists, because later message calls create
		// their tabs inside it.
		TransferConsole.getInstance().setView(this);
		TransferConsole.getInstance().addSystemMessage("欢迎进入 PDA 传输控制台...");
		
	}	
	/**
	 * The start, stop and clear listeners all receive this same instance, so they act on shared
	 * thread state; only the start listener also gets the download manager.
	 */
	TransferThreadManager ttm = new TransferThreadManager();
	DownloadThreadManager dtm = new DownloadThreadManager();
	
	/**
	 * Stays null until createPartControl runs. Both tab creators then log an error and build
	 * nothing.
	 */
	protected TabFolder tabFolder;
	/**
	 * The tab items and text boxes below stay null until the first message of their kind arrives.
	 */
	TabItem warningTabItem;
	Text txtWarning;
	TabItem errorTabItem;
	Text txtError;
	/**
	 * createButtonArea
	 * @param parent
	 */
	private void createButtonArea(Composite parent) {
		int h = ResourceConstants.buttonHeight;
		int w = ResourceConstants.buttonWidth;

		// fill and wrap are off, so each button keeps the fixed RowData size taken from
		// ResourceConstants, and the row never breaks onto a second line.
		RowLayout rl_buttonArea = new RowLayout();
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		rl_buttonArea.marginLeft = 20;
		rl_buttonArea.marginTop = 5;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 5;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		btnStart = new Button(parent, SWT.NONE);
		btnStart.setText("启动");
		btnStart.setImage(ResourceConstants.getNextButtonIconImage());
		RowData rd_btnStart = new RowData(w, h);
		btnStart.setLayoutData(rd_btnStart);

		btnEnd = new Button(parent, SWT.NONE);
		btnEnd.setText("停止");
		btnEnd.setImage(ResourceConstants.getStopButtonIconImage());
		RowData rd_btnEnd = new RowData(w, h);
		btnEnd.setLayoutData(rd_btnEnd);

		btnClear = new Button(parent, SWT.NONE);
		btnClear.setText("清屏");
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		RowData rd_btnClear = new RowData(w, h);
		btnClear.setLayoutData(rd_btnClear);
		
		addListener();
	}
	
	/**
	 * createlistViewArea
	 * 
	 * @param parent
	 */
	protected void createlistViewArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		// This resets the layout that createPartControl gave the base area to an equivalent
		// one-column grid, and makes the base area fill its parent.
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		tabFolder = new TabFolder(parent,SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
	}
	/**
	 * initial function
	 * 
	 */
	protected void addListener() {
		this.btnStart.addListener(SWT.Selection, new StartButtonListener(ttm,dtm));
		btnEnd.addListener(SWT.Selection, new EndButtonListener(ttm));
		this.btnClear.addListener(SWT.Selection, new ClearButtonListener(ttm));
	}	
	/**
	 * @return the txtWarning
	 */
	public Text getTxtWarning() {
		return txtWarning;
	}	
	/**
	 * @param txtWarning the txtWarning to set
	 */
	public void setTxtWarning(Text txtWarning) {
		this.txtWarning = txtWarning;
	}
	/**
	 * add an error message
	 * 
	 * @param message
	 */
	public void addErrorMessage(String message) {
		// The error tab is built on first use. Its position among the tabs therefore depends on
		// whether a warning or an error arrives first.
		if (errorTabItem == null) {
			createErrorTab();
		}
		String m = txtError.getText();
		// Once the existing text exceeds 5000 characters, it is dropped, so the box starts over
		// with the new message. For example, 5001 characters are cleared, while exactly 5000 are
		// kept.
		if (5000 < m.length()) {
			txtError.setText(this.formatMessage("清理屏幕缓冲区..."));
			m = "";
		}
		// New messages are prepended, newest first. The line separator is added only when earlier
		// text exists, so the box never ends with a trailing newline.
		if (StringUtils.isNotEmpty(m)) {
			m = this.formatMessage(message) + System.getProperty("line.separator") + m;
		} else {
			m = this.formatMessage(message) + m;
		}
		txtError.setText(m);
	}	
	/**
	 * add a warning message
	 * 
	 * @param message
	 */
	public void addWarningMessage(String message) {
		if (warningTabItem == null) {
			createWarningTab();
		}
		String m = txtWarning.getText();
		// The same buffer trimming as the error box, but with a lower threshold of 3000
		// characters.
		if (3000 < m.length()) {
			txtWarning.setText(this.formatMessage("清理屏幕缓冲区..."));
			m = "";
		}
		if (StringUtils.isNotEmpty(m)) {
			m = this.formatMessage(message) + System.getProperty("line.separator") + m;
		} else {
			m = this.formatMessage(message) + m;
		}
		txtWarning.setText(m);
	}	
	/**
	 * Produces "[<time>] : message", where the time text comes from DateUtils.convert applied to
	 * the current moment.
	 */
	private String formatMessage(String message) {
		Date currentTime = new Date();
		return "[" + DateUtils.convert(currentTime) + "] : " + message;
	}
	
	
	private void createWarningTab() {
		if (tabFolder != null) {
			// The tab item and its composite are both children of tabFolder, and setControl links
			// them so the composite shows when the tab is selected.
			warningTabItem = new TabItem(tabFolder, SWT.NONE);
			warningTabItem.setText("系统信息");
			Composite warningarea = new Composite(tabFolder, SWT.NONE);
			warningTabItem.setControl(warningarea);
			createWarningArea(warningarea);
		}else{
			logger.error("创建警告信息Tab区域失败，Folder为空");
		}	
	}

	private void createErrorTab() {
		if (tabFolder != null) {
			errorTabItem = new TabItem(tabFolder, SWT.NONE);
			errorTabItem.setText("其他信息");
			Composite warningarea = new Composite(tabFolder, SWT.NONE);
			errorTabItem.setControl(warningarea);
			creatErrorArea(warningarea);
		}else{
			logger.error("创建警告信息Tab区域失败，Folder为空");
		}	
	}
		
	private void createWarningArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
			
		// The text box is read-only and wraps lines. It uses the system info background colour,
		// which sets it apart from editable fields.
		txtWarning = new Text(parent, SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.WRAP);
		GridData txtWarningGD = new GridData(GridData.FILL_BOTH);
		txtWarning.setLayoutData(txtWarningGD);
		txtWarning.setEditable(false);
		txtWarning.setBackground(ResourceConstants.getColor(SWT.COLOR_INFO_BACKGROUND));
	}
	
	private void creatErrorArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));
			
		// This matches the warning area, so both tabs look alike.
		txtError = new Text(parent, SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.WRAP);
		GridData txtWarningGD = new GridData(GridData.FILL_BOTH);
		txtError.setLayoutData(txtWarningGD);
		txtError.setEditable(false);
		txtError.setBackground(ResourceConstants.getColor(SWT.COLOR_INFO_BACKGROUND));
	}	
	
	public void setFocus() {

	}

	
	// 以下内容均为 ISaveablePart2 接口方法的实现
	private boolean closing = false;
	/**
	 * closing is raised by isSaveOnCloseNeeded and consumed by isDirty. closeStatus stores the
	 * queue check made at that moment.
	 */
	private int closeStatus = 0;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISaveablePart2#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void doSave(IProgressMonitor arg0) {
		System.out.println("pda doSave.....................");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISaveablePart2#doSaveAs()
	 */
	@Override
	public void doSaveAs() {
		System.out.println("pda doSaveAs.....................");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISaveablePart2#isDirty()
	 */
	@Override
	public boolean isDirty() {
		System.out.println("isDirty.....................");
		boolean rtn = false;
		// Returns true only on the first call after isSaveOnCloseNeeded raised the flag. Resetting
		// the flag makes every later call report the view as clean until the next close attempt.
		if (closing) {
			rtn = true;
		}
		closing = false;
		return rtn;
	}

	@Override
	public boolean isSaveAsAllowed() {
		System.out.println("pda isSaveAsAllowed.....................");
		// Save As is refused, so only doSave can be reached through the save path.
		return false;
	}

	@Override
	public boolean isSaveOnCloseNeeded() {
		System.out.println("isSaveOnCloseNeeded.....................");
		// Always returns true and marks a close in progress. The following isDirty call will then
		// report true once.
		closing = true;
		closeStatus = this.getCloseStatus();
		return true;
	}

	/**
	 * 获取关闭状态
	 * @return
	 */
	public int getCloseStatus() {
		// Returns 1 while the UploadTaskManager queue holds any item. It returns 0 when the queue
		// is empty or null.
		BlockingQueue<ExpBaseAux> taskItems = UploadTaskManager.getInstance().getTaskItems();
		if (taskItems != null && !taskItems.isEmpty()) {
			return 1;
		} else {
			return 0;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISaveablePart2#promptToSaveOnClose()
	 */
	@Override
	public int promptToSaveOnClose() {
		System.out.println("promptToSaveOnClose.............PDA关闭");
		int rtnCode = 0;
		// Returning 2, which is ISaveablePart2.CANCEL, keeps the view open while uploads are
		// pending. Returning 0, which is YES, lets the close go on.
		if (this.getCloseStatus() == 1) {
			MessageDialog.openError(null, "错误", "数据还未全部上传到PDA代理服务器，不可以关闭");
			rtnCode = 2;
		}else {
			try{
				// The sorting thread manager is closed only when either sorting feature is
				// switched on. Any exception is printed and swallowed, so the close still returns
				// 0.
				if (SortingConfigProperties.getInstance().checkIsOpen("SORTING_TAKING")
						|| SortingConfigProperties.getInstance().checkIsOpen("SORTING_PKG_RULE")) {
					TransferSortingThreadManager.GetInstance().close();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return rtnCode;
	}
}
