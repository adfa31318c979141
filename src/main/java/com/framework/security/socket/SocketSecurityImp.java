/*
 * Implements the key, PIN and MAC operations by exchanging delimiter-separated text packs over the
 * connection named HSM. Each public method builds a pack from a command code and its fields, sends
 * it through processHsmConnection, splits the reply on the delimiter and reads a numeric status
 * from the first field. Some methods also copy the second field to retStr, but only when that
 * status is 0. Results start with retInt -1, which is kept when processHsmConnection returns null.
 * The constructor requires a ConfigManager instance, which every request passes along when looking
 * up the connection.
 */
package com.framework.security.socket;

import com.framework.config.ConfigManager;
import com.framework.connection.client.DataBean;
import com.framework.connection.client.IClientConMng;
import com.framework.exception.EsbException;
import com.framework.handler.ServiceConnectionMapping;
import com.util.NumberUtil;
import com.util.log.Log;

public class SocketSecurityImp implements SocketSecurityInterface
{
    /**
     * Set once by the constructor and handed to ServiceConnectionMapping on every request to
     * locate the HSM connection manager.
     */
    protected ConfigManager cm = null;
    
    public SocketSecurityImp() throws EsbException
    {
        // The request methods depend on cm, so a missing instance ends construction with E000A001
        // instead of leaving cm null.
        cm = ConfigManager.getInstance();
        if (cm == null)
        {
            throw new EsbException("E000A001", "-Lack ConfigManager");
        }
    }
    
    /**
     * 功能：分配MAK，PIK
     * */
    public VoRtnGenerateWkKey generateWkKey(VoGenerateWkKey vo) throws EsbException
    {
        // The request is the code, then the branch, each followed by the delimiter; for example,
        // branch 1001 gives 1|1001|.
        String inputPack = new String( SocketSecurityConstant.HSM_GENERATE_PIK+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.brhID+SocketSecurityConstant.HSM_STR_DELIM
                                     );
        String outputPack = this.processHsmConnection(inputPack);
        VoRtnGenerateWkKey gwk = new VoRtnGenerateWkKey();
        // Stays -1 unless both the PIK and the MAK replies have status 0; if only the PIK
        // succeeds, dPik and pikCkv are filled in but retInt is still -1.
        gwk.retInt = -1;
        if (outputPack != null)
        {
            //0|PIK密文|PIK CKV|
            String[] outArr  = outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            if(outArr[0].compareTo("0")==0)
            {
            	gwk.dPik = outArr[1];
            	gwk.pikCkv = outArr[2];
            	
            	 // The MAK is requested only after a PIK reply with status 0, as a second round
            	 // trip with code 2 for the same branch.
            	 inputPack = new String( SocketSecurityConstant.HSM_GENERATE_MAK+SocketSecurityConstant.HSM_STR_DELIM
                         						    +vo.brhID+SocketSecurityConstant.HSM_STR_DELIM
                                    );
            	  outputPack = this.processHsmConnection(inputPack);
            	  
            	  if (outputPack != null)
            	    {
            	        //0|MAK密文|MAK CKV|
            	        String[] outArr1= outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            	        if(outArr1[0].compareTo("0")==0)
            	        {
            	        	gwk.dMak = outArr1[1];
            	        	gwk.makCkv = outArr1[2];
            	        	gwk.retInt=0;
            	        }
            	    }
            }
        }
        return gwk;
    }
    
    public VoReturn storeWkkey(VoStoreWkKey vo) throws EsbException
    {
    
    	VoStorePik vo1 = new VoStorePik();
    	vo1.brhID = vo.brhID;
    	vo1.dPik = vo.dPik;
    	vo1.pikCkv = vo.pikCkv;
    	
    	VoStoreMak vo2 = new VoStoreMak();
    	vo2.brhID = vo.brhID;
    	vo2.dMak = vo.dMak;
    	vo2.makCkv = vo.makCkv;
    	// The PIK is stored first and storemak runs only if that returns 0, so the result is
    	// either the PIK failure or the MAK store result.
    	VoReturn vrt =  storePik(vo1);
    	if(vrt.retInt ==0)
    		return storemak(vo2);
    	return vrt;
    	
    }
    
