// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.PHLine): a horizontal rule over the page width,
// thickness in cm, colour an SWT colour constant (e.g. SWT.COLOR_BLACK).
package de.kupzog.ktools.kprint.boxes;

import java.util.Collections;
import java.util.List;

public class PHLine extends PBox {

	private final double thicknessCm;
	private final int color;

	public PHLine(PDocument document, double thicknessCm, int color) {
		super(document);
		this.thicknessCm = thicknessCm;
		this.color = color;
	}

	protected List<Slice> layout(PContext ctx, int width) {
		final int h = Math.max(1, ctx.cmToPx(thicknessCm));
		return Collections.<Slice> singletonList(new Slice() {
			public int height() {
				return h;
			}

			public void draw(PContext c, int x, int y, int w) {
				c.gc.setBackground(c.device.getSystemColor(color));
				c.gc.fillRectangle(x, y, w, h);
			}
		});
	}
}
