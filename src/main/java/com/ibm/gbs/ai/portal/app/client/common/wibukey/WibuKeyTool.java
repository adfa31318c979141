package com.ibm.gbs.ai.portal.app.client.common.wibukey;

import com.ibm.gbs.ai.portal.app.client.common.exception.GUILoginException;
import com.wibu.WkJavaApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * The class accesses the WIBU key.
 * </p>
 * <p>
 * Title: WibuKeyTool
 * </p>
 * <p>
 * Description: Reads and updates the OP organization codes and the expire date stored on the WIBU key.
 * </p>
 */

public class WibuKeyTool
{
	private static WibuKeyTool wibuKeyTool = null;
	private static final String APP_NAME = "EXP-SAMPLE-APP";
	static final String SIGNATURE_FILE_NAME = "Signature.dat";
	static final String USB_PORT = "USB";

	/**
	 * These are page numbers inside the box; org codes and expire date are stored on separate
	 * pages.
	 */
	static final short OP_ORG_CODE_PAGE = 1;
    static final short EXPIRE_DATE_PAGE = 3;

    static final String OP_ORG_CODE_SPLIT_CHAR = ",";

    private static final String ERROR_MSG_SIGNATURE_FILE_NOT_EXIST = "Cannot find signature file!";
    private static final String ERROR_MSG_SIGNATURE_FILE_READ_ERROR = "Read signature file error!";
    private static final String ERROR_MSG_WIBU_KEY_USER_ACCESS_LIMIT_REACH = "Reached WIBU Key concurrent access limit!";
    private static final String ERROR_MSG_WIBU_KEY_ACCESS_ERROR = "Access WIBU Key error!";
    private static final String ERROR_MSG_WIBU_KEY_PORT_OPER_ERROR = "Cannot oper WIBU Key port!";
    private static final String ERROR_MSG_WIBU_KEY_BOX_DATA_READ_ERROR = "Cannot read WIBU Key box data!";
    private static final String ERROR_MSG_WIBU_KEY_BOX_DATA_NONE = "Not find WIBU Key box data!";
    private static final String ERROR_MSG_WIBU_KEY_BOX_DATA_UPDATE_ERROR = "Update WIBU Key box data error!";
    private static final String ERROR_MSG_WIBU_KEY_CLOSE_ERROR = "Close WIBU Key error!";
    private static final String ERROR_MSG_INPUT_PARAM_NULL = "Input parameter is null!";
    private static final String ERROR_MSG_INPUT_PARAM_LENGTH_LIMIT = "Input parameter over 32 length!";


	private static int fCode = 0;
	private static int uCode = 0;
	private static byte[] sign = new byte[8];

	private static final Log logger = LogFactory.getLog(WibuKeyTool.class);

	/**
	 * <p>
	 * Gets the instance of the wibukey.
	 * </p>
	 * <p>
	 * Description: If there exists an instance of WibuKeyTool, returns it instance; otherwise, create a new instance
	 * of WibuKeyTool.
	 * </p>
	 * 
	 * @return the instance WibuKeyTool
	 */
	public static WibuKeyTool getInstance() throws Exception
	{
		// The first call reads Signature.dat. If that throws, no instance is kept and the next
		// call tries again.
		if (wibuKeyTool == null) 
		{
			wibuKeyTool = new WibuKeyTool();
		}
		return wibuKeyTool;
	}

	/**
	 * <p>
	 * Refreshes the signature file.
	 * </p>
	 */
	public void refreshSignatureFile() throws Exception
	{
		// This reloads the codes and signature into the static fields, so every later key access
		// uses the new values.
		readSignatureFile();
	}

