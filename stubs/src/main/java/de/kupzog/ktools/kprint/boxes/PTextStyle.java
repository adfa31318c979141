// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.PTextStyle): font and colour of printed text
// (size in points, SWT style bits, SWT colour constant).
package de.kupzog.ktools.kprint.boxes;

import org.eclipse.swt.SWT;

public class PTextStyle {

	public static final int ALIGN_LEFT = SWT.LEFT;
	public static final int ALIGN_CENTER = SWT.CENTER;
	public static final int ALIGN_RIGHT = SWT.RIGHT;

	public String fontName = "SimSun";
	public int fontSize = 10;
	public int fontStyle = SWT.NORMAL;
	public int fontColor = SWT.COLOR_BLACK;
	public int textAlign = ALIGN_LEFT;

	public PTextStyle() {
	}

	public static PTextStyle getDefaultStyle() {
		return new PTextStyle();
	}
}
