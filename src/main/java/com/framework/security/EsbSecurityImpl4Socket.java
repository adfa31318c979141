/*
 * Connects the IEsbSecurity key, PIN and MAC operations to a socket security service reached
 * through SocketSecurityInterface. Each method checks its arguments, copies them into a value
 * object and calls one service method. A nonzero retInt becomes a logged EsbException that carries
 * a per-operation code and the message from EsbSecurityException.handleSecurityException.
 * getInstance creates one instance lazily, and its constructor fills the static jsi that most
 * methods call; checkMac, computeMac and encryPin each build their own SocketSecurityImp instead.
 * The static isEncode flag is shared by all callers, and when it is cleared the methods return
 * fixed strings of 1s or true without contacting the service.
 */
package com.framework.security;

import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.security.socket.SocketSecurityImp;
import com.framework.security.socket.SocketSecurityInterface;
import com.framework.security.socket.VoCalculateCUPMacWithKey;
import com.framework.security.socket.VoCalculateMac;
import com.framework.security.socket.VoCalculatePin;
import com.framework.security.socket.VoCheckCUPMac;
import com.framework.security.socket.VoGenerateWkKey;
import com.framework.security.socket.VoReturn;
import com.framework.security.socket.VoRtnGenerateWkKey;
import com.framework.security.socket.VoStoreMak;
import com.framework.security.socket.VoStorePik;
import com.framework.security.socket.VoStoreWkKey;
import com.framework.security.socket.VoTransPin;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

public class EsbSecurityImpl4Socket implements IEsbSecurity {
  /**
   * Holds the single shared instance; stays null until a getInstance call constructs one
   * successfully.
   */
  private static EsbSecurityImpl4Socket instance = null;
  /**
   * Set by the constructor and reused by most service calls, so it is null until getInstance has
   * succeeded once.
   */
  private static SocketSecurityInterface jsi = null;
  /**
   * Shared by every caller in the JVM; when false, each operation skips the service after whatever
   * argument checks come before its flag test.
   */
  private static boolean isEncode = true;

  /**
   * Any failure while creating SocketSecurityImp is logged and rethrown as an EsbException without
   * a code, so getInstance fails and instance stays null.
   */
  protected EsbSecurityImpl4Socket() throws EsbException {
    super();
    try {
      jsi = new SocketSecurityImp();
    }
    catch (Exception e) {
      Log.getInstance().stdError("Can't load Province security SO module!");
      throw new EsbException("Can't load Province security SO module!");
    }
  }

  /**
   * The first call builds the object; a failed construction leaves instance null, so a later call
   * tries again.
   */
  public static EsbSecurityImpl4Socket getInstance() throws EsbException {
    if (instance != null) {
      return instance;
    }
    else {
      instance = new EsbSecurityImpl4Socket();
      return instance;
    }
  }

  /**
   * Changes behaviour for all callers at once, since the flag is static.
   */
  public static void setIsEncode(boolean P_isEncode) {
    isEncode = P_isEncode;
  }

  /**
   * @param requestapp String
   * @return WorkKey
   */
  public WorkKey generateWorkKey(MsgObject mo, String requestapp) throws
      EsbException {
    // Checked before the flag, so a blank app fails even when encoding is off.
    if (requestapp == null || requestapp.trim().length() <= 0) {
      Log.getInstance().bizError("request app is null or blank", mo);
      throw new EsbException("E000A519", "request app is null or blank");
    }
    // Returns two 32-character strings of 1s, the same length as a real key plus check value.
    if (!isEncode) {
      WorkKey workkey = new WorkKey();
      workkey.setPinKey(
          "11111111111111111111111111111111");
      workkey.setMacKey(
          "11111111111111111111111111111111");
      return workkey;
    }

    // The request carries only the app name, as brhID.
    VoGenerateWkKey voWkKey = new VoGenerateWkKey();
    voWkKey.brhID = requestapp;

    VoRtnGenerateWkKey voReturn = jsi.generateWkKey(voWkKey);
    // A nonzero retInt is a service error code; handleSecurityException turns it into the message
    // used in both the log and the exception.
    if (voReturn.retInt != 0) {
      String error = EsbSecurityException.
          handleSecurityException(voReturn.retInt);
      Log.getInstance().bizError("Request new workkey for app:" + requestapp +
                                 " ------errorno:" + voReturn.retInt + "," +
                                 error, mo);
      throw new EsbException("E000A502", error);
    }

    WorkKey wk = new WorkKey();

    // Key followed by check value, the layout that storeWorkKey splits again at offsets 16 and 32.
    wk.setPinKey(voReturn.dPik + voReturn.pikCkv);
    wk.setMacKey(voReturn.dMak + voReturn.makCkv);

    return wk;
  }

