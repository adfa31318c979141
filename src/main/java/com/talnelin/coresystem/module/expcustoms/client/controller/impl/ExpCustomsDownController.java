/*
 * Abstract controller for screens whose view is an ExpCustomsDownView, built on
 * ExpCustomsController. Scanning a container resets the view's state and then loads that
 * container's stored items. If there are none and SQL Server has no record of the container, a
 * background loading thread is started. Init enables or clears the billing org fields according to
 * the control-cost check box, and error display treats code "101" differently. The billing-org
 * type check runs only when the operating org is a transfer center.
 */
package com.talnelin.coresystem.module.expcustoms.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.mdm.constants.OrgTypeConst;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcustoms.client.biz.IExpCustomsDownBiz;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsBaseItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsDownView;

import java.text.MessageFormat;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Text;

public abstract class ExpCustomsDownController extends ExpCustomsController {

	protected void scanContainerID(String containerID) throws ExpException {
		// The container info, the weight and size fields, the scanned counter and the table diff
		// are all reset before loading, so data from the previous container does not carry over.
		getUI().resetContainerInfo(containerID);
		getUI().getTextWeight1().setText("");
		getUI().getTextWeight2().setText("");
		getUI().getTextWeight3().setText("");
		getUI().getTextHeight().setText("");
		getUI().getTextWidth().setText("");
		getUI().getTextLength().setText("");
		getUI().setScaned(0);
		getUI().setlblScaned();
		getTableViewerManager().clearDiff();
		try {
			boolean hasItems = getAllContainerData(getUI().getContainerInfo(), false);
			if (!hasItems) {
				ExpCustomsBaseItem containerItem = ((ExpCustomsBaseItem)getUI().getContainerInfo());
				ExpCustomsBaseItem remoteContainer = (ExpCustomsBaseItem)getContainerFromSQlServer(containerItem);
				// The background load starts only when there are no local items and the SQL Server
				// lookup also returns null.
				if (remoteContainer == null) {
					getThreadManager().startContainerDownDataLoadingThread(containerItem.getKey());
				}
			}
		} catch (ExpException e) {
			throw e;
		}
	}
	
	/**
	 * 控制页面的Enable
	 */
	@Override
	public void init() {
		// getUI() must be an ExpCustomsDownView, otherwise this cast fails.
		ExpCustomsDownView view = (ExpCustomsDownView)getUI();
		// 是否控制计费顺序
		if (getUI().getBtnControlCost().getSelection()) {
			view.getTextLastOrgID().setEnabled(true);
			view.getBtnLastOrg().setEnabled(true);
			view.getTextToOrgID().setEnabled(true);
			view.getBtnToOrg().setEnabled(true);
			view.getComboItemDeliveryType().setEnabled(true);
			view.getLblItemDeliveryType().disableMustInput(true);
			view.getLblLastOrg().disableMustInput(true);
			view.getLblToOrg().disableMustInput(true);
		} else {
			// When control-cost is off, the IDs and names are cleared as well as disabled, so
			// stale billing orgs cannot stay filled in.
			view.getTextLastOrgID().setEnabled(false);
			view.getTextLastOrgID().setText("");
			view.getBtnLastOrg().setEnabled(false);
			view.getTextLastOrgName().setText("");
			view.getTextToOrgID().setEnabled(false);
			view.getTextToOrgID().setText("");
			view.getBtnToOrg().setEnabled(false);
			view.getTextToOrgName().setText("");
			view.getComboItemDeliveryType().setEnabled(false);
			view.getLblItemDeliveryType().disableMustInput(false);
			view.getLblLastOrg().disableMustInput(false);
			view.getLblToOrg().disableMustInput(false);
		}
		
		//	 增加前后对比上传 Button
		if (CommonConfig.getInstance().shouldPreviousNextCmp() && CommonConfig.getInstance().shouldDiffDataUpload()) {
			// The button is only ever made visible here, and only when both config flags are set;
			// init never hides it.
			getUI().getBtnDiffUpload().setVisible(true);
		}
	}
	
