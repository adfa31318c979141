/*
 * Drives the vehicle card-binding view: one button code picks a search, a page move, clearing the
 * filters, printing the selected row or binding a card to it. searchData reads the filter and
 * paging fields from the view into a RequestVehicle, sends it over the "truck" channel, then
 * writes the returned page numbers and rows back. Binding reads a card number over the serial port
 * with SerialCommTool, sends it over the "truckbind" channel and updates the selected row in
 * place. All branches share two things: the table viewer's input list with its selection index,
 * and the page text fields, which hold the paging state between calls.
 */
package com.talnelin.coresystem.module.expcardswing.client.controller.impl;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.RequestVehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.ResponseVehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.dto.VehicleDto;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;
import com.talnelin.coresystem.module.expcardswing.client.common.ExpVehicleDataSend;
import com.talnelin.coresystem.module.expcardswing.client.common.PrinterDoc;
import com.talnelin.coresystem.module.expcardswing.client.controller.IExpVehicleBindController;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpVehicleBindItem;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.TruckInfoBindView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.swt.printing.Printer;

public class ExpVehicleBindController extends AbstractExpBaseController
		implements
			IExpVehicleBindController {

	/**
	 * 界面释放操作
	 */
	public void dispose() {
		// Closes the serial sender kept by SerialCommTool's static methods, which the bind branch
		// also reads cards through.
		SerialCommTool.closeSender();
		logger.debug(this.getClass() + "....Close....");
	}

	/**
	 * 获得界面实例
	 */
	@Override
	public TruckInfoBindView getUI() {
		// expBaseView must hold a TruckInfoBindView, or this cast throws ClassCastException.
		return (TruckInfoBindView) expBaseView;
	}

	// 车辆信息的获取通信类
	private ExpVehicleDataSend expVehicleSendData = new ExpVehicleDataSend(
			"truck");
	// 车辆信息绑定的类
	private ExpVehicleDataSend expSendDataBind = new ExpVehicleDataSend(
			"truckbind");

	/**
	 * 各按钮的监听事件 //0:查询 1：修改查询条件 2：下一页 3:打印 4:绑定 5：第一页 6：上一页 7：下一页 8：最后一页
	 */
	@Override
	public void allButtonClick(int type) {
		// Codes outside 0 to 8 do nothing. Codes 2 and 7 both ask for the next page, but only 7
		// first checks isLastPage.
		if (type == 0) {
			/* 查询 */
			searchData(-1);
		} else if (1 == type) {
			// 修改查询条件
			TruckInfoBindView view = this.getUI();
			// Only blanks the filter fields; no search runs and the page fields keep their values.
			view.getCalenderComboFrom().getCombo().setText("");
			view.getCalenderComboTo().getCombo().setText("");
			view.getOrgCodetext().setText("");
			view.getLineCombo().setText("");
			view.getTruckNoText().setText("");
			view.getTruckOwnerText().setText("");
			view.getCpNoText().setText("");
			view.getCardNoText().setText("");
		} else if (2 == type) {
			// 下一页
			searchData(1);
		} else if (3 == type) {
			// 打印
			List<ExpVehicleBindItem> list = null;
			// The input is the list that setTableData built, so the row index in the table matches
			// the list index.
			list = (List<ExpVehicleBindItem>) getUI().getTableViewrVehicleBind()
					.getInput();
			if (list != null && list.size() > 0) {
				int selectIndex = getUI().getTableViewrVehicleBind().getTable()
						.getSelectionIndex();
				// A selection index of -1 means no row is selected; with an empty or null list
				// nothing happens at all.
				if (selectIndex == -1) {
					getUI().showMessageDialog(0, "错误", "请选择打印的信息!");
				} else {
					ExpVehicleBindItem item = list.get(selectIndex);
					// Printing goes to the default printer, with no print dialog shown.
					Printer printer = new Printer();
					PrinterDoc printerDoc = new PrinterDoc(printer);
					printerDoc.print(item);

				}
			}
		} else if (4 == type) {
			// 绑定
			String carNo = null;
			List<ExpVehicleBindItem> list = null;
			int selectIndex = getUI().getTableViewrVehicleBind().getTable()
					.getSelectionIndex();
			list = (List<ExpVehicleBindItem>) getUI().getTableViewrVehicleBind()
					.getInput();
			ExpVehicleBindItem item = null;
			RequestVehicle vinVehicle = null;
			// The request is built only when rows exist and one is selected; otherwise item stays
			// null and the bind does nothing.
			if (list != null && selectIndex != -1) {
				item = list.get(selectIndex);
				vinVehicle = new RequestVehicle();
				vinVehicle.setCpNo(item.getCpNo());
				vinVehicle.setId(item.getId());
				vinVehicle.setVehicleNo(item.getTruckNo());
			}
			if (item != null) {
				// Reads the card now on the reader for this cpNo and returns its number, or null
				// when no card was read.
				carNo = SerialCommTool.setCP(item.getCpNo());
				if (carNo != null) {
					vinVehicle.setCarNo(carNo);
					ResponseVehicle responseVes = (ResponseVehicle) expSendDataBind
							.SendVehicleInfoData(vinVehicle);
					if (responseVes != null) {
						// 1 means a new binding and 2 a changed one; both update the row. -2 means
						// the card belongs to another vehicle and -1 is a server error. Any other
						// code shows no message.
						int returnCode = responseVes.getRetVal();
						if (1 == returnCode) {//绑定成功
							item.setCardNo(carNo);
							// 更新tableview内容
							refreshTableView(item);
							getUI().showMessageDialog(2, "", "添加卡号成功!");
						} else if (2 == returnCode) {//修改成功
							item.setCardNo(carNo);
							// 更新tableview内容
							refreshTableView(item);
							getUI().showMessageDialog(2, "", "修改卡号成功!");
						} else if (-2 == returnCode) {
							getUI().showMessageDialog(0, "",
									"该卡号已被其他车辆绑定，请绑定其他卡号!");
						} else if (-1 == returnCode) {
							getUI().showMessageDialog(0, "", "系统错误!");
						}
					} else {
						getUI().showMessageDialog(0, "", "系统错误,请重试!");
					}
				} else {
					getUI().showMessageDialog(0, "", "未读取到卡的信息,请重新放置卡!");
				}
			}
		} else if (5 == type) {
			// 第一页
			if (!isFirstPage()) {
				// Passing -1 makes searchData send page "0", so the server returns the first page.
				searchData(-1);
			}

		} else if (6 == type) {
			// 上一页
			if (!isFirstPage()) {
				searchData(0);
			}
		} else if (7 == type) {
			// 下一页
			if (!isLastPage()) {
				searchData(1);
			}
		} else if (8 == type) {
			// 最后一页
			if (!isLastPage()) {
				// Flag 2 asks the server for the last page.
				searchData(2);
			}
		}

	}

	// 判断是否是第一页，看当前页码是不是1
	public boolean isFirstPage() {
		// parseInt throws NumberFormatException when the page field is empty or not a number; "0"
		// and "1" both count as the first page.
		int currentpage = Integer.parseInt(getUI().getCurentPageText().getText()
				.toString());
		if (currentpage <= 1) {
			return true;
		}
		return false;
	}

	// 判断是否是最后一页
	public boolean isLastPage() {
		int currentpage = Integer.parseInt(getUI().getCurentPageText().getText()
				.toString());
		int totalpage = Integer.parseInt(getUI().getTotalPageText().getText()
				.toString());
		// Only exact equality counts as the last page, so current "1" with total "0" returns
		// false.
		if (currentpage == totalpage) {
			return true;
		}
		return false;
	}

	/**
	 * 上下页面查询
	 * 
	 * @param pageflag -1：第一页 0：上一页 1：下一页 2：最后一页
	 */
	public void searchData(int pageflag) {
		// The line combo keeps its codes as data keyed by the selection index as a string; with
		// nothing selected the key is "-1", and linepro stays null when no data is stored under
		// the key.
		Object lo = getUI().getLineCombo().getData(
				String.valueOf(getUI().getLineCombo().getSelectionIndex()));
		String linepro = null;
		if (lo != null) {
			linepro = lo.toString();
		}
		String trucker = getUI().getTruckOwnerText().getText();
		String vehicleNo = getUI().getTruckNoText().getText();
		String cardNo = getUI().getCardNoText().getText();
		String cpNo = getUI().getCpNoText().getText();
		// The server works out the target page from this page number together with the isBack flag
		// set below.
		String currentPage = getUI().getCurentPageText().getText();
		String pageSize = getUI().getPagesizeCombo().getText();
		String orgCode = getUI().getOrgCodetext().getText();
		String datefrom = getUI().getCalenderComboFrom().getCombo().getText();
		String dateto = getUI().getCalenderComboTo().getCombo().getText();

		RequestVehicle vInfo = new RequestVehicle();
		vInfo.setCurrentpage(currentPage);
		vInfo.setPagesize(pageSize);
		vInfo.setOrgCode(orgCode);
		vInfo.setDatefrom(datefrom);
		vInfo.setDateto(dateto);
		vInfo.setLineProperty(linepro);
		vInfo.setVehicleNo(vehicleNo);
		vInfo.setCarNo(cardNo);
		vInfo.setCpNo(cpNo);
		vInfo.setTruckOwner(trucker);
		// For the first page the stored page number is replaced by "0", whatever the field shows.
		if (-1 == pageflag) {
			vInfo.setCurrentpage("0");
		}
		vInfo.setIsBack(pageflag);
		ResponseVehicle responseVes = (ResponseVehicle) expVehicleSendData
				.SendVehicleInfoData(vInfo);
		if (responseVes != null) {
			// When the response or its records are null, the view is left unchanged.
			if (responseVes.getRecordDatas() != null) {
				int total = Integer.parseInt(responseVes.getTotalPage().toString());
				int count = Integer.parseInt(responseVes.getCurrentPage()
						.toString());
				// Example: totalPage 5 and currentPage 0 shows "1". With totalPage 0 the field
				// shows the server's value as it is.
				if (total > 0 && count == 0) {
					getUI().getCurentPageText().setText("1");
				} else {
					getUI().getCurentPageText().setText(
							responseVes.getCurrentPage().toString());
				}
				getUI().getTotalPageText()
						.setText(responseVes.getTotalPage().toString());
				getUI().getTotalSizeText().setText(responseVes.getTotalCount().toString());
				// The new rows replace the whole table input.
				setTableData(responseVes.getRecordDatas());
			}
		}

	}

	// 给tableview赋值
	private void setTableData(Collection<VehicleDto> VehicleDtos) {
		List<ExpVehicleBindItem> list = new ArrayList<ExpVehicleBindItem>();
		for (VehicleDto v : VehicleDtos) {
			ExpVehicleBindItem expVehicleBindItem = new ExpVehicleBindItem();
			expVehicleBindItem.setCardNo(v.getAccessControlNo());
			// cpNo comes from the DTO's vehicleNo and truckNo from its plate number, and the bind
			// request sends them back the same way.
			expVehicleBindItem.setCpNo(v.getVehicleNo());
			expVehicleBindItem.setOrgCode(v.getOrgCode());
			expVehicleBindItem.setTruckNo(v.getVehiclePlateNo());
			expVehicleBindItem.setOrgName(v.getOrgName());
			expVehicleBindItem.setLineNo(v.getLineProperty());
			expVehicleBindItem.setTruckOwner(v.getManInChargeName());
			// Without a purchase date the field stays unset.
			if (v.getVehiclePurchaseDate() != null) {
				expVehicleBindItem
						.setBugTime(
								new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
										v.getVehiclePurchaseDate()));
			}
			expVehicleBindItem.setCarType(v.getVehicleBrand());
			expVehicleBindItem.setStatus(v.getStatus());
			expVehicleBindItem.setId(v.getId());
			expVehicleBindItem.setPhoneNum(v.getManInChargePhoneNumber());

			list.add(expVehicleBindItem);

		}
		getUI().getTableViewrVehicleBind().setInput(list);
	}

	// 这个是刷新对应的item，绑定后的
	private void refreshTableView(ExpVehicleBindItem item) {
		// Uses the current selection, which must still be the row that bind read from. The item is
		// that same list element, so set swaps it for itself, and setInput then redraws the table.
		int selectIndex = getUI().getTableViewrVehicleBind().getTable()
				.getSelectionIndex();
		List<ExpVehicleBindItem> vitems = (List<ExpVehicleBindItem>) getUI()
				.getTableViewrVehicleBind().getInput();
		vitems.set(selectIndex, item);
		getUI().getTableViewrVehicleBind().setInput(vitems);
	}

}