  /**
   * @param app String
   * @return WorkKey
   */
  public WorkKey getWorkKey(MsgObject mo, String app) throws EsbException {
    WorkKey wk = null;
    return wk;
  }

  /**
   * storeWorkKey
   */
  public boolean storeWorkKey(MsgObject mo, String app, WorkKey workKey) throws
      EsbException {

    if (app == null || app.trim().length() <= 0) {
      Log.getInstance().bizError("request app is null or blank", mo);
      throw new EsbException("E000A519", "request app is null or blank");
    }

    // Returns true without storing anything.
    if (!isEncode) {
      return true;
    }

    VoStoreWkKey voWkKey = new VoStoreWkKey();
    voWkKey.brhID = app;
    // Both keys must have at least 32 characters, or substring throws
    // StringIndexOutOfBoundsException; characters past position 32 are ignored.
    voWkKey.dPik = workKey.getPinKey().substring(0, 16);
    voWkKey.pikCkv = workKey.getPinKey().substring(16, 32);
    voWkKey.dMak = workKey.getMacKey().substring(0, 16);
    voWkKey.makCkv = workKey.getMacKey().substring(16, 32);

    VoReturn voReturn = jsi.storeWkkey(voWkKey);
    if (voReturn.retInt != 0) {
      String error = EsbSecurityException.
          handleSecurityException(voReturn.retInt);
      Log.getInstance().bizError("Store workkey for app:" + app +
                                 " ------errorno:" + voReturn.retInt + "," +
                                 error, mo);
      throw new EsbException("E000A504", error);

    }

    return true;
  }

  /**
   * storePinKey
   */
  public boolean storePinKey(MsgObject mo, String app, String pinKey) throws
      EsbException {

    if (app == null || app.trim().length() <= 0) {
      Log.getInstance().bizError("request app is null or blank", mo);
      throw new EsbException("E000A519", "request app is null or blank");
    }
    if (!isEncode) {
      return true;
    }

    VoStorePik voWkKey = new VoStorePik();
    voWkKey.brhID = app;
    // Uses the same 16 + 16 split as storeWorkKey, so pinKey must have at least 32 characters.
    voWkKey.dPik = pinKey.substring(0, 16);
    voWkKey.pikCkv = pinKey.substring(16, 32);

    VoReturn voReturn = jsi.storePik(voWkKey);
    if (voReturn.retInt != 0) {
      String error = EsbSecurityException.
          handleSecurityException(voReturn.retInt);
      Log.getInstance().bizError("Store pinkey for app:" + app +
                                 " ------errorno:" + voReturn.retInt + "," +
                                 error, mo);
      throw new EsbException("E000A505", error);
    }
    return true;
  }

  /**
   * Unlike storePinKey, takes the key and its check value as separate strings and passes them
   * unchanged to the same storePik call.
   */
  public boolean storeCUPPinKey(MsgObject mo, String app, String pinKey,
                                String pinKeyCkv) throws
      Exception {
    if (app == null || app.trim().length() <= 0) {
      Log.getInstance().bizError("request app is null or blank", mo);
      throw new EsbException("E000A519", "request app is null or blank");
    }
    if (!isEncode) {
      return true;
    }

    VoStorePik voWkKey = new VoStorePik();
    voWkKey.brhID = app;
    voWkKey.dPik = pinKey;
    voWkKey.pikCkv = pinKeyCkv;

    VoReturn voReturn = jsi.storePik(voWkKey);
    if (voReturn.retInt != 0) {
      String error = EsbSecurityException.
          handleSecurityException(voReturn.retInt);
      Log.getInstance().bizError("Store pinkey for app:" + app +
                                 " ------errorno:" + voReturn.retInt + "," +
                                 error, mo);
      throw new EsbException("E000A505", error);
    }
    return true;
  }

