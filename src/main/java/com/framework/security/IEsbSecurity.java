package com.framework.security;

import com.framework.dommsg.MsgObject;

/**
 * Operations for work keys, PINs and MACs, keyed by application system ID and the message being
 * processed.
 */
public interface IEsbSecurity {

  //待校验的MAC数据的键
  public static final String ESB_MAC_DATA4CHECK = "ESB_MAC_DATA_4_CHECK";
  //待校验的MAC数据位置的键
  public static final String ESB_MAC_DATA4CHECK_POS = "ESB_MAC_DATA_4_CHECK_POS";
  //用于生成MAC的数据的键
  public static final String ESB_MAC_DATA4GENERATE = "ESB_MAC_DATA_4_GENERATE";
  /**
   * Map keys under which MAC data and its position are passed between processing steps.
   */
  public static final String ESB_VALITATION_MAC = "ESB_VALITATION_MAC";

  /**
   * Return code a native call gives on success.
   */
  public static final int JNI_SUCCESS = 0;
  
//计算MAC的长度限制
  public static final int MAC_CAL_LENGTH_LIMIT = 512;
  //计算MAC时使用前512个字节
  public static final int MAC_CAL_FIRST512BYTES = 0;
  //计算MAC时使用数据为IBS规则
  public static final int MAC_CAL_EXTERNAL_SYS_IBS = 1;
  //计算MAC时使用数据为ATM规则
  public static final int MAC_CAL_EXTERNAL_SYS_ATM = 2;
  //计算MAC时使用数据为数据全体至512
  public static final int MAC_CAL_FIRST512BYTES_PURE = 3;
  
  //指定加密机版本的配置键
  public static final String ENCRYPT_MACHINE = "EsbSecurity.EncryMachine";
  //使用市级版本加密机
  public static final int ENCRYPT_MACHINE_CITY = 0;
  //使用省级版本加密机
  public static final int ENCRYPT_MACHINE_PROVINCE = 1;
  
  /**
 * 生成工作密钥，返回WorkKey对象
 * @param mo
 * @param appSysID
 * @return WorkKey
 * @throws Exception
 */
public WorkKey generateWorkKey(MsgObject mo ,String appSysID) throws Exception;
  /**
 * 取工作密钥，返回WorkKey对象
 * @param mo
 * @param appSysID
 * @return WorkKey
 * @throws Exception
 */
public WorkKey getWorkKey(MsgObject mo,String appSysID) throws Exception;
  /**
 * 存储工作密钥
 * @param mo
 * @param appSysID
 * @param workKey
 * @return boolean
 * @throws Exception
 */
public boolean storeWorkKey(MsgObject mo,String appSysID,WorkKey workKey) throws Exception;
  /**
 * 存储pink
 * @param mo
 * @param appSysID
 * @param dPik
 * @return
 * @throws Exception
 */
public boolean storePinKey(MsgObject mo,String appSysID,String dPik) throws Exception;
  /**
 * 存储CUP的pinkey
 * @return
 * @throws Exception
 */
public boolean storeCUPPinKey(MsgObject mo,String appSysID,String dPik,String checkValue) throws Exception;
  /**
 * 存储CUP的mackey
 * @return boolean
 * @throws Exception
 */
public boolean storeCUPMacKey(MsgObject mo,String appSysID,String dPik,String checkValue) throws Exception;

  /**
 * 使用mac key计算MAC（CUP）
 * @param mo
 * @param appSysID
 * @param checkValue
 * @return String
 * @throws Exception
 */
public String computeCUPMacWithKey(MsgObject mo,String appSysID,String macKey,byte[] macData,String checkValue) throws Exception;
  
  /**
 * 使用mac key来检查MAC（CUP）
 * @param appSysID
 * @param mo
 * @param macKey
 * @param macData
 * @param mac
 * @return
 * @throws Exception
 */
public boolean checkCUPMac(MsgObject mo,String appSysID,String macKey,byte[] macData,String mac,String checkValue,int useExMac) throws Exception;

