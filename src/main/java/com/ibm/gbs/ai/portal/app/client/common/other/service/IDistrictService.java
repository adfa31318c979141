/*
 * Declares district lookups: a District list filtered by parent code, level and name, province and
 * further options as OptionObjectPair lists, and one District by city code; @ImplementedBy
 * defaults the Guice binding to DistrictServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.DistrictServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(DistrictServiceImpl.class)
public interface IDistrictService {

	List<District> getDistrictList(String parentCode, String level, String districtName);

	List<OptionObjectPair> getAllProvince(String zeroPad);

	List<OptionObjectPair> listOptions(String districtCodeProvince, String string);

	District getDistrictInfo(String cityCode);

}
