package com.ibm.gbs.ai.portal.framework.client.core.control.combo;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Combo that remembers the key its items were loaded for (e.g. the line id of the frequency
 * items), so callers reload the items only when the key changes. Item values are kept with
 * setData(item, value).
 */
public class KeyCombo extends Combo {

	/**
	 * Null until setKey is first called, so the first comparison with any key always differs and
	 * the items get loaded.
	 */
	private String key;

	public KeyCombo(Composite parent, int style) {
		super(parent, style);
	}

	public String getKey() {
		return key;
	}

	/**
	 * Only records the key; it does not touch the items.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Empty override lets this class extend Combo; SWT otherwise rejects subclasses of its
	 * widgets.
	 */
	@Override
	protected void checkSubclass() {
	}
}
