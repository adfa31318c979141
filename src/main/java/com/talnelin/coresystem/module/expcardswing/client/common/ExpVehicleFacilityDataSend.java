/*
 * Sends a request object to a remote device action over an HTTP transporter and returns the reply
 * cast to ResponseVehicle. The constructor stores a type and calls initTransporter, which always
 * reads the device.query.* properties whatever the type. That method builds an HttpTransporter and
 * gives it the cookie of the client's shared transporter. SendVehicleInfoData posts to the
 * configured action URL through sendDatas, and the setters change stored values without rebuilding
 * the transporter.
 */
package com.talnelin.coresystem.module.expcardswing.client.common;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.ResponseVehicle;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;

public class ExpVehicleFacilityDataSend extends BaseExp {

    private String HOST;
    private int PORT;
    private String CONTEXT;
    private String SUFFIX;
    private String LOCALE;
    private Transporter transporter;
    /** 加载设备信息Action */
    private String LOAD_DATEIL_ACTION;
    /**
     * Stored and exposed only; it does not choose the properties read.
     */
    private String type;

    /**
     * A missing or non-numeric device.query.server.port makes Integer.parseInt throw out of the
     * constructor.
     */
    public ExpVehicleFacilityDataSend(String type) {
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
        // Returns null when the call fails or the reply has no object.
        return sendDatas(transporter, LOAD_DATEIL_ACTION, params);

    }

    /**
     * 初始化参数
     * 
     */
    public void initTransporter() {
        HOST = CardProps.getCardPropConfig().getProperty("device.query.server.host");
        PORT = Integer.parseInt(CardProps.getCardPropConfig().getProperty("device.query.server.port"));
        CONTEXT = CardProps.getCardPropConfig().getProperty("device.query.server.context");
        SUFFIX = CardProps.getCardPropConfig().getProperty("device.query.server.action.suffix");
        LOAD_DATEIL_ACTION = CardProps.getCardPropConfig().getProperty("device.query.action.url");
        LOCALE = CardProps.getCardPropConfig().getProperty("device.query.server.locale");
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
            // (ClassCastException) are logged, and null is returned.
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
     * Changes only the stored value; setTransporter is needed to send elsewhere, because
     * initTransporter rereads the properties.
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

    public void setType(String type) {
        this.type = type;
    }
    
    
}