  /**
   * Counterpart of storeCUPPinKey for MAC keys: key and check value go to storemak without
   * splitting.
   */
  public boolean storeCUPMacKey(MsgObject mo, String app, String macKey,
                                String macKeyCkv) throws
      EsbException {
    if (app == null || app.trim().length() <= 0) {
      Log.getInstance().bizError("request app is null or blank", mo);
      throw new EsbException("E000A519", "request app is null or blank");
    }
    if (!isEncode) {
      return true;
    }

    VoStoreMak voWkKey = new VoStoreMak();
    voWkKey.brhID = app;
    voWkKey.dMak = macKey;
    voWkKey.makCkv = macKeyCkv;

    VoReturn voReturn = jsi.storemak(voWkKey);
    if (voReturn.retInt != 0) {
      String error = EsbSecurityException.
          handleSecurityException(voReturn.retInt);
      Log.getInstance().bizError("Store mackey for app:" + app +
                                 " ------errorno:" + voReturn.retInt + "," +
                                 error, mo);
      throw new EsbException("E000A506", error);
    }
    return true;
  }

  /**
   * storeMacKey
   */
  public boolean storeMacKey(MsgObject mo, String app, String macKey) throws
      EsbException {

    if (app == null || app.trim().length() <= 0) {
      Log.getInstance().bizError("request app is null or blank", mo);
      throw new EsbException("E000A519", "request app is null or blank");
    }
    if (!isEncode) {
      return true;
    }

    VoStoreMak voWkKey = new VoStoreMak();
    voWkKey.brhID = app;
    // Needs at least 16 characters. A key of 32 or more gives a 16-character check value, while a
    // shorter key uses whatever follows position 16: a 24-character key gives an 8-character check
    // value, and a 16-character key gives an empty one.
    voWkKey.dMak = macKey.substring(0, 16);
    if (macKey.length() >= 32) {
      voWkKey.makCkv = macKey.substring(16, 32);
    }
    else {
      voWkKey.makCkv = macKey.substring(16);
    }

    VoReturn voReturn = jsi.storemak(voWkKey);
    if (voReturn.retInt != 0) {
      String error = EsbSecurityException.
          handleSecurityException(voReturn.retInt);
      Log.getInstance().bizError("Store mackey for app:" + app +
                                 " ------errorno:" + voReturn.retInt + "," +
                                 error, mo);
      throw new EsbException("E000A506", error);
    }
    return true;
  }

