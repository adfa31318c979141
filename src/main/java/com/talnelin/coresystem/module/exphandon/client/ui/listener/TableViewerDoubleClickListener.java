/*
 * Passes a table row double-click to the controller as the row's ExpBaseAux record.
 */
package com.talnelin.coresystem.module.exphandon.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpHandonBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * 表格双击事件监听器
 * 
 *
 */
public class TableViewerDoubleClickListener implements IDoubleClickListener {

	/**
	 * 控制器
	 */
	private IExpHandonBaseController controller;
	
	/**
	 * 创建一个监听器对象
	 * @param controller 控制器
	 */
	public TableViewerDoubleClickListener(IExpHandonBaseController controller){
		this.controller = controller;
	}

	/**
	 * 适用于所有控件事件的监听方法
	 * @param event 调用本方法的事件对象
	 * @return void
	 */
	@Override
	public void doubleClick(DoubleClickEvent event) {
		// The selection must be structured and its first element an ExpBaseAux, or the casts throw
		// ClassCastException. With several rows selected, only the first is used. An empty
		// selection passes null to the controller.
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		ExpBaseAux item = (ExpBaseAux) selection.getFirstElement();
		controller.tableViewerDoubleClick(item);
	}
}
