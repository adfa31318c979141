/*
 * Abstract Eclipse view that builds a row of start, stop and clear buttons over a tab folder, then
 * lets the subclass attach behaviour through addListener. Worker threads report through
 * addMessage, which runs on the UI thread and routes LOG_WARN to a warning tab and every other
 * level to an error tab. Each tab is created on its first message. Closing goes through the
 * ISaveablePart2 hooks: isSaveOnCloseNeeded arms a flag so the next isDirty reports true once, and
 * promptToSaveOnClose asks for confirmation. Disposing the base area fires the stop button's
 * listeners.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.view;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

import java.util.Date;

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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/**
 * 基本信息同步界面父类
 * <br>
 */
public abstract class SynDataBaseView extends ViewPart implements IsynDataBaseView {
	/**
	 * Built from the runtime class, so log entries carry the concrete subclass name.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * The three buttons are protected so that subclasses can attach listeners to them in
	 * addListener, which runs after createButtonArea has built them.
	 */
	protected Button btnStart;

	protected Button btnEnd;

	protected Button btnClear;

	protected TabFolder tabFolder;
	
	/**
	 * Stays null until the first warning message; the null check in addWarningMessage relies on
	 * this to create the tab once.
	 */
	TabItem warningTabItem;
	
	Text txtWarning;
	
	/**
	 * Stays null until the first non-warning message, following the same pattern.
	 */
	TabItem errorTabItem;
	
	Text txtError;
	
	/**
	 * 各个Action执行的
	 */
	public abstract String getActionUrl();

