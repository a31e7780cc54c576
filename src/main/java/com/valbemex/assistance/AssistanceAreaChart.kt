/*
 * Shows a header with a title, the maximum value and the selected point's label and value, above a
 * filled line chart built with MPAndroidChart inside Compose. AssistanceAreaChart keeps the
 * selected point and its x position as Compose state. LineChartView builds the LineChart view once
 * and reports each tap through onValueSelected, which writes that state and recomposes the header.
 * Each entry's x is its index in dataPoints, so chart x values and list indices match. A selection
 * is marked by a highlight plus one vertical limit line drawn by updateLimitLine.
 */
package com.valbemex.assistance

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valbemex.R
import com.valbemex.util.formattedWithCommas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener


@Composable
fun AssistanceAreaChart(dataPoints: List<DataPoint>) {
    // The list must not be empty: first() here and maxOf below both throw on an empty list. Keyed
    // on dataPoints, so a new list starts a new selection.
    var selectedPoint by remember(dataPoints) { mutableStateOf(dataPoints.first()) }
    // X position handed to the chart as initialPositionX. The starting value 1f puts the first
    // limit line and highlight on the entry at index 1.
    var highlightX by remember(dataPoints) { mutableFloatStateOf(1f) }
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.entrances_5min),
            color = Color.Black,
            style = MaterialTheme.typography.titleSmall.copy(
            fontWeight = FontWeight.SemiBold
        )
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row( horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
            ) {

            // Each value is truncated to Int before comparing, so values 12.9 and 12.2 both count
            // as 12 and the header shows 12.
            val maxValue = dataPoints.maxOf { it.value.toInt() }
            Text(
                text = "Máx: ${maxValue.formattedWithCommas()}",
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(Color(0xFF7F6AFF), shape = CircleShape)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Recomposes with the new point each time the chart's onValueSelected callback writes
            // selectedPoint.
            Text(
                text = "${selectedPoint.label} hrs: ${selectedPoint.value.toInt().formattedWithCommas()}",
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // Fixed 220dp slot. The chart view fills it through its MATCH_PARENT layout params.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(220.dp), contentAlignment = Alignment.TopStart) {
            // initialPositionX is read only when the chart view is first created. Later selections
            // update the chart from inside the view itself; a new list builds a new chart view.
            key(dataPoints) {
                // The callback writes both state values. This recomposes the header, but keeping
                // the same key leaves the existing chart view in place.
                LineChartView(
                    dataPoints = dataPoints,
                    onValueSelected = { point, value ->
                        selectedPoint = point
                        highlightX = value
                    },
                    initialPositionX = highlightX
                )
            }
        }
    }

}




