/*
 * Holds the sign-in table's main viewer and the lookups over its rows, identifying a row by its
 * key together with its operation record's op code. Both constructors set recordView first,
 * because getUI casts it, then take the bottom tab folder and the thread manager from the view.
 * Lookups by object come down to getIndex, which first tries the selected row and otherwise scans
 * the viewer's data.
 */
package com.talnelin.coresystem.module.expsignin.client.ui.manager;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;
import com.talnelin.coresystem.module.expsignin.client.thread.ExpSigninThreadManager;
import com.talnelin.coresystem.module.expsignin.client.ui.IExpSigninBaseView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.TableViewer;

public class ExpTableViewerManager extends ExpTableViewerBaseManager {
	protected final Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Fetched in the constructor, and fetched again lazily by getThreadManager while still null.
	 */
	private ExpSigninThreadManager threadMgr;

	public ExpTableViewerManager(IExpSigninBaseView opRecordView,
			TableViewer mainViewer) {
		this.recordView = opRecordView;
		this.tabFolder = getUI().getBottomTabFolder();
		this.threadMgr = getUI().getThreadMgr();
		this.setMainTableViewer(mainViewer);
	}
	
	public ExpTableViewerManager(IExpSigninBaseView opRecordView,
	        TableViewer mainViewer, TableViewer diffViewer) {
        this.recordView = opRecordView;
        this.tabFolder = getUI().getBottomTabFolder();
        this.threadMgr = getUI().getThreadMgr();
        this.setMainTableViewer(mainViewer);
        // The second constructor also keeps a viewer for differences in the inherited diffViewer
        // field.
        this.diffViewer = diffViewer;
    }
	
	private ExpSigninThreadManager getThreadManager() {
		if (this.threadMgr == null) {
			this.threadMgr = getUI().getThreadMgr();
		}
		return this.threadMgr;
	}
	
    @Override
    protected IExpSigninBaseView getUI() {
        return (IExpSigninBaseView) this.recordView;
    }
	
    @Override
    public void setUnUpLoadingPosition(int upPosition){
    	// The upload thread is started before the base class records the position.
    	getThreadManager().startUpLoadingThread();
    	super.setUnUpLoadingPosition(upPosition);
    }
    protected void setMainContainerId(ExpBaseAux obj) {
        // The container id is the employee code of the item's record, so obj must be an
        // ExpSigninItem.
        this.mainContainerId = ((ExpSigninItem) obj).getRecord().getEmpCode();
    }
    public boolean isExist(ExpBaseAux obj) {
        return this.isExist(obj.getKey(), obj.getExpOpRecord().getOpCode()
                .intValue());
    }
    public int getIndex(ExpBaseAux obj) {
        return this.getIndex(obj.getKey(), obj.getExpOpRecord().getOpCode()
                .intValue());
    }
    public ExpBaseAux getData(ExpBaseAux obj) {
        return this.getData(obj.getKey(), obj.getExpOpRecord().getOpCode()
                .intValue());
    }
    
    protected ExpBaseAux getData(String code, int type) {
        int index = this.getIndex(code, type);
        return this.getData(index);
    }
    
    protected boolean isExist(String key, int type) {
        // An empty or null key is reported as absent without any search.
        if (StringUtils.isEmpty(key))
            return false;
        int index = this.getIndex(key, type);
        if (index >= 0)
            return true;
        return false;
    }
    
    protected int getIndex(String key, int type) {
        int rtn = -1;
        // Fast path: if the selected row matches both key and type, its index is returned without
        // a scan.
        int selectInx = getMainTableViewer().getTable()
                .getSelectionIndex();
        ExpBaseAux item = this.getData(selectInx);
        // 当前选择项
        if (item != null && key.equals(item.getKey())
                && type == item.getExpOpRecord().getOpCode().intValue()) {
            rtn = selectInx;
        } else {
            List<ExpBaseAux> items = this.getMainViewerData();
            // The scan has no break, so with duplicates the last matching index wins; for example,
            // key A with type 3 at rows 1 and 4 gives 4, and no match leaves -1.
            for (int i = 0; i < items.size(); i++) {
                ExpBaseAux o = items.get(i);
                if (key.equals(o.getKey())
                        && type == o.getExpOpRecord()
                                .getOpCode().intValue()) {
                    rtn = i;
                }
            }
        }
        return rtn;
    }
}
