/*
 * Connects the ESB's key, PIN and MAC operations to a native security module reached through
 * JniSecurityInterface. Each public method checks its inputs: the app code must be 4 characters,
 * accounts at least 14 characters and keys at least 32 characters. It then fills a Vo request
 * object, calls the native side, and turns a nonzero retInt into an EsbException with the code's
 * text from EsbSecurityException. Work keys move as 32-character strings: a 16-character key
 * followed by a 16-character check value. A shared static isEncode flag, changed through
 * setIsEncode, makes most operations return fixed results without calling native code.
 */
package com.framework.security;

import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;
import com.framework.security.jnicity.JniSecurityInterface;
import com.framework.security.jnicity.VoCalculateMac;
import com.framework.security.jnicity.VoCalculatePin;
import com.framework.security.jnicity.VoGeneratePinOffset;
import com.framework.security.jnicity.VoGetRight;
import com.framework.security.jnicity.VoReturn;
import com.framework.security.jnicity.VoTransPin;
import com.framework.security.jnicity.VoUpdatePin;
import com.framework.security.jnicity.VoVerifyPin;
import com.framework.security.jnicity.VoWkKey;
import com.util.log.Log;

import java.io.UnsupportedEncodingException;

/**
 * All state is static, so every caller shares the native handle, the singleton and the isEncode
 * switch. Validation failures use code E000A519, and each native failure type has its own code.
 */
public class EsbSecurityImpl4City implements IEsbSecurity{
	
	/**
	 * Set lazily by getInstance. The constructor is protected, so code outside the package
	 * normally reaches the class through getInstance.
	 */
	private static EsbSecurityImpl4City instance = null;	
    /**
     * Created in the constructor and used by generateWorkKey, getWorkKey, the store methods,
     * transEncodedPin, generatepinoffset and the card-authority pair. checkMac, computeMac,
     * encryPin, verifyPin and updatePin each build their own local JniSecurityInterface instead.
     */
    private static JniSecurityInterface jsi = null;
    /**
     * Defaults to true. Because it is static, one setIsEncode(false) call switches every caller in
     * the process to the fixed-value bypass paths.
     */
    private static boolean isEncode=true; 

    /**
     * Any exception from building the native interface is logged and rethrown as an EsbException
     * with no error code. Each successful construction replaces the shared static jsi.
     */
    protected EsbSecurityImpl4City() throws EsbException {
	    try {
			jsi = new JniSecurityInterface();
		} catch (Exception e) {
			Log.getInstance().stdError("Can't load City security SO module!");
			throw new EsbException("Can't load City security SO module!");
		}
    }	
    /**
     * The first call builds the instance and later calls return the same one. If construction
     * throws, instance stays null, so the next call tries to load the native module again.
     */
    public static EsbSecurityImpl4City getInstance() throws EsbException {
        if (instance != null) return instance;
        instance = new EsbSecurityImpl4City();
        return instance;
    }
    /**
     * Takes effect immediately for every later call, on all threads that read the static field.
     */
    public static void setIsEncode(boolean C_isEncode){
    	isEncode=C_isEncode;
    }
    
