// Part of the KPrint stand-in (not a KPrint class): where a document is laid out and drawn, a device (printer
// or screen image) with its GC and the number of device pixels per point (1/72 inch).
package de.kupzog.ktools.kprint.boxes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;

public class PContext {

	public final Device device;
	public final GC gc;
	public final double pxPerPt;
	private final List<Font> fonts = new ArrayList<Font>();

	public PContext(Device device, GC gc, double pxPerPt) {
		this.device = device;
		this.gc = gc;
		this.pxPerPt = pxPerPt;
	}

	public int px(double pt) {
		return (int) Math.round(pt * pxPerPt);
	}

	public int cmToPx(double cm) {
		return px(cm * 72d / 2.54d);
	}

	/** A font of the style at this scale; disposed with the context. */
	public Font font(PTextStyle style) {
		int dpi = device.getDPI().y;
		float height = (float) (style.fontSize * pxPerPt * 72d / dpi);
		Font f = new Font(device, style.fontName, Math.max(1, Math.round(height)), style.fontStyle);
		fonts.add(f);
		return f;
	}

	public void dispose() {
		for (Font f : fonts) {
			f.dispose();
		}
		fonts.clear();
	}
}
