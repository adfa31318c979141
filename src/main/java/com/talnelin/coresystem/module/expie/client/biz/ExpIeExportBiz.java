/*
 * Business interface for waybill receipt processing; Guice binds it to ExpIeExportBizImpl by
 * default.
 */
package com.talnelin.coresystem.module.expie.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expie.client.biz.impl.ExpIeExportBizImpl;

@ImplementedBy(ExpIeExportBizImpl.class)
public interface ExpIeExportBiz {

	/**
	 * <p>
	 * Description : 回单处理
	 */
	public void processWayBill();
	
}