    /**
     * Asks the native side to generate fresh keys for a 4-character app code. Each returned key is
     * built as key plus check value. For example, a 16-character dPik and a 16-character pikCkv
     * give the 32-character pin key that storeWorkKey later splits at index 16.
     */
    public  WorkKey generateWorkKey(MsgObject mo,String requestapp) throws EsbException{
    	VoReturn voReturn;
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.generateWorkKey() start!",mo);
    	// The bypass returns before requestapp is checked, so even a null app gets the fixed
    	// 32-character keys.
    	if(!isEncode){
    		WorkKey workkey=new WorkKey();
    		workkey.setPinKey("11111111111111111111111111111111");
    		workkey.setMacKey("11111111111111111111111111111111");
    		return workkey;
    	}
		// A blank value is rejected here. A non-blank value whose trimmed length is not exactly 4,
		// such as "ABC" or "ABCDE", fails the next check. Both raise E000A519.
		if(requestapp==null||requestapp.trim().length()<=0)
		{			
			Log.getInstance().bizError("request app is null or blank",mo);
			throw new EsbException("E000A519","request app is null or blank");
		}
    	if(requestapp.trim().length()!=4){
    		Log.getInstance().bizError("request app is error "+requestapp,mo);
    		throw new EsbException("E000A519","request app is error "+requestapp);
    	}

		VoWkKey voWkKey=new VoWkKey();
		voWkKey.brhID=requestapp;
		voReturn=jsi.generateWkKey(voWkKey);
		// The native call reports failure only through retInt. Any nonzero value becomes E000A502,
		// with the text that handleSecurityException maps from that number.
		if(voReturn.retInt != 0){
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Request new workkey for app:" + requestapp + " ------errorno:" + voReturn.retInt + "," + error, mo);
			throw new EsbException("E000A502",error);
		}
		WorkKey wk=new WorkKey();
		wk.setPinKey(voReturn.dPik+voReturn.pikCkv);
		wk.setMacKey(voReturn.dMak+voReturn.makCkv);
		Log.getInstance().bizInfo("Successfully get new workkey for app:" + requestapp,mo);
		Log.getInstance().bizDebug("EsbSecurityImpl4City.generateWorkKey() end!",mo);
		return wk;
    }
    /**
     * Reads the stored keys for the app. Unlike generateWorkKey, it returns dPik and dMak without
     * their check values, so the result is not in the 32-character key-plus-check layout that
     * storeWorkKey expects.
     */
    public WorkKey getWorkKey(MsgObject mo,String app) throws EsbException {
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.getWorkKey() start!",mo);
    	// Same fixed keys as the generateWorkKey bypass. transEncodedPin relies on this method, so
    	// it inherits both the bypass and the app checks.
    	if(!isEncode){
    		WorkKey workkey=new WorkKey();
    		workkey.setPinKey("11111111111111111111111111111111");
    		workkey.setMacKey("11111111111111111111111111111111");
    		return workkey;
    	}
		if(app==null||app.trim().length()<=0)
		{			
			Log.getInstance().bizError("request app is null or blank",mo);
			throw new EsbException("E000A519","request app is null or blank");
		}
    	if(app.trim().length()!=4){
    		Log.getInstance().bizError("app is error "+app,mo);
    		throw new EsbException("E000A519","app is error "+app);
    	}

		VoWkKey voWkKey=new VoWkKey();
		voWkKey.brhID=app;
		VoReturn voReturn=jsi.getWkKey(voWkKey);
		// A failure here raises E000A503, which is also the code used when encryPin, verifyPin,
		// updatePin and the MAC paths cannot read a key.
		if(voReturn.retInt != 0){
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Get workkey for app:" + app + " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A503",error);
		}
		WorkKey wk=new WorkKey();
		wk.setPinKey(voReturn.dPik);
		wk.setMacKey(voReturn.dMak);
		Log.getInstance().bizDebug("EsbSecurityImpl4City.getWorkKey() end!",mo);
		return wk;
    }
	/**
	 * Returns true on success and throws otherwise; it never returns false. Each key must be at
	 * least 32 characters, and any characters past index 32 are ignored.
	 */
	public boolean storeWorkKey(MsgObject mo,String app, WorkKey workKey) throws EsbException {
		Log.getInstance().bizDebug("EsbSecurityImpl4City.storeWorkKey() start!",mo);
		if(!isEncode){
			return true;
		}
		
		if(app==null||app.trim().length()<=0)
		{			
			Log.getInstance().bizError("app is null or blank",mo);
			throw new EsbException("E000A519","app is null or blank");
		}
    	if(app.trim().length()!=4){
    		Log.getInstance().bizError("app is error "+app,mo);
    		throw new EsbException("E000A519","app is error "+app);
    	}
		if (workKey == null)
		{			
			Log.getInstance().bizError("workKey is null",mo);
			throw new EsbException("E000A519","workKey is null");
		}
		
		// The 32-character minimum is what keeps the substring(16,32) calls below from throwing
		// StringIndexOutOfBoundsException.
		if (workKey.getPinKey() == null || workKey.getPinKey().length() < 32 || workKey.getMacKey() == null || workKey.getMacKey().length() < 32)
		{
			Log.getInstance().bizError("workKey is error",mo);
			throw new EsbException("E000A519","workKey is error"+workKey.toString());
		}

		VoWkKey voWkKey=new VoWkKey();
		voWkKey.brhID=app;
		// Characters 0 to 15 become the key and 16 to 31 the check value. A 40-character input
		// loses its last 8 characters.
		voWkKey.dPik=workKey.getPinKey().substring(0,16);
		voWkKey.pikCkv=workKey.getPinKey().substring(16,32);
		voWkKey.dMak=workKey.getMacKey().substring(0,16);
		voWkKey.makCkv=workKey.getMacKey().substring(16,32);
		Log.getInstance().bizDebug(voWkKey.brhID,mo);
		VoReturn voReturn=jsi.storeWkkey(voWkKey);
		if(voReturn.retInt != 0){
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Store workkey for app:" + app + " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A504",error);
		}
		Log.getInstance().bizDebug("EsbSecurityImpl4City.storeWorkKey() end!",mo);
		return true;
    }
    
