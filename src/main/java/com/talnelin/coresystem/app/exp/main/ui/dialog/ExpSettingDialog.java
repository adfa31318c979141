/*
 * Builds a fixed-size settings dialog with three parts: a tree of ten categories on the left, a
 * StackLayout of matching pages on the right, and a save and close strip at the bottom. The
 * constructor reloads sound file paths into shared static fields. configureShell then stores,
 * sizes and centres the shell, and createDialogArea builds the tree, every page and the strip
 * before handing the dialog to ExpSettingDialogListener. Pages are filled as they are built, from
 * the local-database, scale, volume and sounds configuration singletons, and the serial-port
 * options come from enumerating the machine's serial ports. A tree click records a page-type
 * constant, raises that page and toggles the save button.
 */
package com.talnelin.coresystem.app.exp.main.ui.dialog;

import com.ibm.gbs.ai.portal.app.client.common.logic.DateTimeSynchronizeService;
import com.ibm.gbs.ai.portal.framework.client.core.control.label.MustInputLabel;
import com.ibm.gbs.ai.portal.framework.client.properties.DigitalWeightConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SQLServerConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.SoundsConfigProperties;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.app.exp.main.ui.listener.ExpSettingDialogListener;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;

import gnu.io.CommPortIdentifier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.nebula.widgets.cdatetime.CDateTime;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * 基本设置
 */
public class ExpSettingDialog extends Dialog {

	/**
	 * The log category comes from the runtime class, so a subclass logs under its own name rather
	 * than under this dialog's name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Stays null until JFace calls configureShell. Only its bounds are read, so its 600 px width
	 * drives both the 1:3 tree/page split and the left margin of the button strip.
	 */
	private Shell currentShell;
	/**
	 * Read only while the unuploaded-data page is being built. The set of widgets on that page is
	 * therefore fixed for the life of the dialog, whatever the flag holds afterwards.
	 */
	private boolean canUpLoadSQLServerData = false;
	// 声音文件地址
	public static String SUCCESS_FILE_PATH;
	/**
	 * These static paths, together with SUCCESS_FILE_PATH above, are shared by every instance and
	 * by any other code that reads them. Each new dialog overwrites all fifteen from the sounds
	 * config, even while an earlier dialog is still open.
	 */
	public static String FAILURE_FILE_PATH;
	public static String ROUTE_FAILURE_FILE_PATH;
	public static String WARNING_FILE_PATH;
	public static String PACKAGEFULL_FILE_PATH;
	public static String WANTED_FILE_PATH;
	public static String PAUSE_ALERT_PATH;
	public static String START_WITH_D_PATH;
	/**
	 * The seven numbered paths fill the seven layer rows of the coarse-audio page. The eight paths
	 * above fill the rows of the sound page.
	 */
	public static String ONE_SOUNDS_SUCCESS_PATH;
	public static String TWO_SOUNDS_SUCCESS_PATH;
	public static String THREE_SOUNDS_SUCCESS_PATH;
	public static String FOUR_SOUNDS_SUCCESS_PATH;
	public static String FIVE_SOUNDS_SUCCESS_PATH;
	public static String SIX_SOUNDS_SUCCESS_PATH;
	public static String SEVEN_SOUNDS_SUCCESS_PATH;

	/**
	 * Other code can check this before using getBtnUpload, getStartDate and the other upload-page
	 * getters, because those widgets exist only when the flag was true at build time.
	 */
	public boolean isCanUpLoadSQLServerData() {
		return canUpLoadSQLServerData;
	}

	public ExpSettingDialog(Shell parentShell) {
		// JFace's constructor only records the parent shell. No widget exists until the dialog is
		// created or opened, so every widget field below is null until then.
		super(parentShell);
		// Sound paths live in static fields and are reloaded from SoundsConfigProperties on every
		// construction. This must happen before createDialogArea, because the sound and
		// coarse-audio Text fields are filled from these fields. SWT's Text.setText rejects null,
		// so a missing key in the sounds config stops the dialog from being built.
		initSoundsPath();
	}

	/**
	 * Evaluated once at class load, so the Eclipse Platform must already be running when this
	 * class is first touched.
	 */
	public static final String ECLIPSE_BASE_DIR = Platform.getInstallLocation().getURL().getPath();
	
	/**
	 * Config keys and fields pair one to one, but their names differ. For example, key error fills
	 * FAILURE_FILE_PATH and key full fills PACKAGEFULL_FILE_PATH, so a new sound needs its key
	 * matched by hand. A missing key leaves null in its field.
	 */
	private void initSoundsPath() {
		SUCCESS_FILE_PATH = SoundsConfigProperties.getInstance().getProperty("success");
		FAILURE_FILE_PATH = SoundsConfigProperties.getInstance().getProperty("error");
		ROUTE_FAILURE_FILE_PATH = SoundsConfigProperties.getInstance().getProperty("routeError");
		WARNING_FILE_PATH = SoundsConfigProperties.getInstance().getProperty("warning");
		PACKAGEFULL_FILE_PATH = SoundsConfigProperties.getInstance().getProperty("full");
		WANTED_FILE_PATH = SoundsConfigProperties.getInstance().getProperty("wanted");
		PAUSE_ALERT_PATH = SoundsConfigProperties.getInstance().getProperty("pauseAlert");
		START_WITH_D_PATH = SoundsConfigProperties.getInstance().getProperty("startWithD");
		ONE_SOUNDS_SUCCESS_PATH = SoundsConfigProperties.getInstance().getProperty("one");
		TWO_SOUNDS_SUCCESS_PATH = SoundsConfigProperties.getInstance().getProperty("two");
		THREE_SOUNDS_SUCCESS_PATH = SoundsConfigProperties.getInstance().getProperty("three");
		FOUR_SOUNDS_SUCCESS_PATH = SoundsConfigProperties.getInstance().getProperty("four");
		FIVE_SOUNDS_SUCCESS_PATH = SoundsConfigProperties.getInstance().getProperty("five");
		SIX_SOUNDS_SUCCESS_PATH = SoundsConfigProperties.getInstance().getProperty("six");
		SEVEN_SOUNDS_SUCCESS_PATH = SoundsConfigProperties.getInstance().getProperty("seven");
	}

	/**
	 * JFace's default implementation would add OK and Cancel. This empty override leaves the
	 * standard button bar with no buttons, so the only dialog buttons are the save and close
	 * buttons built in createBottomArea.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
	}

	@Override
	protected void configureShell(Shell newShell) {
		// The shell is kept before anything else because createMiddleArea and createBottomArea
		// read its bounds later. JFace calls configureShell before createDialogArea.
		this.currentShell = newShell;
		super.configureShell(newShell);
		// The size is fixed here, before centering, so getBounds below returns 600x550. For
		// example, a 1920x1080 client area gives x = (1920-600)/2 = 660 and y = (1080-550)/2 =
		// 265.
		newShell.setSize(new Point(600, 550));

		// Display.getCurrent returns null on a thread that owns no display. configureShell
		// therefore has to run on the UI thread, or the next line fails.
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		// With a display narrower or shorter than the fixed shell the result is negative. For
		// example, a 500 px wide client area gives (500 - 600) / 2 = -50.
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);

		newShell.setText("基本设置");

	}

	@Override
	public boolean close() {
		// The log line records the runtime class, so subclasses show their own name.
		logger.debug(getClass() + " close...............");
		// Returns the result of JFace's close, which is true once the shell has been disposed.
		// Widget fields still hold references to the disposed widgets after that.
		return super.close();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// JFace returns a composite that already has a GridLayout and the standard dialog margins.
		// All of this dialog's content goes inside it as one baseArea child.
		Composite container = (Composite) super.createDialogArea(parent);

		GridLayout mainarea = new GridLayout();
		// A single column stacks the middle area above the button strip.
		mainarea.numColumns = 1;

		Composite baseArea = new Composite(container, SWT.BORDER);
		GridData baseGridData = new GridData(GridData.FILL_BOTH);
		// FILL_BOTH lets baseArea take the whole dialog area, so any extra shell space reaches the
		// middle area.
		baseArea.setLayoutData(baseGridData);
		baseArea.setLayout(mainarea);

		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_BOTH);
		// The middle area grabs all the height left after the 28 px button strip, and that is
		// where the tree and the page stack get their room.
		middleArea.setLayoutData(middleGridData);

		// The tree listener registered in here calls getBtnSave, which is still null until
		// createBottomArea runs a few lines later. No tree selection event can arrive while this
		// method is running, so the listener finds the button by the time a user clicks.
		createMiddleArea(middleArea);

		Composite bottomArea = new Composite(baseArea, SWT.NONE);
		GridData bottomGridData = new GridData(GridData.FILL_HORIZONTAL);
		// 28 px is the 26 px button height from createBottomArea plus its 1 px top and bottom
		// margins.
		bottomGridData.heightHint = 28;
		bottomArea.setLayoutData(bottomGridData);

		createBottomArea(bottomArea);

		// Listeners are attached last because ExpSettingDialogListener reaches widgets through the
		// getters. Every panel and the save and close buttons must already exist.
		addListener();

		// The outer JFace composite is returned rather than baseArea, because JFace expects the
		// composite it created.
		return container;

	}

	private void createMiddleArea(final Composite parent) {
		GridLayout middlearealayout = new GridLayout();
		middlearealayout.numColumns = 2;
		middlearealayout.verticalSpacing = 0;
		parent.setLayout(middlearealayout);

		// This is 600x550 by now, because configureShell already fixed the size.
		Rectangle shellBounds = this.currentShell.getBounds();

		Composite left1Area = new Composite(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_BOTH);
		// This splits the shell width 1:3 between the tree and the settings stack. With a 600 px
		// shell that is 150 px and 450 px.
		left1GridData.widthHint = shellBounds.width / 4;
		left1Area.setLayoutData(left1GridData);

		// The left tree is built before the right pages. getList("PORT") can dispose
		// digitalSettingNode while the scale page is being built, so the tree items must already
		// exist at that point.
		createLeft1Area(left1Area);

		Composite right1Area = new Composite(parent, SWT.NONE);
		GridData right1GridData = new GridData(GridData.FILL_BOTH);
		// Multiplying before dividing keeps the integer result exact for 600: 600 * 3 / 4 = 1800 /
		// 4 = 450. With width / 4 * 3 an odd width would lose more to truncation.
		right1GridData.widthHint = shellBounds.width * 3 / 4;
		right1Area.setLayoutData(right1GridData);

		createRight1Area(right1Area);

	}

	/**
	 * The selection listener compares these items by identity, so their order in the tree need not
	 * follow field order. For example, saveRutDay is added to the tree before saveWaybillDay even
	 * though it is declared after it.
	 */
	TreeItem sqlServerSettingNode;
	TreeItem soundSettingNode;
	TreeItem digitalSettingNode;
	TreeItem unUploadingDataNode;
	TreeItem volumeMeasureSettingNode;
	TreeItem momo;
	TreeItem coarseAudioSettings;
	TreeItem orderVersionNumber;
	TreeItem saveWaybillDay;
	TreeItem saveRutDay;

	private void createLeft1Area(Composite parent) {
		FillLayout left1layout = new FillLayout();
		// FillLayout gives the single tree the whole left area.
		parent.setLayout(left1layout);

		// The tree starts with nothing selected. Until the first click, the right side shows the
		// page that createRight1Area put on top, and settingAreaType keeps its initial value.
		final Tree tree = new Tree(parent, SWT.BORDER);

		sqlServerSettingNode = new TreeItem(tree, SWT.NONE);
		sqlServerSettingNode.setText("本地库设置");

		soundSettingNode = new TreeItem(tree, SWT.NONE);
		soundSettingNode.setText("音频设置");
		
		digitalSettingNode = new TreeItem(tree, SWT.NONE);
		digitalSettingNode.setText("电子秤设置");
		
		unUploadingDataNode = new TreeItem(tree, SWT.NONE);
		unUploadingDataNode.setText("本地未上传数据");

		volumeMeasureSettingNode = new TreeItem(tree, SWT.NONE);
		volumeMeasureSettingNode.setText("体积测量设置");
		
		momo = new TreeItem(tree, SWT.NONE);
		momo.setText("门禁卡设置");
		
		coarseAudioSettings = new TreeItem(tree, SWT.NONE);
		coarseAudioSettings.setText("粗分音频设置");
		
		orderVersionNumber = new TreeItem(tree, SWT.NONE);
		orderVersionNumber.setText("订单版本号设置");
		
		saveRutDay = new TreeItem(tree, SWT.NONE);
		saveRutDay.setText("路由保存天数设置");
		
		saveWaybillDay = new TreeItem(tree, SWT.NONE);
		saveWaybillDay.setText("订单保存天数设置");

		// Each branch keeps three things in step: settingAreaType, the visible stack page and the
		// save button. A new tree node needs all three, plus a matching constant and Composite.
		tree.addSelectionListener(new SelectionAdapter() {
			// Each of the ten tree items has its own branch. If an item matched none of them, the
			// page type, the visible page and the save button would all stay as they were.
			public void widgetSelected(SelectionEvent e) {
				// A Tree selection event carries the clicked TreeItem in e.item. Comparing it with
				// == against the fields works because each field holds the very item that was
				// added to the tree.
				TreeItem selected = (TreeItem) e.item;
				if (selected == sqlServerSettingNode) {
					setSettingAreaType(LOCAL_DATABASE);
					settingAreaLayout.topControl = sqlServerSettingArea;
					// Changing topControl alone does not repaint anything. StackLayout brings the
					// new page forward only when its parent is laid out again.
					settingArea.layout();
					// Save is made visible again here because the unuploaded-data branch may have
					// hidden it on an earlier click.
					getBtnSave().setVisible(true);
				} else if (selected == soundSettingNode) {
					setSettingAreaType(SOUND);
					settingAreaLayout.topControl = soundSettingArea;
					settingArea.layout();
					getBtnSave().setVisible(true);
				} else if (selected == digitalSettingNode) {
					setSettingAreaType(DIGITAL_WEIGHT);
					settingAreaLayout.topControl = digitalSettingArea;
					settingArea.layout();
					getBtnSave().setVisible(true);
				} else if (selected == unUploadingDataNode) {
					setSettingAreaType(unUploadingData);
					settingAreaLayout.topControl = unUploadingDataArea;
					settingArea.layout();
					// The unuploaded-data page has nothing to save, so it is the only page that
					// hides the save button.
					getBtnSave().setVisible(false);
				} else if (selected == volumeMeasureSettingNode) {
					setSettingAreaType(volume_Measure);
					settingAreaLayout.topControl = volumeMeasureSettingArea;
					settingArea.layout();
					getBtnSave().setVisible(true);
				}else if(selected == momo) {
					setSettingAreaType(momo_num);
					settingAreaLayout.topControl = momoNumArea;
					settingArea.layout();
					getBtnSave().setVisible(true);
				} else if(selected == coarseAudioSettings) {
					setSettingAreaType(coarseAudio_num);
					settingAreaLayout.topControl = coarseAudioSettingsArea;
					settingArea.layout();
					getBtnSave().setVisible(true);
				} else if(selected == orderVersionNumber) {
					setSettingAreaType(orderVersion_num);
					settingAreaLayout.topControl = orderVersionSettingsArea;
					settingArea.layout();
					getBtnSave().setVisible(true);
				} else if(selected == saveRutDay) {
					setSettingAreaType(saveRutDay_num);
					settingAreaLayout.topControl = saveRutDaySettingsArea;
					settingArea.layout();
					getBtnSave().setVisible(true);
				} else if(selected == saveWaybillDay) {
					setSettingAreaType(saveWaybillDay_num);
					settingAreaLayout.topControl = saveWaybillDaySettingsArea;
					settingArea.layout();
					getBtnSave().setVisible(true);
				}
			}
		});

	}
	
