// Stand-in for KTable (de.kupzog.ktable.KTableModel): the data and geometry of a table (column, row), as the
// project's print models implement it; KPrint's PTable reads it.
package de.kupzog.ktable;

import org.eclipse.swt.graphics.Point;

public interface KTableModel {

	Object getContentAt(int col, int row);

	void setContentAt(int col, int row, Object value);

	/** null = the table's default editing. */
	KTableCellEditor getCellEditor(int col, int row);

	/** null = the default drawing of the table. */
	KTableCellRenderer getCellRenderer(int col, int row);

	int getRowCount();

	int getFixedRowCount();

	int getColumnCount();

	int getFixedColumnCount();

	/** Width in points (1/72 inch) when printed. */
	int getColumnWidth(int col);

	boolean isColumnResizable(int col);

	void setColumnWidth(int col, int value);

	/** Height of the rows in points when printed. */
	int getRowHeight();

	int getFirstRowHeight();

	boolean isRowResizable();

	int getRowHeightMinimum();

	void setRowHeight(int value);

	/** The cell a cell belongs to when cells span; null = itself. */
	Point belongsToCell(int col, int row);

	String getTooltipAt(int col, int row);
}
