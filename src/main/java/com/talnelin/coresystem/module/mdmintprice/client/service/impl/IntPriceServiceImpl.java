/*
 * Computes international fee amounts: oil surcharges are summed from percentage items read through
 * one DAO, while agent and org fees come from price items returned by a stored-procedure query,
 * narrowed by a chain of priority filters, and then priced one by one. The filter chain first
 * rebuilds a product, freight and price rule on every item. It then groups items by price type,
 * drops generic scan-rule items shadowed by specific ones, prefers non-all-net regions, keeps the
 * freight whose product best matches the requested codes, and finally keeps one item per product
 * dimension. Both DAOs arrive through the injected setters and must be set before any query method
 * runs.
 */
package com.talnelin.coresystem.module.mdmintprice.client.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.FeeType;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Freight;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceRule;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Product;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IIntPriceItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IintBAFItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.IntBAFItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.IntPriceItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.mdmintprice.client.service.IIntPriceService;
import com.talnelin.coresystem.module.mdmintprice.client.service.PriceRuleCalculator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 价格服务<p>
 */
@Singleton
public class IntPriceServiceImpl implements IIntPriceService {

	/** 价格Dao */
	private IIntPriceItemDao intPriceItemDao;

    /** 燃油费Dao */
	private IintBAFItemDao intBAFItemDao;

	/** 时间格式 */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	private static final Log logger = LogFactory.getLog(IntPriceServiceImpl.class);
	
    /**
     * {@inheritDoc}
     */
	public List<IntPriceItem> listIntPriceWithNodesWithoutCache(String excuteOrgCode,
			String priceTypeCode, String expressStatusCode, String scanRuleTypeCode,
            String carryTypeCode, String expressContentCode, String effectiveTypeCode,
            String businessTypeCode, Date effectiveDate, Double effectiveWeight,
            Double effectivePrice, String fromOrgCode, String toOrgCode, String carrierCode, String forwarderCode, Double transAmt) throws ExpException {
		 logger.debug("enter " + this.getClass().getSimpleName() + " method listFreightsWithNodesWithoutCache, parameters: ");
	     logger.debug("excuteOrgCode : " + excuteOrgCode);
	     logger.debug("priceTypeCode : " + priceTypeCode);
	     logger.debug("expressStatusCode : " + expressStatusCode);
	     logger.debug("scanRuleTypeCode : " + scanRuleTypeCode);
	     logger.debug("carryType : " + carryTypeCode);
	     logger.debug("expressContentCode : " + expressContentCode);
	     logger.debug("effectiveTypeCode : " + effectiveTypeCode);
	     logger.debug("businessTypeCode : " + businessTypeCode);
	     logger.debug("effectiveDate : " + effectiveDate);
	     logger.debug("effectiveWeight : " + effectiveWeight);
	     logger.debug("effectivePrice : " + effectivePrice);
	     logger.debug("carrierCode : " + carrierCode);
	     logger.debug("forwarderCode : " + forwarderCode);
	     logger.debug("fromOrgCode : " + fromOrgCode);
	     logger.debug("toOrgCode : " + toOrgCode);
	     logger.debug("carrierCode : " + carrierCode);
	     logger.debug("forwarderCode : " + forwarderCode);
	     logger.debug("transAmt : " + transAmt);
		
		
		List<IntPriceItem> retList = new ArrayList<IntPriceItem>();
		List<IntPriceItem> tmpList = new ArrayList<IntPriceItem>();
		
		
		/**************************** 查询价格 ****************************/

		logger.debug("从存储过程中读取");	
		// The procedure receives the effective date as text in DATE_TIME_FORMAT; a null date is
		// passed on as null.
		String effectiveDateS  = convert(effectiveDate);
		tmpList = this.getIntPriceItemDao().selectByProcedure(excuteOrgCode,priceTypeCode,expressStatusCode,scanRuleTypeCode,carryTypeCode,expressContentCode, 
			effectiveTypeCode,businessTypeCode,effectiveDateS, effectiveWeight, effectivePrice, fromOrgCode, toOrgCode, carrierCode, forwarderCode);
        
		// priorityFilter fills retList in place instead of returning a list, so retList must stay
		// the same object that is returned below.
		priorityFilter(expressContentCode, effectiveTypeCode, businessTypeCode,retList,tmpList);
		
		// Both branches return the same list, created above and never reassigned, so the caller
		// gets an empty list, not null, when nothing matched.
		if(retList!=null && retList.size()>0){
			
			logger.debug("找到 " + retList.size() + " 条价格规则：" + "\n");
			for (IntPriceItem fd : retList) {
				logger.debug(fd.getId() + " ");
			}
			
			return retList;
		}else{
			logger.debug("无法找到对应的规则");
			return retList;
		}
	}


