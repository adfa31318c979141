/*
 * Checks that speRequestPageControl gathers the request's paging attributes into one INM-PAGE-CTL
 * attribute group on the MsgObject.
 */
package com.util;

import static org.junit.Assert.assertEquals;

import com.framework.dommsg.MsgObject;

import org.junit.Test;

public class ServiceUtilTest {

	@Test
	public void theRequestPagingGroupIsAddedToTheRequest() throws Exception {
		MsgObject mo = new MsgObject(MsgObject.initSR);
		mo.setReqExtAttribute("INM-PAGE-STA-KEY", "A");
		mo.setReqExtAttribute("INM-PAGE-END-KEY", "B");
		mo.setReqExtAttribute("INM-PAGE-UP-DOWN", ServiceUtil.NEXT_PAGE);
		// The start key, end key and NEXT_PAGE direction set above are what the call reads, and
		// the end key must arrive in the group unchanged.
		ServiceUtil.speRequestPageControl(mo);
		assertEquals(1, mo.getExtAttributeGroupArray("INM-PAGE-CTL").size());
		assertEquals("B", mo.getExtAttributeGroupArray("INM-PAGE-CTL").get(0).getValue("INM-PAGE-END-KEY"));
	}
}