    /**
     * Stores only the PIN half of a work key, using the same 16 plus 16 split as storeWorkKey. A
     * native failure maps to E000A505.
     */
    public boolean storePinKey(MsgObject mo,String app, String pinKey) throws EsbException
    {
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.storePinKey() start!",mo);
    	if(!isEncode){
    		return true;
    	}
    	if(app==null||app.trim().length()<=0) 
		{			
			Log.getInstance().bizError("app is null or blank",mo);
			throw new EsbException("E000A519","app is null or blank");
		}
    	if(app.trim().length()!=4){
    		Log.getInstance().bizError("app is error "+app,mo);
    		throw new EsbException("E000A519","app is error "+app);
    	}
		if (pinKey == null || pinKey.trim().length() <= 0)
		{			
			Log.getInstance().bizError("pinKey is null or blank",mo);
			throw new EsbException("E000A519","pinKey is null or blank");
		}
    	
    	// The length check uses the untrimmed string, so padding spaces count toward the 32
    	// characters and end up inside the key or check value.
    	if(pinKey.length()<32){
			Log.getInstance().bizError("pinKey is error",mo);
			throw new EsbException("E000A519","pinKey is error"+pinKey);    		
    	}
    	VoWkKey voWkKey=new VoWkKey();
		voWkKey.brhID=app;
		voWkKey.dPik=pinKey.substring(0,16);
		voWkKey.pikCkv=pinKey.substring(16,32);
		VoReturn voReturn=jsi.storePik(voWkKey);
		if(voReturn.retInt != 0){
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Store pinkey for app:" + app + " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A505",error);
		}
		Log.getInstance().bizDebug("EsbSecurityImpl4City.storePinKey() end!",mo);
    	return true;
    }
    /**
     * The MAC counterpart of storePinKey. It fills only dMak and makCkv and maps a native failure
     * to E000A506.
     */
    public boolean storeMacKey(MsgObject mo,String app, String macKey) throws EsbException {
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.storeMacKey() start!",mo);
    	if(!isEncode){
    		return true;
    	}
		if (app == null || app.trim().length() <= 0)
		{			
			Log.getInstance().bizError("app is null or blank",mo);
			throw new EsbException("E000A519","app is null or blank");
		}
    	if(app.trim().length()!=4){
    		Log.getInstance().bizError("app is error "+app,mo);
    		throw new EsbException("E000A519","app is error "+app);
    	}
		if (macKey == null || macKey.trim().length() <= 0)
		{			
			Log.getInstance().bizError("macKey is null or blank",mo);
			throw new EsbException("E000A519","macKey is null or blank");
		}
    	
    	if(macKey.length()<32){
			Log.getInstance().bizError("macKey is error",mo);
			throw new EsbException("E000A519","macKey is error"+macKey);    		
    	}
    	VoWkKey voWkKey=new VoWkKey();
		voWkKey.brhID=app;
		voWkKey.dMak=macKey.substring(0,16);
		voWkKey.makCkv=macKey.substring(16,32);
		VoReturn voReturn=jsi.storemak(voWkKey);
		if(voReturn.retInt != 0){
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Store mackey for app:" + app + " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A506",error);
		}
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.storeMacKey() end!",mo);
    	return true;    	
    }
    /**
     * Re-encrypts a PIN block from the fromapp PIN key to the toapp PIN key, binding each side to
     * its own account field. Both keys come through getWorkKey, so a missing key raises E000A503
     * from there before transPinWithPan runs.
     */
    public String transEncodedPin(MsgObject mo,String fromapp, String toapp,String strEncodedPin, String strAccount1, String strAccount2) throws EsbException {
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.transEncodedPin() start!",mo);
    	if(!isEncode){
    		return "1111111111111111";
    	}
		if (fromapp == null || fromapp.trim().length() <= 0)
		{			
			Log.getInstance().bizError("fromapp is null or blank",mo);
			throw new EsbException("E000A519","fromapp is null or blank");
		}

    	if(fromapp.trim().length()!=4){
    		Log.getInstance().bizError("fromapp is error "+fromapp,mo);
    		throw new EsbException("E000A519","fromapp is error "+fromapp);
    	}
		if (toapp == null || toapp.trim().length() <= 0) 
		{			
			Log.getInstance().bizError("toapp is null or blank",mo);
			throw new EsbException("E000A519","toapp is null or blank");
		}
    
    	if(toapp.trim().length()!=4){
    		Log.getInstance().bizError("toapp is error "+toapp,mo);
    		throw new EsbException("E000A519","toapp is error "+toapp);
    	}
		if (strEncodedPin == null || strEncodedPin.trim().length() <= 0)
		{			
			Log.getInstance().bizError("EncodedPin is null or blank",mo);
			throw new EsbException("E000A519","EncodedPin is null or blank");
		}
		if (strAccount1 == null || strAccount1.trim().length() <= 0)
		{			
			Log.getInstance().bizError("Account1 is null or blank",mo);
			throw new EsbException("E000A519","-Account1 is null or blank");
		}		
		if (strAccount2 == null || strAccount2.trim().length() <= 0)
		{			
			Log.getInstance().bizError("Account2 is null or blank",mo);
			throw new EsbException("E000A519","-Account2 is null or blank");
		}
		
		// "<= 13" rejects an account of exactly 13 characters, so at least 14 characters are
		// required. The substring below needs that length, because it reaches back 13 characters
		// from the end.
		if (strAccount1.length() <= 13 || strAccount2.length() <= 13) {
			Log.getInstance().bizError("Account length is incorrect, should not less than 13:" + strAccount1 + strAccount2,mo);
			throw new EsbException("E000A519","-Account length is incorrect, should not less than 13:" + strAccount1 + strAccount2);
		}
		
		VoTransPin voTransPin=new VoTransPin();
		WorkKey fromwk=getWorkKey(mo,fromapp);
		if(fromwk==null)
		{
			Log.getInstance().bizError("E000A519",mo);
			Log.getInstance().bizError("Get workkey for requester app:" + fromapp,mo);
			return null;
		}
		WorkKey towk=getWorkKey(mo,toapp);
		if(towk==null)
		{
			Log.getInstance().bizError("E000A519",mo);
			Log.getInstance().bizError("Get workkey for provider app:" + toapp,mo);
			return null;
		}
		// Trimming happens only after the length check, so a padded account can pass the check.
		// Its trimmed length must still be 13 or more, or the substring throws.
		strAccount1 = strAccount1.trim();
		strAccount2 = strAccount2.trim();
		// The code keeps the 12 characters that come before the last one, then prefixes four
		// zeros. For "6222021234567890" it takes indices 3 to 14, "202123456789", and produces
		// "0000202123456789".
		String acc1="0000"+strAccount1.substring(strAccount1.length() - 13, strAccount1.length() - 1);
		String acc2="0000"+strAccount2.substring(strAccount2.length() - 13, strAccount2.length() - 1);
		// These are the dPik values from getWorkKey, without check values.
		voTransPin.pik1=fromwk.getPinKey();
		voTransPin.pik2=towk.getPinKey();
		voTransPin.pin=strEncodedPin;
		voTransPin.acct_num1=acc1;
		voTransPin.acct_num2=acc2;
		Log.getInstance().bizDebug("Processed accoutn1:"+acc1,mo);
		Log.getInstance().bizDebug("Processed accoutn2:"+acc2,mo);
		VoReturn voReturn=jsi.transPinWithPan(voTransPin);
		if(voReturn.retInt != 0){
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Trans pin from app:" + fromapp + " to app:" + toapp + " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A508",error);
		}    	
		Log.getInstance().bizDebug("EsbSecurityImpl4City.transEncodedPin() end!",mo);
		// retStr carries the re-encrypted PIN and is returned as given.
		return voReturn.retStr;
    }    
    
    
	/**
	 * Rebuilds the MAC input from the raw request, computes a MAC with the fromapp MAC key and
	 * compares it with the supplied mac. A null servID, reqmessage or mac, or a fromapp that is
	 * null or not exactly 4 characters after trimming, returns false without logging. Null MAC
	 * input data and native failures throw instead.
	 */
	public boolean checkMac(MsgObject mo, String fromapp, String servID,
			byte[] reqmessage, String mac, String encoding,int macApp) throws EsbException {		
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.checkMac() start!",mo);
		if(!isEncode){
			return true;
		}
		if(servID==null||reqmessage==null||mac==null)
		{
			return false;
		}
		if(fromapp==null||fromapp.trim().length()!=4){
			return false;			
		}
		byte[] data = EsbSecurityUtil.getMacInputDataFromRequestBytestream(fromapp,
				servID, reqmessage,macApp);
		if (data == null) {
			Log.getInstance().bizError("Get Requester's Mac of app:" + fromapp,
					mo);
			throw new EsbException("E000A514",
					"-Get Requester's Mac of app:" + fromapp);
		}

		String newMac = "";
		// This local instance shadows the static jsi for the rest of the method. getMak reads only
		// the MAC key, not the full work key.
		JniSecurityInterface jsi = new JniSecurityInterface();
		try {
			VoWkKey wkey = new VoWkKey();		
			wkey.brhID = fromapp;
			VoReturn vr = jsi.getMak(wkey);
			if (vr.retInt != 0) {
				String error = EsbSecurityException
						.handleSecurityException(vr.retInt);
				Log.getInstance().bizError(
						"Get workkey of app:" + fromapp
								+ " ------errorno:" + vr.retInt + "," + error,
						mo);
				throw new EsbException("E000A503",error);
			}
			String mackey = vr.dMak;
			VoCalculateMac vcm = new VoCalculateMac();
			// The message bytes are decoded with the caller's encoding before they go to the
			// native side. If the encoding name is unsupported, the catch below leaves newMac as
			// "", so the method returns false.
			vcm.mac_data = new String(data, encoding);
			vcm.mac_key = mackey;
			VoReturn vr1 = jsi.computeMac(vcm);
			if (vr1.retInt != 0) {
				String error = EsbSecurityException
						.handleSecurityException(vr1.retInt);
				Log.getInstance().bizError(
						"Calculate Mac for app:" + fromapp
								+ " ------errorno:" + vr1.retInt + "," + error,
						mo);
				throw new EsbException("E000A507" ,error);
			}
			newMac = vr1.retStr;
			Log.getInstance().bizDebug(
					"Successfully calculate mac for app:" + fromapp, mo);
		} catch (UnsupportedEncodingException e) {
			Log.getInstance().bizError(e, mo);
		} 
		Log.getInstance().bizDebug("EsbSecurityImpl4City.checkMac() end!",mo);
		// The comparison is exact and case-sensitive. An empty computed MAC never matches, even
		// when the supplied mac is also empty.
		if (newMac != null && newMac.length() > 0 && newMac.equals(mac))
			return true;
		else
			return false;
	}
	/**
	 * Builds the MAC input from the request message object, then hands it to computeMac.
	 * computeMac checks the app again and applies its 512-byte limit. A null servID or reqmo, or a
	 * bad toapp, returns null. The "end" debug line is written before computeMac runs.
	 */
	public String getProviderMac(MsgObject mo, String toapp, String servID,
			MsgObject reqmo, String encoding,int macApp) throws EsbException {
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.getProviderMac() start",mo);
		if(!isEncode){
			return "1111111111111111";
		}		
		if(servID==null||reqmo==null)
		{
			return null;
		}
		if(toapp==null||toapp.trim().length()!=4){
			return null;
		}
		byte[] data = EsbSecurityUtil.getMacInputDataFromRequestMO(toapp,
				servID, reqmo, encoding,macApp);
		if (data == null) {
			Log.getInstance().bizError("Get Provider's Mac of app:" + toapp,
					mo);
			throw new EsbException("E000A514",
					"-Get Provider's Mac of app:" + toapp);
		}
		Log.getInstance().bizDebug("EsbSecurityImpl4City.getProviderMac() end",mo);
		return computeMac(mo, toapp, data, encoding);
	}
	/**
	 * Reads the app's MAC key, then calls the native MAC routine on macdata decoded with the given
	 * encoding. It returns the MAC string from retStr.
	 */
	public String computeMac(MsgObject mo, String app, byte[] macdata,
			String encoding) throws EsbException {
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.computeMac() start!",mo);
		if(!isEncode){
			return "1111111111111111";
		}		
    	if(app==null||app.trim().length()<=0)
		{
			Log.getInstance().bizError("app is null or blank",mo);
			throw new EsbException("E000A519", "app is null or blank");
		}
    	if(app.trim().length()!=4){
        	Log.getInstance().bizError("fromapp is error "+app,mo);
        	throw new EsbException("E000A519","fromapp is error "+app);
    	}
		if (macdata == null) {
			Log.getInstance().bizError("Get app:" + app + "'s Mac",
					mo);
			throw new EsbException("E000A514",
					"-Get app:" + app + "'s Mac");
		}
		// The limit applies to the raw bytes before decoding. 512 bytes are accepted and 513 are
		// rejected with E000A519.
		if(macdata.length>512){
			Log.getInstance().stdError("macdata length can't be greater than 512!");
			throw new EsbException("E000A519","macdata length can't be greater than 512!");			
		}
		String newMac = "";
		JniSecurityInterface jsi = new JniSecurityInterface();
		try {
			VoWkKey wkey = new VoWkKey();	
			wkey.brhID = app;
			VoReturn vr = jsi.getMak(wkey);
			if (vr.retInt != 0) {
				String error = EsbSecurityException
						.handleSecurityException(vr.retInt);
				Log.getInstance().bizError(
						"Get workkey of app:" + app
								+ " ------errorno:" + vr.retInt + "," + error,
						mo);
				throw new EsbException("E000A503" ,error);
			}
			String mackey = vr.dMak;
			VoCalculateMac vcm = new VoCalculateMac();
			vcm.mac_data = new String(macdata, encoding);
			vcm.mac_key = mackey;
			VoReturn vr1 = jsi.computeMac(vcm);
			if (vr1.retInt != 0) {
				String error = EsbSecurityException
						.handleSecurityException(vr1.retInt);
				Log.getInstance().bizError(
						"Calculate Mac for app:" + app + " ------errorno:"
								+ vr1.retInt + "," + error, mo);
				throw new EsbException("E000A507" ,error);
			}
			newMac = vr1.retStr;
		} catch (EsbException e) {
			throw e;
		} catch (Exception e) {
			Log.getInstance().bizError(e, mo);
		}
		Log.getInstance().bizDebug("EsbSecurityImpl4City.computeMac() end!",mo);
		return newMac;
	}
    
