/*
 * Each round, execute sleeps interval milliseconds and processPrepare turns the pending records
 * from the business bean into MotAccessControl objects in detailItems. processing then sends each
 * one as JSON, sendDate maps the server reply into status, and beforeProcessEnd writes that status
 * back for the record. The fields status, expCardSwingId and motAccessControl carry the current
 * record from one step to the next, so the steps must run in this order on one thread. initData
 * clears the round's state afterwards.
 */
package com.talnelin.coresystem.module.expcardswing.client.thread;

import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.MotAccessControl;

import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgInfoDao;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.talnelin.coresystem.module.expcardswing.client.biz.IExpCardSwingBiz;
import com.talnelin.coresystem.module.expcardswing.client.common.CardProps;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpCardSwingItem;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingBaseView;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.base.thread.IExpThreadManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 定时读取本地未上传的刷卡数据并上传，根据上传结果更新本地记录状态。
 */
public class ExpCardSwingUpLoadingDataThread extends ExpBaseThread {
	protected final Log logger = LogFactory.getLog(getClass());
	public static int dealOnceCount = 10;
	public static String isTaking = null;
	/**
	 * 5000 ms between upload rounds.
	 */
	public static long interval = 1000 * 5;

	/**
	 * Counts the records converted in the current round; initData resets it to 0.
	 */
	protected int upLoadingCount = 0;// 需要上传的数据（查询的）

	/**
	 * The action path comes from the vehicle.upload.action.url property and is passed to every
	 * send.
	 */
	private String LOAD_DATEIL_ACTION;

	// 获得网点信息。
	private IOrgInfoDao orgInfoDao = null;

	private MotAccessControl motAccessControl;

	/**
	 * Upload outcome for the record being sent: "0" means nothing to record, "1" marks the record
	 * uploaded, "2" marks it as failed.
	 */
	private String status = "0";

	private String HOST;

	private int PORT;

	private String CONTEXT;

	private String SUFFIX;

	private String LOCALE;

	// 数据上传
	private Transporter cardSwingTransporter;

	/**
	 * 界面
	 */
	protected IExpRecordView view;

	/**
	 * 表格管理器
	 */
	protected ExpTableViewerBaseManager tableViewerMgr;

	/**
	 * 线程管理器
	 */
	protected IExpThreadManager threadMgr;

	private List<ExpCardSwingItem> dblist;// 获取库中的数据。

	private IExpCardSwingBiz biz = null;

	private List detailItems; // 详情表LIST

	/**
	 * Set only after sendData1 returns, so if a send throws, this keeps the previous record's id
	 * while status stays "0" and nothing is written.
	 */
	private String expCardSwingId;// 刷卡记录ID
	
	private List<Map<String,Object>> resultMap = null;
	
	

	public ExpCardSwingUpLoadingDataThread(ExpCardSwingBaseView view) {
		if (view != null) {
			this.view = view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}
		HOST = CardProps.getCardPropConfig().getProperty(
				"vehicle.upload.server.host");
		// Integer.parseInt throws NumberFormatException when the port property is missing or not
		// numeric, so the constructor fails.
		PORT = Integer.parseInt(CardProps.getCardPropConfig().getProperty(
				"vehicle.upload.server.port"));
		CONTEXT = CardProps.getCardPropConfig().getProperty(
				"vehicle.upload.server.context");
		SUFFIX = CardProps.getCardPropConfig().getProperty(
				"vehicle.upload.server.action.suffix");
		LOAD_DATEIL_ACTION = CardProps.getCardPropConfig().getProperty(
				"vehicle.upload.action.url");
		LOCALE = CardProps.getCardPropConfig().getProperty(
				"vehicle.upload.server.locale");
		cardSwingTransporter = new HttpTransporter(HOST, PORT, CONTEXT,
				SUFFIX, LOCALE);
		// The cookie is copied once at construction; a later change to the shared transporter's
		// cookie is not picked up.
		cardSwingTransporter.setCookie(Client.getTransporter().getCookie());
	}

