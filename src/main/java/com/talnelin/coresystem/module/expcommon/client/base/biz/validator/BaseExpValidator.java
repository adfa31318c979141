/*
 * Validates scanned barcodes and answers existence questions for a scanned waybill. run rejects a
 * barcode or container number that fails ExpCommonUtils.checkEnoughChart, using error 902, and
 * clears the record's earlier check results. checkElectronicSurface combines isElectronicSurface,
 * which asks the scan service for the number type, with stringFilter and a trailing check digit
 * from DecodeUtil. Most other methods are thin lookups over DAOs taken from BaseExp getters, and
 * the boolean checks treat a non-null row as existence. checkPkgWeight keeps a confirmed choice in
 * a static flag that every instance shares.
 */
package com.talnelin.coresystem.module.expcommon.client.base.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpAuxContainerCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTakingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillReturnItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 收派操作规则验证基类
 *
 */
public class BaseExpValidator extends BaseExp implements IExpValidator{
	
	/**
	 * The barcode test runs before the record is touched, so a bad key throws without clearing
	 * earlier check results. The container number is tested only after the clear, and only for an
	 * ExpOpRecordContainer with a non-blank number.
	 */
	@Override
	public void run(ExpBaseAux item) throws ExpException {
		if(item != null && !StringUtils.isBlank(item.getKey()) && !ExpCommonUtils.checkEnoughChart(item.getKey())){
			throw new ExpException("902", "条码","条码中不能包含全角字符，请检查");
		}
		AbstractExpOpRecord recode = item.getExpOpRecord();
		if(recode != null){
			recode.clearCheckResult() ;
		}
		if(recode != null && recode instanceof ExpOpRecordContainer ){
			ExpOpRecordContainer recod = (ExpOpRecordContainer)recode;
			if(!StringUtils.isBlank(recod.getContainerNo())){
				if(!ExpCommonUtils.checkEnoughChart(recod.getContainerNo())){
					throw new ExpException("902", "条码","条码中不能包含全角字符，请检查");
				}
			}
		}
	}
	
	/**
	 * Numbers that isElectronicSurface does not classify pass without checks. For the rest, every
	 * failure (bad characters, a non-numeric body, digest errors) becomes the same 902 exception.
	 */
	public void checkElectronicSurface(String waybillNo) throws ExpException{
		if(isElectronicSurface(waybillNo)){
			if(!stringFilter(waybillNo)){
				throw new ExpException("902","条码","非法的电子面单") ;
			}
			// The body drops the prefix and the final check digit: DD1234567 gives 123456 and
			// digit 7, B88012 gives 8801 and 2, and 80012 gives 8001 and 2. toUpperCase lets a dd
			// prefix take the D branch.
			String checkSeq= null;
			if(waybillNo.toUpperCase().startsWith("D")){
				checkSeq= waybillNo.substring(2,waybillNo.toCharArray().length-1);
			}else if(waybillNo.toUpperCase().startsWith("B")){
				checkSeq= waybillNo.substring(1,waybillNo.toCharArray().length-1);
			}else{
				checkSeq= waybillNo.substring(0,waybillNo.toCharArray().length-1);
			}
			try{
				// Long.parseLong throws NumberFormatException for an empty body (DD1 gives ""),
				// for letters after a B prefix, or for values beyond the long range, and the catch
				// below turns that into 902.
				int result= DecodeUtil.encryptYTO(Long.parseLong(checkSeq));
				Character endNo= waybillNo.charAt(waybillNo.toCharArray().length-1);
				// The decimal text of the result must equal the single final character of the
				// waybill number.
				if(!String.valueOf(result).equals(String.valueOf(endNo))){
					throw new ExpException("902","条码","非法的电子面单") ;
				}
			}catch(NoSuchAlgorithmException e){
				e.printStackTrace();
				throw new ExpException("902","条码","非法的电子面单") ;
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
				throw new ExpException("902","条码","非法的电子面单") ;
			}catch(NumberFormatException e){
				throw new ExpException("902","条码","非法的电子面单") ;
			}

		}
	}
	
