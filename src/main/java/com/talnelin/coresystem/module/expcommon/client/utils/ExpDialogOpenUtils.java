/*
 * Static helpers that open lookup and message dialogs for SWT forms and copy the user's choice
 * back into the calling widgets. Most pop...HelpSearch methods build a lookup dialog, usually
 * seeded with the operating organisation code from CommonConfig and the code already typed. They
 * read a String array with the code at index 0 and the name at index 1, fill the two text fields,
 * then force focus onto the next control. popCusPhoneHelpSearch instead queries the customer item
 * DAO and fills a whole contact block. The open...NoFocus methods wrap FocusDialog and turn the
 * pressed button into a boolean.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ICustomerService;
import com.ibm.gbs.ai.portal.framework.client.core.control.dialog.FocusDialog;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.TelText;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpCustomerInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerInfoItem;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.BusinessAgentInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.CarrierAgentInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.CustomerInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.DriverInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.EmpInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.InterOrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.LineInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.LocalCustomerInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrgCityMapDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialogManyCount;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.ProvinceDialog;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.VehicleInfoDialog;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 公用模块- 工具类
 * 
 */
public class ExpDialogOpenUtils {
	/**
	 * Used for the debug output of the customer lookup in popCusPhoneHelpSearch.
	 */
	protected static Logger logger = Logger.getLogger(ExpDialogOpenUtils.class);

