package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 承运商 (carrier); code and name come from MdmBaseEntity.
 */
public class Carrier extends MdmBaseEntity {

	/**
	 * Adds no fields; all state lives in MdmBaseEntity.
	 */
	private static final long serialVersionUID = 1L;


}
