/*
 * Abstract base for the taking-package controllers. It keeps the view and biz objects and reaches
 * the table, thread and check-box managers through the view, so setUI must be called before any of
 * them are used. Scanning a container ID resets the view and loads the container and its detail
 * rows from the local store. When nothing is found locally, it falls back to the SQL Server record
 * and stores what it gets in the local store. It also warns when a chosen effective type is not
 * allowed for a destination, and it keeps the scanned counters from going below zero.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.controller.impl;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.biz.IExpTakingPackageBaseBiz;
import com.talnelin.coresystem.module.exptakingpackage.client.controller.IExpTakingPackageBaseController;
import com.talnelin.coresystem.module.exptakingpackage.client.thread.ExpTakingPackageThreadManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.IExpTakingPackageBaseView;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTakingPackageCheckBoxManager;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 揽件功能接口基类-实现类
 */
public abstract class ExpTakingPackageBaseController extends BaseExpRecordController implements
		IExpTakingPackageBaseController {
	/**
	 * 揽件界面
	 */
	protected IExpTakingPackageBaseView expTakingView;
	/**
	 * 包签类
	 */
	protected IExpTakingPackageBaseBiz expTakingBiz;
	
	/**
	 * Uses the runtime class, so each subclass logs under its own name.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * 设置获取揽件界面
	 */
	public void setUI(IExpTakingPackageBaseView view){
		this.expTakingView = view;
	}
	
	/**
	 * 获取揽件界面
	 * @return
	 */
	@Override
	protected IExpTakingPackageBaseView getUI(){
		return this.expTakingView;
	}
	
	/**
	 *获取包签类
	 */
	@Override
	protected IExpTakingPackageBaseBiz getBiz(){
		return this.expTakingBiz;
	}
	
	/**
	 * 表格管理类
	 */
	@Override
	protected ExpTableViewerManager getTableViewerManager(){
		return this.expTakingView.getTableViewerMgr();
	}
	
	/**
	 * 线程管理类
	 */
	@Override
	protected ExpTakingPackageThreadManager getThreadManager(){
		return this.expTakingView.getThreadMgr();
	}

	/**
	 * CheckBox管理类
	 */
	@Override
	protected ExpTakingPackageCheckBoxManager getCheckBoxManager() {
		return this.expTakingView.getCheckBoxMgr();
	}
	
	/**
	 * 时效检验，目的网点不能选择该时效时弹出警告
	 * @param destOrgCode 目的网点
	 * @param takingTime 揽件时间
	 * @param effectiveCode 时效代码
	 */
	@Override
	public void justifyEffective(String destOrgCode, Date takingTime , String effectiveCode) {
		//错误处理: 如果目的网点或时效为空的话，直接退出
		if(StringUtils.isBlank(destOrgCode) || StringUtils.isBlank(effectiveCode)){
		    
			return;
		}
		    
		// The biz check runs only when the config asks for taking-effective checking, because the
		// && short-circuits.
		if(CommonConfig.getInstance().shouldCheckTakingEffective()	//获取配置信息，判断是否需要检验揽件时效
				&& !getBiz().justifyEffective(destOrgCode, takingTime, effectiveCode)
				)
		{
			// The dialog has a null parent, and its message names the destination code and the
			// effective type's display name.
			ExpDialogOpenUtils.openWarningNoFocus(null, "警告", "当前目的网点为"+destOrgCode+",不能选择时效:"+getEffectiveTypeName(effectiveCode));
		}
		
	}
	
	public abstract void prepareForScanNextOne();
	
	protected void scanContainerID( String containerID) throws ExpException {
		
		// The view is reset to the new ID and the scanned count is zeroed before loading, so
		// counts from the previous container are not carried over.
		getUI().resetContainerInfo(containerID);
		getUI().setScaned(0);
		getUI().setlblScaned();
		try {
			//从本地获得包信息失败时，将从SqlServer获得单据并保存本地
			if(!getAllContainerData(getUI().getContainerInfo(), false)){
				materialCheck(containerID);
				getContainerFromSQlServer(getUI().getContainerInfo());
			}
		} catch (ExpException e) {
			throw e;
		}
	}
	
	private void materialCheck(String containerID) throws ExpException{
		// Only the concrete ExpTakingPackageView gets the material check, which uses the
		// operator's org code.
		if(this.getUI() instanceof ExpTakingPackageView){
			materialCheck(containerID,
					CommonConfig.getInstance().getOpOrgCode(),
							"包签号码");
		}
	}
	/**
	 * 获取包的详细信息
	 * @param container
	 * 			从本地获取，Key值可以赋值不全，其余信息都需要补充，调用需要注意
	 * 			从SqlServer获取，信息就齐全
	 * @param remote
	 * 			是否从SqlServer获取数据，如果是，获取到的数据将加锁
	 */
	protected boolean getAllContainerData(ExpBaseAux container,boolean remote) throws ExpException {
		//通过ID从数据库中得到数据
		List<ExpBaseAux> items = null;
			items = getBiz().getContainers(container, remote);
			if(items !=null && items.size() >0){
				/**
				 * 设置界面信息
				 * items的第一项设置界面包的信息，其余项详细信息设置表格
				 */
				ExpBaseAux remoteContainer = items.get(0);
				//如果是从Sql Server获取，就需要加锁
				if(remote)
				remoteContainer.lock();
					          
				getUI().setContainerInfo(remoteContainer);
				
				//插入本地数据库
				getBiz().insertContainer(remoteContainer, false);
				
				if(items.size() > 1){
					// The first item is the container itself. For example, four items give one
					// header set on the view and three table rows.
					items = items.subList(1, items.size());
					for(ExpBaseAux info : items){
						getTableViewerManager().add(info);
					}
				}
				return true;
			}
			// Reached when the lookup returns null or no items, which sends scanContainerID down
			// the server path.
			return false;
	
	}
	
	/**
	 * 当从本地取不到时，将从SQLServer中获得相关的单据
	 * @param container
	 * @throws ExpException 
	 */
	protected ExpBaseAux getContainerFromSQlServer(ExpBaseAux container) throws ExpException{
		logger.debug("从SQLServer取得容器数据："+container.getKey());
		// The op code comes from the container currently shown on the view, not from the container
		// passed in.
		ExpWayBillCheckItem expWayBillCheckItem = getWayBillCheckItemDao().selectById(container.getKey(), this.getUI().getContainerInfo().getExpOpRecord().getOpCode());
		if(expWayBillCheckItem != null){
			/**
			 * 将SQLServer中获取的数据补充到container中
			 */
			getBiz().convertDataFromSQLServer(expWayBillCheckItem, container);
			
			/* 设置到详细信息中
			 */
			getUI().setContainerInfo(container);
			getUI().lockContainerInfo(false);
			container.lock();
			//插入到本地库中
			getBiz().insertContainer(container, false);
			// Returns the same object that was passed in, now filled from the server record; null
			// means no record exists for the key.
			return container;
		}
		
		return null;
	}
	
	/**
	 * 改变包签界面的统计信息，增加增量时播放相应的声音消息
	 * @param count
	 * @param playSound
	 */
	protected void changeScannedInfoWithSound(int count,boolean playSound) {
	    //get the origin scanned count & all count
		int scaned = this.getUI().getScaned();
		int scanAll = this.getUI().getScanAll();
		//change the information
		scaned += count;
		scanAll += count;
		//if playSound is set true and scaned count is the multi of 50 then play prompt tone
		if (playSound && scaned % 50 == 0 && scaned != 0) {
			SoundPlayer.palyPackageFull();
		}
		//check is below zero
		if (scaned < 0) {
			// A decrement past zero, such as 3 with a count of -5, is stored as 0.
			scaned = 0;
		}
		if (scanAll < 0 ) {
			scanAll = 0;
		}
		this.getUI().setScaned(scaned);
		this.getUI().setScanAll(scanAll);
		this.getUI().setlblScaned();
	}
	
}
