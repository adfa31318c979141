/*
 * Validity-period type entity that extends MdmBaseEntity. It adds a reference to a parent of the
 * same class, so types can form a tree, plus a name used for external reporting and a usable-range
 * text.
 */
package cn.com.torbevik.coresystem.module.commons.freight.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 有效期类型
 * 
 */
public class EffectiveType extends MdmBaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Parent in the tree of validity-period types; the setter stores whatever is passed, including
	 * null.
	 */
	private EffectiveType parentEffectiveType;
	private String outName;// 外报名称
	private String useRange;// 可用范围

	public EffectiveType getParentEffectiveType() {
		return parentEffectiveType;
	}

	public void setParentEffectiveType(EffectiveType parentEffectiveType) {
		this.parentEffectiveType = parentEffectiveType;
	}

	public String getOutName() {
		return outName;
	}

	public void setOutName(String outName) {
		this.outName = outName;
	}

	public String getUseRange() {
		return useRange;
	}

	public void setUseRange(String useRange) {
		this.useRange = useRange;
	}
}
