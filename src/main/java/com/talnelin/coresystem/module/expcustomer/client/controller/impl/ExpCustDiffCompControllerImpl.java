/*
 * Drives a scanning screen that compares scanned waybill data with stored collection records and
 * stores each mismatch as a difference row. startScan classifies each scan. Customer and province
 * codes only fill form fields. Waybill codes go through scanItemID to insertItem, which looks up
 * the collection record and decides which of three difference kinds apply. Each difference is
 * stored through batchSave and added as a row to the main table. importBatchSave stores imported
 * rows in bulk, and the other public methods are thin queries and updates over two lazily fetched
 * DAOs and the inherited district, org and customer services.
 */
package com.talnelin.coresystem.module.expcustomer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpCustomerDiffCompInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemQueryDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.common.UUidCom;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustomer.client.batch.CustomerImport;
import com.talnelin.coresystem.module.expcustomer.client.biz.IExpCustBiz;
import com.talnelin.coresystem.module.expcustomer.client.common.StrutsDisply;
import com.talnelin.coresystem.module.expcustomer.client.controller.IExpCustDiffCompContoller;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView;
import com.talnelin.coresystem.module.expcustomer.client.utils.CollectionUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Relies on the base controller for the view, the district, org and customer services, the logger
 * and the biz object; getUI narrows the shared view field to this screen's view type.
 */
