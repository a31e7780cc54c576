/*
 * Reports the touched chart point to a callback. Touching the marker moves or clears the chart's
 * highlight, and for each highlighted entry refreshContent uses its x as an index into dataPoints,
 * passing that label and the entry's y to onValueSelected.
 */
package com.valbemex.assistance

import android.content.Context
import android.view.MotionEvent
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class CustomMarkerView(
    context: Context,
    layoutResource: Int,
    private val dataPoints: List<DataPoint>,
    private val onValueSelected: (String, Float) -> Unit
) : MarkerView(context, layoutResource) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside a LineChart, the touch goes to the default MarkerView handling.
        val chart = chartView as? LineChart ?: return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                chart.getHighlightByTouchPoint(event.x, event.y)?.let { highlight ->
                    chart.highlightValue(highlight, true)
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Passing null with callListener false clears the highlight without notifying the
                // chart's selection listener.
                chart.highlightValue(null, false)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                chart.getHighlightByTouchPoint(event.x, event.y)?.let { highlight ->
                    chart.highlightValue(highlight, true)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                chart.highlightValue(null, false)
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            // x is truncated to an index, so x = 2.0 picks dataPoints[2]; an x that is not a valid
            // index makes the lookup throw.
            val index = it.x.toInt()
            val label = dataPoints[index].label
            val value = it.y
            onValueSelected(label, value) // Llamar a la función de callback
        }
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centers the marker horizontally and places it above the point, so a 120 by 60 marker
        // gets offset (-60, -60).
        return MPPointF(
            -(width / 2).toFloat(),
            -height.toFloat()
        )
    }
}
