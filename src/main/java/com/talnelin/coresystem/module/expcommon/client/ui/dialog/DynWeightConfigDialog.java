/*
 * JFace dialog for editing three dynamic-scale settings: the weight timeout in milliseconds, the
 * number of scanned items between pauses, and the pause length in seconds. Each field starts from
 * DigitalWeightConfigProperties under DYN_TIME, ALERT_NUM and PAUSE_SEC, and falls back to the
 * matching CommonConfig value when the property is null. The save button parses and checks all
 * three values. It then writes the text back to the properties and the parsed numbers to
 * CommonConfig, shows a summary and closes. The standard button bar is suppressed, so saving
 * happens only through that button.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.properties.DigitalWeightConfigProperties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class DynWeightConfigDialog extends Dialog {

	/**
	 * Used only to trace close().
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	Label lblDynTimeout;

	NumberText txtDynTimeout;

	Label lblDynParmConfig;

	NumberText txtDynParmConfig;
	
	Label lblPauseSenconds;
	
	NumberText txtPauseSenconds;
	
	Button btnSaveConfig;
	
	public DynWeightConfigDialog(Shell parentShell) {
		super(parentShell);
	}
	
	// No default button bar; the dialog area has its own save button
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
	}
	
	/**
	 * Fixes the size at 300x250 and centres the shell on the display's client area. On a 1920x1080
	 * area it goes to x = (1920 - 300) / 2 = 810 and y = (1080 - 250) / 2 = 415. setSize must come
	 * first because the position is computed from the shell's bounds.
	 */
	@Override
	protected void configureShell(Shell newShell) { 
		super.configureShell(newShell);
		newShell.setSize(new Point(300, 250)); 
		//居中
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);
		newShell.setText("参数设置");
	}

	@Override
	public boolean close() { 
		logger.debug(getClass() + " close...............");
		return super.close(); 
	}

	/**
	 * Builds a Group with a three-column grid filled row by row, so each setting takes a label, an
	 * 80-pixel number field and a unit label, in that order. Adding or removing a widget shifts
	 * every later cell.
	 */
	protected Control createDialogArea(Composite parent) {
		GridData gd = new GridData(GridData.FILL_BOTH);
		Group container = new Group(parent, SWT.NONE); 
		container.setText("动态秤参数设置");
		container.setLayoutData(gd);

		GridLayout configLayOut = new GridLayout();
		configLayOut.numColumns = 3;
		configLayOut.verticalSpacing = 10;
		configLayOut.marginTop = 5;
		configLayOut.marginLeft = 15;
		container.setLayout(configLayOut);

		lblDynTimeout = new Label(container, SWT.NONE);
		lblDynTimeout.setText("超时时长");
		lblDynTimeout.setToolTipText("单位毫秒，1秒=1000毫秒");
		// A null property counts as unset and the CommonConfig value is shown instead; any
		// non-null string, even an empty one, is kept as is.
		String cfgTimeout = getWeightConfigProperty("DYN_TIME");
		cfgTimeout = cfgTimeout == null ? CommonConfig.getInstance()
				.getDynGetWeightTime().toString() : cfgTimeout;
		txtDynTimeout = new NumberText(container, SWT.BORDER);
		txtDynTimeout.setText(cfgTimeout);
		GridData txtDynTimeoutGD = new GridData();
		txtDynTimeoutGD.horizontalIndent = 5;
		txtDynTimeoutGD.widthHint = 80;
		txtDynTimeout.setLayoutData(txtDynTimeoutGD);
		Label lblDynTimeoutUnit = new Label(container, SWT.NONE);
		lblDynTimeoutUnit.setText("毫秒");

		lblDynParmConfig = new Label(container, SWT.NONE);
		lblDynParmConfig.setText("提醒间隔");
		lblDynParmConfig.setToolTipText("每扫描设定件数后系统将会暂停一个设定时间.");
		String cfgAlertNum = getWeightConfigProperty("ALERT_NUM");
		cfgAlertNum = cfgAlertNum == null ? CommonConfig.getInstance()
				.getAlertNumber().toString() : cfgAlertNum;
		txtDynParmConfig = new NumberText(container, SWT.BORDER, false);
		txtDynParmConfig.setText(cfgAlertNum);
		GridData txtDynParmConfigGD = new GridData();
		txtDynParmConfigGD.horizontalIndent = 5;
		txtDynParmConfigGD.widthHint = 80;
		txtDynParmConfig.setLayoutData(txtDynParmConfigGD);
		Label lblDynParmConfigUnit = new Label(container, SWT.NONE);
		lblDynParmConfigUnit.setText("件");

		lblPauseSenconds = new Label(container, SWT.NONE);
		lblPauseSenconds.setText("暂停时间");
		String cfgPauseSeconds = getWeightConfigProperty("PAUSE_SEC");
		cfgPauseSeconds = cfgPauseSeconds == null ? CommonConfig.getInstance()
				.getPauseSeconds().toString() : cfgPauseSeconds;
		txtPauseSenconds = new NumberText(container, SWT.BORDER, false);
		txtPauseSenconds.setText(cfgPauseSeconds);
		GridData txtPauseSencondsGD = new GridData();
		txtPauseSencondsGD.horizontalIndent = 5;
		txtPauseSencondsGD.widthHint = 80;
		txtPauseSenconds.setLayoutData(txtPauseSencondsGD);
		Label lblPauseSencondsUnit = new Label(container, SWT.NONE);
		lblPauseSencondsUnit.setText("秒");

		Label split = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning all three columns keeps the separator, and the save button below, on their own
		// rows.
		splitGridData.horizontalSpan = 3;
		split.setLayoutData(splitGridData);

		btnSaveConfig = new Button(container, SWT.NONE);
		btnSaveConfig.setText(" 保存  ");
		GridData btnOkGridData = new GridData(GridData.FILL_HORIZONTAL);
		btnOkGridData.horizontalSpan = 3;
		btnOkGridData.horizontalAlignment = GridData.END;
		btnSaveConfig.setLayoutData(btnOkGridData);

		// Listeners are attached only after btnSaveConfig exists, because addListener dereferences
		// it.
		addListener();
		return container;
	}

	/**
	 * 添加事件
	 */
	protected void addListener() {
		btnSaveConfig.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Text is trimmed before parsing, and the same trimmed text is what gets stored.
				String txtTimeout = txtDynTimeout.getText().trim();
				String txtAlertNum = txtDynParmConfig.getText().trim();
				String txtPauseSec = txtPauseSenconds.getText().trim();
				Integer alertNumber = 0;
				Integer pauseSeconds = 0;
				Long timeout = 0L;
				String iMsg = "请输入大于0的正整数！";
				// All three values are parsed before any range check. An empty or non-numeric
				// field in any position therefore lands in the catch below, which shows the
				// generic message and focuses no field.
				try {
					timeout = Long.valueOf(txtTimeout);
					alertNumber = Integer.valueOf(txtAlertNum);
					pauseSeconds = Integer.valueOf(txtPauseSec);
					// Checks run in field order. The first value at or below zero gets focus, and
					// the method returns before anything is saved; for example, a timeout of 3000
					// with a count of 0 focuses the count field.
					if (timeout <= 0){
						MessageDialog.openError(null, "错误", iMsg);
						txtDynTimeout.forceFocus();
						return;
					}
					if (alertNumber <= 0){
						MessageDialog.openError(null, "错误", iMsg);
						txtDynParmConfig.forceFocus();
						return;
					}
					if (pauseSeconds <= 0){
						MessageDialog.openError(null, "错误", iMsg);
						txtPauseSenconds.forceFocus();
						return;
					}
				} catch (Exception e) {
					MessageDialog.openError(null, "错误", iMsg);
					return;
				}

				// The properties receive the trimmed text as typed while CommonConfig receives the
				// parsed number, so a field of "050" is stored as "050" in the properties and as
				// 50 in CommonConfig.
				DigitalWeightConfigProperties.getInstance().setProperty(
						"DYN_TIME", txtTimeout);
				DigitalWeightConfigProperties.getInstance().setProperty(
						"ALERT_NUM", txtAlertNum);
				DigitalWeightConfigProperties.getInstance().setProperty(
						"PAUSE_SEC", txtPauseSec);
				CommonConfig.getInstance().setDynGetWeightTime(timeout);
				CommonConfig.getInstance().setAlertNumber(alertNumber);
				CommonConfig.getInstance().setPauseSeconds(pauseSeconds);
				// The timeout is shown in whole seconds by integer division, so 2500 ms reads as 2
				// seconds.
				iMsg = "动态秤参数保存成功!\n"
						+ "1.超过"
						+ CommonConfig.getInstance().getDynGetWeightTime()
								.longValue() / 1000 + "秒没有经过动态秤返回稳定重量,该单号不会进入系统需得重新扫描称重\n"
						+ "2.系统将每扫描" + CommonConfig.getInstance().getAlertNumber()
						+ "件后暂停等待" + CommonConfig.getInstance().getPauseSeconds()
						+ "秒钟";
				MessageDialog.openInformation(null, "成功", iMsg);
				// Closes only after a successful save; every error path above returns with the
				// dialog still open.
				close();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
	}
	
	/**
	 * Shared lookup for the initial field values; callers treat a null return as missing.
	 */
	public static String getWeightConfigProperty(String key) {
		return DigitalWeightConfigProperties.getInstance().getProperty(key);
	}

}
