package com.talnelin.coresystem.module.expie.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expie.client.controller.impl.ExpIeExchangeControllerImpl;

import java.util.HashMap;

/**
 * 国际进出口换单信息
 */
@ImplementedBy(ExpIeExchangeControllerImpl.class)
public interface IExpIeExchangeController extends IExpIeBaseController {
	/**
	 * 获取所有的发票打印数据
	 */
	HashMap<String, Object> getInvoiceData(String waybillNo);
}
