/*
 * Declares batch saving of imported waybills, one WaybillImport per call together with its
 * WaybillBatchExec, plus district lookups by district code and by organization code.
 */
package com.talnelin.coresystem.module.expwaybill.client.controller;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expwaybill.client.batch.ExpWayBillBatchControllerImpl;
import com.talnelin.coresystem.module.expwaybill.client.batch.WaybillBatchExec;
import com.talnelin.coresystem.module.expwaybill.client.batch.WaybillImport;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

/**
 * When no module binds this interface, Guice falls back to ExpWayBillBatchControllerImpl, so
 * injecting it needs no explicit binding.
 */
@ImplementedBy(ExpWayBillBatchControllerImpl.class)
public interface IExpWayBillBatchController {

	public String batchSave(WaybillImport item,
    		WaybillBatchExec exec);
	
	public District getDistrictInfo(String districtCode);

	
	public String getOrgDistrictId(String orgCode);
	
	public void setUI(ExpWayBillInputView expWayBillView);
	
}
