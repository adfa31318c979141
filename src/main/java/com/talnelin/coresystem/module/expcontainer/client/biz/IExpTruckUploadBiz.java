/*
 * Truck upload contract, defaulting to ExpTruckUploadBizImpl, that adds two repeat checks over a
 * raw item list.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpTruckUploadBizImpl;

import java.util.List;

@ImplementedBy(ExpTruckUploadBizImpl.class)
public interface IExpTruckUploadBiz extends IExpContainerBiz {
	/**
	 * Each check takes the untyped item list and reports its result as a String.
	 */
	public String checkPackageRepeat(List items);
	public String checkTakingRepeat(List items);
}
