/*
 * Builds an information dialog with five tabs. They show build and runtime details, the signed-in
 * user and organisation, the current switch and limit values read from CommonConfig, and update
 * notes read from a file under the install location. createDialogArea creates the tab folder and
 * fills each tab through its own create method, then adds a close button and attaches its
 * listener. Each tab uses a four-column grid in which a caption label and the value from
 * createTextLabel form one pair, so two pairs share a row and createSplitLine draws a full-width
 * divider. Boolean switches become text through getCheck, and organisation and district codes
 * become names through getNameByCode, which queries the system cache.
 */
package com.talnelin.coresystem.app.exp.main.ui.dialog;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.SigarTool;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * The standard JFace button bar is suppressed and a close button is placed inside the dialog area
 * instead. All content is built when the dialog area is created, so the values shown are those
 * read at that moment.
 */
public class AboutDialog extends Dialog {
	/**
	 * Keyed by the runtime class, so a subclass logs under its own name; close uses it.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Protected, so subclasses can reach the folder; it is assigned only in createDialogArea.
	 */
	protected TabFolder tabFolderAbout;
	/**
	 * Stays null until createDialogArea creates it; addListener dereferences it, so it must be
	 * created first.
	 */
	Button btnOk;
	/**
	 * Keys read from the system config through getHelpText; the version, release date, application
	 * and environment keys feed the system-information tab.
	 */
	public final static String HELP_RUL = "help.url";
	/**
	 * The value stored under this key has its first character dropped before it is used as a
	 * Messages key in createSysInfoView.
	 */
	public final static String ENVIRMENT_NAME = "envirment.name";
	public final static String VERSION_NUMBER = "version.number";
	public final static String VERSION_TYPE = "version.type";
	public final static String VERSION_RELEASE_DATE = "version.release.date";
	public final static String APP_NAME = "application.name";

	/**
	 * Only hands the parent shell to JFace; the dialog's own shell is created and configured
	 * later, when the dialog is opened.
	 */
	public AboutDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Returning null stops the base class from building its OK/Cancel row, so btnOk and the
	 * shell's own close are the only ways out.
	 */
	@Override
	protected Control createButtonBar(Composite parent) {
		return null;
	}

	/**
	 * Left empty to match createButtonBar, so no standard buttons are made even if the base class
	 * calls this.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The size is set before centring so that getBounds below already reports 550 by 560.
		newShell.setSize(new Point(550, 560));
		// Display.getCurrent belongs to the calling UI thread, so this method has to run on that
		// thread.
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = newShell.getBounds();
		// Centres the shell in the display's usable area; on a 1920 by 1080 area, x = (1920 - 550)
		// / 2 = 685 and y = (1080 - 560) / 2 = 260.
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		newShell.setLocation(x, y);
		newShell.setText("关于 金刚操作子系统");

	}

	/**
	 * Logs the runtime class, then returns the base result, which reports whether the shell was
	 * actually closed.
	 */
	public boolean close() {
		logger.debug(this.getClass() + " close...............");
		return super.close();
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		// The base composite comes with its own layout. A one-column grid replaces it, so the tab
		// folder and the close button stack vertically.
		final Composite _container = (Composite) super.createDialogArea(parent);

		final GridLayout aboutArealayout = new GridLayout();
		aboutArealayout.numColumns = 1;
		_container.setLayout(aboutArealayout);

		tabFolderAbout = new TabFolder(_container, SWT.NONE);
		// FILL_BOTH lets the tab folder take all the space left after the close button's row.
		tabFolderAbout.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Every tab follows the same steps: the item gets a caption, a fresh composite becomes its
		// control, and a create method sets that composite's layout and fills it.
		TabItem tiSysInfo = new TabItem(tabFolderAbout, SWT.NONE);
		tiSysInfo.setText("系统信息");
		Composite compSysInfo = new Composite(tabFolderAbout, SWT.NONE);
		tiSysInfo.setControl(compSysInfo);
		createSysInfoView(compSysInfo);

		TabItem tiOrgRule = new TabItem(tabFolderAbout, SWT.NONE);
		tiOrgRule.setText("业务规则");
		Composite compOrgRuleInfo = new Composite(tabFolderAbout, SWT.NONE);
		tiOrgRule.setControl(compOrgRuleInfo);
		createOrgRuleView(compOrgRuleInfo);

		// This tab has the same caption as the previous one and holds the second rule set, built
		// by createOrgRuleView_1.
		TabItem tiOrgRule_1 = new TabItem(tabFolderAbout, SWT.NONE);
		tiOrgRule_1.setText("业务规则");
		Composite compOrgRuleInfo_1 = new Composite(tabFolderAbout, SWT.NONE);
		tiOrgRule_1.setControl(compOrgRuleInfo_1);
		createOrgRuleView_1(compOrgRuleInfo_1);

		TabItem tiOrgRule2 = new TabItem(tabFolderAbout, SWT.NONE);
		tiOrgRule2.setText("路由规则");
		Composite compOrgRuleInfo2 = new Composite(tabFolderAbout, SWT.NONE);
		tiOrgRule2.setControl(compOrgRuleInfo2);
		createOrgRuleView2(compOrgRuleInfo2);

		TabItem tiVerAdd = new TabItem(tabFolderAbout, SWT.NONE);
		tiVerAdd.setText("更新内容");
		Composite compVerInfo = new Composite(tabFolderAbout, SWT.NONE);
		tiVerAdd.setControl(compVerInfo);
		createVerInfoView(compVerInfo);

		this.btnOk = new Button(_container, SWT.NONE);
		btnOk.setSize(200, 36);
		// The caption mentions ESC, but the button itself registers no key handling.
		btnOk.setText(" 关闭(ESC) ");
		// The grid layout decides the button's final bounds, which overrides setSize above. Right
		// alignment within a horizontally filling cell puts it at the right edge of its row.
		GridData btnOkGridData = new GridData(GridData.FILL_HORIZONTAL);
		btnOkGridData.horizontalAlignment = SWT.RIGHT;
		btnOk.setLayoutData(btnOkGridData);

		// Must come after btnOk is created, because addListener calls a method on it.
		addListener();

		return _container;
	}

