/*
 * Wires keyboard, focus and button behaviour for the sign-in view, which it reaches through getUI,
 * a cast of the record view handed to the base manager. initListenerManager sets the full focus
 * order, pinyin input for four free-text fields and a scan rule for the waybill field. The Tab and
 * arrow-order overrides switch between a success sequence and a failure sequence, depending on
 * whether the success button is selected. textListener and buttonListener extend the base
 * listeners with employee-name lookup, amount clearing, the failure-reason cascade,
 * success/failure panel switching and closing the view.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.manager;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.SmallProblemInfo;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpSigninView;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 签收监听管理器
 */
public class ExpSigninListenrManager extends ExpSigninListenrBaseManager{
	
	
	public ExpSigninListenrManager(IExpRecordView recordView) {
		super(recordView);
	}
	
	//初始化事件管理器
	protected void initListenerManager() {
		initKeyFocus();    //顺序监听
	}
	
	//修改初始化顺序监听
	private void initKeyFocus() {
		// Each row holds a control, a direction flag and an uppercase flag; the scan button is the
		// only row whose third flag is false. The list covers both the success and the failure
		// fields, since it is set once whichever panel is shown.
		Object[][] allControlList ={
				{getUI().getCmbSignoffType(),true,true},                 //签收方式
				{getUI().getTextEmpCode(),true,true},                //收派员
				{getUI().getTxtReceiverSignoff(),true,true},                //收件人
				{getUI().getTxtAmountCollected(),true,true},                //到付金额
				{getUI().getTxtAmountAgency(),true,true},                //代收金额
				{getUI().getCmbDeliveryFailReasonCode() ,true,true},         //失败原因 大类
				{getUI().getTxtDeliveryFailReason() ,true,true},             //原因备注
				{getUI().getTxtContact() ,true,true},                        //预约收件人
				{getUI().getTxtContactResult() ,true,true},                  //预留
				{getUI().getCalenderCombo() ,true,true},                     //预留
				{getUI().getDateContactTime() ,true,true},                        //月日
				{getUI().getTextWayBillNo(),true,true},                //运单号
				{getUI().getTextScanDo(),true,false}                    //扫描按钮
				
		};
		setControlAllList(allControlList);
		
		// Only the four free-text fields (receiver, contact, contact result, failure remark) get
		// pinyin input; the code and amount fields keep the default mode.
		Control[] inputControl = {getUI().getTxtReceiverSignoff(),getUI().getTxtContact(),
				                  getUI().getTxtContactResult(),getUI().getTxtDeliveryFailReason()};
		setInputModePinYin(inputControl); 
		
		
		//输入框规则
		((CheckText)getUI().getTextWayBillNo()).setScanNumberRule(new Object[] { new String[] {
		"CODE0001", "CODE0019", "CODE0027" },"运单号码输入不合法" });
	}
	
	
	/**
	 * Cached Tab orders for the success and failure panels. Each is built on the first request in
	 * its mode and reused afterwards, so its contents stay fixed to the controls returned by getUI
	 * at that moment.
	 */
	private Object[][] tab1List = null;
	private Object[][] tab2List = null;
	//修改tab键的方向
	@Override
	protected Object[][] getControlSortTabKey() {
		//判断当前默认选中了 成功 ,还是 失败.
		boolean isSelect = getUI().getBtnSuccess().getSelection();
		//控件与 控件间的分隔第二个参数表示方向，第三个参数表示是否改成大写...
		if(isSelect){
			//成功;
			if(tab1List == null || tab1List.length == 0){
				// The success order starts at the employee code rather than the sign-off type,
				// unlike the full list, and here the scan button's uppercase flag is true.
				tab1List = new Object[][]{
											{getUI().getTextEmpCode(),true,true},                //收派员
											{getUI().getCmbSignoffType(),true,true},             //签收方式
											{getUI().getTxtReceiverSignoff(),true,true},                //收件人
											{getUI().getTxtAmountCollected(),true,true},          //到付金额
											{getUI().getTxtAmountAgency(),true,true},                       //代收金额
											{getUI().getTextWayBillNo(),true,true},                      //运单号
											{getUI().getTextScanDo(),true,true}                       //扫描按钮
											
				};
			}
			
			return tab1List;
		}else{
			//失败
			if(tab2List == null || tab2List.length == 0){
				// The failure order skips the sign-off and amount fields and walks the reason,
				// contact and date fields before the waybill and the scan button.
				tab2List = new Object[][]{
												{getUI().getTextEmpCode(),true,true},                //收派员
												{getUI().getCmbDeliveryFailReasonCode() ,true,true},         //失败原因 大类
												{getUI().getTxtDeliveryFailReason() ,true,true},             //原因备注
												{getUI().getTxtContact() ,true,true},                        //预约收件人
												{getUI().getTxtContactResult() ,true,true},                  //预留
												{getUI().getCalenderCombo() ,true,true},                     //预留
												{getUI().getDateContactTime() ,true,true},                        //月日
												{getUI().getTextWayBillNo(),true,true},              //运单号
												{getUI().getTextScanDo(),true,true}                    //扫描按钮
				};
			}
			return tab2List;
		}
	}
	
