/*
 * Runs the formatter's data types, fill types and fix rules in a running adapter. It checks the
 * computed and converted values, and checks that each bad field or rule is refused with a given
 * EsbException return code. adapter() starts the adapter once for the whole class, and the tests
 * share fields() and assertRefused.
 */
package com.adapter.formatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.adapter.formatter.datatype.AMTDataType;
import com.adapter.formatter.datatype.AMTLVDataType;
import com.adapter.formatter.datatype.CharDataType;
import com.adapter.formatter.datatype.LLNVDataType;
import com.adapter.formatter.datatype.NumberDataType;
import com.adapter.formatter.filltype.AFillType;
import com.adapter.formatter.filltype.FFillType;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MetaData;
import com.framework.config.AdapterConfigTest;
import com.framework.exception.EsbException;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * the message-adapter framework's formatter conversions as a formatter runs them, in an adapter started by
 * ConfigManager.initFramework whose Formatter section names the fix rules: the rule expressions
 * over a message's fields, the number check and the fill of a fixed-length field, each with a bad
 * field or rule.
 */
public class FormatterConversionsTest {

	@BeforeClass
	public static void adapter() throws Exception {
		com.util.log.Log.setLibFile("config/loglibrary.properties");
		String rules = "";
		for (String r : new String[] { "Sum", "Length", "Value", "Cut", "CatString" }) {
			// Each name becomes an element naming its rule class, so Sum gives
			// <Sum>com.adapter.formatter.fixrule.SumRule</Sum>; Reverse is not among them, and one
			// refusal check relies on that.
			rules += "<" + r + ">com.adapter.formatter.fixrule." + r + "Rule</" + r + ">";
		}
		AdapterConfigTest.startLogAndCache("<Formatter><FixRule>" + rules + "</FixRule></Formatter>");
	}

	static HashMap<String, Object> fields() {
		// Builds a new map on each call; CBOD holds six characters and RCU holds four.
		HashMap<String, Object> f = new HashMap<String, Object>();
		f.put("CBOD", new BaseVO(null, null, "asdcdf"));
		f.put("RCU", new BaseVO(null, null, "1234"));
		return f;
	}

	@Test
	public void fixRulesComputeOverTheFieldsAndRefuseBadRules() throws Exception {
		// Length gives 6 for asdcdf and 4 for 1234, and Sum adds them to 10.
		assertEquals("10", DataProcUtil.ruleParser("", fields(), "Sum(Length(Value(CBOD)),Length(Value(RCU)))"));
		// Cut(Value(CBOD),2,3) takes the three characters dcd from index 2 of asdcdf, and
		// CatString appends 1234.
		assertEquals("dcd1234", DataProcUtil.ruleParser("", fields(), "CatString(Cut(Value(CBOD),2,3),Value(RCU))"));
		// a rule text missing its comma, and a rule nobody configured
		assertRefused("E000A322", () -> DataProcUtil.ruleParser("", fields(), "CatString(Cut(Value(CBOD),2,3)SD,Value(RCU))"));
		// Reverse was not registered in adapter(), so the parser has no rule class for it.
		assertRefused("E000A321", () -> DataProcUtil.ruleParser("", fields(), "Reverse(Value(CBOD))"));
	}

	@Test
	public void numberFieldsAreCheckedAndFixedLengthFieldsFilled() throws Exception {
		FieldProperty field = new FieldProperty(1, 1, "AMT", "AMT", "0", "F", false, null, 0, null, null, null, 0, false);
		MetaData md = new MetaData(1, "N", 8, 0);
		new NumberDataType().checkDataFormat(new BaseVO(field, md, "1234"));
		assertRefused("E000A318", () -> {
			new NumberDataType().checkDataFormat(new BaseVO(field, md, "12a4"));
			return null;
		});
		BaseVO vo = new BaseVO(field, md, " 1234 ");
		new FFillType().fillValue(vo, "GB18030");
		// The value has a space on each side. After filling it has the 8 characters md allows and
		// starts with 1234, so the leading space is gone and the fill follows the digits.
		assertEquals(8, vo.getValue().length());
		assertEquals("1234", vo.getValue().substring(0, 4));
		assertRefused("E000A326", () -> {
			new FFillType().fillValue(new BaseVO(field, md, "1234"), "NO-SUCH-CHARSET");
			return null;
		});
	}

	@Test
	public void aReceivedWholeAmountIsReadInMinorUnits() throws Exception {
		BaseVO vo = new BaseVO(null, new MetaData(1, "AMT", 8, 2));
		assertEquals(8, new AMTDataType().readValueFromByte(null, vo, "      12".getBytes("GB18030"), 0));
		// Eight bytes are consumed, and the whole amount 12, with 2 as the metadata's last
		// argument, reads as 1200 padded to seven digits.
		assertEquals("0001200", vo.getValue());
	}

	@Test
	public void wideTextLongerThanItsFieldIsCut() throws Exception {
		BaseVO vo = new BaseVO(null, new MetaData(1, "C", 1, 0), "\u4e2d\u6587");
		new AFillType().fillValue(vo, "GB18030");
		// Each of the two wide characters takes two bytes in GB18030, so not even one fits the
		// one-byte field and the value ends up empty.
		assertEquals("", vo.getValue());
	}

	@Test
	public void aShortPagingKeyIsWrittenAsText() throws Exception {
		FieldProperty field = new FieldProperty(1, 1, "INM-PAGE-STA-KEY", "INM-PAGE-STA-KEY", "0", "F", false, null, 0, null, null, null, 0, false);
		BaseVO vo = new BaseVO(field, new MetaData(1, "C", 0, 0), "KEY1");
		new CharDataType().writeValueToByte(null, vo);
		// The metadata length is 0, yet the bytes written are exactly the text KEY1.
		assertEquals("KEY1", new String(vo.getVal(), "GB18030"));
	}

	@Test
	public void anLLNVFieldReadsBackAsWritten() throws Exception {
		FieldProperty field = new FieldProperty(1, 1, "TEL", "TEL", "0", "F", false, null, 0, null, null, null, 0, false);
		BaseVO vo = new BaseVO(field, null, "123456");
		new LLNVDataType().writeValueToByte(null, vo);
		BaseVO read = new BaseVO(null);
		// The reader returns the count of bytes it consumed, and that count equals everything the
		// writer produced.
		assertEquals(vo.getVal().length, new LLNVDataType().readValueFromByte(null, read, vo.getVal(), 0));
		assertEquals("123456", read.getValue());
	}

	@Test
	public void anAMTLVFieldWithoutValueReadsBackAsOneEmptyField() throws Exception {
		FieldProperty field = new FieldProperty(1, 1, "AMT", "AMT", "0", "F", false, null, 0, null, null, null, 0, false);
		BaseVO vo = new BaseVO(field, null, null);
		new AMTLVDataType().writeValueToByte(null, vo);
		BaseVO read = new BaseVO(null);
		assertEquals(vo.getVal().length, new AMTLVDataType().readValueFromByte(null, read, vo.getVal(), 0));
		assertEquals("", read.getValue());
	}

	interface Call {
		Object run() throws Exception;
	}

	static void assertRefused(String code, Call call) throws Exception {
		try {
			call.run();
			// fail throws an AssertionError, not an EsbException, so it escapes the catch and
			// fails the test when the call was not refused.
			fail("refused with " + code);
		} catch (EsbException e) {
			assertEquals(code, e.getReturnCode());
		}
	}
}
