/*
 * Drives the customs truck-loading scan form: it sets the control flag table, the focus grid and
 * the scan-number rules, then registers listeners on the line, next-organization, weight,
 * delivery-type and button controls. The central flow is a line change. The line is looked up
 * through lineDao, its name is shown, or both line fields are cleared when its status is 4 and its
 * lock time has passed. The frequency combo is then refilled from ILineService, optionally pruned
 * of in-use frequencies through filterFrequency, and the next organization is filled in when the
 * line has exactly one destination. frequencyLineNo is the shared state that lets focus loss,
 * edits, Enter, F4 and the line-help button skip the refill for an unchanged line. Weight edits
 * re-pick the delivery type, and delivery-type edits are checked against the weight.
 */
package com.talnelin.coresystem.module.expcustoms.client.ui.manager;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.ILineDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.LineDaoImpl;
import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpLineFrequencyCheckItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLineFrequencyCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.ui.dialog.OrganizeInfoDialog;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcustoms.client.BeanHolder;
import com.talnelin.coresystem.module.expcustoms.client.domain.ExpCustomsTruckLoadingItem;
import com.talnelin.coresystem.module.expcustoms.client.ui.view.ExpCustomsTruckLoadingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * 海关上车扫描监听类
 */
public class ExpCustomsTruckLoadingListenrManager  extends ExpCustomsListenrBaseManager {
	/**线路表操作**/
	ILineDao lineDao = new LineDaoImpl(); 

	/** Line number the line-frequency combo was last filled for; a plain Combo holds no key. **/
	private String frequencyLineNo;
	
	/**
	 * The view must be an ExpCustomsTruckLoadingView, because getUI() casts opRecordView to that
	 * type on every access.
	 */
	public ExpCustomsTruckLoadingListenrManager(IExpRecordView opBarcodeView) {
		super(opBarcodeView);
	}

	/**
	 * Only focus handling and scan rules are set up here; listeners are attached in the overridden
	 * textListener, buttonListener and comboListener.
	 */
	protected void initListenerManager() {		
		//初始化获得焦点控件
		initKeyFocus();	
	}
	@Override
	protected ExpCustomsTruckLoadingView getUI() {	
		return (ExpCustomsTruckLoadingView)this.opRecordView;
	}
	/**
	 * 初始化键盘方向处理
	 */
	private void initKeyFocus() {
		//控件是否可用的设置
		//是否可用，是否可编辑
		Object[][] allControlList = new Object[][]{
			{getUI().getTextLineID(), true, true},
			{getUI().getComboContainerFrequency(),true, true},
			{getUI().getBtnControlDiff(),true, true},
			{getUI().getComboContainerOpFrequency(), true, true},
			{getUI().getTextNextOrgID(), true,true},	
			{getUI().getComboContainerFrequency(), true,true},
			{getUI().getComboItemTimeType(),true,true},	
			{getUI().getTextLength(),true,true},
			{getUI().getComboItemDeliveryType(),true,true},
			{getUI().getTextWeight2(),true,true},
			{getUI().getTextWidth(),true,true},
			{getUI().getComboIoType(),true,true},
			{getUI().getTextHeight(),true,true},
			{getUI().getTextContainerNumber(), true, true},
			{getUI().getTextItemNumber(),true, true},
			{getUI().getTextScanDo(), true, false},
		};
		// Each row pairs a control with two flags for setControlAllList; the scan field is the
		// only one whose second flag is false.
		setControlAllList(allControlList);
		//向下回车顺序处理
		Control[][] directionList = new Control[][]{
			{getUI().getTextLineID(), null,getUI().getComboContainerFrequency(),getUI().getBtnControlDiff()},
			{getUI().getComboContainerOpFrequency()},
			{getUI().getTextNextOrgID()},
			{getUI().getComboItemTimeType(), null,getUI().getTextLength(), null},
			{getUI().getComboItemDeliveryType(),getUI().getTextWeight2(),getUI().getTextWidth(), null},
			{getUI().getComboIoType(), null,getUI().getTextHeight(), null},
			{getUI().getTextContainerNumber(),null,getUI().getTextItemNumber(), null},
			{getUI().getTextScanDo()}
		};
		// Row order sets the up/down focus order from the line field down to the scan field, and
		// null cells are passed on unchanged. After this, the item-number field accepts any of
		// three rule codes and the container-number field accepts one.
		setControlSortDirectionKey(directionList);

		((CheckText)getUI().getTextItemNumber()).setScanNumberRule(new Object[]{new String[]{"CODE0001","CODE0019","CODE0027"},"实物条码输入不合法"});
		((CheckText)getUI().getTextContainerNumber()).setScanNumberRule(new Object[]{"CODE0004","车签号码输入不合法"});
	}
	
