/*
 * Abstract base for views that query the local database. createPartControl stacks three bordered
 * areas in a one-column grid: a top tip label, a middle area built by the subclass, and a bottom
 * area holding a statistics tab, a detail tab and a paging label. It then runs the hooks
 * initTableViewerManager, initController and addListener, in that order. Subclasses fill both
 * tabs, build the middle area and supply getItemInfo. This class never creates btnQuery or
 * btnExport, so their getters return whatever a subclass assigns, or null.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.SplitPageLabel;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcompare.client.controller.ILocalBaseQueryController;
import com.talnelin.coresystem.module.expcompare.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expcompare.client.ui.manager.ExpBaseQueryListenrManager;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.part.ViewPart;

public abstract class LocalBaseQueryView extends ViewPart implements ILocalBaseQueryView {
    protected final Log logger = LogFactory.getLog(getClass());
    /** 次级ID */
    private int secondId = -1;
    /** 控制器 */
    protected ILocalBaseQueryController controller; 
    
    /** 列表视图Manager*/
    protected ExpBaseQueryListenrManager tableViewerMgr; 

    /**
     * This field is created in createPageArea, so getSplitPageLabel returns null until
     * createBottomArea has run.
     */
    SplitPageLabel splitPageLabel;
    
    Label tipInfo;
    /**
     * 搜索按钮
     */
    protected Button btnQuery;
    /**
     * 导出按钮
     */
    protected Button btnExport;

    /**
     * 下部分的TabFolder
     */
    protected TabFolder bottomTabFolder;
    /**
     * 设置次级ID.
     *            传入的id值
     */
    public void setSecondId(int sid) {
        this.secondId = sid;
    }

    /**
     * 获取次级ID.
     */
    public int getSecondId() {
        return this.secondId;
    }

    /**
     * 创建view控件
     * @param parent
     *                  SWT Composite
     */
    public void createPartControl(Composite parent) {
        // All three areas are built before the three init hooks run, so widgets such as
        // bottomTabFolder and splitPageLabel already exist when those hooks are called.
        GridLayout mainarea = new GridLayout();
        mainarea.numColumns = 1;
        Composite baseArea = new Composite(parent, SWT.BORDER);
        baseArea.setLayout(mainarea);
        // 上部提示区域
        Composite topArea = new Composite(baseArea, SWT.BORDER);
        GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
        topArea.setLayoutData(topGridData);
        createTopArea(topArea);
        // 中间操作区域
        Composite middleArea = new Composite(baseArea, SWT.BORDER);
        GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
        middleArea.setLayoutData(middleGridData);
        createMiddleArea(middleArea);
        // 下部显示区域
        Composite bottomArea = new Composite(baseArea, SWT.BORDER);
        // Only the bottom area uses FILL_BOTH, so it takes any spare height. The top and middle
        // areas stretch only horizontally.
        GridData bottomGridData = new GridData(GridData.FILL_BOTH);
        bottomArea.setLayoutData(bottomGridData);
        createBottomArea(bottomArea);
        // 初始化tableviewermanager
        initTableViewerManager();
        // 初始化控制器
        initController();
        // 添加监听器
        addListener();
    }

    public SplitPageLabel getSplitPageLabel() {
        return splitPageLabel;
    }
    
    /**
     * 创建页面区域
     * 
     * @param parent
     */
    protected void createPageArea(Composite parent) {
        RowLayout toparealayout = new RowLayout();
        toparealayout.fill = false;
        toparealayout.wrap = false;
        // With wrap off and a fixed left margin of 400 pixels, the 1200x30 paging label stays on a
        // single row that is offset to the right.
        toparealayout.marginLeft = 400;
        toparealayout.marginTop = 5;
        toparealayout.marginRight = 10;
        parent.setLayout(toparealayout);
        splitPageLabel = new SplitPageLabel(parent, SWT.NONE);
        RowData rowData = new RowData(1200, 30);
        splitPageLabel.setLayoutData(rowData);
        // The label starts at status 0, 0, 0, before any query has filled it in.
        splitPageLabel.setStatus(0, 0, 0);

    }

    /**
     * 创建上部分区域
     * 
     * @param parent
     */
    protected void createTopArea(Composite parent) {
        GridLayout toparealayout = new GridLayout();
        toparealayout.numColumns = 1;
        toparealayout.verticalSpacing = 0;
        toparealayout.marginBottom = 3;
        toparealayout.marginLeft = 10;
        toparealayout.marginTop = 3;
        toparealayout.marginRight = 10;
        parent.setLayout(toparealayout);
        tipInfo = new Label(parent, SWT.NONE);
        // This fixed warning says that only local data is searched and that server data has to be
        // looked up in another system.
        tipInfo.setText("本查询只查询本地库的数据，需要查询服务器的数据，请至金刚系统查询");
        tipInfo.setFont(ResourceConstants.getErrorMessageLabelFont());
        tipInfo.setForeground(ResourceConstants.getErrorMessageLabelColor());
    }

    /**
     * 创建中间部分区域
     * 
     * @param parent
     */
    protected abstract void createMiddleArea(Composite parent);

    /**
     * 创建下分部区域
     * 
     * @param parent
     */
    protected void createBottomArea(Composite parent) {
        GridLayout bottomarealayout = new GridLayout();
        bottomarealayout.numColumns = 1;
        parent.setLayout(bottomarealayout);

        // Each tab page is a Composite whose parent is the folder. It is bound to its tab with
        // setControl and then filled by the matching abstract method.
        bottomTabFolder = new TabFolder(parent, SWT.NONE);
        bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
        TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NULL);
        tabItem1.setText("统计数据");
        Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
        tabItem1.setControl(listViewArea);
        createlistViewArea(listViewArea);

        TabItem tabItem2 = new TabItem(bottomTabFolder, SWT.NULL);
        tabItem2.setText("明细数据");
        Composite detailViewArea = new Composite(bottomTabFolder, SWT.NONE);
        tabItem2.setControl(detailViewArea);
        createdetailViewArea(detailViewArea);
        // The page area is added after the tab folder in the same one-column grid, so the paging
        // label sits below the tabs. It has no layout data, so it keeps its preferred size.
        Composite pageArea = new Composite(parent, SWT.NONE);
        createPageArea(pageArea);
    }

    /**
     * 统计数据面板
     */
    protected abstract void createlistViewArea(Composite parent);

    /**
     * 明细数据面板
     */
    protected abstract void createdetailViewArea(Composite parent);

    /**
     * 初始化TableViewerManager
     */
    protected abstract void initTableViewerManager();

    /**
     * 初始化控制器
     */
    protected abstract void initController();

    /**
     * 增加监听器
     */
    protected abstract void addListener();

    /**
     * 从UI取得所有Items的信息
     * 
     * @return HashMap 存放items信息的HashMap
     */
    protected abstract HashMap getItemInfo();

    /**
     * 测试是否连接
     * 
     * @return boolean <code>true</code> 表示连通，否则为<code>false</code>
     */
    protected boolean testConnection() {
        // The connection monitor is checked up to three times with no pause between checks. The
        // method returns true at the first positive answer and returns false only if all three
        // checks fail.
        for (int i = 0; i < 3; i++) {
            if (Client.getConnectionMonitor().isConnection()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the part name of this view.
     *  
     */
    @Override
    public void setPartName(String partName) {
        // The override only widens WorkbenchPart's protected setPartName to public, so outside
        // callers such as controllers can rename the view tab.
        super.setPartName(partName);
    }
    
    /**
     * Returns null unless a subclass has assigned btnQuery, normally in createMiddleArea.
     */
    public Button getBtnQuery() {
        return btnQuery;
    }

    public Button getBtnExport() {
        return btnExport;
    }
}
