/*
 * Picks the security implementation from the EsbSecurity.EncryMachine config value: 0, 1 and 2
 * select the province, city and socket singletons, and any other number also gets the socket one.
 * An EsbException from the config lookup is rethrown unchanged.
 */
package com.framework.security;

import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

public class EsbSecurityFactory {
	public static final int SECURITY_ENCRY_FROM_PROVINCE = 0;
	public static final int SECURITY_ENCRY_FROM_CITY = 1;
	public static final int SECURITY_ENCRY_SOCKET = 2;
	private static final String ENCRY_MACHINE_LOCATION = "EsbSecurity.EncryMachine";
	
	public static IEsbSecurity getSecurityInstance() throws EsbException{
		int securityType = 0;
		try{
			// A missing value, a non-numeric value or a non-String value fails the parse or the
			// cast, and each of these is reported as EsbException E000A519.
			securityType = Integer.parseInt((String)ConfigManager.getInstance().get(ENCRY_MACHINE_LOCATION));
		}catch(EsbException eEx){
			throw eEx;
		}catch(Exception e){
			throw new EsbException("E000A519","-Lack securityType");
		}
		Log.getInstance().stdDebug("0:Province new encry machine;1:City old encry machine");
		Log.getInstance().stdDebug("Current SecurityType is:" + securityType);
		switch(securityType){
			case SECURITY_ENCRY_FROM_PROVINCE:
				return EsbSecurityImpl4Province.getInstance();
			case SECURITY_ENCRY_FROM_CITY:
				return EsbSecurityImpl4City.getInstance();
			case SECURITY_ENCRY_SOCKET:
				return EsbSecurityImpl4Socket.getInstance();
			default:
				return EsbSecurityImpl4Socket.getInstance();
		}
	}

}