	@Override
	protected void textListener() {				
		// Base text listeners are attached first, so everything below adds to them rather than
		// replacing them.
		super.textListener();
		getUI().getTextLineID().addFocusListener(new FocusListener(){
            @Override
            public void focusGained(FocusEvent e) {               
            }
            @Override
            public void focusLost(FocusEvent e) {
            	// A blank line field leaves the line name, the frequency combo and the cached line
            	// number untouched.
            	if(StringUtils.isBlank(getUI().getTextLineID().getText())){
            		return;
            	}
            	Date currentTime = new Date();//获取当前时间
            	
            	// An unknown line number returns silently here; only the Enter handler reports it
            	// as an error.
            	Line line = lineDao.find(getUI().getTextLineID().getText());
            	if(line == null){
            		return;
            	}
            	// Status 4 with a lock time already past clears both line fields, and the rest of
            	// this handler then runs with an empty line number.
            	if(line.getLineStatus() == 4 && line.getLockTime().before(currentTime)){
            		getUI().getTextLineID().setText("");
            		getUI().getTextLineName().setText("");
            	}else{
            	    getUI().getTextLineName().setText(line.getLineName());
            	}
				// frequencyLineNo starts out null, so the first line entered always triggers a
				// refill; StringUtils.equals accepts the null.
				if(!StringUtils.equals(ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo, getUI().getTextLineID().getText())){//优化性能
					
	               ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), BeanHolder.getBean(ILineService.class).getLineFrequencyOption(getUI().getTextLineID().getText()), true);
	               // Pruning of in-use frequencies is switched by configuration; when it is off,
	               // every option of the line stays in the combo.
	               if(CommonConfig.getInstance().shouldFilterLineFreq()){
		               List<ExpLineFrequencyCheckItem> frequencysInUsed = null;
		               try {
						// getIsOtTruck runs right after the query and before any pruning, so the
						// last-run button follows the combo text as just refilled.
						frequencysInUsed = BeanHolder.getBean(IExpLineFrequencyCheckItemDao.class).selectByLineNo(getUI().getTextLineID().getText());
						getIsOtTruck(frequencysInUsed);
					} catch (ExpException e2) {
						// If the query fails, the list stays null: getIsOtTruck is skipped and
						// nothing is removed, but the line is still cached below.
						logger.error("查询线路频次管控表失败");
						e2.printStackTrace();
						}
				   // An empty or null result leaves the full option list in place.
				   if((frequencysInUsed !=null &&!frequencysInUsed.isEmpty())){
						   for(ExpLineFrequencyCheckItem item : frequencysInUsed){
							   // Departed items (flag not blank and not "0") are removed only when
							   // they departed within the last 12 hours; items that have not
							   // departed are always removed.
							   if(!StringUtils.isBlank(item.getIsDepart())&&!"0".equals(item.getIsDepart())){
								  
								   if(item.getDepartTime() != null){
								   //接着判断是否是过期班次
								   							  
							   			long timeDiff = (new Date().getTime() - item.getDepartTime().getTime());
							   			// 12*60*60*1000 is 43,200,000 ms. A departure 3 h ago
							   			// gives 10,800,000 and is removed; 13 h ago gives
							   			// 46,800,000 and stays. A future departure time gives a
							   			// negative difference and is removed.
							   			if(timeDiff < 12*60*60*1000){
							   		       // When the trimmed container-number text equals the
							   		       // item's waybill number, that frequency is kept, so the
							   		       // tag being loaded can still select it.
							   		       if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
							   			       logger.debug("车签号相同，不执行过滤");
							   			       continue;
							   		        }
							   			  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo());
							   			 
							   		     }
								   	}
							   }else{
								   // Items that have not departed are removed under the same
								   // waybill exception.
								   if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
						   			       logger.debug("车签号相同，不执行过滤");
						   			       continue;
					   			 }
								  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo()); 
							   }
						  } 
					   }
					   CommonUtils.gcObject(new Object[]{frequencysInUsed});
					         	
					}			
	                // The line is cached here even after a failed query, so later triggers for the
	                // same line skip the refill.
	                ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo = getUI().getTextLineID().getText();				
					//自动填充非多下一网点名称。
					List <String> list = OrganizeInfoDialog.getDesOrgList(getUI().getTextLineID().getText(), false) ;
					  // With zero or several destinations the next-organization fields are left as
					  // they are; a single destination is filled in together with its name.
					  if(list != null  ){						  
						  if(list.size() == 1){
							  getUI().getTextNextOrgID().setText(list.get(0));
							  getUI().getTextNextOrgName().setText(getOrgName(list.get(0)));
					  }
				  }
				}
            }
        });
		
		//线路监听。
		getUI().getTextLineID().addModifyListener(new ModifyListener() {
			// Runs on every edit, including each typed character. Typing A12 looks up A, A1 and
			// A12, and the refill runs as soon as a partial value matches a line.
			public void modifyText(ModifyEvent e) {
				// Clearing the line field in any handler re-enters this method with blank text,
				// which returns here at once.
				if(StringUtils.isBlank(getUI().getTextLineID().getText())){
					return;
				}
				Date currentTime = new Date();//获取当前时间
				Line line = lineDao.find(getUI().getTextLineID().getText());
				if(line == null){
					return;
				}
				if(line.getLineStatus() == 4 && line.getLockTime().before(currentTime)){
					getUI().getTextLineID().setText("");
					getUI().getTextLineName().setText("");
				}else{
				    getUI().getTextLineName().setText(line.getLineName());
				}
				// Uses the same cache check, refill, in-use pruning and single-destination
				// autofill as the focus-lost handler.
				if(!StringUtils.equals(ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo, getUI().getTextLineID().getText())){//优化性能
					
					List<OptionObjectPair> freList = BeanHolder.getBean(ILineService.class).getLineFrequencyOption(getUI().getTextLineID().getText());
					  ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), freList, true);
					  if(CommonConfig.getInstance().shouldFilterLineFreq()){
			               List<ExpLineFrequencyCheckItem> frequencysInUsed = null;
			               try {
							frequencysInUsed = BeanHolder.getBean(IExpLineFrequencyCheckItemDao.class).selectByLineNo(getUI().getTextLineID().getText());
							getIsOtTruck(frequencysInUsed);
						} catch (ExpException e2) {
							logger.error("查询线路频次管控表失败");
							e2.printStackTrace();
							}
					   if((frequencysInUsed !=null &&!frequencysInUsed.isEmpty())){
							   for(ExpLineFrequencyCheckItem item : frequencysInUsed){
								   if(!StringUtils.isBlank(item.getIsDepart())&&!"0".equals(item.getIsDepart())){
									  
									   if(item.getDepartTime() != null){
									   //接着判断是否是过期班次
									   							  
								   			long timeDiff = (new Date().getTime() - item.getDepartTime().getTime());
								   			if(timeDiff < 12*60*60*1000){
								   		       if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
								   			       logger.debug("车签号相同，不执行过滤");
								   			       continue;
								   		        }
								   		    if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
									   			       logger.debug("车签号相同，不执行过滤");
									   			       continue;
									   		}
								   			filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo());
								   					   		
							   		    }
									  }
									   //发车标识为空则过滤避免重复配载
								   }else{
										   if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
								   			       logger.debug("车签号相同，不执行过滤");
								   			       continue;
							   			 }
									  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo()); 
								   }
							  } 
						   }
					   CommonUtils.gcObject(new Object[]{frequencysInUsed});
			           }
					   ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo = getUI().getTextLineID().getText();						   
					  //自动填充非多下一网点名称。
					  List <String> list = OrganizeInfoDialog.getDesOrgList(getUI().getTextLineID().getText(), false) ;
					  if(list != null  ){						  
						  if(list.size() == 1){
							  getUI().getTextNextOrgID().setText(list.get(0));
							  getUI().getTextNextOrgName().setText(getOrgName(list.get(0)));
					  }
					  }
				}				
	        }
		});
		//下一网点带入名称
		getUI().getTextNextOrgID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent e) {
				// Leaving the next-organization field always refreshes its name through the
				// controller, blank codes included.
				getUI().getTextNextOrgName().setText(getUI().getController().getOrgName(getUI().getTextNextOrgID().getText()));
			}
			@Override
			public void focusGained(FocusEvent e) {
				
			}
		});
		// All three weight fields re-pick the delivery type on every edit through
		// changeDeliveryTypeByWeight.
		getUI().getTextWeight1().addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				//根据重量填充新运输类型
				changeDeliveryTypeByWeight();
				
			}
		});
		
		getUI().getTextWeight2().addModifyListener(new ModifyListener() {
	
			@Override
			public void modifyText(ModifyEvent e) {
				
				//根据重量填充新运输类型
				changeDeliveryTypeByWeight();
				
			}
		});
		
		getUI().getTextWeight3().addModifyListener(new ModifyListener() {
	
			@Override
			public void modifyText(ModifyEvent e) {
				//根据重量填充新运输类型
				changeDeliveryTypeByWeight();
				
			}
		});
		//线路输入文本框监听处理		
		getUI().getTextLineID().addKeyListener(new KeyListener(){
			public void keyReleased(KeyEvent e) {
			} 
			// Only Enter and F4 are acted on; for any other key the line lookup below still runs,
			// but its result goes unused.
			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;//获得键盘键值
				String key = getUI().getTextLineID().getText();//键盘输入值
				Date currentTime = new Date();//获取当前时间
				
				// The line is looked up on every key press, using the text as it stands when the
				// key goes down.
				Line line = lineDao.find(key);
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){//回车
					// Enter on an unknown, non-empty line sets doit to false, clears the name and
					// shows an error; nothing is refilled.
					if(StringUtils.isNotEmpty(key) && line == null){//输入值不为空且无此对象
						e.doit  = false;
						getUI().getTextLineName().setText("");//清空文本框
						//提示错误
						showErrorMessage(3,"线路","不存在该线路",getUI().getLblErrorMessage());
					}else{
						// An empty field also reaches this branch with line null, so only the
						// refill check below runs for it.
						if(line != null && line.getLineStatus() == 4 && line.getLockTime().before(currentTime)){
							getUI().getTextLineID().setText("");
							getUI().getTextLineName().setText("");
						}
						if(!StringUtils.equals(ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo, getUI().getTextLineID().getText())){//优化性能
							ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), BeanHolder.getBean(ILineService.class).getLineFrequencyOption(getUI().getTextLineID().getText()), true);
							   //过滤班次
							   if(CommonConfig.getInstance().shouldFilterLineFreq()){
								   List<ExpLineFrequencyCheckItem> frequencysInUsed = null;
					               try {
									frequencysInUsed = BeanHolder.getBean(IExpLineFrequencyCheckItemDao.class).selectByLineNo(getUI().getTextLineID().getText());
									getIsOtTruck(frequencysInUsed);
								} catch (ExpException e2) {
									logger.error("查询线路频次管控表失败");
									e2.printStackTrace();
									}
							   if((frequencysInUsed !=null &&!frequencysInUsed.isEmpty())){
									   for(ExpLineFrequencyCheckItem item : frequencysInUsed){
										   if(!StringUtils.isBlank(item.getIsDepart())&&!"0".equals(item.getIsDepart())){
											  
											   if(item.getDepartTime() != null){
											   //接着判断是否是过期班次
											   							  
										   			long timeDiff = (new Date().getTime() - item.getDepartTime().getTime());
										   			if(timeDiff < 12*60*60*1000){
										   		       if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
										   			       logger.debug("车签号相同，不执行过滤");
										   			       continue;
										   		        }
										   			  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo());
										   			 
										   		     }
											   	}
											   
										   }else{
											   if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
									   			       logger.debug("车签号相同，不执行过滤");
									   			       continue;
								   			 }
											  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo()); 
										   }
									  } 
								   }
							   CommonUtils.gcObject(new Object[]{frequencysInUsed});
							   
							}
							   
							   ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo = getUI().getTextLineID().getText();
							   
							   //自动填充非多下一网点名称。
							   List <String> list = OrganizeInfoDialog.getDesOrgList(key, false) ;
							   
							   if(list != null  ){
								   if(list.size() == 1){
		
									  getUI().getTextNextOrgID().setText(list.get(0));
									  getUI().getTextNextOrgName().setText(getOrgName(list.get(0)));
		
								   }
							   }
						}
					}
				}else if(ExpCommonUtils.isF4KeyCode(keyCode)){//F4查询
					//线路帮助查询(使用新弹窗)
					if(getUI().getViewType() == ExpCustomsTruckLoadingView.VIEW_TYPE_TRUCKLOADING){
						ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI().getTextLineID(), getUI().getTextLineName(),getUI().getTextScanDo(), null);
					}else if(getUI().getViewType() == ExpCustomsTruckLoadingView.VIEW_TYPE_AIR_TRUCKLOADING){
						ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI().getTextLineID(), getUI().getTextLineName(),getUI().getTextScanDo(), "TFS");;
					}else{
						ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI().getTextLineID(), getUI().getTextLineName(),getUI().getTextScanDo(), null);
					}
					// The cache comparison runs as soon as popLineHelpSearch returns, using the
					// field's text at that moment.
					if(!StringUtils.equals(ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo, getUI().getTextLineID().getText())){//优化性能
						ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), BeanHolder.getBean(ILineService.class).getLineFrequencyOption(getUI().getTextLineID().getText()), true);
						if(CommonConfig.getInstance().shouldFilterLineFreq()){
				               List<ExpLineFrequencyCheckItem> frequencysInUsed = null;
				               try {
								frequencysInUsed = BeanHolder.getBean(IExpLineFrequencyCheckItemDao.class).selectByLineNo(getUI().getTextLineID().getText());
								getIsOtTruck(frequencysInUsed);
							} catch (ExpException e2) {
								logger.error("查询线路频次管控表失败");
								e2.printStackTrace();
								}
						   if((frequencysInUsed !=null &&!frequencysInUsed.isEmpty())){
								   for(ExpLineFrequencyCheckItem item : frequencysInUsed){
									   if(!StringUtils.isBlank(item.getIsDepart())&&!"0".equals(item.getIsDepart())){
										  
										   if(item.getDepartTime() != null){
										   //接着判断是否是过期班次
										   							  
									   			long timeDiff = (new Date().getTime() - item.getDepartTime().getTime());
									   			if(timeDiff < 12*60*60*1000){
									   		       if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
									   			       logger.debug("车签号相同，不执行过滤");
									   			       continue;
									   		        }
									   			  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo());
									   			 
									   		     }
										   	}
										   
									   }else{
										   if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
								   			       logger.debug("车签号相同，不执行过滤");
								   			       continue;
							   			 }
										  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo()); 
									   }
								  } 
							   }
						   CommonUtils.gcObject(new Object[]{frequencysInUsed});
						   }
						   ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo = getUI().getTextLineID().getText();
						   // key still holds the text from before the dialog ran, while the cache
						   // above stores the text after it.
						   List <String> list = OrganizeInfoDialog.getDesOrgList(key, false) ;
						   if(list != null  ){
							   if(list.size() == 1){
									  getUI().getTextNextOrgID().setText(list.get(0));
									  getUI().getTextNextOrgName().setText(getOrgName(list.get(0)));
							   }
						   }
					}
				}
			}
		});
		//下一网点输入文本框监听处理		
		getUI().getTextNextOrgID().addKeyListener(new KeyListener(){
			public void keyReleased(KeyEvent e) {
			} 
			// Enter with a non-empty code that isOrgExists rejects sets doit to false and clears
			// the name. An accepted code changes nothing here, because the name is set when focus
			// is lost.
			public void keyPressed(KeyEvent e) {
				int keyCode = e.keyCode;//获得键盘键值
				if(ExpCommonUtils.isEnterKeyCode(keyCode)){//回车
					String key = getUI().getTextNextOrgID().getText();//键盘输入值
					if(StringUtils.isNotEmpty(key) && !isOrgExists(key)){//输入值不为空且无此对象
						e.doit  = false;
						getUI().getTextNextOrgName().setText("");//清空文本框
						//提示错误
						showErrorMessage(3,"下一网点","不存在该下一网点",getUI().getLblErrorMessage());

					}
				}else if(ExpCommonUtils.isF4KeyCode(keyCode)){//F4查询
					// Org help receives the current line number, which may be blank.
					String lineNo = getUI().getTextLineID().getText();
					 //网点帮助查询
					 ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextNextOrgID(), getUI().getTextNextOrgName(),getUI().getTextScanDo(),lineNo);
				}
			}
		});
	}
	/**
	 * Removes the first combo item whose stored key equals frequencyNo, then brings the last-run
	 * button in line with what the combo now shows. Example: items 08:00 and 14:00 with keys F1
	 * and F2; frequencyNo F2 removes index 1 and selects index 0.
	 */
	protected void filterFrequency(Combo comboContainerFrequency,String frequencyNo){
		// A null frequency number leaves the combo unchanged.
		if(frequencyNo == null){
			return;
		}
		int itemCnt = comboContainerFrequency.getItemCount();
		String key = null;
		String itemValue = null;
		for(int i =0;i < itemCnt; i++){
			// Each item's display text is used as the getData key for its stored value.
			key = comboContainerFrequency.getItem(i);
			// The stored value is either a String or a HashMap whose KEY entry holds it; a
			// ClassCastException from the String cast switches to the map form.
			try{
			   itemValue = (String)comboContainerFrequency.getData(key);
			}catch(Exception e){
			   HashMap	m = (HashMap)comboContainerFrequency.getData(key);
				itemValue = (String)m.get("KEY");
			}
			if(frequencyNo.equals(itemValue)){
				comboContainerFrequency.remove(i);
				comboContainerFrequency.select(0);
				// If the last-run button is checked and the removal left the combo without text,
				// the combo is refilled with only the final option of the line's frequency list.
				if(getUI().getBtnIsOtTruck().getSelection()&&((getUI()
 .getComboContainerFrequency().getText()==null)||(getUI()
 .getComboContainerFrequency().getText().equals("")))){
					List<OptionObjectPair> list = BeanHolder.getBean(ILineService.class).getLineFrequencyOption(getUI().getTextLineID().getText());
				        if(list != null && !list.isEmpty()){
				         OptionObjectPair isOtTruck = list.get(list.size() - 1);
				         List<OptionObjectPair> isOtTruckList = new ArrayList<>();
				         isOtTruckList.add(isOtTruck);
				         ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(),isOtTruckList, true);
				        }
				}
				 // Follows the same rule as getIsOtTruck: any combo text unchecks and disables the
				 // button, and empty text enables it.
				 if(StringUtils.isNotEmpty(getUI().getComboContainerFrequency().getText())){
					 getUI().getBtnIsOtTruck().setSelection(false);
					 getUI().getBtnIsOtTruck().setEnabled(false);
				 }else{
					 getUI().getBtnIsOtTruck().setEnabled(true);
				}
				 
				// Stopping after the first removal also keeps the loop from reading indices that
				// remove has shifted.
				break;
			}
		}
		
	}
	@Override
	protected void buttonListener() {	
		// Base button listeners are added first.
		super.buttonListener();
		getUI().getBtnBlock().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetSelected(SelectionEvent e) {
			
				// Checking block disables the operation-mode combo only when it already has text;
				// with empty text nothing changes. Unchecking always re-enables it.
				if(getUI().getBtnBlock().getSelection()){
					if (getUI().getComboContainerOperationMode().getText()==null||(getUI()
 .getComboContainerOperationMode().getText()
							.equals(""))){
					} else {
						getUI().getComboContainerOperationMode().setEnabled(false);
					}
					
				}else if(!getUI().getBtnBlock().getSelection()){
					getUI().getComboContainerOperationMode().setEnabled(true);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
			
		});
		
		//线路帮助查找按钮
		getUI().getBtnLine().addSelectionListener(new SelectionListener(){
			// Gives the same help dialog, refill and pruning as F4 in the line field, but without
			// the single-destination autofill.
			@Override
			public void widgetSelected(SelectionEvent e) {
		
				//线路帮助查询(使用新弹窗)
				if(getUI().getViewType() == ExpCustomsTruckLoadingView.VIEW_TYPE_TRUCKLOADING){
					ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI().getTextLineID(), getUI().getTextLineName(), getUI().getTextScanDo(), null);
				}else if(getUI().getViewType() == ExpCustomsTruckLoadingView.VIEW_TYPE_AIR_TRUCKLOADING){
					ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI().getTextLineID(), getUI().getTextLineName(), getUI().getTextScanDo(), "TFS");
				}else{
					ExpDialogOpenUtils.popLineHelpSearch(new Shell(), getUI().getTextLineID(), getUI().getTextLineName(), getUI().getTextScanDo(), null);
				}
				if(!StringUtils.equals(ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo, getUI().getTextLineID().getText())){//优化性能
					ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(), BeanHolder.getBean(ILineService.class).getLineFrequencyOption(getUI().getTextLineID().getText()), true);
					if(CommonConfig.getInstance().shouldFilterLineFreq()){
			               List<ExpLineFrequencyCheckItem> frequencysInUsed = null;
			               try {
							frequencysInUsed = BeanHolder.getBean(IExpLineFrequencyCheckItemDao.class).selectByLineNo(getUI().getTextLineID().getText());
							getIsOtTruck(frequencysInUsed);
						} catch (ExpException e2) {
							logger.error("查询线路频次管控表失败");
							e2.printStackTrace();
							}
					   if((frequencysInUsed !=null &&!frequencysInUsed.isEmpty())){
							   for(ExpLineFrequencyCheckItem item : frequencysInUsed){
								   if(!StringUtils.isBlank(item.getIsDepart())&&!"0".equals(item.getIsDepart())){
									  
									   if(item.getDepartTime() != null){
									   //接着判断是否是过期班次
									   							  
								   			long timeDiff = (new Date().getTime() - item.getDepartTime().getTime());
								   			if(timeDiff < 12*60*60*1000){
								   		       if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
								   			       logger.debug("车签号相同，不执行过滤");
								   			       continue;
								   		        }
								   			  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo());
								   			 
								   		     }
									   	}
									   
								   }else{
									   if(StringUtils.isNotBlank(getUI().getTextContainerNumber().getText())&&getUI().getTextContainerNumber().getText().trim().equals(item.getWaybillNo())){
							   			       logger.debug("车签号相同，不执行过滤");
							   			       continue;
						   			 }
									  filterFrequency(getUI().getComboContainerFrequency(), item.getFrequencyNo()); 
								   }
							  } 
						   }
					   CommonUtils.gcObject(new Object[]{frequencysInUsed});
					}
					   ExpCustomsTruckLoadingListenrManager.this.frequencyLineNo = getUI().getTextLineID().getText();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		
		
		getUI().getBtnNextOrg().addSelectionListener(new SelectionListener(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				 // Opens org help with the current line number, as F4 in the next-organization
				 // field does.
				 String lineNo = getUI().getTextLineID().getText();
				//下一网点帮助查询
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextNextOrgID(), getUI().getTextNextOrgName(),getUI().getTextScanDo(),lineNo);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		/*
		 * 选中时禁用长宽高输入。
		 */
		getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener(){

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
				
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Checking need-volume disables length, width and height; unchecking enables them
				// again, and their text is kept either way.
				if(getUI().getBtnNeedVolume().getSelection()){
					getUI().getTextLength().setEnabled(false);
					getUI().getTextWidth().setEnabled(false);
					getUI().getTextHeight().setEnabled(false);
				}else{
					getUI().getTextLength().setEnabled(true);
					getUI().getTextWidth().setEnabled(true);
					getUI().getTextHeight().setEnabled(true);
				}
				
			}
			
		});
		
		/**
		 * 最后一班登记组件
		 */
		getUI().getBtnIsOtTruck().addSelectionListener(new SelectionListener(){
	    	@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
	    		
	    	}
	    	@Override
			public void widgetSelected(SelectionEvent arg0) {
	    		
	    		// The line's options are fetched on every click, before the button state is read.
	    		List<OptionObjectPair> list = BeanHolder.getBean(ILineService.class).getLineFrequencyOption(getUI().getTextLineID().getText());
		        // Checked: the combo keeps only the final option returned, and an empty or null
		        // list leaves it unchanged. Unchecked: the combo is emptied, and the full list
		        // comes back only when a different line number passes the frequencyLineNo check.
		        if(getUI().getBtnIsOtTruck().getSelection()){		         
		        if(list != null && !list.isEmpty()){
			         OptionObjectPair isOtTruck = list.get(list.size() - 1);
			         List<OptionObjectPair> isOtTruckList = new ArrayList<>();
			         isOtTruckList.add(isOtTruck);
			         ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(),isOtTruckList, true);
			      }
		          }else{
		        	  ExpComboCommonUtils.fillCombo(getUI().getComboContainerFrequency(),new ArrayList());
		          }
	    		 
	    	}
	    });
		
	    /*
	     * 关闭界面。
	     */
	    getUI().getBtnClose().addSelectionListener(new SelectionListener() {
	    	@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
	    		
	    	}

	    	@Override
			public void widgetSelected(SelectionEvent arg0) {
	    		// Finds this view instance by the view ID plus its secondary ID as a string, and
	    		// hides it on the active page.
	    		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	    		IViewReference f = page.findViewReference(ExpCustomsTruckLoadingView.ID, String.valueOf(getUI().getSecondId()));
				  //隐藏当前view
	    		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
		   
	    	}
	    });
	}
	

	
	/**
	 * 重写Combo监听类，使相关控件 可激活
	 */
	@Override
	protected void comboListener() {
		// Base combo listeners come first; after that, each delivery-type edit checks the new
		// choice against the current item's weight.
		super.comboListener();
		//运输类型下拉框监听事件
		getUI().getComboItemDeliveryType().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				modifyDeliveryType((ExpCustomsTruckLoadingItem)getUI().getItemInfo(),getUI().getComboItemDeliveryType());
				
			}
	    });
	}

	public void changeDeliveryTypeByWeight(){
		//填充新的运输类型
		//包裹运输编码
		ExpCustomsTruckLoadingItem cageItem = (ExpCustomsTruckLoadingItem)getUI().getItemInfo();
		// Derives the delivery-type id from the item's maximum weight and the configured package
		// threshold, then selects the matching combo entry.
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(cageItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(),deliverytypeid);

	}
	protected void modifyDeliveryType(ExpCustomsTruckLoadingItem cageItem,Combo cmb) {
		
		Double weight = cageItem.getItemMaxWeight();
				
		// A missing weight skips the check, so any delivery type is accepted until a weight has
		// been entered.
		if(ExpCommonUtils.isDoubleNull(weight))
		{
			return;
		}
		//包裹运输编码
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(cageItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		String deliveryType = ExpComboCommonUtils.getComboValue(cmb);
		// A match keeps everything. A mismatch shows a warning and clears all three weights and
		// the length, width and height.
		if(StringUtils.equals(deliverytypeid, deliveryType))
		{
			//重量对应的新运输类型符合；
			
		}
		else
		{
			//重量对应的新运输类型不符合
			ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
			getUI().getTextWeight3().setText("");
			getUI().getTextWeight2().setText("");
			getUI().getTextWeight1().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
		}
		
	}
	
	public void getIsOtTruck(List list){
	// Enables the last-run button only while the frequency combo shows no text; any text unchecks
	// and disables it.
	if(StringUtils.isNotEmpty(getUI().getComboContainerFrequency().getText())){
		 getUI().getBtnIsOtTruck().setSelection(false);
		   getUI().getBtnIsOtTruck().setEnabled(false);
	    }else{
	   		 getUI().getBtnIsOtTruck().setEnabled(true);
	   	   }
	}
}
