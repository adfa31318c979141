/*
 * Looks up the sender and recipient address breakdown for one waybill number and returns it as a
 * list of three-section items. The business layer is asked first whether a local table exists and,
 * if so, is queried by waybill number. When that gives no rows, the waybill number is posted over
 * HTTP to a configured query action, and the returned segment-code record is mapped into a single
 * item. Connection settings and the transporter are stored in instance fields on every call, so
 * the shared instances from getInstance carry that state from one call to the next.
 */
package com.talnelin.coresystem.module.exptransfer.client.controller;

import cn.com.torbevik.coresystem.module.logic.expsegmentcode.domain.ExpChildSegmentCode;
import cn.com.torbevik.coresystem.module.logic.expsegmentcode.domain.ResponseResult;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.share.domain.BaseDataRequest;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpThreeSectionItem;
import com.talnelin.coresystem.module.exptransfer.client.BeanHolder;
import com.talnelin.coresystem.module.exptransfer.client.biz.IExpPDAThreeSectionBIz;
import com.talnelin.coresystem.module.exptransfer.client.common.CardProps;
import com.talnelin.coresystem.module.exptransfer.client.domain.AbstractPdaOpRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpPDAThreeeSctionController  extends BaseDataRequest{
	
	private IScanRuleNewService scanNewSvc;
	private IExpPDAThreeSectionBIz expPDAThreeSectionBIz;
	private Transporter threeScetionTransporter;

	private ExpChildSegmentCode opbean;
	private ResponseResult responseResults;
	
    /**
     * Filled from card properties at the start of each excutes call rather than at construction.
     */
    private String HOST;
	private int PORT;	
	private String CONTEXT;
	private String SUFFIX;
	private String LOCALE ;
	private String LOAD_DATEIL_ACTION;
	
	public ResponseResult getResponseResults() {
		return responseResults;
	}

	public void setResponseResults(ResponseResult responseResults) {
		this.responseResults = responseResults;
	}

	public ExpChildSegmentCode getOpbean() {
		return opbean;
	}

	public void setOpbean(ExpChildSegmentCode opbean) {
		this.opbean = opbean;
	}
	
	/**
	 * Looked up from BeanHolder on the first call and cached in the field after that.
	 */
	@Inject
	public IExpPDAThreeSectionBIz getExpPDAThreeBIz() {
		if(expPDAThreeSectionBIz==null){
			expPDAThreeSectionBIz = BeanHolder.getBean(IExpPDAThreeSectionBIz.class);			
		}
		return expPDAThreeSectionBIz;
	}
	private String responseResult;
		
	private final Log logger=LogFactory.getLog(ExpPDAExpController.class);
	final private boolean insertImmediate=false;
	private boolean insertOffLine=false;
	
	public Transporter getThreeScetionTransporter() {
		return threeScetionTransporter;
	}

	public void setThreeScetionTransporter(Transporter threeScetionTransporter) {
		this.threeScetionTransporter = threeScetionTransporter;
	}

	protected ExpPDAThreeeSctionController() {
		
	}
	protected ExpPDAThreeeSctionController(final boolean insertOffLine) {
		this.insertOffLine=insertOffLine;
	}
	
	/**
	 * Both instances are created when this holder class is first loaded, which happens on the
	 * first getInstance call.
	 */
	static class ExpPDAControllerHolder{
		static ExpPDAThreeeSctionController instance=new ExpPDAThreeeSctionController();
		static ExpPDAThreeeSctionController instanceOffLine=new ExpPDAThreeeSctionController();
		
	}
	
	/**
	 * A true flag returns instanceOffLine, and false returns instance.
	 */
	public static ExpPDAThreeeSctionController getInstance(final boolean insertOffLine){
		if(insertOffLine)
		 {	 
			 return ExpPDAControllerHolder.instanceOffLine;
		 }
		 else
		 {
			 return ExpPDAControllerHolder.instance;
		 }
	
	     }

	public IScanRuleNewService getScanNewSvc() {
		if(scanNewSvc==null){
			scanNewSvc = BeanHolder.getBean(IScanRuleNewService.class);			
		}
		return scanNewSvc;
	}
	
	/**
	* 可以先从本地数据库查找这个表
	* @return
	*/
public List<ExpThreeSectionItem> excutes(AbstractPdaOpRecord opRecord,String waybillno) {
	// These properties are read on every call, even before the null check on opRecord, so a
	// missing or non-numeric port property throws NumberFormatException from parseInt even when
	// opRecord is null.
	HOST=CardProps.getCardPropConfig().getProperty("system.server.host");
	PORT=Integer.parseInt(CardProps.getCardPropConfig().getProperty("system.server.port"));
	CONTEXT=CardProps.getCardPropConfig().getProperty("device.query.server.context");
	SUFFIX=CardProps.getCardPropConfig().getProperty("system.server.action.suffix");
	LOAD_DATEIL_ACTION=CardProps.getCardPropConfig().getProperty("device.query.action.url");
	LOCALE=CardProps.getCardPropConfig().getProperty("locale");
	
	
	// A null record returns null rather than an empty list, before any database or network work is
	// done.
	if(opRecord==null){
		return null;
	}else{
		 opRecord.getOpRecord();
	
		 int result = 0;
		 // Only a positive TableExist result counts as a local table, because
		 // "result!=0&&result>0" reduces to result>0.
		 result=getExpPDAThreeBIz().TableExist();
		 List<ExpThreeSectionItem> ThreeScetion1 = null;
		 ExpChildSegmentCode data =null;
		 Map map=new HashMap();		 
		map.put("waybillNo", waybillno);
		// The server is queried unless the local table exists and returns at least one row; for
		// example, a result of 1 with two matching rows returns those two rows with no network
		// call.
		boolean queryServer = true;
		if(result!=0&&result>0){	
			logger.debug("本地数据表存在,查询该表数据");
			 // The map's only key is "waybillNo", and the returned list is sized directly with no
			 // null check.
			 ThreeScetion1  = getExpPDAThreeBIz().getList(map);
			
			if(ThreeScetion1.size()>0){
				queryServer=false;
			}
		}
		if(queryServer){
			logger.debug("本地没数据,则查询服务端");
			 // A new transporter is built on each server query and replaces the field's value; the
			 // shared Client transporter's cookie is copied so the request runs in the same
			 // session.
			 threeScetionTransporter = new HttpTransporter(HOST, PORT, CONTEXT, SUFFIX, LOCALE);
			 threeScetionTransporter.setCookie(Client.getTransporter().getCookie());//---传递Cookie
			  data=sendDate(threeScetionTransporter,LOAD_DATEIL_ACTION, waybillno); 			
			 ExpThreeSectionItem expThreeSect = new ExpThreeSectionItem();
			   // sendDate returns null both when the server has no record and when the request
			   // fails, so in either case a placeholder item is built with empty strings and the
			   // message "no data for this waybill number" in the sender province field.
			   if(data==null){
				   expThreeSect.setSegmentcode("");
				   expThreeSect.setWaybillNo("");
				   expThreeSect.setSendapp("");
				   expThreeSect.setSendprov("该运单号没有相关数据");	
				   expThreeSect.setSendtown("");
				   expThreeSect.setSendcity("");	
				   expThreeSect.setReceiveapp("");
				   expThreeSect.setReceiveprov("");	
				   expThreeSect.setReceivetown("");
				   expThreeSect.setReceivecity("");	
				}else{
					// Segment code comes from the match code, and each "town" field is filled from
					// the county name.
					expThreeSect.setSegmentcode(data.getMatchCode());
				   expThreeSect.setWaybillNo(data.getWaybillNo());
				   expThreeSect.setSendapp(data.getSenderAddress());
				   expThreeSect.setSendprov(data.getSenderProvName());	
				   expThreeSect.setSendtown(data.getSenderCountyName());
				   expThreeSect.setSendcity(data.getSenderCityName());	
				   expThreeSect.setReceiveapp(data.getRecipientAddress());
				   expThreeSect.setReceiveprov(data.getRecipientProvName());	
				   expThreeSect.setReceivetown(data.getRecipientCountyName());
				   expThreeSect.setReceivecity(data.getRecipientCityName());
				}	
			   // The server path always returns a list with exactly one item.
			   ThreeScetion1  = new ArrayList();
			   ThreeScetion1.add(expThreeSect);
		 }	
		return  ThreeScetion1;
	}
}
	
	/**
	 * Wraps params in a DataBundle, sends it to url, casts the reply object to ResponseResult and
	 * returns its data as an ExpChildSegmentCode. Any exception, including a failed cast or a null
	 * reply object, is logged, and the method returns null.
	 */
	private ExpChildSegmentCode sendDate(Transporter transporter,String url,Object params){
		Object data = null;
		DataBundle dataBundle = new DataBundle();
		dataBundle.setObject(params);
		    DataBundle responsedataBundle;
			try {
				responsedataBundle = (DataBundle)transporter.sendData(url,dataBundle);
				ResponseResult<ExpChildSegmentCode> resultDataBundle = (ResponseResult)responsedataBundle.getObject();
				resultDataBundle.getReval();
				data = resultDataBundle.getData();
				resultDataBundle.getMsg();
				
			} catch (Exception e) {
				logger.error("数据上传异常：", e);
			}
			return (ExpChildSegmentCode)data;
	}
}
