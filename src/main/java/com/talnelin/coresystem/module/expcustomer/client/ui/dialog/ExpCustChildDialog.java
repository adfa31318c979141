/*
 * Lets the user correct one difference item (sender customer, destination province or weight) on
 * every row checked in the parent comparison view, then saves all the corrections in one
 * controller batch. createDialogArea builds the top area, holding the item combo and the
 * confirm-value inputs, before the bottom area. That order matters because createBottomArea reads
 * and locks the combo, attaches the input-mode listeners and wires Save. The selected combo index
 * decides how the confirm value is filtered, looked up and written back. The dialog reaches the
 * view's checked rows and table manager through getUI(), so edited rows change in the view's table
 * at once.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui.dialog;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.IExpCheckBoxManager;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcustomer.client.BeanHolder;
import com.talnelin.coresystem.module.expcustomer.client.common.StrutsDisply;
import com.talnelin.coresystem.module.expcustomer.client.controller.IExpCustDiffCompContoller;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.thread.ExpCustomerThreadManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView;
import com.talnelin.coresystem.module.expcustomer.client.utils.StringUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

public class ExpCustChildDialog extends ExpCustChildBaseDialog {

	private Label lblDiffItem;
	private Combo comboDiffItem;
	/**
	 * Filled from BeanHolder by getController on each call.
	 */
	private IExpCustDiffCompContoller controller;
	private Label lblConfirmValue;
	private Text txtConfirmValue;
	
	private Label lblMessage;
	
	public Combo getComboDiffItem() {
		return comboDiffItem;
	}

	public Text getTxtConfirmValue() {
		return txtConfirmValue;
	}

	/**
	 * Never changed in this class, so isCurrency always uses the pattern that allows up to two
	 * decimal places.
	 */
	private boolean haveDecimal = true; // 重量是否有小数
	/**
	 * Public, static and non-final, so any code can change the weight ceiling that isCurrency
	 * applies to every instance.
	 */
	public static int maxInputWeight = 999; // 可录入的最大重量
	public static int waringInputWeight = 50; // 大于该重量后录入时要提醒
	/**
	 * Last text the verify listener accepted; the modify listener puts it back when the field
	 * holds text isCurrency rejects.
	 */
	private String lastText = ""; // 用来最后可以输入的值
	Button btnSave;
	private Button button;
	private Label label2;
	private Text txtCustomerName;
	/**
	 * The listeners of the current input mode are kept so removeInputListeners can detach them;
	 * null means that listener is not attached.
	 */
	private VerifyListener weightVerifyListener;
	private ModifyListener weightModifyListener;
	private SelectionListener searchListener;
	

	/**
	 * getParentItem and getUI cast the base-class parentItem and baseView back to these types.
	 */
	public ExpCustChildDialog(Shell parentShell, ExpCustomerDiffCompItem parentItem,ExpCustomerDiffCompView view) {
		super(parentShell, parentItem,view);
		view.setChildDialog(this);
	}

	public ExpCustomerDiffCompItem getParentItem() {
		return (ExpCustomerDiffCompItem) parentItem;
	}

	public ExpCustomerDiffCompView getUI() {
		return (ExpCustomerDiffCompView) baseView;
	}

	@Override
	protected void configureShell(Shell newShell) {
		// The size is set before the bounds are read, so centring uses 600x200: on a 1920x1080
		// client area, x = 660 and y = 440.
		super.configureShell(newShell);;
		newShell.setSize(new Point(600, 200));
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);
		newShell.setText("差异修改"); //$NON-NLS-1$
	}

	/**
	 * Must run after createTopArea, because it uses comboDiffItem, button, label2, txtCustomerName
	 * and txtConfirmValue.
	 */
	private void createBottomArea(Composite parent) {
		GridLayout helpLayOut = new GridLayout();
		helpLayOut.numColumns = 1;
		parent.setLayout(helpLayOut);
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText(" 保存  "); //$NON-NLS-1$
		GridData btnOkGridData = new GridData(GridData.FILL_HORIZONTAL);
		btnOkGridData.horizontalAlignment = SWT.RIGHT;
		btnSave.setLayoutData(btnOkGridData);
		
		lblMessage = new Label(parent, SWT.NONE);
		FontData fontData = new FontData("Tahoma", 10,
				SWT.BOLD);
		FontDescriptor fd = FontDescriptor.createFrom(fontData);
		lblMessage.setFont(fd.createFont(Display.getCurrent()));
		lblMessage.setForeground(ResourceConstants.getErrorMessageLabelColor());
		// The spaces give the label a non-zero starting width; no other text is set on it here.
		lblMessage.setText("                     ");
		//这里需要根据选中的差异项，设置上面的下拉框的值，并且是disable状态
		List<ExpCustomerDiffCompItem> list = this.getSelection();
		if("2".equals(list.get(0).getDiffItemCode()))
		{
			comboDiffItem.select(0);
			comboDiffItem.setEnabled(false);
		}
		else if("4".equals(list.get(0).getDiffItemCode()))
		{
			comboDiffItem.select(2);
			comboDiffItem.setEnabled(false);
		}
		else if("3".equals(list.get(0).getDiffItemCode()))
		{
			comboDiffItem.select(1);
			comboDiffItem.setEnabled(false);
		}
		// Sets up the current mode exactly as the combo's selection listener does. A locked combo
		// never fires that listener, so this is the only setup in that case. The listeners go into
		// the same fields, so a later combo change on an unlocked combo removes them first.
		if(comboDiffItem.getSelectionIndex()==2)
		{
			button.setVisible(false);
			txtCustomerName.setVisible(false);
			label2.setVisible(true);
			txtConfirmValue.addVerifyListener(weightVerifyListener = new VerifyListener() {
				@Override
				public void verifyText(VerifyEvent e) {
					String textStr = txtConfirmValue.getText();
					// Builds the text as it would read after the edit. With "12" and "5" typed at
					// position 1, start = end = 1, so newText = "1" + "5" + "2" = "152".
					String newText = textStr.substring(0, e.start) + e.text;
					if (e.end != textStr.length()) {
						newText += textStr.substring(e.end);
					}
					e.doit = isCurrency(newText);
					if (e.doit) {
						lastText = newText;
					}
				}
			});
			txtConfirmValue.addModifyListener(weightModifyListener = new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent arg0) {
					String textStr = txtConfirmValue.getText();
					// Rolls the field back to lastText whenever its current text fails isCurrency.
					if (!isCurrency(textStr)) {
						txtConfirmValue.setText(lastText);
					}

				}
			});
		}
		else if(comboDiffItem.getSelectionIndex()==0)
		{
			button.setVisible(true);
			txtCustomerName.setVisible(true);
			label2.setVisible(false);
			button.addSelectionListener(searchListener = new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent arg0) {
					// Opens the customer search on a new Shell and hands it both the code field
					// and the name field.
					ExpDialogOpenUtils.popCusHelpSearch(new Shell(), txtConfirmValue,txtCustomerName, null);
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {

				}
			});
		}
		else if(comboDiffItem.getSelectionIndex()==1){
			button.setVisible(true);
			txtCustomerName.setVisible(true);
			label2.setVisible(false);
			button.addSelectionListener(searchListener = new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent arg0) {
					// Same as the customer case but opens the organisation search with two null
					// extras.
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),txtConfirmValue,txtCustomerName,null,null);
				}
				@Override
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
			});
		}
		else if(comboDiffItem.getSelectionIndex()==0)
		{
			button.setVisible(false);
			txtCustomerName.setVisible(false);
			label2.setVisible(true);
		}
		// Save is wired last, after the mode and its listeners are set.
		this.addListener();
	}

	/**
	 * Stacks the two bordered areas in a one-column grid and returns parent itself as the dialog
	 * area.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {

		GridLayout helpLayOut = new GridLayout();
		helpLayOut.numColumns = 1;
		helpLayOut.verticalSpacing = 0;
		helpLayOut.marginTop = 5;
		helpLayOut.marginLeft = 5;
		parent.setLayout(helpLayOut);
		Composite topArea = new Composite(parent, SWT.BORDER);
		topArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		this.createTopArea(topArea);
		Composite bottomArea = new Composite(parent, SWT.BORDER);
		bottomArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		this.createBottomArea(bottomArea);
		return parent;

	}

	/**
	 * The dialog has no table or thread manager of its own; the save handler uses the view's table
	 * manager through getUI().
	 */
	@Override
	public ExpTableViewerManager getTableViewerMgr() {
		return null;
	}

	@Override
	public ExpCustomerThreadManager getThreadMgr() {
		return null;
	}

	public Button getBtnSave() {
		return btnSave;
	}

	/**
	 * These interface members return null or do nothing; the dialog's data comes only from the
	 * view's checked rows.
	 */
	public TableViewer getTableViewer() {
		return null;
	}

	public ExpBaseAux getItemInfo() {
		return null;
	}

	public ExpBaseAux getItemInfo(ExpBaseAux info) {

		return null;
	}

	public void setItemInfo(ExpBaseAux info) {

	}

	public IExpCheckBoxManager getCheckBoxMgr() {

		return null;
	}

	/**
	 * Adds the Save handler. It validates the confirm value, builds one adjust record per checked
	 * row, updates each row in the view, and only then sends the records in one batch.
	 */
	protected void addListener() {
		btnSave.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				logger.debug("OK"); //$NON-NLS-1$
				String confirmValue = getTxtConfirmValue().getText();
				String orgName = null;
				String customerName = null;
				// An empty value stops the save. For customer and destination, the code is looked
				// up next, and a blank name stops the save before any row is touched.
				if(StringUtils.isEmpty(confirmValue))
				{
					MessageDialog.openError(getShell(), "错误", "请输入确认值");
					return;
				}
				if(comboDiffItem.getSelectionIndex()==0)
				{
					// The lookup uses the trimmed code, but the untrimmed confirmValue is what the
					// records and rows store.
					customerName = getController().getCustomerName(confirmValue.trim());
					if(StringUtils.isEmpty(customerName))
					{
						MessageDialog.openError(getShell(), "错误", "无效的发件客户");
						return;
					}
				}
				else if(comboDiffItem.getSelectionIndex()==1)
				{
					orgName = getController().getOrgName(confirmValue.trim());
					if(StringUtils.isEmpty(orgName))
					{
						MessageDialog.openError(getShell(), "错误", "无效的目的地");
						return;
					}
				}

				// Rows are read again at save time, so rows checked or unchecked after the dialog
				// opened are included or left out.
				List<ExpCustomerDiffCompItem> list = getSelection();
				//调用controller，更新所有选中的项的修改标志为已修改
				List<ExpCustomerDiffCompInfoItem> compInfoItems = new ArrayList<ExpCustomerDiffCompInfoItem>();
				for (ExpCustomerDiffCompItem aux : list) {
					ExpCustomerDiffCompInfoItem  expCustomerDiffCompInfoItem = new ExpCustomerDiffCompInfoItem();
					ExpCustomerDiffCompItem item = aux;
					// The login org name is looked up again for every row and fills both the
					// modify and the adjust org name.
					String LoginorgName = getController().getOrgName(Session.getInstance().getClientUser().getBelongToOrgCode());
					if(expCustomerDiffCompInfoItem!=null)
					{
						expCustomerDiffCompInfoItem.setConfirmValue(confirmValue);
						expCustomerDiffCompInfoItem.setWaybillNo(item.getWaybillNo());
						expCustomerDiffCompInfoItem.setDiffItemCode(item.getDiffItemCode());
						expCustomerDiffCompInfoItem.setModifyEmpCode(Session.getInstance().getClientUser().getUserCode());
						expCustomerDiffCompInfoItem.setModifyEmpName(Session.getInstance().getClientUser().getEmployeeName());
						expCustomerDiffCompInfoItem.setModifyOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
						expCustomerDiffCompInfoItem.setModifyOrgName(LoginorgName);
						// Adjust time and modify time each come from their own new Date, so they
						// can differ by a few milliseconds.
						expCustomerDiffCompInfoItem.setAdjustTime(new Timestamp(new Date().getTime()));
						expCustomerDiffCompInfoItem.setAdjustEmpCode(Session.getInstance().getClientUser().getUserCode());
						expCustomerDiffCompInfoItem.setAdjustEmpName(Session.getInstance().getClientUser().getEmployeeName());
						expCustomerDiffCompInfoItem.setAdjustOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
						expCustomerDiffCompInfoItem.setAdjustOrgName(LoginorgName);
						expCustomerDiffCompInfoItem.setId(item.getId());
						expCustomerDiffCompInfoItem.setModifyTime(new Timestamp(new Date().getTime()));
						//计算修改值
						if(comboDiffItem.getSelectionIndex()==0)
						{
							expCustomerDiffCompInfoItem.setCustomerCode(confirmValue);
							expCustomerDiffCompInfoItem.setCustomerName(customerName);
						    item.setSendCustomerCode(expCustomerDiffCompInfoItem.getCustomerCode());
						    item.setSendCustomerName(expCustomerDiffCompInfoItem.getCustomerName());
						}
						else if(comboDiffItem.getSelectionIndex()==1)
						{
							// Destination stores the province from getDesProv plus the org code
							// and name; the row's org name is fetched again through the view's
							// controller.
							expCustomerDiffCompInfoItem.setDestination(getController().getDesProv(confirmValue));
							expCustomerDiffCompInfoItem.setDesOrgCode(confirmValue);
							expCustomerDiffCompInfoItem.setDesOrgName(orgName);
							item.setDesOrgCode(expCustomerDiffCompInfoItem.getDesOrgCode());
							item.setDesOrgName(getUI().getController().getOrgName(expCustomerDiffCompInfoItem.getDesOrgCode()));
							item.setDestination(expCustomerDiffCompInfoItem.getDestination());
						}
						else{
							// The text that reaches here in weight mode matches isCurrency, and
							// BigDecimal accepts all of its forms; for example, "12." parses as
							// 12.
							expCustomerDiffCompInfoItem.setWeight(new BigDecimal(confirmValue));
							item.setWeight(expCustomerDiffCompInfoItem.getWeight());
						}
						// The record carries the raw flag "1", while the row shows the display
						// text that StrutsDisply maps it to.
						expCustomerDiffCompInfoItem.setAdjustFlg("1");
						compInfoItems.add(expCustomerDiffCompInfoItem);
						item.setAdjustFlg(StrutsDisply.getAdjustStatusDisply("1"));
						item.setAdjustEmpCode(Session.getInstance().getClientUser().getUserCode());
						item.setAdjustEmpName(Session.getInstance().getClientUser().getEmployeeName());
						item.setAdjustOrgCode(Session.getInstance().getClientUser().getBelongToOrgCode());
						item.setAdjustOrgName(LoginorgName);
						item.setAdjustTime(new Timestamp(new Date().getTime()));
						// 更新数据
						int index = getUI().getTableViewerMgr().getIndex(aux);
						getUI().getTableViewerMgr().getMainViewerData().remove(index);
						getUI().getTableViewerMgr().getMainViewerData().add(item);//在末尾添加
						getUI().getTableViewer1().refresh();

						// 更新未上传数量
						if (item.getStatus() == 0) {
							getUI().getTableViewerMgr().addToUpLoadingList(item);
							getUI().getTableViewerMgr().setUnUpLoadingPosition(1);
						}
					}
				}
				// All selected rows go to the controller in a single batch call after the loop. If
				// it throws, an error is shown and the dialog stays open, while the table rows
				// already show the new values.
				try {
					getController().batchUpdateAdjustInfo(compInfoItems);
				} catch (ExpException e) {
					e.printStackTrace();
					MessageDialog.openError(getShell(), "错误", "保存失败");
					return;
				}
				// Reached only when the batch call succeeds; each validation failure returns
				// earlier with the dialog still open.
				close();
			}
		});
	}
	/**
	 * Detaches every attached mode listener and clears its field, so switching modes never stacks
	 * filters or search handlers on the same widgets.
	 */
	private void removeInputListeners() {
		if (weightVerifyListener != null) {
			txtConfirmValue.removeVerifyListener(weightVerifyListener);
			weightVerifyListener = null;
		}
		if (weightModifyListener != null) {
			txtConfirmValue.removeModifyListener(weightModifyListener);
			weightModifyListener = null;
		}
		if (searchListener != null) {
			button.removeSelectionListener(searchListener);
			searchListener = null;
		}
	}
	// 获取选择的列
	public List<ExpCustomerDiffCompItem> getSelection() {
		Object[] objects = getUI().getCheckboxTableViewer().getCheckedElements();
		List<ExpCustomerDiffCompItem> list = new ArrayList<ExpCustomerDiffCompItem>();
		for (Object obj : objects) {
			if (obj instanceof ExpCustomerDiffCompItem) {
				list.add((ExpCustomerDiffCompItem) obj);
			}
		}
		return list.size() == 0 ? null : list;
	}
	
	
	/**
	 * Two bordered columns: the item combo on the left (width hint 200) and the confirm inputs on
	 * the right (400). createDiffArea runs first, so comboDiffItem exists when createConfArea adds
	 * its listener.
	 */
	private void createTopArea(Composite parent) {
		GridLayout helpLayOut = new GridLayout();
		helpLayOut.numColumns = 2;
		parent.setLayout(helpLayOut);
		Composite comp1 = new Composite(parent, SWT.BORDER);
		GridData gridData1 = new GridData(GridData.FILL_BOTH);
		gridData1.widthHint = 200;
		comp1.setLayoutData(gridData1);
		this.createDiffArea(comp1);
		Composite comp2 = new Composite(parent, SWT.BORDER);

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 400;
		comp2.setLayoutData(gridData);
		this.createConfArea(comp2);
		
	}
	/**
	 * Five columns hold the label, value field, KG unit, search button and read-only name field in
	 * one row; the trailing empty label starts a second row.
	 */
	private void createConfArea(Composite parent) {
		GridLayout helpLayOut = new GridLayout();
		helpLayOut.numColumns = 5;
		parent.setLayout(helpLayOut);
		lblConfirmValue = new Label(parent, SWT.NONE);
		lblConfirmValue.setText("确认值"); //$NON-NLS-1$		
		txtConfirmValue = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData();
		txtConfirmValue.setLayoutData(gridData);
		label2 = new Label(parent, SWT.NONE);
		label2.setText("KG"); //$NON-NLS-1$	
		button = new Button(parent, SWT.BORDER);
		GridData gd_gotSearch = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_gotSearch.horizontalAlignment = GridData.FILL_HORIZONTAL;
		gd_gotSearch.widthHint = 21;
		gd_gotSearch.heightHint = 21;
		gd_gotSearch.horizontalSpan = 1;
		button.setLayoutData(gd_gotSearch);
		button.setText(""); //$NON-NLS-1$
		button.setImage(ResourceConstants.getSearchButtonIconImage());
		txtCustomerName = new Text(parent,
				SWT.BORDER);
		txtCustomerName.setText(""); //$NON-NLS-1$
		// Read-only because the code field holds the value that is saved; this field only shows
		// the matching name.
		txtCustomerName.setEditable(false);
		GridData textEmpNameGd = new GridData();
		textEmpNameGd.widthHint = 120;
		txtCustomerName.setLayoutData(textEmpNameGd);
		Label label = new Label(parent, SWT.NONE);
		label.setText(""); //$NON-NLS-1$		
		// Hidden at first to match the combo's default weight selection.
		button.setVisible(false);
		txtCustomerName.setVisible(false);
		// Each change of selection switches the input mode. Weight shows the KG label and the
		// numeric filter. Customer and destination show the search button, which fills the code
		// field and the read-only name field. The previous mode's listeners are removed on every
		// change before the new ones are added.
		comboDiffItem.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Removing first keeps exactly one mode's listeners attached, even when the same
				// index is picked again.
				removeInputListeners();
				if(comboDiffItem.getSelectionIndex()==2)
				{
					button.setVisible(false);
					txtCustomerName.setVisible(false);
					label2.setVisible(true);
					txtConfirmValue.addVerifyListener(weightVerifyListener = new VerifyListener() {
						@Override
						public void verifyText(VerifyEvent e) {
							String textStr = txtConfirmValue.getText();
							String newText = textStr.substring(0, e.start) + e.text;
							if (e.end != textStr.length()) {
								newText += textStr.substring(e.end);
							}
							e.doit = isCurrency(newText);
							if (e.doit) {
								lastText = newText;
							}
						}
					});
					txtConfirmValue.addModifyListener(weightModifyListener = new ModifyListener() {
						@Override
						public void modifyText(ModifyEvent arg0) {
							String textStr = txtConfirmValue.getText();
							if (!isCurrency(textStr)) {
								txtConfirmValue.setText(lastText);
							}

						}
					});
				}
				else if(comboDiffItem.getSelectionIndex()==0)
				{
					button.setVisible(true);
					txtCustomerName.setVisible(true);	
					label2.setVisible(false);
					button.addSelectionListener(searchListener = new SelectionListener() {
						@Override
						public void widgetSelected(SelectionEvent arg0) {
							ExpDialogOpenUtils.popCusHelpSearch(new Shell(), txtConfirmValue,txtCustomerName, null);
						}

						@Override
						public void widgetDefaultSelected(SelectionEvent arg0) {

						}
					});
				}
				else if(comboDiffItem.getSelectionIndex()==1){
					button.setVisible(true);
					txtCustomerName.setVisible(true);	
					label2.setVisible(false);
					button.addSelectionListener(searchListener = new SelectionListener() {
						@Override
						public void widgetSelected(SelectionEvent arg0) {
							ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),txtConfirmValue,txtCustomerName,null,null);
						}
						@Override
						public void widgetDefaultSelected(SelectionEvent arg0) {
						}
					});
				}
				else if(comboDiffItem.getSelectionIndex()==0)
				{
					button.setVisible(false);
					txtCustomerName.setVisible(false);
					label2.setVisible(true);
				}
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
	}
	/*
	 * 重量输入框校验，只能输入数字和小数点
	 */
	boolean isCurrency(String text) {
		boolean isNumer = false;
		if ("".equals(text)) {// 允许录入空字符串
			return true;
		}
		Pattern p = null;
		if (haveDecimal) {
			p = Pattern.compile("^[0-9]+$|" + "^[0-9]+\\.[0-9]{0,2}$",
					Pattern.CASE_INSENSITIVE);
		} else {
			p = Pattern.compile("^[0-9]+$|" + "^[0-9]",
					Pattern.CASE_INSENSITIVE);
		}
		Matcher m = p.matcher(text);
		isNumer = m.matches();
		if (isNumer) {
			// Only text of four or more characters is compared with maxInputWeight. "999.5" is
			// rejected because 999.5 > 999, while "999.0" is accepted.
			if (!StringUtils.isBlank(text) && text.length() > 3) {
				// "1000" parses to 1000 > 999 and is refused, so the verify listener blocks a
				// fourth integer digit.
				if (Double.parseDouble(text) > maxInputWeight) {
					return false;
				}
				return true;
			} else {
				return isNumer;
			}
		} else {
			return isNumer;
		}
	}
	/**
	 * The item order here is what every getSelectionIndex check depends on: 0 is sender customer,
	 * 1 is destination province and 2 is weight. Index 2 is selected by default, and READ_ONLY
	 * limits input to these items.
	 */
	private void createDiffArea(Composite parent) {
		GridLayout helpLayOut = new GridLayout();
		helpLayOut.numColumns = 2;
		parent.setLayout(helpLayOut);
		lblDiffItem = new Label(parent, SWT.NONE);
		lblDiffItem.setText("差异项目"); //$NON-NLS-1$		
		comboDiffItem = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData txtDbPassWordGD = new GridData();
		// Indents the combo 5 pixels from its label, with a width hint of 88.
		txtDbPassWordGD.horizontalIndent = 5;
		txtDbPassWordGD.widthHint = 88;
		comboDiffItem.setItems(new String[] {"发件客户","目的地省份","重量"});
		comboDiffItem.setLayoutData(txtDbPassWordGD);
		comboDiffItem.select(2);

	}

	public Text getTextScanDo() {
		return null;
	}

	/**
	 * Fetches the controller from BeanHolder on every call and stores it in controller before
	 * returning it.
	 */
	@Override
	public IExpCustDiffCompContoller getController() {
		controller = BeanHolder.getBean(IExpCustDiffCompContoller.class);
		return controller;
	}

	/**
	 * Further stubs: no message label, scan counts are always 0, the setters do nothing and there
	 * is no tab folder.
	 */
	public Label getLblErrorMessage() {
		
		return null;
	}

	public int getScaned() {

		return 0;
	}
	public int getScanAll() {

		return 0;
	}

	public void setlblScaned() {
		
	}

	public void setScaned(int scaned) {
	}

	public void setScanAll(int scanAll) {
	}

	public TabFolder getBottomTabFolder() {
		return null;
	}
	
}
