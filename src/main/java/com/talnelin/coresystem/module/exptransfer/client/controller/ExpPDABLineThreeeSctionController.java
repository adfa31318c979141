/*
 * Handles one PDA B-line three-section-code operation. It turns the incoming PDA record into a
 * B-line item and, when the print flag is "0", fills in sender and recipient addresses and a
 * routing match code from two remote lookups. It inserts the item only when its print flag is "1",
 * and writes the result code and message back onto the PDA request. Two singletons exist, one
 * online and one offline; the offline one differs only in sending the item memo as its success
 * message. Lookup errors end the call early; insert errors are reported without rethrowing.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBlineThreeSectionItem;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpPDABLineThreeeInfoItem;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpPDABLineThreeeListInfoItem;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpRecordController;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.CommonRecord;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.biz.IExpBLinePDAThreeSectionBIz;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;
import com.talnelin.coresystem.module.exptransfer.client.domain.ExpPDABLineThreeSectionItem;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * B线三段码PDA控制器<br>
 * 单例实现
 */
public class ExpPDABLineThreeeSctionController extends BaseExpRecordController {

	/**
	 * 日志
	 */
	private final Log logger = LogFactory.getLog(ExpPDAExpController.class);
	/**
	 * 是否离线状态
	 */
	private boolean insertOffLine = false;
	/**
	 * 即时插入
	 */
	private final boolean insertImmediate = false;
	/**
	 * 三段码匹配码前缀
	 */
	private static final String B_LINE_PREFIX = "B-";
	

	/**
	 * 默认构造器
	 */
	protected ExpPDABLineThreeeSctionController() {
	    // The default singleton is built through this constructor, so insertOffLine stays false
	    // on it.
	    insertOffLine = false;
	}
	
	/**
	 * 构造器
	 */
	protected ExpPDABLineThreeeSctionController(boolean insertOffLine) {
	    // Only the offline singleton passes true; the flag later decides whether success feedback
	    // is the item memo instead of the fixed success text.
	    this.insertOffLine = insertOffLine;
	}
	
	/**
	 * 构造实例(动态线程安全单例模式)
	 */
	static class ExpPDAControllerHolder {
		/**
		 * Both instances are built when getInstance first touches the holder class, and JVM class
		 * initialisation makes that happen once even across threads.
		 */
		static ExpPDABLineThreeeSctionController instance = new ExpPDABLineThreeeSctionController();
		static ExpPDABLineThreeeSctionController instanceOffLine = new ExpPDABLineThreeeSctionController(true);
	}

	/**
	 * 获取控制器实例
	 * 
	 * @param insertOffLine 是否离线状态
	 * @return ExpPDABLineThreeeSctionController
	 */
	public static ExpPDABLineThreeeSctionController getInstance(boolean insertOffLine) {
	    // true returns the offline instance and false the online one; the same flag always yields
	    // the same object, so fields here are shared by every caller.
	    if(insertOffLine) {
	        return ExpPDAControllerHolder.instanceOffLine;
	    }
		return ExpPDAControllerHolder.instance;
	}

