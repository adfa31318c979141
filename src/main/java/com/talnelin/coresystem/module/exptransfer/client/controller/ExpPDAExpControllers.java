/*
 * Processes a batch of PDA operation records. Each record becomes an item, and records with op
 * codes 176 and 136 get a flight container number and a container record. Every item then goes
 * through the AVI package validator, the passing items are inserted in one call, and the request
 * is rewritten to hold only the failed records with a parallel list of reasons. The last container
 * number seen is kept in the shared CommonRecord. A container record is saved only when that
 * number changes and the local store has no row for it.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.expcontainer.client.biz.validator.AviPackageValidator;
import com.talnelin.coresystem.module.expcontainer.client.domain.AviPackageItem;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.biz.IExpPDABiz;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecords;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * PDA控制器
 */
public class ExpPDAExpControllers  extends BaseExpRecordBiz{
	
    /**
     * 日志
     */
    private final Log logger = LogFactory.getLog(ExpPDAExpControllers.class);
    /**
     * 航班容器分配操作
     */
    private final static String FILL_CONTAINER_NO_ACTION = "expcontainer/getFltContainerNo";
    /*
     * 缺省航班容器	
     */
    private final static String DEFAULT_FLT_CONTAINER_NO = "CQ00000000";
	
	/**
	 * 默认构造器
	 */
	protected ExpPDAExpControllers() {}

	/**
	 * 构造实例(动态线程安全单例模式)
	 */
	static class ExpPDAControllerHolder {
		/**
		 * Built once, on the first getInstance call, through JVM class initialisation.
		 */
		static ExpPDAExpControllers instance = new ExpPDAExpControllers();
	}
	
	/**
	 * 获取控制器实例
	 * 
	 * @return ExpPDAExpControllers
	 */
	public static ExpPDAExpControllers getInstance() {
		return ExpPDAControllerHolder.instance;
	}
	
	/**
	 * PDA批量执行，失败的记录及原因写回请求对象
	 */
	public void excutes(AbstractPdaOpRecords o) {
		if ( o == null) {
			return;
		}

		IExpPDABiz pdaBiz = BeanHolder.getBean(IExpPDABiz.class);
		// Starts as null; ArrayUtils.add returns a new array one element longer on each call, so
		// after the loop it holds one item per record in request order.
		ExpBaseAux[] items = null;

		//创建异常文件bean
		for(int i=0; i<o.getOpRecords().size();i++) {
	    	AbstractExpOpRecord record = (AbstractExpOpRecord) o.getOpRecords().get(i);	    
	    	int opCode = record.getOpCode();
	    	ExpBaseAux item = pdaBiz.getExpItem(opCode, record);
	    	
	    	items = (ExpBaseAux[]) ArrayUtils.add(items, item);
	    	//操作码176：获取航空发货车签
	    	if(176 == item.getExpOpRecord().getOpCode().intValue()) {
				try {
					//获取容器号
					Object result = connectRemote(item.getExpOpRecord().getWaybillNo(),FILL_CONTAINER_NO_ACTION,"PDA");
					String containerNo = DEFAULT_FLT_CONTAINER_NO;
					if(StringUtils.isNotBlank((String)result)) {
						containerNo = (String)result;
					} else {
						logger.warn("不存在该航空发货车签,取默认值:CQ00000000");
					}
					// The container record for a 176 scan is built with op code 175.
					ExpBaseAux aux = getFltContainer(item,containerNo,175);

					//判断有无变化
					if(!containerNo.equals(CommonRecord.getInstance().getContainerNo())) {
						//航班容器分配AVI
						CommonRecord.getInstance().setContainerNo(containerNo);
						// Only when the number differs from the one kept in CommonRecord is the
						// shared value updated and the local store checked. A null lookup means no
						// row exists yet, so the container is saved locally and also sent to the
						// server.
						if(selectSQLServer(containerNo,175) == null) {
							//保存容器
							ExpOpRecordContainer fltContainer = (ExpOpRecordContainer)item.getExpOpRecord();
							fltContainer.setContainerNo(containerNo);
							insertSQLServer(aux);
							//保存容器到远端
							connectRemote(aux,SAVE_DATA_ACTION);
						}
					}

					// The scanned record carries the container number whether or not a new
					// container was saved.
					ExpOpRecordContainer fltContainer = (ExpOpRecordContainer)item.getExpOpRecord();
					fltContainer.setContainerNo(containerNo);
				} catch (Exception e) {
				   // Any failure here is only printed; the item stays in the batch and still goes
				   // on to validation.
				   e.printStackTrace();
				}
			//操作码136：使用记录自带的容器号
	    	}else if(136 == item.getExpOpRecord().getOpCode().intValue()) {
	    		// Op 136 takes the container number from the record itself and builds a 135
	    		// container record. Unlike 176, a new container is saved only to the local store,
	    		// not sent to the server.
	    		try {
	    			String containerNo = ((ExpOpRecordContainer)item.getExpOpRecord()).getContainerNo();
	    			ExpBaseAux aux = getFltContainer(item, containerNo, 135);
	    			
	    			//判断有无变化
	    			if(!containerNo.equals(CommonRecord.getInstance().getContainerNo())) {
	    				//航班容器分配AVI
	    				CommonRecord.getInstance().setContainerNo(containerNo);
		    			if(selectSQLServer(containerNo,135) == null) {
		    				//保存容器
		    				insertSQLServer(aux);
		    			}
	    			}
	    			
	    			ExpOpRecordContainer fltContainer = (ExpOpRecordContainer)item.getExpOpRecord();
	    			fltContainer.setContainerNo(containerNo);
	    		} catch (Exception e) {
				   e.printStackTrace();
				}
	    	}
		}
		if(items != null) {
			logger.debug("item创建成功" + items.length);
		}
		//包裹验证
		List<ExpBaseAux> list = new ArrayList();
		List<ExpOpRecordContainer> errList = new ArrayList<ExpOpRecordContainer>();
		List<String> errMsgList = new ArrayList<String>();
		try {
			// Items that fail validation are added to errList and errMsgList inside
			// aviPackageValidate and left out of list, so they are never inserted.
			for (ExpBaseAux item : items) {
				ExpBaseAux rtnItem = aviPackageValidate(item, errList, errMsgList);
				if (rtnItem != null) {
					list.add(rtnItem);
				}
			}
			//数量&格式转换
			ExpBaseAux[] itemsi = new ExpBaseAux[list.size()];
			// Copies the passed items into an array for the batch insert; if every item failed,
			// the array is empty.
			for(int i=0; i<itemsi.length; i++) {
				itemsi[i] = list.get(i);
			}

			//插入
			pdaBiz.insertItem(itemsi, true);

			//收集插入失败的记录及原因
			for (ExpBaseAux i : itemsi) {
				// After the insert, a status other than 1 marks a failed item. For container op
				// codes 135, 136, 137, 138, 175 and 176 the memo is the reason; for all others it
				// is the status text.
				if (1 != i.getStatus()) {
					errList.add((ExpOpRecordContainer) i.getExpOpRecord());
					if (135 != i.getExpOpRecord().getOpCode().intValue()
							&& 136 != i.getExpOpRecord().getOpCode().intValue()
							&& 175 != i.getExpOpRecord().getOpCode().intValue()
							&& 176 != i.getExpOpRecord().getOpCode().intValue()
							&& 137 != i.getExpOpRecord().getOpCode().intValue()
							&& 138 != i.getExpOpRecord().getOpCode().intValue()) {
						errMsgList.add(i.getStatusString());
					} else {
						errMsgList.add(i.getMemo());
					}
				}
			}

			//反馈
			if (errList != null && errList.size() > 0) {
				// errList and errMsgList stay index-aligned, so each returned record can be paired
				// with its reason; empty lists mean every record succeeded.
				o.setOpRecords(errList);
				o.setResMessages(errMsgList);
			} else {
				o.setOpRecords(new ArrayList());
				o.setResMessages(new ArrayList());
			}
			return;
		} catch (ExpException e) {
			e.printStackTrace();
			// An ExpException from the insert gives the response a single code and message instead
			// of per-record results, and the request records are left as sent.
			o.setRespcode(e.getErrorCode());
			o.setResMessage(e.getErrorMessage());
		}
	}
	
	
	
