/*
 * Wraps one ExpOpRecordSignature held by the base class as the client-side sign-in item. Most
 * accessors read and write that record through getRecord, which creates it on demand. Display-only
 * names and two component amounts live in local fields. The waybill number is mirrored into the
 * base key, and setSignoffResult keeps the result flag, op code and result name aligned. String
 * getters return "" instead of null.
 */
package com.talnelin.coresystem.module.expsignin.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class ExpSigninItem extends ExpBaseAux<ExpOpRecordSignature> {

	private static final long serialVersionUID = 1L;
	
	private String itemFlag;
	/**首次签收成功标记：是*/
	public static final String FIST_SUCCESS_SIGINOFF_Y = "1";
	/**首次签收成功标记：否*/
	public static final String FIST_SUCCESS_SIGINOFF_N = "0";
	/**
	 * Comma-separated property names "key" and "signoffResultStr"; the upload thread returns this
	 * from getDB4OItemKey, so the key and the derived result string are the stored identifying
	 * fields.
	 */
	public static final String DB4O_ITEM_KEY = "key,signoffResultStr";
	public String getItemFlag() {
		return itemFlag;
	}

	public void setItemFlag(String itemFlag) {
		this.itemFlag = itemFlag;
	}   

	public ExpSigninItem() {
	}

	public ExpSigninItem(String deviceType) {
		super(deviceType);
	}

	@Override
	public void init(String deviceType) {
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordSignature());
		}
		super.init(deviceType);
	}

	@Override
	protected void createBaseData() {
		super.createBaseData();
		getExpOpRecord().setExpType("10");
		getExpOpRecord().setPkgQty(1);
	}

    /** 运单号 */
    private String itemNumber = "";

    /** 是否屏蔽客户信息 */
    private boolean blockCustomerInfo = false;
    /**
     * Held only on this object, not on the record, unlike the org values the record carries.
     */
    private String OrgCode;
    
    public String getOrgCode() {
		return OrgCode;
	}

	public void setOrgCode(String orgCode) {
		OrgCode = orgCode;
	}

	/**
     * 获取当前扫描条码
     * 
     * @return 当前的条码号
     */
    public String getItemNumber() {
        // The record's waybill number is the source of truth; the local copy and key are resynced
        // when they differ, for example cache "A" with record "B" makes both cache and key "B" and
        // returns "B".
        String id = getRecord().getWaybillNo();
        if (!StringUtils.equals(this.itemNumber, id)) {
            this.itemNumber = id;
            this.setKey(this.itemNumber);
        }
        return id;
    }

    /**
     * 设置当前扫描条码
     * 
     * @param wayBillNumber 运单号
     */
    public void setItemNumber(String wayBillNumber) {
        // Writes record, cache and key together so getItemNumber finds them already equal.
        getRecord().setWaybillNo(wayBillNumber);
        this.itemNumber = wayBillNumber;
        this.setKey(wayBillNumber);
    }

    /**
     * 获取操作码
     * 
     * @return
     */
    public String getOpCode() {
        // Needs an op code on the record, set by setOpCode or setSignoffResult; with none,
        // toString throws NullPointerException.
        return getRecord().getOpCode().toString();
    }

    /**
     * 设置操作码
     * 
     * @param opCode
     */
    public void setOpCode(int opCode) {
        getRecord().setOpCode(new Integer(opCode));
    }

    @Override
    public void addModifyInfo() {
        super.addModifyInfo();
    }

    /**
     * 获取当前的记录包含的具体数据
     * 
     * @return Record
     */
    public ExpOpRecordSignature getRecord() {
        // Same lazy creation as init, so every accessor below works even before init has run.
        if (this.getExpOpRecord() == null) {
            setExpOpRecord(new ExpOpRecordSignature());
        }
        return this.getExpOpRecord();
    }

    /**
     * 恢复记录时调用
     * 
     * @param item
     */
    public void setRecord(ExpOpRecordSignature item) {
        // The cached item number and key are not touched here; getItemNumber realigns them with
        // the new record on its next call.
        this.setExpOpRecord(item);
    }
 
    /**
     * 获取签收人编号
     * 
     * @return String
     */ 
    public String getItemEmpCode() {
        // stripToEmpty turns null into "" and trims surrounding whitespace, the pattern used by
        // the string getters below.
        return StringUtils.stripToEmpty(getRecord().getEmpCode());
    }

    public void setItemEmpCode(String receiverID) {
        getRecord().setEmpCode(receiverID);
    }

    /**
     * 获取签收人姓名
     * 
     * @return String
     */
    public String getItemEmpName() {
        return StringUtils.stripToEmpty(getRecord().getEmpName());
    }

    public void setItemEmpName(String receiverName) {
        getRecord().setEmpName(receiverName);
    }

    /** 签收结果(true:成功，false:失败) */
    private boolean signoffResult;

    /**
     * 获取签收结果(String)
     * 
     * @return String
     */
    public String getSignoffResultStr() {
        // Derived from the boolean field, giving "true" or "false", and not from the
        // signoffResultStr field.
        return String.valueOf(signoffResult);
    }

    /**
     * 不做处理，签收结果由setSignoffResult设置
     * 
     * @param signoffResult signoffResult
     */
    public void setSignoffResultStr(String signoffResult) {
    }
    
    /** 签收结果名称(成功、失败) */
    private String signoffResultName;

    /** 签收结果(String) */
    private String signoffResultStr;

    /**
     * 获取签收结果(boolean)
     * 
     * @return boolean
     */
    public boolean isSignoffResult() {
        return this.signoffResult;
    }

    /**
     * 设置签收结果
     * 
     * @param signoffResult 签收结果
     */
    public void setSignoffResult(boolean signoffResult) {
    	// The only place the result flag, its string, the record's op code and the display name
    	// change together: true gives op code 740 and "派送成功", false gives 741 and "派送失败".
    	this.signoffResult = signoffResult;
    	signoffResultStr = String.valueOf(signoffResult);
        if (signoffResult) {
            getRecord().setOpCode(740);
            setSignoffResultName("派送成功");
        } else {
            getRecord().setOpCode(741);
            setSignoffResultName("派送失败");
        }
    }

    /**
     * 获取签收结果名称
     * 
     * @return String
     */
    public String getSignoffResultName() {
        return StringUtils.stripToEmpty(signoffResultName);
    }

    /**
     * 设置签收结果名称
     * 
     * @param signoffResultName 签收结果
     */
    public void setSignoffResultName(String signoffResultName) {
        this.signoffResultName = signoffResultName;
    }
    
    /** 签收方式编码 */
    public String getSignoffTypeCode() {
       return StringUtils.stripToEmpty(getRecord().getSignoffTypeCode());
    }

    
    public void setSignoffTypeCode(String signoffTypeCode) {
        getRecord().setSignoffTypeCode(signoffTypeCode);
    }
    
    /** 签收方式名称 */
    private String signoffTypeName;

    /**
     * The type name is kept locally for display, while the type code lives on the record.
     */
    public String getSignoffTypeName() {
        return StringUtils.stripToEmpty(this.signoffTypeName);
    }

    
    public void setSignoffTypeName(String signoffTypeName) {
        this.signoffTypeName = signoffTypeName;
    }
    
    /** 签收人 */
    public String getReceiverSignoff() {
        return StringUtils.stripToEmpty(getRecord().getReceiverSignoff());
    }

    
    public void setReceiverSignoff(String receiverSignoff) {
        getRecord().setReceiverSignoff(receiverSignoff);
    }
    /** 代收货款(组件用) */
    private Double dueAmountCollected;

    /**
     * 获取代收货款
     * 
     * @return String
     */
    public String getStrDueAmountCollected() {
        // Null gives "", otherwise Double.toString, so 12.5 becomes "12.5".
        if (this.dueAmountCollected != null) {
            return StringUtils.stripToEmpty(this.dueAmountCollected.toString());
        } else {
            return "";
        }
    }

    /**
     * 获取代收货款(double)
     * 
     * @return double
     */
    public Double getDueAmountCollected() {
        return this.dueAmountCollected;
    }

    /**
     * 设置代收货款
     * 
     * @param dueAmountCollected 代收货款
     */
    
    public void setDueAmountCollected(Double dueAmountCollected) {
        this.dueAmountCollected = dueAmountCollected;
    }

    /**
     * 设置代收货款(String:组件专用)
     * 
     * @param dueAmountCollected 代收货款
     */
    public void setStrDueAmountCollected(String dueAmountCollected) {
         // Only strings that NumberUtils.isNumber accepts are stored; empty or non-numeric text
         // such as "abc" leaves the previous value, so this setter cannot clear it to null.
         if (NumberUtils.isNumber(dueAmountCollected)) {
             this.dueAmountCollected = Double.valueOf(dueAmountCollected);
         }
    }

    /**
     * 获取代收货款
     * 
     * @return String
     */
    public String getAmountCollected() {
        // Reads the record's amount, which is separate from the local dueAmountCollected field
        // above.
        if (getRecord().getAmountCollected() != null) {
            return StringUtils.stripToEmpty(String.valueOf(getRecord().getAmountCollected()));
        } else {
            return "";
        }
    }

    /**
     * 设置代收货款
     * 
     * @param amountCollected 代收货款
     */
    public void setAmountCollected(String amountCollected) {
        // Null or empty input is ignored; any other text goes straight to Double.valueOf, which
        // throws NumberFormatException for text like "abc".
        if (!StringUtils.isEmpty(amountCollected)) {
            getRecord().setAmountCollected(Double.valueOf(amountCollected));
        }
    }

    /** 代收款(组件用) */
    private Double dueAmountAgency;

    /**
     * 获取代收款
     * 
     * @return String
     */
    public String getStrDueAmountAgency() {
        if (this.dueAmountAgency != null) {
            return StringUtils.stripToEmpty(this.dueAmountAgency.toString());
        } else {
            return "";
        }
    }

    /**
     * 获取代收款(double)
     * 
     * @return double
     */
    public Double getDueAmountAgency() {
        return this.dueAmountAgency;
    }

    /**
     * 设置代收款
     * 
     * @param dueAmountAgency 代收款
     */
   
    public void setDueAmountAgency(Double dueAmountAgency) {
        this.dueAmountAgency = dueAmountAgency;
    }

    
    /**
     * 设置代收款(String:组件专用)
     * 
     * @param dueAmountAgency 代收款
     */
    
    public void setStrDueAmountAgency(String dueAmountAgency) {
         // Same numeric guard as setStrDueAmountCollected: invalid input keeps the old value.
         if (NumberUtils.isNumber(dueAmountAgency)) {
             this.dueAmountAgency = Double.valueOf(dueAmountAgency);
             }
    }

    /**
     * 获取代收款
     * 
     * @return String
     */
    public String getAmountAgency() {if (getRecord().getAmountAgency() != null) {
        return StringUtils.stripToEmpty(String.valueOf(getRecord().getAmountAgency()));
        } else 
        {
        return "";
        }
    }

    /**
     * 设置代收款
     * 
     * @param amountAgency 代收款
     */
    public void setAmountAgency(String amountAgency) {
        // Same rule as setAmountCollected: empty is skipped, non-numeric text throws.
        if (!StringUtils.isEmpty(amountAgency)) {
            getRecord().setAmountAgency(Double.valueOf(amountAgency));
        }
    }
    /** 投递未果原因编码 */
	public String getDeliveryFailReasonCode() {
		return StringUtils.stripToEmpty(getRecord().getDeliveryFailReasonCode());
	}

	public void setDeliveryFailReasonCode(String deliveryFailReasonCode) {
		getRecord().setDeliveryFailReasonCode(deliveryFailReasonCode);
	}
	               
    /** 投递未果原因名称 */
    private String deliveryFailReasonName;

    /**
     * 获取投递失败原因名称
     * 
     * @return String
     */
    public String getDeliveryFailReasonName() {
        // The reason name is local display text, while the reason code and reason text are stored
        // on the record.
        return StringUtils.stripToEmpty(this.deliveryFailReasonName);
    }

    /**
     * 设置投递失败原因名称
     * 
     * @param deliveryFailReasonName 投递失败原因名称
     */
    public void setDeliveryFailReasonName(String deliveryFailReasonName) {
        this.deliveryFailReasonName = deliveryFailReasonName;
    }

    /** 投递未果原因 */
	public String getDeliveryFailReason() {
	    return StringUtils.stripToEmpty(getRecord().getDeliveryFailReason());
	}

	public void setDeliveryFailReason(String deliveryFailReason) {
		getRecord().setDeliveryFailReason(deliveryFailReason);
	}

	/** 联系信息 */
	public String getContact() {
		return StringUtils.stripToEmpty(getRecord().getContact());
	}

	public void setContact(String contact) {
		getRecord().setContact(contact);
	}

	/** 联系时间*/
	public Date getContactTime() {
		// Returns the record's Date object itself, which may be null.
		return getRecord().getContactTime();
	}

	public void setContactTime(Date contactTime) {
		getRecord().setContactTime(contactTime);
	}

	/** 联系结果*/
	public String getContactResult() {
		 return StringUtils.stripToEmpty(getRecord().getContactResult());
	}

	public void setContactResult(String contactResult) {
		getRecord().setContactResult(contactResult);
	}
  
	/** 是否屏蔽客户信息
	 * @return blockCustomerInfo
	 */
    public boolean isBlockCustomerInfo() {
        // Local flag only, false unless set.
        return this.blockCustomerInfo;
    }

    /**
     * @param blockCustomerInfo 要设置的 blockCustomerInfo
     */
    public void setBlockCustomerInfo(boolean blockCustomerInfo) {
        this.blockCustomerInfo = blockCustomerInfo;
    }
	/**
	 * Delivery id and time go straight to the record, with no trimming on read.
	 */
	public void setDeliveryId(String deliveryId) {
		getRecord().setDeliveryId(deliveryId);
	}
	public String getDeliveryId() {
		return getRecord().getDeliveryId();
	}
	public void setDeliveryTime(Date deliveryTime) {
		getRecord().setDeliveryTime(deliveryTime);
	}
	public Date getDeliveryTime() {
		return getRecord().getDeliveryTime();
	}

	public void setFstSuccessSiginoff(String fstSuccessSiginoff){
		getRecord().setFstSuccessSiginoff(fstSuccessSiginoff);
	}
	public String getFstSuccessSiginoff(String fstSuccessSiginoff){
		return getRecord().getFstSuccessSiginoff();
	}
	
}