	/**
	 * Appends the filtered items to the caller's retList; each price type group is filtered on its
	 * own, so a rule of one price type never hides a rule of another.
	 */
	private void priorityFilter(String expressContentCode,
			String effectiveTypeCode, String businessTypeCode,
			List<IntPriceItem> retList, List<IntPriceItem> tmpList) {
		// 判断是不是空
		if(tmpList ==null){
			// Assigning here changes only the local parameter, so on a null query result the
			// caller's retList simply stays empty.
			retList =  new ArrayList<IntPriceItem>();
			return ;
		}
		
		// Must run before the grouping and filters, since they read getFreight() and its product,
		// which exist only after this rebuild.
		this.reGenerateAfterProcedure(tmpList);
		
		// divide by PriceType
		HashMap<String,ArrayList<IntPriceItem>> hashMap = new HashMap<String,ArrayList<IntPriceItem>>();
		// Items with a null price type code are grouped together under the null key, which HashMap
		// allows.
		for (IntPriceItem fd : tmpList) {
			if(hashMap.containsKey(fd.getPriceTypeCode())){
				ArrayList<IntPriceItem> al = hashMap.get(fd.getPriceTypeCode());
				al.add(fd);
			}else{
				ArrayList<IntPriceItem> al =  new ArrayList<IntPriceItem>();
				al.add(fd);
				hashMap.put(fd.getPriceTypeCode(), al);
			}
		}
		// for each divided list
		Iterator<String> it =  hashMap.keySet().iterator();
		// Counts how many of the three product codes the request supplies (0 to 3); this bounds
		// the match levels tried in filterDupFreightAndProduct.
		int parameterCount = parameterCount(expressContentCode, effectiveTypeCode, businessTypeCode);
		List<Freight> freightList;
		while (it.hasNext()) {
			List<IntPriceItem> al = hashMap.get(it.next());
			
			// Removes from the group list in place; the next line then narrows the list to a
			// single region bucket.
			filterDupScanRuleTypeInList(al);
			al = this.filterAllNetListByPriority(al); // 区域优先
			freightList =  new ArrayList<Freight>();
	    	
			if(al!=null && al.size()>0){
				for (IntPriceItem fd : al) {
					freightList.add(fd.getFreight());
				}
			}
			
			// Returns one freight when some freight's product fills exactly i codes for a level i
			// from the request count down to 1; otherwise every distinct freight is kept.
			freightList = this.filterDupFreightAndProduct(freightList, expressContentCode, effectiveTypeCode, businessTypeCode, parameterCount); // 产品优先
			
			// rebuild
			tmpList = new ArrayList<IntPriceItem>(); 
			// Maps kept freights back to their items by matching each item's freightId against the
			// freight id, which the rebuild took from productPriceId.
			for (IntPriceItem fd : al) {
				for (Freight freight: freightList) {
					if(fd.getFreightId().equals(freight.getId())){
						tmpList.add(fd);
					}
				}
			}
			
			// HashMap iteration means the order of price types, and of dimension groups within
			// them, in retList is not fixed.
			retList.addAll(filterAllNetBetweenFreight(tmpList)); 
		}
		
		
	}


