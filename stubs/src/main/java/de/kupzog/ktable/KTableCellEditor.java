// Stand-in for KTable (de.kupzog.ktable.KTableCellEditor): the editor of a cell. The project's models give
// none (null) and printing never edits, so this only names the type.
package de.kupzog.ktable;

public abstract class KTableCellEditor {

	protected int col;
	protected int row;

	/** The cell being edited. */
	public int getColumn() {
		return col;
	}

	public int getRow() {
		return row;
	}
}
