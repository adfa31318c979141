package com.ibm.gbs.ai.portal.framework.client.core.control.autocomplete;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Vehicle;

import com.ibm.gbs.ai.portal.app.client.common.other.service.ILineService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

/**
 * 
 *       功能描述：自动提示内容的提供者
 */
public class VehicleIdentificationContentProposalProvider implements IContentProposalProvider {

	/*
	 * Cached vehicles loaded from the line service.
	 */
	public static List<Vehicle> vehicleNumbers = null; 
	
	private String[] proposals;

	/*
	 * The array of IContentProposal used to show the proposals.
	 */
	private IContentProposal[] contentProposals;

	/*
	 * Flag that controls whether the proposals are filtered according to the
	 * current content.
	 */
	private boolean filterProposals = false;

	/**
	 * Loaded by name through reflection, so this class has no compile-time dependency on the bean
	 * holder.
	 */
	private static final String BEAN_HOLDER_CLASS = "com.talnelin.coresystem.module.expcommon.client.BeanHolder";
	
	private static final String BEAN_HOLDER_METHOD_GET_BEAN = "getBean";

	/**
	 * Construct a VehicleIdentificationContentProposalProvider whose content proposals are
	 * always the specified array of Strings.
	 * 
	 * @param items
	 *            the array of Strings that are used for content proposal.
	 */
	public VehicleIdentificationContentProposalProvider(String[] items) {
		super();
		this.proposals = items;
	}

	/**
	 * 缓存上次输入内容及其对应的提示结果
	 */
	private String lastContents = "";
	/**
	 * Cache of the last query; unchanged input returns the previous array even after setProposals.
	 */
	private IContentProposal[] lastContentProposals = new IContentProposal[0];

	public IContentProposal[] getProposals(String contents, int position) {
		if (StringUtils.equals(lastContents, contents)) {
			return lastContentProposals;
		}
		// Empty or null input yields no proposals.
		if (StringUtils.isEmpty(contents)) {
			ArrayList<IContentProposal> list = new ArrayList<IContentProposal>();
			lastContents = contents;
			lastContentProposals = list.toArray(new IContentProposal[list.size()]);
			return lastContentProposals;
		}

		lastContents = contents;

		if (filterProposals) {
			// If there is filtering to do, create a list of proposals that
			// only include those that match the current contents.
			ArrayList<IContentProposal> list = new ArrayList<IContentProposal>();
			for (int i = 0; i < proposals.length; i++) {
				// Case-insensitive suffix match, e.g. input "23" matches "AB123"; unlike the area
				// provider this matches the end of the text, not its start.
				if(proposals[i].length()>=contents.length() && proposals[i].toLowerCase().endsWith(contents.toLowerCase())){
					// Here the matched string itself is shown, as there is no separate value list.
					list.add(new ContentProposal(proposals[i]));	
				}
			}

			lastContentProposals = list.toArray(new IContentProposal[list.size()]);
			return lastContentProposals;
		}
		// If there is no filtering to do, create the array if necessary
		// and return it.
		if (contentProposals == null) {
			// Unfiltered array is built once and reused until the proposals or filtering change.
			contentProposals = new IContentProposal[proposals.length];
			for (int i = 0; i < proposals.length; i++) {
				contentProposals[i] = new ContentProposal(proposals[i]);
			}
		}
		return contentProposals;
	}

	/*
	 * Set the Strings to be used as content proposals.
	 */
	public void setProposals(String[] items) {
		this.proposals = items;
		contentProposals = null; // Previously computed proposals now invalid.
	}

	/**
	 * Set the boolean that controls whether the proposals are filtered
	 * according to the current content.
	 * 
	 * @param filter
	 *            <code>true</code> if the proposals should be filtered
	 *            according to the current content, and <code>false</code> if
	 *            no filtering should occur.
	 */
	public void setFiltering(boolean filter) {
		this.filterProposals = filter;
		contentProposals = null; // Previously computed proposals now invalid.
	}
	
	/**
	 * 获取全部车牌号
	 * @return 返回车辆列表
	 * @see Vehicle
	 */
	public static List<Vehicle> getVehicleNumbers() {
		if (null != vehicleNumbers) {
			return vehicleNumbers;
		}
		
		// Not synchronized, so concurrent first calls may each load the list.
		loadVehicleNos();
		
		return vehicleNumbers;
	}
	
	/**
	 * 加载车牌号
	 * @see Vehicle
	 */
	private static void loadVehicleNos() {
		if (vehicleNumbers != null) {
        	return;
        }
		Class<?> beanHolderClazz;
		List<Vehicle> list = null;
		try {
            beanHolderClazz = Class.forName(BEAN_HOLDER_CLASS);
            Method getBean = beanHolderClazz.getMethod(BEAN_HOLDER_METHOD_GET_BEAN, Class.class);
            // getBean is static, so the class object passed as the target is not used as an
            // instance.
            ILineService lineSvc = (ILineService) getBean.invoke(beanHolderClazz, ILineService.class);
            list = lineSvc.getAllVehicle();
        } catch (Exception e) {
            // Any failure is only printed; vehicleNumbers stays null and the next call tries
            // again.
            e.printStackTrace();
        }
        // An empty result is not cached, so a later call queries the service again.
        if (list != null && list.size()>0) {
            vehicleNumbers = list;
        }
	}
}
