/*
 * An Eclipse SWT view for maintaining destination records (destination code, destination name and
 * a short destination code) that belong to the operator's login organisation. The upper composite
 * holds fixed-position inputs and the save, modify, delete and search buttons. The lower composite
 * holds a three-column table that mirrors the stored records. Every read and write goes through
 * one shared ScanPromptServiceImpl, and each write call is passed this view. The handlers share
 * the text_1, text, desName and scanDo fields: they read them as input and usually clear them
 * after a successful write.
 */
package com.talnelin.coresystem.app.exp.main.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.swtdesigner.SWTResourceManager;
import com.talnelin.coresystem.app.exp.main.service.impl.ScanPromptServiceImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ScanPromptDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/**
 * 目的网点编码维护
 */
public class ScanPromptMaintenanceView extends ViewPart {

	private Text scanDo;
	public Table table;

	public List<ScanPromptItem> getInitDate() {
		return initDate;
	}

	public void setInitDate(List<ScanPromptItem> initDate) {
		this.initDate = initDate;
	}

	public List<ScanPromptItem> initDate;
	
	public static final String ID = "com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptMaintenanceView";

	public Label getLabel_2() {
		return Label_2;
	}

	public Text getScanDo() {
		return scanDo;
	}

	public void setScanDo(Text scanDo) {
		this.scanDo = scanDo;
	}

	public void setLabel_2(Label label_2) {
		Label_2 = label_2;
	}

	private Text desName;
	private Label desN;
	private Label Label_2;
	private Button sButton;

	public Label getDesN() {
		return desN;
	}

	public Text getText_1() {
		return text_1;
	}

	public void setText_1(Text text_1) {
		this.text_1 = text_1;
	}

	public void setDesN(Label desN) {
		this.desN = desN;
	}

	/**
	 * A single service instance is shared by every handler and by setFocus.
	 */
	ScanPromptServiceImpl spsi = new ScanPromptServiceImpl();

	private Text text_1;
	private Text text;
	/**
	 * Read once, when the view object is built. Several handlers read the code again into a local
	 * of the same name, which shadows this field inside that handler.
	 */
	String LoginOrgCode = CommonConfig.getInstance().getOpOrgCode();

	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		Composite top = new Composite(parent, SWT.BORDER);
		top.setFont(SWTResourceManager.getFont("微软雅黑", 14, SWT.NORMAL));
		// With a null layout, every child of top is placed by its own setBounds call. heightHint
		// below therefore fixes the upper area at 190 pixels, and down takes the remaining space.
		top.setLayout(null);
		GridData topData = new GridData();
		topData.horizontalAlignment = SWT.FILL;
		topData.heightHint = 190;
		top.setLayoutData(topData);		
		Composite down = new Composite(parent, SWT.BORDER);
		down.setLayout(new FillLayout(SWT.HORIZONTAL));
		GridData downData = new GridData();
		downData.horizontalAlignment = SWT.FILL;
		downData.grabExcessHorizontalSpace = true;
		downData.grabExcessVerticalSpace = true;
		downData.verticalAlignment = SWT.FILL;
		down.setLayoutData(downData);

