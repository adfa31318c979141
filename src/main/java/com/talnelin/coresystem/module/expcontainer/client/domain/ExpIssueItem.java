/*
 * Builds a new ExpWaybillIssue for a waybill from the given type and description, stamping the
 * operating org from CommonConfig and the creator from the session's client user.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

public class ExpIssueItem {

    /**
     * The status starts as "PD10". Modify time, org, user code and user name are copied from the
     * create fields, so a new issue names its creator as last modifier and both times are the same
     * instant.
     */
    public static ExpWaybillIssue valueOf(final String waybillNo, final String expType, final String issueType,
        final String issueDesc) {
        final ExpWaybillIssue issue = new ExpWaybillIssue();
        issue.setWaybillNo(waybillNo);
        issue.setExpType(expType);
        issue.setIssueType(issueType);
        issue.setIssueDesc(issueDesc);
        issue.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
        issue.setStatus("PD10");
        issue.setCreateTime(ExpCommonUtils.getCurrentTime());
        issue.setCreateOrgCode(Session.getInstance().getClientUser().getOrgId());
        issue.setCreateUserCode(Session.getInstance().getClientUser().getUserName());
        issue.setCreateUserName(Session.getInstance().getClientUser().getEmployeeName());
        issue.setModifyTime(issue.getCreateTime());
        issue.setModifyOrgCode(issue.getCreateOrgCode());
        issue.setModifyUserCode(issue.getCreateUserCode());
        issue.setModifyUserName(issue.getCreateUserName());
        return issue;
    }
}
