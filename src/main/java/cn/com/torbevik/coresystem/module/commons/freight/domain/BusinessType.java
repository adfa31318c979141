/*
 * Business type entity that adds no fields to MdmBaseEntity, only a fixed serialVersionUID.
 */
package cn.com.torbevik.coresystem.module.commons.freight.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 业务类型
 * 
 */
public class BusinessType extends MdmBaseEntity {
	private static final long serialVersionUID = 1783360219646463478L;
}
