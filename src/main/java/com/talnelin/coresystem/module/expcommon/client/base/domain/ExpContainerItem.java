/*
 * Abstract record wrapper for items packed into a container. It adds no state to ExpBaseAux but
 * requires each subclass to expose the container number the item was loaded into.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

/**
 * 
 * 装箱的单号. 实现了和箱号的一对多的关系
 * 
 *         1. 每次装箱完成，会为箱号主表设置新的数据， <br>
 *         2. 装箱中的单号保存在单号表
 * 
 */
@SuppressWarnings("rawtypes")
public abstract class ExpContainerItem<T extends AbstractExpOpRecord> extends
		ExpBaseAux<T> {

	private static final long serialVersionUID = -3577803851295698131L;

	public ExpContainerItem() {
		super();
	}

	public ExpContainerItem(String dataSourceType) {
		super(dataSourceType);
	}

	/** 装入的箱号 集中箱-干线箱-到件箱-入仓架号 */
	public abstract String getItemContainerNo();

	/**
	 * Subclasses choose where the number is kept; this class holds no field for it.
	 */
	public abstract void setItemContainerNo(String containerNo);

}
