/*
 * JFace action that opens the serial card reader through SerialCommTool, then shows
 * ExpCardSwingView in the active workbench page.
 */
package com.talnelin.coresystem.module.expcardswing.client.action;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpCardSwingAction extends Action {
    
  private static final Log logger = LogFactory.getLog(ExpCardSwingAction.class) ;

    @Override
    public void run() {
      try {
        // 预先打开读卡器
        SerialCommTool.openReader();

        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
            .showView("com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingView");
      } catch (PartInitException e) {
        // Only a view that fails to initialise is caught here, and only its message is logged; the
        // reader stays open.
        logger.error(e.getMessage());
      }
    }

}
