/*
 * Adds problem-waybill reporting to the customs business base. uploadIssueItem builds an
 * ExpWaybillIssue through ExpIssueItem.valueOf with the fixed value "10". It optionally fills the
 * receiving org code and the name looked up for that code, then posts the issue to the relative
 * URL_SAVE_ISSUE endpoint through connectRemote.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpIssueItem;

import org.apache.commons.lang.StringUtils;

public abstract class ExpCustomsDownBiz extends ExpCustomsBiz {

	public static final String URL_SAVE_ISSUE = "expissue/guiissueSave";

	public void uploadIssueItem(String waybillNo, String issueDesc,
			String issueType, String takingOrgCode) throws ExpException {
		ExpWaybillIssue issue = ExpIssueItem.valueOf(waybillNo,
				"10", issueType, issueDesc);

		logger.debug(new StringBuilder("上报问题件").append("takingOrgCode:")
				.append(takingOrgCode).toString());
		// A blank org code leaves the receiving org fields unset, and the issue is still sent.
		if (!StringUtils.isBlank(takingOrgCode)) {
			final String orgName = getOrgName(takingOrgCode);
			issue.setRecOrgCode(takingOrgCode);
			issue.setRecOrgName(orgName);
		}

		super.connectRemote(issue, URL_SAVE_ISSUE);
	}

}
