/*
 * Contract for a local query view: it exposes its table viewer manager and its query controller.
 */
package com.talnelin.coresystem.module.expquery.client.ui;

import com.talnelin.coresystem.module.expquery.client.controller.ILocalBaseQueryController;
import com.talnelin.coresystem.module.expquery.client.ui.manager.ExpTableViewerBaseManager;

public interface ILocalBaseQueryView {
	public ExpTableViewerBaseManager getTableViewerMgr();
	
	public ILocalBaseQueryController getController();
}
