/*
 * Abstract controller base that keeps the loadometer view and biz references and answers the base
 * class's hooks from them. getUI and getBiz return the fields as stored. The table viewer manager
 * and thread manager are fetched from the view on every call rather than cached. setUI must
 * therefore run before either of those hooks is used.
 */
package com.talnelin.coresystem.module.exploadometer.client.controller.impl;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.exploadometer.client.biz.IExpLoadometerBaseBiz;
import com.talnelin.coresystem.module.exploadometer.client.controller.IExpLoadometerBaseController;
import com.talnelin.coresystem.module.exploadometer.client.thread.ExpLoadometerThreadManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerBaseView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @description 码表管理 基本的Controller类
 * @system
 * @type
 * @module
 *
 */
public abstract class ExpLoadometerBaseController extends BaseExpRecordController implements IExpLoadometerBaseController {

    /**
     * 码表管理视图对象
     */
    protected ExpLoadometerBaseView expLoadometerView;

    /**
     * 码表管理Biz对象
     */
    protected IExpLoadometerBaseBiz expLoadometerBiz;

    /**
     * 日志
     */
    protected final Log logger = LogFactory.getLog(getClass());

    /**
     * 设置UI对象的引用<br>
     * 此对象仅在初始化时调用<br>
     * 
     * @param view 码表管理视图对象<br>
     * 
     */
    public void setUI(ExpLoadometerBaseView view) {
        // This is the only place the view field is assigned here, and getTableViewerManager and
        // getThreadManager both dereference it, so calling them before setUI throws a
        // NullPointerException.
        this.expLoadometerView = view;
    }

    @Override
    protected ExpLoadometerBaseView getUI() {
        return expLoadometerView;
    }

    /**
     * 
     * 返回Biz对象引用
     * 
     * @return Biz对象引用
     * 
     */
    @Override
    protected IExpLoadometerBaseBiz getBiz() {
        // Returns the protected field exactly as it stands; nothing in this class assigns it, so
        // subclasses must fill it before the base class uses the biz.
        return expLoadometerBiz;
    }

    /**
     * 
     * 返回码表管理用一览表管理对象
     * 
     * @return 码表管理用一览表管理对象
     * 
     */
    @Override
    protected ExpTableViewerManager getTableViewerManager() {
        // Not cached: each call asks the view, so the result follows whatever manager the view
        // currently holds.
        return this.expLoadometerView.getTableViewerMgr();
    }

    /**
     * 获取线程管理对象
     * 
     * @return 线程管理
     */
    @Override
    protected ExpLoadometerThreadManager getThreadManager() {
        // Resolved from the view on each call, the same way as the table viewer manager.
        return this.expLoadometerView.getThreadMgr();
    }

}
