/*
 * Carries out the key-storage, PIN and MAC operations of IEsbSecurity by copying arguments into
 * value objects and passing them to one JniSecurityInterface. The working operations mostly follow
 * the same path. They log a start message and return a fixed result at once when isEncode is
 * false. Otherwise they validate arguments, throwing EsbException with a code on bad input, then
 * call the interface. A nonzero retInt is turned into a message by EsbSecurityException and
 * thrown; on success the method returns retStr or true. Both jsi and isEncode are static, so
 * getInstance must succeed before any operation uses jsi, and setIsEncode changes behaviour for
 * every caller at once.
 */
package com.framework.security;

import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.security.jniprovince.JniSecurityInterface;
import com.framework.security.jniprovince.VoCalculateCUPMacWithKey;
import com.framework.security.jniprovince.VoCalculateMac;
import com.framework.security.jniprovince.VoCalculatePin;
import com.framework.security.jniprovince.VoCheckCUPMac;
import com.framework.security.jniprovince.VoGenerateWkKey;
import com.framework.security.jniprovince.VoReturn;
import com.framework.security.jniprovince.VoRtnGenerateWkKey;
import com.framework.security.jniprovince.VoStoreMak;
import com.framework.security.jniprovince.VoStorePik;
import com.framework.security.jniprovince.VoStoreWkKey;
import com.framework.security.jniprovince.VoTransPin;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * Reached only through getInstance, since the constructor is protected; instances hold no state of
 * their own, so all behaviour depends on the static fields jsi and isEncode.
 */
public class EsbSecurityImpl4Province implements IEsbSecurity
{
    /**
     * Stays null until a construction succeeds, because the constructor throws before the
     * assignment in getInstance; after a failed load, the next getInstance call tries again.
     */
    private static EsbSecurityImpl4Province instance = null;

    /**
     * Used by every operation; the constructor assigns it, so it is null until getInstance has
     * succeeded once, and each later construction replaces it.
     */
    private static JniSecurityInterface jsi = null;

    //是否执行加密，缺省为true
    private static boolean isEncode = true;

    /**
     * Any exception from creating the interface is logged and rethrown as EsbException, so callers
     * see a single exception type whatever made the load fail.
     */
    protected EsbSecurityImpl4Province() throws EsbException
    {
        try
        {
            jsi = new JniSecurityInterface();
        }
        catch (Exception e)
        {
            Log.getInstance().stdError("Can't load Province security SO module!");
            throw new EsbException("Can't load Province security SO module!");
        }
    }

    /**
     * The first call builds the instance and later calls return that same object.
     */
    public static EsbSecurityImpl4Province getInstance() throws EsbException
    {
        if (instance != null)
        {
            return instance;
        }

        instance = new EsbSecurityImpl4Province();
        return instance;
    }

    /**
     * Affects all callers, since the flag is static; false makes the operations return fixed
     * results without calling jsi and, except in the two CUP store methods, without validating
     * arguments.
     */
    public static void setIsEncode(boolean P_isEncode)
    {
        isEncode = P_isEncode;
    }

    /**
     * @see com.framework.security.IEsbSecurity#generateWorkKey(com.framework.dommsg.MsgObject,
     *      String)
     */
    public WorkKey generateWorkKey(MsgObject mo, String requestapp)
            throws EsbException
    {
        // Requests fresh keys for requestapp and returns each one as its key value followed by its
        // check value; for example, a 16-character dPik and 16-character pikCkv give a
        // 32-character pin key, which is the layout storeWorkKey splits at position 16.
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.generateWorkKey() start!", mo);

        // With encoding off, both keys come back as thirty-two '1' characters, which is long
        // enough to pass storeWorkKey's 32-character checks.
        if (!isEncode)
        {
            WorkKey workkey = new WorkKey();
            workkey.setPinKey("11111111111111111111111111111111");
            workkey.setMacKey("11111111111111111111111111111111");
            return workkey;
        }

        // trim() is used only for the test, so an app of spaces alone is rejected, while a
        // non-blank value is passed on untrimmed.
        if (requestapp == null || requestapp.trim().length() <= 0)
        {
            Log.getInstance().bizError("request app is null or blank", mo);
            throw new EsbException("E000A519", "request app is null or blank");
        }

        VoGenerateWkKey voWkKey = new VoGenerateWkKey();
        voWkKey.brhID = requestapp;

        VoRtnGenerateWkKey voReturn = jsi.generateWkKey(voWkKey);
        // Zero is the only success value; any other retInt is raised as E000A502, so no WorkKey
        // object is returned on failure.
        if (voReturn.retInt != 0)
        {
            String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
            Log.getInstance()
                    .bizError(
                            "Request new workkey for app:" + requestapp
                                    + " ------errorno:" + voReturn.retInt + ","
                                    + error, mo);
            throw new EsbException("E000A502", error);
        }

        WorkKey wk = new WorkKey();
        wk.setPinKey(voReturn.dPik + voReturn.pikCkv);
        wk.setMacKey(voReturn.dMak + voReturn.makCkv);
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.generateWorkKey() end!", mo);
        return wk;
    }