	/**
	 * getList calls this to dispose the scale node when serial ports cannot be enumerated. After
	 * that, the returned item is disposed and further SWT calls on it throw.
	 */
	public TreeItem getDigitalSettingNode() {
		return digitalSettingNode;
	}

	/**
	 * Every page is a direct child of settingArea. All ten are built up front and only swapped, so
	 * values typed on one page survive while the user moves between nodes.
	 */
	Composite sqlServerSettingArea = null;
	Composite soundSettingArea = null;
	Composite digitalSettingArea = null;
	Composite unUploadingDataArea = null;
	Composite volumeMeasureSettingArea = null;
	Composite momoNumArea = null;
	Composite coarseAudioSettingsArea = null;
	Composite orderVersionSettingsArea = null;
	Composite saveRutDaySettingsArea = null;
	Composite saveWaybillDaySettingsArea = null;

	/**
	 * This starts as LOCAL_DATABASE to match the page that createRight1Area first puts on top.
	 */
	int settingAreaType = LOCAL_DATABASE;

	public void setSettingAreaType(int settingAreaType) {
		// Any int is accepted. The tree listener passes only the ten constants declared below, one
		// per tree item.
		this.settingAreaType = settingAreaType;
	}

	public int getSettingAreaType() {
		// Tells other code which page is showing. The value changes only through
		// setSettingAreaType, so it does not follow topControl if topControl is swapped some other
		// way.
		return settingAreaType;
	}

	/**
	 * Both stay null until createRight1Area assigns them. The tree listener relies on them being
	 * set by the time a click arrives.
	 */
	StackLayout settingAreaLayout = null;
	Composite settingArea = null;
	
	/**
	 * The retention-day label and field pairs have public setters. A setter only reassigns the
	 * field; the widget already on screen keeps its parent and stays visible.
	 */
	private MustInputLabel lbSaveWaybillDay;
	private Text txtSaveWaybillDay;// 订单保存天数设置
	private MustInputLabel lbSaveRutDay;
	private Text txtSaveRutDay;// 路由保存天数设置
	
	/**
	 * The two access-card type radios share one group, so SWT lets at most one of them be
	 * selected. The first starts selected.
	 */
	private Button momoButton;
	private Button momoButtonTwo;
	/*************************************************************************
	 * ************ local sql server 设置
	 *************************************************************************/
	private MustInputLabel lblHostName; // 主机名
	private Text txtHostName;// 主机名
	private MustInputLabel lblPort; // 端口
	private Text txtPort; // 端口
	private MustInputLabel lblUserName; // 用户名
	private Text txtUserName; // 用户名
	private MustInputLabel lblPassWord; // 密码
	private Text txtPassWord; // 密码
	private MustInputLabel lblDatabaseName;// 数据名
	private Text txtDatabaseName; // 数据名
	/**
	 * This class attaches no listener to this button. ExpSettingDialogListener can reach it
	 * through getBtnTestLink.
	 */
	private Button btnTestLink; // 测试连接
	
	/**
	 * Both radios live in the same Group, so selecting one clears the other. Which one starts
	 * selected depends on the driver property.
	 */
	private Button btnMySql;
	private Button btnSqlServer;
	
	/**
	 * The P2P radios live in their own Group, separate from the driver radios, so a choice in one
	 * group does not affect the other.
	 */
	private Button btnNewP2PType;
	private Button btnOldP2PType;

	/*************************************************************************
	 * ********** sounds
	 *************************************************************************/
	private Label lblSounds;

	// 操作成功
	private Label lblSuccess;
	/**
	 * Each sound row keeps a read-only path field, a choose button and a test button. The path can
	 * change only through code that uses the getters.
	 */
	private Text txtSuccessPath;
	private Button btnSuccessUpload;
	private Button btnSuccessTest;

	// 操作失败
	private Label lblFailure;
	private Text txtFailurePath;
	private Button btnFailureUpload;
	private Button btnFailureTest;

	// 路由失败
	private Label lblRouteFailure;
	private Text txtRouteFailurePath;
	private Button btnRouteFailureUpload;
	private Button btnRouteFailureTest;

	// 警告
	private Label lblWarning;
	private Text txtWarningPath;
	private Button btnWarningUpload;
	private Button btnWarningTest;

	// 包满
	private Label lblPackageFull;
	private Text txtPackageFullPath;
	private Button btnPackageFullUpload;
	private Button btnPackageFullTest;

	// 通缉件
	private Label lblWanted;
	private Text txtWantedPath;
	private Button btnWantedUpload;
	private Button btnWantedTest;
	
	// 暂停提示音
    private Label lblPauseAlert;
    private Text txtPauseAlertPath;
    private Button btnPauseAlertUpload;
    private Button btnPauseAlertTest;
	
	// 层级提示音
	private Text txtOnePath;
	/**
	 * These seven fields are created on the coarse-audio page, one row per layer, and filled from
	 * the seven numbered static paths.
	 */
	private Text txtTwoPath;
	private Text txtThreePath;
	private Text txtFourPath;
	private Text txtFivePath;
	private Text txtSixPath;
	private Text txtSevenPath;

	/**
	 * Choose buttons for the seven layer rows, in the same row order as the path fields.
	 */
	private Button btnOneUpload;
	private Button btnTwoUpload;
	private Button btnThreeUpload;
	private Button btnFourUpload;
	private Button btnFiveUpload;
	private Button btnSixUpload;
	private Button btnSevenUpload;

	/**
	 * Test buttons for the seven layer rows, each sitting in the fourth cell of its row.
	 */
	private Button btnOneTest;
	private Button btnTwoTest;
	private Button btnThreeTest;
	private Button btnFourTest;
	private Button btnFiveTest;
	private Button btnSixTest;
	private Button btnSevenTest;
	// D开头单号
	private Label lblStartWithD;
	private Text txtStartWithDPath;
	private Button btnStartWithDUpload;
	private Button btnStartWithDTest;
	// 默认
	private Button btnDefaultSounds;

	// 层级
	private Label onePointSounds;
	private Label twoPointSounds;
	private Label threePointSounds;
	private Label fourPointSounds;
	private Label fivePointSounds;
	private Label sixPointSounds;
	private Label sevenPointSounds;
	/*************************************************************************
	 * ************ 电子称 设置
	 *************************************************************************/
	// 类型
	private Button btnOldDigitalWeight;
	private Button btnNewDigitalWeight;
	// 动态秤
	private Button btnROTODynDigitalWeight;
	private Button btnTDIDynDigitalWeight;

	// 旧版-连续式
	Composite oldDigitalWeightSettingArea;
	// 新版-交互式
	Composite newDigitalWeightSettingArea;
	Composite dynDigitalWeightSettingArea;
	Composite tdiDigitalWeightSettingArea;
	/**
	 * Held in a field so other code can swap the scale sub-page through
	 * getDigitalWeightSettingLayout and then lay out getParentDigitalWeightSetting.
	 */
	StackLayout digitalWeightSettingLayout;
	Composite parentDigitalWeightSetting;

	// 门禁
	Composite MenDigitalWeightSettingArea;
	/**
	 * Same pattern for the access-card parameters. That stack has only one page, so its topControl
	 * is set once in createMomo.
	 */
	StackLayout digitalMenWeightSettingLayout;
	Composite parentMenDigitalWeightSetting;

	// 旧版--配置
	private Label lblPortName;
	/**
	 * These five Combo fields hold the old-scale serial parameters. They are filled from getList
	 * and then preselected by setDefaultValue.
	 */
	private Combo txtPortName;

	private Label lblBaudRate;
	private Combo txtBaudRate;

	private Label lblDataBit;
	private Combo txtDataBit;

	private Label lblParityBit;
	private Combo txtParityBit;

	private Label lblStopBit;
	private Combo txtStopBit;

	/**
	 * A multi-line, wrapping Text in the third column of the old-scale grid. Nothing in this class
	 * writes to it.
	 */
	private Text txtBlankArea;

	private Label lblViewWeight;
	/**
	 * Sits next to the scale test button. Nothing in this class writes to it; other code can reach
	 * it through getTxtViewWeight.
	 */
	private Text txtViewWeight;

	private Button btnWeight;

	/*************************************************************************
	 * ********** 门禁串口设置
	 *************************************************************************/
	private Button Weight;
	/**
	 * Access-card serial combos in creation order: port, baud rate, data bits, stop bits, parity.
	 * Note that combo4 is stop bits and combo5 is parity, the reverse of the old-scale page's
	 * label order.
	 */
	private Combo momoCombo;
	private Combo momoCombo2;
	private Combo momoCombo3;
	private Combo momoCombo4;
	private Combo momoCombo5;
	/*************************************************************************
	 * ********** 未上传数据
	 *************************************************************************/
	// 待上传数据
	Text txtUnUploadingCount;
	/**
	 * Always created, in the last cell of the row that holds the unuploaded count.
	 */
	Button btnUnUploadingSearch;
	/**
	 * Created only when the upload flag is true. Otherwise getBtnUpload returns null.
	 */
	Button btnUpload;
	Button btnUpdate;
	Button btnUnUploadingByDate;
	/**
	 * The start/end labels, dates and times below are created only when the upload flag is true.
	 * The qry fields after them are always created.
	 */
	private Label lblStartTime; // 起始时间
	private Label lblEndTime; // 结束时间
	private DateTime startTime; // 起始时间
	private CDateTime startDate;// 起始日期
	private DateTime endTime; // 结束时间
	private CDateTime endDate; // 结束日期
	private Label lblQryTime; // 查询起始段
	private DateTime qryStartTime; // 查询起始时间
	private CDateTime qryStartDate;// 查询起始日期
	private DateTime qryEndTime; // 查询结束时间
	private CDateTime qryEndDate; // 查询结束日期

	// 订单版本号设置日期
	private DateTime qryStartTime2;
	private CDateTime qryStartDate2;
	private Label lblQryTime2;

	private MustInputLabel lblVOSMHostName; // 主机名
	/**
	 * The volume-measurement fields mirror the local-database ones but are filled from the volume
	 * config.
	 */
	private Text txtVOSMHostName;// 主机名
	private MustInputLabel lblVOSMPort; // 端口
	private Text txtVOSMPort; // 端口
	private MustInputLabel lblVOSMUserName; // 用户名
	private Text txtVOSMUserName; // 用户名
	private MustInputLabel lblVOSMPassWord; // 密码
	private Text txtVOSMPassWord; // 密码

	// 夜间体积测量仪时间范围
	private MustInputLabel lblVOSMTime1; // 时间1
	/**
	 * Both time-range fields are filled from the volume config keys time1 and time2. Their text is
	 * stored as-is, with no parsing here.
	 */
	private Text txtVOSMTime1; // 时间1
	private MustInputLabel lblVOSMTime2; // 时间2
	private Text txtVOSMTime2; // 时间2

	private Text txtVOSMBlankArea;
	/**
	 * Added to the volume page's four-column grid after the six field rows, so it starts a new row
	 * in the first column.
	 */
	private Button btnVOSMTestLink; // 测试连接

	// 上传未上传数据
	private Text txtUploadFromCVSPath;
	private Button btnUploadFromCVS;
	private Button btnUploadFromSQLServer;

	// 保存、关闭按钮
	protected Button btnSave;
	protected Button btnClose;

	// 设置项类型
	public static final int LOCAL_DATABASE = 0;
	public static final int SOUND = 1;
	public static final int DIGITAL_WEIGHT = 2;
	public static final int unUploadingData = 3;
	public static final int volume_Measure = 4;
	public static final int momo_num = 5;
	public static final int coarseAudio_num = 6;
	public static final int orderVersion_num = 7;
	public static final int saveRutDay_num = 8;
	public static final int saveWaybillDay_num = 9;
    
	/**
	 * Public height hint, in pixels, for the single-line Text fields on several pages.
	 */
	public static final int HEIGHT_NUM = 16;
	/**
	 * Width hint shared by all fifteen sound path fields on the sound and coarse-audio pages.
	 */
	private static final int TEXT_WIDTH = 220;
	private void createRight1Area(final Composite parent) {

		// The parent itself becomes the stack container. It is kept in a field so the tree
		// listener can lay it out after swapping pages.
		settingArea = parent;
		settingAreaLayout = new StackLayout();
		parent.setLayout(settingAreaLayout);

		// 本地库设置
		sqlServerSettingArea = new Composite(parent, SWT.NONE);

		// Each page reads its config while it is being built. A missing local-database key reaches
		// Text.setText as null and stops the dialog from being built.
		createSqlServerSettingArea(sqlServerSettingArea);

		// 音频设置
		soundSettingArea = new Composite(parent, SWT.NONE);

		createSoundSettingArea(soundSettingArea);
		// 电子秤设置
		digitalSettingArea = new Composite(parent, SWT.NONE);

		// The scale page is built before the access-card page. Both assign the same serial label
		// fields, so those fields end up pointing at the access-card labels.
		createDigitalSettingArea(digitalSettingArea);
		// 本地未上传数据
		unUploadingDataArea = new Composite(parent, SWT.NONE);
		// Built before the volume page, so an exception in initQueryTime is caught inside and does
		// not stop the later pages.
		createUnUploadingDataArea(unUploadingDataArea);
		// 体积测量设置
		volumeMeasureSettingArea = new Composite(parent, SWT.NONE);
		createVolumeMeasureSettingArea(volumeMeasureSettingArea);
		
		momoNumArea = new Composite(parent, SWT.NONE);
		// The access-card page calls getList("PORT") again, which enumerates the serial ports a
		// second time.
		createMomoNumArea(momoNumArea);

		coarseAudioSettingsArea = new Composite(parent, SWT.NONE);
		// Built after the sound page, so the shared lblSounds field ends up holding this page's
		// title.
		createCoarseudioSettingsArea(coarseAudioSettingsArea);

		orderVersionSettingsArea = new Composite(parent, SWT.NONE);
		createOrderVersionSettingsArea(orderVersionSettingsArea);
		
		saveRutDaySettingsArea = new Composite(parent, SWT.NONE);
		createSaveRutDaySettingsArea(saveRutDaySettingsArea);
		
		saveWaybillDaySettingsArea = new Composite(parent, SWT.NONE);
		createSaveWaybillDaySettingsArea(saveWaybillDaySettingsArea);
		
		// The local database page is shown first, matching the default settingAreaType.
		settingAreaLayout.topControl = sqlServerSettingArea;
		// This first layout shows the local-database page, in step with the default
		// settingAreaType of 0.
		parent.layout();

	}

	
	
	/**
	 * The retention-day accessors return null until their pages are built inside createDialogArea.
	 */
	public MustInputLabel getLbSaveWaybillDay() {
		return lbSaveWaybillDay;
	}

	public void setLbSaveWaybillDay(MustInputLabel lbSaveWaybillDay) {
		this.lbSaveWaybillDay = lbSaveWaybillDay;
	}

	public MustInputLabel getLbSaveRutDay() {
		return lbSaveRutDay;
	}

	public void setLbSaveRutDay(MustInputLabel lbSaveRutDay) {
		this.lbSaveRutDay = lbSaveRutDay;
	}

	public Text getTxtSaveWaybillDay() {
		return txtSaveWaybillDay;
	}

	public void setTxtSaveWaybillDay(Text txtSaveWaybillDay) {
		this.txtSaveWaybillDay = txtSaveWaybillDay;
	}