    public VoReturn storePik(VoStorePik vo) throws EsbException
    {
        // The pack is 5|brhID|dPik|pikCkv|, with every field, the last one included, terminated by
        // the delimiter.
        String inputPack = new String( SocketSecurityConstant.HSM_STORE_PIK+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.brhID+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.dPik+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.pikCkv+SocketSecurityConstant.HSM_STR_DELIM
                                     );
        String outputPack = this.processHsmConnection(inputPack);
        VoReturn vrt = new VoReturn();
        vrt.retInt = -1;
        if (outputPack != null)
        {
            //0|
            String[] outArr = outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            // Only the status is read and retStr stays null; a non-numeric first field throws
            // NumberFormatException out of this method.
            vrt.retInt = Integer.parseInt(outArr[0]);
        }
        return vrt;
    }
    
    public VoReturn storemak(VoStoreMak vo) throws EsbException
    {
        // Same layout as storePik with code 6 and the MAK fields.
        String inputPack = new String( SocketSecurityConstant.HSM_STORE_MAK+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.brhID+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.dMak+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.makCkv+SocketSecurityConstant.HSM_STR_DELIM
                                     );
        String outputPack = this.processHsmConnection(inputPack);
        VoReturn vrt = new VoReturn();
        vrt.retInt = -1;
        if (outputPack != null)
        {
            //0|
            String[] outArr = outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            vrt.retInt = Integer.parseInt(outArr[0]);
        }
        return vrt;
    }
    
    public VoReturn transPinWithPan(VoTransPin vo) throws EsbException
    {
        // Fields are sent as source branch, destination branch, PIN ciphertext, source card,
        // destination card, an order that differs from the field order of VoTransPin.
        String inputPack = new String( SocketSecurityConstant.HSM_TRANSLATE_PIN+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.brhid1+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.brhid2+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.pin+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.acct_num1+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.acct_num2+SocketSecurityConstant.HSM_STR_DELIM
                                     );
        String outputPack = this.processHsmConnection(inputPack);
        VoReturn vrt = new VoReturn();
        vrt.retInt = -1;
        if (outputPack != null)
        {
            //0|
            String[] outArr = outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            vrt.retInt = Integer.parseInt(outArr[0]);
            // On status 0 the second reply field is the result; otherwise retStr stays null.
            if(vrt.retInt==0){
            	vrt.retStr = outArr[1];
            }
        }
        return vrt;
    }
    
    public VoReturn computeMac(VoCalculateMac vo) throws EsbException
    {
        // The length field is vo.mac_data.length() and vo.macdatalen is not sent; for example, 16
        // characters of data under branch 1001 give 14|1001|16|<data>|. A null mac_data throws
        // NullPointerException here.
        String inputPack = new String( SocketSecurityConstant.HSM_GENERATE_MAC+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.brhid+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.mac_data.length()+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.mac_data+SocketSecurityConstant.HSM_STR_DELIM
                                       );
        String outputPack = this.processHsmConnection(inputPack);
        VoReturn vrt = new VoReturn();
        vrt.retInt = -1;
        if (outputPack != null)
        {
            //0|
            String[] outArr = outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            vrt.retInt = Integer.parseInt(outArr[0]);
            if(vrt.retInt==0){
            	vrt.retStr = outArr[1];
            }
        }
        return vrt;
    }
    
    public VoReturn computePin(VoCalculatePin vo) throws EsbException
    {
        // Sends the clear PIN and the card number with code 7; on status 0 retStr holds the second
        // reply field.
        String inputPack = new String( SocketSecurityConstant.HSM_ENCRYPT_PIN+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.brhid+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.pin+SocketSecurityConstant.HSM_STR_DELIM
                                      +vo.acct_num+SocketSecurityConstant.HSM_STR_DELIM
                                     );
        String outputPack = this.processHsmConnection(inputPack);
        VoReturn vrt = new VoReturn();
        vrt.retInt = -1;
        if (outputPack != null)
        {
            //0|
            String[] outArr = outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            vrt.retInt = Integer.parseInt(outArr[0]);
            if(vrt.retInt==0){
            	vrt.retStr = outArr[1];
            }
        }
        return vrt;
    }
    
