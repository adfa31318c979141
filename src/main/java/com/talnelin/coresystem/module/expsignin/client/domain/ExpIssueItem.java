/*
 * Builds a new waybill issue report from four caller-supplied values and fills every other field
 * from the client's current context. The operating org comes from the shared config and the
 * creator identity from the logged-in session user. The status is fixed to "PD10" and the
 * timestamp is taken fresh. The modify audit fields copy the create fields, so a new report starts
 * with identical create and modify data.
 */
package com.talnelin.coresystem.module.expsignin.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

/**
 * 工单上报实体对象
 */
public class ExpIssueItem {
    /**
     * 值初始化
     *
     * @param waybillNo 运单号
     * @param expType 待办事项类型
     * @param issueType 工单类型
     * @param issueDesc 问题描述
     * @return expWaybillIssue
     * @see cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue
     */
    public static ExpWaybillIssue valueOf(String waybillNo, String expType, String issueType, String issueDesc) {
        ExpWaybillIssue expWaybillIssue = new ExpWaybillIssue();
        expWaybillIssue.setWaybillNo(waybillNo);
        expWaybillIssue.setExpType(expType);
        expWaybillIssue.setIssueType(issueType);
        expWaybillIssue.setIssueDesc(issueDesc);
        expWaybillIssue.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
        expWaybillIssue.setStatus("PD10");
        expWaybillIssue.setCreateTime(ExpCommonUtils.getCurrentTime());
        expWaybillIssue.setCreateOrgCode(Session.getInstance().getClientUser().getOrgId());
        expWaybillIssue.setCreateUserCode(Session.getInstance().getClientUser().getUserName());
        expWaybillIssue.setCreateUserName(Session.getInstance().getClientUser().getEmployeeName());
        // The modify fields are read back from the create values set just above, so these lines
        // must stay after them; moved earlier they would copy nulls.
        expWaybillIssue.setModifyTime(expWaybillIssue.getCreateTime());
        expWaybillIssue.setModifyOrgCode(expWaybillIssue.getCreateOrgCode());
        expWaybillIssue.setModifyUserCode(expWaybillIssue.getCreateUserCode());
        expWaybillIssue.setModifyUserName(expWaybillIssue.getCreateUserName());
        return expWaybillIssue;
    }
}
