/*
 * Processes operation records sent from PDA handhelds and writes each outcome back onto the
 * AbstractPdaOpRecord as a response code and message rather than throwing. In excute an electronic
 * waybill check comes first. Next, setLatestContainerItem fills a delete's missing container
 * number, id and create time from the local check table and then the server. The built item is
 * then inserted, updated or deleted through IExpPDABiz, with a wanted-item check before online
 * inserts. nexExcute, desExcute and excuteFRQ are separate lookups. getInstance shares two
 * instances that differ only in offline insertion.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTakingPackage;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.app.exp.main.controller.impl.ScanPrompControllerPDAValidator;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpUploadTaskItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWaybillWantedItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLineFrequencyCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillWantedItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.OrgPackageRuleItemII;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcommon.client.common.UUidCom;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.controller.impl.ExpPackageControllerImpl;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.biz.IExpPDABiz;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptransfer.client.utils.AdapterHelperUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Description: PDA异常KEY1控制器
 */
public class ExpPDAExpController extends BaseExp {
	/**
	 * Fetched lazily by getScanNewSvc and cached per instance; read it through that getter, since
	 * the field stays null until the first call.
	 */
	private IScanRuleNewService scanNewSvc;

	private final Log logger = LogFactory.getLog(ExpPDAExpController.class);

	private final boolean insertImmediate = false;

	/** 是否是本地保存，晚上传 **/
	private boolean insertOffLine = false;

	/**
	 * Cached by getWaybillWantedItemDao on first call; only checkWanted uses it.
	 */
	private IExpWaybillWantedItemDao expWaybillWantedItemDao;

	/**
	 * Leaves insertOffLine false; the shared instances come from getInstance instead.
	 */
	protected ExpPDAExpController() {

	}

	/**
	 * When true, excute stores NEW records with insertItemOffLine, skips the wanted check, the
	 * online insert and the table refresh, and reports the item's memo instead of a fixed success
	 * text.
	 */
	protected ExpPDAExpController(boolean insertOffLine) {
		this.insertOffLine = insertOffLine;
	}

	/**
	 * Both instances are created together when this holder class is first initialized, that is on
	 * the first getInstance call, and are then shared by every caller.
	 */
	static class ExpPDAControllerHolder {
		static ExpPDAExpController instance = new ExpPDAExpController(false);

		static ExpPDAExpController instanceOffLine = new ExpPDAExpController(true);
	}

	/**
	 * True gives the offline-insert instance and false the online one; each keeps its own cached
	 * service and DAO fields.
	 */
	public static ExpPDAExpController getInstance(boolean insertOffLine) {
		if (insertOffLine) {
			return ExpPDAControllerHolder.instanceOffLine;
		} else {
			return ExpPDAControllerHolder.instance;
		}

	}

