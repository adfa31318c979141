/*
 * Checks the item count typed on the entry view and, when it is above one, validates the parent
 * waybill and opens a modal child dialog for it. Subclasses call doDialogOpen from their UI
 * events. When the count fails to parse or a check fails, the count saved in the shared static
 * oldCount is written back to the count field. Before the dialog opens, the view's error label is
 * cleared and its open flag is set to 1. Check failures reach the controller through
 * showErrorMessage.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.listener;

import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpTakingChildDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * 录入窗口打开子母窗口基础类
 * 
 */
public class ExpTakingChildDialogOpenBaseListener {
	protected ExpTakingView view;
	
	/**
	 * Static, so one value is shared by every listener instance; the focus listener stores the
	 * count text here whenever the count field gains focus.
	 */
	protected static String oldCount="";
	
	/**
	 * コンストラクタ
	 * 
	 * @param view
	 *            画面処理を行う画面クラス
	 */
	public ExpTakingChildDialogOpenBaseListener(ExpTakingView view) {
		this.view = view;
	}

	/**
	 * 画面部品界面クラスの取得
	 * 
	 * @return 画面処理を行う部品画面
	 */
	protected ExpTakingView getUI() {
		return this.view;
	}

	/**
	 * 子窗口展开
	 */
	protected void doDialogOpen() {
		final ExpTakingItem takingItem = (ExpTakingItem) getUI().getItemInfo();
		// 获得明细数
		int count = 0;
		try {
			// Count text that is not a number, or is null, makes parseInt throw; for example "abc"
			// restores the oldCount text and no dialog opens, while "3" goes on to the checks.
			count = Integer.parseInt(takingItem.getItemCount());
		} catch (RuntimeException e) {
			// 恢复原来的值
			getUI().getTextCount().setText(oldCount);
			return;
		}
		// 件数大于1,打开子母窗口
		if (count > 1) {

			try {
				// 单号查重
				String wayBillNumber = takingItem.getItemNumber();
				if (StringUtils.isNotBlank(wayBillNumber)) {
					// A non-negative index means this waybill number is already in the table
					// viewer, so a parent and child set cannot be built from it.
					int index = getUI().getTableViewerMgr().getIndex(wayBillNumber);
					if (index >= 0) {						
						throw new ExpException("该运单已经揽收过，不可以建立子母件！");
					}
				}

				// 子单揽收情报必须项目check
				parentItemCheck(takingItem);
			} catch (ExpException e) {
				showErrorMessage(e, null);
				// 恢复原来的值
				getUI().getTextCount().setText(oldCount);
				return;
			}

			// Clears any earlier error shown in the view's error label before the dialog opens.
			getUI().getController().showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null,
					view.getLblErrorMessage());
			// Set before the dialog opens, so the focus listener's reset of the count to "1" is
			// skipped.
			getUI().setOpenFlag(1);
			ExpTakingChildDialog childDialog = new ExpTakingChildDialog(new Shell(SWT.APPLICATION_MODAL), takingItem, view);
			childDialog.open();
		}
	}

	/**
	 * 
	 * 子母件主单校验
	 * 
	 * @param item
	 * @throws ExpException
	 */
	protected void parentItemCheck(ExpTakingItem item) throws ExpException {
		// 收派员
		if (StringUtils.isBlank(item.getItemEmpCode())) {
			//「请输入收派员！」を表示し、業務処理を終了する。
			throw new ExpException("请输入收派员！");
		}

		//目的网点
		if (StringUtils.isBlank(item.getItemDesOrgCode())) {
			//「请输入目的网点！」を表示し、業務処理を終了する。
			throw new ExpException("请输入目的网点！");
		}

		//频次
		if (StringUtils.isBlank(item.getItemFrequencyId())) {
			//「请选择频次！」を表示し、業務処理を終了する。
			throw new ExpException("请选择频次！");
		}

		//结算方式
		if (StringUtils.isBlank(item.getItemPayTypeCode())) {
			//「请选择结算方式！」を表示し、業務処理を終了する。
			throw new ExpException("请选择结算方式！");
		}

		//派送时效
		if (StringUtils.isBlank(item.getItemTimeTypeCode())) {
			//「请选择派送时效！」を表示し、業務処理を終了する。
			throw new ExpException("请选择派送时效！");
		}

		// 快件类型
		if (StringUtils.isBlank(item.getItemDeliveryTypeCode())) {
			//「请选择快件类型！」を表示し、業務処理を終了する。
			throw new ExpException("请选择快件类型！");
		}
		

	}
	
	/**
	 * エラーメッセージ表示
	 * 
	 * @param e 異常
	 * @param message メッセージ
	 */
	protected void showErrorMessage(Exception e, String message) {
		if(e != null && e instanceof ExpException) {
			ExpException ee = (ExpException) e;
			// An ExpException supplies its own field name and message; any other exception, or
			// null, falls back to the message argument.
			view.getController().showErrorMessage(3, ee.getFieldName(), ee.getErrorMessage(), view.getLblErrorMessage());
		} else {
			view.getController().showErrorMessage(3, null, message, view.getLblErrorMessage());
		}
	}



}
