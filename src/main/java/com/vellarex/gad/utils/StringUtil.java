/*
 * Static helpers for dates, fen and yuan amounts, password, ID card and mobile number checks, the
 * app version name and a simple alert dialog.
 */
package com.vellarex.gad.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {
    /**
     * Per-digit weights for the first 17 ID digits; the weighted sum mod 11 picks the expected
     * check character from ID_CHECK_CODES.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String dateToString(Date date, String pattern) {
        // A new formatter each call means no formatter state is shared between threads; the
        // default locale and time zone apply.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Formats a date given as epoch milliseconds.
     */
    public static String dateToString(String millis, String pattern) {
        // Text that is not a whole number throws NumberFormatException.
        return dateToString(new Date(Long.parseLong(millis.trim())), pattern);
    }

    public static String longDateToString(String millis, String pattern) {
        return dateToString(millis, pattern);
    }

    /**
     * Amount in fen (text) to yuan text, e.g. "1234" -> "12.34".
     */
    public static String parseAmountStr(String fen) {
        // Rounds half up at two places: "5" gives "0.05" and "12.5" gives "0.13".
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String parseAmountLong2Str(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Yuan text to fen, e.g. "12.34" -> 1234.
     */
    public static long parseAmountStr2Long(String yuan) {
        // Rounds half up to whole fen: "12.345" becomes 1234.5 and then 1235.
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * 8-24位字母，数字或符号组合
     */
    public static boolean isPassWord(String pwd) {
        // Accepts 8 to 24 printable ASCII characters other than space, in any mix, so "12345678"
        // also passes.
        return pwd.matches("[\\x21-\\x7E]{8,24}");
    }

    /**
     * "弱", "中" or "强" by how many of letters, digits and symbols the password holds.
     */
    public static String PasswordStrong(String pwd) {
        int kinds = 0;
        if (pwd.matches(".*[A-Za-z].*")) {
            kinds++;
        }
        if (pwd.matches(".*[0-9].*")) {
            kinds++;
        }
        // Any character other than ASCII letters and digits, including spaces, counts as a symbol;
        // "abc123" has two kinds and gets "中", an empty string has none and gets "弱".
        if (pwd.matches(".*[^A-Za-z0-9].*")) {
            kinds++;
        }
        if (kinds == 3) {
            return "强";
        }
        return kinds == 2 ? "中" : "弱";
    }

    /**
     * 18-digit Chinese resident ID number with a valid check character.
     */
    public static boolean checkIdCard(String idCard) {
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A lowercase x is accepted; seventeen 1s give a weight sum of 100, 100 % 11 = 1, so the
        // check character must be '0'.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    public static boolean isMobleNumber(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void showDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
