/*
 * JFace double-click listener that keeps a reference to an abstract base controller; its
 * doubleClick callback takes no action on the event.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.listener.base;

import com.talnelin.coresystem.module.expcardswing.client.controller.IAbstractExpBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

public class TableDoubleClieckListener implements IDoubleClickListener {

	private IAbstractExpBaseController controller;

	/**
	 * 类的构造方法.
	 * 
	 * @param controller
	 */
	public TableDoubleClieckListener(IAbstractExpBaseController controller) {
		this.controller = controller;
	}

	@Override
	public void doubleClick(DoubleClickEvent event) {
	}
}
