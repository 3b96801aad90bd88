package com.github.mikephil.charting.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): number formatting and
 * polar positions.
 */
public abstract class Utils {

    /**
     * The number rounded to digitCount decimals. As in the library, the decimal mark is ',' and
     * thousands are separated by '.' when separateThousands is set: 1234.5f with 1 digit gives
     * "1.234,5". Zero gives "0".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        if (number == 0) {
            return "0";
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        DecimalFormat format = new DecimalFormat("0", symbols);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        format.setGroupingUsed(separateThousands);
        format.setGroupingSize(3);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    /** Sets outputPoint to the point dist away from center at angle degrees (0 = right, clockwise). */
    public static void getPosition(MPPointF center, float dist, float angle, MPPointF outputPoint) {
        outputPoint.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        outputPoint.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
    }
}