    /**
     * @see com.framework.security.IEsbSecurity#getWorkKey(com.framework.dommsg.MsgObject,
     *      String)
     */
    public WorkKey getWorkKey(MsgObject mo, String app) throws EsbException
    {
        
        return null;
    }

    /**
     * @see com.framework.security.IEsbSecurity#storeWorkKey(com.framework.dommsg.MsgObject,
     *      String, WorkKey)
     */
    public boolean storeWorkKey(MsgObject mo, String app, WorkKey workKey)
            throws EsbException
    {
        // Splits both keys into value and check value and stores them for app in one native call;
        // the result is true or an exception, never false.
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.storeWorkKey() start!", mo);

        if (!isEncode)
        {
            // Returns before any validation, so even a null workKey is accepted while encoding is
            // off.
            return true;
        }

        if (app == null || app.trim().length() <= 0)
        {
            Log.getInstance().bizError("request app is null or blank", mo);
            throw new EsbException("E000A519", "request app is null or blank");
        }
        if (workKey == null)
        {
            Log.getInstance().bizError("workKey is null", mo);
            throw new EsbException("E000A519", "workKey is null");
        }
        // Only minimum lengths are checked: keys longer than 32 characters pass, and the split
        // below ignores everything after position 32.
        if (workKey.getPinKey() == null || workKey.getPinKey().length() < 32
                || workKey.getMacKey() == null
                || workKey.getMacKey().length() < 32)
        {
            Log.getInstance().bizError("workKey is error", mo);
            throw new EsbException("E000A519", "workKey is error"
                    + workKey.toString());
        }

        VoStoreWkKey voWkKey = new VoStoreWkKey();
        voWkKey.brhID = app;
        // Characters 0-15 are the key and 16-31 are its check value; the same layout is applied to
        // the MAC key two lines down.
        voWkKey.dPik = workKey.getPinKey().substring(0, 16);
        voWkKey.pikCkv = workKey.getPinKey().substring(16, 32);
        voWkKey.dMak = workKey.getMacKey().substring(0, 16);
        voWkKey.makCkv = workKey.getMacKey().substring(16, 32);

        VoReturn voReturn = jsi.storeWkkey(voWkKey);
        // A nonzero retInt is logged with the app and error number and then raised as E000A504.
        if (voReturn.retInt != 0)
        {
            String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
            Log.getInstance().bizError(
                    "Store workkey for app:" + app + " ------errorno:"
                            + voReturn.retInt + "," + error, mo);
            throw new EsbException("E000A504", error);
        }

        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.storeWorkKey() end!", mo);
        return true;
    }

    /**
     * @throws EsbException
     * @see com.framework.security.IEsbSecurity#storePinKey(com.framework.dommsg.MsgObject,
     *      String, String)
     */
    public boolean storePinKey(MsgObject mo, String app, String pinKey)
            throws EsbException
    {
        // Stores only the PIN half of a work key, using the same 16/16 split as storeWorkKey.
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.storePinKey() start!", mo);
        if (!isEncode)
        {
            return true;
        }

        if (app == null || app.trim().length() <= 0)
        {
            Log.getInstance().bizError("app is null or blank", mo);
            throw new EsbException("E000A519", "app is null or blank");
        }

        if (pinKey == null || pinKey.trim().length() <= 0)
        {
            Log.getInstance().bizError("pinKey is null or blank", mo);
            throw new EsbException("E000A519", "pinKey is null or blank");
        }

        // Checked after the blank test, so a non-blank key shorter than 32 characters fails here
        // with the key text in the message.
        if (pinKey.length() < 32)
        {
            Log.getInstance().bizError("pinKey is error", mo);
            throw new EsbException("E000A519", "pinKey is error" + pinKey);
        }

        VoStorePik voWkKey = new VoStorePik();
        voWkKey.brhID = app;
        voWkKey.dPik = pinKey.substring(0, 16);
        voWkKey.pikCkv = pinKey.substring(16, 32);

        VoReturn voReturn = jsi.storePik(voWkKey);
        // A nonzero retInt is raised as E000A505; the same code is used by storeCUPPinKey.
        if (voReturn.retInt != 0)
        {
            String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
            Log.getInstance().bizError(
                    "Store pinkey for app:" + app + " ------errorno:"
                            + voReturn.retInt + "," + error, mo);
            throw new EsbException("E000A505", error);
        }

        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.storePinKey() end!", mo);
        return true;
    }

