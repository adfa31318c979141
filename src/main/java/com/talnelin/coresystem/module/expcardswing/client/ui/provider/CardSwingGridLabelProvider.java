/*
 * Turns each ExpCardSwingItem row into text for a seven-column table, columns 0 to 6, and supplies
 * no images. getColumnText picks a field by column index and trims it with stripToEmpty. It also
 * turns the op type code into a label and formats the create time. Any exception while reading the
 * row is logged and that cell gets null instead of stopping the table.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpCardSwingItem;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class CardSwingGridLabelProvider extends  ExpLabelProvider  implements ITableLabelProvider {
	private static final Log logger = LogFactory.getLog(CardSwingGridLabelProvider.class);
	@Override
	public Image getColumnImage(Object element, int columnIndex) {

		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		try{
		if(!(element instanceof ExpCardSwingItem)){
			return null;
		}

		ExpCardSwingItem item=(ExpCardSwingItem)element;
		StringUtils.stripToEmpty(item.getStatus().toString());
		// The op type is read before the column is tested, so a null op type throws here, and
		// every column of that row then comes back null through the catch.
		String opType = StringUtils.stripToEmpty(item.getOpType().toString());
		if (columnIndex == 0) {
			return StringUtils.stripToEmpty(item.getOrgCode().toString());
		} else if (columnIndex == 1) {
			return StringUtils.stripToEmpty(item.getVehicleNumber().toString()); 
		} else if (columnIndex == 2){
			return StringUtils.stripToEmpty(item.getCardId()
					.toString());
		} else if(columnIndex == 3) {
			// Only the codes "0" and "1" have a label. Any other op type, including one that is
			// blank after stripping, shows as an empty string.
			if("0".equals(opType)){
				return "到车刷卡";
			}else if("1".equals(opType)){
				return "发车刷卡";
			}else {
				return "";
			}
		} else if(columnIndex == 4) {
			// The pattern gives a 24-hour stamp with seconds. A null create time makes format
			// throw, which the catch turns into a null cell.
			return StringUtils.stripToEmpty(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(item.getCreateTime()));
		} else if(columnIndex == 5) {
			return item.getStatusString();
		} else if(columnIndex == 6) {
			return StringUtils.stripToEmpty(item.getMemo().toString());
		}		
		return null;
		}catch(Exception e){
			logger.error(e);
			return null;
		}
	}

	@Override
	public void addListener(ILabelProviderListener listener) {

		
	}

	@Override
	public void dispose() {	
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {

		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
		
	}

}
