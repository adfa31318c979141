package com.talnelin.coresystem.module.expcontainer.client.controller;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import java.util.Map;

/**
 * 卸车操作控制层基类
 *
 */
public interface IExpContainerDownController extends IExpContainerController {
	/**
	 * 上传异常品,丢失件保存
	 * @param expOpRecordContainer 容器信息
	 * @param issueOrLossCode 异常或丢失代码
	 * @param issueScanDis 异常品描述
	 */
	 public void uploadIssueItem(ExpOpRecordContainer expOpRecordContainer, String issueOrLossCode, String issueScanDis);
	
	/**
	 * 导出差异
	 * @param map 数据
	 * @return 是否导出成功
	 */
	 public boolean exportDiffContent(Map<String, Object> map);
	
}
