/*
 * Controls the child-item dialog of international import taking. A new child item is built from a
 * copy of the dialog's parent item, and only the waybill and measurement fields are cleared
 * between scans.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import com.google.inject.Inject;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpInternationalImportTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpInternationalImportTakingChildDialogController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpInternationalImportTakingChildDialog;

import org.apache.commons.lang.StringUtils;

public class ExpInternationalImportTakingChildDialogControllerImpl extends
		ExpTakingChildDialogBaseController implements
		IExpInternationalImportTakingChildDialogController {

	/**
	 * Guice injects the import biz into the shared expTakingBiz field, which getBiz casts back.
	 */
	@Inject
	public void setExpTakingBiz(IExpInternationalImportTakingBiz biz) {
		this.expTakingBiz = biz;
	}
	
	@Override
	protected ExpInternationalImportTakingChildDialog getUI() {
		return (ExpInternationalImportTakingChildDialog) this.expTakingView;
	}

	@Override
	protected IExpInternationalImportTakingBiz getBiz() {
		return (IExpInternationalImportTakingBiz) this.expTakingBiz;
	}

	@Override
	public void init() {
		//设置实体类型
		getBiz().initBiz(ExpInternationalImportTakingItem.class,getCheckBoxManager());
		
		// The item type is set on the biz before base init runs.
		super.init();	
	}

	public void pauseScanBySystem(boolean opFlag) {
	}

	public void updateViewCounter() {
		//不做其他处理
	}

	@Override
	public ExpBaseAux packageItemInfo() {
		ExpInternationalImportTakingItem parentItem = this.getUI().getParentItem();
		ExpInternationalImportTakingItem item=null;
		// With no parent, a blank item is returned. Otherwise the parent is copied, and a new item
		// is used if the copy returns null.
		if (parentItem==null){
			item = new ExpInternationalImportTakingItem();
		}
		else{
			String parentWayBillNumber = parentItem.getItemNumber();
			item = (ExpInternationalImportTakingItem) cloneObject(parentItem);
			if (item==null){
				item = new ExpInternationalImportTakingItem();
			}
			// Weights and dimensions are cleared only when the parent has a waybill number, so
			// each child is measured on its own.
			if (!StringUtils.isBlank(parentWayBillNumber)){
				item.setItemWeight1("");
				item.setItemWeight2("");
				item.setItemWeight3("");
				item.setItemLength("");
				item.setItemWidth("");
				item.setItemHeight("");
			}

			// Each child counts as one piece, is flagged as a child, and points to the parent's
			// waybill number.
			item.setItemCount("1");
			item.setItemParentchildFlag("1");
			item.setItemParentWaybillNo(parentWayBillNumber);
		}
		return item;
	}
	
	/*
	 * 覆盖父类的函数，不做任何处理直接返回
	 */
	@Override
	public ExpBaseAux packageItemInfo(ExpBaseAux info) { 
		// The given item is returned unchanged, so nothing is copied from the dialog fields here.
		return info;
	}
	
	
	@Override
	public void prepareForScanNextOne() {
		// Only the waybill and measurement fields are cleared, so the other dialog inputs carry
		// over to the next child.
		this.getUI().getTextWayBillNumber().setText("");		
		this.getUI().getTextWeight1().setText("");		
		this.getUI().getTextWeight2().setText("");		
		this.getUI().getTextWeight3().setText("");		
		this.getUI().getTextLength().setText("");		
		this.getUI().getTextWidth().setText("");		
		this.getUI().getTextHeight().setText("");	
	}

}
