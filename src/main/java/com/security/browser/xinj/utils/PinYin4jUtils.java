/*
 * Turns a string into pinyin one char at a time with pinyin4j, in lowercase and without tones,
 * building a new output format on each call.
 */
package com.security.browser.xinj.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (the analytics event names)
 */
public class PinYin4jUtils {

    /**
     * The pinyin of each Chinese character, without tones; other characters stay as they are.
     */
    public static String getPinYin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // Each char is looked up on its own, and a character with several readings gets only its
        // first entry. Chars with no pinyin, such as letters, digits and punctuation, yield null
        // and are copied as they are, so "a中1" becomes "azhong1". A null name throws a
        // NullPointerException.
        for (char c : name.toCharArray()) {
            try {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A rejected format combination leaves that char unconverted instead of failing
                // the whole string.
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