	/**
	 * <p>
	 * Gets the OP organization codes from WIBU key.
	 * </p>
	 * <p>
	 * Description: Accesses the WIBU key, gets the OP organization codes.
	 * </p>
	 * 
	 * @return the result the OP organization codes in ArrayList
	 */
	public ArrayList<String> getOPOrgCodes() throws Exception
	{
		ArrayList<String> oPOrgCodes = new ArrayList<String>();
		
		// The handle is acquired before the try, so if acquiring fails there is nothing to
		// release.
		long wibuKeyHandle = getWibuKeyHandle();
		try
		{
			WkJavaApi.WKBBOXLIST boxList = new WkJavaApi.WKBBOXLIST();
			getWibuKeyPortObject(wibuKeyHandle, boxList);

			WkJavaApi.WKBEXTMEM pvDest = new WkJavaApi.WKBEXTMEM();
			getWibuKeyBoxObject(wibuKeyHandle, OP_ORG_CODE_PAGE, boxList, pvDest);
			formatResult(oPOrgCodes, pvDest);
			
			return oPOrgCodes;
		} 
		catch (Exception e) 
		{
			throw e;
		} 
		finally
		{
			// A failed release is swallowed so it cannot replace the exception or the return value
			// from the try block.
			try
			{
				closeWibuKey(wibuKeyHandle);
			} 
			catch (Exception e)
			{
				// close failures are ignored
			}
		}
	}

	/**
	 * <p>
	 * Gets the expire date.
	 * </p>
	 * <p>
	 * Description: Accesses the WIBU key, get the expire date.
	 * </p>
	 * 
	 * @return the result the expire date
	 */
	public String getExpireDate() throws Exception
	{
		long wibuKeyHandle = getWibuKeyHandle();
		
		try
		{
			WkJavaApi.WKBBOXLIST boxList = new WkJavaApi.WKBBOXLIST();
			getWibuKeyPortObject(wibuKeyHandle, boxList);
			
	 		WkJavaApi.WKBEXTMEM pvDest = new WkJavaApi.WKBEXTMEM();
			getWibuKeyBoxObject(wibuKeyHandle, EXPIRE_DATE_PAGE, boxList, pvDest);
			return formatResult(pvDest);
		} 
		catch (Exception e) 
		{
			throw e;
		} 
		finally
		{
			try
			{
				closeWibuKey(wibuKeyHandle);
			}
			catch (Exception e)
			{
				// close failures are ignored
			}
		}
	}

