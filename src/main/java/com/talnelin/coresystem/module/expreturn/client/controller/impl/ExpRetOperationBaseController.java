/*
 * Scans waybills for return operations: it fills the view's destination-outlet and
 * three-segment-code fields from remote lookups, then inserts the item built from the view and
 * readies the view for the next scan. The view passed to setUI backs the UI, table-manager and
 * thread-manager accessors the base record controller calls, so it must be set before any scan.
 * The manual path needs an outlet name already entered; the rejection path resolves the outlet
 * through the taking record, then a cached lookup, then a remote issue-org lookup. Deletion is
 * refused for waybills that have a supplementary check record.
 */
package com.talnelin.coresystem.module.expreturn.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpShortAddressInfoItem;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IActivatedMaterialService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expreturn.client.biz.IExpRetOperationBaseBiz;
import com.talnelin.coresystem.module.expreturn.client.controller.DueAmountExceptioin;
import com.talnelin.coresystem.module.expreturn.client.controller.IExpRetOperationBaseController;
import com.talnelin.coresystem.module.expreturn.client.domain.ExpRetOperationItem;
import com.talnelin.coresystem.module.expreturn.client.thread.ExpRetOperationThreadManager;
import com.talnelin.coresystem.module.expreturn.client.ui.IExpRetOperationBaseView;
import com.talnelin.coresystem.module.expreturn.client.ui.manager.ExpTableViewerRetOperationManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpRetOperationBaseController extends BaseExpRecordController implements IExpRetOperationBaseController {

	protected IExpRetOperationBaseView expRetOperationView;
	protected IExpRetOperationBaseBiz expRetOperationBiz;
	private static final String theThirdCode = "000";// 第三段码都为000
	private static final String manual = "1";//标识手动输入
	/**
	 * Static, so one value is shared by every controller instance; the scan code only ever assigns
	 * false to it.
	 */
	private static boolean defaultInput;

	
	public boolean isDefaultInput() {
		return defaultInput;
	}
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * 设置 UI
	 * 
	 * @param expRetOperationView
	 */
	public void setUI(IExpRetOperationBaseView expRetOperationView) {
		this.expRetOperationView = expRetOperationView;
	}

	@Override
	protected IExpRetOperationBaseView getUI() {
		return expRetOperationView;
	}

	@Override
	protected IExpRetOperationBaseBiz getBiz() {
		return expRetOperationBiz;
	}

	@Override
	protected ExpTableViewerRetOperationManager getTableViewerManager() {
		// Both manager accessors go through the view, so they throw NullPointerException if called
		// before setUI.
		return expRetOperationView.getTableViewerMgr();
	}

	@Override
	protected ExpRetOperationThreadManager getThreadManager() {
		return expRetOperationView.getThreadMgr();
	}

	/**
	 * <p>
	 * 描述: 扫描运单号
	 * </p>
	 * 
	 * @param itemID
	 * @throws ExpException
	 */
	protected void scanItemID(String itemID) throws ExpException
	{
		try
		{
			// An item being updated is not inserted again; the scan returns without touching the
			// fields.
			if (isUpdateItem())
			{
				return;
			}
			ExpBaseAux item = getUI().getItemInfo();
			// The cast assumes the view returns an ExpRetOperationItem; when the item is flagged
			// as manual input, a blank outlet name fails with error 901 before any remote call.
			ExpRetOperationItem returnItemorg = (ExpRetOperationItem) item;
			// 三段码
			if (returnItemorg.getCheckReturnTaking().equals(manual))
			{
				if (org.apache.commons.lang.StringUtils.isBlank(returnItemorg.getDesOrgCodeName()))
				{
					throw new ExpException("901",
							"手动查询三段码时", "请先输入揽收网点");
				}
				Object obj = connectRemoteCodRetOperation(item.getExpOpRecord());
				if (obj != null)
				{
					ExpShortAddressInfoItem infoItem = (ExpShortAddressInfoItem) obj;
					String threematchCode = infoItem.getMatchCode(); // 获取三段码
					if (threematchCode == null && "".equals(threematchCode))
					{
						getUI().getTextNewThreeCode().setText("");
					} else
					{
						// 获取三段码，并转换成可录入的三段码
						if (threematchCode != null)
						{
							if (threematchCode.contains("-"))
							{ // 判断是否包含-，是则需要特殊处理
								int j = threematchCode.length();
								// Dropping the last three characters and appending "000" zeroes
								// the final segment, e.g. "755-W-123" becomes "755-W-" plus "000",
								// giving "755-W-000"; a code shorter than three characters makes
								// substring throw, which the generic catch wraps.
								String threeCode = threematchCode.substring(0, threematchCode.length() - 3); // 需录入的三段码：第三段截掉三位，用0补全
								String threematchCodes = threeCode + theThirdCode; // 最终三段码
								getUI().getTextNewThreeCode().setText(threematchCodes);
							} else
							{
								getUI().getTextNewThreeCode().setText(threematchCode);
							}
						} else
						{
							getUI().getTextNewThreeCode().setText("");
						}
					}
				} else
				{
					getUI().getTextNewThreeCode().setText("");
				}
			}
			else if (String.valueOf(835).equals(((ExpRetOperationItem) item).getContactResult())) // 状态为拒收
			{
				// For a rejected item the outlet is looked up first from the taking record's
				// source org code; the remaining branches are tried only when that code is null or
				// empty.
				Object objs = connectRemoteCodRetOperationTaking(item.getExpOpRecord());
				ExpOpRecordTaking returnOperationTaking = (ExpOpRecordTaking) objs;
				if (returnOperationTaking.getSourceOrgCode() != null && !"".equals(returnOperationTaking.getSourceOrgCode()))
				{
					// 揽收网点
					String nextOrgName = getOrgName(returnOperationTaking.getSourceOrgCode());
					getUI().getTextToPointID().setText(returnOperationTaking.getSourceOrgCode());
					getUI().getTextToPointName().setText(nextOrgName);
					// The item is rebuilt from the view after the outlet fields are written, so
					// the three-segment lookup below receives a record built from the updated
					// fields.
					item = getUI().getItemInfo();
				} else
				{
					IActivatedMaterialService service = BeanHolder.getBean(IActivatedMaterialService.class);
					// Fallback to the cached material-activation org for this waybill; a cached
					// org equal to the current record's org code fails with error 931.
					String sourceorgCodeFromCache = service.getActivatedMaterialOrg(item.getExpOpRecord().getWaybillNo()); // 缓存的中转接口
					if (sourceorgCodeFromCache != null && sourceorgCodeFromCache.length() > 0)
					{
						if (sourceorgCodeFromCache.equals(item.getExpOpRecord().getOrgCode())){
							// 当前网点即始发网点
							throw new ExpException("931",
									"退回件", "当前网点为始发网点不可操作");
						}
						ExpRetOperationItem returnItem = new ExpRetOperationItem();
						returnItem.setSourceOrgCode(sourceorgCodeFromCache);
						// 揽收网点
						String nextOrgName = getOrgName(returnItem.getSourceOrgCode());
						getUI().getTextToPointID().setText(returnItem.getSourceOrgCode());
						getUI().getTextToPointName().setText(nextOrgName);
						item = getUI().getItemInfo();
					}else if (sourceorgCodeFromCache != null && sourceorgCodeFromCache.length() > 0) {
						boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认", "揽收网点匹配有误，请勾选揽收网点后手动输入正确的网点信息");
						if(!isClose){
							throw new RuntimeException(""); 
						}else{
							defaultInput = false;
						}
					} else
					{
						// 揽收网点
						Object objOrg = connectRemoteCodRetOperationIssueOrg(item.getExpOpRecord());
						// Last fallback: the remote issue-org lookup; an empty or null result
						// fails with 931, and an org equal to the current org code fails the same
						// way.
						String returnIssueOrg = null;
						if (objOrg != null && objOrg.toString().length() > 0)
						{
							returnIssueOrg = (String) objOrg;
						} else
						{
							// 未获取到揽收网点
							throw new ExpException("931", "揽收网点匹配有误", "请勾选揽收网点后手动输入正确的网点信息"); 
						}
						if (returnIssueOrg != null && returnIssueOrg.length() > 0)
						{
							if (returnIssueOrg.equals(item.getExpOpRecord().getOrgCode())){
								// 当前网点即始发网点
								throw new ExpException("931",
										"退回件", "当前网点为始发网点不可操作");
							}
							// The resolved org is written back into the taking record before it is
							// shown, so the ID field and name field come from the same value.
							returnOperationTaking.setSourceOrgCode(returnIssueOrg);
							// 揽收网点
							String nextOrgName = getOrgName(returnOperationTaking.getSourceOrgCode());
							getUI().getTextToPointID().setText(returnOperationTaking.getSourceOrgCode());
							getUI().getTextToPointName().setText(nextOrgName);
							item = getUI().getItemInfo();
						} else if (returnIssueOrg.equals("0"))
						{
							showErrorMessage(3, null,
									"揽收网点匹配有误，请勾选揽收网点后手动输入正确的网点信息",
									getUI().getLblErrorMessage());

						}
					}
				}
				// 三段码
				Object obj = connectRemoteCodRetOperation(item.getExpOpRecord());
				if (obj != null)
				{
					ExpShortAddressInfoItem infoItem = (ExpShortAddressInfoItem) obj;
					String threematchCode = infoItem.getMatchCode(); // 获取三段码
					// Unlike the manual path, this check treats both null and empty match codes as
					// no code and clears the field.
					if (threematchCode == null || "".equals(threematchCode))
					{
						getUI().getTextNewThreeCode().setText("");
					} else
					{
						// 获取三段码，并转换成可录入的三段码
						if (threematchCode != null)
						{
							if (threematchCode.contains("-"))
							{ // 判断是否包含-，是则需要特殊处理
								int j = threematchCode.length();
								String threeCode = threematchCode.substring(0, threematchCode.length() - 3); // 需录入的三段码：第三段截掉三位，用0补全
								String threematchCodes = threeCode + theThirdCode; // 最终三段码
								getUI().getTextNewThreeCode().setText(threematchCodes);
							} else
							{
								getUI().getTextNewThreeCode().setText(threematchCode);
							}
						} else
						{
							getUI().getTextNewThreeCode().setText("");
						}
					}

				} else
				{
					getUI().getTextNewThreeCode().setText("");
				}
			}
			// The item is read from the view once more so the inserted record includes whatever
			// three-segment code was just written.
			ExpBaseAux item1 = getUI().getItemInfo();
			this.insertItem(item1);
			this.prepareForScanNextOne();
		} 
		catch (DueAmountExceptioin e) {
			// This catch must precede the ExpException catch because DueAmountExceptioin is its
			// subclass; it arms the issue button with the pending fee type and description, then
			// rethrows so the caller still reports the error.
			getUI().getBtnIssue().setEnabled(true);
			getUI().setIssueType(e.getDueAmountDiffType());
			getUI().setIssueDesc(e.getDueAmountDesc());
			throw e;
	    }
		catch (ExpException e)
		{
			throw e;

		} catch (Exception e)
		{
			e.printStackTrace();
			// Any other failure is wrapped with a fixed prefix; a null message becomes an empty
			// string through defaultString, so a bare NullPointerException yields just the prefix.
			throw new ExpException("运单扫描失败：" + StringUtils.defaultString(e.getMessage()));
		}
	}

	/**
	 * <p>描述: 删除行项目</p>
	 */
	@Override
	protected void deleteItem(ExpBaseAux item) throws ExpException {
		//签收删除补录的记录
		if(getWayBillCheckItemDao().selectById(item.getExpOpRecord().getWaybillNo(), item.getExpOpRecord().getOpCode())!=null){
			// A check record found for this waybill and op code blocks the delete: an error is
			// shown and the method returns without calling the base delete.
			showErrorMessage(null,"不允许删除！");
			return;
		}
		super.deleteItem(item);
	}
}
