/*
 * Describes a rule tied to an organization as type, key and value strings plus the owning orgCode
 * and a feedback text, with a status label derived from the inherited status. Static constants
 * list the allowed value kinds and the two boolean values as OptionObjectPair option lists, each
 * built once when the class loads, and name three show types.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构业务规则
 * 
 */
public class OrgBusinessRule extends MdmBaseEntity
{
    
    private static final long serialVersionUID = -2372161336814943019L;
    
    /**
     * 关键字名字代码
     */
    private String type;
    
    /**
     * 关键字key
     */
    private String key;
    
    /**
     * 关键字的value值
     */
    private String value;
    
    /**
     * 关键字所属机构的orgCode
     */
    private String orgCode;
    
    /**
     * 反馈内容
     */
    private String feedback;
    
    public String getFeedback()
    {
        return feedback;
    }
    
    public void setFeedback(String feedback)
    {
        this.feedback = feedback;
    }
    
    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public String getKey()
    {
        return key;
    }
    
    public void setKey(String key)
    {
        this.key = key;
    }
    
    public String getValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
    public String getOrgCode()
    {
        return orgCode;
    }
    
    public void setOrgCode(String orgCode)
    {
        this.orgCode = orgCode;
    }
    
    /**
     * Compares the inherited status ignoring case: VALID gives the valid-data label, INVALID the
     * invalid-data label, any other value null; getStatus() must be non-null because
     * equalsIgnoreCase is called on it.
     */
    public String getStatusName()
    {
        if (getStatus().equalsIgnoreCase("VALID"))
        return "有效数据";
        else if (getStatus().equalsIgnoreCase("INVALID"))
            return "无效数据";
        else
            return null;
    }
    
    /**
     * 取值方式
     */
    // 字符串
    public static final String RT_TYPE_STRING = "STRING";
    
    // 布尔型
    public static final String RT_TYPE_BOOLEAN = "BOOLEAN";
    
    // 整型
    public static final String RT_TYPE_INTEGER = "INTEGER";
    
    // 浮点型
    public static final String RT_TYPE_DOUBLE = "DOUBLE";
    
    public static final String RT_TYPE_STRING_VALUE = "文本";
    
    public static final String RT_TYPE_BOOLEAN_VALUE = "是/否";
    
    public static final String RT_TYPE_INTEGER_VALUE = "整数";
    
    public static final String RT_TYPE_DOUBLE_VALUE = "小数";
    
    /**
     * Filled by the static block below in the order STRING, BOOLEAN, INTEGER, DOUBLE, each code
     * paired with its label; final fixes only the reference, so this ArrayList is shared by every
     * user of the class and any add or remove is seen by all.
     */
    public static final List<OptionObjectPair> RT_TYPE_LIST;
    
    /**
     * Runs once at class initialization, so the list is complete before any caller can read it.
     */
    static
    {
        RT_TYPE_LIST = new ArrayList<OptionObjectPair>();
        RT_TYPE_LIST.add(new OptionObjectPair(RT_TYPE_STRING, RT_TYPE_STRING_VALUE));
        RT_TYPE_LIST.add(new OptionObjectPair(RT_TYPE_BOOLEAN, RT_TYPE_BOOLEAN_VALUE));
        RT_TYPE_LIST.add(new OptionObjectPair(RT_TYPE_INTEGER, RT_TYPE_INTEGER_VALUE));
        RT_TYPE_LIST.add(new OptionObjectPair(RT_TYPE_DOUBLE, RT_TYPE_DOUBLE_VALUE));
    }
    
    public static final String BOOLEAN_VALUE_TRUE = "true";
    
    public static final String BOOLEAN_VALUE_FALSE = "false";
    
    public static final String BOOLEAN_VALUE_TRUE_VALUE = "是";
    
    public static final String BOOLEAN_VALUE_FALSE_VALUE = "否";
    
    /**
     * Holds two entries, the text true then false, each paired with its label; shared like
     * RT_TYPE_LIST, so changes through it are seen by every caller.
     */
    public static final List<OptionObjectPair> BOOLEAN_VALUE_LIST;
    
    static
    {
        BOOLEAN_VALUE_LIST = new ArrayList<OptionObjectPair>();
        BOOLEAN_VALUE_LIST.add(new OptionObjectPair(BOOLEAN_VALUE_TRUE, BOOLEAN_VALUE_TRUE_VALUE));
        BOOLEAN_VALUE_LIST.add(new OptionObjectPair(BOOLEAN_VALUE_FALSE, BOOLEAN_VALUE_FALSE_VALUE));
    }
    
    /**
     * 显示类型
     */
    public static final String SHOW_TYPE_ALERT = "ALERT";
    
    public static final String SHOW_TYPE_COMFIRM = "COMFIRM";
    
    public static final String SHOW_TYPE_LABEL = "LABEL";
}
