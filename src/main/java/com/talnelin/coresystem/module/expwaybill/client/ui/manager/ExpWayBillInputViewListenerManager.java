/*
 * Wires the waybill-entry view's widgets to handlers. Typed codes are checked with a scan-rule
 * service, customer and organisation details are looked up and filled in, and fees, totals, volume
 * and bill type are recomputed as fields change. initControlSort builds the control tables that
 * drive Enter-key and direction-key focus movement, and the Enter-key listener reads them while
 * the user types. addListener then registers the base handlers followed by this view's button,
 * text, combo and table handlers. Every handler reaches the widgets through getUI(), so the view
 * is the shared state. Several validators also move focus and write the view's error label as a
 * side effect.
 */
package com.talnelin.coresystem.module.expwaybill.client.ui.manager;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.CustomerAddress;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.CustomerContact;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.control.combo.AreaCombo;
import com.ibm.gbs.ai.portal.framework.util.ClassUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expwaybill.client.BeanHolder;
import com.talnelin.coresystem.module.expwaybill.client.biz.impl.ExpWayBillInputBizImpl;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;
import com.talnelin.coresystem.module.expwaybill.client.thread.ExpWayBillInputThreadManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.dialog.FileImportDialog;
import com.talnelin.coresystem.module.expwaybill.client.ui.listener.ExpWayBillInputViewExportListener;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.nebula.widgets.calendarcombo.CalendarCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Listener manager for ExpWayBillInputView. It builds on the base manager's focus-ordering helpers
 * (find, reFind, setControlAllList, setControlSortDirectionKey) and adds this view's
 * field-specific validation and lookups.
 */
public class ExpWayBillInputViewListenerManager extends ExpViewListenerBaseManager {
    /**
     * The logger is obtained from the runtime class, so a subclass logs under its own name; here
     * it only writes debug lines.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    

    /**
     * Rows of {control, Boolean, Boolean} for the waybill header fields. initControlSort fills it
     * and appends it to the other detail tables to form the Enter-key order.
     */
    private Object[][] CONTROL_SORT_DETAIL1 = null;

    // 寄件人信息
    private Object[][] CONTROL_SORT_DETAIL2 = null;

    // 收件人信息
    private Object[][] CONTROL_SORT_DETAIL3 = null;

    
    // 货物信息
    private Object[][] CONTROL_SORT_DETAIL4 = null;
    
    // 代收信息
    private Object[][] CONTROL_SORT_DETAIL5 = null;
    
    /**
     * Grid of controls arranged by visual row, handed to setControlSortDirectionKey. Null entries
     * hold a column index open so the controls after them keep their position in the row.
     */
    private Control[][] CONTROL_SORT_DIRECTION = null;
    
    /**
     * The view goes to the base manager. getUI later reads it back from the inherited opRecordView
     * field and casts it, so only an ExpWayBillInputView can be used here.
     */
    public ExpWayBillInputViewListenerManager(ExpWayBillInputView view) {
    	super(view);
    }

