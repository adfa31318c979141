package com.talnelin.coresystem.module.exptransfer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpThreeSectionItem;
import com.talnelin.coresystem.module.exptransfer.client.biz.impl.ExpPDAThreeSectionBizImpl;

import java.util.List;
import java.util.Map;

/**
 * 三段码登录
 */
@ImplementedBy(ExpPDAThreeSectionBizImpl.class)
public interface IExpPDAThreeSectionBIz{
	
	/**
	 * 查询三段码信息列表
	 * @param param
	 * @return
	 */
	public List<ExpThreeSectionItem> getList(Map param);
	
	
	/**
	 * 判断T_C5_INPUT_SEGMENT表是否存在，不存在时创建
	 * @return 查询结果；查询异常返回0，创建表失败返回2003
	 */
	public int TableExist();
	
}
