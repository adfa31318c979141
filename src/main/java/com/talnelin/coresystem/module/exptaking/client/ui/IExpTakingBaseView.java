package com.talnelin.coresystem.module.exptaking.client.ui;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpTakingBaseController;
import com.talnelin.coresystem.module.exptaking.client.thread.ExpTakingThreadManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingCheckBoxManager;

import org.eclipse.swt.widgets.Button;

/**
 * 收揽界面接口
 * 
 */
public interface IExpTakingBaseView extends IExpRecordView {
    // 获取表格Manager
    public ExpTableViewerManager getTableViewerMgr();

    // 获取线程Manager
    public ExpTakingThreadManager getThreadMgr();

    // 获得checkBoxManager
    public ExpTakingCheckBoxManager getCheckBoxMgr();

    // 获得当前controller
    public IExpTakingBaseController getController();

    // 需要称重
    public Button getBtnNeedWeight();

    // PDA收揽
    public Button getCheckPdaTaking();

    // 自动到件
    public Button getBtnAutoDest();

    // 自动声音
    public Button getBtnAutoSounds();

    // 需要体积
    public Button getBtnNeedVolume();

    // 打印底单
    public Button getBtnPrintOrderData();

    // 复用旧重量
    public Button getBtnUseOldWeight();

}
