/*
 * Draws an hourly sales area chart in Compose, with a header above it that shows the maximum value
 * and the currently selected point. ConcessionsAreaChart holds the selected DataPoint and an x
 * position as state keyed on the list. LineChartView wraps an MPAndroidChart LineChart and builds
 * it once in its factory. It reports each selection back through onValueSelected, and the header
 * state changes so the header text recomposes. Selections arrive from the chart's value-selected
 * listener and from CustomMarkerView, and updateLimitLine replaces the vertical line that marks
 * the chosen x.
 */
package com.valbemex.concessions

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
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valbemex.R
import com.valbemex.assistance.CustomMarkerView
import com.valbemex.assistance.DataPoint
import com.valbemex.util.formattedWithCommas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.ceil

@Composable
fun ConcessionsAreaChart(dataPoints: List<DataPoint>) {
    var selectedPoint by remember(dataPoints) {
        // Throws on an empty list, so callers must pass at least one point. Keyed on dataPoints, so
        // a new list starts a new selection.
        mutableStateOf(dataPoints.first())
    }

    // Starts at 1f, so the first chart draws its limit line and highlight at x = 1, which is the
    // second entry. Like selectedPoint, it resets whenever a new list arrives.
    var linePositionX by remember(dataPoints) {
        mutableFloatStateOf(1f)
    }

    Column(
        modifier = Modifier
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.sales_per_hour),
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = Color.Black
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The first dollar sign is literal and the second opens the template. maxOf also
            // throws on an empty list, and toInt truncates before formatting, so 1234.9 is
            // formatted as 1234.
            Text(
                text = "Máx: $${dataPoints.maxOf { it.value.toInt() }.formattedWithCommas()}",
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
            // Reads selectedPoint, so each selection callback recomposes this text with the new
            // label and value.
            Text(
                text = "${selectedPoint.label} hrs: $${selectedPoint.value.toInt().formattedWithCommas()}",
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory reads initialPositionX only once, so later changes to linePositionX
            // don't move the line through this argument. A new list builds a new chart view.
            key(dataPoints) {
                LineChartView(
                    dataPoints = dataPoints,
                    onValueSelected = { point, positionX ->
                        selectedPoint = point
                        linePositionX = positionX
                    },
                    initialPositionX = linePositionX
                )
            }
        }
    }
}

/**
 * The chart is configured only in factory, and update just invalidates it. Later changes to
 * dataPoints or initialPositionX are not applied unless the caller recreates the view, as the key
 * in ConcessionsAreaChart does.
 */