	/**
	 * Builds a clear PIN block from strPin, then has the native side encrypt it under the app's
	 * PIN key and the account field. The result is returned from retStr.
	 */
	public String encryPin(MsgObject mo, String app, String strPin,
			String strAccount) throws EsbException {
		Log.getInstance().bizDebug("EsbSecurityImpl4City.encryPin() start!",mo);
		if(!isEncode){
			return "1111111111111111";
		}		
		if (app == null || app.trim().length() <= 0)
		{
			Log.getInstance().bizError("app is null or blank",mo);
			throw new EsbException("E000A519", "app is null or blank");
		}
    	if(app.trim().length()!=4){
    		Log.getInstance().bizError("app is error "+app,mo);
    		throw new EsbException("E000A519","app is error "+app);
    	}
		
		
		if (strPin == null || strPin.trim().length() <= 0)
		{
			Log.getInstance().bizError("Pin is null or blank",mo);
			throw new EsbException("E000A519", "Pin is null or blank");
		}

		if (strAccount == null || strAccount.trim().length() <= 0)
		{
			Log.getInstance().bizError("Account is null or blank",mo);
			throw new EsbException("E000A519", "Account is null or blank");
		}
		// This check uses the untrimmed length, but the substring below takes trimmed lengths as
		// offsets into the untrimmed string. The 12 characters are taken as expected only when the
		// account has no surrounding spaces.
		if (strAccount.length() <= 13) {
			Log.getInstance().bizError("Account length is incorrect, should not less than 13:" + strAccount,mo);
			throw new EsbException("E000A519","-Account length is incorrect, should not less than 13:" + strAccount);
		}
		JniSecurityInterface jsi = new JniSecurityInterface();		
		
		VoWkKey voWkKey = new VoWkKey();
		voWkKey.brhID = app;
		// Only dPik from the work key is used. The MAC half is fetched but ignored.
		VoReturn voReturn = jsi.getWkKey(voWkKey);
		if (voReturn.retInt != 0)
		{
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Error! get WorkKey for app:"+ app+ " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A503", error);
		}
		String pinkey = voReturn.dPik;
		// Uses the same 12-character derivation as transEncodedPin. For example,
		// "6222021234567890" becomes "0000202123456789".
		String acc="0000"+strAccount.substring(strAccount.trim().length() - 13, strAccount.trim().length() - 1);
		
		// PIN block: "0" + length + PIN, padded with F to 16 characters
    	VoCalculatePin voCalculatePin=new VoCalculatePin();
		// For PIN "123456" the block starts as "06123456", 8 characters. The loop then adds 8 "F"s
		// to give "06123456FFFFFFFF". A PIN of 10 or more digits adds a two-digit length. If
		// temppin already has 16 or more characters, countF is zero or negative and no padding is
		// added.
		String temppin="0"+strPin.length()+strPin;
		int countF=16-temppin.length();
		for(int i=0;i<countF;i++){
			temppin=temppin+"F";
		}
		voCalculatePin.pin=temppin;
		voCalculatePin.pik=pinkey;
		voCalculatePin.acct_num=acc;
		voReturn=jsi.computePin(voCalculatePin);
    	
		if (voReturn.retInt != 0)
		{			
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Error! compute Pin for app:"+ app+ " Account:" + strAccount+ " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A508", error);
		}
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.encryPin() end!",mo);
    	return voReturn.retStr;
    }