    /**
     * @see com.framework.security.IEsbSecurity#storeMacKey(com.framework.dommsg.MsgObject,
     *      String, String)
     */
    public boolean storeMacKey(MsgObject mo, String app, String macKey)
            throws EsbException
    {
        // Stores a MAC key for app; unlike storePinKey, it needs only 16 characters because the
        // check value may be short.
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.storeMacKey() start!", mo);

        if (!isEncode)
        {
            return true;
        }

        if (app == null || app.trim().length() <= 0)
        {
            Log.getInstance().bizError("request app is null or blank", mo);
            throw new EsbException("E000A519", "request app is null or blank");
        }

        if (macKey == null || macKey.trim().length() <= 0)
        {
            Log.getInstance().bizError("macKey is null or blank", mo);
            throw new EsbException("E000A519", "macKey is null or blank");
        }

        if (macKey.length() < 16)
        {
            Log.getInstance().bizError("macKey is error", mo);
            throw new EsbException("E000A519", "macKey is error" + macKey);
        }

        VoStoreMak voWkKey = new VoStoreMak();
        voWkKey.brhID = app;
        voWkKey.dMak = macKey.substring(0, 16);
        // A key of 32 or more characters gives characters 16-31 as the check value; a shorter one
        // gives whatever follows position 16. For example, 20 characters give a 4-character check
        // value, and exactly 16 give an empty one.
        if (macKey.length() >= 32)
        {
            voWkKey.makCkv = macKey.substring(16, 32);
        }
        else
        {
            voWkKey.makCkv = macKey.substring(16);
        }

        VoReturn voReturn = jsi.storemak(voWkKey);
        // A nonzero retInt is raised as E000A506.
        if (voReturn.retInt != 0)
        {
            String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
            Log.getInstance().bizError(
                    "Store mackey for app:" + app + " ------errorno:"
                            + voReturn.retInt + "," + error, mo);
            throw new EsbException("E000A506", error);
        }

        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.storeMacKey() end!", mo);
        return true;
    }

    /**
     * @see com.framework.security.IEsbSecurity#transEncodedPin(com.framework.dommsg.MsgObject,
     *      java.lang.String, java.lang.String, java.lang.String,
     *      java.lang.String, java.lang.String)
     */
    public String transEncodedPin(MsgObject mo, String fromapp, String toapp,
            String strEncodedPin, String strAccount1, String strAccount2)
            throws EsbException
    {
        // Sends an encrypted PIN with the source and target apps and both accounts to the native
        // call, and returns its retStr.
        Log
                .getInstance()
                .bizDebug(
                        "EsbSecurityImpl4Province.transEncodedPin() start!",
                        mo);

        if (!isEncode)
        {
            // With encoding off, the result is sixteen '1' characters, whatever PIN was given.
            return "1111111111111111";
        }

        if (fromapp == null || fromapp.trim().length() <= 0)
        {
            Log.getInstance().bizError("fromapp is null or blank", mo);
            throw new EsbException("E000A519", "fromapp is null or blank");
        }

        if (toapp == null || toapp.trim().length() <= 0)
        {
            Log.getInstance().bizError("toapp is null or blank", mo);
            throw new EsbException("E000A519", "toapp is null or blank");
        }

        // Only the two apps and the PIN are checked; both account numbers go to the native call as
        // given, including null.
        if (strEncodedPin == null || strEncodedPin.trim().length() <= 0)
        {
            Log.getInstance().bizError("EncodedPin is null or blank", mo);
            throw new EsbException("E000A519", "EncodedPin is null or blank");
        }

        VoTransPin voTransPin = new VoTransPin();

        String acc1 = null;
        String acc2 = null;

        // fromapp fills the first branch id and toapp the second, matching the order of the
        // accounts.
        voTransPin.brhid1 = fromapp;
        voTransPin.brhid2 = toapp;
        voTransPin.pin = strEncodedPin;
        voTransPin.acct_num1 = strAccount1;
        voTransPin.acct_num2 = strAccount2;

        Log.getInstance().bizDebug(voTransPin.toString(), mo);
        VoReturn voReturn = jsi.transPinWithPan(voTransPin);
        // A nonzero retInt is raised as E000A508, the same code encryPin uses.
        if (voReturn.retInt != 0)
        {
            String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
            Log.getInstance().bizError(
                    "Trans pin from app:" + fromapp + " to app:" + toapp
                            + " ------errorno:" + voReturn.retInt + ","
                            + error, mo);
            throw new EsbException("E000A508", error);
        }

        Log.getInstance()
                .bizDebug(
                        "EsbSecurityImpl4Province.transEncodedPin() end!",
                        mo);
        return voReturn.retStr;
    }

