/*
 * Validates a package item before it is saved, for both package building and unpacking. run is the
 * entry point: it first lets ExpContainerValidator run its checks, then chooses a check sequence
 * by the item's op code (110 or 111) and by whether integrated sorting is enabled in
 * SortingConfigProperties. Every check reports failure by throwing ExpException, so the first
 * failing check stops all later ones. Some rule checks only record a result on the item's record
 * instead of throwing. Most checks read local SQL Server data, remote services or CommonConfig
 * switches through methods inherited from ExpContainerValidator.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;
import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpPackageValidator extends ExpContainerValidator {
	public ExpPackageValidator(){
		
	}
	
	/**
	 * Stores the check-box and thread managers in fields inherited from ExpContainerValidator; the
	 * no-argument constructor leaves them unset.
	 */
	public ExpPackageValidator(ExpContainerCheckBoxManager checkBoxMgr,
			ExpContainerThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}
	
	
	
	/**
	 * 拆包、建包校验
	 * @param item1
	 * @throws ExpException 
	 */
	@Override
	public void run(ExpBaseAux item1) throws ExpException {
		
		// The parent's checks run first and receive item1 even when it is null, because the null
		// guard only comes after this call.
		super.run(item1);
		
		if (item1 == null) {
			return;
		}
		ExpPackageItem item =(ExpPackageItem) item1;
		int opCode = item.getOpCode();
		
		// If the sorting configuration cannot be read, the IOException is logged and this stays
		// false, so the longer non-integrated check sequence runs.
		boolean autoMatic = Boolean.FALSE;
		// 读配置文件，是否开启综合分拣
		try{
			SortingConfigProperties.getInstance();
			autoMatic = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
		}catch(IOException e1){
			logger.error(e1.getMessage(), e1);
		}
		
		// With integrated sorting on, the format, material, destination and route checks of the
		// other branch are skipped, and only the repeat checks and the remote waybill lookup
		// remain.
		if (autoMatic){
			if (110 == opCode) {
				// 拆包验证
				if (!isComeFormPDA(item)){
					// Items not coming from a PDA only get the repeat-unpack check; PDA items also
					// get isContainerReInsert.
					isRePackage(item, new int[] { 180, 121, 131 });
					
				}else if (isComeFormPDA(item)){
					isRePackage(item, new int[] { 180, 121, 131 });
					
					isContainerReInsert(item, opCode);
				}
				
				
				
				
			} else if (111 == opCode) {
				
				long startTime = System.currentTimeMillis();
				logger.debug("重复验证，当前时间："
						+ System.currentTimeMillis() + "单号："
						+ item1.getKey());
				// 重复建包
				if ("NEW".equals(item1.getExpOpRecord()
						.getAuxOpCode())) {
					// A record whose aux op code is "NEW" is checked against its own op code plus
					// 131 and 121. A PDA record is checked only against its own op code. A record
					// that is neither skips the repeat check.
					int[] opCodes = new int[] {
							item.getOpCode(),
							131,
							121 };
					isReInsert(item, opCodes);
				}
				// 接驳重复建包
				else if (isComeFormPDA(item)) {
					int[] opCodes = new int[] {
							item.getOpCode() };
					isReInsert(item, opCodes);
				}
				
				// Numbers that start with "8" or "D" after trimming skip the remote lookup. Any
				// other number with no match makes the validator send the op record to the remote
				// store and then reject the item with code 150.
				if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
					// 远程调用activedStore，判断订单号是否存在或订单号不为8,D开头不验证
					if (!item.getItemNumber().trim().startsWith("8")
							&& !item.getItemNumber().trim().startsWith("D")
							&& !this.activedStoreSideCheck(item)) {
						// 如果远程调用activedStore返回日志
						SoundPlayer.payNoYTO();
						connectRemoteActivedStore(item1.getExpOpRecord());
						throw new ExpException("150", null, "非圆通有效面单，请换单！");
					}
				}
				long endTime = System.currentTimeMillis();
				logger.debug("重复验证结束，当前时间：" + endTime + "单号："
						+ item1.getKey() + "，耗时：" + (endTime - startTime));
			}
		}
		else{
			
			// The order matters here: field and format checks come before the material check,
			// which comes before the repeat-unpack check, so an item fails on the cheapest error
			// first.
			if (110 == opCode) {
				// 拆包验证
				if (!isComeFormPDA(item)){
					// 包签验证
					checkContainerInput(item);
					// 拆包地、包签 以及网点校验
					materialCheck(item1.getKey(), CommonConfig.getInstance().getOpOrgCode(), "包签号码");
					// 是否重复拆包
					isRePackage(item, new int[] { 180, 121, 131 });
					
				}else if (isComeFormPDA(item)){
					// 拆包地、包签 以及网点校验
					materialCheck(item1.getKey(), CommonConfig.getInstance().getOpOrgCode(), "包签号码");
					
					// 判断同一个包签号在PAD建包下面下一个网点是否一致
					checkTheSamePackageNextOrgCode(item, opCode);
					
					// 是否重复拆包
					isRePackage(item, new int[] { 180, 121, 131 });
					
					// 是否存在 和包签同时是一家上车或者接发接口拆包
					isContainerReInsert(item, opCode);
				}
				
				
				
				
			} else if (111 == opCode) {
				
				long startTime = System.currentTimeMillis();
				logger.debug("必须输入项，当前时间："
						+ System.currentTimeMillis() + "单号："
						+ item1.getKey());
				// PDA items skip the manual field checks, because checkItemInput inspects typed
				// fields such as weights and the send/receive type.
				if (!isComeFormPDA(item)) {
					// 输入项验证
					checkItemInput(item);
				}
				
				if (CommonConfig.getInstance().shouldCheckActivedStoreDB()) {
					// 远程调用activedStore，判断订单号是否存在或订单号不为8,D开头不验证
					if (!item.getItemNumber().trim().startsWith("8")
							&& !item.getItemNumber().trim().startsWith("D")
							&& !this.activedStoreSideCheck(item)) {
						// 如果远程调用activedStore返回日志
						connectRemoteActivedStore(item1.getExpOpRecord());
						throw new ExpException("150", null, "非圆通有效面单，请换单！");
					}
				}
				
				long endTime = System.currentTimeMillis();
				logger.debug("必须输入项验证结束，当前时间：" + endTime + "单号："
						+ item1.getKey() + "，耗时：" + (endTime - startTime));
				
				startTime = System.currentTimeMillis();
				logger.debug("重复验证，当前时间："
						+ System.currentTimeMillis() + "单号："
						+ item1.getKey());
				// 重复建包
				if ("NEW".equals(item1.getExpOpRecord()
						.getAuxOpCode())) {
					int[] opCodes = new int[] {
							item.getOpCode(),
							131,
							121 };
					isReInsert(item, opCodes);
				}
				// 接驳重复建包
				else if (isComeFormPDA(item)) {
					int[] opCodes = new int[] { 
							item.getOpCode() };
					isReInsert(item, opCodes);
				}
				endTime = System.currentTimeMillis();
				logger.debug("重复验证结束，当前时间：" + endTime + "单号："
						+ item1.getKey() + "，耗时：" + (endTime - startTime));
				
				startTime = System.currentTimeMillis();
				// 建包做对比收入
				checkInOutDiff(item);
				endTime = System.currentTimeMillis();
				logger.debug("建包做对比收入，当前时间：" + endTime + "单号："
						+ item1.getKey() + "，建包做对比收入耗时："
						+ (endTime - startTime));
				
				// The C waybill grouping check only runs when the waybill-commit switch is off.
				if (!CommonConfig.getInstance().shouldCheckWaybillCommit()) {
					startTime = System.currentTimeMillis();
					//C面单校验
					ClickContainerNo(item);
					endTime = System.currentTimeMillis();
					logger.debug("C面单校验，当前时间：" + endTime + "单号："
							+ item1.getKey() + "，C面单校验耗时："
							+ (endTime - startTime));
				} 
				
				// 拆包对比录入项
				checkPackageDest(item);
				// 路由校验
				routeCheck(item);
				
			}
			
			
		}
	}
	
	
