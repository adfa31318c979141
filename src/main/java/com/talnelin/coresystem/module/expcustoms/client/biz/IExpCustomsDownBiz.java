/*
 * Customs business contract that can also report a problem waybill to the server.
 */
package com.talnelin.coresystem.module.expcustoms.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

public interface IExpCustomsDownBiz extends IExpCustomsBiz{
	void uploadIssueItem(String waybillNo, String issueDesc, String issueType, String takingOrgCode) throws ExpException;
}
