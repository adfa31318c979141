package cn.com.torbevik.coresystem.module.logic.mdmorganization.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to pinyin (pinyin4j): lower case, without tones, "v" for u-umlaut;
 * characters that are not Chinese are kept as they are.
 */
public final class PinyinUtil {

	private PinyinUtil() {
	}

	/**
	 * A new format per call, so no mutable format object is shared between threads.
	 */
	private static HanyuPinyinOutputFormat format() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		return format;
	}

	/**
	 * One element per character of the text: the (first) pinyin of a Chinese character, the
	 * character itself otherwise. A null text gives an empty array.
	 */
	public static String[] stringToPinyin(String text) {
		if (text == null) {
			return new String[0];
		}
		HanyuPinyinOutputFormat format = format();
		// One slot per UTF-16 char: a character outside the Basic Multilingual Plane fills two
		// slots.
		String[] result = new String[text.length()];
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Set first so the character stays when no pinyin is found or the format is refused.
			result[i] = String.valueOf(c);
			try {
				String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
				if (pinyin != null && pinyin.length > 0) {
					result[i] = pinyin[0];
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// keeps the character
			}
		}
		return result;
	}

	/** The elements joined without separator. */
	public static String stringArrayToString(String[] array) {
		return stringArrayToString(array, "");
	}

	public static String stringArrayToString(String[] array, String separator) {
		if (array == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			// Separator only between elements: {"a","b"} with "-" gives "a-b"; a null element
			// still gets its separators, so {"a",null,"c"} gives "a--c".
			if (i > 0 && separator != null) {
				sb.append(separator);
			}
			if (array[i] != null) {
				sb.append(array[i]);
			}
		}
		return sb.toString();
	}

	/** The pinyin of the whole text, joined without separator. */
	public static String hanziToPinyin(String text) {
		// A null text gives "", through the empty array.
		return stringArrayToString(stringToPinyin(text));
	}
}
