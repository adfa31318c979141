/*
 * Result object returned by every native call in JniSecurityInterface; retInt is the status and
 * the other fields carry what that call yields.
 */
package com.framework.security.jnicity;

public class VoReturn {

    public int retInt;  //错误代码0表示成功，否则请参照错误代码表。
    public String retStr; //算法校验值
    public String dPik;    //必选字段，密文pik密钥（1*16=16个字）
    public String pikCkv; //必选字段，pik的校验值（1*8=8个字）
    public String dMak;    //必选字段，密文mak密钥（1*4=8个字）
    public String makCkv;  //必选字段，mak的校验值（1*8=8个字）
    public String offset;

    public VoReturn() {
    }

}
