/*
 * Wraps a single SWT Text in a white composite and filters every edit so the content stays a
 * non-negative number: digits only, or digits with at most two decimals when decimals are enabled.
 * A verify listener builds the text an edit would produce, vetoes it if invalid and records
 * accepted text in lastText. A modify listener then resets the content to that value if it still
 * ends up invalid. Listener, focus, limit and tooltip calls are forwarded to the inner Text so
 * callers deal with the real input widget.
 */
package com.ibm.gbs.ai.portal.framework.client.core.control.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

public class VolNumberText extends Composite {

	private Text text;
	/**
	 * Set per instance by the constructor; true allows one dot followed by at most two digits,
	 * false allows digits only.
	 */
	private boolean haveDecimal = true;

	public VolNumberText(Composite parent, int style, boolean haveDecimal) {
		// The caller's style is given to the inner Text, not to this composite.
		super(parent, SWT.NONE);
		this.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Calls super because the setLayout override below ignores every layout; FillLayout makes
		// the Text fill the composite.
		super.setLayout(new FillLayout());
		text = new Text(this, style);
		this.haveDecimal = haveDecimal;
		addListeners();
	}

	public VolNumberText(Composite parent, int style) {
		this(parent, style, true);
	}

	/**
	 * Left empty so callers cannot replace the FillLayout that sizes the inner Text.
	 */
	@Override
	public void setLayout(Layout layout) {
	}

	/**
	 * Last content the verify listener accepted; it starts empty, which isCurrency also accepts,
	 * so a reset to it is always valid input.
	 */
	private String lastText = "";

	private void addListeners() {
		text.addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {
				String textStr = VolNumberText.this.text.getText();
				// Splices the inserted text into the current content between e.start and e.end;
				// e.g. "12.3" with "4" at 4..4 gives "12.34", allowed, while a further "5" gives
				// "12.345", vetoed.
				String newText = textStr.substring(0, e.start) + e.text;
				if (e.end != textStr.length()) {
					newText += textStr.substring(e.end);
				}
				e.doit = isCurrency(newText);
				if (e.doit) {
					lastText = newText;
				}
			}
		});
		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				String text = VolNumberText.this.text.getText();
				if (!isCurrency(text)) {
					// Restores the last accepted text whenever the content changed into something
					// isCurrency rejects.
					VolNumberText.this.text.setText(lastText);
				}
			}
		});
	}

	boolean isCurrency(String text) {
		boolean isNumer = false;
		// Empty content is valid so the field can be cleared.
		if ("".equals(text))
			return true;

		Pattern p = null;
		if (haveDecimal)
			p = Pattern.compile("^[0-9]+$|^[0-9]+\\.[0-9]{0,2}$", Pattern.CASE_INSENSITIVE);
		else
			p = Pattern.compile("^[0-9]+$|^[0-9]", Pattern.CASE_INSENSITIVE);

		Matcher m = p.matcher(text);
		isNumer = m.matches();

		// 初始金额只<1000万
		if (isNumer) {
			// Only strings longer than seven characters can exceed the cap, so shorter ones skip
			// parsing; e.g. "12345678" parses to 12345678 > 10000000 and is refused, while
			// "10000000" is equal and passes.
			if (!StringUtils.isBlank(text) && text.length() > 7) {
				if (Double.parseDouble(text) > 10000000)
					return false;
				else
					return true;
			} else {
				return isNumer;
			}
		} else {
			return isNumer;
		}

	}

	public String getText() {
		return text.getText();
	}

	public void setText(String text) {
		this.text.setText(text);
	}

	/**
	 * These overrides attach listeners to the inner Text, where input events actually occur, after
	 * the composite's own verify and modify listeners.
	 */
	public void addFocusListener(FocusListener listener) {
		text.addFocusListener(listener);
	}

	public void addVerifyListener(VerifyListener listener) {
		text.addVerifyListener(listener);
	}

	public void addModifyListener(ModifyListener listener) {
		text.addModifyListener(listener);
	}

	public void addKeyListener(KeyListener listener) {
		text.addKeyListener(listener);
	}

	public void addTraverseListener(TraverseListener listener) {
		text.addTraverseListener(listener);
	}

	public boolean forceFocus() {
		return text.forceFocus();
	}

	public void setTextLimit(int limit) {
		text.setTextLimit(limit);
	}

	public void setToolTipText(String string) {
		text.setToolTipText(string);
	}

	/**
	 * Treats null and any value within 1e-4 of zero, bounds included, as empty; e.g. 0.00005 gives
	 * true and 0.0002 gives false.
	 */
	public static boolean isDoubleNull(Double d) {
		if (null == d) {
			return true;
		}
		if (d > 1e-4 || d < -1e-4) {
			return false;
		}
		return true;
	}

}
