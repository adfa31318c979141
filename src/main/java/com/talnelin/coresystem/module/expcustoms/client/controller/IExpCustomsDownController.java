package com.talnelin.coresystem.module.expcustoms.client.controller;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

/**
 * 下车干线检查页面
 */
public interface IExpCustomsDownController extends IExpCustomsController {
	/**
	 * 下车干线检查页面额外上传数据
	 * 
	 * @param opRecord
	 * @param issueNo
	 * @param issueType
	 */
	void uploadIssueItem(ExpOpRecordContainer opRecord, String issueNo, String issueType);
}
