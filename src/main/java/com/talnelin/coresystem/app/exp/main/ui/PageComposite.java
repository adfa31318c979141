/*
 * Pages an in-memory list of waybill records into a supplied SWT Table, with a one-row control bar
 * of counts, navigation links, a page-jump combo and a page-size combo. The constructor, setList,
 * each navigation link and the page-size combo all end by calling initData, after first adjusting
 * currentNo where needed. initData recomputes sum, shownum and sumpage from the list, clamps
 * currentNo, rebuilds the jump combo, has filterList draw the current page's rows and enables the
 * links by position. All widgets must exist before initData runs, because it writes to every one
 * of them.
 */
package com.talnelin.coresystem.app.exp.main.ui;

import com.talnelin.coresystem.module.expcommon.client.base.domain.RutLocalWaybillGis;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * 分页操作
 */
public class PageComposite extends Composite{
	
	//当前页码
	private Label currentPageNo;
	//总页数
	private Label SumPage;
	//总数量
	private Label sumNum;
	//首页
	private Link initPage;
	//上一页
	private Link prePage;
	//下一页
	private Link nextPage;
	//尾页
	private Link lastPage;
	//跳转页
	private Combo skipNum;
	//显示记录数
	private Combo showNum;
	
	/**
	 * Reports a fixed size of 35 by 800 (x, y) instead of one computed from the children.
	 */
	public Point getSize() {
		return new Point(35, 800);
	}

	/**
	 * Table whose rows are replaced on each page change; only the empty-list branch of initData
	 * checks it for null before clearing.
	 */
	private Table tabel;
	
	public Table getTabel() {
		return tabel;
	}

	public void setTabel(Table tabel) {
		this.tabel = tabel;
	}

	//总记录
	private int sum =0;
	//每页展示的记录数
	private int shownum =0;
	//总页数
	private int sumpage =0;
	//指定跳转到第几页,默认第一页
	private int currentNo =1;
	
	/**
	 * Full record set; a page is an index slice of it, so its order is the display order.
	 */
	private List<RutLocalWaybillGis> list;

	public List<RutLocalWaybillGis> getList() {
		return list;
	}

	/**
	 * Replacing the list redraws at once, and keeps currentNo if that page still exists under the
	 * new totals.
	 */
	public void setList(List<RutLocalWaybillGis> list) {
		this.list = list;
		initData();
	}
	
	/**
	 * 
	 * @Title initData    
	 * @Description 初始化或更新数据
	 */
	private void initData(){
		if(list!=null&&list.size()>0){
			sum=list.size();
			sumNum.setText(""+sum);
			// The "全部" option sets the page size to sum, so one page holds every record; any other
			// choice is parsed from the combo text, e.g. "15" gives 15.
			shownum=Integer.valueOf("全部".equalsIgnoreCase(showNum.getText())?""+sum:showNum.getText());
			// Ceiling division: for 32 records at 15 per page, 32/15 is 2 and the remainder 2 is
			// above 0, so there are 3 pages.
			sumpage=sum/shownum;
			sumpage=sum%shownum>0?++sumpage:sumpage;
			SumPage.setText(""+sumpage);
			//当前页数超过总页数置为1
			currentNo=(list.size()<shownum||currentNo>sumpage)?1:currentNo;
			// The combo is rebuilt with items 1..sumpage, so index currentNo-1 selects the current
			// page.
			skipNum.removeAll();
			for(int i=1;i<=sumpage;i++){
				skipNum.add(i+"");
			}
			skipNum.select(currentNo-1);
			currentPageNo.setText(""+currentNo);
			// This must follow the shownum update, because filterList slices the list by shownum.
			this.filterList(currentNo,tabel);
			// On the first page only the forward links are enabled, and on the last page only the
			// backward ones; this keeps prev/next from moving currentNo outside 1..sumpage.
			if(sumpage==1){//只有一页记录
				initPage.setEnabled(false);
				prePage.setEnabled(false);
				nextPage.setEnabled(false);
				lastPage.setEnabled(false);
			}else{
				if(currentNo==1){
					initPage.setEnabled(false);
					prePage.setEnabled(false);
					nextPage.setEnabled(true);
					lastPage.setEnabled(true);
				}else if(currentNo==sumpage){
					initPage.setEnabled(true);
					prePage.setEnabled(true);
					nextPage.setEnabled(false);
					lastPage.setEnabled(false);
				}else{
					initPage.setEnabled(true);
					prePage.setEnabled(true);
					nextPage.setEnabled(true);
					lastPage.setEnabled(true);
				}
			}
		}else{
			// With no records, every count shows 0, the jump combo is emptied and all links are
			// disabled; filterList is not called here.
			sumNum.setText("0");
			SumPage.setText("0");
			currentPageNo.setText("0");
			skipNum.removeAll();
			initPage.setEnabled(false);
			prePage.setEnabled(false);
			nextPage.setEnabled(false);
			lastPage.setEnabled(false);
			//清除tabel
			if(tabel!=null){
				TableItem[] items = tabel.getItems();
				if(items.length>0){
					tabel.removeAll();
				}
			}	
		}
	}
	
