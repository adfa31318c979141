/*
 * Handles the container unloading screen: it scans a container, loads its data, works out a
 * sorting destination for each waybill and sends that destination to an automated sorter. Scanning
 * a container ID resets the view, then loads the container's data from local storage, then from
 * SQL Server, and if both fail starts a background loading thread. RouteCheckConifg picks a
 * destination org for a waybill from its route list, its order data or a manual dialog. It then
 * hands the result to respcode, which sends it as length-prefixed JSON over a shared Netty TCP
 * client. The other methods toggle org inputs by the cost-control checkbox, check billing org
 * types at transfer centres and export two difference lists to Excel.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.mdm.constants.OrgTypeConst;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.CommonConst;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.netty.nettyClientManage.NettyClientManage;
import com.ibm.gbs.ai.portal.framework.client.netty.tcp.TcpNettyClientObj;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpP2PContainerItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IJdbcRutDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IRutLocalWaybillRouteDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.PDALocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.DiffDataParseExecl;
import com.talnelin.coresystem.module.expcommon.client.utils.ExcelExporter;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpContainerDownBiz;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.dialog.OrgCodeDialog;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerDownView;
import com.talnelin.coresystem.module.expcommon.client.utils.AdapterHelperUtil;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 认领基类
 */
public abstract class ExpContainerDownController extends
		ExpContainerController {
	
	

	private IRutLocalWaybillRouteDao	waybillRouteDao;
	private IJdbcRutDao	jdbcRutDao;
	private OrgCodeDialog	dialog;

	/**
	 * @return the jdbcRutDao
	 */
	public IJdbcRutDao getJdbcRutDao() {
		return jdbcRutDao;
	}

	/**
	 * @param jdbcRutDao the jdbcRutDao to set
	 */
	@Inject
	public void setJdbcRutDao(IJdbcRutDao jdbcRutDao) {
		this.jdbcRutDao = jdbcRutDao;
	}

	/**
	 * @return the waybillRouteDao
	 */
	public IRutLocalWaybillRouteDao getWaybillRouteDao() {
		return waybillRouteDao;
	}

	/**
	 * @param waybillRouteDao the waybillRouteDao to set
	 */
	@Inject
	public void setWaybillRouteDao(IRutLocalWaybillRouteDao waybillRouteDao) {
		this.waybillRouteDao = waybillRouteDao;
	}

	/**
	 * 扫描领货区号时的处理
	 * 
	 * 清空界面上的重量和尺寸，重置containerInfo 加载本地数据
	 * 
	 * @param containerID
	 * @throws ExpException
	 */
	@Override
	protected void scanContainerID(String containerID) throws ExpException {
		// This must run first, because the lookup below reads getContainerInfo and needs it to
		// describe the newly scanned container.
		getUI().resetContainerInfo(containerID);
		// Any exception while clearing the weight and size fields is swallowed, so the scan
		// counter and the data load still happen.
		try {
			getUI().getTextWeight1().setText("");
			getUI().getTextWeight2().setText("");
			getUI().getTextWeight3().setText("");
			getUI().getTextHeight().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextLength().setText("");
		} catch (Exception e) {
		}
		getUI().setScaned(0);
		getUI().setlblScaned();
		// This resets the scan counter, its label and the difference table, so figures from the
		// previous container do not carry over.
		getTableViewerManager().clearDiff();

		// 加载本地数据
		try {
			// Data is looked up in order: local data first, then SQL Server when
			// getAllContainerData returns false, then a background thread keyed by the container
			// key when SQL Server also returns null.
			if (!getAllContainerData(getUI().getContainerInfo(), false)) {
				ExpContainerBaseItem containerItem = (ExpContainerBaseItem) getUI().getContainerInfo();
				// 本地未查到数据，查SQL SERVER
				ExpContainerBaseItem remoteContainer = (ExpContainerBaseItem) getContainerFromSQlServer(containerItem);
				if (remoteContainer == null) {
					getThreadManager().startContainerDownDataLoadingThread(containerItem.getKey());
				}
			}
		} catch (ExpException e) {
			// The catch only rethrows, so an ExpException reaches the caller unchanged.
			throw e;
		}
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {
		ExpContainerDownView view = (ExpContainerDownView) getUI();
		// When cost control is selected, the last-org, to-org and delivery-type inputs are
		// enabled. When it is not, they are disabled and their ID and name texts are cleared, so a
		// stale org is not kept.
		if (getUI().getBtnControlCost().getSelection()) {
			view.getTextLastOrgID().setEnabled(true);
			view.getBtnLastOrg().setEnabled(true);
			view.getTextToOrgID().setEnabled(true);
			view.getBtnToOrg().setEnabled(true);
			view.getComboItemDeliveryType().setEnabled(true);
			view.getLblItemDeliveryType().disableMustInput(true);
			view.getLblLastOrg().disableMustInput(true);
			view.getLblToOrg().disableMustInput(true);
		} else {

			view.getTextLastOrgID().setEnabled(false);
			view.getTextLastOrgID().setText("");
			view.getBtnLastOrg().setEnabled(false);
			view.getTextLastOrgName().setText("");

			view.getTextToOrgID().setEnabled(false);
			view.getTextToOrgID().setText("");
			view.getBtnToOrg().setEnabled(false);
			view.getTextToOrgName().setText("");

			view.getComboItemDeliveryType().setEnabled(false);
			view.getLblItemDeliveryType().disableMustInput(false);

			view.getLblLastOrg().disableMustInput(false);
			view.getLblToOrg().disableMustInput(false);
		}
		// The diff upload button is shown only when both config flags are true, and this method
		// never hides it again.
		if(CommonConfig.getInstance().shouldPreviousNextCmp()
				&& CommonConfig.getInstance().shouldDiffDataUpload()){
			getUI().getBtnDiffUpload().setVisible(true);
		}
	}

	@Override
	protected void showErrorMessage(Exception e, String message) {
		// Error code "101" uses the overload with an extra false argument, and other ExpExceptions
		// use the four-argument form. A null or other exception shows the given message with no
		// field name.
		if (e != null && e instanceof ExpException) {
			ExpException ee = (ExpException) e;
			if (StringUtils.equals(ee.getErrorCode(), "101")) {
				showErrorMessage(3, ee.getFieldName(),
								 ee.getErrorMessage(), getUI().getLblErrorMessage(), false);
			} else {
				showErrorMessage(3, ee.getFieldName(),
								 ee.getErrorMessage(), getUI().getLblErrorMessage());
			}
		} else {
			showErrorMessage(3, null, message,
							 getUI().getLblErrorMessage());
		}
	}

	@Override
	protected void prepareForScanNextOne() {
		// The base preparation runs first, then the error label is cleared so an old message does
		// not stay up during the next scan.
		super.prepareForScanNextOne();
		getUI().getLblErrorMessage().setText("");
	}

	public void uploadIssueItem(ExpOpRecordContainer item, String issueDesc, String issueType) {
		IExpContainerDownBiz biz = (IExpContainerDownBiz) getBiz();
		try {
			// An ExpException is only logged and printed, not rethrown, so the caller never sees
			// an upload failure.
			biz.uploadIssueItem(item.getWaybillNo(), issueDesc, issueType, item.getCreateOrgCode());
		} catch (ExpException e) {
			logger.debug("有发未到，有到未发上报文件出错");
			e.printStackTrace();
		}
	}

	public void checkOrgCodeType(String orgCode, boolean isLastOrg, Text orgText) {
		// 只有转运中心才根据计费网点加以限制
		if (!"TRANSFER_CENTER".equals(CommonConfig.getInstance().getOpOrgType())) {
			logger.debug("操作网点类型为:" + CommonConfig.getInstance().getOpOrgType() + ",非转运中心,不检查计费网点类型");
			return;
		}

		String orgType= CommonConst.getInstance().getOrgType(orgCode);
	
		// Allowed types are TRANSFER_CENTER, BRANCH, SUB_DEPARTMENT and VIRTUAL_ORG, and an org
		// whose type is null also passes. Any other type shows an error and clears orgText, and
		// isLastOrg picks the wording for the previous or the next billing org.
		if (orgType!=null&&!"TRANSFER_CENTER".equals(orgType)&&!"BRANCH".equals(orgType)
				&&!"SUB_DEPARTMENT".equals(orgType)&&!"VIRTUAL_ORG".equals(orgType)) {
			if (isLastOrg) {
				showErrorMessage(3, "计费上一网点" + orgCode,
								 "计费上一网点类型不能是" + MessageFormat.format(OrgTypeConst.getOrgTypeChineseName(orgType), null),
								 getUI().getLblErrorMessage());
				orgText.setText("");
			} else {
				showErrorMessage(3, "计费下一网点" + orgCode,
								 "计费下一网点类型不能是" + MessageFormat.format(OrgTypeConst.getOrgTypeChineseName(orgType), null),
								 getUI().getLblErrorMessage());
				orgText.setText("");
			}
		}
	}
	
	/**
	 * 点击导出差异按钮
	 * @param map 
	 */
	public boolean exportDiffContent(Map<String , Object> map){
		// The map must hold Dates under "startTime" and "endTime", and may hold "key", whose
		// string form "false" means the end time is before the start time.
		Date startTime = (Date) map.get("startTime");
		Date endTime =  (Date) map.get("endTime");
		ExpP2PContainerItemDaoImpl expP2PContainerItemDaoImpl = new ExpP2PContainerItemDaoImpl();
		List<ExpP2PContainerItem> diffItemLeft = null;
		List<ExpP2PContainerItem> diffItemRight = null;
		try {
			// Both queries run before the time-order check. An ExpException is printed and leaves
			// the lists null, which the empty check below then treats as no data.
			diffItemLeft = expP2PContainerItemDaoImpl.selectDiffItemLeft(startTime,endTime);
			diffItemRight = expP2PContainerItemDaoImpl.selectDiffItemRight(startTime,endTime);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		Object key = map.get("key");
		if(key!=null && key.toString().equals(Boolean.FALSE.toString())){
			MessageDialog.openError(null,"错误","结束时间在开始时间之前");
			return false;
		}
		// The method stops only when both lists are empty or null. If just one is empty, its file
		// is still written, with no rows.
		if((diffItemLeft == null || diffItemLeft.size() == 0) && (diffItemRight == null || diffItemRight.size() == 0)){
			MessageDialog.openError(getShell(),"错误","没有信息可以导出");
			return false;
		}

		// Two save dialogs run in turn, one per file. Cancelling either returns false, but
		// cancelling the second leaves the first file already written.
		FileDialog export = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.SAVE);
		export.setFileName("有发未到数据导出");
		export.setText("选择导出路径");
		String test = export.open();
		if(test == null){
			return false;
		}
		DiffDataParseExecl parseExcel = new DiffDataParseExecl(startTime,endTime);
		parseExcel.setOutputFileName(export.getFileName());
		// Each export uses the chosen file name and the dialog's filter path as the folder. The
		// same parseExcel is reused for the second file, with only its output name changed.
		ExcelExporter.exportToExcel(convertExpList(diffItemLeft), parseExcel,new StringBuffer(export.getFilterPath()));
		
		FileDialog export1 = new FileDialog(new Shell(SWT.APPLICATION_MODAL), SWT.SAVE);
		export1.setFileName("有到未发数据导出");
		export1.setText("选择导出路径");
		test = export1.open();
		if(test == null){
			return false;
		}
		parseExcel.setOutputFileName(export1.getFileName());
		ExcelExporter.exportToExcel(convertExpList(diffItemRight), parseExcel,new StringBuffer(export1.getFilterPath()));
		return true;
	}
	
	/**
	 * Creates a new Shell centred in the current display's client area; for example, a 1920-wide
	 * area and a 600-wide shell give x = 660. Display.getCurrent returns null off the UI thread,
	 * so this must be called on that thread.
	 */
	public static Shell getShell(){
		Shell newShell = new Shell();
		Display display=Display.getCurrent();
        Rectangle displayBounds=display.getClientArea();   
        Rectangle shellBounds=newShell.getBounds();

        int x=(displayBounds.width-shellBounds.width)/2;
        int y=(displayBounds.height-shellBounds.height)/2;   
         newShell.setLocation(x, y);
        
         return newShell;
	}
	
	/**
	 * Copies the items into a List<Object> for ExcelExporter; a null or empty list gives an empty
	 * list.
	 */
	private List<Object> convertExpList(List<ExpP2PContainerItem> list){
		List<Object> returnList = new ArrayList<Object>();
		try{
			if(list!=null && list.size()> 0){
				for(int j=0;j<list.size();j++){
					ExpP2PContainerItem item = list.get(j);
					returnList.add(item);
				}
			}
		}catch(SecurityException e){
			e.printStackTrace();
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}
		return returnList;
	}
	

	    /**
     * 方法名: RouteCheckConifg<BR>
     * 功   能:<BR> 显示分拨错误的逻辑判断
     * 参   数: @param info
     * 参   数: @throws ExpException<BR>
     */
	
	protected void RouteCheckConifg(ExpBaseAux info)throws ExpException{
		// info must be an ExpTruckUnLoadingItem, or the cast throws ClassCastException.
		ExpTruckUnLoadingItem item = (ExpTruckUnLoadingItem) info;
		String waybillNo = info.getExpOpRecord().getWaybillNo();
		// The weight sent is the largest of the weighed, input and volume weights; for example,
		// 2.0, 3.5 and 1.2 give 3.5.
		Double weight = 0.0;
		// 取重量
		weight=item.getExpOpRecord().getWeighWeight();
		if (weight < item.getExpOpRecord().getWeighWeight()) {
			weight = item.getExpOpRecord().getWeighWeight();
		}
		if (weight < item.getExpOpRecord().getInputWeight()) {
			weight = item.getExpOpRecord().getInputWeight();
		}
		if (weight < item.getExpOpRecord().getVolumeWeight()) {
			weight = item.getExpOpRecord().getVolumeWeight();
		}
		String modeSelect= null;
		try {
			modeSelect = SortingConfigProperties.getModeType("KEY_ORDER_AND_ROUTONG_SORTING");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		List<LocalWaybillRouteItem> routes = null;
		List selectByWaybillNo = null;
		// In mode "1" the order data is read first, and routes are queried only when that lookup
		// returns null. In any other mode only routes are queried.
		if (modeSelect.equals("1")) {
			logger.debug("自动化分拣：查询订单数据");
			selectByWaybillNo= getWaybillDownloadInfoItemDao()
					.selectByWaybillNo(waybillNo);//自动化查询订单明细数据
			logger.debug("自动化分拣：查询订单数据结束");
			if(selectByWaybillNo==null){
				routes = jdbcRutDao.getWaybillRouteList(waybillNo);
			}
		}else {
			logger.debug("自动化分拣：查询路由数据");
			routes = jdbcRutDao.getWaybillRouteList(waybillNo);// 查询路由数据
			logger.debug("自动化分拣：查询路由数据结束");
		}
		PDALocalWaybillRouteItem localwayrut = new PDALocalWaybillRouteItem();
		// complement is true when the operating org code is in the unhint list. In that case the
		// user's employee number is sent instead of asking for an org by dialog.
		boolean complement=CommonConfig.getInstance().getUnHint().contains(CommonConfig.getInstance().getOpOrgCode()); //是否自动补单 
		String type=null;
		// When the routing button config is "1" and the item needs no routing, the route logic is
		// skipped. The message goes out with type "1" and an org that is either chosen in the
		// dialog or left empty under complement.
		if (CommonConfig.getInstance().getControlsRoutingButton().equals("1")
				&& item.isNeedRouting() == false) { //是否启用分拨按钮
			localwayrut.setTYPE("1");
			localwayrut.setWAYBILL_NO(waybillNo);
			localwayrut.setLINE(item.getLine());
			localwayrut.setPDA_NO(CommonConfig.getInstance().getPDA_NO()); //PDA编号
			if(!complement){ //如果手输网点分拨
				OrgCodeDialog dialog =  new OrgCodeDialog(new Shell());
				 Object sorgcode = dialog.open();
				 localwayrut.setORG_CODE(sorgcode.toString());
			}else{
				localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName()); //工号
				localwayrut.setORG_CODE("");	
			}
			localwayrut.setWIGHT(weight.toString()); //订单重量
			localwayrut.setDA_TOU_BI(""); //打透必 留空
			localwayrut.setDEST_CENTER(""); //目的组团
			respcode(localwayrut);
			return ;
		}
		if (routes != null && routes.size() > 0) {		
            int iIndex = 0;
			int iIndex_R = -1;
			int iIndex_Da = -1;
			int length = -1;
			int length_O = -1;
			// With more than one route, the first return route (ioType "02" or 2) wins and ends
			// the scan. Otherwise the last route with a non-empty daTouBi wins. Otherwise the
			// route with the shortest nextOrgs string wins, with the first one kept on ties. A
			// single route always uses index 0.
			if (routes != null && routes.size() > 1) {
				LocalWaybillRouteItem itemTemp;
				for (int i = 0; i < routes.size(); i++) {
					itemTemp = routes.get(i);
					if ((itemTemp.getIoType() != null) && (itemTemp.getIoType().equals("02") || Integer.parseInt(itemTemp.getIoType()) == 2)) {//退回
						iIndex_R = i;
						break;
					} else if ((itemTemp.getDaTouBi() != null) && !itemTemp.getDaTouBi().equals("")) { //打透笔
						iIndex_Da = i;
					} else if ((itemTemp.getNextOrgs() != null) && !itemTemp.getNextOrgs().equals("")) {//下一网点
						int length_i = itemTemp.getNextOrgs().length();
						if (length_i < length) {
							length = length_i;
							length_O = i;
						}

						if (length == -1) {
							length = length_i;
							length_O = i;
						}
					}
				}

				if (iIndex_R > -1) {
					iIndex = iIndex_R;
				} else if (iIndex_Da > -1) {
					iIndex = iIndex_Da;
				} else if (length_O > -1) {
					iIndex = length_O;
				} else {
					iIndex = 0;
				}
			}	
			
			// Type is "0" when the chosen route has a non-null destOrg and "1" otherwise.
			type = (routes.get(iIndex).getDestOrg() != null) ? "0":"1"; //打透笔，并透网点
			// With no destOrg, the org code is the first comma-separated entry of nextOrgs; for
			// example, "200100,200200" gives "200100". If nextOrgs is empty, ORG_CODE is left
			// unset.
			if ((routes.get(iIndex).getDestOrg() == null)
					|| routes.get(iIndex).getDestOrg().equals("")) {
				String nextOrgs = (routes.get(iIndex).getNextOrgs() == null) ? ""
						: routes.get(iIndex).getNextOrgs();
				String[] split = nextOrgs.split(",");
				if (split.length > 0 && !split[0].equals("")) { 
					localwayrut.setORG_CODE(split[0]);
				}
			} else{ //透网点
				localwayrut.setORG_CODE((routes.get(iIndex).getDestOrg() == null) ? "": routes.get(iIndex).getDestOrg()); //PDA分拨网点
			}
			String modeSorting= null;
			try {
				modeSorting = SortingConfigProperties.getModeType("KEY_MODE_SORTING");
			} catch (IOException e) {
				e.printStackTrace();
			}
			// An error sound plays and the org is asked for by dialog in two cases. The first is
			// no destOrg without complement. The second is when the sorting mode is not "6", the
			// destOrg or destCenter is "100901" and the operating org is also "100901".
			if (!StringUtils.isNotBlank(routes.get(iIndex).getDestOrg())&&!complement||
					(StringUtils.isNotBlank(routes.get(iIndex).getDestOrg())&&(!modeSorting.equals("6"))&&((routes.get(iIndex).getDestOrg().equals("100901")||"100901".equals(routes.get(iIndex).getDestCenter()))&&CommonConfig.getInstance().getOpOrgCode().equals("100901")) )) {       
				SoundPlayer.palyError();
				 OrgCodeDialog dialog =  new OrgCodeDialog(new Shell());
					 Object sorgcode = dialog.open();
					 localwayrut.setORG_CODE(sorgcode.toString());
			}else{
				// Under complement, type is worked out again from whether daTouBi is non-null, and
				// the employee number is attached.
				if(complement){//补单
				type = (routes.get(iIndex).getDaTouBi() != null) ? "0":"1";
				localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName()); //工号
				}
			}
			// The waybill number comes from the chosen route, not from the scanned record.
			localwayrut.setWAYBILL_NO(routes.get(iIndex).getWaybillNo());
			localwayrut.setTYPE(type);
			localwayrut.setLINE(item.getLine());
			localwayrut.setPDA_NO(CommonConfig.getInstance().getPDA_NO());
			localwayrut.setDEST_CENTER((routes.get(iIndex).getDestCenter() == null) ? "": routes.get(iIndex).getDestCenter()); //目的组团
			localwayrut.setDA_TOU_BI((routes.get(iIndex).getDaTouBi() == null) ? "": routes.get(iIndex).getDaTouBi()); //打透笔

			localwayrut.setWIGHT(weight.toString()); 
			respcode(localwayrut);
		}else if(selectByWaybillNo!=null){            

		// Only the first order record is used. It is sent with type "0", PDA number "1", no
		// destination centre and the recipient country ID in the DA_TOU_BI field.
		ExpWaybillDownloadInfoItem expWaybillDownloadInfoItem =null;
		  expWaybillDownloadInfoItem=(ExpWaybillDownloadInfoItem) selectByWaybillNo.get(0);
		  if(expWaybillDownloadInfoItem!=null){
		localwayrut.setWAYBILL_NO(waybillNo);
		localwayrut.setORG_CODE(expWaybillDownloadInfoItem.getDesSrcOrg()=="" ? "":item.getLine());
		localwayrut.setTYPE("0"); 
		localwayrut.setLINE(item.getLine()=="" ? "1": item.getLine() );
		localwayrut.setPDA_NO("1"); 
		localwayrut.setDEST_CENTER(""); //目的组团
		localwayrut.setDA_TOU_BI(expWaybillDownloadInfoItem.getRecipientCountryId()); //打透笔
		localwayrut.setWIGHT(weight.toString()); 
		localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName());
		}
		  respcode(localwayrut);
		}else{
			// With neither routes nor order data, this sends the same fallback as the
			// routing-button branch.
			localwayrut.setTYPE("1");
			localwayrut.setWAYBILL_NO(waybillNo);
			localwayrut.setLINE(item.getLine());
			localwayrut.setPDA_NO(CommonConfig.getInstance().getPDA_NO()); //PDA编号
			if(!complement){ //如果手输网点分拨
				OrgCodeDialog dialog =  new OrgCodeDialog(new Shell());
				 Object sorgcode = dialog.open();
				 localwayrut.setORG_CODE(sorgcode.toString());
			}else{
				localwayrut.setEMPLOYEE_NO(Session.getInstance().getClientUser().getUserName()); //工号
				localwayrut.setORG_CODE("");	
			}
			localwayrut.setWIGHT(weight.toString()); //订单重量
			localwayrut.setDA_TOU_BI(""); //打透必 留空
			localwayrut.setDEST_CENTER(""); //目的组团
			respcode(localwayrut);
		}
	}
    /**
     * 方法名: respcode<BR>
     * 功   能:<BR> 发送分拨数据
     * 参   数: @param localwayrut 分拨数据<BR>
     */
	public  void respcode(PDALocalWaybillRouteItem localwayrut){
		// The success sound plays unless DA_TOU_BI, ORG_CODE and DEST_CENTER are all empty. The
		// message is sent in both cases.
		if(!(localwayrut.getDA_TOU_BI().equals("")&&localwayrut.getORG_CODE().equals("")&&localwayrut.getDEST_CENTER().equals(""))){
		      SoundPlayer.palySuccess();
	 	    }else {
	 	    	 SoundPlayer.palyError();
	 	     }
			String jsonEbtrs = new Gson().toJson(localwayrut,PDALocalWaybillRouteItem.class);
			// The frame is the JSON byte count, shaped by renewItem with width 8, followed by the
			// JSON itself. getBytes uses the platform charset, so a non-ASCII character can count
			// as more than one byte.
			String jsonEbtrsLth=AdapterHelperUtil.renewItem(String.valueOf(jsonEbtrs.getBytes().length), 8);
			jsonEbtrs = jsonEbtrsLth + jsonEbtrs;
			try {
				// One client is shared through NettyClientManage. A new one is made from the
				// configured IP and port only when none exists or it is not connected, and the
				// one-second sleep gives the connection time to open.
				if (NettyClientManage.getInstance().getSortInfo_NettyClient() == null
						|| !NettyClientManage.getInstance().getSortInfo_NettyClient().IsConnected) {
				
				                         TcpNettyClientObj item= new TcpNettyClientObj(CommonConfig.getInstance().getAutomateIP(),
								                                                                 Integer.parseInt(CommonConfig.getInstance().getAutomatePort()),1);
				                         NettyClientManage.getInstance().setSortInfo_NettyClient(item);
				                         NettyClientManage.getInstance().getSortInfo_NettyClient().Connect();	
				                         //等待连接建立
										Thread.sleep(1000);
				}
				NettyClientManage.getInstance().getSortInfo_NettyClient().SendData(jsonEbtrs);
			}catch (Exception e) {
					logger.debug(e);
				e.printStackTrace();
			}
		
	}
}
