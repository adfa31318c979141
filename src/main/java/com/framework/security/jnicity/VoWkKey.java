package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description: </p> 本地方法类
 * @param brhid
 */

public class VoWkKey {
    /**
     * brhID selects the branch whose keys are read or stored.
     */
    public String brhID;   //必选字段，BRHID密钥（1*16=16个字）
    public String dPik;    //必选字段，密文pik密钥（1*16=16个字）
    public String pikCkv; //必选字段，pik的校验值（1*8=8个字）
    public String dMak;    //必选字段，密文mak密钥（1*4=8个字）
    public String makCkv;  //必选字段，mak的校验值（1*8=8个字）

    public VoWkKey() {
    }
}
