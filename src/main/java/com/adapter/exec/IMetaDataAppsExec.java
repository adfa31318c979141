/*
 * Hook called after data is retrieved. It receives the input message, the table's field
 * properties, a column count and a value object. The two constants give the RetrieveDataAppsExec
 * configuration key and name prefix for it.
 */
package com.adapter.exec;

import com.adapter.formatter.BaseVO;
import com.framework.cache.vo.FieldProperty;
import com.framework.dommsg.MsgObject;
import com.framework.exception.EsbException;

import java.util.List;

/** 数据库元数据自由调用应用的执行类.<p>
 * 在获取数据之后执行.
 */
public interface IMetaDataAppsExec {
	
  /**
   * RetrieveDataAppsExec实例对应的属性值:
   * 段标志.
   */
  static final String ESB_RetrieveData_APPS_EXEC_INSTANCE = "RetrieveDataAppsExec.Instance";
  /**
   * The prefix ends in a dot so that a suffix can be appended to it.
   */
  final static String ESB_RetrieveData_APPS_EXEC_PREFIX = "RetrieveDataAppsExec.";
  
  /**
   * Declared as throwing EsbException, so implementations report failures through that type.
   */
  public void executeAfterRetrieveData(MsgObject inMsg, List<FieldProperty> tableFieldsProperties, int cols, BaseVO  usedVO)throws EsbException;
}