    /**
     * Setup hook. Here it only builds the ordering tables, the pinyin fields and the area-combo
     * messages.
     */
    protected void initListenerManager() {
    	initControlSort();
    }
    /**
     * Base listeners are registered first, then this view's groups. Each call attaches fresh
     * listener objects to the widgets.
     */
    public void addListener() {
    	super.addListener();
    	buttonListener();
    	textListener();
    	comboListener();
    	tableviewerListener();
    }
    /**
     * Builds three things: the direction grid, the five detail tables that are joined into one
     * Enter-key order, and the list of free-text fields that use pinyin input.
     */
    private void initControlSort() {
    	
    	// Fifteen rows of varying width. Rows 4 to 8 put sender controls in columns 0 and 1 and
    	// receiver controls in columns 2 and 3. Rows 11 to 14 are shorter, and rows 12 to 14 hold
    	// a single control.
    	Control[][] controls=new Control[15][];
    	controls[0]=new Control[]{getUI().getTextWayBillNo(),getUI().getTextSendTime(),getUI().getComboEffectiveTypeCode(),getUI().getComboBillType()};
    	controls[1]=new Control[]{getUI().getTextTakingEmpCode()};
    	controls[2]=new Control[]{getUI().getTextSourceOrg()};
    	controls[3]=new Control[]{getUI().getTextDesOrgCode()} ;
    	controls[4]=new Control[]{getUI().getTextSenderCode(),getUI().getTextSenderCustName(),getUI().getTextReceiverCode(),getUI().getTextReceiverName()};
    	controls[5]=new Control[]{getUI().getTextSenderMobilePhone(),getUI().getComboSenderProv(),getUI().getTextReceiverMobilePhone(),getUI().getComboReceiverProv()};
    	controls[6]=new Control[]{getUI().getTextSenderName(),getUI().getComboSenderCity(),getUI().getTextReceiverName(),getUI().getComboReceiverCity()};
    	controls[7]=new Control[]{getUI().getTextSenderTel(),getUI().getComboSenderTown(),getUI().getTextReceiverTel(),getUI().getComboReceiverTown()};
    	// This row has no combo beside the address fields, so nulls fill columns 1 and 3.
    	controls[8]=new Control[]{getUI().getTextSenderOthers(),null,getUI().getTextReceiverOthers(),null};
    	controls[9]=new Control[]{getUI().getTextLength(),getUI().getTextWeight(),getUI().getTextGoods(),null};
    	controls[10]=new Control[]{getUI().getTextWidth(),null,getUI().getTextGoodsNumber(),null};
    	controls[11]=new Control[]{getUI().getTextHeight(),getUI().getTextRemark()};
    	controls[12]=new Control[]{getUI().getBtnResponseMessage()};
    	controls[13]=new Control[]{getUI().getComboPayType()};
    	controls[14]=new Control[]{getUI().getTextTransAmt()};
    	CONTROL_SORT_DIRECTION=controls;
        // Across all five tables, the send-time row is the only one whose two flags are FALSE;
        // every other row passes TRUE, TRUE to the base manager.
        CONTROL_SORT_DETAIL1 = new Object[][] { { getUI().getTextWayBillNo(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextSendTime(), Boolean.FALSE, Boolean.FALSE },
                { getUI().getComboEffectiveTypeCode(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getComboBillType(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextTakingEmpCode(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextSourceOrg(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextDesOrgCode(), Boolean.TRUE, Boolean.TRUE } };


        // 寄件人信息
        CONTROL_SORT_DETAIL2 = new Object[][] { { getUI().getTextSenderCode(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextSenderMobilePhone(), Boolean.TRUE, Boolean.TRUE},
                { getUI().getTextSenderName(), Boolean.TRUE, Boolean.TRUE},
                { getUI().getTextSenderTel(), Boolean.TRUE, Boolean.TRUE},
                { getUI().getComboSenderProv(), Boolean.TRUE, Boolean.TRUE},
                { getUI().getComboSenderCity(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getComboSenderTown(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextSenderOthers(), Boolean.TRUE, Boolean.TRUE } };

        // 收件人信息

        CONTROL_SORT_DETAIL3 = new Object[][] { { getUI().getTextReceiverCode(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextReceiverMobilePhone(), Boolean.TRUE, Boolean.TRUE},
                { getUI().getTextReceiverName(), Boolean.TRUE, Boolean.TRUE},
                { getUI().getTextReceiverTel(), Boolean.TRUE, Boolean.TRUE},
                { getUI().getComboReceiverProv(), Boolean.TRUE, Boolean.TRUE},
                { getUI().getComboReceiverCity(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getComboReceiverTown(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextReceiverOthers(), Boolean.TRUE, Boolean.TRUE } };
        // 货物信息
        
        CONTROL_SORT_DETAIL4 = new Object[][] { 
        		 { getUI().getTextLength(), Boolean.TRUE, Boolean.TRUE},
        		{ getUI().getTextWidth(), Boolean.TRUE, Boolean.TRUE },
        		{ getUI().getTextHeight(), Boolean.TRUE, Boolean.TRUE },
        		{ getUI().getTextWeight(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextGoods(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextGoodsNumber(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getTextRemark(), Boolean.TRUE, Boolean.TRUE },
                { getUI().getBtnResponseMessage(), Boolean.TRUE, Boolean.TRUE } };
        // 代收信息
        CONTROL_SORT_DETAIL5 = new Object[][] { { getUI().getComboPayType(), Boolean.TRUE, Boolean.TRUE},
        		{ getUI().getTextTransAmt(), Boolean.TRUE, Boolean.TRUE} };
        // Free-text fields (sender and receiver names, goods, both addresses, remark) handed to
        // setInputModePinYin in the base manager.
        Control[] inputControl={
        		getUI().getTextSenderName(),
        		getUI().getTextReceiverName(),
        		getUI().getTextGoods(),
        		getUI().getTextSenderOthers(),
        		getUI().getTextReceiverOthers(),
        		getUI().getTextRemark()
        };
        setInputModePinYin(inputControl);
        // ArrayUtils.addAll returns a new array with the second array's rows appended, so the
        // final order is header, sender, receiver, goods, then collection rows. The cast to
        // Object[][] works because addAll builds its result with the first array's component type.
        Object[][] CONTROL_SORT_ENTERKEY = (Object[][]) ArrayUtils.addAll(CONTROL_SORT_DETAIL1, CONTROL_SORT_DETAIL2);
        CONTROL_SORT_ENTERKEY = (Object[][]) ArrayUtils.addAll(CONTROL_SORT_ENTERKEY, CONTROL_SORT_DETAIL3);
        CONTROL_SORT_ENTERKEY = (Object[][]) ArrayUtils.addAll(CONTROL_SORT_ENTERKEY, CONTROL_SORT_DETAIL4);
        CONTROL_SORT_ENTERKEY = (Object[][]) ArrayUtils.addAll(CONTROL_SORT_ENTERKEY, CONTROL_SORT_DETAIL5);
       
        // Installs the joined Enter-key order and the direction grid in the base manager. The
        // Enter-key listener in addEnterKeyControlSort searches the order through
        // getControlSortEnterKey when a key is pressed.
        setControlAllList(CONTROL_SORT_ENTERKEY);
        setControlSortDirectionKey(CONTROL_SORT_DIRECTION);
        ((AreaCombo)getUI().getComboSenderProv()).setInputExsitMessage("省份不存在");
        ((AreaCombo)getUI().getComboSenderCity()).setInputExsitMessage("市县不存在");
    	((AreaCombo)getUI().getComboSenderTown()).setInputExsitMessage("区镇不存在");
    	((AreaCombo)getUI().getComboReceiverProv()).setInputExsitMessage("省份不存在");
        ((AreaCombo)getUI().getComboReceiverCity()).setInputExsitMessage("市县不存在");
    	((AreaCombo)getUI().getComboReceiverTown()).setInputExsitMessage("区镇不存在");

    }
    
    /**
     * Casts the inherited view reference. Every handler in this class goes through this method to
     * reach the widgets.
     */
    protected ExpWayBillInputView getUI(){
    	return (ExpWayBillInputView)opRecordView;
    }
    
    /**
     * The view's thread manager. textWayBillNoInput uses it to start loading a waybill's data.
     */
    private ExpWayBillInputThreadManager getThreadMgr() {
        return getUI().getThreadMgr();

    }
 
    

    /**
     * Attaches to pre a key listener that moves focus on Enter. A null pre is skipped, so table
     * cells without a control can be passed through.
     */
    protected void addEnterKeyControlSort(final Control pre) {
        if (pre == null) {
            return;
        }
         pre.addKeyListener(new KeyListener() {
        	 public void keyReleased(KeyEvent event) {
      
      }
         public void keyPressed(KeyEvent event) {
             int keyCode = event.keyCode;
        
             // The key listener registered by this method reacts only to Enter; all other keys
             // pass through untouched.
             if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
            	
            	 // If a key listener that ran earlier has set event.doit to false, for example a
            	 // validator rejecting the field, focus is not moved.
            	 if (!event.doit) {
                     return;
                 }
            	 // 查找下一个要获得焦点的控件
                 Control next = find(getControlSortEnterKey(), (Control) event.widget, 1, 2);
                 if (next != null) {
                	 next.forceFocus();
                 } else {

                     logger.debug("Next One: null!");
                 }
             }
         }
     });
    }
    
    /**
     * Writes the view's error label. An empty string clears it, which most modify listeners do on
     * every edit.
     */
    private void showMessage(String message){
    	getUI().getLblErrorMessage().setText(message);
    }
    /**
     * Focus goes back to the field first, then the message is shown, so the user is returned to
     * the bad input.
     */
    private void  errorTextInput(Text textObject,String message){
    	textObject.forceFocus();
    	showMessage(message);
    }
    /**
     * Registers the text-field handlers. Most coded fields follow one pattern. Focus gain stores
     * the current text. Focus loss validates against that stored text. Enter validates with an
     * empty old value and sets event.doit to the result. A modify event clears the error label.
     */
    private void textListener(){
    	
    	getUI().getTextWayBillNo().addFocusListener(
    			 new FocusListener() {
    				// Text present when the field gained focus, so focus loss reloads only on a
    				// real change. For example, entering with 123 and leaving with 123 loads
    				// nothing; leaving with a valid 124 starts a load.
    				String oldWayBillNo="";
						public void focusGained(FocusEvent event) {
							oldWayBillNo=getUI().getTextWayBillNo().getText();
						}
					 
					public void focusLost(FocusEvent event) {
					    textWayBillNoInput(oldWayBillNo);
					}
				});
    	getUI().getTextWayBillNo().addKeyListener(
				new KeyListener() {					
					public void keyReleased(KeyEvent event) {
					}
					public void keyPressed(KeyEvent event) {
					    int keyCode = event.keyCode;
					   
					    // Enter calls textWayBillNoInput with an empty old value. Any valid
					    // non-empty number therefore differs from it and starts a load, and an
					    // invalid number sets doit to false.
					    if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					        // 再次验证文字框的内容
					        event.doit = textWayBillNoInput("");
					    }

					}
				});
    	getUI().getTextWayBillNo().addModifyListener(
    			new ModifyListener(){
    				 // Each edit clears the error label and looks up the number's detail type.
    				 // Only detail type 10010002 makes the transport amount read-only; any other
    				 // result leaves it editable.
    				 public void modifyText(ModifyEvent event) {
    					 showMessage("");
    					 String wayBillNo=getUI().getTextWayBillNo().getText();
    					 // An exception from the detail-type lookup also leaves the transport
    					 // amount editable rather than stopping the edit.
    					 try {
							if("10010002".equals(getScanNewSvc().getScanNumberDeatilType(wayBillNo)))
							 {
								 // 该明细类型的单号不允许编辑金额
								 getUI().getTextTransAmt().setEditable(false);
							 }else
							 {
								 getUI().getTextTransAmt().setEditable(true);
							 }
						} catch (Exception ce) {
							getUI().getTextTransAmt().setEditable(true);
						}
				
						
    				 }
    			}
    	    );
    	
       // Taking-employee field, following the same focus-gain / focus-loss pattern as the waybill
       // number but validated by textEmpNoInput.
       getUI().getTextTakingEmpCode().addFocusListener(
    			 new FocusListener() {
    				String oldEmpCode="";
					public void focusLost(FocusEvent event) {
						textEmpNoInput(oldEmpCode);
					}
					public void focusGained(FocusEvent event) {
						oldEmpCode=getUI().getTextTakingEmpCode().getText();
					}
				});
       getUI().getTextTakingEmpCode().addModifyListener(
   				 new ModifyListener() {
   					 public void modifyText(ModifyEvent event) {
   						showMessage(""); 
   					}
   				});
       getUI().getTextTakingEmpCode().addKeyListener(
       		new KeyListener() {
   				public void keyReleased(KeyEvent event) {
   				}
   				
   				// Besides Enter validation, F4 opens the employee search on a new Shell, passing
   				// the code and name fields as its targets.
   				public void keyPressed(KeyEvent event) {
   				    int keyCode = event.keyCode;
   				   
   				    if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
   				        // 再次验证文字框的内容
   				        event.doit = textEmpNoInput("");
   				    } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
   				        // 弹出帮助选择窗
   				    	ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextTakingEmpCode(), getUI().getTextTakingEmpName(), null);
   				    }

   				}
   			});
       	// Source-org field. textOrgNoInput checks it and writes the resolved name into the
       	// source-org name field, using the invalid-source message.
       	getUI().getTextSourceOrg().addFocusListener(
       			
	   			 new FocusListener() {
	   				String oldSourceCode="";
					public void focusLost(FocusEvent event) {
					// 验证文字框输入值的准确性
					textOrgNoInput(oldSourceCode,
					    getUI().getTextSourceOrg(),
					    getUI().getTextSourceOrgName(),"无效始发网点编号" );
					}
					public void focusGained(FocusEvent event) {
						oldSourceCode=getUI().getTextSourceOrg().getText();
					}
				});
       	getUI().getTextSourceOrg().addModifyListener(
   				 new ModifyListener() {
   					 public void modifyText(ModifyEvent event) {
   						showMessage(""); 
   					}
   				});
       	
       	getUI().getTextSourceOrg().addKeyListener(
       		new KeyListener() {
   				public void keyReleased(KeyEvent event) {
   				}
   				// Enter sets doit from the org check; F4 opens the organisation search with the
   				// source code and name fields.
   				public void keyPressed(KeyEvent event) {
					    int keyCode = event.keyCode;
					   
					    if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					        // 再次验证文字框的内容
					        event.doit = textOrgNoInput("",getUI().getTextSourceOrg(),
								    getUI().getTextSourceOrgName(),"无效始发网点编号" );
					    } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					        // 弹出帮助选择窗
					    	ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),getUI().getTextSourceOrg(),getUI().getTextSourceOrgName(), null,null);
					    }

					}
   			}
       	
       	);
		// Destination-org field. On focus loss a valid code (an empty field counts as valid) makes
		// the view re-run authCanAgencyPost.
		getUI().getTextDesOrgCode().addFocusListener(
       			
	   			 new FocusListener() {
	   				String oldDesCode="";
					public void focusLost(FocusEvent event) {
					    boolean validOrgCode = textOrgNoInput(oldDesCode, getUI().getTextDesOrgCode(),
						    getUI().getTextDesOrgName(),
						    "无效目的网点编号");
					    if (validOrgCode) {
					    	getUI().authCanAgencyPost();
						}
					}
					public void focusGained(FocusEvent event) {
						oldDesCode=getUI().getTextDesOrgCode().getText();
					}
				});
       	getUI().getTextDesOrgCode().addModifyListener(
   				 new ModifyListener() {
   					 public void modifyText(ModifyEvent event) {
   					    // Unlike the source field, every edit of the destination code is checked
   					    // at once. showMessage("") runs after the check, so the label is empty
   					    // after every edit whatever the result.
   					    boolean validOrgCode=textOrgNoInput("", getUI().getTextDesOrgCode(),
						    getUI().getTextDesOrgName(),
						    "无效目的网点编号");
   					    showMessage(""); 
   					    // Once the code resolves, the receiver province, city and town combos are
   					    // set from the organisation through setOrgAddress.
   					    if (validOrgCode) {
   					    	getUI().authCanAgencyPost();
   					    	getUI().setOrgAddress(getUI().getTextDesOrgCode().getText(), getUI().getComboReceiverProv(), getUI().getComboReceiverCity(), getUI().getComboReceiverTown());
						}
   					}
   				});
       	
       	getUI().getTextDesOrgCode().addKeyListener(
       		new KeyListener() {
   				public void keyReleased(KeyEvent event) {
   				}
				// Enter and F4 work here as they do on the source-org field, but use the
				// destination fields and the destination message.
				public void keyPressed(KeyEvent event) {
					    int keyCode = event.keyCode;
					    if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					        // 再次验证文字框的内容
					        event.doit = textOrgNoInput("",getUI().getTextDesOrgCode(),
								    getUI().getTextDesOrgName(),"无效目的网点编号");
					    } else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					        // 弹出帮助选择窗
					    	ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextDesOrgCode(), getUI().getTextDesOrgName(), null,null);
					    }

					}
   			});
		
		// Both flags are read once, while listeners are registered. The receiver-address listener
		// is added only when at least one check is enabled and getIsDll is true.
		final Boolean isOut=CommonConfig.getInstance().shouldCheckWayBillOutRange();
		final Boolean isMatch=CommonConfig.getInstance().shouldCheckWayBillMatch();
		if(isOut||isMatch){
			//是否需要地址校验 
			if(CommonConfig.getInstance().getIsDll()){
				getUI().getTextReceiverOthers().addFocusListener(
		       			 new FocusListener() {
		       				String address="";
		       				public void focusGained(FocusEvent event) {
							}
		       				// The address is read on focus loss. A blank address skips the check.
		       				// A non-blank one is checked with the configuration flags read again
		       				// at that moment, not with isOut and isMatch.
		       				public void focusLost(FocusEvent event) {
		       					address=getUI().getTextReceiverOthers().getText();
		       					if(StringUtils.isNotBlank(address)){
		       						textReceiverAddressOut(CommonConfig.getInstance().shouldCheckWayBillOutRange(),
		       								CommonConfig.getInstance().shouldCheckWayBillMatch(),address);
		       					}
		       				}
		       			});
			}
		
		}		
		// Each edit of the transport amount recomputes the value-added amount and the total.
		getUI().getTextTransAmt().addModifyListener(
   			 new ModifyListener() {
   				 public void modifyText(ModifyEvent event) {
   					adjustTotalAmt();
   				}
   			});
		
		// Each edit of the protect-service amount recomputes the totals the same way.
		getUI().getTextProtectServiceAmt().addModifyListener(
	   			 new ModifyListener() {
	   				 public void modifyText(ModifyEvent event) {
	   					adjustTotalAmt();
	   				}
	   			});
		
		getUI().getTextArrivedPayServiceAmt().addModifyListener(
	   			 new ModifyListener() {
	   				 public void modifyText(ModifyEvent event) {
	   					// Blank text, or a parsed fee that isDoubleNull accepts, leaves the
	   					// transport amount editable. Any other fee empties it and makes it
	   					// read-only. The totals are recomputed in both cases.
	   					String arrivedPayServiceAmt = getUI().getTextArrivedPayServiceAmt().getText();
	   					if((StringUtils.isBlank(arrivedPayServiceAmt)|| ExpCommonUtils.isDoubleNull(Double.parseDouble(arrivedPayServiceAmt))))
	   					{
	   						getUI().getTextTransAmt().setEditable(true);
	   					}else{
	   						getUI().getTextTransAmt().setText("");
	   						getUI().getTextTransAmt().setEditable(false);
	   						
	   					}
	   					adjustTotalAmt();
	   				}
	   			});
		// Focusing the arrived-pay fee checks whether the table viewer manager reports the current
		// waybill number as existing. If it does and the fee is set and not isDoubleNull, both fee
		// fields and their clear buttons are disabled.
		getUI().getTextArrivedPayServiceAmt().addFocusListener(new FocusListener() {
			 public void focusGained(FocusEvent event) {
				 	String wayBillNO=getUI().getTextWayBillNo().getText();
				 	String arrivedPayServiceAmt = getUI().getTextArrivedPayServiceAmt().getText();
				 	boolean isModify=getUI().getTableViewerMgr().isExist(wayBillNO);
				 	if(isModify && !StringUtils.isBlank(arrivedPayServiceAmt)
		   					&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(arrivedPayServiceAmt)))
		   			{
				 		getUI().getTextArrivedPayServiceAmt().setEnabled(false);
			   			getUI().getBtnArrivedPayServiceClear().setEnabled(false);
			   			getUI().getTextAgencyPaymentAmt().setEnabled(false);
			   			getUI().getBtnAgencyPaymentServiceClear().setEnabled(false);
		   			}
			 }
			 public void focusLost(FocusEvent event) {
				 
			 }
		 });
		getUI().getTextAgencyPaymentServiceAmt().addModifyListener(
	   			 new ModifyListener() {
	   				 public void modifyText(ModifyEvent event) {
	   					// This listener only ever turns the transport amount editable, and only
	   					// when the arrived-pay fee is blank or isDoubleNull while the agency
	   					// payment amount is non-blank and not isDoubleNull.
	   					String arrivedPayServiceAmt = getUI().getTextArrivedPayServiceAmt().getText();
	   					String agencyPayServiceAmt = getUI().getTextAgencyPaymentAmt().getText();
	   					if((StringUtils.isBlank(arrivedPayServiceAmt)|| ExpCommonUtils.isDoubleNull(Double.parseDouble(arrivedPayServiceAmt)))
	   							&&!StringUtils.isBlank(agencyPayServiceAmt) && !ExpCommonUtils.isDoubleNull(Double.parseDouble(agencyPayServiceAmt)))
	   					{
	   						getUI().getTextTransAmt().setEditable(true);
	   					}
					
	   					adjustTotalAmt();
	   				}
	   			});
		
		getUI().getTextAgencyPaymentAmt().addModifyListener(
	   			 new ModifyListener() {
	   				 public void modifyText(ModifyEvent event) {
	   					// The service amount is the payment multiplied by the ratio field in one
	   					// branch and 0.0 in the other; for example, a payment of 200 with ratio
	   					// 0.5 gives 100.0. Setting that text fires the service field's own modify
	   					// listener, which recomputes the totals.
	   					String agencyPayment = getUI().getTextAgencyPaymentAmt().getText();
	   					if(!StringUtils.isBlank(agencyPayment)
	   					 && ExpCommonUtils.isDoubleNull(Double.parseDouble(agencyPayment)))
	   					{
	   						Double result = Double.parseDouble(agencyPayment) * Double.parseDouble(getUI().getTextAgencyPaymentRatio().getText());
	   						getUI().getTextAgencyPaymentServiceAmt().setText(String.valueOf(result));
	   					}else
	   					{
	   						
	   						getUI().getTextAgencyPaymentServiceAmt().setText(String.valueOf(0.0));
	   					}
	   					
	   				}
	   			});
		
		// Mirrors the arrived-pay focus check, but tests the agency payment amount before
		// disabling both fee pairs.
		getUI().getTextAgencyPaymentAmt().addFocusListener(new FocusListener() {
			 public void focusGained(FocusEvent event) {
				 String wayBillNO=getUI().getTextWayBillNo().getText();
				 String arrivedPayServiceAmt = getUI().getTextAgencyPaymentAmt().getText();
				 boolean isModify=getUI().getTableViewerMgr().isExist(wayBillNO);
				 if(isModify && !StringUtils.isBlank(arrivedPayServiceAmt)
		   					&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(arrivedPayServiceAmt)))
		   			{
					 
					 getUI().getTextAgencyPaymentAmt().setEnabled(false);
			   			getUI().getBtnAgencyPaymentServiceClear().setEnabled(false);
			   			getUI().getTextArrivedPayServiceAmt().setEnabled(false);
			   			getUI().getBtnArrivedPayServiceClear().setEnabled(false);
		   			}
			 }
			 public void focusLost(FocusEvent event) {
				 
			 }
		 });
		
		// Leaving the width field recomputes the volume. If any of the three dimensions does not
		// parse, the volume shows "0". Setting the volume text fires its modify listener, which
		// re-selects the bill type.
		getUI().getTextWidth().addFocusListener(
				new FocusListener(){
					public void focusLost(FocusEvent event) {
						 Double volumeWeight=calVolumeWeight();
					     if (volumeWeight == null) {
					    	 getUI().getTextVolume().setText("0");
					     } else {
					    	 getUI().getTextVolume().setText(ExpCommonUtils.formatWeight(volumeWeight));
						  }
					}
					
					public void focusGained(FocusEvent event) {
					}
				}
		);
		// Same recomputation on leaving the length field.
		getUI().getTextLength().addFocusListener(
				new FocusListener(){
					public void focusLost(FocusEvent event) {
						 Double volumeWeight=calVolumeWeight();
					     if (volumeWeight == null) {
					    	 getUI().getTextVolume().setText("0");
					     } else {
					    	 getUI().getTextVolume().setText(ExpCommonUtils.formatWeight(volumeWeight));
						  }
					}
					
					public void focusGained(FocusEvent event) {
					}
				}
		);
		// Same recomputation on leaving the height field.
		getUI().getTextHeight().addFocusListener(
				new FocusListener(){
					public void focusLost(FocusEvent event) {
						 Double volumeWeight=calVolumeWeight();
					     if (volumeWeight == null) {
					    	 getUI().getTextVolume().setText("0");
					     } else {
					    	 getUI().getTextVolume().setText(ExpCommonUtils.formatWeight(volumeWeight));
						  }
					}
					
					public void focusGained(FocusEvent event) {
					}
				}
		
		
		);
		
		
		//收件客户代码
		getUI().getTextReceiverCode().addFocusListener(
				new FocusListener(){
					// On leaving the receiver code, a blank code clears only the customer name and
					// returns, leaving the contact fields alone.
					public void focusLost(FocusEvent event) {
						showMessage("");
						String customerCode=getUI().getTextReceiverCode().getText();
						if (StringUtils.isBlank(customerCode)) {
							getUI().getTextReceiverCustName().setText("");
							return;
						}
						// Every receiver contact field is cleared before the fill, so values from
						// an earlier customer never remain. If the customer is not found, the
						// fields stay empty and the not-found message is shown.
						Customer custInfo = getCustInfo(getUI().getTextReceiverCode().getText());
						clearReceiverCustInfo();
						if(custInfo!=null)	
						{
							getUI().getTextReceiverCustName().setText(custInfo.getName());
							if(!StringUtils.isBlank(custInfo.getOperateOrgCode()))
							{
								getUI().setOrgAddress(custInfo.getOperateOrgCode(), getUI().getComboReceiverProv(), getUI().getComboReceiverCity(), getUI().getComboReceiverTown());
							}
							// Only one contact and one address are used, the first that each Set's
							// iterator returns, so which one appears depends on the set's
							// iteration order.
							Set<CustomerContact> contacts =  custInfo.getCustomerContacts();
							Iterator<CustomerContact> it = contacts.iterator();
							if(contacts != null && contacts.size() >0){
								CustomerContact custContact = it.next();
								getUI().getTextReceiverName().setText(custContact.getName());
								// Mobile and phone are written only when non-null. Otherwise they
								// stay empty from the clear above.
								if(custContact.getMobilephone()!=null)
									getUI().getTextReceiverMobilePhone().setText(custContact.getMobilephone());
								if(custContact.getPhone()!=null)
									getUI().getTextReceiverTel().setText(custContact.getPhone());
								
							}
							Set<CustomerAddress> customerAddresses = custInfo.getCustomerAddresses();
							Iterator<CustomerAddress> itAddress = customerAddresses.iterator();
							if(customerAddresses != null && customerAddresses.size() > 0){
							    CustomerAddress custAddress = itAddress.next();
							    getUI().getTextReceiverOthers().setText(custAddress.getAddress());
								}
						}else
						{
							getUI().getTextReceiverCustName().setText("");
							showMessage("收件客户信息不存在");
						}
					}
					
					public void focusGained(FocusEvent event) {
					}
				}
		);
		getUI().getTextReceiverCode().addKeyListener(
				new KeyListener(){
					public void keyPressed(KeyEvent event) {
					    int keyCode = event.keyCode;
					    // F4 opens the customer search, then reloads whatever code the field holds
					    // afterwards and refills as focus loss does. Here there is no blank-code
					    // shortcut and no not-found message.
					    if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					        // 弹出帮助选择窗
					    	ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextReceiverCode(), getUI().getTextReceiverCustName(),null);
							Customer custInfo = getCustInfo(getUI().getTextReceiverCode().getText());
							clearReceiverCustInfo();
							if(custInfo!=null)	
							{
								getUI().getTextReceiverCustName().setText(custInfo.getName());
								if(!StringUtils.isBlank(custInfo.getOperateOrgCode()))
								{
									getUI().setOrgAddress(custInfo.getOperateOrgCode(), getUI().getComboReceiverProv(), getUI().getComboReceiverCity(), getUI().getComboReceiverTown());
								}
								Set<CustomerContact> contacts =  custInfo.getCustomerContacts();
								Iterator<CustomerContact> it = contacts.iterator();
								if(contacts != null && contacts.size() >0){
									CustomerContact custContact = it.next();
									getUI().getTextReceiverName().setText(custContact.getName());
									if(custContact.getMobilephone()!=null)
										getUI().getTextReceiverMobilePhone().setText(custContact.getMobilephone());
									if(custContact.getPhone()!=null)
										getUI().getTextReceiverTel().setText(custContact.getPhone());
									
								}
								Set<CustomerAddress> customerAddresses = custInfo.getCustomerAddresses();
								Iterator<CustomerAddress> itAddress = customerAddresses.iterator();
								if(customerAddresses != null && customerAddresses.size() > 0){
								    CustomerAddress custAddress = itAddress.next();
								    getUI().getTextReceiverOthers().setText(custAddress.getAddress());
									}
							}
					    }

					
					}

					public void keyReleased(KeyEvent arg0) {

					}				
					
					
				}
				);
		
		//寄件客户代码
		getUI().getTextSenderCode().addFocusListener(
				new FocusListener(){
					// Sender counterpart of the receiver focus handler. In addition, it selects
					// the pay-type combo from the customer's balance type.
					public void focusLost(FocusEvent event) {
						showMessage("");
						if (StringUtils.isBlank(getUI().getTextSenderCode().getText())) {
								getUI().getTextSenderCustName().setText("");
								return;
						}
						Customer custInfo = getCustInfo(getUI().getTextSenderCode().getText());
						clearSenderCustInfo();
						if(custInfo!=null)
						{
							getUI().getTextSenderCustName().setText(custInfo.getName());
							
							if(!StringUtils.isBlank(custInfo.getOperateOrgCode()))
							{
								getUI().setOrgAddress(custInfo.getOperateOrgCode(), getUI().getComboSenderProv(), getUI().getComboSenderCity(), getUI().getComboSenderTown());
							}
							ExpComboCommonUtils.selectCombo(getUI().getComboPayType(), custInfo.getBalanceType());
							Set<CustomerContact> contacts =  custInfo.getCustomerContacts();
							Iterator<CustomerContact> it = contacts.iterator();
							if(contacts != null && contacts.size() >0){
								CustomerContact custContact = it.next();
								getUI().getTextSenderName().setText(custContact.getName());
								if(custContact.getMobilephone()!=null)
									getUI().getTextSenderMobilePhone().setText(custContact.getMobilephone());
								if(custContact.getPhone()!=null)
									getUI().getTextSenderTel().setText(custContact.getPhone());
								
							}
							Set<CustomerAddress> customerAddresses = custInfo.getCustomerAddresses();
							Iterator<CustomerAddress> itAddress = customerAddresses.iterator();
							if(customerAddresses != null && customerAddresses.size() > 0){
							    CustomerAddress custAddress = itAddress.next();
							    getUI().getTextSenderOthers().setText(custAddress.getAddress());
								}
						}else
						{
							getUI().getTextSenderCustName().setText("");
							showMessage("寄件客户信息不存在");
						}
					}
					
					public void focusGained(FocusEvent event) {
					}
				}
		);
		getUI().getTextSenderCode().addKeyListener(
				new KeyListener(){
					public void keyPressed(KeyEvent event) {
					    int keyCode = event.keyCode;
					    // Sender counterpart of the receiver F4 handler. It also sets the pay type
					    // from the balance type before the area combos.
					    if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					        // 弹出帮助选择窗
					    	ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextSenderCode(), getUI().getTextSenderCustName(),null);
							Customer custInfo = getCustInfo(getUI().getTextSenderCode().getText());
							clearSenderCustInfo();
							if(custInfo!=null)
							{
								getUI().getTextSenderCustName().setText(custInfo.getName());
								ExpComboCommonUtils.selectCombo(getUI().getComboPayType(), custInfo.getBalanceType());
								if(!StringUtils.isBlank(custInfo.getOperateOrgCode()))
								{
									getUI().setOrgAddress(custInfo.getOperateOrgCode(), getUI().getComboSenderProv(), getUI().getComboSenderCity(), getUI().getComboSenderTown());
								}
								Set<CustomerContact> contacts =  custInfo.getCustomerContacts();
								Iterator<CustomerContact> it = contacts.iterator();
								if(contacts != null && contacts.size() >0){
									CustomerContact custContact = it.next();
									getUI().getTextSenderName().setText(custContact.getName());
									if(custContact.getMobilephone()!=null)
										getUI().getTextSenderMobilePhone().setText(custContact.getMobilephone());
									if(custContact.getPhone()!=null)
										getUI().getTextSenderTel().setText(custContact.getPhone());
									
								}
								Set<CustomerAddress> customerAddresses = custInfo.getCustomerAddresses();
								Iterator<CustomerAddress> itAddress = customerAddresses.iterator();
								if(customerAddresses != null && customerAddresses.size() > 0){
								    CustomerAddress custAddress = itAddress.next();
								    getUI().getTextSenderOthers().setText(custAddress.getAddress());
									}
							}
					    }

					
					}

					public void keyReleased(KeyEvent arg0) {

					}				
					
					
				}
				);
