/*
 * Shows a download-in-progress message in the workbench status line. fill creates a centered
 * CLabel and keeps it in a static field, so the static setRutDownloadStatus can set or clear the
 * text from any thread through the default Display. onConnection maps to true and onDisconnection
 * maps to false. Before fill runs, the label is null and status calls do nothing.
 */
package com.ibm.gbs.ai.portal.framework.client.core.network;

import com.ibm.gbs.ai.portal.framework.client.core.event.ConnectionEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.StatusLineLayoutData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * rut下载状态条
 */
public class DownloadRutStatus extends ContributionItem {
	private static Log log = LogFactory.getLog(DownloadRutStatus.class);
	
	//提示信息
	private static CLabel label = null;
	
	public DownloadRutStatus() {
		super(DownloadRutStatus.class.getName());
	}

	public  void fill(Composite parent) { 
		log.debug("begin fill rut download status line");
		
		// The label goes into the static field, so every instance shares one widget and the most
		// recent fill replaces the earlier one.
		label = new CLabel(parent, SWT.SHADOW_NONE);
		// A run of spaces gives the label a width from its text before any message is set.
		label.setText("                                            ");
		StatusLineLayoutData labelVerticalyData = new StatusLineLayoutData();
		labelVerticalyData.heightHint = 100;
		label.setAlignment(SWT.CENTER);
		label.setLayoutData(labelVerticalyData);
		 
		setVisible(true); 
	}  
	
	public static void setRutDownloadStatus(boolean isDownloading){
		if(isDownloading){
			if(label!=null){
				final CLabel l = label;
				
				// asyncExec runs the update later on the UI thread, so callers on other threads
				// never touch the widget directly. The label is copied into a final local for the
				// inner class to capture.
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						l.setText("正在下载及时数据中..."); 
						l.redraw();
					}
				});
			}
		}else{
			if(label!=null){ 
				final CLabel l = label;
				
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						l.setText("");
						l.redraw();
					}
				});
			}
		}
	}
	
	public void onConnection(ConnectionEvent event) {
		setRutDownloadStatus(true);
	}

	public void onDisconnection(ConnectionEvent event) {
		setRutDownloadStatus(false); 
	}

	public void dispose() { 
		super.dispose();
	}
}
