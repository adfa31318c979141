/*
 * Lets the user filter destination city records and pick one, returning a seven-element String
 * array: city code, city name, province code, city code, district code, outlet code and outlet
 * name. The constructor loads the full record list once from OrgCityMapController. Each edit of
 * the text box then filters that list in memory by substring on city code or full path name.
 * Double-click, the confirm button and disposeCurrentShell each build the same array. They take
 * the codes and names from the row's cell texts, then walk the full list to derive province, city
 * and district codes from the matching record's level.
 */
package com.talnelin.coresystem.module.expcommon.client.ui.dialog;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.controller.OrgCityMapController;
import com.talnelin.coresystem.module.expcommon.client.i18n.Messages;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.GridContentProvider;
import com.talnelin.coresystem.module.expcommon.client.ui.provider.OrgCityMapGridLabelProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * 查询目的城市和目的网点编码的弹出窗口.
 * 
 */
public class OrgCityMapDialog extends ExpBaseDialog {
	/**
	 * Set to the seven-element String array on a pick; stays null when the shell is closed without
	 * one.
	 */
	protected Object result;
	protected Shell shell;
	/*
	 * 输入的城市编码或名称
	 */
	private Text text;
	/**
	 * 弹出的界面表格
	 */
	private Table table;
	/*
	 * 维护上次查询的号码
	 */
	private String code;
	/**
	 * 绑定数据源到界面上
	 */
	TableViewer tableViewer;
	
