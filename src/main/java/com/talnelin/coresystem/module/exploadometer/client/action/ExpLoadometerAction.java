/*
 * Opens a new, separate instance of the loadometer view each time the action runs, labels it with
 * the action's text, and picks the view's mode from the action's description string. The view type
 * must be set before resetView is called, because the reset builds the view for whatever type is
 * set at that moment.
 */
package com.talnelin.coresystem.module.exploadometer.client.action;

import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerView;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpLoadometerAction extends Action {
  private static final Log logger = LogFactory.getLog(ExpLoadometerAction.class);

  public void run() {
    try {
    	BalanceFactory.initBalanceTool();
    	
      // Incrementing the shared static counter gives every run its own secondary id, so the
      // workbench creates a new view instance instead of reusing one that is already open.
      int secondaryId = ++ExpLoadometerView.secondaryId;
      ExpLoadometerView view = (ExpLoadometerView)PlatformUI
          .getWorkbench()
          .getActiveWorkbenchWindow()
          .getActivePage()
          .showView("com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerView",
              String.valueOf(secondaryId), IWorkbenchPage.VIEW_ACTIVATE);
      // The same id is passed to the view so that the view knows which instance it is.
      view.setSecondId(secondaryId);
      view.setPartName(getText());
      String type = getDescription();
      // Any description other than the two known strings, including null, falls through to the
      // main view type.
      if (StringUtils.equals(type,"expguiloadometerSecCompany")) {
    	  view.setViewType(ExpLoadometerView.VIEW_TYPE_SEC_COMPANY);
      } else if (StringUtils.equals(type,"expguiloadometerSecSocial")) {
    	  view.setViewType(ExpLoadometerView.VIEW_TYPE_SEC_SOCIAL);
      } else {
    	  view.setViewType(ExpLoadometerView.VIEW_TYPE_MAIN);
      }
      view.resetView();
    }
    catch (PartInitException ex) {
      // A view that fails to open is only logged; nothing is shown to the user and no view fields
      // are set.
      logger.error(ex.getMessage());
    }

  }
}
