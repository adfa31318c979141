// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.PTable): prints a KTableModel as a grid; column widths
// and row heights are the model's (points), narrowed to the page width when wider; a row grows when its text
// needs more lines. Rows are broken over pages.
package de.kupzog.ktools.kprint.boxes;

import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.KTableModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;

public class PTable extends PBox {

	private KTableModel model;
	private PTableBoxProvider boxProvider = new PTableBoxProvider();

	public PTable(PDocument document) {
		super(document);
	}

	public void setModel(KTableModel model) {
		this.model = model;
	}

	public KTableModel getModel() {
		return model;
	}

	public void setBoxProvider(PTableBoxProvider boxProvider) {
		this.boxProvider = boxProvider == null ? new PTableBoxProvider() : boxProvider;
	}

	public PTableBoxProvider getBoxProvider() {
		return boxProvider;
	}

	/** The content of a printed cell; a title block overrides this. */
	protected Object contentAt(int col, int row) {
		return model.getContentAt(col, row);
	}

	protected int rowCount() {
		return model.getRowCount();
	}

	protected int columnCount() {
		return model.getColumnCount();
	}

	static String text(Object content) {
		if (content == null) {
			return "";
		}
		if (content instanceof Object[]) {
			Object[] a = (Object[]) content;
			return a.length == 0 || a[0] == null ? "" : String.valueOf(a[0]);
		}
		return String.valueOf(content);
	}

	protected List<Slice> layout(final PContext ctx, int width) {
		List<Slice> slices = new ArrayList<Slice>();
		if (model == null) {
			return slices;
		}
		final int cols = columnCount();
		int rows = rowCount();
		if (cols <= 0 || rows <= 0) {
			return slices;
		}
		final int[] colWidth = new int[cols];
		int total = 0;
		for (int c = 0; c < cols; c++) {
			colWidth[c] = Math.max(1, ctx.px(model.getColumnWidth(c)));
			total += colWidth[c];
		}
		if (total > width) {
			for (int c = 0; c < cols; c++) {
				colWidth[c] = Math.max(1, (int) ((long) colWidth[c] * width / total));
			}
		}
		final Font font = ctx.font(boxProvider.getTextStyle());
		for (int r = 0; r < rows; r++) {
			final int row = r;
			final String[] texts = new String[cols];
			int base = ctx.px(r == 0 ? model.getFirstRowHeight() : model.getRowHeight());
			int h = Math.max(base, ctx.px(model.getRowHeightMinimum()));
			for (int c = 0; c < cols; c++) {
				texts[c] = text(contentAt(c, r));
				h = Math.max(h, boxProvider.textHeight(ctx, font, texts[c], colWidth[c]));
			}
			final int height = h;
			slices.add(new Slice() {
				public int height() {
					return height;
				}

				public void draw(PContext c, int x, int y, int w) {
					int cx = x;
					for (int col = 0; col < cols; col++) {
						Rectangle cell = new Rectangle(cx, y, colWidth[col], height);
						KTableCellRenderer renderer = model.getCellRenderer(col, row);
						if (renderer != null) {
							renderer.drawCell(c.gc, cell, col, row, contentAt(col, row), false,
									row < model.getFixedRowCount() || col < model.getFixedColumnCount(), false, model);
						} else {
							boxProvider.drawCell(c, font, cell, texts[col]);
						}
						cx += colWidth[col];
					}
				}
			});
		}
		return slices;
	}
}