	/**
	 * <p>
	 * Updates the OP organization codes.
	 * </p>
	 * <p>
	 * Description: Accesses the WIBU key, update the OP organization codes.
	 * </p>
	 * 
	 * @param oPOrgCodes
	 *            the OP organization codes in ArrayList
	 */
	public void updateOPOrgCodes(ArrayList<String> oPOrgCodes) throws Exception
	{
		// An empty list is rejected because it would write an empty page, which getOPOrgCodes then
		// reports as missing data.
		if (oPOrgCodes == null || oPOrgCodes.size() == 0) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_INPUT_PARAM_NULL);
			throw new Exception(WibuKeyTool.ERROR_MSG_INPUT_PARAM_NULL);
		}

		logger.debug("oPOrgCodes=" + oPOrgCodes);

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < oPOrgCodes.size(); i++) 
		{
			if (i < oPOrgCodes.size() - 1) 
			{
				// The codes are joined with commas and no trailing comma, for example
				// ["ORG001","ORG007"] becomes "ORG001,ORG007" (13 chars).
				sb.append((String) oPOrgCodes.get(i)).append(WibuKeyTool.OP_ORG_CODE_SPLIT_CHAR);
			} 
			else 
			{
				sb.append((String) oPOrgCodes.get(i));
			}
		}

		logger.debug("sb=" + sb);

		// The 32-char limit counts the commas too, so four 6-char codes need 4*6+3 = 27 chars.
		if (sb.length() > 32) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_INPUT_PARAM_LENGTH_LIMIT);
			throw new Exception(WibuKeyTool.ERROR_MSG_INPUT_PARAM_LENGTH_LIMIT);
		}

		// Input is validated before the key is opened, so bad input never takes a key handle.
		long wibuKeyHandle = getWibuKeyHandle();
		
		try
		{
			WkJavaApi.WKBBOXLIST boxList = new WkJavaApi.WKBBOXLIST();
			getWibuKeyPortObject(wibuKeyHandle, boxList);

			WkJavaApi.WKBEXTMEM pvDest = new WkJavaApi.WKBEXTMEM();
			for (int j = 0; j < sb.length(); j++) 
			{
				// Each char is cast to byte, which keeps only its low 8 bits. Only single-byte
				// characters read back unchanged through formatResult.
				pvDest.abData[j] = (byte) sb.charAt(j);
			}

			updateWibuKey(wibuKeyHandle, OP_ORG_CODE_PAGE, boxList, pvDest);
		} 
		catch (Exception e) 
		{
			throw e;
		} 
		finally
		{
			try
			{
				closeWibuKey(wibuKeyHandle);
			}
			catch (Exception e)
			{
				// close failures are ignored
			}
		}
	}

	/**
	 * <p>
	 * Updates the expire date.
	 * </p>
	 * <p>
	 * Description: Accesses the WIBU key, update the expire date.
	 * </p>
	 * 
	 * @param expireDate
	 *            the expire date
	 */
	public void updateExpireDate(String expireDate) throws Exception
	{
		// An empty or null date is rejected before the key is touched, which matches the
		// empty-page check on read.
		if (expireDate == null || expireDate.length() == 0) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_INPUT_PARAM_NULL);
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_INPUT_PARAM_NULL);
		}

		logger.debug("expireDate=" + expireDate);

		// Dates longer than 32 chars are rejected so that each char fits one byte of the page
		// data.
		if (expireDate.length() > 32) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_INPUT_PARAM_LENGTH_LIMIT);
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_INPUT_PARAM_LENGTH_LIMIT);
		}
		 
		long wibuKeyHandle = getWibuKeyHandle();
		
		try
		{
			WkJavaApi.WKBBOXLIST boxList = new WkJavaApi.WKBBOXLIST();
			getWibuKeyPortObject(wibuKeyHandle, boxList);

			WkJavaApi.WKBEXTMEM pvDest = new WkJavaApi.WKBEXTMEM();
			for (int j = 0; j < expireDate.length(); j++) 
			{
				pvDest.abData[j] = (byte) expireDate.charAt(j);
			}

			updateWibuKey(wibuKeyHandle, EXPIRE_DATE_PAGE, boxList, pvDest);
		} 
		catch (Exception e) 
		{
			throw e;
		} 
		finally
		{
			try
			{
				closeWibuKey(wibuKeyHandle);
			}
			catch (Exception e)
			{
				// close failures are ignored
			}
		}
	}

	/**
	 * <p>
	 * Constructor of WibuKeyTool.
	 * </p>
	 * <p>
	 * Description: Reads the WIBU signature file.
	 * </p>
	 */
	private WibuKeyTool() throws Exception
	{
		readSignatureFile();
	}

	/**
	 * <p>
	 * Reads the signature file.
	 * </p>
	 * <p>
	 * Description: Reads the signature file: Signature.dat.
	 * </p>
	 * 
	 * @throws GUILoginException
	 *             , Exception, throw it up
	 */
	private void readSignatureFile() throws GUILoginException, Exception
	{
		// The file is looked up on the system class path, not relative to this class's package.
		InputStream is = null;
		is = ClassLoader.getSystemResourceAsStream(this.SIGNATURE_FILE_NAME);

		if (is == null) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_SIGNATURE_FILE_NOT_EXIST);
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_SIGNATURE_FILE_NOT_EXIST);
		}

		try 
		{
			// The layout of Signature.dat is a 4-byte firm code, then a 4-byte user code, then 8
			// signature bytes, read in that order.
			fCode = readInt(is);
			logger.debug("fCode=" + fCode);

			uCode = readInt(is);
			logger.debug("uCode=" + uCode);

			// The signature goes into the static array that every later box read and write passes
			// as abSignature. Re-reading replaces it for all callers.
			is.read(sign, 0, sign.length);
			for (int i = 0; i < sign.length; i++) 
			{
				logger.debug(sign[i] & 255);
			}
		} 
		catch (IOException ioe) 
		{
			logger.error(ERROR_MSG_SIGNATURE_FILE_READ_ERROR + ":" + ioe);
			throw new GUILoginException(ERROR_MSG_SIGNATURE_FILE_READ_ERROR);
		} 
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				logger.error(e);
			}
		}
	}

	/**
	 * <p>
	 * Gets the integer from input stream.
	 * </p>
	 * <p>
	 * Description: Reads four bytes from the input stream in little-endian order.
	 * </p>
	 * 
	 * @return the integer after formatting
	 */
	private static int readInt(InputStream is) throws IOException
	{
		int ch4 = is.read();
		int ch3 = is.read();
		int ch2 = is.read();
		int ch1 = is.read();
		// The file stores each int little-endian, so the first byte read is the lowest. For
		// example, bytes 01 02 03 04 give 0x04030201.
		return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);
	}

	/**
	 * <p>
	 * Get handle of WIBU key.
	 * </p>
	 * <p>
	 * Description: Get handle of WIBU key.
	 * </p>
	 */
	private long getWibuKeyHandle() throws GUILoginException, Exception
	{
		WkJavaApi.WKBACCESS wkbacc = new WkJavaApi.WKBACCESS();
		wkbacc.lFirmCode = fCode;
		wkbacc.lUserCode = uCode;
		wkbacc.bVersionHigh = (byte) 0;
		wkbacc.bVersionLow = (byte) 0;
		wkbacc.flStdCtrl = 256L;
		wkbacc.flCtrl = 2L;
		wkbacc.idNetUser = 65535;
		wkbacc.pszAppName = new StringBuffer(this.APP_NAME);

		// The firm and user codes from the signature file must already be loaded; the constructor
		// guarantees this before any instance exists.
		long wibuKeyHandle = WkJavaApi.WkbAccess2(3L, wkbacc);
		logger.debug("wibuKeyHandle=" + wibuKeyHandle);

		if (0L == wibuKeyHandle 
			&& 102L == wibuKeyHandle) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_WIBU_KEY_USER_ACCESS_LIMIT_REACH + "error id="
					+ WkJavaApi.WkbGetLastError());
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_WIBU_KEY_USER_ACCESS_LIMIT_REACH);
		}

		if (0L == wibuKeyHandle) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_WIBU_KEY_ACCESS_ERROR + "error id="
					+ WkJavaApi.WkbGetLastError());
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_WIBU_KEY_ACCESS_ERROR);
		}

		return wibuKeyHandle;
	}

	/**
	 * <p>
	 * Get WIBU key port object.
	 * </p>
	 * <p>
	 * Description: Get WIBU key port object.
	 * </p>
	 */
	private int getWibuKeyPortObject(long wibuKeyHandle, WkJavaApi.WKBBOXLIST boxList) throws Exception
	{
		int result = WkJavaApi.WkbListPort2(wibuKeyHandle, 0L, this.USB_PORT, boxList, 0);
		if (result == 0) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_WIBU_KEY_PORT_OPER_ERROR + "error id="
					+ WkJavaApi.WkbGetLastError());
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_WIBU_KEY_PORT_OPER_ERROR);
		} 
		else if (boxList.awkbsr.length > 1) 
		{
			logger.info("boxList.awkbsr.length > 1");
		}
		return result;
	}

	/**
	 * <p>
	 * Get WIBU key box object.
	 * </p>
	 * <p>
	 * Description: Reads the given page of the first box into pvDest.
	 * </p>
	 */
	private long getWibuKeyBoxObject(	long wibuKeyHandle, short page,
										WkJavaApi.WKBBOXLIST boxList,
										WkJavaApi.WKBEXTMEM pvDest) throws Exception
	{
		pvDest.fsCtrl = 1;
		pvDest.iPage = page;
		pvDest.abSignature = sign;

		long result = WkJavaApi.WkbListBox2(wibuKeyHandle,
				32L, this.USB_PORT,
				boxList.awkbsr[0], pvDest);
		if (0L == result) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_WIBU_KEY_BOX_DATA_READ_ERROR + "error id="
					+ WkJavaApi.WkbGetLastError());
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_WIBU_KEY_BOX_DATA_READ_ERROR);
		}
		return result;
	}

	/**
	 * <p>
	 * Updates the WIBU key.
	 * </p>
	 * <p>
	 * Description: Writes pvDest to the given page of the first box.
	 * </p>
	 */
	private void updateWibuKey(	long wibuKeyHandle, short page,
										WkJavaApi.WKBBOXLIST boxList,
										WkJavaApi.WKBEXTMEM pvDest) throws Exception
	{
		pvDest.fsCtrl = 1;
		pvDest.iPage = page;
		pvDest.abSignature = sign;

		boolean result = WkJavaApi.WkbProgram2(wibuKeyHandle,
				32L, this.USB_PORT,
				boxList.awkbsr[0], pvDest);
		if (!result) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_WIBU_KEY_BOX_DATA_UPDATE_ERROR + "error id="
					+ WkJavaApi.WkbGetLastError());
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_WIBU_KEY_BOX_DATA_UPDATE_ERROR);
		}
	}

	/**
	 * <p>
	 * Closes the WIBU key.
	 * </p>
	 * <p>
	 * Description: Closes the WIBU key.
	 * </p>
	 */
	private void closeWibuKey(long wibuKeyHandle) throws Exception
	{
		boolean result = WkJavaApi.WkbRelease2(wibuKeyHandle);
		if (!result) 
		{
			logger.error(WibuKeyTool.ERROR_MSG_WIBU_KEY_CLOSE_ERROR + "error id="
					+ WkJavaApi.WkbGetLastError());
			throw new GUILoginException(WibuKeyTool.ERROR_MSG_WIBU_KEY_CLOSE_ERROR);
		}
	}

	/**
	 * <p>
	 * Formats the result from input para: pvDest.
	 * </p>
	 * <p>
	 * Description: Formats the result from input para: pvDest.
	 * </p>
	 * 
	 * @param pvDest
	 *            the input parameter to be formatted
	 * @param result
	 *            the result after formatting
	 * @throws GUILoginException
	 */
	private void formatResult(	ArrayList<String> result,
								WkJavaApi.WKBEXTMEM pvDest) throws GUILoginException
	{
		StringBuffer sb = new StringBuffer();

		for (int j = 0; j < pvDest.abData.length; j++) 
		{
			// Page data ends at the first zero byte. A page that starts with zero counts as empty
			// and throws below.
			if (pvDest.abData[j] == 0) break;
			sb.append((char) pvDest.abData[j]);
		}

        logger.debug("key content=" + sb.toString());
        
        String tempStr= new String(sb);
        
        if (tempStr.length() == 0) 
        {
        	logger.error(WibuKeyTool.ERROR_MSG_WIBU_KEY_BOX_DATA_NONE);
            throw new GUILoginException(WibuKeyTool.ERROR_MSG_WIBU_KEY_BOX_DATA_NONE);
        } 
        else 
        {
            // split drops trailing empty strings, so "A,B," gives [A, B]. An empty entry in the
            // middle, as in "A,,B", is kept as "".
            String[] tempArray= tempStr.split(WibuKeyTool.OP_ORG_CODE_SPLIT_CHAR);
            
            if(tempArray==null){
                return;
            }
            for(int i=0; i<tempArray.length; i++){
                result.add(tempArray[i]);
            }            
            logger.debug("key content array="+result.toString());

        }

	}
	
	/**
	 * <p>
	 * Formats the result from input par: pvDest.
	 * </p>
	 * <p>
	 * Description: Formats the result from input par: pvDest.
	 * </p>
	 * 
	 * @throws GUILoginException
	 */
	private String formatResult(	WkJavaApi.WKBEXTMEM pvDest) throws GUILoginException
	{
		StringBuffer sb = new StringBuffer();

		for (int j = 0; j < pvDest.abData.length; j++) 
		{
			// This is the same zero-terminated read as the list version, but without splitting on
			// commas.
			if (pvDest.abData[j] == 0) break;
			sb.append((char) pvDest.abData[j]);
		}

        logger.debug("key content=" + sb.toString());
        
       String tempStr= new String(sb);
        
       if (tempStr.length() == 0) 
       {
        	logger.error(WibuKeyTool.ERROR_MSG_WIBU_KEY_BOX_DATA_NONE);
            throw new GUILoginException(WibuKeyTool.ERROR_MSG_WIBU_KEY_BOX_DATA_NONE);
       } 
       else 
       {
    	   return tempStr;
       }

	}

	public static void main(String[] args)
	{
		try
		{
			//Update expire date
			WibuKeyTool.getInstance().updateExpireDate("2010-12-03");
		
			//Set the OP Org. Code.
			ArrayList<String> oPOrgCodes = new ArrayList<String>();
			oPOrgCodes.add("ORG001");
			oPOrgCodes.add("ORG007");
			oPOrgCodes.add("ORG008");
			oPOrgCodes.add("ORG009");
        
			ArrayList<String>  result= WibuKeyTool.getInstance().getOPOrgCodes();
			logger.debug("result=" + result);
			
			String result1= WibuKeyTool.getInstance().getExpireDate();
	        logger.debug("result=" + result1);
			
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
