/*
 * Sets up an international import view for scanning and weighing. initListenerManager registers
 * eleven controls for Enter handling, lays out a grid for arrow-key focus moves, and sets
 * validation rules for the item and container numbers. buttonListener adds a Close action that
 * hides this view instance. comboListener guards the delivery-type combo: every change is checked
 * against the type the scale service derives from the item's maximum weight. A mismatch warns the
 * user and clears all weight and dimension fields.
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
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Title:进港InternationalImport 监听Manager
 * 
 * Description:进港InternationalImport 监听Manager
 */
public class ExpInternationalImportListenrManager extends ExpContainerDownListenrBaseManager {
	
	/**
	 * The view is stored by the base class and cast by getUI.
	 */
	public ExpInternationalImportListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	protected void initListenerManager() {
		// Only the key and focus setup is done here.
		initKeyFocus();
	}

	@Override
	protected ExpInternationalImportView getUI(){
		// The cast gives access to the combos and weight fields used below.
		return (ExpInternationalImportView)this.opRecordView;
	}
	
	private void initKeyFocus(){
	    // The scan box is the only row whose third flag is false.
	    Object[][] keyDown2ActionList = { 
				{getUI().getTextContainerNumber(),true, true }, 
				{getUI().getTextLastOrgID(),true, true }, 
				{getUI().getTextItemNumber(), true, true },
				{getUI().getTextLength(), true, true },
				{getUI().getComboItemTimeType(),true, true }, 
				{getUI().getTextWeight2(), true, true },
				{getUI().getTextWidth(), true, true },
				{getUI().getComboItemDeliveryType(),true, true }, 
				{getUI().getTextHeight(), true, true },
				{getUI().getComboIoType(),true, true }, 
				{getUI().getTextScanDo(),true, false },
		};
		setControlAllList(keyDown2ActionList);
		
		// Rows form a grid with null in cells that have no control. For example, row three has
		// item number, an empty cell, then length, so the weight and dimension fields line up in
		// columns.
		Control[][] controlList = new Control[][] {
				{ getUI().getTextContainerNumber() },
				{ getUI().getTextLastOrgID() },
				{ getUI().getTextItemNumber() ,null ,getUI().getTextLength() },
				{ getUI().getComboItemTimeType() , getUI().getTextWeight2() ,getUI().getTextWidth()},
				{ getUI().getComboItemDeliveryType() ,null ,getUI().getTextHeight()},
				{ getUI().getComboIoType() },
				{ getUI().getTextScanDo() },
		};
		this.setControlSortDirectionKey(controlList);
		
		//ckeck输入的验证
		CheckText ItemNumber = ((CheckText) getUI().getTextItemNumber());
		// The item number accepts any of three rule codes, and the container number accepts one.
		String[] rule1 = new String[] { "CODE0001","CODE0019","CODE0027" };
		ItemNumber.setScanNumberRule(new Object[] { rule1, "实物条码输入不合法"});
		
	    CheckText ContainerNumber = ((CheckText) getUI().getTextContainerNumber());
		ContainerNumber.setScanNumberRule(new Object[] { "CODE0004", "车签号码输入不合法"});
	}
	
	@Override
	protected void textListener() {
		// Adds nothing, so the parent class's text listeners apply unchanged.
		super.textListener();
	}
	
	@Override
	protected void buttonListener() {
		super.buttonListener();
		getUI().getBtnClose().addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {
				
			}

			public void widgetSelected(SelectionEvent e) {
				// Finds this view by its id plus secondId, so closing affects only this instance.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference reference = page.findViewReference("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView",
						String.valueOf(getUI().getSecondId()));
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(reference);	
			}
			
		});

	}
	
	@Override
	protected void comboListener() {
		super.comboListener();
		
		// Modify events also fire on programmatic changes, so every change to the combo runs the
		// check.
		getUI().getComboItemDeliveryType().addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent e) {
				modifyDeliveryType((ExpInternationalImportItem)getUI().getItemInfo(), getUI().getComboItemDeliveryType());
			}
		});
	}
	
	/**
	 * 比较文件类型下拉框显示项和重量大小.防误操作
	 * @param cmb
	 */
	protected void modifyDeliveryType(ExpInternationalImportItem item, Combo cmb){
		// The check is skipped when the helper reports no maximum weight.
		Double weight = item.getItemMaxWeight();
		if(ExpCommonUtils.isDoubleNull(weight)){
			return ;
		}
		// The expected type comes from the maximum weight and the configured file-package
		// threshold. StringUtils.equals treats two nulls as equal, so a missing type on both sides
		// passes.
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class)
				.getExpContentTypeByWeight(item.getItemMaxWeight(), CommonConfig.getInstance()
						.getFilePackagethreshold());
		String deliveryType = ExpComboCommonUtils.getComboValue(cmb);
		if(!StringUtils.equals(deliverytypeid, deliveryType)){
		
			// The combo selection is kept, while the three weight fields and the three dimensions
			// are blanked.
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
