/*
 * Runnable that pushes one progress update into an InterviewDialog: setDlg, setBar and setMsg must
 * be called first, then run sets the label and moves the bar chosen by bar.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 线程
 */
@SuppressWarnings("all")
public class Interviewer implements Runnable {

	private static final Log logger = LogFactory.getLog(Interviewer.class);

	InterviewDialog dlg;
	String bar;
	String msg;
	int step;

	public InterviewDialog getDlg() {
		return dlg;
	}

	public void setDlg(InterviewDialog dlg) {
		this.dlg = dlg;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getBar() {
		return bar;
	}

	public void setBar(String bar) {
		this.bar = bar;
	}

	public synchronized void run() {

		dlg.setDescription(msg, step);
		dlg.autoSelection(bar, step);
		try {
			// Pauses about 20 ms on this object's monitor, which the synchronized run holds; an
			// interrupt is only logged.
			wait(20);
		} catch (InterruptedException e) {
			logger.error(e.getMessage(), e);
		}

	}
}
