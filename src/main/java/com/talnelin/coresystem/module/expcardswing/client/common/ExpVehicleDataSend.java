/*
 * Sends a request object to a remote action over an HTTP transporter and returns the reply cast to
 * ResponseVehicle. The constructor stores a type and calls initTransporter. That method reads the
 * vehicle.query.* properties for "truck" and vehicle.bind.* otherwise, builds an HttpTransporter
 * and gives it the cookie of the client's shared transporter. SendVehicleInfoData posts to the
 * configured action URL through sendDatas. Setting the host, port, context, suffix or locale does
 * not rebuild the transporter, while setTransporter and setLOAD_DATEIL_ACTION affect the next
 * send.
 */
package com.talnelin.coresystem.module.expcardswing.client.common;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.ResponseVehicle;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;

public class ExpVehicleDataSend extends BaseExp {

    /**
     * Filled from the card properties in initTransporter; the transporter is built from them only
     * there.
     */
    private String HOST;
    private int PORT;
    private String CONTEXT;
    private String SUFFIX;
    private String LOCALE;
    private Transporter transporter;
    /** 加载车辆信息Action 车组 */
    private String LOAD_DATEIL_ACTION;
    /** 区分车组和车辆 */
    private String type;

    /**
     * type must be set before initTransporter runs, as it picks the property group. A missing or
     * non-numeric port property makes Integer.parseInt throw NumberFormatException out of the
     * constructor.
     */
    public ExpVehicleDataSend(String type) {
        this.type = type;
        initTransporter();
    }

    /**
     * 动态的调用接口
     * 
     * @param params
     * @return Object
     */
    public Object SendVehicleInfoData(Object params) {
        // Yields null when the call fails or the reply has no object.
        return sendDatas(transporter, LOAD_DATEIL_ACTION, params);

    }

    /**
     * 初始化参数
     * 
     */
    public void initTransporter() {
        // Compared against the constant, so a null type takes the bind branch.
        if ("truck".equals(type)) {
            HOST = CardProps.getCardPropConfig().getProperty("vehicle.query.server.host");
            PORT = Integer.parseInt(CardProps.getCardPropConfig().getProperty("vehicle.query.server.port"));
            CONTEXT = CardProps.getCardPropConfig().getProperty("vehicle.query.server.context");
            SUFFIX = CardProps.getCardPropConfig().getProperty("vehicle.query.server.action.suffix");
            LOAD_DATEIL_ACTION = CardProps.getCardPropConfig().getProperty("vehicle.query.action.url");
            LOCALE = CardProps.getCardPropConfig().getProperty("vehicle.query.server.locale");
        } else {
            HOST = CardProps.getCardPropConfig().getProperty("vehicle.bind.server.host");
            PORT = Integer.parseInt(CardProps.getCardPropConfig().getProperty(
                    "vehicle.bind.server.port"));
            CONTEXT = CardProps.getCardPropConfig().getProperty("vehicle.bind.server.context");
            SUFFIX = CardProps.getCardPropConfig().getProperty(
                    "vehicle.bind.server.action.suffix");
            LOAD_DATEIL_ACTION = CardProps.getCardPropConfig().getProperty("vehicle.bind.action.url");
            LOCALE = CardProps.getCardPropConfig().getProperty("vehicle.bind.server.locale");
        }
        transporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
        // Gives the new transporter the same cookie as the client's shared transporter.
        this.transporter.setCookie(Client.getTransporter().getCookie());

    }

    /**
     * 远程调用接口
     * 
     * @param transporter
     *            传输器
     * @param url
     *            调用的URL
     * @param params
     *            参数
     * @return Object
     */
    public Object sendDatas(Transporter transporter, String url, Object params) {
        DataBundle dataBundle = new DataBundle();
        Object o = null;;
        dataBundle.setObject(params);
        try {
            // Transport failures, a null reply bundle and a reply object of another type
            // (ClassCastException) are all logged here, and null is returned.
            DataBundle resultDataBundle = (DataBundle) transporter.sendData(url, dataBundle);
            o = (ResponseVehicle) resultDataBundle.getObject();
        } catch (Exception e) {
            logger.error("数据上传异常：", e);
        }
        return o;
    }

    public String getHOST() {
        return HOST;
    }

    /**
     * Stores the value only; initTransporter rereads every setting from the properties.
     */
    public void setHOST(String hOST) {
        HOST = hOST;
    }

    public int getPORT() {
        return PORT;
    }

    public void setPORT(int pORT) {
        PORT = pORT;
    }

    public String getCONTEXT() {
        return CONTEXT;
    }

    public void setCONTEXT(String cONTEXT) {
        CONTEXT = cONTEXT;
    }

    public String getSUFFIX() {
        return SUFFIX;
    }

    public void setSUFFIX(String sUFFIX) {
        SUFFIX = sUFFIX;
    }

    public String getLOCALE() {
        return LOCALE;
    }

    public void setLOCALE(String lOCALE) {
        LOCALE = lOCALE;
    }

    public Transporter getTransporter() {
        return transporter;
    }

    public void setTransporter(Transporter transporter) {
        this.transporter = transporter;
    }

    public String getLOAD_DATEIL_ACTION() {
        return LOAD_DATEIL_ACTION;
    }

    public void setLOAD_DATEIL_ACTION(String lOAD_DATEIL_ACTION) {
        LOAD_DATEIL_ACTION = lOAD_DATEIL_ACTION;
    }

    public String getType() {
        return type;
    }

    /**
     * Takes effect only when initTransporter runs again.
     */
    public void setType(String type) {
        this.type = type;
    }
    
    
}