	public Text getTxtSaveRutDay() {
		return txtSaveRutDay;
	}

	public void setTxtSaveRutDay(Text txtSaveRutDay) {
		this.txtSaveRutDay = txtSaveRutDay;
	}

	//订单保存天数设置
	private void createSaveWaybillDaySettingsArea(Composite parent) {
		GridLayout orderVersionSettinglayout = new GridLayout();
		orderVersionSettinglayout.numColumns = 1;
		parent.setLayout(orderVersionSettinglayout);
		
		Composite contentComp = new Composite(parent, SWT.NONE);
		// Four columns, but only the label and the text are added, so they fill the first two
		// cells of one row.
		GridLayout contentGrigLayout = new GridLayout(4, false);
		contentGrigLayout.verticalSpacing = 20;
		contentComp.setLayout(contentGrigLayout);
	
		lbSaveWaybillDay = new MustInputLabel(contentComp, SWT.NONE);
		lbSaveWaybillDay.setText("保存天数");
		
		txtSaveWaybillDay = new Text(contentComp, SWT.BORDER);
		// The 100 px width hint with a 5 px indent matches the field style of the local-database
		// page.
		GridData txtSaveWaybillDayGD = new GridData(SWT.LEFT | GridData.FILL_HORIZONTAL);
		txtSaveWaybillDayGD.widthHint = 100;
		txtSaveWaybillDayGD.horizontalIndent = 5;
		txtSaveWaybillDayGD.heightHint = HEIGHT_NUM;
		txtSaveWaybillDay.setLayoutData(txtSaveWaybillDayGD);

	}

	//路由保存天数设置
	private void createSaveRutDaySettingsArea(Composite parent) {
		GridLayout orderVersionSettinglayout = new GridLayout();
		orderVersionSettinglayout.numColumns = 1;
		parent.setLayout(orderVersionSettinglayout);
		
		Composite contentComp = new Composite(parent, SWT.NONE);
		GridLayout contentGrigLayout = new GridLayout(4, false);
		contentGrigLayout.verticalSpacing = 20;
		contentComp.setLayout(contentGrigLayout);
	
		lbSaveRutDay = new MustInputLabel(contentComp, SWT.NONE);
		lbSaveRutDay.setText("保存天数");
		
		txtSaveRutDay = new Text(contentComp, SWT.BORDER);
		GridData txtSaveRutDayGD = new GridData(SWT.LEFT | GridData.FILL_HORIZONTAL);
		txtSaveRutDayGD.widthHint = 100;
		txtSaveRutDayGD.horizontalIndent = 5;
		txtSaveRutDayGD.heightHint = HEIGHT_NUM;
		txtSaveRutDay.setLayoutData(txtSaveRutDayGD);
	}

