/*
 * Changes the logged-in user's password through a remote action. The three-argument overload
 * checks the confirmation and then delegates to the two-argument overload. That overload validates
 * the plaintext values and MD5-encodes both passwords. It puts them in a map under "oldPassword"
 * and "newPassword", wraps the map in a DataBundle and sends it through Client's transporter. The
 * call fails unless the server answers with Boolean true. The static checkPassword method is
 * separate: it returns one of the int codes declared at the end of the class.
 */
package com.ibm.gbs.ai.portal.app.client.common.logic;

import cn.com.torbevik.coresystem.module.core.frameworkimpl.security.exception.IllPasswordException;

import com.ibm.gbs.ai.portal.app.client.common.exception.ErrorPasswordException;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.Md5Encoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码服务类(GUI)
 */
public class ChangePasswordService {
	private static final String CHANGE_PASSWORD_ACTION = "loginmgmt/change_password_gui";

	/**
     * 修改密码
     * @param oldPassword
     *            老密码
     * @param newPassword
     *            新密码
     * @param confirmNewPassword
     *            新密码确认
     * @throws Exception
     */
    public void changePassword(String oldPassword, String newPassword,
            String confirmNewPassword) throws Exception {
        // Rejects a null confirmation first, so the equals call below cannot throw
        // NullPointerException.
        if (confirmNewPassword == null) {
            throw new IllPasswordException();
        }
        // A null newPassword makes equals return false, so it is rejected here as a mismatch.
        if (!confirmNewPassword.equals(newPassword)) {
            throw new IllPasswordException();
        } else {
            changePassword(oldPassword, newPassword);
        }
    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     * @throws Exception
     */
    public void changePassword(String oldPassword, String newPassword)
            throws Exception {
        // Repeats the null check for callers that use this overload directly.
        if (oldPassword == null || newPassword == null) {
            throw new IllPasswordException();
        }
        // Compares the plaintext values before hashing: old "abcd" with new "abcd" is rejected
        // without a network call.
        if (oldPassword.equals(newPassword)) {
            throw new IllPasswordException();
        }
        Map<String, String> map = new HashMap<String, String>();
        // Only hashes leave the client; the server must compare against MD5 values.
        map.put("oldPassword", new Md5Encoder().encode(oldPassword));
        map.put("newPassword", new Md5Encoder().encode(newPassword));
        DataBundle db = new DataBundle();
        db.setObject(map);
        // 调用action
        DataBundle resultBundle = (DataBundle) Client.getTransporter()
                .sendData(CHANGE_PASSWORD_ACTION, db);
        // The reply payload is cast directly, so a non-Boolean payload throws ClassCastException.
        Boolean isOK = (Boolean) resultBundle.getObject();
        // A missing answer (null) is treated the same as an explicit false.
        if (isOK == null || !isOK) {
            throw new ErrorPasswordException();
        }
    }

    /**
     * 用于判定修改密码新密码是否合法
     */
    public static int checkPassword(String password) {
        // Tests are ordered so that null never reaches length(); null and "" both yield IS_EMPTY
        // (1).
        if (password == null || password.length() == 0) {
            return IS_EMPTY;
        }
        // Length counts UTF-16 chars: "abc" returns LESS_THAN_MINLENGTH (2), while "abcd" returns
        // 0, meaning acceptable. This method returns only 0, IS_EMPTY or LESS_THAN_MINLENGTH.
        if (password.length() < 4) {
            return LESS_THAN_MINLENGTH;
        }
        return 0;
    }

    public static final int IS_EMPTY = 1;
    public static final int LESS_THAN_MINLENGTH = 2;
    public static final int REPETITIVE = 3;
    public static final int SIMPLENESS = 4;
}
