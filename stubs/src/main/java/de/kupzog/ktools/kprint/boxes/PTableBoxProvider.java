// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.PTableBoxProvider): how PTable draws a cell, a grid
// cell (thin border) with the text inside.
package de.kupzog.ktools.kprint.boxes;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;

public class PTableBoxProvider {

	private final PTextStyle textStyle = new PTextStyle();

	public PTableBoxProvider() {
		textStyle.fontSize = 9;
	}

	public PTextStyle getTextStyle() {
		return textStyle;
	}

	protected boolean drawBorder() {
		return true;
	}

	/** Inner space between border and text, device pixels. */
	protected int padding(PContext ctx) {
		return Math.max(1, ctx.px(2));
	}

	/** The height the text needs in a cell of the given width. */
	public int textHeight(PContext ctx, Font font, String text, int cellWidth) {
		ctx.gc.setFont(font);
		List<String> lines = TextLines.wrap(ctx.gc, text, Math.max(1, cellWidth - 2 * padding(ctx)));
		return lines.size() * ctx.gc.getFontMetrics().getHeight() + 2 * padding(ctx);
	}

	public void drawCell(PContext ctx, Font font, Rectangle cell, String text) {
		if (drawBorder()) {
			ctx.gc.setForeground(ctx.device.getSystemColor(SWT.COLOR_BLACK));
			ctx.gc.setLineWidth(Math.max(1, ctx.px(0.5)));
			ctx.gc.drawRectangle(cell.x, cell.y, cell.width, cell.height);
		}
		ctx.gc.setFont(font);
		ctx.gc.setForeground(ctx.device.getSystemColor(textStyle.fontColor));
		int pad = padding(ctx);
		int lineHeight = ctx.gc.getFontMetrics().getHeight();
		int y = cell.y + pad;
		for (String line : TextLines.wrap(ctx.gc, text, Math.max(1, cell.width - 2 * pad))) {
			ctx.gc.drawText(line, cell.x + pad, y, true);
			y += lineHeight;
		}
	}
}
