/*
 * Binds the listeners for the point search view. Three organisation code fields (previous, next
 * and target) are checked in two ways. On focus loss, an existing code fills in its name, and an
 * unknown one clears both fields and shows an error. On Enter, an unknown code cancels the key,
 * clears the fields and shows the error. A select-all checkbox copies its state to eleven type
 * checkboxes. Each of the three search buttons opens an organisation help dialog for its own field
 * pair.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalSearchQueryView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;

/** 
 * 本地网点查询
 * 
 */
public class ExpSearchQueryListenrManager extends ExpBaseQueryListenrManager {

	public ExpSearchQueryListenrManager(ILocalBaseQueryView view) {
		super(view);
	}

	protected void initListenerManager() {
		
	}
	
	protected LocalSearchQueryView getUI() {
		return (LocalSearchQueryView) opRecordView;
	}
	
	@Override
	protected void textListener() {
		super.textListener();
		//上级网点
		getUI().getTextPreviousPointID().addFocusListener(new FocusListener(){
        	
            public void focusGained(FocusEvent e) {
            }
        
            // All three focus handlers clear the target-point name first, whichever field lost
            // focus. For example, leaving the previous-point field with "" only clears the target
            // name. Leaving it with an unknown code also clears the previous ID and name and shows
            // the error.
            public void focusLost(FocusEvent e) {
            	//清除目标网点
				getUI().getTextToPointName().setText("");
				
				String orgCode = getUI().getTextPreviousPointID().getText();
				if (StringUtils.isNotEmpty(orgCode)) {
					//判断网点是否存在
					if (!isOrgExists(orgCode)) {
						getUI().getTextPreviousPointID().setText("");
						getUI().getTextPreviousPointName().setText("");
    					// The dialog has a null parent, and the ID field has already been emptied,
    					// so the next focus loss on an empty field skips the check.
    					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "不存在该网点");	//该网点不存在
    				} else {
    					//网点存在，显示出网点名称
    					getUI().getTextPreviousPointName().setText(getUI().getController().getOrgName(orgCode));
    				}
				}
            }
        });
		//下级网点
		getUI().getTextNextPointID().addFocusListener(new FocusListener(){
        	
            public void focusGained(FocusEvent e) {
            }
        
            // Same checks as the previous-point handler, applied to the next-point ID and name.
            public void focusLost(FocusEvent e) {
            	//清除目标网点
				getUI().getTextToPointName().setText("");
				
				String orgCode = getUI().getTextNextPointID().getText();
				if (StringUtils.isNotEmpty(orgCode)) {
					//判断网点是否存在
					if (!isOrgExists(orgCode)) {
						getUI().getTextNextPointID().setText("");
						getUI().getTextNextPointName().setText("");
    					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "不存在该网点");	//该网点不存在
    				} else {
    					//网点存在，显示出网点名称
    					getUI().getTextNextPointName().setText(getUI().getController().getOrgName(orgCode));
    				}
				}
            }
        });
		//目标网点
		getUI().getTextToPointID().addFocusListener(new FocusListener(){
        	
            public void focusGained(FocusEvent e) {
            }
        
            // Here, clearing the target name first means a valid code ends with its freshly
            // looked-up name, while an empty code leaves the name blank.
            public void focusLost(FocusEvent e) {
            	//清除目标网点
				getUI().getTextToPointName().setText("");
				
				String orgCode = getUI().getTextToPointID().getText();
				if (StringUtils.isNotEmpty(orgCode)) {
					//判断网点是否存在
					if (!isOrgExists(orgCode)) {
						getUI().getTextToPointID().setText("");
						getUI().getTextToPointName().setText("");
    					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "不存在该网点");	//该网点不存在
    				} else {
    					//网点存在，显示出网点名称
    					getUI().getTextToPointName().setText(getUI().getController().getOrgName(orgCode));
    				}
				}
            }
        });
		//上级网点
     	getUI().getTextPreviousPointID().addKeyListener(new KeyListener() {
    		
    		public void keyReleased(KeyEvent e) {
    			
    		}

    		// Only Enter, as decided by ExpCommonUtils.isEnterKeyCode, is handled. A valid code
    		// does nothing here, so its name is filled in only when focus is lost.
    		public void keyPressed(KeyEvent e) {
    			int keyCode = e.keyCode;
    			if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
    				String orgCode = getUI().getTextPreviousPointID().getText();
    				if (StringUtils.isNotEmpty(orgCode)) {
    					//判断网点是否存在
        				if (!isOrgExists(orgCode)) {
        					// Setting doit to false cancels the key's default handling, so Enter
        					// does not go on to act with an unknown code.
        					e.doit = false;
        					getUI().getTextPreviousPointID().setText("");
        					getUI().getTextPreviousPointName().setText("");
        					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "不存在该网点");	//该网点不存在
        				}
    				}
    			}
    		}
    	});
     	//下级网点
     	getUI().getTextNextPointID().addKeyListener(new KeyListener() {
    		
    		public void keyReleased(KeyEvent e) {
    			
    		}

    		// Same Enter check as the previous-point field, applied to the next-point ID.
    		public void keyPressed(KeyEvent e) {
    			int keyCode = e.keyCode;
    			if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
    				String orgCode = getUI().getTextNextPointID().getText();
    				if (StringUtils.isNotEmpty(orgCode)) {
    					//判断网点是否存在
        				if (!isOrgExists(orgCode)) {
        					e.doit = false;
        					getUI().getTextNextPointID().setText("");
        					getUI().getTextNextPointName().setText("");
        					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "不存在该网点");	//该网点不存在
        				}
    				}
    			}
    		}
    	});
     	//目标网点
     	getUI().getTextToPointID().addKeyListener(new KeyListener() {
    		
    		public void keyReleased(KeyEvent e) {
    			
    		}

    		// Same Enter check, applied to the target-point ID.
    		public void keyPressed(KeyEvent e) {
    			int keyCode = e.keyCode;
    			if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
    				String orgCode = getUI().getTextToPointID().getText();
    				if (StringUtils.isNotEmpty(orgCode)) {
    					//判断网点是否存在
        				if (!isOrgExists(orgCode)) {
        					e.doit = false;
        					getUI().getTextToPointID().setText("");
        					getUI().getTextToPointName().setText("");
        					ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "不存在该网点");	//该网点不存在
        				}
    				}
    			}
    		}
    	});
	}
	
	@Override
	protected void buttonListener() {
		super.buttonListener();
		getUI().getBtnSelectAll().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// The select-all box's own new state is copied to each of the eleven type
				// checkboxes. Checking it ticks them all, and unchecking it clears them all.
				boolean result = getUI().getBtnSelectAll().getSelection();
				getUI().getBtnWayBill().setSelection(result);
				getUI().getBtnSignatureFailture().setSelection(result);
				getUI().getBtnSignature().setSelection(result);
				getUI().getBtnDelivery().setSelection(result);
				getUI().getBtnTaking().setSelection(result);
				getUI().getBtnUnPackage().setSelection(result);
				getUI().getBtnUnCage().setSelection(result);
				getUI().getBtnTruckUnloading().setSelection(result);
				getUI().getBtnTruckLoading().setSelection(result);
				getUI().getBtnCage().setSelection(result);
				getUI().getBtnPackageLoading().setSelection(result);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
		//上级网点
		getUI().getBtnPreviousSearch().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// The fourth argument chains the fields: the previous-point dialog passes the
				// next-point field, the next-point dialog passes the target field, and the target
				// dialog passes the query button.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextPreviousPointID(), getUI().getTextPreviousPointName(), getUI().getTextNextPointID(), null);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
		//下级网点
		getUI().getBtnNextSearch().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextNextPointID(), getUI().getTextNextPointName(), getUI().getTextToPointID(), null);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
		//目标网点
		getUI().getBtnToSearch().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(), getUI().getTextToPointName(), getUI().getBtnQuery(), null);
			}
			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
	}

}
