/*
 * Declares the controller for the international export pickup entry screen. Guice binds it to
 * ExpIeExportReceiptControllerImpl unless configured otherwise. A view is attached with setView.
 * The boolean methods cover the entry lifecycle (save, update, delete, cancel, clear, close),
 * organisation name refresh and help popups, weighing, and the volume-weight and express-type
 * calculations.
 */
package com.talnelin.coresystem.module.expie.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expie.client.controller.impl.ExpIeExportReceiptControllerImpl;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExportRecieptView;

/**
 * 国际件出口揽收录入控制器接口
 */
@ImplementedBy(ExpIeExportReceiptControllerImpl.class)
public interface IExpIeExportReceiptController {
	
	/**
	 * As an interface field this is implicitly public, static and final, so implementations and
	 * callers share one request path.
	 */
	public final static String URL_EXPORT_TAKING_WAYBILL_GET = "expie/getIeWaybillInfo";
	
	public void setView(ExpIeExportRecieptView view);
	
	public void init();

	public void scan();

	public boolean save();

	public boolean cancel();

	public boolean update();

	public boolean delete();

	public boolean clear();
	
	public boolean close();
	
	public boolean refreshSrcOrgName();
	
	public boolean refreshDesOrgName();
	
	public boolean popSrcOrgHelp();
	
	public boolean popDesOrgHelp();
	
	public boolean weight();
	
	public boolean calVolumeWeight();
	
	public boolean calExpressType();
	
}
