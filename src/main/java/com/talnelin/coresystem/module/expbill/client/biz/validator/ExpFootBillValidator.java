/*
 * Validates a footbill item in a fixed order. run applies the base checks, then the field-input
 * checks unless isComeFormPDA reports the item, then the activated-store lookup, then a duplicate
 * check for NEW records, and finally an origin check chosen by waybill length. Eighteen-character
 * numbers go to greenhandCheck, which works out a six-digit org code from the number itself
 * through keyDecode, getKeyNumber and coreDecode. It accepts that code when it equals the
 * operating org, a related org, or the operating org's parent, or when it passes the configured
 * activation lists. Other lengths go to materialCheck, and each rejection is an ExpException with
 * a code and a message.
 */
package com.talnelin.coresystem.module.expbill.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IEmployeeService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpFootBillValidator extends BaseExpValidator {

	/**
	 * Key whose character codes give the digits keyDecode subtracts from the last six waybill
	 * digits; changing it changes every decoded org code.
	 */
	private static String GREEDHAND_KEY = "YTO";

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// Base checks always run first; a null item returns only after they pass.
		super.run(item);
		if (item == null) {
			return;
		}
		// The cast assumes the caller passes an ExpFootBillItem; any other subtype raises
		// ClassCastException.
		ExpFootBillItem footBillItem = (ExpFootBillItem) item;
		// 广播接收的操作步骤跳过前端输入验证
		if (!isComeFormPDA(footBillItem)) {
			checkItemInput(footBillItem);
		}

		// 验证单号是否无效
		if (CommonConfig.getInstance().shouldCheckActivedStoreDB()
			&& !footBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("8")
			&& !footBillItem.getExpOpRecord().getWaybillNo().trim().startsWith("D")) {
			// The sound and the remote store call both happen before the code 150 rejection, so
			// they run even though the item is refused.
			if (activedStoreSideCheck(footBillItem) == false) {
				SoundPlayer.payNoYTO(); // 播放语音
				connectRemoteActivedStore(footBillItem.getExpOpRecord());
				throw new ExpException("150", null, "非圆通有效面单，请换单！");
			}
		}
		// 运单接收重复验证
		if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
			isReInsert(footBillItem);
		}
		// The length is measured on the trimmed waybill number, but both checks are given
		// item.getKey().
		if (item.getExpOpRecord().getWaybillNo().trim().length() == 18) {
			// 验证菜鸟电子面单
			ExpCommonUtils.getSystemTime("菜鸟电子面单验证开始");
			greenhandCheck(item.getKey(), CommonConfig.getInstance().getOpOrgCode(), "运单号码");
			ExpCommonUtils.getSystemTime("菜鸟电子面单验证结束");
		} else {
			// 运单激活/运单物料中存在检查
			ExpCommonUtils.getSystemTime("运单激活/运单物料中存在检查");
			materialCheck(item.getKey(), CommonConfig.getInstance().getOpOrgCode(), "运单号码");
			ExpCommonUtils.getSystemTime("运单激活/运单物料中存在检查结束");
		}

	}

	protected void greenhandCheck(String wayBillNo, String orgCode, String infoType) throws ExpException {
		// 获取运单号中的origncode
		String deCode = keyDecode(wayBillNo, GREEDHAND_KEY);
		if (StringUtils.isEmpty(deCode) || StringUtils.isEmpty(orgCode)) {
			throw new ExpException("151", null, infoType + "菜鸟电子面单不合法,操作网点或者面单发放网点为null！");
		}
		boolean flag = false;
		// 1.如果操作网点与面单网点是一样,那么肯定可以操作
		if (!deCode.trim().equals(orgCode.trim())) {
			// 2.如果面单网点在操作网点的归属网点中(直营和外包)
			List<String> list = getRelationOrgCode(orgCode);
			if (list == null) {
				flag = true;
			} else {
				if (!list.contains(deCode)) {
					flag = true;
				}
			}

			// A set flag means the decoded org is not among the related orgs, so one of the
			// fallbacks below must approve it or code 151 is thrown.
			if (flag) {
				// 3.根据面单网点查询Org_Info中的parentId是否与操作网点相同
				if (CommonConfig.getInstance().shouldCheckTakingAcMc()) {
					OrgInfo orgInfo = BeanHolder.getBean(IOrgInfoService.class).getOrgInfo(deCode);
					// 4.查不到orgInfo时只校验激活网点配置
					if (orgInfo != null) {
						// A decoded org whose parent is the operating org is accepted without
						// consulting the activation lists.
						if (!orgInfo.getParentOrgId().trim().equals(orgCode.trim())) {
							if (!checkActivatedOrgCode(orgCode, infoType, deCode)) {
								throw new ExpException("151", null, infoType + "不属于当前网点！" + "当前操作网点" + orgCode + "面单发放网点"
									+ deCode);
							}
						}
					} else {
						if (!checkActivatedOrgCode(orgCode, infoType, deCode)) {
							throw new ExpException("151", null, infoType + "不属于当前网点！" + "当前操作网点" + orgCode
								+ "面单发放网点" + deCode);
						}
					}
				} else {
					if (!checkActivatedOrgCode(orgCode, infoType, deCode)) {
						throw new ExpException("151", null, infoType + "不属于当前网点！" + "当前操作网点" + orgCode + "面单发放网点"
							+ deCode);
					}
				}
			}
		}
	}

	private boolean checkActivatedOrgCode(String orgCode, String infoType, String deCode) {
		boolean flag = false;
		try {
			List<String> activatedOrgCode = VolumeMeasureConfigProperties.getInstance().getPropertyByBase64(
				"activatedorgcode");
			List<String> operatorOrgCode = VolumeMeasureConfigProperties.getInstance().getPropertyByBase64(
				"operatororgcode");
			// Both lists must match: the decoded org must be in the activated list and the
			// operating org in the operator list. Any exception is logged and yields false, so the
			// caller rejects with 151.
			if (activatedOrgCode.contains(deCode) && operatorOrgCode.contains(orgCode)) {
				flag = true;
			}
		} catch (Exception e) {
			logger.error("获取天猫快消品激活网点异常" + e.getMessage());
		}
		return flag;
	}

	private List<String> getRelationOrgCode(String code) throws ExpException {
		String relationCodes = this.getOrgRelationItemDao().selectRelationOrgCodeByCode(code);
		// When the lookup returns null, this array of 20 nulls is skipped entry by entry, and the
		// result is an empty list.
		String[] relationOrgCode = new String[20];
		if (relationCodes != null) {
			relationOrgCode = relationCodes.split("\\|");
		}
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < relationOrgCode.length; i++) {
			if (relationOrgCode.length > 0 && relationOrgCode[i] != null
				&& !"".equals(relationOrgCode[i].trim().toString())) {
				// Entries are kept untrimmed, so "A| B" yields "A" and " B", and contains in
				// greenhandCheck matches that exact text.
				list.add(relationOrgCode[i]);
			}
		}
		return list;
	}

	public static String keyDecode(String orderId, String key) {
		String keyStr = getKeyNumber(key);
		// Only the last six digits are unmasked here; the first twelve pass unchanged into
		// coreDecode.
		char[] codes = orderId.substring(12, 18).toCharArray();
		char[] keyNums = keyStr.toCharArray();
		String keyDeCode = "";
		for (int i = 0; i < codes.length; i++) {
			int codeNumber = Integer.valueOf(codes[i] + "");
			int keyNum = Integer.valueOf(keyNums[i] + "");
			// Each digit is subtracted mod 10, e.g. code digit 3 with key digit 7 gives 6.
			keyDeCode += getSubValue(codeNumber, keyNum);
		}
		return coreDecode(orderId.substring(0, 12) + keyDeCode);
	}

	public static String getKeyNumber(String strKey) {
		Integer count = 0;
		Integer[] codes = new Integer[strKey.length()];
		char[] keyChars = strKey.toCharArray();
		for (int i = 0; i < keyChars.length; i++) {
			codes[i] = (int) keyChars[i];// 获取的是ASCII码转换成十进制表示
		}
		for (int i = 0; i < codes.length; i++) {
			int number = codes[i];
			int lastNumber = 0;
			if (i == 0) {
				lastNumber = codes[codes.length - 1];
			} else {
				lastNumber = codes[i - 1];
			}
			// codes is updated in place, so each step adds the already-summed previous value. For
			// key "AB", 65 and 66 give 65+66=131, then 66+131=197, and count is 328, producing
			// "328328".
			int res = number + lastNumber;
			codes[i] = res;
			count += res;
		}
		String keyStr = count.toString();
		// The count string is repeated until it has at least six characters, then cut to exactly
		// six.
		while (keyStr.length() < 6) {
			keyStr += count.toString();
		}
		keyStr = keyStr.substring(0, 6);
		return keyStr;
	}

	public static int getSubValue(int num1, int num2) {
		Integer res = 0;
		if (num1 >= num2) {
			res = num1 - num2;
		} else {
			// Borrowing 10 keeps the result a single digit for digit inputs.
			res = num1 + 10 - num2;
		}
		// This is reached only when the inputs are not single digits; in that case the last
		// decimal digit is kept.
		if (res >= 10) {
			String sres = res.toString();
			sres = sres.substring(sres.length() - 1);
			return Integer.valueOf(sres);
		}
		return res;
	}

	public static String coreDecode(String waybillCode) {
		char[] allCodes = waybillCode.toCharArray();
		Integer[] allRes = new Integer[18];
		Integer beforeCt = 0;
		for (int i = 0; i < 12; i++) {
			int lastNumber = 0;
			int curNumber = Integer.valueOf(allCodes[i] + "");
			if (i == 0) {
				// The first digit is paired with the twelfth, wrapping the chain around.
				lastNumber = Integer.valueOf(allCodes[11] + "");
			} else {
				if (i == 2) {
					// Position 2 ignores its own digit and adds the first two results instead.
					int threeCt = getAddValue(allRes[0], allRes[1]);
					allRes[i] = threeCt;
					beforeCt += threeCt;
					continue;
				} else {
					lastNumber = allRes[i - 1];
				}
			}
			int ctRes = getAddValue(lastNumber, curNumber);
			allRes[i] = ctRes;
			beforeCt += ctRes;
		}
		// The sum of the twelve results is at most 108, and it is expanded to a six-digit mask.
		Integer[] beforeCts = getBeforeCtTo6(beforeCt);
		for (int i = 0; i < 6; i++) {
			// The mask is stripped from the last six digits, one digit per position.
			int nct = getSubValue(Integer.valueOf(allCodes[i + 12] + ""), beforeCts[i]);
			allRes[i + 12] = nct;
		}
		Integer[] resOrgCodes = new Integer[6];
		for (int i = 0; i < 6; i++) {
			int nextNumber = 0;
			if (i == 5) {
				// The first org digit uses result 11 plus the last org digit, which was already
				// set when i was 0.
				nextNumber = getAddValue(allRes[11], resOrgCodes[5]);
			} else {
				// The other org digits are differences of adjacent unmasked digits, e.g.
				// allRes[17]=4 and allRes[16]=9 give resOrgCodes[5]=5.
				nextNumber = allRes[16 - i];
			}
			int nct = getSubValue(allRes[17 - i], nextNumber);
			resOrgCodes[5 - i] = nct;
		}

		String res = resOrgCodes[0] + "" + resOrgCodes[1] + "" + resOrgCodes[2] + "" + resOrgCodes[3] + ""
			+ resOrgCodes[4] + "" + resOrgCodes[5];
		return res;
	}

	public static int getAddValue(int num1, int num2) {
		Integer res = num1 + num2;
		if (res >= 10) {
			String sres = res.toString();
			sres = sres.substring(sres.length() - 1);
			return Integer.valueOf(sres);
		}
		return res;
	}

	public static Integer[] getBeforeCtTo6(Integer beforeCt) {
		String beforeCts = beforeCt.toString();
		while (beforeCts.length() < 6) {
			// The string is doubled rather than appended once, e.g. 12 becomes 1212, then
			// 12121212, then 121212 after the cut; 0 becomes 000000.
			beforeCts += beforeCts;
		}
		beforeCts = beforeCts.substring(0, 6);
		Integer[] res = new Integer[6];
		char[] beforeCtc = beforeCts.toCharArray();
		for (int i = 0; i < beforeCtc.length; i++) {
			res[i] = Integer.valueOf(beforeCtc[i] + "");
		}
		return res;
	}

	/**
	 * 验证是否未揽件
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void isTaking(ExpFootBillItem item) throws ExpException {
		if (CommonConfig.getInstance().shouldPreviousNextCmp()
			&& !this.isExistInSQlServer(item.getKey(), 310)) {
			throw new ExpException("105", null, "未揽收,请检查");
		}

	}

	/**
	 * 验证是否已接收入库
	 * 
	 * @throws ExpException
	 */
	protected void isReInsert(ExpFootBillItem item) throws ExpException {
		// A record for the same key under this item's own op code counts as a duplicate.
		if (this.isExistInSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())) {
			throw new ExpException("101", null, "运单号码重复");
		}
	}

	/**
	 * 验证数据的合法性
	 * 
	 * @param item
	 */
	private void checkItemInput(ExpFootBillItem item) throws ExpException {
		// 验证运单号码
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码", "请输入运单号码");
		}
		// 判断单号类型
		if (!checkNumberType(item.getItemNumber(), "CODE0001") && !checkNumberType(item.getItemNumber(), "CODE0019")
			&& !checkNumberType(item.getItemNumber(), "CODE0027")) {
			// The number must match at least one of the three number types. This runs only after
			// the blank check.
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}

		// 验证收派员
		if (StringUtils.isBlank(item.getItemEmpCode())) {
			throw new ExpException("901", "收派员", "请输入收派员号码");
		}
		// 判断收派员号码类型
		if (!checkNumberType(item.getItemEmpCode(), "CODE0012")) {
			throw new ExpException("902", "收派员", "收派员号码不合法");
		}

		// 是否存在该收派员
		if (BeanHolder.getBean(IEmployeeService.class).getEmployeeInfo(null, item.getItemEmpCode()) == null) {
			// The employee lookup comes last, so the service only receives codes that passed the
			// format check.
			throw new ExpException("930", "收派员", "收派员不存在");
		}
	}

	protected boolean activedStoreSideCheck(ExpFootBillItem item) throws ExpException {
		ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
		List<TMatMaterialCompress> activedMaterials = this.getActivedStoreSide(item.getKey());
		ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
		// A null result and an empty result both mean no activated material.
		if (activedMaterials != null && activedMaterials.size() > 0) {
			return true;
		}
		return false;
	}
}
