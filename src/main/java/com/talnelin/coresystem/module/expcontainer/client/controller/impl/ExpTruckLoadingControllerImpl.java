/*
 * Drives the truck-loading scan screen. It stores the injected truck-loading business object in
 * the parent's shared field and fills the screen's combos at start-up. Each scanned code is then
 * routed by the type the scan service reports: some types set a header field (line, truck tag,
 * next outlet, frequencies, content), and waybill-like types go into the inherited item-scan path.
 * Item scans pre-fill the time-type and content combos from the stored waybill check item, and
 * failures clear the weight and size fields before rethrowing. Inserted items are either queued
 * for weighing or added to the table with the scanned count raised by one, while deletions lower
 * it and reset the destination label.
 */
package com.talnelin.coresystem.module.expcontainer.client.controller.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.biz.IExpTruckLoadingBiz;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpTruckLoadingController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckLoadingView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.widgets.Combo;

/**   
 * 类名称：ExpTruckLoadingControllerImpl   
 * 类描述：上车扫描Controller的实现类
 */
public class ExpTruckLoadingControllerImpl extends ExpContainerUpController implements IExpTruckLoadingController
{
	/**
	 * 
	 * 函数介绍：注入上车扫描的业务层
	 * @param expTruckLoadingBiz
	 * @返回值：void
	 */
	@Inject
	public void setExpTruckLoadingBiz(IExpTruckLoadingBiz expTruckLoadingBiz)
	{
		// The business object goes into the parent's expContainerBiz field, so getBiz and any
		// inherited code reading that field work on this truck-loading instance; init depends on
		// it already being set.
		this.expContainerBiz = expTruckLoadingBiz;
	}

	@Override
	protected ExpTruckLoadingView getUI()
	{
		// The cast presumes the parent's view field holds an ExpTruckLoadingView; any other view
		// type fails here with a ClassCastException.
		return (ExpTruckLoadingView) (this.expContainerView);
	}

	@Override
	protected IExpTruckLoadingBiz getBiz()
	{
		return (IExpTruckLoadingBiz) (this.expContainerBiz);
	}

	@Override
	public void init()
	{
		// 初始化业务层：传递Item类型及管理器
		getBiz().initBiz(ExpTruckLoadingItem.class, this.getCheckBoxManager(), getThreadManager());
		
		// 初始化时间段的下拉框数据
		ExpComboCommonUtils.fillComboForTruckLoad(this.getUI().getComboItemTimeType(),
				efftype.getEffectiveTypeListOption(1));
        //初始化快件内容下拉框数据
        ExpComboCommonUtils.fillCombo(this.getUI().getComboItemDeliveryType(), 
                expcon.getExpressContentListOption(), false);
        
        //初始化进出标记下拉框数据
        List<OptionObjectPair> lstIoType = null;
        Combo comboIoType = this.getUI().getComboIoType();
        
        // The IO type entries come from the data dictionary under the key IO_TYPE.
        lstIoType = datadict.listOptions("IO_TYPE");
                                
        ExpComboCommonUtils.fillCombo(comboIoType, lstIoType, true); 
        
        //加载频次下拉框
        ExpComboCommonUtils.fillCombo(this.getUI().getComboContainerOpFrequency(),opFreqSvc.getOPFrequencyOption(this.getOrgId(),"40"),true );
        //判断是否自动创建车签，自动创建的话，给车签号码赋值
        if(CommonConfig.getInstance().shouldAutoCreateCarNo()){
            // Only when automatic creation is configured does the truck tag field get a generated
            // value: the literal prefix CQS followed by whatever getRandomTruckNo returns.
            this.getUI().getTextContainerNumber().setText(new StringBuilder("CQS").append(ExpCommonUtils.getRandomTruckNo()).toString());
        }
		// The parent's init runs last, after the business layer, this screen's combos and the
		// optional truck tag are in place.
		super.init();
	}