	/**
	 * 提示错误信息
	 * @param e Exception
	 * @param message 错误信息
	 */
	@Override
	protected void showErrorMessage(Exception e,String message) {
		if (e != null && e instanceof ExpException) {
			ExpException ee = (ExpException)e;
			// Error code "101" uses the overload with an extra false argument. Other ExpExceptions
			// supply their own field name and message, and any other exception shows only the
			// message parameter.
			if (StringUtils.equals(ee.getErrorCode(), "101")) {
				showErrorMessage(IMessageProvider.ERROR, ee.getFieldName()
						, ee.getErrorMessage(), getUI().getLblErrorMessage(), false);
			} else {
				showErrorMessage(IMessageProvider.ERROR, ee.getFieldName()
						, ee.getErrorMessage(), getUI().getLblErrorMessage());
			}
		} else {
			showErrorMessage(IMessageProvider.ERROR, null, message, getUI().getLblErrorMessage());
		}
	}
	
	/**
	 * 为扫描下一个做准备
	 */
	@Override
	protected void prepareForScanNextOne() {
		super.prepareForScanNextOne();
		getUI().getLblErrorMessage().setText("");
	}

	/**
	 * 有发未到，有到未发上报
	 */
	public void uploadIssueItem(ExpOpRecordContainer item, String issueDesc, String issueType) {
		// The biz must implement IExpCustomsDownBiz for this cast to succeed.
		final IExpCustomsDownBiz biz = (IExpCustomsDownBiz)getBiz();
		try {
			biz.uploadIssueItem(item.getWaybillNo(), issueDesc,
					issueType, item.getCreateOrgCode());
		} catch (ExpException e) {
			// Upload failures are logged and printed only; the caller gets no exception or return
			// value.
			logger.debug("有发未到，有到未发上报文件出错" );
			e.printStackTrace();
		}
	}
	
	/**
	 * 检查计费网点类型
	 * 
	 * @param orgCode 网点编号
	 * @param isLastOrg true:计费上一网点 false:计费下一网点
	 * @param orgText	网点的文本框
	 */
	public void checkOrgCodeType(String orgCode, boolean isLastOrg, Text orgText) {
		// if it is not a transfer center, skip the check
		if (!"TRANSFER_CENTER".equals(CommonConfig.getInstance().getOpOrgType())) {
			logger.debug(new StringBuilder("操作网点类型为:").append(CommonConfig
					.getInstance().getOpOrgType()).append(",非转运中心,不检查计费网点类型").toString());
			return;
		}

		// An orgType of null, meaning the code is unknown, passes the check below. Only transfer
		// center, branch, sub-department and virtual org types are accepted.
		final String orgType = CommonConst.getInstance().getOrgType(orgCode);

		// 转运中心、分公司、分部、虚拟网点以外的网点类型不能作为计费网点，提示错误
		if (orgType != null && !"TRANSFER_CENTER".equals(orgType)
				&& !"BRANCH".equals(orgType)
				&& !"SUB_DEPARTMENT".equals(orgType)
				&& !"VIRTUAL_ORG".equals(orgType)) {
			if (isLastOrg) {
				showErrorMessage(
						IMessageProvider.ERROR, 
						new StringBuilder("计费上一网点").append(orgCode).toString(), 
						new StringBuilder("计费上一网点类型不能是")
									.append(MessageFormat.format(OrgTypeConst.getOrgTypeChineseName(orgType), null)).toString(),
						getUI().getLblErrorMessage());
				// The rejected code is cleared so the user has to enter another billing org.
				orgText.setText("");
			} else {
				showErrorMessage(
						IMessageProvider.ERROR, 
						new StringBuilder("计费下一网点").append(orgCode).toString(), 
						new StringBuilder("计费下一网点类型不能是")
									.append(MessageFormat.format(OrgTypeConst.getOrgTypeChineseName(orgType), null)).toString(), 
						getUI().getLblErrorMessage());
				orgText.setText("");
			}
		}
	}
}
