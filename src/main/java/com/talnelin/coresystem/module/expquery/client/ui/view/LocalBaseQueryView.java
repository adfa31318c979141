/*
 * Abstract base for the local-database query views. createPartControl stacks three bordered areas:
 * a warning label at the top, a subclass-built filter area in the middle, and at the bottom a tab
 * folder (statistics tab, then detail tab) with a pager beneath it. It then calls the subclass
 * hooks in a fixed order: table viewer manager, controller, listeners. The getters let other code
 * reach the pager, the tip label and the query and export buttons.
 */
package com.talnelin.coresystem.module.expquery.client.ui.view;

import com.ibm.gbs.ai.portal.framework.client.core.control.label.SplitPageLabel;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expquery.client.controller.ILocalBaseQueryController;
import com.talnelin.coresystem.module.expquery.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpTableViewerBaseManager;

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

abstract public class LocalBaseQueryView extends ViewPart implements ILocalBaseQueryView {
	protected final Log logger =LogFactory.getLog(getClass());
	/**
	 * Starts at -1 until setSecondId is called; this class only stores it and returns it.
	 */
	private int secondId = -1;
	protected ILocalBaseQueryController controller;
	protected ExpTableViewerBaseManager tableViewerMgr;
	/**
	 * The pager and tip label are created by createPageArea and createTopArea, so they are null
	 * until createPartControl has run.
	 */
	SplitPageLabel splitPageLabel;
	Label tipInfo;
	protected Button btnQuery;
	protected Button btnExport;
	protected TabFolder bottomTabFolder;

	public void setSecondId(int sid) {
		this.secondId = sid;
	}

	public int getSecondId() {
		return secondId;
	}

	@Override
	public void createPartControl(Composite parent) {
		GridLayout mainarea = new GridLayout();
		mainarea.numColumns = 1;
		Composite baseArea = new Composite(parent, SWT.BORDER);
		baseArea.setLayout(mainarea);

		Composite topArea = new Composite(baseArea, SWT.BORDER);
		GridData topGridData = new GridData(GridData.FILL_HORIZONTAL);
		topArea.setLayoutData(topGridData);
		createTopArea(topArea);

		Composite middleArea = new Composite(baseArea, SWT.BORDER);
		GridData middleGridData = new GridData(GridData.FILL_HORIZONTAL);
		middleArea.setLayoutData(middleGridData);
		createMiddleArea(middleArea);

		Composite bottomArea = new Composite(baseArea, SWT.BORDER);
		// Only the bottom area uses FILL_BOTH, so it takes the remaining height, while the top and
		// middle areas fill the width only.
		GridData bottomGridData = new GridData(GridData.FILL_BOTH);
		bottomArea.setLayoutData(bottomGridData);
		createBottomArea(bottomArea);

		// The hooks run after all three areas are built, so they can use every widget those areas
		// created.
		initTableViewerManager();
		initController();
		addListener();
	}

	public SplitPageLabel getSplitPageLabel() {
		return splitPageLabel;
	}

	/**
	 * The pager is pushed right by a 400-pixel left margin and given a fixed size of 1200 by 30;
	 * wrap is off, so it stays on one row.
	 */
	protected void createPageArea(Composite parent) {
		RowLayout toparealayout = new RowLayout();
		toparealayout.fill = false;
		toparealayout.wrap = false;
		toparealayout.marginLeft = 400;
		toparealayout.marginTop = 5;
		toparealayout.marginRight = 10;
		parent.setLayout(toparealayout);

		splitPageLabel = new SplitPageLabel(parent, SWT.NONE);
		RowData rowData = new RowData(1200, 30);
		splitPageLabel.setLayoutData(rowData);
		// All three status values start at zero until a query sets them.
		splitPageLabel.setStatus(0, 0, 0);
	}

	public Label getTipInfo() {
		return tipInfo;
	}

	protected void createTopArea(Composite parent) {
		GridLayout toparealayout = new GridLayout();
		toparealayout.numColumns = 1;
		toparealayout.verticalSpacing = 0;
		toparealayout.marginBottom = 3;
		toparealayout.marginLeft = 10;
		toparealayout.marginTop = 3;
		toparealayout.marginRight = 10;
		parent.setLayout(toparealayout);
		// The label warns the user that only the local database is searched.
		tipInfo = new Label(parent, SWT.NONE);
		tipInfo.setText("本查询只查询本地库的数据，需要查询服务器的数据，请至金刚系统查询");
		tipInfo.setFont(ResourceConstants.getErrorMessageLabelFont());
		tipInfo.setForeground(ResourceConstants.getErrorMessageLabelColor());
	}

	abstract protected void createMiddleArea(Composite parent);

	/**
	 * The statistics tab is created first and the detail tab second, so the tabs appear in that
	 * order; the pager sits below the folder, not inside a tab.
	 */
	protected void createBottomArea(Composite parent) {
		GridLayout bottomarealayout = new GridLayout();
		bottomarealayout.numColumns = 1;
		parent.setLayout(bottomarealayout);

		bottomTabFolder = new TabFolder(parent, SWT.NONE);
		bottomTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// tab1
		TabItem tabItem1 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem1.setText("统计数据");
		Composite listViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem1.setControl(listViewArea);
		createlistViewArea(listViewArea);

		// tab2
		TabItem tabItem2 = new TabItem(bottomTabFolder, SWT.NONE);
		tabItem2.setText("明细数据");
		Composite detailViewArea = new Composite(bottomTabFolder, SWT.NONE);
		tabItem2.setControl(detailViewArea);
		createdetailViewArea(detailViewArea);

		// The pager's area is a sibling of the tab folder in the bottom area's one-column grid, so
		// it appears under the tabs.
		Composite pageArea = new Composite(parent, SWT.NONE);
		createPageArea(pageArea);
	}

	abstract protected void createlistViewArea(Composite parent);

	abstract protected void createdetailViewArea(Composite parent);

	abstract protected void initTableViewerManager();

	abstract protected void initController();

	abstract protected void addListener();

	abstract protected HashMap getItemInfo();

	// asks the connection monitor up to three times
	protected boolean testConnection() {
		// It returns true at the first positive answer; the attempts run back to back with no wait
		// between them.
		for (int i = 0; i < 3; i++) {
			if (Client.getConnectionMonitor().isConnection()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * WorkbenchPart declares setPartName as protected; this override makes it public, so code
	 * outside the view can rename the tab.
	 */
	@Override
	public void setPartName(String partName) {
		super.setPartName(partName);
	}

	public Button getBtnQuery() {
		return btnQuery;
	}

	public Button getBtnExport() {
		return btnExport;
	}

}
