package com.talnelin.coresystem.module.expcommon.client.utils;

import java.util.HashMap;

/**
 * 
 * 模块描述：打印接口
 *
 */
public interface IExpPrint {
	
	/**
	 * 打印单据中表头部分的键值
	 */
	public static final String TITLE_KEY = "TITLE_KEY";
	
	/**
	 * 打印单据中明细详情部分的键值
	 */
	public static final String DETAIL_KEY = "DETAIL_KEY";
	
	/**
	 * 打印
	 */
	public void printBill();
	
	/**
	 * 设置表头
	 * @param title
	 */
	public void setTitle(String title);
	
	/**
	 * 设置打印的数据容器,map的键值对对于本接口中的常量值
	 * @param container
	 */
	public void setContainer(HashMap<String, Object> container);
}