	/**
	 * Fills the update-notes tab with the text of plugins/updates.txt under the install location,
	 * or with an error message when the file cannot be read.
	 */
	private void createVerInfoView(Composite container) {
		GridLayout verInfoLayOut = new GridLayout();
		verInfoLayOut.numColumns = 4;
		verInfoLayOut.makeColumnsEqualWidth = false;
		verInfoLayOut.verticalSpacing = 10;
		verInfoLayOut.marginTop = 15;
		verInfoLayOut.marginLeft = 30;
		verInfoLayOut.marginRight = 15;
		container.setLayout(verInfoLayOut);

		StringBuilder sbVerInfo = new StringBuilder();
		String filePath = Platform.getInstallLocation().getURL().getPath();
		// Removes a leading slash from the URL path, so a drive-letter path such as /C:/app/
		// becomes C:/app/ before File uses it.
		if (filePath.startsWith("/")) {
			filePath = filePath.substring(1, filePath.length());
		}
		// The relative file name is appended directly, so the resolved location depends on
		// filePath ending in a separator.
		File verInfoFile = new File(filePath + "plugins/updates.txt");
		BufferedReader br;
		try {
			br = new BufferedReader(new FileReader(verInfoFile));
			// Reads line by line while the reader reports data ready and adds a newline after
			// every line, so non-empty notes always end with a newline.
			while (br.ready()) {
				sbVerInfo.append(br.readLine());
				sbVerInfo.append("\n");
			}
			br.close();
		} catch (FileNotFoundException e) {
			sbVerInfo.append("更新内容文件未找到!");
		} catch (IOException e) {
			sbVerInfo.append("更新内容文件读取发生异常:").append(e.getMessage());
		}

		// The control is read-only, wraps, and scrolls vertically, so long notes stay inside the
		// tab.
		final Text txtVerInfo = new Text(container, SWT.V_SCROLL | SWT.WRAP | SWT.MULTI | SWT.BORDER);
		GridData gdVerInfo = new GridData(GridData.FILL_BOTH);

		txtVerInfo.setText(sbVerInfo.toString());
		txtVerInfo.setLayoutData(gdVerInfo);
		txtVerInfo.setEditable(false);
	}

