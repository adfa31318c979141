/*
 * Manages the card-swipe record tables: a main TableViewer whose rows are ExpCardSwingItem objects
 * and an optional second viewer shown on another tab. The constructors take the view, its bottom
 * tab folder and its thread manager. setMainTableViewer then stores the main viewer, checks or
 * creates the database table through the business bean and starts the background threads. New
 * records are put at the front of the main viewer's input list, and refresh redraws only the
 * viewer whose tab is selected. A main-table refresh walks every row to set its background and to
 * fill in its status and memo from the business bean.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.talnelin.coresystem.module.expcardswing.client.biz.IExpCardSwingBiz;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpCardSwingItem;
import com.talnelin.coresystem.module.expcardswing.client.thread.ExpCardSwingThreadManager;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingBaseView;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * 刷卡记录查询TableViewer管理类
 */
public class ExpTableViewerManager extends ExpTableViewerBaseManager{

	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Created lazily from BeanHolder by getCardSwingBiz or getIExpCardSwingBiz, unless injected
	 * first through setCardSwingBiz.
	 */
	private IExpCardSwingBiz cardSwingBiz = null;
			
	/**
	 * 主表
	 */
	private TableViewer mainViewer;
	
	/**
	 * 第二个TableView
	 */
	protected TableViewer diffViewer;

	/**
	 * Set from the view in both constructors; setMainTableViewer reads this field directly, so it
	 * must be assigned before that call.
	 */
	private ExpCardSwingThreadManager threadMgr;
	
	// 是否执行主页面点击Table头进行排序
	private boolean isMainViewerSort = false;
	
	private String orgCode = CommonConfig.getInstance().getOpOrgCode();
	
	/**
	 * Only the main viewer is used here. When viewer is null no table is set up and no threads are
	 * started, and diffViewer stays null, so second-tab refreshes do nothing.
	 */
	public ExpTableViewerManager(ExpCardSwingBaseView view, TableViewer viewer, TableViewer tableViewerCardSwing, Boolean isMain) {
		// UI视图管理器初始化
		this.recordView = view;
		// 获取设置底部TabFolder
		this.tabFolder = getUI().getBottomTabFolder();
		// 获取线程控制管理器
		this.threadMgr = getUI().getThreadMgr();
		
		if(viewer != null) {
			// 设置主表
			this.setMainTableViewer(viewer);
		}
	}
	
	public ExpTableViewerManager(ExpCardSwingBaseView view, TableViewer mainViewer, TableViewer diffViewer) {
		// UI视图管理器初始化
		this.recordView = view;
		// 获取设置底部TabFolder
		this.tabFolder = getUI().getBottomTabFolder();
		// 获取线程控制管理器
		this.threadMgr = getUI().getThreadMgr();
		
		// 设置主表
		this.setMainTableViewer(mainViewer);
		// Refreshed only when the second tab (index 1) is selected; it may be null.
		this.diffViewer = diffViewer;
	}

	/**
	 * Falls back to the view's thread manager when the field is still null.
	 */
	private ExpCardSwingThreadManager getThreadManager() {
		if(null == threadMgr) {
			threadMgr = this.getUI().getThreadMgr();
		}
		return threadMgr;
	}

	public IExpCardSwingBiz getCardSwingBiz() {
		if(cardSwingBiz == null){
			cardSwingBiz = BeanHolder.getBean(IExpCardSwingBiz.class);
		}
		return cardSwingBiz;
	}

	public void setCardSwingBiz(IExpCardSwingBiz cardSwingBiz) {
		this.cardSwingBiz = cardSwingBiz;
	}
	
	/** 
	 * @see com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager#getUI()
	 */
	@Override
	protected ExpCardSwingBaseView getUI() {
		return (ExpCardSwingBaseView)recordView;
	}

	/**
	 * The upload thread is started before the base class records the position.
	 */
	@Override
	public void setUnUpLoadingPosition(int pos) {
		//启动上传线程
		this.getThreadManager().startUpLoadingThread();
		super.setUnUpLoadingPosition(pos);
	}
	
	
	/**
	 * @param viewer TableViewr
	 * 
	 * 设置主表
	 * 
	 */
	protected void setMainTableViewer(TableViewer viewer) {
		String path = Platform.getInstallLocation().getURL().getPath();
		// A leading slash is stripped from the install location's URL path, so a path such as
		// /C:/app/ becomes C:/app/.
		if(path.startsWith("/")){
			path = path.substring(1,path.length());
		}
		mainViewer = viewer;
		mainViewer.getTable().addTraverseListener(new TraverseListener(){
			@Override
			public void keyTraversed(TraverseEvent arg0) {
			}            
		});
		
		// 主页面Table排序
		if(this.isMainViewerSort) {
			// The sorting hooks are installed only when isMainViewerSort is true at this point.
			subViewrSort();
		}
		
		// create runs first, so a table problem is reported in an error dialog before the print,
		// card-count and card-read threads are started.
		if(this.create(path) && !Session.getInstance().isOffLineLogin()){
			threadMgr.startPrintUpLoadingDateilsThread();
			threadMgr.SwingCardNumThread();
			threadMgr.CardSwingReadCardThread();
		}else{
			threadMgr.startPrintUpLoadingDateilsThread();
			threadMgr.SwingCardNumThread();
			threadMgr.CardSwingReadCardThread();
		}
	}
	
