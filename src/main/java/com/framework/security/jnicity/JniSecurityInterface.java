/*
 * Declares the native calls of the city-level encryption machine library. Each call takes one of
 * the Vo parameter objects and answers with a VoReturn whose retInt is the status code. The static
 * block loads the library when the class is first initialized, so every native call depends on
 * that load.
 */
package com.framework.security.jnicity;

/**
 * <p>Description: 本地方法类 </p>
 */

public class JniSecurityInterface {
  
  //打印动态链接库路径并加载加密机动态链接库
  static {
    // Printing the search path first shows where the loader looked if loadLibrary then fails.
    System.out.println(System.getProperty("java.library.path"));
    System.loadLibrary("CityEncryMachine.so");
  }

  //生成工作密钥
  public native VoReturn generateWkKey(VoWkKey args);
  //存入工作密钥
  public native VoReturn storeWkkey(VoWkKey args);
  
  public native VoReturn storePik(VoWkKey args);
  public native VoReturn storemak(VoWkKey args);
  
  public native VoReturn getWkKey(VoWkKey args);
  public native VoReturn getPik(VoWkKey args);
  public native VoReturn getMak(VoWkKey args);
  //将PIK1下用帐号1加密的PIN转为PIK2下用帐号2来加密
  public native VoReturn transPinWithPan(VoTransPin args);
  //计算MAC
  public native VoReturn computeMac(VoCalculateMac args);
  //将PIN明文转为由PIK1加密的PIN密文
  public native VoReturn computePin(VoCalculatePin args);
  //校验密码
  public native VoReturn verifyPin(VoVerifyPin args);
  //修改密码
  public native VoReturn updatePin(VoUpdatePin args);
  //修改KEY
  public native VoReturn updatePvk(VoUpdatePvk args);
  //分散OFFSET
  public native VoReturn generatepinoffset(VoGeneratePinOffset args);
  //重新授权
  public native VoReturn getmadecardright(VoGetRight ver);
  //取消授权
  public native VoReturn cancelmadecardright();  

}
