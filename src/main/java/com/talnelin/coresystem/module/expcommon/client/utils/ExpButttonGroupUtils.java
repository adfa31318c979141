package com.talnelin.coresystem.module.expcommon.client.utils;

import org.eclipse.swt.widgets.Button;

/**
 * Keeps a pair of toggle/radio buttons mutually exclusive.
 */
public class ExpButttonGroupUtils {

	private ExpButttonGroupUtils() {
	}

	/**
	 * Selects the button at index (0 = first, 1 = second) and clears the other one. Disposed or
	 * null buttons are skipped.
	 */
	public static void selectTwoButton(Button first, Button second, int index) {
		// Any index other than 0 or 1 clears both buttons.
		setSelection(first, index == 0);
		setSelection(second, index == 1);
	}

	private static void setSelection(Button button, boolean selected) {
		// SWT throws on a disposed widget, hence the check.
		if (button != null && !button.isDisposed()) {
			button.setSelection(selected);
		}
	}
}
