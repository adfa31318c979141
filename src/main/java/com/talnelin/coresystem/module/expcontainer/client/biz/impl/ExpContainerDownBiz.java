/*
 * Adds issue reporting to the container business logic. An ExpWaybillIssue is built for a waybill
 * and posted to the remote issue-save endpoint, with the receiving organisation added when a
 * taking org code is given.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpIssueItem;

import org.apache.commons.lang.StringUtils;

public abstract class ExpContainerDownBiz extends ExpContainerBiz {

    /**
     * Relative action path passed to connectRemote for saving an issue.
     */
    public static final String URL_SAVE_ISSUE = "expissue/guiissueSave";

    /**
     * 问题上报
     */
    public void uploadIssueItem(String waybillNo, String issueDesc, String issueType, String takingOrgCode) throws ExpException {
        // The second argument is fixed at "10" for every report; the other fields come from the
        // caller.
        ExpWaybillIssue record = ExpIssueItem.valueOf(waybillNo, "10", issueType, issueDesc);
        logger.debug("上报问题件takingOrgCode:" + takingOrgCode);
        // A blank takingOrgCode leaves the receiving org code and name unset, and the org name is
        // looked up only when a code is present.
        if (!StringUtils.isBlank(takingOrgCode)) {
            String orgName = getOrgName(takingOrgCode);
            record.setRecOrgCode(takingOrgCode);
            record.setRecOrgName(orgName);
        }
        super.connectRemote(record, URL_SAVE_ISSUE);
    }

}
