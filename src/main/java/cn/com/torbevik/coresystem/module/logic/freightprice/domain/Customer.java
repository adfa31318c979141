package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * Customer as seen by freight pricing; code and name come from MdmBaseEntity.
 */
public class Customer extends MdmBaseEntity {

	/**
	 * Adds no fields; all state lives in MdmBaseEntity.
	 */
	private static final long serialVersionUID = 1L;


}
