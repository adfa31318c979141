/*
 * Abstract base for truck-upload screens built around two checkbox tables, packageTableViewer and
 * takTableViewer, and a controller typed as IExpTruckUploadController. It lays out the middle area
 * as a two-column grid of four sub-areas and drops the button row and right-1 child area. The
 * table manager is bound to the package table only. On close, table data goes to the manager
 * before the controller is disposed, and getCloseStatus derives a status code from the checked
 * rows of both tables.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckUploadController;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class ExpContainerTruckUploadView extends ExpContainerView  {

	/**
	 * Because this field has the same name as the controller inherited from ExpContainerView, it
	 * hides that field: code in this class, and getController, see only this typed one.
	 */
	protected IExpTruckUploadController controller;

	protected CheckboxTableViewer packageTableViewer;
	protected CheckboxTableViewer takTableViewer;

	@Override
	protected void initTableViewerManager() {
		// The manager gets whatever packageTableViewer holds at this moment; the tak table is
		// never given to it.
		tableViewerMgr = new ExpTableViewerManager(this, packageTableViewer);
	}

	@Override
	protected void createButtonArea(Composite parent) {
		// Disposing parent removes the button row from the screen.
		parent.dispose();
	}

	@Override
	protected boolean createChildRight11Area(Composite parent) {
		return false;
	}

	@Override
	public IExpTruckUploadController getController() {
		return controller;
	}

	public void setController(IExpTruckUploadController controller) {
		this.controller = controller;
	}

	/**
	 * 创建中间区域
	 * 
	 * @param parent
	 *            父对象
	 */
	@Override
	protected void createMiddleArea(Composite parent) {

		GridLayout middlearealayout = new GridLayout();
		// With two columns, the four sub-areas fill two rows: left1 and left2 on the first, left3
		// and left4 on the second.
		middlearealayout.numColumns = 2;

		parent.setLayout(middlearealayout);

		Group left1Area = new Group(parent, SWT.NONE);
		GridData left1GridData = new GridData(GridData.FILL_HORIZONTAL);

		left1Area.setLayoutData(left1GridData);
		left1Area.setText(getLeft1TabLabel());

		createLeft1Area(left1Area);

		Group left2Area = new Group(parent, SWT.NONE);
		GridData left2GridData = new GridData(GridData.FILL_HORIZONTAL);

		left2Area.setLayoutData(left2GridData);
		left2Area.setText(getLeft2TabLabel());

		createLeft2Area(left2Area);

		Group left3Area = new Group(parent, SWT.NONE);
		GridData left3GridData = new GridData(GridData.FILL_HORIZONTAL);
		left3Area.setLayoutData(left3GridData);
		createLeft3Area(left3Area);

		Composite left4Area = new Composite(parent, SWT.NONE);
		GridData left4GridData = new GridData(GridData.FILL_HORIZONTAL);
		left4Area.setLayoutData(left4GridData);
		createLeft4Area(left4Area);
	}

	@Override
	protected void createLeft2Area(Composite parent) {

		GridLayout left2arealayout = new GridLayout();
		left2arealayout.numColumns = 2;
		parent.setLayout(left2arealayout);

		Group left21Area = new Group(parent, SWT.NONE);
		GridData left21GridData = new GridData(GridData.FILL_HORIZONTAL);
		// Left21 spans both columns and so takes a whole row; left22 then sits alone in the first
		// cell below it.
		left21GridData.horizontalSpan = 2;
		left21GridData.verticalIndent = 0;
		left21Area.setLayoutData(left21GridData);

		createLeft21Area(left21Area);

		Group left22Area = new Group(parent, SWT.NONE);
		GridData left22GridData = new GridData();
		left22GridData.verticalIndent = 0;
		left22Area.setLayoutData(left22GridData);
		createLeft22Area(left22Area);
	}

	public CheckboxTableViewer getPackageTableViewer() {
		return packageTableViewer;
	}

	public void setPackageTableViewer(CheckboxTableViewer packageTableViewer) {
		this.packageTableViewer = packageTableViewer;
	}

	public CheckboxTableViewer getTakTableViewer() {
		return takTableViewer;
	}

	public void setTakTableViewer(CheckboxTableViewer takTableViewer) {
		this.takTableViewer = takTableViewer;
	}

	public ExpBaseAux getPackageInfo() {
		// Both package-info overloads return null without reading anything.
		return null;
	}

	public ExpBaseAux getPackageInfo(ExpBaseAux info) {
		return null;
	}

	@Override
	public void close() {
		// Data is handed to the manager before controller.dispose() runs, while the controller is
		// still live.
		tableViewerMgr.addDataToLeftDb4oUploadList();
		controller.dispose();
	}
	
	@Override
	public int getCloseStatus() {
		// Only checked rows count. Any status 0 returns 1 at once; otherwise any status 2 gives 2,
		// else 0. Example: checked statuses [2, 1] and [2] make errorItem 2 and return 2, while
		// [2, 0] returns 1 even though an error came first.
		List<Object> items = getTableViewerDataPackage();
		List<Object> itemsTak = getTableViewerDataTak();
		int errorItem = 0;
		if (items != null && items.size() > 0) {
			for (Object o : items) {
				ExpBaseAux item = (ExpBaseAux) o;
				if (item.getStatus() == 0) {
					return 1; //处理中
				} else if (item.getStatus() == 2) { 
					errorItem++;
				}
			}
		}
		if (itemsTak != null && itemsTak.size() > 0) {
			for (Object o : itemsTak) {
				ExpBaseAux item = (ExpBaseAux) o;
				if (item.getStatus() == 0) {
					return 1; //处理中
				} else if (item.getStatus() == 2) { 
					errorItem++;
				}
			}
		}
		if (errorItem > 0) {
			return 2;
		} else {
			return 0;
		}
	}
	
	
	public List<Object> getTableViewerDataPackage() {
		List<Object> list = null;
		if (getPackageTableViewer().getCheckedElements().length > 0) {
			// Null, not an empty list, is returned when nothing is checked, and getCloseStatus
			// tests for that; Arrays.asList gives a fixed-size list, so adding or removing
			// elements throws.
			list = Arrays.asList(getPackageTableViewer().getCheckedElements());
		}
		return list;
	}
	
	public List<Object> getTableViewerDataTak() {
		List<Object> list = null;
		if (getTakTableViewer().getCheckedElements().length > 0) {
			list = Arrays.asList(getTakTableViewer().getCheckedElements());
		}
		return list;
	}
}
