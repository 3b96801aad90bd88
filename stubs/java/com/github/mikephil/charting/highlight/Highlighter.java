package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): finds the value a
 * touch at (x, y) selects, or null.
 */
public interface Highlighter {

    Highlight getHighlight(float x, float y);
}