  /**
 * 存储mackey
 * @param mo
 * @param appSysID
 * @param dMak
 * @return
 * @throws Exception
 */
public boolean storeMacKey(MsgObject mo, String appSysID, String dMak) throws Exception;
  /**
 * 转加密PIN
 * @param mo
 * @param appSysID
 * @param pin
 * @param pan
 * @param pik1
 * @param pik2
 * @return String
 * @throws Exception
 */
public String transEncodedPin(MsgObject mo,String appSysID,String pin,String pan,String pik1,String pik2) throws Exception;
  
  /**
 * 核对MAC
 * @param mo
 * @param appSysID
 * @param macKey
 * @param macData
 * @param mac
 * @param checkValue
 * @param useExMac
 * @return boolean
 * @throws Exception
 */
public boolean checkMac(MsgObject mo,String appSysID,String macKey,byte[] macData,String mac,String checkValue,int useExMac) throws Exception;

  /**
 * 获取MAC并写入MSGOBJECT
 * @param mo
 * @param appSysID
 * @param macKey
 * @param tomo
 * @param tomo_path
 * @param useExMac
 * @return String
 * @throws Exception
 */

public String getProviderMac(MsgObject mo, String appSysID, String macKey, MsgObject tomo,
                        String tomo_path,int useExMac) throws Exception;
  /**
 * 同getProviderMac,不过是返回一个字符串
 * @param mo
 * @param appSysID
 * @param macData
 * @param checkValue
 * @return String
 * @throws Exception
 */

public String computeMac(MsgObject mo, String appSysID, byte[] macData,String checkValue) throws Exception;
  
  
  /**
 * 加密PIN
 * @param mo
 * @param appSysID
 * @param pin
 * @param pan
 * @return String
 * @throws Exception
 */
@Deprecated
public String encryPin(MsgObject mo,String appSysID,String pin,String pan) throws Exception;
  
  /**
 * 校验PIN
 * @param appSysID
 * @param mo
 * @param pin
 * @param pan
 * @param pvkA
 * @param pvkB
 * @param offset
 * @return
 * @throws Exception
 */
public boolean verifyPin(MsgObject mo, String appSysID, String pin,
                               String pan, String pvkA, String pvkB,
                               String offset)throws Exception;
  
  /**
 * 修改PIN
 * @param appSysID
 * @param mo
 * @param oldPin
 * @param newPin
 * @param pan
 * @param pvkA
 * @param pvkB
 * @param offset
 * @return
 * @throws Exception
 */
public String updatePin(MsgObject mo, String appSysID, String oldPin,
                              String newPin, String pan, String pvkA,
                              String pvkB, String offset)throws Exception;
    
    
  /**
 * 修改PVK和Offset
 * @param appSysID
 * @param mo
 * @param pin
 * @param newPin
 * @param pan
 * @param oldPvkA
 * @param oldPvkB
 * @param newPvkA
 * @param newPvkB
 * @param offset
 * @return
 * @throws Exception
 */

public String updatePvk(MsgObject mo, String appSysID, String pin,
                              String newPin, String pan, String oldPvkA, String oldPvkB,
                              String newPvkA, String newPvkB,
                              String offset)throws Exception;
  /**
 * 生成offset
 * @param appSysID
 * @param mo
 * @param pin
 * @param pan
 * @return
 * @throws Exception
 */

 public String generatepinoffset(MsgObject mo, String appSysID, String pin,
                                 String pan)throws Exception;
  /**
   * 授权解密卡
   * @param mo
   * @throws Exception
   */
public void getCardAuthority(MsgObject mo,String appSysID) throws Exception;
  
  /**
   * 注销授权解密卡
   * @param mo
   * @throws Exception
   */
public void cancelCardAuthority(MsgObject mo) throws Exception;

}
