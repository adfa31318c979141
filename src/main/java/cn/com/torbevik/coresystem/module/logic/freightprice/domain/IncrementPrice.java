/*
 * Holds one increment price row as plain properties: four Strings that point at other records by
 * code, plus a start and an end Date. Each accessor only stores or returns its field, so nothing
 * here looks up the referenced prices or checks the dates.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import java.util.Date;

/**
 * 增值服务价格 (increment price) for an increment area over an effective period.
 */
public class IncrementPrice extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private String incrementAreaCode;
	private String incrementCode;
	private String firstKgPriceCode;
	private String forwardPriceCode;
	/**
	 * Nothing here checks that effectiveStartTime is set, or that it is not after
	 * effectiveEndTime. Each getter returns the same mutable Date object the setter stored, so
	 * calling setTime on it changes this entity too.
	 */
	private Date effectiveStartTime;
	private Date effectiveEndTime;

	public String getIncrementAreaCode() {
		return incrementAreaCode;
	}

	public void setIncrementAreaCode(String incrementAreaCode) {
		this.incrementAreaCode = incrementAreaCode;
	}

	public String getIncrementCode() {
		return incrementCode;
	}

	public void setIncrementCode(String incrementCode) {
		this.incrementCode = incrementCode;
	}

	public String getFirstKgPriceCode() {
		return firstKgPriceCode;
	}

	public void setFirstKgPriceCode(String firstKgPriceCode) {
		this.firstKgPriceCode = firstKgPriceCode;
	}

	public String getForwardPriceCode() {
		return forwardPriceCode;
	}

	public void setForwardPriceCode(String forwardPriceCode) {
		this.forwardPriceCode = forwardPriceCode;
	}

	public Date getEffectiveStartTime() {
		return effectiveStartTime;
	}

	public void setEffectiveStartTime(Date effectiveStartTime) {
		this.effectiveStartTime = effectiveStartTime;
	}

	public Date getEffectiveEndTime() {
		return effectiveEndTime;
	}

	public void setEffectiveEndTime(Date effectiveEndTime) {
		this.effectiveEndTime = effectiveEndTime;
	}

}
