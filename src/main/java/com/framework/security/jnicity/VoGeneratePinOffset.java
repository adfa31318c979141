package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description: 本地方法类</p>
 *
 *
 *  @param pan
 *  @param pvka
 *  @param pvkb
 */

public class VoGeneratePinOffset {
    /**
     * All three fields are marked required, per the existing field notes.
     */
    public String pan;   //必选字段，pan字段
    public String pvka;  //必选字段，pvka字段。
    public String pvkb;  //必选字段，pvkd字段

    public VoGeneratePinOffset() {
    }
}
