/*
 * Drives the vehicle facility binding screen, where allButtonClick maps button codes to query,
 * clear, bind, print and paging actions. Binding first writes the station code and in/out type to
 * the serial card reader. Only if the reader returns 0 does it post the device record as JSON to a
 * server set in the card properties, and then it reloads the list. Queries send the station code
 * and page fields to a remote service, then copy the returned page numbers and MotDevice rows into
 * the view's labels and table. Paging depends on the current and total page labels that searchData
 * fills in.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller.impl;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.ResponseVehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.dto.MotDevice;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseException;
import com.talnelin.coresystem.module.expcardswing.client.common.CardProps;
import com.talnelin.coresystem.module.expcardswing.client.common.DevicePrinterDoc;
import com.talnelin.coresystem.module.expcardswing.client.common.ExpVehicleFacilityDataSend;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpFacilityBindController;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpVehicleBindItem;
import com.talnelin.coresystem.module.expcardswing.client.domain.VehicleDeviceItem;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpVehicleFacilityInfoBindView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.printing.Printer;

public class ExpFacilityBindController extends ExpFacilityBindBaseController implements
        IExpFacilityBindController {

    /**
     * Closes the serial card reader that binding writes through.
     */
    public void dispose() {
        SerialCommTool.closeReader();
        this.logger.debug(this.getClass() + "....Close....");
    }

    @Override
    public ExpVehicleFacilityInfoBindView getUI() {
        return (ExpVehicleFacilityInfoBindView) super.getUI();
    }

    /**
     * Sender built with the "truck" key; searchData sends its queries through it and casts the
     * reply to ResponseVehicle.
     */
    private ExpVehicleFacilityDataSend expVehicleSendData     = new ExpVehicleFacilityDataSend("truck");

    private ExpVehicleFacilityDataSend expSendDataBind     = new ExpVehicleFacilityDataSend("truckbind");

    // 按钮功能
    @Override
    public void allButtonClick(int type) {
        // Codes: 0 queries from the first page, 1 clears the station fields, 2 binds, 3 requests
        // the next page directly, 4 prints the selected row, and 5 to 8 go to the first, previous,
        // next and last page.
        if (type == 0) { // 查询
            this.searchData(-1);
        } else if (1 == type) { // 清空
            ExpVehicleFacilityInfoBindView view = this.getUI();
            view.getTextToPointID().setText("");
            view.getTextToPointName().setText("");
        } else if (2 == type) { // 确定
            String orgcode = this.getUI().getTextToPointID().getText();
            // The in/out type is read from combo data stored under the selected index as a string
            // key. ObjectUtils.toString turns a missing entry into "", which the blank check below
            // then rejects.
            String iotype = ObjectUtils.toString(this.getUI().getIoTypeCombo().getData(String.valueOf(this.getUI().getIoTypeCombo().getSelectionIndex())));
            String orgName = this.getUI().getTextToPointName().getText();
            String userName = Session.getInstance().getClientUser().getEmployeeName();
            String userCode = Session.getInstance().getClientUser().getUserCode();
            if(StringUtils.isNotBlank(orgcode) &&  StringUtils.isNotBlank(iotype)){
                try {
                    // The reader must accept the settings before anything is sent to the server.
                    // Any other return value, or any exception, ends in the same error dialog.
                    int flag = SerialCommTool.setWebSit(orgcode, iotype);
                    //flag==0表示成功
                    if(flag == 0){
                        MotDevice motDevice = new MotDevice();
                        motDevice.setOrgCode(orgcode);
                        motDevice.setOrgName(orgName);
                        motDevice.setFlag(iotype);
                        motDevice.setUserCode(userCode);
                        motDevice.setUserName(userName);
                        // The creation time is sent as formatted text, not as a Date.
                        motDevice.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        String result = this.saveDevice(motDevice);
                        // The server replies "1" when the record is saved and "0" when it fails;
                        // any other reply shows no dialog.
                        if("1".equals(result)){
                            this.getUI().showMessageDialog(0,"","添加设备成功");
                            this.searchData(-1);
                        }else if("0".equals(result)){
                            this.getUI().showMessageDialog(-1,"错误","添加设备异常");
                        }
                    }else{
                        this.getUI().showMessageDialog(-1,"错误","添加设备异常");
                    }
                } catch (Exception e) {
                    this.getUI().showMessageDialog(-1,"错误","添加设备异常");
                }
            }else{
                this.getUI().showMessageDialog(-1, "错误", "添加设备异常");
            }
        } else if (3 == type) {
            this.searchData(1);
        } else if (4 == type) { // 打印
            List<VehicleDeviceItem> list = null;
            // The table input is cast to VehicleDeviceItem rows, the type that setTableData puts
            // there.
            list = (List<VehicleDeviceItem>) this.getUI().getTableViewrVehicleBind().getInput();
            if (list != null && list.size() > 0) {
                // With no selection the index is -1 and printing stops with a message; an empty or
                // null table does nothing.
                int selectIndex = this.getUI().getTableViewrVehicleBind().getTable().getSelectionIndex();
                if(selectIndex == -1){
                    this.getUI().showMessageDialog(-1,"错误","请选择打印的信息!");
                    return;
                }
                VehicleDeviceItem item = list.get(selectIndex);
                // A Printer built with no arguments uses the system default printer.
                Printer printer = new Printer();
                DevicePrinterDoc printerDoc = new DevicePrinterDoc(printer);
                printerDoc.print(item);
            }
        } else if (5 == type) { // 首页
            // First and previous are skipped on page 1 or lower. Next and last are skipped once
            // the current page equals the total.
            if (!this.isFirstPage()) {
                this.searchData(-1);
            }
        } else if (6 == type) { // 上页
            if (!this.isFirstPage()) {
                this.searchData(0);
            }
        } else if (7 == type) { // 下页
            if (!this.isLastPage()) {
                this.searchData(1);
            }
        } else if (8 == type) { // 末页
            if (!this.isLastPage()) {
                this.searchData(2);
            }
        }
    }

    /**
     * pageflag goes to the server as isBack. The buttons pass -1 for first, 0 for previous, 1 for
     * next and 2 for last, together with the current page label and page size.
     */
    public void searchData(int pageflag) {

        //当前页
        String currentPage = this.getUI().getCurentPageText().getText();
        //页尺寸
        String pageSize = this.getUI().getPagesizeCombo().getText();
        //扫描点编码
        String orgCode = this.getUI().getTextToPointID().getText();

        MotDevice motDevice = new MotDevice();
        motDevice.setOrgCode(orgCode);
        motDevice.setCurrentPage(currentPage);
        motDevice.setPageSize(pageSize);
        motDevice.setIsBack(pageflag);

        // -1 restarts the query, so the page sent is "0" whatever the label shows.
        if (-1 == pageflag) {
            motDevice.setCurrentPage("0");
        }
        motDevice.setIsBack(pageflag);

        ResponseVehicle responseVes = (ResponseVehicle) this.expVehicleSendData.SendVehicleInfoData(motDevice);
        // A null reply, or one with no rows, leaves the labels and table unchanged.
        if (responseVes != null && responseVes.getRecordDeviceDatas() != null) {
            int total = Integer.parseInt(responseVes.getTotalPage().toString());
            int count = Integer.parseInt(responseVes.getCurrentPage().toString());
            // A current page of 0 while pages exist is shown as 1; for example, total 3 with
            // current 0 gives label "1". Otherwise the server's page is shown as it is.
            if (total > 0 && count == 0) {
                this.getUI().getCurentPageText().setText("1");
            } else {
                this.getUI().getCurentPageText().setText(
                        responseVes.getCurrentPage().toString());
            }

            this.getUI().getTotalPageText().setText(
                    responseVes.getTotalPage().toString());
            this.getUI().getTotalSizeText().setText(
                    responseVes.getTotalCount().toString());

            this.setTableData(responseVes.getRecordDeviceDatas());

        }
    }

    // 是不是首页
    public boolean isFirstPage() {
        // The label is parsed, so a blank or non-numeric label throws NumberFormatException.
        int currentpage = Integer.parseInt(this.getUI().getCurentPageText().getText().toString());

        if (currentpage <= 1) {
            return true;
        }
        return false;
    }

    // 是不是尾页
    public boolean isLastPage() {
        int currentpage = Integer.parseInt(this.getUI().getCurentPageText().getText().toString());
        int totalpage = Integer.parseInt(this.getUI().getTotalPageText().getText().toString());
        // Only exact equality counts: with both labels at 0 the page counts as last, so next and
        // last are skipped.
        if (currentpage == totalpage) {
            return true;
        }
        return false;
    }

    /**
     * 保存设备数据
     * @param motDevice
     * @return
     * @throws IOException
     * @throws BaseException
     */
    private String saveDevice(MotDevice motDevice) throws IOException, BaseException {
        String result = null;
        // JSONArray.fromObject wraps the single bean as a one-element JSON array, which becomes
        // the request body.
        JSONArray jsonArray = JSONArray.fromObject(motDevice);
        String HOST = CardProps.getCardPropConfig().getProperty("device.save.server.host");
        // A missing or non-numeric port property throws NumberFormatException, which
        // allButtonClick turns into an error dialog.
        int PORT = Integer.parseInt(CardProps.getCardPropConfig().getProperty("device.save.server.port"));
        String CONTEXT = CardProps.getCardPropConfig().getProperty("device.save.server.context");
        String SUFFIX = CardProps.getCardPropConfig().getProperty("device.save.server.action.suffix");
        String LOAD_DATEIL_ACTION = CardProps.getCardPropConfig().getProperty("device.save.action.url");
        String LOCALE = CardProps.getCardPropConfig().getProperty("device.save.server.locale");
        // A transporter is built for this call from the device.save.* properties; copying the main
        // client transporter's cookie makes the request carry that client's session.
        HttpTransporter transporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
        // 设置cookies
        transporter.setCookie(Client.getTransporter().getCookie());

        // The server's reply is returned as a string and compared with "1" and "0" by the caller.
        result = (String) transporter.sendData1(LOAD_DATEIL_ACTION, jsonArray.toString());
        return result;
    }

    /**
     * 显示查询信息
     * @param motDevices
     */
    @SuppressWarnings("unchecked")
    private void setTableData(Collection<MotDevice> motDevices) {

        // Copies org code, name, create time, flag and user name into each table row; user code is
        // not carried over.
        List<VehicleDeviceItem> list = new ArrayList<VehicleDeviceItem>();
        for(MotDevice motDevice : motDevices){
            VehicleDeviceItem device = new VehicleDeviceItem();
            device.setOrgCode(motDevice.getOrgCode());
            device.setOrgName(motDevice.getOrgName());
            device.setCreateTime(motDevice.getCreateTime());
            device.setFlag(motDevice.getFlag());
            device.setUserName(motDevice.getUserName());
            list.add(device);
        }
        // Replaces the whole table input rather than appending to it.
        this.getUI().getTableViewrVehicleBind().setInput(list);
    }

    /**
     * 刷新表格
     * @param item
     */
    @SuppressWarnings("unchecked")
    private void refreshTableView(ExpVehicleBindItem item) {
        // Swaps the selected row for the given item and sets the same list back as input so the
        // viewer redraws. A selection is required, since index -1 makes List.set throw.
        int selectIndex = this.getUI().getTableViewrVehicleBind().getTable().getSelectionIndex();
        List<ExpVehicleBindItem> vitems = (List<ExpVehicleBindItem>) this.getUI().getTableViewrVehicleBind().getInput();
        vitems.set(selectIndex, item);
        this.getUI().getTableViewrVehicleBind().setInput(vitems);
    }

}