	/**
	 * Builds the routing-rule tab in groups separated by dividers: a time tolerance, general
	 * routing switches, per-operation route checks, direction checks that depend on the
	 * organisation type, and per-error-kind alert settings.
	 */
	private void createOrgRuleView2(Composite container) {
		GridLayout verInfoLayOut = new GridLayout();
		verInfoLayOut.numColumns = 4;
		verInfoLayOut.makeColumnsEqualWidth = false;
		verInfoLayOut.verticalSpacing = 10;
		verInfoLayOut.marginTop = 15;
		verInfoLayOut.marginLeft = 30;
		verInfoLayOut.marginRight = 15;
		container.setLayout(verInfoLayOut);
		String directions = "路由检查开关规则：";
		Label lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText(directions);
		CommonConfig config = CommonConfig.getInstance();

		// The heading is paired with a blank value, so it fills one two-cell pair and the
		// tolerance pair completes the same grid row.
		createTextLabel(container, " ");

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查误差范围");
		// Appending the minutes suffix means the text passed on is never null, so
		// createTextLabel's not-configured fallback never applies to this row.
		String rutTimeRangeCheck = config.getRutTimeRangeCheck() + " (分钟)";
		createTextLabel(container, rutTimeRangeCheck);

		createSplitLine(container);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查是否开启");
		// A null type makes getCheck report the mode as not set; a switch that is on shows 是/未设置.
		String isCheckRut = getCheck(config.shouldCheckRoute(), null);
		createTextLabel(container, isCheckRut);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由警报是否开启");
		String isRutAlert = getCheck(config.shouldRouteAlert(), null);
		createTextLabel(container, isRutAlert);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由未找到结果管控");
		String isRutNotFoundAlert = getCheck(config.shouldUploadResultNotFoundRoute(), null);
		createTextLabel(container, isRutNotFoundAlert);

		createSplitLine(container);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_上车");
		// Each of these six rows passes the numeric code set beside its caption to the overloaded
		// shouldCheckRoute; only the on/off state is shown, with the mode not set.
		String shouldCheckRouteLoading = getCheck(config.shouldCheckRoute(Integer.valueOf(131)), null);
		createTextLabel(container, shouldCheckRouteLoading);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_下车");
		String shouldCheckRouteUnLoading = getCheck(config.shouldCheckRoute(Integer.valueOf(171)), null);
		createTextLabel(container, shouldCheckRouteUnLoading);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_建笼");
		String shouldCheckRoutePAGE_ORG = getCheck(config.shouldCheckRoute(Integer.valueOf(121)), null);
		createTextLabel(container, shouldCheckRoutePAGE_ORG);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_拆笼");
		String shouldCheckRouteUPAGE_ORG = getCheck(config.shouldCheckRoute(Integer.valueOf(191)), null);
		createTextLabel(container, shouldCheckRouteUPAGE_ORG);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_建包");
		String isCHKROUTING_PKTOBJ = getCheck(config.shouldCheckRoute(Integer.valueOf(111)), null);
		createTextLabel(container, isCHKROUTING_PKTOBJ);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_拆包");
		String shouldCheckRouteUPAGE_PKT = getCheck(config.shouldCheckRoute(Integer.valueOf(181)), null);
		createTextLabel(container, shouldCheckRouteUPAGE_PKT);

		createSplitLine(container);

		String opOrgType = config.getOpOrgType();

		// The organisation type decides which direction rows appear: one for TRANSFER_CENTER, four
		// for BRANCH, one for SUB_DEPARTMENT, and none for any other or a null type. A null type
		// is safe here because equals is called on the literal.
		if ("TRANSFER_CENTER".equals(opOrgType)) {

			lblDirection = new Label(container, SWT.NULL);
			lblDirection.setText("路由检查_发往分公司");
			String isCHKROUTING_OUT_TTBD = getCheck(config.shouldCheckRouteOutTTBD(), null);
			createTextLabel(container, isCHKROUTING_OUT_TTBD);

		} else if ("BRANCH".equals(opOrgType)) {

			lblDirection = new Label(container, SWT.NULL);
			lblDirection.setText("路由检查_发往分公司");
			String isCHKROUTING_OUT_BTB = getCheck(config.shouldCheckRouteOutBTB(), null);
			createTextLabel(container, isCHKROUTING_OUT_BTB);

			lblDirection = new Label(container, SWT.NULL);
			lblDirection.setText("路由检查_发往分部");
			String isCHKROUTING_OUT_BTD = getCheck(config.shouldCheckRouteOutBTD(), null);
			createTextLabel(container, isCHKROUTING_OUT_BTD);

			lblDirection = new Label(container, SWT.NULL);
			lblDirection.setText("路由检查_接自中心");
			String isCHKROUTING_IN_BRT = getCheck(config.shouldCheckRouteInBRT(), null);
			createTextLabel(container, isCHKROUTING_IN_BRT);

			lblDirection = new Label(container, SWT.NULL);
			lblDirection.setText("路由检查_接自分公司");
			String isCHKROUTING_IN_BRB = getCheck(config.shouldCheckRouteInBRB(), null);
			createTextLabel(container, isCHKROUTING_IN_BRB);

		} else if ("SUB_DEPARTMENT".equals(opOrgType)) {

			lblDirection = new Label(container, SWT.NULL);
			lblDirection.setText("路由检查_接自中心");
			String isCHKROUTING_IN_DRT = getCheck(config.shouldCheckRouteInBRT(), null);
			createTextLabel(container, isCHKROUTING_IN_DRT);

		}

		createSplitLine(container);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("静默状态是否开启提示音");
		String isRoutingAlertLabel = getCheck(config.shouldRouteAlertLabel(), null);
		createTextLabel(container, isRoutingAlertLabel);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_找不到路由");
		// Each alert row passes the same code to shouldRouteAlert and getRouteAlertType, so it
		// shows both whether the alert is on and its mode; an enabled alert of type ALERT shows
		// 是/阻塞.
		String isNotFind = getCheck(config.shouldRouteAlert(Integer.valueOf(-1)), config.getRouteAlertType(-1));
		createTextLabel(container, isNotFind);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_错发");
		String isMissSend = getCheck(config.shouldRouteAlert(Integer.valueOf(2)), config.getRouteAlertType(2));
		createTextLabel(container, isMissSend);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_晚发");
		String isLaterSend = getCheck(config.shouldRouteAlert(Integer.valueOf(4)), config.getRouteAlertType(4));
		createTextLabel(container, isLaterSend);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_错建");
		String isMissPack = getCheck(config.shouldRouteAlert(Integer.valueOf(5)), config.getRouteAlertType(5));
		createTextLabel(container, isMissPack);

		lblDirection = new Label(container, SWT.NULL);
		lblDirection.setText("路由检查_晚到");
		String isLaterReceive = getCheck(config.shouldRouteAlert(Integer.valueOf(3)), config.getRouteAlertType(3));
		createTextLabel(container, isLaterReceive);

	}

