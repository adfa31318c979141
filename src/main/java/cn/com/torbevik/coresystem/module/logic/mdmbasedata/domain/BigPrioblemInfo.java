/*
 * Groups a big problem type's code, name, order, status and version with the list of its small
 * problem types, and implements ISynchronize. Every accessor stores or returns its value
 * unchanged.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import java.util.List;

/**
 * 大问题件类型, holding its small problem types; showOrder is a numeric string.
 */
public class BigPrioblemInfo extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	private String bigCode;
	private String bigName;
	/**
	 * As a String, showOrder compares character by character, so "10" sorts before "9".
	 * Integer.parseInt gives numeric order but throws NumberFormatException for text that is not
	 * digits.
	 */
	private String showOrder;
	private String status;
	private Long versionNo;
	/**
	 * The setter keeps the caller's list itself, not a copy, so later changes to that list show
	 * through this object; the field is null until set.
	 */
	private List<SmallProblemInfo> smallProblenInfoList;

	public String getBigCode() {
		return bigCode;
	}

	public void setBigCode(String bigCode) {
		this.bigCode = bigCode;
	}

	public String getBigName() {
		return bigName;
	}

	public void setBigName(String bigName) {
		this.bigName = bigName;
	}

	public String getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public List<SmallProblemInfo> getSmallProblenInfoList() {
		return smallProblenInfoList;
	}

	public void setSmallProblenInfoList(List<SmallProblemInfo> smallProblenInfoList) {
		this.smallProblenInfoList = smallProblenInfoList;
	}

}
