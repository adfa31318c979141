/*
 * Wires keyboard and button behaviour onto the record view passed to the constructor, which is
 * cast to ExpTruckDownView. initListenerManager sets up the focus whitelist, the Enter-key
 * navigation order and the scan-number rules for the waybill and container number fields. The
 * overridden textListener and buttonListener hooks make Enter in the scan field start a scan
 * through the view's controller and pass save, modify, delete and cancel to shared listener
 * classes. The other buttons handle the scanned counter, the scale weight, closing the view and
 * the dynamic weight dialog. modifyDeliveryType checks a combo's delivery type against the type
 * derived from an item's weight.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.DynWeightConfigDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckDownItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckDownView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpTruckDownListenrManager extends ExpContainerDownListenrBaseManager {

    public ExpTruckDownListenrManager(IExpRecordView opRecordView) {
        super(opRecordView);
    }

    /**
     * Only key focus is configured here; text and button listeners are attached through the
     * separate textListener and buttonListener overrides.
     */
    protected void initListenerManager() {
        this.initKeyFocus();
    }

    /**
     * <p>Discription:获取界面</p>
     * @return the ui
     */
    @Override
    protected ExpTruckDownView getUI(){
        // The cast assumes the constructor received an ExpTruckDownView; any other IExpRecordView
        // throws ClassCastException on the first getUI call.
        return (ExpTruckDownView) this.opRecordView;
    }

    /**
     * 初始化按键
     */
    private void initKeyFocus() {

        // 配置白名单#1
        Object[][] allControlList = new Object[][] { //
                { this.getUI().getTextContainerNumber(), true, true }, // 容器单号
                { this.getUI().getTxtWaybillNo(), true, true },
                { this.getUI().getTextScanDo(), true, false }
        };
        // Each row holds a control and two boolean flags for the base manager; the scan field is
        // the only row whose second flag is false.
        this.setControlAllList(allControlList);

        // 配置按键顺序#2
        Control[][] directionList = new Control[][] { //
                { this.getUI().getTextContainerNumber(), null },
               {this.getUI().getTxtWaybillNo() },
                { this.getUI().getTextScanDo()} //
        };
        // Rows give the navigation order; the first row also carries a trailing null entry that
        // the other rows lack.
        this.setControlSortDirectionKey(directionList);

        // 实物条码匹配规则
        String[] yzRules = new String[] { "CODE0001", "CODE0019", "CODE0027" };
        // The waybill field takes an Object[] of the three rule codes plus this message, while the
        // container number field, cast to CheckText, takes a single code and its own message.
        String msg = "实物条码输入不合法";
        this.getUI().getTxtWaybillNo().setScanNumberRule(new Object[] { yzRules, msg });
        //设置车签号码匹配规则
        ((CheckText)this.getUI().getTextContainerNumber()).setScanNumberRule(new Object[] { "CODE0004", "车签号码输入不合法" });

    }

    @Override
    protected void textListener() {

        this.getUI().getTextScanDo().addKeyListener(new KeyListener() {

            @Override
            public void keyReleased(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                int keyCode = e.keyCode;
                // Only the Enter key starts a scan; other keys and key releases are ignored.
                if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
                    // 开始扫描
                    getUI().getController().startScan();
                }
            }
        });
    }

    @Override
    protected void buttonListener() {
        //保存 监听
        this.getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(this.getUI().getController()));
        //修改 监听
        this.getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(this.getUI().getController()));
        //删除 监听
        this.getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(this.getUI().getController()));
        //取消 监听
        this.getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(this.getUI().getController()));

        // 清除已扫描数量按钮
        this.getUI().getBtnClear().addSelectionListener(new SelectionListener() {
            
            public void widgetDefaultSelected(SelectionEvent e) {}
            
            public void widgetSelected(SelectionEvent e) {
                // The count is set to zero before the label refresh so that the label shows the
                // reset value.
                getUI().setScaned(0);
                getUI().setlblScaned();
            }
        });
        
        //获取电子称重量按钮事件
        
        this.getUI().getBtnWeight().addSelectionListener(new SelectionListener() {
            
            public void widgetDefaultSelected(SelectionEvent e) {
            }
            
            public void widgetSelected(SelectionEvent e) {
                
                Double digitalWeight = getUI().getController().getWeight();
                // A null reading from the controller leaves the weighed-weight text unchanged
                // instead of clearing it.
                if(digitalWeight!=null){
                    getUI().getTxtWeighWeight().setText(ExpCommonUtils.formatWeight(digitalWeight));
                }
            }
        });

        //监听关闭按钮
        this.getUI().getBtnClose().addSelectionListener(new SelectionListener() {
            
            public void widgetDefaultSelected(SelectionEvent e) {}
            
            public void widgetSelected(SelectionEvent e) {
                IWorkbenchPage page=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                // The view is found by its fixed ID plus the secondary ID turned into a string, so
                // a secondary ID of 3 is looked up as "3".
                IViewReference reference = page.findViewReference("com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckDownView", String.valueOf(getUI().getSecondId()));
                // The reference found above is passed to hideView on the active page, closing only
                // this instance of the view.
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(reference);
            }
        });
      //监听 动态配置事件
        this.getUI()
        .getBtnDynParmConfig()
        .addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                // The dialog is opened on a newly created Shell rather than on the view's own
                // shell.
                DynWeightConfigDialog dialog = new DynWeightConfigDialog(
                        new Shell());
                dialog.open();

            }

            public void widgetDefaultSelected(SelectionEvent e) {}
        });

    }
    
    /**
     * With no usable max weight, the method returns without any check. Otherwise the scale service
     * maps the weight and the configured file-package threshold to a type string. If that string
     * differs from the combo's value, a warning is shown and both weight fields are emptied; if
     * they match, nothing changes.
     */
    protected void modifyDeliveryType(ExpTruckDownItem expTruckDownItem,Combo cmb){
        
        String strDeliveryType = null;
        Double weight =  expTruckDownItem.getItemMaxWeight();
        //如果重量为空，则不做判断
        if(ExpCommonUtils.isDoubleNull(weight)){
            return ;
        }
        // getItemMaxWeight is read again here, after the null check above has passed.
        strDeliveryType = BeanHolder.getBean(IExpScaleService.class)
                .getExpContentTypeByWeight(expTruckDownItem.getItemMaxWeight(),
                        CommonConfig.getInstance().getFilePackagethreshold());

        //重量判断快件类型
        String weightExpType = strDeliveryType;
        // StringUtils.equals treats two nulls as equal, so a null service result with a null combo
        // value produces no warning.
        String deliveryType = ExpComboCommonUtils.getComboValue(cmb);
        //类型与重量不符时提示并清空重量
        if (!StringUtils.equals(weightExpType, deliveryType)) {
            //不符 给用户提示
            ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
           
            // The typed weight and the weighed weight are both cleared, so the user has to enter
            // or weigh the item again.
            this.getUI().getTxtInputWeight().setText("");
            this.getUI().getTxtWeighWeight().setText("");
        }
    }//方法结束


}//类结束
