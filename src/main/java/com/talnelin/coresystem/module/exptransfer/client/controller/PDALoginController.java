/*
 * Logs a PDA terminal in and writes the outcome into the PdaLoginRecord it is given, as a response
 * code and message plus fields filled on its LoginInfo. Unless the session is offline, login
 * builds a ClientUser, sends it to the server and maps the reply or the thrown security exception
 * to a code. Any code other than "000" then leads to logInLocal, which looks the user up in the
 * system cache. pdaLocalLogin refuses after a server rejection and otherwise checks the cached
 * password and the org code. The controller is shared through a holder class and also reports a
 * PDA's org and serial to the server.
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
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PDALoginController {

    private Transporter transporter;

    private static final String LOGIN_SERVER_ACTION = "loginmgmt/pdalogin";
    /**
     * Server action that login posts the ClientUser bundle to.
     */
    private static final String LOGIN_SERVER_ACTION_NEW = "loginmgmt/pdaTerminalLogin";

    /**
     * System cache that querylocalPdaUser searches for PdaUser objects during offline login.
     */
    private  ICacheManager cacheMgr;

    private final Log logger = LogFactory.getLog(PDALoginController.class);
    /**
     * Transporter and cache manager are taken once here and kept for the life of the instance.
     */
    public PDALoginController()  {
        TransferConsole.getInstance().addSystemMessage("测试：10-0、ExpPDALoginController构造器，初始化transfer和cacheMgr");
        transporter = Client.getTransporter();
        cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
    }
    /**
     * The JVM initialises this nested class on its first use in getInstance, so the shared
     * instance is built on the first call and class initialisation guards concurrent first calls.
     */
    static class ExpPDALoginControllerHolder {
        static PDALoginController instance = new PDALoginController();
    }

    public static PDALoginController getInstance(){
        TransferConsole.getInstance().addSystemMessage("测试：10-0、先构造ExpPDALoginController"+ ExpPDALoginControllerHolder.instance.toString());
        return ExpPDALoginControllerHolder.instance;
    }

    /**
     * Returns nothing; callers read the result from record.getRespcode() and getResMessage() and
     * from the LoginInfo fields set here. "000" is an online success, "003" an offline or local
     * login, "010" a general failure, and "011" to "018" specific rejections.
     */
    public void login(PdaLoginRecord record) {
        // login from server
        TransferConsole.getInstance().addSystemMessage("测试：10-1、Controller开始构造clientUser：");

        ClientUser clientUser = new ClientUser();
        LoginInfo loginInfo = record.getOpRecord();

        clientUser.setUserName(loginInfo.getUserName());
        clientUser.setUserPwd(loginInfo.getPassWord());
        // The same entered password fills both password fields of the request.
        clientUser.setUserItPwd(loginInfo.getPassWord());
        clientUser.setLoginTermminal(loginInfo.getModifyTerminal());
        clientUser.setOrgCode(loginInfo.getOrgCode());
        DataBundle requestBundle = new DataBundle();
        requestBundle.setObject(clientUser);
        TransferConsole.getInstance().addSystemMessage("测试：10-2、Controller中构造好clientUser："+clientUser.toString());

        try {
            // Offline sessions skip the server and get "003". Because that is not "000", the local
            // login further down still checks the user against the cache.
            if(Session.getInstance().isOffLineLogin()){//是离线登陆时不用提交
                //离线操作
                record.setRespcode("003");

            }else{

TransferConsole.getInstance().addSystemMessage("测试：11、Controller中构造好clientUser后即将请求服务端");
                // Server-side rejections come back as the exceptions caught below; on success the
                // response object is cast to ClientUser.
                DataBundle responseBundle = transporter.sendDataBundle(LOGIN_SERVER_ACTION_NEW, requestBundle);
                ClientUser user = (ClientUser) responseBundle.getObject();
TransferConsole.getInstance().addSystemMessage("测试：12、获取到返回的user："+user.toString());
                String serverOrgCode = CommonConfig.getInstance().getOpOrgCode();
                String pdaOrgCode = loginInfo.getOrgCode();
                String userOrgCode = user.getBelongToOrgCode();
                // The device org is checked before the user org. A device configured for another
                // org therefore reports "016" even when the user's org differs too.
                if (!serverOrgCode.equals(pdaOrgCode)) {
                    record.setRespcode("016");
                    record.setResMessage("操作设备不属于该网点");
                    return;
                }
                // A user from another org is reported as not existing ("013"), not as a wrong org.
                if (!userOrgCode.equals(pdaOrgCode)) {
                    record.setRespcode("013");
                    record.setResMessage("用户不存在");
                    return;
                }

                // Only this path sets "000" and copies server time, employee name and org code
                // into loginInfo.
                record.setRespcode("000");
                loginInfo.setSerTime(user.getLoginTime());
                loginInfo.setOpName(user.getEmployeeName());
                loginInfo.setOrg(user.getOrgCode());
            }

        }catch (IllegalUserNameException ex) {//非法用户名
            // Each handler maps one server exception to its code. pdaLocalLogin treats codes "011"
            // to "018" as final and will not retry them locally.
            logger.error("error", ex);
            record.setRespcode("011");
            record.setResMessage("用户名格式错误");
        }
        catch (IllPasswordException ex) {//非法密码格式
            logger.error("error", ex);
            record.setRespcode("012");
            record.setResMessage("密码格式错误");
        }
        catch (NotExistUserException ex) {//用户不存在
            logger.error("error", ex);
            record.setRespcode("013");
            record.setResMessage("用户不存在");
        }
        catch (InvalidUserException ex) {//用户被锁定
            logger.error("error", ex);
            record.setRespcode("014");
            record.setResMessage("用户被锁定");
        }
        catch (ErrorPasswordException ex) {//密码错误
            logger.error("error", ex);
            record.setRespcode("015");
            record.setResMessage("密码错误");
        }
        catch (NotExistPdaUserException ex) {//此PDA设备没有被绑定
            logger.error("error", ex);
            record.setRespcode("017");
            record.setResMessage("该PDA未绑定，序列号:" + loginInfo.getModifyTerminal());
        }
        catch (NotExistPdaOrgException ex) {//用户所绑定的机构不存在
            logger.error("error", ex);
            record.setRespcode("016");
            record.setResMessage("操作设备不属于该网点");
        }
        catch (NotExistPdaIsusedException ex) {//此pda设备被禁用
            logger.error("error", ex);
            record.setRespcode("018");
            record.setResMessage("此PDA设备已被禁用");
        }
        catch (Throwable ex) {
            //可能是网络故障
            logger.error("error", ex);
            // Anything else, including a null org code or a failed cast above, ends here as "010".
            // "010" is not in pdaLocalLogin's refusal list, so a local login is still tried.
            record.setResMessage("PDA服务器启动不成功");
            record.setRespcode("010");

        }
TransferConsole.getInstance().addSystemMessage("测试：13、判断是否有错，000为无错，目前是："+record.getRespcode());
        // Runs for every code except "000", including "003" from the offline branch and "010" from
        // a failure. An exception during the local attempt resets the code to "010".
        if (!"000".equals(record.getRespcode())) { //离线登录
            // check local login informaiton
            try{
TransferConsole.getInstance().addSystemMessage("测试：13-1、有错，尝试本地离线登录：");
                logInLocal(record, loginInfo);
            }catch (Throwable e){
                logger.error("error", e);
                record.setResMessage("PDA服务器启动不成功");
                record.setRespcode("010");
            }

        }

    }

    /**
     * 离线登录。在本cache中查到该用户，并用该用户名和密码登录
     */
    private void logInLocal(PdaLoginRecord record, LoginInfo loginInfo) throws Exception {

        // padUser is null when the cache holds no user with the entered name; pdaLocalLogin turns
        // that into "011".
        PdaUser padUser = querylocalPdaUser(loginInfo);

        //离线登录PDA
        if(pdaLocalLogin(loginInfo, padUser,record)){
            // Local success always reports "003", even after an online "010". Example: the server
            // is unreachable, giving "010", the cached password matches, and the code becomes
            // "003". The credentials in loginInfo are then replaced by the cached ones.
            record.setRespcode("003");
            loginInfo.setSerTime(new Date());
            loginInfo.setOrg(CommonConfig.getInstance().getOpOrgCode());
            if (padUser != null) {
                loginInfo.setPassWord(padUser.getUserItPwd());
                loginInfo.setUserName(padUser.getUserCode());
                loginInfo.setOpName(padUser.getDisplayName());
            }
        } else {
            // On refusal the code and message from pdaLocalLogin, or from the server, stay as they
            // are. Time, org and the cached name are still filled for display.
            loginInfo.setSerTime(new Date());
            loginInfo.setOrg(CommonConfig.getInstance().getOpOrgCode());
            if (padUser != null) {
                loginInfo.setOpName(padUser.getDisplayName());
                loginInfo.setUserName(padUser.getUserCode());
            }
        }
    }

    /**
     * Returns true only when no server rejection code is set, the cached user exists, the entered
     * password is non-empty and equals the cached one, and the configured org matches the device
     * org. Each refusal writes its own code into record.
     */
    private boolean pdaLocalLogin(LoginInfo loginInfo,PdaUser padUser,PdaLoginRecord record) {
        // these codes mean the server rejected the device or the user, so no local login is tried.
        if ("017".equals(record.getRespcode())) {//pda未绑定
            return false;
        }  else if ("016".equals(record.getRespcode())) {//用户所绑定的机构不存在
            return false;
        } else if ("018".equals(record.getRespcode()))  {//此PDA设备被禁用
            return false;
        } else if ("011".equals(record.getRespcode())) {//用户名格式错误
            return false;
        } else if ("012".equals(record.getRespcode())) {//密码格式错误
            return false;
        } else if ("013".equals(record.getRespcode())) {//用户不存在
            return false;
        } else if ("014".equals(record.getRespcode())) {//用户被锁定
            return false;
        } else if ("015".equals(record.getRespcode())) {//密码错误
            return false;
        }

        // A user missing from the cache is reported with the username-format code "011".
        if (padUser == null) {//本地缓存中没有该用户
            record.setRespcode("011");
            record.setResMessage("用户名格式错误");
            return false;
        }

        if (loginInfo == null) {//没有登录信息
            record.setRespcode("011");
            record.setResMessage("用户名格式错误");
            return false;
        }

        if (StringUtils.isEmpty(loginInfo.getPassWord())) {//密码为空
            record.setRespcode("012");
            record.setResMessage("密码格式错误");
            return false;
        }

        // Plain string comparison between the cached password and the entered one; a mismatch
        // reports "012", the same code as an empty password.
        if (!padUser.getUserItPwd().equals(loginInfo.getPassWord())) {//密码不正确

            record.setRespcode("012");
            record.setResMessage("密码格式错误");
            return false;
        }
        // Same org check as the online path, using the locally configured org code.
        String serverOrgCode = CommonConfig.getInstance().getOpOrgCode();
        String pdaOrgCode = loginInfo.getOrgCode();
        if (!serverOrgCode.equals(pdaOrgCode)) {//本地签到网点

            record.setRespcode("016");
            record.setResMessage("操作设备不属于该网点");
            return false;
        }

        // The caller sets "003" again on success; this branch only adds the offline notice
        // message.
        if (Session.getInstance().isOffLineLogin()) {
            record.setRespcode("003");
            record.setResMessage("目前是离线操作状态，数据将不会及时上传");
        }

        return true;
    }

    /**
     * A db4o query for PdaUser objects whose userName field equals the entered name. When several
     * match, the first result is used; with none it returns null.
     */
    private PdaUser querylocalPdaUser(LoginInfo loginInfo) throws Exception {
        PdaUser padUser = null;
        Query query=cacheMgr.getQuery();
        query.constrain(PdaUser.class);
        query.descend("userName").constrain(loginInfo.getUserName());
        List<PdaUser> localData = query.execute();
        if(localData != null && !localData.isEmpty()){
            padUser = localData.get(0);
        }
        return padUser;
    }

    /**
     * Polls the connection monitor up to four times (testCount 0 to 3), sleeping 200 ms after each
     * failed check, so it gives up after about 800 ms. An interrupt stops the polling and returns
     * the last result.
     */
    private boolean testConnection(){
        int testCount = 0;
        boolean connection =false;
        while (testCount <= 3) {
            testCount ++;
            connection = Client.getConnectionMonitor().isConnection();
            if (connection) {
                break;
            }
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                break;
            }
        }
        return connection;
    }
    /**
     * Sends org code and PDA serial to the server, with the serial in the MAC address field and
     * the FQDN fixed to "PDA". Failures are only logged, so callers never see an exception.
     */
    public void gatherClientSystemInfo(String orgCode, String pdaSn) {
        // Fetched fresh from Client on each call instead of using the instance field.
        Transporter transporter = Client.getTransporter();
        try {
            ExpClientSystemInfo expClientSystemInfo = new ExpClientSystemInfo();
            expClientSystemInfo.setOrgCode(orgCode);
            expClientSystemInfo.setMacAddress(pdaSn);
            expClientSystemInfo.setFqdn("PDA");
            expClientSystemInfo.setCreateTime(new Date());
            if(expClientSystemInfo!=null) {
                DataBundle req = new DataBundle();
                req.setObject(expClientSystemInfo);
                transporter.sendDataBundle("expcommon/gatherClientSystemInfo", req);
            }
        } catch (Exception e) {
            logger.error("error", e);
        }
    }

}