	/**
	 * Builds the first business-rule tab: seven numeric limits with unit suffixes, then switches,
	 * each shown with its feedback mode through getCheck.
	 */
	private void createOrgRuleView(Composite container) {
		GridLayout orgRuleLayOut = new GridLayout();
		orgRuleLayOut.numColumns = 4;
		orgRuleLayOut.makeColumnsEqualWidth = false;
		orgRuleLayOut.verticalSpacing = 10;
		orgRuleLayOut.marginTop = 15;
		orgRuleLayOut.marginLeft = 30;
		orgRuleLayOut.marginRight = 30;

		container.setLayout(orgRuleLayOut);
		Label lblRule = new Label(container, SWT.NULL);
		lblRule.setText("文件/包裹阀值");
		CommonConfig config = CommonConfig.getInstance();
		// The seven limit rows here are repeated unchanged in createOrgRuleView_1. Because each
		// unit is appended by concatenation, none of them can fall back to the not-configured
		// text.
		String filePackagethreshold = config.getFilePackagethreshold() + " (KG)";
		createTextLabel(container, filePackagethreshold);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("获取超标件重量限制");
		String overweightLimit = config.getOverweightLimit() + " (KG)";

		createTextLabel(container, overweightLimit);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("建包最大装入件数");
		String packageQtyLimit = config.getPackageQtyLimit() + " (件)";
		createTextLabel(container, packageQtyLimit);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("建包最大装入总重量");
		String packageWeightLimit = config.getPackageWeightLimit() + " (KG)";
		createTextLabel(container, packageWeightLimit);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("体积重分母");
		// Appending an empty string only converts the value to text and adds no unit.
		String volumeRatio = config.getVolumeRatio() + "";
		createTextLabel(container, volumeRatio);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("代收货款服务费率(%)");
		String collectMoneyRate = config.getCollectMoneyRate() + "";
		createTextLabel(container, collectMoneyRate);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("强制升级客户端等待时间");
		String checkUpdateStopTime = config.getCheckUpdateStopTime() + " (分钟)";
		createTextLabel(container, checkUpdateStopTime);

		createSplitLine(container);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否建包规格检查");
		// Switches that have a configured mode pass its getter as the second argument; the rest
		// pass null, so their mode reads as not set.
		String check_package_des_org = getCheck(config.shoudCheckPackageDesOrg(), config.getCheckPackageDesOrgShowType());

		createTextLabel(container, check_package_des_org);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("目的地是否取自路由");
		String check_package_des_org_rut = getCheck(config.shoudCheckPackageDesOrgRut(), null);
		createTextLabel(container, check_package_des_org_rut);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("下车扫描检查是否已到车");
		String unloading_need_trunk = getCheck(config.shouldUnloadingNeedUnTrunk(), config.getTrunkCheckShowType());
		createTextLabel(container, unloading_need_trunk);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("到车时检查铅封号");
		String seal_check = getCheck(config.shouldSealCheck(), config.getSealCheckShowType());
		createTextLabel(container, seal_check);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否检查车签物料出库");
		String is_chk_out_rcpt = getCheck(config.shouldCheckCarNoMaterial(), config.getCheckCarNoMaterialShowType());
		createTextLabel(container, is_chk_out_rcpt);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否对比PDA收件");
		String is_chk_pda = getCheck(config.shouldCheckPDATaking(), config.getCheckPDATakingShowType());
		createTextLabel(container, is_chk_pda);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否检查揽收时效");
		String check_taking_effective = getCheck(config.shouldCheckTakingEffective(), config.getCheckTakingEffectiveShowType());
		createTextLabel(container, check_taking_effective);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否过滤可用揽收时效");
		String filter_dest_org_in_effective = getCheck(config.shouldFilterDestOrgInEffective(), null);
		createTextLabel(container, filter_dest_org_in_effective);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("收入检查前一操作");
		String inbound_depend = getCheck(config.shouldInBoundDependcy(), null);
		createTextLabel(container, inbound_depend);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("对比上一环节发出");
		String previous_next_cmp = getCheck(config.shouldPreviousNextCmp(), null);
		createTextLabel(container, previous_next_cmp);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否自动生成车签号");
		String autoCreateCarNO = getCheck(config.shouldAutoCreateCarNo(), null);
		createTextLabel(container, autoCreateCarNO);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否检查通缉件");
		String should_check_wanted = getCheck(config.shouldCheckWanted(), null);
		createTextLabel(container, should_check_wanted);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("发出检查是否已录单");
		String should_wybill_input_check = getCheck(config.shouldWaybillInputCheck(), null);
		createTextLabel(container, should_wybill_input_check);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("发出检查是否已揽收");
		String should_taking_check = getCheck(config.shouldTakingCheck(), config.getTakingCheckShowType());
		createTextLabel(container, should_taking_check);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("[网点]发出检查是否已收入");
		String should_transfer_in_check = getCheck(config.shouldTransferInCheck(), config.getWaybillTransferInCheckShowType());
		createTextLabel(container, should_transfer_in_check);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("[中心]发出检查是否已收入");
		String check_io_cmp = getCheck(config.shouldIOCmp(), config.getIOCmpShowType());
		createTextLabel(container, check_io_cmp);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("[中心]收入物料激活检查");
		// The mode is fixed to ALERT in code rather than read from config, so this row's mode
		// always reads 阻塞.
		String check_mat_actived = getCheck(config.shouldCheckActivedMaterial(), "ALERT");
		createTextLabel(container, check_mat_actived);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否必须计费");
		String checkCalFee = getCheck(config.shouldCalFee(), null);
		createTextLabel(container, checkCalFee);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否禁止揽收");
		String shouldTakingForbidden = getCheck(config.shouldTakingForbidden(), null);
		createTextLabel(container, shouldTakingForbidden);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("收入扫描检查是否需要称重");
		String shouldCheckTakingNeedWeight = getCheck(config.shouldCheckTakingNeedWeight(), null);
		createTextLabel(container, shouldCheckTakingNeedWeight);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否可揽收专机时效件");
		String shouldTakingPlaneEffective = getCheck(config.shouldTakingPlaneEffective(), null);
		createTextLabel(container, shouldTakingPlaneEffective);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否可中转收入专机时效件");
		String shouldInComePlaneEffective = getCheck(config.shouldInComePlaneEffective(), null);
		createTextLabel(container, shouldInComePlaneEffective);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("分公司发放分部物料反馈方式");
		String shouldCheckTakingAcMc = getCheck(config.shouldCheckTakingAcMc(), "ALERT");
		createTextLabel(container, shouldCheckTakingAcMc);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("上车检查包内件");
		String shouldCheckTruckPkg = getCheck(config.shouldCheckTruckPkg(), "ALERT");
		createTextLabel(container, shouldCheckTruckPkg);

	}

