/*
 * Draws a ring chart on a square canvas. Segments are ordered from largest to smallest, and a
 * faint gray segment fills any share below 100. Each arc is then laid clockwise, starting where
 * the previous one ended. The preview passes four sample segments through the same composable
 * inside MaterialTheme.
 */
package com.valbemex.concessions

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun ConcessionsSegmentedCircle(segments: List<Segment>) {
    // Sorting from largest to smallest makes the biggest share the first arc, drawn from the fixed
    // start angle.
    val sortedSegments = segments.sortedByDescending { it.percentage }
    val totalPercentage = sortedSegments.sumOf { it.percentage.toDouble() }
    // A total of 100 or more adds no filler, so the drawn arcs cover only what the inputs give.
    val remainingPercentage = if (totalPercentage < 100) 100 - totalPercentage else 0.0

    val allSegments = if (remainingPercentage > 0.0) {
        sortedSegments + Segment(Color.Gray.copy(alpha = 0.2f), remainingPercentage.toFloat())
    } else {
        sortedSegments
    }

    Box(modifier = Modifier.aspectRatio(1f), contentAlignment = Alignment.TopStart) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Zero degrees is the 3 o'clock position and positive sweeps run clockwise, so -173
            // starts just above 9 o'clock.
            var startAngle = -173f
            allSegments.forEach { segment ->
                val sweepAngle = (segment.percentage / 100f) * 360f
                val arcStrokeWidth = size.minDimension / 12f
                // On a 300px square the inset is 50, the arc box is 200 and the stroke is 25, so
                // 50 + 200 + 50 keeps the ring centered.
                val inset = size.minDimension / 6

                drawArc(
                    color = segment.color,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(inset, inset),
                    size = androidx.compose.ui.geometry.Size(size.width / 1.5f, size.height / 1.5f),
                    style = Stroke(arcStrokeWidth)
                )
                // Carrying the end angle forward makes each arc begin where the last one ended.
                startAngle += sweepAngle
            }
        }
    }
}

/**
 * These shares sum to exactly 100, so no gray filler segment is added.
 */
@Preview
@Composable
fun PreviewConcessionsSegmentedCircle() {
    // Datos de ejemplo
    val exampleData = listOf(
        Segment(Color.Blue, 20f),
        Segment(Color.Red, 40f),
        Segment(Color.Green, 15f),
        Segment(Color.Yellow, 25f)
    )
    MaterialTheme {
        ConcessionsSegmentedCircle(
            segments = exampleData
        )
    }
}