  /**
   * transEncodedPin
   */
  public String transEncodedPin(MsgObject mo, String fromapp, String toapp,
                                String strEncodedPin, String strAccount1,
                                String strAccount2) throws
      EsbException {
    // Checked before the flag, so a missing app or PIN fails even when encoding is off.
    if (fromapp == null || fromapp.trim().length() <= 0 ||
        toapp == null || toapp.trim().length() <= 0 ||
        strEncodedPin == null || strEncodedPin.trim().length() <= 0) {
      Log.getInstance().bizError("fromapp:" + fromapp + ",toapp:" + toapp, mo);
      throw new EsbException("E000A519", "-fromapp:" + fromapp + ",toapp:" +
                             toapp);
    }
    // Fixed 16 ones, returned without any translation.
    if (!isEncode) {
      return "1111111111111111";
    }

    VoTransPin voTransPin = new VoTransPin();
    // Both accounts are required: a null account reaches the outer else and a short account the
    // inner else, and both throw E000A519.
    if (strAccount1 != null && strAccount2 != null) {
      // Lengths are tested before trimming, so surrounding spaces count toward the 12-character
      // minimum, and an account of exactly 11 characters is rejected.
      if (strAccount1.length() > 11 && strAccount2.length() > 11) {
        String acc1 = strAccount1.trim();
        String acc2 = strAccount2.trim();
        voTransPin.brhid1 = fromapp;
        voTransPin.brhid2 = toapp;
        voTransPin.pin = strEncodedPin;
        voTransPin.acct_num1 = acc1;
        voTransPin.acct_num2 = acc2;
        // Sends both branch ids, the encoded PIN and the trimmed accounts; on success retStr is
        // returned unchanged.
        VoReturn voReturn = jsi.transPinWithPan(voTransPin);
        if (voReturn.retInt != 0) {
          String error = EsbSecurityException.
              handleSecurityException(voReturn.retInt);
          Log.getInstance().bizError("Trans pin from app:" + fromapp +
                                     " to app:" + toapp +
                                     " ------errorno:" + voReturn.retInt +
                                     "," +
                                     error, mo);
          throw new EsbException("E000A508", error);
        }
        return voReturn.retStr;
      }
      else {
        Log.getInstance().bizError(
            "Account length is incorrect, should not less than 11:" +
            strAccount1 + strAccount2,
            mo);
        throw new EsbException("E000A519",
                               "-Account length is incorrect, should not less than 11:" +
                               strAccount1 + strAccount2);
      }
    }
    else {
      Log.getInstance().bizError("Account is null:" + strAccount1 + strAccount2,
                                 mo);
      throw new EsbException("E000A519", "-Account is null:" +
                             strAccount1 + strAccount2);
    }

  }

