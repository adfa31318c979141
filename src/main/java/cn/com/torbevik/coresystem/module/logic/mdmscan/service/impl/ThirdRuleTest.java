/*
 * Builds a fixed, in-memory table of barcode scan rules, plus a small main that checks one sample
 * code against one of the table's regular expressions. A static initializer fills the public
 * static list once, when the class is first initialized. For each rule it creates a fresh
 * ScanRuleThirdDto, sets its fields and appends it, so list order is exactly the order of the
 * blocks below. Each rule pairs a prefix with a total scan length, a paragraph count, a separator,
 * an optional regular expression and a character type. The main method does not touch the list.
 */
package cn.com.torbevik.coresystem.module.logic.mdmscan.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmscan.dto.ScanRuleThirdDto;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds the rule table only as static state; nothing here creates an instance, and every member is
 * reached through the class itself.
 */
public class ThirdRuleTest {

  /**
   * Public, static and not final, so any code can read, modify or replace this list. It holds the
   * rules in insertion order and is non-null once class initialization has run the block below.
   */
  public static List<ScanRuleThirdDto> list ;
  static{
    // The list must exist before the first add. Because the static block runs during class
    // initialization, which any access to this field triggers first, callers never see a partly
    // filled table.
    list = new ArrayList<>();
    // One local variable is reused for every rule, but each block reassigns it to a new instance
    // before setting fields. That keeps each list element a separate object; setting fields on the
    // old instance would instead rewrite a rule already in the list.
    ScanRuleThirdDto third = new ScanRuleThirdDto();
    
    // In this and every later row both rule ids carry the same value, so the two fields never
    // differ anywhere in this table.
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    // encryptId is null in every row of the table.
    third.setEncryptId(null);
    third.setPrefix("R02T");
    // Postfix is null in every row except the last two, which set an empty string and "Y".
    third.setPostfix(null);
    // The length counts the prefix too: the expression below allows R02T plus exactly 10 digits, 4
    // + 10 = 14 characters, which is this scanLength. R02T appears again later with lengths 16 and
    // 22, so prefix alone does not pick one row.
    third.setScanLength(14);
    // Every row uses one paragraph and an empty separator except the last two, which use three
    // paragraphs joined by "-".
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    // Grouped and anchored at both ends, so the whole code must fit. R02T0123456789 matches, while
    // adding an eleventh digit fails the {10} count.
    third.setRegularExpression("(^(R02T)[0-9]{10}$)");
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0022");
    third.setSecondRuleId("CODE0022");
    third.setEncryptId(null);
    third.setPrefix("ENT");
    third.setPostfix(null);
    // ENT plus 20 digits in the expression below gives 3 + 20 = 23, the same as this length; a
    // later ENT row under CODE0021 has length 19 and no expression.
    third.setScanLength(23);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression("(^(ENT)[0-9]{20}$)");
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0028");
    third.setSecondRuleId("CODE0028");
    third.setEncryptId(null);
    // IA rows set no expression, so the row fixes only prefix, 14-character length, one paragraph
    // and charType 0.
    third.setPrefix("IA");
    third.setPostfix(null);
    third.setScanLength(14);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0029");
    third.setSecondRuleId("CODE0029");
    third.setEncryptId(null);
    // With a two-character prefix and length 8, six characters follow IC.
    third.setPrefix("IC");
    third.setPostfix(null);
    third.setScanLength(8);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // DD appears again further down under the same id with length 10, so only scanLength tells
    // these two rows apart.
    third.setPrefix("DD");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0004");
    third.setSecondRuleId("CODE0004");
    third.setEncryptId(null);
    // CQ has this 12-character row without an expression and a later 10-character row whose
    // expression requires eight digits.
    third.setPrefix("CQ");
    third.setPostfix(null);
    third.setScanLength( 12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("Z");
    third.setPostfix(null);
    // Z plus the 11 digits required below is 1 + 11 = 12 characters. A later Z row has length 10
    // with a 9-digit expression and charType 1.
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression("(^(Z)[0-9]{11}$)");//严格条码
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // The prefix is an empty string rather than null, while postfix stays null; this row fixes
    // length 12 and charType 0 without an expression.
    third.setPrefix("");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    third.setPrefix("DWB");
    third.setPostfix(null);
    // DWB plus the 9 digits required below is 3 + 9 = 12. This is the same expression the main
    // method tests, and a later DWB row has length 10 with no expression.
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression("(^(DWB)[0-9]{9}$)");//严格条码
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    // DZB occurs twice in a row, with lengths 12 and 10 and otherwise identical settings.
    third.setPrefix("DZB");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    third.setPrefix("DZB");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // The 10-character partner of the DD row above.
    third.setPrefix("DD");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0011");
    third.setSecondRuleId("CODE0011");
    third.setEncryptId(null);
    // K appears under CODE0011 with lengths 10 and 9, and under CODE0006 with length 4, so the id
    // here depends on length as well as prefix.
    third.setPrefix("K");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // A code such as 8800 followed by 14 digits begins with 8, 88, 880 and 8800. Three of those
    // four rows (880, 8800, 88) also have length 18, so that code fits more than one row; the list
    // keeps 880 ahead of 8800, and both ahead of 88.
    third.setPrefix("880");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression( null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    // WB has this 12-character row with charType 0, and a later 10-character row with charType 1.
    third.setPrefix("WB");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // D also appears further down with length 10 and charType 1.
    third.setPrefix("D");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // NZ has only this one 12-character row.
    third.setPrefix("NZ");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // The single-digit prefix 8 has rows of lengths 12 and 10; the 18-character codes starting
    // with 8 belong to the 88x rows instead.
    third.setPrefix("8");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // G also appears further down with length 10 and charType 1.
    third.setPrefix("G");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // V also appears further down with length 10 and charType 1.
    third.setPrefix("V");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // C has rows of length 12 and 10 under CODE0001, and of length 4 under CODE0024.
    third.setPrefix("C");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // Four-character prefix with length 18 leaves 14 characters after 8800. Such a code also
    // starts with 880 and 88, whose rows have the same length.
    third.setPrefix("8800");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    third.setPrefix("ZB");
    third.setPostfix(null);
    // ZB followed by 8 digits is 2 + 8 = 10 characters, the scanLength. This row sets charType 1,
    // while the expression admits only digits after ZB.
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression("(^(ZB)[0-9]{8}$)");
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0019");
    third.setSecondRuleId("CODE0019");
    third.setEncryptId(null);
    // H under CODE0019 has this 12-character row with charType 0, and a later 10-character row
    // with charType 1.
    third.setPrefix("H");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // Y appears under CODE0001 with lengths 12 and 10 (both charType 0), and under CODE0017 with
    // length 4.
    third.setPrefix("Y");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    // A second ZB row: 12 characters, charType 0 and no expression, alongside the 10-character row
    // above.
    third.setPrefix("ZB");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0018");
    third.setSecondRuleId("CODE0018");
    third.setEncryptId(null);
    // CODE0018 also has a 4-character row with prefix A.
    third.setPrefix("CP");
    third.setPostfix(null);
    third.setScanLength( 10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // A three-digit prefix with length 12 leaves 9 characters after 431.
    third.setPrefix("431");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("8");
    third.setPostfix(null);
    // The 10-character companion of the 12-character row for prefix 8.
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("C");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    // Every CODE0021 row in this table has length 19 and every CODE0022 row length 23. ENT, LTL,
    // FLT, MOT, RAI, BUS, TFS and OTH each appear under both ids, so only the length separates
    // their rows.
    third.setPrefix("ENT");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    third.setPrefix("LTL");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0022");
    third.setSecondRuleId("CODE0022");
    third.setEncryptId(null);
    third.setPrefix("LTL");
    third.setPostfix(null);
    third.setScanLength(23);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // The prefix is itself 10 characters, equal to scanLength 10, so nothing follows it. Such a
    // code also starts with W, whose row further down has the same length, charType and id.
    third.setPrefix("WNOHEAD999");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    // The first of several 10-character rows with charType 1 and a two-letter prefix, alongside
    // HQ, LQ, QD and ML.
    third.setPrefix("BQ");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("D");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    third.setPrefix("HQ");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0003");
    third.setSecondRuleId("CODE0003");
    third.setEncryptId(null);
    third.setPrefix("LQ");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0004");
    third.setSecondRuleId("CODE0004");
    third.setEncryptId(null);
    // CQ followed by the 8 digits the expression requires is 2 + 8 = 10, the scanLength; the
    // earlier CQ row of length 12 sets no expression.
    third.setPrefix("CQ");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression("(^(CQ)[0-9]{8}$)");
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0010");
    third.setSecondRuleId("CODE0010");
    third.setEncryptId(null);
    // An empty-prefix row of length 6 under CODE0010. The YTG, YTH and YTB rows further down share
    // this id and length.
    third.setPrefix("");
    third.setPostfix(null);
    third.setScanLength(6);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0012");
    third.setSecondRuleId("CODE0012");
    third.setEncryptId(null);
    // An empty-prefix row of length 8 under CODE0012.
    third.setPrefix("");
    third.setPostfix(null);
    third.setScanLength(8);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0007");
    third.setSecondRuleId("CODE0007");
    third.setEncryptId(null);
    third.setPrefix("T");
    third.setPostfix(null);
    // Length 4 with a one-character prefix leaves three more characters. T, M, K, L, A, Y, O and C
    // each have such a row under a different id.
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0005");
    third.setSecondRuleId("CODE0005");
    third.setEncryptId(null);
    third.setPrefix("M");
    third.setPostfix(null);
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0006");
    third.setSecondRuleId("CODE0006");
    third.setEncryptId(null);
    third.setPrefix("K");
    third.setPostfix(null);
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0009");
    third.setSecondRuleId("CODE0009");
    third.setEncryptId(null);
    third.setPrefix("L");
    third.setPostfix(null);
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0011");
    third.setSecondRuleId("CODE0011");
    third.setEncryptId(null);
    third.setPrefix("K");
    third.setPostfix(null);
    third.setScanLength(9);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0013");
    third.setSecondRuleId("CODE0013");
    third.setEncryptId(null);
    // BB has the only two-letter prefix among the 4-character rows except ZT.
    third.setPrefix("BB");
    third.setPostfix(null);
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);
    
    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0014");
    third.setSecondRuleId("CODE0014");
    third.setEncryptId(null);
    third.setPrefix("ZT");
    third.setPostfix(null);
    // ZT plus the two digits the expression requires gives 2 + 2 = 4 characters.
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression("(^(ZT)[0-9]{2}$)");
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0018");
    third.setSecondRuleId("CODE0018");
    third.setEncryptId(null);
    // A also appears under CODE0002 with length 10 and charType 1.
    third.setPrefix("A");
    third.setPostfix(null);
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0017");
    third.setSecondRuleId("CODE0017");
    third.setEncryptId(null);
    third.setPrefix("Y");
    third.setPostfix(null);
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // E has only this 10-character row with charType 1.
    third.setPrefix("E");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // Another empty-prefix row: length 10 with charType 1, unlike the 12-character empty-prefix
    // row earlier, which uses charType 0.
    third.setPrefix("");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0004");
    third.setSecondRuleId("CODE0004");
    third.setEncryptId(null);
    // TEYO is a leading part of TEYOG, TEYOL and TEYOH, and all four rows share length 14 and
    // CODE0004. A TEYOG code therefore fits this row as well as its own.
    third.setPrefix("TEYO");
    third.setPostfix(null);
    third.setScanLength(14);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("Z");
    third.setPostfix(null);
    // Z plus the 9 digits required below is 1 + 9 = 10 characters, matching this scanLength; this
    // row uses charType 1.
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression("(^(Z)[0-9]{9}$)");
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0010");
    third.setSecondRuleId("CODE0010");
    third.setEncryptId(null);
    // Three-letter prefix with length 6 leaves three characters after YTG; YTH and YTB follow the
    // same shape.
    third.setPrefix("YTG");
    third.setPostfix(null);
    third.setScanLength(6);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0004");
    third.setSecondRuleId("CODE0004");
    third.setEncryptId(null);
    third.setPrefix("TEYOG");
    third.setPostfix(null);
    third.setScanLength(14);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0010");
    third.setSecondRuleId("CODE0010");
    third.setEncryptId(null);
    third.setPrefix("YTH");
    third.setPostfix(null);
    third.setScanLength(6);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // The 10-character V row, with charType 1 where the 12-character V row has 0.
    third.setPrefix("V");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // QD and S rows share length 10, charType 1 and CODE0001.
    third.setPrefix("QD");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("S");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0004");
    third.setSecondRuleId("CODE0004");
    third.setEncryptId(null);
    third.setPrefix("TEYOL");
    third.setPostfix(null);
    third.setScanLength(14);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0015");
    third.setSecondRuleId("CODE0015");
    third.setEncryptId(null);
    // O has only this 4-character row under CODE0015.
    third.setPrefix("O");
    third.setPostfix(null);
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    // A has a 10-character row under CODE0002 and a 4-character row under CODE0018.
    third.setPrefix("A");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    // ML is a 10-character, charType 1 row under CODE0002.
    third.setPrefix("ML");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0004");
    third.setSecondRuleId("CODE0004");
    third.setEncryptId(null);
    third.setPrefix("TEYOH");
    third.setPostfix(null);
    third.setScanLength(14);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0010");
    third.setSecondRuleId("CODE0010");
    third.setEncryptId(null);
    third.setPrefix("YTB");
    third.setPostfix(null);
    third.setScanLength(6);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // The 10-character G row uses charType 1, where the 12-character G row uses 0.
    third.setPrefix("G");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0019");
    third.setSecondRuleId("CODE0019");
    third.setEncryptId(null);
    third.setPrefix("H");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0020");
    third.setSecondRuleId("CODE0020");
    third.setEncryptId(null);
    // QF is the only row under CODE0020.
    third.setPrefix("QF");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    // FLT, MOT, RAI, BUS, TFS and OTH rows repeat here under CODE0021 with length 19 and again
    // below under CODE0022 with length 23.
    third.setPrefix("FLT");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    third.setPrefix("MOT");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    third.setPrefix("RAI");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    third.setPrefix("BUS");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    third.setPrefix("TFS");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    third.setPrefix("OTH");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0022");
    third.setSecondRuleId("CODE0022");
    third.setEncryptId(null);
    // The CODE0022 copies of the three-letter prefixes, each 23 characters long.
    third.setPrefix("FLT");
    third.setPostfix(null);
    third.setScanLength(23);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0022");
    third.setSecondRuleId("CODE0022");
    third.setEncryptId(null);
    third.setPrefix("MOT");
    third.setPostfix(null);
    third.setScanLength(23);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0022");
    third.setSecondRuleId("CODE0022");
    third.setEncryptId(null);
    third.setPrefix("RAI");
    third.setPostfix(null);
    third.setScanLength(23);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0022");
    third.setSecondRuleId("CODE0022");
    third.setEncryptId(null);
    third.setPrefix("BUS");
    third.setPostfix(null);
    third.setScanLength(23);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0022");
    third.setSecondRuleId("CODE0022");
    third.setEncryptId(null);
    third.setPrefix("TFS");
    third.setPostfix(null);
    third.setScanLength(23);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0022");
    third.setSecondRuleId("CODE0022");
    third.setEncryptId(null);
    third.setPrefix("OTH");
    third.setPostfix(null);
    third.setScanLength(23);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0024");
    third.setSecondRuleId("CODE0024");
    third.setEncryptId(null);
    // C under CODE0024 is 4 characters, far shorter than the 10- and 12-character C rows under
    // CODE0001.
    third.setPrefix("C");
    third.setPostfix(null);
    third.setScanLength(4);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0025");
    third.setSecondRuleId("CODE0025");
    third.setEncryptId(null);
    // SJ and FC are single 10-character rows under their own ids.
    third.setPrefix("SJ");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0026");
    third.setSecondRuleId("CODE0026");
    third.setEncryptId(null);
    third.setPrefix("FC");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // W with length 10 and charType 1 also fits codes that begin with WNOHEAD999 or WB and have 10
    // characters, since those prefixes start with W.
    third.setPrefix("W");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    // WAC, RAL and TPL join the 19-character CODE0021 group; they have no 23-character
    // counterparts.
    third.setPrefix("WAC");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    // PBL is the only 19-character row under CODE0002, and it uses charType 1.
    third.setPrefix("PBL");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    third.setPrefix("RAL");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0027");
    third.setSecondRuleId("CODE0027");
    third.setEncryptId(null);
    // CAE is a 12-character row under CODE0027 with charType 1.
    third.setPrefix("CAE");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(1);//0,num,1,string 
    list.add(third);
    
    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0021");
    third.setSecondRuleId("CODE0021");
    third.setEncryptId(null);
    third.setPrefix("TPL");
    third.setPostfix(null);
    third.setScanLength(19);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    // DWB of length 10 has no expression, unlike the 12-character DWB row.
    third.setPrefix("DWB");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("Y");
    third.setPostfix(null);
    // The 10-character Y row keeps charType 0, the same as the 12-character one.
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);//0,num,1,string 
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0002");
    third.setSecondRuleId("CODE0002");
    third.setEncryptId(null);
    third.setPrefix("WB");
    third.setPostfix(null);
    third.setScanLength(10);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    // From here on the rows no longer carry the charType note, but the values are the same 0/1
    // codes.
    third.setCharType(1);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // R02TD (16) and R02TDD (14) both start with R02T, which has rows of lengths 14, 16 and 22. A
    // 16-character R02TD code therefore fits this row and the later 16-character R02T row, and a
    // 14-character R02TDD code fits the first R02T row's length.
    third.setPrefix("R02TD");
    third.setPostfix(null);
    third.setScanLength(16);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("R02TDD");
    third.setPostfix(null);
    third.setScanLength(14);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("885");
    third.setPostfix(null);
    // 885, 886, 887 and 99 continue the 18-character group whose codes also begin with 8 or 88.
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("886");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("887");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("99");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);


    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // 881, 883, 882, 884, 888 and 889 complete the 88x set, each 18 characters long; every such
    // code also starts with 88, whose row comes later with the same length.
    third.setPrefix("881");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("883");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("882");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("884");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);
 
    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("888");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("889");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // B has only this 12-character row.
    third.setPrefix("B");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("R02T");
    third.setPostfix(null);
    // R02T with length 16 has no expression, unlike the 14-character R02T row at the top.
    third.setScanLength(16);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    third.setPrefix("R02T");
    third.setPostfix(null);
    // The longest R02T row: 22 characters, 18 after the prefix.
    third.setScanLength(22);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0001");
    third.setSecondRuleId("CODE0001");
    third.setEncryptId(null);
    // Two-character prefix with length 18; every 88x code above also starts with 88 and has the
    // same length.
    third.setPrefix("88");
    third.setPostfix(null);
    third.setScanLength(18);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("CODE0019");
    third.setSecondRuleId("CODE0019");
    third.setEncryptId(null);
    // HD starts with H, and the CODE0019 H row of length 12 matches this length and id too, so an
    // HD code fits both rows.
    third.setPrefix("HD");
    third.setPostfix(null);
    third.setScanLength(12);
    third.setParagraphNum(1);
    third.setSeparativeSign("");
    third.setRegularExpression(null);
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("tt");
    third.setSecondRuleId("tt");
    third.setEncryptId(null);
    third.setPrefix("");
    // Postfix is an empty string here, not the null used by the single-paragraph rows.
    third.setPostfix("");
    // Three 3-digit paragraphs joined by two "-" signs give 3 + 1 + 3 + 1 + 3 = 11 characters, the
    // scanLength; 123-456-789 is such a code.
    third.setScanLength(11);
    // Three paragraphs with one separator means two separators in the code, which the expression
    // spells out literally.
    third.setParagraphNum(3);
    third.setSeparativeSign("-");
    third.setRegularExpression("(^[0-9]{3}-[0-9]{3}-[0-9]{3}$)");
    third.setCharType(0);
    list.add(third);

    third = new ScanRuleThirdDto();
    third.setFirstRuleId("1");
    third.setSecondRuleId("1");
    third.setEncryptId(null);
    third.setPrefix("X");
    third.setPostfix("Y");
    // The expression allows X, two digits, "-", two digits, "-" and Y, for 1 + 2 + 1 + 2 + 1 + 1 =
    // 8 characters; X12-34-Y is an example. The prefix X and postfix Y are the first and last
    // characters, and the paragraphs are X12, 34 and Y.
    third.setScanLength(8);
    third.setParagraphNum(3);
    third.setSeparativeSign("-");
    third.setRegularExpression("(^[X][0-9]{2}-[0-9]{2}-Y$)");
    third.setCharType(0);
    list.add(third);
  }
 
 
  /**
   * Tests one sample against the DWB expression from the table and prints the result; it neither
   * reads nor changes the list.
   */
  public static void main(String[] args) {
    // Pattern.matches compiles the expression on each call and requires the whole input to match.
    // DWB089022001 is DWB plus 9 digits, 12 characters, so this prints true; one more digit, or a
    // letter in place of a digit, would print false.
    boolean t = Pattern.matches("(^(DWB)[0-9]{9}$)", "DWB089022001");
    System.out.println(t);
  }

}
