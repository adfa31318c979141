/*
 * Wires the truck-binding view's controls to its controller. Nine buttons (select, reset, search,
 * print, save and four paging buttons) each get an OtherButtonListenr that carries the controller
 * and an index from 0 to 8. Both date combos are checked against each other on every change. The
 * current-page field is checked against the total page count whenever the mouse moves over it.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.manager;

import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.OtherButtonListenr;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.TruckInfoBindView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseMoveListener;

/**
 * 车辆绑定Listener管理类
 */
public class ExpVehivleBindListenrManager extends AbstractExpBaseListernerManager {
	public ExpVehivleBindListenrManager(IExpRecordView view) {
		super(view);
	}
	
	@Override
	protected TruckInfoBindView getUI() {
		return (TruckInfoBindView)opRecordView;
	}
	
	protected void initListenerManager() {
		
	}
	
	@Override
	public void addListener() {
		// 按钮
		buttonListener();
		// 下拉
		comboListener();
	}
	
	@Override
	protected void buttonListener(){
		// Each button passes its own index, 0 through 8, together with the controller.
		getUI().getBtnSelect().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),0));
		getUI().getBtnReset().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),1));
		getUI().getSearchBtn().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),2));
		getUI().getPrintBtn().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),3));
		
		getUI().getBtnSave().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),4));
		
		getUI().getFirstPageBtn().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),5));
		getUI().getUpPageBtn().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),6));
		getUI().getDownPageBtn().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),7));
		getUI().getLastPageBtn().addListener(SWT.Selection,new OtherButtonListenr(this.getUI().getController(),8));
		
		getUI().getCalenderComboFrom().addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent arg0) {
				// When the range is invalid, only the combo that was just edited is cleared, and
				// an error dialog is shown.
				if(!compareDate()){
					getUI().getCalenderComboFrom().getCombo().setText("");
					getUI().showMessageDialog(0, "错误", "日期错误");
				}
			}
			
		});
		
		getUI().getCalenderComboTo().addModifyListener(new ModifyListener(){

			@Override
			public void modifyText(ModifyEvent arg0) {
				if(!compareDate()){
					getUI().getCalenderComboTo().getCombo().setText("");
					getUI().showMessageDialog(0, "错误", "日期错误");
				}
			}
			
		});
		
		getUI().getCurentPageText().addMouseMoveListener(new MouseMoveListener(){

			@Override
			public void mouseMove(MouseEvent arg0) {
				try{
					// For example, a total of "5" and a current page of "7" reset the current page
					// to "0" and report that there are 5 pages. Non-numeric text makes parseInt
					// throw, and the exception is caught and printed.
					String totalpage = getUI().getTotalPageText().getText();
					String currentpage = getUI().getCurentPageText().getText();
					if(StringUtils.isNotBlank(totalpage) && StringUtils.isNotBlank(currentpage)){
								int total = Integer.parseInt(totalpage);
								int count = Integer.parseInt(currentpage);
								if(count > total){
									getUI().getCurentPageText().setText("0");
									getUI().showMessageDialog(0, "错误", "共"+total+"页，请重新输入");
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
			
		});
	}
	
	@Override
	protected void comboListener() {
		
	}
	
	
	/**
	 * Returns true unless both dates are non-blank and the from date sorts after the to date by
	 * String.compareTo. A null or blank date counts as valid, and any exception counts as invalid.
	 */
	private boolean compareDate(){
		try{
			String datefrom = this.getUI().getCalenderComboFrom().getDateAsString();
			String dateTo = this.getUI().getCalenderComboTo().getDateAsString();			
			if(datefrom == null || dateTo == null){
				return true;
			}else{
				if(StringUtils.isNotBlank(datefrom) && StringUtils.isNotBlank(dateTo)){
					// Equal strings pass, so both combos may hold the same date.
					if(datefrom.compareTo(dateTo) < 0 || datefrom.compareTo(dateTo) == 0){
						return true;
					}else{
						return false;
					}
				}else{
					return true;
				}
			}
		}catch(Exception e){
			return false;
		}
	}
}
