/*
 * Declares the socket-side key, PIN and MAC operations that SocketSecurityImp implements over this
 * package's value objects; any call may throw EsbException from the connection layer.
 */
package com.framework.security.socket;

import com.framework.exception.EsbException;

public interface SocketSecurityInterface
{
    /**
     * Returns both working keys in one object; the other methods return a status and optional text
     * in VoReturn.
     */
    public VoRtnGenerateWkKey generateWkKey(VoGenerateWkKey vo) throws EsbException;

	public VoReturn storeWkkey(VoStoreWkKey vo) throws EsbException;

	public VoReturn storePik(VoStorePik vo) throws EsbException;

	public VoReturn storemak(VoStoreMak vo) throws EsbException;

	public VoReturn transPinWithPan(VoTransPin vo) throws EsbException;

	public VoReturn computeMac(VoCalculateMac vo) throws EsbException;

	public VoReturn computePin(VoCalculatePin vo) throws EsbException;
	
	public VoReturn computeCUPMacWithKey(VoCalculateCUPMacWithKey vo) throws EsbException;
	
	public VoReturn checkCUPMac(VoCheckCUPMac vo) throws EsbException;

}
