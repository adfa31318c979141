/*
 * Opens the weighbridge view by id alone, with no secondary id, so the workbench shows or
 * activates a single shared instance.
 */
package com.talnelin.coresystem.module.exploadometer.client.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * 打开过磅视图
 */
public class ExpWeighbridgeAction extends Action {
  private static final Log logger = LogFactory.getLog(ExpWeighbridgeAction.class);

  public void run() {
    try {
      PlatformUI
          .getWorkbench()
          .getActiveWorkbenchWindow()
          .getActivePage()
          .showView("com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeView");
    }
    catch (PartInitException ex) {
      // Only the exception message is logged, and the action then returns normally.
      logger.error(ex.getMessage());
    }

  }
}
