/*
 * Keeps a table of ExpBaseAux records shown in a tab folder, plus a second table that compares
 * record keys in three sorted columns. The main viewer's input list is the record store. New or
 * re-scanned records go to its top, and those with status 0 are also queued at the head of
 * upLoadingList, where unUpLoadingPosition marks how far the pending entries reach. setDiffData
 * loads the left, middle and right key arrays, and diffing then moves one key at a time between
 * them; affterDiff turns the arrays into rows for the second table. Refreshes go only to the table
 * whose tab is selected: index 0 for the main table, 1 for the comparison. tabFolder and
 * mainViewer are dereferenced without null checks by most methods, so both must be set first.
 */
package com.talnelin.coresystem.module.expcommon.client.base.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.syn.DB4OLeftDataUpLoading;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.ResourceConstants;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public abstract class ExpTableViewerBaseManager {
	/**
	 * Uses the runtime class, so each subclass logs under its own name.
	 */
	protected final Log logger = LogFactory
			.getLog(this.getClass());

	protected IExpRecordView recordView;
	
	protected TabFolder tabFolder;
	protected TableViewer mainViewer;
	protected TableViewer diffViewer;
	
	protected boolean diffControl = true;
	
	private boolean isMainViewerSort = false;
	
	protected IExpRecordView getUI() {
		return recordView;
	}
	
	protected TableViewer getMainTableViewer() {
		return mainViewer;
    }
	
	protected void setMainTableViewer(TableViewer viewer) {
		mainViewer = viewer;

		// Enter inside the table is cancelled as a traversal, and focus jumps to the scan text
		// field so the next scan lands there.
		mainViewer.getTable().addTraverseListener(new TraverseListener() {

			@Override
			public void keyTraversed(TraverseEvent event) {
			
				if (ExpCommonUtils.isEnterKeyCode(event.keyCode)) {
					event.detail = SWT.TRAVERSE_NONE;
					
					if(getUI() != null){
						Text t = getUI().getTextScanDo();
						if(t != null){
							t.forceFocus();
						}
					} 
				}
			}
		});
		
		// Column listeners are attached to the columns that exist at this point, so the table's
		// columns must be created before the viewer is set.
		if(isMainViewerSort) mainViewrSort();
	}

	/**
	 * Refreshes at most one table. Tab 0 refreshes the main table, tab 1 the comparison table, and
	 * any other tab refreshes nothing.
	 */
	public void refresh() {
		if (isMainReviewerNeedRefresh()) {
			ExpCommonUtils.getSystemTime("mainViewerRefresh()开始");
			mainViewerRefresh();
			ExpCommonUtils.getSystemTime("mainViewerRefresh()结束"); 
		}
		else if (isDiffViewerNeedRefresh()) {
			ExpCommonUtils.getSystemTime("diffViewerRefresh()开始");
			diffViewerRefresh();	
			ExpCommonUtils.getSystemTime("diffViewerRefresh()结束"); 
		}
	}
	protected int getTabFolderSelectedIndex() {
		return tabFolder.getSelectionIndex();
	}
	
	protected String mainContainerId = "";
	/**
	 * Called by add and delete with the affected record before the list changes. Its body here
	 * leaves mainContainerId alone, and canDiff refuses to diff while that id is empty or differs
	 * from diffContainerId.
	 */
	protected void setMainContainerId(ExpBaseAux item) {
	}
	
	
	/**
	 * Index in upLoadingList of the last pending entry; -1 means none is pending. New entries go
	 * in at index 0, so 0..position are pending. Starting at -1, two queued adds leave it at 1.
	 */
	protected int unUpLoadingPosition = -1;
	public int getUnUpLoadingPosition(){
		return unUpLoadingPosition;
	}
	/**
	 * Adds pos to the current value rather than replacing it, and clamps the result at -1. From 0,
	 * a pos of -3 gives -3, which becomes -1.
	 */
	public void setUnUpLoadingPosition(int pos){
		logger.debug("设置上传标志位，当前位置：" + unUpLoadingPosition + " 追加"+pos+"位");
		unUpLoadingPosition += pos;
		if (unUpLoadingPosition < -1) unUpLoadingPosition = -1;
	}
	
	protected List<ExpBaseAux> weightItemList = new ArrayList<ExpBaseAux>();
	protected List<ExpBaseAux> upLoadingList = new ArrayList<ExpBaseAux>();
	
	protected List<ExpBaseAux> getUpLoadingList() {
		return upLoadingList;
	}
	
	public ExpBaseAux getUpLoadingData(int index) {
		return getUpLoadingList().get(index);
	}

	/**
	 * The newest entry goes to index 0, which is why the pending range counts up from 0.
	 */
	protected void addToUpLoadingList(ExpBaseAux item) {
		upLoadingList.add(0, item);
	}
	
	protected boolean deleteFromUpLoadingList(ExpBaseAux item) {
		return upLoadingList.remove(item);
	}
	//称重数据列表
	public List<ExpBaseAux> getweightItemList() {
		return weightItemList;
	}
	
	protected boolean isExist(String key) {
		// A null or empty key never matches a row.
		if(StringUtils.isEmpty(key)) return false;
		
		int index = getIndex(key);
		if (index >= 0) {
			return true;
		}
		return false;
	}
	
	public boolean isExist(ExpBaseAux item) {
		return isExist(item.getKey());
	}
	
	/**
	 * Only a record with status 0 that was actually inserted is queued and widens the pending
	 * range. clearUpLoadedData runs even when the record was rejected as a duplicate.
	 */
	public boolean add(ExpBaseAux item) {
		boolean rtn = add(item, true);
		if (rtn && item.getStatus() == 0) {
			addToUpLoadingList(item);
			setUnUpLoadingPosition(1);
		}
		clearUpLoadedData();
		return rtn;
	}
	
	protected void startGetWeightThread(){
		// getUI must be non-null here.
		this.getUI().getThreadMgr().startGetWeightThread(this.getUI());
	}
	
	public void addToWeightList(ExpBaseAux item){
		weightItemList.add(item);
		startGetWeightThread();
	}
	
	/**
	 * A record that matches an existing row, by equals or by key, is rejected with false.
	 * Otherwise it is put at row 0, the visible table is refreshed and row 0 is selected. That
	 * selection also makes the next getIndex for this key a single check. It neither queues the
	 * record nor touches unUpLoadingPosition; callers do that.
	 */
	protected boolean add(ExpBaseAux item, boolean doDiff) {
		int index = this.getIndex(item);
		if (index >= 0) {
			logger.debug("要插入的数据已经存在于TableView中:" + item.getKey());
			return false;
		}
		
		this.setMainContainerId(item);
		
		//do data to top first:
		ExpCommonUtils.getSystemTime("插入");
		this.getMainViewerData().add(0, item);
		ExpCommonUtils.getSystemTime("插入结束");
		
		long start_time = System.currentTimeMillis();
		this.refresh();
		long end_time = System.currentTimeMillis();
				
		//do scan item select:
		mainViewer.getTable().setSelection(0);
		
		if (doDiff && item.getStatus() == 0) {
			this.doDiff(item);
		}
		
		return true;
	}

	/**
	 * A record with location 1 replaces its old row in place, or is added through add if it is
	 * absent. It is not moved or diffed. Any other record that is present moves to the top and is
	 * queued again; if it is absent, nothing happens.
	 */
	public void update(ExpBaseAux item){
		int index = this.getIndex(item);
		
		//only update and not add to diff;
		if(item.getLocation() == 1){
			
			if(index > -1) {
				this.getMainViewerData().remove(index);
				
				this.getMainViewerData().add(index, item);
				this.refresh();
			}
			else
				this.add(item);
			
			return;
		}
		
		//re-insert at the top and queue for upload again:
		if(index > -1) {
			// This also drops the record from upLoadingList and may shrink the pending range, so
			// the record can be re-queued below without a double entry.
			this.delete(item, false, false);//remove without refresh or diff
			
			// A record with status 2 is reset to status 0 with its memo cleared before it is
			// re-queued.
			if(item.getStatus() == 2) {
				item.setStatus(0);
				item.setMemo("");
			}
			
			// add(item, false) does not queue, so the record is queued here and the pending range
			// is widened after it.
			this.addToUpLoadingList(item);
			this.add(item, false);
			
			this.setUnUpLoadingPosition(1);
		}
	}
	
	public boolean delete(ExpBaseAux item) {
		return delete(item, true, true);
	}
	/**
	 * The upload index is read before anything is removed. If the record sits inside the pending
	 * range, the range shrinks by one: position 2 with the record at upload index 1 gives 1.
	 * Returns false only when the record is not in the main list, and then nothing changes.
	 */
	private boolean delete(ExpBaseAux item, boolean dodiff, boolean refresh) {
		
		int index = this.getIndex(item);
		int upLoadingListIndex = this.getUpLoadingList().indexOf(item);
		
		if(index < 0) return false;
		
		this.setMainContainerId(item);
		
		if (upLoadingListIndex > -1
				&& upLoadingListIndex <= this.getUnUpLoadingPosition()) {
			this.setUnUpLoadingPosition(-1);

		}

		if(index > -1) {
			this.getMainViewerData().remove(index);
			this.deleteFromUpLoadingList(item);
			
			if(refresh) this.refresh();
		}
		
		// The key is toggled in the comparison arrays; with canDiff false this does nothing.
		if(dodiff) {
			this.doDiff(item.getKey());
		}
		
		return true;
	}
	
	/**
	 * Replaces the input with a fresh empty list. upLoadingList, unUpLoadingPosition and the
	 * comparison arrays are left as they are.
	 */
	public void deleteAll() {
		mainViewer.setInput(new ArrayList<ExpBaseAux>());

		if(this.isMainReviewerNeedRefresh()) 
			mainViewer.refresh();
	}

	/**
	 * A locked row refuses to move and returns false. A row already at index 0 returns true
	 * without any change.
	 */
	public boolean moveToTop(ExpBaseAux item) {
		return this.move(this.getIndex(item), 0);
	}
	private boolean move(int from, int to) {
		if (from == to) {
			return true;
		}

		ExpBaseAux fromData = this.getData(from);
		if (fromData.isLocked()) {
			return false;
		}
		
		this.getMainViewerData().remove(from);
		this.getMainViewerData().add(to, fromData);
		this.refresh();
		
		return true;
	}
	
	
	/**
	 * Tries equals-based lookup first, then falls back to matching the key.
	 */
	public int getIndex(ExpBaseAux item) {
		int index = this.getMainViewerData().indexOf(item);
		if(index > -1) return index;
		
		return this.getIndex(item.getKey());
	}
	/**
	 * Fast path: if the selected row has this key, its index is returned. Otherwise every row is
	 * scanned and the last match wins, so keys [A, B, A] with no selection give 2 for "A". Returns
	 * -1 when nothing matches.
	 */
	protected int getIndex(String itemId) {
		int rtn = -1;
		
		int selectInx = this.mainViewer.getTable().getSelectionIndex();
		ExpBaseAux item = this.getData(selectInx);

		//no selection, or the selected item has another key - search all rows;
		if (item == null || !itemId.equals(item.getKey())) {
			List<ExpBaseAux> items = this.getMainViewerData();

			for (int i = 0; i < items.size(); i++) {
				ExpBaseAux o = items.get(i);

				if (itemId.equals(o.getKey())) {
					rtn = i;
				}
			}
			
			return rtn;
		}
		
		rtn = selectInx;
		
		return rtn;
	}
	
	protected ExpBaseAux getData(String itemId) {
		int index = this.getIndex(itemId);
		
		return this.getData(index);
	}

	public ExpBaseAux getData(ExpBaseAux item) {
		int index = this.getIndex(item);
		return this.getData(index);
	}

	public ExpBaseAux[] getSelection() {
		// Rows are read in the table's selection order; with no selection the result is an empty
		// array.
		TableItem[] tableItems = mainViewer.getTable().getSelection();
		ExpBaseAux[] items = new ExpBaseAux[0];
		for (int i = 0; i < tableItems.length; i++) {
			TableItem tableItem = tableItems[i];
			items = (ExpBaseAux[]) ArrayUtils.add(items, (ExpBaseAux) tableItem.getData());
		}

		return items;
	}

	public int getCount() {
		List items = this.getMainViewerData();
		return items.size();
	}

	/**
	 * Returns null for a negative or too-large index instead of throwing, so a -1 from getIndex is
	 * handled.
	 */
	public ExpBaseAux getData(int index) {
		if(index >= 0){
			List items = this.getMainViewerData();
			if(items!=null && items.size() > index){
				return (ExpBaseAux)items.get(index);
			}else{
			    return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * Runs only once the list holds 50 or more rows. It walks from the bottom row upward and
	 * removes rows with location 1. It stops at the first status-0 row that is not location 1, and
	 * passes over rows with other statuses. Bottom-up [loc 1, loc 1, status 0, ...] removes two
	 * rows. upLoadingList is not touched.
	 */
	private void clearUpLoadedData() {
		int count = this.getCount();
		if (count >= 50) {
			int deleteCount = 0;
			List<ExpBaseAux> items = this.getMainViewerData();
			for (int s = items.size() - 1; s >= 0; s--) {
				ExpBaseAux item = items.get(s);
				
				if(item.getLocation() == 1){
					items.remove(s);
					deleteCount ++;
				} else if (item.getStatus() == 0) {
					break;
				}
			}
			if (deleteCount > 0)
				this.refresh();
		}
	}

	/**
	 * Returns 1 as soon as any row has status 0, else 2 if any row has status 2, else 0; an empty
	 * list also gives 0.
	 */
	public int getCloseStatus() {
		List<ExpBaseAux> items = this.getMainViewerData();
		
		int errorItem = 0;
		for(ExpBaseAux item : items) {
			if(item.getStatus()== 0) return 1;
			if(item.getStatus()== 2) errorItem ++;
		}
		
		if(errorItem > 0) return 2;
		
		return 0;
	}
	
	protected void mainViewerRefresh() {
		logger.debug("mainViewer refresh!");
		if (mainViewer != null) {
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - mainViewer.refresh");
			long start_time = System.currentTimeMillis();
			mainViewer.refresh();
			long end_time = System.currentTimeMillis();
			logger.debug("2.0++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ refresh耗时：" + (end_time - start_time));
			
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - mainViewer.refresh结束");
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - 设置颜色");
			//TODO: it is change the color of the line
			int count = mainViewer.getTable().getItems().length;
			
			logger.debug("取出的this.mainViewer.getTable().getItems().length长度："+count);
			
			// The post-decrement visits indexes count-1 down to 0, colouring each row from the
			// record at the same list index.
			while (count-- > 0) {
				this.setItemColor(count);
			}
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - 设置颜色结束");
			
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - redraw");
			mainViewer.getTable().redraw();
			ExpCommonUtils.getSystemTime("mainViewerRefresh() - redraw结束");
		}
	}

	private void setItemColor(int index) {
		Table table = mainViewer.getTable();
		TableItem tableItem = table.getItem(index);
		ExpBaseAux item = this.getMainViewerData().get(index);
		
		tableItem.setBackground(item.getStatusColor());
	}
	
	/**
	 * On first use an empty ArrayList is installed as the input, so callers can change the
	 * returned list directly. Those changes show only after a refresh.
	 */
	public List<ExpBaseAux> getMainViewerData() {
		List<ExpBaseAux> list = (List<ExpBaseAux>) mainViewer.getInput();
		
		if (list == null) {
			list = new ArrayList<ExpBaseAux>();
			mainViewer.setInput(list);
		}
		
		return list;
	}

	/**
	 * The other methods cast the input to List<ExpBaseAux>, so o is expected to be such a list.
	 * The table is refreshed only when tab 0 is showing.
	 */
	public void setTableData(Object o) {
		mainViewer.setInput(o);
		if (tabFolder.getSelectionIndex() == 0) {
			mainViewer.refresh();
		}
	}

	protected boolean isMainReviewerNeedRefresh() {
		if (this.getTabFolderSelectedIndex() == 0) {
			return true;
		}
		return false;
	}

	/* DIFF */
	protected String diffContainerId = "";
	/**
	 * All three arrays are kept sorted ascending by String.compareTo; binarySearch and
	 * insertToArrayBySort rely on it. setDiffData stores the caller's arrays as given.
	 */
	protected String[] diffDataLeft = new String[0];
	protected String[] diffDataRight = new String[0];
	protected String[] diffDataMiddle = new String[0];
	/**
	 * Must be 0 for canDiff to pass; setDiffData lowers it by one on every call.
	 */
	protected int loading = 0;

	TabItem warningTabItem;
	Text txtWarning;
	
	protected boolean isSameContainerID( String containerid, ExpBaseAux item) {
		// Accepts every record, so setDiffData considers all rows.
		return true;
	}

	/**
	 * loading is lowered even when the container id does not match. On a match the arrays are
	 * installed, and each local key absent from both middle and right goes through diffing. With
	 * left [A, B] and local keys A and C, A moves to the middle and C is added on the right. This
	 * path does not check canDiff.
	 */
	public synchronized void setDiffData(String containerid, String[] leftDatas, String[] middleDatas, String[] rightDatas ) {

		logger.debug("远程数据读取完毕。。。。。 容器号码："+containerid);
		loading--;
		
		if (diffContainerId.equals(containerid)) {

			diffDataLeft = leftDatas;
			diffDataMiddle = middleDatas;
			diffDataRight = rightDatas;

			List<ExpBaseAux> list = this.getMainViewerData();
			
			/* diff local items that are neither in the middle nor in the right side */
			for (ExpBaseAux item : list) {
				if (this.isSameContainerID(containerid, item) && (this.binarySearch(diffDataMiddle, item.getKey()) == -1 && this.binarySearch(diffDataRight, item.getKey()) == -1) ) {
					this.diffing(item.getKey());
				}
			}
			
			affterDiff();
			return;
		}
		
		logger.error("容器号码有误。当前容器号码："+ this.diffContainerId +" Diff data 容器号码" + containerid);
	}

	public void doDiff(ExpBaseAux item) {
		doDiff(item.getKey());
	}
	
	/**
	 * Nothing happens unless canDiff passes; the view is republished once after the key is
	 * toggled.
	 */
	public void doDiff(String id) {
		if (!canDiff()) {
			return;
		}
		
		diffing(id);
		
		affterDiff();
		
	} 
	public void doDiff(String[] ids) {
		if (!canDiff()) {
			return;
		}

		for (String id : ids) {
			this.diffing(id);
		}

		affterDiff();
	}
	public void doDiff(List<ExpBaseAux> items) {
		if (!canDiff()) {
			return;
		}

		for (ExpBaseAux item : items) {
			this.diffing(item.getKey());
		}

		affterDiff();			
	}
	/**
	 * Empties the comparison; diffContainerId and loading keep their values.
	 */
	public synchronized void clearDiff() {
		
		diffDataLeft = new String[0];
		diffDataRight = new String[0];
		diffDataMiddle = new String[0];
		
		affterDiff();
	}
	/**
	 * Toggles one key. Left moves it to middle, middle moves it back to left, right removes it,
	 * and a key in no array is added to right. With left [A, C], diffing C gives left [A] and
	 * middle [C]; a second call restores left [A, C].
	 */
	private synchronized void diffing(String id) {
		logger.debug("Start Diffing :" + id);

		int pos = -1;
		
		if ((pos = this.binarySearch(diffDataLeft, id)) > -1) { //id in left side,
			diffDataLeft = (String[])ArrayUtils.remove(diffDataLeft, pos);
			diffDataMiddle = this.insertToArrayBySort(diffDataMiddle, id);
		}else if ((pos = this.binarySearch(diffDataMiddle, id)) > -1) { //id in middle,
			diffDataMiddle = (String[])ArrayUtils.remove(diffDataMiddle, pos);
			diffDataLeft = this.insertToArrayBySort(diffDataLeft, id);
		}else if ((pos = this.binarySearch(diffDataRight, id)) > -1) { // and id in right side,
			diffDataRight = (String[])ArrayUtils.remove(diffDataRight, pos);
		}else {
			/* insert to sort (right): */
			diffDataRight = insertToArrayBySort(diffDataRight, id);
		}
		
	}
	/**
	 * Rebuilds the comparison table's input every time, and refreshes it only while tab 1 is
	 * showing.
	 */
	private void affterDiff() {
		if(this.diffViewer != null)
			this.diffViewer.setInput(composeDiffViewerData(diffDataLeft, diffDataMiddle, diffDataRight));
		
		if (isDiffViewerNeedRefresh()) 
			this.diffViewerRefresh();
	}
	
	private void diffViewerRefresh() {
		logger.debug("DiffViewer refresh!");
		
		if (diffViewer != null) {
			diffViewer.refresh();
		}
	}

	/**
	 * Needs a comparison table, no pending loads, and equal non-empty container ids.
	 */
	private boolean canDiff() {  
		if (diffViewer == null || loading != 0
				|| StringUtils.isEmpty(mainContainerId)
				|| StringUtils.isEmpty(diffContainerId)
				|| !mainContainerId.equals(diffContainerId)) {
			return false;
		}
		return true;
	}
	
	private boolean isDiffViewerNeedRefresh() {
		if (this.getTabFolderSelectedIndex() == 1) {
			return true;
		}

		return false;
	}

	/**
	 * Row i holds left[i], right[i], middle[i] in that order, with "" padding shorter columns.
	 * Left 2, middle 0, right 3 gives three rows, the last being ["", right[2], ""]. Values in one
	 * row are not related to each other.
	 */
	private Object[] composeDiffViewerData(String[] left, String[] middle, String[] right) {
		int l1 = left.length;
		int l2 = middle.length;
		int l3 = right.length;

		int max = Math.max(Math.max(l1, l2), l3);

		ArrayList<String[]> list = new ArrayList<String[]>();
		for (int i = 0; i < max; i++) { // left -> right -> middle
			list.add(new String[] { (i < l1 ? left[i] : ""),
					(i < l3 ? right[i] : ""),
					(i < l2 ? middle[i] : "") });
		}
		return  list.toArray();
	}

	/**
	 * Returns the index of an exact match, or -1 when the array is null, empty or lacks the value.
	 * No insertion point is encoded.
	 */
	private int binarySearch(String[] datas, String data) {
		if(datas == null || datas.length <= 0) return -1;
				
		int left = 0;
		int right = datas.length - 1;

		while (left <= right) {
			int middle = (left + right) / 2;
			if (data.equals(datas[middle])) {
				return middle;
			} else if (data.compareTo(datas[middle]) > 0) {
				left = middle + 1;
			} else {
				right = middle - 1;
			}
		}
		
		return -1;
	}
	/**
	 * When the value is already present, the same array comes back. Otherwise left ends at the
	 * insertion point. Inserting C into [B, D]: the first step moves left to 1, the second moves
	 * right to 0, and C goes in at 1, giving [B, C, D]. An empty array appends directly.
	 */
	private String[] insertToArrayBySort(String[] datas, String data) {
		int left = 0;
		int right = datas.length - 1;

		while (left <= right) {
			int middle = (left + right) / 2;
			if (data.equals(datas[middle])) {
				return datas;
			} else if (data.compareTo(datas[middle]) > 0) {
				left = middle + 1;
			} else {
				right = middle - 1;
			}
		}

		if (left > (datas.length - 1)) {
			return (String[])ArrayUtils.add(datas, data);
		} else if (datas[left].compareTo(data) > 0) {
			return (String[])ArrayUtils.add(datas, left, data);
		}else if (datas[left].compareTo(data) < 0) {
			return (String[])ArrayUtils.add(datas, left + 1, data);
		}
		
		return datas;
	}
	
	public void addWarningMessage(String message) {
		// The warning tab is created on the first message only.
		if(this.warningTabItem == null) createWarningTab();
		
		String m = this.txtWarning.getText();
		// Messages after the first start on a new line, using the platform line separator.
		if(StringUtils.isNotEmpty(m)) {
			m += System.getProperty("line.separator");
			m += formatMessage(message);
		}
		else
			m += formatMessage(message);
		
		this.txtWarning.setText(m);
	}

	private String formatMessage(String message) {
		Date currentTime = new Date();
		
		// The timestamp uses Date.toString in the JVM's default time zone.
		return "[" +currentTime.toString() + "] : " + message;
	}
	
	private void createWarningTab() {
		if (tabFolder != null) {
			// The new tab is added after the existing ones.
			warningTabItem = new TabItem(tabFolder, SWT.NONE);
			warningTabItem.setText("警告信息");
			
			Composite warningarea = new Composite(tabFolder, SWT.NONE);
			warningTabItem.setControl(warningarea);
			
			createWarningArea(warningarea);
		}else{
			logger.error("创建警告信息Tab区域失败，Folder为空");
		}
	}

	private void createWarningArea(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		parent.setLayout(gridLayout);

		GridData gridData=new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		
		// A read-only, wrapping text area with a vertical scrollbar fills the tab.
		txtWarning = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		GridData txtWarningGD = new GridData(GridData.FILL_BOTH);
		txtWarning.setLayoutData(txtWarningGD);
		txtWarning.setEditable(false);
		txtWarning.setBackground(ResourceConstants.getColor(SWT.COLOR_CYAN));
	}
	private void mainViewrSort() {

		TableColumn[] tableColumn = mainViewer.getTable().getColumns();
		if (tableColumn != null&&tableColumn.length > 0) {
			for (int i = 0; i < tableColumn.length; i++) {
				tableColumn[i].addSelectionListener(new SelectionListener() {

					@Override
					public void widgetSelected(SelectionEvent event) {
						// 获取排序的方向
						int dir = mainViewer.getTable().getSortDirection();
						// Clicking the current sort column flips the direction; clicking a new
						// column starts at SWT.DOWN.
						if (mainViewer.getTable().getSortColumn() == event
								.getSource()) {
							// 得到原来的排序方向后，改变其值，在用户点击同一个title时起作用；
							dir = dir == SWT.UP ? SWT.DOWN : SWT.UP;
						} else {
							dir = SWT.DOWN;
						}
						mainViewer.getTable().setSortDirection(dir);
						mainViewer.getTable().setSortColumn(
								(TableColumn) event.getSource());
						// This goes through refresh, so the rows are re-sorted only while tab 0 is
						// showing.
						refresh();
					}

					@Override
					public void widgetDefaultSelected(SelectionEvent e) {

					}

				});
			}

		}
		mainViewer.setSorter(new ViewerSorter() {
			public int compare(Viewer viewer, Object e1, Object e2) {
				TableViewer tableViewer = (TableViewer) viewer;
				TableColumn sortColumn = tableViewer.getTable().getSortColumn();
				// Before any header click every pair compares as equal, so the input order is
				// kept.
				if (sortColumn == null) {
					// sort column not set yet
					return 0;
				}
				ITableLabelProvider labelProvider = (ITableLabelProvider) tableViewer
						.getLabelProvider();
				int columnIndex = tableViewer.getTable().indexOf(sortColumn);
				if (columnIndex != -1) {
					String text1 = labelProvider.getColumnText(e1, columnIndex);
					String text2 = labelProvider.getColumnText(e2, columnIndex);
					// The comparison is plain string order, so "10" sorts before "9"; SWT.DOWN
					// negates the result.
					int rc = text1.compareTo(text2);
					// reverse the direction
					if (mainViewer.getTable().getSortDirection() == SWT.DOWN) {
						rc = -rc;
					}
					return rc;
				}
				// sort column not found in content
				return 0;
			}
		});
	}
	
	/**
	 * Every status-0 row in the main list is handed to DB4OLeftDataUpLoading. upLoadingList and
	 * unUpLoadingPosition are unchanged.
	 */
	public void addDataToLeftDb4oUploadList(){
		List<ExpBaseAux> items = this.getMainViewerData();
		for (ExpBaseAux item : items) {
			if (item.getStatus()==0)
				DB4OLeftDataUpLoading.addToDb4oLeftList(item);
		}
	}
	public Object[] getDiffData(){
        // Returns null before any input is set; after affterDiff the input holds the String[3]
        // rows built by composeDiffViewerData.
        Object obj =  diffViewer.getInput();
        if (obj == null){
            return null;
        }
        
		return (Object[]) obj;
	}
}
