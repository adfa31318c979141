/*
 * Seeds the system cache manager with hard-coded reference records built from string tables.
 * prepareDummySysData obtains the system-type cache manager and runs loadOpFreq. It prints any
 * exception's stack trace instead of propagating it, and releases the manager in a finally block.
 * The other private loaders build transport lines with their frequencies and sections, and
 * data-dictionary items. They write through the same cacheMgr.save(entity, "id") call. Of the
 * loaders, prepareDummySysData invokes only loadOpFreq.
 */
package com.ibm.gbs.ai.portal.app.client.common.logic;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.DataDict;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.Language;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.TransportType;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineFrequency;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.server.domain.IEntity;

import java.util.Locale;

public class DB4OLoader {
    /**
     * Swallows loading failures after printing them, so callers cannot tell whether seeding
     * succeeded.
     */
    public static void prepareDummySysData() {
        ICacheManager cacheMgr = null;
        try {
            cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
            loadOpFreq(cacheMgr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs on both success and failure so the manager is handed back even after a
            // save throws.
            cacheMgr.release();
        }

    }

    /**
     * Builds eight operation-frequency entities from a fixed table and saves each one. Every row
     * uses the organization code currently held by the CommonConfig singleton.
     */
    private static void loadOpFreq(ICacheManager cacheMgr) throws Exception {
        OPFrequency opFreq = null;
        cacheMgr.delete((IEntity) opFreq);

        // Row layout: [0] id, [1] organization code, [2] frequency code, [3] name, [4] type code,
        // [5] status. For example, the first row yields id "OPF001", code "TK001" and type "10".
        String strTkLst[][] = new String[][] {
                { "OPF001", CommonConfig.getInstance().getOpOrgCode(), "TK001",
                        "揽收1", "10", "VALID" },
                { "OPF002", CommonConfig.getInstance().getOpOrgCode(), "TK002",
                        "揽收2", "10", "VALID" },
                { "OPF003", CommonConfig.getInstance().getOpOrgCode(), "DL001",
                        "派1", "20", "VALID" },
                { "OPF004", CommonConfig.getInstance().getOpOrgCode(), "DL002",
                        "派2", "20", "VALID" },
                { "OPF005", CommonConfig.getInstance().getOpOrgCode(), "IN001",
                        "收入1", "30", "VALID" },
                { "OPF006", CommonConfig.getInstance().getOpOrgCode(), "IN002",
                        "收入2", "30", "VALID" },
                { "OPF007", CommonConfig.getInstance().getOpOrgCode(), "OU001",
                        "发出1", "40", "VALID" },
                { "OPF008", CommonConfig.getInstance().getOpOrgCode(), "OU002",
                        "发出2", "40", "VALID" }, };
        for (String strLst[] : strTkLst) {
            opFreq = new OPFrequency();
            opFreq.setId(strLst[0]);
            // The columns are not read in order: the code comes from index 2 and the organization
            // code from index 1.
            opFreq.setCode(strLst[2]);
            opFreq.setOrgCode(strLst[1]);
            opFreq.setName(strLst[3]);
            opFreq.setType(strLst[4]);
            opFreq.setStatus(strLst[5]);
            // Each entity is saved with the same "id" argument used by every save in this class.
            cacheMgr.save(opFreq, "id");
        }
    }

    /**
     * Creates three lines, each with its sections and morning/evening frequencies. Every frequency
     * and section references its parent Line object. Each Line is saved before the children that
     * point to it.
     */
    private static void loadLine(ICacheManager cacheMgr) throws Exception {
        TransportType transTpAir = new TransportType();
        transTpAir.setId("TT10010");
        transTpAir.setName("航空");

        TransportType transTpTruck = new TransportType();
        transTpTruck.setId("TT10020");
        transTpTruck.setName("汽运");
        // {vLine,lineFreq,seg}
        Line vLine = null;
        LineFrequency lineFreq = null;

        // First line, VL1001: two frequencies (L101001, L101002) and one section, SEG001 (YTB010
        // to YTB110).
        vLine = new Line();
        vLine.setId("VL1001");
        vLine.setLineNo("X010");
        vLine.setLineName("上海-北京");
        cacheMgr.save(vLine, "id");

        lineFreq = new LineFrequency();
        lineFreq.setId("L101001");
        lineFreq.setLineFrequencyNo("M1");
        lineFreq.setLineFrequencyName("早班");
        lineFreq.setLine(vLine);
        cacheMgr.save(lineFreq, "id");

        lineFreq = new LineFrequency();
        lineFreq.setId("L101002");
        lineFreq.setLineFrequencyNo("M2");
        lineFreq.setLineFrequencyName("晚班");
        lineFreq.setLine(vLine);
        cacheMgr.save(lineFreq, "id");

        LineSection lseg = null;
        lseg = new LineSection();
        lseg.setId("SEG001");
        lseg.setLine(vLine);
        lseg.setStartOrgCode("YTB010");
        lseg.setEndOrgCode("YTB110");
        cacheMgr.save(lseg, "id");

        // Second line, VL1002: section SEG002 (YTB010 to YTB013) and frequencies L102001 and
        // L102002.
        vLine = new Line();
        vLine.setId("VL1002");
        vLine.setLineNo("X020");
        vLine.setLineName("上海-无锡-南京");
        cacheMgr.save(vLine, "id");

        lseg = new LineSection();
        lseg.setId("SEG002");
        lseg.setLine(vLine);
        lseg.setStartOrgCode("YTB010");
        lseg.setEndOrgCode("YTB013");
        cacheMgr.save(lseg, "id");

        lineFreq = new LineFrequency();
        lineFreq.setId("L102001");
        lineFreq.setLineFrequencyNo("M1");
        lineFreq.setLineFrequencyName("南京早班");
        lineFreq.setLine(vLine);
        cacheMgr.save(lineFreq, "id");

        lineFreq = new LineFrequency();
        lineFreq.setId("L102002");
        lineFreq.setLineFrequencyNo("M2");
        lineFreq.setLineFrequencyName("南京晚班");
        lineFreq.setLine(vLine);

        // Third line, VL1003. It reuses the lineFreq and lseg variables, which still hold the
        // previous objects until they are reassigned.
        vLine = new Line();
        vLine.setId("VL1003");
        vLine.setLineNo("X030");
        vLine.setLineName("上海-郑州");
        cacheMgr.save(vLine, "id");

        lseg = new LineSection();
        lseg.setId("SEG003");
        lseg.setLine(vLine);
        lseg.setStartOrgCode("YTB010");
        lseg.setEndOrgCode("YTB015");
        // At this point lineFreq still holds L102002, whose line is VL1002. This save therefore
        // stores that frequency, not the new section.
        cacheMgr.save(lineFreq, "id");

        lineFreq = new LineFrequency();
        lineFreq.setId("L103001");
        lineFreq.setLineFrequencyNo("M1");
        lineFreq.setLineFrequencyName("郑州早班");
        lineFreq.setLine(vLine);
        cacheMgr.save(lineFreq, "id");

        lineFreq = new LineFrequency();
        lineFreq.setId("L103002");
        lineFreq.setLineFrequencyNo("M2");
        lineFreq.setLineFrequencyName("郑州晚班1");
        lineFreq.setLine(vLine);
        cacheMgr.save(lineFreq, "id");

        // SEG003 (YTB010 to YTB015, line VL1003) is saved only here, after both VL1003
        // frequencies.
        cacheMgr.save(lseg, "id");

    }

    /**
     * Feeds nine dictionary tables, one per dictionary type, into saveDictitems. The types are
     * settlement, delivery-failure reason, resort reason, seal status, package limit, sign type,
     * problem type, problem status and difference type.
     */
    private static void laodDict(ICacheManager cacheMgr) throws Exception {
        // Row layout expected by saveDictitems: [0] id, [1] dictionary type, [2] code, [3] name,
        // [6] display order. The other columns are not read.
        String[][] strAtypeLst = new String[][] {
                { "DICT0001", "SETTLEMENT_TYPE", "O110", "现付", "", "", "1",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0002", "SETTLEMENT_TYPE", "O120", "月结", "", "", "2",
                        "1", "2010-8-30", "", "", "zh_CN" } };
        saveDictitems(cacheMgr, strAtypeLst);
        String[][] strDeliveryFailedReason = new String[][] {
                { "DICT0003", "DELIVERY_FAIL_REASON", "F110", "客户不在", "",
                        "派送失败原因", "1", "1", "2010-8-30", "", "",
                        "zh_CN" },
                { "DICT0004", "DELIVERY_FAIL_REASON", "F120", "地址错误", "",
                        "", "2", "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0005", "DELIVERY_FAIL_REASON", "F130", "客户拒签", "", "",
                        "3", "1", "2010-8-30", "", "", "zh_CN" } };
        saveDictitems(cacheMgr, strDeliveryFailedReason);

        String[][] strStayReasonLst = new String[][] {
                { "DICT0006", "RESORT_REASON", "S110", "晚到", "", "", "1",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0007", "RESORT_REASON", "S120", "天气原因", "", "", "2",
                        "1", "2010-8-30", "", "", "zh_CN" } };
        saveDictitems(cacheMgr, strStayReasonLst);

        String[][] strSealStatusLst = new String[][] {
                { "DICT0008", "SEAL_STATUS", "ST10", "完好", "", "", "1",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0009", "SEAL_STATUS", "ST20", "破损", "", "", "2",
                        "1", "2010-8-30", "", "", "zh_CN" } };
        saveDictitems(cacheMgr, strSealStatusLst);
        String[][] strPkgSLLst = new String[][] {
                { "DICT0010", "PACKAGE_DELIVERY_LIMITION", "PL10", "普通包", "",
                        "", "1", "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0011", "PACKAGE_DELIVERY_LIMITION", "PL20", "加急包", "",
                        "", "2", "1", "2010-8-30", "", "", "zh_CN" } };
        saveDictitems(cacheMgr, strPkgSLLst);
        String[][] strSignTypeLst = new String[][] {
                { "DICT0012", "SIGN_TYPE", "ST10", "本人签收", "", "", "1",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0013", "SIGN_TYPE", "ST20", "门卫签收", "", "", "2",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0014", "SIGN_TYPE", "ST30", "邮件收发章", "", "", "3",
                        "1", "2010-8-30", "", "", "zh_CN" } };
        saveDictitems(cacheMgr, strSignTypeLst);
        String[][] strIssueTypeLst = new String[][] {
                { "DICT0015", "PROBLEM_REASON_TYPE", "PR10", "破损", "", "", "1",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0016", "PROBLEM_REASON_TYPE", "PR20", "超区", "", "", "2",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0017", "PROBLEM_REASON_TYPE", "PR30", "内件短少", "", "",
                        "3", "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0018", "PROBLEM_REASON_TYPE", "PR40", "超重", "", "", "4",
                        "1", "2010-8-30", "", "", "zh_CN" } };
        saveDictitems(cacheMgr, strIssueTypeLst);

        String[][] strIssueStatusLst = new String[][] {
                { "DICT0019", "PROBLEM_DEAL_STATUS", "PD10", "未处理", "", "", "1",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0020", "PROBLEM_DEAL_STATUS", "PD20", "处理中", "", "", "2",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0021", "PROBLEM_DEAL_STATUS", "PD30", "处理完成", "", "",
                        "3", "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0022", "PROBLEM_DEAL_STATUS", "PD40", "取消", "", "", "4",
                        "1", "2010-8-30", "", "", "zh_CN" },

        };
        saveDictitems(cacheMgr, strIssueStatusLst);

        String[][] strDiffTypeLst = new String[][] {
                { "DICT0023", "DIFF_TYPE", "DT10", "有到未发", "", "", "1",
                        "1", "2010-8-30", "", "", "zh_CN" },
                { "DICT0024", "DIFF_TYPE", "DT20", "有发未到", "", "", "2",
                        "1", "2010-8-30", "", "", "zh_CN" }, };
        saveDictitems(cacheMgr, strDiffTypeLst);

    }

    /**
     * Converts each row into a DataDict and saves it. Only columns 0, 1, 2, 3 and 6 are used. One
     * shared Language object, built once per call, is attached to every item of that call.
     */
    private static void saveDictitems(ICacheManager cacheMgr, String[][] strLst) throws Exception {
        Language lan = new Language();
        // The locale comes from the JVM default, not from the row's last column. On an en_US JVM,
        // every item gets code "en_US" even though its row says "zh_CN".
        lan.setCode(Locale.getDefault().toString());

        for (String[] item : strLst) {
            DataDict dt = new DataDict();

            dt.setId(item[0]);
            dt.setType(item[1]);
            dt.setCode(item[2]);
            dt.setName(item[3]);
            // Column 6 must parse as an int: "3" gives display order 3, while "" or text throws
            // NumberFormatException and stops the remaining rows.
            dt.setDisplayOrder(Integer.valueOf(item[6]));
            // Status is fixed at "VALID" whatever the row's other columns contain.
            dt.setStatus("VALID");
            dt.setLocale(lan);

            cacheMgr.save(dt, "id");

        }
    }
}