	/**
	 * 创建刷卡数据库表，失败时提示错误
	 * @param path
	 * @return 是否创建成功
	 */
	private boolean create(String path){
		boolean flag = true;
		// The business bean returns a status code. Codes 2002, 2003 and 2004 each open their own
		// error dialog with no parent shell and make the result false; any other code counts as
		// success.
		int createResult = getCardSwingBiz().createTable(new HashMap<String, Object>());
		if(createResult == 2002){
			MessageDialog.openError(null, "错误", "校验数据库表是否存在发生异常。");
			flag = false;
		}else if(createResult == 2003){
			MessageDialog.openError(null, "错误", "创建数据库表发生异常。");
			flag = false;
		}else if(createResult == 2004){
			MessageDialog.openError(null, "错误", "请检查操作刷卡数据库是否被创建。");
			flag = false;
		}
		
		return flag;
	}
	
	/**
	 * 排序
	 */
	private void subViewrSort() {
    	TableColumn[] tableColumn = mainViewer.getTable().getColumns();
		if(tableColumn != null && tableColumn.length > 0){
    		for(int i=0;i<tableColumn.length;i++){
    			// Clicking the current sort column flips it between SWT.UP and SWT.DOWN, while
    			// clicking another column makes that column the sort column with SWT.DOWN. refresh
    			// then re-sorts the rows through the sorter set below.
    			tableColumn[i].addSelectionListener(new SelectionListener(){
				    	public void widgetSelected(SelectionEvent event) {
				    		int dir = mainViewer.getTable().getSortDirection();
				    		if (mainViewer.getTable().getSortColumn() == event.getSource()) {
				    		  dir = dir == SWT.UP ? SWT.DOWN : SWT.UP;
				    		} else {
				    		  dir = SWT.DOWN;
				    		}
				    		mainViewer.getTable().setSortDirection(dir);
				    		mainViewer.getTable().setSortColumn((TableColumn) event.getSource());
				    		refresh();
				    	}
				    	
				    	public void widgetDefaultSelected(SelectionEvent event) {
				    		
				    	}
    			});
    		}
    	}
    	
    	mainViewer.setSorter(new ViewerSorter() {

			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				TableViewer tableViewer = (TableViewer)viewer;

				TableColumn sortColumn = tableViewer.getTable().getSortColumn();
				if (sortColumn == null) {
					return 0;
				} 

				ITableLabelProvider labelProvider = (ITableLabelProvider) (tableViewer.getLabelProvider());

				int columnIndex = tableViewer.getTable().indexOf(sortColumn);
				if (columnIndex != -1) {
					String text1 = labelProvider.getColumnText(e1, columnIndex);
					String text2 = labelProvider.getColumnText(e2, columnIndex);
					int rc = text1.compareTo(text2);
					if (mainViewer.getTable().getSortDirection() == SWT.DOWN) {
						rc *= -1;
					}
					return rc;
				}
				
				return 0;
			}
    	
    	});
	}
	
	/**
	 * @param item
	 * 
	 * 主表新增记录
	 */
	public void setDataAll(ExpCardSwingItem item) {
		// The new item goes to index 0, so the newest record is the first row. When the viewer had
		// no input, the new empty list becomes its input.
		List list = getviewerdata();
		list.add(0, item);
		mainViewer.setInput(list);
		refresh();
	}

	public List<ExpCardSwingItem> getviewerdata() {
		List<ExpCardSwingItem> list = this.getBaseMainViewerData();
		
		return list;
	}
	
	/**
	 * 获取主表数据
	 */
	@SuppressWarnings("unchecked")
	public List<ExpCardSwingItem> getBaseMainViewerData() {
		// The viewer's own input list is returned, so callers that change it change the displayed
		// data at the next refresh. A null input gives a new empty list that is not attached to
		// the viewer.
		List<ExpCardSwingItem> list = (List)mainViewer.getInput();
		
		if(list == null) {
			list = new ArrayList<ExpCardSwingItem>();
		}
		
		return list;
	}

	/**
	 * @param o
	 * 
	 * 设置主表数据
	 */
	public void setTableData(Object o){
		this.mainViewer.setInput(o);
		this.mainViewer.refresh();
	}
	
	public IExpCardSwingBiz getIExpCardSwingBiz() {
		if(cardSwingBiz == null) {
			cardSwingBiz = BeanHolder.getBean(IExpCardSwingBiz.class);
		}
		return cardSwingBiz;
	}

	@Override
	public void refresh() {
		// Tab 0 refreshes the main viewer, tab 1 the second viewer, and any other selection
		// refreshes nothing.
		if(this.isMainReviewerNeedRefresh()){
			ExpCommonUtils.getSystemTime("mainViewerRefresh()开始");
			mainViewerRefresh();
			ExpCommonUtils.getSystemTime("mainViewerRefresh()结束");
		}else if(this.isDiffViewerNeedRefresh()){
			ExpCommonUtils.getSystemTime("diffViewerRefresh()开始");
			diffViewerRefresh();
			ExpCommonUtils.getSystemTime("diffViewerRefresh()结束");
		}
	}
	
	/**
	 * 条件判断是否主面板需要刷新
	 * @return boolean
	 * 
	 */
	protected boolean isMainReviewerNeedRefresh() {
		// 第一个Tab面板
		if(this.getTabFolderSelectedIndex() == 0){
			return true;
		}
		
		return false;
	}
	
	/**
	 * 
	 * 主表刷新
	 */
	public void mainViewerRefresh() {
		logger.debug("mainViewer refresh!");
		if(mainViewer != null) {
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - mainViewer.refresh");
			long start_time = System.currentTimeMillis();
			mainViewer.refresh();
			long end_time = System.currentTimeMillis();
			logger.debug("2.0++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ refresh耗时："+(end_time-start_time));
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - mainViewer.refresh结束");
			
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - 设置颜色");
			// Rows are coloured from the last index down to 0: with 3 rows the loop visits 2, 1
			// and 0, and with none it does nothing.
			int count = mainViewer.getTable().getItems().length;
			logger.debug("取出的this.mainViewer.getTable().getItems().length长度："+count);
			while (count-- > 0) {
				setItemColor(count);
			} 
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - 设置颜色结束");
			
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - redraw");
			// The table is repainted so the per-row background changes become visible.
			mainViewer.getTable().redraw();
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - redraw结束");
		}
	}
	
	/**
	 * 条件判断是否副面板需要刷新
	 * @return boolean
	 * 
	 */
	private boolean isDiffViewerNeedRefresh() {
		// 第二个Tab面板
		if(this.getTabFolderSelectedIndex() == 1){
			return true;
		}
		
		return false;
	}
	
	/**
	 * 
	 * 副表刷新
	 */
	private void diffViewerRefresh() {
		logger.debug("DiffViewer refresh!");
		if(diffViewer != null) {
			diffViewer.refresh();
		}
	}
	
	/**
	 * @param index
	 * 设置主面板数据的颜色
	 */
	private void setItemColor(int index) {
		String statusData = "" ;
		Table table = this.mainViewer.getTable();
		// The table row index and the input list index are taken as matching, so the list element
		// at the same position supplies the row's data.
		TableItem tableItem = table.getItem(index);
		List list = getBaseMainViewerData();
		
		ExpCardSwingItem item = (ExpCardSwingItem)list.get(index);
		
		// The background is set before the status is re-read below, so it reflects the status the
		// item held on entry.
		tableItem.setBackground(item.getStatusColor());
		if(item.getId()!=null){
			try {
				// When several status entries come back, the last one is the status left on the
				// item.
				List<ExpCardSwingItem> statusList = this.getCardSwingBiz().getStatusList(item.getId());
				if(statusList != null){
					for(int i=0;i<statusList.size();i++){
						statusData = statusList.get(i).getStatus();
						item.setStatus(statusData);
					}
				}
			} catch (ExpException e) {
				logger.error("异常信息："+e);
			}		
			// The memo is filled only when it is empty: status "1" gives the success text and "2"
			// the upload-failure text, then getMemoInfo is called with the item in either case.
			// Errors from the bean are logged, and the row keeps its current values.
			if(item.getMemo().equals("")){
				try {
					if(item.getStatus().equals("1")){
						item.setMemo("成功");
					}else if(item.getStatus().equals("2")){
						item.setMemo("上传失败");
					}
					this.getCardSwingBiz().getMemoInfo(item);
				} catch (ExpException e) {
					logger.error("调用getMemoInfo异常："+e);
				}
			}
		}
	}
}
