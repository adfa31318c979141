/*
 * Abstract base that builds a print-preview document with the KTable print tools: a bold title, a
 * horizontal rule, a title table fed by getMain and a detail table fed by getContent. printBill
 * wraps the subclass arrays in the two inner KTableModel adapters, checks them, attaches them to
 * tables and opens a PrintPreview. The arrays are pulled when printBill builds the models, so
 * subclasses must have them ready by then. The container map is only stored and exposed to
 * subclasses.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import de.kupzog.ktable.KTableCellEditor;
import de.kupzog.ktable.KTableCellRenderer;
import de.kupzog.ktable.KTableModel;
import de.kupzog.ktools.kprint.boxes.PDocument;
import de.kupzog.ktools.kprint.boxes.PHLine;
import de.kupzog.ktools.kprint.boxes.PTable;
import de.kupzog.ktools.kprint.boxes.PTableBoxProvider;
import de.kupzog.ktools.kprint.boxes.PTextBox;
import de.kupzog.ktools.kprint.boxes.PTextStyle;
import de.kupzog.ktools.kprint.boxes.PVSpace;
import de.kupzog.ktools.kprint.boxes.TitlePTable;
import de.kupzog.ktools.kprint.boxes.TitlePTableBoxProvider;
import de.kupzog.ktools.kprint.gui.IconSource;
import de.kupzog.ktools.kprint.gui.PrintPreview;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;

public abstract class ExpBasePrint {
	private final String EXCEPTION_NOT_INTIAL_TITLETABLE_NODATA= "表头无数输入，请调用setTitleTableData设置";
	private final String DEFAULT_TITLE = "Default title";
	
	private HashMap<String,Object> container; 
	private String title;
	
	public ExpBasePrint(String title, HashMap<String,Object> container){
		this.title = title;
		this.container = container;
	}
	
	/**
	 * @return the container
	 */
	protected HashMap<String, Object> getContainer() {
		return container;
	}

	/**
	 * @param title the title to set
	 */
	protected void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Leaves title and container null, so printBill falls back to DEFAULT_TITLE.
	 */
	public ExpBasePrint(){}

	/**
	 * @param container the container to set
	 */
	protected void setContainer(HashMap<String, Object> container) {
		this.container = container;
	}

	/**
	 * 检查创建打印数据结构是否输入完成
	 * @param intelTitleTableModel
	 * @param intelDetailTableModel
	 * @throws Exception 
	 */
	private void checkDataInput(IntelTitleTableModel intelTitleTableModel,IntelDetailTableModel intelDetailTableModel) throws Exception{
		// A null title array aborts printing, while null detail content becomes an empty array, so
		// the detail model then reports zero rows and zero columns.
		if(intelTitleTableModel.main==null){
			throw new Exception(EXCEPTION_NOT_INTIAL_TITLETABLE_NODATA);
		} 
		if(intelDetailTableModel.content==null){
			intelDetailTableModel.content=new String[0][];
		}
	}
	
	/**
	 * Show print preview frame.
	 *
	 * @throws Exception the exception
	 */
	public void printBill() throws Exception{
		try {

			// Each box is built with doc and its result discarded, so the order of construction
			// below is the order of the layout.
			PDocument doc = new PDocument("");
			PTextBox t = new PTextBox(doc);
			if(StringUtils.isBlank(title)){//如果没有传过来title,打印出来的就是Default title
				t.setText(DEFAULT_TITLE);
			}else{
				t.setText(title);
			}
			PTextStyle p= new PTextStyle();
			p.fontStyle=SWT.BOLD;
			t.setTextStyle(p);
			new PVSpace(doc,0.1);
			new PHLine(doc, 0.02, 2);
			new PVSpace(doc, 0.5);
			
			// title table data
			TitlePTable table = new TitlePTable(doc);			
			// Building the models calls getMain and getContent on this instance, and both are
			// checked before being attached to a table.
			final IntelTitleTableModel intelTitleTableModel = new IntelTitleTableModel();
			IntelDetailTableModel  pTabledata=new IntelDetailTableModel();
			checkDataInput(intelTitleTableModel, pTabledata);
			table.setModel(intelTitleTableModel);
			table.setBoxProvider(new TitlePTableBoxProvider());
			
			//bodyData
			PTable table2=new PTable(doc);
			table2.setModel(pTabledata);
			table2.setBoxProvider(new PTableBoxProvider());
						
			
			// Show a preview of the produced document
			PrintPreview pr = new PrintPreview(null, "Print",
					IconSource.getImage("print"),
					doc);
			pr.open();
		} catch (Throwable e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * 表头的配置
	 */
	class IntelTitleTableModel implements KTableModel {

		/**
		 * Each cell value is itself a String[], looked up as main[col][row].
		 */
		private String[][][] main;

		IntelTitleTableModel() {
			main = ExpBasePrint.this.getMain();
		}

		/**
		 * On any failure, such as an index out of range or a null array, this prints col and row
		 * to stdout and returns a placeholder array instead of throwing.
		 */
		public Object getContentAt(int col, int row) {
			try{
				return main[col][row];
			}catch(Throwable tt){
				System.out.println("col"+col+"row"+row);
				tt.printStackTrace();
			}
			return new String[]{"0","1"};
		}
		public KTableCellEditor getCellEditor(int col, int row) {
			return null;
		}

		public void setContentAt(int col, int row, Object value) {
		}

		/**
		 * Reports one row when main is null or empty or main[0] is null.
		 */
		public int getRowCount() {
			if(main!=null && main.length>0 && main[0]!=null){
				return main.length;
			}
			return 1;
		}

		public int getFixedRowCount() {
			return 0;
		}

		public int getColumnCount() {
			if(main!=null && main.length>0 && main[0]!=null){
				return main[0].length;
			}
			// With main null or empty, or main[0] null, this reports one column so the width
			// division below never divides by zero.
			return 1;
		}

		public int getFixedColumnCount() {
			return 0;
		}

		/**
		 * Splits 520 evenly with integer division, so 3 columns get 173 each and the remainder is
		 * dropped.
		 */
		public int getColumnWidth(int col) {
			return 520 / getColumnCount();
		}

		public boolean isColumnResizable(int col) {
			return true;
		}

		public void setColumnWidth(int col, int value) {
		}

		public int getRowHeight() {
			return 20;
		}

		public int getFirstRowHeight() {
			return 20;
		}

		public boolean isRowResizable() {
			return false;
		}

		public int getRowHeightMinimum() {
			return 20;
		}

		public void setRowHeight(int value) {
		}

		public KTableCellRenderer getCellRenderer(int col, int row) {
			return null;
		}

		public Point belongsToCell(int mouseCol, int mouseRow) {
			return null;
		}

		public int getFixedHeaderColumnCount() {
			return 0;
		}

		public int getFixedHeaderRowCount() {
			return 0;
		}

		public int getFixedSelectableColumnCount() {
			return 0;
		}

		public int getFixedSelectableRowCount() {
			return 0;
		}

		public int getRowHeight(int row) {
			return 0;
		}

		public String getTooltipAt(int col, int row) {
			return null;
		}

		public boolean isRowResizable(int row) {
			return true;
		}

		public void setRowHeight(int row, int height) {
		}
	}

	/**
	 * 内容栏的配置
	 */
	class IntelDetailTableModel implements KTableModel {

		/**
		 * Column-major: content.length gives the column count and content[0].length the row count,
		 * so each column array needs at least content[0]'s length for getContentAt to stay in
		 * bounds.
		 */
		private String[][] content;

		IntelDetailTableModel() {
			// Pulled from the enclosing print object while it is being constructed.
			content = getContent();
		}

		public Object getContentAt(int col, int row) {
			return content[col][row];
		}

		public KTableCellEditor getCellEditor(int col, int row) {
			return null;
		}

		public void setContentAt(int col, int row, Object value) {
		}

		public int getRowCount() {
			if(content!=null &&  content.length>0 && content[0]!=null){
				return content[0].length;
			}
			// Zero rows when content is null or empty or its first column is null.
			return 0;
		}

		public int getFixedRowCount() {
			return 6;
		}

		public int getColumnCount() {
			if(content!=null){
				return content.length;
			}
			return 0;
		}

		public int getFixedColumnCount() {
			return 0;
		}

		/**
		 * With 5 columns each gets 520 / 5 = 104.
		 */
		public int getColumnWidth(int col) {
			return 520 / getColumnCount();
		}

		public boolean isColumnResizable(int col) {
			return false;
		}

		public void setColumnWidth(int col, int value) {
		}

		public int getRowHeight() {
			return 20;
		}

		public int getFirstRowHeight() {
			return 20;
		}

		public boolean isRowResizable() {
			return false;
		}

		public int getRowHeightMinimum() {
			return 20;
		}

		public void setRowHeight(int value) {
		}

		public KTableCellRenderer getCellRenderer(int col, int row) {
			return null;
		}

		public Point belongsToCell(int mouseCol, int mouseRow) {
			return null;
		}

		public int getFixedHeaderColumnCount() {
			return 0;
		}

		public int getFixedHeaderRowCount() {
			return 0;
		}

		public int getFixedSelectableColumnCount() {
			return 0;
		}

		public int getFixedSelectableRowCount() {
			return 0;
		}

		public int getRowHeight(int row) {
			return 0;
		}

		public String getTooltipAt(int col, int row) {
			return null;
		}

		public boolean isRowResizable(int row) {
			return true;
		}

		public void setRowHeight(int row, int height) {
		}
	}
	
	
	/**
	 * 表头栏的输入数据
	 * @return 返回的是三维数组
	 */
	protected abstract String[][][] getMain();
	/**
	 * 
	 * 详单栏的信息数据
	 * @return 返回的是二维数组
	 */
	protected abstract String[][] getContent();
	

}
