/*
 * Checks that VTDOperation.setChildValueByName, given a null value, empties the text of the named
 * child under the element the AutoPilot selects, and leaves the child element itself in the
 * document.
 */
package com.framework.vtdmsg;

import static org.junit.Assert.assertEquals;

import com.ximpleware.AutoPilot;
import com.ximpleware.VTDGen;
import com.ximpleware.VTDNav;
import com.ximpleware.XMLModifier;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class VTDOperationTest {

	@Test
	public void aNullValueEmptiesAnExistingChild() throws Exception {
		VTDGen vg = new VTDGen();
		vg.setDoc("<r><a>x</a></r>".getBytes("UTF-8"));
		vg.parse(false);
		VTDNav vn = vg.getNav();
		XMLModifier xm = new XMLModifier(vn);
		AutoPilot ap = new AutoPilot(vn);
		ap.selectXPath("/r");
		// A null value with child name "a" under /r should give the modifier output <a></a>.
		VTDOperation.setChildValueByName(vn, xm, ap, null, "a");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		xm.output(out);
		assertEquals("<r><a></a></r>", out.toString("UTF-8"));
	}
}
