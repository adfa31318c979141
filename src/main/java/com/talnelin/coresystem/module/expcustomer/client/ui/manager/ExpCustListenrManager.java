/*
 * Attaches the SWT listeners for a customer collection and difference-comparison screen whose
 * widgets all come from the view returned by getUI(). Text fields check customer codes,
 * destination provinces and waybill numbers on focus loss or Enter, and F4 or the search buttons
 * open help dialogs. Query buttons call the view's controller inside a SynchProgressBar runnable
 * and put the results into paged composites, with a rounded total-weight label. The difference
 * table's input list and its checked rows are the shared state that selection, export, modify,
 * ignore and select-all read. textListener and buttonListener each call the superclass version
 * before adding their own listeners.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.manager;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExcelExporter;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcustomer.client.BeanHolder;
import com.talnelin.coresystem.module.expcustomer.client.batch.CustomerCollectParseExcel;
import com.talnelin.coresystem.module.expcustomer.client.batch.CustomerCompParseExcel;
import com.talnelin.coresystem.module.expcustomer.client.common.StrutsDisply;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerTakingItem;
import com.talnelin.coresystem.module.expcustomer.client.thread.ExpCustomerThreadManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.dialog.ExpCustChildDialog;
import com.talnelin.coresystem.module.expcustomer.client.ui.dialog.FileImportDialog;
import com.talnelin.coresystem.module.expcustomer.client.ui.dialog.SynchProgressBar;
import com.talnelin.coresystem.module.expcustomer.client.ui.listener.TableViewerDoubleClickListener;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Adds handlers for the customer, destination, waybill, query, import, modify, export and ignore
 * widgets of an IExpRecordView on top of the base listener manager.
 */
public class ExpCustListenrManager extends ExpCustListenrBaseManager {

	public ExpCustListenrManager(IExpRecordView ui) {
		super(ui);
	}

	/**
	 * Sets up only the focus and navigation lists and the waybill rule; the widget listeners are
	 * attached in textListener, buttonListener and tableviewerListener.
	 */
	protected void initListenerManager() {
		initKeyFocus();
	}

	private void initKeyFocus() {
		// Each row holds a control followed by two flags. All four rows set the second flag to
		// true, and only the scan text sets the third flag to false.
		Object[][] allControlList = { { this.getUI().getCustomerCodeText(), true, true },
				{ this.getUI().getDesOrgCodeText(), true, true }, { this.getUI().getWaybillNoText(), true, true },
				{ this.getUI().getTextScanDo(), true, false } };
		setControlAllList(allControlList);
		// One control per row, in the same order as the list above: customer code, destination,
		// waybill, scan text.
		Control[][] directionList = { { this.getUI().getCustomerCodeText() }, { this.getUI().getDesOrgCodeText() },
				{ this.getUI().getWaybillNoText() }, { this.getUI().getTextScanDo() } };
		setControlSortDirectionKey(directionList);
		// 初始化运单窗体的校验规则
		((CheckText) this.getUI().getWaybillNoText()).setScanNumberRule(
				new Object[] { new String[] { "CODE0001", "CODE0027" }, "运单号码输入不合法" });

	}

	public ExpCustomerThreadManager getThreadMgr() {
		return getUI().getThreadMgr();
	}

	/**
	 * Returns true for an empty waybill text or one that the scan-rule service types as CODE0001
	 * or CODE0027. Any other type, or an InvalidScanCodeException, refocuses the field, writes a
	 * message to the error label and returns false. The Enter handler uses the result as the key
	 * event's doit.
	 */
	private boolean textWayBillNoInput(String oldWayBillNo) {
		String newWayBillNo = getUI().getWaybillNoText().getText();
		if (StringUtils.isEmpty(newWayBillNo)) {

			return true;
		}
		// 校验运单号码合法
		try {
			// The scan-rule service is looked up from BeanHolder on each call, not cached.
			IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
			String scanNumberType = scanNewSvc.getScanNumberType(newWayBillNo);
			/* 单号 */
			if (!"CODE0001".equals(scanNumberType) && !"CODE0027".equals(scanNumberType)) {
				this.errorTextInput(getUI().getWaybillNoText(), "无效运单号码");
				return false;
			}
		} catch (InvalidScanCodeException e) {
			this.errorTextInput(getUI().getWaybillNoText(), "无效运单号码!");
			return false;
		}

		if (StringUtils.equals(oldWayBillNo, newWayBillNo)) {
			return true;
		}

		return true;
	}

	/**
	 * Focus is forced back to the rejected field before the message is shown, so the user stays on
	 * the value that failed.
	 */
	private void errorTextInput(Text textObject, String message) {
		textObject.forceFocus();
		this.showMessage(message);
	}

	/**
	 * Writes into the view's error label. Passing an empty string clears it, which is what the
	 * waybill modify listener does.
	 */
	private void showMessage(String message) {
		getUI().getLblErrorMessage().setText(message);
	}

