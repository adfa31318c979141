// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.PDocument): a printable document, the boxes made on it
// stacked from top to bottom and broken into pages (margins 2 cm).
package de.kupzog.ktools.kprint.boxes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Rectangle;

public class PDocument {

	private final String title;
	private final List<PBox> boxes = new ArrayList<PBox>();
	private double marginCm = 2d;

	public PDocument(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	void add(PBox box) {
		boxes.add(box);
	}

	public double getMarginCm() {
		return marginCm;
	}

	public void setMarginCm(double cm) {
		this.marginCm = cm;
	}

	/** The slices placed on pages: each page a list of {slice, y}. */
	public List<List<Object[]>> paginate(PContext ctx, Rectangle pageArea) {
		List<List<Object[]>> pages = new ArrayList<List<Object[]>>();
		List<Object[]> page = new ArrayList<Object[]>();
		int y = pageArea.y;
		int bottom = pageArea.y + pageArea.height;
		for (PBox box : boxes) {
			for (PBox.Slice s : box.layout(ctx, pageArea.width)) {
				if (y + s.height() > bottom && !page.isEmpty()) {
					pages.add(page);
					page = new ArrayList<Object[]>();
					y = pageArea.y;
				}
				page.add(new Object[] { s, Integer.valueOf(y) });
				y += s.height();
			}
		}
		pages.add(page);
		return pages;
	}

	/** Draws one page of a pagination. */
	public static void drawPage(PContext ctx, Rectangle pageArea, List<Object[]> page) {
		for (Object[] e : page) {
			((PBox.Slice) e[0]).draw(ctx, pageArea.x, ((Integer) e[1]).intValue(), pageArea.width);
		}
	}
}
