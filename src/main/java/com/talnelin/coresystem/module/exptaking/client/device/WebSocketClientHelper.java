/*
 * Keeps one WebSocket client whose URL is built from the card-properties host and port 13528, and
 * offers a console loop that sends a JSON print job each time a line is entered. The static block
 * creates the shared instance when the class loads, and getInstance hands it out. main builds its
 * own instance, then for each stdin line wraps getData in a NoobPrintBean, serializes it with
 * fastjson and sends it through that instance's client.
 */
package com.talnelin.coresystem.module.exptaking.client.device;

import com.alibaba.fastjson.JSON;
import com.talnelin.coresystem.module.exptaking.client.common.CardProps;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class WebSocketClientHelper {
    private WebSocketClient wsClient;
    private static WebSocketClientHelper helper;
    /**
     * Instance field initializers run before the constructor body, so HOST is already read when
     * the URL is assembled below.
     */
    private String HOST = CardProps.getCardPropConfig().getProperty("system.server.smallshopowner.host");
    private static final String URL_WS = "ws://";
    private static final String URL_PORT = ":13528";
    /**
     * Static, so every construction overwrites it with the URL of the newest instance.
     */
    private static String URL = "";

    static {
        helper = new WebSocketClientHelper();
    }

    private WebSocketClientHelper(){
        URL = URL_WS + HOST + URL_PORT;
        WebSocketClient wsClient = WebSocketClient.newInstance(URL);
        this.wsClient = wsClient;
    }

    public static WebSocketClientHelper getInstance() {
        if (helper == null) {
            helper = new WebSocketClientHelper();
        }
        return helper;
    }

    public WebSocketClient getWsClient() {
        return wsClient;
    }
    /**
     * Builds a new map on each call with fixed waybill, receiver and sender fields, which main
     * wraps into the print job it sends.
     */
    public static Map<String, String> getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("waybillCode", "9890000076011");
        map.put("receiveName", "张三");
        map.put("receivePhone", "021-0000000");
        map.put("receiveMobile", "13800000000");
        map.put("receiveCity", "北京市");
        map.put("receiveDetail", "某某社区服务站101室");
        map.put("receiveDistrict", "朝阳区");
        map.put("receiveProvince", "北京市");
        map.put("receiveTown", "望京街道");
        map.put("sendName", "李四");
        map.put("sendMobile", "021-00000000");
        map.put("sendPhone", "13900000000");
        map.put("sendCity", "上海");
        map.put("sendDetail", "上海市青浦区某某路1号");
        map.put("sendDistrict", "青浦区");
        map.put("sendProvince", "上海市");
        map.put("sendTown", "华徐公路");
        map.put("threeCode", "380D-56-04");
        map.put("destOrgCode", "hangzhou");
        map.put("pickupCode", "1234567890");
        map.put("itemName", "充气娃娃");
        return map;
    }

    public static void main(String[] args) throws InterruptedException {

        WebSocketClientHelper wsClientHelper = new WebSocketClientHelper();
        Scanner scanner = new Scanner(System.in);
        // Each line read from stdin sends one test print job
        while (true) {
            // Blocks until a line arrives; the loop only ends when nextLine throws, such as when
            // stdin is closed.
            scanner.nextLine();
            NoobPrintBean noobPrintBean = new NoobPrintBean(WebSocketClientHelper.getData());
            String json = JSON.toJSONString(noobPrintBean);
            wsClientHelper.getWsClient().send(json);
        }

    }
}
