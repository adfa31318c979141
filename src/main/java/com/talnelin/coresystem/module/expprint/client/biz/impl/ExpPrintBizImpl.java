/*
 * Implements the print biz over the local print DAO and the print info DAO. getPrintDate merges
 * server print statistics, an optional online count of printed-but-unused numbers and the
 * logged-in user's details into rows for the print screen. createTable checks for and creates the
 * local detail, total and error tables that the insert, query and state-update methods hand to the
 * DAO. The DAOs are fetched from BeanHolder on first use and kept in fields, and organisation
 * names go through OrgCache. Most methods catch ExpException, log it and report failure through a
 * -1, 0 or null return instead of throwing.
 */
package com.talnelin.coresystem.module.expprint.client.biz.impl;

import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgInfoDao;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IPrintInfoDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expprint.client.biz.IExpPrintBiz;
import com.talnelin.coresystem.module.expprint.client.dao.IExpPrintDao;
import com.talnelin.coresystem.module.expprint.client.domain.ExpPrintDetailsItem;
import com.talnelin.coresystem.module.expprint.client.thread.ExpPrintNotNumThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpPrintBizImpl extends ExpPrintBaseBizImpl implements IExpPrintBiz {


    /****
     * 打印信息与统计信息的dao层实例化对象
     * */
    private IPrintInfoDao printInfoDao = null;

    /**
     * Created from getClass(), so a subclass logs under its own class name.
     */
    protected final Log logger = LogFactory.getLog(getClass());
    /**
     * 本地打印数据库dao
     ***/

    private IExpPrintDao expPrintDao = null;

    /**
     * This and the other DAO fields start null and are filled by their getters on first use, so
     * code should call the getters rather than read the fields.
     */
    private IOrgInfoDao orgInfoDao = null;


    /**
     * One cache per biz instance, used in getPrintDate for both the page organisation and the
     * user's website name.
     */
    private final OrgCache orgCache = new OrgCache();


    /**
     * No item validation is done for this biz.
     */
    @Override
    protected void itemValidate(ExpBaseAux item) throws ExpException {
    }


    @Override
    public void afterInsertItem(ExpBaseAux item) {
    }


    /**
     * Returns the base conversion as is, null included.
     */
    @Override
    public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
        ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
        if (item == null) {
            return item;
        }
        return item;
    }

    @Override
    public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
                                         ExpBaseAux toItem) {
        super.convertDataFromSQLServer(fromItem, toItem);
        if (toItem == null || fromItem == null) {
            return;
        }
    }


    /**
     * No-op: weight and content type are left unchanged.
     */
    @Override
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weigth) throws ExpException {
    }


    /****
     * 要求：在座位、包号、包类型出口、优先级  成功查询服务器内容后 需将此信息在框上显示人员、时间、所属组织，填充打印需要的内容。
     **/
    @Override
    public List<HashMap> getPrintDate(HashMap params) {
        // Stays null when offline or when the online lookup fails, which later sets
        // printedButNotUsed to 0 on every row.
        List<HashMap<String, Object>> notPrintNum = null;
        // Only an online session asks for printed-but-unused counts; a failure there is logged and
        // the statistics are still built.
        if (!Session.getInstance().isOffLineLogin()) {
            ExpPrintNotNumThread http = new ExpPrintNotNumThread();
            try {
                http.execute();
                notPrintNum = http.getResultList();
            } catch (Exception e1) {
                logger.error(e1.getMessage());
            }
        }
        List<HashMap> listHashMap = null;
        try {
            ClientUser clientUser = Session.getInstance().getClientUser();
            System.out.println(clientUser.getOrgCode());
            // Writes the user's org code into the caller's own params map, so the query receives
            // it and the caller's map keeps the key.
            params.put("orgCode", clientUser.getOrgCode());
            List<HashMap> list = getPrintInfoDao().selectPrintInfo(params);
            listHashMap = new ArrayList<>();
            // A null or empty query result returns null, not an empty list; a non-empty result
            // whose rows all lack pageOrgCode returns an empty list.
            if (list != null && list.size() > 0) {
                for (HashMap hashMap : list) {
                    // Rows without pageOrgCode are dropped; kept rows are filled in place, so the
                    // returned maps are the ones the DAO produced.
                    if (hashMap.get("pageOrgCode") != null) {

                        // The package type comes from the request's cmbPakageType value, not from
                        // the row.
                        hashMap.put("packageType", params.get("cmbPakageType"));
                        String s = orgCache.getOrgName(hashMap.get("pageOrgCode").toString());
                        // An unknown page organisation gets the fixed placeholder instead of null.
                        if (s != null) {
                            hashMap.put("takeApartOrgname", s);
                        } else {
                            hashMap.put("takeApartOrgname", "????");
                        }

                        // printedButNotUsed takes NotprintNum from the entry whose websiteCode
                        // equals pageOrgCode and whose packageName equals the row's; the loop does
                        // not stop early, so the last match wins. Example: entries (A, P, 3) and
                        // (A, P, 5) give 5 for a row with pageOrgCode A and packageName P, and no
                        // match leaves 0.
                        if (notPrintNum != null && notPrintNum.size() > 0) {
                            hashMap.put("printedButNotUsed", 0);
                            for (HashMap notnum : notPrintNum) {
                                // A count entry missing websiteCode or packageName throws here,
                                // and the outer catch turns that into a null result for the whole
                                // call.
                                if (notnum.get("websiteCode").toString().equals(hashMap.get("pageOrgCode").toString()) && notnum.get("packageName").toString().equals(hashMap.get("packageName"))) {
                                    hashMap.put("printedButNotUsed", notnum.get("NotprintNum"));
                                }
                            }
                        } else {
                            hashMap.put("printedButNotUsed", 0);
                        }
                        hashMap.put("ReservedPrintNum", 0);
                        hashMap.put("printPersonName", clientUser.getEmployeeName());
                        hashMap.put("printPersonCode", clientUser.getEmployeeSN());
                        // The website name is looked up again for each row from the user's org,
                        // with an empty string when it is null or blank.
                        String websiteName = orgCache.getOrgName(clientUser.getOrgCode());
                        if (websiteName != null && !"".equals(websiteName)) {
                            hashMap.put("websiteName", websiteName);
                        } else {
                            hashMap.put("websiteName", "");
                        }

                        hashMap.put("websiteCode", clientUser.getOrgCode());
                        listHashMap.add(hashMap);
                    }
                }
                return listHashMap;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开启数据库时 如果有该表则不创建，没有则创建该表。
     */
    public int createTable(Map<String, Object> param) {
        // A null param returns 2001; otherwise its tableName entry is overwritten for each table
        // checked, so the caller's map ends up holding the last table name reached.
        if (param != null && !"".equals(param)) {
            // A tableExist result of 0 means the table is missing and gets created; any other
            // value counts as existing.
            int tabextis = 0;
            param.put("tableName", "T_EXP_BAG_PRINT_DETAILS");
            // Without the print database nothing else is tried and 2004 is returned.
            if (!getExpPrintDao().isPrintDBExist()) {
                return 2004;
            }
            try {
                tabextis = getExpPrintDao().tableExist(param);
            } catch (ExpException e) {
                logger.error("验证T_EXP_BAG_PRINT_DETAILS表是否存在发生异常：" + e.getMessage(), e);
                e.printStackTrace();
                return 2002;
            }
            if (tabextis == 0) {
                try {
                    getExpPrintDao().createTable(param);
                } catch (ExpException e) {
                    logger.error("创建T_EXP_BAG_PRINT_DETAILS表发生异常：" + e.getErrorCode(), e);
                    e.printStackTrace();
                    return 2003;
                }
            }else {
                try {
                    // A separate map is used so param keeps its tableName; when isColumnExist
                    // returns anything but 1, the existing detail table gains the totalid column.
                    Map params=new HashMap();
                    params.put("tableName", "T_EXP_BAG_PRINT_DETAILS");
                    params.put("columnName", "totalid");
                    int ise = getExpPrintDao().isColumnExist(params);
                    if(ise!=1){
                        getExpPrintDao().addTotalidColumn();
                    }
                } catch (ExpException e) {
                    logger.error("验证T_EXP_BAG_PRINT_DETAILS表发生异常："+e.getErrorCode(), e);
                    e.printStackTrace();
                    return 2003;
                }
            }
            // The total table and then the error table go through the same check-then-create
            // steps, with no column check.
            param.put("tableName", "T_EXP_BAG_PRINT_TOTAL");
            try {
                tabextis = getExpPrintDao().tableExist(param);
            } catch (ExpException e) {
                logger.error("验证T_EXP_BAG_PRINT_TOTAL表是否存在发生异常：" + e.getMessage(), e);
                e.printStackTrace();
                return 2002;
            }
            if (tabextis == 0) {
                try {
                    getExpPrintDao().createTotalTable(param);
                } catch (ExpException e) {
                    logger.error("创建T_EXP_BAG_PRINT_TOTAL表发生异常：" + e.getErrorCode(), e);
                    e.printStackTrace();
                    return 2003;
                }
            }
            param.put("tableName", "T_EXP_BAG_PRINT_ERROR");
            try {
                tabextis = getExpPrintDao().tableExist(param);
            } catch (ExpException e) {
                logger.error("验证T_EXP_BAG_PRINT_ERROR表是否存在发生异常：" + e.getMessage(), e);
                e.printStackTrace();
                return 2002;
            }
            if (tabextis == 0) {
                try {
                    getExpPrintDao().createTableError(param);
                } catch (ExpException e) {
                    logger.error("创建T_EXP_BAG_PRINT_ERROR表发生异常：" + e.getErrorCode(), e);
                    e.printStackTrace();
                    return 2003;
                }
            }
            // 1000 means all three tables exist or were created; 2002 marks a failed existence
            // check, 2003 a failed create or column add, and the first failure skips the remaining
            // tables.
            return 1000;
        }
        return 2001;
    }

    /***
     * 保存打印明细数据到本地数据库明细表中
     * ***/
    @Override
    public int insert(List<ExpPrintDetailsItem> list) {
        //插入数据的条数
        int rowCount = 0;
        // Null or empty input returns -1, while a DAO failure is logged and returns 0, so callers
        // can tell the two apart.
        if (list == null || list.size() == 0) {
            logger.error(list + "上传本地数据库打印明细数据为空：");
            return -1;
        }
        try {
            rowCount = getExpPrintDao().insert(list);
        } catch (ExpException e) {
            logger.error("批量上传打印明细数据到本地数据库异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return rowCount;
    }

    @Override
    public int insert(ExpPrintDetailsItem item) {
        // Same result rules as the list version: -1 for null, 0 after a DAO failure, otherwise the
        // DAO's row count.
        if (item == null) {
            logger.error(item + "上传本地数据库打印明细数据为空：");
            return -1;
        }
        int rowCount = 0;
        try {
            rowCount = getExpPrintDao().insertitem(item);
        } catch (ExpException e) {
            logger.error("批量上传打印明细数据到本地数据库异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return rowCount;
    }

    /**
     * 当访问打印是出现错误原因时  记录本次错误信息到本地数据库中
     */
    @Override
    public int insertError(List<Map<String, Object>> list) {
        //插入数据的条数
        int rowCount = 0;
        // Error rows reach the DAO as raw maps; -1 for empty input, 0 after a logged failure.
        if (list == null || list.size() == 0) {
            logger.error(list + "上传本地数据库打印明细数据为空：");
            return -1;
        }
        try {
            rowCount = getExpPrintDao().insertError(list);
        } catch (ExpException e) {
            logger.error("批量错误数据到本地数据库异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return rowCount;
    }

    /**
     * 查询打印明细列表
     * ***/
    @Override
    public List<ExpPrintDetailsItem> getList(Map param) {
        List<ExpPrintDetailsItem> list = null;
        // A null param returns null, and so does a DAO failure.
        if (param == null || "".equals(param)) {
            return null;
        }
        // Forces state to "0" in the caller's map, replacing any state the caller set.
        param.put("state", "0");
        try {
            list = getExpPrintDao().getList(param);
        } catch (ExpException e) {
            logger.error("查询打印明细数据发生异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 上传打印明细数据后  更新本地数据库表中明细的上传状态
     * ***/
    @Override
    public int updateDetailsItemState(List<String> list) {
        //更新数据的条数
        int rowCount = 0;
        // The strings are handed to the DAO unchanged; -1 for empty input, 0 after a failure.
        if (list == null || list.size() == 0) {
            logger.error(list + "更新本地数据库打印明细数据为空：" + list);
            return -1;
        }
        try {
            rowCount = getExpPrintDao().updateDetailsItemState(list);
        } catch (ExpException e) {
            logger.error("更新打印明细数据发生异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return rowCount;
    }

    /**
     * Resolved from BeanHolder on the first call and reused afterwards; the two getters below
     * follow the same pattern.
     */
    public IExpPrintDao getExpPrintDao() {
        if (expPrintDao == null) {
            expPrintDao = BeanHolder.getBean(IExpPrintDao.class);
        }
        return expPrintDao;
    }


    public IPrintInfoDao getPrintInfoDao() {
        if (printInfoDao == null) {
            printInfoDao = BeanHolder.getBean(IPrintInfoDao.class);
        }
        return printInfoDao;
    }

    public IOrgInfoDao getOrgInfoDao() {
        if (orgInfoDao == null) {
            orgInfoDao = BeanHolder.getBean(IOrgInfoDao.class);
        }
        return orgInfoDao;
    }

    /**
     * Inner class so that it can reach the enclosing biz's getOrgInfoDao.
     */
    class OrgCache {
        private Map<String, String> cacheMap = new HashMap<String, String>();

        /**
         * Answers from cacheMap when it holds the code, otherwise returns the org DAO's answer
         * directly, so a null from the DAO reaches the caller as null.
         */
        public String getOrgName(String orgCode) {
            String orgName = cacheMap.get(orgCode);
            if (orgName == null) {
                return getOrgInfoDao().getOrgName(orgCode);
            }
            return orgName;
        }

    }

    /**
     * Public entry to the same organisation lookup that getPrintDate uses.
     */
    public String getOrgNameByCode(String code) {
        return orgCache.getOrgName(code);
    }

    @Override
    public int insertIntoTotal(List<HashMap> list) {
        //插入数据的条数
        int rowCount = 0;
        // Total rows reach the DAO as maps; -1 for null or empty input, 0 after a logged DAO
        // failure.
        if (list == null || list.size() == 0) {
            logger.error(list + "上传本地数据库打印汇总数据为空：" + list);
            return -1;
        }
        try {
            rowCount = getExpPrintDao().insertIntoToTal(list);
        } catch (ExpException e) {
            logger.error("批量上传打印汇总数据到本地数据库异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return rowCount;
    }

    @Override
    public List<Map> getPrintTotalDateNotUpload() {
        // Queries with state "0" only; a DAO failure returns null.
        Map<String, String> param = new HashMap<String, String>();
        param.put("state", "0");
        List<Map> list = null;
        try {
            list = getExpPrintDao().getPrintTotalDateNotUpload(param);
        } catch (ExpException e) {
            logger.error("查询打印汇总数据发生异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 上传打印汇总数据后  更新本地数据库表中汇总数据上传状态
     * ***/
    @Override
    public int updateTotalDataStatus(List<String> list) {
        //更新数据的条数
        int rowCount = 0;
        if (list == null || list.size() == 0) {
            logger.error(list + "更新本地数据库打印汇总数据为空：" + list);
            return 0;
        }
        try {
            rowCount = getExpPrintDao().updateTotalDataState(list);
        } catch (ExpException e) {
            logger.error("更新打印汇总数据发生异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return rowCount;
    }



    /**
     * Passes the waybill list to the DAO as is; null also comes back when the DAO throws.
     */
    public List<String> getPrint(List waybillNoList) {
        List<String> countList=null;
        try {
            countList=getExpPrintDao().getPrint(waybillNoList);
        } catch (ExpException e) {
            logger.error("查询打印明细表总条数数据发生异常：" + e.getErrorCode(), e);
            e.printStackTrace();
        }
        return countList;
    }
}
