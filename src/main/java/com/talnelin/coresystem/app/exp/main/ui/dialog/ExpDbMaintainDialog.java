/*
 * Builds a dialog for maintaining the local database, with a navigation tree on the left, a stack
 * of six task pages on the right and a single close button underneath. configureShell fixes the
 * shell's size, centres it and records it. createDialogArea later uses that shell's width to size
 * the columns, so the shell must be configured before the content is built, which is the order
 * JFace creates a window in. Selecting a tree node records a task code, brings the matching page
 * to the top of the stack and blanks that page's progress label. The tree's nodes depend on the
 * configured JDBC driver class, while all six pages are always built, and the buttons get no
 * handlers in this class: an ExpDbMaintainDialogListener receives the dialog, the public getters
 * expose its widgets, and close() refuses to close while canClose is false.
 */
package com.talnelin.coresystem.app.exp.main.ui.dialog;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.core.syn.Interviewer;
import com.talnelin.coresystem.app.exp.main.ui.listener.ExpDbMaintainDialogListener;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ExpDbMaintainDialog extends Dialog
{
    /**
     * Created from getClass() rather than a fixed class, so a subclass logs under its own runtime
     * name.
     */
    protected final Log logger=LogFactory.getLog(this.getClass());
    private Shell currentShell;
    private boolean canUpLoadSQLServerData=false;
    /**
     * Gate read by close(); it starts true and changes only through setCanClose, so the dialog
     * stays closable unless a caller lowers it.
     */
    private boolean canClose=true;
    /**
     * Compared as exact strings with CommonConfig's driver type in createLeft1Area to choose which
     * tree nodes exist; any other driver class name matches neither branch.
     */
    public static final String DS_DRIVER_MSSQL="com.microsoft.sqlserver.jdbc.SQLServerDriver";
    public static final String DS_DRIVER_MYSQL="com.mysql.jdbc.Driver";

    public boolean isCanUpLoadSQLServerData()
    {
        return this.canUpLoadSQLServerData;
    }

    public ExpDbMaintainDialog(Shell parentShell)
    {
        super(parentShell);
    }

    /**
     * Passing false makes close() refuse with an error dialog on every attempt until true is set
     * again.
     */
    public void setCanClose(boolean canClose)
    {
        this.canClose=canClose;
    }

    public boolean isCanClose()
    {
        return this.canClose;
    }

    /**
     * Overridden empty so the standard button bar receives no default OK and Cancel buttons; the
     * only button is the close button built in createBottomArea.
     */
    protected void createButtonsForButtonBar(Composite parent)
    {
        // do nothing
    }

    /**
     * The shell is stored before anything else because createMiddleArea and createBottomArea read
     * its bounds later to size their columns and margins. The shell is fixed at 600 by 480 and
     * centred in the display's client area using integer halves, for example a 1366 by 728 client
     * area gives x = (1366-600)/2 = 383 and y = (728-480)/2 = 124; a client area smaller than the
     * shell gives a negative offset.
     */
    protected void configureShell(Shell newShell)
    {
        this.currentShell=newShell;
        super.configureShell(newShell);
        newShell.setSize(new Point(600,480));

        // Display.getCurrent() returns the display bound to the calling thread, so this runs on
        // the UI thread, where SWT builds the shell.
        Display display=Display.getCurrent();
        Rectangle displayBounds=display.getClientArea();
        Rectangle shellBounds=newShell.getBounds();
        int x=(displayBounds.width-shellBounds.width)/2;
        int y=(displayBounds.height-shellBounds.height)/2;

        newShell.setLocation(x,y);
        newShell.setText("本地库维护");
    }

    /**
     * Returning false without calling super.close() leaves the shell open, and the error text
     * tells the user that single-user mode is set and multi-user mode must be restored first. Only
     * when canClose is true does the JFace close proceed, and its result is passed back unchanged.
     */
    public boolean close()
    {
        if(!isCanClose())
        {
            MessageDialog.openError(getShell(),"错误","已经设置了单用户模式，必须恢复到多用户模式才能关闭！");
            return false;
        }
        logger.debug(this.getClass()+" close...............");
        return super.close();
    }

    protected Control createDialogArea(Composite parent)
    {
        // Everything is nested inside the standard dialog area from JFace in a one-column grid:
        // the bordered middle area takes all spare space, and the bottom strip gets a fixed height
        // of 28 pixels.
        Composite container=(Composite)super.createDialogArea(parent);

        GridLayout mainarea=new GridLayout();
        mainarea.numColumns=1;

        Composite baseArea=new Composite(container,SWT.BORDER);
        GridData baseGridData=new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.FILL_BOTH);// 填充父容器
        baseArea.setLayoutData(baseGridData);
        baseArea.setLayout(mainarea);

        // 中间 区域
        Composite middleArea=new Composite(baseArea,SWT.BORDER);
        GridData middleGridData=new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.FILL_BOTH);// 填充父容器
        middleArea.setLayoutData(middleGridData);
        createMiddleArea(middleArea);

        // 底部区域
        Composite bottomArea=new Composite(baseArea,SWT.NONE);
        GridData bottomGridData=new GridData(GridData.FILL_HORIZONTAL);// 水平填充
        bottomGridData.heightHint=28;
        bottomArea.setLayoutData(bottomGridData);
        createBottomArea(bottomArea);

        // Runs last, after every widget field has been assigned, so the getters hand the listener
        // real widgets instead of null fields.
        addListener();
        return container;
    }

    /** ********************************************中间 区域 ********************************************* */
    private void createMiddleArea(Composite parent)
    {
        // Splits the middle area into two columns whose width hints are a quarter and three
        // quarters of the shell width; with the 600-pixel shell from configureShell that is 600/4
        // = 150 for the tree and 600*3/4 = 450 for the pages. currentShell is already set here
        // because the shell is configured before the dialog area is created.
        GridLayout middlearealayout=new GridLayout();
        middlearealayout.numColumns=2;
        middlearealayout.verticalSpacing=0;
        parent.setLayout(middlearealayout);
        Rectangle shellBounds=this.currentShell.getBounds();
        // 左侧导航树区域
        Composite left1Area=new Composite(parent,SWT.NONE);
        GridData left1GridData=new GridData(GridData.FILL_BOTH);
        left1GridData.widthHint=shellBounds.width/4;
        left1Area.setLayoutData(left1GridData);
        createLeft1Area(left1Area);
        // 右侧设置区域
        Composite right1Area=new Composite(parent,SWT.NONE);
        GridData right1GridData=new GridData(GridData.FILL_BOTH);
        right1GridData.widthHint=shellBounds.width*3/4;
        right1Area.setLayoutData(right1GridData);
        createRight1Area(right1Area);
    }

    /** ********************************************左面板区域********************************************* */
    private void createLeft1Area(Composite parent)
    {
        // Tree nodes are created only for the two recognised driver classes. The MySQL driver gets
        // two nodes, for clearing data and shrinking, and the SQL Server driver gets all six tasks
        // in working order, from single-user mode through to multi-user mode. Any other driver
        // type leaves the tree empty. Node fields that are not created stay null, and a real
        // selected item can never equal them, so they never match in the handler below.
        FillLayout left1layout=new FillLayout();
        parent.setLayout(left1layout);

        Tree tree=new Tree(parent,SWT.BORDER);

        if(CommonConfig.getInstance().getDbDriverType().equals(DS_DRIVER_MYSQL))
        {
            dataDeleteNode=new TreeItem(tree,SWT.NONE);
            dataDeleteNode.setText("清理数据");
            databaseShrinkNode=new TreeItem(tree,SWT.NONE);
            databaseShrinkNode.setText("收缩数据库");
        }
        if(CommonConfig.getInstance().getDbDriverType().equals(DS_DRIVER_MSSQL))
        {
            databaseSingleUserNode=new TreeItem(tree,SWT.NONE);
            databaseSingleUserNode.setText("单用户模式");
            databaseBackupNode=new TreeItem(tree,SWT.NONE);
            databaseBackupNode.setText("备份数据库");
            dataDeleteNode=new TreeItem(tree,SWT.NONE);
            dataDeleteNode.setText("清理数据");
            indexCreateNode=new TreeItem(tree,SWT.NONE);
            indexCreateNode.setText("重建索引");
            databaseShrinkNode=new TreeItem(tree,SWT.NONE);
            databaseShrinkNode.setText("收缩数据库");
            databaseMultiUserNode=new TreeItem(tree,SWT.NONE);
            databaseMultiUserNode.setText("多用户模式");
        }
        // Each branch does the same four steps for one task: it records the task's code, makes its
        // page the StackLayout's top control, calls layout() because a new topControl only takes
        // effect on the next layout, and blanks the page's progress label so text from an earlier
        // run is not shown. A selection that matches no node changes nothing.
        tree.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e)
            {
                TreeItem selected=(TreeItem)e.item;

                if(selected==databaseSingleUserNode)
                {
                    setSettingAreaType(DATABASE_SINGLE_USER_MODEL);
                    settingAreaLayout.topControl=databaseSingleUserArea;
                    settingArea.layout();
                    getLblSingleUserProgress().setText("");
                }
                else if(selected==databaseBackupNode)
                {
                    setSettingAreaType(DATABASE_BACKUP);
                    settingAreaLayout.topControl=databaseBackupArea;
                    settingArea.layout();
                    getLblBackupProgress().setText("");
                }
                else if(selected==dataDeleteNode)
                {
                    setSettingAreaType(DATA_DELETE);
                    settingAreaLayout.topControl=dataDeleteArea;
                    settingArea.layout();
                    getLblDeleteProgress().setText("");
                }
                else if(selected==indexCreateNode)
                {
                    setSettingAreaType(INDEX_CREATE);
                    settingAreaLayout.topControl=indexCreateArea;
                    settingArea.layout();
                    getLblIndexProgress().setText("");
                }
                else if(selected==databaseShrinkNode)
                {
                    setSettingAreaType(DATABASE_SHRINK);
                    settingAreaLayout.topControl=databaseShrinkArea;
                    settingArea.layout();
                    getLblShrinkProgress().setText("");
                }
                else if(selected==databaseMultiUserNode)
                {
                    setSettingAreaType(DATABASE_MULTI_USER_MODEL);
                    settingAreaLayout.topControl=databaseMultiUserArea;
                    settingArea.layout();
                    getLblMultiUserProgress().setText("");
                }
            }
        });
    }
    /**
     * Kept so the selection handler can identify the clicked node by object identity; each stays
     * null when the driver type did not create it.
     */
    TreeItem databaseSingleUserNode;
    TreeItem databaseBackupNode;
    TreeItem dataDeleteNode;
    TreeItem indexCreateNode;
    TreeItem databaseShrinkNode;
    TreeItem databaseMultiUserNode;

    /** ********************************************右面板区域********************************************* */
    public static final int DATABASE_SINGLE_USER_MODEL=1;
    /**
     * Task codes stored in settingAreaType by the tree handler, one per page and numbered in the
     * same order as the SQL Server node list, starting from the single-user code of 1 above.
     */
    public static final int DATABASE_BACKUP=2;
    public static final int DATA_DELETE=3;
    public static final int INDEX_CREATE=4;
    public static final int DATABASE_SHRINK=5;
    public static final int DATABASE_MULTI_USER_MODEL=6;

    Composite databaseSingleUserArea=null;
    Composite databaseBackupArea=null;
    Composite dataDeleteArea=null;
    Composite indexCreateArea=null;
    Composite databaseShrinkArea=null;
    Composite databaseMultiUserArea=null;

    /**
     * Stays 0 until the first tree selection, even though the backup page is already on top when
     * the dialog opens; getSettingAreaType lets outside code read which task was last chosen.
     */
    int settingAreaType=0;

    public void setSettingAreaType(int settingAreaType)
    {
        this.settingAreaType=settingAreaType;
    }

    public int getSettingAreaType()
    {
        return this.settingAreaType;
    }

    /**
     * Both are set by createRight1Area and used by the tree handler to swap pages; they are null
     * until createDialogArea has run.
     */
    StackLayout settingAreaLayout=null;
    Composite settingArea=null;

    /**
     * Builds all six pages as children of one StackLayout regardless of driver type, so only one
     * is visible at a time. Pages without a tree node, such as the single-user page under the
     * MySQL driver, cannot be brought to the top by the tree. The backup page starts on top,
     * including under the MySQL driver, whose tree has no backup node.
     */
    private void createRight1Area(Composite parent)
    {
        settingArea=parent;
        settingAreaLayout=new StackLayout();
        parent.setLayout(settingAreaLayout);

        // 1.单用户模式
        databaseSingleUserArea=new Composite(parent,SWT.NONE);
        createDatabaseSingleUserArea(databaseSingleUserArea);

        // 2.备份数据库
        databaseBackupArea=new Composite(parent,SWT.NONE);
        createDatabaseBackupArea(databaseBackupArea);

        // 3.清理数据
        dataDeleteArea=new Composite(parent,SWT.NONE);
        createDataDeleteArea(dataDeleteArea);

        // 4.重建索引
        indexCreateArea=new Composite(parent,SWT.NONE);
        createIndexCreateArea(indexCreateArea);

        // 5.收缩数据库
        databaseShrinkArea=new Composite(parent,SWT.NONE);
        createDatabaseShrinkArea(databaseShrinkArea);

        // 6.多用户模式
        databaseMultiUserArea=new Composite(parent,SWT.NONE);
        createDatabaseMultiUserArea(databaseMultiUserArea);

        settingAreaLayout.topControl=databaseBackupArea;
        parent.layout();
    }
    private Label lblSingleUserModel;
    private Button btnSingleUserModel;
    private Label lblSingleUserProgress;

    // 1.为数据库设置单用户模式

    private void createDatabaseSingleUserArea(Composite parent)
    {
        // One-column page with a title and a separator, then a content composite that stacks the
        // warning text, the action button and a progress label vertically.
        GridLayout sqlServerSettinglayout=new GridLayout();
        sqlServerSettinglayout.numColumns=1;
        parent.setLayout(sqlServerSettinglayout);

        Label lblTitle=new Label(parent,SWT.NONE);
        lblTitle.setText("设置数据库为单用户模式");

        Label split=new Label(parent,SWT.SEPARATOR|SWT.HORIZONTAL);
        GridData splitGridData=new GridData(GridData.FILL_HORIZONTAL);
        split.setLayoutData(splitGridData);

        Composite contentComp=new Composite(parent,SWT.NONE);
        // The numColumns = 1 assigned next replaces the 4 given to the constructor, so the content
        // stacks in a single column.
        GridLayout contentGrigLayout=new GridLayout(4,false);
        contentGrigLayout.verticalSpacing=30;
        contentGrigLayout.numColumns=1;
        contentComp.setLayout(contentGrigLayout);

        lblSingleUserModel=new Label(contentComp,SWT.NONE);
        // A bold font created for the current display, together with the shared error colour,
        // makes the warning stand out from ordinary labels.
        FontData fontData=new FontData("Tahoma",10,SWT.BOLD);
        FontDescriptor fd=FontDescriptor.createFrom(fontData);
        lblSingleUserModel.setFont(fd.createFont(Display.getCurrent()));
        lblSingleUserModel.setForeground(ResourceConstants.getErrorMessageLabelColor());
        // The warning is joined from separate sentences with the platform's line.separator
        // property, so each sentence sits on its own line in the label.
        lblSingleUserModel.setText("本地库维护需要数据库在单用户连接模式下进行！"+System.getProperty("line.separator")
                +"当指定数据库访问为 SINGLE_USER（单用户）模式时 "+System.getProperty("line.separator")
                +"一次只允许一个用户连接到数据库。 "+System.getProperty("line.separator")
                +"所有其他用户连接均中断。故建议在操作闲时进行。 "+System.getProperty("line.separator")+"维护操作完成后，必须恢复到多用户模式！（步骤6） "+System.getProperty("line.separator")
                +"否则会影响网点子系统的操作！"+System.getProperty("line.separator")+"大量数据执行时，出现假死而结束进程后还在单用户模式"+System.getProperty("line.separator")
                +"应在数据库集成管理器中运行如下语句恢复多用户模式："+System.getProperty("line.separator")
                +"USE [master] go"+System.getProperty("line.separator")+"ALTER DATABASE [dbName] SET MULTI_USER"
                +System.getProperty("line.separator")+"WITH ROLLBACK IMMEDIATE");

        btnSingleUserModel=new Button(contentComp,SWT.NONE);
        GridData btnSingleUserModelGD=new GridData();
        btnSingleUserModel.setLayoutData(btnSingleUserModelGD);
        btnSingleUserModel.setText("设置为单用户模式 ");
        btnSingleUserModel.computeSize(16,14);

        lblSingleUserProgress=new Label(contentComp,SWT.NONE);
        GridData lblSingleUserProgressGD=new GridData();
        lblSingleUserProgress.setLayoutData(lblSingleUserProgressGD);
        // The long run of spaces gives the label a wide preferred size at the first layout, so
        // progress text written into it later has room without the page being laid out again.
        lblSingleUserProgress.setText("                                                                            ");

    }
    private Label lblDatabaseBackUp;
    private Label lblBackupTipInfo;
    private Label lblBackup;
    private Text txtBackupPath;
    private Button btnBackupUpload;
    private Button btnBackupAction;
    private Label lblBackupProgress;
    Interviewer iv;

    public Interviewer getIv()
    {
        return iv;
    }

    public void setIv(Interviewer iv)
    {
        this.iv=iv;
    }

    /**
     * Width and height hints, in pixels, applied to the backup path text box.
     */
    private static final int TEXT_WIDTH=280;
    public static final int HEIGHT_NUM=16;

    // 2.数据库备份
    private void createDatabaseBackupArea(Composite parent)
    {
        // The page has a title and two separators, then a three-column grid. The tip spans all
        // three columns, and the next row holds the label, the 280 by 16 path field and the select
        // button. The start button falls into the first column of a new row, and the progress
        // label needs three columns that row no longer has, so it wraps onto its own row beneath.
        GridLayout sqlServerSettinglayout=new GridLayout();
        sqlServerSettinglayout.numColumns=1;
        parent.setLayout(sqlServerSettinglayout);

        lblDatabaseBackUp=new Label(parent,SWT.NONE);
        lblDatabaseBackUp.setText("备份数据库");

        Label split=new Label(parent,SWT.SEPARATOR|SWT.HORIZONTAL);
        GridData splitGridData=new GridData(GridData.FILL_HORIZONTAL);
        split.setLayoutData(splitGridData);
        Label split1=new Label(parent,SWT.SEPARATOR|SWT.HORIZONTAL);
        GridData splitGridData1=new GridData(GridData.FILL_HORIZONTAL);
        split1.setLayoutData(splitGridData1);

        Composite contentComp=new Composite(parent,SWT.NONE);
        GridLayout contentGrigLayout=new GridLayout();
        contentGrigLayout.numColumns=3;
        contentGrigLayout.verticalSpacing=30;
        contentComp.setLayout(contentGrigLayout);

        lblBackupTipInfo=new Label(contentComp,SWT.NONE);
        FontData fontData=new FontData("Tahoma",10,SWT.BOLD);
        FontDescriptor fd=FontDescriptor.createFrom(fontData);
        lblBackupTipInfo.setFont(fd.createFont(Display.getCurrent()));
        lblBackupTipInfo.setForeground(ResourceConstants.getErrorMessageLabelColor());
        // The tip lists the rules shown to the user, including the file name made from the
        // database name and the backup time, which matches the suffix from
        // createDefaultBackupPath.
        lblBackupTipInfo
                .setText("操作说明:对于数据库进行全量备份，建议在操作闲时进行"
                        +System.getProperty("line.separator")
                        +"为避免系统还原或发生故障导致数据丢失"
                        +System.getProperty("line.separator")+"不允许备份到系统盘。同时不允许备份到硬盘根目录"
                        +System.getProperty("line.separator")+"必须备份到硬盘目录的子目录中"
                        +System.getProperty("line.separator")+"备份完成后文件名为“数据库名_备份时间.bak” ");
        GridData lblBackupTipInfoGD=new GridData();
        lblBackupTipInfoGD.horizontalSpan=3;
        lblBackupTipInfo.setLayoutData(lblBackupTipInfoGD);

        lblBackup=new Label(contentComp,SWT.NONE);
        lblBackup.setText("备份到:");

        txtBackupPath=new Text(contentComp,SWT.BORDER);
        // The field starts empty, and no code in this class fills it.
        txtBackupPath.setText("");
        GridData txtBackupPathGD=new GridData();
        txtBackupPathGD.widthHint=TEXT_WIDTH;
        txtBackupPathGD.heightHint=HEIGHT_NUM;
        txtBackupPath.setLayoutData(txtBackupPathGD);

        btnBackupUpload=new Button(contentComp,SWT.NONE);
        btnBackupUpload.setText("选 择");
        btnBackupUpload.computeSize(16,14);

        btnBackupAction=new Button(contentComp,SWT.NONE);
        btnBackupAction.setText("开始备份");
        GridData btnBackupActionGD=new GridData();
        // END alignment pushes the start button to the right edge of its first-column cell.
        btnBackupActionGD.horizontalAlignment=GridData.END;
        btnBackupAction.setLayoutData(btnBackupActionGD);
        btnBackupAction.computeSize(16,14);

        lblBackupProgress=new Label(contentComp,SWT.NONE);
        GridData lblBackupProgressGD=new GridData();
        lblBackupProgressGD.horizontalSpan=3;
        lblBackupProgress.setLayoutData(lblBackupProgressGD);
        lblBackupProgress.setText("                                ");
    }
    private Label lblDeleteTipInfo;
    private Label lblDataDelete;
    private Label lblDataDelete2;
    private NumberText txtDataDelete;
    private Button btnDataDelete;
    private Label lblDeleteProgress;
    /**
     * Being static final, this is read from CommonConfig once, when the class is initialised, so a
     * changed setting is seen only after a restart, as the error text below tells the user.
     */
    public static final int MIN_DAY_OF_DELETE=CommonConfig.getInstance().getLocalDataLifeDay(); // 本地数据清理最小天数
    /**
     * The upper bound is fixed at 15 days and is compared against the configured minimum to decide
     * whether clearing is offered at all.
     */
    public static final int MAX_DAY_OF_DELETE=15; // 本地数据清理最大天数
    // 3.清理过期数据

    private void createDataDeleteArea(Composite parent)
    {
        // Page with a three-column grid whose first row reads as a sentence: the prompt label, the
        // day-count field and the days-ago label. The start button follows in the first column of
        // the next row, and the progress label wraps beneath it across all three columns, after
        // the tip that spans the full width.
        GridLayout sqlServerSettinglayout=new GridLayout();
        sqlServerSettinglayout.numColumns=1;
        parent.setLayout(sqlServerSettinglayout);

        lblDatabaseBackUp=new Label(parent,SWT.NONE);
        lblDatabaseBackUp.setText("清理过期数据");

        Label split=new Label(parent,SWT.SEPARATOR|SWT.HORIZONTAL);
        GridData splitGridData=new GridData(GridData.FILL_HORIZONTAL);
        split.setLayoutData(splitGridData);

        Composite contentComp=new Composite(parent,SWT.NONE);
        GridLayout contentGrigLayout=new GridLayout();
        contentGrigLayout.numColumns=3;
        contentGrigLayout.verticalSpacing=30;
        contentComp.setLayout(contentGrigLayout);

        lblDeleteTipInfo=new Label(contentComp,SWT.NONE);
        FontData fontData=new FontData("Tahoma",10,SWT.BOLD);
        FontDescriptor fd=FontDescriptor.createFrom(fontData);
        lblDeleteTipInfo.setFont(fd.createFont(Display.getCurrent()));
        lblDeleteTipInfo.setForeground(ResourceConstants.getErrorMessageLabelColor());

        GridData lblDeleteTipInfoGD=new GridData();
        lblDeleteTipInfoGD.horizontalSpan=3;
        lblDeleteTipInfo.setLayoutData(lblDeleteTipInfoGD);

        lblDataDelete=new Label(contentComp,SWT.NONE);
        lblDataDelete.setText("请输入需要清理");

        txtDataDelete=new NumberText(contentComp,SWT.BORDER);
        GridData txtDataDeleteGD=new GridData();
        txtDataDeleteGD.widthHint=88;
        txtDataDelete.setLayoutData(txtDataDeleteGD);
        // Pre-filled with MIN_DAY_OF_DELETE, so the default request is the smallest number of days
        // the tip allows.
        txtDataDelete.setText(String.valueOf(MIN_DAY_OF_DELETE));

        lblDataDelete2=new Label(contentComp,SWT.NONE);
        lblDataDelete2.setText("天前的本地扫描数据");

        btnDataDelete=new Button(contentComp,SWT.NONE);
        btnDataDelete.setText("开始清理");
        btnDataDelete.computeSize(16,14);

        // The button is enabled only when the configured minimum does not exceed the fixed
        // maximum. With a configured 7 the tip reads 7~15 and clearing is allowed. With 20, which
        // exceeds 15, the tip explains the bad configuration and tells the user to restore
        // multi-user mode and have the minimum reconfigured, and the button is disabled.
        if(MIN_DAY_OF_DELETE<=MAX_DAY_OF_DELETE)
        {
            lblDeleteTipInfo.setText(" 操作说明:只允许删除"+MIN_DAY_OF_DELETE+"~"+MAX_DAY_OF_DELETE+"天之前数据"
                    +System.getProperty("line.separator")+" 以下输入框输入天数");
            btnDataDelete.setEnabled(true);
        }else
        {
            lblDeleteTipInfo
                    .setText(" 配置允许输入最小天数为"+MIN_DAY_OF_DELETE+"天，最大天数为"+MAX_DAY_OF_DELETE+"天"
                            +System.getProperty("line.separator")+" 配置的最小天数大于最大天数，不符合规范"
                            +System.getProperty("line.separator")+" 若已设置单用户模式，请选择步骤6恢复为多用户模式"
                            +System.getProperty("line.separator")+" 然后联系总公司重新配置最小天数并重启子系统");
            btnDataDelete.setEnabled(false);
        }

        lblDeleteProgress=new Label(contentComp,SWT.NONE);
        GridData lblBackupProgressGD=new GridData();
        lblBackupProgressGD.horizontalSpan=3;
        lblDeleteProgress.setLayoutData(lblBackupProgressGD);
        lblDeleteProgress.setText("                                 ");
    }
    private Label lblCreateIndex;
    private Button btnCreateIndex;
    private Label lblIndexProgress;
    // 4.重建索引

    private void createIndexCreateArea(Composite parent)
    {
        // Same single-column pattern as the single-user page: a title, a separator and a bold
        // warning, then a centred button and a centred progress label.
        GridLayout sqlServerSettinglayout=new GridLayout();
        sqlServerSettinglayout.numColumns=1;
        parent.setLayout(sqlServerSettinglayout);

        Label lblTitle=new Label(parent,SWT.NONE);
        lblTitle.setText("重建索引");

        Label split=new Label(parent,SWT.SEPARATOR|SWT.HORIZONTAL);
        GridData splitGridData=new GridData(GridData.FILL_HORIZONTAL);
        split.setLayoutData(splitGridData);

        Composite contentComp=new Composite(parent,SWT.NONE);
        GridLayout contentGrigLayout=new GridLayout(4,false);
        contentGrigLayout.verticalSpacing=30;
        contentGrigLayout.numColumns=1;
        contentComp.setLayout(contentGrigLayout);

        lblCreateIndex=new Label(contentComp,SWT.NONE);
        FontData fontData=new FontData("Tahoma",10,SWT.BOLD);
        FontDescriptor fd=FontDescriptor.createFrom(fontData);
        lblCreateIndex.setFont(fd.createFont(Display.getCurrent()));
        lblCreateIndex.setForeground(ResourceConstants.getErrorMessageLabelColor());
        lblCreateIndex.setText("用于重建本地库表上基于相关列的索引,提高查询效率"+System.getProperty("line.separator")+"建议在操作闲时进行");

        btnCreateIndex=new Button(contentComp,SWT.NONE);
        GridData btnCreateIndexGD=new GridData();
        btnCreateIndexGD.horizontalAlignment=GridData.CENTER;
        btnCreateIndex.setLayoutData(btnCreateIndexGD);
        btnCreateIndex.setText(" 开始重建 ");
        btnCreateIndex.computeSize(16,14);

        lblIndexProgress=new Label(contentComp,SWT.NONE);
        GridData lblBackupProgressGD=new GridData();
        lblBackupProgressGD.horizontalAlignment=GridData.CENTER;
        lblIndexProgress.setLayoutData(lblBackupProgressGD);
        lblIndexProgress.setText("                                      ");
    }
    private Label lblShrinkDatabase;
    private Button btnShrinkDatabase;
    private Label lblShrinkProgress;

    // 5.收缩数据库

    private void createDatabaseShrinkArea(Composite parent)
    {
        // Same structure as the index page, with its own button and progress label; the tip
        // presents this step as freeing space left after clearing data.
        GridLayout sqlServerSettinglayout=new GridLayout();
        sqlServerSettinglayout.numColumns=1;
        parent.setLayout(sqlServerSettinglayout);

        Label lblTitle=new Label(parent,SWT.NONE);
        lblTitle.setText("收缩数据库");

        Label split=new Label(parent,SWT.SEPARATOR|SWT.HORIZONTAL);
        GridData splitGridData=new GridData(GridData.FILL_HORIZONTAL);
        split.setLayoutData(splitGridData);

        Composite contentComp=new Composite(parent,SWT.NONE);
        GridLayout contentGrigLayout=new GridLayout(4,false);
        contentGrigLayout.verticalSpacing=30;
        contentGrigLayout.numColumns=1;
        contentComp.setLayout(contentGrigLayout);

        lblShrinkDatabase=new Label(contentComp,SWT.NONE);
        FontData fontData=new FontData("Tahoma",10,SWT.BOLD);
        FontDescriptor fd=FontDescriptor.createFrom(fontData);
        lblShrinkDatabase.setFont(fd.createFont(Display.getCurrent()));
        lblShrinkDatabase.setForeground(ResourceConstants.getErrorMessageLabelColor());
        lblShrinkDatabase.setText("清理数据后，进一步清理空白空间和日志"+System.getProperty("line.separator")+"建议在操作闲时进行");

        btnShrinkDatabase=new Button(contentComp,SWT.NONE);
        GridData btnShrinkDatabaseGD=new GridData();
        btnShrinkDatabaseGD.horizontalAlignment=GridData.CENTER;
        btnShrinkDatabase.setLayoutData(btnShrinkDatabaseGD);
        btnShrinkDatabase.setText(" 开始收缩 ");
        btnShrinkDatabase.computeSize(16,14);

        lblShrinkProgress=new Label(contentComp,SWT.NONE);
        GridData lblBackupProgressGD=new GridData();
        lblBackupProgressGD.horizontalAlignment=GridData.CENTER;
        lblShrinkProgress.setLayoutData(lblBackupProgressGD);
        lblShrinkProgress.setText("                                       ");
    }
    private Label lblMultiUserModel;
    private Button btnMultiUserModel;
    private Label lblMultiUserProgress;

    // 6.还原数据库为多用户模式

    private void createDatabaseMultiUserArea(Composite parent)
    {
        // Mirror of the single-user page for the reverse step; its button is the step 6 that the
        // single-user and delete texts point the user to.
        GridLayout sqlServerSettinglayout=new GridLayout();
        sqlServerSettinglayout.numColumns=1;
        parent.setLayout(sqlServerSettinglayout);

        Label lblTitle=new Label(parent,SWT.NONE);
        lblTitle.setText("设置数据库为多用户模式");

        Label split=new Label(parent,SWT.SEPARATOR|SWT.HORIZONTAL);
        GridData splitGridData=new GridData(GridData.FILL_HORIZONTAL);
        split.setLayoutData(splitGridData);

        Composite contentComp=new Composite(parent,SWT.NONE);
        GridLayout contentGrigLayout=new GridLayout(4,false);
        contentGrigLayout.verticalSpacing=30;
        contentGrigLayout.numColumns=1;
        contentComp.setLayout(contentGrigLayout);

        lblMultiUserModel=new Label(contentComp,SWT.NONE);
        FontData fontData=new FontData("Tahoma",10,SWT.BOLD);
        FontDescriptor fd=FontDescriptor.createFrom(fontData);
        lblMultiUserModel.setFont(fd.createFont(Display.getCurrent()));
        lblMultiUserModel.setForeground(ResourceConstants.getErrorMessageLabelColor());
        lblMultiUserModel
                .setText("数据库链接默认为多用户模式（一般运行状态）。"+System.getProperty("line.separator")
                        +"若已在步骤1设置为单用户模式，请点击恢复为多用户模式！"+System.getProperty("line.separator")
                        +"当恢复为 MULTI_USER（多用户）模式时，"+System.getProperty("line.separator")
                        +"允许所有具有相应权限的用户连接到数据库。"+System.getProperty("line.separator")
                        +"建议在操作闲时进行");

        btnMultiUserModel=new Button(contentComp,SWT.NONE);
        GridData btnMultiUserModelGD=new GridData();
        btnMultiUserModel.setLayoutData(btnMultiUserModelGD);
        btnMultiUserModel.setText("恢复为多用户模式 ");
        btnMultiUserModel.computeSize(16,14);

        lblMultiUserProgress=new Label(contentComp,SWT.NONE);
        GridData lblMultiUserProgressGD=new GridData();
        lblMultiUserProgress.setLayoutData(lblMultiUserProgressGD);
        lblMultiUserProgress.setText("                                                                            ");
    }
    /**
     * Protected, so a subclass overriding createBottomArea can still assign and reach the close
     * button.
     */
    protected Button btnClose;

    /** ********************************************底部区域********************************************* */

    protected void createBottomArea(Composite parent)
    {
        // The button is 70 by 26 pixels, and the left margin, the shell width minus twice the
        // button width (600 - 140 = 460 with the default shell), pushes it toward the right side
        // of the strip.
        int h=26;
        int w=70;

        Rectangle shellBounds=this.currentShell.getBounds();
        RowLayout rl_buttonArea=new RowLayout();
        rl_buttonArea.fill=false;
        rl_buttonArea.wrap=false;
        rl_buttonArea.type=SWT.HORIZONTAL;
        rl_buttonArea.marginLeft=shellBounds.width-w*2;
        rl_buttonArea.marginTop=1;
        rl_buttonArea.marginRight=20;
        rl_buttonArea.marginBottom=1;
        rl_buttonArea.spacing=10;
        parent.setLayout(rl_buttonArea);

        btnClose=new Button(parent,SWT.NONE);
        btnClose.setText("关闭");
        btnClose.setLayoutData(new RowData(w,h));
    }

    protected void addListener()
    {
        // Hands this dialog to a new ExpDbMaintainDialogListener and has it register its handlers.
        new ExpDbMaintainDialogListener(this).addListener();
    }

    /**
     * Despite the name, this returns only a file-name suffix, not a path: an underscore, the
     * current local time as fourteen digits in year, month, day, hour, minute, second order, then
     * .bak. That fits the database-name_time.bak form the backup tip describes. A new
     * SimpleDateFormat is made on each call, so no formatter state is shared between calls.
     */
    public static String createDefaultBackupPath()
    {
        SimpleDateFormat myFmt1=new SimpleDateFormat("yyyyMMddHHmmss");
        return ("_")+myFmt1.format(new Date())+".bak";
    }

    /**
     * These getters expose the widgets outside the class; each returns null until createDialogArea
     * has built the content, and widgets on pages the tree cannot reach are still created and
     * returned.
     */
    public Button getBtnClose()
    {
        return btnClose;
    }

    /**
     * Also used by the tree handler to blank the single-user page's progress text whenever that
     * node is selected.
     */
    public Label getLblSingleUserProgress()
    {
        return lblSingleUserProgress;
    }

    public Button getBtnSingleUserModel()
    {
        return btnSingleUserModel;
    }

    public Button getBtnBackupUpload()
    {
        return btnBackupUpload;
    }

    public Text getTxtBackupPath()
    {
        return txtBackupPath;
    }

    public Button getBtnBackupAction()
    {
        return btnBackupAction;
    }

    public Label getLblBackupProgress()
    {
        return lblBackupProgress;
    }

    /**
     * Returns the day-count field, whose text starts as MIN_DAY_OF_DELETE.
     */
    public NumberText getTxtDataDelete()
    {
        return txtDataDelete;
    }

    public Button getBtnDataDelete()
    {
        return btnDataDelete;
    }

    public Label getLblDeleteProgress()
    {
        return lblDeleteProgress;
    }

    public Button getBtnCreateIndex()
    {
        return btnCreateIndex;
    }

    public Label getLblIndexProgress()
    {
        return lblIndexProgress;
    }

    public Button getBtnShrinkDatabase()
    {
        return btnShrinkDatabase;
    }

    public Label getLblShrinkProgress()
    {
        return lblShrinkProgress;
    }

    public Label getLblMultiUserProgress()
    {
        return lblMultiUserProgress;
    }

    public Button getBtnMultiUserModel()
    {
        return btnMultiUserModel;
    }

}