    /**
     * @see com.framework.security.IEsbSecurity#checkMac(com.framework.dommsg.MsgObject,
     *      String, String, byte[], String, String, int)
     */
    public boolean checkMac(MsgObject mo, String fromapp, String servID,
            byte[] reqmessage, String mac, String encoding, int macApp)
            throws EsbException
    {
        // Recomputes the MAC over the request and returns true only when it equals the supplied
        // mac.
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.checkMac() start!", mo);

        if (!isEncode)
        {
            return true;
        }

        // Missing inputs give false rather than an exception, and nothing is logged for them.
        if (servID == null || reqmessage == null || mac == null)
        {
            return false;
        }

        // EsbSecurityUtil builds the MAC input from the raw request bytes, the service id and
        // macApp; a null result is raised as E000A514.
        byte[] data = EsbSecurityUtil.getMacInputDataFromRequestBytestream(
                fromapp, servID, reqmessage, macApp);
        if (data == null)
        {
            Log.getInstance().bizError(
                    "Get Requester's Mac of app:" + fromapp, mo);
            throw new EsbException("E000A514", "-Get Requester's Mac of app:"
                    + fromapp);
        }
        // new String(data) uses the platform default charset, so this log text can differ from the
        // text decoded with encoding below.
        Log.getInstance().bizDebug(
                "macbuffer----------[" + new String(data) + "]", mo);

        String newMac = "";
        try
        {
            VoCalculateMac vcm = new VoCalculateMac();
            // An unknown encoding name throws UnsupportedEncodingException, which goes to the
            // catch below.
            vcm.mac_data = new String(data, encoding);
            vcm.brhid = fromapp;
            
            // The length field is the character count of the decoded text, not its byte count,
            // left-padded with zeros to four digits; 37 characters give "0037". There is no size
            // limit here, so a count of 10000 or more makes pac0num negative, the loop is skipped
            // and the field has five or more digits.
            String templen = String.valueOf(vcm.mac_data.length());
            int pac0num = 4 - templen.length();
            StringBuffer sb = new StringBuffer();
            int k;
            for (k = 0; k < pac0num; k++)
            {
                sb.append("0");
            }
            sb.append(templen);
            vcm.macdatalen = sb.toString();
            
            VoReturn vr1 = jsi.computeMac(vcm);
            // The EsbException raised here leaves the method, because the catch handles only
            // UnsupportedEncodingException.
            if (vr1.retInt != 0)
            {
                String error = EsbSecurityException.handleSecurityException(vr1.retInt);
                Log.getInstance().bizError(
                        "Calculate Mac for app:" + fromapp
                                + " ------errorno:" + vr1.retInt + "," + error,
                        mo);
                throw new EsbException("E000A507", error);
            }
            newMac = vr1.retStr;

        }
        catch (UnsupportedEncodingException e)
        {
            // The encoding failure is only logged; newMac keeps its empty initial value and the
            // comparison below decides the result.
            Log.getInstance().bizError(e, mo);
        }
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.checkMac()newMac-----" + newMac, mo);
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.checkMac() end!", mo);
        // String.equals is case-sensitive, so a MAC that differs only in letter case is rejected.
        if (newMac != null && newMac.equals(mac))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * @throws EsbException
     * @see com.framework.security.IEsbSecurity#getProviderMac(com.framework.dommsg.MsgObject,
     *      String, String, MsgObject, String, int)
     */
    public String getProviderMac(MsgObject mo, String toapp, String servID,
            MsgObject reqmo, String encoding, int macApp) throws EsbException
    {
        // Builds the MAC input from the parsed request message for toapp and passes it to
        // computeMac, so all of computeMac's checks, error codes and its 512-byte limit apply.
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.getProviderMac() start!", mo);
        if (!isEncode)
        {
            return "1111111111111111";
        }

        if (servID == null || reqmo == null)
        {
            // Missing inputs give null without logging, unlike the missing-data case below, which
            // throws.
            return null;
        }

        byte[] data = EsbSecurityUtil.getMacInputDataFromRequestMO(toapp,
                servID, reqmo, encoding, macApp);
        if (data == null)
        {
            Log.getInstance().bizError(
                    "Get Provider's Mac of app:" + toapp, mo);
            throw new EsbException("E000A514", "-Get Provider's Mac of app:"
                    + toapp);
        }

        // This end message is logged before computeMac runs, so it appears even when computeMac
        // then throws.
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.getProviderMac() end!", mo);

        return this.computeMac(mo, toapp, data, encoding);
    }

