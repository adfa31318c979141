/*
 * Reads area and city data as a two-dimensional String array from DialogDataServiceBiz, which
 * Guice injects into this singleton through a setter.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talnelin.coresystem.module.expcommon.client.biz.DialogDataServiceBiz;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @描述:获取区域信息
 */
@Singleton 
public class CityInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	private DialogDataServiceBiz databiz;
	
	@Inject
	public void setDatabiz(DialogDataServiceBiz databiz){
		this.databiz = databiz;
	}
	
	public String[][] getCityInfo(String code,String name){
		// Returns the array from getCityInfoList without change; that method decides what the rows
		// and columns hold.
		String[][] cityinfo = databiz.getCityInfoList(code, null);
		return cityinfo;
	}
}
