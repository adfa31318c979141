/*
 * Supplies column text for a JFace table of ExpLoadometerWeighingItem rows, matching columns 0 to
 * 13 in code order through the post-incremented cnt counter. Most columns pass a getter's value
 * straight through. The in/out status turns a numeric code into a label, the net weight is
 * rounded, and the weighing time is formatted with seconds. Any other element, or an index of 14
 * or more, gives null.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerWeighingItem;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.math.NumberUtils;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpWeighbridgeLabelProvider implements ITableLabelProvider {
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		int cnt=0;
		if (element instanceof ExpLoadometerWeighingItem) {
			ExpLoadometerWeighingItem item=(ExpLoadometerWeighingItem)element;
			if(columnIndex==cnt++){
				return item.getSerialNumber();
			}
			if(columnIndex==cnt++){
				return item.getSourceOrgCodeName();
			}
			if(columnIndex==cnt++){
				return item.getCarNumber();
			}
			if(columnIndex==cnt++){
				return item.getLineName();
			}
			if(columnIndex==cnt++){
				String ioStatus=item.getIoStatus();
				// Only numeric codes are mapped: "1" and "2" get their own labels, and any other
				// numeric value, such as "3", gets the third label. A non-numeric status is shown
				// unchanged.
				if(StringUtils.isNumeric(ioStatus)){
					if(("1").equals(ioStatus)){
						ioStatus="进场";
					}else if(("2").equals(ioStatus)){
						ioStatus="出场";
					}else{
						ioStatus="串行卸车回磅";
					}
				}
				//进出场状态
				return ioStatus;
			}
			if(columnIndex==cnt++){
				return item.getRoughWeight();
			}
			if(columnIndex==cnt++){
				return item.getTareWeight();
			}
			if(columnIndex==cnt++){
				// Net weight is parsed from its string and rounded to two decimals half-up, so
				// "12.345" shows as "12.35". A net weight not yet set, blank or not a number is
				// shown as it is.
				if(!NumberUtils.isNumber(item.getSuttleWeight())){
					return item.getSuttleWeight();
				}
				BigDecimal suttleWeight = new BigDecimal(item.getSuttleWeight());
				// setScale also pads, so "12" shows as "12.00".
				return suttleWeight.setScale(2, RoundingMode.HALF_UP).toString();
			}
			if(columnIndex==cnt++){
				//称重时间
				return DateUtils.convert(item.getWeighingTime(),"yyyy-MM-dd HH:mm:ss");
			}
			if(columnIndex==cnt++){
				//集装箱单号
				return item.getContainerNo();
			}
			if(columnIndex==cnt++){
				//操作部门
				return item.getOpOrgName();
			}
			if(columnIndex==cnt++){
				//操作人员
				return item.getOpUserName();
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
}
