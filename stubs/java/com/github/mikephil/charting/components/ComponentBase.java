package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): the settings every
 * chart component has. The stand-in chart keeps them but draws no components.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }
}
