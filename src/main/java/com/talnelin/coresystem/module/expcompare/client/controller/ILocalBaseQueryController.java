/*
 * Contract for controllers behind the local query views. setUI attaches the view and must be
 * called before init fills the view. The two click methods handle the query and the CSV export,
 * and dispose ends use of the controller.
 */
package com.talnelin.coresystem.module.expcompare.client.controller;

import com.talnelin.coresystem.module.expcompare.client.ui.ILocalBaseQueryView;

public interface ILocalBaseQueryController {
	
	public void setUI(ILocalBaseQueryView expBaseUI) ;
	
	public void init() ;
	
	public String getOrgName(String orgCode) ;
	
	public String getEmployeeName(String employeeCode) ;
	
	public String getCustomerName(String cusCode);
	
	public void queryButtonClick() ;
	
	public void exportButtonClick();
	
	public void dispose() ;
	
}
