/*
 * Binds the sign-receipt view to the shared table manager. Both constructors store the view first,
 * because getUI() needs it to fetch the bottom tab folder. They then register the main viewer
 * through setMainTableViewer, which also attaches the Enter-key listener. The three-argument form
 * also sets a detail viewer, which the base uses when any tab other than index 0 is selected.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expquery.client.ui.view.LocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalSignView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

/**
 * 
 * @className：ExpSignTableViewerManager
 * @description： 签收TableViewer管理器类
 */
public class ExpSignTableViewerManager extends ExpTableViewerBaseManager {

    /**
     * This field hides the base class's logger of the same name, so code in this class sees this
     * one. Both are created from getClass(), so they log under the same category.
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * @description 两个参数的构造方法
     * @param recordUi
     *            签收录单的界面视图
     * @param tableViewer
     *            当前TableViewer
     */
    public ExpSignTableViewerManager(LocalBaseQueryView recordUi, TableViewer tableViewer) {

        // recordView must be assigned before the next line, because getUI() casts it and calls
        // getBottomTabFolder(); if the order is swapped, that call hits a null view.
        this.recordView = recordUi;
        this.tabFolder = getUI().getBottomTabFolder();
        this.setMainTableViewer(tableViewer);

    }

    /**
     * @description 三个参数的构造方法
     * @param recordUi
     *            签收录单的界面视图
     * @param mainTableViewer
     *            当前主TableViewer
     * @param detailTableViewer
     *            当前明细信息TableViewer
     */
    public ExpSignTableViewerManager(LocalBaseQueryView recordUi, TableViewer mainTableViewer, TableViewer detailTableViewer) {

        this.recordView = recordUi;
        this.tabFolder = getUI().getBottomTabFolder();
        // With the two-argument constructor detailTableViewer stays null, and the base reads it
        // whenever the selected tab index is not 0.
        this.detailTableViewer = detailTableViewer;
        this.setMainTableViewer(mainTableViewer);

    }

    @Override
    protected LocalSignView getUI() {
        return (LocalSignView) recordView;
    }

}