	/**
	 * 弹出组织帮助查询框，并把查询结果回显到页面上
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 * @param lineNo
	 */
	static public void popOrgHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject,String lineNo) {
		try {
			// The current code text is passed in so the dialog starts from what the user typed;
			// lineNo is forwarded unchanged.
			OrganizeInfoDialog orgHelpDlg = new OrganizeInfoDialog(shell, CommonConfig.getInstance().getOpOrgCode(), txtCode.getText(),lineNo);
			String[] ret = (String[]) orgHelpDlg.open();
				// If the dialog returns null, indexing it throws and the catch below takes over,
				// so both fields stay unchanged and focus is not moved.
				txtCode.setText(ret[0]);		
				txtName.setText(ret[1]);
			// Focus moves only after both fields are filled, so a focus listener on the next
			// control sees the new values.
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			// Errors go only to standard error; the caller gets no sign that the lookup failed.
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
									
		}
	}
	
	/**
	 * 弹出车辆帮助查询框，并把查询结果回显到页面上
	 * @param shell
	 * @param txtCode
	 * @param focusObject
	 */
	static public void popVehicleHelpSearch(Shell shell, Text txtCode, Control focusObject) {
		try {
			// The vehicle dialog gets no typed code, and only ret[0] is written back.
			VehicleInfoDialog vehicleHelpDlg = new VehicleInfoDialog(shell, CommonConfig.getInstance().getOpOrgCode());
			String[] ret = (String[]) vehicleHelpDlg.open();
				txtCode.setText(ret[0]);				
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}
	
	/**
	 * 员工
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 */
	static public void popEmpHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject) {
		try {
			EmpInfoDialog empHelpDlg = new EmpInfoDialog(shell, CommonConfig.getInstance().getOpOrgCode(), txtCode.getText());
			String[] ret = (String[]) empHelpDlg.open();
				txtCode.setText(ret[0]);
				txtName.setText(ret[1]);
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}
	
	/**
	 * 司机
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 */
	static public void popDriverHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject) {
		try {
			DriverInfoDialog driverHelpDlg = new DriverInfoDialog(shell, CommonConfig.getInstance().getOpOrgCode(), txtCode.getText());
			String[] ret = (String[]) driverHelpDlg.open();
				txtCode.setText(ret[0]);
				txtName.setText(ret[1]);
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}

	/**
	 * 省份
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 */
	static public void popProvinceHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject) {
		try {
			// The province dialog takes only the shell, with no organisation code and no initial
			// text.
			ProvinceDialog driverHelpDlg = new ProvinceDialog(shell);
			String[] ret = (String[]) driverHelpDlg.open();
				txtCode.setText(ret[0]);
				txtName.setText(ret[1]);
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}
	static public void popCusHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject) {
		try {
			CustomerInfoDialog cusHelpDlg = new CustomerInfoDialog(shell, CommonConfig.getInstance().getOpOrgCode(), txtCode.getText());
			String[] ret = (String[]) cusHelpDlg.open();
			// Fields are written only for a non-null, non-empty result; focus still moves either
			// way.
			if (ret!=null && ret.length>0){
				txtCode.setText(ret[0]);				
				txtName.setText(ret[1]);
			}
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}
	static public void popCusPhoneHelpSearch(Shell shell, Text txtCode, Text txtCustName, Text txtName, NumberText txtPhone, TelText textTel,Text address,Combo province,Combo city,Combo town, String param,String queryType) {
		try {
			// The DAO is fetched from BeanHolder on every call.
			IExpCustomerInfoItemDao customerInfoItemDao = BeanHolder.getBean(IExpCustomerInfoItemDao.class);
			List<ExpCustomerInfoItem> list = null;
			// queryType picks the DAO query. Any value other than CUS_PHONE, CUS_NAME or CUS_TEL
			// leaves list null, so nothing below changes the form.
			if("CUS_PHONE".equals(queryType)){
				list = customerInfoItemDao.selectById(param);
			}else if("CUS_NAME".equals(queryType)){
				list = customerInfoItemDao.selectByName(param);
			}else if("CUS_TEL".equals(queryType)){
				list = customerInfoItemDao.selectByTel(param);
			}
			logger.debug("根据参数["+param+"]取出客户信息条数:"+(list==null?0:list.size()));
			if(list != null && list.size() > 0){
				// A single match is applied directly. Several matches go through
				// LocalCustomerInfoDialog so the user picks one. Zero matches change nothing.
				if(list.size() == 1){
					// The customer code and its looked-up name are filled only while the code
					// field is still blank, so a code the user already chose is kept; trimToEmpty
					// turns a null name into an empty string.
					if(StringUtils.isBlank(txtCode.getText())){
						txtCode.setText(list.get(0).getCusCode());
						txtCustName.setText(StringUtils.trimToEmpty(BeanHolder.getBean(ICustomerService.class)
								.getCustomerName(list.get(0).getCusCode(),CommonConfig.getInstance().getOpOrgCode())));
					}
					// Each contact field is overwritten only by a non-blank stored value, so
					// existing input survives gaps in the record.
					if(!StringUtils.isBlank(list.get(0).getCusName())){
						txtName.setText(list.get(0).getCusName());
					}
					if(!StringUtils.isBlank(list.get(0).getCusMobile())){
						txtPhone.setText(list.get(0).getCusMobile());
					}
					if(!StringUtils.isBlank(list.get(0).getCusTel())){
						textTel.setText(list.get(0).getCusTel());
					}
					if(!StringUtils.isBlank(list.get(0).getCusAddr())){
						address.setText(list.get(0).getCusAddr());
					}
					if(!StringUtils.isBlank(list.get(0).getProvCode())){
						// Province, city and town are selected by code through
						// ExpComboCommonUtils.selectCombo, not by setting text.
						ExpComboCommonUtils.selectCombo(province,list.get(0).getProvCode());
					}
					if(!StringUtils.isBlank(list.get(0).getCityCode())){
						ExpComboCommonUtils.selectCombo(city,list.get(0).getCityCode());
					}
					if(!StringUtils.isBlank(list.get(0).getTownCode())){
						ExpComboCommonUtils.selectCombo(town,list.get(0).getTownCode());
					}
					// The hit count of the applied record is incremented only after the form has
					// been filled.
					customerInfoItemDao.updateHitCount(list.get(0).getId());
					logger.debug("根据ID["+list.get(0).getId()+"]更新点击数:");
				}else{
					// The chooser receives the matches together with the search parameter and the
					// DAO.
					LocalCustomerInfoDialog cusHelpDlg = new LocalCustomerInfoDialog(shell, list,param,customerInfoItemDao);
					ExpCustomerInfoItem ret = (ExpCustomerInfoItem) cusHelpDlg.open();
						// The same fill rules as the single-match branch apply here, to the record
						// the user chose.
						if(StringUtils.isBlank(txtCode.getText())){
							txtCode.setText(ret.getCusCode());	
							txtCustName.setText(StringUtils.trimToEmpty(BeanHolder.getBean(ICustomerService.class)
									.getCustomerName(ret.getCusCode(),CommonConfig.getInstance().getOpOrgCode())));
						}
						if(!StringUtils.isBlank(ret.getCusName())){
							txtName.setText(ret.getCusName());
						}
						if(!StringUtils.isBlank(ret.getCusMobile())){
							txtPhone.setText(ret.getCusMobile());
						}
						if(!StringUtils.isBlank(ret.getCusTel())){
							textTel.setText(ret.getCusTel());
						}
						if(!StringUtils.isBlank(ret.getCusAddr())){
							address.setText(ret.getCusAddr());
						}
						if(!StringUtils.isBlank(ret.getProvCode())){
							ExpComboCommonUtils.selectCombo(province,ret.getProvCode());
						}
						if(!StringUtils.isBlank(ret.getCityCode())){
							ExpComboCommonUtils.selectCombo(city,ret.getCityCode());
						}
						if(!StringUtils.isBlank(ret.getTownCode())){
							ExpComboCommonUtils.selectCombo(town,ret.getTownCode());
						}
						customerInfoItemDao.updateHitCount(ret.getId());
						logger.debug("根据ID["+ret.getId()+"]更新点击数:");
				}
			}
					
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}
	/**
	 * 线路
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 * @param type
	 */
	static public void popLineHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject, String type) {
		try {
			// The line dialog is seeded with the typed code and the type string, and takes no
			// organisation code.
			LineInfoDialog orgHelpDlg = new LineInfoDialog(shell, txtCode.getText(),type);
			String[] ret = (String[]) orgHelpDlg.open();	
				txtCode.setText(ret[0]);		
				txtName.setText(ret[1]);
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
									
		}
	}
	
	/**
	 * 确认对话框，不强制焦点跳回到文本框
	 * @param parent
	 * @param title
	 * @param message
	 * @return
	 */
	static public boolean openConfirmNoFocus(Shell parent, String title,
			String message) {
		// The dialog is created with a null parent shell, and the trailing 2 is passed to
		// FocusDialog as is.
		FocusDialog dialog = new FocusDialog(null, title, null, message,
				MessageDialog.QUESTION,
				new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL},
				2);
		// Only the first button, OK, gives true; Cancel or any other return value gives false.
		if (dialog.open() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 确认对话框，仅含确定按钮
	 * @param parent
	 * @param title
	 * @param message
	 * @return
	 */
	static public boolean openConfirmNewMater(Shell parent, String title,
			String message) {
		// OK is the only button, so true means OK was pressed and false means the dialog closed
		// some other way.
		FocusDialog dialog = new FocusDialog(null, title, null, message,
				MessageDialog.QUESTION,
				new String[] { IDialogConstants.OK_LABEL},
				2);
		if (dialog.open() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 确认对话框(中文)，不强制焦点跳回到文本框
	 * @param parent
	 * @param title
	 * @param message
	 * @return
	 */
	static public boolean openConfirmInChinese(Shell parent, String title,
			String message) {
		FocusDialog dialog = new FocusDialog(null, title, null, message,
				MessageDialog.QUESTION,
				new String[] { "是", "否"},
				2);
		// Returns true for 是 at index 0 and false for 否 or any other close.
		if (dialog.open() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 线路选择对话框，不强制焦点跳回到文本框
	 * @param parent
	 * @param title
	 * @param message
	 * @return
	 */
	static public boolean openLineNoFocus(Shell parent, String title,
			String message) {
		FocusDialog dialog = new FocusDialog(null, title, null, message,
				MessageDialog.QUESTION,
				new String[] { "上车线路", "封车线路"},
				2);
		// true means the first option 上车线路. The second option 封车线路 and a dismissal both give
		// false, so callers cannot tell those two apart.
		if (dialog.open() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 错误对话框，不强制焦点跳回到文本框
	 * @param parent
	 * @param title
	 * @param message
	 * @return
	 */
	static public boolean openErrorNoFocus(Shell parent, String title,
			String message) {
		FocusDialog dialog = new FocusDialog(null, title, null, message,
				MessageDialog.ERROR,
				new String[] { IDialogConstants.OK_LABEL },
				2);
		// Returns true only when OK is pressed.
		if (dialog.open() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 警告对话框，不强制焦点跳回到文本框
	 * @param parent
	 * @param title
	 * @param message
	 * @return
	 */
	static public boolean openWarningNoFocus(Shell parent,
            String title, String message) {
		
		//播放音频
		SoundPlayer.palyWaring();
		
        // The warning sound starts before the dialog is built and opened.
        FocusDialog dialog = new FocusDialog(null, title, null, message,
                MessageDialog.WARNING,
                new String[] { IDialogConstants.OK_LABEL},
                2);
        if (dialog.open() == 0) {
            return true;
        } else {
            return false;
        }
    }
	/**
	 * 承运商
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 */
	static public void popCarrierHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject) {
		try {
			// The carrier dialog follows the usual lookup flow, seeded with the organisation code
			// and the typed code.
			CarrierAgentInfoDialog cusHelpDlg = new CarrierAgentInfoDialog(shell, CommonConfig.getInstance().getOpOrgCode(), txtCode.getText());
			String[] ret = (String[]) cusHelpDlg.open();
			// A null result leaves both fields unchanged, and focus still moves.
			if (ret!=null){
				txtCode.setText(ret[0]);				
				txtName.setText(ret[1]);
			}
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}
	/**
	 * 业务代理商
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 */
	static public void popAgentHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject) {
		try {
			// The business agent dialog follows the same flow as the carrier lookup above.
			BusinessAgentInfoDialog cusHelpDlg = new BusinessAgentInfoDialog(shell, CommonConfig.getInstance().getOpOrgCode(), txtCode.getText());
			String[] ret = (String[]) cusHelpDlg.open();
			if (ret!=null){
				txtCode.setText(ret[0]);				
				txtName.setText(ret[1]);
			}
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}
	
	/**
	 * 内部组织
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 * @param lineNo
	 */
	static public void popInterOrgHelpSearch(Shell shell, Text txtCode, Text txtName, Control focusObject, String lineNo) {
		try {
			// This follows the flow of popOrgHelpSearch, using the internal organisation dialog
			// and with a null check on the result.
			InterOrganizeInfoDialog orgHelpDlg = new InterOrganizeInfoDialog(shell, CommonConfig.getInstance().getOpOrgCode(), txtCode.getText(),lineNo);
			String[] ret = (String[]) orgHelpDlg.open();
			if (ret!=null){
				txtCode.setText(ret[0]);				
				txtName.setText(ret[1]);
			}
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
		}
	}

	/**
	 * 弹出部门清单（多计数）
	 * @param shell
	 * @param txtCode
	 * @param txtName
	 * @param focusObject
	 * @param lineNo
	 */
	static public void popOrgHelpSearchMany(Shell shell, Text txtCode, Text txtName, Control focusObject,String lineNo) {
		try {
			// This follows the flow of popOrgHelpSearch, using the many-count organisation dialog.
			OrganizeInfoDialogManyCount orgHelpDlg = new OrganizeInfoDialogManyCount(shell, CommonConfig.getInstance().getOpOrgCode(), txtCode.getText(),lineNo);
			String[] ret = (String[]) orgHelpDlg.open();
				txtCode.setText(ret[0]);		
				txtName.setText(ret[1]);
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
									
		}
	}
	
	/**
	 * 根据操作部门弹出城市与部门对应清单弹框
	 * @param shell
	 * @param textDesCityID  下级城市ID
	 * @param textDesCityName 下级城市名称
	 * @param textProviceCode 下级省ID
	 * @param textCityCode 下级城市ID
	 * @param textDistrictCode 下级县ID
	 * @param toPointId  目的地网点ID
	 * @param toPointName  目的地网点名称
	 * @param focusObject
	 * @param lineNo
	 */
	static public void popOrgCityMapHelpSearch(Shell shell, Text textDesCityID, Text textDesCityName,Text textProviceCode,Text textCityCode,Text textDistrictCode,
															Text toPointId,Text toPointName,Control focusObject,String lineNo) {
		try {			
			// The dialog is seeded with the operating organisation code and no initial text.
			OrgCityMapDialog orgHelpDlg = new OrgCityMapDialog(shell, CommonConfig.getInstance().getOpOrgCode(), null);
			// The result holds seven entries in a fixed order: city ID, city name, province code,
			// city code, district code, then transfer point code and name.
			String[] ret = (String[]) orgHelpDlg.open();
				textDesCityID.setText(ret[0]);		
				textDesCityName.setText(ret[1]);
				textProviceCode.setText(ret[2]);
				textCityCode.setText(ret[3]);
				textDistrictCode.setText(ret[4]);
				String transferCode=ret[5];
				String transferName=ret[6];
				// The transfer point fields are cleared when no transfer code comes back, so
				// values from an earlier pick don't remain.
				if(StringUtils.isNotEmpty(transferCode)){
					toPointId.setText(transferCode);		
					toPointName.setText(transferName);
				}else{
					toPointId.setText("");		
					toPointName.setText("");
				}
			if (focusObject != null) {
				focusObject.forceFocus();
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
			System.err.println(e.getStackTrace());
									
		}
	}
}
