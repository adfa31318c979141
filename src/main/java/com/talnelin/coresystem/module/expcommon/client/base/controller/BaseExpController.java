/*
 * Base for express-scan controllers: holds the edit mode and the session user, formats leveled
 * messages shown either in a dialog or in a label, sums up a detail list's item statuses, and
 * stops scans of wanted or reserved-delivery waybills. checkWanted takes the first token of the
 * view's scan field, asks the scan service for its rule type, looks up records through the
 * inherited DAO, then either throws or shows a confirmation whose non-zero result throws.
 */
package com.talnelin.coresystem.module.expcommon.client.base.controller;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillWantedItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Label;

public abstract class BaseExpController extends BaseExp {

	public static final int EDIT_MODEL_NEW = 0;
	public static final int EDIT_MODEL_UPD = 1;

	protected int editModel = EDIT_MODEL_NEW;
	
	/**
	 * Read once when the controller is built, so a later change of the session user is not seen
	 * here.
	 */
	private ClientUser clientUser = Session.getInstance().getClientUser();
	
	protected ClientUser getClientUser() {
		return this.clientUser;
	}

	protected String getOrgId() {
		return CommonConfig.getInstance().getOpOrgCode();
	}

	/**
	 * Passes alert as true, so the text goes to a dialog rather than into the label.
	 */
	public void showErrorMessage(int level, String field, String message, Label lblErrorMessage) {
		showErrorMessage(level, field, message, lblErrorMessage ,true);
	}

	public void showErrorMessage(int level, String field, String message,
			Label lblErrorMessage, boolean alert) {

		// A null label returns at once, even when alert is set, so neither sound nor dialog
		// occurs.
		if (null == lblErrorMessage) {
			return;
		}
		StringBuilder sb = new StringBuilder("  ");
		// Levels 1 to 4 add a bracketed tag; any other level adds none. Example: level 3, field
		// "Weight", message " too high " gives "  [错误] Weight, too high".
		if (2 == level)
			sb.append("[警告] ");
		else if (3 == level)
			sb.append("[错误] ");
		else if (4 == level)
			sb.append("[致命] ");
		else if (1 == level)
			sb.append("[提示] ");
		else
			sb.append("");

		// The error sound plays whenever field or message is non-null, even when it is empty.
		if (null != field || null != message) {
			SoundPlayer.palyError();
		}
		if (!StringUtils.isEmpty(field)) {
			sb.append(field).append(", ");
		}
		sb.append(StringUtils.stripToEmpty(message));
		if (alert) {
			// The text always begins with two spaces, so it is blank only for an untagged level
			// with empty field and message; then no dialog opens.
			if(!StringUtils.isBlank(sb.toString()))
				ExpDialogOpenUtils.openErrorNoFocus(null, "错误", sb.toString());
		} else {
			lblErrorMessage.setText(sb.toString());
		}
	}

	/**
	 * 获取明细列表状态
	 * 
	 * @return 0，无变更；1，有新增；2，有修改
	 */
	protected int getDirtyType(List<? extends ExpBaseAux> lst) {
		if (null == lst) {
			return 0;
		}
		// Only statuses 0 and 2 are counted. Status 0 wins: one item at 0 and three at 2 give 1.
		int errCnt = 0;
		int iniCnt = 0;
		for (ExpBaseAux itm : lst) {
			switch (itm.getStatus()) {
			case 0:
				iniCnt++;
				break;
			case 2:
				errCnt++;
				break;
			}
		}
		if (iniCnt > 0)
			return 1;
		if (errCnt > 0)
			return 2;
		return 0;
	}

	/**
	 * 检查扫描单号是否为通缉件或预约派送件
	 */
	protected void checkWanted(IExpRecordView ui)throws ExpException {
		if(!CommonConfig.getInstance().shouldCheckWanted()){
			return;
		}
		if (ui.getTextScanDo() != null) {
			String scanNumber = ui.getTextScanDo().getText();
			// Only the part before the first comma is checked, so "123,abc" becomes "123"; empty
			// text gives a blank value that skips the check.
			String[] args = scanNumber.split(",");	
			scanNumber = args[0];
			
			if(!StringUtils.isBlank(scanNumber)){
				String ruleType = getScanNewSvc().getScanNumberType(scanNumber);
				// Only these four rule types reach the wanted lookups.
				if(StringUtils.equals(ruleType, "CODE0001") 
						 ||StringUtils.equals(ruleType,"CODE0002")
						 ||StringUtils.equals(ruleType,"CODE0003")
						 ||StringUtils.equals(ruleType,"CODE0004")
						 ){
						String errorMessage = "";
					   
					   ExpWaybillWantedItem expWaybillWantedItem = null;
					   try {
						// The by-id lookup runs only while this switch is not open; an IOException
						// leaves the item null, so control falls to the reservation check.
						if( !SortingConfigProperties.getInstance().checkIsOpen("SORTING_EXPWAYBILLWANTED")){
						  expWaybillWantedItem = super.getWaybillWantedItemDao().selectById(scanNumber);
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					   
					// Queried every time, but used only when no wanted item was found.
					ExpWaybillWantedItem expWaybillWantedItemLimit = super.getWaybillWantedItemDao().selectByWaybill(scanNumber); 
					
  				    Boolean integrated = null;
					String modeSorting  = null;
					try {
						// If reading either setting fails, the values stay as read so far and the
						// integrated-mode throw is skipped, so the dialog is shown.
						integrated = SortingConfigProperties.checkIsOpen("KEY_INTEGRATED_SORTING");
						modeSorting = SortingConfigProperties.getModeType("KEY_MODE_SORTING");

					} catch (IOException e) {
					}

					
				   if(expWaybillWantedItem != null){
					   SoundPlayer.palyWanted();
					   errorMessage = new StringBuilder("该件为通缉件,请转操作主管退回！")
					   .append(expWaybillWantedItem.getWantedDesc())
					   .toString();
					   // Integrated sorting in mode "4" throws code 101 instead of asking the
					   // operator.
					   if(Boolean.TRUE.equals(integrated) && "4".equals(modeSorting)){
						   throw new ExpException("101",null,errorMessage);
					   }
					   int rlt = showMsg("121", null, errorMessage,
							   CommonConfig.getInstance().getWantedCheckShowType(),"确认", false);
					   if (rlt != 0) {
					      throw new RuntimeException("");
					   }
				   }else if(expWaybillWantedItemLimit != null){
					   /**
					    * 只有操作码为710、171的时候，才需要进行预约告知。
					    */
					   if(ui.getItemInfo().getExpOpRecord().getOpCode().intValue() == 710 ||
							   ui.getItemInfo().getExpOpRecord().getOpCode().intValue() == 171){
					       // With the reservation check turned off, these scans return without
					       // sound or message.
					       if(!CommonConfig.getInstance().shouldCheckLimitUpTo() ){
					    	   
					    	   return;
					       }
						   SoundPlayer.palyError();
						   errorMessage = new StringBuilder("该件为预约派送件！")
						   .append(expWaybillWantedItemLimit.getRemark())
						   .toString();
						   if(Boolean.TRUE.equals(integrated) && "4".equals(modeSorting)){
							   throw new ExpException("101",null,errorMessage);
						   }
						   int rlt = showMsg("123", null, errorMessage,
								   CommonConfig.getInstance().getWantedCheckShowType(),"确认", false);
						   if (rlt != 0) {
						      throw new RuntimeException("");
						   }
					   }
				   }
			}
		}
	}
	}

}