//-------------------------begin此处是电话的查询----------------------------------
		//根据号码查询寄件客户信息
		getUI().getTextSenderMobilePhone().addKeyListener(
				new KeyListener(){
					// Enter with a non-blank mobile number opens the customer phone search with
					// the typed value and the key CUS_PHONE. All sender fields, combos included,
					// are passed as the targets to fill.
					public void keyPressed(KeyEvent event) {
						int keyCode = event.keyCode;
						if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
							String phoneNumbe = getUI().getTextSenderMobilePhone().getText();	
								if (StringUtils.isBlank(phoneNumbe)) {
									return;
								}
					
							ExpDialogOpenUtils.popCusPhoneHelpSearch(new Shell(), getUI().getTextSenderCode(),
											getUI().getTextSenderCustName(),getUI().getTextSenderName(),
											getUI().getTextSenderMobilePhone(),getUI().getTextSenderTel(),
											getUI().getTextSenderOthers(),getUI().getComboSenderProv(),
											getUI().getComboSenderCity(),getUI().getComboSenderTown(),
											phoneNumbe,"CUS_PHONE");
					    }

					
					}
					public void keyReleased(KeyEvent arg0) {

					}				
					
					
				}
		);
		//根据号码查询收件客户信息
		getUI().getTextReceiverMobilePhone().addKeyListener(
				new KeyListener(){
					// Receiver version of the mobile search, passing the receiver fields with
					// CUS_PHONE.
					public void keyPressed(KeyEvent event) {
						int keyCode = event.keyCode;
						if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
							String phoneNumbe = getUI().getTextReceiverMobilePhone().getText();
							if (StringUtils.isBlank(phoneNumbe)) {
								return;
							}
							ExpDialogOpenUtils.popCusPhoneHelpSearch(new Shell(), getUI().getTextReceiverCode(),
									getUI().getTextReceiverCustName(),getUI().getTextReceiverName(),
									getUI().getTextReceiverMobilePhone(),getUI().getTextReceiverTel(),
									getUI().getTextReceiverOthers(),getUI().getComboReceiverProv(),
									getUI().getComboReceiverCity(),getUI().getComboReceiverTown(),
									phoneNumbe,"CUS_PHONE");
					    }

					
					}

					public void keyReleased(KeyEvent arg0) {

					}				
					
					
				}
		);

		//根据姓名查询寄件客户信息
		getUI().getTextSenderName().addKeyListener(
				new KeyListener(){
					// Enter on the sender name searches by name with CUS_NAME, using the same
					// sender targets.
					public void keyPressed(KeyEvent event) {
						int keyCode = event.keyCode;
						if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
							String senderName = getUI().getTextSenderName().getText();
							if (StringUtils.isBlank(senderName)) {
								return;
							}
							ExpDialogOpenUtils.popCusPhoneHelpSearch(new Shell(), getUI().getTextSenderCode(),
											getUI().getTextSenderCustName(),getUI().getTextSenderName(),
											getUI().getTextSenderMobilePhone(),getUI().getTextSenderTel(),
											getUI().getTextSenderOthers(),getUI().getComboSenderProv(),
											getUI().getComboSenderCity(),getUI().getComboSenderTown(),
											senderName,"CUS_NAME");
					    
					    
						}					
					}
					public void keyReleased(KeyEvent arg0) {

					}
				
					
				}
		);
		//根据姓名查询收件客户信息
		getUI().getTextReceiverName().addKeyListener(
				new KeyListener(){
					// Receiver name search, CUS_NAME with the receiver fields.
					public void keyPressed(KeyEvent event) {
						int keyCode = event.keyCode;
						if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
							String receiverName = getUI().getTextReceiverName().getText();
							if (StringUtils.isBlank(receiverName)) {
								return;
							}
							ExpDialogOpenUtils.popCusPhoneHelpSearch(new Shell(), getUI().getTextReceiverCode(),
									getUI().getTextReceiverCustName(),getUI().getTextReceiverName(),
									getUI().getTextReceiverMobilePhone(),getUI().getTextReceiverTel(),
									getUI().getTextReceiverOthers(),getUI().getComboReceiverProv(),
									getUI().getComboReceiverCity(),getUI().getComboReceiverTown(),
									receiverName,"CUS_NAME");
					    }

					
					}
					public void keyReleased(KeyEvent arg0) {

					}
				
					
				}
			);
		//根据电话查询寄件客户信息
		getUI().getTextSenderTel().addKeyListener(
				new KeyListener(){
					// Enter on the sender phone searches with CUS_TEL.
					public void keyPressed(KeyEvent event) {
						int keyCode = event.keyCode;
						if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
							String senderTel = getUI().getTextSenderTel().getText();
							if (StringUtils.isBlank(senderTel)) {
								return;
							}
							ExpDialogOpenUtils.popCusPhoneHelpSearch(new Shell(), getUI().getTextSenderCode(),
									getUI().getTextSenderCustName(),getUI().getTextSenderName(),
									getUI().getTextSenderMobilePhone(),getUI().getTextSenderTel(),
									getUI().getTextSenderOthers(),getUI().getComboSenderProv(),
									getUI().getComboSenderCity(),getUI().getComboSenderTown(),
									senderTel,"CUS_TEL");
					    }

					
					}

					public void keyReleased(KeyEvent arg0) {

					}				
					
					
				}
		);
		//根据电话查询收件客户信息
		getUI().getTextReceiverTel().addKeyListener(
				new KeyListener(){
					// Receiver phone search with CUS_TEL.
					public void keyPressed(KeyEvent event) {
						int keyCode = event.keyCode;
						if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
							String receiverTel = getUI().getTextReceiverTel().getText();
							if (StringUtils.isBlank(receiverTel)) {
								return;
							}
							ExpDialogOpenUtils.popCusPhoneHelpSearch(new Shell(), getUI().getTextReceiverCode(),
									getUI().getTextReceiverCustName(),getUI().getTextReceiverName(),
									getUI().getTextReceiverMobilePhone(),getUI().getTextReceiverTel(),
									getUI().getTextReceiverOthers(),getUI().getComboReceiverProv(),
									getUI().getComboReceiverCity(),getUI().getComboReceiverTown(),
									receiverTel,"CUS_TEL");
					    }

					
					}

					public void keyReleased(KeyEvent arg0) {

					}				
					
					
				}
		);
		//---------------------------------end---------------------------------------------

		
		getUI().getTextWeight().addModifyListener(
				new ModifyListener()
				{
					// Any weight edit re-selects the bill type from the current item's maximum
					// weight.
					public void modifyText(ModifyEvent arg0)
					{
						changeDeliveryTypeByWeight();
					}			
				}		
		);
		
		getUI().getTextVolume().addModifyListener(
				new ModifyListener()
				{
					// Volume edits do the same, including the volume written by the dimension
					// focus handlers.
					public void modifyText(ModifyEvent arg0)
					{
						changeDeliveryTypeByWeight();
					}			
				}		
		);
    }
    /**
     * 校验网点编号输入是否合法，合法时显示网点名称
     */
    private boolean textOrgNoInput(String oldCode,Text textObject,Text textObjectName,String message) {
        // 取得文字框的内容
        String newCode = textObject.getText();
        // An empty code clears the name field and counts as valid, so the org field may be left
        // blank.
        if (StringUtils.isEmpty(newCode)) {
        	textObjectName.setText("");
            return true;
        }
        // Only scan type CODE0010 passes. Any other type, or an InvalidScanCodeException, clears
        // the name, puts focus back on the field and shows the given message.
        try {
            IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
            String scanNumberType = scanNewSvc.getScanNumberType(newCode);
            if (!"CODE0010".equals(scanNumberType)) {
                errorTextInput(textObject,message);
                textObjectName.setText("");
                return false;
            }
        } catch (InvalidScanCodeException e) {
        	textObjectName.setText("");
            errorTextInput(textObject,message);
            return false;
        }

        // A type that passes still fails when the controller returns a blank name. For example, a
        // code whose lookup returns an empty name leaves the name field empty and returns false.
        String name = getUI().getController().getOrgName(newCode);
        if (StringUtils.isBlank(name)) {
            // 错误
            textObject.forceFocus();
            showMessage(message);
            textObjectName.setText("");
            return false;
        }

        textObjectName.setText(name);
        return true;
    }
    /**
	 * 校验收件员编号输入是否合法，合法时显示收件员姓名
	 * @param oldEmpCode
	 * @return
	 */
	private boolean textEmpNoInput(String oldEmpCode) {
		 //取得文字框的内容
	        String newEmpCode = getUI().getTextTakingEmpCode().getText();
	       
	        // An empty employee code clears the name and is valid.
	        if (StringUtils.isEmpty(newEmpCode)) {
	        	getUI().getTextTakingEmpName().setText("");
	            return true;
	        }
	        
	        try {
	            // 通过 字符串扫描器, 判断是否为员工编号.
	            IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
	            String scanNumberType = scanNewSvc.getScanNumberType(newEmpCode);

	            // Only scan type CODE0012 is accepted; any other type or a scan exception clears
	            // the name and shows the invalid-employee message.
	            if (!"CODE0012".equals(scanNumberType)) {
	            	getUI().getTextTakingEmpName().setText("");
	                errorTextInput(getUI().getTextTakingEmpCode(),"无效收件员编号");
	                return false;
	            }

	        } catch (InvalidScanCodeException e) {
	        	getUI().getTextTakingEmpName().setText("");
	        	errorTextInput(getUI().getTextTakingEmpCode(),"无效收件员编号");
	            return false;
	        }
	        //取得收件员姓名
	        String name= getUI().getController().getEmployeeName(newEmpCode);
	        // Unlike the org check, the controller's name is written as returned with no blank
	        // test, and the code counts as valid.
	        getUI().getTextTakingEmpName().setText(name);
	        return true;
	}
    
	/**
	 * 检验收件人地址是否在服务范围内以及是否与目的网点一致
	 * @param isOut
	 * @param isMatch
	 * @param receiverAddress
	 */
	private boolean textReceiverAddressOut(Boolean isOut,Boolean isMatch,String receiverAddress) {
		// The biz layer takes a list of addresses. This method sends one and reads only the first
		// result, a string split on ";" whose second part is the flag described above.
		ExpWayBillInputBizImpl expRecordBiz = BeanHolder.getBean(ExpWayBillInputBizImpl.class);
		List<String> lst=new ArrayList<String>();
		lst.add(receiverAddress);
		try {
			//结果以分号分隔，第二段为0表示不在服务范围，1表示对应单个网点，其余表示对应多个网点
			List<String> orgCodes = expRecordBiz.getOrgCodeByAddress(lst);
			String result = orgCodes.get(0);
	        String[] rs = result.split(";");
	        // The out-of-range check runs first whenever isOut is set. When isMatch is off, the
	        // method stops after it.
	        if(isOut&&"0".equals(rs[1])){
	        	errorTextInput(getUI().getTextReceiverOthers(), "收件人地址暂不在星驰服务范围，可能造成派件延误，请知悉！");
	        	return false;
			}
	        if(!isMatch){
	        	return true;
	        }
	        // With matching on, flag 0 returns true here, because the range case was either
	        // handled above or not requested.
	        if("0".equals(rs[1])){
	        	return true;
	        }else if("1".equals(rs[1])){
	        	// For a result "x-D01;1", rs[1] is "1" and rs[0].split("-")[1] is "D01", which
	        	// must equal the destination org text to return true.
	        	String[] codes=rs[0].split("-");
	        	 if(codes[1].equals(getUI().getTextDesOrgCode().getText())){
		        	
		        	return true;
	        	}else
	        	{
	        		 errorTextInput(getUI().getTextReceiverOthers(), "收件地址对应网点与目的网点不一致，请确认！");
	        		return false;
	        	}
	        	
	        }else
	        {
	        	 errorTextInput(getUI().getTextReceiverOthers(), "收件地址对应网点为多个,请输入详细收件地址！");
	        	return false;
	        }
		} catch (InvalidScanCodeException e) {
			getUI().getTextReceiverOthers().setText("");
			errorTextInput(getUI().getTextReceiverOthers(), "目的地检验异常");
			return true;
		}
    }
	/**
     * 校验运单号输入，运单号变化时加载运单数据
     * @param oldWayBillNo
     */
    private boolean textWayBillNoInput(String oldWayBillNo) {
        String newWayBillNo = getUI().getTextWayBillNo().getText();
       
        // An empty waybill number is valid and loads nothing.
        if (StringUtils.isEmpty(newWayBillNo)) {
            return true;
        }
        try {
            IScanRuleNewService scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
            String scanNumberType = scanNewSvc.getScanNumberType(newWayBillNo);
            // Scan types CODE0001 and CODE0027 are both accepted as waybill numbers; every other
            // type fails with a refocus.
            if (!"CODE0001".equals(scanNumberType)&&!"CODE0027".equals(scanNumberType)) {
                errorTextInput(getUI().getTextWayBillNo(), "无效运单号码" );
                return false;
            }
        } catch (InvalidScanCodeException e) {
            errorTextInput(getUI().getTextWayBillNo(), "无效运单号码!" );
            return false;
        }
        // An unchanged valid number does not reload, which keeps a plain focus change from
        // reloading the same waybill.
        if (StringUtils.equals(oldWayBillNo, newWayBillNo)) {
            return true;
        }
    
        // Loading is handed to the view's thread manager, and the method returns at once with
        // true.
        getThreadMgr().startGotWayBillInputDataThread();
        return true;
    }
    /**
     * Province and city combo edits notify the controller; the town combos have no modify handler.
     * Focus loss on any area combo applies pinyin matching.
     */
    private void comboListener()
    {
    	getUI().getComboSenderProv().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				getUI().getController().selectSenderProv();
			}
    	});
    	getUI().getComboSenderProv().addFocusListener(new FocusListener() {
			
			public void focusLost(FocusEvent event) {

		    	// When getPinYinHeadChar returns the text unchanged, the combo is matched by that
		    	// head-char string. If no entry matches, the text and selection are cleared, so no
		    	// unmatched text stays in the combo.
		    	String value=getUI().getComboSenderProv().getText();
				String pinyin=ExpCommonUtils.getPinYinHeadChar(value);
				if(StringUtils.equals(value, pinyin)){
				   boolean result = ExpComboCommonUtils.selectComboByPinYin(getUI().getComboSenderProv(), pinyin);
				   if(!result){
					   getUI().getComboSenderProv().setText("");
					   getUI().getComboSenderProv().deselectAll();
				   }
				}
			}
			
			public void focusGained(FocusEvent event) {
			}
		});
    	
    	getUI().getComboSenderCity().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				getUI().getController().selectSenderCity();
			}
    	});
    	getUI().getComboSenderCity().addFocusListener(new FocusListener() {
			
			public void focusLost(FocusEvent event) {
		    	// Same pinyin matching for the sender city.
		    	String value=getUI().getComboSenderCity().getText();
				String pinyin=ExpCommonUtils.getPinYinHeadChar(value);
				if(StringUtils.equals(value, pinyin)){
				   boolean result = ExpComboCommonUtils.selectComboByPinYin(getUI().getComboSenderCity(), pinyin);
				   if(!result){
					   getUI().getComboSenderCity().setText("");
					   getUI().getComboSenderCity().deselectAll();
				   }
				}
			}
			
			public void focusGained(FocusEvent event) {
			}
		});
    	getUI().getComboSenderTown().addFocusListener(new FocusListener() {
			
			public void focusLost(FocusEvent event) {
		    	// Same pinyin matching for the sender town.
		    	String value=getUI().getComboSenderTown().getText();
				String pinyin=ExpCommonUtils.getPinYinHeadChar(value);
				if(StringUtils.equals(value, pinyin)){
				   boolean result = ExpComboCommonUtils.selectComboByPinYin(getUI().getComboSenderTown(), pinyin);
				   if(!result){
					   getUI().getComboSenderTown().setText("");
					   getUI().getComboSenderTown().deselectAll();
				   }
				}
			}
			
			public void focusGained(FocusEvent event) {
			}
		});
    	getUI().getComboReceiverProv().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				getUI().getController().selectReceiveProv();
			}
    	});
    	getUI().getComboReceiverProv().addFocusListener(new FocusListener() {
			
			public void focusLost(FocusEvent event) {
		    	// Same pinyin matching for the receiver province.
		    	String value=getUI().getComboReceiverProv().getText();
				String pinyin=ExpCommonUtils.getPinYinHeadChar(value);
				if(StringUtils.equals(value, pinyin)){
				   boolean result = ExpComboCommonUtils.selectComboByPinYin(getUI().getComboReceiverProv(), pinyin);
				   if(!result){
					   getUI().getComboReceiverProv().setText("");
					   getUI().getComboReceiverProv().deselectAll();
				   }
				}
			}
			
			public void focusGained(FocusEvent event) {
			}
		});
    	
    	getUI().getComboReceiverCity().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				getUI().getController().selectReceiveCity();
			}
    	});
    	getUI().getComboReceiverCity().addFocusListener(new FocusListener() {
			
			public void focusLost(FocusEvent event) {
		    	// Same pinyin matching for the receiver city.
		    	String value=getUI().getComboReceiverCity().getText();
				String pinyin=ExpCommonUtils.getPinYinHeadChar(value);
				if(StringUtils.equals(value, pinyin)){
				   boolean result = ExpComboCommonUtils.selectComboByPinYin(getUI().getComboReceiverCity(), pinyin);
				   if(!result){
					   getUI().getComboReceiverCity().setText("");
					   getUI().getComboReceiverCity().deselectAll();
				   }
				}
			}
			
			public void focusGained(FocusEvent event) {
			}
		});
    	getUI().getComboReceiverTown().addFocusListener(new FocusListener() {
			
			public void focusLost(FocusEvent event) {
		    	// Same pinyin matching for the receiver town.
		    	String value=getUI().getComboReceiverTown().getText();
				String pinyin=ExpCommonUtils.getPinYinHeadChar(value);
				if(StringUtils.equals(value, pinyin)){
				   boolean result = ExpComboCommonUtils.selectComboByPinYin(getUI().getComboReceiverTown(), pinyin);
				   if(!result){
					   getUI().getComboReceiverTown().setText("");
					   getUI().getComboReceiverTown().deselectAll();
				   }
				}
			}
			
			public void focusGained(FocusEvent event) {
			}
		});
    	getUI().getComboBillType().addModifyListener(
       			 new ModifyListener() {
       				 // Changing the bill type re-checks it against the item's weight. A mismatch
       				 // warns and clears the weight, volume and dimension fields.
       				 public void modifyText(ModifyEvent event) {
       					 modifyDeliveryType((ExpWayBillInputItem)getUI().getItemInfo());
       				}
       				
       			});
    }
	/**
	 * Registers handlers for query, import, page switching, save, delete, close, export, help
	 * searches, fee clearing, customer lookup and the lock toggles.
	 */
	private void buttonListener()
	{
		getUI().getBtnQuery().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Both dates are required. Each one's hour and minute are then overwritten from
				// the separate time widgets before the controller query.
				Calendar startDate = getUI().getStartCalenderCombo().getDate();
				Calendar endDate = getUI().getEndCalenderCombo().getDate();
				if (startDate == null) {
					ExpDialogOpenUtils.openErrorNoFocus(null, "错误",
							"请选择查询开始日期");
					return;
				}
				if (endDate == null) {
					ExpDialogOpenUtils.openErrorNoFocus(null, "错误",
							"请选择查询结束日期");
					return;
				}
				startDate.set(Calendar.HOUR_OF_DAY, getUI().getStartDateTime()
						.getHours());
				startDate.set(Calendar.MINUTE, getUI().getStartDateTime()
						.getMinutes());
				endDate.set(Calendar.HOUR_OF_DAY, getUI().getEndDateTime()
						.getHours());
				endDate.set(Calendar.MINUTE, getUI().getEndDateTime()
						.getMinutes());
				List<ExpWaybillInput> list = null;
				try {
					list = getUI().getController().queryNoWaybillInput(startDate.getTime(),
							endDate.getTime());
				} catch (ExpException e) {
					ExpDialogOpenUtils.openWarningNoFocus(null, "错误", "查询未录单记录异常");
					e.printStackTrace();
				}
				// A non-empty result is wrapped by covertItem; a null or empty result sets the
				// input to null.
				if (null != list && list.size() > 0) {
					getUI().getQueryTableViewer()
							.setInput(covertItem(list));
				} else {
					getUI().getQueryTableViewer()
							.setInput(null);
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnImport().addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				FileImportDialog fileImportDialog = new FileImportDialog(
						new Shell(), getUI());
				// Opens the file import dialog on a new Shell, bound to this view.
				fileImportDialog.open();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}

		});
		// 页面切换按钮
		getUI().getBtnPageChange().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				if (event.doit) {

					// Toggles the middle area between type 0 (detail) and type 1 (list).
					if (getUI().getMiddleAreaType()==0) {
						showMiddleArea(1);
					} else {
						showMiddleArea(0);
					}
				}
			}

		});
		getUI().getBtnQueryChange().addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {
				if (event.doit) {

					// When the query area is not showing, it is brought to the top and the flag is
					// set to 1. Otherwise the view returns to the stored middle-area type, and
					// showMiddleArea resets the flag to 0.
					if (getUI().getQueryAreaSelect()==0) {
						getUI().getMiddleAreaLayout().topControl=getUI().getQueryArea();
						getUI().getMiddleArea().layout();
						getUI().setQueryAreaSelect(1);
					} else {
						showMiddleArea(getUI().getMiddleAreaType());
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}

		});
		
		
		getUI().getBtnSave().addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
			
			public void widgetSelected(SelectionEvent event) {
				if(event.doit){
					// After the controller saves, focus goes back to the waybill-number field.
					getUI().getController().saveButtonClick();
					getUI().getTextWayBillNo().forceFocus();
				}
			}
		});
		
		getUI().getBtnDelete().addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
			
			public void widgetSelected(SelectionEvent event) {
				if(event.doit){
					// Delete goes straight to the controller when event.doit is still true.
					getUI().getController().deleteButtonClick();
				}
			}
		});
		
		//关闭按钮
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
			
			public void widgetSelected(SelectionEvent event) {
				if(event.doit){
					// Closes this view by finding its reference through the view id plus the
					// view's secondary id, then hiding it on the active page.
					IWorkbenchPage page=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					IViewReference viewReference=page.findViewReference("com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView",String.valueOf(getUI().getSecondId()));
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(viewReference);
				}
			}
		});
		// Export is handled by its own listener class, bound to this view.
		getUI().getBtnExport().addSelectionListener(new ExpWayBillInputViewExportListener(getUI()));
		
		getUI().getBtnTakingEmpCode().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Opens the employee search; it has the same effect as F4 on the employee field.
				ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextTakingEmpCode(), getUI().getTextTakingEmpName(), null);
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		getUI().getBtnSourceOrg().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Opens the organisation search; it has the same effect as F4 on the source-org
				// field.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextSourceOrg(), getUI().getTextSourceOrgName(), null,null);
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		getUI().getBtnDesOrgCode().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Opens the organisation search; it has the same effect as F4 on the
				// destination-org field.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextDesOrgCode(), getUI().getTextDesOrgName(), null,null);
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		//保价金额清空按钮
		getUI().getBtnProtectGoodsClear().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Clears the protected goods amount and its service amount. The service field's
				// modify listener then recomputes the totals.
				getUI().getTextProtectGoodsAmt().setText("");
				getUI().getTextProtectServiceAmt().setText("");
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		//到付服务费清空按钮
		getUI().getBtnArrivedPayServiceClear().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				String wayBillNO=getUI().getTextWayBillNo().getText();
				String arrivedPayServiceAmt = getUI().getTextArrivedPayServiceAmt().getText();
				// For an existing waybill with a fee set, the clear button disables the fee pairs
				// instead of clearing.
				boolean isModify=getUI().getTableViewerMgr().isExist(wayBillNO);
				if(isModify && !StringUtils.isBlank(arrivedPayServiceAmt)
   					&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(arrivedPayServiceAmt)))
	   			{
					getUI().getTextArrivedPayServiceAmt().setEnabled(false);
		   			getUI().getBtnArrivedPayServiceClear().setEnabled(false);
		   			getUI().getTextAgencyPaymentAmt().setEnabled(false);
		   			getUI().getBtnAgencyPaymentServiceClear().setEnabled(false);

	   			}
				else
				{
					// Otherwise the fee is emptied. Its modify listener then makes the transport
					// amount editable and recomputes the totals.
					getUI().getTextArrivedPayServiceAmt().setText("");
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		//代收货款金额清空按钮
		getUI().getBtnAgencyPaymentServiceClear().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				String wayBillNO=getUI().getTextWayBillNo().getText();
				String arrivedPayServiceAmt = getUI().getTextAgencyPaymentAmt().getText();
				// Same rule as the arrived-pay clear, but it tests the agency payment amount.
				boolean isModify=getUI().getTableViewerMgr().isExist(wayBillNO);
				if(isModify && !StringUtils.isBlank(arrivedPayServiceAmt)
   					&& !ExpCommonUtils.isDoubleNull(Double.parseDouble(arrivedPayServiceAmt)))
	   			{
					getUI().getTextAgencyPaymentAmt().setEnabled(false);
		   			getUI().getBtnAgencyPaymentServiceClear().setEnabled(false);
		   			getUI().getTextArrivedPayServiceAmt().setEnabled(false);
		   			getUI().getBtnArrivedPayServiceClear().setEnabled(false);

	   			}
				else
				{
					// Clears both the payment and its service amount. The service field's modify
					// listener recomputes the totals.
					getUI().getTextAgencyPaymentAmt().setText("");
					getUI().getTextAgencyPaymentServiceAmt().setText("");
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		
		
		
		getUI().getBtnReceiverCode().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Opens the customer search and then refills the receiver fields from the code it
				// leaves, as the F4 handler does.
				ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextReceiverCode(), getUI().getTextReceiverCustName(),null);
				Customer custInfo = getCustInfo(getUI().getTextReceiverCode().getText());
				clearReceiverCustInfo();
				if(custInfo!=null)	
				{
					getUI().getTextReceiverCustName().setText(custInfo.getName());
					if(!StringUtils.isBlank(custInfo.getOperateOrgCode()))
					{
						getUI().setOrgAddress(custInfo.getOperateOrgCode(), getUI().getComboReceiverProv(), getUI().getComboReceiverCity(), getUI().getComboReceiverTown());
					}
					Set<CustomerContact> contacts =  custInfo.getCustomerContacts();
					Iterator<CustomerContact> it = contacts.iterator();
					if(contacts != null && contacts.size() >0){
						CustomerContact custContact = it.next();
						// clearReceiverCustInfo has just emptied the mobile field, so this test
						// passes and the contact name is filled.
						if(StringUtils.isBlank(getUI().getTextReceiverMobilePhone().getText()))
						{
							getUI().getTextReceiverName().setText(custContact.getName());
						}
						if(custContact.getMobilephone()!=null)
							getUI().getTextReceiverMobilePhone().setText(custContact.getMobilephone());
						if(custContact.getPhone()!=null)
							getUI().getTextReceiverTel().setText(custContact.getPhone());
						
					}
					Set<CustomerAddress> customerAddresses = custInfo.getCustomerAddresses();
					Iterator<CustomerAddress> itAddress = customerAddresses.iterator();
					if(customerAddresses != null && customerAddresses.size() > 0){
					    CustomerAddress custAddress = itAddress.next();
					    getUI().getTextReceiverOthers().setText(custAddress.getAddress());
						}
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		getUI().getBtnSenderCode().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Sender counterpart: opens the search, then refills the sender fields and the pay
				// type.
				ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextSenderCode(), getUI().getTextSenderCustName(),null);
				Customer custInfo = getCustInfo(getUI().getTextSenderCode().getText());
				clearSenderCustInfo();
				if(custInfo!=null)
				{
					getUI().getTextSenderCustName().setText(custInfo.getName());
					if(!StringUtils.isBlank(custInfo.getOperateOrgCode()))
					{
						getUI().setOrgAddress(custInfo.getOperateOrgCode(), getUI().getComboSenderProv(), getUI().getComboSenderCity(), getUI().getComboSenderTown());
					}
					ExpComboCommonUtils.selectCombo(getUI().getComboPayType(), custInfo.getBalanceType());
					Set<CustomerContact> contacts =  custInfo.getCustomerContacts();
					Iterator<CustomerContact> it = contacts.iterator();
					if(contacts != null && contacts.size() >0){
						CustomerContact custContact = it.next();
						getUI().getTextSenderName().setText(custContact.getName());
						if(custContact.getMobilephone()!=null)
							getUI().getTextSenderMobilePhone().setText(custContact.getMobilephone());
						if(custContact.getPhone()!=null)
							getUI().getTextSenderTel().setText(custContact.getPhone());
						
					}
					Set<CustomerAddress> customerAddresses = custInfo.getCustomerAddresses();
					Iterator<CustomerAddress> itAddress = customerAddresses.iterator();
					if(customerAddresses != null && customerAddresses.size() > 0){
					    CustomerAddress custAddress = itAddress.next();
					    getUI().getTextSenderOthers().setText(custAddress.getAddress());
						}
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnLockAgency().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Permissions are re-evaluated first. When the lock is off and the waybill is not
				// already in the table, both agency amounts are cleared.
				getUI().authCanAgencyPost();
				String wayBillNO=getUI().getTextWayBillNo().getText();
				if(!getUI().getBtnLockAgency().getSelection() && !getUI().getTableViewerMgr().isExist(wayBillNO))
				{
					getUI().getTextAgencyPaymentServiceAmt().setText("");
					getUI().getTextAgencyPaymentAmt().setText("");
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnLockArrive().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Re-evaluates permissions before the arrived-pay clearing.
				getUI().authCanAgencyPost();
				String wayBillNO=getUI().getTextWayBillNo().getText();
				//未锁定且运单不在列表中时清空到付服务费
				if(!getUI().getBtnLockArrive().getSelection() && !getUI().getTableViewerMgr().isExist(wayBillNO))
				{
					getUI().getTextArrivedPayServiceAmt().setText("");
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getUI().getBtnLockAirArrive().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent event) {
				// Same rule for the air arrive lock, which also clears the arrived-pay fee.
				getUI().authCanAgencyPost();
				String wayBillNO=getUI().getTextWayBillNo().getText();
				if(!getUI().getBtnLockAirArrive().getSelection() && !getUI().getTableViewerMgr().isExist(wayBillNO))
				{
					getUI().getTextArrivedPayServiceAmt().setText("");
				}
				
			}
			
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}
	/**
	 * Registers double-click handlers on the main table and the query table.
	 */
	private void tableviewerListener(){
		getUI().getTableViewer().addDoubleClickListener(new IDoubleClickListener()   
        {  
            public void doubleClick(DoubleClickEvent event)   
            {   
                // The controller loads the first selected row, and the view then switches to the
                // detail area without checking a result.
                IStructuredSelection selection = (IStructuredSelection)event.getSelection();   
                ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
                getUI().getController().tableViewerDoubleClick(item);
                showMiddleArea(0);
            }  
        });
		getUI().getQueryTableViewer().addDoubleClickListener(new IDoubleClickListener()   
        {  
            public void doubleClick(DoubleClickEvent event)   
            {   
                IStructuredSelection selection = (IStructuredSelection)event.getSelection();   
                ExpWayBillInputItem item = (ExpWayBillInputItem) selection.getFirstElement();
                // For the query table the view switches to detail only when the controller returns
                // 0.
                int ret=getUI().getController().queryTableDoubleClick(item);
                if(ret==0){
                	showMiddleArea(0);
                }
            }  
        });
	}
	
	
	/**
	 * Type 1 shows the list area and refreshes the table. Any other value shows the detail area.
	 * Both paths reset the query-area flag to 0 and store the type, and the button caption names
	 * the other area.
	 */
	private void showMiddleArea(int type)
	{
		getUI().setQueryAreaSelect(0);
		if(type==1)
		{
			getUI().getMiddleAreaLayout().topControl=getUI().getListArea();
			getUI().getMiddleArea().layout();
			getUI().setMiddleAreaType(type);
			 getUI().getBtnPageChange().setText("查看详细");
			 logger.debug("切换需要刷新");
			 getUI().getTableViewerMgr().refresh();
		}else
		{
			getUI().getMiddleAreaLayout().topControl=getUI().getDetailArea();
			getUI().getMiddleArea().layout();
			getUI().setMiddleAreaType(type);
			getUI().getBtnPageChange().setText("查看列表");
		}
	}
	
	/**
	 * Each of the four fields is parsed on its own, and blank or non-numeric text counts as 0. For
	 * example, transport 10, protect 1.5, agency "" and arrived 2 give a value-added amount of 1.5
	 * and a total of 13.5.
	 */
	private void adjustTotalAmt()
	{
		Double transAmt = null;
    	try{
    		transAmt = Double.valueOf(getUI().getTextTransAmt().getText());
    	}catch(Exception e)
    	{
    		transAmt = 0d;
    	}
    	Double protectServiceAmt = null;
    	try{
    		protectServiceAmt = Double.valueOf(getUI().getTextProtectServiceAmt().getText());
    	}catch(Exception e)
    	{
    		protectServiceAmt = 0d;
    	}
    	Double arrivedPayServiceAmt = null;
    	try{
    		arrivedPayServiceAmt = Double.valueOf(getUI().getTextArrivedPayServiceAmt().getText());
    	}catch(Exception e)
    	{
    		arrivedPayServiceAmt = 0d;
    	}
    	Double agencyPaymentServiceAmt = null;
    	try{
    		agencyPaymentServiceAmt = Double.valueOf(getUI().getTextAgencyPaymentServiceAmt().getText());
    	}catch(Exception e)
    	{
    		agencyPaymentServiceAmt = 0d;
    	}
    	
    	//增值服务费
    	Double valueAdded = protectServiceAmt + agencyPaymentServiceAmt;
		getUI().getTextValueAddedAmt().setText(String.valueOf(valueAdded));
		
		//总金额
		Double totalAmt = transAmt + valueAdded + arrivedPayServiceAmt;
		getUI().getTextToatalAmt().setText(String.valueOf(totalAmt));
	}
	
	
	
	 /**
     * 功能：根据页面长宽高计算体积重量
     * @return
     */
    private Double calVolumeWeight() {
        // Each dimension that fails to parse stays null. For example, length 30, width 20 and an
        // empty height give null, and the focus handlers then show "0".
        Double length = null;
        Double width = null;
        Double height = null;
        Double volumeWeight = null;
        try {
            length = Double.valueOf(getUI().getTextLength().getText());
        } catch (RuntimeException e) {
            length = null;
        }
        try {
            width = Double.valueOf(getUI().getTextWidth().getText());
        } catch (RuntimeException e) {
            width = null;
        }
        try {
            height = Double.valueOf(getUI().getTextHeight().getText());
        } catch (RuntimeException e) {
            height = null;
        }
        if (length != null && width != null && height != null) {
            // All three dimensions parsed, so the scale service computes the volume weight using
            // the configured volume ratio.
            volumeWeight = BeanHolder.getBean(IExpScaleService.class).calVolumeWeight(
                    length,
                    width,
                    height,
                    CommonConfig.getInstance().getVolumeRatio());
        }
        return volumeWeight;
    }
    /**
     * Looks up a customer by code through the customer service bean. Callers treat a null return
     * as not found.
     */
    private Customer getCustInfo(String custCode){
    	ICustomerService custSvc = BeanHolder.getBean(ICustomerService.class);
    	return custSvc.getCustomerByCode(custCode);
    }
    
    /**
     * Clears the receiver customer name and contact fields. The customer code and the area combos
     * are left as they are.
     */
    private void clearReceiverCustInfo(){
    	getUI().getTextReceiverCustName().setText("");
		getUI().getTextReceiverName().setText("");
		getUI().getTextReceiverMobilePhone().setText("");
		getUI().getTextReceiverOthers().setText("");
		getUI().getTextReceiverTel().setText("");
    }
    /**
     * Sender counterpart: clears name and contacts, keeping the code and the area combos.
     */
    private void clearSenderCustInfo(){
    	getUI().getTextSenderCustName().setText("");
		getUI().getTextSenderName().setText("");
		getUI().getTextSenderMobilePhone().setText("");
		getUI().getTextSenderOthers().setText("");
		getUI().getTextSenderTel().setText("");
    }

	@Override
	protected boolean reFind(Control source, int flagPos) {
		// The base result wins when it is true or when flagPos is 3. Only after that does this
		// view's text check apply.
		boolean refind=super.reFind(source, flagPos);
		if(refind||flagPos==3){
			return refind;
		}
        // 文本框Text适配 前置条件是文本框必须有Text属性
        if (source instanceof Text || source.getClass().getName().endsWith("Text")
                || source.getClass().getName().endsWith("Combo")&& (!(source instanceof AreaCombo))&& (!(source instanceof CalendarCombo))) {
        	String value ="";
        	try{
        		// The text is read through a reflective getter. Any reflection failure prints a
        		// stack trace and leaves value empty, which makes the method return false.
        		Method getTextMethod=ClassUtils.getClassGetter(source.getClass(), "Text");
        		value=(String)getTextMethod.invoke(source);
        	}catch (SecurityException e) {
            	e.printStackTrace();
    		} catch (NoSuchMethodException e) {
    			e.printStackTrace();
    		} catch (IllegalArgumentException e) {
    			e.printStackTrace();
    		} catch (IllegalAccessException e) {
    			e.printStackTrace();
    		} catch (InvocationTargetException e) {
    			e.printStackTrace();
    		}
            if (!StringUtils.isBlank(value)) {
                return true;
            }
        }
        return false;
	}
	 /**
	  * Computes the bill type from the item's maximum weight and the configured file/package
	  * threshold, then selects it in the bill-type combo.
	  */
	 public void changeDeliveryTypeByWeight()
	    {
	    	ExpWayBillInputItem takingItem = (ExpWayBillInputItem)getUI().getItemInfo();
	    	String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(takingItem.getItemMaxWeight(),CommonConfig.getInstance().getFilePackagethreshold());
	    	ExpComboCommonUtils.selectCombo(getUI().getComboBillType(), deliverytypeid);
	     
	    }
	 public void modifyDeliveryType(ExpWayBillInputItem item){
	        Double weight = item.getItemMaxWeight();
	        // Weights that isDoubleNull accepts skip the check, so a missing weight never triggers
	        // the warning.
	        if (ExpCommonUtils.isDoubleNull(weight)) {
	            return;
	        }
	        String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(weight,CommonConfig.getInstance().getFilePackagethreshold());
	        String deliveryType = ExpComboCommonUtils.getComboValue(getUI().getComboBillType());
	        // On a mismatch the method warns and clears volume, weight and dimensions. Clearing
	        // weight and volume fires their modify listeners, which call
	        // changeDeliveryTypeByWeight again.
	        if (!StringUtils.equals(deliverytypeid, deliveryType)) {
	            ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
	            getUI().getTextVolume().setText("");
	            getUI().getTextWeight().setText("");
	            getUI().getTextLength().setText("");
	            getUI().getTextWidth().setText("");
	            getUI().getTextHeight().setText("");
	        }

	    }
	 /**
	  * Wraps each query record in a table item keyed by its waybill number and holding the record
	  * itself. The output keeps the input order.
	  */
	 private List<ExpWayBillInputItem> covertItem(List<ExpWaybillInput> list){
	    	List<ExpWayBillInputItem> items = new ArrayList<ExpWayBillInputItem>();
	    	for(ExpWaybillInput input:list){
	    		ExpWayBillInputItem item = new ExpWayBillInputItem();
	    		item.setKey(input.getWaybillNo());
	    		item.setWaybillInput(input);
	    		item.setEffectiveTypeCode(input.getEffectiveTypeCode());
	    		item.setExpressContentCode(item.getExpressContentCode());
	    		item.setSourceOrgCode(input.getSourceOrgCode());
	    		item.setDesOrgCode(input.getDesOrgCode());
	    		item.setSendTime(input.getSendTime());
	    		item.setTakingEmpCode(input.getTakingEmpCode());
	    		item.setSenderCustomerCode(input.getSenderCustomerCode());
	    		item.setSenderCustomerName(item.getSenderCustomerName());
	    		item.setReceiverCustomerCode(item.getReceiverCustomerName());
	    		item.setPayType(item.getPayType());
	    		items.add(item);	
	    	}
	    
	    	return items;
	    	
	    }
	
}
