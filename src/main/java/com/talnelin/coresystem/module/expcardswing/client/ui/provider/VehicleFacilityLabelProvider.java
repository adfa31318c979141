/*
 * Turns each VehicleDeviceItem into text for a five-column table: org code, org name, a direction
 * label chosen by the flag, user name and create time. Wrong element types, indexes past 4 and
 * exceptions give null, and exceptions are logged with a message prefix.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.provider;

import com.talnelin.coresystem.module.expcardswing.client.domain.VehicleDeviceItem;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class VehicleFacilityLabelProvider extends ExpLabelProvider  implements ITableLabelProvider{
	private static final Log logger = LogFactory.getLog(VehicleFacilityLabelProvider.class);

	public void addListener(ILabelProviderListener arg0) {
		
	}

	public void dispose() {
		
	}

	public boolean isLabelProperty(Object arg0, String arg1) {
		return false;
	}

	public void removeListener(ILabelProviderListener arg0) {
		
	}

	public Image getColumnImage(Object arg0, int arg1) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		try{
			if(!(element instanceof VehicleDeviceItem)){
				return null;
			}
			int cnt=0;
			VehicleDeviceItem item=(VehicleDeviceItem)element;
			if(columnIndex == cnt++){
				return item.getOrgCode();
			}else if(columnIndex == cnt++){
				return item.getOrgName();
			}else if(columnIndex == cnt++){
				// Only a flag of "0" gives the first label and any other value gives the second. A
				// null flag throws and ends in the catch as a null cell.
				if(item.getFlag().equals("0"))
					return "进";
				else
					return "出";}
			else if(columnIndex == cnt++){
				return item.getUserName();
			}else if(columnIndex == cnt++){
				return item.getCreateTime();
			}else{
				return null;
			}
		}catch(Exception e){
			logger.error("标签器信息异常："+e);
			return null;
		}

	}

}
