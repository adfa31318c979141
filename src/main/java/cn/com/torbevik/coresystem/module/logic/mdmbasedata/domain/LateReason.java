package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 延误原因 (late reason); code and name come from MdmBaseEntity.
 */
public class LateReason extends MdmBaseEntity {

	/**
	 * Adds no fields; all state lives in MdmBaseEntity.
	 */
	private static final long serialVersionUID = 1L;


}