    /**
     * @throws EsbException
     * @see com.framework.security.IEsbSecurity#computeMac(com.framework.dommsg.MsgObject,
     *      String, byte[], String)
     */
    public String computeMac(MsgObject mo, String app, byte[] macdata,
            String encoding) throws EsbException
    {
        // Computes a MAC over macdata using app's stored key and returns the native retStr.
        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.computeMac() start!", mo);

        if (!isEncode)
        {
            return "1111111111111111";
        }

        if (app == null || app.trim().length() <= 0)
        {
            Log.getInstance().bizError("app is null or blank", mo);
            throw new EsbException("E000A519", "app is null or blank");
        }

        if (macdata == null)
        {
            Log.getInstance().bizError("Get app:" + app + "'s Mac", mo);
            throw new EsbException("E000A514", "-Get app:" + app + "'s Mac");
        }
        // The limit applies to the raw bytes before decoding; exactly 512 bytes are accepted. This
        // failure is logged through stdError, which takes no mo.
        if (macdata.length > 512)
        {
            Log.getInstance().stdError(
                    "macdata length can't be greater than 512!");
            throw new EsbException("E000A519",
                    "macdata length can't be greater than 512!");
        }

        String newMac = "";
        try
        {
            VoCalculateMac vcm = new VoCalculateMac();
            vcm.mac_data = new String(macdata, encoding);
            vcm.brhid = app;
            
            // The length field is the same zero-padded four-digit character count as in checkMac;
            // 512 characters give "0512".
            String templen = String.valueOf(vcm.mac_data.length());
            int pac0num = 4 - templen.length();
            StringBuffer sb = new StringBuffer();
            int k;
            for (k = 0; k < pac0num; k++)
            {
                sb.append("0");
            }
            sb.append(templen);
            vcm.macdatalen = sb.toString();
            
            VoReturn vr1 = jsi.computeMac(vcm);
            if (vr1.retInt != 0)
            {
                String error = EsbSecurityException.handleSecurityException(vr1.retInt);
                Log.getInstance().bizError(
                        "Calculate Mac for app:" + app + " ------errorno:"
                                + vr1.retInt + "," + error, mo);
                throw new EsbException("E000A507", error);
            }
            newMac = vr1.retStr;

        }
        catch (Exception e)
        {
            // Every failure here ends as EsbException. One raised for a nonzero retInt is rethrown
            // unchanged, and any other exception, such as an unknown encoding, is wrapped with
            // E000A507.
            Log.getInstance().bizError(e, mo);
            if (e instanceof EsbException)
            {
                throw (EsbException) e;
            }
            throw new EsbException("E000A507", e.toString());
        }

        Log.getInstance().bizDebug(
                "EsbSecurityImpl4Province.computeMac() end!", mo);
        return newMac;
    }

