/*
 * Wires key, focus, modify, selection and double-click listeners onto the truck upload view.
 * Entering or picking a line fills its name and reloads its frequency options. When the line has
 * exactly one destination organization, that organization also fills the next-organization fields.
 * Every handler reaches the widgets through getUI(), which casts the shared opRecordView. Scan,
 * search and upload actions go to the view's controller. Two checkbox tables, package on the left
 * and taking on the right, each keep a select-all button in step with their checked rows, and
 * changing the delivery type is checked against the item's maximum weight.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUploadItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUploadView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The overridden hooks textListener, buttonListener, comboListener and tableviewerListener come
 * from ExpContainerListenrBaseManager, and every handler registered in them reads live widget
 * state at event time rather than caching values.
 */
public class ExpTruckUploadManager extends ExpContainerListenrBaseManager {

	/**
	 * The view passed in must be an ExpTruckUploadView, because getUI() casts opRecordView to that
	 * type and every handler here calls getUI().
	 */
	public ExpTruckUploadManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	/**
	 * Only the focus order and the scan rule are set up here; the actual event handlers are
	 * attached through the other overridden hooks.
	 */
	protected void initListenerManager() {
		initKeyFocus();
	}

	@Override
	protected ExpTruckUploadView getUI() {
		// The cast is repeated on each call, so a view of another type fails with
		// ClassCastException the first time any handler runs, not at construction.
		return (ExpTruckUploadView) opRecordView;
	}

	/**
	 * Left empty on purpose for this screen; the table viewer selection and double-click handlers
	 * are registered inside buttonListener instead.
	 */
	@Override
	protected void tableviewerListener() {
	}
	

	private void initKeyFocus() {

		// Each row is a control followed by two flags that setControlAllList interprets; only the
		// scan field at the end has its second flag set to false.
		Object[][] allControlList = { { getUI().getTextLineID(), true, true },
				{ getUI().getComboContainerFrequency(), true, true },

				{ getUI().getComboContainerOpFrequency(), true, true },
				{ getUI().getTextNextOrgID(), true, true },
				{ getUI().getComboContainerFrequency(), true, true },
				{ getUI().getComboItemTimeType(), true, true },
				{ getUI().getComboItemDeliveryType(), true, true },
				{ getUI().getComboIoType(), true, true },
				{ getUI().getTextContainerNumber(), true, true },
				{ getUI().getTextItemNumber(), true, true },
				{ getUI().getTextScanDo(), true, false } };

		setControlAllList(allControlList);

		// Rows have different lengths and contain null slots, and setControlSortDirectionKey reads
		// them by position, so a control moved between slots changes how the keys navigate.
		Control[][] directionList = { { getUI().getTextLineID(), null,
				getUI().getComboContainerFrequency() },
				{ getUI().getComboContainerOpFrequency() },
				{ getUI().getTextNextOrgID() },
				{ getUI().getComboItemTimeType(), null,
						getUI().getTextLength(), null },
				{ getUI().getComboItemDeliveryType(), getUI().getTextWidth(), null },
				{ getUI().getComboIoType(), null, getUI().getTextHeight(), null },
				{ getUI().getTextContainerNumber(), null },
				{ getUI().getTextScanDo() } };

		// The container number field must really be a CheckText for this cast to work; the rule
		// array pairs a code with the message text for an invalid truck tag number.
		setControlSortDirectionKey(directionList);
		((CheckText) getUI().getTextContainerNumber())
				.setScanNumberRule(
						new Object[] { "CODE0004", "车签号码输入不合法" });
	}

