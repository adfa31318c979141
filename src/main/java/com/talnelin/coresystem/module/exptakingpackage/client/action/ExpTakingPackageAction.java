/*
 * Opens a new copy of the taking-package view each time the action runs, under a fresh secondary
 * id so several copies can be open at once. It then sets up the view's controls according to the
 * action's description. One entry type enables the take-apart place field and turns off the
 * barcode check button. The other enables that field but turns off destination point selection.
 * Afterwards it initialises the balance tool and reads the operating organisation type and
 * district info.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.action;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.balance.BalanceFactory;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ExpTakingPackageAction extends Action {
    
    /**
     * 日志对象
     */
    private static final Log logger = LogFactory.getLog(ExpTakingPackageAction.class);
    
    @SuppressWarnings("static-access")
    public void run() {
        try {
            
            // The static counter is incremented before use, so the first view opened gets id 1,
            // and its string form keeps each view instance apart in showView.
            int secondId = ++ExpTakingPackageView.secondaryId; // 生成一个唯一的辅助id
            ExpTakingPackageView myView = (ExpTakingPackageView)PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getActivePage()
                    .showView("com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView",
                            String.valueOf(secondId),
                            IWorkbenchPage.VIEW_ACTIVATE); // 打开并激活该视图
            
            // 设置view的secondid, partname属性
            myView.setSecondId(secondId);
            // The part name comes from the action's text, so each opened tab shows the action's
            // label.
            myView.setPartName(this.getText());
            
            // 获取当前由哪Type进入
            // 如果是由快速建包入口进入则无目的网点选择
            if (StringUtils.equals(this.getDescription(),
                    "expguiTakingPackage")) {
                logger.debug("收入建包扫描");
                // Only this branch turns off the barcode check button.
                myView.setViewType(ExpTakingPackageView.VIEW_TYPE_EXPTAKINGPACKAGE);
                // 如果是收件建包，设置拆包处按钮为可用
                myView.getTextTakeApartPlaceID().setEditable(true);
                myView.getBtnTakeApartPlace().setEnabled(true);

                // 关闭条码按钮
                myView.getBtnCheckPDAtaking().setEnabled(false);
            }
            else if (StringUtils.equals(this.getDescription(),
                    "expguiPDATakingPackage")) {
                logger.debug("快速建包扫描");
                myView.setViewType(ExpTakingPackageView.VIEW_TYPE_PDATAKINGPACKAGE);
                // 设置拆包处按钮为可用
                myView.getTextTakeApartPlaceID().setEditable(true);
                myView.getBtnTakeApartPlace().setEnabled(true);

                // 在快速建包的界面上,取消目的网点选择功能
                myView.getTextToPointID().setEditable(false);
                myView.getToPointSearch().setEnabled(false);
                myView.getBtnAutoDestOrg().setEnabled(false);
            }
            
            // This runs for either description, and also for one that matches neither branch; in
            // that case the view type and control states are not set here.
            BalanceFactory.initBalanceTool();
            // 查看网点类型
            logger.debug("该网点的类型为："+CommonConfig.getInstance().getOpOrgType());
            // The result is not used here.
            CommonConfig.getInstance().getOrgDistrictInfo();
        } catch (PartInitException e) {
            // If the view fails to open, the error is only logged and none of the setup above
            // runs.
            logger.error(e.getMessage());
        }
    }
}