		sButton = new Button(top, SWT.NONE);
		sButton.setBounds(42, 10, 149, 27);
		sButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The destination comes from text_1 and the short code from desName. The existing
				// record for that destination and login org is looked up before the inputs are
				// checked.
				String OrgCode = getText_1().getText();
				String des = desName.getText();
				ScanPromptItem scan = spsi.getScanByDestination(OrgCode, LoginOrgCode);
				ScanPromptItem s = new ScanPromptItem();
				// An empty destination or an empty short code shows an error dialog and returns
				// before any write.
				if ("".equals(OrgCode) || OrgCode == null) {
					MessageDialog.openError(getSite().getShell(), "警告", "目的网点不能为空！ ");
					return;
				} else if ("".equals(des) || des == null) {
					MessageDialog.openError(getSite().getShell(), "警告", "网点代码不能为空！ ");
					return;
				}
				s.setExpOrgCode(LoginOrgCode);
				s.setDestination(OrgCode);
				s.setDestinationNo(des);
				// No stored record means an insert. Otherwise the new item replaces the existing
				// one, but only after the duplicate check below.
				if (scan == null) {
					spsi.addScan(s, ScanPromptMaintenanceView.this);
					getText().setText("");
					getText_1().setText("");
					getDesName().setText("");
				} else {
					int count = 0;
			 		try {
			 			ScanPromptDaoImpl spdi = new ScanPromptDaoImpl();
			 			count = spdi.selectByDestinationNo(des, scan);	
					} catch (Exception e1) {
						e1.printStackTrace();
					}
			 		// If selectByDestinationNo throws, count stays 0 and the update runs.
			 		// A positive count shows the "already saved" dialog and blocks the update.
			 		if(count > 0){
			 			MessageDialog.openError(getSite().getShell(), "警告", "该网点已经保存");
			 			return;
			 		}
					// The update sends the newly built item s rather than the looked-up scan.
					// Unlike the insert path, this path also clears scanDo.
					spsi.updateScan(s, ScanPromptMaintenanceView.this);
					getText().setText("");
					getText_1().setText("");
					getScanDo().setText("");
					getDesName().setText("");
				}
			}
		});
		sButton.setText("保存");

		Button button_1 = new Button(top, SWT.NONE);
		button_1.setBounds(259, 10, 140, 27);
		button_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
		 		TableItem[] itemList = table.getItems();
				int listHaveChouse = table.getSelectionIndex();
				String OrgCode = getText_1().getText();
				String des = desName.getText();
				ScanPromptItem scan = null;

				try {
					// With no table row selected, both text_1 and desName must be filled. For
					// example, an empty short code shows the prompt asking for a destination or a
					// selected row.
					if (listHaveChouse == -1) {
						if ("".equals(getText_1().getText()) || des.equals("")) {
							MessageDialog.openError(getSite().getShell(), "警告", "请输入目的网点或选择一条数据");
							return;
						}
					 	// If no record matches, scan is null and setDestinationNo throws. The
					 	// catch below then shows the "not found" dialog, and nothing is updated.
					 	scan = spsi.getScanByDestination(OrgCode, LoginOrgCode);
					 	scan.setDestinationNo(des);
						spsi.updateScan(scan, ScanPromptMaintenanceView.this);
						
						// The record is read back after the update, using a freshly read login org
						// and the current text_1 value. The fields below therefore show what the
						// service returns rather than what was typed.
						String LoginOrgCode = CommonConfig.getInstance().getOpOrgCode();
						String desName = getText_1().getText();
						scan = spsi.getScanByDestination(desName, LoginOrgCode);
					} else {
						// Even when a row is selected, the record is still found from the text
						// fields, not from the selected row.
						scan = spsi.getScanByDestination(OrgCode, LoginOrgCode);
					 	scan.setDestinationNo(des);
						spsi.updateScan(scan, ScanPromptMaintenanceView.this);
					}
						
					getText_1().setText(scan.getDestination());
					getDesName().setText(scan.getDestinationNo());
					
					// The organisation name is resolved through the service bean and written into
					// the read-only name field.
					IOrgInfoService orginfo = BeanHolder.getBean(IOrgInfoService.class);
					String OrgName = orginfo.getOrgName(scan.getDestination());
					getText().setText(OrgName);
					
			 		TableItem[] itemList1 = table.getItems();
			 		// If a row with this destination code already exists in column 0, the handler
			 		// returns early. That existing row keeps its old short code on screen until
			 		// the data is reloaded.
			 		for(int i=0; i <itemList1.length; i++){
			 			
			 			if(itemList1[i].getText(0).equals(scan.getDestination())){
			 				return;
			 			}
			 		}
					// Otherwise a new row is appended in column order: code, name, short code.
					String[] data = {scan.getDestination(),OrgName,scan.getDestinationNo()};
					TableItem ti = new TableItem(table, SWT.NONE);
					ti.setText(data);
					
				} catch (Exception e2) {
					MessageDialog.openError(getSite().getShell(), "警告", "未找到数据 ");
					e2.printStackTrace();
				}
			}
		});
		button_1.setText("修改");

		Button button_2 = new Button(top, SWT.NONE);
		button_2.setBounds(465, 10, 149, 27);
		button_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				TableItem[] itemList = table.getItems();
				int listHaveChouse = table.getSelectionIndex();
				// Delete requires a selected row. The confirmation dialog that follows can still
				// cancel without any change.
				if (listHaveChouse == -1) {
					MessageDialog.openError(getSite().getShell(), "警告", "请选择一条数据! ");
					return;
				}
				if (!MessageDialog.openConfirm(null, "确认", "确认删除数据？")) {
					return;
				}
				String LoginOrgCode = CommonConfig.getInstance().getOpOrgCode();
				// The record to delete is found from column 0 of the selected row together with
				// the current login org.
				ScanPromptItem s = spsi.getScanByDestination(itemList[listHaveChouse].getText(0), LoginOrgCode);
				spsi.delScan(s, ScanPromptMaintenanceView.this);

				// The row is removed by the same index that was read before the dialogs, after
				// delScan has run.
				table.remove(listHaveChouse);
				getText().setText("");
				getText_1().setText("");
				getDesName().setText("");
			}
		});
		button_2.setText("删除");

		Label label = new Label(top, SWT.NONE);
		label.setBounds(10, 142, 75, 23);
		label.setFont(SWTResourceManager.getFont("微软雅黑", 13, SWT.NORMAL));
		label.setText("扫描区");

		scanDo = new Text(top, SWT.BORDER);
		scanDo.setBounds(133, 139, 140, 27);
		scanDo.setFont(SWTResourceManager.getFont("微软雅黑", 13, SWT.NORMAL));
		// Pressing Enter in the scan field repeats the save logic, except that the destination
		// comes from scanDo instead of text_1.
		KeyListener kl = new KeyListener() {
			@Override
			public void keyReleased(KeyEvent e) {
				// e.doit is checked so the action runs only when the key event has not been
				// cancelled.
				if(ExpCommonUtils.isEnterKeyCode(e.keyCode) && e.doit)
				{				
					//按下enter键
					String OrgCode = getScanDo().getText();
					String des = desName.getText();
					// The lookup uses the field LoginOrgCode, while the new item below uses a
					// freshly read code. The two differ only if the operator org changes after the
					// view is created.
					ScanPromptItem scan = spsi.getScanByDestination(OrgCode, LoginOrgCode);
					ScanPromptItem s = new ScanPromptItem();
					if ("".equals(OrgCode) || OrgCode == null) {
						MessageDialog.openError(getSite().getShell(), "警告", "未扫入任何值！ ");
						return;
					} else if ("".equals(des) || des == null) {
						MessageDialog.openError(getSite().getShell(), "警告", "网点代码不能为空！ ");
						return;
					}
					String LoginOrgCode = CommonConfig.getInstance().getOpOrgCode();
					s.setExpOrgCode(LoginOrgCode);
					s.setDestination(getScanDo().getText());
					s.setDestinationNo(des);
					if (scan == null) {
						spsi.addScan(s, ScanPromptMaintenanceView.this);
						getText().setText("");
						getText_1().setText("");
						getDesName().setText("");
					} else {
						int count = 0;
				 		try {
				 			ScanPromptDaoImpl spdi = new ScanPromptDaoImpl();
				 			count = spdi.selectByDestinationNo(des, scan);	
						} catch (Exception e1) {
							e1.printStackTrace();
						}
				 		// Any non-zero count blocks the update here, whereas the save button
				 		// blocks only on a positive count.
				 		if(count != 0){
				 			MessageDialog.openError(getSite().getShell(), "警告", "该网点已经保存");
				 			return;
				 		}
						spsi.updateScan(s, ScanPromptMaintenanceView.this);
						getText().setText("");
						getText_1().setText("");
						getScanDo().setText("");
						getDesName().setText("");
					}
				}

			}
	
			@Override
			public void keyPressed(KeyEvent e) {
			}

		};

		scanDo.addKeyListener(kl);
		// FULL_SELECTION lets a click anywhere in a row select it. getSelectionIndex then gives
		// the row the handlers use.
		table = new Table(down, SWT.BORDER | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableColumn tableColumn = new TableColumn(table, SWT.NONE);
		tableColumn.setWidth(100);
		tableColumn.setText("目的网点编号");

		TableColumn tableColumn_1 = new TableColumn(table, SWT.NONE);
		tableColumn_1.setWidth(100);
		tableColumn_1.setText("目的网点名称");

		TableColumn tableColumn_2 = new TableColumn(table, SWT.NONE);
		tableColumn_2.setWidth(107);
		tableColumn_2.setText("目的网点代号");
		
		table.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseUp(MouseEvent e) {
			}
			
			@Override
			public void mouseDown(MouseEvent e) {
			}
			
			// Double-clicking copies the selected row into the inputs. Column 0 goes to text_1,
			// column 2 to desName and column 1 to the name field, so a row can then be modified or
			// deleted.
			@Override
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] itemList = table.getItems();
				int listHaveChouse = table.getSelectionIndex();
				if (listHaveChouse == -1) {
					return;
				}
	
				getText_1().setText(itemList[listHaveChouse].getText(0));
				getDesName().setText(itemList[listHaveChouse].getText(2));
				getText().setText(itemList[listHaveChouse].getText(1));
			}
		});

		Label label_1 = new Label(top, SWT.NONE);
		label_1.setBounds(10, 102, 117, 23);
		label_1.setFont(SWTResourceManager.getFont("微软雅黑", 13, SWT.NORMAL));
		label_1.setText("目的网点代号:");

		desName = new Text(top, SWT.BORDER);
		desName.setBounds(133, 104, 140, 26);
		// The short code is capped at 10 characters at input time.
		desName.setTextLimit(10);

		Label label_2 = new Label(top, SWT.NONE);
		label_2.setFont(SWTResourceManager.getFont("微软雅黑", 13, SWT.NORMAL));
		label_2.setBounds(10, 60, 75, 23);
		label_2.setText("目的网点");

		text_1 = new Text(top, SWT.BORDER);
		text_1.setFont(SWTResourceManager.getFont("微软雅黑", 13, SWT.NORMAL));
		text_1.setBounds(133, 60, 140, 27);

		Button button_3 = new Button(top, SWT.NONE);
		button_3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ScanPromptMaintenanceView UI = ScanPromptMaintenanceView.this;
				// The organisation search dialog receives the destination, name and scan fields to
				// work with. Afterwards the short code and scan fields are cleared, so old values
				// are not saved against a newly chosen destination.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), UI.getText_1(), UI.getText(), UI.getScanDo(), null);
				getDesName().setText("");
				getScanDo().setText("");
			}
		});
		
		button_3.setBounds(279, 63, 36, 27);
		button_3.setText("查询");
		
		text = new Text(top, SWT.BORDER);
		text.setBounds(323, 60, 140, 27);
		// Read-only because only org-name lookups fill this field.
		text.setEditable(false);
		// Orgenterlis is a field initialiser, so it already exists when createPartControl runs.
		text_1.addKeyListener(Orgenterlis);
	}

	/**
	 * Pressing Enter in the destination field looks up the organisation name for the typed code
	 * and shows it in the read-only field. An empty code shows an error dialog. If the lookup
	 * throws, only the stack trace is printed and the name field keeps its previous text.
	 */
	KeyListener Orgenterlis = new KeyListener() {

		@Override
		public void keyPressed(KeyEvent e) {
		}

		@Override
		public void keyReleased(KeyEvent e) {
			if(ExpCommonUtils.isEnterKeyCode(e.keyCode) && e.doit)
			{
				String orgCode = text_1.getText();
				if ("".equals(orgCode))
				{
					MessageDialog.openError(getSite().getShell(), "警告", "目的网点不能为空！ ");
					return;
				}
				else{
					try
					{		
						IOrgInfoService orginfo = BeanHolder.getBean(IOrgInfoService.class);
						String OrgName = orginfo.getOrgName(orgCode);
						text.setText(OrgName);		
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		}

	};

	@Override
	public void setFocus() {
		// Each time the view gains focus, the service is asked to show data in this view, so a
		// load runs again on every focus change.
		spsi.showData(this);
	}

	public Text getDesName() {
		return desName;
	}

	public void setDesName(Text desName) {
		this.desName = desName;
	}

	public Text getText() {
		return text;
	}

	public void setText(Text text) {
		this.text = text;
	}
}