/**
 * 判断同一包签的下一个网点是否一致
 * @param item
 * @param opCode
 * @throws ExpException
 */
	private void checkTheSamePackageNextOrgCode(ExpPackageItem item, int opCode) throws ExpException{
		
		// Returns at once for any op code other than 110, so a call from another branch is
		// harmless.
		if (110 != opCode) {
			return;
		}
		
		IExpWayBillCheckItemDao util = BeanHolder.getBean(
				IExpWayBillCheckItemDao.class);
		// Only the first entry returned by selectLatestDelivery is compared. For example, if that
		// entry's next org is "A" and this record's next org is "B", the item is rejected with 153
		// and the message shows "A" with its org name.
		List<ExpWayBillCheckItem> err = util.selectLatestDelivery(item.getExpOpRecord().getWaybillNo(),opCode);		
		
		if (err != null && err.size()>0 )
		{
			ExpWayBillCheckItem checkItem = err.get(0);
			if (!(item.getExpOpRecord().getNextOrgCode().equals(checkItem.getNextOrgCode())))
			{
				String nextOrgName = this.getOrgName(checkItem.getNextOrgCode());
				throw new ExpException("153", null, "该包签已建包,但两次拆包地不一致,上次拆包网点:"
						+ checkItem.getNextOrgCode() + nextOrgName);
			} 
		}
	}
	
	/**
	 * 包签验证（内贸验证）
	 * 
	 * @param container
	 * @throws ExpException
	 */
	private void checkContainerInput(ExpPackageItem container)
			throws ExpException {
		
		// Checks are ordered so that an empty unpack place (901) is reported before an unknown one
		// (931), and both before an empty (901) or malformed (902) package tag number.
		if (StringUtils.isBlank(container.getUpPackagePlaceID())) {
			throw new ExpException("901", "拆包地", "请输入拆包地");
		}
		
		// 校验该拆包地是否存在
		IOrgInfoService orgInfoService = BeanHolder
				.getBean(IOrgInfoService.class);
		if (!orgInfoService.isOrgExists(container.getUpPackagePlaceID())) {
			throw new ExpException("931", "拆包地", "拆包地不存在");
		}
		
		if (StringUtils.isBlank(container.getContainerNumber())) {
			throw new ExpException("901", "包签号码", "请输入包签号码");
		}
		
		// 校验包签号码格式
		if (!checkNumberType(container.getContainerNumber(), "CODE0002")) {
			throw new ExpException("902", "包签号码", "包签号码不合法");
		}
		
	}
	
	/**
	 * 判断运单是否存在于大号段db4o中
	 * 
	 * @param expTakingItem
	 * @return
	 * @throws ExpException
	 */
	 public boolean activedStoreSideCheck(ExpPackageItem expTakingItem) throws ExpException {
	 
	 // Returns true only when the store returns a non-empty list for the item key; a null or empty
	 // result counts as not found. The getSystemTime calls only mark the start and end of the
	 // query.
	 List<TMatMaterialCompress> lstTMatMaterialCompress = null;
	 	ExpCommonUtils.getSystemTime("大号段DB4O查询开始");
		lstTMatMaterialCompress = getActivedStoreSide(expTakingItem.getKey());
		 ExpCommonUtils.getSystemTime("大号段DB4O查询结束");
 	if (lstTMatMaterialCompress != null && lstTMatMaterialCompress.size() > 0) {
			return true;
		} else {
			return false;
		}
	 }
	/**
	 * 输入项验证（内贸验证）
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void checkItemInput(ExpPackageItem item) throws ExpException {
		
		// A waybill number passes the format check if it matches any one of the three number
		// types; it fails only when all three reject it.
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码", "请输入运单号码");
		}
		// 校验运单号码格式
		if (!checkNumberType(item.getItemNumber(), "CODE0001")
				&& !checkNumberType(item.getItemNumber(), "CODE0019")
				&& !checkNumberType(item.getItemNumber(), "CODE0027")) {
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}
		
		if (StringUtils.isBlank(item.getItemContainerNo())) {
			throw new ExpException("901", "包签号码", "请输入包签号码");
		}
		
		// 校验包签号码格式
		if (!checkNumberType(item.getItemContainerNo(), "CODE0002")) {
			throw new ExpException("902", "包签号码", "包签号码不合法");
		}
		
		// 验重量 存在该需求
		if (item.isNeeWeight() && ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
			throw new ExpException("910", null,
					"称入重，体积重，输入重三个中必须有一个值");	
		}
		// 验体积 存在该需求
		if (item.isNeedVolume() && ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight3())) {
			throw new ExpException("910", null,
					"称入重，体积重，输入重三个中必须有一个值");
		}
		
		// A maximum weight above InputWeigthText.maxInputWeight is refused outright. A weight
		// above waringInputWeight is only confirmed in a dialog, and only for non-PDA items.
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight()) && 
				item.getItemMaxWeight() > InputWeigthText.maxInputWeight) {
			throw new ExpException("910", null,
					"重量必须小于" + InputWeigthText.maxInputWeight);
		}
		
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
				&& item.getItemMaxWeight() > InputWeigthText.waringInputWeight && !isComeFormPDA(item)) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "重量大于了50公斤，请确认！");
			if (!isClose) {
				// Declining the dialog throws a RuntimeException with an empty message instead of
				// an ExpException, so callers that only catch ExpException will not treat it as a
				// normal validation error.
				throw new RuntimeException("");
			}
		}
		
		// Only the first weight field is checked for negative values, since the error text refers
		// to the electronic scale reading.
		if (item.getItemWeight1() != null && item.getItemWeight1() < 0) {
			throw new ExpException("910", null,
					"电子称重读取重量为" + item.getItemWeight1() + " 不合法请检查电子称");
		}
		
		// The send/receive type is checked last, so any weight error is reported before a missing
		// type.
		if (StringUtils.isBlank(item.getItemIoType())) {
			throw new ExpException("220", "收发类型", "请选择收发类型");
		}
		
	}
	
	/**
	 * 重复建包判断
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void isReInsert(ExpPackageItem item, int[] opCodes)
			throws ExpException {
				// 核实该运单号是否已经装入过其他容器
						if (isExistInSQlServer(item.getKey(), null, opCodes,item.getItemIoType())) {
							throw new ExpException("100", null, "重复建包,或者已经装入其它容器");
						}
	}
	
	/**
	 * 重复建包判断
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void is(ExpPackageItem item, int[] opCodes)
			throws ExpException {
				// Unlike isReInsert, this looks up the aux route code together with the container
				// number and reports code 101.
				if (isExistInSQlServer(item.getExpOpRecord().getAuxRouteCode(),
						item.getContainerNumber(), opCodes,item.getItemIoType())) {
					throw new ExpException("101", null, "重复建包,或者已经装入其它容器");
				}
	}
	
	/**
	 * 重复拆包判断
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void isRePackage(ExpPackageItem item, int[] opCodes)
			throws ExpException {
				
				// Uses the overload that takes only the key and op codes; run passes 180, 121 and
				// 131 here.
				if(isExistInSQlServer(item.getKey(), opCodes)) {
					throw new ExpException("100", null, "该包已经上车或者已拆不能再建");
				}
	}
	
	
	/**
	 * 建包对比录入
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void checkInOutDiff(ExpPackageItem item) throws ExpException {
		
		// Delegates the build-package versus receipt comparison to checkItemIOComp in the parent.
		checkItemIOComp(item);
		
	}
	
	/**
	 * 拆包对比录入
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void checkPackageDest(ExpPackageItem item) throws ExpException {
		String destDistrict = null;//目的网点
		// The whole destination check is controlled by one CommonConfig switch; when it is off,
		// nothing is checked or recorded.
		if (!CommonConfig.getInstance().shoudCheckPackageDesOrg())
		{
			return;
		}
		
		// The destination is chosen by precedence. First, return items whose type contains "R02T"
		// use the bill source org of the first remote return record. Next, when route checking is
		// enabled, the last org on the local route is used. Next, a record with a non-empty query
		// flag uses its own destination org. Otherwise the fallback lookup is used.
		if (item.getReturnType() != null && item.getReturnType().contains("R02T")) {
			List<AbstractExpOpRecord> returnDesList = connectRemoteList(item, "expreturn/listExpOpRecordReturnForDes");
			if (returnDesList != null && returnDesList.size() > 0) {
				destDistrict = ((ExpOpRecordReturn) returnDesList.get(0)).getBillSourceOrgCode();
			}
		}else if (CommonConfig.getInstance().shoudCheckPackageDesOrgRut()) {
			// 按路由取最后一个网点作为目的网点
			LocalWaybillRouteItem waybillrout = this.getLocalWaybillRouteFormSQLServer(item
					.getItemNumber());
			if (waybillrout != null && waybillrout.getNextOrgs()!=null) {
				// For example, next orgs "A,B,C" give destination "C". A trailing comma, as in
				// "A,B,", is dropped by split, so the result is "B".
				String[] followFacilitys = waybillrout.getNextOrgs().split(",");
				destDistrict = followFacilitys[followFacilitys.length-1];
			}else{
				destDistrict = getDestDistrictFromTakingOrTruckUnloading(item);
			}
		}else if (!"".equals(item.getExpOpRecord().getQueryFlag()) 
				&& item.getExpOpRecord().getQueryFlag() != null) {
			destDistrict = item.getExpOpRecord().getDesOrgCode();
		}else {
			destDistrict = getDestDistrictFromTakingOrTruckUnloading(item);
		}
		
		// With no destination found there is nothing to compare, so the item passes without any
		// message or recorded result.
		if (StringUtils.isBlank(destDistrict)) {
			
			return;
		}
		/**
		 * 拆包对比录入的网点
		 */
		String currDestOrgCode = item.getExpOpRecord().getDesOrgCode();
		// 判断同一目的地是否配置了N个集包组 true:N个集包组，false:一个集包组
		boolean k6 = CommonConfig.getInstance().shouldOrgGroupBuildCheck();
		// Both branches apply the same matching logic. They differ only in which rule table they
		// read: OrgPackageRuleItem when one package group serves a destination, or
		// OrgPackageRuleItemII when several do.
		if(!k6){
			// 查询包管理规则
			List<OrgPackageRuleItem> list = new ArrayList<OrgPackageRuleItem>();
			list = getPackageRuleFormSQLServer(destDistrict);
			boolean right = false;
			String allPackageOrgCode="";
			String packageOrgCode = "";
			if (list == null || list.size()==0) {
				// When no rules are configured, the warning is shown in the configured display
				// mode. A result of 0 from showMsgForContainer records "119" under
				// PACKAGE_DES_ORG, and the check ends either way.
				int rlt = showMsgForContainer("119", null, "该件目的网点为["+getOrgName(destDistrict)+"]，总公司没有在当前网点到目的网点的线路上指定好拆包地", CommonConfig
						.getInstance().getCheckPackageDesOrgShowType(), "建包规则", isComeFormPDA(item));
				if (rlt==0){
					item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
				}
				return;
			}
			for (OrgPackageRuleItem orgPackageRuleItem : list) {
				packageOrgCode = orgPackageRuleItem.getPackageOrgCode();
				
				// Each rule code is appended with a "|" prefix, so rules X and Y with no match
				// give "|X|Y" in the message. The loop stops at the first match, so the list is
				// only complete when nothing matched, which is the only case in which it is shown.
				allPackageOrgCode = allPackageOrgCode+"|"+packageOrgCode;
				if (StringUtils.equals(packageOrgCode, currDestOrgCode)) {
					right = true;
					break;
				}
			}
			if (right == false) {
				// A mismatch is reported through showMsgForContainer and, when that returns 0,
				// recorded as "112"; the code itself does not throw here.
				int rlt = showMsgForContainer("112", null, "该件目的网点为["+getOrgName(destDistrict)+"]，应该装入拆包地为["+allPackageOrgCode+"]的包中，\n而不是装入现在这个拆包地为["+currDestOrgCode+"]的包",CommonConfig
						.getInstance().getCheckPackageDesOrgShowType(), "建包规则", isComeFormPDA(item));
				if (rlt==0){
					item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "112");
				}
			}
		}else{
			List<OrgPackageRuleItemII> list = new ArrayList<OrgPackageRuleItemII>();
			list = getNewPackageRuleFormSQLServer(destDistrict);
			boolean right = false;
			String allPackageOrgCode="";
			String packageOrgCode = "";
			if (list == null || list.size()==0) {
				int rlt = showMsgForContainer("119", null, "该件目的网点为["+getOrgName(destDistrict)+"]，总公司没有在当前网点到目的网点的线路上指定好拆包地", CommonConfig
						.getInstance().getCheckPackageDesOrgShowType(), "建包规则", isComeFormPDA(item));
				if (rlt==0){
					item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "119");
				}
				return;
			}
			for (OrgPackageRuleItemII orgPackageRuleItemII : list) {
				packageOrgCode = orgPackageRuleItemII.getPackageOrgCode();
				
				allPackageOrgCode = allPackageOrgCode+"|"+packageOrgCode;
				if (StringUtils.equals(packageOrgCode, currDestOrgCode)) {
					right = true;
					break;
				}
			}
			if (right == false) {
				int rlt = showMsgForContainer("112", null, "该件目的网点为["+getOrgName(destDistrict)+"]，应该装入拆包地为["+allPackageOrgCode+"]的包中，\n而不是装入现在这个拆包地为["+currDestOrgCode+"]的包",CommonConfig
						.getInstance().getCheckPackageDesOrgShowType(), "建包规则", isComeFormPDA(item));
				if (rlt==0){
					item.getRecord().appendCheckResult("PACKAGE_DES_ORG", "112");
				}
			}
		}
		
	}
	
	/**
	 * Tries three sources in order and keeps the first non-blank value: the destination org of the
	 * op 310 record, then the destination org from the download info, then the next org of a
	 * record with op code 171, 181 or 191. If all three fail, it returns null.
	 */
	private String getDestDistrictFromTakingOrTruckUnloading(ExpPackageItem item) throws ExpException {
		String destDistrict = null;
		
		ExpWayBillCheckItem takingItem = this.getItemFormSQLServer(
				item.getKey(), 310);//收件记录的目的网点优先
		if (takingItem != null && StringUtils.isNotBlank(takingItem.getDesOrgCode())) {
			destDistrict = takingItem.getDesOrgCode();
		}else{
			ExpTakingDownloadInfo expDownInfo = this.getItemFormSQLServer(item.getKey());
			if (expDownInfo != null && StringUtils.isNotBlank(expDownInfo
					.getDesOrgCode())) {
				destDistrict = expDownInfo.getDesOrgCode();
			}else  {
				takingItem = this.getItemFormSQLServer(item
						.getKey(), new int[]{171,181,191});
				if (takingItem != null && StringUtils.isNotBlank(takingItem
						.getNextOrgCode())) {
					destDistrict = takingItem.getNextOrgCode();
				}
			} 
		}
		return destDistrict;
	}
	
	/**
	 * C面单校验
	 * 
	 * @param item
	 * @throws ExpException
	 */
	private void ClickContainerNo(ExpPackageItem item) throws ExpException { 
		String auxRouteCode;
		String WaybillNo;
		 // Looks up the first waybill stored for this package tag. The first item put into a
		 // package decides whether the package holds only C waybills or only other waybills.
		 WaybillNo = CommonConst.getInstance().getAuxRouteCode(item.getItemContainerNo());
		 if(WaybillNo !=null){
		 // For example, if the stored first waybill is "C100", a later waybill that does not start
		 // with "C" is rejected. If the stored waybill starts with anything else, a "C" waybill is
		 // rejected.
		 if(WaybillNo.startsWith("C")){
			 auxRouteCode = item.getExpOpRecord().getWaybillNo();
			 if (!auxRouteCode.startsWith("C")){
				 throw new ExpException("该包第一单为C面单，不允许其他面单快件放入该包内");
			 }
		 }else{
			 auxRouteCode = item.getExpOpRecord().getWaybillNo();
			 if (auxRouteCode.startsWith("C")){ 
				 throw new ExpException("该包第一单为非C面单，不允许C面单快件放入该包内");
			 }
		 }
		 }else{
		// When no waybill is stored yet, the current waybill is registered as the package's first,
		// so every later item is compared against it.
		CommonConst.getInstance().addCWaybillno(item.getItemContainerNo(), item.getExpOpRecord().getWaybillNo());
		 }
	}
	
}
