/*
 * Table label provider for the in/out comparison. Each ExpWayBillCheckItem row is classified by op
 * code as inbound, outbound or other, using OpCode's IN and OUT lists. Its columns show the
 * waybill number, a direction label, inbound time, outbound time and a retention mark. Images and
 * listener hooks do nothing, and any element that is not an item gets null.
 */
package com.talnelin.coresystem.module.expcompare.client.ui.provider;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class LocalInOutQueryLabelProvider extends BaseQueryLabelPorvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ExpWayBillCheckItem) {
			int cnt = 0;
			ExpWayBillCheckItem item = (ExpWayBillCheckItem) element;
			// cnt++ compares columnIndex with 0, 1, 2, 3 and 4 in turn, so the branch order
			// defines the column order. For example, column 2 fails the checks against 0 and 1 and
			// matches the third branch. Only type 0 gets the first direction label, so both
			// outbound and other items get the second one.
			if (columnIndex == cnt++)
				return item.getWaybillno();
			else if (columnIndex == cnt++) // 进出类型
				return this.getInOutType(item.getOpCode()) == 0 ? "有进无出" : "有出无进";
			else if (columnIndex == cnt++) { // 进件时间
				// Creation time appears only in the column that matches the item's direction; the
				// other time column falls through to null.
				if (this.getInOutType(item.getOpCode()) == 0) {
					return DateUtils.convert(item.getCreateTime());
				}
			} else if (columnIndex == cnt++) { // 出件时间
				if (this.getInOutType(item.getOpCode()) == 1) {
					return DateUtils.convert(item.getCreateTime());
				}
			} else if (columnIndex == cnt++) { // 留仓
				if (this.getInOutType(item.getOpCode()) == 0) {
					// Only inbound items whose op code is exactly 150 get the label. Other inbound
					// items get an empty string, and non-inbound items get null.
					return item.getOpCode() == 150 ? "留仓" : "";
				}
			}
		}
		return null;
	}

	/**
	 * The inbound list is checked first, so a code that appears in both lists counts as inbound.
	 */
	private int getInOutType(int opCode) { // 0为进件， 1为出件， 2为其他
		for (int i = 0; i < OpCode.OP_CODE_IN.length; i++) {
			if (opCode == OpCode.OP_CODE_IN[i]) {
				return 0;
			}
		}
		for (int i = 0; i < OpCode.OP_CODE_OUT.length; i++) {
			if (opCode == OpCode.OP_CODE_OUT[i]) {
				return 1;
			}
		}
		return 2;
	}

	@Override
	public void addListener(ILabelProviderListener arg0) {

	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isLabelProperty(Object arg0, String arg1) {
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener arg0) {

	}
}
