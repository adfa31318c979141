package com.talnelin.coresystem.module.exptakingpackage.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTakingPackageCheckBoxManager;

import java.util.Date;
import java.util.List;

/**
 * <pre>
 * Title:收件建包基类
 * Description: 收件建包基类
 * </pre>
 */
public interface IExpTakingPackageBaseBiz extends IExpBaseRecordBiz{

	/**
	 * 初始化相应的dat对象,checkBoxManager对象
	 */
	public void initBiz(Class<? extends ExpBaseAux> dataClszz,ExpTakingPackageCheckBoxManager checkBoxMgr);
	
	/**
	 * 将SQLServer返回的记录导入到data中
	 * @param item
	 * @param data
	 */
	public void convertDataFromSQLServer(ExpWayBillCheckItem item,ExpBaseAux data);
	
	/**
	 * 根据单据编号查询包或拣运单
	 * 
	 * 如果是拣运单，则加载或拣运单下的所有运单
	 * 
	 * 如果是包，则加载包下的所有拣运单
	 * @param data
	 */
	public List<ExpBaseAux> getContainers(ExpBaseAux data,boolean fromService) throws ExpException;
	
	/**
	 * 根据记录插入收件记录
	 * @param data 插入的收件记录
	 * @param ifRequery 是否重新拉取后台数据（第一次收件为false，第二次收件为true）
	 * @throws ExpException
	 */
	public void insertContainer(ExpBaseAux data,boolean ifRequery) throws ExpException;
	
	/**
	 * Marks the record as deleted and removes its related package data, locally or on the server
	 * depending on ifRequery.
	 */
	public void deleteContainer(ExpBaseAux data,boolean ifRequery) throws ExpException;
	
	/**
	 * 如果为包或者拣运单，则根据单号进行查询
	 * 是否存在在本地或服务器上任意一处
	 * @param containerKey
	 * @param fromService
	 * @return
	 */
	public boolean isContainerExist(String containerKey,boolean fromService) throws ExpException;
	
	/**
	 * 插入建包运输收件记录
	 * @param containerRecord 拣运单或包
	 * @param packageItem 包下的流转信息
	 * @param fromService 是否从服务器
	 * @throws ExpException
	 */
	public void insertItem(ExpBaseAux containerRecord ,ExpBaseAux packageItem,boolean fromService) throws ExpException;
	
	/**
	 * 根据目的网点,揽收时间,时效编码，来进行揽件时间合法性的验证
	 * @param destOrgCode 目的网点
	 * @param takingTime 揽收时间
	 * @param effectiveCode 时效编码
	 * @return true，表明当前揽件时间是合法的
	 */
	public boolean justifyEffective(String destOrgCode,Date takingTime,String effectiveCode);
}
