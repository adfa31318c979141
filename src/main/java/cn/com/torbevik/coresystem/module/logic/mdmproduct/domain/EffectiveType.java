/*
 * Holds an effective-type master-data record with an extra display name, a use-range string and an
 * optional parent of the same type.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class EffectiveType extends MdmBaseEntity{
	private static final long serialVersionUID = 1L;
	private String outName;
	private String useRange;
	/**
	 * Self-reference that lets effective types nest; a chain of getParentEffectiveType calls
	 * climbs it, and a null value ends the climb.
	 */
	private EffectiveType parentEffectiveType;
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