public class ExpCustDiffCompControllerImpl extends
        ExpCustBaseController implements IExpCustDiffCompContoller {

    
    /**
     * Query DAO for collection records; it stays null until getWayBillCheckItemQueryDao first
     * runs, so read it only through that getter.
     */
    private IExpWayBillCheckItemQueryDao waybillCheckItemQueryDao = null;

    
    /**
     * DAO for stored difference rows; it stays null until getCustomerDiffCompInfoItemDao first
     * runs, so read it only through that getter.
     */
    private IExpCustomerDiffCompInfoItemDao customerDiffCompInfoItemDao = null;

   
    /**
     * Fetches the DAO from BeanHolder on the first call and reuses the same instance afterwards; a
     * subclass can override this getter to supply a different DAO.
     */
    protected IExpCustomerDiffCompInfoItemDao getCustomerDiffCompInfoItemDao() {
        if (customerDiffCompInfoItemDao == null) {
            customerDiffCompInfoItemDao = BeanHolder
                    .getBean(IExpCustomerDiffCompInfoItemDao.class);
        }
        return customerDiffCompInfoItemDao;
    }

    protected IExpWayBillCheckItemQueryDao getWayBillCheckItemQueryDao() {
        if (waybillCheckItemQueryDao == null) {
            waybillCheckItemQueryDao = BeanHolder
                    .getBean(IExpWayBillCheckItemQueryDao.class);
        }
        return waybillCheckItemQueryDao;
    }

    /**
     * The cast throws ClassCastException if the base view field holds any other view type, so this
     * controller must be paired with ExpCustomerDiffCompView.
     */
    @Override
    protected ExpCustomerDiffCompView getUI() {
        return (ExpCustomerDiffCompView) expCustomerBaseView;
    }

    /**
     * Guice calls this after construction to fill the inherited expCustBiz field.
     */
    @Inject
    public void setExpCustBiz(IExpCustBiz biz) {
        this.expCustBiz = biz;
    }

    public void startScan() {

        ExpCommonUtils.startPerformanceCheck("开始扫描");

        super.startScan();

        String scanNumber = getUI().getTextScanDo().getText();
        String scanNumberType = "";

        try {
            // Classification happens before any field changes, so an unrecognised code leaves the
            // form untouched and keeps the scan text selected for retyping.
            scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
        } catch (InvalidScanCodeException e) {

            scanNumberError();

            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());

            return;
        }

        try {

            // CODE0001 and CODE0027 are the two types handled as waybill numbers in the else
            // branch. CODE0011 fills the customer fields and CODE0010 fills the destination
            // fields. Any other valid type changes nothing but still plays the success sound.
            if (false == "CODE0001".equals(scanNumberType)
                    && false == "CODE0027".equals(scanNumberType)) {
                if ("CODE0011".equals(scanNumberType)) {

                    String name = getCustomerName(scanNumber);
                    getUI().getCustomerCodeText().setText(scanNumber);
                    getUI().getCustomerNameText().setText(name);
                } else if ("CODE0010".equals(scanNumberType)) {
                    // Province pairs are keyed by code with the name as value, so the scanned code
                    // is looked up directly; a code missing from the list leaves the destination
                    // fields unchanged and shows no error.
                    List<OptionObjectPair> list = getAllList();
                    Map<String, String> map = new HashMap<String, String>();
                    for (Iterator<OptionObjectPair> it = list.iterator(); it
                            .hasNext();) {
                        OptionObjectPair o = it.next();
                        map.put(o.getKey(), o.getValue());
                    }

                    if (map.containsKey(scanNumber)) {
                        String nextOrgName = map.get(scanNumber);
                        getUI().getDesOrgCodeText().setText(scanNumber);
                        // A known code with an empty name still writes the code, but it shows a
                        // level-3 error and clears the name field.
                        if (!StringUtils.isEmpty(nextOrgName)) {

                            getUI().getDesOrgNameText().setText(nextOrgName);
                        } else {
                            showErrorMessage(3,
                                    "目的省份", "无效的目的省份",
                                    getUI().getLblErrorMessage());
                            getUI().getDesOrgNameText().setText("");
                        }

                    }

                }

            } else {
                getUI().getWaybillNoText().setText(scanNumber);
                // scanItemID does not use this argument; it reads the item from the UI.
                scanItemID(scanNumber);
            }
        } catch (ExpException e) {

            logger.debug(e);

            // For an ExpException the overload shows the exception's own field name and message,
            // so the second argument has no effect here.
            showErrorMessage(e, e.getMessage());

            for (StackTraceElement element : e.getStackTrace()) {
                logger.debug(element);
            }

            ExpCommonUtils.selectTextAll(getUI().getTextScanDo());

            return;
        }

        // Success feedback and clearing the scan field happen only when no ExpException was
        // thrown, so a failed scan keeps its text selected.
        SoundPlayer.palySuccess();

        getUI().getTextScanDo().setText("");

        getUI().getTextScanDo().forceFocus();

        ExpCommonUtils.endPerformanceCheck("扫描结束");
    }

    public void init() {

        // The start and end bounds cover the whole current day, from 00:00:00 to 23:59:59 on
        // today's date.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        getUI().getTxtStartTime().setDate(c);
        getUI().getStartDateTime().setTime(0, 0, 0);
        getUI().getTxtEndTime().setDate(c);
        getUI().getEndDateTime().setTime(23, 59, 59);
        getUI().getQueryDate().setDate(Calendar.getInstance());

        getUI().getComDiffStatus().select(0);

        getUI().getBtnDesPrv().setSelection(true);

        getUI().getBtnSendCustomer().setSelection(true);

        // Keeps the waybill option checked and locked, while the province and sender options start
        // checked but can be changed.
        getUI().getBtnWaybillNo().setSelection(true);

        getUI().getBtnWaybillNo().setEnabled(false);

        getUI().getComAdjustStatus().select(0);

        getUI().getComDiffProject().select(0);

    }

    /**
     * Clears every field that startScan or a difference scan fills, then returns focus so the next
     * barcode lands in the scan field.
     */
    public void prepareForScanNextOne() {
        getUI().getWaybillNoText().setText("");
        getUI().getCustomerCodeText().setText("");
        getUI().getCustomerNameText().setText("");
        getUI().getDesOrgCodeText().setText("");
        getUI().getDesOrgNameText().setText("");
        getUI().getTextScanDo().setText("");

        getUI().getTextScanDo().forceFocus();
    }

    public void updateViewCounter() {

    }

    public void pauseScanBySystem(boolean opFlag) {

    }

    /**
     * Passes the filter map straight to the query DAO; the keys it accepts are defined by that
     * DAO.
     */
    public List<ExpWayBillCheckItem> queryCustomerTakings(
            Map<String, Object> params) throws ExpException {
        return getWayBillCheckItemQueryDao().selectSearchCustomerTaking(params);
    }
   
    public List<ExpCustomerDiffCompInfoItem> queryCustomerDiffCompInfo(Map<String, Object> params)throws ExpException {
         
        return getCustomerDiffCompInfoItemDao().selectCustomerDiffCompInfoItems(params);
    }

    /**
     * Builds one stored difference row from an import record and inserts it. The new UUID is also
     * written into diffCompItem, so a display row that copies diffCompItem's id afterwards matches
     * the stored row. It returns 成功！ when insert reports at least one row, otherwise 失败！.
     */
    public String batchSave(CustomerImport customerImport, ExpCustomerDiffCompItem diffCompItem) throws ExpException {

        ExpCustomerDiffCompInfoItem item = new ExpCustomerDiffCompInfoItem();
        List<OptionObjectPair> list = getAllList();
        Map<String, String> map = new HashMap<String, String>();

        item.setWaybillNo(customerImport.getWaybillNo());
        item.setId(new UUidCom().getUUid());
        diffCompItem.setId(item.getId());
        item.setCustomerCode(customerImport.getCustomerCode());
        item.setCustomerName(customerImport.getCustomerName());
        item.setDestination(customerImport.getDesProv());
        // Maps name to code because the import carries the province name; a name that is not in
        // the list leaves desProvCode unset.
        for (Iterator<OptionObjectPair> it = list.iterator(); it.hasNext();) {
            OptionObjectPair o = it.next();
            map.put(o.getValue(), o.getKey());
        }

        if (map.containsKey(customerImport.getDesProv())) {
            item.setDesProvCode(map.get(customerImport.getDesProv()));
        }
        // Only kind 3 (destination province) stores the destination org, which insertItem has
        // already resolved on diffCompItem. getDiffItemCode must not be null here, or the equals
        // call throws.
        if (customerImport.getDiffItemCode().equals("3")) {
            item.setDesOrgCode(diffCompItem.getDesOrgCode());
            item.setDesOrgName(diffCompItem.getDesOrgName());
        }

        item.setDiffItemCode(customerImport.getDiffItemCode());
        item.setDiffItemName(customerImport.getDiffItemName());
        item.setUploadFlg("0");
        item.setCreateOrgCode(Session.getInstance().getClientUser()
                .getBelongToOrgCode());
        item.setCreateOrgName(CommonConfig.getInstance().getOpOrgName());
        item.setCreateEmpCode(Session.getInstance().getClientUser()
                .getUserCode());
        item.setCreateEmpName(Session.getInstance().getClientUser()
                .getEmployeeName());
        // modifyTime comes from ExpCommonUtils.getCurrentTime, while createTime and versionNo use
        // the local clock, so the two times can differ.
        item.setModifyTime(new Timestamp(ExpCommonUtils.getCurrentTime()
                .getTime()));
        item.setModifyEmpCode(Session.getInstance().getClientUser()
                .getUserCode());
        item.setModifyEmpName(Session.getInstance().getClientUser()
                .getEmployeeName());
        item.setModifyOrgCode(Session.getInstance().getClientUser()
                .getBelongToOrgCode());
        item.setModifyOrgName(CommonConfig.getInstance().getOpOrgName());
        item.setCreateTime(new Timestamp(new Date().getTime()));
        item.setIgnoreFlg("0");
        item.setVersionNo(new Date().getTime());
        // The weight arrives as text. new BigDecimal accepts "12.5" but throws
        // NumberFormatException for text such as "12,5".
        if (customerImport.getWeight() != null) {
            item.setWeight(new BigDecimal(customerImport.getWeight()));
        }

        int i = getCustomerDiffCompInfoItemDao().insert(item);
        if (i > 0) {
            return "成功！";
        } else {
            return "失败！";
        }

    }
   
   
    /**
     * Fills the item's destination org from the first district listed for its province code and
     * from the first org found in that district. If either lookup is empty, the item keeps its
     * previous org fields. Only the elapsed time is logged.
     */
    public void getDesOrg(ExpCustomerDiffCompInfoItem item) {

        long startTime = System.currentTimeMillis();

        List<District> districts = getDistrictSvc().getDistrictList(
                item.getDesProvCode(), null, null);

        List<OrgInfo> orgInfos = new ArrayList<OrgInfo>();

        if (districts != null && districts.size() > 0) {

            orgInfos = getOrginfo().findOrgByProvId(districts.get(0).getId());

        }

        if (orgInfos != null && orgInfos.size() > 0) {
            item.setDesOrgCode(orgInfos.get(0).getCode());
            item.setDesOrgName(orgInfos.get(0).getName());
        }
        long endTime = System.currentTimeMillis();
        logger.debug("耗时：" + (endTime - startTime) + "毫秒");
    }

    public ExpWayBillCheckItem getCustomerTaking(String waybillNo)
            throws ExpException {

        // 310 is passed to selectById as is; the method returns the record, or null when none is
        // found.
        ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemQueryDao()
                .selectById(waybillNo, 310);

        if (expWayBillCheckItem != null) {

            return expWayBillCheckItem;
        }
        return null;
    }

    public List<ExpCustomerDiffCompInfoItem> getCustCompInfo(String waybillNo,
            String diffItemCode) throws ExpException {

        // These keys must match the parameter names used by the DAO query.
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("waybillNo", waybillNo);
        params.put("diffItemCode", diffItemCode);
        return getCustomerDiffCompInfoItemDao().selectCustCompInfo(params);
    }
   
    public int updateCustCompInfo(
            ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem)
            throws ExpException {

        return getCustomerDiffCompInfoItemDao().updateCompInfo(
                expCustomerDiffCompInfoItem);
    }

 
    public void saveButtonClick() {
        // Clears any earlier message before the save is attempted.
        showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE.intValue(), null,
                null, getUI().getLblErrorMessage());

        getUI().getLblErrorMessage().setText("");

        if (getUI().getTextScanDo() != null) {
            getUI().getTextScanDo().setText("");
        }

        ExpBaseAux item = getUI().getItemInfo();

        try {
            // An ExpException leaves the form as it is so the user can correct it. Any other
            // Throwable is only logged, and the form is still cleared below.
            scanItemID(item.getKey());

        } catch (ExpException e) {
            showErrorMessage(e, null);
            return;
        } catch (Throwable e) {
            ExpCommonUtils.logThrowableToFile(e);
        }

        prepareForScanNextOne();
    }

    /**
     * Refuses to bind a scan before collection records are loaded: a table input that is unset or
     * empty raises error 104. The itemID argument is not used.
     */
    protected void scanItemID(String itemID) throws ExpException {

        ExpBaseAux item = getUI().getItemInfo();
        List<ExpWayBillCheckItem> list = (List<ExpWayBillCheckItem>) (getUI()
                .getTableViewer().getInput());
        if (list == null || list.size() == 0) {
            throw new ExpException("104", null,
                    "请先查询出揽收记录，再做扫描绑定操作");
        }
        this.insertItem(item);

    }

    /**
     * Records difference rows for one scanned item. After the biz insert, it resolves the scanned
     * province name to an org. When the waybill option is set, it compares the scan with the
     * collection record: no record gives kind 1, a missing or different sender gives kind 2, and a
     * different province gives kind 3.
     */
    protected void insertItem(ExpBaseAux baseItem) throws ExpException {

        getBiz().insertItem(baseItem, false);

        // The cast throws ClassCastException unless the UI built an ExpCustomerDiffCompItem.
        ExpCustomerDiffCompItem item = (ExpCustomerDiffCompItem) baseItem;
        List<ExpBaseAux> list1 = new ArrayList<ExpBaseAux>();

        ExpWayBillCheckItem checkItem = null;

        if (StringUtils.isNotEmpty(item.getWaybillNo())) {

            // checkItem stays null for an empty waybill number, which leads to the kind 1 branch
            // when the waybill option is set.
            checkItem = getUI().getController().getCustomerTaking(
                    item.getWaybillNo());
        }

        // The destination name field holds the province name that startScan wrote. It is saved in
        // desProv before the lookups below overwrite the item's org fields.
        String desProv = item.getDesOrgName();

        List<ExpBaseAux> list = new ArrayList<ExpBaseAux>();

        List<District> districts = this.getDistrictList(null);
        List<OrgInfo> orgInfos = this.orginfo.getOrgInfoList(null, null);

        Map<String, OrgInfo> orgInfoMap = new HashMap<String, OrgInfo>();
        Map<String, String> map = new HashMap<String, String>();

        // Keeps one org per district: when several orgs share a district id, the last one in the
        // list wins.
        for (OrgInfo orgInfo : orgInfos) {
            orgInfoMap.put(orgInfo.getDistrictId(), orgInfo);
        }

        // Maps the second segment of each district path to its id, the same segment that
        // selectDesProv reads, so the path "A,B,C" gives the key "B". A later district with the
        // same segment replaces an earlier one.
        for (District district : districts) {
            if (district != null
                    && StringUtils.isNotEmpty(district.getFullPathName())) {

                String[] fullPathNameSplits = district.getFullPathName().split(
                        ",");
                if (fullPathNameSplits.length >= 2)
                    map.put(district.getFullPathName().split(",")[1], district
                            .getId());
            }
        }

        // The item's org fields are replaced only when the province name resolves to a district
        // that has an org; otherwise they keep the scanned values.
        if (map.containsKey(desProv)) {
            String districtId = map.get(desProv);
            if (orgInfoMap.containsKey(districtId)) {
                item.setDesOrgCode(orgInfoMap.get(districtId).getCode());
                item.setDesOrgName(orgInfoMap.get(districtId).getName());
            }
        }

        // When the waybill option is off, nothing is stored or compared, and control goes straight
        // to the weight check below.
        if (item.getIsWaybillNo()) {
            if (checkItem == null) {
                CustomerImport customerImport = new CustomerImport();
                customerImport.setCustomerCode(item.getSendCustomerCode());
                customerImport.setCustomerName(item.getSendCustomerName());
                customerImport.setDesProv(desProv);
                customerImport.setDiffItemCode("1");
                customerImport.setDiffItemName("无揽收");

                customerImport.setWaybillNo(item.getWaybillNo());
                // batchSave gives the item a new id. The item itself then becomes the display row,
                // with weight zero and the kind 1 labels.
                this.batchSave(customerImport, item);
                if (checkItem != null) {
                	item.setWeight(new BigDecimal(checkItem.getWeight()==null ? 0:checkItem.getWeight().doubleValue()));
                }
                
                item.setDiffItemCode("1");
                item.setDiffItemName("无揽收");
                item.setDestination(desProv);
                item.setAdjustFlg(StrutsDisply.getAdjustStatusDisply("0"));
                item.setWeight(BigDecimal.ZERO);
                item.setIgnoreFlg("0");
                list.add(baseItem);
                getTableViewerManager().getMainViewerData().addAll(list);
            } else {

                if (item.getIsSendCustomer()) {

                    // The record's extend3 is compared with the scanned sender code. When extend3
                    // is empty, a kind 2 row is recorded, with its province taken from the
                    // record's destination org.
                    if (StringUtils.isEmpty(checkItem.getExtend3())) {

                        CustomerImport customerImport = new CustomerImport();
                        customerImport
                                .setCustomerCode(item.getSendCustomerCode());
                        customerImport
                                .setCustomerName(item.getSendCustomerName());
                        customerImport
                                .setDesProv(selectDesProv(orginfo
                                        .getOrgInfo(checkItem.getDesOrgCode())));
                        customerImport.setDiffItemCode("2");
                        customerImport.setDiffItemName("发件客户");
                        customerImport.setWaybillNo(item.getWaybillNo());
                        this.batchSave(customerImport, item);

                        ExpCustomerDiffCompItem expCustomerDiffCompItem = new ExpCustomerDiffCompItem();
                        // The id is copied right after batchSave has just set it, so this display
                        // row carries the id of the row just stored; reading it earlier would pick
                        // up an older id.
                        expCustomerDiffCompItem.setId(item.getId());
                        expCustomerDiffCompItem.setSendCustomerCode(item
                                .getSendCustomerCode());
                        expCustomerDiffCompItem.setSendCustomerName(item
                                .getSendCustomerName());

                        expCustomerDiffCompItem.setWaybillNo(item
                                .getWaybillNo());
                        expCustomerDiffCompItem.setDiffItemCode("2");
                        expCustomerDiffCompItem.setDiffItemName("发件客户");
                        expCustomerDiffCompItem.setAdjustFlg(StrutsDisply
                                .getAdjustStatusDisply("0"));
                        // Only the display row gets the record's weight here, or 0 when it has
                        // none; the stored row gets no weight because customerImport's weight is
                        // not set.
                        expCustomerDiffCompItem.setWeight(new BigDecimal(checkItem.getWeight()==null ? 0:checkItem.getWeight().doubleValue()));
                        expCustomerDiffCompItem.setIgnoreFlg("0");
                        list1.add(expCustomerDiffCompItem);

                    } else {
                        // A matching sender records nothing. In this branch the stored row gets
                        // the record's weight as text, while the display row gets neither a weight
                        // nor a province.
                        if (!checkItem.getExtend3().equals(
                                item.getSendCustomerCode())) {

                            CustomerImport customerImport = new CustomerImport();
                            customerImport
                                    .setCustomerCode(item.getSendCustomerCode());
                            customerImport
                                    .setCustomerName(item.getSendCustomerName());

                            customerImport.setDiffItemCode("2");
                            customerImport.setDiffItemName("发件客户");
                            customerImport.setWaybillNo(item.getWaybillNo());
                            customerImport
                                    .setWeight(checkItem.getWeight() == null ? null
                                            : checkItem.getWeight().toString());
                            this.batchSave(customerImport, item);

                            ExpCustomerDiffCompItem expCustomerDiffCompItem = new ExpCustomerDiffCompItem();
                            expCustomerDiffCompItem.setId(item.getId());
                            expCustomerDiffCompItem.setSendCustomerCode(item
                                    .getSendCustomerCode());
                            expCustomerDiffCompItem.setSendCustomerName(item
                                    .getSendCustomerName());
                            expCustomerDiffCompItem.setWaybillNo(item
                                    .getWaybillNo());
                            expCustomerDiffCompItem.setDiffItemCode("2");
                            expCustomerDiffCompItem.setDiffItemName("发件客户");
                            expCustomerDiffCompItem.setAdjustFlg(StrutsDisply
                                    .getAdjustStatusDisply("0"));

                            expCustomerDiffCompItem.setIgnoreFlg("0");
                            list1.add(expCustomerDiffCompItem);

                        }
                    }

                }

                // Diff "3" compares the province taken from the collection record's destination
                // org with the scanned province. When that org, its district or a full path of at
                // least two segments is missing, the province counts as unknown and is recorded
                // as a difference unless no province was scanned either.
                if (item.getIsDesProv()) {
                    OrgInfo destOrgInfo = orginfo.getOrgInfo(
                            checkItem.getDesOrgCode());
                    String selectedDesProv = selectDesProv(destOrgInfo);
                    if (!StringUtils.equals(selectedDesProv, desProv)) {
                        CustomerImport customerImport = new CustomerImport();
                        customerImport
                                .setCustomerCode(item.getSendCustomerCode());
                        customerImport
                                .setCustomerName(item.getSendCustomerName());
                        // The stored row keeps the scanned province name; because the kind is 3,
                        // batchSave also copies the item's resolved org.
                        customerImport.setDesProv(desProv);
                        customerImport.setDiffItemCode("3");
                        customerImport.setDiffItemName("目的地省份");
                        customerImport.setWaybillNo(item.getWaybillNo());

                        this.batchSave(customerImport, item);

                        ExpCustomerDiffCompItem expCustomerDiffCompItem = new ExpCustomerDiffCompItem();
                        expCustomerDiffCompItem.setId(item.getId());

                        expCustomerDiffCompItem.setWaybillNo(item
                                .getWaybillNo());
                        expCustomerDiffCompItem.setDiffItemCode("3");
                        expCustomerDiffCompItem.setDiffItemName("目的地省份");
                        expCustomerDiffCompItem.setDestination(desProv);
                        expCustomerDiffCompItem.setDesOrgCode(item
                                .getDesOrgCode());
                        expCustomerDiffCompItem.setDesOrgName(item
                                .getDesOrgName());
                        expCustomerDiffCompItem.setAdjustFlg(StrutsDisply
                                .getAdjustStatusDisply("0"));
                        expCustomerDiffCompItem.setIgnoreFlg("0");
                        list1.add(expCustomerDiffCompItem);

                    }

                }

                // Runs whenever a collection record exists, even if no difference was added; the
                // waybill number passes through getWaybillNoSql before it reaches the DAO update.
                String waybillno = com.talnelin.coresystem.module.expcustomer.client.utils.StringUtils
                        .getWaybillNoSql(checkItem.getWaybillno());

                this.updateDiffStatus(waybillno);

                // list1 may be empty, in which case nothing is added.
                getTableViewerManager().getMainViewerData().addAll(list1);
            }

        }

        // With a dynamic balance and op code 171, the item is queued for weighing instead of
        // refreshing the table now, as the debug text notes that no weight has been read yet.
        // getExpOpRecord must be set on the item for this test.
        if (CommonConfig.getInstance().getBalanceType().equals("DYN")
                && 171 == item
                        .getExpOpRecord().getOpCode().intValue()) {
            logger.debug("是动态称，并且没有取得重量，开启获取重量线程");

            getTableViewerManager().addToWeightList(item);
        } else {
            getUI().getTableViewer1().refresh();

            changeScannedInfo(1, "", false);
        }

    }

    /**
     * Returns the second comma-separated segment of the district's full path name. For example, a
     * path "A,B,C" gives "B". It returns null when orgInfo or its district is null or when the path
     * has fewer than two segments.
     */
    private String selectDesProv(OrgInfo orgInfo) {
        District district = orgInfo == null ? null
                : this.districtSvc.getDistrictInfo(orgInfo.getDistrictId());
        String[] path = district == null || StringUtils.isEmpty(district.getFullPathName())
                ? new String[0] : district.getFullPathName().split(",");
        return path.length >= 2 ? path[1] : null;
    }

    /**
     * Expects orgCode to name a known org, because the result of the org lookup is used directly.
     */
    public District getDistrictInfo(String orgCode) {
        OrgInfo orgInfo = this.orginfo.getOrgInfo(orgCode);
        return this.districtSvc.getDistrictInfo(orgInfo.getDistrictId());
    }

    public List<ExpWayBillCheckItem> queryCollectWithNoNameList(Date queryDate)
            throws ExpException {

        Map<String, Object> params = new HashMap<String, Object>();

        // Limits the query to the user's own org and to a single day: the date is formatted as
        // yyyy-MM-dd, so its time of day is ignored.
        params.put("orgCode", Session.getInstance().getClientUser()
                .getBelongToOrgCode());

        params.put("queryDate", DateUtils.convert(queryDate, "yyyy-MM-dd"));

        return getWayBillCheckItemQueryDao().selectCustomerTaking(params);
    }

    /**
     * Shows exceptions as a level-3 message on the error label. Error 101 shortens the message
     * stored on the exception object itself and uses the five-argument overload with false; for
     * example, "X（Y）" becomes "X". For anything that is not an ExpException, the message argument
     * is shown instead of the exception's own text.
     */
    protected void showErrorMessage(Exception e, String message) {

        if (e != null && e instanceof ExpException) {

            ExpException ee = (ExpException) e;

            if (StringUtils.equals(ee.getErrorCode(), "101")) {
                // cut the message off at the first full-width parenthesis
                if (ee.getErrorMessage().indexOf('（') != -1) {
                    ee.setErrorMessage(ee.getErrorMessage().substring(0,
                            ee.getErrorMessage().indexOf('（')));
                }
                showErrorMessage(3,
                        ee.getFieldName(), ee.getErrorMessage(),
                        getUI().getLblErrorMessage(), false);

            } else {
                showErrorMessage(3,
                        ee.getFieldName(), ee.getErrorMessage(),
                        getUI().getLblErrorMessage());
            }

        } else {
            showErrorMessage(3, null, message,
                    getUI().getLblErrorMessage());
        }

    }

    public int updateCustomerCompInfo(ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem)
            throws ExpException {
        return getCustomerDiffCompInfoItemDao().updateCustomerCompInfo(expCustomerDiffCompInfoItem);
    }

    public int updateUploadCompInfo(ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem)
            throws ExpException {
        return getCustomerDiffCompInfoItemDao().updateUploadedCompInfo(expCustomerDiffCompInfoItem);
    }

    /**
     * Returns the province name of the org's district, or null when the org, its district or a
     * second path segment is missing.
     */
    public String getDesProv(String orgCode) {

        OrgInfo orgInfo = this.orginfo.getOrgInfo(orgCode);
        String desProv = selectDesProv(orgInfo);

        return desProv;
    }

    /**
     * Uses the inherited check-item DAO, not the query DAO held by this class.
     */
    public int updateDiffStatus(String waybillNo) throws ExpException {

        return this.getWayBillCheckItemDao().updateDiffStatus(waybillNo);
    }

    /**
     * The pairs carry the province code as key and the name as value. startScan maps code to name,
     * and both save methods map name back to code.
     */
    public List<OptionObjectPair> getAllList() {

        return this.districtSvc.getAllProvince(null);

    }

    public List<District> getDistrictList(String orgCode) {

        return this.districtSvc.getDistrictList(orgCode, null, null);

    }

    public List<OrgInfo> findOrgByProvId(String districtId) {

        return this.orginfo.findOrgByProvId(districtId);

    }

    public List<ExpWayBillCheckItem> selectCustomerTakingByWaybillNo(
            Map<String, Object> params) throws ExpException {

        return getWayBillCheckItemQueryDao()
                .selectCustomerTakingByWaybillNo(params);
    }

    /**
     * Stores imported rows in one or more batch calls and returns 成功 or 失败, without the full-width
     * exclamation mark that batchSave adds. As in batchSave, each source row receives its new id.
     * Destination org fields are not set here, and the weight is copied as is.
     */
    public String importBatchSave(List<ExpCustomerDiffCompItem> diffCompItems,
            Map<String, ExpWayBillCheckItem> expMap) throws ExpException {

        List<ExpCustomerDiffCompInfoItem> items = new ArrayList<ExpCustomerDiffCompInfoItem>();
        List<OptionObjectPair> list = getAllList();
        for (ExpCustomerDiffCompItem diffCompItem : diffCompItems) {
            ExpCustomerDiffCompInfoItem item = new ExpCustomerDiffCompInfoItem();

            Map<String, String> map = new HashMap<String, String>();
            item.setWaybillNo(diffCompItem.getWaybillNo());
            item.setId(new UUidCom().getUUid());
            diffCompItem.setId(item.getId());
            item.setCustomerCode(diffCompItem.getSendCustomerCode());
            item.setCustomerName(diffCompItem.getSendCustomerName());
            item.setDestination(diffCompItem.getDestination());
            for (Iterator<OptionObjectPair> it = list.iterator(); it.hasNext();) {
                OptionObjectPair o = it.next();
                map.put(o.getValue(), o.getKey());
            }

            // A destination name that is not in the province map leaves desProvCode unset.
            if (map.containsKey(diffCompItem.getDestination())) {
                item.setDesProvCode(map.get(diffCompItem.getDestination()));
            }

            item.setDiffItemCode(diffCompItem.getDiffItemCode());
            item.setDiffItemName(diffCompItem.getDiffItemName());
            item.setUploadFlg("0");
            item.setCreateOrgCode(Session.getInstance().getClientUser()
                    .getBelongToOrgCode());
            item.setCreateOrgName(CommonConfig.getInstance().getOpOrgName());
            item.setCreateEmpCode(Session.getInstance().getClientUser()
                    .getUserCode());
            item.setCreateEmpName(Session.getInstance().getClientUser()
                    .getEmployeeName());
            item.setModifyTime(new Timestamp(ExpCommonUtils.getCurrentTime()
                    .getTime()));
            item.setModifyEmpCode(Session.getInstance().getClientUser()
                    .getUserCode());
            item.setModifyEmpName(Session.getInstance().getClientUser()
                    .getEmployeeName());
            item.setModifyOrgCode(Session.getInstance().getClientUser()
                    .getBelongToOrgCode());
            item.setModifyOrgName(CommonConfig.getInstance().getOpOrgName());
            item.setCreateTime(new Timestamp(new Date().getTime()));
            item.setIgnoreFlg("0");
            item.setVersionNo(new Date().getTime());
            if (diffCompItem.getWeight() != null) {
                item.setWeight(diffCompItem.getWeight());
            }

            items.add(item);
        }
        // More than 1000 rows go to splitList with a size of 1000 and are saved chunk by chunk,
        // while exactly 1000 rows still go in the single call. The first chunk with a count of
        // zero or less returns 失败 at once, and chunks already saved are not undone by this method.
        if (items.size() > 1000) {
            List<List<ExpCustomerDiffCompInfoItem>> lists = CollectionUtils
                    .splitList(items, 1000);
            for (Iterator<List<ExpCustomerDiffCompInfoItem>> it = lists
                    .iterator(); it.hasNext();) {
                List<ExpCustomerDiffCompInfoItem> infoItems = it.next();
                int i = getCustomerDiffCompInfoItemDao().batchSave(infoItems);
                if (i <= 0) {
                    return "失败";
                }

            }
            return "成功";
        } else {
            // An empty input list also reaches the DAO, so the result depends on the count it
            // reports.
            int i = getCustomerDiffCompInfoItemDao().batchSave(items);
            if (i > 0) {
                return "成功";
            }

            return "失败";
        }
    }

    public List<Customer> getCustomerInfo() {

        return this.customer.getCustomerInfoList(null, null, null);

    }

    public List<OrgInfo> getOrgInfoList() {

        return this.orginfo.getOrgInfoList(null, null);

    }

    /**
     * The DAO's return value is not passed on to the caller.
     */
    public void batchUpdateAdjustInfo(
            List<ExpCustomerDiffCompInfoItem> compInfoItems)
            throws ExpException {
        getCustomerDiffCompInfoItemDao().batchUpdateAdjustInfo(compInfoItems);

    }

}
