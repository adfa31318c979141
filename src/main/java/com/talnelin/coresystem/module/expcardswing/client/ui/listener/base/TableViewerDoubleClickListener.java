package com.talnelin.coresystem.module.expcardswing.client.ui.listener.base;

import com.talnelin.coresystem.module.expcardswing.client.controller.IExpCardSwingBaseController;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

/**
 * Double-click listener for the table viewer; it only holds the card-swing controller it was built
 * with.
 */
public class TableViewerDoubleClickListener implements IDoubleClickListener {

    private IExpCardSwingBaseController controller;

    public TableViewerDoubleClickListener(IExpCardSwingBaseController controller) {
        this.controller = controller;
    }

    @Override
    public void doubleClick(DoubleClickEvent event) {
    }

}
