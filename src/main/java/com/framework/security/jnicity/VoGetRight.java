package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description: 本地方法类</p>
 *
 *
 * @param password
 */

public class VoGetRight {
    /**
     * Field names must match the parameters of the native command packet.
     */
    public String password;
//与指令包的参数对应
    public VoGetRight() {
    }
}
