/*
 * Checks that changeSettleRelation writes only the transfer relation out of those the DAO lists.
 * It uses an inline DAO stub that records each added relation and gives fixed answers to the other
 * calls.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service.impl;

import static org.junit.Assert.assertEquals;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.FeeType;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.ISettleBaseInfoConfigDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.FeeOrgSettleRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SettleBaseInfoConfigServiceImplTest {

	private static FeeOrgSettleRelation relation(FeeType feeType) {
		FeeOrgSettleRelation r = new FeeOrgSettleRelation();
		r.setFeeType(feeType.getCode());
		r.setOrgCode("S1");
		return r;
	}

	/** The new settlement organization has a transfer and a transport relation. */
	@Test
	public void changeSettleRelationCopiesOnlyTransfers() {
		// Collects each relation passed to addFeeOrgSettleRelation, so the assertions can see what
		// the service wrote.
		final List<FeeOrgSettleRelation> added = new ArrayList<FeeOrgSettleRelation>();
		SettleBaseInfoConfigServiceImpl service = new SettleBaseInfoConfigServiceImpl();
		service.setConfigDao(new ISettleBaseInfoConfigDao() {
			public int removeFeeSettleOrg(FeeType feeType, String orgCode, String settleOrgCode) {
				return 0;
			}
			public int addFeeOrgSettleRelation(FeeOrgSettleRelation relation) {
				added.add(relation);
				return 1;
			}
			public int removeRelationByFeeAndOrg(FeeType feeType, String orgCode) {
				return 0;
			}
			public List<FeeOrgSettleRelation> listRelationsByOrg(String orgCode) {
				// Lists one transfer and one transport relation, both with org code S1 from
				// relation(); only the transfer one should come back through added.
				return Arrays.asList(relation(FeeType.TRANSFER), relation(FeeType.TRANSPORT));
			}
			public void resetAlarmDays(String feeType, Double settleAlarmDays, Double settleExtraAlarmDays) {
			}
			public void resetAlarmDays(String orgCode) {
			}
			public List<FeeOrgSettleRelation> listConfiguredTransfers(String orgCode) {
				return null;
			}
		});

		service.changeSettleRelation("A1", "S1", null);

		assertEquals(1, added.size());
		assertEquals(FeeType.TRANSFER.getCode(), added.get(0).getFeeType());
		// relation() set S1, so A1 here shows that the written relation carries the first argument
		// of changeSettleRelation as its org code.
		assertEquals("A1", added.get(0).getOrgCode());
	}
}