	/**
	 * Returns true when the native side accepts the PIN and throws E000A509 when it does not.
	 * Apart from the bypass, it never returns false.
	 */
	public boolean verifyPin(MsgObject mo, String app, String strEncodedPin,
			String strAccount, String pvka_index, String pvkb_index, String offset)
	throws EsbException {
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.verifyPin() start!",mo);
		if(!isEncode){
			return true;
		}		
    	// Only null is rejected for the pvk indexes and offset. Empty strings pass through to the
    	// native call. This check runs before the app and PIN checks, so a null offset is reported
    	// first.
    	if((pvka_index==null)||(pvkb_index==null)||(offset==null))
		{
			Log.getInstance().bizError("pvka_index,pvkb_index,offset is null",mo);
			throw new EsbException("E000A519", "pvka_index,pvkb_index,offset is null");
		}
		if (app == null || app.trim().length() <= 0)
		{
			Log.getInstance().bizError("app is null or blank",mo);
			throw new EsbException("E000A519", "app is null or blank");
		}
    	if(app.trim().length()!=4){
        	Log.getInstance().bizError("app is error "+app,mo);
        	throw new EsbException("E000A519","app is error "+app);
    	}
		
		
		if (strEncodedPin == null || strEncodedPin.trim().length() <= 0)
		{
			Log.getInstance().bizError("EncodedPin is null or blank",mo);
			throw new EsbException("E000A519", "EncodedPin is null or blank");
		}

		if (strAccount == null || strAccount.trim().length() <= 0)
		{
			Log.getInstance().bizError("Account is null or blank",mo);
			throw new EsbException("E000A519", "Account is null or blank");
		}
		if (strAccount.length() <= 13) {
			Log.getInstance().bizError("Account length is incorrect, should not less than 13:" + strAccount,mo);
			throw new EsbException("E000A519","-Account length is incorrect, should not less than 13:" + strAccount);
		}
		JniSecurityInterface jsi = new JniSecurityInterface();
		VoWkKey voWkKey = new VoWkKey();
		voWkKey.brhID = app;
		VoReturn voReturn = jsi.getWkKey(voWkKey);
		if (voReturn.retInt != 0)
		{
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Error! get WorkKey for app:"+ app+ " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A503", error);
		}
		String pinkey = voReturn.dPik;
		// Same account field as encryPin, so a PIN encrypted by encryPin is bound to the same
		// 16-character value here.
		String acc="0000"+strAccount.substring(strAccount.trim().length() - 13, strAccount.trim().length() - 1);
		VoVerifyPin voverifypin=new VoVerifyPin();
		voverifypin.pik=pinkey;
		voverifypin.pin=strEncodedPin;
		voverifypin.pan=acc;
		voverifypin.pvka=pvka_index;
		voverifypin.pvkb=pvkb_index;
		voverifypin.offset=offset;
    	VoReturn voreturn=jsi.verifyPin(voverifypin);
    	
		if (voreturn.retInt != 0)
		{			
			String error = EsbSecurityException.handleSecurityException(voreturn.retInt);
			Log.getInstance().bizError("Error! verify Pin for app:"+ app+ " Pin:" + strEncodedPin + " Account:" + strAccount+ " ------errorno:" + voreturn.retInt + "," + error,mo);
			throw new EsbException("E000A509", error);
		}
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.verifyPin() end!",mo);
    	return true;
    }

