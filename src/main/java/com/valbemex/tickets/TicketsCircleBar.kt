/*
 * Draws a ring chart of ticket segments with an occupancy figure in its centre. Segments are
 * sorted largest first and topped up with a faint gray filler to 100%. Each is then drawn as an
 * arc that starts where the previous one ended, and a centred text column sits over the ring.
 */
package com.valbemex.tickets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbemex.R

@Composable
fun TicketsSegmentedCircle(segments: List<Segment>, occupancy: Int) {
    // Sorting largest first means the biggest arc always starts at the fixed start angle.
    val sortSegments = segments.sortedByDescending { it.percentage }
    val totalPercentage = sortSegments.sumOf { it.percentage.toDouble() }
    // A filler is added only when the total is under 100. For example, 50 + 25 + 10 = 85 leaves 15
    // for the gray segment.
    var remainingPercentage = if (totalPercentage < 100) 100 - totalPercentage else 0.0
    // Fill the rest of the circle with a faint gray segment
    val sortedWithGapSegments =
        if (remainingPercentage > 0) sortSegments + (Segment(
            Color.Gray.copy(0.2f),
            remainingPercentage.toFloat(),
            null
        ))
        else sortSegments
    Box(modifier = Modifier.aspectRatio(1f)) {
        Canvas(modifier = Modifier
            .fillMaxSize()) {
            // In a square box the arc's bounds are inset by a sixth on each side and span two
            // thirds, so the ring is centred. For example, 300px gives an inset of 50, a size of
            // 200 and a stroke of 25.
            val strokeWidth = size.minDimension / 12f
            val distance = size.minDimension / 6f
            var startAngle = -173f
            for (segment in sortedWithGapSegments) {
                // This converts a percentage to degrees, so 25% sweeps 90°.
                val sweepAngle = (segment.percentage / 100f) * 360f
                drawArc(
                    color = segment.color,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(distance, distance),
                    size = size / 1.5f,
                    style = Stroke(strokeWidth)
                )
                // Advancing the start angle makes the next arc continue seamlessly from this one.
                startAngle += sweepAngle
            }
        }
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(16.dp), contentAlignment = Alignment.Center) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Occupancy is shown exactly as passed in; it is not derived from the segments.
                Text(text = "$occupancy%", style = MaterialTheme.typography.titleSmall.copy(fontSize = 24.sp), color = Color.Black)
                Text(text = stringResource(R.string.graph_occupancy), style = MaterialTheme.typography.titleSmall.copy(fontSize = 16.sp), color = Color.Black)
            }
        }
    }
}

@Preview
@Composable
fun PreviewTicketsCircle(){
    MaterialTheme {
        // These sample segments total 85%, so the preview also shows a 15% gray filler.
        TicketsSegmentedCircle (
            segments = listOf(
                Segment(Color(0xFF228574), 50f, { "Tag1" }),
                Segment(Color(0xFFF9F5A2), 25f, null),
                Segment(Color(0xFF38DFC2), 10f, null)
            ),
            57
        )
    }
}