    /**
     * Sends one request and returns the reply body or null. The bean status picks the outcome: 0
     * returns the body, 1 throws EsbException with the bean's error code, and 2 or any other value
     * logs the error and returns null.
     */
    public String processHsmConnection(String inputPack) throws EsbException
    {
        // The request length goes in front as four characters; for example, 1|1001| is 7
        // characters long, so 7 is carried in the four-character prefix before the pack.
        DataBean databean = new DataBean();
        // 设置发送报文：4位长度 + 报文
        databean.setSendMsgInfo(0,(NumberUtil.formatNumber(inputPack.length(), 4L) + inputPack).toString().getBytes());

        // 根据连接名称得到连接管理实例
        IClientConMng clientConMng = ServiceConnectionMapping.getClientConMngInstance(
            SocketSecurityConstant.HSM_CONNECT_STR, cm);

        // With no manager under the HSM name, nothing is sent; the bean gets receive code 1 and no
        // message, and the status checks below decide the result.
        if (clientConMng == null)
        {
            databean.setReceiveMsgInfo(1, null);
        }
        else
        {
            // 处理加密机请求
            clientConMng.processConnection(null, databean); // null表示错误与服务无关
        }

        // 返回结果
        if (databean.getStatus() == 2)
        {
            Log.getInstance().bizError(new EsbException(databean.getErrorCode()), null);
            return null;
        }
        else if (databean.getStatus() == 1)
        {
            throw new EsbException(databean.getErrorCode());
        }
        else if (databean.getStatus() == 0)
        {
            // substring(4) strips the four-character prefix from the reply; the bytes are decoded
            // with the platform default charset, and a reply shorter than four characters throws
            // StringIndexOutOfBoundsException.
            return new String(databean.getReceiveMsg()).substring(4);
        }else
        {
            Log.getInstance().bizError(new EsbException(databean.getErrorCode()), null);
            return null;
        }
    }
    
    public VoReturn computeCUPMacWithKey(VoCalculateCUPMacWithKey vo) throws EsbException
    {
        // Code 21 carries an explicit key: the caller's mac_key is sent before the data length,
        // which is again computed from mac_data rather than taken from macdatalen.
        String inputPack = new String( SocketSecurityConstant.HSM_GENERATE_MAC_BY_MAK+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.brhid+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.mac_key+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.mac_data.length()+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.mac_data+SocketSecurityConstant.HSM_STR_DELIM
                                       );
        String outputPack = this.processHsmConnection(inputPack);
        VoReturn vrt = new VoReturn();
        vrt.retInt = -1;
        if (outputPack != null)
        {
            //0|
            String[] outArr = outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            vrt.retInt = Integer.parseInt(outArr[0]);
            if(vrt.retInt==0){
            	vrt.retStr = outArr[1];
            }
        }
        return vrt;
    }
    
    public VoReturn checkCUPMac(VoCheckCUPMac vo) throws EsbException
    {
        // Unlike computeMac, the length sent here is vo.macdatalen as given, followed by the data
        // and the MAC to check.
        String inputPack = new String( SocketSecurityConstant.HSM_VERIFY_MAC+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.brhid+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.macdatalen+SocketSecurityConstant.HSM_STR_DELIM
        							   +vo.mac_data+SocketSecurityConstant.HSM_STR_DELIM
        								+vo.mac+SocketSecurityConstant.HSM_STR_DELIM
                                       );
        String outputPack = this.processHsmConnection(inputPack);
        VoReturn vrt = new VoReturn();
        vrt.retInt = -1;
        if (outputPack != null)
        {
            //0|
            String[] outArr = outputPack.split(SocketSecurityConstant.HSM_STR_DELIM_SPLIT);
            // Only the status is returned; 0 is the value the other methods treat as success.
            vrt.retInt = Integer.parseInt(outArr[0]);
           
        }
        return vrt;
    }
    
}
