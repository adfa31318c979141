package com.talnelin.coresystem.module.expcommon.client.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExpBasePrintTest {

	/** An invoice print with no header and no lines, as ExpIeInvoicePrint gives them, still sizes both tables. */
	@Test
	public void emptyHeaderAndLinesGiveTheFallbackSizes() {
		ExpBasePrint print = new ExpBasePrint() {
			protected String[][][] getMain() {
				return new String[0][][];
			}

			protected String[][] getContent() {
				return new String[0][];
			}
		};

		assertEquals(1, print.new IntelTitleTableModel().getRowCount());
		assertEquals(1, print.new IntelTitleTableModel().getColumnCount());
		assertEquals(0, print.new IntelDetailTableModel().getRowCount());
	}
}