  /**
   * checkMac
   */
  public boolean checkMac(MsgObject mo, String fromapp, String servID,
                          byte[] reqmessage, String mac, String encoding, int macApp) throws
      EsbException {
    // The flag is tested first, so with encoding off every MAC passes, even with null arguments.
    if (!isEncode) {
      return true;
    }

    // Missing inputs give false rather than an exception.
    if (fromapp == null ||
        servID == null ||
        reqmessage == null || mac == null) {
      return false;
    }

    // EsbSecurityUtil builds the MAC input from the raw request bytes; null is reported as an
    // error, not as a mismatch.
    byte[] data = EsbSecurityUtil.getMacInputDataFromRequestBytestream(
        fromapp, servID, reqmessage, macApp);

    if (data == null) {
      Log.getInstance().bizError("Get Requester's Mac of app:" + fromapp, mo);
      throw new EsbException("E000A514",
                             "-Get Requester's Mac of app:" + fromapp);
    }

    // A fresh SocketSecurityImp is used here in place of the static jsi.
    SocketSecurityInterface jsi = new SocketSecurityImp();

    String newMac = "";
    try {
      VoCalculateMac vcm = new VoCalculateMac();
      // Bytes are decoded with the caller's encoding; an unsupported name is caught below.
      vcm.mac_data = new String(data, encoding);
      vcm.brhid = fromapp;
      VoReturn vr1 = jsi.computeMac(vcm);
      if (vr1.retInt != 0) {
        String error = EsbSecurityException.handleSecurityException(vr1.retInt);
        Log.getInstance().bizError("Calculate Mac for app:" + fromapp +
                                   " ------errorno:" + vr1.retInt + "," +
                                   error, mo);
        throw new EsbException("E000A507", error);
      }
      newMac = vr1.retStr;

    }
    catch (java.io.UnsupportedEncodingException e) {
      // Only logs the error; newMac stays empty, so the comparison below fails for any non-empty
      // mac.
      Log.getInstance().bizError(e, mo);
    }

    // The MAC is compared locally, so a mismatch returns false, unlike checkCUPMac, where the
    // service decides.
    if (macEquals(newMac, mac)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Compares lengths first, then ORs the XOR of every character pair, so the loop always runs the
   * full length and diff is zero only when all pairs match. Neither argument may be null; checkMac
   * guarantees this because mac was checked and newMac starts as "".
   */
  private static boolean macEquals(String a, String b) {
    if (a.length() != b.length()) {
      return false;
    }
    int diff = 0;
    for (int i = 0; i < a.length(); i++) {
      diff |= a.charAt(i) ^ b.charAt(i);
    }
    return diff == 0;
  }

  /**
   * getProviderMac
   */
  public String getProviderMac(MsgObject mo, String toapp, String servID,
                               MsgObject reqmo, String encoding, int macApp) throws
      EsbException {
    if (!isEncode) {
      return "1111111111111111";
    }

    // Unlike checkMac, the MAC input comes from the request MsgObject, and EsbSecurityUtil is
    // given the encoding.
    byte[] data = EsbSecurityUtil.getMacInputDataFromRequestMO(toapp, servID,
        reqmo, encoding, macApp);

    if (data == null) {
      Log.getInstance().bizError(
          "Get Provider's Mac of app:" + toapp, mo);
      throw new EsbException("E000A514",
                             "-Get Provider's Mac of app:" + toapp);
    }

    // computeMac repeats the flag and null checks and also applies its 512-byte limit here.
    return computeMac(mo, toapp, data, encoding);
  }

  /**
   * computeMac
   */
  public String computeMac(MsgObject mo, String app, byte[] macdata,
                           String encoding) throws
      EsbException {
    if (!isEncode) {
      return "1111111111111111";
    }

    if (macdata == null) {
      Log.getInstance().bizError("Get app:" + app + "'s Mac", mo);
      throw new EsbException("E000A514", "-Get app:" + app + "'s Mac");
    }

    // The limit applies to the byte array, before decoding.
    if (macdata.length > 512) {
      Log.getInstance().stdError("macdata length can't be greater than 512!");
      throw new EsbException("E000A519",
                             "macdata length can't be greater than 512!");
    }

    // A fresh SocketSecurityImp, as in checkMac.
    SocketSecurityInterface jsi = new SocketSecurityImp();
    // Logs the buffer decoded with the platform default charset, which may differ from the
    // encoding used for the MAC input.
    Log.getInstance().bizDebug(
        "EsbSecurityImpl4Socket.computeMac()buffer-----[" + new String(macdata) +
        "]", mo);
    String newMac = "";
    try {
      VoCalculateMac vcm = new VoCalculateMac();
      vcm.mac_data = new String(macdata, encoding);
      vcm.brhid = app;

      // macdatalen is the decoded character count, left-padded with zeros to four digits: 37
      // characters give "0037" and 512 give "0512". It counts characters, not bytes, so with a
      // multibyte encoding it can be smaller than macdata.length.
      String templen = String.valueOf(vcm.mac_data.length());
      int pac0num = 4 - templen.length();
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < pac0num; i++) {
        sb.append("0");
      }
      sb.append(templen);
      vcm.macdatalen = sb.toString();
      VoReturn vr1 = jsi.computeMac(vcm);
      if (vr1.retInt != 0) {
        String error = EsbSecurityException.handleSecurityException(vr1.retInt);
        Log.getInstance().bizError("Calculate Mac for app:" + app +
                                   " ------errorno:" + vr1.retInt + "," +
                                   error, mo);
        throw new EsbException("E000A507", error);
      }
      newMac = vr1.retStr;

    }
    catch (java.io.UnsupportedEncodingException e) {
      // Only logs the error; the empty newMac is then returned to the caller.
      Log.getInstance().bizError(e, mo);
    }

    Log.getInstance().bizDebug(
        "EsbSecurityImpl4Socket.computeMac()newMac-----" + newMac, mo);

    return newMac;
  }

  /**
   * encryPin
   */
  public String encryPin(MsgObject mo, String app, String strPin,
                         String strAccount) throws
      EsbException {
    if (app == null || app.trim().length() <= 0 ||
        strPin == null || strPin.trim().length() <= 0 ||
        strAccount == null || strAccount.trim().length() <= 0) {
      Log.getInstance().bizError("app:" + app + ",Pin:" +
                                 (strPin == null ? null : "******") + ",Account:" +
                                 strAccount, mo);
      throw new EsbException("E000A519", "-app:" + app + ",Pin:" +
                             (strPin == null ? null : "******") +
                             ",Account:" +
                             strAccount);
    }
    if (!isEncode) {
      return
          "1111111111111111";
    }

    SocketSecurityInterface jsi = new SocketSecurityImp();

    // The length test uses the untrimmed account and the trim comes after it, so the account must
    // exceed 11 characters counting any spaces.
    if (strAccount.length() <= 11) {
      Log.getInstance().bizError(
          "Account length is incorrect, should not less than 11:" + strAccount,
          mo);
      throw new EsbException("E000A519",
                             "-Account length is incorrect, should not less than 11:" +
                             strAccount);
    }
    String acc = strAccount.trim();
    VoCalculatePin voCalculatePin = new VoCalculatePin();
    // PIN block: "0" + length + pin, padded with 'F' to 16 characters
    String temppin = "0" + strPin.length() + strPin;
    // For PIN "123456", temppin is "06123456" (8 characters), so 8 F's are added to give
    // "06123456FFFFFFFF"; if temppin already has 16 or more characters, countF is zero or negative
    // and nothing is added.
    int countF = 16 - temppin.length();
    for (int i = 0; i < countF; i++) {
      temppin = temppin + "F";
    }
    voCalculatePin.pin = temppin;
    voCalculatePin.brhid = app;
    voCalculatePin.acct_num=acc;
    // The PIN block, branch id and trimmed account go to the service; retStr is returned
    // unchanged.
    VoReturn voReturn = jsi.computePin(voCalculatePin);
    if (voReturn.retInt != 0) {
      String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
      // The PIN is masked in the log, but the account is written in full.
      Log.getInstance().bizError("Error! compute Pin for app:" + app + " Pin:" +
                                 "******" + " Account:" + strAccount +
                                 " ------errorno:" + voReturn.retInt + "," +
                                 error, mo);
      throw new EsbException("E000A508", error);
    }
    return voReturn.retStr;
  }

  /**
   * verifyPin
   */
  public boolean verifyPin(MsgObject mo, String app, String StrEncodedPin,
                           String strAccount, String pvka_index,
                           String pvkb_index, String offset) throws
      EsbException {
    return true;
  }

  public String computeCUPMacWithKey(MsgObject mo, String app, String macKey,
                                     byte[] macdata,
                                     String encoding) throws
      Exception {
    Log.getInstance().bizDebug("EsbSecurityImpl4Province.computeCUPMacWithKey() start!", mo);
    // The flag is tested before the app check, so a blank app passes when encoding is off.
    if (!isEncode)
      return "1111111111111111";
    if (app == null || app.trim().length() <= 0) {
      Log.getInstance().bizError("app is null or blank", mo);
      throw new EsbException("E000A519", "app is null or blank");
    }

    if (macdata == null) {
      Log.getInstance().bizError("Get app:" + app + "'s Mac", mo);
      throw new EsbException("E000A514", "-Get app:" + app + "'s Mac");
    }

    if (macdata.length > 512) {
      Log.getInstance().stdError("macdata length can't be greater than 512!");
      throw new EsbException("E000A519",
                             "macdata length can't be greater than 512!");
    }

    String newMac = "";
    try {
      VoCalculateCUPMacWithKey vcm = new VoCalculateCUPMacWithKey();
      vcm.mac_data = new String(macdata, encoding);
      vcm.brhid = app;
      // The caller's MAC key is sent along with the data, whereas computeMac sends only the branch
      // id.
      vcm.mac_key = macKey;
      // Uses the same four-digit, zero-padded character count as computeMac.
      String templen = String.valueOf(vcm.mac_data.length());
      int pac0num = 4 - templen.length();
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < pac0num; i++) {
        sb.append("0");
      }
      sb.append(templen);
      vcm.macdatalen = sb.toString();
      VoReturn vr1 = jsi.computeCUPMacWithKey(vcm);
      if (vr1.retInt != 0) {
        String error = EsbSecurityException.handleSecurityException(vr1.retInt);
        Log.getInstance().bizError("Calculate Mac for app:" + app + " ------errorno:" + vr1.retInt + ","
                                   + error, mo);
        throw new EsbException("E000A507", error);
      }
      newMac = vr1.retStr;
    }
    catch (UnsupportedEncodingException e) {
      // newMac stays empty and is returned.
      Log.getInstance().bizError(e, mo);
    }
    Log.getInstance().bizDebug(
        "EsbSecurityImpl4Province.computeCUPMacWithKey() end!,newMac=" + newMac, mo);
    return newMac;
  }

