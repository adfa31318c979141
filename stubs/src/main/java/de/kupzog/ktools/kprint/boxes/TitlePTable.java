// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.TitlePTable): a title block of label cells. The model's
// rows are the lines and its columns the cells of a line; a cell is read as getContentAt(line, cell), the
// way the project's title models index their data, and a String[] cell prints its first element.
package de.kupzog.ktools.kprint.boxes;

public class TitlePTable extends PTable {

	public TitlePTable(PDocument document) {
		super(document);
		setBoxProvider(new TitlePTableBoxProvider());
	}

	protected Object contentAt(int col, int row) {
		return getModel().getContentAt(row, col);
	}
}
