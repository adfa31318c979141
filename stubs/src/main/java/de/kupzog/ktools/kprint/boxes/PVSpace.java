// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.PVSpace): empty vertical space, height in cm.
package de.kupzog.ktools.kprint.boxes;

import java.util.Collections;
import java.util.List;

public class PVSpace extends PBox {

	private final double heightCm;

	public PVSpace(PDocument document, double heightCm) {
		super(document);
		this.heightCm = heightCm;
	}

	protected List<Slice> layout(PContext ctx, int width) {
		final int h = ctx.cmToPx(heightCm);
		return Collections.<Slice> singletonList(new Slice() {
			public int height() {
				return h;
			}

			public void draw(PContext c, int x, int y, int w) {
			}
		});
	}
}