@Composable
fun LineChartView(
    dataPoints: List<DataPoint>,
    onValueSelected: (dataPoint: DataPoint, selectedValue: Float) -> Unit,
    initialPositionX: Float,
    modifier: Modifier = Modifier
) {
    // Context of the current composition, needed to construct the Android view.
    val context = LocalContext.current
    // The chart is built once in factory and update only redraws it, so the caller keys this on
    // dataPoints; later changes to initialPositionX never reach the chart.
    AndroidView(
        factory = {
            val lineChart = LineChart(context).apply {
                // MATCH_PARENT makes the chart take the size of the Compose box around it.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Touch stays on so taps and drags select entries, while every zoom and scale path
                // is off, which keeps the x range fixed at 0 to size - 1.
                setTouchEnabled(true)
                setPinchZoom(false)
                setDoubleTapToZoomEnabled(false)
                isScaleXEnabled = false
                isScaleYEnabled = false
            }

            val entries = dataPoints.mapIndexed { index, point ->
                Entry(index.toFloat(), point.value)
            }

            val dataSet = LineDataSet(entries, "Ingresos").apply {
                color = android.graphics.Color.rgb(0xCA, 0xC3, 0xFB) // #CAC3FB
                setDrawFilled(true)
                fillColor = android.graphics.Color.rgb(0x70, 0x60, 0xDD) // #7060DD
                lineWidth = 2f
                setDrawCircles(false)
                setDrawValues(false)
                // Cubic smoothing draws curves between entries, so the line can pass between data
                // values; the left axis still starts at 0.
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }

            lineChart.data = LineData(dataSet)
            lineChart.description.isEnabled = false
            lineChart.legend.isEnabled = false

            val xAxis = lineChart.xAxis
            xAxis.textColor = android.graphics.Color.DKGRAY
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)

            // Only every sixth point gets its label on the X axis
            xAxis.valueFormatter = object : ValueFormatter() {
                // Labels are copied once when the view is built; they match the dataPoints this
                // chart was keyed on.
                private val labels = dataPoints.map { it.label }

                override fun getFormattedValue(value: Float): String {
                    // Axis values are floats; truncating turns 12.0 into index 12.
                    val index = value.toInt()
                    // Index 12 gives labels[12] because 12 % 6 == 0, while index 13 gives an empty
                    // string. An index outside the list, including a negative multiple of 6, also
                    // yields an empty string through getOrNull.
                    return if (index % 6 == 0) labels.getOrNull(index) ?: "" else ""
                }
            }

            xAxis.granularity = 1f
            xAxis.setLabelCount(14, false)

            val yAxisLeft = lineChart.axisLeft
            yAxisLeft.textColor = android.graphics.Color.TRANSPARENT
            yAxisLeft.setDrawGridLines(false)
            yAxisLeft.setDrawAxisLine(false)
            yAxisLeft.setDrawLabels(false)
            yAxisLeft.axisMinimum = 0f

            lineChart.axisRight.isEnabled = false
            lineChart.setViewPortOffsets(0f, 0f, 0f, 10f)

            val markerView = CustomMarkerView(
                context,
                R.layout.custom_marker_view,
                dataPoints
            ) { label, value ->
                onValueSelected(DataPoint(value, label), value)
            }
            markerView.setChartView(lineChart)
            lineChart.marker = markerView

            lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Fires when the library selects an entry from a tap or drag; e carries the
                // entry's x (its list index) and y.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    e?.let {
                        val index = it.x.toInt()
                        // Guards the list lookup, so an entry x outside the list reports nothing
                        // and leaves the line and highlight as they were.
                        if (index in dataPoints.indices) {
                            onValueSelected(dataPoints[index], it.x)
                            updateLimitLine(lineChart, it.x)
                            // Re-highlights data set 0 at the entry's exact coordinates, so the
                            // highlight and the limit line share one x.
                            lineChart.highlightValue(Highlight(it.x, it.y, 0))
                        }
                    }
                    // Once a value is selected, the parent view is asked not to intercept further
                    // touches, so moving a finger keeps changing the selection instead of
                    // scrolling the parent.
                    lineChart.parent.requestDisallowInterceptTouchEvent(true)
                }

                override fun onNothingSelected() {
                    // Clearing the selection lets the parent intercept touches again.
                    lineChart.parent.requestDisallowInterceptTouchEvent(false)
                }
            })

            lineChart.xAxis.axisMinimum = 0f
            lineChart.xAxis.axisMaximum = (dataPoints.size - 1).toFloat()

            updateLimitLine(lineChart, initialPositionX)
            lineChart.highlightValue(Highlight(initialPositionX, 0f, 0))

            lineChart
        },
        modifier = modifier
            .pointerInput(Unit) {
            // Consumes every drag change at the Compose level. Compose parents that check
            // consumption therefore do not treat drags over the chart as their own gestures.
            detectDragGestures(
                onDragStart = { },
                onDragEnd = { },
                onDrag = { change, _ ->
                    change.consume()
                }
            )
        },
        update = { chart ->
            chart.invalidate()
        }
    )
}

/**
 * Draws the selection marker at xPosition. It runs when the chart is built and on each valid
 * selection.
 */
private fun updateLimitLine(chart: LineChart, xPosition: Float) {
    // Clearing first means only one limit line exists at a time. Without this, every selection
    // would add another line.
    chart.xAxis.removeAllLimitLines()
    val limitLine = LimitLine(xPosition, "")
    limitLine.lineWidth = 1f
    limitLine.lineColor = android.graphics.Color.GRAY
    limitLine.enableDashedLine(0f, 0f, 0f)
    limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    limitLine.textColor = android.graphics.Color.BLACK
    // With an empty label and zero text size, only the gray line is visible.
    limitLine.textSize = 0f
    chart.xAxis.addLimitLine(limitLine)
}
