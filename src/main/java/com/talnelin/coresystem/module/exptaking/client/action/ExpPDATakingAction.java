/*
 * Opens the PDA taking view, then prepares the weighing tool and reads the operating site's type
 * and district info from the shared client config. The view is shown first, so when showView
 * throws PartInitException, neither the balance tool nor the config lookups run. In that case only
 * the error message is logged.
 */
package com.talnelin.coresystem.module.exptaking.client.action;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPDATakingView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpPDATakingAction extends Action {

	private static final Log logger = LogFactory.getLog(ExpPDATakingAction.class);

	@Override
	public void run() {
		try {
			ExpPDATakingView view = (ExpPDATakingView) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPDATakingView");
			// 初始化称重工具
			BalanceFactory.initBalanceTool();
			logger.debug("取件扫描");
			logger.debug("该网点的类型为：" + CommonConfig.getInstance().getOpOrgType());
			// The district info returned here is not kept.
			CommonConfig.getInstance().getOrgDistrictInfo();
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
