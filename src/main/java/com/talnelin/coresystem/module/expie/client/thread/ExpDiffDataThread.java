/*
 * Waits four seconds, then asks the server for waybill records matching an employee code, a
 * frequency number, the start datetime that DateUtils gives for the current date, the operating
 * org code and an op code. It then hands the resulting waybill numbers to the table-viewer manager
 * on the SWT UI thread. execute drives the flow: connectemote builds the query through
 * getUpBaseData, connectRemoteContaier sends it to one of two actions chosen by type, and the
 * numbers land in diffDataLeft before setDiffData is called.
 */
package com.talnelin.coresystem.module.expie.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpWriteDto;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expie.client.ui.manager.ExpTableViewerManager;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class ExpDiffDataThread extends ExpBaseThread {

    /**
     * Action used for type 0; any other type value uses the action below.
     */
    private final String BILL_LOAD_TAKING_ACTION = "expbill/queryWrite";
    private final String BILL_LOAD_DELIVERY_ACTION = "expbill/queryWriteOff";

    protected final Log logger = LogFactory.getLog(this.getClass());

    private ExpTableViewerManager tableViewerMgr;

    private String containerId;

    private String frequencyNo;

    /**
     * These arrays are passed to setDiffData and start empty, so the UI call never gets null; only
     * the left one is filled in this class.
     */
    private String[] diffDataLeft = new String[0];

    private String[] diffDataRight = new String[0];

    private String[] diffDataMiddle = new String[0];

    // 0揽件 1派件
    private int type = 0;

    public ExpDiffDataThread(ExpTableViewerManager mgr, String containerid,
            String frequencyNo, int type) {
        super();
        this.tableViewerMgr = mgr;
        this.containerId = containerid;
        this.frequencyNo = frequencyNo;
        this.type = type;
    }

    public void execute() {
        try {
            // The pause always comes before the remote read; an interrupt only ends it early, and
            // the read still happens.
            Thread.sleep(4000);
        } catch (InterruptedException e) {
        }
        logger.debug("ExpDiffDataThread : " + containerId + " Diff远程容器数据读取。。。。");
        connectemote();
        // syncExec blocks this worker until setDiffData has run on the UI thread, and it runs even
        // when nothing came back, passing whatever the arrays hold.
        Display.getDefault().syncExec(
                        new Runnable() {
                            @Override
                            public void run() {
                                tableViewerMgr.setDiffData(containerId,
                                        diffDataLeft, diffDataMiddle,
                                        diffDataRight);
                            }
                        });
        logger.debug("ExpDiffDataThread : " + containerId + " Diff远程容器数据读取完毕。。。。");
    }

    private ExpOpRecordBill getUpBaseData(String empCode, String frequencyNo) {
        ExpOpRecordBill record = new ExpOpRecordBill();
        record.setEmpCode(empCode);
        record.setFrequencyNo(frequencyNo);
        record.setCreateTime(DateUtils.getStartDatetime(new Date()));
        record.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
        // Type 0 sets op code 310 and type 1 sets 710; any other type leaves the record's default,
        // while the URL choice treats it like type 1.
        if (type == 0) {
            record.setOpCode(310);
        } else if (type == 1) {
            record.setOpCode(710);
        }
        return record;
    }

    private void connectemote() {
        // The containerId field goes in as the employee code; the thread manager fills it with the
        // empCode it is given.
        ExpOpRecordBill record = getUpBaseData(containerId, this.frequencyNo);
        List<ExpOpWriteDto> remoteLeftItems = connectRemoteContaier(record);

        // A null or empty reply keeps the previous left array, which is empty on a fresh worker.
        if (remoteLeftItems == null || remoteLeftItems.isEmpty()) {
            return;
        }
        int n = remoteLeftItems.size();
        diffDataLeft = new String[n];
        for (int i = 0; i < n; i++) {
            ExpOpWriteDto dto = remoteLeftItems.get(i);
            diffDataLeft[i] = dto.getWaybillNo();
        }
    }

    private List<ExpOpWriteDto> connectRemoteContaier(ExpOpRecordBill record) {
        DataBundle dataBundle = new DataBundle();

        logger.debug(record.getEmpCode() + " /  " + record.getFrequencyNo()
                + "  /  " + record.getOrgCode() + "  /  " + record.getOpCode());

        dataBundle.setObject(record);
        List<ExpOpWriteDto> remoteItems = null;
        try {
            String url = BILL_LOAD_TAKING_ACTION;
            if (type == 0) {
                url = BILL_LOAD_TAKING_ACTION;
            } else {
                url = BILL_LOAD_DELIVERY_ACTION;
            }
            DataBundle resultDataBundle = (DataBundle) Client.getTransporter()
                    .sendData(url, dataBundle);
            // The reply object is cast unchecked to a list of DTOs; the loop below only logs each
            // item and notes nulls.
            remoteItems = (List<ExpOpWriteDto>) resultDataBundle.getObject();
            if (remoteItems != null) {
                for (ExpOpWriteDto remoteItem : remoteItems) {
                    if (remoteItem == null) {
                        logger.debug("remoteItem NULL!");
                    } else {
                        logger.debug("远程取得一条记录   成功！Action : " + url + " LocalId："
                                + record.getWaybillNo() + " remoteKey:"
                                + remoteItem.getWaybillNo() + " remoteId:"
                                + remoteItem.getId());
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure goes to connectError, and an ExpRemoteException it throws is dropped, so
            // null is returned when the failure came before remoteItems was assigned.
            try {
                connectError(t);
            } catch (ExpRemoteException e) {

            }
        }
        return remoteItems;
    }
}
