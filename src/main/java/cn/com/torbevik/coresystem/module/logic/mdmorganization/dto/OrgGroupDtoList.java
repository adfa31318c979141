package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.util.List;

/**
 * Wraps a batch of OrgGroupDto entries with one boolean flag that applies to the whole batch.
 */
public class OrgGroupDtoList {

	private List<OrgGroupDto> orgGroupDtos;
	private boolean flage;
	/**
	 * @return the orgGroupDtos
	 */
	public List<OrgGroupDto> getOrgGroupDtos() {
		return orgGroupDtos;
	}
	/**
	 * @param orgGroupDtos the orgGroupDtos to set
	 */
	public void setOrgGroupDtos(List<OrgGroupDto> orgGroupDtos) {
		this.orgGroupDtos = orgGroupDtos;
	}
	/**
	 * @return the flage
	 */
	public boolean isFlage() {
		return flage;
	}
	/**
	 * @param flage the flage to set
	 */
	public void setFlage(boolean flage) {
		this.flage = flage;
	}
	
	
	
	
}