    /**
     * @see com.framework.security.IEsbSecurity#encryPin(com.framework.dommsg.MsgObject,
     *      java.lang.String, java.lang.String, java.lang.String)
     */
    public String encryPin(MsgObject mo, String app, String strPin,
            String strAccount) throws EsbException
    {
        // Formats the clear PIN into a 16-character block and has the native call encrypt it for
        // app and strAccount.
        Log.getInstance()
                .bizDebug("EsbSecurityImpl4Province.encryPin() start!",
                        mo);

        if (!isEncode)
        {
            return "1111111111111111";
        }

        if (app == null || app.trim().length() <= 0)
        {
            Log.getInstance().bizError("app is null or blank", mo);
            throw new EsbException("E000A519", "app is null or blank");
        }

        if (strPin == null || strPin.trim().length() <= 0)
        {
            Log.getInstance().bizError("Pin is null or blank", mo);
            throw new EsbException("E000A519", "Pin is null or blank");
        }

        VoCalculatePin voCalculatePin = new VoCalculatePin();

        // The block is "0", the PIN length in decimal, the PIN, then 'F' fill; PIN "123456" gives
        // "06" + "123456" + eight 'F' = "06123456FFFFFFFF". When the text already has 16 or more
        // characters, countF is zero or negative and no 'F' is added.
        String temppin = "0" + strPin.length() + strPin;
        int countF = 16 - temppin.length();
        for (int i = 0; i < countF; i++)
        {
            temppin = temppin + "F";
        }
        voCalculatePin.pin = temppin;
        voCalculatePin.brhid = app;
        // strAccount is not validated and goes to the native call as given.
        voCalculatePin.acct_num = strAccount;

        VoReturn voReturn = jsi.computePin(voCalculatePin);

        if (voReturn.retInt != 0)
        {
            String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
            // The PIN itself is replaced by asterisks in this log line, while the account is
            // written in full.
            Log.getInstance().bizError(
                    "Error! compute Pin for app:" + app + " Pin:"
                            + "****************" + " Account:"
                            + strAccount + " ------errorno:"
                            + voReturn.retInt + "," + error, mo);
            throw new EsbException("E000A508", error);
        }

        Log.getInstance()
                .bizDebug("EsbSecurityImpl4Province.encryPin() end!",
                        mo);
        return voReturn.retStr;
    }

    /**
     * @throws EsbException
     * @see com.framework.security.IEsbSecurity#verifyPin(com.framework.dommsg.MsgObject,
     *      String, String, String, String, String, String)
     */
    public boolean verifyPin(MsgObject mo, String app, String StrEncodedPin,
            String strAccount, String pvka_index, String pvkb_index,
            String offset) throws EsbException
    {
        return true;

    }

    /**
     * @throws EsbException
     * @see com.framework.security.IEsbSecurity#updatePin(com.framework.dommsg.MsgObject,
     *      String, String, String, String, String, String, String)
     */
    public String updatePin(MsgObject mo, String app, String StrEncodedPin1,
            String StrEncodedPin2, String strAccount, String pvka_index,
            String pvkb_index, String offset1) throws EsbException
    {
    	return null;
    }

    /**
     * @throws EsbException
     * @see com.framework.security.IEsbSecurity#updatePvk(com.framework.dommsg.MsgObject,
     *      String, String, String, String, String, String, String, String,
     *      String)
     */
    public String updatePvk(MsgObject mo, String app, String StrEncodedPin1,
            String strAccount, String pvka1_index, String pvkb1_index,
            String pvka2_index, String pvkb2_index, String offset1,
            String offset2) throws EsbException
    {
    	return null;
    }

    /**
     * @see com.framework.security.IEsbSecurity#generatepinoffset(com.framework.dommsg.MsgObject,
     *      java.lang.String, java.lang.String, java.lang.String)
     */
    public String generatepinoffset(MsgObject mo, String strAccount,
            String pvka_index, String pvkb_index) throws EsbException
    {
    	return null;
    }

    private String getEncryAccount(MsgObject mo, String account)
            throws EsbException
    {
        // Returns the rightmost 16 characters of the trimmed account; for example,
        // "6222021234567890123" (19 characters) gives "2021234567890123". A blank account, or one
        // shorter than 16 characters, raises E000A519.
        if (account == null || account.trim().length() <= 0)
        {
            Log.getInstance().bizError("Account is null or blank", mo);
            throw new EsbException("E000A519", "-Account is null or blank");
        }
        // Trimming before the length check means surrounding spaces neither count toward the
        // 16-character minimum nor end up in the result.
        account = account.trim();
        if (account.length() < 16)
        {
            Log.getInstance().bizError(
                    "Account length is incorrect, should not less than 16:"
                            + account, mo);
            throw new EsbException("E000A519",
                    "-Account length is incorrect, should not less than 16:"
                            + account);
        }
        //只取帐号最后的16个字符做密钥算法
        return account.substring(account.length() - 16, account.length());
    }

