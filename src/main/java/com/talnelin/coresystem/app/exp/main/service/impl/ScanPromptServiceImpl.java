/*
 * Backs the scan prompt maintenance view by reading and writing ScanPromptItem rows through
 * ScanPromptDaoImpl and mirroring the changes in the view's SWT table. Each row holds the
 * destination code, the org name from IOrgInfoService and the destination number. The read methods
 * replace the shared spdi field with a fresh DAO before each call and return null on failure. Add
 * checks the destination through validateOrgCode before inserting, and write failures are reported
 * with MessageDialog on the view's shell.
 */
package com.talnelin.coresystem.app.exp.main.service.impl;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.talnelin.coresystem.app.exp.main.service.ScanPromptService;
import com.talnelin.coresystem.app.exp.main.ui.view.ScanPromptMaintenanceView;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ScanPromptDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TableItem;

public class ScanPromptServiceImpl implements ScanPromptService {

	/**
	 * Shared DAO used by the write methods; getAll and getScanByDestination replace it each time
	 * they run.
	 */
	ScanPromptDaoImpl spdi=new ScanPromptDaoImpl();
	
	@Override
	public List<ScanPromptItem> getAll() {
		spdi=new ScanPromptDaoImpl();
		try {
			return spdi.getAll();
		} catch (ExpException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public ScanPromptItem getScanByDestination(String destination,String orgCode) {
		spdi=new ScanPromptDaoImpl();
		try {
			return spdi.getScanByDestination(destination,orgCode);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		return null;
	}
	public List getList(){
		List<ScanPromptItem> list=this.getAll();
		new ExpWaybillDownloadInfoItemDaoImpl();
		return list;
	}
	/**
	 * 在表格中显示数据
	 */
	public void showData(ScanPromptMaintenanceView UI) {
		// The view's initDate is replaced so that it matches the rows built below, in the same
		// order.
		UI.initDate=this.getAll();
			// Existing rows are cleared only when the table has columns.
			if (UI.table.getColumnCount()!=0) {
				UI.table.removeAll();
			}
		for (ScanPromptItem item:UI.initDate) {
			IOrgInfoService orginfo = BeanHolder
				.getBean(IOrgInfoService.class);
			String OrgName = orginfo.getOrgName(item.getDestination());
			String[] data={item.getDestination(),OrgName,item.getDestinationNo()};
			System.out.println(data);
			TableItem ti=new TableItem(UI.table, SWT.NONE);
			ti.setText(data);
		}
		// Columns are resized to fit their text only after every row has been added.
		for (int i = 0; i < UI.table.getColumnCount(); i++) { 
            UI.table.getColumn(i).pack(); 
          }
	}
	/**
	 * 添加扫描提示在实体
	 */
	public void addScan(ScanPromptItem item,ScanPromptMaintenanceView UI){
		ScanPromptServiceImpl spsi= new ScanPromptServiceImpl();
		// A null result means the org name was missing, empty or its lookup threw, so nothing is
		// stored and the table is left unchanged.
		String flag=spsi.validateOrgCode(item.getDestination());
		if(flag==null){
			MessageDialog.openError(UI.getSite().getShell(),"警告","目的网点编码不合法");
			return;
		}
		try {
			// The row is appended only after the DAO insert returns; any exception is printed
			// without a dialog.
			spdi.addScan(item);
			IOrgInfoService orginfo = BeanHolder
					.getBean(IOrgInfoService.class);
			String OrgName = orginfo.getOrgName(item.getDestination());
			String[] data={item.getDestination(),OrgName,item.getDestinationNo()};
			TableItem ti=new TableItem(UI.table, SWT.NONE);
			ti.setText(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *网点编码合法验证
	 */
	public String validateOrgCode(String code) {
		try {
			IOrgInfoService orginfo = BeanHolder
					.getBean(IOrgInfoService.class);
			String OrgName = orginfo.getOrgName(code);
			// Null and empty names, as well as any exception, all map to null, so callers need
			// only a null check.
			if (OrgName == null || OrgName.isEmpty()) {
				return null;
			} else {
				return OrgName;
			}
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * 删除扫描提示信息
	 */
	public void delScan(ScanPromptItem item,ScanPromptMaintenanceView UI){
		if (item==null) {
			MessageDialog.openError(UI.getSite().getShell(),"警告","该记录已经不存在");
			return;
		}
		try {
			// Only the store is changed; the view's table rows are not removed here.
			spdi.delScan(item);
			
		} catch (ExpException e) {
			MessageDialog.openError(UI.getSite().getShell(),"警告","删除失败");
			e.printStackTrace();
		}
	}
	/**
	 * 更新修改扫描提示信息
	 */
	public void updateScan(ScanPromptItem item,ScanPromptMaintenanceView UI){
		try {
			spdi.updateScan(item);
			TableItem[] itemList=UI.table.getItems();
			int num=0;
			// Picks the last row whose first column equals the destination. If none matches, num
			// stays 0 and row 0 is rewritten; an empty table makes itemList[0] throw, which ends
			// in the failure dialog.
			for(int i=0;i<itemList.length;i++){
				if(itemList[i].getText(0).equals(item.getDestination())){
					num=i;
				}
			}
			itemList[num].setText(0, item.getDestination());
			itemList[num].setText(2, item.getDestinationNo());
		} catch (Exception e) {
			MessageDialog.openError(UI.getSite().getShell(),"警告","修改失败");
			e.printStackTrace();
		}
	}
}
