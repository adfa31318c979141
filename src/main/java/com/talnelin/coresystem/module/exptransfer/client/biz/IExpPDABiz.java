package com.talnelin.coresystem.module.exptransfer.client.biz;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptransfer.client.biz.impl.ExpPDABizImpl;

import java.util.List;

/**
 * Guice binds this interface to ExpPDABizImpl when no explicit binding exists.
 */
@ImplementedBy(ExpPDABizImpl.class)
public interface IExpPDABiz extends IExpBaseRecordBiz {
	/**
	 * 从实体中取得item
	 * @param opCode
	 * @param record 快件操作记录实体
	 * @return
	 */
	public ExpBaseAux getExpItem(int opCode, AbstractExpOpRecord record);
	
	/**
	 * 插入数据
	 * @param items 快件数据
	 * @throws ExpException
	 */
	public void insertItem(ExpBaseAux[] items, boolean isRemote) throws ExpException;
	
	/**
	 * 根据入参获取相应数据
	 * @param item
	 * @return 数据对象
	 * @throws ExpException 异常
	 */
	public List<? extends ExpBaseAux> getItems(ExpBaseAux item, boolean isRemote) throws ExpException;
	
	/**
	 * 插入离线版本的信息
	 * @param items
	 * @param isRemote
	 * @throws ExpException
	 */
	public void insertItemOffLine(ExpBaseAux items, boolean isRemote) throws ExpException;
}
