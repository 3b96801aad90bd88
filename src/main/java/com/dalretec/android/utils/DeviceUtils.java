package com.dalretec.android.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and dp to pixel conversion.
 */
public class DeviceUtils {

    public static class ScreenInfo {
        private final int width;

        ScreenInfo(int width) {
            this.width = width;
        }

        /**
         * Width in pixels.
         */
        public int getWidth() {
            return width;
        }
    }

    public static ScreenInfo getScreenInfo(Context context) {
        return new ScreenInfo(context.getResources().getDisplayMetrics().widthPixels);
    }

    public static float toPixelsFloatFromDip(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Truncated, like the other dp sizes of the app: 4 dp at density 1.5 gives 6 px.
     */
    public static int toPixelsIntFromDip(Context context, float dip) {
        return (int) toPixelsFloatFromDip(context, dip);
    }
}