@Composable
fun LineChartView(
    dataPoints: List<DataPoint>,
    onValueSelected: (DataPoint, Float) -> Unit,
    initialPositionX: Float,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    AndroidView(
        modifier = modifier
            .pointerInput(Unit) {
                // Consumes every drag change, so ancestor Compose gesture handlers see the drag as
                // already used. The empty start and end callbacks do nothing, and keying
                // pointerInput on Unit means the detector never restarts.
                detectDragGestures(
                    onDragStart = { },
                    onDragEnd = { },
                    onDrag = { change, _ ->
                        change.consume()
                    }
                )
            },
        factory = {
            LineChart(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // Touch stays on for tapping and dragging to select points, while pinch,
                // double-tap and axis scaling are turned off so a gesture never zooms the chart.
                this.isTouchEnabled = true
                this.setPinchZoom(false)
                this.isDoubleTapToZoomEnabled = false
                this.isScaleXEnabled = false
                this.isScaleYEnabled = false

                // The x value of each entry is its list index, so entry i sits at x = i. The
                // formatter, the listener and the axis bounds all rely on this mapping.
                val entries = dataPoints.mapIndexed { index, dataPointSales ->
                    Entry(index.toFloat(), dataPointSales.value.toFloat())
                }

                // The legend is disabled below, so this label is never drawn. CUBIC_BEZIER smooths
                // the line between points, and the fill under it gives the area look.
                val dataSet = LineDataSet(entries, "Ingresos").apply {
                    color = android.graphics.Color.rgb(202, 195, 251)
                    setDrawFilled(true)
                    fillColor = android.graphics.Color.rgb(112, 96, 221)
                    lineWidth = 2f
                    setDrawCircles(false)
                    circleColor = android.graphics.Color.rgb(124, 107, 246)
                    setDrawCircleHole(false)
                    setDrawValues(false)
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                }

                this.data = LineData(dataSet)
                this.description.isEnabled = false
                this.legend.isEnabled = false

                val visibleLabelsCount = 7
                // Spreads about seven labels over the axis. With 24 points, 24 / 7 = 3.43 rounds
                // up to 4, so only indexes 0, 4, 8, 12, 16 and 20 get text. Any list of seven or
                // fewer points gives an interval of 1.
                val labelSkipInterval = ceil(dataPoints.size / visibleLabelsCount.toFloat()).toInt()

                this.xAxis.apply {
                    textColor = Color.DarkGray.toArgb()
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    valueFormatter = object : ValueFormatter() {
                        private val labels = dataPoints.map { it.label }
                        override fun getFormattedValue(value: Float): String {
                            val index = value.toInt()
                            // getOrNull returns an empty label for x values outside the list
                            // instead of throwing.
                            return if (index % labelSkipInterval == 0) labels.getOrNull(index)
                                ?: ""
                            else ""
                        }
                    }
                    granularity = 1f
                    // Without force, the granularity of 1 keeps the label positions on whole
                    // indexes, so each label stays under its point.
                    setLabelCount(14, false)
                }

                // The left axis stays enabled but draws no labels, line or grid, so nothing of it
                // shows.
                this.axisLeft.apply {
                    textColor = Color.Transparent.toArgb()
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    setDrawLabels(false)
                }

                this.axisRight.isEnabled = false
                // Zero offsets let the plot fill the 220dp box edge to edge.
                this.setViewPortOffsets(0f, 0f, 0f, 0f)

                // The marker reports selections through its own (label, value) callback, which
                // this lambda turns into a DataPoint for onValueSelected.
                val customMarkerView = CustomMarkerView(
                    context = context,
                    layoutResource = R.layout.custom_marker_view,
                    dataPoints = dataPoints,
                    onValueSelected = { label, value ->
                        onValueSelected(
                            DataPoint(value, label),
                            value
                        )
                    }
                )
                // The marker needs its chart so it can position itself within the chart's bounds.
                customMarkerView.chartView = this

                this.marker = customMarkerView

                setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    // The bounds check guards against an x that does not map to a list index. The
                    // Highlight uses data set index 0, the only set in LineData. This
                    // highlightValue overload does not call the listener again, so the selection
                    // does not loop.
                    override fun onValueSelected(e: Entry?, h: com.github.mikephil.charting.highlight.Highlight?) {
                        if (e != null) {
                            val index = e.x.toInt()
                            if (index >= 0 && index < dataPoints.size) {
                                val selectedDataPoint = dataPoints[index]
                                onValueSelected(selectedDataPoint, e.x)
                                this@apply.updateLimitLine(e.x)
                                highlightValue(com.github.mikephil.charting.highlight.Highlight(e.x, e.y, 0))
                            }
                        }
                        // Impide que el padre intercepte el gesto mientras hay una selección
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    override fun onNothingSelected() {
                        // Cuando no hay nada seleccionado, permite que el padre (scroll) tome el control
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                })

                // Pins the axis to the first and last index so the curve touches both sides. A
                // single point gives a minimum and maximum of 0.
                this.xAxis.axisMinimum = 0f
                this.xAxis.axisMaximum = (dataPoints.size - 1).toFloat()
                // These calls run before any user touch and do not fire the listener, so the
                // header keeps its first point. The highlight uses y = 0 and takes the selection
                // from the x position.
                updateLimitLine(initialPositionX)
                highlightValue(com.github.mikephil.charting.highlight.Highlight(initialPositionX, 0f, 0))
            }
        },
        update = { it.invalidate() }
    )
}

/**
 * Clearing first keeps exactly one limit line on the axis, so each selection moves the line
 * instead of adding another.
 */
private fun LineChart.updateLimitLine(xPosition: Float) {
    xAxis.removeAllLimitLines()

    val limitLine = LimitLine(xPosition, "").apply {
        lineWidth = 1f
        lineColor = android.graphics.Color.GRAY
        // A seven-pixel dash with a zero gap draws as a solid line.
        enableDashedLine(7f, 0f, 0f)
        labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        textColor = android.graphics.Color.BLACK
        // The label is empty, so no text is drawn beside the line.
        textSize = 0f
    }

    xAxis.addLimitLine(limitLine)
}
