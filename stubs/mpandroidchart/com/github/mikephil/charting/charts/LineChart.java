// Stand-in for the MPAndroidChart library, written from the app's calls; not the library itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws only data set 0, as straight segments with an optional fill and the x axis limit lines,
 * and no grid, axis labels, circles, legend, description or marker, unlike the library; with no
 * entries it draws nothing, where the library shows its no-data text.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private LineData data;
    private IMarker marker;
    private OnChartValueSelectedListener listener;

    /**
     * These flags are only stored, since the stub handles no touch events, so they change nothing,
     * unlike the library's touch handling.
     */
    private boolean touchEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;

    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** The stand-in has no zoom, so this is ignored. */
    public void setPinchZoom(boolean enabled) {
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        this.offsetLeft = left;
        this.offsetTop = top;
        this.offsetRight = right;
        this.offsetBottom = bottom;
        invalidate();
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    public void highlightValue(Highlight highlight, boolean callListener) {
        if (highlight == null) {
            if (callListener && listener != null) {
                listener.onNothingSelected();
            }
        } else {
            // The marker is refreshed here but never drawn by this stub, unlike the library, which
            // draws it at the highlighted entry.
            Entry entry = nearestEntry(dataSetAt(highlight.getDataSetIndex()), highlight.getX());
            if (marker != null && entry != null) {
                marker.refreshContent(entry, highlight);
            }
            if (callListener && listener != null) {
                listener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    /** Maps a touch x back to data x and returns the nearest entry of data set 0, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        LineDataSet dataSet = dataSetAt(0);
        if (dataSet == null || dataSet.getEntries().isEmpty()) {
            return null;
        }
        float[] xRange = xRange(dataSet.getEntries());
        float width = contentRight() - offsetLeft;
        float dataX = xRange[0];
        if (width > 0f) {
            dataX += (x - offsetLeft) / width * (xRange[1] - xRange[0]);
        }
        // The touch y is never used, so entries are matched by x alone.
        Entry entry = nearestEntry(dataSet, dataX);
        return new Highlight(entry.getX(), entry.getY(), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineDataSet dataSet = dataSetAt(0);
        List<Entry> entries = dataSet == null ? null : dataSet.getEntries();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        float[] xRange = xRange(entries);
        float[] yRange = yRange(entries);

        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float px = toPixelX(entry.getX(), xRange);
            float py = toPixelY(entry.getY(), yRange);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }

        if (dataSet.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            float bottom = contentBottom();
            fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX(), xRange), bottom);
            fill.lineTo(toPixelX(entries.get(0).getX(), xRange), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dataSet.getFillColor());
            canvas.drawPath(fill, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(dataSet.getColor());
        paint.setStrokeWidth(dataSet.getLineWidth());
        canvas.drawPath(path, paint);

        for (LimitLine limitLine : xAxis.getLimitLines()) {
            float px = toPixelX(limitLine.getLimit(), xRange);
            paint.setColor(limitLine.getLineColor());
            paint.setStrokeWidth(limitLine.getLineWidth());
            canvas.drawLine(px, offsetTop, px, contentBottom(), paint);
        }
    }

    private LineDataSet dataSetAt(int index) {
        return data == null ? null : data.getDataSetByIndex(index);
    }

    private static Entry nearestEntry(LineDataSet dataSet, float x) {
        if (dataSet == null) {
            return null;
        }
        Entry nearest = null;
        for (Entry entry : dataSet.getEntries()) {
            if (nearest == null || Math.abs(entry.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = entry;
            }
        }
        return nearest;
    }

    /** Min and max x: the x axis limits where set, else those of the entries. */
    private float[] xRange(List<Entry> entries) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            min = Math.min(min, entry.getX());
            max = Math.max(max, entry.getX());
        }
        if (xAxis.isAxisMinimumSet()) {
            min = xAxis.getAxisMinimum();
        }
        if (xAxis.isAxisMaximumSet()) {
            max = xAxis.getAxisMaximum();
        }
        return new float[] {min, max};
    }

    /** Min and max y: from 0 (or the left axis minimum where set) up to the largest y. */
    private float[] yRange(List<Entry> entries) {
        float min = axisLeft.isAxisMinimumSet() ? axisLeft.getAxisMinimum() : 0f;
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        return new float[] {min, max};
    }

    private float toPixelX(float x, float[] range) {
        float span = range[1] - range[0];
        float fraction = span == 0f ? 0f : (x - range[0]) / span;
        return offsetLeft + fraction * (contentRight() - offsetLeft);
    }

    private float toPixelY(float y, float[] range) {
        float span = range[1] - range[0];
        float fraction = span == 0f ? 0f : (y - range[0]) / span;
        return contentBottom() - fraction * (contentBottom() - offsetTop);
    }

    private float contentRight() {
        return getWidth() - offsetRight;
    }

    private float contentBottom() {
        return getHeight() - offsetBottom;
    }
}
