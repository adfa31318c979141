/*
 * Keeps an optional second "sub" table viewer in step with the main table viewer held by the base
 * class. Both viewers get the same input list, are refreshed together, and have each row's
 * background set from the matching item's status color. In the sub table, Enter sends focus to the
 * scan text field, and header-click sorting is wired there only when isMainViewerSort is true.
 * Before the base class moves the un-uploaded position, the upload thread is started.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.thread.ExpTakingPackageThreadManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.IExpTakingPackageBaseView;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Title: ExpTableViewerManager
 * 
 */

public class ExpTableViewerManager extends ExpTableViewerBaseManager{
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Null when the three-argument constructor is used, so every sub-viewer step below checks for
	 * null first.
	 */
	private TableViewer subViewer;
	/**
	 * Read once by setSubTableViewer to decide whether header-click sorting is installed on the
	 * sub viewer.
	 */
	private boolean isMainViewerSort = false;
	/**
	 * Cached from the view; getThreadManager fetches it again if it is still null.
	 */
	private ExpTakingPackageThreadManager threadMgr;

	/**
	 * recordView must be assigned first, because getUI() casts recordView and is called on the
	 * next lines.
	 */
	public ExpTableViewerManager(IExpTakingPackageBaseView view,TableViewer mainViewer,TableViewer diffViewer,boolean isSort) {
		this.recordView = view;
		this.tabFolder = getUI().getBottomTabFolder();	
		this.threadMgr = getUI().getThreadMgr();
		setMainTableViewer(mainViewer);
		setSubTableViewer(diffViewer);
	}
	protected void setSubTableViewer(TableViewer viewer) {
		subViewer = viewer;
		// Enter in the sub table cancels SWT's own traversal (TRAVERSE_NONE) and forces focus back
		// to the scan text field.
		subViewer.getTable().addTraverseListener(new TraverseListener(){

			@Override
			public void keyTraversed(TraverseEvent event) {				
				if( ExpCommonUtils.isEnterKeyCode(event.keyCode)) {
					event.detail = SWT.TRAVERSE_NONE;					
					
					if (getUI() != null) {
						Text t = getUI().getTextScanDo();
						if (t != null) {
							t.forceFocus();
						}
					}					
				}

			}
		});
		if (isMainViewerSort)
			this.subViewrSort();
	}	
	public List<ExpBaseAux> getMainViewerData() {
		// Each call sets the fetched list as the sub viewer's input, so both tables show the same
		// list; setItemColor calls this once per row.
		List<ExpBaseAux> list = super.getMainViewerData();
		if (subViewer != null)
			subViewer.setInput(list);
		return list;
	}	
	protected void mainViewerRefresh() {
		logger.debug("takingpackage----mainViewer refresh!");
		if ( mainViewer == null) {
			return;
		}

		long start_time = System.currentTimeMillis();
		mainViewer.refresh();
		if (subViewer != null)
			subViewer.refresh();
		// Rows are colored by index, so row i of each table is paired with element i of the data
		// list.
		int count = mainViewer.getTable().getItems().length;
		// 循环设置背景色
		while (count-- > 0) {
			// With 3 rows, count-- > 0 passes for 3, 2 and 1, so setItemColor gets 2, 1 and 0.
			setItemColor(count);
		}
		// Redraw after all backgrounds are set so the new colors are painted.
		mainViewer.getTable().redraw();
		if (subViewer != null)
			subViewer.getTable().redraw();

		long end_time = System.currentTimeMillis();
		logger.debug("takingpackage--2.0++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ refresh,设置颜色总耗时：" + (end_time - start_time));
	}	
	private void setItemColor(int index) {
		Table tableMain = mainViewer.getTable();
		TableItem tableItemMain = tableMain.getItem(index);
		ExpBaseAux item = getMainViewerData().get(index);
		tableItemMain.setBackground(item.getStatusColor());
		if (subViewer != null) {
			Table tableSub = subViewer.getTable();
			TableItem tableItemSub = tableSub.getItem(index);
			tableItemSub.setBackground(item.getStatusColor());
		}
	}
	private void subViewrSort() {
		// Clicking the sort column again flips the direction (UP to DOWN, DOWN to UP); clicking
		// another column always starts at DOWN.
		TableColumn[] tableColumn = subViewer.getTable().getColumns();
		if (tableColumn != null && tableColumn.length > 0) {
			for (int i = 0; i < tableColumn.length; i++) {
				tableColumn[i].addSelectionListener(new SelectionListener() {

					@Override
					public void widgetSelected(SelectionEvent event) {
						int dir = subViewer.getTable().getSortDirection();
						if (subViewer.getTable().getSortColumn() == event.getSource()) {
							dir = (dir == SWT.UP) ? SWT.DOWN : SWT.UP;
						} else {
							dir = SWT.DOWN;
						}
						// Column and direction are stored on the table before refresh, because the
						// sorter's compare reads them from there.
						subViewer.getTable().setSortDirection(dir);
						subViewer.getTable().setSortColumn((TableColumn) event.getSource());
						refresh();
					}

					@Override
					public void widgetDefaultSelected(SelectionEvent event) {
					}

				});
			}
		}
		
		// Rows are compared by the sort column's label text as plain strings, so "10" sorts before
		// "9"; DOWN negates the result.
		subViewer.setSorter(new ViewerSorter() {

			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				TableViewer tableViewer = (TableViewer) viewer;
				TableColumn sortColumn = tableViewer.getTable().getSortColumn();
				// With no sort column, every pair compares equal and the order is left as it is.
				if (sortColumn == null)
					return 0;
				ITableLabelProvider labelProvider = (ITableLabelProvider) tableViewer.getLabelProvider();
				int columnIndex = tableViewer.getTable().indexOf(sortColumn);
				int rc = 0;
				// indexOf gives -1 for a column that is not in the table; rc then stays 0.
				if (columnIndex != -1) {
					String text1 = labelProvider.getColumnText(e1, columnIndex);
					String text2 = labelProvider.getColumnText(e2, columnIndex);
					rc = (text1.compareTo(text2));
				}
				if (subViewer.getTable().getSortDirection() == SWT.DOWN) {
					rc *= -1;
				}
				return rc;
			}

		});
	}

	/**
	 * No sub viewer is set here, so only the main table is refreshed and colored.
	 */
	public ExpTableViewerManager(IExpTakingPackageBaseView view,
			TableViewer mainViewer,
			TableViewer diffViewer) {
		super();
		this.recordView = view;
		this.tabFolder = getUI().getBottomTabFolder();	
		this.threadMgr = getUI().getThreadMgr();
		setMainTableViewer(mainViewer);
	}

	private ExpTakingPackageThreadManager getThreadManager() {
		if (threadMgr == null)
			this.threadMgr = getUI().getThreadMgr();
		return threadMgr;
	}  
	
	@Override
	protected IExpTakingPackageBaseView getUI() {
		return (IExpTakingPackageBaseView) recordView;
	}

	@Override
	public void setUnUpLoadingPosition(int pos) {
		// 起动上载线程
		getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(pos);
	}

	@Override
	public int getIndex(String itemId){
		return super.getIndex(itemId);
	}

	@Override
	public ExpBaseAux getData(String caliPostOriginalId) {
		return super.getData(caliPostOriginalId);
	}
	
}
