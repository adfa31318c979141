/*
 * Logs a PDA user in, first against the server and then, when that does not yield success, against
 * a user record cached on the device. The outcome is reported as a response code and message on
 * the passed PdaLoginRecord. login builds the request and maps server results and exceptions to
 * codes. Any code other than "000" then goes to logInLocal, which reads the cached user through
 * querylocalPdaUser and lets pdaLocalLogin decide whether the earlier code is final or may be
 * replaced by the offline success "003". One shared instance holds the server transporter and the
 * cache manager used by the local lookup.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.ErrorPasswordException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.IllPasswordException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.IllegalUserNameException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.InvalidUserException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistPdaIsusedException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistPdaOrgException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistPdaUserException;
import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.NotExistUserException;
import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.exptransfer.client.domain.LoginInfo;
import com.talnelin.coresystem.module.exptransfer.client.domain.PdaUser;
import com.talnelin.coresystem.module.exptransfer.client.domain.login.PdaLoginRecord;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpPDALoginController {
    /**
     * Bound in the constructor to the "expUploadInfoWeb" target; login sends through it, while
     * gatherClientSystemInfo uses the default transporter instead.
     */
    private Transporter transporter;

    private static final String LOGIN_SERVER_ACTION = "loginmgmt/pdalogin";
    /**
     * Server action that login posts to.
     */
    private static final String LOGIN_SERVER_ACTION_NEW = "loginmgmt/pdaTerminalLogin";
    // 增删改查管理器
    private ICacheManager cacheMgr;

    private final Log logger = LogFactory.getLog(ExpPDALoginController.class);

    public ExpPDALoginController() {
        super();
        this.transporter = Client.getTransporter("expUploadInfoWeb");
        // Stays null until querylocalPdaUser assigns it during a local lookup; nothing reads it
        // before then.
        this.cacheMgr = null;
    }

    /**
     * The instance is created when getInstance first touches this class, and JVM class
     * initialization makes that happen once.
     */
    static class ExpPDALoginControllerHolder {
        static ExpPDALoginController instance = new ExpPDALoginController();
    }

    public static ExpPDALoginController getInstance() {
        return ExpPDALoginControllerHolder.instance;
    }

    /**
     * Results come back only through record: respcode and resMessage, plus server time, operator
     * name and org copied into its LoginInfo. Nothing is thrown; every failure, including one in
     * the local fallback, ends as a code.
     */
    public void login(PdaLoginRecord record) {
        logger.debug("进入登录校验");
        ClientUser clientUser = new ClientUser();
        LoginInfo loginInfo = record.getOpRecord();
        clientUser.setUserName(loginInfo.getUserName());
        clientUser.setUserPwd(loginInfo.getPassWord());
        clientUser.setUserItPwd(loginInfo.getPassWord());
        // A blank terminal is sent as ""; otherwise, for example, " ab12 " is sent as "AB12".
        clientUser.setLoginTermminal(StringUtils.isBlank(loginInfo.getModifyTerminal()) ? "" : loginInfo
                .getModifyTerminal().trim().toUpperCase());
        clientUser.setOrgCode(loginInfo.getOrgCode()); // 上传PDA的机构编号
        DataBundle requestBundle = new DataBundle();
        // The terminal version travels as the bundle's string part and the user as its object
        // part.
        requestBundle.setString(loginInfo.getTerminalVersionNo());
        requestBundle.setObject(clientUser);
        try {
            // Offline, the server is not contacted; "003" is only provisional here, because it is
            // not "000" and so the local check at the end still runs and decides the final code.
            if (Session.getInstance().isOffLineLogin()) {
                // 为了保证登录离线操作
                record.setRespcode("003");
            } else {
                logger.debug("发送");
                DataBundle responseBundle;
                try {
                    // Unwrapping the cause below is what lets the typed catch blocks match;
                    // without it every server refusal would end in the Throwable branch as "010".
                    responseBundle = this.transporter.sendDataBundle(LOGIN_SERVER_ACTION_NEW, requestBundle);
                } catch (RuntimeException wrapped) {
                    // the transporter hands the server's refusal on wrapped
                    throw wrapped.getCause() != null ? wrapped.getCause() : wrapped;
                }
                ClientUser servClientUser = (ClientUser) responseBundle.getObject();
                String serverOrgCode = CommonConfig.getInstance().getOpOrgCode();
                String pdaOrgCode = loginInfo.getOrgCode();
                String userOrgCode = servClientUser.getBelongToOrgCode();
                // Three org codes must agree: the configured operating org, the org the PDA
                // reports, and the org the server says the user belongs to. These returns leave
                // the method at once, so the local fallback is skipped and "016" or "013" is
                // final.
                if (!serverOrgCode.equals(pdaOrgCode)) {
                    record.setRespcode("016");
                    record.setResMessage("操作设备不属于该网点");
                    return;
                } else if (!userOrgCode.equals(pdaOrgCode)) {
                    record.setRespcode("013");
                    record.setResMessage("用户不存在");
                    return;
                } else {
                    // Only this path yields "000", and only "000" skips the local fallback.
                    record.setRespcode("000");
                    loginInfo.setSerTime(servClientUser.getLoginTime());
                    loginInfo.setOpName(servClientUser.getEmployeeName());
                    loginInfo.setOrg(servClientUser.getOrgCode());
                }
            }
        } catch (IllegalUserNameException ex) {
            // Each server exception maps to a fixed code. pdaLocalLogin later keeps 013, 014, 016,
            // 017 and 018, rewrites 015, and lets the others fall through to the local checks.
            logger.error("error", ex);
            record.setRespcode("011");
            record.setResMessage("用户名格式错误");
        } catch (IllPasswordException ex) {
            logger.error("error", ex);
            record.setRespcode("012");
            record.setResMessage("密码格式错误");
        } catch (NotExistUserException ex) {
            logger.error("error", ex);
            record.setRespcode("013");
            record.setResMessage("用户不存在");
        } catch (InvalidUserException ex) {
            logger.error("error", ex);
            record.setRespcode("014");
            record.setResMessage("用户被锁定");
        } catch (ErrorPasswordException ex) {
            logger.error("error", ex);
            record.setRespcode("015");
            record.setResMessage("密码错误");
        } catch (NotExistPdaUserException ex) {
            logger.error("error", ex);
            record.setRespcode("017");
            record.setResMessage(new StringBuilder("该PDA未绑定，序列号:").append(loginInfo.getModifyTerminal())
                    .toString());
        } catch (NotExistPdaOrgException ex) {
            logger.error("error", ex);
            record.setRespcode("016");
            record.setResMessage("操作设备不属于该网点");
        } catch (NotExistPdaIsusedException ex) {
            logger.error("error", ex);
            record.setRespcode("018");
            record.setResMessage("此PDA设备已被禁用");
        } catch (Throwable ex) {
            // Any other failure, such as an unreachable server or a response that cannot be read,
            // becomes "010", which the local fallback may still turn into "003".
            logger.error("error", ex);
            record.setResMessage("PDA服务器启动不成功");
            record.setRespcode("010");

        }
        // Every non-success code, including the offline "003", goes through the local check; if
        // that check throws, the result is overwritten with "010".
        if (!"000".equals(record.getRespcode())) {
            try {
                logInLocal(record, loginInfo);
            } catch (Throwable e) {
                logger.error("error", e);
                record.setResMessage("PDA服务器启动不成功");
                record.setRespcode("010");
            }
        }
    }

    /**
     * Fills LoginInfo from the cached user whatever the outcome, so the caller sees a time, org
     * and name even on failure. On acceptance it also takes the password and user name from the
     * cached user and forces code "003".
     */
    private void logInLocal(PdaLoginRecord record, LoginInfo loginInfo) throws Exception {
        PdaUser padUser = querylocalPdaUser(loginInfo);
        // 判断状态
        if (pdaLocalLogin(loginInfo, padUser, record)) {
            record.setRespcode("003");
            // There is no server reply on this path, so the device clock and the configured org
            // are used.
            loginInfo.setSerTime(new Date());
            loginInfo.setOrg(CommonConfig.getInstance().getOpOrgCode());
            if (padUser != null) {
                loginInfo.setPassWord(padUser.getUserItPwd());
                loginInfo.setUserName(padUser.getUserCode());
                loginInfo.setOpName(padUser.getDisplayName());
            }
            return;
        } else {
            loginInfo.setSerTime(new Date());
            loginInfo.setOrg(CommonConfig.getInstance().getOpOrgCode());
            if (padUser != null) {
                loginInfo.setOpName(padUser.getDisplayName());
                loginInfo.setUserName(padUser.getUserCode());
            }
        }
    }

    /**
     * Returns true only if the server code does not already settle the outcome and the cached
     * user, password and org all match; on false, record holds the code to report. Codes 013, 014,
     * 016, 017 and 018 are kept as given, 015 becomes 012, and any other code (003, 010, 011, 012)
     * is decided again by the local checks.
     */
    private boolean pdaLocalLogin(LoginInfo loginInfo, PdaUser padUser, PdaLoginRecord record) {
        if ("017".equals(record.getRespcode())) {
            return false;
        }
        if ("016".equals(record.getRespcode())) {
            return false;
        }
        if ("018".equals(record.getRespcode())) {
            return false;
        }
        if ("013".equals(record.getRespcode())) {
            return false;
        }
        if ("014".equals(record.getRespcode())) {
            return false;
        }
        // A server "wrong password" is reported as a password format error and is still rejected
        // locally.
        if ("015".equals(record.getRespcode())) {
            record.setRespcode("012");
            record.setResMessage("密码格式错误");
            return false;
        }
        // 查看本地是否存在用户
        if (padUser == null) {
            record.setRespcode("011");
            record.setResMessage("用户名格式错误");
            return false;
        }
        if (loginInfo == null) {
            record.setRespcode("011");
            record.setResMessage("用户名格式错误");
            return false;
        }

        if (StringUtils.isEmpty(loginInfo.getPassWord())) {
            record.setRespcode("012");
            record.setResMessage("密码格式错误");
            return false;
        }

        // Exact string comparison of the cached password with the entered one, case included.
        if (!padUser.getUserItPwd().equals(loginInfo.getPassWord())) {
            record.setRespcode("012");
            record.setResMessage("密码格式错误");
            return false;
        }
        if (!CommonConfig.getInstance().getOpOrgCode().equals(loginInfo.getOrgCode())) {
            record.setRespcode("016");
            record.setResMessage("操作设备不属于该网点");
            return false;
        }
        // Only offline sets an explanatory message here. When online but the server failed,
        // logInLocal still sets "003", and the message from the server failure stays.
        if (Session.getInstance().isOffLineLogin()) {
            record.setRespcode("003");
            record.setResMessage("目前是离线操作状态，数据将不会及时上传");
        }
        return true;
    }

    /**
     * Finds the cached PdaUser whose userCode equals the entered user name with a db4o query on
     * the system cache. With several matches the first returned is used; with none it returns
     * null.
     */
    private PdaUser querylocalPdaUser(LoginInfo loginInfo) throws Exception {
        PdaUser padUser = null;
        // Fetched fresh on each lookup and stored in the shared field, then released before
        // returning.
        this.cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);

        Query query = this.cacheMgr.getQuery();
        query.constrain(PdaUser.class);
        query.descend("userCode").constrain(loginInfo.getUserName());
        List<PdaUser> localData = query.execute();
        if (localData != null && !localData.isEmpty()) {
            padUser = localData.get(0);
        }
        this.cacheMgr.release();
        return padUser;
    }

    /**
     * Polls the connection monitor up to four times (testCount 0 to 3 pass the loop test),
     * sleeping 200 ms after each failed poll. An interrupt stops early and returns the last
     * result, false.
     */
    private boolean testConnection() {
        int testCount = 0;
        boolean connection = false;
        while (testCount <= 3) {
            testCount++;
            connection = (Client.getConnectionMonitor()).isConnection();
            if (connection == true) {
                break;
            } else {
                try {
                    // 睡眠
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        return connection;
    }

	/**
	 * Reports the device to the server: pdaSn goes into the MAC address field and the FQDN is
	 * fixed to "PDA". Failures are logged and swallowed, so the caller never learns whether the
	 * send succeeded.
	 */
	public void gatherClientSystemInfo(String orgCode, String pdaSn) {
		// This is the default transporter, not the "expUploadInfoWeb" one held in the field.
		Transporter transporter = Client.getTransporter();
		try {
			ExpClientSystemInfo expClientSystemInfo = new ExpClientSystemInfo();
			expClientSystemInfo.setOrgCode(orgCode);
			expClientSystemInfo.setMacAddress(pdaSn);
			expClientSystemInfo.setFqdn("PDA");
			expClientSystemInfo.setCreateTime(new Date());

			if (expClientSystemInfo != null) {
				DataBundle req = new DataBundle();
				req.setObject(expClientSystemInfo);
				transporter.sendDataBundle("expcommon/gatherClientSystemInfo", req);
			}
		} catch (Exception e) {
			logger.error("error", e);
		}
	}
}
