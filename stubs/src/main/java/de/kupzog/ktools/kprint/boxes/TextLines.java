// Part of the KPrint stand-in: breaks text into lines that fit a width (at spaces where possible, else
// between characters, as Chinese text has no spaces).
package de.kupzog.ktools.kprint.boxes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.GC;

final class TextLines {

	private TextLines() {
	}

	static List<String> wrap(GC gc, String text, int width) {
		List<String> lines = new ArrayList<String>();
		for (String para : (text == null ? "" : text).split("\r\n|\n|\r", -1)) {
			String rest = para;
			while (rest.length() > 0 && gc.textExtent(rest).x > width) {
				int n = 1;
				while (n < rest.length() && gc.textExtent(rest.substring(0, n + 1)).x <= width) {
					n++;
				}
				int space = rest.lastIndexOf(' ', n);
				if (space > 0 && n < rest.length()) {
					n = space + 1;
				}
				lines.add(rest.substring(0, n).trim());
				rest = rest.substring(n);
			}
			lines.add(rest);
		}
		return lines;
	}
}
