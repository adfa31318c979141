/*
 * Turns one PDA operation record into a waybill route item, serializes it as JSON with a length
 * prefix, and sends it over a TCP client kept in NettyClientManage. It reconnects first when that
 * client is missing or disconnected. One shared instance comes from getInstance; nothing is
 * returned, and send failures are only logged.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage.NettyClientManage;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.PDALocalWaybillRouteItem;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpPDARutControllers extends BaseExpRecordBiz {

    private final Log logger = LogFactory.getLog(ExpPDARutControllers.class);

    /**
     * Protected, so outside callers obtain the shared instance through getInstance.
     */
    protected ExpPDARutControllers() {
        super();
    }

    static class ExpPDAControllerHolder {
        static ExpPDARutControllers instance = new ExpPDARutControllers();
    }

    public static ExpPDARutControllers getInstance() {
        return ExpPDAControllerHolder.instance;
    }

    /**
     * Resolved from BeanHolder when the instance is built; the injected setter can replace it
     * afterwards.
     */
    IRutLocalWaybillRouteDao waybillRouteDao = BeanHolder.getBean(IRutLocalWaybillRouteDao.class);

    public IRutLocalWaybillRouteDao getWaybillRouteDao() {
        return waybillRouteDao;
    }

    @Inject
    public void setWaybillRouteDao(IRutLocalWaybillRouteDao waybillRouteDao) {
        this.waybillRouteDao = waybillRouteDao;
    }

    @Override
    protected void itemValidate(ExpBaseAux item) throws ExpException {

    }

    /**
     * A null record is ignored. Null fields become "" except PDA_NO, which falls back to the
     * configured device number. Weight is always sent empty, and the employee is the session's
     * logged-in user name.
     */
    public void excute(AbstractPdaOpRecord msgRecordbean) {
        if (msgRecordbean == null)
            return;
        PDALocalWaybillRouteItem localwayrut = new PDALocalWaybillRouteItem();
        localwayrut.setWAYBILL_NO(msgRecordbean.getOpRecord().getWaybillNo());
        localwayrut.setORG_CODE((msgRecordbean.getOpRecord().getRepairCode() == null) ? ""
                : msgRecordbean.getOpRecord().getRepairCode());
        String type = msgRecordbean.getOpRecord().getType();
        // Without a repair code, the org is "" and the type is forced to "1", whatever type the
        // record carried.
        if (msgRecordbean.getOpRecord().getRepairCode() == null) {
            type = "1";
        }
        localwayrut.setTYPE(type);
        localwayrut.setLINE((msgRecordbean.getOpRecord().getLine() == null) ? ""
                : msgRecordbean.getOpRecord().getLine());
        localwayrut.setPDA_NO((msgRecordbean.getOpRecord().getPDA_NO() == null) ? CommonConfig
                .getInstance().getPDA_NO()
                : msgRecordbean.getOpRecord().getPDA_NO());
        localwayrut
                .setDEST_CENTER((msgRecordbean.getOpRecord().getDestCenter() == null) ? ""
                        : msgRecordbean.getOpRecord().getDestCenter());
        localwayrut.setDA_TOU_BI((msgRecordbean.getOpRecord().getDatoubi() == null) ? ""
                : msgRecordbean.getOpRecord().getDatoubi());
        localwayrut.setWIGHT("");
        localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName());

        String jsonEbtrs = new Gson().toJson(localwayrut, PDALocalWaybillRouteItem.class);
        // The prefix input is the JSON's byte length in the platform default charset, passed
        // through renewItem with width 8; for example, a 152-byte body gives "152", and the result
        // is put in front of the JSON.
        String jsonEbtrsLth = AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);
        jsonEbtrs = jsonEbtrsLth + jsonEbtrs;

        try {
            // 判断ebtrs接收端，重连
            if (NettyClientManage.getInstance().getSortInfo_NettyClient() == null
                    || !NettyClientManage.getInstance().getSortInfo_NettyClient().IsConnected) {
                TcpNettyClientObj item = new TcpNettyClientObj(CommonConfig.getInstance().getAutomateIP(), Integer
                        .parseInt(CommonConfig.getInstance().getAutomatePort()), 1);
                NettyClientManage.getInstance().setSortInfo_NettyClient(item);
                NettyClientManage.getInstance().getSortInfo_NettyClient().Connect();
                Thread.sleep(1000);
            }
            NettyClientManage.getInstance().getSortInfo_NettyClient().SendData(jsonEbtrs);
        } catch (Exception e) {
            logger.debug(e);
            e.printStackTrace();
        }
    }
}