	/**
	 * Removes every item without a scan rule type that duplicates another item that has one, so a
	 * scan-rule-specific price shadows the generic price for the same regions, price type and
	 * status.
	 */
	private void filterDupScanRuleTypeInList(List<IntPriceItem> retList) {
		List<IntPriceItem> removeList =  new ArrayList<IntPriceItem>();
		for (IntPriceItem fd : retList) {
			if(StringUtils.isNotEmpty(fd.getScanRuleTypeCode())){
				for (IntPriceItem innerfd : retList) {
					// Items are told apart by id, so an item is never compared with itself.
					if(!innerfd.getId().equals(fd.getId()) &&
							StringUtils.isEmpty(innerfd.getScanRuleTypeCode())			// 内部相对空，dump掉空
						){
						if(isDuplicateScanRuleTypeIntPrice(fd,innerfd)){
							removeList.add(innerfd);
						}
					}
				}
			}
		}
		// Removal waits until both loops finish; removing inside the for-each would throw
		// ConcurrentModificationException.
		retList.removeAll(removeList);
	}

	/**
	 * Duplicate means from-org group, aim area group, price type and express status are each
	 * either both null or equal; the scan rule type itself is not compared.
	 */
	public boolean isDuplicateScanRuleTypeIntPrice(IntPriceItem fd1,IntPriceItem fd2){
		if(( 	(fd1.getFromOrgGroup() == null && fd2.getFromOrgGroup()== null) 	  
				||  (fd1.getFromOrgGroup() != null && fd1.getFromOrgGroup().equals(fd2.getFromOrgGroup())))
			&&( (fd1.getAimIntAreaGroup() == null && fd2.getAimIntAreaGroup() == null)
				|| ((fd1.getAimIntAreaGroup() != null) && fd1.getAimIntAreaGroup().equals(fd2.getAimIntAreaGroup())))
			&& ((fd1.getPriceType() == null && fd2.getPriceType() == null)
				|| (fd1.getPriceType() != null && fd1.getPriceType().equals(fd2.getPriceType())))
			&& ((fd1.getExpressStatusCode() == null && fd2.getExpressStatusCode() == null)
				|| (fd1.getExpressStatusCode() != null && fd1.getExpressStatusCode().equals(fd2.getExpressStatusCode())))
				
				
				)
		{
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * 对于productDimension 相同的，留区域优先
	 * @param list
	 * @return
	 */
	public List<IntPriceItem> filterAllNetBetweenFreight(List<IntPriceItem> list) {
		List<IntPriceItem> retList = new ArrayList<IntPriceItem>();
		HashMap<String,List<IntPriceItem>> hm = new HashMap<String,List<IntPriceItem>>();
		
		for (IntPriceItem fd : list) {
			// Items whose products have no codes all share the bare-prefix key and so compete in
			// one bucket.
			String productDimension = getProductDimensionKey(fd.getFreight().getProduct());
			if(hm.containsKey(productDimension)){
				
				List<IntPriceItem> tmpList = hm.get(productDimension);
				tmpList.add(fd);
				
			}else{
				
				List<IntPriceItem> tmpList = new ArrayList<IntPriceItem>();
				tmpList.add(fd);
				hm.put(productDimension, tmpList);
				
			}
		}
		
		Iterator<String> it = hm.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			List<IntPriceItem> tmpList = hm.get(key);
			// Buckets holding a single item pass through unchanged.
			retList.addAll(filterAllNetListIfNecessary(tmpList));
		}
		
		return retList;
	}

	/**
	 * Returns its first argument as given; the second is not read.
	 */
	public IntPriceItem allNetGroupPriority(IntPriceItem f1,IntPriceItem f2){
		return f1;
	}


	/**
	 * 根据存储过程返回的数据组装运价、产品和价格规则
	 * @param retList
	 */
	private void reGenerateAfterProcedure(List<IntPriceItem> retList) {
		if(retList!=null && retList.size()>0){
			
			for (IntPriceItem fd : retList) {
				
				// Each item gets a new Product holding its three codes and a Freight whose id is
				// the item's productPriceId, which the later dedupe and rebuild steps compare.
				Product product =  new Product();
				product.setExpressContentCode(fd.getExpressContentCode());
				product.setEffectiveTypeCode(fd.getEffectiveTypeCode());
				product.setBusinessTypeCode(fd.getBusinessTypeCode());
				
				Freight freight =  new Freight();
				freight.setId(fd.getProductPriceId());
				freight.setProduct(product);
				
				PriceRule priceRule =  new PriceRule();
				// The id is the current time in milliseconds as text, so items rebuilt within the
				// same millisecond share an id.
				priceRule.setId(System.currentTimeMillis()+"");
				priceRule.setExpression(fd.getExpression());
				
				fd.setPriceRule(priceRule);
				fd.setFreight(freight);
			}
			
		}
	}
	
	
	/** 如果有必要在 all_net 里面过滤 */
	public List<IntPriceItem> filterAllNetListIfNecessary(List<IntPriceItem> list){
	    
	    List<IntPriceItem> retList =  new ArrayList<IntPriceItem>();
	    
	    // Null, empty and single-item lists are returned as given, without copying.
	    if(list!=null && list.size()>1){
	        
	        IntPriceItem fd;
	        
	        boolean isFind = false;
    		// Pass one takes the first item in list order whose from and aim group ids are both
    		// not ALL_NET_GROUP.
    		for (IntPriceItem freight : list) {
                if(!"ALL_NET_GROUP".equals(freight.getFromOrgGroupId()) && !"ALL_NET_GROUP".equals(freight.getAimIntAreaGroupId())){
                    fd=freight;
                    retList.add(fd);
                    isFind = true;
                    break;
                }
            }
    		
    		if(!isFind){
    		    // Pass two takes the first item with either side not ALL_NET_GROUP, without
    		    // preferring the from side: for [A(from all-net, aim G1), C(from G2, aim all-net)]
    		    // it returns A.
    		    for (IntPriceItem freight : list) {
    		        if(!"ALL_NET_GROUP".equals(freight.getFromOrgGroupId())){
    		            fd=freight;
    		            retList.add(fd);
    		            isFind = true;
    		            break;
    		        }else if(!"ALL_NET_GROUP".equals(freight.getAimIntAreaGroupId())){
    		            fd=freight;
    		            retList.add(fd);
    		            isFind = true;
    		            break;
    		        }
    		    }
    		}
    		
            if(!isFind){
                
                // Reached only when every item is all-net on both sides; the latest start date
                // wins, and ties keep the earlier item because before is strict.
                IntPriceItem res = list.get(0);
    
                Date maxDate = res.getStartDate();
                retList =  new ArrayList<IntPriceItem> ();
                for (IntPriceItem freight : list) {
                    if(maxDate.before(freight.getStartDate())){
                        res = freight;
                        maxDate = res.getStartDate();
                    }
                }
                
                retList.add(res);
                
                return retList;
            }
	    }else{
	        return list;
	    }
	    

		// Reached only after pass one or two found an item, so the result holds exactly one item.
		return retList;
	}
    /** 按区域优先级过滤 */
	public List<IntPriceItem> filterAllNetListByPriority(List<IntPriceItem> list){
		// 区域优先
		/**
		 * 1 从发到都非全国网区域模板--》
		 * 2 从发非全国网区域，到是全国网区域模板--》
		 * 3 从发全国网区域，到是非全国网区域模板--》
		 * 4从发到都是全国网区域模板
		 */

		List<IntPriceItem> retBothNotAllNet =  new ArrayList<IntPriceItem>();
		List<IntPriceItem> retFromNotAllNet =  new ArrayList<IntPriceItem>();
		List<IntPriceItem> retToNotAllNet =  new ArrayList<IntPriceItem>();
		List<IntPriceItem> retBothAllNet =  new ArrayList<IntPriceItem>();
		
		if(list!=null && list.size()>1){
			for (IntPriceItem fd : list) {
				// The buckets are exclusive: this test takes items with neither side all-net, so
				// the later branches see only items with at least one all-net side.
				if(!("ALL_NET_GROUP".equals(fd.getFromOrgGroupId()) || "ALL_NET_GROUP".equals(fd.getAimIntAreaGroupId()))){
					retBothNotAllNet.add(fd);					
				}else if(!"ALL_NET_GROUP".equals(fd.getFromOrgGroupId())){
					retFromNotAllNet.add(fd);
				}
				else if(!"ALL_NET_GROUP".equals(fd.getAimIntAreaGroupId())){
					retToNotAllNet.add(fd);
				}else{
					retBothAllNet.add(fd);
				}
			}
			
			// Only the highest non-empty bucket is returned, so a single item with no all-net side
			// hides any number of partly or fully all-net items.
			if(retBothNotAllNet.size()>0){
				return retBothNotAllNet;
			}else if(retFromNotAllNet.size()>0){
				return retFromNotAllNet;
			}else if (retToNotAllNet.size()>0){
				return retToNotAllNet;
			}else{
				return retBothAllNet;
			}
			
		}
		// Null and single-item lists are returned without classification.
		return list;
	}
	/**
	 * 运价去重后，按产品维度匹配程度优先选取
	 * @param list
	 * @return
	 */
	public List<Freight> filterDupFreightAndProduct(List<Freight> list,String expressContentCode,
			String effectiveTypeCode,
		 	String businessTypeCode,int paramCount){
		List<Freight> tmpList = new ArrayList<Freight>(); 
		List<Freight> retList = new ArrayList<Freight>();
		
		if(list!=null && list.size()>0){
			
			for (Freight obj : list) {
				
				// Deduplicates using Freight.equals and keeps first-seen order.
				if(!tmpList.contains(obj)){
					tmpList.add(obj);
				}
				
			}
			
		}
		
		// A freight qualifies at level i when its product has exactly i non-empty codes. Example:
		// a request with all three codes and freights with 2, 2 and 1 codes finds nothing at level
		// 3, then two at level 2, which are narrowed to one by match score.
		for (int i = paramCount; i > 0 ; i--) {
		
			for (Freight obj : tmpList) {
				if(obj.getProduct() != null && parameterCount(obj.getProduct().getExpressContentCode(), obj.getProduct().getEffectiveTypeCode(), obj.getProduct().getBusinessTypeCode())==i){
					retList.add(obj);
				}
			}
			// retList only ever holds one level's freights, because the method returns as soon as
			// a level finds any.
			if(retList.size()>0){
				if(retList.size()==1){
					return retList;	
				}else{ 
					
					/** 进一步细分 */
					findMostLikeProductDimention(expressContentCode,effectiveTypeCode, businessTypeCode, retList);
					
					return retList;
				}
			}
			
		}
		
		// No level matched, or the request gave no codes (paramCount 0), so every distinct freight
		// is returned.
		return tmpList;
		
	}
	
	private void findMostLikeProductDimention(String expressContentCode,
			String effectiveTypeCode, String businessTypeCode,
			List<Freight> retList) {
		// Scores are at least 0, so the first freight always becomes the candidate; later freights
		// replace it only on a strictly higher score, so ties keep the earliest.
		int maxPriority = -1;
		Freight maxPriorityFreight = null;
		int freightPriority;
		for (Freight freight : retList) {
			freightPriority = productParameterPriority(freight.getProduct(), 
					expressContentCode, effectiveTypeCode, businessTypeCode);
			if(freightPriority>maxPriority){
				maxPriorityFreight = freight;
				maxPriority = freightPriority;
			}
		}
		
		// Replaces the caller's list contents in place with the single winner.
		retList.clear();
		retList.add(maxPriorityFreight);
		
	}


	private int productParameterPriority(Product product, String expressContentCode,
			String effectiveTypeCode, String businessTypeCode) {
		
		// With these weights a business match alone (100) outranks content and effective matches
		// together (11), and a content match (10) outranks an effective match (1).
		int businessTypePriority = 100;
		int expressContentPriority = 10;
		int effectiveTypePriority = 1;
		int retPriority = 0;
		
		// An empty request code never scores, even when the product's code is empty too.
		if(StringUtils.isNotEmpty(businessTypeCode) && businessTypeCode.equals(product.getBusinessTypeCode())){
			retPriority += businessTypePriority;
		}
		if(StringUtils.isNotEmpty(expressContentCode) && expressContentCode.equals(product.getExpressContentCode())){
			retPriority += expressContentPriority;
		}
		if(StringUtils.isNotEmpty(effectiveTypeCode) && effectiveTypeCode.equals(product.getEffectiveTypeCode())){
			retPriority += effectiveTypePriority;
		}
		
		return retPriority;
	}


	private static String getProductDimensionKey(Product p){
		// Appends only the non-empty codes in a fixed order, so products with equal codes produce
		// equal keys; a null product yields the bare prefix.
		String retStr = "ProductDimension:";
		if(p!=null){
			if(StringUtils.isNotEmpty(p.getBusinessTypeCode())){
				retStr +=  "BusinessTypeCode=" + p.getBusinessTypeCode();
			}
			if(StringUtils.isNotEmpty(p.getEffectiveTypeCode())){
				retStr += "EffectiveTypeCode=" + p.getEffectiveTypeCode();
			}
			if(StringUtils.isNotEmpty(p.getExpressContentCode())){
				retStr += "ExpressContentCode=" + p.getExpressContentCode();
			}
		}
		return retStr;
	}

	private int parameterCount(String expressContentCode,
			String effectiveTypeCode,String businessTypeCode){
		// Null and empty strings both count as missing, so the result ranges from 3 down to 0.
		int paramCount = 3;
		if(StringUtils.isEmpty(expressContentCode))
			paramCount--;
		if(StringUtils.isEmpty(effectiveTypeCode))
			paramCount--;
		if(StringUtils.isEmpty(businessTypeCode))
			paramCount--;
		
		return paramCount;
		
	}
	
	
    public List listIntBAFPriceWithNodesWithoutCache(String orgCode, String carrierCode,Date effectiveDate) throws ExpException{
		// Passes the call straight to the BAF DAO; the oil fee branch treats the returned elements
		// as IntBAFItem.
		return intBAFItemDao.listIntBAFPriceWithNodesWithoutCache(orgCode, carrierCode, effectiveDate);
	}
	


	
	/**
	 * Chooses the pricing path by fee type code, compared ignoring case; a null or unknown code
	 * matches no branch and ends in the RuntimeException.
	 */
	@Override
	public double getIntPriceWithNodesWithoutCache(
			String orgCode, String priceTypeCode,
			String expressStatusCode, String scanRuleTypeCode,
			String carryType, String expressContentCode,
			String effectiveTypeCode, String businessTypeCode,
			Date effectiveDate, Double effectiveWeight, Double effectivePrice,
			String fromOrgCode, String toOrgCode, String carrierCode,
			String forwarderCode, Double transAmt) throws ExpException{
		
	    /* 1. 燃油费 */
	    if(FeeType.INT_OIL_FEE.getCode().equalsIgnoreCase(priceTypeCode)){
	        List<IntBAFItem> alist = listIntBAFPriceWithNodesWithoutCache(orgCode, carrierCode,effectiveDate);
	        double price = 0.0;
	        if(alist != null){
	            for (IntBAFItem pri : alist) {
	                // Each BAF percentage applies to transAmt: transAmt 200 with items at 5 and
	                // 2.5 gives 10 + 5 = 15. transAmt is unboxed here, so it must be non-null
	                // whenever any item comes back.
	                price += transAmt * pri.getPercentage()/100;
	            }
	            return price;
	        }else{
	            return price;
	        }
	    }
	    /* 2. 代理费 */
	    else if(FeeType.INT_AGENT_FEE.getCode().equalsIgnoreCase(priceTypeCode)){
	        // A null or empty carrier code is replaced by the literal NOCARRIERCODE before agent
	        // fees are queried.
	        if(StringUtils.isEmpty(carrierCode))
                carrierCode = "NOCARRIERCODE";
	        List<IntPriceItem> alist = listIntPriceWithNodesWithoutCache(orgCode, priceTypeCode, 
                          expressStatusCode,  scanRuleTypeCode,
                          carryType,  expressContentCode,
                          effectiveTypeCode,  businessTypeCode,
                          effectiveDate,  effectiveWeight,
                          effectivePrice,  fromOrgCode,
                          toOrgCode,  carrierCode,
                          forwarderCode,  transAmt);
	        double price = 0.0;
            if(alist != null){
                for (IntPriceItem pri : alist) {
                    // Each surviving item is priced with its rule for the effective weight and the
                    // results are added, so several surviving items, such as different price types
                    // or product dimensions, are summed.
                    price += PriceRuleCalculator.calcIntPrice(effectiveWeight,pri);
                }
                return price;
            }else{
                return price;
            }
	        
	    }
	    /* 3. INT_ORG_FEE */
	    else if(FeeType.INT_ORG_FEE.getCode().equalsIgnoreCase(priceTypeCode)){
	        // Same query as the agent path, except the carrier code is passed on unchanged.
	        List<IntPriceItem> alist = listIntPriceWithNodesWithoutCache(orgCode, priceTypeCode, 
                    expressStatusCode,  scanRuleTypeCode,
                    carryType,  expressContentCode,
                    effectiveTypeCode,  businessTypeCode,
                    effectiveDate,  effectiveWeight,
                    effectivePrice,  fromOrgCode,
                    toOrgCode,  carrierCode,
                    forwarderCode,  transAmt);
	        double price = 0.0;
            if(alist != null){
                for (IntPriceItem pri : alist) {
                    price += PriceRuleCalculator.calcIntPrice(effectiveWeight,pri);
                }
                return price;
            }else{
                return price;
            }
	    }
	    /* 4. 错误 */
	    else{
	        throw new RuntimeException("错误的费用类型");
	    }
	    
	}
	
	/**
	 * Getter method for property <tt>intBAFItemDao</tt>.
	 *
	 * @return property value of intBAFItemDao
	 */
	public IintBAFItemDao getIntBAFItemDao() {
		return intBAFItemDao;
	}

	/**
	 * Setter method for property <tt>intBAFItemDao</tt>.
	 *
	 * @param intBAFItemDao value to be assigned to property intBAFItemDao
	 */
	@Inject
	public void setIntBAFItemDao(IintBAFItemDao intBAFItemDao) {
		this.intBAFItemDao = intBAFItemDao;
	}

	
	/**
	 * Getter method for property <tt>intPriceItemDao</tt>.
	 *
	 * @return property value of intPriceItemDao
	 */
	public IIntPriceItemDao getIntPriceItemDao() {
		return intPriceItemDao;
	}

	/**
	 * Setter method for property <tt>intPriceItemDao</tt>.
	 *
	 * @param intPriceItemDao value to be assigned to property intPriceItemDao
	 */
	@Inject
	public void setIntPriceItemDao(IIntPriceItemDao intPriceItemDao) {
		this.intPriceItemDao = intPriceItemDao;
	}
	
	/**
	 * 通过默认的方式格式化日期
	 * @param date
	 * @return
	 */
	public static String convert(Date date) {
		return convert(date, DATE_TIME_FORMAT);
	}
	
	
	/**
	 * A new SimpleDateFormat is built on every call, so threads using this singleton never share
	 * one formatter; a null date returns null and a null pattern falls back to DATE_TIME_FORMAT.
	 */
	public static String convert(Date date, String dateFormat) {
		if (date == null) {
			return null;
		}
		if (dateFormat == null) {
			dateFormat = DATE_TIME_FORMAT;
		}
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		return format.format(date);
	}


	public static void main(String[] args) {
		// Built with new instead of through the injector, so the @Inject setters are not called
		// and both DAO fields stay null for this run.
		IntPriceServiceImpl service = new IntPriceServiceImpl();
		try {
			double dd = service.getIntPriceWithNodesWithoutCache("210045", "0014", "01", 
					null, "10", "PKG", "T003", "EXP", new Date(), 1.0, null, "210045", "210045", 
					"DHL", "IA100901000001", null);
			// Prints the summed fee without a trailing newline.
			System.out.print(dd);
		} catch (ExpException e) {
			e.printStackTrace();
		}
	}


}