    /**
     * @see com.framework.security.IEsbSecurity#getCardAuthority(com.framework.dommsg.MsgObject,
     *      String)
     */
    public void getCardAuthority(MsgObject mo, String password)
            throws EsbException
    {
        
    }

    /**
     * @see com.framework.security.IEsbSecurity#cancelCardAuthority(com.framework.dommsg.MsgObject)
     */
    public void cancelCardAuthority(MsgObject mo) throws EsbException
    {
        
    }
    
    public boolean storeCUPPinKey(MsgObject mo, String app, String pinKey, String pinKeyCkv) throws Exception 
    {
    	// Unlike storePinKey, the key and its check value arrive separately and are passed on
    	// without null or length checks. The app is checked before isEncode, so a blank app throws
    	// even when encoding is off.
    	if (app == null || app.trim().length() <= 0)
        {
            Log.getInstance().bizError("request app is null or blank", mo);
            throw new EsbException("E000A519", "request app is null or blank");
        }
    	
    	if (!isEncode)
        {
            return true;
        }
    	
    	VoStorePik voWkKey = new VoStorePik();
        voWkKey.brhID = app;
        voWkKey.dPik = pinKey;
        voWkKey.pikCkv = pinKeyCkv;
    	
    	VoReturn voReturn = jsi.storePik(voWkKey);
        // A nonzero retInt is raised as E000A505, the same code storePinKey uses.
        if (voReturn.retInt != 0)
        {
            String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
            Log.getInstance().bizError(
                    "Store pinkey for app:" + app + " ------errorno:"
                            + voReturn.retInt + "," + error, mo);
            throw new EsbException("E000A505", error);
        }

        return true;
    }
    
   public boolean storeCUPMacKey(MsgObject mo, String app, String macKey, String macKeyCkv) throws Exception 
   {
	   // Mirrors storeCUPPinKey for the MAC key: the app is checked before isEncode, and macKey
	   // and macKeyCkv are passed on unchecked.
	   if (app == null || app.trim().length() <= 0)
       {
           Log.getInstance().bizError("request app is null or blank", mo);
           throw new EsbException("E000A519", "request app is null or blank");
       }
	   
	   if (!isEncode)
       {
           return true;
       }
	   
	   VoStoreMak voWkKey = new VoStoreMak();
       voWkKey.brhID = app;
       voWkKey.dMak = macKey;
       voWkKey.makCkv = macKeyCkv;
	   
	   VoReturn voReturn = jsi.storemak(voWkKey);
       // A nonzero retInt is raised as E000A506, the same code storeMacKey uses.
       if (voReturn.retInt != 0)
       {
           String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
           Log.getInstance().bizError("Store CUP mackey for app:" + app + " ------errorno:"
                           + voReturn.retInt + "," + error, mo);
           throw new EsbException("E000A506", error);
       }

       return true;
   }
    
    public String computeCUPMacWithKey(MsgObject mo, String app, String macKey, byte[] macdata,
            String encoding) throws Exception 
    {
    	// Uses the same checks, 512-byte limit and length field as computeMac, but also sends the
    	// caller's macKey to the native call, with no check on macKey itself.
    	Log.getInstance().bizDebug("EsbSecurityImpl4Province.computeCUPMacWithKey() start!", mo);

        if (!isEncode)
        {
            return "1111111111111111";
        }

        if (app == null || app.trim().length() <= 0)
        {
            Log.getInstance().bizError("app is null or blank", mo);
            throw new EsbException("E000A519", "app is null or blank");
        }

        if (macdata == null)
        {
            Log.getInstance().bizError("Get app:" + app + "'s Mac", mo);
            throw new EsbException("E000A514", "-Get app:" + app + "'s Mac");
        }
        if (macdata.length > 512)
        {
            Log.getInstance().stdError("macdata length can't be greater than 512!");
            throw new EsbException("E000A519",
                    "macdata length can't be greater than 512!");
        }

        String newMac = "";
        try
        {
            VoCalculateCUPMacWithKey vcm = new VoCalculateCUPMacWithKey();
            vcm.mac_data = new String(macdata, encoding);
            vcm.brhid = app;
            vcm.mac_key = macKey;
            
            String templen = String.valueOf(vcm.mac_data.length());
            int pac0num = 4 - templen.length();
            StringBuffer sb = new StringBuffer();
            int k;
            for (k = 0; k < pac0num; k++)
            {
                sb.append("0");
            }
            sb.append(templen);
            vcm.macdatalen = sb.toString();
            
            VoReturn vr1 = jsi.computeCUPMacWithKey(vcm);
            if (vr1.retInt != 0)
            {
                String error = EsbSecurityException.handleSecurityException(vr1.retInt);
                Log.getInstance().bizError("Calculate Mac for app:" + app + " ------errorno:"
                                + vr1.retInt + "," + error, mo);
                throw new EsbException("E000A507", error);
            }
            newMac = vr1.retStr;

        }
        catch (Exception e)
        {
            // Every exception is logged and rethrown unchanged, so an unknown encoding reaches the
            // caller as UnsupportedEncodingException rather than being wrapped as in computeMac.
            Log.getInstance().bizError(e, mo);
            throw e;
        }

        Log.getInstance().bizDebug("EsbSecurityImpl4Province.computeCUPMacWithKey() end!,newMac=" + newMac, mo);
        return newMac;
    }
    
