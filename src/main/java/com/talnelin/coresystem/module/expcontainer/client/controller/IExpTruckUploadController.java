package com.talnelin.coresystem.module.expcontainer.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpTruckUploadControllerImpl;

/**
 * 装车操作控制层接口.
 *
 */
@ImplementedBy(ExpTruckUploadControllerImpl.class)
public interface IExpTruckUploadController extends IExpContainerController {

	/**
	 * 包号查询
	 */
	public void packageSearch();
	
	/**
	 * 包内栏单号查询
	 */
	public void takingSearch();

	/**
	 * 保存包内栏明细
	 */
	public void saveUploadPackge();

	/**
	 * 包内栏补传
	 */
	public void saveUploadTaking();
	
}
