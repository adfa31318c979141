package cn.com.torbevik.coresystem.module.logic.freightintprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 货代 (forwarder); code and name come from MdmBaseEntity.
 */
public class Forwarder extends MdmBaseEntity {

	/**
	 * Adds no fields; all state lives in MdmBaseEntity.
	 */
	private static final long serialVersionUID = 1L;


}