	/**
	 * Takes the old and new encrypted PINs for one account and returns the native retStr. A native
	 * failure maps to E000A510.
	 */
	public String updatePin(MsgObject mo, String app, String strEncodedPin1,
			String strEncodedPin2,String strAccount, String pvka_index, String pvkb_index,
			String offset1) throws EsbException {
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.updatePin() start!",mo);
		if(!isEncode){
			return "1111111111111111";
		}		
    	// As in verifyPin, only null values are rejected here, and this check comes before the app
    	// check.
    	if((pvka_index==null)||(pvkb_index==null)||(offset1==null))
		{
			Log.getInstance().bizError("pvka_index,pvkb_index,offset is null",mo);
			throw new EsbException("E000A519", "pvka_index,pvkb_index,offset is null");
		}
		if (app == null || app.trim().length() <= 0)
		{
			Log.getInstance().bizError("app is null or blank",mo);
			throw new EsbException("E000A519", "app is null or blank");
		}
    	if(app.trim().length()!=4){
        	Log.getInstance().bizError("app is error "+app,mo);
        	throw new EsbException("E000A519","app is error "+app);
    	}
		
		
		if (strEncodedPin1 == null || strEncodedPin1.trim().length() <= 0)
		{
			Log.getInstance().bizError("EncodedPin1 is null or blank",mo);
			throw new EsbException("E000A519", "EncodedPin1 is null or blank");
		}
		if (strEncodedPin2 == null || strEncodedPin2.trim().length() <= 0)
		{
			Log.getInstance().bizError("EncodedPin2 is null or blank",mo);
			throw new EsbException("E000A519", "EncodedPin2 is null or blank");
		}

		if (strAccount == null || strAccount.trim().length() <= 0)
		{
			Log.getInstance().bizError("Account is null or blank",mo);
			throw new EsbException("E000A519", "Account is null or blank");
		}
		if (strAccount.length() <= 13) {
			Log.getInstance().bizError("Account length is incorrect, should not less than 13:" + strAccount,mo);
			throw new EsbException("E000A519","-Account length is incorrect, should not less than 13:" + strAccount);
		}
		JniSecurityInterface jsi = new JniSecurityInterface();
		VoWkKey voWkKey = new VoWkKey();
		voWkKey.brhID = app;
		VoReturn voReturn = jsi.getWkKey(voWkKey);
		if (voReturn.retInt != 0)
		{
			String error = EsbSecurityException.handleSecurityException(voReturn.retInt);
			Log.getInstance().bizError("Error! get WorkKey for app:"+ app+ " ------errorno:" + voReturn.retInt + "," + error,mo);
			throw new EsbException("E000A503", error);
		}
		String pinkey = voReturn.dPik;
		// Uses the same 12-character account derivation as the other PIN methods, after the same
		// 14-character minimum.
		String acc="0000"+strAccount.substring(strAccount.trim().length() - 13, strAccount.trim().length() - 1);
		VoUpdatePin voupdatepin=new VoUpdatePin();
		voupdatepin.pik=pinkey;
		voupdatepin.pin1=strEncodedPin1;
		voupdatepin.pin2=strEncodedPin2;
		voupdatepin.pan=acc;
		voupdatepin.pvka=pvka_index;
		voupdatepin.pvkb=pvkb_index;
		voupdatepin.offset1=offset1;
    	VoReturn voreturn= jsi.updatePin(voupdatepin);
    	
		if (voreturn.retInt != 0)
		{			
			String error = EsbSecurityException.handleSecurityException(voreturn.retInt);
			Log.getInstance().bizError("Error! update Pin for app:"+ app+ " Pin1:" + strEncodedPin1 + " Pin2:" + strEncodedPin2 + " Account:" + strAccount+ " ------errorno:" + voreturn.retInt + "," + error,mo);
			throw new EsbException("E000A510", error);
		}
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.updatePin() end!",mo);
    	return voreturn.retStr;
	}

