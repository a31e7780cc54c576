// Stand-in for the MPAndroidChart library, written from the app's calls; not the library itself.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private int textColor = 0xFF000000;
    private float axisMinimum;
    private boolean axisMinimumSet;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** The stand-in draws no grid lines, so this is ignored. */
    public void setDrawGridLines(boolean enabled) {
    }

    /** The stand-in draws no axis line, so this is ignored. */
    public void setDrawAxisLine(boolean enabled) {
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
        this.axisMinimumSet = true;
    }

    public boolean isAxisMinimumSet() {
        return axisMinimumSet;
    }
}