	@Override
	public void startScan()
	{
		ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 上车扫描开始");
		super.startScan();

		String scanNumber = expContainerView.getTextScanDo().getText();
		String scanNumberType = "";
		try
		{
			// The scan service classifies the raw text; an unrecognised code throws
			// InvalidScanCodeException, which reports a scan error, selects the input for retyping
			// and stops with no success sound.
			scanNumberType = scanNewSvc.getScanNumberType(scanNumber);
		}
		catch (InvalidScanCodeException e)
		{
			this.scanNumberError();
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}
		// Leftover route content from an earlier scan is cleared before the new code is handled.
		if(!StringUtils.isEmpty(this.getUI().getRutContent())){
		    this.getUI().setRutContent("");
		    this.getUI().setLblRut();
		}
		try
		{
			if ("CODE0021".equals(scanNumberType))
			{
				if (!this.getUI().getTextLineID().isEnabled())
				{
					this.showErrorMessage(3, "线路", "线路不可修改", this.getUI().getLblErrorMessage());
					return;
				}
				// 线路
				String lineName = getLineName(scanNumber);
                // The line number is written even when the name lookup finds nothing; the name is
                // then emptied and an error is shown, but the method does not return, so the
                // success sound still plays.
                this.getUI().getTextLineID().setText(scanNumber);
                if (!StringUtils.isEmpty(lineName))
                {
                    this.getUI().getTextLineName().setText(lineName);
                }
                else
                {
                    this.showErrorMessage(3, "线路", "无效的线路", this.getUI().getLblErrorMessage());
                    this.getUI().getTextLineName().setText("");
                }
			}
			else if ("CODE0004".equals(scanNumberType))
			{
				// 车签号码
				String oldContainerID = this.getUI().getTextContainerNumber().getText();
				// Rescanning the tag already shown changes nothing. A new tag clears the item
				// number and resets the operation mode to its first entry unless the block toggle
				// is selected, then hands the old and new tags to scanContainerID.
				if (!StringUtils.equals(oldContainerID, scanNumber))
				{
					this.getUI().getTextContainerNumber().setText(scanNumber);
					this.getUI().getTextItemNumber().setText("");
					if(!this.getUI().getBtnBlock().getSelection()){
						this.getUI().getComboContainerOperationMode().select(0);
					}
					scanContainerID(oldContainerID, scanNumber);
				}
			}
			else if ("CODE0003".equals(scanNumberType))
			{
				// 交接清单
				this.getUI().getTextItemNumber().setText(scanNumber);
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
			}
			else if ("CODE0002".equals(scanNumberType))
			{
				// 子母件总单
				this.getUI().getTextItemNumber().setText(scanNumber);
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
			}
			else if ("CODE0001".equals(scanNumberType) || "CODE0019".equals(scanNumberType) || "CODE0027".equals(scanNumberType))
			{
				// 单票运单
				this.getUI().getTextItemNumber().setText(scanNumber);
				// CODE0003, CODE0002 and CODE0001/0019/0027 all take the same path: the item
				// number is set and scanItemID runs against the truck tag currently in the field.
				scanItemID(getUI().getTextContainerNumber().getText(), scanNumber);
			}
			else if ("CODE0010".equals(scanNumberType))
			{
				// 下一个网点
				if (!this.getUI().getTextNextOrgID().isEnabled())
				{
					this.showErrorMessage(3, "下一网点", "下一网点不可修改", this.getUI().getLblErrorMessage());
					return;
				}
				String nextOrgName = getOrgName(scanNumber);
				this.getUI().getTextNextOrgID().setText(scanNumber);
				if (!StringUtils.isEmpty(nextOrgName))
				{	
					this.getUI().getTextNextOrgName().setText(nextOrgName);
				}
				else
				{
				    this.showErrorMessage(3, "下一网点", "无效的下一网点", this.getUI().getLblErrorMessage());
					this.getUI().getTextNextOrgName().setText("");
				}
			}
			else if("CODE0022".equals(scanNumberType)){
			    if(!this.getUI().getComboContainerFrequency().isEnabled()){
			        this.showErrorMessage(3, "线路频次", "线路频次不可修改", this.getUI().getLblErrorMessage());
                    return;
			    }
				ExpComboCommonUtils.selectCombo(this.getUI().getComboContainerFrequency(),scanNumber);
				//线路频次如果有对应的线路，需要写回相关线路
				Line line = getLineByFreq(scanNumber);
				// The line fields are overwritten only when the frequency maps to a line;
				// otherwise the existing line values stay.
				if(line != null){
					this.getUI().getTextLineID().setText(line.getLineNo());
					this.getUI().getTextLineName().setText(line.getLineName());
				}
			}else if("CODE0026".equals(scanNumberType)){
			    if(!this.getUI().getComboContainerOpFrequency().isEnabled()){
                    this.showErrorMessage(3, "频次", "频次不可修改", this.getUI().getLblErrorMessage());
                    return;
                }
				ExpComboCommonUtils.selectCombo(this.getUI().getComboContainerOpFrequency(),scanNumber);
			}else if("CODE0007".equals(scanNumberType)){
			    if(this.getUI().getComboItemDeliveryType().isEnabled()){
			        ExpComboCommonUtils.selectCombo(this.getUI().getComboItemDeliveryType(),scanNumber);
			    }else{
                    // Unlike the other locked-field cases, a disabled content combo shows an error
                    // without returning, so the success sound plays and the scan field is cleared
                    // anyway.
                    this.showErrorMessage(3, "时效", "时效不可修改", this.getUI().getLblErrorMessage());
                }
			}
			else
			{
				// 页面无对应条码
				this.showErrorMessage(3, null, "页面无对应条码", this.getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
				return;
			}
		}
		catch (ExpException ex)
		{
			// Business errors are displayed and the scan text is selected again; the success
			// sound, field clearing and end timing are all skipped.
			this.showErrorMessage(ex, null);
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}
		catch (Throwable tx)
		{
			// Any other failure is only logged at debug level, frame by frame; the operator sees
			// no message, just the scan text selected again.
			logger.debug(tx);
			for (final StackTraceElement element : tx.getStackTrace())
			{
				logger.debug(element);
			}
			ExpCommonUtils.selectTextAll(this.getUI().getTextScanDo());
			return;
		}
		// 声音提示
		SoundPlayer.palySuccess();

		// On success the input is emptied and refocused for the next scan; the early returns above
		// leave the text in place.
		this.getUI().getTextScanDo().setText("");
		this.getUI().getTextScanDo().forceFocus();

		ExpCommonUtils.endPerformanceCheck(new StringBuilder("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 上车扫描结束，扫描单号").append(scanNumber)
				.toString());
	}

	@Override
	protected void scanItemID(String containerID, String itemID) throws ExpException
	{
		try
		{
			// 校验是否输入车签号
			if (StringUtils.isBlank(this.getUI().getTextContainerNumber().getText()))
			{
				throw new ExpException("请先输入车签号码！");
			}
			if (StringUtils.isNotBlank(itemID))
			{
				// The check item is looked up by item number with the inbound op code. When found,
				// its effective-type and content codes fill only combos that are still empty, so a
				// value the operator already picked is kept.
				ExpWayBillCheckItem expWayBillCheckItem = this.getWayBillCheckItemDao().selectById(itemID,
						OpCode.OP_CODE_IN);
				if (expWayBillCheckItem != null)
				{
				    //时效下拉框
					if (StringUtils.isEmpty(ExpComboCommonUtils.getComboValue(getUI().getComboItemTimeType())) && StringUtils.isNotEmpty(expWayBillCheckItem.getEffectiveTypeCode()))
					{
						ExpComboCommonUtils.selectCombo(this.getUI().getComboItemTimeType(),expWayBillCheckItem.getEffectiveTypeCode());
					}
					if(StringUtils.isEmpty(ExpComboCommonUtils.getComboValue(getUI().getComboItemDeliveryType())) && StringUtils.isNotEmpty(expWayBillCheckItem.getExpressContentCode())){
						ExpComboCommonUtils.selectCombo(this.getUI().getComboItemDeliveryType(),expWayBillCheckItem.getExpressContentCode());
					}
					
				}
				
			}
			// The parent does the actual item processing after the combos are pre-filled.
			super.scanItemID(containerID, itemID);
		}
		catch (ExpException e)
		{			
			// On any ExpException, thrown here or by the parent, the weight and size fields are
			// cleared before the exception is rethrown for startScan to display.
			getUI().getTextWeight3().setText("");//重量
			getUI().getTextLength().setText("");//长
			getUI().getTextWidth().setText("");//宽
			getUI().getTextHeight().setText("");//高
			throw e;
		}
	}

	@Override
	protected void insertItem(ExpBaseAux container, ExpBaseAux item)
			throws ExpException
	{
		ExpCommonUtils.getSystemTime("重复操作判断");
		// Items already in the table viewer are rejected as duplicates before any business call is
		// made.
		if (this.getTableViewerManager().isExist(item))
		{
			throw new ExpException("重复操作！");
		}
		ExpCommonUtils.getSystemTime("重复操作判断结束");
		ExpCommonUtils.getSystemTime("getBiz().insertItem");
		this.getBiz().insertItem(container, item, false);
		ExpCommonUtils.getSystemTime("getBiz().insertItem结束");
		//如果是动态称，那么就不需要上传，不需要设置为已上传数据 
		if (CommonConfig.getInstance().getBalanceType().equals("DYN")&&171 == item.getExpOpRecord().getOpCode().intValue())
		{
			// This branch runs only when the balance type is DYN and the record's op code is 171.
			// The item then goes to the weight list and skips the table add, counter change and
			// destination update below.
			logger.debug("是动态称，开启获取重量线程");
			this.getTableViewerManager().addToWeightList(item);
		}
		else
		{
			logger.debug("不是动态称，开始加入到table view中并执行上传逻辑");
			ExpCommonUtils.getSystemTime("开始getTableViewerManager().add");
			this.getTableViewerManager().add(item);
			ExpCommonUtils.getSystemTime("getTableViewerManager().add结束");

			// The scanned count rises by one only on this path, matching the minus one in
			// deleteItem.
			changeScannedInfo(1);
			//目的地管库处理
			ExpTruckLoadingItem truckLoadingItem = (ExpTruckLoadingItem) item;
			this.getUI().setDestion(truckLoadingItem.getExpOpRecord().getDestationNo());			
			this.getUI().setlblDes();			
		}
		
	}

	/**
	 * 删除项目
	 * 
	 * @param item
	 * @throws ExpException
	 */
	@Override
	protected void deleteItem(ExpBaseAux item) throws ExpException
	{
		// Modification info is stamped on the item before the business delete, and isRemote
		// supplies the flag passed along with it.
		item.addModifyInfo();
		getBiz()
				.deleteItem(item,
						isRemote(item));
		// The table row is removed and the count lowered by one, then the destination label is set
		// to 无 before the parent's deleteItem runs.
		this.getTableViewerManager().delete(item);
		changeScannedInfo(-1);
		//目的地管库处理
		this.getUI().setDestion("无");			
		this.getUI().setlblDes();			
		super.deleteItem(item);
		
		// Route content is cleared after a delete, as it is at the start of each scan.
		if(!StringUtils.isEmpty(this.getUI().getRutContent())){
		    this.getUI().setRutContent("");
		    this.getUI().setLblRut();
		}
	}
	
	@Override
	protected void updateItem(ExpBaseAux container, ExpBaseAux item)
			throws ExpException
	{
		try
		{
			// Only exceptions are intercepted here; a successful update leaves the fields
			// unchanged.
			super.updateItem(container, item);
		}
		catch (ExpException e)
		{
			// The weight and size fields are cleared on failure so stale measurements are not
			// reused, then the error is rethrown.
			getUI().getTextWeight3().setText("");//重量
			getUI().getTextLength().setText("");  //长
			getUI().getTextWidth().setText("");  //宽
			getUI().getTextHeight().setText(""); //高
			throw e;
		}
	}

	/*
	 * 设置相关信息到控件
	 */
	private void setNextOrg(String scanNumberType, String itemID) throws ExpException
	{
		// For handover lists the next outlet comes from the check item stored under op code 120,
		// and for bulk items from op code 110; the single waybill branch leaves the field as it
		// is.
		if ("CODE0003".equals(scanNumberType))
		{
			// 交接清单
			ExpWayBillCheckItem expWayBillCheckItem = this.getWayBillCheckItemDao().selectById(itemID,
					120);
			if (expWayBillCheckItem != null)
			{
				this.getUI().getTextNextOrgID().setText(expWayBillCheckItem.getNextOrgCode());
				this.getUI().getTextNextOrgName().setText(getOrgName(expWayBillCheckItem.getNextOrgCode()));
			}
		}
		else if ("CODE0002".equals(scanNumberType))
		{
			// 子母件
			ExpWayBillCheckItem expWayBillCheckItem = this.getWayBillCheckItemDao().selectById(itemID,
					110);
			if (expWayBillCheckItem != null)
			{
				this.getUI().getTextNextOrgID().setText(expWayBillCheckItem.getNextOrgCode());
				this.getUI().getTextNextOrgName().setText(getOrgName(expWayBillCheckItem.getNextOrgCode()));
			}
		}
		else if ("CODE0001".equals(scanNumberType))
		{
			// 运单
		}
		// Whatever the type, an empty next-outlet field at this point aborts with an ExpException.
		if (StringUtils.isBlank(this.getUI().getTextNextOrgID().getText()))
		{
			throw new ExpException("请输入下一个网点！");
		}
	}
	/**
	 * 当检测到改变车签号码时，需要做的一些检查
	 * 
	 * @param oldContainerID
	 *            以前的车签号码
	 * @return true表示后续的改变车签号码的操作要继续，false表示需要停止操作
	 */
	protected boolean beforeContainerIDChanged(String oldContainerID)
	{
		// Any unuploaded row in the table (a position of 0 or more) blocks the change outright,
		// before the close status is checked.
		if (this.getTableViewerManager().getUnUpLoadingPosition() >= 0)
		{
			showErrorMessage(null, "还有未上传的数据，不可以建新车！");
			return false;
		}

		// rtnCode 0 means proceed and 2 means stop. Close status 1 always stops with an error
		// dialog, status 2 asks the operator and stops on refusal, and any other status proceeds.
		int rtnCode = 0;

		int closeStatus = this.getUI().getCloseStatus();
		// 检查是否可以改变车签号码：未上传的数据
		if (closeStatus == 1)
		{
			ExpDialogOpenUtils.openErrorNoFocus(null, "错误", "数据还未全部上传到服务器，不可以改变车签号码");
			rtnCode = 2;
		}
		else if (closeStatus == 2)
		{
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null, "确认",
					"有上传出错的数据，您确认要更改车签号码？强行改变车签标签后将删除上传出错数据)");
			if (isClose)
			{
				rtnCode = 0;
			}
			else
			{
				rtnCode = 2;
			}
		}

		// When proceeding with a non-blank old tag and locked container info, containerIDChanged
		// is given the old tag before true is returned.
		if ((rtnCode == 0) && StringUtils.isNotBlank(oldContainerID))
		{
			if (this.getUI().getContainerInfo().isLocked())
			{
				containerIDChanged(oldContainerID);
			}
		}

		if (rtnCode == 0)
		{
			return true;
		}
		return false;
	}

    @Override
    protected void prepareForScanNextOne()
    {
        super.prepareForScanNextOne();
        // 下一次扫描，则把交接清单号、重量1,2清空掉
        String deliverytypeid = ExpComboCommonUtils.getComboValue( this.getUI().getComboItemDeliveryType());
        this.getUI().getTextItemNumber().setText("");
        this.getUI().getTextWeight1().setText("");
        this.getUI().getTextWeight2().setText("");
        ExpComboCommonUtils.selectCombo(this.getUI().getComboItemDeliveryType(),deliverytypeid);
      //如果IO标记锁定，那么post piece的时候不重置
        if(this.getUI().getComboIoType().getItemCount()!=0){
        	if(!this.getUI().getBtnBlockIoType().getSelection()){
        		this.getUI().getComboIoType().select(0);
        	}
        }

        
    }

    public void updateViewCounter() {
        
    }

    public void pauseScanBySystem(boolean opFlag) {
        
    }

	
	
}
