/*
 * Contract for unloading-side container work, adding an upload of a waybill's issue item by
 * container, period and code.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

public interface IExpContainerDownBiz extends IExpContainerBiz{
	
	/**
	 * 上传或待发车清单
	 *
	 */
	void uploadIssueItem(String waybillNo,String containerNo,String period,String code) throws ExpException;
	
}
