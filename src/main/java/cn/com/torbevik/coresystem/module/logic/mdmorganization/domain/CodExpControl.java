/*
 * Carries an organization code with two flags, allowing agency-fund collection and
 * collect-on-delivery payment, plus a version number for synchronization. The version is stored
 * directly rather than derived from another field.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

/**
 * 功能说明：代收货款信息控制类
 *
 */
public class CodExpControl extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = -4403117932916231510L;

	private String orgCode; // 机构编号
	private String canAgencyFund; // 是否可以代收货款
    /**
     * Set only through setVersionNo. Neither constructor assigns it, so it starts null.
     */
    private Long versionNo;

    public Long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

	public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCanAgencyFund() {
        return canAgencyFund;
    }

    public void setCanAgencyFund(String canAgencyFund) {
        this.canAgencyFund = canAgencyFund;
    }

    public String getCanPostPay() {
        return canPostPay;
    }

    public void setCanPostPay(String canPostPay) {
        this.canPostPay = canPostPay;
    }

	private String canPostPay; // 是否可以到付

	/**
	 * Fills the code and both flags only.
	 */
	public CodExpControl(String orgCode, String canAgencyFund,
			String canPostPay) {
		super();
		this.orgCode = orgCode;
		this.canAgencyFund = canAgencyFund;
		this.canPostPay = canPostPay;
	}

	public CodExpControl() {
		super();
	}

	/**
	 * Always returns null, so synchronization gets no status from this class.
	 */
	@Override
	public String getStatus() {
		return null;
	}


}