	/**
	 * The widgets are laid out left to right in one FormLayout row, each attached to its
	 * predecessor with a pixel gap. Labels sit 12 pixels from the top and combos 9. list and tabel
	 * are assigned before the final initData call, which needs both.
	 */
	public PageComposite(Composite parent,List<RutLocalWaybillGis> listsource,Table tab) {
		super(parent, SWT.NONE);
		list=listsource;
		tabel=tab;
		this.setLayout(new FormLayout());
		// INHERIT_DEFAULT lets the child labels and links take this composite's background.
		this.setBackgroundMode(SWT.INHERIT_DEFAULT);
		Label lblcp=new Label(this, SWT.NONE);
		lblcp.setText("当前页：");
		FormData fdlblcp=new FormData();
		fdlblcp.top=new FormAttachment(0, 12);
		fdlblcp.left=new FormAttachment(2);
		lblcp.setLayoutData(fdlblcp);
		
		currentPageNo=new Label(this, SWT.NONE);
		currentPageNo.setText("0");
		FormData fdcurrentPageNo=new FormData();
		fdcurrentPageNo.left=new FormAttachment(lblcp, 3);
		fdcurrentPageNo.top=new FormAttachment(0, 12);
		fdcurrentPageNo.width=20;
		currentPageNo.setLayoutData(fdcurrentPageNo);
		
		Label lblSumPage=new Label(this, SWT.NONE);
		lblSumPage.setText("总页数:");
		FormData fdlblSumPage=new FormData();
		fdlblSumPage.top=new FormAttachment(0,12);
		fdlblSumPage.left=new FormAttachment(currentPageNo,12);
		lblSumPage.setLayoutData(fdlblSumPage);
		
		SumPage=new Label(this, SWT.NONE);
		SumPage.setText("0");
		FormData fdSumPage=new FormData();
		fdSumPage.left=new FormAttachment(lblSumPage, 3);
		fdSumPage.top=new FormAttachment(0,12);
		fdSumPage.width=20;
		SumPage.setLayoutData(fdSumPage);
		
		Label lblSumNum=new Label(this, SWT.NONE);
		lblSumNum.setText("总数量(件):");
		FormData fdlblSumNum=new FormData();
		fdlblSumNum.top=new FormAttachment(0,12);
		fdlblSumNum.left=new FormAttachment(SumPage,12);
		lblSumNum.setLayoutData(fdlblSumNum);
		
		sumNum=new Label(this, SWT.NONE);
		sumNum.setText("0");
		FormData fdsumNum=new FormData();
		fdsumNum.left=new FormAttachment(lblSumNum, 3);
		fdsumNum.top=new FormAttachment(0,12);
		fdsumNum.width=20;
		sumNum.setLayoutData(fdsumNum);
		
		initPage=new Link(this, SWT.NONE);
		initPage.setText("<a>首页</a>");
	    FormData fdinitPage=new FormData();
	    fdinitPage.left=new FormAttachment(sumNum, 27);
	    fdinitPage.top=new FormAttachment(0,12);
	    initPage.setLayoutData(fdinitPage);
	    initPage.setEnabled(false);
	    
	    prePage=new Link(this, SWT.NONE);
	    prePage.setText("<a>上一页</a>");
	    FormData fdprePage=new FormData();
	    fdprePage.left=new FormAttachment(initPage, 12);
	    fdprePage.top=new FormAttachment(0,12);
	    prePage.setLayoutData(fdprePage);
	    prePage.setEnabled(false);
	    
	    nextPage=new Link(this, SWT.NONE);
	    nextPage.setText("<a>下一页</a>");
	    FormData fdnextPage=new FormData();
	    fdnextPage.left=new FormAttachment(prePage, 12);
	    fdnextPage.top=new FormAttachment(0,12);
	    nextPage.setLayoutData(fdnextPage);
	    nextPage.setEnabled(false);
		
		lastPage=new Link(this, SWT.NONE);
		lastPage.setText("<a>末页</a>");
	    FormData fdlastPage=new FormData();
	    fdlastPage.left=new FormAttachment(nextPage, 12);
	    fdlastPage.top=new FormAttachment(0,12);
	    lastPage.setLayoutData(fdlastPage);
	    lastPage.setEnabled(false);
	    
	    Label skipPage=new Label(this, SWT.NONE);
		skipPage.setText("跳转指定页");
	    FormData fdskipPage=new FormData();
	    fdskipPage.left=new FormAttachment(lastPage, 20);
	    fdskipPage.top=new FormAttachment(0,12);
	    skipPage.setLayoutData(fdskipPage);
	    
	    skipNum=new Combo(this, SWT.BORDER | SWT.READ_ONLY);
	    FormData fdskipNum=new FormData();
	    fdskipNum.left=new FormAttachment(skipPage, 7);
	    fdskipNum.top=new FormAttachment(0,9);
	    fdskipNum.width=40;
	    skipNum.setLayoutData(fdskipNum);
	    
	    Label showPage=new Label(this, SWT.NONE);
		showPage.setText("每页显示数量");
	    FormData fdsshowPage=new FormData();
	    fdsshowPage.left=new FormAttachment(skipNum, 17);
	    fdsshowPage.top=new FormAttachment(0,12);
	    showPage.setLayoutData(fdsshowPage);
	    
	    showNum=new Combo(this, SWT.BORDER | SWT.READ_ONLY);
	    FormData fdshowNum=new FormData();
	    fdshowNum.left=new FormAttachment(showPage, 7);
	    fdshowNum.top=new FormAttachment(0,9);
	    showNum.setLayoutData(fdshowNum);
	    showNum.add("5");
	    showNum.add("15");
	    showNum.add("25");
	    showNum.add("50");
	    showNum.add("100");
	    showNum.add("全部");
	    // Index 1 makes 15 the default page size, so the first initData parses a number.
	    showNum.select(1);
	    
	    Label dw=new Label(this, SWT.NONE);
	    dw.setText("条");
	    FormData fddw=new FormData();
	    fddw.left=new FormAttachment(showNum, 3);
	    fddw.top=new FormAttachment(0, 12);
	    dw.setLayoutData(fddw);
		//为链接添加鼠标监听
		setFont();
		 //数据初始化
        initData();
	    //监听事件
	    addListener();
	}
	
