/*
 * Shows a modal progress window with a status label, a sub bar of three steps and a main bar whose
 * range depends on the IE setting in CommonConfig. open builds the shell and blocks in an event
 * loop until the shell is disposed. Meanwhile other code drives the dialog through setDescription
 * and the autoSelection methods, then calls close; until then the shell listener cancels any close
 * request.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.i18n.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * 在进度条内显示具体任务
 */
public class InterviewDialog extends Dialog {
	protected Object result;
	protected Shell shell;
	private ProgressBar progressBar;
	private ProgressBar progressBar2;

	private Label lbldescLabel;
	/**
	 * Class-wide bound of the main bar: each constructor call sets it to 56, or 84 when the IE
	 * function is on, and createContents and autoSelection read it, so every dialog sees the value
	 * set last.
	 */
	private static int maximum = 56;
	private int current = 0;

	/**
	 * Set only by close; while it is false the shell listener cancels closing, so the title-bar
	 * close button does nothing.
	 */
	private boolean allowClosed;

	public InterviewDialog(Shell parent, int style) {
		super(parent, 1);
		if (!CommonConfig.getInstance().isIeFunction()) {
			maximum = 56;
		} else {
			maximum = 84;
		}

	}

	public void dispose() {
		shell.dispose();
	}

	public InterviewDialog(Shell parent) {
		this(parent, SWT.NONE);

	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public Object open() {
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		Rectangle displayBounds = display.getClientArea();
		Rectangle shellBounds = shell.getBounds();
		// Centres the shell in the display's client area using integer division, e.g. a 1920x1080
		// area and the 500x157 shell give x = 710 and y = 461.
		int x = (displayBounds.width - shellBounds.width) / 2;
		int y = (displayBounds.height - shellBounds.height) / 2;
		shell.setLocation(x, y);
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}

		}
		return result;
	}

	public void close() {
		// The flag is set before shell.close so the listener lets the close through; syncExec runs
		// the close on the UI thread and waits, so a worker thread can call this.
		allowClosed = true;
		Display.getDefault().syncExec(new Runnable() {

			public void run() {
				shell.close();
			}

		});
	}

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents() {
		shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.addShellListener(new ShellAdapter() {

			public void shellClosed(ShellEvent e) {

				if (!allowClosed) {
					e.doit = false;
				}

			}

		});
		shell.setSize(500, 157);
		shell.setText(Messages.getString("message.syn.progressbar.title"));

		lbldescLabel = new Label(shell, SWT.NONE);
		lbldescLabel.setText("启动下载任务, 请等待 ...");

		lbldescLabel.setBounds(45, 15, 405, 13);

		progressBar2 = new ProgressBar(shell, SWT.NONE);
		progressBar2.setBounds(42, 43, 419, 20);
		progressBar2.setMaximum(3);

		progressBar = new ProgressBar(shell, SWT.NONE);
		progressBar.setBounds(42, 70, 419, 28);
		progressBar.setMaximum(maximum);
	}

	public void setDescription(String descripton, int step) {

		lbldescLabel.setText(descripton);

	}

	public void setSelection(int value) {

		progressBar.setSelection(value);

	}

	public int getSelection() {

		return progressBar.getSelection();
	}

	/**
	 * Advances the main bar one unit and stops at maximum, e.g. with maximum 56 the 57th call
	 * leaves it at 56; widgets must already exist, so open must have run.
	 */
	public void autoSelection() {
		current += 1;
		if (current > maximum) {
			current = maximum;
		}
		progressBar.setSelection(current);

	}

	/**
	 * "main" advances the main bar as above and sets the sub bar to step, "sub" sets only the sub
	 * bar (maximum 3), and any other value, null included, changes nothing.
	 */
	public void autoSelection(String bar, int step) {
		if ("main".equals(bar)) {
			current += 1;
			if (current > maximum) {
				current = maximum;
			}
			progressBar.setSelection(current);
			progressBar2.setSelection(step);

		} else if ("sub".equals(bar)) {
			progressBar2.setSelection(step);
		}
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void setProgressBar2(ProgressBar progressBar2) {
		this.progressBar2 = progressBar2;
	}

	public ProgressBar getProgressBar2() {
		return progressBar2;
	}

}
