/*
 * Wires the print view's widgets to its controller and to local behaviour. It covers organisation
 * lookup on the take-apart field, reset buttons and an organisation help dialog. It also adds an
 * in-place numeric editor for column 3 of the main table, which writes edits back into each row's
 * HashMap, and a date combo kept no later than yesterday. The view comes from getUI(); every
 * listener reads its widgets through it at event time.
 */
package com.talnelin.coresystem.module.expprint.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expprint.client.ui.dialog.PrintOrganizeInfoDialog;
import com.talnelin.coresystem.module.expprint.client.ui.listener.base.BatchPrintButtonListener;
import com.talnelin.coresystem.module.expprint.client.ui.listener.base.PrintButtonListener;
import com.talnelin.coresystem.module.expprint.client.ui.listener.base.SelectButtonListener;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class ExpPrintListenrManager extends ExpPrintListenrBaseManager {

	static final int EDITABLECOLUMN = 3;
	
	public ExpPrintListenrManager(IExpRecordView view) {
		super(view);
	}

	/**
	 * At present this only calls initKeyFocus, which has an empty body.
	 */
	protected void initListenerManager(){
		initKeyFocus();
	}
	
	@Override
	protected ExpPrintView getUI() {
		return (ExpPrintView) opRecordView;
	}
	
	private void initKeyFocus() {
		
	}
	
	@Override
	protected void textListener() {
		super.textListener();
		getUI().getTxtTakeApartOrgName().addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent e) {
				// When focus leaves the field holding only an integer, such as "1203", the text is
				// treated as an organisation code and replaced by the name the controller returns
				// for it; any other text, including a name, is left as typed.
				String nameOrCode=getUI().getTxtTakeApartOrgName().getText();
				if(nameOrCode!=null&&isNumeric(nameOrCode)){
					getUI().getTxtTakeApartOrgName().setText(getUI().getController().getOrgNameByCode(nameOrCode));
				}
			}
			
			@Override
			public void focusGained(FocusEvent e) {
				
			}
		});
		
		//回车后焦点跳到包名输入框
		getUI().getTxtTakeApartOrgName().addKeyListener(new KeyListener() {
			
			@Override
			public void keyReleased(KeyEvent e) {
				int keyCode=e.keyCode;
				// Moving focus on key release, rather than on key press, keeps the Enter keystroke
				// from reaching the package name field.
				if(ExpCommonUtils.isEnterKeyCode(keyCode) && e.doit){
					getUI().getTxtPakageName().forceFocus();
				}
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
				
			}
		});
		
	}
	
	@Override
	protected void buttonListener(){
		super.buttonListener();
		SelectButtonListener  listener =new SelectButtonListener (getUI().getController());
		getUI().getBtnSelect().addListener(SWT.Selection, listener);
		
		getUI().getBtnPrint().addListener(SWT.Selection, new PrintButtonListener(getUI().getController()));
		
		getUI().getBtnReset().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				getUI().getTxtTakeApartOrgName().setText("");
				getUI().getTxtPakageName().setText("");
				// Setting null input clears both table viewers along with the two text fields.
				getUI().getTableViewer().setInput(null);//清空表格数据
				getUI().getPrintDetailTableViewer().setInput(null);
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		getUI().getToPointSearch().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The dialog gets a new top-level Shell, not the view's shell.
				popOrgHelpSearch(new Shell(), getUI().getTxtTakeApartOrgName());
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		
		getUI().getBtnBatchReset().addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Clears only the print date combo; the tables and text fields are left as they
				// are.
				getUI().getCalenderComboPrint().setText("");
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		getUI().getBtnBatchPrint().addListener(SWT.Selection, new BatchPrintButtonListener(getUI().getController()));
	}

	
	protected void popOrgHelpSearch(Shell shell, Text textTakeApartOrgName) {
		
		PrintOrganizeInfoDialog orgHelpDlg = new PrintOrganizeInfoDialog(
				shell, CommonConfig.getInstance().getOpOrgCode(),null,null);
		// The dialog result is read as a String array, and index 1 is copied into the take-apart
		// field, as in the focus-lost handler, which fills that field with an organisation name.
		String[] sResult = (String[])orgHelpDlg.open();
		getUI().getTxtTakeApartOrgName().setText(sResult[1]);
	}

	@Override
	protected void tableviewerListener() {
		super.tableviewerListener();
		
		final TableEditor editor;
		final Table table;
		final int EDITABLECOLUMN = 3;

		table = getUI().getTableViewer().getTable();
		// One TableEditor is shared by all rows; each new selection moves it to the selected row.
		editor = new TableEditor(table);
		
		//The editor must have the same size as the cell and must
		//not be any smaller than 50 pixels. 
		editor.horizontalAlignment = SWT.LEFT;
		editor.grabHorizontal = true;
		editor.minimumWidth = 50;
		
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// Clean up any previous editor control
				Control oldEditor = editor.getEditor();
				// Disposing the previous Text first means at most one editor control exists at a
				// time.
				if (oldEditor != null) {
					oldEditor.dispose();
				}
				// Identify the selected row
				TableItem item = (TableItem) e.item;
				
				// Each row's data is used as a HashMap so that the edited count can be stored on
				// the row itself.
				HashMap data=(HashMap)item.getData();
				
				if (item == null){
					return;
				}
				
				// The control that will be the editor must be a child of the Table
				
				final Text newEditor = new Text(table, SWT.NONE);
				
				String str = item.getText(EDITABLECOLUMN);
				
				newEditor.setText(item.getText(EDITABLECOLUMN));
				newEditor.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						Text text = (Text)editor.getEditor();
						try {
							// A number above 100 is clamped; for example "150" becomes "100", and
							// the setText call fires this listener again with 100, which is left
							// unchanged.
							int intText = Integer.valueOf(text.getText());
							if (intText > 100) {
								text.setText("100"); 
							}
						} catch(NumberFormatException e1) {
							// Text that does not parse, such as the empty string left after
							// deleting every digit, becomes "0" and is selected so that the next
							// digit typed replaces it.
							text.setText("0");
							text.selectAll();
							text.setFocus();
						}
						// The cell text and the row map's "ReservedPrintNum" entry both receive
						// the checked value as a String, so a value of 150 is stored as "100".
						editor.getItem().setText(EDITABLECOLUMN, text.getText());
						
						HashMap printItem=(HashMap)item.getData();
						printItem.put("ReservedPrintNum", text.getText());
					}
				});
				newEditor.addFocusListener(new FocusListener() {
					public void focusGained(FocusEvent e) {
						
					}
					
					public void focusLost(FocusEvent e) {
						// Leaving the editor disposes it; the value was already written by the
						// modify listener, so nothing more needs saving.
						newEditor.dispose();
					}
				});
				
				newEditor.addVerifyListener(new VerifyListener() {
					public void verifyText(VerifyEvent e) {
						String inText = e.text;
						try {
							// Backspace is let through without parsing, since it deletes and
							// inserts no text; other input is accepted only if the inserted text
							// parses as an int, so a typed letter is rejected by setting doit to
							// false.
							if (e.character != '\b') {
								Integer.parseInt(inText);
							}
							e.doit = true;
						} catch(Exception e1){
							e.doit = false;
						}
					}
				});
				// select and set focus
				newEditor.selectAll();
				// The existing value is selected and focused, so typing replaces it at once.
				newEditor.setFocus();
				
				//将文本框作为table的editor
				editor.setEditor(newEditor, item, EDITABLECOLUMN);
				
			}
		});
		
		//初始化始发日期的时间
		SimpleDateFormat time=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
	    Calendar calendar=Calendar.getInstance();    
	    // The combo starts at yesterday, at the current time of day, and the same Calendar is kept
	    // as the upper bound.
	    calendar.add(Calendar.DATE, -1);    
	    getUI().getCalenderComboPrint().setDate(calendar);
	    
		//依始发日期按钮的日期限制为当前日期前一天
	    getUI().getCalenderComboPrint().addModifyListener(new ModifyListener() {
	    	
	    	@Override
	    	public void modifyText(ModifyEvent e) {
	    		// A picked date later than that bound is reset to it, so choosing today snaps back
	    		// to yesterday.
	    		if(getUI().getCalenderComboPrint().getDate()!=null&&getUI().getCalenderComboPrint().getDate().compareTo(calendar)>0){
	    			getUI().getCalenderComboPrint().setDate(calendar);
	    		}
	    	}
		});

	}
}
