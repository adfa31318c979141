/*
 * Base controller for the loading screens (package, cage and truck loading), built around scanning
 * a container ID. `scanContainerID` clears the container fields and counters, then tries local
 * data. If no local data is found, package and cage screens run a material check and fetch the
 * container remotely. Truck loading instead refreshes the line's frequency combo and drops
 * frequencies already in use, then fetches remotely, falling back to a locked remote copy when the
 * material check fails. `filterFrequency` and `getIsOtTruck` keep the frequency combo and the
 * OT-truck checkbox consistent. Both of these cast to the truck loading view.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.framework.client.core.control.combo.KeyCombo;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpLineFrequencyCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLineFrequencyCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.SeriesLineDownloadInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckLoadingView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class ExpContainerUpController extends ExpContainerController {

	/**
	 * Resets every weight and dimension field and the scanned count before any lookup, so stale
	 * values from the previous container never carry over.
	 */
	protected void scanContainerID(String oldContainerID, String containerID)
			throws ExpException {
		getUI().resetContainerInfo(containerID);
		getUI().getTextWeight1().setText("");
		getUI().getTextWeight2().setText("");
		getUI().getTextWeight3().setText("");
		getUI().getTextHeight().setText("");
		getUI().getTextWidth().setText("");
		getUI().getTextLength().setText("");

		if (getUI() instanceof ExpTruckLoadingView)
			getUI().getBtnIsOtTruck().setSelection(false);

		getUI().setScaned(0);
		getUI().setlblScaned();

		try {
			// A false result means no local data for this container, which triggers the remote
			// paths below.
			if (!getAllContainerData(getUI().getContainerInfo(), false)) { // 本地没有数据，查询远程数据库
				if (getUI() instanceof ExpPackageView || getUI() instanceof ExpCageView) {
					this.materialCheck(containerID);	//检测是否在库物料
					getContainerFromSQlServer(getUI().getContainerInfo());
				} else {
					// The frequency combo is only rebuilt when a line ID is present and a
					// different, non-blank container was shown before; the first scan after a
					// blank container skips this.
					if (StringUtils.isNotBlank(getUI().getTextLineID()
							.getText())&& !StringUtils.isBlank(oldContainerID) && !oldContainerID.equals(containerID)) {
						
						//拉取线路多频次到页面
						ExpComboCommonUtils.fillCombo(((ExpTruckLoadingView) getUI()).getComboContainerFrequency(),
								BeanHolder.getBean(ILineService.class).getLineFrequencyOption(getUI().getTextLineID().getText()),true);	
						
						//页面的出车频次过滤
						List<ExpLineFrequencyCheckItem> frequencysInUsed = null;
						// If the lookup fails, the error is logged and the list stays null, so no
						// frequency is filtered out.
						try {
							frequencysInUsed = BeanHolder.getBean(IExpLineFrequencyCheckItemDao.class)
									.selectByLineNo(getUI().getTextLineID().getText());
						} catch (ExpException e) {
							logger.error("查询线路频次管控表失败");
							e.printStackTrace();
						}
						// 12 h in milliseconds: 12*60*60*1000 = 43,200,000.
						long delt12Hours = 12 * 60 *60 *1000;
						if(frequencysInUsed!=null && ! frequencysInUsed.isEmpty() ){
							Date now = new Date();
							for(ExpLineFrequencyCheckItem item:frequencysInUsed){
								// A frequency whose record is not departed (blank or "0") is
								// removed from the combo, unless the record's waybill is this same
								// container.
								if(StringUtils.isBlank(item.getIsDepart()) || "0".equals(item.getIsDepart())){
									if(StringUtils.isNotBlank(containerID) && containerID.equals(item.getWaybillNo())){
										logger.debug("车签号相同，不执行过滤");
										continue;
									}
									filterFrequency(((ExpTruckLoadingView) getUI()).getComboContainerFrequency(),
											item.getFrequencyNo());
								}else if(item.getDepartTime()!=null){
									// A departed record removes its frequency only within 12 h of
									// departure. Example: departed 5 h ago gives 18,000,000 <
									// 43,200,000, so it is removed; at 13 h it is kept. A departed
									// record with no depart time is kept.
									long dt = now.getTime() - item.getDepartTime().getTime();
									if(dt < delt12Hours){
										if(StringUtils.isNotBlank(containerID) && containerID.equals(item.getWaybillNo())){
											logger.debug("车签号相同，不执行过滤");
											continue;
										}
										filterFrequency(((ExpTruckLoadingView) getUI()).getComboContainerFrequency(),
												item.getFrequencyNo());
									}
								}
							}
						}			
						
						
						((ExpTruckLoadingView) getUI()).getComboContainerFrequency().setKey(getUI().getTextLineID().getText());
					}
					
					// When the remote lookup returns nothing, the material check decides the
					// result. If the check passes, nothing more happens here.
					if (getContainerFromSQlServer(getUI().getContainerInfo()) == null) {
						ExpException materialException = null;
						try{
							materialCheck(containerID);
						}catch(ExpException e){
							materialException = e;
						}
						if (materialException != null) {
							// After a failed check, a remote copy is fetched; with no copy, the
							// material error is rethrown.
							ExpTruckLoadingItem remoteContainer = (ExpTruckLoadingItem) getBiz()
									.getContainer(getUI().getContainerInfo(), true);
							if (remoteContainer == null) {
								throw materialException;
							}
							Line line = getLineSvc().getLine(remoteContainer.getLineId());
							// A line that starts at this org keeps the material error; otherwise
							// the remote container is shown, locked and stored locally.
							if(StringUtils.equals(line.getStartOrgCode(), CommonConfig.getInstance().getOpOrgCode())){
								throw materialException;
							}					
							getUI().setContainerInfo(remoteContainer);
							getUI().lockContainerInfo(false);
							remoteContainer.lock();
							getBiz().insertContainer(remoteContainer, false);
						}
					}
				}
			}			
		} catch (ExpException e) {
			throw e;
		}

		// For truck loading, a line number matched from series-line info overwrites the line field
		// after all lookups.
		if(getUI() instanceof ExpTruckLoadingView){
			SeriesLineDownloadInfoItem item =  getSeriesLineInfo(containerID);
			if(item != null){
				getUI().getTextLineID().setText(item.getLineNo());//如果是装车，把匹配出来的线路编号塞入线路输入框
			}
		}
	}

	/**
	 * Only the package and cage views run the material check, each passing its own label text;
	 * truck loading runs none.
	 */
	private void materialCheck(String containerID) throws ExpException {
		if (getUI() instanceof ExpPackageView) {
			this.materialCheck(containerID, CommonConfig.getInstance()
					.getOpOrgCode(), "包签号码");
		} else if (getUI() instanceof ExpCageView) {
			this.materialCheck(containerID, CommonConfig.getInstance()
					.getOpOrgCode(), "笼签号码");
		} else if (getUI() instanceof ExpTruckLoadingView) {
			// 装车 未作强制物料校验
		}
	}
	
	/**
	 * The material check runs only when the line departs from this org; lines that end here, or
	 * touch neither end, are not checked.
	 */
	protected void checkMutiTruck(ExpTruckLoadingItem truckLoadingItem, String containerId ) throws ExpException{
		Line line = getLineSvc().getLine(truckLoadingItem.getLineId());
		if(StringUtils.equals(line.getStartOrgCode(), CommonConfig.getInstance().getOpOrgCode())){
			//如果是发出本部，要查询在库物料
			materialCheck(containerId);			
		}else if(StringUtils.equals(line.getEndOrgCode(), CommonConfig.getInstance().getOpOrgCode())){
			//如果是到达本部，不做物料校验
		}
	}	
	/**
	 * A null frequency is ignored. Item data may be a String or a map holding "KEY"; a failed
	 * String cast falls back to the map. Only the first match is removed, then the first item is
	 * selected and the OT-truck checkbox is refreshed.
	 */
	protected void filterFrequency(KeyCombo comboContainerFrequency, String frequencyNo){
		if(frequencyNo == null){
			return ;
		}
		int itemCnt = comboContainerFrequency.getItemCount();
		String key = null ;
		String itemValue = null;
		for(int i =0 ;i<itemCnt ; i++){
			key = comboContainerFrequency.getItem(i);
			try{
				itemValue = (String) comboContainerFrequency.getData(key);
			}catch (Exception e){
				HashMap m = (HashMap) comboContainerFrequency.getData(key);
				itemValue = (String) m.get("KEY");
			}
			
			if(frequencyNo.equals(itemValue)){
				comboContainerFrequency.remove(i);
				comboContainerFrequency.select(0);
				getIsOtTruck();
				return;
			}
		}
	}
	
	/**
	 * While the frequency combo shows text, the OT-truck checkbox is unchecked and disabled; with
	 * no text it is only re-enabled, and its checked state is left as is.
	 */
	public void getIsOtTruck() {				
		if(StringUtils.isNotEmpty(((ExpTruckLoadingView) getUI()).getComboContainerFrequency().getText())){
			((ExpTruckLoadingView) getUI()).getBtnIsOtTruck().setSelection(false);
			((ExpTruckLoadingView) getUI()).getBtnIsOtTruck().setEnabled(false);
		}else{
			((ExpTruckLoadingView) getUI()).getBtnIsOtTruck().setEnabled(true);
		}
	};	
}
