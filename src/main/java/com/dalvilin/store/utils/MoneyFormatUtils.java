/*
 * Formats money: formatChineseAmount spells an amount in Chinese capital numerals with units,
 * formatAmount and formatWithUnit render grouped two-decimal strings with an optional unit,
 * parseAmount and the sum methods add strings through BigDecimal, and styleUnitText sizes parts of
 * a display string. The static unit settings are shared by every caller in the process.
 */
package com.dalvilin.store.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 描述：格式化金额
 *
 * 显示格式为 large size 0.01, samll size 元
 */
public class MoneyFormatUtils {

    /**
     * formatWithUnit reads showUnit, useCustomUnit and customUnit; unit is separate and is only
     * read and written through getUnit and setUnit.
     */
    private static boolean showUnit = true;
    private static boolean useCustomUnit = false;
    private static String customUnit = "元";
    private static String unit = "元";

    private static final String simpleChineseCharacter = "零壹贰叁肆伍陆柒捌玖";
    /**
     * The position index picks the unit: 0 is 分, 1 角, 2 圆, 3 to 5 拾佰仟, 6 万, 7 to 9 拾佰仟 again, and
     * 10 亿.
     */
    private static final String unitCharacter = "分角圆拾佰仟万拾佰仟亿";

    /**
     * 将金额标为中文
     *
     * @param digit double 输入的数字
     * @return 转换后的中文
     */
    private static final String formatChineseAmount(double digit, boolean ignoreCent, boolean appendEnd) {
        String ret = "";

        DecimalFormat df = new DecimalFormat("0.00");
        // Always two decimals, so the two lowest positions are cents and tenths: 1234.5 becomes
        // "1234.50".
        String dstr = df.format(digit);

        if (!ignoreCent) {
            char c = ' ';
            // 从低位向高位处理，started 表示是否已遇到第一个非零位
            boolean started = false;
            for (int i = dstr.length() - 1, index = 0; i >= 0; --i) {
                char theChar = dstr.charAt(i);

                // Zeros below the first nonzero digit emit nothing except the unit at the 圆, 万 or
                // 亿 positions: 100 gives "圆" for the ones place and then "壹佰", ending as 壹佰圆整.
                if (theChar == '0' && !started) {
                    if (index == 2 || index == 6) { ret = unitCharacter.charAt(index) + ret; }
                    else if (index == 10) { ret = unitCharacter.charAt(index) + (ret.charAt(0) == '万' ? ret.substring(1) : ret); }
                    // After 亿 the index wraps from 11 to 3, so positions above 亿 reuse 拾, 佰, 仟 and
                    // 万.
                    if (++index > 10) index -= 8;
                    continue;
                }

                if (theChar == '.' && !started) continue;

                if (theChar >= '0' && theChar <= '9') {
                    if (theChar == '0') {
                        // c remembers the last emitted digit, so a run of zeros yields one 零: 1005
                        // reads 伍圆, then 零 for the tens, nothing for the hundreds, then 壹仟, giving
                        // 壹仟零伍圆整.
                        if (theChar == c) {
                            if (index == 2 || index == 6) { ret = unitCharacter.charAt(index) + ret; }
                            else if (index == 10) { ret = unitCharacter.charAt(index) + (ret.charAt(0) == '万' ? ret.substring(1) : ret); }
                        }
                        else {
                            if (index == 2 || index == 6 || index == 10) { ret = unitCharacter.charAt(index) + ret; }
                            else { ret = simpleChineseCharacter.charAt(0) + ret; }
                            c = theChar;
                        }
                    }
                    else {
                        // A nonzero digit at 亿 drops a bare 万 left by an all-zero 万 group, as the
                        // zero branches do too.
                        if (index == 10 && ret.charAt(0) == '万') ret = ret.substring(1);
                        ret = String.valueOf(simpleChineseCharacter.charAt(theChar - '0')) + unitCharacter.charAt(index) + ret;
                        c = theChar;
                    }
                    if (++index > 10) index -= 8;
                }
                started = true;
            }

            // Leading units and 零 are stripped from the front; for 0 the sole "圆" goes, leaving an
            // empty string that becomes 零圆.
            for (char first = ret.charAt(0); unitCharacter.indexOf(first) >= 0 || first == '零'; first = ret.charAt(0)) {
                ret = ret.substring(1);
                if (ret.length() <= 1) break;
            }

            if (ret.length() == 0) ret = "零圆";
        }
        else {
            for (int i = dstr.length() - 1, index = 0; i >= 0; --i) {
                char theChar = dstr.charAt(i);
                if (theChar < '0' || theChar > '9') continue;
                ret = String.valueOf(simpleChineseCharacter.charAt(theChar - '0')) + unitCharacter.charAt(index) + ret;
                if (++index > 10) index -= 8;
            }
        }

        // 整 is appended unless the text ends in 分: 1234.5 gives 壹仟贰佰叁拾肆圆伍角整, while 1.23 gives
        // 壹圆贰角叁分.
        return ret + (appendEnd || ret.charAt(ret.length() - 1) != '分' ? "整" : "");
    }

