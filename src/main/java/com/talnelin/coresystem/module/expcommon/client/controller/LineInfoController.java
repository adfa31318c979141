/*
 * Returns transport line data from ILineService. Guice injects that service and a
 * DialogDataServiceBiz into this singleton through two separate setters, and neither setter
 * depends on the other.
 */
package com.talnelin.coresystem.module.expcommon.client.controller;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.talnelin.coresystem.module.expcommon.client.biz.DialogDataServiceBiz;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @描述:线路信息
 */
@Singleton
public class LineInfoController {
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * The field is package-private, so other classes in this package can reach the line service
	 * directly.
	 */
	ILineService lineSvc;
	
	@Inject
	public void setLineSvc(ILineService lineSvc){
		this.lineSvc = lineSvc;
	}

	private DialogDataServiceBiz databiz;
	
	@Inject
	public void setDatabiz(DialogDataServiceBiz databiz){
		this.databiz = databiz;
	}

	public List<Line> getLineInfo(final String code,final String name){
		// Returns the full list from getAllLines; no filtering happens in this method.
		return lineSvc.getAllLines();
	}

}