	/**
	 * 门禁卡设置
	 * @param momoNumArea2
	 */
	private void createMomoNumArea(Composite momoNumArea2) {
		// The page stacks a title, a separator, the type group and the parameter group. createMomo
		// fills the parameter group.
		GridLayout soundSettinglayout = new GridLayout();
		soundSettinglayout.numColumns = 1;
		momoNumArea2.setLayout(soundSettinglayout);
		
		Label lblTitle = new Label(momoNumArea2, SWT.NONE);
		lblTitle.setText("门禁卡设置");

		Label split = new Label(momoNumArea2, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		split.setLayoutData(splitGridData);
		
		Group topArea = new Group(momoNumArea2, SWT.NONE);
		GridData topAreaGD = new GridData(GridData.FILL_HORIZONTAL);
		// The fixed 60 px height holds the single row of radio buttons plus the group title.
		topAreaGD.heightHint = 60;
		topArea.setLayoutData(topAreaGD);
		
		topArea.setText("门禁卡类型");
		// Two equal columns give each type radio one cell in a single row.
		GridLayout topGridLayOut = new GridLayout(2, true);
		topGridLayOut.marginTop = 5;
		topArea.setLayout(topGridLayOut);
		
		//发卡机类型
		momoButton = new Button(topArea, SWT.RADIO);
		momoButton.setText("发卡机类型");
		// setBounds has no lasting effect under a GridLayout. Position comes from the grid.
		momoButton.setBounds(30, 30, 120, 16);
		// The first radio starts selected. Because both radios share topArea, selecting the second
		// clears it.
		momoButton.setSelection(true);
		
		// 设备类型
		momoButtonTwo = new Button(topArea, SWT.RADIO);
		momoButtonTwo.setText("设备类型");
		momoButtonTwo.setBounds(30, 30, 120, 16);
		GridData btnNewDigitalWeightGD = new GridData();
		// A 35 px indent moves the second radio away from the first within its equal-width column.
		btnNewDigitalWeightGD.horizontalIndent = 35;
		momoButtonTwo.setLayoutData(btnNewDigitalWeightGD);
		
		Group bottomArea = new Group(momoNumArea2, SWT.NONE);
		// FILL_BOTH gives the parameter group all the height left below the 60 px type group.
		GridData bottomAreaGD = new GridData(GridData.FILL_BOTH);
		bottomArea.setText("设置参数");
		bottomArea.setLayoutData(bottomAreaGD);

		createMomo(bottomArea);
	}

	/**
	 * 粗分音频设置
	 * @param parent
	 */
	private void createCoarseudioSettingsArea(Composite parent) {
		// Seven layer rows follow the sound page's four-cell pattern. Each path field is filled
		// from its numbered static path, and a null path throws in setText.
		GridLayout soundSettinglayout = new GridLayout();
		soundSettinglayout.numColumns = 1;
		parent.setLayout(soundSettinglayout);

		// The sound page also assigns lblSounds. This page is built after it, so the field ends up
		// holding this page's title.
		lblSounds = new Label(parent, SWT.NONE);
		lblSounds.setText("粗分音频设置");

		Label split = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		split.setLayoutData(splitGridData);

		Composite contentComp = new Composite(parent, SWT.NONE);
		GridLayout contentGrigLayout = new GridLayout();
		contentGrigLayout.numColumns = 4;
		contentGrigLayout.verticalSpacing = 10;
		// Four columns per row: label, path, choose and test. The seven rows therefore take 28
		// cells.
		contentComp.setLayout(contentGrigLayout);
		
		// 1层
		onePointSounds = new Label(contentComp, SWT.NONE);
		onePointSounds.setText("1层提示音:");

		txtOnePath = new Text(contentComp, SWT.BORDER);
		// Text.setText rejects null, so the config must contain key one for this page to build.
		txtOnePath.setText(ONE_SOUNDS_SUCCESS_PATH);
		GridData txtOnePathGD = new GridData();
		txtOnePathGD.widthHint = TEXT_WIDTH;
		txtOnePathGD.heightHint = HEIGHT_NUM;
		txtOnePath.setLayoutData(txtOnePathGD);
		// Read-only, so the path changes only through code that calls setText on it.
		txtOnePath.setEditable(false);

		btnOneUpload = new Button(contentComp, SWT.NONE);
		btnOneUpload.setText("选 择");
		btnOneUpload.computeSize(16, 14);
		
		btnOneTest = new Button(contentComp, SWT.NONE);
		btnOneTest.setText("试听");
		btnOneTest.computeSize(16, 14);
		
		// 2层
		twoPointSounds = new Label(contentComp, SWT.NONE);
		twoPointSounds.setText("2层提示音:");

		txtTwoPath = new Text(contentComp, SWT.BORDER);
		txtTwoPath.setText(TWO_SOUNDS_SUCCESS_PATH);
		GridData txtTwoPathGD = new GridData();
		txtTwoPathGD.widthHint = TEXT_WIDTH;
		txtTwoPathGD.heightHint = HEIGHT_NUM;
		txtTwoPath.setLayoutData(txtTwoPathGD);
		txtTwoPath.setEditable(false);

		btnTwoUpload = new Button(contentComp, SWT.NONE);
		btnTwoUpload.setText("选 择");
		btnTwoUpload.computeSize(16, 14);
		
		btnTwoTest = new Button(contentComp, SWT.NONE);
		btnTwoTest.setText("试听");
		btnTwoTest.computeSize(16, 14);
		
		// 3层
		threePointSounds = new Label(contentComp, SWT.NONE);
		threePointSounds.setText("3层提示音:");

		txtThreePath = new Text(contentComp, SWT.BORDER);
		txtThreePath.setText(THREE_SOUNDS_SUCCESS_PATH);
		GridData txtThreePathGD = new GridData();
		txtThreePathGD.widthHint = TEXT_WIDTH;
		txtThreePathGD.heightHint = HEIGHT_NUM;
		txtThreePath.setLayoutData(txtThreePathGD);
		txtThreePath.setEditable(false);

		btnThreeUpload = new Button(contentComp, SWT.NONE);
		btnThreeUpload.setText("选 择");
		btnThreeUpload.computeSize(16, 14);
		
		btnThreeTest = new Button(contentComp, SWT.NONE);
		btnThreeTest.setText("试听");
		btnThreeTest.computeSize(16, 14);

		//4层
		fourPointSounds = new Label(contentComp, SWT.NONE);
		fourPointSounds.setText("4层提示音:");

		txtFourPath = new Text(contentComp, SWT.BORDER);
		txtFourPath.setText(FOUR_SOUNDS_SUCCESS_PATH);
		GridData txtFourPathGD = new GridData();
		txtFourPathGD.widthHint = TEXT_WIDTH;
		txtFourPathGD.heightHint = HEIGHT_NUM;
		txtFourPath.setLayoutData(txtFourPathGD);
		txtFourPath.setEditable(false);

		btnFourUpload = new Button(contentComp, SWT.NONE);
		btnFourUpload.setText("选 择");
		btnFourUpload.computeSize(16, 14);
		
		btnFourTest = new Button(contentComp, SWT.NONE);
		btnFourTest.setText("试听");
		btnFourTest.computeSize(16, 14);

		// 5层
		fivePointSounds = new Label(contentComp, SWT.NONE);
		fivePointSounds.setText("5层提示音:");

		txtFivePath = new Text(contentComp, SWT.BORDER);
		txtFivePath.setText(FIVE_SOUNDS_SUCCESS_PATH);
		GridData txtFivePathGD = new GridData();
		txtFivePathGD.widthHint = TEXT_WIDTH;
		txtFivePathGD.heightHint = HEIGHT_NUM;
		txtFivePath.setLayoutData(txtFivePathGD);
		txtFivePath.setEditable(false);

		btnFiveUpload = new Button(contentComp, SWT.NONE);
		btnFiveUpload.setText("选 择");
		btnFiveUpload.computeSize(16, 14);
		
		btnFiveTest = new Button(contentComp, SWT.NONE);
		btnFiveTest.setText("试听");
		btnFiveTest.computeSize(16, 14);

		// 6层
		sixPointSounds = new Label(contentComp, SWT.NONE);
		sixPointSounds.setText("6层提示音:");

		txtSixPath = new Text(contentComp, SWT.BORDER);
		txtSixPath.setText(SIX_SOUNDS_SUCCESS_PATH);
		GridData txtSixPathGD = new GridData();
		txtSixPathGD.widthHint = TEXT_WIDTH;
		txtSixPathGD.heightHint = HEIGHT_NUM;
		txtSixPath.setLayoutData(txtSixPathGD);
		txtSixPath.setEditable(false);

		btnSixUpload = new Button(contentComp, SWT.NONE);
		btnSixUpload.setText("选 择");
		btnSixUpload.computeSize(16, 14);
		
		btnSixTest = new Button(contentComp, SWT.NONE);
		btnSixTest.setText("试听");
		btnSixTest.computeSize(16, 14);

		// 7层
		sevenPointSounds = new Label(contentComp, SWT.NONE);
		sevenPointSounds.setText("7层提示音:");

		txtSevenPath = new Text(contentComp, SWT.BORDER);
		txtSevenPath.setText(SEVEN_SOUNDS_SUCCESS_PATH);
		GridData txtSevenPathGD = new GridData();
		txtSevenPathGD.widthHint = TEXT_WIDTH;
		txtSevenPathGD.heightHint = HEIGHT_NUM;
		txtSevenPath.setLayoutData(txtSevenPathGD);
		txtSevenPath.setEditable(false);

		btnSevenUpload = new Button(contentComp, SWT.NONE);
		btnSevenUpload.setText("选 择");
		btnSevenUpload.computeSize(16, 14);
		
		btnSevenTest = new Button(contentComp, SWT.NONE);
		btnSevenTest.setText("试听");
		btnSevenTest.computeSize(16, 14);

		
		// This page keeps its own button, so getBtnDefaultSounds still returns the sound page
		// button.
		Button btnCoarseDefaultSounds = new Button(contentComp, SWT.NONE);
		// Lands in the first cell of an eighth row, after the seven layer rows.
		btnCoarseDefaultSounds.setText("使用默认声音");

	}

	/**
	 * sqlServer数据库设置
	 * 
	 * @param parent
	 */
	private void createSqlServerSettingArea(Composite parent) {
		// The page is a title, a separator and a four-column grid holding two label/field pairs
		// per row.
		GridLayout sqlServerSettinglayout = new GridLayout();
		sqlServerSettinglayout.numColumns = 1;
		parent.setLayout(sqlServerSettinglayout);

		Label lblTitle = new Label(parent, SWT.NONE);
		lblTitle.setText("本地库设置");

		Label split = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		split.setLayoutData(splitGridData);

		Composite contentComp = new Composite(parent, SWT.NONE);
		// With four columns, host and port share the first row and user name and password share
		// the second.
		GridLayout contentGrigLayout = new GridLayout(4, false);
		contentGrigLayout.verticalSpacing = 20;
		contentComp.setLayout(contentGrigLayout);

		// 主机名
		lblHostName = new MustInputLabel(contentComp, SWT.NONE);
		lblHostName.setText("主机名");

		txtHostName = new Text(contentComp, SWT.BORDER);
		GridData txtHostNameGD = new GridData(SWT.LEFT | GridData.FILL_HORIZONTAL);
		txtHostNameGD.widthHint = 100;
		txtHostNameGD.horizontalIndent = 5;
		txtHostNameGD.heightHint = HEIGHT_NUM;
		txtHostName.setLayoutData(txtHostNameGD);
		// Each field is filled from the local-database config. A missing key gives null and makes
		// setText throw.
		txtHostName.setText(getLocalDbProperty("host"));

		// 端口
		lblPort = new MustInputLabel(contentComp, SWT.NONE);
		lblPort.setText("端口");
		GridData lblPortGD = new GridData();
		lblPortGD.horizontalIndent = 5;
		lblPort.setLayoutData(lblPortGD);

		txtPort = new Text(contentComp, SWT.BORDER);
		GridData txtPortGD = new GridData(GridData.FILL_HORIZONTAL);
		txtPortGD.widthHint = 100;
		txtPortGD.horizontalIndent = 5;
		txtPortGD.heightHint = HEIGHT_NUM;
		txtPort.setLayoutData(txtPortGD);
		txtPort.setText(getLocalDbProperty("port"));

		// 用户名
		lblUserName = new MustInputLabel(contentComp, SWT.NONE);
		lblUserName.setText("用户名");

		txtUserName = new Text(contentComp, SWT.BORDER);
		GridData txtUserNameGD = new GridData(SWT.LEFT | GridData.FILL_HORIZONTAL);
		txtUserNameGD.horizontalIndent = 5;
		txtUserNameGD.heightHint = HEIGHT_NUM;
		txtUserName.setLayoutData(txtUserNameGD);
		txtUserName.setText(getLocalDbProperty("username"));

		// 密码
		lblPassWord = new MustInputLabel(contentComp, SWT.NONE);
		lblPassWord.setText("密码");
		GridData lblPassWordGD = new GridData();
		lblPassWordGD.horizontalIndent = 5;
		lblPassWord.setLayoutData(lblPassWordGD);

		// SWT.PASSWORD only masks what is shown. The field is still filled with the stored
		// password.
		txtPassWord = new Text(contentComp, SWT.BORDER | SWT.PASSWORD);
		GridData txtPassWordGD = new GridData(GridData.FILL_HORIZONTAL);
		txtPassWordGD.horizontalIndent = 5;
		txtPassWordGD.heightHint = HEIGHT_NUM;
		txtPassWord.setLayoutData(txtPassWordGD);
		txtPassWord.setText(getLocalDbProperty("password"));

		// 数据库
		lblDatabaseName = new MustInputLabel(contentComp, SWT.NONE);
		lblDatabaseName.setText("数据库名");
		GridData lblDatabaseNameGD = new GridData();
		lblDatabaseName.setLayoutData(lblDatabaseNameGD);

		txtDatabaseName = new Text(contentComp, SWT.BORDER);
		GridData txtDatabaseNameGD = new GridData();
		txtDatabaseNameGD.horizontalIndent = 5;
		txtDatabaseNameGD.widthHint = 100;
		// The label plus this three-column span use the whole fourth row, so the two groups below
		// begin on a fresh row.
		txtDatabaseNameGD.horizontalSpan = 3;
		txtDatabaseNameGD.heightHint = HEIGHT_NUM;
		txtDatabaseName.setLayoutData(txtDatabaseNameGD);
		txtDatabaseName.setText(getLocalDbProperty("databaseName"));

		// 数据库
		Group group1 = new Group(contentComp, SWT.NONE);
		GridData gdGroup = new GridData();
		// Each group spans two columns, so the driver group and the P2P group share one row.
		gdGroup.horizontalSpan = 2;
		group1.setLayoutData(gdGroup);
		GridLayout gLayout1 = new GridLayout();
		gLayout1.numColumns = 2;
		group1.setLayout(gLayout1);
		group1.setText("数据库");

		// Radios in one Group are mutually exclusive in SWT, so at most one driver button is
		// selected.
		btnSqlServer = new Button(group1, SWT.RADIO);
		btnSqlServer.setText("连接SqlServer");

		btnMySql = new Button(group1, SWT.RADIO);
		btnMySql.setText("连接MySql");

		// The driver property must be present, because equals is called on the returned value. If
		// it matches neither known driver class, both radio buttons stay unselected.
		if (SQLServerConfigProperties.getInstance().getProperty("driver")
				.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")) {
			btnSqlServer.setSelection(true);
		} else if (SQLServerConfigProperties.getInstance().getProperty("driver")
				.equals("com.mysql.jdbc.Driver")) {
			btnMySql.setSelection(true);
		}

		Group group2 = new Group(contentComp, SWT.NONE);
		gdGroup = new GridData();
		gdGroup.horizontalSpan = 2;
		group2.setLayoutData(gdGroup);
		GridLayout gLayout2 = new GridLayout();
		gLayout2.numColumns = 2;
		group2.setLayout(gLayout2);
		group2.setText("P2P");

		btnNewP2PType = new Button(group2, SWT.RADIO);
		btnNewP2PType.setText("新P2P传输");
		// New P2P is always preselected here, whatever was saved before. This class does not read
		// any stored choice.
		btnNewP2PType.setSelection(true);

		btnOldP2PType = new Button(group2, SWT.RADIO);
		btnOldP2PType.setText("旧P2P传输");

		// Comes after the two groups have filled their row, so it takes the first cell of the next
		// row.
		btnTestLink = new Button(contentComp, SWT.NONE);
		btnTestLink.setText("连接测试");

	}

	/**
	 * 音频设置界面
	 * 
	 * @param parent
	 */
	private void createSoundSettingArea(final Composite parent) {

		// Eight sound rows of four cells follow: success, failure, route failure, warning, full,
		// wanted, pause alert and D-prefixed numbers. The default-sounds button comes last.
		GridLayout soundSettinglayout = new GridLayout();
		soundSettinglayout.numColumns = 1;
		parent.setLayout(soundSettinglayout);

		lblSounds = new Label(parent, SWT.NONE);
		lblSounds.setText("音频设置");

		Label split = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		split.setLayoutData(splitGridData);

		Composite contentComp = new Composite(parent, SWT.NONE);
		GridLayout contentGrigLayout = new GridLayout();
		contentGrigLayout.numColumns = 4;
		contentGrigLayout.verticalSpacing = 10;
		contentComp.setLayout(contentGrigLayout);

		// 操作成功
		lblSuccess = new Label(contentComp, SWT.NONE);
		lblSuccess.setText("操作成功:");

		txtSuccessPath = new Text(contentComp, SWT.BORDER);
		// Text.setText rejects null, so the sounds config must hold key success for this page to
		// build.
		txtSuccessPath.setText(SUCCESS_FILE_PATH);
		GridData txtSuccessPathGD = new GridData();
		txtSuccessPathGD.widthHint = TEXT_WIDTH;
		txtSuccessPathGD.heightHint = HEIGHT_NUM;
		txtSuccessPath.setLayoutData(txtSuccessPathGD);
		// Sound paths are read-only here, so the user changes them only through the choose
		// buttons, whose handlers live outside this class.
		txtSuccessPath.setEditable(false);

		btnSuccessUpload = new Button(contentComp, SWT.NONE);
		btnSuccessUpload.setText("选 择");
		btnSuccessUpload.computeSize(16, 14);
		
		btnSuccessTest = new Button(contentComp, SWT.NONE);
		btnSuccessTest.setText("试听");
		btnSuccessTest.computeSize(16, 14);
		
		// 操作失败
		lblFailure = new Label(contentComp, SWT.NONE);
		lblFailure.setText("操作失败:");

		txtFailurePath = new Text(contentComp, SWT.BORDER);
		txtFailurePath.setText(FAILURE_FILE_PATH);
		GridData txtFailurePathGD = new GridData();
		txtFailurePathGD.widthHint = TEXT_WIDTH;
		txtFailurePathGD.heightHint = HEIGHT_NUM;
		txtFailurePath.setLayoutData(txtFailurePathGD);
		txtFailurePath.setEditable(false);

		btnFailureUpload = new Button(contentComp, SWT.NONE);
		btnFailureUpload.setText("选 择");
		btnFailureUpload.computeSize(16, 14);
		
		btnFailureTest = new Button(contentComp, SWT.NONE);
		btnFailureTest.setText("试听");
		btnFailureTest.computeSize(16, 14);

		// 路由失败
		lblRouteFailure = new Label(contentComp, SWT.NONE);
		lblRouteFailure.setText("路由失败:");

		txtRouteFailurePath = new Text(contentComp, SWT.BORDER);
		txtRouteFailurePath.setText(ROUTE_FAILURE_FILE_PATH);
		GridData txtRouteFailurePathGD = new GridData();
		txtRouteFailurePathGD.widthHint = TEXT_WIDTH;
		txtRouteFailurePathGD.heightHint = HEIGHT_NUM;
		txtRouteFailurePath.setLayoutData(txtRouteFailurePathGD);
		txtRouteFailurePath.setEditable(false);

		btnRouteFailureUpload = new Button(contentComp, SWT.NONE);
		btnRouteFailureUpload.setText("选 择");
		btnRouteFailureUpload.computeSize(16, 14);
		
		btnRouteFailureTest = new Button(contentComp, SWT.NONE);
		btnRouteFailureTest.setText("试听");
		btnRouteFailureTest.computeSize(16, 14);

		// 警告
		lblWarning = new Label(contentComp, SWT.NONE);
		lblWarning.setText("警      告:");

		txtWarningPath = new Text(contentComp, SWT.BORDER);
		txtWarningPath.setText(WARNING_FILE_PATH);
		GridData txtWarningPathGD = new GridData();
		txtWarningPathGD.widthHint = TEXT_WIDTH;
		txtWarningPathGD.heightHint = HEIGHT_NUM;
		txtWarningPath.setLayoutData(txtWarningPathGD);
		txtWarningPath.setEditable(false);

		btnWarningUpload = new Button(contentComp, SWT.NONE);
		btnWarningUpload.setText("选 择");
		btnWarningUpload.computeSize(16, 14);
		
		btnWarningTest = new Button(contentComp, SWT.NONE);
		btnWarningTest.setText("试听");
		btnWarningTest.computeSize(16, 14);

		// 包满
		lblPackageFull = new Label(contentComp, SWT.NONE);
		lblPackageFull.setText("包      满:");

		txtPackageFullPath = new Text(contentComp, SWT.BORDER);
		txtPackageFullPath.setText(PACKAGEFULL_FILE_PATH);
		GridData txtPackageFullPathGD = new GridData();
		txtPackageFullPathGD.widthHint = TEXT_WIDTH;
		txtPackageFullPathGD.heightHint = HEIGHT_NUM;
		txtPackageFullPath.setLayoutData(txtPackageFullPathGD);
		txtPackageFullPath.setEditable(false);

		btnPackageFullUpload = new Button(contentComp, SWT.NONE);
		btnPackageFullUpload.setText("选 择");
		btnPackageFullUpload.computeSize(16, 14);
		
		btnPackageFullTest = new Button(contentComp, SWT.NONE);
		btnPackageFullTest.setText("试听");
		btnPackageFullTest.computeSize(16, 14);

		// 通缉件
		lblWanted = new Label(contentComp, SWT.NONE);
		lblWanted.setText("通 缉  件:");

		txtWantedPath = new Text(contentComp, SWT.BORDER);
		txtWantedPath.setText(WANTED_FILE_PATH);
		GridData txtWantedPathGD = new GridData();
		txtWantedPathGD.widthHint = TEXT_WIDTH;
		txtWantedPathGD.heightHint = HEIGHT_NUM;
		txtWantedPath.setLayoutData(txtWantedPathGD);
		txtWantedPath.setEditable(false);

		btnWantedUpload = new Button(contentComp, SWT.NONE);
		btnWantedUpload.setText("选 择");
		btnWantedUpload.computeSize(16, 14);
		
		btnWantedTest = new Button(contentComp, SWT.NONE);
		btnWantedTest.setText("试听");
		btnWantedTest.computeSize(16, 14);
		
		// 暂停提示音
        lblPauseAlert = new Label(contentComp, SWT.NONE);
        lblPauseAlert.setText("暂停提示:");

        txtPauseAlertPath = new Text(contentComp, SWT.BORDER);
        txtPauseAlertPath.setText(PAUSE_ALERT_PATH);
        GridData txtPauseAlertPathGD = new GridData();
        txtPauseAlertPathGD.widthHint = TEXT_WIDTH;
        txtPauseAlertPathGD.heightHint = HEIGHT_NUM;
        txtPauseAlertPath.setLayoutData(txtPauseAlertPathGD);
        txtPauseAlertPath.setEditable(false);

        btnPauseAlertUpload = new Button(contentComp, SWT.NONE);
        btnPauseAlertUpload.setText("选 择");
        btnPauseAlertUpload.computeSize(16, 14);
        
        btnPauseAlertTest = new Button(contentComp, SWT.NONE);
        btnPauseAlertTest.setText("试听");
        btnWantedTest.computeSize(16, 14);

		// D开头单号
		lblStartWithD = new Label(contentComp, SWT.NONE);
		lblStartWithD.setText("D开头单号:");

		txtStartWithDPath = new Text(contentComp, SWT.BORDER);
		txtStartWithDPath.setText(START_WITH_D_PATH);
		GridData txtStartWithDPathGD = new GridData();
		txtStartWithDPathGD.widthHint = TEXT_WIDTH;
		txtStartWithDPathGD.heightHint = HEIGHT_NUM;
		txtStartWithDPath.setLayoutData(txtStartWithDPathGD);
		txtStartWithDPath.setEditable(false);

		btnStartWithDUpload = new Button(contentComp, SWT.NONE);
		btnStartWithDUpload.setText("选 择");
		btnStartWithDUpload.computeSize(16, 14);
		
		btnStartWithDTest = new Button(contentComp, SWT.NONE);
		btnStartWithDTest.setText("试听");
		btnStartWithDTest.computeSize(16, 14);

		// Lands in the first cell of a ninth row after the eight sound rows. getBtnDefaultSounds
		// returns this button.
		btnDefaultSounds = new Button(contentComp, SWT.NONE);
		btnDefaultSounds.setText("使用默认声音");

	}
	/**
	 * The layer getters and setters return the coarse-audio widgets, or null before
	 * createDialogArea has run.
	 */
	public Text getTxtOnePath() {
		return txtOnePath;
	}

	public void setTxtOnePath(Text txtOnePath) {
		this.txtOnePath = txtOnePath;
	}

	public Text getTxtTwoPath() {
		return txtTwoPath;
	}

	public void setTxtTwoPath(Text txtTwoPath) {
		this.txtTwoPath = txtTwoPath;
	}

	public Text getTxtThreePath() {
		return txtThreePath;
	}

	public void setTxtThreePath(Text txtThreePath) {
		this.txtThreePath = txtThreePath;
	}

	public Text getTxtFourPath() {
		return txtFourPath;
	}

	public void setTxtFourPath(Text txtFourPath) {
		this.txtFourPath = txtFourPath;
	}

	public Text getTxtFivePath() {
		return txtFivePath;
	}

	public void setTxtFivePath(Text txtFivePath) {
		this.txtFivePath = txtFivePath;
	}

	public Text getTxtSixPath() {
		return txtSixPath;
	}

	public void setTxtSixPath(Text txtSixPath) {
		this.txtSixPath = txtSixPath;
	}

	public Text getTxtSevenPath() {
		return txtSevenPath;
	}

	public void setTxtSevenPath(Text txtSevenPath) {
		this.txtSevenPath = txtSevenPath;
	}

	public Button getBtnOneUpload() {
		return btnOneUpload;
	}

	public void setBtnOneUpload(Button btnOneUpload) {
		this.btnOneUpload = btnOneUpload;
	}

	public Button getBtnTwoUpload() {
		return btnTwoUpload;
	}

	public void setBtnTwoUpload(Button btnTwoUpload) {
		this.btnTwoUpload = btnTwoUpload;
	}

	public Button getBtnThreeUpload() {
		return btnThreeUpload;
	}

	public void setBtnThreeUpload(Button btnThreeUpload) {
		this.btnThreeUpload = btnThreeUpload;
	}

	public Button getBtnFourUpload() {
		return btnFourUpload;
	}

	public void setBtnFourUpload(Button btnFourUpload) {
		this.btnFourUpload = btnFourUpload;
	}

	public Button getBtnFiveUpload() {
		return btnFiveUpload;
	}

	public void setBtnFiveUpload(Button btnFiveUpload) {
		this.btnFiveUpload = btnFiveUpload;
	}

	public Button getBtnSixUpload() {
		return btnSixUpload;
	}

	public void setBtnSixUpload(Button btnSixUpload) {
		this.btnSixUpload = btnSixUpload;
	}

	public Button getBtnSevenUpload() {
		return btnSevenUpload;
	}

	public void setBtnSevenUpload(Button btnSevenUpload) {
		this.btnSevenUpload = btnSevenUpload;
	}

	public Button getBtnOneTest() {
		return btnOneTest;
	}

	public void setBtnOneTest(Button btnOneTest) {
		this.btnOneTest = btnOneTest;
	}

	public Button getBtnTwoTest() {
		return btnTwoTest;
	}

	public void setBtnTwoTest(Button btnTwoTest) {
		this.btnTwoTest = btnTwoTest;
	}

	public Button getBtnThreeTest() {
		return btnThreeTest;
	}

	public void setBtnThreeTest(Button btnThreeTest) {
		this.btnThreeTest = btnThreeTest;
	}

	public Button getBtnFourTest() {
		return btnFourTest;
	}

	public void setBtnFourTest(Button btnFourTest) {
		this.btnFourTest = btnFourTest;
	}

	public Button getBtnFiveTest() {
		return btnFiveTest;
	}

	public void setBtnFiveTest(Button btnFiveTest) {
		this.btnFiveTest = btnFiveTest;
	}

	public Button getBtnSixTest() {
		return btnSixTest;
	}

	public void setBtnSixTest(Button btnSixTest) {
		this.btnSixTest = btnSixTest;
	}

	public Button getBtnSevenTest() {
		return btnSevenTest;
	}

	public void setBtnSevenTest(Button btnSevenTest) {
		this.btnSevenTest = btnSevenTest;
	}

	/**
	 * 电子秤设置
	 * 
	 * @param parent
	 */
	private void createDigitalSettingArea(Composite parent) {
		// The page stacks a title, a separator, the type group and a parameter group whose content
		// is a StackLayout.
		GridLayout digitalSettinglayout = new GridLayout();
		digitalSettinglayout.numColumns = 1;
		parent.setLayout(digitalSettinglayout);

		Label lblTitle = new Label(parent, SWT.NONE);
		lblTitle.setText("电子秤设置");

		Label split = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		split.setLayoutData(splitGridData);

		// 类型设置
		Group topArea = new Group(parent, SWT.NONE);
		GridData topAreaGD = new GridData(GridData.FILL_HORIZONTAL);
		topAreaGD.heightHint = 60;
		topArea.setLayoutData(topAreaGD);
		topArea.setText("电子秤类型");
		// Two equal columns place four radios in two rows: old and hidden new in the first, the
		// two dynamic-scale radios in the second.
		GridLayout topGridLayOut = new GridLayout(2, true);
		topGridLayOut.marginTop = 5;
		topArea.setLayout(topGridLayOut);

		// 连续式
		btnOldDigitalWeight = new Button(topArea, SWT.RADIO);
		btnOldDigitalWeight.setText("连续式(旧电子秤)");
		btnOldDigitalWeight.setBounds(30, 30, 120, 16);

		// 交互式
		btnNewDigitalWeight = new Button(topArea, SWT.RADIO);
		btnNewDigitalWeight.setText("交互式(新电子秤)");
		btnNewDigitalWeight.setBounds(30, 30, 120, 16);
		GridData btnNewDigitalWeightGD = new GridData();
		btnNewDigitalWeightGD.horizontalIndent = 35;
		btnNewDigitalWeight.setLayoutData(btnNewDigitalWeightGD);
		// The interactive scale option is created so the two-column grid stays aligned, but it is
		// hidden and disabled.
		btnNewDigitalWeight.setEnabled(false);
		btnNewDigitalWeight.setVisible(false);

		// 动态秤测试 --ROTO
		btnROTODynDigitalWeight = new Button(topArea, SWT.RADIO);
		btnROTODynDigitalWeight.setText("ROTO 动态秤");
		btnROTODynDigitalWeight.setBounds(30, 30, 120, 16);
		
		// 动态秤测试 --TDI
		btnTDIDynDigitalWeight = new Button(topArea, SWT.RADIO);
		btnTDIDynDigitalWeight.setText("TDI 天合动态秤");
		btnTDIDynDigitalWeight.setBounds(30, 30, 120, 16);
		
		// Only one of the three TYPE values OLD, DYN or TDI selects a radio. Any other non-empty
		// value leaves all of them unselected.
		if(!DigitalWeightConfigProperties.getInstance().isEmpty()) {
			// StringUtils.equals treats null as unequal, so a non-empty config with no TYPE key
			// leaves every radio unselected and does not apply the OLD default.
			if(StringUtils.equals("OLD", DigitalWeightConfigProperties.getInstance().getProperty("TYPE")))
				btnOldDigitalWeight.setSelection(true);
			if(StringUtils.equals("DYN", DigitalWeightConfigProperties.getInstance().getProperty("TYPE")))
				btnROTODynDigitalWeight.setSelection(true);
			if(StringUtils.equals("TDI", DigitalWeightConfigProperties.getInstance().getProperty("TYPE")))
				btnTDIDynDigitalWeight.setSelection(true);
		} else {  //默认选择旧类型
			btnOldDigitalWeight.setSelection(true);
			// An empty scale config defaults to OLD. The TYPE is written into the shared in-memory
			// properties, not only into the widget.
			DigitalWeightConfigProperties.getInstance().setProperty("TYPE", "OLD");
		}

		// 具体设置类型设置
		Group bottomArea = new Group(parent, SWT.NONE);
		// FILL_BOTH lets the parameter stack use the height below the 60 px type group.
		GridData bottomAreaGD = new GridData(GridData.FILL_BOTH);
		bottomArea.setText("设置参数");
		bottomArea.setLayoutData(bottomAreaGD);

		createBottomDigitalSettingArea(bottomArea);

	}

	/**
	 * 获取旧电子称button
	 * 
	 */
	public Button getBtnOldDigitalWeight() {
		// Other code reads these radios to learn which scale type the user picked.
		return btnOldDigitalWeight;
	}

	/**
	 * 获取新电子称button
	 * 
	 */
	public Button getBtnNewDigitalWeight() {
		return btnNewDigitalWeight;
	}

	/**
	 * 获取门禁button
	 * 
	 */
	public Button getMomoButton() {
		return momoButton;
	}

	public void setMomoButton(Button momoButton) {
		this.momoButton = momoButton;
	}

	public Button getMomoButtonTwo() {
		return momoButtonTwo;
	}

	public void setMomoButtonTwo(Button momoButtonTwo) {
		this.momoButtonTwo = momoButtonTwo;
	}

	private void createBottomDigitalSettingArea(Composite parent) {

		// Parent and layout are kept in fields so other code can change topControl and re-lay out
		// this stack through the getters.
		this.parentDigitalWeightSetting = parent;
		this.digitalWeightSettingLayout = new StackLayout();
		parent.setLayout(digitalWeightSettingLayout);

		oldDigitalWeightSettingArea = new Composite(parent, SWT.NONE);
		createOldDigitalWeightSettingArea(oldDigitalWeightSettingArea);

		newDigitalWeightSettingArea = new Composite(parent, SWT.NONE);
		createNewDigitalWeightSettingArea(newDigitalWeightSettingArea);

		// The old continuous-scale page starts on top. The new-scale page is built empty.
		this.digitalWeightSettingLayout.topControl = oldDigitalWeightSettingArea;

		parent.layout();

	}

	private void createMomo(Composite parent) {
		
		// Same pattern as the scale stack, but with a single page, so topControl is set once and
		// never swapped by this class.
		this.parentMenDigitalWeightSetting = parent;
		this.digitalMenWeightSettingLayout = new StackLayout();
		parent.setLayout(digitalMenWeightSettingLayout);
		
		MenDigitalWeightSettingArea = new Composite(parent, SWT.NONE);
		createMomoMen(MenDigitalWeightSettingArea);
		
		this.digitalMenWeightSettingLayout.topControl = MenDigitalWeightSettingArea;
		parent.layout();
	}
	/**
	 * These accessors expose the access-card stack. Replacing the layout through the setter
	 * changes only the field, not the layout already installed on the parent.
	 */
	public StackLayout getDigitalMenWeightSettingLayout() {
		return digitalMenWeightSettingLayout;
	}

	public void setDigitalMenWeightSettingLayout(
			StackLayout digitalMenWeightSettingLayout) {
		this.digitalMenWeightSettingLayout = digitalMenWeightSettingLayout;
	}

	public Composite getParentMenDigitalWeightSetting() {
		return parentMenDigitalWeightSetting;
	}

	public void setParentMenDigitalWeightSetting(
			Composite parentMenDigitalWeightSetting) {
		this.parentMenDigitalWeightSetting = parentMenDigitalWeightSetting;
	}

	public Composite getMenDigitalWeightSettingArea() {
		return MenDigitalWeightSettingArea;
	}

	public void setMenDigitalWeightSettingArea(
			Composite menDigitalWeightSettingArea) {
		MenDigitalWeightSettingArea = menDigitalWeightSettingArea;
	}

	/**
	 * 旧电子秤界面
	 * 
	 * @param parent
	 */
	private void createOldDigitalWeightSettingArea(Composite parent) {

		// Three columns: a right-aligned label, a 70 px combo and, in column three, the blank area
		// that spans five rows.
		GridLayout gridLayOut = new GridLayout(3, false);
		gridLayOut.verticalSpacing = 15;
		parent.setLayout(gridLayOut);

		// 串口名称
		lblPortName = new Label(parent, SWT.NONE);
		lblPortName.setText("串口名称");
		GridData lblPortNameData = new GridData();
		lblPortNameData.horizontalAlignment = SWT.RIGHT;
		lblPortName.setLayoutData(lblPortNameData);

		txtPortName = new Combo(parent, SWT.BORDER);
		GridData txtPortNameGD = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		txtPortNameGD.widthHint = 70;
		txtPortName.setLayoutData(txtPortNameGD);
		// Getting the PORT options enumerates the serial ports. If that fails, the scale tree node
		// is disposed during this call, and the combo gets whatever ports were found.
		ExpComboCommonUtils.fillCombo(txtPortName, getList("PORT", "OLD"), true);

		// This spans five rows in the third column, so it sits beside the five serial-parameter
		// rows.
		txtBlankArea = new Text(parent, SWT.BORDER | SWT.WRAP | SWT.MULTI);
		GridData txtBlankAreaGD = new GridData(GridData.FILL_BOTH);
		txtBlankAreaGD.verticalSpan = 5;
		txtBlankAreaGD.horizontalIndent = 5;
		txtBlankArea.setLayoutData(txtBlankAreaGD);

		// 波特率
		lblBaudRate = new Label(parent, SWT.NONE);
		lblBaudRate.setText("波特率");
		GridData lblBaudRateData = new GridData();
		lblBaudRateData.horizontalAlignment = SWT.RIGHT;
		lblBaudRate.setLayoutData(lblBaudRateData);

		// The baud options come in ascending order from 110 to 115200. setDefaultValue picks 1200
		// when the scale config is empty.
		txtBaudRate = new Combo(parent, SWT.BORDER);
		GridData txtBaudRateGD = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		txtBaudRateGD.widthHint = 70;
		txtBaudRate.setLayoutData(txtBaudRateGD);
		ExpComboCommonUtils
				.fillCombo(txtBaudRate, getList("RATE", "OLD"), true);

		// 数据位
		lblDataBit = new Label(parent, SWT.NONE);
		lblDataBit.setText("数据位");
		GridData lblDataBitData = new GridData();
		lblDataBitData.horizontalAlignment = SWT.RIGHT;
		lblDataBit.setLayoutData(lblDataBitData);

		txtDataBit = new Combo(parent, SWT.BORDER);
		GridData txtDataBitGD = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		txtDataBitGD.widthHint = 70;
		txtDataBit.setLayoutData(txtDataBitGD);
		ExpComboCommonUtils.fillCombo(txtDataBit, getList("DATA_BITS", "OLD"),
				true);

		// 校验位
		lblParityBit = new Label(parent, SWT.NONE);
		lblParityBit.setText("校验位");
		GridData lblParityBitData = new GridData();
		lblParityBitData.horizontalAlignment = SWT.RIGHT;
		lblParityBit.setLayoutData(lblParityBitData);

		txtParityBit = new Combo(parent, SWT.BORDER);
		GridData txtParityBitGD = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		txtParityBitGD.widthHint = 70;
		txtParityBit.setLayoutData(txtParityBitGD);
		ExpComboCommonUtils.fillCombo(txtParityBit,
				getList("PARITY_BITS", "OLD"), true);

		// 停止位
		lblStopBit = new Label(parent, SWT.NONE);
		lblStopBit.setText("停止位");
		GridData lblStopBitData = new GridData();
		lblStopBitData.horizontalAlignment = SWT.RIGHT;
		lblStopBit.setLayoutData(lblStopBitData);

		txtStopBit = new Combo(parent, SWT.BORDER);
		GridData txtStopBitGD = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		txtStopBitGD.widthHint = 70;
		txtStopBit.setLayoutData(txtStopBitGD);
		ExpComboCommonUtils.fillCombo(txtStopBit,
				getList("STOP_BITS", "OLD"), true);
		
		// 提示行
		lblViewWeight = new Label(parent, SWT.NONE);
		lblViewWeight.setText("显示获取的重量");
		GridData bottomGridData = new GridData();
		bottomGridData.horizontalSpan = 2;
		bottomGridData.horizontalAlignment = SWT.RIGHT;
		lblViewWeight.setLayoutData(bottomGridData);

		// 测试重量显示
		Composite buttomArea = new Composite(parent, SWT.NONE);
		GridLayout buttomAreaGridLayout = new GridLayout(3, false);
		buttomArea.setLayout(buttomAreaGridLayout);

		txtViewWeight = new Text(buttomArea, SWT.BORDER);
		GridData bottomTxtGridData = new GridData();
		// The 183 px hint gives the weight readout a fixed width beside the test button.
		bottomTxtGridData.widthHint = 183;
		bottomTxtGridData.heightHint = HEIGHT_NUM;
		txtViewWeight.setLayoutData(bottomTxtGridData);

		btnWeight = new Button(buttomArea, SWT.NONE);
		btnWeight.setText("测  试");
		btnWeight.computeSize(16, 24);
		
		// Selection must run after all five combos are filled, because selectCombo picks among the
		// options that already exist.
		setDefaultValue();
	}

	private void createMomoMen(Composite parent) {

		// Two columns give one label and combo per row. The test strip lands in the first cell of
		// a sixth row.
		GridLayout gridLayOut = new GridLayout(2, false);
		gridLayOut.verticalSpacing = 10;
		parent.setLayout(gridLayOut);

		// 串口名称
		lblPortName = new Label(parent, SWT.NONE);
		lblPortName.setText("串口名称");
		GridData lblPortNameData = new GridData();
		lblPortNameData.horizontalAlignment = SWT.RIGHT;
		lblPortName.setLayoutData(lblPortNameData);

		momoCombo = new Combo(parent, SWT.BORDER);
		GridData txtPortNameGD = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		txtPortNameGD.widthHint = 70;
		momoCombo.setLayoutData(txtPortNameGD);
		// Port options are enumerated again here. A failure disposes the scale tree node once more
		// and may leave this combo short of ports or empty.
		ExpComboCommonUtils.fillCombo(momoCombo, getList("PORT", "SET"), true);

		// 波特率
		lblBaudRate = new Label(parent, SWT.NONE);
		lblBaudRate.setText("波特率");
		GridData lblBaudRateData = new GridData();
		lblBaudRateData.horizontalAlignment = SWT.RIGHT;
		lblBaudRate.setLayoutData(lblBaudRateData);

		momoCombo2 = new Combo(parent, SWT.BORDER);
		GridData txtBaudRateGD = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		txtBaudRateGD.widthHint = 70;
		momoCombo2.setLayoutData(txtBaudRateGD);
		ExpComboCommonUtils
				.fillCombo(momoCombo2, getList("RATE", "SET"), true);
		
		// Index 6 in the RATE list is 9600 (110, 300, 600, 1200, 2400, 4800, 9600). Reordering
		// that list changes this default.
		momoCombo2.select(6);

		// 数据位
		lblDataBit = new Label(parent, SWT.NONE);
		lblDataBit.setText("数据位");
		GridData lblDataBitData = new GridData();
		lblDataBitData.horizontalAlignment = SWT.RIGHT;
		lblDataBit.setLayoutData(lblDataBitData);

		momoCombo3 = new Combo(parent, SWT.BORDER);
		GridData txtDataBitGD = new GridData();
		txtDataBitGD.widthHint = 70;
		momoCombo3.setLayoutData(txtDataBitGD);
		ExpComboCommonUtils.fillCombo(momoCombo3, getList("DATA_BITS", "SET"),
				true);

		// 停止位
		lblStopBit = new Label(parent, SWT.NONE);
		lblStopBit.setText("停止位");
		GridData lblStopBitData = new GridData();
		lblStopBitData.horizontalAlignment = SWT.RIGHT;
		lblStopBit.setLayoutData(lblStopBitData);

		momoCombo4 = new Combo(parent, SWT.NONE);
		GridData txtStopBitGD = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		txtStopBitGD.widthHint = 70;
		momoCombo4.setLayoutData(txtStopBitGD);
		ExpComboCommonUtils.fillCombo(momoCombo4, getList("STOP_BITS", "SET"),
				true);
		
		// 校验位
		lblParityBit = new Label(parent, SWT.NONE);
		lblParityBit.setText("校验位");
		GridData bottomGridData = new GridData();
		bottomGridData.horizontalAlignment = SWT.RIGHT;
		lblParityBit.setLayoutData(bottomGridData);

		momoCombo5 = new Combo(parent, SWT.NONE);
		GridData bottomGridData2 = new GridData(SWT.LEFT, SWT.CENTER, false,
				false, 1, 1);
		bottomGridData2.widthHint = 70;
		momoCombo5.setLayoutData(bottomGridData2);
		ExpComboCommonUtils.fillCombo(momoCombo5,
				getList("PARITY_BITS", "SET"), true);

		Composite buttomArea = new Composite(parent, SWT.NONE);
		GridLayout buttomAreaGridLayout = new GridLayout(3, false);
		buttomArea.setLayout(buttomAreaGridLayout);

		// Kept in the Weight field and returned by getWeight. A three-column strip is created for
		// it even though it holds this one button.
		Weight = new Button(buttomArea, SWT.NONE);
		Weight.setText("测  试");
		Weight.computeSize(16, 24);

	}
	/**
	 * Getters for the old-scale page. The combos they return are preselected by setDefaultValue.
	 */
	public Text getTxtBlankArea() {
		return txtBlankArea;
	}

	
	public Text getTxtViewWeight() {
		return txtViewWeight;
	}

	public Combo getMomoCombo() {
		return momoCombo;
	}

	public void setMomoCombo(Combo momoCombo) {
		this.momoCombo = momoCombo;
	}

	public Combo getMomoCombo2() {
		return momoCombo2;
	}

	public void setMomoCombo2(Combo momoCombo2) {
		this.momoCombo2 = momoCombo2;
	}

	public Combo getMomoCombo3() {
		return momoCombo3;
	}

	public void setMomoCombo3(Combo momoCombo3) {
		this.momoCombo3 = momoCombo3;
	}

	public Combo getMomoCombo4() {
		return momoCombo4;
	}

	public void setMomoCombo4(Combo momoCombo4) {
		this.momoCombo4 = momoCombo4;
	}

	public Combo getMomoCombo5() {
		return momoCombo5;
	}

	public void setMomoCombo5(Combo momoCombo5) {
		this.momoCombo5 = momoCombo5;
	}

	public Button getBtnWeight() {
		return btnWeight;
	}
	public Button getWeight() {
		return Weight;
	}

	public void setWeight(Button weight) {
		Weight = weight;
	}

	/**
	 * These return the old-scale combos, not the access-card ones, which are exposed through
	 * getMomoCombo to getMomoCombo5.
	 */
	public Combo getTxtPortName() {
		return txtPortName;
	}

	public Combo getTxtBaudRate() {
		return txtBaudRate;
	}

	public Combo getTxtDataBit() {
		return txtDataBit;
	}

	public Combo getTxtParityBit() {
		return txtParityBit;
	}

	public Combo getTxtStopBit() {
		return txtStopBit;
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		// This only looks up the current display. It does not redraw or reload any widget.
		Display.getCurrent();
	}

	private void createNewDigitalWeightSettingArea(Composite parent) {

	}

	/**
	 * Returns null whenever the upload flag was false at build time, because the button is created
	 * only inside that branch.
	 */
	public Button getBtnUnUploadingByDate() {
		return btnUnUploadingByDate;
	}

	public DateTime getQryStartTime() {
		return qryStartTime;
	}

	public void setQryStartTime(DateTime qryStartTime) {
		this.qryStartTime = qryStartTime;
	}

	public CDateTime getQryStartDate() {
		return qryStartDate;
	}

	public void setQryStartDate(CDateTime qryStartDate) {
		this.qryStartDate = qryStartDate;
	}

	public DateTime getQryEndTime() {
		return qryEndTime;
	}

	public void setQryEndTime(DateTime qryEndTime) {
		this.qryEndTime = qryEndTime;
	}

	public CDateTime getQryEndDate() {
		return qryEndDate;
	}

	public void setQryEndDate(CDateTime qryEndDate) {
		this.qryEndDate = qryEndDate;
	}

	/**
	 * The start and end date and time getters return null unless the upload flag was true when the
	 * page was built.
	 */
	public DateTime getStartTime() {
		return startTime;
	}

	public CDateTime getStartDate() {
		return startDate;
	}

	public DateTime getEndTime() {
		return endTime;
	}

	public CDateTime getEndDate() {
		return endDate;
	}

	/**
	 * btnUpdate always exists but is hidden, while btnUpload exists only when the upload flag was
	 * true.
	 */
	public Button getBtnUpdate() {
		return btnUpdate;
	}

	public Button getBtnUpload() {
		return btnUpload;
	}

	// 未上传数据查询
	private void createUnUploadingDataArea(Composite parent) {
		// The page stacks a title, a separator, a six-column query grid and the solution text,
		// which is built hidden.
		GridLayout soundSettinglayout = new GridLayout();
		soundSettinglayout.numColumns = 1;
		parent.setLayout(soundSettinglayout);

		Label lblT = new Label(parent, SWT.NONE);
		lblT.setText("未上传数据查询");

		Label split = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		split.setLayoutData(splitGridData);

		Composite contentComp = new Composite(parent, SWT.NONE);
		GridLayout contentGrigLayout = new GridLayout();
		// Six columns hold the date-range row exactly. Zero horizontal spacing keeps the dates,
		// times and the tilde tight together.
		contentGrigLayout.numColumns = 6;
		contentGrigLayout.verticalSpacing = 10;
		contentGrigLayout.horizontalSpacing = 0;
		contentComp.setLayout(contentGrigLayout);

		
			// These six widgets fill one row of the six-column grid: label, date, time, "~", date,
			// time.
			lblQryTime = new Label(contentComp, SWT.NONE);
			lblQryTime.setText("查询时间");

			// 查询时间
			qryStartDate = new CDateTime(contentComp, 2097155);
			GridData qryStartDateData = new GridData();
			qryStartDateData.widthHint = 80;
			qryStartDate.setLayoutData(qryStartDateData);

			// SWT.TIME makes a time-only picker. initQueryTime below sets its hours, minutes and
			// seconds.
			qryStartTime = new DateTime(contentComp, SWT.TIME);
			GridData qryStartTimeData = new GridData();
			qryStartTimeData.widthHint = 80;
			qryStartTime.setLayoutData(qryStartTimeData);

			Label lblSplit = new Label(contentComp, SWT.NONE);
			lblSplit.setText("~");

			qryEndDate = new CDateTime(contentComp, 2097155);
			GridData qryEndDateData = new GridData();
			qryEndDateData.widthHint = 80;
			qryEndDate.setLayoutData(qryEndDateData);

			qryEndTime = new DateTime(contentComp, SWT.TIME);
			GridData qryEndTimeData = new GridData();
			qryEndTimeData.widthHint = 80;
			qryEndTime.setLayoutData(qryEndTimeData);

		// A failure here is only printed. The page is still built, with the time pickers left at
		// their initial values.
		try {
			initQueryTime();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Label lblT2 = new Label(contentComp, SWT.NONE);
		lblT2.setText("未上传数据");

		txtUnUploadingCount = new Text(contentComp, SWT.BORDER);
		// Shows 0 until some code sets it. Being read-only, the user cannot type a count.
		txtUnUploadingCount.setText("0");
		txtUnUploadingCount.setEditable(false);
		GridData txtSuccessPathGD = new GridData();
		txtSuccessPathGD.widthHint = 200;
		// The label plus this four-column span take five cells, leaving the sixth for the query
		// button.
		txtSuccessPathGD.horizontalSpan = 4;
		txtUnUploadingCount.setLayoutData(txtSuccessPathGD);

		// Takes the sixth cell, closing the row that starts with the count label and its
		// four-column field.
		btnUnUploadingSearch = new Button(contentComp, SWT.NONE);
		btnUnUploadingSearch.setText("查 询");
		btnUnUploadingSearch.computeSize(16, 14);

		btnUpdate = new Button(contentComp, SWT.NONE);
		btnUpdate.setText("更新");
		btnUpdate.computeSize(16, 14);
		
		// Hidden controls still take their grid cell, so this invisible button occupies the first
		// cell of the next row.
		btnUpdate.setVisible(false);
		
		// canUpLoadSQLServerData starts false and this class never sets it. While it is false, the
		// upload and date-range widgets are not created, and their getters return null.
		if (canUpLoadSQLServerData) {
			// The upload widgets continue the six-column grid from where the hidden update button
			// left off. Several of them are hidden as soon as they are created.
			Label lblT4 = new Label(contentComp, SWT.NONE);
			lblT4.setText("上传未上传数据:");
			GridData lblT4GD = new GridData();
			lblT4.setLayoutData(lblT4GD);
			lblT4.setVisible(false);
			
			txtUploadFromCVSPath = new Text(contentComp, SWT.BORDER);
			GridData txtUploadFromCVSPathGD = new GridData();
			txtUploadFromCVSPathGD.horizontalSpan = 2;
			txtUploadFromCVSPathGD.widthHint = 200;
			txtUploadFromCVSPath.setLayoutData(txtUploadFromCVSPathGD);
			txtUploadFromCVSPath.setVisible(false);
			btnUploadFromCVS = new Button(contentComp, SWT.NONE);
			btnUploadFromCVS.setText("选择");
			btnUploadFromCVS.computeSize(16, 14);
			btnUploadFromCVS.setVisible(false);
			
			btnUpload = new Button(contentComp, SWT.NONE);
			btnUpload.setText("上传");
			btnUpload.computeSize(16, 14);
			btnUpload.setVisible(false);
	
			lblStartTime = new Label(contentComp, SWT.NONE);
			lblStartTime.setText("起始时间");
			// 起始时间
			startDate = new CDateTime(contentComp, 2097155);
			GridData startDateData = new GridData();
			startDateData.widthHint = 80;
			startDateData.horizontalIndent = 2;
			startDate.setLayoutData(startDateData);

			startTime = new DateTime(contentComp, SWT.TIME);
			GridData startTimeData = new GridData();
			startTimeData.widthHint = 80;
			startTimeData.horizontalSpan=3;
			startTime.setLayoutData(startTimeData);

			lblEndTime = new Label(contentComp, SWT.NONE);
			lblEndTime.setText("截止时间");
			GridData lblEndTimeData = new GridData();
			lblEndTime.setLayoutData(lblEndTimeData);

			endDate = new CDateTime(contentComp, 2097155);
			GridData endDateData = new GridData();
			endDateData.widthHint = 80;
			endDateData.horizontalIndent = 2;
			endDate.setLayoutData(endDateData);

			endTime = new DateTime(contentComp, SWT.TIME);
			GridData endTimeData = new GridData();
			endTimeData.widthHint = 80;
			endTimeData.horizontalSpan=3;
			endTime.setLayoutData(endTimeData);

			// initStartTime depends on startDate and endDate, which exist only inside this branch,
			// so the call has to stay here.
			try {
				initStartTime();
			} catch (Exception e) {
				e.printStackTrace();
			}

			btnUnUploadingByDate = new Button(contentComp, SWT.NONE);
			btnUnUploadingByDate.setText("统计");
			GridData btnUnUploadingByDateGD = new GridData();
			btnUnUploadingByDate.setLayoutData(btnUnUploadingByDateGD);
			btnUnUploadingByDate.computeSize(16, 14);
			
			btnUploadFromSQLServer = new Button(contentComp, SWT.NONE);
			btnUploadFromSQLServer.setText("从本地库直接上传");
			GridData btnUploadFromSQLServerGD = new GridData();
			btnUploadFromSQLServerGD.horizontalSpan=4;
			btnUploadFromSQLServer.setLayoutData(btnUploadFromSQLServerGD);
	
			btnUploadFromSQLServer.computeSize(16, 14);
			
			Label messagelbl=new Label(contentComp,SWT.NONE);
			messagelbl.setText("提示:本工具仅上传拆包和下车需要计费的数据");
			GridData messagelblGD=new GridData();
			messagelblGD.horizontalSpan=3;
			messagelbl.setLayoutData(messagelblGD);
			
		}
		// The hidden heading is indented 30 px from the rows above it.
		Label lblT3 = new Label(contentComp, SWT.NONE);
		lblT3.setText("存在未上传数据的处理办法:");
		GridData lblT3GD = new GridData();
		lblT3GD.horizontalSpan = 3;
		lblT3GD.verticalIndent=30;
		lblT3.setLayoutData(lblT3GD);
		lblT3.setVisible(false);
		
		// This is parented to the page, not to the grid, so it spans below the query rows. It is
		// built hidden.
		Text txtSolution = new Text(parent, SWT.MULTI |SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
		GridData txtSolutionGD = new GridData(GridData.FILL_BOTH);
		txtSolutionGD.horizontalSpan = 3;
		txtSolution.setLayoutData(txtSolutionGD);
		txtSolution.setEditable(false);
		// The five steps are put together once in a StringBuffer and set on a read-only field, so
		// only code can change the text.
		StringBuffer sb = new StringBuffer();
		sb.append("1：间隔一段时间（2,3分钟）重新点击查询按钮，如果未上传数据变少，表明子系统没有问题，正在上传数据。如果数据不再变化，则进行下面步骤。");
		// This uses the platform line separator so the multi-line Text breaks correctly on each
		// OS.
		sb.append(System.getProperty("line.separator"));
		sb.append("2：未上传数据如果不再变化，可能存在上传失败的数据，这种情况需要你去各个上传子页面去查看为何上传失败。（如果是网络的问题，请先解决网络不通的问题）");
		sb.append(System.getProperty("line.separator"));
		sb.append("3：未上传数据如果不再变化，可能存在少量容器的数据（上车/下车/建包/拆包的签信息），这种情况关闭子系统再打开。");
		sb.append(System.getProperty("line.separator"));
		sb.append("4：总之，关闭子系统，再重新打开子系统。这个时候，子系统会处理遗留数据。");
		sb.append(System.getProperty("line.separator"));
		sb.append("5: 当再次打开子系统后，查询如果还有未上传数据，请联系示例总部系统维护人员。");
		txtSolution.setText(sb.toString());
		
		txtSolution.setVisible(false);

	}

	/**
	 * The order-version accessors return null until that page is built.
	 */
	public Label getLblQryTime2() {
		return lblQryTime2;
	}

	public void setLblQryTime2(Label lblQryTime2) {
		this.lblQryTime2 = lblQryTime2;
	}

	public DateTime getQryStartTime2() {
		return qryStartTime2;
	}

	public void setQryStartTime2(DateTime qryStartTime2) {
		this.qryStartTime2 = qryStartTime2;
	}

	public CDateTime getQryStartDate2() {
		return qryStartDate2;
	}

	public void setQryStartDate2(CDateTime qryStartDate2) {
		this.qryStartDate2 = qryStartDate2;
	}

	// 订单版本号设置
	private void createOrderVersionSettingsArea(Composite parent) {

		// The page has no title. A four-column grid holds the label, date picker and time picker
		// in three cells of one row.
		GridLayout orderVersionSettinglayout = new GridLayout();
		orderVersionSettinglayout.numColumns = 1;
		parent.setLayout(orderVersionSettinglayout);

		Composite contentComp = new Composite(parent, SWT.NONE);
		GridLayout contentGrigLayout = new GridLayout(4, false);
		contentGrigLayout.verticalSpacing = 20;
		contentComp.setLayout(contentGrigLayout);

		lblQryTime2 = new Label(contentComp, SWT.NONE);
		lblQryTime2.setText("设置日期");

		// 设置日期
		qryStartDate2 = new CDateTime(contentComp, 2097155);
		GridData qryStartDateData = new GridData();
		qryStartDateData.widthHint = 80;
		qryStartDate2.setLayoutData(qryStartDateData);

		// Neither the date nor the time is set by this class, so both start at the widgets' own
		// defaults.
		qryStartTime2 = new DateTime(contentComp, SWT.TIME);
		GridData qryStartTimeData = new GridData();
		qryStartTimeData.widthHint = 80;
		qryStartTime2.setLayoutData(qryStartTimeData);
	}

	/**
	 * 体积测量设置
	 * 
	 * @param parent
	 */
	private void createVolumeMeasureSettingArea(Composite parent) {
		// The layout matches the local-database page: two label/field pairs per row, filled from
		// the volume config.
		GridLayout sqlServerSettinglayout = new GridLayout();
		sqlServerSettinglayout.numColumns = 1;
		parent.setLayout(sqlServerSettinglayout);

		Label lblTitle = new Label(parent, SWT.NONE);
		lblTitle.setText("体积测量设置");

		Label split = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		split.setLayoutData(splitGridData);

		Composite contentComp = new Composite(parent, SWT.NONE);
		GridLayout contentGrigLayout = new GridLayout(4, false);
		contentGrigLayout.verticalSpacing = 20;
		contentComp.setLayout(contentGrigLayout);

		// 主机名
		lblVOSMHostName = new MustInputLabel(contentComp, SWT.NONE);
		lblVOSMHostName.setText("主机名");

		txtVOSMHostName = new Text(contentComp, SWT.BORDER);
		GridData txtHostNameGD = new GridData(SWT.LEFT | GridData.FILL_HORIZONTAL);
		txtHostNameGD.widthHint = 100;
		txtHostNameGD.horizontalIndent = 5;
		txtHostNameGD.heightHint = HEIGHT_NUM;
		txtVOSMHostName.setLayoutData(txtHostNameGD);
		// getVolumeProperty returns null for a missing key, and setText then throws. Keys host,
		// port, username, password, time1 and time2 must all exist.
		txtVOSMHostName.setText(getVolumeProperty("host"));

		// 端口
		lblVOSMPort = new MustInputLabel(contentComp, SWT.NONE);
		lblVOSMPort.setText("端口");
		GridData lblPortGD = new GridData();
		lblPortGD.horizontalIndent = 5;
		lblVOSMPort.setLayoutData(lblPortGD);

		txtVOSMPort = new Text(contentComp, SWT.BORDER);
		GridData txtPortGD = new GridData(GridData.FILL_HORIZONTAL);
		txtPortGD.widthHint = 100;
		txtPortGD.horizontalIndent = 5;
		txtPortGD.heightHint = HEIGHT_NUM;
		txtVOSMPort.setLayoutData(txtPortGD);
		txtVOSMPort.setText(getVolumeProperty("port"));

		// 用户名
		lblVOSMUserName = new MustInputLabel(contentComp, SWT.NONE);
		lblVOSMUserName.setText("用户名");

		txtVOSMUserName = new Text(contentComp, SWT.BORDER);
		GridData txtUserNameGD = new GridData(SWT.LEFT | GridData.FILL_HORIZONTAL);
		txtUserNameGD.horizontalIndent = 5;
		txtUserNameGD.heightHint = HEIGHT_NUM;
		txtVOSMUserName.setLayoutData(txtUserNameGD);
		txtVOSMUserName.setText(getVolumeProperty("username"));

		// 密码
		lblVOSMPassWord = new MustInputLabel(contentComp, SWT.NONE);
		lblVOSMPassWord.setText("密码");
		GridData lblPassWordGD = new GridData();
		lblPassWordGD.horizontalIndent = 5;
		lblVOSMPassWord.setLayoutData(lblPassWordGD);

		// Masked only on screen. The stored password is still loaded into the field.
		txtVOSMPassWord = new Text(contentComp, SWT.BORDER | SWT.PASSWORD);
		GridData txtPassWordGD = new GridData(GridData.FILL_HORIZONTAL);
		txtPassWordGD.horizontalIndent = 5;
		txtPassWordGD.heightHint = HEIGHT_NUM;
		txtVOSMPassWord.setLayoutData(txtPassWordGD);
		txtVOSMPassWord.setText(getVolumeProperty("password"));
		
		// 时间范围1
		lblVOSMTime1 = new MustInputLabel(contentComp, SWT.NONE);
		lblVOSMTime1.setText("时间范围1");

		txtVOSMTime1 = new Text(contentComp, SWT.BORDER);
		GridData txtTime1GD = new GridData(SWT.LEFT | GridData.FILL_HORIZONTAL);
		txtTime1GD.horizontalIndent = 5;
		txtTime1GD.heightHint = HEIGHT_NUM;
		txtVOSMTime1.setLayoutData(txtTime1GD);
		txtVOSMTime1.setText(getVolumeProperty("time1"));

		// 时间范围2
		lblVOSMTime2 = new MustInputLabel(contentComp, SWT.NONE);
		lblVOSMTime2.setText("时间范围2");

		txtVOSMTime2 = new Text(contentComp, SWT.BORDER);
		GridData txtTime2GD = new GridData(SWT.LEFT | GridData.FILL_HORIZONTAL);
		txtTime2GD.horizontalIndent = 5;
		txtTime2GD.heightHint = HEIGHT_NUM;
		txtVOSMTime2.setLayoutData(txtTime2GD);
		txtVOSMTime2.setText(getVolumeProperty("time2"));
		
		// This belongs to the page rather than the four-column grid, so it fills the space under
		// it. The test button below is still added to the grid.
		txtVOSMBlankArea = new Text(parent, SWT.BORDER | SWT.WRAP | SWT.MULTI);
		GridData txtBlankAreaGD = new GridData(GridData.FILL_BOTH);
		txtBlankAreaGD.verticalSpan = 5;
		txtBlankAreaGD.horizontalIndent = 5;
		txtVOSMBlankArea.setLayoutData(txtBlankAreaGD);
		
		// Follows the three field rows in the grid, so it starts a fourth row.
		btnVOSMTestLink = new Button(contentComp, SWT.NONE);
		btnVOSMTestLink.setText("体积测试");

	}
	
	 /**
	  * Accessors for the volume page. Getters return null until the page exists; setters only swap
	  * the field reference.
	  */
	 public Text getTxtVOSMTime1() {
			return txtVOSMTime1;
		}

		public void setTxtVOSMTime1(Text txtVOSMTime1) {
			this.txtVOSMTime1 = txtVOSMTime1;
		}
		public Text getTxtVOSMTime2() {
			return txtVOSMTime2;
		}

		public void setTxtVOSMTime2(Text txtVOSMTime2) {
			this.txtVOSMTime2 = txtVOSMTime2;
		}
		
		public MustInputLabel getLblVOSMTime1() {
			return lblVOSMTime1;
		}

		public void setLblVOSMTime1(MustInputLabel lblVOSMTime1) {
			this.lblVOSMTime1 = lblVOSMTime1;
		}

		public MustInputLabel getLblVOSMTime2() {
			return lblVOSMTime2;
		}

		public void setLblVOSMTime2(MustInputLabel lblVOSMTime2) {
			this.lblVOSMTime2 = lblVOSMTime2;
		}
		
	 public MustInputLabel getLblVOSMHostName() {
			return lblVOSMHostName;
		}

		public void setLblVOSMHostName(MustInputLabel lblVOSMHostName) {
			this.lblVOSMHostName = lblVOSMHostName;
		}

		public Text getTxtVOSMHostName() {
			return txtVOSMHostName;
		}

		public void setTxtVOSMHostName(Text txtVOSMHostName) {
			this.txtVOSMHostName = txtVOSMHostName;
		}

		public MustInputLabel getLblVOSMPort() {
			return lblVOSMPort;
		}

		public void setLblVOSMPort(MustInputLabel lblVOSMPort) {
			this.lblVOSMPort = lblVOSMPort;
		}

		public Text getTxtVOSMPort() {
			return txtVOSMPort;
		}

		public void setTxtVOSMPort(Text txtVOSMPort) {
			this.txtVOSMPort = txtVOSMPort;
		}

		public MustInputLabel getLblVOSMUserName() {
			return lblVOSMUserName;
		}

		public void setLblVOSMUserName(MustInputLabel lblVOSMUserName) {
			this.lblVOSMUserName = lblVOSMUserName;
		}

		public Text getTxtVOSMUserName() {
			return txtVOSMUserName;
		}

		public void setTxtVOSMUserName(Text txtVOSMUserName) {
			this.txtVOSMUserName = txtVOSMUserName;
		}

		public MustInputLabel getLblVOSMPassWord() {
			return lblVOSMPassWord;
		}

		public void setLblVOSMPassWord(MustInputLabel lblVOSMPassWord) {
			this.lblVOSMPassWord = lblVOSMPassWord;
		}

		public Text getTxtVOSMPassWord() {
			return txtVOSMPassWord;
		}

		public void setTxtVOSMPassWord(Text txtVOSMPassWord) {
			this.txtVOSMPassWord = txtVOSMPassWord;
		}
		
		public Text getTxtVOSMBlankArea() {
			return txtVOSMBlankArea;
		}

		public void setTxtVOSMBlankArea(Text txtVOSMBlankArea) {
			this.txtVOSMBlankArea = txtVOSMBlankArea;
		}
		
		public Button getBtnVOSMTestLink() {
			return btnVOSMTestLink;
		}

		public void setBtnVOSMTestLink(Button btnVOSMTestLink) {
			this.btnVOSMTestLink = btnVOSMTestLink;
		}
	/**
	 * 创建底部BottomArea
	 * 
	 * @param parent
	 */
	protected void createBottomArea(Composite parent) {
		// Every button in the strip gets a 70 x 26 px size through RowData.
		int h = 26;
		int w = 70;
		Rectangle shellBounds = this.currentShell.getBounds();
		RowLayout rl_buttonArea = new RowLayout();
		// With fill and wrap both off, the two buttons keep their RowData size and stay on one
		// line however narrow the strip gets.
		rl_buttonArea.fill = false;
		rl_buttonArea.wrap = false;
		rl_buttonArea.type = SWT.HORIZONTAL;
		// The left margin pushes the two 70 px buttons toward the right edge. With a 600 px shell
		// that is 600 - 140 - 55 = 405 px.
		rl_buttonArea.marginLeft = shellBounds.width - w * 2 - 55;
		// The 1 px top and bottom margins plus the 26 px buttons make up the 28 px strip height
		// set in createDialogArea. Total width is 405 + 70 + 10 + 70 + 20 = 575 px.
		rl_buttonArea.marginTop = 1;
		rl_buttonArea.marginRight = 20;
		rl_buttonArea.marginBottom = 1;
		rl_buttonArea.spacing = 10;
		parent.setLayout(rl_buttonArea);

		// Save comes first, so it sits left of Close. The tree listener hides and shows it by
		// page.
		btnSave = new Button(parent, SWT.NONE);
		btnSave.setText("保存");
		btnSave.setLayoutData(new RowData(w, h));

		btnClose = new Button(parent, SWT.NONE);
		btnClose.setText("关闭");
		btnClose.setLayoutData(new RowData(w, h));

	}

	/**
	 * 添加监听
	 */
	protected void addListener() {
		// A new listener object is created for each dialog instance and wired to this dialog's
		// widgets.
		new ExpSettingDialogListener(this).addListener();
	}

	/**
	 * Getters for the scale stack pieces. Other code can swap topControl between the old and new
	 * sub-pages through them.
	 */
	public Composite getOldDigitalWeightSettingArea() {
		return oldDigitalWeightSettingArea;
	}

	public Composite getParentDigitalWeightSetting() {
		return parentDigitalWeightSetting;
	}

	public Composite getNewDigitalWeightSettingArea() {
		return newDigitalWeightSettingArea;
	}

	public Composite getDynDigitalWeightSettingArea() {
		return dynDigitalWeightSettingArea;
	}

	public StackLayout getDigitalWeightSettingLayout() {
		return digitalWeightSettingLayout;
	}

	/**
	 * The sound getters give the listener the path fields and choose buttons for each sound row.
	 */
	public Text getTxtSuccessPath() {
		return txtSuccessPath;
	}

	public Button getBtnSuccessUpload() {
		return btnSuccessUpload;
	}

	public Text getTxtFailurePath() {
		return txtFailurePath;
	}

	public Button getBtnFailureUpload() {
		return btnFailureUpload;
	}

	public Text getTxtRouteFailurePath() {
		return txtRouteFailurePath;
	}

	public Button getBtnRouteFailureUpload() {
		return btnRouteFailureUpload;
	}

	public Text getTxtWarningPath() {
		return txtWarningPath;
	}

	public Button getBtnWarningUpload() {
		return btnWarningUpload;
	}

	public Text getTxtPackageFullPath() {
		return txtPackageFullPath;
	}
	public Button getBtnPackageFullUpload() {
		return btnPackageFullUpload;
	}

	public Text getTxtWantedPath() {
		return txtWantedPath;
	}

	public Button getBtnWantedUpload() {
		return btnWantedUpload;
	}

	public Button getBtnDefaultSounds() {
		return btnDefaultSounds;
	}

	/**
	 * The tree listener in this class calls this too, so renaming or removing it affects page
	 * switching as well as outside callers.
	 */
	public Button getBtnSave() {
		return btnSave;
	}

	public Button getBtnClose() {
		return btnClose;
	}

	/**
	 * The local-database getters return the fields filled from the local-database config when the
	 * page was built.
	 */
	public Text getTxtHostName() {
		return txtHostName;
	}

	public Text getTxtPort() {
		return txtPort;
	}

	public Text getTxtUserName() {
		return txtUserName;
	}

	public Text getTxtPassWord() {
		return txtPassWord;
	}

	public Text getTxtDatabaseName() {
		return txtDatabaseName;
	}

	public Button getBtnTestLink() {
		return btnTestLink;
	}

	/**
	 * Test-button accessors for each sound row. A setter replaces only the field; the original
	 * button stays on screen.
	 */
	public Button getBtnSuccessTest() {
		return btnSuccessTest;
	}

	public void setBtnSuccessTest(Button btnSuccessTest) {
		this.btnSuccessTest = btnSuccessTest;
	}

	public Button getBtnFailureTest() {
		return btnFailureTest;
	}

	public void setBtnFailureTest(Button btnFailureTest) {
		this.btnFailureTest = btnFailureTest;
	}

	public Button getBtnRouteFailureTest() {
		return btnRouteFailureTest;
	}

	public void setBtnRouteFailureTest(Button btnRouteFailureTest) {
		this.btnRouteFailureTest = btnRouteFailureTest;
	}

	public Button getBtnWarningTest() {
		return btnWarningTest;
	}

	public void setBtnWarningTest(Button btnWarningTest) {
		this.btnWarningTest = btnWarningTest;
	}

	public Button getBtnPackageFullTest() {
		return btnPackageFullTest;
	}

	public void setBtnPackageFullTest(Button btnPackageFullTest) {
		this.btnPackageFullTest = btnPackageFullTest;
	}

	public Button getBtnWantedTest() {
		return btnWantedTest;
	}

	public void setBtnWantedTest(Button btnWantedTest) {
		this.btnWantedTest = btnWantedTest;
	}  
	
    /**
     * The pause-alert accessors follow the same getter and setter pattern as the other sound rows.
     */
    public Button getBtnPauseAlertUpload() {
        return btnPauseAlertUpload;
    }

    public void setBtnPauseAlertUpload(Button btnPauseAlertUpload) {
        this.btnPauseAlertUpload = btnPauseAlertUpload;
    }

    public Button getBtnPauseAlertTest() {
        return btnPauseAlertTest;
    }

    public void setBtnPauseAlertTest(Button btnPauseAlertTest) {
        this.btnPauseAlertTest = btnPauseAlertTest;
    }

    public Text getTxtPauseAlertPath() {
        return txtPauseAlertPath;
    }

    public void setTxtPauseAlertPath(Text txtPauseAlertPath) {
        this.txtPauseAlertPath = txtPauseAlertPath;
    }

    /**
     * The D-prefixed row has getters only, with no setters.
     */
    public Text getTxtStartWithDPath() {
		return txtStartWithDPath;
	}

	public Button getBtnStartWithDUpload() {
		return btnStartWithDUpload;
	}

	public Button getBtnStartWithDTest() {
		return btnStartWithDTest;
	}

	/**
	 * The driver radio accessors. Other code reads their selection to decide which driver to save.
	 */
	public Button getBtnMySql() {
		return btnMySql;
	}

	public void setBtnMySql(Button btnMySql) {
		this.btnMySql = btnMySql;
	}

	public Button getBtnSqlServer() {
		return btnSqlServer;
	}

	public void setBtnSqlServer(Button btnSqlServer) {
		this.btnSqlServer = btnSqlServer;
	}

	/**
	 * 根据key获取本地数据库基本设置的配置信息
	 * 
	 * @param key
	 * @return
	 */
	public static String getLocalDbProperty(String key) {
		// These static helpers read from the shared config singletons. They return whatever the
		// properties hold, which may be null for a missing key.
		return SQLServerConfigProperties.getInstance().getProperty(key);
	}

	/**
	 * 根据key获取基本设置的电子秤设置的配置信息
	 * 
	 * @param key
	 * @return
	 */
	public static String getOldDigitalWeightProperty(String key) {
		// Same lookup pattern as getLocalDbProperty, but against the scale config singleton.
		return DigitalWeightConfigProperties.getInstance().getProperty(key);
	}

	public static String getVolumeProperty(String key) {
		// The volume page calls this for each of its six fields. A null result reaches
		// Text.setText.
		return VolumeMeasureConfigProperties.getInstance().getProperty(key);
	}

	/**
	 * 默认配置
	 */
	private void setDefaultValue() {
		// All five start null. When the config is not empty, a key it lacks stays null and is
		// passed to selectCombo as null.
		String baudRate = null;
		String dataBit = null;
		String parityBit = null;
		String portName = null;
		String stopBit = null;
		
		// The scale config is checked as a whole. A config holding only TYPE still counts as not
		// empty and skips every fallback.
		DigitalWeightConfigProperties prop = DigitalWeightConfigProperties.getInstance();
		if(!prop.isEmpty()) {
			baudRate = prop.getProperty("RATE");
			dataBit = prop.getProperty("DATA_BITS");
			parityBit = prop.getProperty("PARITY_BITS");
			portName = prop.getProperty("PORT");
			stopBit = prop.getProperty("STOP_BITS");
		} else {
			// These fallbacks apply only when the scale config is empty. Each value must match an
			// option key from getList to be selected, as 1200, 8, 0 and 1 do. COM1 is selected
			// only if that serial port was enumerated.
			baudRate = String.valueOf(1200);
			dataBit = String.valueOf(8);
			parityBit = String.valueOf(0);
			portName = "COM1";
			stopBit = String.valueOf(1);
		}
		
		// 波特率
		ExpComboCommonUtils.selectCombo(txtBaudRate, baudRate);
		// 数据位
		ExpComboCommonUtils.selectCombo(txtDataBit, dataBit);
		// 校验位
		ExpComboCommonUtils.selectCombo(txtParityBit, parityBit);
		// 串口名称
		ExpComboCommonUtils.selectCombo(txtPortName, portName);
		// 停止位
		ExpComboCommonUtils.selectCombo(txtStopBit, stopBit);

	}

	/**
	 * 获取串口参数的可选项
	 * 
	 * @param key
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	private List getList(String key, String btn) {
		// This returns null for any key not handled below. The btn argument does not change the
		// options.
		List<OptionObjectPair> list = null;
		// Every option uses the same string as key and value, so the combo shows exactly what is
		// stored, such as 9600.
		if (StringUtils.equals(key, "STOP_BITS")) {
			// 停止位
			OptionObjectPair oop1 = new OptionObjectPair();
			oop1.setKey(String.valueOf(1));
			oop1.setValue(String.valueOf(1));
			OptionObjectPair oop2 = new OptionObjectPair();
			oop2.setKey(String.valueOf(2));
			oop2.setValue(String.valueOf(2));
			OptionObjectPair oop15 = new OptionObjectPair();
			// The stop-bit option is stored as the key 15, not 1.5.
			oop15.setKey(String.valueOf(15));
			oop15.setValue(String.valueOf(15));
			// List order is the combo order: 1, 2 and 15.
			list = new ArrayList<OptionObjectPair>();
			list.add(oop1);
			list.add(oop2);
			list.add(oop15);
		}
		if (StringUtils.equals(key, "PARITY_BITS")) {
			// 校验位
			OptionObjectPair oopNone = new OptionObjectPair();
			// Parity options are the codes 0 to 4, in ascending order, so 0, the empty-config
			// default, comes first.
			oopNone.setKey(String.valueOf(0));
			oopNone.setValue(String.valueOf(0));
			OptionObjectPair oopOdd = new OptionObjectPair();
			oopOdd.setKey(String.valueOf(1));
			oopOdd.setValue(String.valueOf(1));
			OptionObjectPair oopEven = new OptionObjectPair();
			oopEven.setKey(String.valueOf(2));
			oopEven.setValue(String.valueOf(2));
			OptionObjectPair oopMark = new OptionObjectPair();
			oopMark.setKey(String.valueOf(3));
			oopMark.setValue(String.valueOf(3));
			OptionObjectPair oopSpace = new OptionObjectPair();
			oopSpace.setKey(String.valueOf(4));
			oopSpace.setValue(String.valueOf(4));
			list = new ArrayList<OptionObjectPair>();
			list.add(oopNone);
			list.add(oopOdd);
			list.add(oopEven);
			list.add(oopMark);
			list.add(oopSpace);
		}
		if (StringUtils.equals(key, "DATA_BITS")) {
			// 数据位
			OptionObjectPair oop8 = new OptionObjectPair();
			oop8.setKey(String.valueOf(8));
			oop8.setValue(String.valueOf(8));
			OptionObjectPair oop7 = new OptionObjectPair();
			oop7.setKey(String.valueOf(7));
			oop7.setValue(String.valueOf(7));
			OptionObjectPair oop6 = new OptionObjectPair();
			oop6.setKey(String.valueOf(6));
			oop6.setValue(String.valueOf(6));
			OptionObjectPair oop5 = new OptionObjectPair();
			oop5.setKey(String.valueOf(5));
			oop5.setValue(String.valueOf(5));
			list = new ArrayList<OptionObjectPair>();
			list.add(oop8);
			list.add(oop7);
			list.add(oop6);
			list.add(oop5);
		}
		if (StringUtils.equals(key, "PORT")) {

			// 串口名称
			list = new ArrayList<OptionObjectPair>();

			// 获取系统中所有串口
			try {
				// The ports are enumerated afresh on every call, and the dialog build calls this
				// twice, once for the scale page and once for the access-card page.
				Enumeration<CommPortIdentifier> portList = CommPortIdentifier.getPortIdentifiers();
				while (portList.hasMoreElements()) {
					// 串口类型为串口的添加
					CommPortIdentifier portId = portList.nextElement();
					// Only serial ports are offered, so parallel ports are skipped.
					if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
						OptionObjectPair serialPort = new OptionObjectPair();
						// The system port name, for example COM1, is both the shown text and the
						// stored key.
						serialPort.setKey(portId.getName());
						serialPort.setValue(portId.getName());
						list.add(serialPort);
					}

				}
			} catch (Throwable e) {
				// Any failure while enumerating ports, including a missing native library, removes
				// the scale node from the tree. The list keeps whatever ports were added before
				// the failure, so it may be empty.
				getDigitalSettingNode().dispose();
                // Only a fixed message is logged; the caught Throwable itself is not passed to the
                // logger.
                logger.error("获取机器端口出错");
			}
		}
		if (StringUtils.equals(key, "RATE")) {
			// 波特率
			OptionObjectPair oop110 = new OptionObjectPair();
			// Twelve ascending baud rates. 1200 sits at index 3 and 9600 at index 6.
			oop110.setKey(String.valueOf(110));
			oop110.setValue(String.valueOf(110));
			OptionObjectPair oop300 = new OptionObjectPair();
			oop300.setKey(String.valueOf(300));
			oop300.setValue(String.valueOf(300));
			OptionObjectPair oop600 = new OptionObjectPair();
			oop600.setKey(String.valueOf(600));
			oop600.setValue(String.valueOf(600));
			OptionObjectPair oop1200 = new OptionObjectPair();
			oop1200.setKey(String.valueOf(1200));
			oop1200.setValue(String.valueOf(1200));
			OptionObjectPair oop2400 = new OptionObjectPair();
			oop2400.setKey(String.valueOf(2400));
			oop2400.setValue(String.valueOf(2400));
			OptionObjectPair oop4800 = new OptionObjectPair();
			oop4800.setKey(String.valueOf(4800));
			oop4800.setValue(String.valueOf(4800));
			OptionObjectPair oop9600 = new OptionObjectPair();
			oop9600.setKey(String.valueOf(9600));
			oop9600.setValue(String.valueOf(9600));
			OptionObjectPair oop14400 = new OptionObjectPair();
			oop14400.setKey(String.valueOf(14400));
			oop14400.setValue(String.valueOf(14400));
			OptionObjectPair oop19200 = new OptionObjectPair();
			oop19200.setKey(String.valueOf(19200));
			oop19200.setValue(String.valueOf(19200));
			OptionObjectPair oop38400 = new OptionObjectPair();
			oop38400.setKey(String.valueOf(38400));
			oop38400.setValue(String.valueOf(38400));
			OptionObjectPair oop57600 = new OptionObjectPair();
			oop57600.setKey(String.valueOf(57600));
			oop57600.setValue(String.valueOf(57600));
			OptionObjectPair oop115200 = new OptionObjectPair();
			oop115200.setKey(String.valueOf(115200));
			oop115200.setValue(String.valueOf(115200));
			list = new ArrayList<OptionObjectPair>();
			list.add(oop110);
			list.add(oop300);
			list.add(oop600);
			list.add(oop1200);
			list.add(oop2400);
			list.add(oop4800);
			list.add(oop9600);
			list.add(oop14400);
			list.add(oop19200);
			list.add(oop38400);
			list.add(oop57600);
			list.add(oop115200);
		}
		// Returns the single list built for the matching key, an empty list when no serial port
		// was found, or null for any other key.
		return list;
	}
	/**
	 * @return the txtUnUploadingCount
	 */
	public Text getTxtUnUploadingCount() {
		// Always created, so this getter is non-null once the page is built.
		return txtUnUploadingCount;
	}

	/**
	 * @return the btnUnUploadingSearch
	 */
	public Button getBtnUnUploadingSearch() {
		return btnUnUploadingSearch;
	}

	/**
	 * @return the txtUploadFromCVSPath
	 */
	public Text getTxtUploadFromCVSPath() {
		// These upload getters return null unless the upload flag was true at build time.
		return txtUploadFromCVSPath;
	}

	/**
	 * @return the btnUploadFromCVS
	 */
	public Button getBtnUploadFromCVS() {
		return btnUploadFromCVS;
	}

	/**
	 * @return the btnUploadFromSQLServer
	 */
	public Button getBtnUploadFromSQLServer() {
		return btnUploadFromSQLServer;
	}

	/**
	 * 初始化起始、截止日期为两天前,起始时间默认为00:00:00，结束时间默认 23:59:59
	 * 
	 * @throws Exception
	 */
	private void initStartTime() throws Exception {
		// Calendar.add handles month rollover, so going back two days from day 1 lands in the
		// previous month.
		Calendar c = Calendar.getInstance();
		// The base date comes from DateTimeSynchronizeService, not the local clock, so a wrong PC
		// clock does not shift the range.
		c.setTime(DateTimeSynchronizeService.getInstance().getInnerDateTime());

		// Start and end both land on the same day two days back. Together with 00:00:00 and
		// 23:59:59 this covers one whole day.
		c.add(Calendar.DATE, -2);

		// The same Date object is passed to both date pickers, so start and end always show the
		// same day.
		startDate.setSelection(c.getTime());// 起始日期为两天前
		startTime.setTime(0, 0, 0);
		endDate.setSelection(c.getTime());
		endTime.setTime(23, 59, 59);
	}

	/**
	 * 初始化查询起始时间为00:00:00，结束时间为 23:59:59
	 * 
	 * @throws Exception
	 */
	private void initQueryTime() throws Exception {
		// Only the times are set. The query dates keep whatever the CDateTime widgets default to.
		qryStartTime.setTime(0, 0, 0);
		qryEndTime.setTime(23, 59, 59);
	}

	/**
	 * Setters for the dynamic-scale radios replace only the field; the radios already in the type
	 * group stay there.
	 */
	public void setBtnTDIDynDigitalWeight(Button btnTDIDynDigitalWeight) {
		this.btnTDIDynDigitalWeight = btnTDIDynDigitalWeight;
	}

	public Button getBtnTDIDynDigitalWeight() {
		return btnTDIDynDigitalWeight;
	}

	public void setBtnROTODynDigitalWeight(Button btnROTODynDigitalWeight) {
		this.btnROTODynDigitalWeight = btnROTODynDigitalWeight;
	}

	public Button getBtnROTODynDigitalWeight() {
		return btnROTODynDigitalWeight;
	}

	/**
	 * The P2P accessors. The new-P2P radio starts selected in every dialog.
	 */
	public Button getBtnNewP2PType() {
		return btnNewP2PType;
	}

	public void setBtnNewP2PType(Button btnNewP2PType) {
		this.btnNewP2PType = btnNewP2PType;
	}

	public Button getBtnOldP2PType() {
		return btnOldP2PType;
	}

	public void setBtnOldP2PType(Button btnOldP2PType) {
		this.btnOldP2PType = btnOldP2PType;
	}

}
