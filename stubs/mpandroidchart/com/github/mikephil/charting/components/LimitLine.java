// Stand-in for the MPAndroidChart library, written from the app's calls; not the library itself.
package com.github.mikephil.charting.components;

public class LimitLine {
    public enum LimitLabelPosition {
        RIGHT_TOP
    }

    private final float limit;
    private float lineWidth = 2f;
    private int lineColor = 0xFFFF0000;
    private int textColor = 0xFF000000;
    private float textSize;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    /** The stand-in draws no label, so the label text is not kept. */
    public LimitLine(float limit, String label) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(LimitLabelPosition labelPosition) {
        this.labelPosition = labelPosition;
    }

    /** The stand-in always draws the line solid, so the dash settings are ignored. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
