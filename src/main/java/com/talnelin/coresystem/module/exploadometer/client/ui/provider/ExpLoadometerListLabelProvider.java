/*
 * Supplies column text for a JFace table of ExpLoadometerItem rows, matching columns 0 to 8 in
 * code order. The first column and the organisation name both depend on lookups inherited from
 * ExpLabelProvider. No images are shown and listener calls are ignored.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpLoadometerListLabelProvider extends ExpLabelProvider implements ITableLabelProvider {
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpLoadometerItem) {
			ExpLoadometerItem item=(ExpLoadometerItem)element;
			// cnt is compared and then incremented in each test, so the n-th block answers column
			// n-1. For index 2, the tests against 0 and 1 fail and the third block matches.
			// Inserting a block shifts every later column.
			int cnt=0;
			if(columnIndex==cnt++){
				if(isTruckNo(item.getItemNumber())){
					//整车编号
	                return item.getItemNumber();  
				}else{
					return "";
				}
			}
			if(columnIndex==cnt++){
				//车牌号码
				return item.getVehicleIdentificationNumber();
			}
			if(columnIndex==cnt++){
				//车辆所属单位名称
				 return super.getOrgName(item.getTruckOrgCode());
			}    
			if(columnIndex==cnt++){
				//毛重
				return item.getGrossWeight();  
			}
			if(columnIndex==cnt++){
				//皮重
				return item.getTruckWeight(); 
			}
			if(columnIndex==cnt++){
				//净重
				return item.getNetWeight(); 
			}
			if(columnIndex==cnt++){
				//称重时间
				return DateUtils.convert(item.getRecord().getCreateTime());
			}
			if(columnIndex==cnt++){
				//状态
				return item.getStatusString();
			}
			if(columnIndex==cnt++){
				//备注
				return item.getMemo();
			}
		}
		// Reached for any other element type and for an index of 9 or more.
		return null;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {		
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
		
	}
	
	/**
	 * 判断是否是整车编号
	 */
	public boolean isTruckNo(String truckNo){
		// Any exception from the lookup counts as not a truck number, so the first column shows
		// empty instead of failing.
		try {
			if(!"CODE0004".equals(this.getScanNewSvc().getScanNumberType(truckNo))){
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

}