	/**
	 * Registers a mouse-track listener on every direct Link child; all three callbacks have empty
	 * bodies.
	 */
	private void setFont() {
		Control[] lbls = this.getChildren();
		for (Control control : lbls) {
			boolean b = control instanceof Label;
			if (control instanceof Link) {
				control.addMouseTrackListener(new MouseTrackListener() {
					@Override
					public void mouseHover(MouseEvent e) {
					}					
					@Override
					public void mouseExit(MouseEvent e) {
					}
					@Override
					public void mouseEnter(MouseEvent e) {
					}
				});
			}
		}
	}
	
	/**
	 * 
	 * @Title filterList    
	 * @Description 分页查询    
	 */
	public void filterList(int pageNo,Table table){
		// 在进行刷新之前删除表格中的所有条目
		TableItem[] itemList = table.getItems();
		// Index range for a page is [shownum*(pageNo-1), shownum*pageNo). Example: page 3 at 15
		// per page covers 30..44; with 32 records the loop breaks at 32 and shows 2 rows.
		if(itemList.length>0){
			table.removeAll();
		}
		if(list==null||list.size()<=0){
			sumNum.setText("0");
			SumPage.setText("0");
			currentPageNo.setText("0");
			initPage.setEnabled(false);
			prePage.setEnabled(false);
			nextPage.setEnabled(false);
			lastPage.setEnabled(false);
		}
		List<RutLocalWaybillGis> results=new ArrayList<RutLocalWaybillGis>();
		for(int j=shownum*pageNo-shownum;j<shownum*pageNo;j++){
			if(j==list.size()){
				break;
			}
			// Each row's cells are the getWaybill, getArrvCode and getDestinationNo values in that
			// order, which must match the table's column order.
			String[] data = new String[]{list.get(j).getWaybill(),list.get(j).getArrvCode(),list.get(j).getDestinationNo()};
			TableItem ti = new TableItem(table, SWT.NONE);
			ti.setText(data);
		}
	}
	
	/**
	 * 
	 * @Title addListener    
	 * @Description 监听事件    
	 */
	private void addListener(){
		// Each handler sets currentNo and then calls initData, which recomputes totals and redraws
		// the table and links.
		initPage.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				currentNo=1;
				initData();
			}
		});
		prePage.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// initData disables this link on page 1, so the decrement leaves currentNo at 1 or
				// above.
				--currentNo;
				initData();
			}
		});
		nextPage.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				++currentNo;
				initData();
			}
		});
		lastPage.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Uses the sumpage from the most recent initData.
				currentNo=sumpage;
				initData();
			}
		});
		skipNum.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The combo holds only the items 1..sumpage, so its text parses as a page number.
				currentNo=Integer.valueOf(skipNum.getText());
				if(currentNo>sumpage){
					return;
				}else{
					initData();
				}
			}
		});
		showNum.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Changing the page size returns to page 1, since the old page number may not
				// exist under the new size.
				currentNo=1;
				initData();
			}
		});
	}
	
	/**
	 * Despite its name, this sets this composite's layout data within its parent, not the layout
	 * of its children.
	 */
	public void setLayout(FormData formData) {
		this.setLayoutData(formData);	
	}
	
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public Label getCurrentPageNo() {
		return currentPageNo;
	}

	public void setCurrentPageNo(Label currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	/**
	 * The combo's text sets shownum on the next initData.
	 */
	public Combo getShowNum() {
		return showNum;
	}

	public void setShowNum(Combo showNum) {
		this.showNum = showNum;
	}
}
