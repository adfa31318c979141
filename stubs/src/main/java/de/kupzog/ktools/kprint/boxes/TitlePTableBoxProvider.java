// Stand-in for KPrint (de.kupzog.ktools.kprint.boxes.TitlePTableBoxProvider): cells of a title block, text
// without a grid.
package de.kupzog.ktools.kprint.boxes;

public class TitlePTableBoxProvider extends PTableBoxProvider {

	protected boolean drawBorder() {
		return false;
	}
}
