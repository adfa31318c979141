/*
 * Table viewer manager for the in/out view. Each constructor records the view, takes the bottom
 * tab folder from it and registers the main viewer. The two-viewer constructor also sets the
 * detail viewer, which is used whenever a tab other than the first is selected.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.manager;

import com.talnelin.coresystem.module.expcompare.client.ui.view.LocalBaseQueryView;
import com.talnelin.coresystem.module.expcompare.client.ui.view.LocalInOutView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

public class ExpInOutTableViewerManager extends ExpTableViewerBaseManager {

	protected final Log logger = LogFactory.getLog(this.getClass());

	public ExpInOutTableViewerManager(LocalBaseQueryView view, TableViewer viewer) {
		this.recordView = view;
		// tabFolder is read through getUI, so recordView has to be assigned on the line before.
		this.tabFolder = this.getUI().getBottomTabFolder();
		this.setMainTableViewer(viewer);
	}

	public ExpInOutTableViewerManager(LocalBaseQueryView view,
			TableViewer mainViewer, TableViewer detailTableViewer) {
		this.recordView = view;
		this.tabFolder = this.getUI().getBottomTabFolder();
		this.detailTableViewer = detailTableViewer;
		this.setMainTableViewer(mainViewer);
	}

	@Override
	protected LocalInOutView getUI() {
		return (LocalInOutView) this.recordView;
	}


}
