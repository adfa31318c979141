/*
 * Contract a query view implements so listener managers can reach its table viewer manager and its
 * controller.
 */
package com.talnelin.coresystem.module.expcompare.client.ui;

import com.talnelin.coresystem.module.expcompare.client.controller.ILocalBaseQueryController;
import com.talnelin.coresystem.module.expcompare.client.ui.manager.ExpTableViewerBaseManager;

public interface ILocalBaseQueryView {

	public ExpTableViewerBaseManager getTableViewerMgr();

	public ILocalBaseQueryController getController();

}