	/**
	 * Arrow-key groupings, cached per mode the same way as the Tab lists. Each inner array groups
	 * controls together; for example, in success mode the second group pairs sign-off type with
	 * receiver.
	 */
	private Control[][] direction1List = null;
	private Control[][] direction2List = null;
	protected Control[][] getControlSortDirectionKey() {
		boolean isSelect = getUI().getBtnSuccess().getSelection();
		
		if (isSelect) {
			//成功;
			if (direction1List == null || direction1List.length == 0) {
				direction1List = new Control[][] {
												{ getUI().getTextEmpCode() }, //签收员
												{ getUI().getCmbSignoffType(),  getUI().getTxtReceiverSignoff() }, //签收方式/收件人
												{ getUI().getTxtAmountCollected(), getUI().getTxtAmountAgency() }, //到付金额/代收金额
												{ getUI().getTextWayBillNo() }, //运单号
												{ getUI().getTextScanDo() }, //扫描按钮
	
				};
			}
	
			return direction1List;
		} else {
			//失败
			if (direction2List == null ||direction2List.length == 0) {
				direction2List = new Control[][] {
												{ getUI().getTextEmpCode(),  },  //2收派员
												{ getUI().getCmbDeliveryFailReasonCode() },  //3失败原因大类
												//失败原因备注/ 4预约收件人
												{ getUI().getTxtDeliveryFailReason(), getUI().getTxtContact() }, 
												//5预留/ 6预留/7月日
												{ getUI().getTxtContactResult(), getUI().getCalenderCombo() , getUI().getDateContactTime()}, 
												{ getUI().getTextWayBillNo() }, //运单号
												{ getUI().getTextScanDo() }, //扫描按钮
		
				};
			}
	
			return direction2List;
		}
	}
	
