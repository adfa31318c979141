/*
 * Shows a view whose only content is a background image, loaded from the plug-in's icons/exp.jpg
 * and set on the parent composite.
 */
package com.talnelin.coresystem.app.exp.main;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class DefaultView extends ViewPart {
	public static final String ID = "com.talnelin.coresystem.app.exp.main.DefaultView";

	public DefaultView() {
	}

	public void createPartControl(Composite parent) {
		// 给DefaultView设置一副背景图片
		parent.setBackgroundImage(ExpMainActivator.getImageDescriptor("icons/exp.jpg").createImage());
	}

	public void setFocus() {
		// 空实现
	}
}
