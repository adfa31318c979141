/*
 * Builds the initial workbench page with DefaultView on the left at 30% width, hides the editor
 * area and fixes the layout so the view can be neither closed nor moved.
 */
package com.talnelin.coresystem.app.exp.main.ui;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspective implements IPerspectiveFactory {

	/**
	 * Creates the initial layout for a page.
	 */
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();  
	    layout.addView("com.talnelin.coresystem.app.exp.main.DefaultView",IPageLayout.LEFT, 0.30f, editorArea);
		layout.setEditorAreaVisible(false);
		layout.setFixed(true);
		layout.getViewLayout("com.talnelin.coresystem.app.exp.main.DefaultView").setCloseable(false);
		layout.getViewLayout("com.talnelin.coresystem.app.exp.main.DefaultView").setMoveable(false);
	}

}
