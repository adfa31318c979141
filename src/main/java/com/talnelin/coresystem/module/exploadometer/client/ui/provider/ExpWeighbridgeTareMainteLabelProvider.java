/*
 * Supplies column text for a JFace table of CarInfoRecordItem rows, matching columns 0 to 8 in
 * code order through the post-incremented cnt counter. Any other element or index gives null. No
 * images are shown and listener calls are ignored.
 */
package com.talnelin.coresystem.module.exploadometer.client.ui.provider;

import com.talnelin.coresystem.module.exploadometer.client.domain.CarInfoRecordItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpWeighbridgeTareMainteLabelProvider implements ITableLabelProvider {
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		int cnt=0;
		if (element instanceof CarInfoRecordItem) {
			CarInfoRecordItem item=(CarInfoRecordItem)element;		
			if(columnIndex==cnt++){
				// The car number comes from the item's nested record, not from the item itself.
				return item.getRecord().getCarNumber();
			}
			if(columnIndex==cnt++){
				// String.valueOf yields text whatever the getter's type; a null object would show
				// as the word null.
				return String.valueOf(item.getTareWeight());
			}
			if(columnIndex==cnt++){
				return item.getCarSign();
			}
			if(columnIndex==cnt++){
				return item.getCarType();
			}
			if(columnIndex==cnt++){
				return item.getWeighDate();
			}
			if(columnIndex==cnt++){
				//操作公司编码
				return item.getOpOrgCode();
			}			
			if(columnIndex==cnt++){
				//操作人员编码
				return item.getOpUserCode();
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
