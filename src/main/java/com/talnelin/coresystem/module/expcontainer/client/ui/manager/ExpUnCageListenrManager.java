/*
 * Sets up keyboard navigation, scan-number rules and event handlers for the cage unloading scan
 * screen, on top of ExpContainerDownListenrBaseManager. The Enter order tables and item number
 * rule match the truck unloading manager, but the container number field gets a different code ID
 * and message. The last-org button here only opens the org search, with no account balance check.
 * textListener adds nothing beyond the superclass. Closing hides this view by ID and secondary ID.
 * Delivery type edits are checked against the item's max weight.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnCageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView;

import org.apache.commons.lang.StringUtils;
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

public class ExpUnCageListenrManager extends ExpContainerDownListenrBaseManager {
	

	protected void initListenerManager() {
		initKeyFocus();
	}

	@Override
	protected ExpUnCageView getUI() {
		// The view passed to the constructor must be an ExpUnCageView, or this cast throws
		// ClassCastException.
		return (ExpUnCageView) this.opRecordView;
	}

	public ExpUnCageListenrManager(IExpRecordView view) {
		super(view);
	}

	/**
	 * 键盘焦点处理
	 */
	private void initKeyFocus() {
		// Rows give the horizontal Enter order, and only the scan field has false in the third
		// column. The direction grid uses null for empty slots in rows of up to three controls.
		// The item number rule takes three code IDs, and the container number rule one code ID
		// with its own message.
		Object[][] allControlList = new Object[][] { //
		// 控制界面横向回车顺序，第1列控件view对象 第2列：是否必填,第3列：是否对中文进行校验
		{ getUI().getTextContainerNumber(), true, true },
				{ getUI().getCmbFrequency(), true, true },//  次数
				{ getUI().getBtnControlCost(), true, true },
				{ getUI().getTextLastOrgID(), true, true },
				{ getUI().getTextToOrgID(), true, true },
				{ getUI().getTextItemNumber(), true, true },
				{ getUI().getTextLength(), true, true }, //长
				{ getUI().getComboItemTimeType(), true, true},
				{ getUI().getTextWeight2(), true, true},
				{ getUI().getTextWidth(), true, true },// 宽
				{ getUI().getComboItemDeliveryType(), true, true },
				{ getUI().getTextHeight(), true, true },
				{ getUI().getComboIoType(), true, true },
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
		((CheckText) getUI().getTextContainerNumber()).setScanNumberRule(new Object[]{"CODE0003","笼签号码输入不合法"});
	}
	
	@Override
	protected void textListener() {
		// Only the base class text listeners apply to this screen.
		super.textListener();
	}


	/**
	 * 设置按钮监听
	 */
	@Override
	protected void buttonListener() {
		super.buttonListener();
		
		// 责任网点事件
		this.getUI().getBtnLastOrg().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
			public void widgetSelected(SelectionEvent arg0) {
				// Opens the org search for the previous org fields, with the scan field passed as
				// the last control argument.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),getUI().getTextLastOrgID(), getUI().getTextLastOrgName(),getUI().getTextScanDo(),null);
			}
		});
		
		getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener() {
	        public void widgetDefaultSelected(SelectionEvent e) { }               
	        public void widgetSelected(SelectionEvent e) {
	        	// A selected volume checkbox disables the three dimension fields; deselecting
	        	// re-enables them, keeping their text.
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

			// Finds this view instance by view ID and the secondary ID from getSecondId, then
			// hides it in the active page.
			public void widgetSelected(SelectionEvent arg0) {
				// 鼠标点击退出按钮后触发
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				IViewReference viewReferenceToHide = page
						.findViewReference(
								"com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView",
								String.valueOf(getUI().getSecondId()));
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().hideView(viewReferenceToHide);
			}
		});
	}
	@Override
	protected void comboListener() {
		super.comboListener();
		this.getUI().getComboItemDeliveryType().addModifyListener(new ModifyListener(){
			@Override
			public void modifyText(ModifyEvent arg0) {
				// Every change to the delivery type combo re-runs the weight check on the view's
				// item info, cast to ExpUnCageItem.
				modifyDeliveryType((ExpUnCageItem) getUI().getItemInfo(),getUI().getComboItemDeliveryType());	
			}
		});
	}
	
	protected void modifyDeliveryType(ExpUnCageItem item,Combo cmb){
		Double weight = item.getItemMaxWeight();
		// Skips the check when the item has no max weight, so any delivery type is accepted.
		if (ExpCommonUtils.isDoubleNull(weight)){
			return;
		}
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(item.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		String deliveryType	= ExpComboCommonUtils.getComboValue(cmb);
		// When the type derived from weight and threshold differs from the combo value, a warning
		// is shown and the weight and dimension fields are emptied. The combo selection itself
		// stays.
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
