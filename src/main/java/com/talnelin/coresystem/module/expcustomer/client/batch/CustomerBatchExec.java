/*
 * Imports customer rows from an Excel file, checks each row against collection records fetched by
 * waybill number, and records the differences for the comparison view. The constructor binds the
 * controller to the view and creates the parser. batchExec parses the file and loads option pairs,
 * customers and orgs once. It then queries collection records in one go, or chunk by chunk when
 * there are more than 1000 rows. execRow validates each row and adds difference items to the
 * display list and the save list. Rows end up in success or failure lists, which are exported as
 * separate Excel files named after the input.
 */
package com.talnelin.coresystem.module.expcustomer.client.batch;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExcelExporter;
import com.talnelin.coresystem.module.expcommon.client.utils.ExcelImporter;
import com.talnelin.coresystem.module.expcustomer.client.BeanHolder;
import com.talnelin.coresystem.module.expcustomer.client.common.StrutsDisply;
import com.talnelin.coresystem.module.expcustomer.client.controller.IExpCustDiffCompContoller;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView;
import com.talnelin.coresystem.module.expcustomer.client.utils.CollectionUtils;
import com.talnelin.coresystem.module.expcustomer.client.utils.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CustomerBatchExec {

	/**
	 * Rows that passed validation. The list is created once in the constructor and never cleared,
	 * so rows pile up across batchExec calls on one instance and are exported again each time.
	 */
	private List<Object> succList = null;

	/**
	 * Rows rejected by validation, each carrying the validation message as its result. Like
	 * succList, it persists across calls.
	 */
	private List<Object> failList = null;

	/**
	 * Used both as the import parser and as the export descriptor. batchExec rewrites its output
	 * file name before the import's base name is set and before each export.
	 */
	private CustomerParseExcel customerParseExcel = null;

	private IExpCustDiffCompContoller controller;
	
	private final Logger logger = Logger.getLogger(CustomerBatchExec.class);

	public CustomerBatchExec(ExpCustomerDiffCompView view) {
		init(view);
		succList = new ArrayList<Object>();
		failList = new ArrayList<Object>();

		customerParseExcel = new CustomerParseExcel();
	}

	/**
	 * 初始化
	 */
	private void init(ExpCustomerDiffCompView view) {
		// The controller comes from BeanHolder and receives the view before any query runs, since
		// every later step goes through it.
		controller = BeanHolder.getBean(IExpCustDiffCompContoller.class);
		controller.setUI(view);
	}

	/**
	 * Read from the same parser object that is handed to ExcelExporter.
	 */
	public String getOutputFileDirectory() {
		return customerParseExcel.getOutputFileDirectory();
	}

	/**
	 * execRow adds the weight of each listed item to weight[0], so the caller reads the total there.
	 */
	public void batchExec(File file, ExpCustomerDiffCompItem parent, List<ExpCustomerDiffCompItem> itmes, double[] weight) throws ExpException {
		
		// weight[0] grows only for rows with no collection record and for weight differences, by
		// the imported weight in both cases. It is never reset here, so the caller must set it
		// before the call.
		long startTime = System.currentTimeMillis();
		logger.debug("开始时间："+startTime);
		// 按照excel的格式对数据进行解析
		List<Object> list = ExcelImporter.importFile(file, customerParseExcel);
		// 导出用excel文件名
		String outFileName = file.getName().substring(0,
				file.getName().indexOf("."));
		// The base name is the file name up to its first dot, e.g. "jan.data.xls" gives "jan". A
		// name without a dot makes indexOf return -1, and substring throws.
		customerParseExcel.setOutputFileName(outFileName);
		List<Object> checkNoAppOrOK = new ArrayList<Object>();
		List<ExpCustomerDiffCompItem> diffCompItems = new ArrayList<ExpCustomerDiffCompItem>();
		List<String> waybillNoList = new ArrayList<String>();
		String waybillNos = "";
		// checkNoAppOrOK simply points to the parsed list; the empty list created above is
		// dropped.
		checkNoAppOrOK = list;
		long s1 = System.currentTimeMillis();
		// Reference data is loaded once per call and reused for every row. Option pairs become
		// pairMap (key to value), and customers and orgs are keyed by their codes.
		List<OptionObjectPair> pairs = controller.getAllList();
		List<Customer> customers = controller.getCustomerInfo();
		List<OrgInfo> orgInfos = controller.getOrgInfoList();
		Map<String, Customer> customerMap = CollectionUtils.asMap(customers, String.class, Customer.class, "getCode");
		Map<String, OrgInfo> orgInfoMap = CollectionUtils.asMap(orgInfos, String.class, OrgInfo.class, "getCode");
		Map<String, String> pairMap = new HashMap<String, String>();
		for(OptionObjectPair pair:pairs){
			pairMap.put(pair.getKey(),pair.getValue());
		}
		long s2 = System.currentTimeMillis();
		logger.debug("批量查询耗时："+(s2-s1)+"毫秒");
		// Only more than 1000 rows take the chunked path; exactly 1000 still use a single query.
		// Each chunk gets its own collection query, save and status update, but the exports run
		// once after all chunks.
		if(checkNoAppOrOK.size()>1000){
			List<List<Object>> lists = CollectionUtils.splitList(checkNoAppOrOK, 1000);
			for(List<Object> list2:lists){
				waybillNos = "";
				diffCompItems = new ArrayList<ExpCustomerDiffCompItem>();
				waybillNoList = new ArrayList<String>();
				for(Object obj:list2){
					CustomerImport customerImport = (CustomerImport)obj;
					// waybillNos is reset at the start of each chunk, so each chunk's query
					// carries only that chunk's numbers.
					waybillNos += customerImport.getWaybillNo() + ",";
				}
				Map<String,Object> params = new HashMap<String,Object>();
				// The numbers form a comma-terminated string such as "A1,A2,", which
				// getWaybillNoSql turns into the query parameter.
				params.put("waybillNos", StringUtils.getWaybillNoSql(waybillNos));
				List<ExpWayBillCheckItem> expWayBillCheckItems = controller.selectCustomerTakingByWaybillNo(params);
				// Collection records are keyed by their own waybill number, so a row whose number
				// has no entry is treated as having no collection.
				Map<String,ExpWayBillCheckItem> map = CollectionUtils.asMap(expWayBillCheckItems, String.class, ExpWayBillCheckItem.class, "getWaybillno");
				for (Object obj:list2) {
					CustomerImport customerImport = (CustomerImport) obj;
					// Only a validation failure sends a row to failList. An ExpException from
					// execRow ends the whole batch, and chunks already processed stay saved.
					if (execRow(customerImport, parent, itmes ,map,diffCompItems,pairMap,waybillNoList,customerMap,orgInfoMap,pairs,weight)) {
						customerImport.setResult("处理成功");
						succList.add(customerImport);
					} else {
						failList.add(customerImport);
					}
				}
				// diffCompItems and waybillNoList are also renewed per chunk, so only this
				// chunk's items are passed.
				controller.importBatchSave(diffCompItems,map);
				// Waybill numbers of rows that matched a collection record are joined the same way
				// for the diff status update; a chunk with no matches skips the call.
				if(waybillNoList!=null&&waybillNoList.size()>0){
					String waybillNoString = "";
					for(String waybillNo:waybillNoList){
						waybillNoString += waybillNo + ",";
					}
					controller.updateDiffStatus(StringUtils.getWaybillNoSql(waybillNoString));
				}
			}
			// The exports cover the whole accumulated lists, and the output name is switched to
			// the matching suffix just before each export.
			if (succList != null && succList.size() > 0) {
				customerParseExcel.setOutputFileName(outFileName + "_成功");
				ExcelExporter.exportToFile(succList, customerParseExcel);
			}
			if (failList != null && failList.size() > 0) {
				customerParseExcel.setOutputFileName(outFileName + "_失败");
				ExcelExporter.exportToFile(failList, customerParseExcel);
			}
			
		}else{
			// Same per-row flow as one chunk, except that here the exports come before the save
			// and status update, and timings are logged.
			for(Object obj:checkNoAppOrOK){
				CustomerImport customerImport = (CustomerImport)obj;
				waybillNos += customerImport.getWaybillNo() + ",";
			}
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("waybillNos", StringUtils.getWaybillNoSql(waybillNos));
			long s3 = System.currentTimeMillis();
			List<ExpWayBillCheckItem> expWayBillCheckItems = controller.selectCustomerTakingByWaybillNo(params);
			Map<String,ExpWayBillCheckItem> map = CollectionUtils.asMap(expWayBillCheckItems, String.class, ExpWayBillCheckItem.class, "getWaybillno");
			long s4 = System.currentTimeMillis();
			logger.debug("批量查询揽收数据耗时："+(s4-s3));
			for (Object obj:checkNoAppOrOK) {
				CustomerImport customerImport = (CustomerImport) obj;
				if (execRow(customerImport, parent, itmes ,map,diffCompItems,pairMap,waybillNoList,customerMap,orgInfoMap,pairs,weight)) {
					customerImport.setResult("处理成功");
					succList.add(customerImport);
				} else {
					failList.add(customerImport);
				}
			}

			if (succList != null && succList.size() > 0) {
				// 成功单号生成EXCEL文件
				customerParseExcel.setOutputFileName(outFileName + "_成功");
				// 导出
				ExcelExporter.exportToFile(succList, customerParseExcel);
			}
			if (failList != null && failList.size() > 0) {
				// 失败单号生成EXCEL文件
				customerParseExcel.setOutputFileName(outFileName + "_失败");
				// 导出
				ExcelExporter.exportToFile(failList, customerParseExcel);
			}
			long s5 = System.currentTimeMillis();
			logger.debug("处理时间："+(s5-s4)+"毫秒");
			controller.importBatchSave(diffCompItems,map);
			if(waybillNoList!=null&&waybillNoList.size()>0){
				String waybillNoString = "";
				for(String waybillNo:waybillNoList){
					waybillNoString += waybillNo + ",";
				}
				controller.updateDiffStatus(StringUtils.getWaybillNoSql(waybillNoString));
			}
			
			// Total and phase timings are logged only on this single-query path.
			long endTime = System.currentTimeMillis();
			logger.debug("结束时间："+endTime);
			logger.debug("总耗时："+(endTime-startTime)+"毫秒");
			logger.debug("批量处理时间："+(endTime-s5)+"毫秒");
		}

	}
	
	/**
	 * Checks one imported row and returns false only when CustomerValidate returns a non-blank
	 * message, which becomes the row's result. Otherwise it returns true, whether or not
	 * differences were found. Each difference becomes a new item added to both itmes (the caller's
	 * list) and diffCompItems (the save list). Every check runs only when the parent enables the
	 * waybill check. The customer, province and weight checks also need a collection record and
	 * their own flag.
	 */
	private boolean execRow(CustomerImport customerImport, ExpCustomerDiffCompItem parentItem, List<ExpCustomerDiffCompItem> itmes, Map<String,ExpWayBillCheckItem> expMap, List<ExpCustomerDiffCompItem> diffCompItems,Map<String, String> pairMap,List<String> waybillNos,Map<String, Customer> customerMap,Map<String, OrgInfo> orginfoMap,List<OptionObjectPair> pairs, double[] weightApp) throws ExpException {
		long s1 = System.currentTimeMillis();
		String ret = null; 
		ret = CustomerValidate.validate(customerImport);
		if (!org.apache.commons.lang.StringUtils.isBlank(ret)) {
			customerImport.setResult(ret);
			return false;
		}
		// expMap holds only the current chunk's collection records, so the lookup uses the
		// imported waybill number.
		ExpWayBillCheckItem item = expMap.get(customerImport.getWaybillNo());
		String desProv = null;
		// The province is looked up only when a collection record exists, so desProv is null
		// whenever item is null, or when its org has no district with a full path.
		if(item!=null){
			desProv = this.controller.getDesProv(item.getDesOrgCode());
		}

        // With the waybill check off, nothing is compared and the row still counts as successful.
        if(parentItem.getIsWaybillNo()){
        	// With no collection record, a single code 1 item is raised carrying the imported
        	// customer, destination and weight, and the other checks are skipped. The weight text
        	// must be numeric here, because BigDecimal and Double.valueOf both parse it.
        	if(item==null){
        		ExpCustomerDiffCompItem expCustomerDiffCompItem = new ExpCustomerDiffCompItem();
    			expCustomerDiffCompItem.setSendCustomerCode(customerImport.getCustomerCode());
    			expCustomerDiffCompItem.setSendCustomerName(customerImport.getCustomerName());
    			expCustomerDiffCompItem.setWaybillNo(customerImport.getWaybillNo());
    			expCustomerDiffCompItem.setDiffItemCode("1");
    			expCustomerDiffCompItem.setDiffItemName("无揽收");
    			expCustomerDiffCompItem.setDestination(customerImport.getDesProv());
    			expCustomerDiffCompItem.setAdjustFlg(StrutsDisply.getAdjustStatusDisply("0"));
    			expCustomerDiffCompItem.setWeight(new BigDecimal(customerImport.getWeight()));
    			expCustomerDiffCompItem.setIgnoreFlg("0");
    			weightApp[0] += Double.valueOf(customerImport.getWeight());
    			itmes.add(expCustomerDiffCompItem);
    			diffCompItems.add(expCustomerDiffCompItem);
        	}else{
        		// The import row's own diff code is set whenever this check runs, even with no
        		// difference. The province check overwrites it with code 3 if that check also
        		// runs.
        		if(parentItem.getIsSendCustomer()){
        			customerImport.setDiffItemCode("2");
        			customerImport.setDiffItemName("发件客户");
        			// A record with an empty customer code (extend3) is always a sender
        			// difference. Otherwise the two codes must match exactly, with case-sensitive
        			// equals.
        			if(org.apache.commons.lang.StringUtils.isEmpty(item.getExtend3())){
        				ExpCustomerDiffCompItem expCustomerDiffCompItem = new ExpCustomerDiffCompItem();
        				expCustomerDiffCompItem.setSendCustomerCode(customerImport.getCustomerCode());
            			expCustomerDiffCompItem.setSendCustomerName(customerImport.getCustomerName());
            			expCustomerDiffCompItem.setWaybillNo(customerImport.getWaybillNo());
            			expCustomerDiffCompItem.setDiffItemCode("2");
            			expCustomerDiffCompItem.setDiffItemName("发件客户");
            			expCustomerDiffCompItem.setAdjustFlg(StrutsDisply.getAdjustStatusDisply("0"));
            			expCustomerDiffCompItem.setIgnoreFlg("0");
            			itmes.add(expCustomerDiffCompItem);
            			diffCompItems.add(expCustomerDiffCompItem);
        			}else{
        				if(!customerImport.getCustomerCode().equals(item.getExtend3())){
        					ExpCustomerDiffCompItem expCustomerDiffCompItem = new ExpCustomerDiffCompItem();
            				expCustomerDiffCompItem.setSendCustomerCode(customerImport.getCustomerCode());
                			expCustomerDiffCompItem.setSendCustomerName(customerImport.getCustomerName());
                			expCustomerDiffCompItem.setWaybillNo(customerImport.getWaybillNo());
                			
                			expCustomerDiffCompItem.setDiffItemCode("2");
                			expCustomerDiffCompItem.setDiffItemName("发件客户");
                			expCustomerDiffCompItem.setAdjustFlg(StrutsDisply.getAdjustStatusDisply("0"));
                			expCustomerDiffCompItem.setIgnoreFlg("0");
                			itmes.add(expCustomerDiffCompItem);
                			diffCompItems.add(expCustomerDiffCompItem);
        				}
        			}
        		}
        		if(parentItem.getIsDesProv()){
        			customerImport.setDiffItemCode("3");
        			customerImport.setDiffItemName("目的地省份");
        			// The province is the second comma-separated segment of the district's full
        			// path; an unknown province counts as a difference.
        			if(!org.apache.commons.lang.StringUtils.equals(desProv, customerImport.getDesProv())){
        				ExpCustomerDiffCompItem expCustomerDiffCompItem = new ExpCustomerDiffCompItem();
            			expCustomerDiffCompItem.setWaybillNo(customerImport.getWaybillNo());
            			expCustomerDiffCompItem.setDiffItemCode("3");
            			expCustomerDiffCompItem.setDiffItemName("目的地省份");
            			expCustomerDiffCompItem.setDestination(customerImport.getDesProv());
            			expCustomerDiffCompItem.setAdjustFlg(StrutsDisply.getAdjustStatusDisply("0"));
            			Map<String, String> orgCodeMap = new HashMap<String, String>();
            			for (OptionObjectPair optionObjectPair : pairs) {
            				orgCodeMap.put(optionObjectPair.getValue(), optionObjectPair.getKey());
            			}
            			// The destination org is found only when the imported province is a key in
            			// pairMap. Its paired value selects districts, the first district's id
            			// selects orgs, and the first org gives the code and name. Otherwise the
            			// item has no org.
            			if(pairMap.containsKey(customerImport.getDesProv())){
            				List<District> districts = this.controller.getDistrictList(pairMap.get(customerImport.getDesProv()));
            				List<OrgInfo> orgInfos = new ArrayList<OrgInfo>();
            				if(districts!=null&&districts.size()>0){
            					orgInfos = this.controller.findOrgByProvId(districts.get(0).getId());
            				}
            				if(orgInfos!=null&&orgInfos.size()>0){
            					expCustomerDiffCompItem.setDesOrgCode(orgInfos.get(0).getCode());
            					expCustomerDiffCompItem.setDesOrgName(orgInfos.get(0).getName());
            				}
            			}

            			expCustomerDiffCompItem.setIgnoreFlg("0");
            			itmes.add(expCustomerDiffCompItem);
            			diffCompItems.add(expCustomerDiffCompItem);
        			}
        		}
        		if(parentItem.getIsWeight()){
        			// A missing collected weight counts as 0, and an empty or unparsable imported
        			// weight also falls back to 0.
        			Double weight1 = item.getWeight();
        			if(weight1==null){
        				weight1 = 0d;
        			}
        			BigDecimal weight = new BigDecimal(weight1);
        			BigDecimal weight2 = BigDecimal.ZERO;
        			if(org.apache.commons.lang.StringUtils.isNotEmpty(customerImport.getWeight())){
        				try{
        					weight2 = new BigDecimal(customerImport.getWeight());
        				} catch (Exception e) {
        					weight2 = BigDecimal.ZERO;
        				}
        			}

        			// A difference needs the absolute gap to reach the parent's threshold. For
        			// example, collected 3.0, imported "1.2" and threshold 1.5 give |3.0 - 1.2| =
        			// 1.8 >= 1.5. That raises a code 4 item holding 1.2 and adds 1.2 to
        			// weightApp[0]. new BigDecimal(double) keeps the exact binary value, so the
        			// gap can differ slightly from the decimal result.
        			if(Math.abs(weight.subtract(weight2).doubleValue())>=new Double(parentItem.getDiffWeight())){
        				ExpCustomerDiffCompItem expCustomerDiffCompItem = new ExpCustomerDiffCompItem();
            			expCustomerDiffCompItem.setWaybillNo(customerImport.getWaybillNo());
            			expCustomerDiffCompItem.setDiffItemCode("4");
            			expCustomerDiffCompItem.setDiffItemName("重量");
            			expCustomerDiffCompItem.setAdjustFlg(StrutsDisply.getAdjustStatusDisply("0"));
            			expCustomerDiffCompItem.setWeight(weight2);
            			expCustomerDiffCompItem.setIgnoreFlg("0");
            			weightApp[0]+=Double.valueOf(weight2.toString());
            			itmes.add(expCustomerDiffCompItem);
            			diffCompItems.add(expCustomerDiffCompItem);
        			}
            		
        		}
        		// Every matched waybill is queued for the diff status update, whether or not a
        		// difference was found.
        		if(item!=null){
        			waybillNos.add(item.getWaybillno());
        		}
        		
        	}
        	
        }
        

        long s2 = System.currentTimeMillis();
		logger.debug("一次处理的时间："+(s2-s1)+"毫秒");
		
		return true;
	}

	/**
	 * Replacing the list changes what the next batchExec adds to and exports.
	 */
	public void setSuccList(List<Object> succList) {
		this.succList = succList;
	}

	public List<Object> getSuccList() {
		return succList;
	}

	public void setFailList(List<Object> failList) {
		this.failList = failList;
	}

	public List<Object> getFailList() {
		return failList;
	}
}
