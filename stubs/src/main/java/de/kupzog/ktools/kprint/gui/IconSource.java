// Stand-in for KPrint (de.kupzog.ktools.kprint.gui.IconSource): small icons of the print preview, drawn
// here (16x16) and cached by name: "print" a printer, "next"/"prev" arrows, any other name a page.
package de.kupzog.ktools.kprint.gui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class IconSource {

	private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

	private IconSource() {
	}

	public static synchronized Image getImage(String name) {
		Image image = IMAGES.get(name);
		if (image != null && !image.isDisposed()) {
			return image;
		}
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		image = new Image(display, 16, 16);
		GC gc = new GC(image);
		try {
			gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
			gc.fillRectangle(0, 0, 16, 16);
			gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
			gc.setBackground(display.getSystemColor(SWT.COLOR_DARK_GRAY));
			if ("print".equals(name)) {
				gc.drawRectangle(4, 1, 7, 5); // paper in
				gc.fillRectangle(1, 6, 14, 6); // body
				gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
				gc.fillRectangle(4, 10, 8, 5); // paper out
				gc.drawRectangle(4, 10, 7, 5);
			} else if ("next".equals(name)) {
				gc.fillPolygon(new int[] { 5, 3, 11, 8, 5, 13 });
			} else if ("prev".equals(name)) {
				gc.fillPolygon(new int[] { 11, 3, 5, 8, 11, 13 });
			} else {
				gc.drawRectangle(3, 1, 10, 14);
				for (int y = 4; y < 14; y += 3) {
					gc.drawLine(5, y, 11, y);
				}
			}
		} finally {
			gc.dispose();
		}
		IMAGES.put(name, image);
		return image;
	}
}
