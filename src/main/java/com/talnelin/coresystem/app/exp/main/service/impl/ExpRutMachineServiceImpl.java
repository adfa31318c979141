/*
 * Wraps the DownMachineItem DAO obtained from BeanHolder, logging and rethrowing each ExpException
 * from list, update, save and delete. Update and save first run itemValidate, which rejects the
 * item before any DAO call unless it has a non-blank MAC address in colon or hyphen form and a
 * download count of 100, 200 or 300.
 */
package com.talnelin.coresystem.app.exp.main.service.impl;

import com.talnelin.coresystem.app.exp.main.service.IExpRutMachineService;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.IDownMachineItemDao;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.DownMachineItem;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpRutMachineServiceImpl implements IExpRutMachineService{
	
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	/**
	 * The DAO is looked up once per service instance, when the field initializes.
	 */
	IDownMachineItemDao downMachineItemDao =  BeanHolder
    .getBean(IDownMachineItemDao.class);
	
	public List<DownMachineItem> getRutMachineList() throws ExpException {
		   try {
			return downMachineItemDao.getRutMachineList();

			} catch (ExpException e) {
				logger.error("查询出错");
				throw e;
			}
	}
	
	public void updateRutMachine(DownMachineItem downMachineItem) throws ExpException {

		// Validation runs outside the try block, so its ExpException propagates without the update
		// error being logged.
		itemValidate(downMachineItem);
		try {
			downMachineItemDao.updateRutMachine(downMachineItem);
		} catch (ExpException e) {
			logger.error("更新出错");
			throw e;
		}
	}
	
	public void saveRutMachine(DownMachineItem downMachineItem) throws ExpException {
		itemValidate(downMachineItem);
		try {
			downMachineItemDao.saveRutMachine(downMachineItem);
		} catch (ExpException e) {
			logger.error("保存出错");
			throw e;
		}
	}

	private void itemValidate(DownMachineItem downMachineItem)
			throws ExpException {
		// isBlank treats null, empty and whitespace-only addresses alike as missing.
		if (StringUtils.isBlank(downMachineItem.getMacAddress()))
			throw new ExpException("901", "MAC地址--",
					"请输入MAC地址");
		
		//合法性判断
		String patternMac = "^[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}+:[a-fA-F0-9]{2}$";        
        // The colon form is tried first and the hyphen form only if it fails, both against the
        // trimmed address: " 0A:1b:2C:3d:4E:5f " passes, while 0A1B2C3D4E5F fails both and throws.
        Pattern pa = Pattern.compile(patternMac);        
        if (!(pa.matcher(downMachineItem.getMacAddress().trim())).find()) {
        	patternMac = "^[a-fA-F0-9]{2}+-[a-fA-F0-9]{2}+-[a-fA-F0-9]{2}+-[a-fA-F0-9]{2}+-[a-fA-F0-9]{2}+-[a-fA-F0-9]{2}$";        
            pa = Pattern.compile(patternMac); 
        	if (!(pa.matcher(downMachineItem.getMacAddress().trim())).find()) {
        	throw new ExpException("901", "MAC地址--!",
					"请输入合法的MAC地址");
        	}        
        }
        
        // Together with the multiple-of-100 check below, only 100, 200 and 300 are accepted; 250
        // passes this range check but fails the next one.
        if (!(downMachineItem.getDownCount()<=300 && downMachineItem.getDownCount()>=100)){
        	throw new ExpException("901", "下载条数--!",
					"线程下载条数需要控制在100-300之间！");
        }
        if (!(downMachineItem.getDownCount()%100==0)){
        	throw new ExpException("901", "下载条数--!",
					"线程下载条数请输入100的整数倍！");
        }
	}
	
	/**
	 * Delete skips itemValidate, so any item is passed straight to the DAO.
	 */
	public void deleteRutMachine(DownMachineItem downMachineItem)throws ExpException{
		try {
			downMachineItemDao.deleteRutMachine(downMachineItem);
		} catch (ExpException e) {
			logger.error("保存出错");
			throw e;
		}
	}
	
}