	/**
	 * 包裹验证，验证失败时记录到错误列表
	 * @param item
	 * @param errList
	 * @param errMsgList
	 * @return 验证通过返回item，失败返回null
	 * @throws ExpException
	 */
	private ExpBaseAux aviPackageValidate(ExpBaseAux item, List<ExpOpRecordContainer> errList, List<String> errMsgList) throws ExpException {
		// A validator failure thrown as ExpException becomes an error entry and a null return; any
		// other exception, including a failed cast, propagates.
		try {
			AviPackageItem aviPackageItem = (AviPackageItem)item;
			AviPackageValidator validator = new AviPackageValidator();
			validator.run((ExpBaseAux) aviPackageItem);
			return item;
		} catch (ExpException e) {
			errList.add((ExpOpRecordContainer) item.getExpOpRecord());
			errMsgList.add(e.getErrorMessage());
			return null;
		}
	}

	protected void itemValidate(ExpBaseAux item) throws ExpException {
		
	}
	
	/**
	 * 自动落航班容器
	 * @param item
	 * @param containerNo
	 * @param opCode
	 * @return 容器记录
	 */
	private ExpBaseAux getFltContainer(ExpBaseAux item,String containerNo,int opCode) {
		// Builds a new container record in memory only; the callers decide whether to store it.
		ExpBaseAux aux = new ExpBaseAux();
		ExpOpRecordContainer fltContainer = new ExpOpRecordContainer();
		aux.setKey(containerNo);
		aux.setExpOpRecord(fltContainer);
		
		// The container number serves as both key and waybill number, with express type 40 and one
		// package.
		fltContainer.setWaybillNo(containerNo);
		fltContainer.setExpType("40");
		fltContainer.setPkgQty(1);
		fltContainer.setOrgCode(item.getExpOpRecord().getOrgCode());
		fltContainer.setOpCode(opCode);
		fltContainer.setAuxOpCode(item.getExpOpRecord().getAuxOpCode());
		fltContainer.setCreateUserCode(item.getExpOpRecord().getCreateUserCode());
		fltContainer.setCreateUserName(item.getExpOpRecord().getCreateUserName());
		fltContainer.setCreateOrgCode(item.getExpOpRecord().getCreateOrgCode());
		fltContainer.setCreateTime(item.getExpOpRecord().getCreateTime());
		fltContainer.setCreateTerminal(item.getExpOpRecord().getCreateTerminal());
		fltContainer.setDeviceType(item.getExpOpRecord().getDeviceType());
		// The modify fields copy the create fields, so modify and create audit data start out the
		// same.
		fltContainer.setModifyUserCode(fltContainer.getCreateUserCode());
		fltContainer.setModifyUserName(fltContainer.getCreateUserName());
		fltContainer.setModifyOrgCode(fltContainer.getCreateOrgCode());
		fltContainer.setModifyTime(fltContainer.getCreateTime());
		fltContainer.setModifyTerminal(fltContainer.getCreateTerminal());
		//航班容器类型
		fltContainer.setRemark(super.getScanNewSvc().getScanNumberDeatilType(containerNo));
		return aux;
		
	}
}
