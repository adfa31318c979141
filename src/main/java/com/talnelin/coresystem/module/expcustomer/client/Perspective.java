/*
 * Lays out the starting page: the customer comparison view is docked left of the editor area and
 * takes 0.3 of the width. The editor area is hidden, the layout is fixed, and the view cannot be
 * closed.
 */
package com.talnelin.coresystem.module.expcustomer.client;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspective implements IPerspectiveFactory {

    public void createInitialLayout(IPageLayout layout) {
        String editorArea = layout.getEditorArea();
        
        layout.addView("com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView", IPageLayout.LEFT,
                0.3f, editorArea);
        layout.setEditorAreaVisible(false);
        layout.setFixed(true);
        layout.getViewLayout("com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView")
            .setCloseable(false);
        
    }

}