	public String updatePvk(MsgObject mo, String app, String strEncodedPin1,
			String strAccount, String pvka1_index, String pvkb1_index,
			String pvka2_index, String pvkb2_index, String offset1,
			String offset2) throws EsbException {
		return null;
	}


	/**
	 * Needs no app code and reads no work key. It only derives the account field and calls the
	 * shared static jsi with the two pvk indexes.
	 */
	public String generatepinoffset(MsgObject mo,String strAccount, String pvka_index, String pvkb_index) throws EsbException
	{
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.generatepinoffset() start!",mo);
		if(!isEncode){
			return "1111111111111111";
		}		
    	if((pvka_index==null)||(pvkb_index==null))
		{
			Log.getInstance().bizError("pvka_index,pvkb_index is null",mo);
			throw new EsbException("E000A519", "pvka_index,pvkb_index is null");
		}
		if (strAccount == null || strAccount.trim().length() <= 0)
		{
			Log.getInstance().bizError("Account is null or blank",mo);
			throw new EsbException("E000A519", "Account is null or blank");
		}
		if (strAccount.length() <= 13) {
			Log.getInstance().bizError("Account length is incorrect, should not less than 13:" + strAccount,mo);
			throw new EsbException("E000A519","-Account length is incorrect, should not less than 13:" + strAccount);
		}
		String acc="0000"+strAccount.substring(strAccount.trim().length() - 13, strAccount.trim().length() - 1);
		VoGeneratePinOffset vogeneratepinoffset=new VoGeneratePinOffset();
		vogeneratepinoffset.pan=acc;
		vogeneratepinoffset.pvka=pvka_index;
		vogeneratepinoffset.pvkb=pvkb_index;
    	VoReturn voreturn=jsi.generatepinoffset(vogeneratepinoffset);
    	
		if (voreturn.retInt != 0)
		{			
			String error = EsbSecurityException.handleSecurityException(voreturn.retInt);
			Log.getInstance().bizError("Error! generate pinoffset  for strAccount:"+ strAccount+ " pvka_index:" + pvka_index + " pvkb_index:" + pvkb_index + "------errorno:" + voreturn.retInt + "," + error,mo);
			throw new EsbException("E000A518", error);
		}
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.generatepinoffset() end!",mo);
    	// The result is retStr with offset appended. Java string concatenation turns a null in
    	// either field into the text "null".
    	return voreturn.retStr+voreturn.offset;		
	}
	/**
	 * Not gated by isEncode, so it always calls the native module. Both a blank password and a
	 * native refusal raise E000A516. Success is signalled only by returning normally.
	 */
	public void getCardAuthority(MsgObject mo,String password) throws EsbException{
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.getCardAuthority() start!",mo);
		if(password==null||password.trim().length()<=0){
			Log.getInstance().bizError("Card password is null or blank",mo);
			throw new EsbException("E000A516", "-Card password is null or blank");			
		}
		VoGetRight vogetright=new VoGetRight();
		vogetright.password=password;
		VoReturn voreturn = jsi.getmadecardright(vogetright);
		if(voreturn.retInt != 0){
			String error = EsbSecurityException.handleSecurityException(voreturn.retInt);
			Log.getInstance().bizError("Error! get card authority error!" + "------errorno:" + voreturn.retInt + "," + error,mo);
			throw new EsbException("E000A516",error);			
		}
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.getCardAuthority() end!",mo);		
	}
	/**
	 * Also ignores isEncode and takes no input besides the log context. A nonzero native result
	 * raises E000A517.
	 */
	public  void cancelCardAuthority(MsgObject mo) throws EsbException{
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.cancelCardAuthority() start!",mo);
		VoReturn voreturn = jsi.cancelmadecardright();
		if(voreturn.retInt != 0){
			String error = EsbSecurityException.handleSecurityException(voreturn.retInt);
			Log.getInstance().bizError("Error! cancel card authority error!" + "------errorno:" + voreturn.retInt + "," + error,mo);
			throw new EsbException("E000A517",error);			
		}
    	Log.getInstance().bizDebug("EsbSecurityImpl4City.cancelCardAuthority() end!",mo);		
		
	}

	@Override
	public boolean storeCUPPinKey(MsgObject mo, String app, String pinKey,
			String pinKeyCkv) throws Exception {
		return false;
	}
	@Override
	public boolean storeCUPMacKey(MsgObject mo, String app, String macKey,
			String macKeyCkv) throws Exception {
		return false;
	}
	@Override
	public String computeCUPMacWithKey(MsgObject mo, String app, String macKey,
			byte[] macdata, String encoding) throws Exception {
		return null;
	}
	@Override
	public boolean checkCUPMac(MsgObject mo, String fromapp, String servID,
			byte[] reqmessage, String mac, String encoding,int macApp) throws Exception {
		return false;
	}
	public static void main(String[] args) throws Exception{
	}
	

}
