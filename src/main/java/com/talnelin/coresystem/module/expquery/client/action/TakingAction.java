/*
 * Menu action for taking queries. It opens either the local or the remote taking view, chosen by a
 * flag copied from BaseQueryExp.queryLocal.
 */
package com.talnelin.coresystem.module.expquery.client.action;

import com.talnelin.coresystem.module.expquery.client.BaseQueryExp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 菜单Action 揽件 揽件查询
 * 
 */
public class TakingAction extends Action {
	private static final Log logger = LogFactory.getLog(TakingAction.class);
	/**
	 * 是否查询本地
	 */
	private boolean queryLocal = BaseQueryExp.queryLocal;

	public void run() {
		try {
			// The flag is read when this action is constructed, so a later change to
			// BaseQueryExp.queryLocal does not reach an existing action. With the default true,
			// LocalTakingView opens.
			if(!queryLocal){
				PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage()
				.showView("com.talnelin.coresystem.module.expquery.client.ui.view.TakingView");
			}else{
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.showView("com.talnelin.coresystem.module.expquery.client.ui.view.LocalTakingView");
			}
		} catch (PartInitException e) {
			// Either branch's PartInitException is logged by message only, and no view is shown.
			logger.error(e.getMessage());
		}
	}

}
