/*
 * A lazily created singleton that manages a list of ExpBaseAux items, held in the inherited
 * upLoadingList and read through getMainViewerData. With multThreadUpLoad set to true, add passes
 * each item with status 0 to the UploadTaskManager queue and does not insert it into the list. The
 * position counter and the single upload thread run only when that flag is false. Items are found
 * by equality first, then by key. The list is trimmed once it reaches 200 entries.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.view.manager;

import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptransfer.client.thread.ExpTransferUpLoadingDataThread;
import com.talnelin.coresystem.module.exptransfer.client.thread.UploadTaskManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpTableViewerManager extends ExpTableViewerBaseManager {
    protected final Log logger = LogFactory.getLog(this.getClass());
    /**
     * Always true as written. It selects the queue-based path and bypasses the list insertion, the
     * position counter and delete.
     */
    private boolean multThreadUpLoad = true;
    protected void addToUpLoadingList(ExpBaseAux item) {
        if (multThreadUpLoad) {
            UploadTaskManager.getInstance().addTaskItem(item);
        }
    }

    protected String getVersionNumber() {
        try {
            // Any failure while reading the system config yields an empty string instead of an
            // exception.
            return Toolkit.getConfigs("__system.config__").getProperty("version.number");
        } catch (Exception e) {
            return "";
        }

    }

    private static ExpTableViewerManager mgr = null;
    private ExpTransferUpLoadingDataThread uploadingThread;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static ExpTableViewerManager getInstance() {
        if (mgr == null) {
            mgr = new ExpTableViewerManager();
        }
        return mgr;
    }

    public Thread startUpLoadingThread() {
        logger.debug("试图启动线程");
        Thread t = null;
        // One runnable is kept and reused. A new Thread wraps it only when it reports itself
        // closed; otherwise the method returns null.
        if (uploadingThread == null) {
            uploadingThread = new ExpTransferUpLoadingDataThread(null);
            uploadingThread.setTableViewerMgr(this);
        }
        if (uploadingThread.isClosed()) {
            logger.debug("上传线程被启动");
            t = new Thread(uploadingThread);
            t.start();
        } else {
            logger.debug("上传线程前次未关闭");
        }
        return t;
    }

    public void stopUpLoadingThread() {
        if (uploadingThread != null && !uploadingThread.isClosed()) {
            uploadingThread.close();
        }
    }

    /**
     * Starts at -1. A value of 0 or more means there is unsent work and the upload thread should
     * be running.
     */
    protected int unUpLoadingPosition = -1;

    public int getUnUpLoadingPosition() {
        return unUpLoadingPosition;
    }

    public void setUnUpLoadingPosition(int pos) {
        if (!multThreadUpLoad) {

            logger.debug(new StringBuilder("设置上传标志位，当前位置：").append(unUpLoadingPosition).append(" 追加").append(pos).append("位").toString());
            // Crossing zero is what matters. For example, -1 plus 1 gives 0 and starts the thread,
            // then 0 plus -1 gives -1 and stops it. A sum of -2 is clamped back to -1.
            if (unUpLoadingPosition < 0 && unUpLoadingPosition + pos >= 0) {
                this.startUpLoadingThread();
            } else if (unUpLoadingPosition >= 0 && (unUpLoadingPosition + pos) < 0) {
                this.stopUpLoadingThread();
            }

            unUpLoadingPosition += pos;
            if (unUpLoadingPosition < -1) {
                unUpLoadingPosition = -1;
            }
        }
    }

    public boolean add(ExpBaseAux item) {
        boolean rtn = this.add(item, true);
        if (rtn) {
            // Only items with status 0 are queued for upload. Trimming runs after every add,
            // whether or not the item was queued.
            if (item.getStatus() == 0) {
                addToUpLoadingList(item);
                setUnUpLoadingPosition(1);
            }
        }
        clearUpLoadedData();
        return rtn;
    }

    protected boolean add(ExpBaseAux item, boolean doDiff) {
        if (!multThreadUpLoad) {
            ExpCommonUtils.getSystemTime("插入");
            // New items go to index 0. The oldest entries therefore sit at the end of the list,
            // which is where clearUpLoadedData starts scanning.
            getMainViewerData().add(0, item);
            ExpCommonUtils.getSystemTime("插入结束");
        }

        ExpCommonUtils.getSystemTime("刷新");
        this.refresh();

        ExpCommonUtils.getSystemTime("刷新结束");
        return true;
    }

    public void refresh() {

    }


    public void update(ExpBaseAux item) {
        int index = getIndex(item);
        // Items at location 1 are replaced in place, or added if missing. Other items are removed
        // and re-queued; if they have status 2, they are first reset to status 0 with an empty
        // memo.
        if (item.getLocation() == 1) {
            if (index > -1) {
                getMainViewerData().remove(index);
                getMainViewerData().add(index, item);
                refresh();
            } else {
                add(item);
            }
        } else {
            if (index > -1) {
                getMainViewerData().remove(index);
                deleteFromUpLoadingList(item);
                if (item.getStatus() == 2) {
                    item.setStatus(0);
                    item.setMemo("");
                    setUnUpLoadingPosition(1);
                }
                addToUpLoadingList(item);
                add(item, false);
            }
        }
    }

    public boolean delete(ExpBaseAux item) {
        // With the queue-based path active, deletion reports success without changing the list.
        if (multThreadUpLoad) {
            return true;
        }
        int index = getIndex(item);
        int upLoadingListIndex = getUpLoadingList().indexOf(item);
        if (index < 0) {
            return false;// 未找到
        }
        if (upLoadingListIndex > -1) {
            // If the deleted item lies at or before the counter position, the counter moves back
            // by one.
            if (upLoadingListIndex <= this.getUnUpLoadingPosition()) {
                this.setUnUpLoadingPosition(-1);
            }
        }
        if (index > -1) {
            getMainViewerData().remove(index);
            deleteFromUpLoadingList(item);
            refresh();
        }
        return true;

    }

    public void deleteAll() {
        // This replaces the list with a new empty one rather than clearing it in place, so earlier
        // references still see the old contents.
        upLoadingList = new ArrayList<ExpBaseAux>();
    }

    public boolean moveToTop(ExpBaseAux item) {
        return this.move(getIndex(item), 0);
    }

    private boolean move(int from, int to) {
        // A missing item gives index -1, so getData returns null and the move fails. Locked items
        // also fail the move.
        if (from == to)
            return true;
        ExpBaseAux fromData = getData(from);
        if (fromData == null || fromData.isLocked()) {
            return false;
        } else {
            getMainViewerData().remove(from);
            getMainViewerData().add(to, fromData);
            this.refresh();
            return true;
        }
    }

    public int getIndex(ExpBaseAux item) {
        int index = getMainViewerData().indexOf(item);
        if (index > -1) {
            return index;
        }
        return getIndex(item.getKey());
    }

    protected int getIndex(String itemId) {
        int index;
        int rtn = -1;
        List<ExpBaseAux> items = getMainViewerData();
        // The loop does not break, so when several items share a key, the last matching index is
        // returned.
        for (index = 0; index < items.size(); index++) {
            Object o = items.get(index);
            if (itemId.equals(((ExpBaseAux) o).getKey())) {
                rtn = index;
            }
        }
        return rtn;
    }

    protected ExpBaseAux getData(String itemId) {
        int index = getIndex(itemId);
        return getData(index);
    }

    public ExpBaseAux getData(ExpBaseAux item) {
        int index = getIndex(item);
        return getData(index);
    }
    @SuppressWarnings("rawtypes")
    public int getCount() {
        List items = getMainViewerData();
        return items.size();
    }

    public ExpBaseAux getData(int index) {
        // Negative or out-of-range indexes return null instead of throwing.
        if (index >= 0) {
            @SuppressWarnings("rawtypes")
            List items = getMainViewerData();
            if (items == null || items.size() <= index) {
                return null;
            } else {
                return (ExpBaseAux) items.get(index);
            }
        } else {
            return null;
        }
    }

    private void clearUpLoadedData() {
        int count = getCount();
        // Below 200 items nothing is trimmed. Above that, items at location 1 are removed from the
        // oldest end until the scan reaches an item with status 0 at another location. Items with
        // other statuses are skipped.
        if (count >= 200) {
            int deleteCount = 0;
            List<ExpBaseAux> items = getMainViewerData();
            for (int s = items.size() - 1; s >= 0; s--) {
                ExpBaseAux item = items.get(s);
                if (item.getLocation() == 1) {
                    items.remove(s);
                    deleteCount++;
                } else if (item.getStatus() == 0) {
                    break;
                }
            }
            if (deleteCount > 0) {
                this.refresh();
            }
        }
    }

    /**
     * 获取关闭状态
     *
     * @return
     */
    public int getCloseStatus() {
        List<ExpBaseAux> items = getMainViewerData();
        int errorItem = 0;
        // Returns 1 as soon as any item has status 0. Otherwise it returns 2 if at least one item
        // has status 2, and 0 if there are none.
        for (ExpBaseAux item : items) {
            if (item.getStatus() == 0) {
                return 1;
            } else if (item.getStatus() == 2) {
                errorItem++;
            }
        }
        if(errorItem>0){
            return 2;
        }
        return 0;
    }

    public List<ExpBaseAux> getMainViewerData() {
        return upLoadingList;
    }

}
