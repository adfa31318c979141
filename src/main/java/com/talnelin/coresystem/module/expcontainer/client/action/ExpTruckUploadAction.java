/*
 * Opens a new ExpTruckUploadView instance titled with the action's text. The view keeps its
 * default type only when the description is exactly the upload key; otherwise it is set to the air
 * loading type. It then calls the balance setup and logs a debug message.
 */
package com.talnelin.coresystem.module.expcontainer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUploadView;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpTruckUploadAction extends Action {

	private static final Log logger = LogFactory
			.getLog(ExpTruckUploadAction.class);

	@Override
	public void run() {
		try {
			// Each run pre-increments the static counter, so it opens a separate view instance
			// with an unused secondary ID.
			int secondaryId = ++ExpTruckUploadView.secondaryId;
			ExpTruckUploadView view = (ExpTruckUploadView) PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUploadView", String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);

			view.setSecondId(secondaryId);
			view.setPartName(getText());

			// The comparison is null-safe: a missing description compares unequal and selects the
			// air type.
			if (!StringUtils.equals(getDescription(), "expTruckUpload")) {
				view
						.setViewType(ExpTruckUploadView.VIEW_TYPE_AIR_TRUCKLOADING);
			}
			BalanceFactory.initBalanceTool();
			logger.debug("上车扫描批量上传");
		} catch (PartInitException e) {
			logger.error(e.getMessage());
		}
	}
}
