/*
 * Base workbench action delegate that keeps the window passed to init for subclasses. dispose,
 * selectionChanged and run do nothing here, and subclasses supply the security key.
 */
package com.ibm.gbs.ai.portal.framework.client.base.action;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public  abstract class  AbstractSecurityWorkBenchAction implements IWorkbenchWindowActionDelegate {

	/**
	 * Null until the workbench calls init.
	 */
	private IWorkbenchWindow workbenchwindow;
	
	public void dispose() {

	}

	public void init(IWorkbenchWindow window) {
		workbenchwindow=window;

	}
	

	public void selectionChanged(IAction action, ISelection selection) {
	}

    /**
	 * 类名（作为security节点的主键）
	 */
	public abstract String getSecurityKey();


	public void run(IAction action) {
	}

	public IWorkbenchWindow getWorkbenchwindow() {
		return workbenchwindow;
	}

}