	@Override
	protected void textListener() {
		// SWT calls listeners in the order they were added, so any listeners the base class
		// attaches to the same widgets run before these.
		super.textListener();
		/*
		 * 字符listener
		 */
		// 填单客户代码焦点out监听
		getUI().getCustomerCodeText().addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent arg0) {

			}

			@Override
			public void focusLost(FocusEvent arg0) {
				// On focus loss the name field is always replaced with the controller's lookup for
				// the current code, so an old name never stays next to a new code.
				getUI().getCustomerNameText().setText(
						getUI().getController().getCustomerName(getUI().getCustomerCodeText().getText()));
			}
		});
		getUI().getCustomerCodeText().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyPressed(KeyEvent arg0) {
				int keyCode = arg0.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getCustomerCodeText().getText();
					// Enter is cancelled only when a non-empty code has no customer name. In that
					// case the name is cleared and the error goes to the label. An empty code lets
					// Enter through.
					if (StringUtils.isNotEmpty(key) && StringUtils
							.isEmpty(getUI().getController().getCustomerName(key))) {
						arg0.doit = false;
						getUI().getCustomerNameText().setText("");
						showErrorMessage(3, "寄件客户", "不存在该寄件客户", getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// F4 opens the customer help search on a fresh Shell and gives it the code and
					// name fields to fill, plus the scan text.
					ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getCustomerCodeText(),
							getUI().getCustomerNameText(), getUI().getTextScanDo());
				}
			}
		});

		getUI().getWaybillNoText().addFocusListener(new FocusListener() {

			// Held per listener instance and refreshed on each focus gain, so focusLost compares
			// against the value the field had when it was entered.
			private String oldWayBillNo = "";

			@Override
			public void focusGained(FocusEvent arg0) {
				oldWayBillNo = getUI().getWaybillNoText().getText();
			}

			@Override
			public void focusLost(FocusEvent arg0) {
				ExpCustListenrManager.this.textWayBillNoInput(oldWayBillNo);
			}
		});

		getUI().getWaybillNoText().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyPressed(KeyEvent arg0) {
				int keyCode = arg0.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					// Enter passes an empty old value. A failed check sets doit to false and stops
					// the key's default handling.
					arg0.doit = ExpCustListenrManager.this.textWayBillNoInput("");
				}
			}
		});

		getUI().getWaybillNoText().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent arg0) {
				// Any edit to the waybill text clears the error label, so an old validation
				// message disappears as soon as the user types.
				showMessage("");
			}
		});
		// The code-to-name map is built once, when the listeners are attached, from the
		// controller's option list. Later changes to that list are not seen, and for duplicate
		// keys the last pair wins.
		final List<OptionObjectPair> list = getUI().getController().getAllList();
		final Map<String, String> desmap = new HashMap<String, String>();
		for (OptionObjectPair optionObjectPair : list) {
			desmap.put(optionObjectPair.getKey(), optionObjectPair.getValue());
		}
		getUI().getDesOrgCodeText().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent arg0) {
				// A code that is not in the map leaves the destination name field as it is.
				if (desmap.containsKey(getUI().getDesOrgCodeText().getText())) {
					getUI().getDesOrgNameText().setText(desmap.get(getUI().getDesOrgCodeText().getText()));
				}
			}

			@Override
			public void focusGained(FocusEvent arg0) {
				getUI().getDesOrgCodeText().getText();
			}
		});

		getUI().getDesOrgCodeText().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent arg0) {
			}
		});
		getUI().getDesOrgCodeText().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyPressed(KeyEvent arg0) {
				int keyCode = arg0.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getDesOrgCodeText().getText();
					// Enter is cancelled only for a non-empty key that isPrinExists rejects; that
					// clears the name and reports a missing province.
					if (StringUtils.isNotEmpty(key) && !isPrinExists(key)) {
						arg0.doit = false;
						getUI().getDesOrgNameText().setText("");
						showErrorMessage(3, "目的省份", "不存在该目的省份", getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					ExpDialogOpenUtils.popProvinceHelpSearch(new Shell(), getUI().getDesOrgCodeText(),
							getUI().getDesOrgNameText(), getUI().getTextScanDo());
				}
			}
		});

		// 填单客户代码焦点out监听
		getUI().getTxtCustomerCode().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent arg0) {
				// Same focus-loss rule as the first customer code field, applied to the second
				// code/name pair.
				getUI().getTxtCustomerName().setText(
						getUI().getController().getCustomerName(getUI().getTxtCustomerCode().getText()));
			}

			@Override
			public void focusGained(FocusEvent arg0) {

			}
		});
		getUI().getTxtCustomerCode().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyPressed(KeyEvent arg0) {
				int keyCode = arg0.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTxtCustomerCode().getText();
					if (StringUtils.isNotEmpty(key) && StringUtils
							.isEmpty(getUI().getController().getCustomerName(key))) {
						arg0.doit = false;
						getUI().getTxtCustomerName().setText("");
						showErrorMessage(3, "寄件客户", "不存在该寄件客户", getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTxtCustomerCode(),
							getUI().getTxtCustomerName(), getUI().getTextScanDo());
				}
			}
		});

		getUI().getTxtWeightDiff().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent arg0) {

			}
		});
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();
		// 寄件客户按钮
		getUI().getBtnSearch().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Fills the second customer code/name pair, TxtCustomerCode and TxtCustomerName,
				// not the pair that the fill-in customer button uses.
				ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTxtCustomerCode(), getUI().getTxtCustomerName(), getUI().getTextScanDo());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		// 填单客户按钮
		getUI().getSearchCustomerBtn().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getCustomerCodeText(),
						getUI().getCustomerNameText(), getUI().getTextScanDo());
			}
		});

		// 目的省份按钮
		getUI().getSearchDesBtn().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Unlike the F4 path, this call passes null instead of the scan text as the third
				// field.
				ExpDialogOpenUtils.popProvinceHelpSearch(new Shell(), getUI().getDesOrgCodeText(),
						getUI().getDesOrgNameText(), null);

			}
		});

		// 查询按钮
		getUI().getSearchBtn().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// searchDiffData queries collection records with the view's search condition and
				// fills the collection table, not the difference table.
				searchDiffData();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});

		// 查询按钮 查单号
		getUI().getBtnQuery().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Declared final so the progress runnable can read it.
				final Map<String, Object> params = new HashMap<String, Object>();
				String waybillNo = getUI().getTxtWaybillNo().getText();
				if (StringUtils.isEmpty(waybillNo)) {
					MessageDialog.openError(getShell(), "错误", "请输入运单号码");
				} else {
					// Reformats the typed waybill text with the module's own StringUtils helper,
					// not commons-lang, before it is put into the query map.
					waybillNo = com.talnelin.coresystem.module.expcustomer.client.utils.StringUtils.getWaybillNoSqlEnter(waybillNo);
					params.put("waybillNo", waybillNo);
					try {
						SynchProgressBar.showProgress(new IRunnableWithProgress() {

							@Override
							public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
								// The task has two units: progress 0 is reported before the
								// controller query and 1 after it returns.
								SynchProgressBar.beginTask(monitor, "查询", 2);
								List<ExpWayBillCheckItem> checkItems = null;
								try {
									SynchProgressBar.monitorProcess(monitor, 0, "查询");
									checkItems = getUI().getController().queryCustomerTakings(params);
									SynchProgressBar.monitorProcess(monitor, 1, "查询完成");

									// Adds up weights as a double, skipping null items and null
									// weights, then rounds up to four places through the string
									// form. For example, 0.1 plus 0.2 gives 0.30000000000000004,
									// which shows as 0.3001.
									Double weight = 0d;
									if (checkItems != null && checkItems.size() > 0) {
										for (ExpWayBillCheckItem expWayBillCheckItem : checkItems) {
											if (expWayBillCheckItem != null) {
												weight += expWayBillCheckItem.getWeight() != null ? expWayBillCheckItem.getWeight().doubleValue() : 0.0;
											}
										}
										getUI().getLblWeight().setText(
												"合计重量：" + new BigDecimal(weight.toString()).setScale(4, BigDecimal.ROUND_UP));
										// The composite gets its table before its list, so the
										// converted rows are shown in the collection viewer.
										getUI().getPageCollectComposite().setTabel(getUI().getTableViewer());
										getUI().getPageCollectComposite().setList(covertTakingItem(checkItems)); // 设置列表数据

									} else {
										// For a null or empty result, the table input and the
										// paged list are cleared and the label shows 0.0000.
										getUI().getTableViewer().setInput(null);
										getUI().getLblWeight().setText(
												"合计重量：" + new BigDecimal(weight.toString()).setScale(4, BigDecimal.ROUND_UP));
										getUI().getPageCollectComposite().setList(null);
									}

								} catch (ExpException e) {
									// ExpException messages go to the error label. Anything thrown
									// out of showProgress is caught by the outer handler, which
									// shows getMessage.
									showMessage(e.getErrorMessage());
								}
							}
						});
					} catch (Exception e) {
						showMessage(e.getMessage());
					}
				}

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		// 已签收未录入人姓名记录

		getUI().getBtnQuery1().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// A missing query date shows an error and stops before the controller is called.
				if (getUI().getQueryDate().getDate() == null) {
					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "请选择查询日期");
					return;
				}
				Calendar calendar = getUI().getQueryDate().getDate();
				Date queryDate = null;

				queryDate = calendar.getTime();

				List<ExpWayBillCheckItem> list = null;
				try {
					// If the query throws ExpException, the list stays null after the warning, so
					// the else branch clears the table and shows a total of 0.0000.
					list = getUI().getController().queryCollectWithNoNameList(queryDate);
				} catch (ExpException e) {
					ExpDialogOpenUtils.openWarningNoFocus(null, "错误", "查询未录入签收 人姓名记录异常");
					e.printStackTrace();
				}
				Double weight = 0d;
				if (list != null && list.size() > 0) {
					for (ExpWayBillCheckItem expWayBillCheckItem : list) {
						if (expWayBillCheckItem != null) {
							weight += expWayBillCheckItem.getWeight() != null ? expWayBillCheckItem.getWeight().doubleValue() : 0.0;
						}
					}
					getUI().getLblWeight().setText("合计重量：" + new BigDecimal(weight.toString()).setScale(4, BigDecimal.ROUND_UP));
					getUI().getPageCollectComposite().setTabel(getUI().getTableViewer());
					getUI().getPageCollectComposite().setList(covertTakingItem(list));

				} else {
					getUI().getLblWeight().setText("合计重量：" + new BigDecimal(weight.toString()).setScale(4, BigDecimal.ROUND_UP));
					getUI().getTableViewer().setInput(null);
					getUI().getPageCollectComposite().setList(null);
				}

			}

		});

		// 导入数据比对
		getUI().getBtnImport().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Comparison needs rows already loaded in the collection table. Its input is read
				// with an unchecked cast to the waybill item type.
				List<ExpWayBillCheckItem> list = (List<ExpWayBillCheckItem>) getUI().getTableViewer().getInput();
				if ((list == null) || (list.size() == 0)) {
					MessageDialog.openError(getShell(), "错误", "请先查出揽收数据，再进行导入数据比对");
					return;
				}
				ExpCustomerDiffCompItem item = new ExpCustomerDiffCompItem();
				boolean desProv = getUI().getBtnDesPrv().getSelection();
				boolean sendCustomer = getUI().getBtnSendCustomer().getSelection();
				boolean waybillNo = getUI().getBtnWaybillNo().getSelection();
				boolean weight = getUI().getBtnWeight().getSelection();
				String diffWeight = getUI().getTxtWeightDiff().getText();
				if (weight && StringUtils.isEmpty(diffWeight)) { // 选择了比对重量必须输入重量差
					MessageDialog.openError(getShell(), "错误", "选择了比对重量时必须输入重量差");
					return;
				}
				// The four checkbox flags and the raw weight-difference text are copied into a
				// fresh item. The text is checked only for emptiness here, not parsed, and the
				// import dialog receives this item together with the view.
				item.setIsDesProv(desProv);
				item.setIsWaybillNo(waybillNo);
				item.setIsWeight(weight);
				item.setIsSendCustomer(sendCustomer);
				item.setDiffWeight(diffWeight);
				FileImportDialog fileImportDialog = new FileImportDialog(new Shell(), item, getUI());
				fileImportDialog.open();

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});

		// 修改按钮
		getUI().getBtnModify().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// getSelection returns null rather than an empty list when nothing is checked, so
				// the null test matters.
				List<ExpCustomerDiffCompItem> items = getSelection();
				String diffItemCodes = "";
				if ((items == null) || (items.size() == 0)) {
					MessageDialog.openError(getShell(), "错误", "没有选择记录修改");
					return;
				}
				// Every checked row is checked before the dialog opens. One row marked 已调整
				// (already adjusted) or with diff item code "1" cancels the whole action.
				for (int i = 0; i < items.size(); i++) {
					ExpCustomerDiffCompItem item = items.get(i);
					if (item.getAdjustFlg().equals("已调整")) {
						MessageDialog.openError(getShell(), "错误", "不能选择已调整的记录");
						return;
					}
					if ("1".equals(item.getDiffItemCode())) {
						MessageDialog.openError(getShell(), "错误", "不能选择无揽收的记录");
						return;
					}
				}
				ExpCustomerDiffCompItem item = new ExpCustomerDiffCompItem();
				item.setDiffItemCode(diffItemCodes);
				ExpCustChildDialog expCustChildDialog = new ExpCustChildDialog(new Shell(), item, getUI());
				expCustChildDialog.open();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});

		// 导出差异数据
		getUI().getBtnExport().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// A selection event with doit already set to false is ignored.
				if (!e.doit)
					return;
				// getMainViewerData never returns null; when the table has no input it installs
				// and returns an empty list.
				List<ExpCustomerDiffCompItem> list = getMainViewerData();
				if ((list == null) || (list.size() == 0)) {
					MessageDialog.openError(getShell(), "错误", "没有信息可以导出");
					return;
				}
				FileDialog export = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.SAVE);
				export.setFileName("直客差异数据");
				export.setText("选择导出路径");
				// open returns null when the user cancels the save dialog, and nothing is exported
				// then.
				String test = export.open();
				if (test == null)
					return;
				CustomerCompParseExcel parseExcle = new CustomerCompParseExcel();
				parseExcle.setOutputFileName(export.getFileName());
				// The dialog's file name and its directory are passed separately. The rows are
				// copied into a List<Object> for the exporter.
				ExcelExporter.exportToExcel(convertList(list), parseExcle, new StringBuffer(export.getFilterPath()));
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// 忽略选中的差异数据
		getUI().getBtnCancel().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// The table input is checked before the selection, so an empty table reports that
				// there is no data, not that nothing is selected.
				List<ExpCustomerDiffCompItem> list = (List<ExpCustomerDiffCompItem>) getUI().getTableViewer1().getInput();
				List<ExpCustomerDiffCompItem> items = getSelection();
				if ((list == null) || (list.size() == 0)) {
					MessageDialog.openError(getShell(), "错误", "没有数据可以进行操作");
					return;
				}
				if (((items == null) || (items.size() == 0))) {
					MessageDialog.openError(getShell(), "错误", "请选择差异数据进行操作");
					return;
				}
				// Rows are handled one at a time. An already adjusted row stops the loop, and rows
				// handled before it stay ignored on the server and in the table.
				for (ExpBaseAux item : items) {
					ExpCustomerDiffCompItem item2 = (ExpCustomerDiffCompItem) item;
					if (StringUtils.equals(item2.getAdjustFlg(), "已调整")) {
						MessageDialog.openError(getShell(), "错误", "已调整的不需要再进行忽略");
						return;
					}
					try {
						// The server record stamps both the modify fields and the adjust fields
						// with the session user, the session org code, the configured org name and
						// the current time, and marks the row ignored with "1".
						ExpCustomerDiffCompInfoItem dest = new ExpCustomerDiffCompInfoItem();
						dest.setWaybillNo(item2.getWaybillNo());
						dest.setDiffItemCode(item2.getDiffItemCode());
						dest.setModifyEmpCode(Session.getInstance().getClientUser().getUserCode());
						dest.setModifyEmpName(Session.getInstance().getClientUser().getEmployeeName());
						dest.setModifyOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
						dest.setModifyOrgName(CommonConfig.getInstance().getOpOrgName());
						dest.setModifyTime(new Timestamp(new Date().getTime()));
						dest.setAdjustTime(new Timestamp(new Date().getTime()));
						dest.setAdjustEmpCode(Session.getInstance().getClientUser().getUserCode());
						dest.setAdjustEmpName(Session.getInstance().getClientUser().getEmployeeName());
						dest.setAdjustOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
						dest.setAdjustOrgName(CommonConfig.getInstance().getOpOrgName());
						dest.setIgnoreFlg("1");
						dest.setId(item2.getId());
						// The local row is changed only after the server update returns. An
						// ExpException shows a dialog and the loop goes on to the next row.
						getUI().getController().updateCustCompInfo(dest);
						item2.setAdjustFlg("已调整");
						item2.setAdjustEmpCode(Session.getInstance().getClientUser().getUserCode());
						item2.setAdjustEmpName(Session.getInstance().getClientUser().getEmployeeName());
						item2.setAdjustOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
						item2.setAdjustOrgName(CommonConfig.getInstance().getOpOrgName());
						item2.setAdjustTime(new Timestamp(new Date().getTime()));
						item2.setIgnoreFlg("1");
						// The row is put back at the same index in the thread manager's table data
						// and the viewer is redrawn. An index of -1 skips the list update and the
						// refresh.
						int index = getThreadMgr().getTableViewManager().getIndex(item2);
						if (index > -1) {
							getThreadMgr().getTableViewManager().getMainViewerData().remove(index);
							getThreadMgr().getTableViewManager().getMainViewerData().add(index, item2);
							if (getUI().getTableViewer1() != null) {
								getUI().getTableViewer1().refresh();
								getUI().getTableViewer1().getTable().redraw();
							}
						}
					} catch (ExpException e) {
						MessageDialog.openError(getShell(), "错误", e.getErrorMessage());
					}
				}

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});

		getUI().getSelectAllButton().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// With an empty table nothing happens. Otherwise every row's check state is set to
				// match the select-all button.
				List<ExpCustomerDiffCompItem> items = getMainViewerData();
				if ((items == null) || (items.size() == 0)) {
					return;
				}
				if (getUI().getSelectAllButton().getSelection()) {
					getUI().getCheckboxTableViewer().setAllChecked(true);
				} else {
					getUI().getCheckboxTableViewer().setAllChecked(false);
				}

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});

		// 表格双击监听，选中，取消选中
		getUI().getTableViewer1().addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(DoubleClickEvent event) {

				// Only the first selected element is toggled, and only when it is an
				// ExpCustomerDiffCompInfoItem. The select-all button is resynced in every case.
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				Object object = selection.getFirstElement();
				if (object instanceof ExpCustomerDiffCompInfoItem) {
					getUI().getCheckboxTableViewer().setChecked(object,
							!getUI().getCheckboxTableViewer().getChecked(object));
				}
				changeCheckBoxState();
			}
		});

		// 揽收数据导出
		getUI().getBtnExportTaking().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (!e.doit)
					return;
				// Exports the collection table's current input, cast to the waybill item type,
				// following the same cancel and empty rules as the difference export.
				List<ExpWayBillCheckItem> list = (List<ExpWayBillCheckItem>) getUI().getTableViewer().getInput();
				if ((list == null) || (list.size() == 0)) {
					MessageDialog.openError(getShell(), "错误", "没有信息可以导出");
					return;
				}
				FileDialog export = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.SAVE);
				export.setFileName("揽收数据");
				export.setText("选择导出路径");
				String test = export.open();
				if (test == null)
					return;
				CustomerCollectParseExcel parseExcle = new CustomerCollectParseExcel();
				parseExcle.setOutputFileName(export.getFileName());
				ExcelExporter.exportToExcel(convertExpList(list), parseExcle, new StringBuffer(export.getFilterPath()));
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		/**
		 * @category 查询差异数据
		 */
		getUI().getSearchDiffBtn().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// getSearchCondition returns null after showing its own error dialog, so a bad
				// date range ends the search with no further message.
				final Map<String, Object> params = getSearchCondition();
				if ((params == null) || (params.size() == 0)) {
					return;
				}
				try {
					SynchProgressBar.showProgress(new IRunnableWithProgress() {

						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							SynchProgressBar.beginTask(monitor, "查询", 2);
							try {
								List<ExpCustomerDiffCompInfoItem> compInfoItems = null;
								SynchProgressBar.monitorProcess(monitor, 0, "查询");
								compInfoItems = getUI().getController().queryCustomerDiffCompInfo(params);
								SynchProgressBar.monitorProcess(monitor, 1, "查询完成");
								// The total is added up in BigDecimal from the converted rows, so
								// unlike the collection queries no double rounding error reaches
								// the label.
								BigDecimal weight = new BigDecimal(0);
								if (compInfoItems != null && compInfoItems.size() > 0) {
									List<ExpCustomerDiffCompItem> infoItems = covertDiffCompItem(compInfoItems);
									for (ExpCustomerDiffCompItem diffCompItem : infoItems) {
										if (diffCompItem.getWeight() != null) {
											weight = weight.add(diffCompItem.getWeight());
										}
									}
									getUI().getPageDiffComposite().setTabel(getUI().getTableViewer1());
									getUI().getPageDiffComposite().setList(infoItems); // 设置列表数据
									getUI().getLblCountWeight().setText("合计重量：" + weight.setScale(4, BigDecimal.ROUND_UP));
								} else {
									// 为空设置空集合
									getUI().getPageDiffComposite().setList(null);
									getUI().getTableViewer1().setInput(null);
									getUI().getLblCountWeight().setText("合计重量：" + weight.setScale(4, BigDecimal.ROUND_UP));

								}
							} catch (ExpException e) {
								showMessage(e.getErrorMessage());
							}
						}
					});
				} catch (Exception e) {
					showMessage(e.getMessage());
				}

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}
		});
	}

	/**
	 * 判断是不是全选
	 */
	public void changeCheckBoxState() {
		// The select-all button is checked exactly when every row is checked. An empty table (0
		// equals 0) also shows it as checked.
		if (getUI().getCheckboxTableViewer().getTable().getItemCount() == getUI().getCheckboxTableViewer().getCheckedElements().length) {
			getUI().getSelectAllButton().setSelection(true);
		} else {
			getUI().getSelectAllButton().setSelection(false);
		}
	}

	/**
	 * @Category 界面上查询条件
	 */
	private Map<String, Object> getSearchCondition() {
		// Start and end are built from the date fields plus separate hour, minute and second
		// fields; an unreadable date or an end before the start shows an error and returns null.
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the date part is parsed as yyyy-MM-dd. The separate time controls then set the
		// hour, minute and second, and milliseconds stay zero from the parsed date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cStart = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		try {
			cStart.setTime(sdf.parse(getUI().getTxtStartTime().getDateAsString()));
			cStart.set(Calendar.HOUR_OF_DAY, getUI().getStartDateTime().getHours());
			cStart.set(Calendar.MINUTE, getUI().getStartDateTime().getMinutes());
			cStart.set(Calendar.SECOND, getUI().getStartDateTime().getSeconds());
			cEnd.setTime(sdf.parse(getUI().getTxtEndTime().getDateAsString()));
			cEnd.set(Calendar.HOUR_OF_DAY, getUI().getEndDateTime().getHours());
			cEnd.set(Calendar.MINUTE, getUI().getEndDateTime().getMinutes());
			cEnd.set(Calendar.SECOND, getUI().getEndDateTime().getSeconds());
			// An end time equal to the start time is accepted; only an end strictly before the
			// start is rejected.
			if (cEnd.before(cStart)) {
				MessageDialog.openError(null, "错误", "结束时间在开始时间之前");
				return null;
			}
		} catch (ParseException e) {
			MessageDialog.openError(null, "错误", e.getMessage());
			return null;
		}
		params.put("startTime", cStart.getTime());
		params.put("endTime", cEnd.getTime());
		// Combo indices are turned into filters. Difference project index 0 means no filter
		// (null), and any other index is sent as its own number, e.g. 2 becomes "2". Adjust status
		// index 0 gives null, 1 gives "0", and any higher index gives "1".
		int diffProject = getUI().getComDiffProject().getSelectionIndex();
		int adjustStatus = getUI().getComAdjustStatus().getSelectionIndex();
		if (diffProject == 0) {
			params.put("diffProject", null);
		} else {
			params.put("diffProject", String.valueOf(diffProject));
		}
		if (adjustStatus == 0) {
			params.put("adjustStatus", null);
		} else if (adjustStatus == 1) {
			params.put("adjustStatus", String.valueOf(0));
		} else {
			params.put("adjustStatus", String.valueOf(1));
		}
		// The org code always comes from the logged-in session user, not from the screen.
		params.put("orgCode", Session.getInstance().getClientUser().getBelongToOrgCode());
		return params;

	}

	private void logParams(Map<String, Object> params) {
	}

	/**
	 * @category 获取选中的List
	 */
	public List<ExpCustomerDiffCompItem> getSelection() {
		// Checked elements that are not ExpCustomerDiffCompItem are dropped. An empty result is
		// returned as null, which callers test for.
		Object[] objects = getUI().getCheckboxTableViewer().getCheckedElements();
		List<ExpCustomerDiffCompItem> list = new ArrayList<ExpCustomerDiffCompItem>();
		for (Object obj : objects) {
			if (obj instanceof ExpCustomerDiffCompItem) {
				list.add((ExpCustomerDiffCompItem) obj);
			}
		}
		if (list.size() == 0) {
			list = null;
		}
		return list;
	}

	/**
	 * @category 把从数据库中查询出来的集合转换为显示的集合
	 * @param compInfoItems
	 */
	private List<ExpCustomerDiffCompItem> covertDiffCompItem(List<ExpCustomerDiffCompInfoItem> compInfoItems) {
		// Builds one display item per database row, in the same order. The adjust flag is turned
		// into display text by StrutsDisply, the same text that the modify and ignore checks
		// compare against.
		List<ExpCustomerDiffCompItem> items = new ArrayList<ExpCustomerDiffCompItem>();

		for (ExpCustomerDiffCompInfoItem input : compInfoItems) {
			ExpCustomerDiffCompItem item = new ExpCustomerDiffCompItem();
			item.setWaybillNo(input.getWaybillNo());
			item.setSendCustomerName(input.getCustomerName());
			item.setWeight(input.getWeight());
			item.setDestination(input.getDestination());
			item.setDiffItemCode(input.getDiffItemCode());
			item.setDiffItemName(input.getDiffItemName());
			item.setAdjustFlg(StrutsDisply.getAdjustStatusDisply(input.getAdjustFlg()));
			item.setAdjustEmpCode(input.getAdjustEmpCode());
			item.setAdjustEmpName(input.getAdjustEmpName());
			item.setAdjustOrgCode(input.getAdjustOrgCode());
			item.setAdjustOrgName(input.getAdjustOrgName());
			item.setAdjustTime(input.getAdjustTime());
			item.setStatus(Integer.valueOf(input.getUploadFlg()));
			item.setMemo(input.getMemo());
			item.setId(input.getId());
			items.add(item);
		}
		return items;

	}

	private List<ExpCustomerTakingItem> covertTakingItem(List<ExpWayBillCheckItem> list) {
		List<ExpCustomerTakingItem> items = new ArrayList<ExpCustomerTakingItem>();
		// The district and org lists are fetched on every call and joined in two maps: org code to
		// district id, and district id to full path name.
		List<District> districts = getUI().getController().getDistrictList(null);
		List<OrgInfo> orgInfos = getUI().getController().getOrgInfoList();
		Map<String, String> orgDistricts = new HashMap<String, String>(); // 机构code--区域id
		Map<String, String> districtPaths = new HashMap<String, String>(); // 区域id---区域全路径名
		for (OrgInfo orgInfo : orgInfos) {
			orgDistricts.put(orgInfo.getCode(), orgInfo.getDistrictId());
		}
		for (District district : districts) {
			districtPaths.put(district.getId(), district.getFullPathName());
		}
		for (ExpWayBillCheckItem input : list) {
			ExpCustomerTakingItem item = new ExpCustomerTakingItem();
			item.setDiffStatus(StrutsDisply.getDiffStatusDisply(input.getDiffStatus()));
			item.setWaybillno(input.getWaybillno());
			// The customer name is looked up through the controller once per row, from the row's
			// extend3 code.
			item.setExtend3(getUI().getController().getCustomerName(input.getExtend3()));
			item.setWeight(input.getWeight());
			String districtId = null;
			if (orgDistricts.containsKey(input.getDesOrgCode())) {
				districtId = orgDistricts.get(input.getDesOrgCode());
			}
			// The destination shows the second comma-separated part of the district path when
			// there are two or more parts, otherwise the whole path. For example, "A,B,C" gives
			// "B". An org code with no district leaves the destination unset.
			if (districtPaths.containsKey(districtId)) {
				if (districtPaths.get(districtId).split(",").length >= 2) {
					item.setDesOrgCode(districtPaths.get(districtId).split(",")[1]);
				} else {
					item.setDesOrgCode(districtPaths.get(districtId));
				}
			}
			// Assumes every row has a create time, which is copied into a Timestamp as the collect
			// time.
			item.setCollectTime(new Timestamp(input.getCreateTime().getTime()));
			items.add(item);
		}
		return items;

	}

	/**
	 * Installs an empty list as the table input when there is none, so callers always get the
	 * viewer's own list to read or change.
	 */
	public List<ExpCustomerDiffCompItem> getMainViewerData() {
		List<ExpCustomerDiffCompItem> list = (List<ExpCustomerDiffCompItem>) getUI().getTableViewer1().getInput();
		if (list == null) {
			list = new ArrayList<ExpCustomerDiffCompItem>();
			getUI().getTableViewer1().setInput(list);
		}
		return list;
	}

	/**
	 * Copies the rows in order into a List<Object> for the Excel exporter. A null or empty list
	 * gives an empty result.
	 */
	private List<Object> convertExpList(List<ExpWayBillCheckItem> list) {
		List<Object> returnList = new ArrayList<Object>();
		ExpWayBillCheckItem item = null;
		try {
			if (list == null || list.size() <= 0) {
				return returnList;
			}
			for (int j = 0; j < list.size(); j++) {
				item = list.get(j);
				returnList.add(item);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return returnList;
	}

	/**
	 * Same copy as convertExpList, for difference rows going to the difference export.
	 */
	private List<Object> convertList(List<ExpCustomerDiffCompItem> list) {
		List<Object> returnList = new ArrayList<Object>();
		ExpCustomerDiffCompItem item = null;
		try {
			if (list == null || list.size() <= 0) {
				return returnList;
			}
			for (int j = 0; j < list.size(); j++) {
				item = list.get(j);
				returnList.add(item);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return returnList;
	}

	/**
	 * Returns a new Shell centred on the current display's client area and used as the parent for
	 * error dialogs. For example, a 1920x1080 area and a 400x300 shell give (760, 390).
	 * Display.getCurrent is null off the UI thread.
	 */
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

	protected void tableviewerListener() {
		// Adds the shared double-click listener with the controller to the difference table,
		// alongside the toggle listener that buttonListener adds to the same viewer.
		getUI().getTableViewer1().addDoubleClickListener(
				new TableViewerDoubleClickListener(getUI().getController()));
	}

	/**
	 * Uses the view's own getSearchCondition map, not this class's private one, and calls
	 * queryCustomerTakings with it. An ExpException is only printed, so the user sees no message
	 * for it.
	 */
	private void searchDiffData() {
		final HashMap<String, Object> params = getUI().getSearchCondition();
		
		if (params == null || params.size() == 0) {
			return;
		}
		logParams(params);
		try {
			SynchProgressBar.showProgress(new IRunnableWithProgress() {

				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					SynchProgressBar.beginTask(monitor, "查询", 2);
					try {
						List<ExpWayBillCheckItem> list = null;
						list = getUI().getController().queryCustomerTakings(params);
						SynchProgressBar.monitorProcess(monitor, 1, "查询完成");
						Double weight = 0d;
						if (list != null && list.size() > 0) {
							final List<ExpCustomerTakingItem> checkItems = covertTakingItem(list);
							getUI().getPageCollectComposite().setTabel(getUI().getTableViewer());
							getUI().getPageCollectComposite().setList(checkItems); // 设置列表数据
							for (ExpCustomerTakingItem expWayBillCheckItem : checkItems) {
								if (expWayBillCheckItem != null) {
									// Here the weights are added up from the converted taking
									// items, after the list has already been handed to the
									// composite.
									weight += expWayBillCheckItem.getWeight() != null ? expWayBillCheckItem.getWeight().doubleValue() : 0.0;
								}
							}

							getUI().getLblWeight().setText("合计重量：" + new BigDecimal(weight.toString()).setScale(4, BigDecimal.ROUND_UP));
						} else {
							getUI().getPageCollectComposite().setList(null);
							getUI().getLblWeight().setText("合计重量：" + new BigDecimal(weight.toString()).setScale(4, BigDecimal.ROUND_UP));
							getUI().getTableViewer().setInput(null);
						}
					} catch (ExpException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			showMessage(e.getMessage());
		}
	}
	
	/**
	 * Returns false for a null, empty or whitespace-only key and true for every other key; no
	 * province lookup is made.
	 */
	private boolean isPrinExists(String key) {
		if(StringUtils.isBlank(key)) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}
}
