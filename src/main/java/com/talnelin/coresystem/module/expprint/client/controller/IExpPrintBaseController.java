/*
 * Contract for the print screens' controller. The view is passed in through setUI and init is
 * called next, because the implementation reads the view during init. The other methods are
 * handlers the view calls for buttons, paging, scanning and table double-clicks, plus lookups that
 * turn organisation, driver and line codes into names.
 */
package com.talnelin.coresystem.module.expprint.client.controller;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.controller.IExpBaseRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expprint.client.controller.impl.ExpPrintControllerImpl;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;

/**
 * Guice uses ExpPrintControllerImpl when no explicit binding exists, so injecting this interface,
 * or IExpPrintController, gives that class.
 */
@ImplementedBy(ExpPrintControllerImpl.class)
public interface IExpPrintBaseController extends IExpBaseRecordController {

    /**
     * 设置 UI
     * @param ui
     */
    void setUI(ExpPrintBaseView ui);

    /**
     * 初始化
     */
    void init();

    /**
     * 取得重量
     * @return
     */
    Double getWeight();

    /**
     * 网点编码的到名称
     */
    String getOrgNameByCode(String sNetId);

    /**
     * 分页查询
     */
    int queryByPage(int GOTOTYPE);

    /**
     * 开始扫描
     */
    void startScan();

    /**
     * 查询按钮事件
     */
    void selectButtonClick();

    /**
     * 回收按钮事件
     */
    void recycleButtonClick();

    /**
     * 异常回收按钮事件
     */
    void AbnormalRecycleButtonClick();

    /**
     * 保存按钮事件
     */
    void saveButtonClick();

    /**
     * 更新按钮事件
     */
    void updateButtonClick();

    /**
     * 删除按钮事件
     */
    void deleteButtonClick();

    /**
     * 取消按钮事件
     */
    void cancelButtonClick();

    /**
     * TableView双击事件
     */
    void tableViewerDoubleClick(ExpBaseAux item);

    /**
     * 释放资源
     */
    void dispose();

    /**
     * 准备下一次扫描
     */
    void prepareForScanNextOne();

    /**
     * 通过Code得到Name
     * @param code
     * @return
     */
    String getDriverName(String code);

    /**
     * 通过line_code线路品得到线路名称
     * @param code
     * @return
     */
    String getLineName(String code);

    /**
     * 包签打印按钮事件
     */
    void printButtonClick();

    /**
     * 批量包签打印按钮事件
     */
    void batchPrintButtonClick();

    /**
     * 选择完成后按包签进行查询的按钮事件
     */
    void selectPackageButtonClick();
}