	OrgCityMapController orgCityMapCtl;
	/**
	 * 目的城市数据
	 */
	public List<OrgCityMap> lstOrgCityMaps;

	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 * @param orgCode
	 * @param orgName
	 */
	public OrgCityMapDialog(Shell parent, String orgCode, String orgName) {
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL | SWT.CENTER);
		setText(Messages.getString("exp.common.dialog.query"));
		code = null;
		orgCityMapCtl = BeanHolder.getBean(OrgCityMapController.class);
		// Loaded once with null arguments; the filter and the level lookup work only on this list.
		lstOrgCityMaps = orgCityMapCtl.findOrgCityMap(null, null);
	}

	/**
	 * Open the dialog.
	 * 
	 * @return the result
	 */
	public Object open() {
		createContents();
		// Called after createContents, so both the text box and the viewer exist when they are
		// handed to the base class.
		super.addControlListener(text, tableViewer);
		shell.open();
		shell.layout();
		// code is set to null in the constructor, so the box starts empty and the full list is
		// shown.
		if (code != null) {
			text.setText(code);
		}
		Display display = getParent().getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Create contents of the dialog.
	 */
	private void createContents() {
		shell = new Shell(getParent(), getStyle());
		// 设置弹出窗口大小
		shell.setSize(1008, 346);
		// Centers on the parent's bounds. Example: a parent at (100,50) sized 1200x800 gives x =
		// 100+(1200-1008)/2 = 196 and y = 50+(800-346)/2 = 277.
		center();
		shell.setText(Messages.getString("exp.common.dialog.query"));

		text = new Text(shell, SWT.BORDER);
		text.setBounds(131, 27, 196, 19);

		Label label = new Label(shell, SWT.NONE);
		label.setAlignment(SWT.RIGHT);
		label.setBounds(47, 30, 78, 13);
		String name = "目的城市";
		label.setText(name);

		tableViewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);

		table = tableViewer.getTable();
		tableViewer.setContentProvider(new GridContentProvider());
		tableViewer.setLabelProvider(new OrgCityMapGridLabelProvider());

		table.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					// Array layout: [0] city code, [1] city name, [2] province, [3] city, [4]
					// district, [5] outlet code, [6] outlet name; the cell texts come from columns
					// 0 to 3.
					String[] str =  new String[7];
					str[0] = tad[0].getText(0);//目的城市编码
					str[1] = tad[0].getText(1);//目的城市名称
					int level  = -1;
					String provinceCode = "";
					String cityCode = "";
					String districtCode = "";
					String transferOrgCode = tad[0].getText(2);
					String transferOrgName = tad[0].getText(3);
					if(lstOrgCityMaps != null && lstOrgCityMaps.size() >0){
						for(OrgCityMap orgCityMap : lstOrgCityMaps){
							// Matches on the text shown in column 0. The loop does not break, so
							// if several records share the code, the last one decides the derived
							// codes.
							if(orgCityMap.getCityCode().equals(str[0])){
								level = orgCityMap.getCityLevel();
								// Level 2 yields only the province. Level 3 yields province =
								// parent and city = self. Level 4 yields city = parent and
								// district = self, then looks up the province. Any other level
								// leaves all three empty.
								if(level == 2){
									//省Code
									provinceCode = orgCityMap.getCityCode();
								}else if(level == 3){
									//省Code
									provinceCode = orgCityMap.getParentCityCode();
									//市
									cityCode = orgCityMap.getCityCode();
									
								}else if(level == 4){
									//市
									cityCode = orgCityMap.getParentCityCode();
									//区
									districtCode = orgCityMap.getCityCode();
									//省
									for(int i= 0; i < lstOrgCityMaps.size(); i++){
										// Finds the city record to read its parent as the
										// province. If no record has that code, the province stays
										// "".
										OrgCityMap o2 = lstOrgCityMaps.get(i);
										if(o2.getCityCode().equals(cityCode)){
											//省Code
											provinceCode = o2.getParentCityCode();
											break;
										}
									}
								}
							}
						}
					}
					//省
					str[2] = provinceCode;
					//市
					str[3] = cityCode;
					//区县
					str[4] = districtCode;
					//目的网点
					str[5] = transferOrgCode;
					str[6] = transferOrgName;
					result = str;
					// The array is ready, so closing the shell ends the event loop in open() and
					// the array is returned.
					result = str;
					shell.close();
				}
			}
		});

		table.setBounds(47, 71, 424, 187);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// This overrides the size from setBounds, leaving the table at (47,71) and 940x200 pixels.
		table.setSize(940, 200);
		

		// The four widths add up to 820 pixels, which fits inside the 940-pixel table.
		TableColumn tblclmnid = new TableColumn(table, SWT.CENTER);
		tblclmnid.setWidth(100);
		// 目的城市编码
		tblclmnid.setText("目的城市编码");

		TableColumn tableColumn_1 = new TableColumn(table, SWT.CENTER);
		tableColumn_1.setWidth(240);
		tableColumn_1.setText("目的城市名称");
		
		TableColumn tableColumn_2 = new TableColumn(table, SWT.CENTER);
		tableColumn_2.setWidth(240);
		tableColumn_2.setText("目的网点编码");
		
		
		TableColumn tableColumn_3 = new TableColumn(table, SWT.CENTER);
		tableColumn_3.setWidth(240);
		tableColumn_3.setText("目的网点名称");
		
		


		tableViewer.setInput(lstOrgCityMaps);
		text.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				// This local variable hides the code field, so typing never changes the field.
				String code = text.getText().trim();
				List<OrgCityMap> lst = null;
				if(!StringUtils.isEmpty(code)){
					lst = new ArrayList<OrgCityMap>();
					for(OrgCityMap orgCityMap : lstOrgCityMaps){
						// The match is a case-sensitive substring test. Example: typing "01" keeps
						// every record whose city code or full path name contains "01".
						if(orgCityMap.getCityCode().contains(code) || orgCityMap.getFullPathName().contains(code)){
							lst.add(orgCityMap);
						}
					}
				}else{
					// Empty or all-space text restores the full list.
					lst = lstOrgCityMaps;
				}
				tableViewer.setInput(lst);
			}
		});

		Button btnComfirm = new Button(shell, SWT.NONE);
		btnComfirm.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// 只有一条记录时直接选中
				if (table != null && table.getItemCount() == 1) {
					table.select(0);
				}

				TableItem[] tad = table.getSelection();
				if (tad.length > 0) {
					// Builds the same array as double-click, from the selected row and the full
					// list.
					String[] str =  new String[7];
					str[0] = tad[0].getText(0);//目的城市编码
					str[1] = tad[0].getText(1);//目的城市名称
					int level  = -1;
					String provinceCode = "";
					String cityCode = "";
					String districtCode = "";
					String transferOrgCode = tad[0].getText(2);
					String transferOrgName = tad[0].getText(3);
					if(lstOrgCityMaps != null && lstOrgCityMaps.size() >0){
						for(OrgCityMap orgCityMap : lstOrgCityMaps){
							if(orgCityMap.getCityCode().equals(str[0])){
								level = orgCityMap.getCityLevel();
								if(level == 2){
									//省Code
									provinceCode = orgCityMap.getCityCode();
								}else if(level == 3){
									//省Code
									provinceCode = orgCityMap.getParentCityCode();
									//市
									cityCode = orgCityMap.getCityCode();
									
								}else if(level == 4){
									//市
									cityCode = orgCityMap.getParentCityCode();
									//区
									districtCode = orgCityMap.getCityCode();
									//省
									for(int i= 0; i < lstOrgCityMaps.size(); i++){
										OrgCityMap o2 = lstOrgCityMaps.get(i);
										if(o2.getCityCode().equals(cityCode)){
											//省
											provinceCode = o2.getParentCityCode();
											break;
										}
									}
								}
							}
						}
					}
					//省
					str[2] = provinceCode;
					//市
					str[3] = cityCode;
					//区县
					str[4] = districtCode;
					//目的网点
					str[5] = transferOrgCode;
					str[6] = transferOrgName;
					
					result = str;
					shell.close();
				} else {
					// With no selection, an error box is shown and the dialog stays open.
					MessageBox dialog = new MessageBox(shell,
							SWT.OK | SWT.YES);
					dialog.setText(Messages
							.getString("exp.common.dialog.error"));
					dialog.setMessage(Messages
							.getString("exp.common.dialog.must.selectone"));
					dialog.open();
				}
			}
		});
		btnComfirm.setBounds(403, 25, 68, 23);
		btnComfirm.setText(Messages.getString("exp.common.dialog.comfirm"));
	}

	private void center() {
		Rectangle bounds = getParent().getBounds();
		Rectangle rect = shell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		shell.setLocation(x, y);
	}

	@Override
	protected void disposeCurrentShell() {
		// Reached from the base class. It returns the same array as confirm, but with no
		// single-row auto-select, and it does nothing when no row is selected.
		TableItem[] tad = table.getSelection();
		if (tad.length > 0) {
			String[] str =  new String[7];
			str[0] = tad[0].getText(0);//目的城市编码
			str[1] = tad[0].getText(1);//目的城市名称
			int level  = -1;
			String provinceCode = "";
			String cityCode = "";
			String districtCode = "";
			String transferOrgCode = tad[0].getText(2);
			String transferOrgName = tad[0].getText(3);
			if(lstOrgCityMaps != null && lstOrgCityMaps.size() >0){
				for(OrgCityMap orgCityMap : lstOrgCityMaps){
					if(orgCityMap.getCityCode().equals(str[0])){
						level = orgCityMap.getCityLevel();
						if(level == 2){
							//省Code
							provinceCode = orgCityMap.getCityCode();
						}else if(level == 3){
							//省Code
							provinceCode = orgCityMap.getParentCityCode();
							//市
							cityCode = orgCityMap.getCityCode();
							
						}else if(level == 4){
							//市
							cityCode = orgCityMap.getParentCityCode();
							//区
							districtCode = orgCityMap.getCityCode();
							//省
							for(int i= 0; i < lstOrgCityMaps.size(); i++){
								OrgCityMap o2 = lstOrgCityMaps.get(i);
								if(o2.getCityCode().equals(cityCode)){
									//省Code
									provinceCode = o2.getParentCityCode();
									break;
								}
							}
						}
					}
				}
			}
			//省
			str[2] = provinceCode;
			//市
			str[3] = cityCode;
			//区县
			str[4] = districtCode;
			//目的网点
			str[5] = transferOrgCode;
			str[6] = transferOrgName;
			result = str;
			shell.close();
		}
	}

	@Override
	protected TableViewer getTableViewer() {
		// Returns the viewer built in createContents; it is null before open().
		return tableViewer;
	}
}