	@Override
	protected void textListener() {

		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {
			}

			// Only Enter starts a scan through the controller; every other key in the scan field
			// is ignored, and keyReleased does nothing.
			public void keyPressed(KeyEvent e) {
				int keycode = e.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keycode)) {
					getUI().getController().startScan();
				}
			}
		});
		// 添加线路文本框失去焦点自动输入下一网点编码、名称和到达频次
		getUI().getTextLineID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				// A blank line ID leaves the name, frequency options and next organization exactly
				// as they were.
				if (StringUtils.isBlank(getUI().getTextLineID().getText())) {
					return;
				}
				getUI().getTextLineName().setText(
						getUI().getController().getLineName(
								getUI().getTextLineID().getText()));
				// The frequency combo's key records which line its options were loaded for, so
				// options are fetched only when the line changes. For example, after loading line
				// A1 the key is A1, leaving and re-entering A1 skips the reload, and typing B2
				// fetches B2's options and sets the key to B2.
				if (!StringUtils.equals(
						getUI().getComboContainerFrequency().getKey(),
						getUI().getTextLineID().getText())) {
					ExpComboCommonUtils.fillCombo(getUI()
							.getComboContainerFrequency(), BeanHolder.getBean(
							ILineService.class).getLineFrequencyOption(
							getUI().getTextLineID().getText()), true);
					getUI().getComboContainerFrequency().setKey(
							getUI().getTextLineID().getText());
					// The next organization is filled only when exactly one destination comes
					// back; a null list, an empty list or several entries leave the
					// next-organization fields untouched.
					List<String> list = OrganizeInfoDialog.getDesOrgList(
							getUI().getTextLineID().getText(), false);
					if (list != null && list.size() == 1) {
						getUI().getTextNextOrgID().setText(list.get(0)); 
						getUI().getTextNextOrgName().setText(getOrgName(list.get(0)));
					}
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
			}
		});

		// This runs the same steps as focus loss on every edit, so the line name is looked up on
		// each keystroke. Because of the combo key marker, the frequency reload happens once per
		// distinct line text, and the later focus-lost pass usually only refreshes the name.
		getUI().getTextLineID().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				if (StringUtils.isBlank(getUI().getTextLineID().getText())) {
					return;
				}
				getUI().getTextLineName().setText(
						getUI().getController().getLineName(
								getUI().getTextLineID().getText()));
				if (!StringUtils.equals(
						getUI().getComboContainerFrequency().getKey(),
						getUI().getTextLineID().getText())) {
					ExpComboCommonUtils.fillCombo(getUI()
							.getComboContainerFrequency(), BeanHolder.getBean(
							ILineService.class).getLineFrequencyOption(
							getUI().getTextLineID().getText()), true);
					getUI().getComboContainerFrequency().setKey(
							getUI().getTextLineID().getText());
					List<String> list = OrganizeInfoDialog.getDesOrgList(
							getUI().getTextLineID().getText(), false);
					if (list != null && list.size() == 1) {
						getUI().getTextNextOrgID().setText(list.get(0));
						getUI().getTextNextOrgName().setText(getOrgName(list.get(0)));
					}
				}
			}

		});

		// 添加下一网点失去焦点自动输入下一网点名称
		getUI().getTextNextOrgID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				// The name is overwritten on every focus loss, including when the ID text is
				// blank, so it always reflects whatever getOrgName returns for the current text.
				getUI().getTextNextOrgName().setText(
						getUI().getController().getOrgName(
								getUI().getTextNextOrgID().getText()));
			}

			@Override
			public void focusGained(FocusEvent e) {
			}
		});

		// 判断线路是否存在,回车是否带出线路名称
		getUI().getTextLineID().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
				int keycode = e.keyCode;

				// The line text is captured before any dialog opens; both the Enter and F4
				// branches reuse this captured value for the destination lookup.
				String key = getUI().getTextLineID().getText();
				// 如果回车，重置线路名称
				if (ExpCommonUtils.isEnterKeyCode(keycode)) {
					// A non-empty line whose name lookup comes back empty is treated as unknown.
					// Setting doit to false cancels the key's normal handling, the stale name is
					// cleared and the error appears in the view's message label.
					if (StringUtils.isNotEmpty(key)
							&& StringUtils
									.isEmpty(getUI().getController().getLineName(key))) {
						e.doit = false;
						getUI().getTextLineName().setText("");
						showErrorMessage(IMessageProvider.ERROR, "线路",
										"不存在该线路",
								getUI().getLblErrorMessage());
					}else{
						if (!StringUtils.equals(
								getUI().getComboContainerFrequency().getKey(),
								getUI().getTextLineID().getText())) {
							ExpComboCommonUtils.fillCombo(
									getUI().getComboContainerFrequency(),
									BeanHolder.getBean(ILineService.class)
											.getLineFrequencyOption(
													getUI().getTextLineID()
															.getText()), true);
							getUI().getComboContainerFrequency().setKey(
									getUI().getTextLineID().getText());

							List<String> list = OrganizeInfoDialog
									.getDesOrgList(key, false);
							if (list != null && list.size() == 1) {
								getUI().getTextNextOrgID().setText(list.get(0));
								getUI().getTextNextOrgName().setText(getOrgName(list.get(0)));
							}
						}
					}
				}
				// 按f4带出线路选择框
				else if (ExpCommonUtils.isF4KeyCode(keycode)) {
					// The view type selects the help search variant: air truck loading passes
					// "TFS" as the last argument, while normal truck loading and any other type
					// pass null.
					if(getUI().getViewType() == ExpTruckUploadView.VIEW_TYPE_TRUCKLOADING){
						ExpDialogOpenUtils.popLineHelpSearch(new Shell(),
								getUI().getTextLineID(),
								getUI().getTextLineName(), getUI()
										.getTextScanDo(),null);
						
					}else if(getUI().getViewType() == ExpTruckUploadView.VIEW_TYPE_AIR_TRUCKLOADING){
						ExpDialogOpenUtils.popLineHelpSearch(new Shell(),
								getUI().getTextLineID(),
								getUI().getTextLineName(), getUI()
										.getTextScanDo(),"TFS");
					}else{
						ExpDialogOpenUtils.popLineHelpSearch(new Shell(),
								getUI().getTextLineID(),
								getUI().getTextLineName(), getUI()
										.getTextScanDo(),null);
					}
					
					// The dialog may have replaced the line text, so the combo key is compared
					// against the current text to decide whether the frequency options need
					// reloading.
					if (!StringUtils.equals(
							getUI().getComboContainerFrequency().getKey(),
							getUI().getTextLineID().getText())) {
						ExpComboCommonUtils
								.fillCombo(getUI()
										.getComboContainerFrequency(),
										BeanHolder.getBean(ILineService.class)
												.getLineFrequencyOption(
														getUI()
																.getTextLineID()
																.getText()),
										true);
						getUI().getComboContainerFrequency().setKey(
								getUI().getTextLineID().getText());

						List<String> list = OrganizeInfoDialog.getDesOrgList(key, false);
						if (list != null && list.size() == 1) {
							getUI().getTextNextOrgID().setText(list.get(0));
							getUI().getTextNextOrgName().setText(getOrgName(list.get(0)));
						}
					}
				}

			}
		});

		// 下一网点号码回车（看下有没有这个网点存在）或者F4查找
		getUI().getTextNextOrgID().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
				int keycode = e.keyCode;

				// Enter with a non-empty ID is checked with isOrgExists. On failure the key is
				// cancelled and the name is cleared, while blank input passes through without a
				// check.
				if (ExpCommonUtils.isEnterKeyCode(keycode)) {
					String key = getUI().getTextNextOrgID().getText();
					if (StringUtils.isNotEmpty(key)) {
						if (!isOrgExists(key)) {
							e.doit = false;
							getUI().getTextNextOrgName().setText("");
							showErrorMessage(IMessageProvider.ERROR, "下一网点",
									"不存在该下一网点",
									getUI().getLblErrorMessage());
						}
					}
				} else if (ExpCommonUtils.isF4KeyCode(keycode)) {
					// The current line ID text is passed to the organization search together with
					// the next-organization fields and the scan field.
					String lineNo = getUI().getTextLineID().getText();
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
							.getTextNextOrgID(), getUI().getTextNextOrgName(),
							getUI().getTextScanDo(),lineNo);
				}

			}
		});

	}

	@Override
	protected void buttonListener() {
		// 选择线路
		getUI().getBtnLine().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// This uses the same view-type choice as the F4 handler. Afterwards only the
				// frequency combo is refreshed here; the next-organization fields are not filled
				// from destinations.
				if(getUI().getViewType() == ExpTruckUploadView.VIEW_TYPE_TRUCKLOADING){
					ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI()
							.getTextLineID(), getUI().getTextLineName(),
							getUI().getTextScanDo(),null);
				}else if(getUI().getViewType() == ExpTruckUploadView.VIEW_TYPE_AIR_TRUCKLOADING){
					ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI()
							.getTextLineID(), getUI().getTextLineName(),
							getUI().getTextScanDo(),"TFS");
				}else{
					ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI()
							.getTextLineID(), getUI().getTextLineName(),
							getUI().getTextScanDo(),null);
				}
				if (!StringUtils.equals(
						getUI().getComboContainerFrequency().getKey(),
						getUI().getTextLineID().getText())) {
					ExpComboCommonUtils.fillCombo(getUI()
							.getComboContainerFrequency(), BeanHolder.getBean(
							ILineService.class).getLineFrequencyOption(
							getUI().getTextLineID().getText()), true);
					getUI().getComboContainerFrequency().setKey(
							getUI().getTextLineID().getText());
				}
			}
		});

		// 下一网点
		getUI().getBtnNextOrg().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				String lineNo = getUI().getTextLineID().getText();
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
						.getTextNextOrgID(), getUI().getTextNextOrgName(),
						getUI().getTextScanDo(),lineNo);
			}
		});
		
		// 目的网点组
		getUI().getBtndestOrg().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				String lineNo = getUI().getTextLineID().getText();
				// This opens the multi-select organization search for the left destination group
				// fields, using the current line ID.
				ExpDialogOpenUtils.popOrgHelpSearchMany(new Shell(), getUI()
						.getTextdesOrgID(), getUI().getTextdesOrgName(),
						getUI().getTextScanDo(),lineNo);
			}
		});
		// 目的网点组右边
		getUI().getBtndestOrgRight().addSelectionListener(
				new SelectionListener() {
					@Override
					public void widgetDefaultSelected(SelectionEvent arg0) {
					}
					@Override
					public void widgetSelected(SelectionEvent arg0) {
						String lineNo = getUI().getTextLineID().getText();
						// This is the same multi-select search, but it writes into the right-hand
						// destination group fields.
						ExpDialogOpenUtils.popOrgHelpSearchMany(
								new Shell(), getUI()
										.getTextdesOrgIDRight(), getUI()
										.getTextdesOrgNameRight(), getUI()
										.getTextScanDo(),lineNo);
					}
				});

		// 按网点组左边查询
		getUI().getBtnSearch().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// The left query goes to packageSearch and the right query goes to takingSearch;
				// how the results reach the tables is handled by the controller.
				getUI().getController().packageSearch();
			}
		});

		// 按网点组右边查询
		getUI().getBtnSearchRight().addSelectionListener(
				new SelectionListener() {

					@Override
					public void widgetDefaultSelected(SelectionEvent arg0) {
					}

					@Override
					public void widgetSelected(SelectionEvent arg0) {
						getUI().getController().takingSearch();
					}
				});

		// 上传左边
		getUI().getBtnUpload().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// The left upload saves through saveUploadPackge and the right upload through
				// saveUploadTaking, each called directly from the click.
				getUI().getController().saveUploadPackge();
			}
		});

		// 上传右边
		getUI().getBtnUploadRight().addSelectionListener(
				new SelectionListener() {

					@Override
					public void widgetDefaultSelected(SelectionEvent arg0) {
					}

					@Override
					public void widgetSelected(SelectionEvent arg0) {
						getUI().getController().saveUploadTaking();
					}
				});
		
		//左边table复选框全选
		getUI().getBtnSelectAll().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The select-all button state is copied to every row of the package table,
				// checking or unchecking them all at once.
				if(getUI().getBtnSelectAll().getSelection()){
					getUI().getPackageTableViewer().setAllChecked(true);
				}else{
					getUI().getPackageTableViewer().setAllChecked(false);
				}
			}
		});
		
		//右边table复选框全选
		getUI().getBtnSelectAllRight().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The right select-all button mirrors its state onto the taking table in the same
				// way.
				if(getUI().getBtnSelectAllRight().getSelection()){
					getUI().getTakTableViewer().setAllChecked(true);
				}else{
					getUI().getTakTableViewer().setAllChecked(false);
				}
			}
		});
		
		
		//左边table复选框选中状态,当所有table复选框都被选中时,全选复选框就被选中
		getUI().getPackageTableViewer().addSelectionChangedListener(
				new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent arg0) {
						// Select-all is turned on only when the checked count equals the row
						// count. For example, 3 checked out of 4 rows leaves it off, 4 out of 4
						// turns it on, and an empty table gives 0 equal to 0, which also turns it
						// on.
						int checkCount = 0, totalCount = 0;
						checkCount = getUI().getPackageTableViewer().getCheckedElements().length;
						totalCount = getUI().getPackageTableViewer().getTable()
								.getItemCount();
						if (checkCount == totalCount) {
							getUI().getBtnSelectAll().setSelection(true);
						} else {
							getUI().getBtnSelectAll().setSelection(false);
						}
					}
				});
		
		//右边table复选框选中状态,当所有table复选框都被选中时,全选复选框就被选中
		getUI().getTakTableViewer().addSelectionChangedListener(
				new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent arg0) {
						int checkCount = 0, totalCount = 0;
						// This applies the same count rule to the taking table and its right-hand
						// select-all button.
						checkCount = getUI().getTakTableViewer().getCheckedElements().length;
						totalCount = getUI().getTakTableViewer().getTable()
								.getItemCount();
						if (checkCount == totalCount) {
							getUI().getBtnSelectAllRight().setSelection(true);
						} else {
							getUI().getBtnSelectAllRight().setSelection(false);
						}
					}
				});
		
		//右边table双击事件.双击勾选/取消勾选复选框,当所有table复选框都被选中时,全选复选框就被选中
		getUI().getTakTableViewer().addDoubleClickListener(new IDoubleClickListener(){
			@Override
			public void doubleClick(DoubleClickEvent arg0) {
				// The row is found from the table's current selection index, its checked state is
				// flipped, and then the select-all button is recomputed with the same count rule.
				Object obj = getUI().getTakTableViewer().getElementAt(getUI().getTakTableViewer().getTable().getSelectionIndex());
				if(getUI().getTakTableViewer().getChecked(obj)){
					getUI().getTakTableViewer().setChecked(obj, false);
				}else{
					getUI().getTakTableViewer().setChecked(obj, true);
				}
				int checkCount = 0, totalCount = 0;
				checkCount = getUI().getTakTableViewer().getCheckedElements().length;
				totalCount = getUI().getTakTableViewer().getTable()
						.getItemCount();
				if (checkCount == totalCount) {
					getUI().getBtnSelectAllRight().setSelection(true);
				} else {
					getUI().getBtnSelectAllRight().setSelection(false);
				}
			}
		});
		
		//左边table双击事件.双击勾选/取消勾选复选框,当所有table复选框都被选中时,全选复选框就被选中
		getUI().getPackageTableViewer().addDoubleClickListener(new IDoubleClickListener(){
			@Override
			public void doubleClick(DoubleClickEvent arg0) {
				// This applies the same toggle and recount steps to the package table and the left
				// select-all button.
				Object obj = getUI().getPackageTableViewer().getElementAt(getUI().getPackageTableViewer().getTable().getSelectionIndex());
				if(getUI().getPackageTableViewer().getChecked(obj)){
					getUI().getPackageTableViewer().setChecked(obj, false);
				}else{
					getUI().getPackageTableViewer().setChecked(obj, true);
				}
				int checkCount = 0, totalCount = 0;
				checkCount = getUI().getPackageTableViewer().getCheckedElements().length;
				totalCount = getUI().getPackageTableViewer().getTable()
						.getItemCount();
				if (checkCount == totalCount) {
					getUI().getBtnSelectAll().setSelection(true);
				} else {
					getUI().getBtnSelectAll().setSelection(false);
				}
			}
		});
		
	}

	/**
	 * 重写通用下拉框事件
	 */
	@Override
	protected void comboListener() {
		// The superclass call keeps the common combo handlers in place; the delivery-type check
		// below is added on top of them.
		super.comboListener();
		//修改文件类型时跟重量判断是否相符 
		getUI().getComboItemDeliveryType().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent arg0) {
				// The view's item info must be an ExpTruckUploadItem for this cast to work; the
				// check runs on every modification of the delivery type combo.
				modifyDeliveryType((ExpTruckUploadItem)getUI().getItemInfo(),getUI().getComboItemDeliveryType());
			}
		});
	}

	/**
	 * 根据重量修改文件类型
	 */
	public void changeDeliveryTypeByWeight(){
		// The delivery type is derived from the item's maximum weight and the configured
		// file/package threshold through IExpScaleService, and the matching combo entry is then
		// selected.
		ExpTruckUploadItem cageItem = (ExpTruckUploadItem)getUI().getItemInfo();
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(cageItem.getItemMaxWeight(),CommonConfig.getInstance().getFilePackagethreshold());
		ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), deliverytypeid);
	}
	
	
	/**
	 * 修改文件类型时跟重量判断是否相符,不相符则提示警告并清空重量和尺寸
	 * @param item 表格行对象
	 * @param cmb 文件类型下拉框
	 */
	protected void modifyDeliveryType(ExpTruckUploadItem item,Combo cmb){
		// When ExpCommonUtils.isDoubleNull treats the weight as absent, no comparison is made, so
		// any delivery type is accepted until a weight exists.
		Double weight = item.getItemMaxWeight();
		if(ExpCommonUtils.isDoubleNull(weight)){
			return;
		}
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(item.getItemMaxWeight(),CommonConfig.getInstance().getFilePackagethreshold());
		String deliveryType = ExpComboCommonUtils.getComboValue(cmb);
		// When the selected type differs from the one derived for the weight, a warning opens and
		// the three weight fields and three dimension fields are cleared. The chosen combo value
		// is kept, so the user has to re-enter the measurements.
		if(!StringUtils.equals(deliverytypeid, deliveryType)){
			ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
			getUI().getTextWeight3().setText("");
			getUI().getTextWeight2().setText("");
			getUI().getTextWeight1().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
		}
	}

}
