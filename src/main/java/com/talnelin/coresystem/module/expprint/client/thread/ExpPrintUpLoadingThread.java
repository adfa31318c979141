/*
 * Runs a background loop that periodically uploads print summary records that have not yet been
 * uploaded, sending them to the print server over its own HTTP transporter. Each pass waits,
 * reloads the pending rows through the print biz and posts them as one JSON array. When the reply
 * counts as a success, it marks the returned ids through the biz. sendDate passes its outcome to
 * execute only through the status and resultMap fields, which execute reads right after each send.
 */
package com.talnelin.coresystem.module.expprint.client.thread;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintBiz;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 打印汇总上传处理
 *
 */
public class ExpPrintUpLoadingThread extends ExpBaseThread {
    protected final Log logger = LogFactory.getLog(this.getClass());
    //上传打印汇总资源
    private String LOAD_TOTAL_ACTION;
    private String HOST;
    private int PORT;
    private String CONTEXT;
    private String SUFFIX;
    private String LOCALE;
    //上传打印汇总Transporter
    private Transporter printTransporter;
    /**
     * Pause in milliseconds, 5000 by default. It is static and not final, so a change affects
     * every instance and both sleeps in a pass.
     */
    public static long interval = 5 * 1000;
    /**
     * 总面单业务处理对象
     */
    private IExpPrintBiz biz = null;
    //汇总打印Items
    private List<Map> totalItems;
    protected IExpRecordView view;
    protected ExpTableViewerBaseManager tableViewerMgr;
    protected IExpThreadManager threadMgr;

    /**
     * A null view is accepted, in which case view, threadMgr and tableViewerMgr stay null.
     */
    public ExpPrintUpLoadingThread(ExpPrintBaseView view) {
        if (view != null) {
            this.view = view;
            this.threadMgr = this.view.getThreadMgr();
            this.tableViewerMgr = this.view.getTableViewerMgr();
        }
        HOST = AppProps.getString("system.server.host");
        PORT = AppProps.getInt("system.server.port");
        CONTEXT = AppProps.getString("system.server.print.context");
        SUFFIX = AppProps.getString("system.server.action.suffix");
        LOCALE = AppProps.getString("system.server.print.locale");
        LOAD_TOTAL_ACTION = AppProps.getString("uploading_total_url");
        printTransporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
        // Copies the cookie of the shared Client transporter so that requests to the print server
        // carry it too; this has to come after printTransporter is created.
        printTransporter.setCookie(Client.getTransporter().getCookie());
    }

    @Override
    protected void execute() {
        // Each pass sleeps first, so the first upload comes about 5 s after start; a pass that
        // finds rows sleeps again at its end, making that cycle about 10 s. An interrupted sleep
        // is only printed, and the loop stops only when isClosed turns true.
        while (!this.isClosed()) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // If loading throws, totalItems keeps what it held from the previous pass, so an
            // earlier unsent batch can be sent again.
            try {
                processPrepare();
            } catch (Exception e) {
                for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                    this.logger.debug(stackTraceElement);
                }
            }
            // Nothing is sent during an offline login; the rows stay unmarked and are loaded again
            // on the next pass.
            if (totalItems != null && totalItems.size() > 0 && !Session.getInstance().isOffLineLogin()) {
                this.logger.debug("查询到打印汇总的数据:" + totalItems.toString());
                if (totalItems != null && totalItems.size() > 0) {
                    JSONArray jsonArray = JSONArray.fromObject(totalItems);
                    // sendDate sets the status and resultMap fields. status is reset to 0 before
                    // each send, so a failed send or a single-error reply reads as 0.
                    status = 0;
                    sendDate(printTransporter, LOAD_TOTAL_ACTION, jsonArray.toString());

                    if (status == 1) {
                        List<String> successList = new ArrayList<String>();
                        List<Map<String, Object>> errorMap = new ArrayList<Map<String, Object>>();
                        // Every returned id goes into successList, including entries that carry an
                        // error; those entries are also collected into errorMap, which is used
                        // only for the warning. Example: 3 entries, one of them with an error,
                        // give 3 ids to update and a warning that lists 1.
                        for (Map map : resultMap) {
                            successList.add(map.get("id").toString());
                            if (map.get("error") != null) {
                                errorMap.add(map);
                            }
                        }
                        int updateCount = this.getBiz().updateTotalDataStatus(successList);
                        this.logger
                                .info("上传" + jsonArray.size() + "条汇总数据,更新" + updateCount + "条汇总数据。有" + errorMap.size() + "条失败");
                        if (errorMap.size() > 0) {
                            this.logger.warn("有上传失败的汇总数据：" + errorMap.toString());
                        }
                        // Cleared only after a success; after a failed send the next
                        // processPrepare replaces the list anyway.
                        totalItems = null;
                    }
                }
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.logger.debug("数据上传完成");
            }
        }
    }

    protected void processPrepare() {
        totalItems = this.getBiz().getPrintTotalDateNotUpload();
    }

    protected void processing() {

    }

    /**
     * Written by sendDate and read by execute right after the call; status 1 means the reply
     * counts as a success.
     */
    private List<Map<String, Object>> resultMap = null;
    private int status = 0;

    /**
     * 上传打印汇总数据
     *
     * @param transporter
     * @param url
     * @param params
     */
    protected void sendDate(Transporter transporter, final String url, final Object params) {
        DataBundle dataBundle = new DataBundle();
        dataBundle.setString(params.toString());
        try {
            // If sendData throws, resultMap and status keep their earlier values and the error is
            // logged.
            DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
            // 获取处理结果
            resultMap = resultDataBundle.getList();
            if (resultMap != null && resultMap.size() > 0) {
                // A one-entry reply is judged by its error key: no error gives status 1, error "4"
                // gives 0, and any other error leaves status at the 0 that execute set. Two or
                // more entries always give status 1.
                if (resultMap.size() == 1) {
                    Map<String, Object> map = resultMap.get(0);
                    if (map.get("error") == null) {
                        status = 1;
                    }
                    if (map.get("error") != null && (map.get("error")).equals("4")) {
                        status = 0;
                    }
                } else {
                    status = 1;
                }
            }
            this.logger.debug("上传打印汇总返回数据条数：" + resultMap.size());
        } catch (Exception e) {
            this.logger.error("打印汇总数据上传异常：", e);
        }
    }

    public Transporter getPrintTransporter() {
        return printTransporter;
    }

    public void setPrintTransporter(Transporter printTransporter) {
        this.printTransporter = printTransporter;
    }

    public List<Map> getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(List<Map> totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * GET EXP PRINT BIZ
     * @return
     */
    public IExpPrintBiz getBiz() {
        // Looked up from BeanHolder on the first call and reused afterwards.
        if (this.biz == null) {
            this.biz = BeanHolder.getBean(IExpPrintBiz.class);
        }
        return this.biz;
    }

}
