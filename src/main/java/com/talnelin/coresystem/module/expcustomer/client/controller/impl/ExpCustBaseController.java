/*
 * Shared base for the customer-side record controllers. It holds the customer view and the
 * customer business object. It passes the business object to the inherited record-controller logic
 * through getBiz and reaches the table manager through the view.
 */
package com.talnelin.coresystem.module.expcustomer.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcustomer.client.biz.IExpCustBiz;
import com.talnelin.coresystem.module.expcustomer.client.controller.IExpCustBaseController;
import com.talnelin.coresystem.module.expcustomer.client.ui.IExpCustomerBaseView;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;

public abstract class ExpCustBaseController extends BaseExpRecordController implements IExpCustBaseController {

	protected IExpCustomerBaseView expCustomerBaseView;
	protected IExpCustBiz expCustBiz;

	public IExpCustomerBaseView getExpCustomerBaseView() {
		return expCustomerBaseView;
	}

	public void setExpCustomerBaseView(IExpCustomerBaseView expCustomerBaseView) {
		this.expCustomerBaseView = expCustomerBaseView;
	}

	/**
	 * Returns the customer business object typed as the generic record business interface the base
	 * controller works with. It is null until expCustBiz is assigned.
	 */
	protected IExpBaseRecordBiz getBiz() {
		return expCustBiz;
	}

	/**
	 * Assigns the same field as setExpCustomerBaseView, so either setter wires the view.
	 */
	public void setUI(IExpCustomerBaseView expCustomerBaseView) {
		this.expCustomerBaseView = expCustomerBaseView;
	}

	/**
	 * Delegates to the view on every call, so the view must be set first or this throws
	 * NullPointerException.
	 */
	protected ExpTableViewerManager getTableViewerManager() {
		return expCustomerBaseView.getTableViewerMgr();
	}
}
