/*
 * Contract for a local query screen controller: it takes its view through setUI and is
 * initialised. It handles query and export clicks, turns org, employee and customer codes into
 * names, and is disposed.
 */
package com.talnelin.coresystem.module.expquery.client.controller;

import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;

public abstract interface ILocalBaseQueryController
{
  public abstract void setUI(ILocalBaseQueryView view);

  public abstract void init();

  public abstract String getOrgName(String orgCode);

  public abstract String getEmployeeName(String employeeCode);

  public abstract String getCustomerName(String customerCode);

  public abstract void queryButtonClick();

  public abstract void exportButtonClick();

  public abstract void dispose();
}