	@Override
	protected void execute() {
		while (!isClosed()) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			try {
				// Failures while preparing are logged at error level, and the round is skipped.
				processPrepare();
			} catch (Exception e) {
				logger.error("准备上传数据异常：", e);
				// Clearing after a failure drops any half-built detailItems, so the check below
				// skips the upload for this round.
				initData();
			}
			if (detailItems != null && detailItems.size() > 0) {
				processing();
				this.beforeProcessEnd();
				initData();
			}
			// Wakes the upload report that waits for the end of a round.
			synchronized (this) {
				notifyAll();
			}
		}
	}

	protected void initData() {
		detailItems = null;
		dblist = null;
		upLoadingCount = 0;
		status = "0";
	}

	/**
	 * 准备需要上传的事
	 */
	protected void processPrepare() {
		// Every returned record is converted; processing uploads each of them in the round.
		dblist = this.getBiz().getList(new HashMap<String, Object>());
		// A null or empty list leaves detailItems null, so execute sends nothing this round.
		if (dblist != null && dblist.size() > 0) {
			detailItems = new ArrayList<MotAccessControl>();
			for (ExpCardSwingItem item : dblist) {
				motAccessControl = new MotAccessControl();
				motAccessControl.setId(item.getId());
				motAccessControl.setAccessControlNo(item.getCardId());
				motAccessControl.setOrgCode(item.getOrgCode());
				motAccessControl.setOpCode(String.valueOf(item.getOpCode()));
				motAccessControl.setVehicleNo(String.valueOf(item
						.getVehicleNumber()));
				// SimpleDateFormat.format throws on a null create time; the exception leaves
				// processPrepare, execute catches it, and the whole round is skipped.
				motAccessControl.setCreateTime((new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss")).format(item.getCreateTime()));
				// The upload time stamped here is when the record is converted in this round, not
				// when it is sent.
				motAccessControl.setUploadTime((new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss")).format(new Date()));
				motAccessControl.setEmpCode(item.getEmpCode());
				motAccessControl.setEmpName(item.getEmpName());
				motAccessControl.setOpType(item.getOpType());
				detailItems.add(motAccessControl);
				this.upLoadingCount++;
			}
			logger.debug("需要上传的数据：" + this.upLoadingCount);
			 
		}else{
			logger.debug("没有未上传的数据。");
		}
	}

	/**
	 * 上传
	 */
	protected void processing() {
		for (Object item : detailItems) {
			this.motAccessControl = (MotAccessControl) item;
			// 传递JSON数据
			JSONArray jsonArray = JSONArray.fromObject(motAccessControl);
			this.sendDate(cardSwingTransporter, LOAD_DATEIL_ACTION, jsonArray
					.toString(), this.motAccessControl.getId());
			// Each record is marked by its own reply; the reset keeps that reply from marking the next one.
			this.beforeProcessEnd();
			status = "0";
				this.motAccessControl = null;
		}
	}

	private void sendDate(Transporter transporter, String url, Object params,
			String id) {
		try {
			Object result = transporter.sendData1(url, params);
			this.expCardSwingId = id;

			if (result != null) {
				// Reply mapping, for example: reply "2" gives status "1" and the record is marked
				// uploaded; reply "1" gives "0" and nothing is written; any other non-null reply,
				// such as "0", gives "2" and the record is marked failed; a null reply leaves
				// status at "0".
				if ("2".equals(result)) {
					status = "1";
				} else if ("1".equals(result)) {
					status = "0";
				} else {
					status = "2";
				}
			}
		} catch (Exception e) {
			// After an exception, status keeps its value of "0", so beforeProcessEnd writes
			// nothing for this record.
			logger.error("打印数据上传异常：", e);
		}
	}


	/**
	 * The bean is fetched from BeanHolder on first use and reused after that.
	 */
	public IExpCardSwingBiz getBiz() {
		if (this.biz == null) {
			this.biz = BeanHolder.getBean(IExpCardSwingBiz.class);
		}
		return this.biz;
	}

	/**
	 * Writes the sent record's outcome back to the local store: "1" marks the record uploaded, "2" marks
	 * it failed, and "0" leaves it pending for a later round.
	 */
	protected void beforeProcessEnd() {
		/**
		 * 更新详细表状态(已上传)
		 */
		if ("1".equals(status)) {
			logger.debug("正常上传。");
			this.getBiz().updateDetailsItemState(expCardSwingId);
		} else if ("2".equals(status)) {
			logger.debug("上传数据出错。");
			this.getBiz().updateError(expCardSwingId);
		}
	}

	public Transporter getCardSwingTransporter() {
		return cardSwingTransporter;
	}

	public void setCardSwingTransporter(Transporter cardSwingTransporter) {
		this.cardSwingTransporter = cardSwingTransporter;
	}

	public List<HashMap> getDetailItems() {
		return detailItems;
	}

	public void setDetailItems(List<HashMap> detailItems) {
		this.detailItems = detailItems;
	}

	public MotAccessControl getMotAccessControl() {
		return motAccessControl;
	}

	public void setMotAccessControl(MotAccessControl motAccessControl) {
		this.motAccessControl = motAccessControl;
	}

	public String getExpCardSwingId() {
		return expCardSwingId;
	}

	public void setExpCardSwingId(String expCardSwingId) {
		this.expCardSwingId = expCardSwingId;
	}

}
