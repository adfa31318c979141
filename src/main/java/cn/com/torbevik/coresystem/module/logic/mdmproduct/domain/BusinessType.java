/*
 * Holds a business-type master-data record whose fields all come from MdmBaseEntity.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class BusinessType extends MdmBaseEntity{

	private static final long serialVersionUID = 1783360219646463478L;
}
