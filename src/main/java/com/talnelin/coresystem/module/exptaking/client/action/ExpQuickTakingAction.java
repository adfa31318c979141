/*
 * Opens the quick taking view, prepares the weighing tool, and then checks whether the operating
 * organization may take shipments at all. The organization is looked up by the configured
 * operating org code through the expcommon BeanHolder. When it is marked unused, the waybill,
 * back-number and scan inputs of the view are disabled and an error dialog is shown. The view is
 * therefore already open before the check, and the check never closes it.
 */
package com.talnelin.coresystem.module.exptaking.client.action;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpQuickTakingAction extends Action {

	private static final Log logger = LogFactory
			.getLog(ExpQuickTakingAction.class);

	@Override
	public void run() {
		try {
			ExpQuickTakingView view = (ExpQuickTakingView) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView");
			// 初始化称重工具
			BalanceFactory.initBalanceTool();
			logger.debug("收入扫描");
			logger.debug("该网点的类型为：" + CommonConfig.getInstance().getOpOrgType());
			CommonConfig.getInstance().getOrgDistrictInfo();
			// The service is found through expcommon's BeanHolder, not this module's holder of the
			// same name.
			OrgInfo org = BeanHolder.getBean(IOrgInfoService.class).findOrgByCode(
					CommonConfig.getInstance().getOpOrgCode());
			// Only an org that is found and flagged 'N' blocks taking. A null result, for example
			// an unknown code, leaves every input enabled.
			if (org != null && org.getUsed() == 'N') {
				view.getTextWayBillNumber().setEnabled(false);
				view.getTextBackNumber().setEnabled(false);
				view.getTextScanDo().setEnabled(false);
				// 组织被禁用，不满足揽收条件，抛出自定义异常
				ExpDialogOpenUtils.openErrorNoFocus(null, "提示",
						"组织被禁用，不能执行揽收操作！");
				// This is thrown and caught inside this method, so it only leaves the try block
				// and never reaches the caller.
				throw new ExpException("组织被禁用", null, "组织被禁用，不能执行揽收操作！");
			}
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		} catch (ExpException e) {
			// The user has already seen the dialog, so the run ends here without logging.
			e.getErrorMessage();
		}
	}
}
