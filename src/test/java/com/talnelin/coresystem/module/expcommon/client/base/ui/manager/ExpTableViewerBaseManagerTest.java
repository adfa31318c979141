/*
 * Checks that setTableData hands its list to the main table viewer even while the tab folder's
 * second tab is selected. It uses a real SWT shell with two tabs, and the shell is disposed in
 * finally even when the assertion fails.
 */
package com.talnelin.coresystem.module.expcommon.client.base.ui.manager;

import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.junit.Test;

public class ExpTableViewerBaseManagerTest {

	/** Rows handed over while the diff tab is shown still become the main table's rows. */
	@Test
	public void tableDataGivenOnTheDiffTabReachesTheMainViewer() {
		Shell shell = new Shell(Display.getDefault());
		try {
			// An empty anonymous subclass gives an instance, and the tab folder is assigned
			// straight to its field.
			ExpTableViewerBaseManager manager = new ExpTableViewerBaseManager() {
			};
			manager.tabFolder = new TabFolder(shell, SWT.NONE);
			new TabItem(manager.tabFolder, SWT.NONE);
			new TabItem(manager.tabFolder, SWT.NONE);
			manager.tabFolder.setSelection(1);
			TableViewer viewer = new TableViewer(shell);
			viewer.setContentProvider(new ArrayContentProvider());
			manager.setMainTableViewer(viewer);

			List<Object> rows = new ArrayList<Object>();
			manager.setTableData(rows);

			// assertSame requires the very list object passed in, not a copy, to be the viewer's
			// input.
			assertSame(rows, viewer.getInput());
		} finally {
			shell.dispose();
		}
	}
}