  /**
   * checkCUPMac
   */
  public boolean checkCUPMac(MsgObject mo, String fromapp, String servID,
                             byte[] reqmessage, String mac,
                             String encoding, int macApp) throws EsbException {
    Log.getInstance().bizDebug("EsbSecurityImpl4Province.checkCUPMac() start!", mo);
    if (!isEncode) {
      return true;
    }

    // Unlike checkMac, fromapp is not checked here; it is passed as given to EsbSecurityUtil and
    // the service.
    if (servID == null ||
        reqmessage == null || mac == null) {
      return false;
    }

    byte[] data = EsbSecurityUtil.getMacInputDataFromRequestBytestream(
        fromapp, servID, reqmessage, macApp);
    if (data == null) {
      Log.getInstance().bizError("Get Requester's Mac of app:" + fromapp, mo);
      throw new EsbException("E000A514",
                             "-Get Requester's Mac of app:" + fromapp);
    }
    Log.getInstance().bizDebug("macbuffer----------[" + new String(data) + "]",
                               mo);

    try {
      VoCheckCUPMac vcm = new VoCheckCUPMac();
      vcm.mac_data = new String(data, encoding);
      vcm.brhid = fromapp;
      vcm.mac = mac;
      String templen = String.valueOf(vcm.mac_data.length());
      int pac0num = 4 - templen.length();
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < pac0num; i++) {
        sb.append("0");
      }
      sb.append(templen);
      vcm.macdatalen = sb.toString();
      // The service does the verification: a nonzero retInt throws E000A507 instead of returning
      // false, so false comes only from missing arguments or an unsupported encoding.
      VoReturn vr1 = jsi.checkCUPMac(vcm);
      if (vr1.retInt != 0) {
        String error = EsbSecurityException.handleSecurityException(vr1.retInt);
        Log.getInstance().bizError("Calculate Mac for app:" + fromapp + " ------errorno:" + vr1.retInt + ","
                                   + error, mo);
        throw new EsbException("E000A507", error);
      }
      Log.getInstance().bizDebug("EsbSecurityImpl4Province.checkCUPMac() Success end!!!!", mo);
      return true;
    }
    catch (java.io.UnsupportedEncodingException e) {
      Log.getInstance().bizError(e, mo);
      return false;
    }
  }

  /**
   * updatePin
   */
  public String updatePin(MsgObject mo, String app, String StrEncodedPin1,
                          String StrEncodedPin2, String strAccount,
                          String pvka_index, String pvkb_index,
                          String offset1) throws
      EsbException {
    return null;
  }

  /**
   * updatePvk
   */
  public String updatePvk(MsgObject mo, String app, String StrEncodedPin1,
                          String strAccount, String pvka1_index,
                          String pvkb1_index,
                          String pvka2_index, String pvkb2_index, String offset1,
                          String offset2) throws
      EsbException {
    return null;

  }

  /**
   * getCardAuthority
   */
  public void getCardAuthority(MsgObject mo, String password) throws EsbException {

  }

  /**
   * cancelCardAuthority
   */
  public void cancelCardAuthority(MsgObject mo) throws
      EsbException {

  }

  /**
   * generatepinoffset
   */
  public String generatepinoffset(MsgObject mo, String strAccount,
                                  String pvka_index, String pvkb_index) throws
      EsbException {
    return null;
  }

  public static void main(String[] args) throws Exception {
  }

}
