// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.PTextBox): a paragraph of text over the page width.
package de.kupzog.ktools.kprint.boxes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;

public class PTextBox extends PBox {

	private String text = "";
	private PTextStyle style = new PTextStyle();

	public PTextBox(PDocument document) {
		super(document);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public String getText() {
		return text;
	}

	public void setTextStyle(PTextStyle style) {
		this.style = style == null ? new PTextStyle() : style;
	}

	public PTextStyle getTextStyle() {
		return style;
	}

	protected List<Slice> layout(PContext ctx, int width) {
		final Font font = ctx.font(style);
		ctx.gc.setFont(font);
		final int lineHeight = ctx.gc.getFontMetrics().getHeight();
		List<Slice> slices = new ArrayList<Slice>();
		for (final String line : TextLines.wrap(ctx.gc, text, width)) {
			slices.add(new Slice() {
				public int height() {
					return lineHeight;
				}

				public void draw(PContext c, int x, int y, int w) {
					c.gc.setFont(font);
					c.gc.setForeground(c.device.getSystemColor(style.fontColor));
					int tw = c.gc.textExtent(line).x;
					int dx = style.textAlign == SWT.CENTER ? (w - tw) / 2 : style.textAlign == SWT.RIGHT ? w - tw : 0;
					c.gc.drawText(line, x + dx, y, true);
				}
			});
		}
		return slices;
	}
}
