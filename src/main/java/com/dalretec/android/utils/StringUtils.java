package com.dalretec.android.utils;

import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Null-safe string helpers and the text formats the screens show (prices, mobile and card
 * numbers).
 */
public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True for null, "" or whitespace only.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /**
     * The view's text without leading and trailing whitespace.
     */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * 12.5 gives "￥12.50".
     */
    public static String formatPrice(float price) {
        return String.format(Locale.CHINA, "￥%.2f", price);
    }

    /**
     * The prefix followed by formatPrice(price), e.g. ("合计:", 12.5f) gives "合计:￥12.50".
     */
    public static String formatPrice(String prefix, float price) {
        return prefix + formatPrice(price);
    }

    /**
     * An 11-digit number in groups of 3, 4 and 4: "13812345678" gives "138 1234 5678". Other
     * input is returned as it is.
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /**
     * Hides the middle four digits of an 11-digit number: "13812345678" gives "138****5678".
     * Other input is returned as it is.
     */
    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * The card number in groups of four: "6222021234567890" gives "6222 0212 3456 7890".
     */
    public static String formatCardNo(String cardNo) {
        if (cardNo == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(cardNo.charAt(i));
        }
        return builder.toString();
    }

    /**
     * The last path segment of a URL or path, without any query or fragment:
     * "http://host/d/app.apk?v=2" gives "app.apk".
     */
    public static String getFileName(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        end = path.indexOf('#');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file's extension, sent with an upload as the part "extend": "/x/a.jpg" gives "jpg", and
     * a name without a dot gives "".
     */
    public static String describeFile(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The bytes decoded with the charset, or "" when the charset is not supported.
     */
    public static String decode(byte[] bytes, String charset) {
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
