package cn.com.torbevik.coresystem.module.logic.freightintprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 国际承运人 (carrier); code and name come from MdmBaseEntity.
 */
public class Carrier extends MdmBaseEntity {

	/**
	 * Adds no fields; all state lives in MdmBaseEntity.
	 */
	private static final long serialVersionUID = 1L;


}
