/*
 * Base for the query-view table managers. It holds the view, its bottom tab folder, a main
 * TableViewer and an optional detail TableViewer. setTableData, getTableViewer, getMainViewerData
 * and getCount choose a viewer by the selected tab: index 0 uses the main viewer, and any other
 * index uses the detail viewer. getSelection always reads the main table, whatever tab is shown. A
 * subclass constructor must set recordView and tabFolder and then call setMainTableViewer, and it
 * overrides getUI() to narrow the view type.
 */
package com.talnelin.coresystem.module.expquery.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalBaseQueryView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TableItem;

/**
 * TableViewer基类管理的超类
 * */
public abstract class ExpTableViewerBaseManager {

    protected final Log logger = LogFactory.getLog(getClass());
    protected LocalBaseQueryView recordView;
    protected TabFolder tabFolder;
    /**
     * It is private, so subclasses can set it only through setMainTableViewer, which also installs
     * the Enter-key listener.
     */
    private TableViewer mainViewer;
    protected TableViewer detailTableViewer;
    protected boolean diffControl = true;

    /**
     * 获取对应的界面View，该方法由子类覆盖
     */
    protected ILocalBaseQueryView getUI() {

        return this.recordView;
    }

    /**
     * 获取主表格TableViewer
     */
    protected TableViewer getMainTableViewer() {
        return mainViewer;
    }

    /**
     * @title 设置数据到相应的TableViewer中
     * @param data
     */
    @SuppressWarnings("unchecked")
    public void setTableData(Object data) {

        // Index 0 goes to the main viewer, and every other value goes to the detail viewer. That
        // includes -1, which SWT returns when no tab is selected.
        if (this.tabFolder.getSelectionIndex() == 0) {
            this.mainViewer.setInput(data);
            this.mainViewer.refresh();
        } else {
            detailTableViewer.setInput(data);
            detailTableViewer.refresh();
        }
    }

    /**
     * 设置主表格TableViewer
     */
    protected void setMainTableViewer(TableViewer mainTableViewer) {
        this.mainViewer = mainTableViewer;
        // 添加键盘监听
        this.mainViewer.getTable().addTraverseListener(new TraverseListener() {

            @Override
            public void keyTraversed(TraverseEvent e) {

                if (ExpCommonUtils.isEnterKeyCode(e.keyCode)) {
                    // SWT.NULL is 0, the same as SWT.TRAVERSE_NONE, so Enter no longer moves focus
                    // out of the table.
                    e.detail = SWT.NULL;
                    getUI();
                }

            }
        });
    }

    /**
     * 获取当前选择的选项卡的索引
     */
    protected int getTabFolderSelectedIndex() {
        return this.tabFolder.getSelectionIndex();
    }

    /**
     * 获取当前选择的运单
     */
    public ExpBaseAux[] getSelection() {
        // This reads the main table even when the detail tab is showing. No selection gives an
        // empty array, not null.
        TableItem[] rules = this.mainViewer.getTable().getSelection();
        ExpBaseAux[] models = new ExpBaseAux[0];
        for (int i = 0; i < rules.length; i++) {
            TableItem sub = rules[i];
            // ArrayUtils.add returns a new, longer array on each call. Item data that is not an
            // ExpBaseAux throws ClassCastException, while null data is added as a null element.
            models = (ExpBaseAux[]) ArrayUtils.add(models, (ExpBaseAux) sub.getData());
        }
        return models;
    }

    /**
     * 获取表格中的数据个数<br>
     */
    public int getCount() {
        // Despite the name, this counts rows in the current tab's viewer, because
        // getMainViewerData routes by tab. For example, with the detail tab selected and three
        // rows in it, the result is 3.
        List list = getMainViewerData();
        return list.size();
    }

    public TableViewer getTableViewer() {
        if (tabFolder.getSelectionIndex() == 0) {
            return mainViewer;
        } else {
            return detailTableViewer;
        }
    }

    /**
     * 获取当前选项卡对应TableViewer中的数据
     * 
     * @return List<需要输入的数据>
     */
    @SuppressWarnings("unchecked")
    public List<Object> getMainViewerData() {
        // 获取当前选项卡对应TableViewer的内容，为空时设置新的列表
        List<Object> curentDate = null;
        // The input is cast to List, so any non-List input throws ClassCastException. A null input
        // is replaced by a new empty ArrayList that is installed as the viewer's input, so the
        // returned list and the viewer share one object.
        if (tabFolder.getSelectionIndex() == 0) {
            curentDate = (List) mainViewer.getInput();
            if (curentDate == null) {
                curentDate = new ArrayList<Object>();
                mainViewer.setInput(curentDate);
            }
        } else {
            curentDate = (List) detailTableViewer.getInput();
            if (curentDate == null) {
                curentDate = new ArrayList<Object>();
                detailTableViewer.setInput(curentDate);
            }
        }
        return curentDate;
    }

}
