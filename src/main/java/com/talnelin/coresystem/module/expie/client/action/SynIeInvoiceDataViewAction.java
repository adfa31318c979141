/*
 * Action that resynchronises data into the local database, passing the key T_EXP_IE_INVOICE_LOCK,
 * while an InterviewDialog is shown. The sync runs on a background thread, which closes the dialog
 * when it finishes.
 */
package com.talnelin.coresystem.module.expie.client.action;

import com.ibm.gbs.ai.portal.framework.client.core.syn.InterviewDialog;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 国际件发票数据同步Action
 */
public class SynIeInvoiceDataViewAction extends Action {

	private static final Log logger = LogFactory.getLog(SynIeInvoiceDataViewAction.class);
	
	public void run() {
		try {
			// With no connection the action does nothing and shows no message.
			if(Client.getConnectionMonitor().isConnection()) {
				final Display display = Display.getDefault();
				final InterviewDialog dlg = new InterviewDialog(
					new Shell(display));
				// Work done inside this thread is outside the surrounding try, so its exceptions
				// are not logged by the catch below.
				Thread processThread = new Thread() {
					public void run() {
						SynBaseDataSynchronizeUtil.synToDatabase(display, dlg, true,
								"T_EXP_IE_INVOICE_LOCK",0);
						dlg.close();
					}
				};
				processThread.start();
				dlg.open();
			}
		}catch(Throwable t){
			logger.error("重新同步国际件数据错误", t);
		}
	}

	public void dispose() {
		
	}

	public void selectionChanged(IAction action, ISelection selection) {
		
	}
}
