/*
 * Abstract base for container-up screens, adding a right-side row of three checkboxes and a
 * thirteen-column result table, with the table manager bound to that table. btnControlDiff is
 * forced on and disabled when CommonConfig turns on any of three checks. Otherwise it starts off
 * and the user may tick it, and each tick starts a data thread through the thread manager.
 * addListener keeps the base wiring and adds that checkbox handler.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.view;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListContentProvider;
import com.talnelin.coresystem.module.expcontainer.client.ui.provider.ExpContainerListLabelProvider;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public abstract class ExpContainerUpView extends ExpContainerView  {

	@Override
	protected void initTableViewerManager() {
		tableViewerMgr = new ExpTableViewerManager(this, tableViewer);
	}

	@Override
	protected boolean createChildRight11Area(Composite parent) {
		
		// Returns true once the area is filled; the taking-out and truck-upload views return false
		// from this hook.
		createControlInfoArea(parent);
		
		return true;
	}
	
	public void createControlInfoArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		// Four columns for three checkboxes, so all three sit on one row and the fourth cell stays
		// empty.
		gridLayout.numColumns = 4;
		parent.setLayout(gridLayout);

		btnControlDiff = new Button(parent, SWT.CHECK);
		
		// If any of the three config checks is on, the box is ticked and greyed out so the user
		// cannot clear it; otherwise it starts unticked and stays enabled.
		if(CommonConfig.getInstance().shouldTakingCheck()
				|| CommonConfig.getInstance().shouldTransferInCheck()
				|| CommonConfig.getInstance().shouldIOCmp()) {
			btnControlDiff.setSelection(true);
			btnControlDiff.setEnabled(false);
		} else {
			btnControlDiff.setSelection(false);
		}
		btnControlDiff.setText("对比收入");

		btnNeedWeight = new Button(parent, SWT.CHECK);
		btnNeedWeight.setText("需要称重");

		btnNeedVolume = new Button(parent, SWT.CHECK);
		btnNeedVolume.setText("需要测量体积");
	}

	@Override
	protected void addListener() {
		// Base listeners are added first; the null check covers a view whose right-1 area never
		// ran createControlInfoArea.
		super.addListener();
		if (btnControlDiff != null) {
			btnControlDiff.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent event) {

				}

				public void widgetSelected(SelectionEvent event) {

					// Only ticking starts the thread, and unticking does nothing; SWT setSelection
					// sends no selection event, so the forced tick in createControlInfoArea does
					// not start it.
					if (btnControlDiff.getSelection()) {
						getThreadMgr().startExpTakingDataGotThread();
					}
				}
			});
		}

	}

	@Override
	protected void createlistViewArea(Composite parent) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));

		tableViewer = new TableViewer(parent, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL | SWT.FULL_SELECTION
				| ResourceConstants.tableMultiSelect);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// 设置表格高度
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// Each row is fixed at 18 px; unlike the taking-out view, the measured width stays
				// as SWT computed it.
				event.height = 18;
			}
		});
		
		// Thirteen columns: 100 px for the first seven, 60 px for the three weight columns, then
		// 150, 70 and 150 px for scan time, status and message, 1250 px in all.
		TableColumn tableColumn1 = new TableColumn(table, SWT.CENTER);
		tableColumn1.setWidth(100);
		tableColumn1.setText("实物号码");

		
		TableColumn tableColumn3 = new TableColumn(table, SWT.CENTER);
		tableColumn3.setWidth(100);
		tableColumn3.setText("容器号码");
		
		TableColumn tableColumn2 = new TableColumn(table, SWT.CENTER);
		tableColumn2.setWidth(100);
		tableColumn2.setText("目的地");
		
		TableColumn tableColumn13 = new TableColumn(table, SWT.CENTER);
		tableColumn13.setWidth(100);
		tableColumn13.setText("下一网点");
		
		TableColumn tableColumn4 = new TableColumn(table, SWT.CENTER);
		tableColumn4.setWidth(100);
		tableColumn4.setText("派送时效");
		
		TableColumn tableColumn5 = new TableColumn(table, SWT.CENTER);
		tableColumn5.setWidth(100);
		tableColumn5.setText("快件内容");
		
		TableColumn tableColumn10 = new TableColumn(table, SWT.CENTER);
		tableColumn10.setWidth(100);
		tableColumn10.setText("收发类型");
		

		TableColumn tableColumn6 = new TableColumn(table, SWT.CENTER);
		tableColumn6.setWidth(60);
		tableColumn6.setText("称入重");

		TableColumn tableColumn7 = new TableColumn(table, SWT.CENTER);
		tableColumn7.setWidth(60);
		tableColumn7.setText("输入重");
		
		TableColumn tableColumn8 = new TableColumn(table, SWT.CENTER);
		tableColumn8.setWidth(60);
		tableColumn8.setText("体积重");

		TableColumn tableColumn12 = new TableColumn(table, SWT.CENTER);
		tableColumn12.setWidth(150);
		tableColumn12.setText("扫描时间");

		TableColumn tableColumn11 = new TableColumn(table, SWT.CENTER);
		tableColumn11.setWidth(70);
		tableColumn11.setText("状态");

		TableColumn tableColumn14 = new TableColumn(table, SWT.CENTER);
		tableColumn14.setWidth(150);
		tableColumn14.setText("提示/警告信息");

		// Same content and label providers as the taking-out view.
		tableViewer.setContentProvider(new ExpContainerListContentProvider());
		tableViewer.setLabelProvider(new ExpContainerListLabelProvider());

	}

}