    public boolean checkCUPMac(MsgObject mo, String fromapp, String servID, byte[] reqmessage,
            String mac, String encoding, int macApp) throws EsbException
    {
    	// The comparison happens in the native call: vcm carries the received mac, and a zero
    	// retInt is the only path to true.
    	Log.getInstance().bizDebug("EsbSecurityImpl4Province.checkCUPMac() start!", mo);

        if (!isEncode)
        {
            return true;
        }

        if (servID == null || reqmessage == null || mac == null)
        {
            // Missing inputs give false without logging, matching checkMac.
            return false;
        }

        byte[] data = EsbSecurityUtil.getMacInputDataFromRequestBytestream(
                fromapp, servID, reqmessage, macApp);
        if (data == null)
        {
            Log.getInstance().bizError("Get Requester's Mac of app:" + fromapp, mo);
            throw new EsbException("E000A514", "-Get Requester's Mac of app:"
                    + fromapp);
        }
        Log.getInstance().bizDebug(
                "macbuffer----------[" + new String(data) + "]", mo);

        try
        {
            VoCheckCUPMac vcm = new VoCheckCUPMac();
            vcm.mac_data = new String(data, encoding);
            vcm.brhid = fromapp;
            vcm.mac = mac;

            String templen = String.valueOf(vcm.mac_data.length());
            int pac0num = 4 - templen.length();
            StringBuffer sb = new StringBuffer();
            int k;
            for (k = 0; k < pac0num; k++)
            {
                sb.append("0");
            }
            sb.append(templen);
            vcm.macdatalen = sb.toString();

            VoReturn vr1 = jsi.checkCUPMac(vcm);
            // A mismatch or any other native error is raised as E000A507 rather than returned as
            // false; false comes only from missing inputs or an unsupported encoding.
            if (vr1.retInt != 0)
            {
                String error = EsbSecurityException.handleSecurityException(vr1.retInt);
                Log.getInstance().bizError("Calculate Mac for app:" + fromapp + " ------errorno:"
                                + vr1.retInt + "," + error, mo);
                throw new EsbException("E000A507", error);
            }

            Log.getInstance().bizDebug("EsbSecurityImpl4Province.checkCUPMac() Success end!!!!" , mo);
            return true;
        }
        catch (UnsupportedEncodingException e)
        {
            Log.getInstance().bizError(e, mo);
            // An unknown encoding gives false after logging, so this case looks like a failed
            // check to the caller.
            return false;
        }
        
    }
    
    /**
     * Traces account formatting with the literal below: trimming gives "ESDCDSDFCVAAA", 13
     * characters, so the length warning is printed to stderr but execution continues.
     */
    public static void main(String[] args) throws Exception {
    	String account = "ESDCDSDFCVAAA   ";
      
       account = account.trim();
       if (account.length() < 16)
       {
      	    System.err.println(
                "Account length is incorrect, should not less than 16:"
                        + account);
          
       }
       // Drops the last character, leaving "ESDCDSDFCVAA" (12 characters), then left-pads with
       // zeros to 16 and prints "0000ESDCDSDFCVAA". A value with 16 or more characters after the
       // cut gets no padding.
       account = account.substring(0, account.length()-1);
       
       int length = account.length();
       StringBuffer stbuf = new StringBuffer();
       int j = 16 - length;
       for (int i = 0; i < j; i++)
       {
    	     stbuf.append("0");
       }
       stbuf.append(account);
       System.out.println(stbuf.toString());
    }
    
}
