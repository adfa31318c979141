package com.talnelin.coresystem.module.exptransfer.client.formatter;

import java.util.regex.Pattern;

import com.talnelin.coresystem.module.exptransfer.client.common.DownTypeConstant;

/**
 * Field checks for the PDA adapter messages. Every method takes the value as json-lib's getString
 * returns it (a JSON null arrives as the text "null") and answers true when the value is
 * acceptable for that field. Required fields must be non-blank; optional fields may be blank but
 * must still fit their length when present.
 */
public class AdapterMsgFieldValidate {

    /**
     * Used with matches(), so the whole text must be ASCII digits; an empty text never matches.
     */
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    /**
     * Admits a minus sign, so decimal() must reject negatives separately; no leading dot (".5")
     * and no exponent.
     */
    private static final Pattern DECIMAL = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");

    /** yyyy-MM-dd HH:mm:ss.SSS, the format AdapterHelperUtil parses. */
    private static final Pattern DATE_TIME = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]{3}");

    /**
     * Compared case-sensitively and untrimmed, so "new" or " NEW" fail.
     */
    private static final String AUX_OP_CODE_NEW = "NEW";
    private static final String AUX_OP_CODE_DEL = "DELETE";
    private static final String AUX_OP_CODE_UPD = "UPDATE";

    private AdapterMsgFieldValidate() {
    }

    /** Null, empty, only blanks, or the json-lib text of a JSON null. */
    public static boolean isBlank(String value) {
        // The "null" test is case-sensitive after trimming: "NULL" is not blank, but a real value
        // of "null" is.
        return value == null || value.trim().length() == 0 || "null".equals(value.trim());
    }

    /** Non-blank and at most maxLength characters. */
    public static boolean required(String value, int maxLength) {
        // Length is taken on the untrimmed value, so surrounding blanks count toward maxLength.
        return !isBlank(value) && value.length() <= maxLength;
    }

    /** Blank, or at most maxLength characters. */
    public static boolean optional(String value, int maxLength) {
        return isBlank(value) || value.length() <= maxLength;
    }

    /** Non-blank, digits only, at most maxLength digits. */
    public static boolean digits(String value, int maxLength) {
        // Digits are matched on the trimmed text but length on the raw one: " 123 " fails
        // digits(value, 4) at length 5.
        return required(value, maxLength) && DIGITS.matcher(value.trim()).matches();
    }

    /** Non-blank decimal number such as 12 or 3.50, not negative. */
    public static boolean decimal(String value) {
        // The regex guarantees parseDouble cannot throw; "-0" and "-0.00" pass because -0.0 >= 0.
        // There is no length limit.
        return !isBlank(value) && DECIMAL.matcher(value.trim()).matches() && Double.parseDouble(value.trim()) >= 0;
    }

    /** Non-blank date-time in the form yyyy-MM-dd HH:mm:ss.SSS. */
    public static boolean dateTime(String value) {
        return !isBlank(value) && DATE_TIME.matcher(value.trim()).matches();
    }

    /** Blank, or a date-time in the form yyyy-MM-dd HH:mm:ss.SSS. */
    public static boolean optionalDateTime(String value) {
        return isBlank(value) || dateTime(value);
    }

    // ------------------------------------------------------------------ message envelope

    /** Message type: up to four digits, normally zero-padded, e.g. 0100 (AdapterMsgProc parses it as an int). */
    public static boolean mty(String value) {
        // No trimming and no blank test: "" and "null" fail, as do values with blanks; "100"
        // passes as well as "0100".
        return value != null && value.length() <= 4 && DIGITS.matcher(value).matches();
    }

    /** Trace number that the reply echoes back. */
    public static boolean trace(String value) {
        return required(value, 50);
    }

    // ------------------------------------------------------------------ op record

    public static boolean opCode(String value) {
        return digits(value, 4);
    }

    public static boolean waybillNo(String value) {
        return required(value, 50);
    }

    public static boolean returnWaybillNo(String value) {
        return optional(value, 50);
    }

    public static boolean containerNo(String value) {
        return required(value, 50);
    }

    public static boolean expType(String value) {
        return required(value, 20);
    }

    public static boolean pkgQty(String value) {
        return digits(value, 9);
    }

    public static boolean volume(String value) {
        return decimal(value);
    }

    public static boolean weighWeight(String value) {
        return decimal(value);
    }

    public static boolean feeFlag(String value) {
        return optional(value, 10);
    }

    public static boolean orgCode(String value) {
        return required(value, 20);
    }

    public static boolean nextOrgCode(String value) {
        return required(value, 20);
    }

    public static boolean desOrgCode(String value) {
        return required(value, 20);
    }

    public static boolean sourceOrgCode(String value) {
        return required(value, 20);
    }

    /** NEW, DELETE or UPDATE. */
    public static boolean auxOpCode(String value) {
        // Null gives false since equals is called on the constants.
        return AUX_OP_CODE_NEW.equals(value) || AUX_OP_CODE_DEL.equals(value) || AUX_OP_CODE_UPD.equals(value);
    }

    public static boolean createTime(String value) {
        return dateTime(value);
    }

    public static boolean modifyTime(String value) {
        return optionalDateTime(value);
    }

    public static boolean createUserCode(String value) {
        return required(value, 20);
    }

    public static boolean createUserName(String value) {
        return required(value, 50);
    }

    public static boolean createOrgCode(String value) {
        return required(value, 20);
    }

    /** The terminal as stored, which may carry the appended /terminalCode/version. */
    public static boolean createTerminal(String value) {
        return required(value, 100);
    }

    public static boolean deviceType(String value) {
        return required(value, 20);
    }

    public static boolean remark(String value) {
        return optional(value, 500);
    }

    public static boolean driverNo(String value) {
        return required(value, 20);
    }

    public static boolean backGateSealNo(String value) {
        return required(value, 50);
    }

    public static boolean sealStatus(String value) {
        return required(value, 10);
    }

    public static boolean frequencyNo(String value) {
        return required(value, 20);
    }

    public static boolean lineNo(String value) {
        return required(value, 50);
    }

    public static boolean lineFrequencyNo(String value) {
        return required(value, 50);
    }

    public static boolean handonType(String value) {
        return required(value, 10);
    }

    public static boolean stayType(String value) {
        return required(value, 20);
    }

    public static boolean empCode(String value) {
        return required(value, 20);
    }

    public static boolean empName(String value) {
        return required(value, 50);
    }

    public static boolean expressContentCode(String value) {
        return required(value, 20);
    }

    public static boolean effectiveTypeCode(String value) {
        return required(value, 20);
    }

    public static boolean effectiveFeeCode(String value) {
        return optional(value, 20);
    }

    public static boolean businessTypeCode(String value) {
        return optional(value, 20);
    }

    public static boolean airForbidden(String value) {
        return optional(value, 10);
    }

    // ------------------------------------------------------------------ signature / delivery failure

    public static boolean signoffTypeCode(String value) {
        return required(value, 20);
    }

    public static boolean receiverSignoff(String value) {
        return required(value, 50);
    }

    public static boolean deliveryFailReasonCode(String value) {
        return required(value, 20);
    }

    public static boolean contact(String value) {
        return optional(value, 50);
    }

    public static boolean contactTime(String value) {
        return optionalDateTime(value);
    }

    public static boolean contactResult(String value) {
        return optional(value, 200);
    }

    // ------------------------------------------------------------------ automatic sorting line

    /** Sorting type, must not be empty. */
    public static boolean type(String value) {
        return required(value, 20);
    }

    /** Automatic sorting line, must not be empty. */
    public static boolean line(String value) {
        return required(value, 50);
    }

    public static boolean lattice(String value) {
        return required(value, 50);
    }

    /** PDA number, must not be empty. */
    public static boolean PDA_NO(String value) {
        return required(value, 50);
    }

    // ------------------------------------------------------------------ login / base data (mty 0800)

    public static boolean username(String value) {
        return required(value, 50);
    }

    public static boolean passWord(String value) {
        return required(value, 100);
    }

    public static boolean timid(String value) {
        return required(value, 50);
    }

    /** Base-data version: a number, parsed later with getLong. */
    public static boolean version(String value) {
        // Nineteen digits is the length of Long.MAX_VALUE.
        return digits(value, 19);
    }

    /** Base-data down type: the name of one of the DownTypeToRecord constants, e.g. LINE, EMP, SCAN_RULE. */
    public static boolean downType(String value) {
        // Also covers null, so the loop never compares against null.
        if (isBlank(value)) {
            return false;
        }
        // A scan instead of valueOf, which throws IllegalArgumentException on unknown names; the
        // match is exact and case-sensitive, with no trimming.
        for (DownTypeConstant.DownTypeToRecord en : DownTypeConstant.DownTypeToRecord.values()) {
            if (en.name().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
