/*
 * Groups a set of split-price detail rows under the organisation that maintains their data. The
 * set is stored and returned exactly as passed, with no copy. Nothing here sets the back-reference
 * in SplitPriceDetail, so callers link both sides themselves.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

import java.util.Set;

public class SplitPrice extends MdmBaseEntity {

	private OrgSimpleInfo org; // （虚域）数据维护部门
	private String orgCode;
	private Set<SplitPriceDetail> splitPriceDetail; // splitPriceDetail集

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public OrgSimpleInfo getOrg() {
		return org;
	}

	public void setOrg(OrgSimpleInfo org) {
		this.org = org;
	}

	public Set<SplitPriceDetail> getSplitPriceDetail() {
		return splitPriceDetail;
	}

	public void setSplitPriceDetail(Set<SplitPriceDetail> splitPriceDetail) {
		this.splitPriceDetail = splitPriceDetail;
	}

}
