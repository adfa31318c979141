/*
 * Prints a commercial invoice for international shipments by turning a data map into the header
 * and detail string tables that the base print class works with. The caller supplies the map
 * through the constructor or setContainer. Under TITLE_KEY it holds an ExpIeInvoiceItem, and under
 * DETAIL_KEY a list of ExpIeInvoiceDetailItem. printBill sets the fixed English title and then
 * hands over to the base class. getMain and getContent give an empty array rather than null when
 * the map or an entry is missing.
 */
package com.talnelin.coresystem.module.expcommon.client.utils;

import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpIeInvoiceItem;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 模块描述：打印针对国际件的发票
 *
 */
public class ExpIeInvoicePrint extends ExpBasePrint implements
		IExpInvoicePrint {

	protected final Log logger = LogFactory.getLog(this.getClass());

	// 发票抬头
	private final static String IE_INVOICE_TITLE = "Commercial Invoice";

	// 发票明细Title
	private final String[] detailTitle = { "Mark and Number of Pkge",
			"Descripthon Of Goods", "Q'ty/ unite", "Unit Price US$" };
	
	/**
	 * Leaves the title and container unset, so setContainer must be called before printing;
	 * printBill supplies the title itself.
	 */
	public ExpIeInvoicePrint() {
	}

	public ExpIeInvoicePrint(HashMap<String, Object> container) {
		super(IE_INVOICE_TITLE, container);
	}

	/**
	 * 打印，初始化标题
	 * 
	 * @see com.talnelin.coresystem.module.expcommon.client.utils.IExpPrint#printBill()
	 */
	public void printBill() {
		// Any exception from printing is logged and passed on to the caller.
		try {
			// The title is reset on every call, so any title passed earlier through setTitle is
			// replaced by the fixed invoice title before the base class prints.
			this.setTitle(IE_INVOICE_TITLE);
			super.printBill();
		} catch (Exception e) {
			logger.error("数据打印异常:" + e.getMessage(), e);
			// Wrapping in RuntimeException keeps printBill free of checked exceptions while
			// keeping the original exception as the cause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 返回发票明细，内容部分
	 * 
	 * @return String[][] 明细数据
	 */
	protected String[][] getContent() {
		// A missing map, a missing DETAIL_KEY entry or an empty list all give a zero-length array,
		// so no detail rows are printed instead of a null reaching the printer.
		if (super.getContainer() != null) {
			List<ExpIeInvoiceDetailItem> detail = (List) super.getContainer()
					.get(DETAIL_KEY);
			if (detail != null && detail.size() > 0) {
				return setDetailData(detail);
			} else {
				return new String[0][];
			}
		} else {
			return new String[0][];
		}
	}

	/**
	 * 返回发票抬头
	 * 
	 * @return String[][][]
	 */
	protected String[][][] getMain() {
		// Uses the same guard as getContent; if the value under TITLE_KEY is of another type, the
		// cast throws ClassCastException here.
		if (super.getContainer() != null) {
			ExpIeInvoiceItem item = (ExpIeInvoiceItem) super.getContainer()
					.get(TITLE_KEY);
			if (item != null) {
				return setMainData(item);
			} else {
				return new String[0][][];
			}
		} else {
			return new String[0][][];
		}
	}

	/**
	 * 
	 * 
	 * 设置发票主体
	 * 
	 * @param list
	 * @return String[][] 每列第一格为标题，其后为明细数据
	 */
	private String[][] setDetailData(List<ExpIeInvoiceDetailItem> list) {
		// 打印单据列
		String[][] returnData = new String[detailTitle.length][list.size() + 1];
		// 设置表头标题
		for (int i = 0; i < detailTitle.length; i++) {
			// The array is column-major: returnData[i] is one printed column, cell 0 holds its
			// title and cells 1..n hold one value per item, so two items give four columns of
			// three cells each.
			returnData[i][0] = detailTitle[i];

			// 设置内容数据
			for (int j = 1; j < list.size() + 1; j++) {
				// The column index picks the getter: 0 reads getNo, 1 getUnit, 2 getQty and 3
				// getPrice; the toString calls require number, quantity and price to be non-null.
				if (0 == i) {
					returnData[i][j] = list.get(j - 1).getNo().toString();
				} else if (1 == i) {
					returnData[i][j] = list.get(j - 1).getUnit();
				} else if (2 == i) {
					returnData[i][j] = list.get(j - 1).getQty().toString();
				} else if (3 == i) {
					returnData[i][j] = list.get(j - 1).getPrice().toString();
				}
			}
		}
		return returnData;
	}

	/**
	 * 
	 * 
	 * 设置发票抬头
	 * 
	 * @param item
	 * @return String[][][] 发票抬头数据
	 */
	private String[][][] setMainData(ExpIeInvoiceItem item) {
		// Six header rows with two entries each, the sender side on the left and the receiver or
		// extra field on the right; CombString joins each label to its value, and the creation
		// time is formatted by DateUtils.convert.
		String[][][] returnData = { { { CombString("Shipper: ",
				item.getSenderAddress()), "1" }, {
				CombString("Conginee: ", item.getReceiverAddress()), "1" } }, {
				{ CombString("ATTN: ", item.getSenderName()), "1" }, {
						CombString("ATTN: ", item.getReceiverName()), "1" } },
				{ { CombString("TEL：", item.getSenderPhone()), "1" }, {
						CombString("TEL：", item.getReceiverPhone()), "1" } }, {
						{
								CombString("No.& Date Of Invoice: ", DateUtils
										.convert(item.getCreateTime())),
								"1" }, { "Notlfy party ", "1" } }, { {
						"Port Of Loading " }, {
						CombString("Final Destination ", item.getDesOrgName()),
						"1" } }, {
						{ CombString("Carrier ", item.getCarrierName()), "1" },
						{ "Saling On Or About ", "1" } } };

		return returnData;
	}

	/**
	 * Joins label and value; a null value is appended by StringBuffer as the text "null".
	 */
	private String CombString(String one, String two) {
		StringBuffer b = new StringBuffer();
		b.append(one);
		b.append(two);
		return b.toString();
	}

	/**
	 * 设置该抽象类中的容器值，主要用于接口（覆写）
	 * 
	 * @param container
	 */
	public void setContainer(HashMap<String, Object> container) {
		super.setContainer(container);
	}

	/**
	 * 设置该抽象类中的打印报表的标题，主要用于接口（覆写）
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		super.setTitle(title);
	}

}
