// Stand-in for KTable (de.kupzog.ktable.KTableCellRenderer): draws one cell; PTable uses it when a model
// returns one for a cell.
package de.kupzog.ktable;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;

public interface KTableCellRenderer {

	void drawCell(GC gc, Rectangle rect, int col, int row, Object content, boolean focus, boolean fixed, boolean clicked,
			KTableModel model);
}
