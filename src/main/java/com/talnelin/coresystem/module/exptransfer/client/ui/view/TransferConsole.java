/*
 * Process-wide singleton that forwards messages to a registered TransferView on the UI thread.
 * Level-filtered messages go to the view's warning text, addErrorTabMessage bypasses the filter to
 * reach the error text, and with no view set every message call does nothing. It also holds a
 * start status flag set and read by callers.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.view;

import org.eclipse.swt.widgets.Display;

public class TransferConsole {
	/**
	 * These levels are separate from IsynDataBaseView's: LOG_WARN is 2 here but 6 there.
	 */
	public static final int LOG_DEBUG = 0;

	public static final int LOG_INFO = 1;

	public static final int LOG_WARN = 2;

	public static final int LOG_ERROR = 3;
	
	public static final int LOG_SYSTEM = 9;

	/**
	 * Fixed at LOG_DEBUG with no setter, so every level passes the filter and the three is*Enabled
	 * checks all return true.
	 */
	private int logLevel = LOG_DEBUG;

	private boolean status;

	private TransferConsole() {
		logLevel = LOG_DEBUG;
	}

	/**
	 * The holder class is initialised on the first getInstance call, and JVM class initialisation
	 * ensures only one instance is created.
	 */
	static class TransferConsoleHolder {
		static TransferConsole transferConsole = new TransferConsole();
	}

	public static TransferConsole getInstance() {
		return TransferConsoleHolder.transferConsole;
	}

	private TransferView view = null;

	public TransferView getView() {
		return view;
	}

	public void setView(TransferView view) {
		this.view = view;
	}

	public void addMessage(final String message, final int logLevel) {
		// Example: addErrorMessage passes LOG_ERROR (3), which is at least 0 and so passes the
		// filter, but it still lands in the view's warning text, not the error tab.
		if (view != null && logLevel >= this.logLevel) {
			Display.getDefault().syncExec(
					new Runnable() {
						public void run() {
							view.addWarningMessage(message);
						}
					}
					);
		}
	}

	public void addErrorTabMessage(final String message) {
		if (view != null) {
			Display.getDefault().syncExec(
					new Runnable() {
						public void run() {
							view.addErrorMessage(message);
						}
					}
					);
		}
	}
	
	public boolean isDebugEnabled() {
		if (logLevel <= LOG_DEBUG) {
			return true;
		}
		return false;
	}

	public boolean isInfoEnabled() {
		if (logLevel <= LOG_INFO) {
			return true;
		}
		return false;
	}

	public boolean isWarnEnabled() {
		if (logLevel <= LOG_WARN) {
			return true;
		}
		return false;
	}


	public void addDebugMessage(String message) {
		addMessage(message, TransferConsole.LOG_DEBUG);
	}

	public void addInfoMessage(String message) {
		addMessage(message, TransferConsole.LOG_INFO);
	}

	public void addWarnMessage(String message) {
		addMessage(message, TransferConsole.LOG_WARN);
	}

	public void addErrorMessage(String message) {
		addMessage(message, TransferConsole.LOG_ERROR);
	}
	
	public void addSystemMessage(String message) {
		addMessage(message, TransferConsole.LOG_SYSTEM);
	}

	/**
	 * Clears only the warning text, and requires the view's warning Text to exist.
	 */
	public void clear() {
		if(view!=null){
			Display.getDefault().syncExec(
				new Runnable() {
					public void run() {
						view.getTxtWarning().setText("");
					}
				}
			);
		}

	}

	public boolean isStart() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