	/**
	 * Builds the second business-rule tab: it repeats the seven limits of createOrgRuleView, then
	 * shows a different set of switches.
	 */
	private void createOrgRuleView_1(Composite container) {
		GridLayout orgRuleLayOut = new GridLayout();
		orgRuleLayOut.numColumns = 4;
		orgRuleLayOut.makeColumnsEqualWidth = false;
		orgRuleLayOut.verticalSpacing = 10;
		orgRuleLayOut.marginTop = 15;
		orgRuleLayOut.marginLeft = 30;
		orgRuleLayOut.marginRight = 30;

		container.setLayout(orgRuleLayOut);
		Label lblRule = new Label(container, SWT.NULL);
		lblRule.setText("文件/包裹阀值");
		CommonConfig config = CommonConfig.getInstance();
		String filePackagethreshold = config.getFilePackagethreshold() + " (KG)";
		createTextLabel(container, filePackagethreshold);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("获取超标件重量限制");
		String overweightLimit = config.getOverweightLimit() + " (KG)";

		createTextLabel(container, overweightLimit);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("建包最大装入件数");
		String packageQtyLimit = config.getPackageQtyLimit() + " (件)";
		createTextLabel(container, packageQtyLimit);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("建包最大装入总重量");
		String packageWeightLimit = config.getPackageWeightLimit() + " (KG)";
		createTextLabel(container, packageWeightLimit);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("体积重分母");
		String volumeRatio = config.getVolumeRatio() + "";
		createTextLabel(container, volumeRatio);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("代收货款服务费率(%)");
		String collectMoneyRate = config.getCollectMoneyRate() + "";
		createTextLabel(container, collectMoneyRate);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("强制升级客户端等待时间");
		String checkUpdateStopTime = config.getCheckUpdateStopTime() + " (分钟)";
		createTextLabel(container, checkUpdateStopTime);

		createSplitLine(container);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否过滤线路频次开关");
		String shouldFilterLineFreq = getCheck(config.shouldFilterLineFreq(), null);
		createTextLabel(container, shouldFilterLineFreq);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否提示物料无效开关");
		String shouldCheckMaterialExpire = getCheck(config.shouldCheckMaterialExpire(), config.getCheckMaterialExpireShowType());
		createTextLabel(container, shouldCheckMaterialExpire);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("上车是否COD权限");
		String shouldExpCodCheck = getCheck(config.shouldExpCodCheck(), null);
		createTextLabel(container, shouldExpCodCheck);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否检查限时达件");
		String shouldCheckLimitUpTo = getCheck(config.shouldCheckLimitUpTo(), config.getShouldCheckLimitUpToType());
		createTextLabel(container, shouldCheckLimitUpTo);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否启用BerkeleyDB缓存库");
		// The last three rows pass a fixed LABEL mode, so their mode part always reads 静默 whatever
		// the config holds.
		String shouldCheckOrdBerkeleyDB = getCheck(config.shouldCheckOrdBerkeleyDB(), "LABEL");
		createTextLabel(container, shouldCheckOrdBerkeleyDB);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否启用实名认证");
		String shouldCheckRealNameDB = getCheck(config.shouldCheckRealNameDB(), "LABEL");
		createTextLabel(container, shouldCheckRealNameDB);

		lblRule = new Label(container, SWT.NULL);
		lblRule.setText("是否启用物料出库校验开关");
		String shouldCheckActivedStoreDB = getCheck(config.shouldCheckActivedStoreDB(), "LABEL");
		createTextLabel(container, shouldCheckActivedStoreDB);

	}

