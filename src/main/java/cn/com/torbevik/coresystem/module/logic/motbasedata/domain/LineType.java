/*
 * Record type holding a name, a lower and upper kilometre bound, a modulus, a formula key and a
 * description. It adds these as plain accessors on top of BaseEntity.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * 虚拟线路类型出租信息表
 * 
 */
public class LineType extends BaseEntity {

	private static final long serialVersionUID = -1868579328370704555L;
	private String name;
	/**
	 * Nothing here requires lowerLimitKm to be at most upperLimitKm, or either bound to be set;
	 * both are Integer and may be null.
	 */
	private Integer lowerLimitKm;
	private Integer upperLimitKm;
	private Double modulus;
	/**
	 * formulaId is stored as a String key only; no formula is resolved or applied in this class.
	 */
	private String formulaId;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLowerLimitKm() {
		return lowerLimitKm;
	}

	public void setLowerLimitKm(Integer lowerLimitKm) {
		this.lowerLimitKm = lowerLimitKm;
	}

	public Integer getUpperLimitKm() {
		return upperLimitKm;
	}

	public void setUpperLimitKm(Integer upperLimitKm) {
		this.upperLimitKm = upperLimitKm;
	}

	public Double getModulus() {
		return modulus;
	}

	public void setModulus(Double modulus) {
		this.modulus = modulus;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFormulaId() {
		return formulaId;
	}

	public void setFormulaId(String formulaId) {
		this.formulaId = formulaId;
	}

}
