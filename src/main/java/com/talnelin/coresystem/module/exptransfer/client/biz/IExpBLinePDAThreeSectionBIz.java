/*
 * Business interface for three-section PDA records that adds a factory turning an operation code
 * and a record into an item. Guice's @ImplementedBy makes ExpPDABLineThreeeSctionBizImpl the
 * default implementation when no explicit binding exists.
 */
package com.talnelin.coresystem.module.exptransfer.client.biz;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptransfer.client.biz.impl.ExpPDABLineThreeeSctionBizImpl;

@ImplementedBy(ExpPDABLineThreeeSctionBizImpl.class)
public interface IExpBLinePDAThreeSectionBIz extends IExpBaseRecordBiz {
	/**
	 * 从实体中取得item
	 * @param opCode
	 * @param record 快件操作记录实体
	 * @return
	 */
	public ExpBaseAux getExpItem(int opCode, AbstractExpOpRecord record);

}
