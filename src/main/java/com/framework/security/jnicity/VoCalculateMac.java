package com.framework.security.jnicity;

/**
 * <p>Title: </p>
 *
 * <p>Description: 本地方法类的VOCalculateMac定义</p>
 *
 *
 */

public class VoCalculateMac {
  /**
   * The key and data are passed as strings; the caller builds mac_data from bytes.
   */
  public String mac_key;    //MAck密钥（1*8=8个字）
  public String mac_data;   //MAC数据（512个字）
  public VoCalculateMac(){
  }
}
