/*
 * Extends the record view with accessors for the table-viewer manager, the thread manager, the
 * JFace table viewer and the controller. The thread manager reads the table-viewer manager through
 * this interface, both at construction and lazily later.
 */
package com.talnelin.coresystem.module.expie.client.ui;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeBaseController;
import com.talnelin.coresystem.module.expie.client.thread.ExpIeThreadManager;
import com.talnelin.coresystem.module.expie.client.ui.manager.ExpTableViewerManager;

import org.eclipse.jface.viewers.TableViewer;

public interface IExpIeBaseView extends IExpRecordView {

	public ExpTableViewerManager getTableViewerMgr();

	public ExpIeThreadManager getThreadMgr();

	public TableViewer getTableViewer();
	
	public IExpIeBaseController getController();
}
