/*
 * Declares what a customer view offers on top of a record view: its JFace table viewer, the
 * manager wrapping that viewer, and a thread manager.
 */
package com.talnelin.coresystem.module.expcustomer.client.ui;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcustomer.client.thread.ExpCustomerThreadManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;

import org.eclipse.jface.viewers.TableViewer;

public interface IExpCustomerBaseView extends IExpRecordView
{
    ExpTableViewerManager getTableViewerMgr();
    ExpCustomerThreadManager getThreadMgr();
    /**
     * The raw viewer, alongside the manager returned above.
     */
    TableViewer getTableViewer();
}
