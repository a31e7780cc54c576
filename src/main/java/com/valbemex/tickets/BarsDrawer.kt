/*
 * Draws a bar chart onto a Compose DrawScope as a function object that can be passed where a draw
 * lambda is expected. It scales the bars against the largest value and draws a dashed line at the
 * average. It then lays the bars out left to right in list order. It highlights the bar whose
 * mirrored index matches a shared MutableIntState that SelectBarAction writes.
 */
package com.valbemex.tickets

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class BarsDrawer(
    private val reversedDataPoints: List<Float>,
    private val average: Float,
    private val selectedBarIndex: MutableIntState,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // Draw the bar chart
        val barWidth =
            canvas.size.width / reversedDataPoints.size * 0.6f
        val canvasHeight = canvas.size.height
        // An empty or all-zero list falls back to 1 so scale stays finite; the bars are flat then.
        val maxDataPoint = reversedDataPoints.maxOrNull()?.takeIf { it > 0f } ?: 1f
        // Example: a height of 200 and a max of 50 give a scale of 4, so a point of 25 becomes a
        // 100px bar whose top sits at 100.
        val scale = canvasHeight / maxDataPoint

        // Draw dashed line for average
        val averageLineY = canvasHeight - (average * scale)
        canvas.drawLine(
            Color(0xFF7F6AFF),
            Offset(0f, averageLineY),
            Offset(canvas.size.width, averageLineY),
            strokeWidth = with(canvas) { 1.dp.toPx() },
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
        )

        reversedDataPoints.forEachIndexed { index, point ->
            val left = with(canvas) { 5.dp.toPx() } + index * (barWidth + canvas.size.width / reversedDataPoints.size * 0.4f)
            val barHeight = point * scale
            // The selection counts from the end of the list, so with 5 points, index 0 is selected
            // when selectedBarIndex is 4.
            val isSelected = reversedDataPoints.size - 1 - index == selectedBarIndex.intValue

            val barColor = if (isSelected) Color(0xFF7F6AFF) else Color.Gray.copy(alpha = 0.3f)

            // Draw main bar
            val top = canvasHeight - barHeight

            canvas.drawRoundRect(
                color = barColor,
                topLeft = Offset(left, top),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(with(canvas) { 8.dp.toPx() }, with(canvas) { 8.dp.toPx() })
            )

            // Draw the bar again if selected
            if (isSelected) {
                canvas.drawRoundRect(
                    color = barColor,
                    topLeft = Offset(
                        left,
                        top
                    ),
                    size = Size(barWidth, barHeight),
                    cornerRadius = CornerRadius(with(canvas) { 8.dp.toPx() }, with(canvas) { 8.dp.toPx() })
                )
            }

        }
    }
}
