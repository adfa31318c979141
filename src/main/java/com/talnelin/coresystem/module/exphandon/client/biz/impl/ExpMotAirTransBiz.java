/*
 * Validates air-transport hand-on items and writes their operation records through a DAO that is
 * fetched once and then cached. itemValidate casts the item and runs a new air-transport validator
 * on it. insertSQLServer turns the item's hand-on operation record into a column map and passes it
 * to the DAO's insertItem. The weight and content-type hook is left empty.
 */
package com.talnelin.coresystem.module.exphandon.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpMotAirTransItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exphandon.client.BeanHolder;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpMotAirTransBiz;
import com.talnelin.coresystem.module.exphandon.client.biz.validator.ExpMotAirTransValidator;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpHandonItem;

import java.util.HashMap;
import java.util.Map;

public class ExpMotAirTransBiz extends ExpHandonBaseBiz implements IExpMotAirTransBiz {
    @Override
    protected void itemValidate(ExpBaseAux item) throws ExpException {
        ExpHandonItem handOnItem = (ExpHandonItem) item;
        ExpMotAirTransValidator validator = new ExpMotAirTransValidator();
        validator.run(handOnItem);
    }
    
    /**
     * 本处为空实现，请在子类中实现业务
     * 
     * @param item
     * @param weight
     * @throws ExpException
     */
    public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
            throws ExpException {
    }

    @Override
    public void insertSQLServer(ExpBaseAux data) throws ExpException {
        // The map keys must match the parameter names the DAO's insert expects: the transit type
        // goes under transmitType, and the creating user's code goes under the snake_case key
        // create_user_code.
        Map map = convertDataForSQLMap(data);
        if(map!=null){
            logger.debug("insertSQLServer :"+data.getKey()+"/"+data.getExpOpRecord().getOpCode());
            this.getExpMotAirTransItemDao().insertItem(map);
        }else{
            logger.error("insertSQLServer error!");
        }
        logger.debug("insertSQLServer End!");
    }
    
    private Map convertDataForSQLMap(ExpBaseAux data) {
        // The operation record is cast to ExpOpRecordHandon, so any other record type fails here
        // with ClassCastException.
        ExpOpRecordHandon item = (ExpOpRecordHandon)(data.getExpOpRecord());
        Map map = new HashMap();
        map.put("id", item.getId());
        map.put("waybillNo", item.getWaybillNo());
        map.put("expType",  item.getExpType());
        map.put("transmitType", item.getTransitType());
        map.put("orgCode", item.getCreateOrgCode());
        map.put("createTime", item.getCreateTime());
        map.put("create_user_code", item.getCreateUserCode());
        map.put("opCode", item.getOpCode());
        map.put("auxOpCode", item.getAuxOpCode());
        map.put("deviceType", item.getDeviceType());
        map.put("remark", item.getRemark());
        return map;
    }
    
    /**
     * Stays null until the first call to getExpMotAirTransItemDao fetches the bean from
     * BeanHolder; later inserts reuse that same instance.
     */
    private IExpMotAirTransItemDao expMotAirTransItemDao = null;

	protected IExpMotAirTransItemDao getExpMotAirTransItemDao() {
		if (null == expMotAirTransItemDao) {
			expMotAirTransItemDao = BeanHolder.getBean(IExpMotAirTransItemDao.class);
		}
		return expMotAirTransItemDao;
	}
}