	/**
	 * Formats a switch as state/mode text: the state is 是 when flg is true and 否 otherwise, and
	 * the mode text is chosen from type.
	 */
	private String getCheck(boolean flg, String type) {
		String ft = "无";
		String bt = flg ? "是" : "否";
		// A null type means not set, and the three known codes map to blocking, asking and silent.
		// Any other string keeps the default 无. For example, (false, "COMFIRM") gives 否/询问 and
		// (true, "X") gives 是/无. Matching is case-sensitive.
		if (type == null) {
			ft = "未设置";
		} else if ("ALERT".equals(type)) {
			ft = "阻塞";
		} else if ("COMFIRM".equals(type)) {
			ft = "询问";
		} else if ("LABEL".equals(type)) {
			ft = "静默";
		}
		return bt + "/" + ft;
	}

	/**
	 * Builds the system-information tab from four sources: system config properties, JVM and host
	 * facts, the session user, and CommonConfig organisation and district codes turned into names.
	 */
	private void createSysInfoView(Composite container) {
		// 子系统信息显示部分
		GridLayout helpLayOut = new GridLayout();
		helpLayOut.numColumns = 4;
		helpLayOut.makeColumnsEqualWidth = false;
		helpLayOut.verticalSpacing = 10;
		helpLayOut.marginTop = 15;
		helpLayOut.marginLeft = 30;
		helpLayOut.marginRight = 30;
		container.setLayout(helpLayOut);

		Label lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("当前版本");
		// If getHelpText yields null for a key, createTextLabel shows the not-configured text for
		// that row.
		String versionNumber = getHelpText(VERSION_NUMBER);
		createTextLabel(container, versionNumber);

		Label lblVersionDate = new Label(container, SWT.NULL);
		lblVersionDate.setText("发布时间");
		String versionAndedDate = getHelpText(VERSION_RELEASE_DATE);
		createTextLabel(container, versionAndedDate);

		Label lblAppName = new Label(container, SWT.NULL);
		lblAppName.setText("应用名称");
		String appName = getHelpText(APP_NAME);
		createTextLabel(container, appName);

		Label lblEnvName = new Label(container, SWT.NULL);
		lblEnvName.setText("环境类型");
		// The environment property has to be present, since substring is called on it directly.
		// Its text minus the first character is the Messages key whose message is shown.
		String envName = Messages.getString(getHelpText(ENVIRMENT_NAME).substring(1));
		createTextLabel(container, envName);

		createSplitLine(container);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("操作系统");
		createTextLabel(container, System.getProperty("os.name"));

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("JRE版本");
		createTextLabel(container, System.getProperty("java.version"));

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("计算机名");
		// SigarTool is called twice with the same empty-string argument, once here for the host
		// name and once below for memory.
		String hostName = SigarTool.getClientSystemInfo("").getHostName();
		createTextLabel(container, hostName);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("内存大小");
		// The total is divided by 1024 and shown with a G suffix. Because a Double prints with a
		// decimal part, a total of 8192 shows as 8.0G.
		Double memTotal = SigarTool.getClientSystemInfo("").getMemoryTotal().longValue() / (1024d);
		createTextLabel(container, memTotal + "G");

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("IP地址");
		String ip = TerminalTool.getIp();
		createTextLabel(container, ip);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("MAC地址");
		String macAddress = TerminalTool.getMacAddress();
		createTextLabel(container, macAddress);

		createSplitLine(container);
		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("用户代码");
		// These two rows need the session to hold a client user, since its getters are called
		// directly.
		String employSN = Session.getInstance().getClientUser().getEmployeeSN();
		createTextLabel(container, employSN);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("用户名称");
		String employName = Session.getInstance().getClientUser().getEmployeeName();
		createTextLabel(container, employName);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("组织代码");
		CommonConfig config = CommonConfig.getInstance();
		String opOrgCode = config.getOpOrgCode();

		createTextLabel(container, opOrgCode);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("组织名称");
		// The cached name is cut by getNameByCode when it is longer than six characters.
		String orgName = getNameByCode("ORG", config.getOpOrgCode());

		createTextLabel(container, orgName);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("组织类型");
		String WHouseType = getOrgTypeName(config.getOpOrgType());
		createTextLabel(container, WHouseType);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("所属中心");
		String opWhouse = config.getCenterOrgCode();
		String nm = getNameByCode("ORG", opWhouse);
		// A null centre code shows the literal text null; otherwise the code and name are joined
		// with a slash, such as C01 followed by /Name.
		opWhouse = opWhouse == null ? "null" : opWhouse + "/" + nm;
		createTextLabel(container, opWhouse);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("国家代码");
		String OpNation = config.getOpNation();
		nm = getNameByCode("DIST", OpNation);
		// District rows always join code and name. A null code therefore shows as null/error,
		// because getNameByCode returns its default error text for a null code.
		createTextLabel(container, OpNation + "/" + nm);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("省份代码");
		String OpProvince = config.getOpProvince();
		nm = getNameByCode("DIST", OpProvince);
		createTextLabel(container, OpProvince + "/" + nm);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("城市代码");
		String OpCity = config.getOpCity();
		nm = getNameByCode("DIST", OpCity);
		createTextLabel(container, OpCity + "/" + nm);

		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("区县代码");
		String OpContry = config.getOpContry();
		nm = getNameByCode("DIST", OpContry);
		createTextLabel(container, OpContry + "/" + nm);

		createSplitLine(container);
		lblVersion = new Label(container, SWT.NULL);
		lblVersion.setText("金刚热线");
		createTextLabel(container, "000-00000000");

	}