    public static String toChineseAmount(String digit) {
        double dd = 0.0;
        try {
            dd = Double.valueOf(digit);
        } catch (NumberFormatException e) {
            return "";
        }
        return formatChineseAmount(dd, false, false);
    }

    /**
     * 格式化金额
     *
     * @param s (s.length() >= 1)
     * @return 格式化后的字符串数字
     */
    public static String formatAmount(String s){
        Double d = 0.0d;
        if(s == null || s.equals("") || s.length() < 1){
            return String.format("%,.2f", d);
        }
        // Grouping commas are stripped before parsing and added back by %,: "1,234.5" becomes
        // "1,234.50" in a locale with comma grouping, and unparsable text formats as 0.00.
        String newStr = s.replace(",", "");
        try{
            d = Double.valueOf(newStr);
        }catch (NumberFormatException nfe){
            nfe.printStackTrace();
        }
        return String.format("%,.2f", d);
    }


    public static String formatDecimal(double d, int f) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(f);
        // Exactly f fraction digits: formatDecimal(3.14159, 2) gives "3.14".
        df.setMinimumFractionDigits(f);
        return df.format(d);
    }

    public static String formatWithUnit(String digit, String unit){
        // The unit parameter is replaced: empty when units are hidden, customUnit when that is
        // enabled, otherwise the caller's value.
        unit = showUnit ? (useCustomUnit ? customUnit : unit) : "";
        return StringUtils.concat(formatAmount(digit), unit);
    }

    public static void setShowUnit(boolean b){
        showUnit = b;
    }

    public static void setCustomUnit(boolean b, String customUnit){
        useCustomUnit = b;
        MoneyFormatUtils.customUnit = customUnit;
    }

    /**
     * 从字符串中解析出金额
     *
     * @param s (s.length() >= 1)
     * @return double
     */
    public static double parseAmount(String s){
        double result = 0.0d;
        // Commas are not stripped here, so "1,000" fails to parse and yields 0.0 after a printed
        // trace.
        if(s == null || s.length() < 1){
            return 0.0d;
        }
        try{
            result = Double.valueOf(s);
        }catch (NumberFormatException nfe){
            nfe.printStackTrace();
        }
        return result;
    }

    /**
     * 精确的浮点数相加运算
     *
     * @param s
     * @return 格式化后的字符串数字
     */
    public static String sumStrings(String... s){
        double result = 0.0d;
        for(int i = 0; i < s.length; i++){
            result = sumDoubles(result, parseAmount(s[i]));//这里使用精确浮点型相加运算
        }
        return String.valueOf(result);
    }

    public static double sumDoubles(double... v) {
        BigDecimal result = new BigDecimal("0.0");
        for (int i = 0; i < v.length; i++) {
            // Double.toString gives the shortest decimal form, so BigDecimal adds 0.1 and 0.2
            // exactly to 0.3 instead of 0.30000000000000004.
            result = result.add(new BigDecimal(Double.toString(v[i])));
        }
        return result.doubleValue();
    }

    public static void setUnit(String w) {
        unit = w;
    }

    public static String getUnit() {
        return unit;
    }

    /**
     * 文字到SpannableString
     * @param destinationString 目标字符串
     * @param mainTextSize 数字字符大小（大字符）
     * @param lastHalfTextSize 刚才字符大小（小字符）
     * @return SpannableString 大小字符字符串
     */
    public static SpannableString styleUnitText(String destinationString, int mainTextSize, int lastHalfTextSize) {

        SpannableString ss = new SpannableString(destinationString);

        // Needs at least three characters. For "12.50元" the first three characters "12." get
        // mainTextSize, the last "元" gets lastHalfTextSize, and "50" keeps its default size.
        ss.setSpan(new AbsoluteSizeSpan(mainTextSize), 0, destinationString.length()-3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(lastHalfTextSize), destinationString.length() - 1, destinationString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //设置描述区域的字提大小
        int inputDescrSize = destinationString.length();
        // This span has zero length at the very end and covers none of the given characters.
        ss.setSpan(new AbsoluteSizeSpan(lastHalfTextSize),inputDescrSize,inputDescrSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }

}