	/**
	 * The scan-service lookup comes first, and any exception from it means false. Next,
	 * 18-character numbers (after trim) are excluded. Only type CODE0001 numbers count, and only
	 * if they start with 8 or B or are two D letters of either case followed by digits.
	 */
	private boolean isElectronicSurface(String no){
		if(StringUtils.isEmpty(no)){
			return false;
		}
		String type= null;
		try{
			type= getNumberType(no);
		}catch(Exception e){
			return false;
		}
		if(no.trim().length()== 18){
			return false;
		}
		if("CODE0001".equals(type)){
			if(no.length()> 0 && no.charAt(0)== '8'){
				return true;
			}
			Pattern pattern= Pattern.compile("[Dd]{2}[0-9]*");
			Matcher matcher= pattern.matcher(no);
			if(matcher.matches()){
				return true;
			}
			if(no.length()> 0 && no.charAt(0)== 'B'){
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Takes the first three SHA-1 bytes of the decimal text wrapped in braces with the salt, reads
	 * them as six hex digits, and returns that value mod 10, so the result is 0 to 9. For example,
	 * bytes 0a ff 01 give 0x0aff01 = 720641, which returns 1.
	 */
	public static int encrypt(long text) throws NoSuchAlgorithmException, UnsupportedEncodingException{
		String salt= "SALT_PLACEHOLDER";
		MessageDigest md= MessageDigest.getInstance("SHA-1");
		md.update((text+ "{"+ salt+ "}").getBytes("UTF-8"));
		byte[] hashs= md.digest();
		StringBuffer sBuffer= new StringBuffer();
		for(int i= 0;i< 3;i++){
			// Adding 0x100 and then dropping the first character keeps the leading zero, so byte
			// 0x0a becomes "0a" rather than "a".
			sBuffer.append(Integer.toString((hashs[i]& 0xff)+ 0x100, 16).substring(1));
		}
		int result= Integer.parseInt(sBuffer.toString(),16);
		return result% 10;
	}
	
	/**
	 * Accepts all-digit strings, two D letters of either case followed by digits, or anything
	 * starting with uppercase B. Null or empty input is rejected before the digit pattern runs,
	 * because that pattern would also match an empty string.
	 */
	public boolean stringFilter(String wayBill){
		if(StringUtils.isEmpty(wayBill)){
			return false;
		}
		Pattern pattern= Pattern.compile("[0-9]*");
		Matcher matcher= pattern.matcher(wayBill);
		if(matcher.matches()){
			return true;
		}
		pattern= Pattern.compile("[Dd]{2}[0-9]*");
		matcher= pattern.matcher(wayBill);
		if(matcher.matches()){
			return true;
		}
		if(wayBill.length()> 0&& wayBill.charAt(0)== 'B'){
			return true;
		}
		return false;
	}
	
	/**
	 * Null signals an invalid scan code. Other exceptions from the scan service propagate to the
	 * caller.
	 */
	private String getNumberType(String number){
		String scanNumberType= "";
		try{
			scanNumberType= getScanNewSvc().getScanNumberType(number);
		}catch(InvalidScanCodeException e){
			return null;
		}
		return scanNumberType;
	}
	
	/**
	 * StringUtils.equals is null-safe, so a null type matches a number the scan service rejects.
	 */
	protected boolean checkNumberType(String number, String type){
		if(StringUtils.equals(type, getNumberType(number))){
			return true;
		}
		return false;
	}
	
	/**
	 * Uses the same null-safe matching for each array element, and an empty array gives false.
	 */
	protected boolean checkNumberType(String number, String[] types){
		String objectType= getNumberType(number);
		if(types.length> 0){
			for(String type : types){
				if(StringUtils.equals(type, objectType)){
					return true;
				}
			}
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * How a match is found depends on the op code. For 310, 111, 131 and 311, the taking download
	 * info can also satisfy the check. Any other op code needs a check row under that same code.
	 */
	protected boolean isExistInSQlServer(String waybillNo, int opCode) throws ExpException{
		if((opCode== 310|| opCode== 111|| opCode== 131|| opCode== 311)){
			if(opCode== 111|| opCode== 131){
				// 111 and 131 look under op code -1 rather than their own code. Failing that, any
				// download row satisfies 111, while 131 also needs a destination org code.
				if(getItemFormSQLServer(waybillNo, -1)!= null){
					return true;
				}
				ExpTakingDownloadInfo expDowninfo= getItemFormSQLServer(waybillNo);
				if(expDowninfo!= null){
					if(opCode== 111){
						return true;
					}else{
						if(expDowninfo.getDesOrgCode()!= null&& opCode== 131){
							return true;
						}
					}
				}
			}else{
				// 310 and 311 look under their own code, then accept a download row only if it has
				// a destination org code.
				if(getItemFormSQLServer(waybillNo, opCode)!= null){
					return true;
				}
				ExpTakingDownloadInfo expDowninfo= getItemFormSQLServer(waybillNo);
				if(expDowninfo!= null&& expDowninfo.getDesOrgCode()!= null){
					return true;
				}
			}
		}else{
			if(getItemFormSQLServer(waybillNo, opCode)!= null){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Looks for a check row under op code 365.
	 */
	protected boolean isExistBLineThreeSectionInSQlServer(String waybillNo, Integer opCode) throws ExpException{
		if(getItemFormSQLServer(waybillNo, 365)!= null){
			return true;
		}
		return false;
	}
	
	/**
	 * Looks for a check row under op code 171.
	 */
	protected boolean isDeliOrUnTruckReturnSQlServer(String waybillNo, int opCode) throws ExpException{
		if(getItemFormSQLServer(waybillNo, 171)!= null){
			return true;
		}
		return false;
	}
	
	/**
	 * Looks for a check row under op code 710.
	 */
	protected boolean isDeliverySQlServer(String waybillNo, int opCode) throws ExpException{
		if(getItemFormSQLServer(waybillNo, 710)!= null){
			return true;
		}
		return false;
	}
	
	/**
	 * The diff window goes to the return-item DAO unchanged, and any matching return row means
	 * true.
	 */
	protected boolean isRetrunItemByTime(int diff, String waybillno) throws ExpException{
		if(getRepeatReturnItem(diff, waybillno)!= null){
			return true;
		}
		return false;
	}
	
	/**
	 * Looks for a check row under op code 741.
	 */
	protected boolean isFailesSignature(String waybillNo, int opCode) throws ExpException{
		if(getItemFormSQLServer(waybillNo, 741)!= null){
			return true;
		}
		return false;
	}
	
	/**
	 * Looks for a check row under op code 740.
	 */
	protected boolean isReturnSignature(String waybillNo, int opCode) throws ExpException{
		if(getItemFormSQLServer(waybillNo, 740)!= null){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the DAO's int result unchanged.
	 */
	protected int insertByTruck(ExpWayBillCheckItem item) throws ExpException{
		return getWayBillCheckItemDao().insertForTrucking(item);
	}

	protected boolean isExisP2pTaking(String waybillNo) throws ExpException{
		if(getP2pTakingItem(waybillNo)!= null){
			return true;
		}
		return false;
	}
	
	/**
	 * This variant matches any of several op codes, and the array goes straight to the DAO.
	 */
	protected boolean isExistInSQlServer(String waybillNo, int[] opCode) throws ExpException{
		if(getItemFormSQLServer(waybillNo, opCode)!= null){
			return true;
		}
		return false;
	}
	
	protected boolean isExistInSQlServer(String waybillNo, int opCode, String ioType) throws ExpException{
		if(getItemFormSQLServer(waybillNo, opCode, ioType)!= null){
			return true;
		}
		return false;
	}
	
	/**
	 * Narrows the lookup to one container number via selectByCon.
	 */
	protected boolean isExistInSQlServer2(String waybillNo, int opCode, String containerNo) throws ExpException{
		if(getItemFormSQLServer2(waybillNo, opCode, containerNo)!= null){
			return true;
		}
		return false;
	}
	
	protected boolean isExistInSQlServer(String waybillNo, int[] opCode, String ioType) throws ExpException{
		if(getItemFormSQLServer(waybillNo, opCode, ioType)!= null){
			return true;
		}
		return false;
	}
	
	protected ExpP2PTakingItem getP2pTakingItem(String waybillNo) throws ExpException{
		return getWayBillCheckItemDao().selectByWaybillNo(waybillNo);
	}
	
	protected ExpP2PTruckLoadingItem getP2pTruckLoadingItem(String waybillNo) throws ExpException{
		return getWayBillCheckItemDao().selectTruckLoadingByWaybillNo(waybillNo);
	}
	
	protected ExpP2PContainerItem getP2pContainerItem(String waybillNo) throws ExpException{
		return getWayBillCheckItemDao().selectP2PContainer(waybillNo);
	}
	
	/**
	 * These lookup helpers return the DAO row or null, and the boolean checks above rely on that
	 * null.
	 */
	protected ExpWayBillCheckItem getItemFormSQLServer(String waybillNo, int opCode) throws ExpException{
		return getWayBillCheckItemDao().selectById(waybillNo, opCode);
	}
	
	protected ExpWayBillReturnItem getRepeatReturnItem(int diff, String waybillno) throws ExpException{
		return getWayBillReturnItemDao().selectReturnItemByTime(diff, waybillno);
	}

	protected ExpWayBillReturnItem getItemReturnFormSQLServer(String waybillNo, int opCode) throws ExpException{
		return getWayBillReturnItemDao().selectById(waybillNo, opCode);
	}
	
	protected ExpAuxContainerCheckItem getItemFromSQLServer(String waybillNo, String nextOrgCode, int opCode) throws ExpException{
		return getAuxContainerCheckItemDao().selectById(waybillNo, nextOrgCode, opCode);
	}
	
	protected ExpWayBillCheckItem getWaybillItemByDay(String waybillNo, int opCode, String dayNum) throws ExpException{
		return getWayBillCheckItemDao().selectByDay(waybillNo, opCode, dayNum);
	}

	/**
	 * Reads the taking download info by waybill number alone, which isExistInSQlServer uses as its
	 * fallback for the destination org code.
	 */
	protected ExpTakingDownloadInfo getItemFormSQLServer(String waybillNo) throws ExpException{
		return getTakingDownloadInfoItemDao().selectById(waybillNo);
	}

	protected ExpWayBillCheckItem getItemFormSQLServer(ExpWayBillCheckItem item) throws ExpException {
		return getWayBillCheckItemDao().select(item);
	}

	protected ExpWayBillCheckItem getItemFormSQLServer(String waybillNo, int opCode, String ioType) throws ExpException {
		return getWayBillCheckItemDao().selectById(waybillNo, opCode, ioType);
	}

	protected ExpWayBillCheckItem getItemFormSQLServer2(String waybillNo, int opCode, String containerNo) throws ExpException {
		return getWayBillCheckItemDao().selectByCon(waybillNo, opCode, containerNo);
	}

	protected ExpWayBillCheckItem getItemFormSQLServer(String waybillNo, int[] opCode) throws ExpException {
		return getWayBillCheckItemDao().selectById(waybillNo, opCode);
	}

	protected List<OrgPackageRuleItem> getPackageRuleFormSQLServer(String destDistrict) throws ExpException {
		return getOrgPackageRuleItemDao().selectByDestOrgCode(destDistrict);
	}

	protected List<OrgPackageRuleItemII> getNewPackageRuleFormSQLServer(String destDistrict) throws ExpException {
		return getOrgPackageRuleItemIIDao().selectByDestOrgCode(destDistrict);
	}

	protected LocalWaybillRouteItem getLocalWaybillRouteFormSQLServer(String waybillNum) throws ExpException {
		return getjdbcRutDao().getWaybillRoute(waybillNum);
	}

	protected ExpWayBillCheckItem getItemFormSQLServer(String waybillNo, int[] opCode, String ioType) throws ExpException {
		return getWayBillCheckItemDao().selectById(waybillNo, opCode, ioType);
	}

	/**
	 * The flag is static, so once one confirmation succeeds, every instance in the process skips
	 * the dialog.
	 */
	private static boolean defaultWeightOp;
	/**
	 * The dialog opens only for a PKG delivery that needs no weight, has no max weight and has not
	 * been confirmed before. If the dialog returns false, an unchecked exception ends the
	 * operation, and the flag is set only after it returns true.
	 */
	protected void checkPkgWeight(boolean needWeight,String deliveryType,Double maxWeight) throws ExpException{
		if( needWeight == false 
				&& "PKG".equals(deliveryType) 
				&& ExpCommonUtils.isDoubleNull(maxWeight)
				&& !isDefaultWeightOp()){
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null,"确认","快件类型为包裹，点击确认表示不需要输入重量，后续操作也默认不输入重量");
			if(!isClose){
				throw	new RuntimeException("");
			}
			defaultWeightOp = true ;
		}
	}
	
	/**
	 * Instance getter over the shared static flag.
	 */
	public boolean isDefaultWeightOp() {
		return defaultWeightOp;
	}
}