	/**
	 * PDA执行：查询收发件地址及三段码信息后插入
	 */
	public void Blineexcute(AbstractPdaOpRecord o) {
		// A null request, or one whose op record is null, returns without setting any response
		// code or message.
		if ( o == null) {
			return;
		}
		AbstractExpOpRecord record = o.getOpRecord();
		if (record !=null) {
	    	record.getAuxOpCode();
	    	int opCode = record.getOpCode();

		//创建异常文件bean
		IExpBLinePDAThreeSectionBIz pdaBiz = BeanHolder.getBean(IExpBLinePDAThreeSectionBIz.class);
		// The biz layer picks and builds the item from the op code and record; the next line
		// treats it as a B-line three-section item.
		ExpBaseAux item = pdaBiz.getExpItem(opCode, record);
		ExpPDABLineThreeSectionItem blineItem = (ExpPDABLineThreeSectionItem) item;
		//查询收发件地址信息
		if((blineItem.getExpOpRecord().getPrintObyect()).equals("0"))
		{
			// Only records whose print flag is "0" get the two remote lookups; records with any
			// other flag go straight to the insert step.
			try {
				
			// First lookup returns the sender and recipient address data for the record.
			Object objsOrderAdress = connectRemoteCodBLineThreeSectionOrder(item.getExpOpRecord());
			//服务端返回值如果类型不符合则抛出异常
			if(!(objsOrderAdress instanceof ExpOpRecordBlineThreeSectionItem))
			{
				// A null reply also fails the instanceof test, so an empty reply is reported as
				// error 902 before any field is copied.
				throw new ExpException("902", "三段码", "服务端数据查询错误");
			}
			if(objsOrderAdress != null || StringUtils.isNotBlank(objsOrderAdress.toString()) ) 	{
				if (item instanceof ExpPDABLineThreeSectionItem) {
					ExpOpRecordBlineThreeSectionItem opRecordBlineThreeItem = (ExpOpRecordBlineThreeSectionItem)objsOrderAdress;
					blineItem.setSenderAddress(opRecordBlineThreeItem.getSenderAddress());
					blineItem.setSenderProvName(opRecordBlineThreeItem.getSenderProvName());
					blineItem.setSenderCityName(opRecordBlineThreeItem.getSenderCityName());
					blineItem.setSenderTownName(opRecordBlineThreeItem.getSenderTownName());
					blineItem.setRecipientProvName(opRecordBlineThreeItem.getRecipientProvName());
					blineItem.setRecipientCityName(opRecordBlineThreeItem.getRecipientCityName());
					blineItem.setRecipientTownName(opRecordBlineThreeItem.getRecipientTownName());
					blineItem.setRecipientAddress(opRecordBlineThreeItem.getRecipientAddress());
					// The flag stays "0" after the lookup, so the insert step below skips records
					// that took this path; only records arriving with "1" are inserted.
					blineItem.setPrintObyect("0");
					if(StringUtils.isNotBlank(((Object)item).toString()) && ((Object)item).toString().length() > 0)
					{
						// Second lookup returns the list of B-net distribution entries from which
						// the three-section code is taken.
						Object objsOrderThree = connectRemoteCodBLineThreeSectionInfo(blineItem.getExpOpRecord());
						//服务端返回值如果类型不符合则抛出异常
						if(!(objsOrderThree instanceof ExpPDABLineThreeeListInfoItem))
						{
							throw new ExpException("902", "三段码", "服务端数据查询错误");
						}
						else if(objsOrderThree != null && StringUtils.isNotBlank(objsOrderThree.toString()) &&objsOrderThree.toString().length() > 0)
						{
							ExpPDABLineThreeeListInfoItem listItem = (ExpPDABLineThreeeListInfoItem)objsOrderThree;
							ArrayList<ExpPDABLineThreeeInfoItem> InfoItem = (ArrayList<ExpPDABLineThreeeInfoItem>)listItem.getDistributeBNetInfos();
						if(InfoItem != null && !InfoItem.isEmpty() && StringUtils.isNotBlank(InfoItem.toString()) && InfoItem.toString().length() > 0)
						{
							// Only the first distribution entry is used; an empty list is
							// rejected by the check above.
							String bLineThreeSection = InfoItem.get(0).getShortAddress();
						
							// With a non-blank short address, org and center are copied. When the
							// entry has a type, the match code is B_LINE_PREFIX plus the short
							// address, e.g. "21-03" gives "B-21-03"; with no type the fixed text
							// 次日达 is used.
							if(StringUtils.isNotBlank(bLineThreeSection) && bLineThreeSection.toString().length() > 0)
							{
								blineItem.setBranchOrgCode(InfoItem.get(0).getBranchOrgCode());
								blineItem.setBranchOrgName(InfoItem.get(0).getBranchOrgName());
								blineItem.setDistributeCenterCode(InfoItem.get(0).getDistributeCenterCode());
								blineItem.setDistributeCenterName(InfoItem.get(0).getDistributeCenterName());
								if(InfoItem.get(0).getType() != null && !"".equals(InfoItem.get(0).getType()))
								{
									// The match code is set on both the op record and the item so
									// the two stay equal.
									blineItem.getExpOpRecord().setMatchCode(B_LINE_PREFIX + bLineThreeSection);
									blineItem.setMatchCode(B_LINE_PREFIX + bLineThreeSection);
								}
								else
								{
									blineItem.getExpOpRecord().setMatchCode("次日达");
									blineItem.setMatchCode("次日达");
								}
								// Walking piece type is the entry type as text, or null when the
								// entry has none.
								blineItem.setWalkingPieceType(InfoItem.get(0).getType() != null ? InfoItem.get(0).getType().toString() : null);
							}
						else
							{
							// With a blank short address, a typed entry still yields org, center
							// and the 次日达 match code; an untyped entry cannot be matched and
							// raises 902.
							if(InfoItem.get(0).getType() != null && !"".equals(InfoItem.get(0).getType()))
								{
									blineItem.setBranchOrgCode(InfoItem.get(0).getBranchOrgCode());
									blineItem.setBranchOrgName(InfoItem.get(0).getBranchOrgName());
									blineItem.setDistributeCenterCode(InfoItem.get(0).getDistributeCenterCode());
									blineItem.setDistributeCenterName(InfoItem.get(0).getDistributeCenterName());
									blineItem.getExpOpRecord().setMatchCode("次日达");
									blineItem.setMatchCode("次日达");
									blineItem.setWalkingPieceType(InfoItem.get(0).getType().toString());
								}
								else
								{
									//此时出现异常；
									throw new ExpException("902", "未能匹配出三段码", "请确认收发信息");
								}
							}
						}
					     else
					       {
						     //此时出现异常；
							 throw new ExpException("902", "未能匹配出三段码", "请确认收发信息");
                            }
						}
				   }
				}
			 }
			} 
			catch (ExpException e) {
				// Lookup failures are reported to the device and end the operation.
				e.printStackTrace();
				// The exception's code and message go back to the PDA, with 操作错误 as the fallback
				// message. The return skips the insert and feedback steps.
				o.setRespcode(e.getErrorCode());
				if(StringUtils.isNotEmpty(e.getErrorMessage()))
					o.setResMessage(e.getErrorMessage());
				else
					o.setResMessage("操作错误");
				return;
			}
		}
			try {
				// Insert runs only for records whose print flag is "1".
				if((blineItem.getExpOpRecord().getPrintObyect()).equals("1"))
				{
		    		Date start2 = new Date();
		    		//执行操作
		    		pdaBiz.insertItem(blineItem, true);
		    		Date end2 = new Date();
		    		// Elapsed milliseconds are logged at debug level only.
		    		logger.debug("PDA插入所用的时间" + (end2.getTime() - start2.getTime()));
		    	}
		    	Date start4 = new Date();
		        //反馈
		        if(!StringUtils.isEmpty(item.getPdaWarningMessage())) {
		            o.setResMessage(item.getPdaWarningMessage());
		        } else if(insertOffLine) {
	                    o.setResMessage(item.getMemo());
	                } else {
	                    o.setResMessage("成功");
	                }
		    	Date end4 = new Date();
		    	logger.debug("PDA反馈成功所用的时间" + (end4.getTime() - start4.getTime()));
				
			} catch (ExpException e) {
				e.printStackTrace();

				//执行失败
				o.setRespcode(e.getErrorCode());
	    		// Error codes 120 and 123 also attach the shared feedback held by CommonRecord to
	    		// the response.
	    		if("120".equals(e.getErrorCode())) {
	    		    o.setFeedback(CommonRecord.getInstance().getFeedBack());
	    		}
	    		if("123".equals(e.getErrorCode())) {
	    		    o.setFeedback(CommonRecord.getInstance().getFeedBack());
	    		}
	    		if(StringUtils.isNotEmpty(e.getErrorMessage()))
	    			o.setResMessage(e.getErrorMessage());
	    		else
	    			o.setResMessage("操作错误");
			} catch (Throwable e) {
			    // Any other failure is logged, and each stack frame is also pushed to the console.
			    // The PDA gets code 100 with 未知异常.
			    logger.error(e);
	            for (StackTraceElement i:e.getStackTrace()) {
	                TransferConsole.getInstance().addSystemMessage("未知异常信息:" + i);
	                logger.error(i);
	            }
				o.setRespcode("100");
				o.setResMessage("未知异常");
			}
	    	
			return;
		}
	}


	/**
	 * PDA扫描一次后的下次准备
	 */
	@Override
	public void prepareForScanNextOne() {
	}
}
