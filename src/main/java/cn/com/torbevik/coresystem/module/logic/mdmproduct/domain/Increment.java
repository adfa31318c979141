package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 增值服务 (increment service); code and name come from MdmBaseEntity.
 */
public class Increment extends MdmBaseEntity {

	/**
	 * Changing this makes earlier serialized forms of this class unreadable.
	 */
	private static final long serialVersionUID = 1L;


}