	@Override
	public void createPartControl(Composite parent) {
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;

		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);
		// On disposal, stopDownload replays a selection event on btnEnd, so whatever stop action
		// the subclass attached also runs when the view closes.
		baseArea.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				stopDownload();
			}
		});

		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);

		// Order matters: the buttons must exist before addListener attaches to them, and the tab
		// folder must exist before any message creates a tab.
		createButtonArea(topArea);
		createlistViewArea(baseArea);
		addListener();
	}

	/**
	 * 界面按钮布局
	 * @param parent
	 */
	private void createButtonArea(Composite parent) {
		final int h = ResourceConstants.buttonHeight;
		final int w = ResourceConstants.buttonWidth;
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

		btnStart = new Button(parent,SWT.None);
		btnStart.setText("启动");
		btnStart.setImage(ResourceConstants.getNextButtonIconImage());
		btnStart.setLayoutData(new RowData(w, h));

		btnEnd = new Button(parent,SWT.None);
		btnEnd.setText("停止");
		btnEnd.setImage(ResourceConstants.getStopButtonIconImage());
		btnEnd.setLayoutData(new RowData(w, h));

		btnClear = new Button(parent,SWT.None);
		btnClear.setText("清屏");
		btnClear.setImage(ResourceConstants.getClearButtonIconImage());
		btnClear.setLayoutData(new RowData(w, h));

	}

	/**
	 * Replaces the parent's layout with a one-column GridLayout and makes the parent fill both
	 * directions; the tab folder starts empty, and tabs appear as messages arrive.
	 */
	protected void  createlistViewArea(Composite parent)	{
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);
		
		tabFolder = new TabFolder(parent, SWT.NONE);
		GridData tabFolderGD = new GridData(GridData.FILL_BOTH);
		tabFolder.setLayoutData(tabFolderGD);
	}
	
	/**
	 * 各个Action执行的
	 */
	protected abstract void addListener();

	@Override
	 public void setFocus() {
		
	}

	public Text getTxtWarning() {
		return txtWarning;
	}

	public void setTxtWarning(Text txtWarning) {
		this.txtWarning = txtWarning;
	}
	
	/**
	 * Must run on the UI thread, and relies on createPartControl having built tabFolder; otherwise
	 * createErrorTab only logs and txtError stays null.
	 */
	public void addErrorMessage(String message) {
		if (errorTabItem == null) {
			createErrorTab();
		}
		String m = txtError.getText();
		// Past 5000 characters the history is dropped. Because m is reset to empty, the final
		// setText leaves only the new message, replacing the clearing notice set just above.
		if (5000 < m.length()) {
			txtError.setText(formatMessage("清理屏幕缓冲区..."));
			m = "";
		}
		// Skipping the separator when the text is empty keeps the first entry from starting with a
		// blank line.
		if (StringUtils.isNotEmpty(m)) {
			m = formatMessage(message)
					+ System.getProperty("line.separator") + m;
		} else {
			m = formatMessage(message) + m;
		}
		// Newest entry goes on top: with old text "A", the result is the formatted message, then
		// the line separator, then "A".
		txtError.setText(m);
	}
	
	public void addWarningMessage(String message) {
		if (warningTabItem == null) {
			createWarningTab();
		}
		String m = txtWarning.getText();
		// Uses the same reset rule as the error tab, but with a lower cap of 3000 characters.
		if (3000 < m.length()) {
			txtWarning.setText(formatMessage("清理屏幕缓冲区..."));
			m = "";
		}
		if (StringUtils.isNotEmpty(m)) {
			m = formatMessage(message)
					+ System.getProperty("line.separator") + m;
		} else {
			m = formatMessage(message) + m;
		}
		txtWarning.setText(m);
	}
	
	/**
	 * Prefixes the message with the current time in brackets, as "[time] : message"; the exact
	 * time text is whatever DateUtils.convert produces.
	 */
	private String formatMessage(String message) {
		Date currentTime = new Date();
		StringBuilder sb = new StringBuilder();
		sb.append("[").append(DateUtils.convert(currentTime)).append("] : ")
				.append(message);
		return sb.toString();
	}

	/**
	 * Tabs are appended in arrival order, so the warning tab comes first only if a warning arrives
	 * before any other message.
	 */
	private void createWarningTab() {
		if (tabFolder != null) {
			this.warningTabItem = new TabItem(tabFolder, SWT.NONE);
			warningTabItem.setText("系统信息");// 收件信息输出
			
			Composite warningarea = new Composite(tabFolder, SWT.None);
			warningTabItem.setControl(warningarea);
			createWarningArea(warningarea);
		} else {
			logger.error("创建警告信息Tab区域失败，Folder为空");
		}
	}
	
	private void createErrorTab() {
		if (tabFolder != null) {
			this.errorTabItem = new TabItem(tabFolder, SWT.NONE);
			errorTabItem.setText("其他信息");// 错误信息输出
			
			Composite warningarea = new Composite(tabFolder, SWT.None);
			errorTabItem.setControl(warningarea);
			creatErrorArea(warningarea);
		} else {
			// Logs the same text as the warning-tab failure, so this log line does not show which
			// tab failed.
			logger.error("创建警告信息Tab区域失败，Folder为空");
		}
	}
	
	/**
	 * Builds a read-only, wrapping, scrollable multi-line Text that fills the tab, with the info
	 * background colour.
	 */
	private void  createWarningArea(Composite parent)	{
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);
		
		txtWarning = new Text(parent, SWT.BORDER|SWT.V_SCROLL|SWT.WRAP|SWT.MULTI);
		GridData txtWarningGD = new GridData(GridData.FILL_BOTH);
		txtWarning.setLayoutData(txtWarningGD);
		txtWarning.setEditable(false);
		txtWarning.setBackground(ResourceConstants.getColor(SWT.COLOR_INFO_BACKGROUND));
	}
	
	private void  creatErrorArea(Composite parent)	{
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);
		
		txtError = new Text(parent, SWT.BORDER|SWT.V_SCROLL|SWT.WRAP|SWT.MULTI);
		GridData txtWarningGD = new GridData(GridData.FILL_BOTH);
		txtError.setLayoutData(txtWarningGD);
		txtError.setEditable(false);
		txtError.setBackground(ResourceConstants.getColor(SWT.COLOR_INFO_BACKGROUND));
	}
	
	
	/**
	 * Set by isSaveOnCloseNeeded and cleared by the next isDirty, so it carries the closing state
	 * across exactly one isDirty call.
	 */
	private boolean closing=false;
	@Override
	public void doSave(IProgressMonitor monitor) {
		System.out.println("pda doSave.....................");
	}
	@Override
	public void doSaveAs() {
		System.out.println("pda doSaveAs.....................");
	}
	/**
	 * Returns true only on the first call after isSaveOnCloseNeeded, then resets. A second isDirty
	 * call returns false.
	 */
	@Override
	public boolean isDirty() {
		System.out.println("isDirty.....................");
		boolean rtn=false;
		if(closing){
			rtn=true;
		}
		closing=false;
		return rtn;
	}
	@Override
	public boolean isSaveAsAllowed() {
		System.out.println("pda isSaveAsAllowed.....................");
		return false;
	}
	/**
	 * Always requests the close prompt, and arms the flag that isDirty reads next.
	 */
	@Override
	public boolean isSaveOnCloseNeeded() {
		System.out.println("isSaveOnCloseNeeded.....................");
		closing=true;
		return true;
	}
	/**
	 * 用户点取消，返回2，否则返回0
	 */
	@Override
	public int promptToSaveOnClose() {
		System.out.println("promptToSaveOnClose.............路由数据下载关闭");
		int rtnCode=0;
		boolean isClose = MessageDialog.openConfirm(null, "确认","如果关闭此页面，将停止下载路由数据");
		if(isClose){
			rtnCode=0;
		}else{
			rtnCode=2;
		}
		return rtnCode;
	}
	/**
	 * Run when the view closes, while its buttons still stand: stops its download.
	 */
	protected void stopDownload() {
		btnEnd.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * syncExec blocks the calling thread until the UI thread has added the text. Example: LOG_WARN
	 * (6) goes to the warning tab, while LOG_ERROR (5) and LOG_WAYBILL (1) both go to the error
	 * tab.
	 */
	public void addMessage(final String message,final int logLevel){
		Display.getDefault().syncExec(
				new Runnable() {
					public void run() {
						if(logLevel == IsynDataBaseView.LOG_WARN){
							addWarningMessage(message);
						}else{
							addErrorMessage(message);
						}
					}
				}
		);
	}
	/**
	 * The tabs may not exist yet, so each Text is checked for null. Only the text is cleared; the
	 * tabs themselves remain.
	 */
	public void clearMessage(){
		Display.getDefault().syncExec(
				new Runnable() {
					public void run() {
							// Clears the warning and error Texts that have been created.
							if (getTxtWarning() != null) {
								getTxtWarning().setText("");
							}
							if (txtError != null) {
								txtError.setText("");
							}
					}
				}
		);
	}
	
}
