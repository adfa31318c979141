/*
 * Concrete, otherwise empty subclass of ExpBaseAux so that records of type T can be wrapped
 * directly. Both constructors pass straight through, and the default one chooses the "PC" source.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

/**
 * 必须和spring服务端中的dto结构对应
 */
@SuppressWarnings("rawtypes")
public class ExpRecordItem<T extends AbstractExpOpRecord> extends
		ExpBaseAux<T> {

	private static final long serialVersionUID = -6805212433789067141L;

	public ExpRecordItem() {
		super();
	}

	public ExpRecordItem(String dataSourceType) {
		super(dataSourceType);
	}

}
