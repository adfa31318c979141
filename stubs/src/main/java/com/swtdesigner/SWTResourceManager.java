// Stand-in for the WindowBuilder/SWT Designer helper com.swtdesigner.SWTResourceManager: caches SWT colours,
// fonts and images so that each is made once and shared (only the lookups this project uses, plus dispose).
package com.swtdesigner;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {

	private static final Map<RGB, Color> COLORS = new HashMap<RGB, Color>();
	private static final Map<String, Font> FONTS = new HashMap<String, Font>();
	private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

	public static Color getColor(int systemColorID) {
		return display().getSystemColor(systemColorID);
	}

	public static synchronized Color getColor(int r, int g, int b) {
		return getColor(new RGB(r, g, b));
	}

	public static synchronized Color getColor(RGB rgb) {
		Color color = COLORS.get(rgb);
		if (color == null || color.isDisposed()) {
			color = new Color(display(), rgb);
			COLORS.put(rgb, color);
		}
		return color;
	}

	/** A font by name, height (points) and SWT style, made once per combination. */
	public static synchronized Font getFont(String name, int height, int style) {
		String key = name + '|' + height + '|' + style;
		Font font = FONTS.get(key);
		if (font == null || font.isDisposed()) {
			font = new Font(display(), new FontData(name, height, style));
			FONTS.put(key, font);
		}
		return font;
	}

	private static Display display() {
		Display d = Display.getCurrent();
		return d != null ? d : Display.getDefault();
	}

	/** An image read from a file path, cached by path. */
	public static synchronized Image getImage(String path) {
		Image image = IMAGES.get(path);
		if (image == null || image.isDisposed()) {
			// A missing or unreadable file throws here, unlike WindowBuilder's SWTResourceManager,
			// which caches and returns a placeholder image instead.
			image = new Image(display(), path);
			IMAGES.put(path, image);
		}
		return image;
	}

	public static synchronized void disposeColors() {
		for (Color c : COLORS.values()) {
			c.dispose();
		}
		COLORS.clear();
	}

	public static synchronized void disposeFonts() {
		for (Font f : FONTS.values()) {
			f.dispose();
		}
		FONTS.clear();
	}

	public static synchronized void disposeImages() {
		for (Image i : IMAGES.values()) {
			if (!i.isDisposed()) {
				i.dispose();
			}
		}
		IMAGES.clear();
	}

	public static void dispose() {
		disposeColors();
		disposeFonts();
		disposeImages();
	}
}
