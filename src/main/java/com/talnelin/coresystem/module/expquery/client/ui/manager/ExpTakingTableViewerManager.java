/*
 * Binds the taking view to the shared table manager. Both constructors store the view first,
 * because getUI() needs it to fetch the bottom tab folder. They then register the main viewer
 * through setMainTableViewer, which also attaches the Enter-key listener. The three-argument form
 * also sets the detail viewer, which the base uses for any tab other than index 0.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expquery.client.ui.view.LocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalTakingView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

/**
 * 
 * @className：ExpTakingTableViewerManager
 * @description： 抛件TableViewer管理器类
 */
public class ExpTakingTableViewerManager extends ExpTableViewerBaseManager {

    /**
     * This field hides the base class's logger of the same name, so code in this class sees this
     * one. Both come from getClass(), so they log under the same category.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * @description 两个参数的构造方法
     * @param recordUi
     *            抛件录单的界面视图
     * @param tableViewer
     *            当前TableViewer
     */
    public ExpTakingTableViewerManager(LocalBaseQueryView recordUi, TableViewer tableViewer) {

        // The view must be stored before the next line, because getUI() casts recordView and reads
        // its bottom tab folder from it.
        this.recordView = recordUi;
        this.tabFolder = getUI().getBottomTabFolder();
        this.setMainTableViewer(tableViewer);

    }

    /**
     * @description 三个参数的构造方法
     * @param recordUi
     *            抛件录单的界面视图
     * @param mainTableViewer
     *            当前主TableViewer
     * @param detailTableViewer
     *            当前明细信息TableViewer
     */
    public ExpTakingTableViewerManager(LocalBaseQueryView recordUi, TableViewer mainTableViewer, TableViewer detailTableViewer) {

        this.recordView = recordUi;
        this.tabFolder = getUI().getBottomTabFolder();
        // The two-argument constructor never sets this field, so it stays null there, and the base
        // reads it whenever the selected tab is not index 0.
        this.detailTableViewer = detailTableViewer;
        this.setMainTableViewer(mainTableViewer);

    }

    @Override
    protected LocalTakingView getUI() {
        return (LocalTakingView) recordView;
    }

}
