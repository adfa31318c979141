/*
 * Shows a pause notice: a 300 by 250 window with no buttons, centered on the display. Its only
 * content is a large red label giving the pause length in seconds, read from CommonConfig. JFace
 * calls configureShell to size and place the shell and createDialogArea to build the label, and
 * close() logs at debug level before handing off to the superclass.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PauseScanViewDialog extends Dialog {

	protected final Log logger = LogFactory.getLog(this.getClass());
	
	Label lblShowCount;
	Label lblShowClose;
	
	public PauseScanViewDialog(Shell parentShell) {
		super(parentShell);		
	}
	
	// The pause dialog shows no buttons.
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		// The size is set before the bounds are read, so the centering below uses 300 by 250: on a
		// 1920 by 1080 client area, x = 810 and y = 415.
		newShell.setSize(new Point(300,250));
		Display display = Display.getCurrent();
		Rectangle displayBounds = display.getClientArea();
        Rectangle shellBounds = newShell.getBounds();
        int x = (displayBounds.width - shellBounds.width) / 2;
        int y = (displayBounds.height - shellBounds.height) / 2;
        newShell.setLocation(x, y);
		newShell.setText("暂停等待");
	}
	
	@Override
	public boolean close() {
		
		logger.debug(this.getClass()+" close...............");
		return super.close();
		
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// The container from the superclass gets a one-column grid with 20-pixel top and left
		// margins and 10 pixels between rows.
		Composite container = (Composite)super.createDialogArea(parent);

		GridLayout helpLayOut = new GridLayout();
		helpLayOut.numColumns = 1 ;
		helpLayOut.verticalSpacing = 10;
		helpLayOut.marginTop = 20;
		helpLayOut.marginLeft = 20;
		container.setLayout(helpLayOut);	
		
		lblShowCount = new Label(container,SWT.NONE);
		
		FontData fontData = new FontData("Tahoma",20,SWT.BOLD);
		FontDescriptor fd = FontDescriptor.createFrom(fontData);
		lblShowCount.setFont(fd.createFont(Display.getCurrent()));
		lblShowCount.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		// The seconds value is read from CommonConfig only when the area is built, so a later
		// change does not update a dialog that is already open.
		lblShowCount.setText("系统暂停操作！\n"+CommonConfig.getInstance().getPauseSeconds()+"秒"+"后可继续扫描。");
		
		return container;
	}
}