	@Override
	protected ExpSigninView getUI() {
	    // The cast holds only when the record view given to the constructor is an ExpSigninView;
	    // otherwise every getUI call throws ClassCastException.
	    return (ExpSigninView)opRecordView;
	}
	
	
	@Override
	protected void textListener() {
		// Base text listeners are registered first, then the sign-in listeners below are added
		// alongside them.
		super.textListener();
		//失去焦点时赋值收派员姓名
		getUI().getTextEmpCode().addFocusListener(new FocusListener(){
			public void focusLost(FocusEvent arg0) {
				// Runs the lookup for the trimmed code on every focus loss and writes the
				// controller's result into the name field, replacing any earlier name.
				getUI().getTextEmpName().setText(getUI().getController().getEmployeeName(getUI().getTextEmpCode().getText().trim()));
			}
			public void focusGained(FocusEvent arg0) {
			}});
		getUI().getTxtAmountCollected().addFocusListener(new FocusListener(){
			public void focusLost(FocusEvent arg0) {
				// NumberUtils.isNumber rejects empty and non-numeric text, so "12.5" stays while
				// "12a" is cleared; clearing empty text changes nothing.
				if(!NumberUtils.isNumber(getUI().getTxtAmountCollected().getText())){
					getUI().getTxtAmountCollected().setText("");
				}
			}
			public void focusGained(FocusEvent arg0) {
			}});
		getUI().getTxtAmountAgency().addFocusListener(new FocusListener(){
			public void focusLost(FocusEvent arg0) {
				// Same rule as the collected amount: non-numeric agency amount text is wiped when
				// focus leaves.
				if(!NumberUtils.isNumber(getUI().getTxtAmountAgency().getText())){
					getUI().getTxtAmountAgency().setText("");
				}
			}
			public void focusGained(FocusEvent arg0) {
			}});
		   //收派员 
		getUI().getTextEmpCode().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent arg0) {
		    }
			public void keyPressed(KeyEvent arg0) {
				int keyCode=arg0.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
		        	String key = getUI().getTextEmpCode().getText();
		        	// Enter is blocked only when a code was typed and no employee name is found
		        	// for it; an empty field lets Enter proceed.
		        	if (StringUtils.isNotEmpty(key) && StringUtils.isEmpty(getUI().getController().getEmployeeName(key))) {
		        		// Setting doit to false cancels the key event, so Enter goes no further
		        		// while the error is shown.
		        		arg0.doit = false;
		        		getUI().getTextEmpName().setText("");
		        		showErrorMessage(3, " 收派员", "不存在该 收派员", getUI().getLblErrorMessage());
		        	}
		        }else if(ExpCommonUtils.isF4KeyCode(keyCode)){
		        	// F4 opens the employee search dialog on a new Shell, passing the code, name
		        	// and scan controls to it.
		        	ExpDialogOpenUtils.popEmpHelpSearch(new Shell(),getUI().getTextEmpCode(),getUI().getTextEmpName(),getUI().getTextScanDo());
		        }	
	        }
	    });
	}
	
	@Override
	protected void buttonListener() {
		// As in textListener, the base button listeners are registered first.
		super.buttonListener();
		//签收员查询事件;
		getUI().getBtnSearch().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				// The search button opens the same employee search as F4 in the code field.
				ExpDialogOpenUtils.popEmpHelpSearch(new Shell(),getUI().getTextEmpCode(),getUI().getTextEmpName(),getUI().getTextScanDo());
			}
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		//成功
		getUI().getBtnSuccess().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				// Shows the success area by making it the layout's top control; layout() must
				// follow, or the parent keeps drawing the old area. The Tab and arrow orders
				// follow this button too, since they read its selection on each call.
				getUI().getLeft2AreaLayout().topControl = getUI().getSucessArea();
				getUI().getLeft2AreaParent().layout();
			}
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		//失败
		getUI().getBtnFailure().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				// Mirror of the success button, for the failure area.
				getUI().getLeft2AreaLayout().topControl = getUI().getFailureArea();
				getUI().getLeft2AreaParent().layout();
			}
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		//失败下拉框查询事件
		if(getUI().getSmallPrioblemlist() != null){
			getUI().getCmbDeliveryFailReasonCode().addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent arg0) {
					// Child items are cleared first so that entries from a previously chosen
					// category don't pile up.
					getUI().getCmbDeliveryFailReasonCodeChild().removeAll();
					// The category code is stored as widget data keyed by the item's display text,
					// so it is fetched by the text now shown.
					String bigProCode = (String) getUI().getCmbDeliveryFailReasonCode().getData(getUI().getCmbDeliveryFailReasonCode().getText());
					Iterator<SmallProblemInfo> it = getUI().getSmallPrioblemlist().iterator();
					while(it.hasNext()){
						SmallProblemInfo st = it.next();
						if(st.getBigCode().equals(bigProCode)){
							// The display text is the small code followed by the template, and the
							// same string keys the small code as data, matching how the parent
							// combo stores its codes.
							getUI().getCmbDeliveryFailReasonCodeChild().add(st.getSmallCode()+st.getSmallTemplete());
							getUI().getCmbDeliveryFailReasonCodeChild().setData(st.getSmallCode()+st.getSmallTemplete(),st.getSmallCode());
						}
					}
					// Preselects the first child and copies its text into the remark field; with
					// no matching child the combo stays empty and the remark receives its empty
					// text.
					getUI().getCmbDeliveryFailReasonCodeChild().select(0);
					getUI().getTxtDeliveryFailReason().setText(getUI().getCmbDeliveryFailReasonCodeChild().getText());
				}
				public void widgetDefaultSelected(SelectionEvent arg0) {
				}
			});
		}
		//小问题件的 问题下拉框赋值
		getUI().getCmbDeliveryFailReasonCodeChild().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				// Picking a child reason replaces the remark text with that reason's display text.
				getUI().getTxtDeliveryFailReason().setText(getUI().getCmbDeliveryFailReasonCodeChild().getText());
			}
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		//关闭按钮
		getUI().getBtnClose().addSelectionListener(new SelectionListener(){
	        public void widgetDefaultSelected(SelectionEvent arg0) {
	        } 
	        public void widgetSelected(SelectionEvent arg0) {
	            // Finds this view in the active page by its view id and hides it.
	            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();  
	            IViewReference f = page.findViewReference("com.talnelin.coresystem.module.expsignin.client.ui.view.ExpSigninView");  
	            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);  
	       }
		});
	}
	
}
