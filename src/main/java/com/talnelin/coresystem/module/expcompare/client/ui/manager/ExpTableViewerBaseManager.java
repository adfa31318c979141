/*
 * Keeps a main and a detail table viewer under a tab folder and chooses between them by the
 * selected tab: index 0 uses the main viewer and any other index uses the detail viewer.
 * Subclasses must set recordView, tabFolder and the viewers, and setMainTableViewer also installs
 * an Enter-key traverse listener. Selection, count and data reads always use the main viewer,
 * whatever tab is selected.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcompare.client.ui.ILocalBaseQueryView;
import com.talnelin.coresystem.module.expcompare.client.ui.view.LocalBaseQueryView;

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

public abstract class ExpTableViewerBaseManager {

	protected final Log logger = LogFactory.getLog(this.getClass());

	protected LocalBaseQueryView recordView;

	protected TabFolder tabFolder;
	private TableViewer mainViewer;
	protected TableViewer detailTableViewer;
	protected boolean diffControl = true;

	protected ILocalBaseQueryView getUI() {
		return this.recordView;
	}

	protected TableViewer getMainTableViewer() {
		return this.mainViewer;
	}

	/**
	 * Replaces the input of the viewer for the current tab and then refreshes it so its labels are
	 * recomputed.
	 */
	public void setTableData(Object o) {
		if (this.tabFolder.getSelectionIndex() == 0) {
			this.mainViewer.setInput(o);
			this.mainViewer.refresh();
		} else {
			this.detailTableViewer.setInput(o);
			this.detailTableViewer.refresh();
		}
	}

	protected void setMainTableViewer(TableViewer viewer) {
		this.mainViewer = viewer;
		this.mainViewer.getTable().addTraverseListener(
				new TraverseListener() {
					public void keyTraversed(TraverseEvent arg0) {
						if (ExpCommonUtils.isEnterKeyCode(arg0.keyCode)) {
							// suppress the default traversal on Enter
							arg0.detail = SWT.TRAVERSE_NONE;
							ExpTableViewerBaseManager.this.getUI();
						}
					}
				});
	}

	protected int getTabFolderSelectedIndex() {
		return this.tabFolder.getSelectionIndex();
	}

	/**
	 * Copies the data of each selected main-table row into an array that grows by one element per
	 * row through ArrayUtils.add. Each row's data must be an ExpBaseAux or the cast fails. With
	 * nothing selected the result is an empty array.
	 */
	public ExpBaseAux[] getSelection() {
		TableItem[] tableItems = this.mainViewer.getTable().getSelection();
		ExpBaseAux[] items = new ExpBaseAux[0];
		for (int i = 0; i < tableItems.length; i++) {
			TableItem tableItem = tableItems[i];
			items = (ExpBaseAux[]) ArrayUtils.add(items,
					(ExpBaseAux) tableItem.getData());
		}
		return items;
	}

	@SuppressWarnings("unchecked")
	public int getCount() {
		List items = this.getMainViewerData();
		return items.size();
	}

	public TableViewer getTableViewer() {
		if (this.tabFolder.getSelectionIndex() == 0) {
			return this.mainViewer;
		}
		return this.detailTableViewer;
	}

	/**
	 * Installs an empty ArrayList as input when none is set, so callers always get a non-null list
	 * that they can add to. An input that is not a List fails here with ClassCastException.
	 */
	public List<Object> getMainViewerData() {
		@SuppressWarnings("unchecked")
		List<Object> list = (List<Object>) this.mainViewer.getInput();
		if (list == null) {
			list = new ArrayList<Object>();
			this.mainViewer.setInput(list);
		}
		return list;
	}
}