	/**
	 * Looks the service up in BeanHolder on the first call and keeps it, so later calls return the
	 * cached reference.
	 */
	public IScanRuleNewService getScanNewSvc() {
		if (null == scanNewSvc)
			scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);
		return scanNewSvc;
	}

	/**
	 * 创建拆包网点
	 */
	public Set<HashMap<String, String>> nexExcute(AbstractPdaOpRecord pdaOpRecord) {
		// Collects candidate unpacking organizations as a set of maps holding orgCode and orgName.
		// Returns null without any lookup when the record carries a non-empty fee flag, and also
		// null when the viewType "1" path finds neither a check row nor a next org. Each entry is
		// a HashMap compared by content, so the same code and name added twice appear only once in
		// the set.
		Set<HashMap<String, String>> unpackageMap = null;

		AbstractExpOpRecord record = pdaOpRecord.getOpRecord();

		if (record.getFeeFlag() != null && !record.getFeeFlag().equals(""))
			return unpackageMap;

		unpackageMap = new HashSet<HashMap<String, String>>();

		// The cast happens before any branch, so every record that gets past the fee-flag test
		// must be an ExpOpRecordTakingPackage or a ClassCastException is thrown.
		ExpOpRecordTakingPackage takingPackage = (ExpOpRecordTakingPackage) pdaOpRecord.getOpRecord();

		// 以D开头的单号取总部拆包地
		if (record.getWaybillNo().startsWith("D") || record.getWaybillNo().startsWith("d")) {
			// Waybills starting with D or d take the head-office unpacking place; a blank result
			// falls back to the creating organization. Example: waybill D123 with no head-office
			// place yields one entry for the record's create org code.
			String TakeApartPlaceID = ExpPackageControllerImpl.getTakeApartPlaceIDbyHq(record.getWaybillNo());
			if (StringUtils.isNotBlank(TakeApartPlaceID)) {
				unpackageMap.add(valeToMap(TakeApartPlaceID, getOrgName(TakeApartPlaceID)));
			} else {
				unpackageMap.add(valeToMap(record.getCreateOrgCode(), getOrgName(record.getCreateOrgCode())));
			}

		} else {
			// In the viewType "1" path the next org of the op-110 check row wins, then the
			// record's own next org code. If both are missing, the response code becomes "000" and
			// null is returned. This path always returns inside this block and never reaches the
			// package-rule lookup.
			if (takingPackage.getViewType() != null && takingPackage.getViewType().equals("1")) {

				try {
					logger.debug("从SQLServer取得容器数据：" + takingPackage.getWaybillNo());

					ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(takingPackage.getWaybillNo(),
							110);

					if (expWayBillCheckItem != null) {
						unpackageMap.add(valeToMap(expWayBillCheckItem.getNextOrgCode(), getOrgName(expWayBillCheckItem.getNextOrgCode())));
					} else {
						if (StringUtils.isNotBlank(takingPackage.getNextOrgCode())) {
							unpackageMap.add(valeToMap(takingPackage.getNextOrgCode(), getOrgName(takingPackage.getNextOrgCode())));
						} else {
							pdaOpRecord.setRespcode("000");
							return null;
						}

					}
				} catch (ExpException e) {
					e.printStackTrace();
					// The error code set here is overwritten with "100" in both branches below, so
					// this path always reports "100" and returns the set as it stood when the
					// lookup failed.
					pdaOpRecord.setRespcode(e.getErrorCode());

					if (StringUtils.isNotEmpty(e.getErrorMessage())) {
						pdaOpRecord.setRespcode("100");
						pdaOpRecord.setResMessage(e.getErrorMessage());

						return unpackageMap;
					} else {
						pdaOpRecord.setRespcode("100");

						pdaOpRecord.setResMessage("返回拆包地出错");

						return unpackageMap;
					}

				}

				return unpackageMap;
			}
			try {
				logger.debug("从SQLServer取得容器数据：" + record.getWaybillNo());

				// In the general path, a check row for op 110 on this waybill supplies the next
				// org directly; the package rules are consulted only when no such row exists.
				ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(record.getWaybillNo(),
						110);

				if (expWayBillCheckItem != null) {
					unpackageMap.add(valeToMap(expWayBillCheckItem.getNextOrgCode(), getOrgName(expWayBillCheckItem.getNextOrgCode())));
				} else {
					// The configuration flag picks one of the two rule tables. Both are queried
					// with the creating organization as destination, and every rule's package org
					// is added, so several candidates can come back.
					boolean orgGroupBuildCheck = CommonConfig.getInstance().shouldOrgGroupBuildCheck();
					if (!orgGroupBuildCheck) {
						List<OrgPackageRuleItem> list = getOrgPackageRuleItemDao().selectByDestOrgCode(record.getCreateOrgCode());

						String packageOrgCode = "";
						String packageOrgName = "";

						if (list != null && list.size() != 0) {
							for (OrgPackageRuleItem orgPackageRuleItem : list) {
								packageOrgCode = orgPackageRuleItem.getPackageOrgCode();
								packageOrgName = getOrgName(packageOrgCode);

								unpackageMap.add(valeToMap(packageOrgCode, packageOrgName));

							}

						}
					} else {
						List<OrgPackageRuleItemII> list = getOrgPackageRuleItemIIDao().selectByDestOrgCode(record.getCreateOrgCode());
						String packageOrgCode = "";
						String packageOrgName = "";

						if (list != null && list.size() != 0) {
							for (OrgPackageRuleItemII orgPackageRuleItemII : list) {
								packageOrgCode = orgPackageRuleItemII.getPackageOrgCode();
								packageOrgName = getOrgName(packageOrgCode);

								unpackageMap.add(valeToMap(packageOrgCode, packageOrgName));

							}
						}
					}

					// If no rule produced a candidate, the creating organization is used, so a
					// successful lookup on this path returns a non-empty set.
					if (unpackageMap == null || unpackageMap.isEmpty()) {
						unpackageMap.add(valeToMap(record.getCreateOrgCode(), getOrgName(record.getCreateOrgCode())));
					}

				}

			} catch (ExpException e) {
				e.printStackTrace();
				// Unlike the viewType "1" path, the exception's own error code is kept here; only
				// the message falls back to a fixed text.
				pdaOpRecord.setRespcode(e.getErrorCode());

				if (StringUtils.isNotEmpty(e.getErrorMessage())) {
					pdaOpRecord.setResMessage(e.getErrorMessage());

				} else {
					pdaOpRecord.setResMessage("返回拆包地出错");

				}
			}

		}

		return unpackageMap;
	}

	/**
	 * Builds one candidate entry with the fixed keys orgCode and orgName, the only two keys any
	 * entry in nexExcute's result carries.
	 */
	public HashMap<String, String> valeToMap(String orgCode, String orgName) {

		HashMap<String, String> unpackage = new HashMap<String, String>();
		unpackage.put("orgCode", orgCode);
		unpackage.put("orgName", orgName);

		return unpackage;
	}

	/**
	 * 获取网点代号
	 */
	public void desExcute(AbstractPdaOpRecord pdaOpRecord) {
		// Asks ScanPrompControllerPDAValidator for the waybill's destination with op code 240. It
		// copies the map entries desOrgCode, OrgName and destationNo into orgCode, remark and
		// snNo. A null record does nothing.
		if (pdaOpRecord == null)
			return;

		AbstractExpOpRecord record = pdaOpRecord.getOpRecord();

		ScanPrompControllerPDAValidator validator = new ScanPrompControllerPDAValidator();

		Map<String, String> map = new HashMap<String, String>();
		try {
			map = validator.validatorWaybill(record.getWaybillNo(), 240,
					record.getCreateUserCode(), record.getCreateUserName());

			// A null or empty destationNo counts as failure: the map's errorMessage becomes the
			// response message with code "010", and the record fields stay untouched. Map keys are
			// case-sensitive as written, for example OrgName with a capital O.
			if ("".equals(map.get("destationNo")) || map.get("destationNo") == null) {
				pdaOpRecord.setResMessage(map.get("errorMessage"));
				pdaOpRecord.setRespcode("010");

			} else {
				pdaOpRecord.getOpRecord().setOrgCode(map.get("desOrgCode"));
				pdaOpRecord.getOpRecord().setRemark(map.get("OrgName"));
				pdaOpRecord.getOpRecord().setSnNo(map.get("destationNo"));
			}
		} catch (ExpException e) {
			e.printStackTrace();
			pdaOpRecord.setRespcode(e.getErrorCode());

			if (StringUtils.isNotEmpty(e.getErrorMessage())) {
				pdaOpRecord.setResMessage(e.getErrorMessage());

			} else {
				pdaOpRecord.setResMessage("返回网点代号错误");

			}
		}

	}

	/**
	 * Fills frequencyNo and status from the line-frequency rows for the record's line number. With
	 * the filter switched off, or with no rows for the line, both are cleared to null. The record
	 * is cast to ExpOpRecordContainer, so it must be one.
	 */
	public void excuteFRQ(AbstractPdaOpRecord pdaOpRecord) {
		if (pdaOpRecord == null)
			return;

		boolean checkLineFreq = CommonConfig.getInstance().shouldFilterLineFreq();

		if (!checkLineFreq) {
			pdaOpRecord.getOpRecord().setFrequencyNo(null);

			pdaOpRecord.getOpRecord().setStatus(null);
			return;
		}

		AbstractExpOpRecord record = pdaOpRecord.getOpRecord();

		try {
			List<ExpLineFrequencyCheckItem> list = getExpLineFrequencyCheckItemDao().selectByLineNo(
					((ExpOpRecordContainer) record).getLineNo());

			if (list == null || list.size() == 0) {
				pdaOpRecord.getOpRecord().setFrequencyNo(null);

				pdaOpRecord.getOpRecord().setStatus(null);
			} else {
				String str = "";
				// Walks the rows in list order. A row whose waybill matches replaces the
				// accumulated string with its own frequency, sets status "0" and ends the loop.
				// Example: rows X (not departed, F1) then Y (matching, F2) give frequencyNo F2 and
				// status 0. Rows A (departed 5 h ago), B (departed 20 h ago) and C (not departed),
				// none matching, give "A,C" and status 1.
				for (int i = 0; i < list.size(); i++) {

					ExpLineFrequencyCheckItem checkItem = list.get(i);

					if (record.getWaybillNo().equals(checkItem.getWaybillNo())) {
						str = checkItem.getFrequencyNo();

						pdaOpRecord.getOpRecord().setStatus("0");
						break;
					}

					// Absolute gap in seconds between the row's creation and now, so a future
					// timestamp counts like a past one. The division below truncates to whole
					// hours: 43199 s is 11 h and passes, 43200 s is 12 h and is left out.
					long dateOf24Hour = Math.abs((((checkItem.getCreateTime()).getTime() - (new Date()).getTime()) / 1000));

					if ("1".equals(checkItem.getIsDepart())) {

						// 判断小于12小时
						if (dateOf24Hour / 60 / 60 < 12) {

							// Adds a comma only when something is already collected, giving a
							// comma-separated list with no leading comma.
							str = str.equals("") ? str : str + ",";

							str += checkItem.getFrequencyNo();

						}
					} else {
						str = str.equals("") ? str : str + ",";

						str += checkItem.getFrequencyNo();
					}

					// Every non-matching row sets status "1", including a departed row skipped for
					// age, so a list without a waybill match always ends with status "1".
					pdaOpRecord.getOpRecord().setStatus("1");
				}

				pdaOpRecord.getOpRecord().setFrequencyNo(str);
			}
		} catch (ExpException e) {
			e.printStackTrace();
			pdaOpRecord.setRespcode(e.getErrorCode());

			if (StringUtils.isNotEmpty(e.getErrorMessage())) {
				pdaOpRecord.setResMessage(e.getErrorMessage());

			} else {
				pdaOpRecord.setResMessage("返回上车频次错误");

			}
		}

	}

	/**
	 * This is the main entry for one PDA operation, and its order matters. The electronic waybill
	 * check runs first and aborts on failure. Op 113 then returns success without storing
	 * anything. setLatestContainerItem must run before getExpItem so the item is built from the
	 * filled-in id, container number and create time. Finally the aux op code NEW, UPDATE or
	 * DELETE picks the storage action.
	 */
	public void excute(AbstractPdaOpRecord pdaOpRecord) {
		Date start1 = new Date();
		if (pdaOpRecord == null)
			return;

		Boolean autoMatic = false;
		ExpOpRecordContainer container = new ExpOpRecordContainer();
		try {
			// Reads the integrated-sorting switch; if the properties cannot be loaded the
			// IOException is logged and autoMatic stays false, so the electronic waybill and
			// wanted checks stay active.
			SortingConfigProperties.getInstance();
			autoMatic = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}

		AbstractExpOpRecord record = pdaOpRecord.getOpRecord();

		try {
			// 集成分拣开启且分拣标记为1时，不进行电子面单校验
			if (record instanceof ExpOpRecordContainer) {
				// container starts as an empty ExpOpRecordContainer, so for a record of another
				// type the sorting flag is read from that empty instance rather than from the
				// record. The check is skipped only when the flag is "1" and the switch is on.
				container = (ExpOpRecordContainer) record;
			}
			if ("1".equals(container.getSortingFlag()) && autoMatic) {
				logger.debug("自动分拣过滤校验。");
			} else {
				checkElectronicSurface(record.getWaybillNo());
			}
		} catch (ExpException e) {
			// A failed check stops processing here; the error code is passed through and the
			// message falls back to a fixed text.
			pdaOpRecord.setRespcode(e.getErrorCode());
			if (StringUtils.isNotEmpty(e.getErrorMessage())) {
				pdaOpRecord.setResMessage(e.getErrorMessage());
			} else {
				pdaOpRecord.setResMessage("电子面单校验未通过");
			}
			return;
		}

		if (record != null) {
			String auxOpCode = record.getAuxOpCode();

			int opCode = record.getOpCode();

			// Op 113 gets a success message and nothing is stored.
			if (opCode == 113) {
				pdaOpRecord.setResMessage("成功");
				return;
			}

			IExpPDABiz pdaBiz = BeanHolder.getBean(IExpPDABiz.class);

			try {
				// Failures here are reported on pdaOpRecord but do not return, so the storage step
				// below still runs with whatever fields were filled. A later success changes only
				// the message, not a response code already set here.
				setLatestContainerItem(record, opCode, auxOpCode, pdaBiz);
			} catch (ExpException e) {
				e.printStackTrace();
				pdaOpRecord.setRespcode(e.getErrorCode());

				if (StringUtils.isNotEmpty(e.getErrorMessage())) {
					pdaOpRecord.setResMessage(e.getErrorMessage());

				} else {
					pdaOpRecord.setResMessage("获取最近容易操作数据出错");

				}
			} catch (Throwable e) {
				logger.error(e);
				StackTraceElement[] stackTrace;
				int length = (stackTrace = e.getStackTrace()).length;
				for (int i = 0; i < length; i++) {
					StackTraceElement element = stackTrace[i];
					TransferConsole.getInstance().addSystemMessage("未知异常信息:" + element);
					logger.error(element);
				}

				pdaOpRecord.setRespcode("100");
				pdaOpRecord.setResMessage("未知异常");
			}

			// pdaBiz picks the concrete item type for the op code; the later casts to
			// ExpTakingPackageItem and ExpPackageItem rely on the type it returns.
			ExpBaseAux item = pdaBiz.getExpItem(opCode, record);
			if (autoMatic) {
				record.setCreateTime(record.getCreateTime());
				// With integrated sorting on, createTimeStr is regenerated from createTime through
				// AdapterHelperUtil.
				record.setCreateTimeStr(AdapterHelperUtil.formatDateToStr(record.getCreateTime()));
			}

			// 联运行包增加id
			String takingId = new UUidCom().getUUid();
			// Two fresh UUIDs are made on every call, but only op 114 uses them. The
			// taking-package item carries both, and they become the ids of the two display rows
			// built after an online insert, which links those rows to the stored item.
			String packageId = new UUidCom().getUUid();

			if (item.getExpOpRecord().getOpCode() == 114 && (item instanceof ExpTakingPackageItem)) {
				((ExpTakingPackageItem) item).setTakingId(takingId);
				((ExpTakingPackageItem) item).setPackageId(packageId);
			}

			if (item != null)
				logger.debug("item创建成功" + item.getClass());

			// A missing modify time defaults to the create time before storage.
			if (item.getExpOpRecord().getModifyTime() == null)
				item.getExpOpRecord().setModifyTime(item.getExpOpRecord().getCreateTime());

			try {

				if ("NEW".equals(auxOpCode)) { // 插入新数据
					// Offline mode stores the item for later upload and skips the wanted check and
					// the table refresh.
					if (insertOffLine) { // off line数据插入
						pdaBiz.insertItemOffLine(item, true);
					} else {
						// The wanted check runs only without integrated sorting, and before the
						// insert, so an item that raises the ALERT error is never stored.
						if (!autoMatic) {
							Date end1 = new Date();
							logger.debug("PDA前置验证除通缉件所用的时间" + (end1.getTime() - start1.getTime()));
							Date start5 = new Date();
							checkWanted(item.getKey());
							Date end5 = new Date();
							logger.debug("PDA前置验证通缉件所用的时间" + (end5.getTime() - start5.getTime()));
						}

						Date start2 = new Date();
						pdaBiz.insertItem(item, false);
						Date end2 = new Date();
						logger.debug("PDA插入所用的时间" + (end2.getTime() - start2.getTime()));

						Date start3 = new Date();
						// For op 114 the table gets two derived rows instead of the item. The
						// first is a 310 taking row with id takingId, left out when the
						// downloading flag is "1". The second is a 111 package row with id
						// packageId. Because record is typed AbstractExpOpRecord, Java binds the
						// package conversion to the full-copy overload, not the reduced one used
						// for remote lookups.
						if (item.getExpOpRecord().getOpCode() == 114) {
							ExpTakingPackageItem exItem = (ExpTakingPackageItem) item;
							if (!"1".equals(exItem.getDownLoadingFlag())) {
								ExpBaseAux item1 = pdaBiz.getExpItem(310, record);

								item1.setExpOpRecord(convertDataForTaking(record));
								item1.getExpOpRecord().setOpCode(310);
								item1.getExpOpRecord().setId(takingId);
								ExpTableViewerManager.getInstance().add(item1);
							}
							ExpBaseAux item2 = pdaBiz.getExpItem(111, record);

							item2.setExpOpRecord(convertDataForPackage(record));
							item2.getExpOpRecord().setOpCode(111);

							item2.getExpOpRecord().setId(packageId);
							ExpTableViewerManager.getInstance().add(item2);

						} else {
							ExpTableViewerManager.getInstance().add(item);
						}
						Date end3 = new Date();
						logger.debug("PDA刷新表格所用的时间" + (end3.getTime() - start3.getTime()));
					}
				} else if ("UPDATE".equals(auxOpCode)) { // 更新数据

					// Updates go straight to pdaBiz with no extra checks.
					pdaBiz.updateItem(item, true);

				} else if ("DELETE".equals(auxOpCode)) { // 删除数据
					// A whole-package delete applies only when the item is an ExpPackageItem whose
					// record has delPackageFlag "1"; any other delete removes just this item.
					if ((item instanceof ExpPackageItem)
							&& (((ExpPackageItem) item).getExpOpRecord().getDelPackageFlag())
									.equals("1")) {
						List<ExpWayBillCheckItem> checkList = null;

						// 删除整包：逐条删除该包内的子单

						try {
							// The package label must pass materialCheck for the operator's
							// organization; any failure is replaced by one fixed message.
							materialCheck(((ExpPackageItem) item).getContainerNumber(),
									CommonConfig.getInstance().getOpOrgCode(), "包签号");
						} catch (ExpException e) {
							throw new ExpException("100", null, "必须输入本网点有效包签号!");
						}

						try {
							// Any op-131 check row for this package number, or any error while
							// looking for one, blocks the whole-package delete.
							ExpWayBillCheckItem items = getWayBillCheckItemDao().selectById(
									((ExpPackageItem) item).getContainerNumber(), 131);

							if (items != null) {
								throw new ExpException("100", null, "该包已存在后续操作，不允许整包删除!");
							}
						} catch (ExpException e) {
							e.printStackTrace();
							throw new ExpException("100", null, "该包已存在后续操作，不允许整包删除!");

						}

						try {
							// Selects the package's member rows by op 111, status "1" and this
							// container number. A failed query is only printed and leaves
							// checkList null, which the next test turns into an error.
							ExpWayBillCheckItem checkItem = new ExpWayBillCheckItem();
							checkItem.setContainerNo(((ExpPackageItem) item).getContainerNumber());
							checkItem.setOpCode(111);
							checkItem.setStatus("1");

							checkList = getWayBillCheckItemDao().selects(checkItem);

						} catch (ExpException e) {
							e.printStackTrace();
						}

						List<ExpBaseAux> selectedItems = new ArrayList<ExpBaseAux>();

						if (checkList == null) {
							throw new ExpException("100", null, "请确认输入的包签号是否正确！如果包签号无误请确认该包签是否做过建包操作！");
						}

						// Rebuilds one ExpPackageItem per member row by copying the check row's
						// fields. extend7 to extend9 go to itemWeight1 to itemWeight3, the waybill
						// number becomes the key, location is 1 and the package number is the
						// item's container. The opCode and auxOpCode locals are reused for the
						// copied values.
						for (int i = 0; i < checkList.size(); i++) {

							ExpPackageItem packageItem = new ExpPackageItem();

							String id = checkList.get(i).getId();
							String waybillNo = checkList.get(i).getWaybillno();
							String expType = checkList.get(i).getExpType();
							String effectiveTypeCode = checkList.get(i).getEffectiveTypeCode();
							String expressContentCode = checkList.get(i).getExpressContentCode();
							Integer pkgQty = checkList.get(i).getPkgQty();
							opCode = checkList.get(i).getOpCode();
							String status = checkList.get(i).getStatus();
							Date createTime = checkList.get(i).getCreateTime();
							String sourceOrgCode = null;
							// A blank source org on the row defaults to the operator's
							// organization code.
							if (StringUtils.isEmpty(checkList.get(i).getSourceOrgCode()))
								sourceOrgCode = CommonConfig.getInstance().getOpOrgCode();
							else
								sourceOrgCode = checkList.get(i).getSourceOrgCode();
							String previousOrgCode = checkList.get(i).getPreviousOrgCode();
							String nextOrgCode = checkList.get(i).getNextOrgCode();
							String desOrgCode = checkList.get(i).getDesOrgCode();
							String ioType = checkList.get(i).getIoType();

							String extend7 = checkList.get(i).getExtend7();// itemWeight1
							String extend8 = checkList.get(i).getExtend8();// itemWeight2
							String extend9 = checkList.get(i).getExtend9();// itemWeight3

							Date modifyTime = checkList.get(i).getModifyTime();
							auxOpCode = checkList.get(i).getAuxOpCode();
							String auxRouteCode = checkList.get(i).getAuxRouteCode();
							String createOrgCode = checkList.get(i).getCreateOrgCode();
							String createTerminal = checkList.get(i).getCreateTerminal();
							String createUserCode = checkList.get(i).getCreateUserCode();
							String createUserName = checkList.get(i).getCreateUserName();
							String deviceType = checkList.get(i).getDeviceType();
							Double feeAmt = checkList.get(i).getFeeAmt();
							String feeFlag = checkList.get(i).getFeeFlag();
							String frequencyNo = checkList.get(i).getFrequencyNo();
							String modifyOrgCode = checkList.get(i).getModifyOrgCode();
							String modifyTerminal = checkList.get(i).getModifyTerminal();
							String modifyUserCode = checkList.get(i).getModifyUserCode();
							String modifyUserName = checkList.get(i).getModifyUserName();
							String orgCode = checkList.get(i).getOrgCode();
							String refId = checkList.get(i).getRefId();
							String remark = checkList.get(i).getRemark();
							Integer routeCode = checkList.get(i).getRouteCode();
							String billSourceOrgCode = checkList.get(i).getBillSourceOrgCode();
							Double feeWeight = checkList.get(i).getFeeWeight();
							String inOutFlag = checkList.get(i).getInOutFlag();
							String transportTypeCode = checkList.get(i).getTransportTypeCode();

							// 给ExpPackageItem的成员变量赋值

							packageItem.getExpOpRecord().setId(id);
							packageItem.getExpOpRecord().setWaybillNo(waybillNo);
							packageItem.getExpOpRecord().setExpType(expType);
							packageItem.getExpOpRecord().setEffectiveTypeCode(effectiveTypeCode);
							packageItem.getExpOpRecord().setExpressContentCode(expressContentCode);
							packageItem.getExpOpRecord().setPkgQty(pkgQty);
							packageItem.getExpOpRecord().setOpCode(opCode);
							packageItem.getExpOpRecord().setStatus(status);
							packageItem.getExpOpRecord().setCreateTime(createTime);

							packageItem.getExpOpRecord().setSourceOrgCode(sourceOrgCode);
							packageItem.getExpOpRecord().setPreviousOrgCode(previousOrgCode);
							packageItem.getExpOpRecord().setNextOrgCode(nextOrgCode);
							packageItem.getExpOpRecord().setDesOrgCode(desOrgCode);

							packageItem.getExpOpRecord().setIoType(ioType);

							packageItem.getExpOpRecord().setModifyTime(modifyTime);
							packageItem.getExpOpRecord().setAuxOpCode(auxOpCode);
							packageItem.getExpOpRecord().setAuxRouteCode(auxRouteCode);
							packageItem.getExpOpRecord().setCreateOrgCode(createOrgCode);
							packageItem.getExpOpRecord().setCreateTerminal(createTerminal);
							packageItem.getExpOpRecord().setCreateUserCode(createUserCode);
							packageItem.getExpOpRecord().setCreateUserName(createUserName);

							packageItem.getExpOpRecord().setDeviceType(deviceType);
							packageItem.getExpOpRecord().setFeeAmt(feeAmt);
							packageItem.getExpOpRecord().setFeeFlag(feeFlag);
							packageItem.getExpOpRecord().setFrequencyNo(frequencyNo);
							packageItem.getExpOpRecord().setModifyOrgCode(modifyOrgCode);
							packageItem.getExpOpRecord().setModifyTerminal(modifyTerminal);
							packageItem.getExpOpRecord().setModifyUserCode(modifyUserCode);
							packageItem.getExpOpRecord().setModifyUserName(modifyUserName);
							packageItem.getExpOpRecord().setOrgCode(orgCode);
							packageItem.getExpOpRecord().setRefId(refId);
							packageItem.getExpOpRecord().setRemark(remark);

							packageItem.getExpOpRecord().setRouteCode(routeCode);
							packageItem.getExpOpRecord().setBillSourceOrgCode(billSourceOrgCode);
							packageItem.getExpOpRecord().setFeeWeight(feeWeight);
							packageItem.getExpOpRecord().setInOutFlag(inOutFlag);
							packageItem.getExpOpRecord().setTransportTypeCode(transportTypeCode);

							packageItem.setItemWeight1(extend7);
							packageItem.setItemWeight2(extend8);
							packageItem.setItemWeight3(extend9);

							packageItem.setItemContainerNo(((ExpPackageItem) item).getContainerNumber());

							packageItem.setKey(waybillNo);
							packageItem.setLocation(1);

							selectedItems.add(packageItem);

						}

						// 删除该包内所有子单信息
						for (int i = 0; i < selectedItems.size(); i++) {
							// Deletes members in list order and invalidates each one's local
							// upload task. A locked member stops the loop with an error naming its
							// key, and members deleted before it are not restored here. Other
							// throwables are written to the log file and the loop moves on.
							ExpBaseAux packageItem = selectedItems.get(i);

							try {
								if (packageItem != null) {
									if (packageItem.isLocked()) {
										throw new ExpException("100", null,
												"正在上传的数据不可以删除！（条码：" + packageItem.getKey() + "）");
									}

									pdaBiz.deleteItem(packageItem, true);
									updateTaskInValid(packageItem);
								}
							} catch (ExpException e) {
								// The rethrown error carries the package item's key appended to
								// the original message.
								e.setErrorMessage(e.getErrorMessage() + " （条码：" + item.getKey() + "）");

								throw new ExpException("100", null,
										e.getErrorMessage() + " （条码：" + item.getKey() + "）");
							} catch (Throwable e) {
								ExpCommonUtils.logThrowableToFile(e);
							}
						}

					} else {

						// 不是整包删除，逐条删除
						try {
							// Deletes a single item. On failure a hint about data not yet uploaded
							// is appended and the error goes to the outer handler.
							pdaBiz.deleteItem(item, true);
							updateTaskInValid(item);

						} catch (ExpException e) {
							e.setErrorMessage(e.getErrorMessage() + "(或者要删除的数据还未上传到服务器，请稍后在尝试删除！)");
							throw e;
						}
					}
				}

				Date start4 = new Date();
				// The message comes from the item's PDA warning first, then in offline mode from
				// the item's memo, otherwise from the fixed success text.
				if (!StringUtils.isEmpty(item.getPdaWarningMessage())) {
					pdaOpRecord.setResMessage(item.getPdaWarningMessage());
				} else {
					if (insertOffLine) {
						pdaOpRecord.setResMessage(item.getMemo());
					} else {
						pdaOpRecord.setResMessage("成功");
					}
				}
				Date end4 = new Date();
				logger.debug("PDA反馈成功所用的时间" + (end4.getTime() - start4.getTime()));
			} catch (ExpException e) {
				e.printStackTrace();
				pdaOpRecord.setRespcode(e.getErrorCode());

				// Error codes 120 and 123 also send the shared CommonRecord feedback value to the
				// PDA; other codes send only code and message.
				if ("120".equals(e.getErrorCode())) {
					pdaOpRecord.setFeedback(CommonRecord.getInstance().getFeedBack());
				}

				if ("123".equals(e.getErrorCode())) {
					pdaOpRecord.setFeedback(CommonRecord.getInstance().getFeedBack());

				}

				if (StringUtils.isNotEmpty(e.getErrorMessage())) {
					pdaOpRecord.setResMessage(e.getErrorMessage());

				} else {
					pdaOpRecord.setResMessage("操作错误");

				}
			} catch (Throwable e) {
				// Unexpected throwables are logged frame by frame and also shown on the transfer
				// console, and the PDA gets code "100".
				logger.error(e);
				StackTraceElement[] stackTrace;
				int length = (stackTrace = e.getStackTrace()).length;
				for (int i = 0; i < length; i++) {
					StackTraceElement element = stackTrace[i];
					TransferConsole.getInstance().addSystemMessage("未知异常信息:" + element);
					logger.error(element);
				}

				pdaOpRecord.setRespcode("100");
				pdaOpRecord.setResMessage("未知异常");

			}
		}
	}

	/**
	 * Copies an op-114 record into a taking record with op code 310, keeping the source id; excute
	 * then replaces the id with takingId. The argument must be an ExpOpRecordTakingPackage or the
	 * cast throws.
	 */
	public ExpOpRecordTaking convertDataForTaking(AbstractExpOpRecord data) {
		ExpOpRecordTakingPackage takingPackage = (ExpOpRecordTakingPackage) data;

		ExpOpRecordTaking item = new ExpOpRecordTaking();
		item.setId(takingPackage.getId());
		item.setWaybillNo(takingPackage.getWaybillNo());
		item.setExpType(takingPackage.getExpType());
		item.setPkgQty(takingPackage.getPkgQty());
		item.setFeeFlag(takingPackage.getFeeFlag());
		item.setFeeAmt(takingPackage.getFeeAmt());
		item.setOrgCode(takingPackage.getOrgCode());
		item.setOpOrgType(takingPackage.getOpOrgType());
		item.setFrequencyNo(takingPackage.getFrequencyNo());
		item.setOpCode(310);
		item.setAuxOpCode(takingPackage.getAuxOpCode());
		item.setRouteCode(takingPackage.getRouteCode());
		item.setAuxRouteCode(takingPackage.getAuxRouteCode());
		item.setStatus(takingPackage.getStatus());
		item.setTransferStatus(takingPackage.getTransferStatus());
		item.setTraceStatus(takingPackage.getTraceStatus());
		item.setUploadTime(takingPackage.getUploadTime());
		item.setCreateTime(takingPackage.getCreateTime());
		item.setCreateUserCode(takingPackage.getCreateUserCode());
		item.setCreateUserName(takingPackage.getCreateUserName());
		item.setCreateOrgCode(takingPackage.getCreateOrgCode());
		item.setCreateTerminal(takingPackage.getCreateTerminal());
		item.setDeviceType(takingPackage.getDeviceType());
		item.setRemark(takingPackage.getRemark());
		item.setModifyTime(takingPackage.getModifyTime());
		item.setModifyUserCode(takingPackage.getModifyUserCode());
		item.setModifyUserName(takingPackage.getModifyUserName());
		item.setModifyOrgCode(takingPackage.getModifyOrgCode());
		item.setModifyTerminal(takingPackage.getModifyTerminal());
		item.setExpOrgDbInfoDto(takingPackage.getExpOrgDbInfoDto());
		item.setDatasource(takingPackage.getDatasource());
		item.setUploadTimeStr(takingPackage.getUploadTimeStr());
		item.setCreateTimeStr(takingPackage.getCreateTimeStr());
		item.setModifyTimeStr(takingPackage.getModifyTimeStr());
		item.setIsSupportFrontDb(takingPackage.getIsSupportFrontDb());
		item.setSnNo(takingPackage.getSnNo());
		item.setDataId(takingPackage.getDataId());
		item.setEmpCode(takingPackage.getEmpCode());
		item.setEmpName(takingPackage.getEmpName());
		item.setBusinessTypeCode(takingPackage.getBusinessTypeCode());
		item.setExpressContentCode(takingPackage.getExpressContentCode());
		item.setEffectiveTypeCode(takingPackage.getEffectiveTypeCode());
		item.setTransportTypeCode(takingPackage.getTransportTypeCode());
		item.setWeighWeight(takingPackage.getWeighWeight());
		item.setInputWeight(takingPackage.getInputWeight());
		item.setPkgLength(takingPackage.getPkgLength());
		item.setPkgWidth(takingPackage.getPkgWidth());
		item.setPkgHeight(takingPackage.getPkgHeight());
		item.setVolumeWeight(takingPackage.getVolumeWeight());
		item.setGoods(takingPackage.getGoods());
		item.setAirForbidden(takingPackage.getAirForbidden());
		item.setCustomerCode(takingPackage.getCustomerCode());
		item.setCustomerName(takingPackage.getCustomerName());
		item.setPayType(takingPackage.getPayType());
		item.setSourceOrgCode(takingPackage.getSourceOrgCode());
		item.setDesOrgCode(takingPackage.getDesOrgCode());
		item.setReturnWaybillNo(takingPackage.getReturnWaybillNo());
		item.setParentWaybillNo(takingPackage.getParentWaybillNo());
		item.setDelegateOrgCode(takingPackage.getDelegateOrgCode());
		item.setOrderNo(takingPackage.getOrderNo());
		item.setDesProv(takingPackage.getDesProv());
		item.setDesCity(takingPackage.getDesCity());
		item.setDesCountry(takingPackage.getDesCountry());

		return item;

	}

	/**
	 * Copies an op-114 record into a package record with op code 111. The id comes from refId, the
	 * effective type code from the effective fee code and desOrgCode from nextOrgCode. Overload
	 * resolution picks this version when the argument's static type is AbstractExpOpRecord.
	 */
	public ExpOpRecordContainer convertDataForPackage(AbstractExpOpRecord data) {

		ExpOpRecordTakingPackage takingPackage = (ExpOpRecordTakingPackage) data;

		ExpOpRecordContainer item = new ExpOpRecordContainer();
		item.setId(takingPackage.getRefId());
		item.setWaybillNo(takingPackage.getWaybillNo());
		item.setExpType(takingPackage.getExpType());
		item.setPkgQty(takingPackage.getPkgQty());
		item.setFeeFlag(takingPackage.getFeeFlag());
		item.setFeeAmt(takingPackage.getFeeAmt());
		item.setOrgCode(takingPackage.getOrgCode());
		item.setOpOrgType(takingPackage.getOpOrgType());
		item.setFrequencyNo(takingPackage.getFrequencyNo());
		item.setOpCode(111);
		item.setAuxOpCode(takingPackage.getAuxOpCode());
		item.setRouteCode(takingPackage.getRouteCode());
		item.setAuxRouteCode(takingPackage.getAuxRouteCode());
		item.setStatus(takingPackage.getStatus());
		item.setTransferStatus(takingPackage.getTransferStatus());
		item.setTraceStatus(takingPackage.getTraceStatus());
		item.setUploadTime(takingPackage.getUploadTime());
		item.setCreateTime(takingPackage.getCreateTime());
		item.setCreateUserCode(takingPackage.getCreateUserCode());
		item.setCreateUserName(takingPackage.getCreateUserName());
		item.setCreateOrgCode(takingPackage.getCreateOrgCode());
		item.setCreateTerminal(takingPackage.getCreateTerminal());
		item.setDeviceType(takingPackage.getDeviceType());
		item.setRemark(takingPackage.getRemark());
		item.setModifyTime(takingPackage.getModifyTime());
		item.setModifyUserCode(takingPackage.getModifyUserCode());
		item.setModifyUserName(takingPackage.getModifyUserName());
		item.setModifyOrgCode(takingPackage.getModifyOrgCode());
		item.setModifyTerminal(takingPackage.getModifyTerminal());
		item.setExpOrgDbInfoDto(takingPackage.getExpOrgDbInfoDto());
		item.setDatasource(takingPackage.getDatasource());
		item.setUploadTimeStr(takingPackage.getUploadTimeStr());
		item.setCreateTimeStr(takingPackage.getCreateTimeStr());
		item.setModifyTimeStr(takingPackage.getModifyTimeStr());
		item.setIsSupportFrontDb(takingPackage.getIsSupportFrontDb());
		item.setSnNo(takingPackage.getSnNo());
		item.setDataId(takingPackage.getDataId());
		item.setExpressContentCode(takingPackage.getExpressContentCode());

		item.setEffectiveTypeCode(takingPackage.getEffectiveFeeCode());

		item.setTransportTypeCode(takingPackage.getTransportTypeCode());
		item.setWeighWeight(takingPackage.getWeighWeight());
		item.setInputWeight(takingPackage.getInputWeight());
		item.setPkgLength(takingPackage.getPkgLength());
		item.setPkgWidth(takingPackage.getPkgWidth());
		item.setPkgHeight(takingPackage.getPkgHeight());
		item.setVolumeWeight(takingPackage.getVolumeWeight());
		item.setSourceOrgCode(takingPackage.getSourceOrgCode());
		item.setDesOrgCode(takingPackage.getNextOrgCode());
		item.setContainerNo(takingPackage.getContainerNo());
		item.setFeeWeight(takingPackage.getFeeWeight());
		item.setPreviousOrgCode(takingPackage.getPreviousOrgCode());
		item.setNextOrgCode(takingPackage.getNextOrgCode());
		item.setIoType(takingPackage.getIoType());
		// opOrgType was already set from getOpOrgType above; this later assignment from getOrgType
		// is the value that remains.
		item.setOpOrgType(takingPackage.getOrgType());

		return item;

	}

	/**
	 * Marks the item's local upload task invalid and removes its local check rows, both keyed by
	 * the item's uid. Exceptions are logged and swallowed, so a delete that already succeeded is
	 * still reported as success.
	 */
	private void updateTaskInValid(ExpBaseAux item) {
		IExpUploadTaskItemDao expUploadTaskItemDao = BeanHolder.getBean(IExpUploadTaskItemDao.class);

		IExpWayBillCheckItemDao expWayBillCheckItemDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);

		try {
			// 修改本地任务状态
			expUploadTaskItemDao.updateTaskInValid(item.getUid());
			// 删除本地校验状态
			expWayBillCheckItemDao.deleteByLocalId(item.getUid());

		} catch (Exception e) {
			logger.error("addTaskSqlServer exception", e);
		}
	}

	/**
	 * 从PDA发来的删除操作，是否需要补全containerNo
	 * 
	 * @param record
	 * @return boolean
	 */
	public boolean isDeleteFromPDANeedFillContainerNo(AbstractExpOpRecord record) {
		// Container deletes from a PDA for the listed op codes need filling when containerNo is
		// null, empty or the literal text "null".
		if (record instanceof ExpOpRecordContainer) {
			if ("DELETE".equals(record.getAuxOpCode())) {
				if (record.getOpCode().equals(111)
						|| record.getOpCode().equals(181)
						|| record.getOpCode().equals(121)
						|| record.getOpCode().equals(131)
						|| record.getOpCode().equals(172)
						|| record.getOpCode().equals(191)
						|| record.getOpCode().equals(171)
						|| record.getOpCode().equals(530)
						|| record.getOpCode().equals(531)
						|| record.getOpCode().equals(570)
						|| record.getOpCode().equals(571)
						|| record.getOpCode().equals(444)) {
					if ("PDA".equals(record.getDeviceType())) { // 源设备PDA
						// containerNo为空时需要补全
						if (((ExpOpRecordContainer) record).getContainerNo() == null
								|| "null".equals(((ExpOpRecordContainer) record).getContainerNo())
								|| "".equals(((ExpOpRecordContainer) record).getContainerNo())) {
							return true;
						}
					}
				}
			}
		}
		// Handover deletes for ops 231 and 236 need filling only when containerNo is null or
		// "null"; an empty string does not count here.
		if (record instanceof ExpOpRecordHandon) {
			if ("DELETE".equals(record.getAuxOpCode())) {
				if (record.getOpCode().equals(231) || record.getOpCode().equals(236)) {
					if ("PDA".equals(record.getDeviceType())) { // 源设备PDA
						if ((((ExpOpRecordHandon) record).getContainerNo() == null || "null"
								.equals(((ExpOpRecordHandon) record).getContainerNo()))) {
							return true;
						}
					}

				}
			}
		}
		// Op-114 deletes from a PDA always need filling, whatever containerNo holds.
		if (record instanceof ExpOpRecordTakingPackage) {
			if ("DELETE".equals(record.getAuxOpCode())) {
				if (record.getOpCode().equals(114)) {
					if ("PDA".equals(record.getDeviceType())) {
						return true;
					}

				}
			}
		}

		return false;
	}

	// 删除操作时，从本地或服务器补全containerNo、id等信息
	private void setLatestContainerItem(AbstractExpOpRecord record, int opCode, String auxOpCode, IExpPDABiz pdaBiz)
			throws ExpException {
		// The local fill runs only for records flagged by isDeleteFromPDANeedFillContainerNo.
		// Values are taken only when the row found has a container number; otherwise the record
		// stays as it came.
		if (isDeleteFromPDANeedFillContainerNo(record)) {
			IExpWayBillCheckItemDao expWayBillCheckItemDao = BeanHolder.getBean(IExpWayBillCheckItemDao.class);

			ExpWayBillCheckItem expWayBillCheckItem = null;
			ExpWayBillCheckItem takingCheckItem = null;
			// Op 114 reads two local rows, the 310 row and the 111 row; other ops read the row for
			// their own op code.
			if (opCode == 114) {
				takingCheckItem = expWayBillCheckItemDao.selectById(record.getWaybillNo(), 310);

				expWayBillCheckItem = expWayBillCheckItemDao.selectById(record.getWaybillNo(), 111);
			} else {
				expWayBillCheckItem = expWayBillCheckItemDao.selectById(record.getWaybillNo(), record.getOpCode());
			}

			if (expWayBillCheckItem != null && expWayBillCheckItem.getContainerNo() != null) {
				if (record instanceof ExpOpRecordContainer) {
					((ExpOpRecordContainer) record).setContainerNo(expWayBillCheckItem.getContainerNo());
				} else if (record instanceof ExpOpRecordHandon) {
					((ExpOpRecordHandon) record).setContainerNo(expWayBillCheckItem.getContainerNo());

				} else if (record instanceof ExpOpRecordTakingPackage) {
					((ExpOpRecordTakingPackage) record).setContainerNo(expWayBillCheckItem.getContainerNo());
				}
				// expType为空时取本地记录的值
				if (record.getExpType() == null || "null".equals(record.getExpType()) || "".equals(record.getExpType())) {
					record.setExpType(expWayBillCheckItem.getExpType());

				}

				// For op 114 two local rows are read: the 310 row supplies the record's own id and
				// the 111 row supplies refId. If the 310 row is missing while the 111 row exists,
				// the record keeps the id it arrived with.
				if (opCode == 114) {
					if (takingCheckItem != null)
						record.setId(takingCheckItem.getId());
					record.setRefId(expWayBillCheckItem.getId());
				} else {
					// Other ops take the local row's id, and every filled record takes its create
					// time, so the delete targets the stored row.
					record.setId(expWayBillCheckItem.getId());
				}

				// 使用本地记录的createTime
				record.setCreateTime(expWayBillCheckItem.getCreateTime());

			}

		}

		// The remote fill runs for any DELETE, not only PDA-sourced ones, and only where the
		// container number is still blank or "null" after the local step. The first server row
		// found is used.
		if ("DELETE".equals(auxOpCode)) {
			// Records with these op codes are read as ExpOpRecordContainer. This set differs from
			// the one in isDeleteFromPDANeedFillContainerNo: 162 is here, while 172, 530 and
			// others are not.
			if (((opCode == 111
					|| opCode == 181
					|| opCode == 121
					|| opCode == 191
					|| opCode == 131
					|| opCode == 171
					|| opCode == 162)
					&& (StringUtils.isBlank(((ExpOpRecordContainer) record).getContainerNo()) || ((ExpOpRecordContainer) record)
							.getContainerNo().equals("null")))) {

				ExpBaseAux aux = pdaBiz.getExpItem(opCode, record);
				pdaBiz.initBiz(aux.getClass());

				List<? extends ExpBaseAux> remoteItems = pdaBiz.getItems(aux, true);

				if (remoteItems != null && remoteItems.size() > 0) {
					// The first returned row supplies id, container number and create time.
					ExpOpRecordContainer returnItem = (ExpOpRecordContainer) remoteItems.get(0).getExpOpRecord();

					((ExpOpRecordContainer) record).setId(returnItem.getId());
					((ExpOpRecordContainer) record).setContainerNo(returnItem.getContainerNo());

					// 使用服务器记录的createTime
					((ExpOpRecordContainer) record).setCreateTime(returnItem.getCreateTime());
				}

			}

			/**
			 * @Description： 联运行包删除,重置refId及containerNo
			 * */
			if (opCode == 114 // 联运行包
					&& (StringUtils.isBlank(((ExpOpRecordTakingPackage) record).getContainerNo()) || ((ExpOpRecordTakingPackage) record)
							.getContainerNo().equals("null") || record.getRefId() == null)) {
				// 转换数据
				ExpOpRecordContainer dataPack = convertDataForPackage((ExpOpRecordTakingPackage) record);
				// dataPack comes from the reduced overload, which keeps the record's own id and op
				// 111, and is used to query the server's package row. That row's id becomes refId,
				// and its container number and create time are copied. This branch also runs when
				// only refId is null.
				ExpBaseAux aux = pdaBiz.getExpItem(dataPack.getOpCode(), dataPack);
				pdaBiz.initBiz(aux.getClass());

				List<? extends ExpBaseAux> remoteItems = pdaBiz.getItems(aux, true);

				if (remoteItems != null && remoteItems.size() > 0) {
					ExpOpRecordContainer returnItem = (ExpOpRecordContainer) remoteItems.get(0).getExpOpRecord();
					// 转化数据
					ExpOpRecordTakingPackage takingPackageItem = convertDataForTakingPackage(returnItem);

					((ExpOpRecordTakingPackage) record).setRefId(takingPackageItem.getId());
					((ExpOpRecordTakingPackage) record).setContainerNo(takingPackageItem.getContainerNo());

					// 使用服务器记录的createTime
					((ExpOpRecordTakingPackage) record).setCreateTime(takingPackageItem.getCreateTime());
				}

			}

			if ((opCode == 236 || opCode == 231)
					&& (StringUtils.isBlank(((ExpOpRecordHandon) record).getContainerNo()) || ((ExpOpRecordHandon) record)
							.getContainerNo().equals("null"))) {

				((ExpOpRecordHandon) record).setContainerNo(null);
				// containerNo was cleared to null first, so the query item is built without the
				// blank or "null" text; if the server returns nothing it stays null.
				ExpBaseAux aux = pdaBiz.getExpItem(opCode, record);
				pdaBiz.initBiz(aux.getClass());

				ExpBaseAux remoteItems = pdaBiz.getItem(aux, true);

				if (remoteItems != null) {
					ExpOpRecordHandon returnItem = (ExpOpRecordHandon) remoteItems.getExpOpRecord();

					((ExpOpRecordHandon) record).setContainerNo(returnItem.getContainerNo());

				}

			}
		}

	}

	/**
	 * Builds a reduced package record for a remote lookup: op code 111, the taking record's own id
	 * rather than refId, and billSourceOrgCode taken from businessTypeCode.
	 */
	public ExpOpRecordContainer convertDataForPackage(ExpOpRecordTakingPackage takingPackage) {

		ExpOpRecordContainer packageItem = new ExpOpRecordContainer();
		packageItem.setWaybillNo(takingPackage.getWaybillNo());
		packageItem.setAuxOpCode(takingPackage.getAuxOpCode());
		packageItem.setAuxRouteCode(takingPackage.getAuxRouteCode());
		packageItem.setBillSourceOrgCode(takingPackage.getBusinessTypeCode());
		packageItem.setDesOrgCode(takingPackage.getDesOrgCode());
		packageItem.setDeviceType(takingPackage.getDeviceType());
		packageItem.setExpCheckResults(takingPackage.getExpCheckResults());
		packageItem.setExpOrgDbInfoDto(takingPackage.getExpOrgDbInfoDto());
		packageItem.setExpType(takingPackage.getExpType());
		packageItem.setId(takingPackage.getId());
		packageItem.setOpCode(111);
		packageItem.setOpOrgType(takingPackage.getOpOrgType());
		packageItem.setOrgCode(takingPackage.getOrgCode());
		packageItem.setPkgQty(takingPackage.getPkgQty());
		packageItem.setRemark(takingPackage.getRemark());
		packageItem.setRefId(takingPackage.getRefId());
		packageItem.setStatus(takingPackage.getStatus());
		packageItem.setTraceStatus(takingPackage.getTraceStatus());
		packageItem.setTransferStatus(takingPackage.getTransferStatus());

		return packageItem;
	}

	/**
	 * Keeps only the three fields setLatestContainerItem reads back: id, container number and
	 * create time.
	 */
	public ExpOpRecordTakingPackage convertDataForTakingPackage(ExpOpRecordContainer returnItem) {
		ExpOpRecordTakingPackage takingPackageItem = new ExpOpRecordTakingPackage();
		takingPackageItem.setId(returnItem.getId());
		takingPackageItem.setContainerNo(returnItem.getContainerNo());

		takingPackageItem.setCreateTime(returnItem.getCreateTime());
		return takingPackageItem;
	}

	/**
	 * Fetched from BeanHolder on the first call and cached in the field.
	 */
	public IExpWaybillWantedItemDao getWaybillWantedItemDao() {
		if (this.expWaybillWantedItemDao == null)
			this.expWaybillWantedItemDao = BeanHolder.getBean(IExpWaybillWantedItemDao.class);
		return this.expWaybillWantedItemDao;
	}

	/**
	 * Wanted-item check before an online insert; blank waybills pass. Only barcodes whose rule
	 * type is one of the four CODE000x values are checked, and only when the configuration asks
	 * for it. A failing rule lookup becomes error 100.
	 */
	private void checkWanted(String waybillNo) throws ExpException {

		if (StringUtils.isBlank(waybillNo)) {
			return;
		}

		String ruleType = "";
		try {

			ruleType = getScanNewSvc().getScanNumberType(waybillNo);
		} catch (Exception e) {
			throw new ExpException("100", null, "条码规则错误");
		}
		if (!(StringUtils.equals(ruleType, "CODE0001")
				|| StringUtils.equals(ruleType, "CODE0002")
				|| StringUtils.equals(ruleType, "CODE0003")
				|| StringUtils.equals(ruleType, "CODE0004"))) {
			return;
		}

		try {

			boolean isCheckWanted = CommonConfig.getInstance().shouldCheckWanted();

			if (!isCheckWanted) {
				return;
			}

			// The direct wanted entry is looked up first; the limit list is consulted only when no
			// direct entry exists and its own switch is on.
			ExpWaybillWantedItem expWaybillWantedItem = getWaybillWantedItemDao().selectById(waybillNo);

			String feedbackType = "";

			if (expWaybillWantedItem != null) {
				feedbackType = CommonConfig.getInstance().getWantedCheckShowType();

				// An unset show type defaults to ALERT, which throws 121 with the entry's
				// description appended. COMFIRM throws nothing; only when isFirstTransfer is "1"
				// does it store feedback COMFIRM and the message in CommonRecord. Any other show
				// type lets the insert proceed silently.
				if (feedbackType == null) {
					feedbackType = "ALERT";
				}
				if ("ALERT".equals(feedbackType)) {
					throw new ExpException("121", null, "此件为通辑件,请转操作主管退回!"
							+ expWaybillWantedItem.getWantedDesc());
				} else if ("COMFIRM".equals(feedbackType)) {

					if (!CommonRecord.getInstance().getIsFirstTransfer().equals("0")) {
						if (CommonRecord.getInstance().getIsFirstTransfer().equals("1")) {
							CommonRecord.getInstance().setFeedBack("COMFIRM");
							CommonRecord.getInstance().setMessage("此件为通辑件,请转操作主管退回!" + expWaybillWantedItem.getWantedDesc());
						}
					}

				}
			} else {

				boolean isShouldCheckLimitTo = CommonConfig.getInstance().shouldCheckLimitUpTo();

				if (isShouldCheckLimitTo) {
					ExpWaybillWantedItem expWaybillWantedItemLimit = getWaybillWantedItemDao().selectByWaybill(
							waybillNo);
					if (expWaybillWantedItemLimit != null) {
						feedbackType = CommonConfig.getInstance().getShouldCheckLimitUpToType();

						if (feedbackType == null) {
							feedbackType = "ALERT";
						}

						if ("ALERT".equals(feedbackType)) {
							throw new ExpException("121", null, "此件为通辑件,请转操作主管退回!"
									+ expWaybillWantedItemLimit.getRemark());
						} else if ("COMFIRM".equals(feedbackType)) {
							if (!CommonRecord.getInstance().getIsFirstTransfer().equals("0")) {
								if (CommonRecord.getInstance().getIsFirstTransfer().equals("1")) {
									CommonRecord.getInstance().setFeedBack("COMFIRM");
									CommonRecord.getInstance().setMessage(
											"此件为通辑件,请转操作主管退回!" + expWaybillWantedItemLimit.getRemark());
								}
							}

						}

					}
				}

			}
		} catch (ExpException e) {
			// Code 121 is rethrown with its message; every other ExpException from these lookups
			// becomes 950 with a fixed message.
			if (e.getErrorCode().equals("121")) {
				throw new ExpException("121", null, e.getErrorMessage());

			} else {
				throw new ExpException("950", null, "本地库检查通辑件出错！");
			}

		}
	}

	/**
	 * @description 电子面单校验
	 * */
	public void checkElectronicSurface(String scanNumber) throws ExpException {
		// Delegates to the shared BaseExpValidator bean; a failure is logged at debug level and
		// rethrown unchanged to excute.
		BaseExpValidator baseExpValidator = BeanHolder.getBean(BaseExpValidator.class);
		try {
			baseExpValidator.checkElectronicSurface(scanNumber);
		} catch (ExpException e) {
			logger.debug(e);
			throw e;

		}
	}

}
