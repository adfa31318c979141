/*
 * Turns bill-scanning row objects into cell text for JFace table viewers, one column index at a
 * time. getColumnText picks a branch by the element's runtime type and, for foot-bill items, by
 * the record's op code. It then walks an ordered chain of column tests to find the text for the
 * requested index. Employee, frequency, customer and organisation names come from helpers
 * inherited from ExpLabelProvider. No images are supplied and listeners are ignored, and no
 * element property is reported as affecting labels.
 */
package com.talnelin.coresystem.module.expbill.client.ui.provider;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expbill.client.domain.ExpAgentBillBandingItem;
import com.talnelin.coresystem.module.expbill.client.domain.ExpFootBillItem;
import com.talnelin.coresystem.module.expbill.client.domain.ExpOrderBillBandingItem;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReceiptBillItem;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillBandingItem;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillItem;
import com.talnelin.coresystem.module.expcommon.client.base.ui.provider.ExpLabelProvider;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExpBillLabelProvider extends ExpLabelProvider implements ITableLabelProvider {
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
    	// cnt is the running column position. Each "columnIndex == cnt++" test compares against
    	// the current position and then advances it, so the order of the branches alone fixes
    	// which value lands in which column. For example, with op code 320 and columnIndex 2, the
    	// tests compare 2 with 0, then 1, then 2, and the third branch returns the frequency name.
    	int cnt = 0;
    	
    	if (element instanceof ExpFootBillItem) {
			ExpFootBillItem item = (ExpFootBillItem)element;
			// Foot-bill rows have three layouts chosen by op code: 320 gives seven columns, 332
			// six and 333 five. Any other code falls through, so every column is blank. intValue()
			// needs a non-null op code.
			if (item.getRecord().getOpCode().intValue() == 320) {
				if (columnIndex == cnt++) {
					return item.getRecord().getEmpCode();
				} else if (columnIndex == cnt++) {
					return getEmployeeNameFromCache(item.getRecord().getEmpCode(), item.getRecord().getEmpName());
				} else if (columnIndex == cnt++) {
					return getFrequencyNameFromCache(item.getRecord().getFrequencyNo());
				} else if (columnIndex == cnt++) {
					return item.getRecord().getWaybillNo();
				} else if (columnIndex == cnt++) {
					return DateUtils.convert(item.getRecord().getCreateTime());
				} else if (columnIndex == cnt++) {
					return item.getStatusString();
				} else if (columnIndex == cnt++) {
					return item.getMemo();
				}
			} else if (item.getRecord().getOpCode().intValue() == 332) {
				if (columnIndex == cnt++) {
					return item.getRecord().getEmpCode();
				} else if (columnIndex == cnt++) {
					// Here the code column is paired with a customer-name lookup, and there is no
					// frequency column, so the waybill number sits at index 2.
					return getCustomerName(item.getRecord().getEmpCode());
				} else if (columnIndex == cnt++) {
					return item.getRecord().getWaybillNo();
				} else if (columnIndex == cnt++) {
					return DateUtils.convert(item.getRecord().getCreateTime());
				} else if (columnIndex == cnt++) {
					return item.getStatusString();
				} else if (columnIndex == cnt++) {
					return item.getMemo();
				}
			} else if (item.getRecord().getOpCode().intValue() == 333) {
				if (columnIndex == cnt++) {
					// Without a leading code column, the employee name is at index 0 in this
					// layout.
					return getEmployeeNameFromCache(item.getRecord().getEmpCode(), item.getRecord().getEmpName());
				} else if (columnIndex == cnt++) {
					return item.getRecord().getWaybillNo();
				} else if (columnIndex == cnt++) {
					return DateUtils.convert(item.getRecord().getCreateTime());
				} else if (columnIndex == cnt++) {
					return item.getStatusString();
				} else if (columnIndex == cnt++) {
					return item.getMemo();
				}
			}
		} else if (element instanceof ExpReceiptBillItem) {
			ExpReceiptBillItem item = (ExpReceiptBillItem)element;
			if (columnIndex == cnt++) {
				return item.getRecord().getEmpCode();
			} else if (columnIndex == cnt++) {
				return getEmployeeNameFromCache(item.getRecord().getEmpCode(), item.getRecord().getEmpName());
			} else if (columnIndex == cnt++) {
				return getFrequencyNameFromCache(item.getRecord().getFrequencyNo());
			} else if (columnIndex == cnt++) {
				return item.getRecord().getWaybillNo();
			} else if (columnIndex == cnt++) {
				return DateUtils.convert(item.getRecord().getCreateTime());
			} else if (columnIndex == cnt++) {
				return item.getStatusString();
			} else if (columnIndex == cnt++) {
				return item.getMemo();
			}
		} else if (element instanceof ExpReturnBillBandingItem) {
			ExpReturnBillBandingItem item = (ExpReturnBillBandingItem)element;
			if (columnIndex == cnt++) {
				return item.getRecord().getReturnWaybillNo();
			} else if (columnIndex == cnt++) {
				return item.getRecord().getWaybillNo();
			} else if (columnIndex == cnt++) {
				return DateUtils.convert(item.getRecord().getCreateTime());
			} else if (columnIndex == cnt++) {
				return item.getStatusString();
			} else if (columnIndex == cnt++) {
				return item.getMemo();
			}
		} else if (element instanceof ExpReturnBillItem) {
			ExpReturnBillItem item = (ExpReturnBillItem)element;
			// The first four columns come from the item itself; only the creation time is read
			// from its record.
			if (columnIndex == cnt++) {
				return item.getSourceOrgCode();
			} else if (columnIndex == cnt++) {
				return item.getSourceOrgName();
			} else if (columnIndex == cnt++) {
				return item.getItemReturnWaybillNo();
			} else if (columnIndex == cnt++) {
				return item.getItemNumber();
			} else if (columnIndex == cnt++) {
				return DateUtils.convert(item.getRecord().getCreateTime());
			} else if (columnIndex == cnt++) {
				return item.getStatusString();
			} else if (columnIndex == cnt++) {
				return item.getMemo();
			}
		} else if (element instanceof ExpOrderBillBandingItem) {
			ExpOrderBillBandingItem item = (ExpOrderBillBandingItem)element;
			if (columnIndex == cnt++) {
				return item.getRecord().getOrderNo();
			} else if (columnIndex == cnt++) {
				return item.getRecord().getWaybillNo();
			} else if (columnIndex == cnt++) {
				return DateUtils.convert(item.getRecord().getCreateTime());
			} else if (columnIndex == cnt++) {
				return item.getStatusString();
			} else if (columnIndex == cnt++) {
				return item.getMemo();
			}
		} else if (element instanceof ExpAgentBillBandingItem) {
			ExpAgentBillBandingItem item = (ExpAgentBillBandingItem)element;
			// This order (code, name, waybill, creation time, status, memo) matches the six table
			// columns built in ExpAgentBillBandingView. A column added there needs a branch at the
			// same position here.
			if (columnIndex == cnt++) {
				return item.getRecord().getDelegateOrgCode();
			} else if (columnIndex == cnt++) {
				return getOrgName(item.getRecord().getDelegateOrgCode(), item.getDelegateOrgName());
			} else if (columnIndex == cnt++) {
				return item.getRecord().getWaybillNo();
			} else if (columnIndex == cnt++) {
				return DateUtils.convert(item.getRecord().getCreateTime());
			} else if (columnIndex == cnt++) {
				return item.getStatusString();
			} else if (columnIndex == cnt++) {
				return item.getMemo();
			}
		}
        // Reached for an unrecognised element type, an unhandled op code or an index past the last
        // column, and the viewer then shows an empty cell.
        return null;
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
