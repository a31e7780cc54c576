// Stand-in for the MPAndroidChart library, written from the app's calls; not the library itself.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public enum Mode {
        CUBIC_BEZIER
    }

    private final List<Entry> entries;
    private int color = 0xFF000000;
    private int fillColor = 0xFF000000;
    private int circleColor = 0xFF000000;
    private float lineWidth = 1f;
    private boolean drawFilled;
    private Mode mode;

    /** The stand-in draws no legend, so the label is not kept. */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean enabled) {
        this.drawFilled = enabled;
    }

    /** The stand-in draws no circles, so this is ignored. */
    public void setDrawCircles(boolean enabled) {
    }

    /** The stand-in draws no circles, so this is ignored. */
    public void setDrawCircleHole(boolean enabled) {
    }

    /** The stand-in draws no value labels, so this is ignored. */
    public void setDrawValues(boolean enabled) {
    }

    /** The stand-in always draws straight segments, so the mode is only kept. */
    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
