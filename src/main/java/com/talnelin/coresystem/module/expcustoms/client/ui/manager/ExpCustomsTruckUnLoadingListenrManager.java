/*
 * Sets up the truck-unloading scan screen: it fixes the Enter-key order and barcode rules for the
 * fields, then attaches handlers to the previous-org field, the org lookup button, the volume
 * checkbox, the close button and the delivery-type combo. initListenerManager runs initKeyFocus,
 * and the textListener, buttonListener and comboListener overrides call the base version first and
 * then add their own handlers. The focus-lost and lookup-button paths share one balance check: if
 * the balance table exists and the org's balance is below its warning fee, both org fields are
 * cleared and an error is shown. All widget access goes through getUI(), cast from the view given
 * to the constructor.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.manager;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IBalanceAccountsBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.BalanceAccounts;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcustoms.client.BeanHolder;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckUnLoadingView;

import org.apache.commons.lang.StringUtils;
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
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpCustomsTruckUnLoadingListenrManager extends ExpCustomsDownListenrBaseManager {

	/**
	 * 账户余额服务接口 防止调用为null
	 */
	private IBalanceAccountsBiz balanceAccountsBiz=null;
	/**
	 * Returns the cached service, looking it up from BeanHolder only when the field is still null,
	 * so later calls reuse the same instance.
	 */
	@Inject
	public IBalanceAccountsBiz getBalanceAccountsBiz() {
		if(null==balanceAccountsBiz){
			balanceAccountsBiz=BeanHolder.getBean(IBalanceAccountsBiz.class);
		}
		return balanceAccountsBiz;
	}
	

	protected void initListenerManager() {
		initKeyFocus();
	}

	@Override
	protected ExpCustomsTruckUnLoadingView getUI() {
		// The cast holds only while the view passed to the constructor is an
		// ExpCustomsTruckUnLoadingView, otherwise every getUI() call throws.
		return (ExpCustomsTruckUnLoadingView) this.opRecordView;
	}

	public ExpCustomsTruckUnLoadingListenrManager(IExpRecordView view) {
		super(view);
	}

	/**
	 * 键盘焦点处理
	 */
	private void initKeyFocus() {
		// Rows follow the Enter traversal order, from the container number down to the scan field;
		// only the scan field has the third flag false, so it alone skips the Chinese-character
		// check.
		Object[][] allControlList = new Object[][] { //
		// 控制界面横向回车顺序，第1列控件view对象 第2列：是否必填,第3列：是否对中文进行校验
		{ getUI().getTextContainerNumber(), true, true },
				{ getUI().getCmbFrequency(), true, true },//  次数
				{ getUI().getBtnControlCost(), true, true },//费用控制
				{ getUI().getTextLastOrgID(), true, true },//计费上一网点
                { getUI().getTextToOrgID(), true, true },//计费下一网点
				{ getUI().getTextItemNumber(), true, true },
				{ getUI().getTextLength(), true, true }, //长
				{ getUI().getComboItemTimeType(), true, true},
				{ getUI().getTextWeight2(), true, true},//容积重量
				{ getUI().getTextWidth(), true, true },// 宽
				{ getUI().getComboItemDeliveryType(), true, true },
				{ getUI().getTextHeight(), true, true },//高
				{ getUI().getComboIoType(), true, true },//化学品等级
				{ getUI().getTextScanDo(), true, false }, };

		// 设置回车顺序数据
		this.setControlAllList(allControlList);

		// 控制界面纵向回车顺序，null 表示该位置无控件
		Control[][] directionList = new Control[][] { //
		{ getUI().getTextContainerNumber(), null, getUI().getBtnControlCost() },
				{ getUI().getTextLastOrgID(), null, getUI().getTextToOrgID() }, 
				{ getUI().getTextItemNumber(), null, getUI().getTextLength() }, 
				{ getUI().getComboItemTimeType(),getUI().getTextWeight2(), getUI().getTextWidth()},
				{ getUI().getComboItemDeliveryType(), null, getUI().getTextHeight() },
				{ getUI().getComboIoType() }, 
				{ getUI().getTextScanDo() } };

		// 设置回车顺序数据
		this.setControlSortDirectionKey(directionList);
		// 设置运单号校验规则
		((CheckText) getUI().getTextItemNumber()).setScanNumberRule(new Object[]{
				new String[]{"CODE0001","CODE0019","CODE0027"},
				"实物条码输入不合法"});
		((CheckText) getUI().getTextContainerNumber()).setScanNumberRule(new Object[]{"CODE0004","车签号码输入不合法"});
	}
	
	/**
	 * Base text listeners are registered first, then the focus and key handlers for the
	 * previous-org ID field.
	 */
	@Override
	protected void textListener() {
		super.textListener();
		this.getUI().getTextLastOrgID().addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent arg0) {

			}

			// On focus loss, the org name is always refreshed from the controller lookup; the
			// balance check runs only for IDs of six or more characters, so "12345" skips it and
			// "123456" goes through it.
			public void focusLost(FocusEvent arg0) {
				//网点名称
				getUI().getTextLastOrgName().setText(getUI().getController().getOrgName(getUI().getTextLastOrgID().getText()));
				//计费上一网点
				BalanceAccounts bAccount = null;
				String OrgID = getUI().getTextLastOrgID().getText();
				if (OrgID.length() >= 6) {
					int tFlag = 0;
					// If tableExist throws, the error is logged and tFlag stays 0, so the balance
					// check is skipped instead of blocking the user.
					try {
						tFlag =	getBalanceAccountsBiz().tableExist();
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
					}
					// The account is loaded only for a positive flag; the new BalanceAccounts() is
					// replaced at once by the result of getAccountInfo.
					if (tFlag != 0 && tFlag > 0) {
						bAccount = new BalanceAccounts();
						bAccount = getBalanceAccountsBiz().getAccountInfo(OrgID);
					}
					 // Blocks only when the balance is strictly below the warning fee: a balance
					 // of 50 with a fee of 100 clears the fields, while 100 with 100 passes.
					 if (null != bAccount && !bAccount.equals("")  && bAccount.getEmpBalance() < bAccount.getEmpWarningFee()) {
							getUI().getTextLastOrgID().setText("");
							getUI().getTextLastOrgName().setText("");
							// 提示网点预警
							showErrorMessage(
									2,
									"**" + bAccount.getName() + "已经达到预警值,", "账户余额["
											+ bAccount.getEmpBalance()
											+ "]小于预警金额["
											+ bAccount.getEmpWarningFee() + "],"
											+ "不能进行"
											+ "下车扫描操作！请与财务人员联系!", getUI()
											.getLblErrorMessage());
							// The return leaves the cleared fields and the error label as they
							// are, so the user must enter another org.
							return;
						}
				}

			}
		});
		
		this.getUI().getTextLastOrgID().addKeyListener(new KeyListener() {
		
			public void keyReleased(KeyEvent key) {
			}
			
			// For Enter, a non-empty ID that isOrgExists rejects cancels the key event through
			// doit=false, blanks the name and shows an error; an empty ID passes unchecked.
			public void keyPressed(KeyEvent key) {
				int i = key.keyCode;
				if(ExpCommonUtils.isEnterKeyCode(i)){
					String lastOrgId = getUI().getTextLastOrgID().getText();
					if(StringUtils.isNotEmpty(lastOrgId) && !isOrgExists(lastOrgId)){
						key.doit = false;
						getUI().getTextLastOrgName().setText("");
						showErrorMessage(
								3,
								"计费上一网点",
								"不存在该计费上一网点", getUI()
										.getLblErrorMessage());
					}
					// Enter handling always returns here, so the F4 branch is reached only for
					// other keys.
					return;
				}
				// F4 opens the org search dialog, bound to the ID and name fields and also given
				// the scan field.
				if(ExpCommonUtils.isF4KeyCode(i)){
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),getUI().getTextLastOrgID(), getUI().getTextLastOrgName(),getUI().getTextScanDo(),null);
				}
				
			}
		});

	}


	/**
	 * 设置按钮监听
	 */
	@Override
	protected void buttonListener() {
		// Base button listeners come first; the org button, the volume checkbox and close are
		// added after them.
		super.buttonListener();
		
		// 责任网点事件
		this.getUI().getBtnLastOrg().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			// Opens the org search, then runs the same balance check on whatever ID is now in the
			// field, without the six-character guard used on focus loss.
			public void widgetSelected(SelectionEvent arg0) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),getUI().getTextLastOrgID(), getUI().getTextLastOrgName(),getUI().getTextScanDo(),null);
					           		
				BalanceAccounts bAccount = null;
				String OrgID = getUI().getTextLastOrgID().getText();
				// A failing tableExist is logged and leaves the flag at 0, so no account is
				// fetched.
				int tFlag = 0;
				try {
					tFlag =	getBalanceAccountsBiz().tableExist();
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
				if (tFlag != 0 && tFlag > 0) {
					bAccount = new BalanceAccounts();
					bAccount = getBalanceAccountsBiz().getAccountInfo(OrgID);
				}
				 // Same strict comparison as on focus loss: balance below the warning fee clears
				 // both org fields and reports the error.
				 if (null != bAccount && !bAccount.equals("")  && bAccount.getEmpBalance() < bAccount.getEmpWarningFee()) {
						getUI().getTextLastOrgID().setText("");
						getUI().getTextLastOrgName().setText("");
						// 提示网点预警
						showErrorMessage(
								2,
								"**" + bAccount.getName() + "已经达到预警值,", "账户余额["
										+ bAccount.getEmpBalance()
										+ "]小于预警金额["
										+ bAccount.getEmpWarningFee() + "],"
										+ "不能进行"
										+ "下车扫描操作！请与财务人员联系!", getUI()
										.getLblErrorMessage());
						return;
					}
			}
		});
		
		getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener() {
	        public void widgetDefaultSelected(SelectionEvent e) { }               
	        // A selected checkbox disables length, width and height; clearing it re-enables them,
	        // and the typed values are kept in both cases.
	        public void widgetSelected(SelectionEvent e) {
	        	if(getUI().getBtnNeedVolume().getSelection()) {
	        		getUI().getTextLength().setEnabled(false);
	        		getUI().getTextWidth().setEnabled(false);
	    		    getUI().getTextHeight().setEnabled(false);
	        	}else{
	        		getUI().getTextLength().setEnabled(true);
	        		getUI().getTextWidth().setEnabled(true);
	    		    getUI().getTextHeight().setEnabled(true);
	        	}            	
	        }
	    });
		
		// 关闭事件
		this.getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				// 鼠标点击退出按钮后触发
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				// The view is found by its ID plus this instance's secondary id, so only this
				// instance is hidden when several are open.
				IViewReference viewReferenceToHide = page
						.findViewReference(
								ExpCustomsTruckUnLoadingView.ID,
								String.valueOf(getUI().getSecondId()));
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().hideView(viewReferenceToHide);
			}
		});
	}

	@Override
	protected void comboListener() {
		// Every text change in the delivery-type combo re-validates the choice against the current
		// item's weight.
		super.comboListener();
		this.getUI().getComboItemDeliveryType().addModifyListener(new ModifyListener(){
			@Override
			public void modifyText(ModifyEvent arg0) {
				modifyDeliveryType((ExpCustomsTruckUnLoadingItem) getUI().getItemInfo(),getUI().getComboItemDeliveryType());	
			}
		});
	}
	
	/**
	 * Returns early when isDoubleNull accepts the item's max weight; otherwise it compares the
	 * expected content type with the combo value.
	 */
	protected void modifyDeliveryType(ExpCustomsTruckUnLoadingItem item,Combo cmb){
		Double weight = item.getItemMaxWeight();
		if (ExpCommonUtils.isDoubleNull(weight)){
			return;
		}
		// The expected type comes from the scale service, using the max weight and the package
		// threshold from CommonConfig.
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(item.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		String deliveryType	= ExpComboCommonUtils.getComboValue(cmb);
		// On a mismatch it warns, then clears all three weight fields and the three dimensions so
		// they must be entered again; a match changes nothing.
		if (!StringUtils.equals(deliverytypeid, deliveryType)){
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
