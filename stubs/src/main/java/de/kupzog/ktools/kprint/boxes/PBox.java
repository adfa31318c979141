// Part of the KPrint stand-in: the base of everything placed in a PDocument. A box adds itself to the
// document when made and is laid out as a list of slices stacked down the pages.
package de.kupzog.ktools.kprint.boxes;

import java.util.List;

public abstract class PBox {

	/** A horizontal strip of a box: a height and how to draw it. */
	public interface Slice {
		int height();

		void draw(PContext ctx, int x, int y, int width);
	}

	protected final PDocument document;

	protected PBox(PDocument document) {
		this.document = document;
		document.add(this);
	}

	/** The strips of this box for the given width (device pixels). */
	protected abstract List<Slice> layout(PContext ctx, int width);
}