	/**
	 * Looks up the display name for an organisation (ORG) or district (DIST) code in the system
	 * cache. It returns error when the code is null, when no valid record matches, or when the
	 * type is neither of the two.
	 */
	private String getNameByCode(String type, String code) {

		String retName = "error";
		ICacheManager cacheMgr = null;
		if (code == null) {
			return retName;
		}
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);

			com.db4o.query.Query query = cacheMgr.getQuery();

			// Both branches build the same db4o SODA query: restrict to the class, then require
			// code equal to the argument and status equal to VALID. The name is taken from the
			// first match.
			if ("ORG".equals(type)) {
				query.constrain(OrgInfo.class);
				query.descend("code").constrain(code).equal();
				query.descend("status").constrain("VALID").equal();

				List<OrgInfo> localData = query.execute();
				if (localData != null && localData.size() > 0) {
					OrgInfo o = localData.get(0);
					retName = o.getName();
				}
			} else if ("DIST".equals(type)) {
				query.constrain(District.class);
				query.descend("code").constrain(code).equal();
				query.descend("status").constrain("VALID").equal();

				List<District> localData = query.execute();
				if (localData != null && localData.size() > 0) {
					District o = localData.get(0);
					retName = o.getName();
				}
			}

		} catch (Exception e) {
			// Any failure is rethrown unchecked with only the original message, so building the
			// tab stops instead of showing a fallback name.
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release(); // 使用完毕后释放资源
		}

		// A name longer than six characters keeps its first five characters plus an ellipsis, so a
		// seven-character name becomes five characters followed by ... and a six-character name
		// stays whole. The five-character default error text is never cut.
		if (retName.length() > 6) {
			retName = retName.substring(0, 5) + "...";
		}
		return retName;
	}

	/**
	 * Adds a horizontal separator across all four columns. If a row already holds one pair, the
	 * separator cannot fit in the two cells left and wraps to a new row, so every divider sits on
	 * its own line.
	 */
	private void createSplitLine(Composite container) {
		Label split;
		split = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData splitGridData = new GridData(GridData.FILL_HORIZONTAL);
		splitGridData.horizontalSpan = 4;
		split.setLayoutData(splitGridData);
	}

	/**
	 * Maps an organisation type code to its display name. A null or unknown code gives the
	 * type-error text 类型错误!.
	 */
	private String getOrgTypeName(String opOrgType) {
		String orgTypeName = "类型错误!";
		if ("HEAD".equals(opOrgType))
			orgTypeName = "总公司";
		else if ("MANAGE_AREA".equals(opOrgType))
			orgTypeName = "管理区";
		else if ("REGION_MANAGE".equals(opOrgType))
			orgTypeName = "区域管理";
		else if ("TRANSFER_CENTER".equals(opOrgType))
			orgTypeName = "转运中心";
		else if ("BRANCH".equals(opOrgType))
			orgTypeName = "分公司";
		else if ("SUB_DEPARTMENT".equals(opOrgType))
			orgTypeName = "分部";
		else if ("VIRTUAL_ORG".equals(opOrgType))
			orgTypeName = "虚拟组织";
		else if ("DEPARTMENT".equals(opOrgType))
			orgTypeName = "部门";
		return orgTypeName;
	}

	/**
	 * Adds the blue value cell of a caption/value pair. A null value becomes 未配置, so the cell is
	 * still created and later pairs stay aligned in the grid.
	 */
	private void createTextLabel(Composite container, String txt) {
		Label lblText = new Label(container, SWT.NULL);
		lblText.setForeground(ResourceConstants.getColor(SWT.COLOR_BLUE));
		if (txt == null)
			txt = "未配置";
		lblText.setText(txt);
	}

	/**
	 * Protected, so a subclass can replace the wiring; btnOk must already exist when this runs.
	 */
	protected void addListener() {

		btnOk.addSelectionListener(new SelectionListener() {
			// Default selection is ignored; only a normal selection closes the dialog.
			public void widgetDefaultSelected(SelectionEvent arg0) {

			}

			// Calls the close method above, which logs and then closes through the base class.
			public void widgetSelected(SelectionEvent arg0) {
				close();
			}
		});

	}

	/**
	 * Reads one key from the __system.config__ configuration set held by Toolkit. Each row that
	 * needs a value triggers a fresh lookup.
	 */
	private String getHelpText(String key) {
		return Toolkit.getConfigs("__system.config__").getProperty(key);
	}

}
